/*
 * Binds the perfect-info layout to typed fields. Either inflate overload inflates it and calls
 * bind, which resolves ten child views in a fixed order and builds the object through the private
 * constructor. Each field is therefore non-null after construction. The first missing ID aborts
 * the lookup with a NullPointerException naming that resource.
 */
package com.cydatia.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydatia.module_main.R;
import com.yc.baselibrary.widget.CircleImageView;
import com.yc.baselibrary.widget.ToolbarHelper;

public final class ModuleMainActivityPerfectInfoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. The cast in bind requires the layout root to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child looked up under its own ID, separate from rootView, even though both share the
   * ConstraintLayout type.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final ToolbarHelper toolbar;

  @NonNull
  public final TextView tvAvatarTitle;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvNext;

  /**
   * Only bind calls this, after checking that each view is present.
   */
  private ModuleMainActivityPerfectInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull EditText etNickname, @NonNull ImageView ivAdd,
      @NonNull CircleImageView ivAvatar, @NonNull LinearLayout llBirthday,
      @NonNull LinearLayout llNickname, @NonNull ToolbarHelper toolbar,
      @NonNull TextView tvAvatarTitle, @NonNull TextView tvBirthday, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.content = content;
    this.etNickname = etNickname;
    this.ivAdd = ivAdd;
    this.ivAvatar = ivAvatar;
    this.llBirthday = llBirthday;
    this.llNickname = llNickname;
    this.toolbar = toolbar;
    this.tvAvatarTitle = tvAvatarTitle;
    this.tvBirthday = tvBirthday;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMainActivityPerfectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMainActivityPerfectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself, which bind needs.
    // Attaching, when requested, is done by addView below.
    View root = inflater.inflate(R.layout.module_main_activity_perfect_info, parent, false);
    // attachToParent true is valid only with a non-null parent, since parent is dereferenced
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMainActivityPerfectInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a break, id still holds the failing ID. For example, if toolbar is missing, the six
    // lookups before it have succeeded, id equals R.id.toolbar, and the last three are never
    // searched.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.etNickname;
      EditText etNickname = rootView.findViewById(id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llBirthday;
      LinearLayout llBirthday = rootView.findViewById(id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.llNickname;
      LinearLayout llNickname = rootView.findViewById(id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Assigning to ToolbarHelper casts the found view, so a view with this ID of a different
      // class throws a ClassCastException instead of being treated as missing.
      ToolbarHelper toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAvatarTitle;
      TextView tvAvatarTitle = rootView.findViewById(id);
      if (tvAvatarTitle == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // Only reached once all ten lookups returned views.
      return new ModuleMainActivityPerfectInfoBinding((ConstraintLayout) rootView, content,
          etNickname, ivAdd, ivAvatar, llBirthday, llNickname, toolbar, tvAvatarTitle, tvBirthday,
          tvNext);
    }
    // getResourceName gives the package:type/entry name for the message rather than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
