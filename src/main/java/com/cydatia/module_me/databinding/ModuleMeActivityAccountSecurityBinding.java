/*
 * Holds typed references to the account-security layout's ToolbarHelper and its two
 * UserPageItemWidget views, cancelAccount and phoneView. The inflate overloads route into bind,
 * which resolves the three IDs in order and constructs the holder only when all are found. getRoot
 * then hands back the top ConstraintLayout.
 */
package com.cydatia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydatia.module_me.R;
import com.yc.baselibrary.widget.ToolbarHelper;
import com.yc.baselibrary.widget.UserPageItemWidget;

public final class ModuleMeActivityAccountSecurityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UserPageItemWidget cancelAccount;

  @NonNull
  public final UserPageItemWidget phoneView;

  @NonNull
  public final ToolbarHelper toolbar;

  private ModuleMeActivityAccountSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserPageItemWidget cancelAccount, @NonNull UserPageItemWidget phoneView,
      @NonNull ToolbarHelper toolbar) {
    this.rootView = rootView;
    this.cancelAccount = cancelAccount;
    this.phoneView = phoneView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attachment, so the returned root
    // stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_me_activity_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups follow field order: cancelAccount, phoneView, toolbar. When phoneView and toolbar
      // are both absent, only phoneView is named in the exception.
      id = R.id.cancelAccount;
      UserPageItemWidget cancelAccount = rootView.findViewById(id);
      if (cancelAccount == null) {
        break missingId;
      }

      id = R.id.phoneView;
      UserPageItemWidget phoneView = rootView.findViewById(id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findViewById checks the root and all its descendants, so toolbar may sit at any depth in
      // the tree.
      ToolbarHelper toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ModuleMeActivityAccountSecurityBinding((ConstraintLayout) rootView, cancelAccount,
          phoneView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
