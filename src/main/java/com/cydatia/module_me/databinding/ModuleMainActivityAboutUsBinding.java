/*
 * Maps the about-us layout onto typed fields so callers can reach its logo, app name, toolbar,
 * three separator views and three UserPageItemWidget items without doing their own lookups. Both
 * inflate overloads end in bind, and bind can also be called on a view tree the caller already
 * holds. Each path returns one holder whose fields stay fixed for its lifetime. bind throws a
 * NullPointerException naming the first absent ID, so a holder exists only when every field is
 * non-null.
 */
package com.cydatia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.cydatia.module_me.R;
import com.yc.baselibrary.widget.ToolbarHelper;
import com.yc.baselibrary.widget.UserPageItemWidget;

public final class ModuleMainActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UserPageItemWidget anchorPrivacy;

  @NonNull
  public final RoundedImageView ivLogo;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final ToolbarHelper toolbar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final UserPageItemWidget user;

  @NonNull
  public final UserPageItemWidget userPrivacy;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ModuleMainActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserPageItemWidget anchorPrivacy, @NonNull RoundedImageView ivLogo,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull ToolbarHelper toolbar,
      @NonNull TextView tvAppName, @NonNull UserPageItemWidget user,
      @NonNull UserPageItemWidget userPrivacy) {
    this.rootView = rootView;
    this.anchorPrivacy = anchorPrivacy;
    this.ivLogo = ivLogo;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.toolbar = toolbar;
    this.tvAppName = tvAppName;
    this.user = user;
    this.userPrivacy = userPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMainActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMainActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent only lets the root's layout attributes
    // build params for that parent type, and attaching is left to addView below so that bind
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.module_main_activity_about_us, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMainActivityAboutUsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, with id still set to
    // the ID that was not found.
    missingId: {
      id = R.id.anchorPrivacy;
      UserPageItemWidget anchorPrivacy = rootView.findViewById(id);
      if (anchorPrivacy == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      RoundedImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarHelper toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.user;
      UserPageItemWidget user = rootView.findViewById(id);
      if (user == null) {
        break missingId;
      }

      id = R.id.userPrivacy;
      UserPageItemWidget userPrivacy = rootView.findViewById(id);
      if (userPrivacy == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new ModuleMainActivityAboutUsBinding((ConstraintLayout) rootView, anchorPrivacy,
          ivLogo, line1, line2, line3, toolbar, tvAppName, user, userPrivacy);
    }
    // getResourceName gives the full package:type/entry form. For example, if anchorPrivacy,
    // ivLogo and line1 are found but line2 is not, the message ends in :id/line2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
