/*
 * Binds the bind-phone layout's two EditText inputs, the close icon, a separator view, a TitleBar,
 * a ToolbarHelper and four TextViews to typed fields. The inflate overloads create the view tree
 * and hand it to bind. Only bind resolves IDs and calls the private constructor, so every holder
 * has all ten references set. The fields only reference views; reading their text or setting
 * listeners is left to the caller holding the binding.
 */
package com.cydatia.module_me.databinding;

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

import com.cydatia.module_me.R;
import com.yc.baselibrary.widget.TitleBar;
import com.yc.baselibrary.widget.ToolbarHelper;

public final class ModuleMeActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View line;

  /**
   * TitleBar and ToolbarHelper are separate required views here, and bind fails if either ID is
   * absent.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ToolbarHelper toolbar;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvCodeTitle;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvTime;

  /**
   * Takes the ten views in the same order bind finds them, after the root.
   */
  private ModuleMeActivityBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull ImageView ivClose,
      @NonNull View line, @NonNull TitleBar titleBar, @NonNull ToolbarHelper toolbar,
      @NonNull TextView tvBind, @NonNull TextView tvCodeTitle, @NonNull TextView tvPhoneTitle,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivClose = ivClose;
    this.line = line;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
    this.tvBind = tvBind;
    this.tvCodeTitle = tvCodeTitle;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params on the root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_me_activity_bind_phone, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityBindPhoneBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // etCode is checked first, so a layout missing both inputs reports etCode rather than
      // etPhone.
      id = R.id.etCode;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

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

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarHelper toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBind;
      TextView tvBind = rootView.findViewById(id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tvCodeTitle;
      TextView tvCodeTitle = rootView.findViewById(id);
      if (tvCodeTitle == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      TextView tvPhoneTitle = rootView.findViewById(id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the cast needs the root itself to be
      // a ConstraintLayout.
      return new ModuleMeActivityBindPhoneBinding((ConstraintLayout) rootView, etCode, etPhone,
          ivClose, line, titleBar, toolbar, tvBind, tvCodeTitle, tvPhoneTitle, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the resource name
    // of the first gap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
