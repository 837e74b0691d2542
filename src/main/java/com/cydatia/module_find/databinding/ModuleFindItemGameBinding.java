/*
 * Inflates or binds the module_find_item_game layout, whose root is a LinearLayout, and keeps
 * typed references to its ivCover and tvName views. Both inflate overloads end in bind. bind
 * throws before building a binding if either view is absent, so every returned binding holds
 * non-null fields.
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
import androidx.viewbinding.ViewBinding;

import com.cydatia.module_find.R;

public final class ModuleFindItemGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvName;

  private ModuleFindItemGameBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleFindItemGameBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFindItemGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, and attaching is done below; attachToParent true requires a
    // non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.module_find_item_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleFindItemGameBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the exception can name the missing view.
    int id;
    // Lookups run in field order and leave the block at the first null, so only the first missing
    // view gets reported.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new ModuleFindItemGameBinding((LinearLayout) rootView, ivCover, tvName);
    }
    // For example, with tvName absent, id still holds R.id.tvName, and the message ends with its
    // package:id/tvName name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
