/*
 * Inflates or binds the module_find_item_title layout, whose root is a ConstraintLayout, and holds
 * typed references to ivIcon, llMore, tvMore, tvTitle and viewLine. Both inflate overloads hand
 * the inflated root to bind. bind checks the five IDs in order and builds the binding only if all
 * are present. It otherwise throws a NullPointerException naming the first absent ID.
 */
package com.cydatia.module_find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydatia.module_find.R;

public final class ModuleFindItemTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so the layout may use any view class for view_line without breaking the
   * lookup.
   */
  @NonNull
  public final View viewLine;

  private ModuleFindItemTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llMore, @NonNull TextView tvMore, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llMore = llMore;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleFindItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params are resolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFindItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches afterwards; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.module_find_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleFindItemTitleBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the exception can name the missing view.
    int id;
    // Each failed lookup leaves the block with id still set to that view's ID, skipping the
    // remaining lookups.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llMore;
      LinearLayout llMore = rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The field viewLine maps to the snake_case ID view_line, unlike the camelCase IDs above.
      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; argument order must match the constructor's
      // parameters, where tvMore and tvTitle share a type.
      return new ModuleFindItemTitleBinding((ConstraintLayout) rootView, ivIcon, llMore, tvMore,
          tvTitle, viewLine);
    }
    // For example, with llMore missing, id is R.id.llMore, and the message ends with
    // package:id/llMore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
