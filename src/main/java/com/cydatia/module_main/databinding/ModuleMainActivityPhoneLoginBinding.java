/*
 * Gives typed access to the phone-login layout. inflate creates the view tree and hands its root
 * to bind, which finds five child views under a ConstraintLayout root and passes them to the
 * private constructor. The first ID that cannot be found ends the lookup with a
 * NullPointerException naming it.
 */
package com.cydatia.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydatia.module_main.R;
import com.yc.baselibrary.widget.ToolbarHelper;

public final class ModuleMainActivityPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ToolbarHelper toolbar;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPhoneTitle;

  private ModuleMainActivityPhoneLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPhone, @NonNull ImageView ivClose, @NonNull ToolbarHelper toolbar,
      @NonNull TextView tvNext, @NonNull TextView tvPhoneTitle) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.ivClose = ivClose;
    this.toolbar = toolbar;
    this.tvNext = tvNext;
    this.tvPhoneTitle = tvPhoneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach.
   */
  @NonNull
  public static ModuleMainActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMainActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root that bind expects. The parent, if any, only
    // provides layout params here.
    View root = inflater.inflate(R.layout.module_main_activity_phone_login, parent, false);
    // A true flag with a null parent cannot succeed, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMainActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so a break leaves it on the first missing view. If tvNext
    // is absent, for instance, id equals R.id.tvNext and tvPhoneTitle is never searched.
    missingId: {
      id = R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarHelper toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      TextView tvPhoneTitle = rootView.findViewById(id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, or the cast throws.
      return new ModuleMainActivityPhoneLoginBinding((ConstraintLayout) rootView, etPhone, ivClose,
          toolbar, tvNext, tvPhoneTitle);
    }
    // Resolves the failing numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
