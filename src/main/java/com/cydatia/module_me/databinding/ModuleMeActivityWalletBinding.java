/*
 * Binds the wallet layout: a root ConstraintLayout with nine child views, among them a header
 * image, balance and recharge texts, a divider, a list, a title bar and a toolbar. inflate creates
 * the tree and calls bind. bind finds each id in order and returns a new instance only when all
 * nine resolve. Otherwise it throws a NullPointerException naming the first absent view.
 */
package com.cydatia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cydatia.module_me.R;
import com.yc.baselibrary.widget.TitleBar;
import com.yc.baselibrary.widget.ToolbarHelper;

public final class ModuleMeActivityWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final View line1;

  /**
   * bind only locates the list; no adapter or layout manager is set here, so until the caller
   * supplies them the RecyclerView shows no items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both a TitleBar and a ToolbarHelper are required; leaving either out of the layout makes bind
   * throw.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ToolbarHelper toolbar;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyTitle;

  @NonNull
  public final TextView tvRechargeDes;

  @NonNull
  public final TextView tvRechargeTitle;

  private ModuleMeActivityWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHeader, @NonNull View line1, @NonNull RecyclerView recyclerView,
      @NonNull TitleBar titleBar, @NonNull ToolbarHelper toolbar, @NonNull TextView tvMoney,
      @NonNull TextView tvMoneyTitle, @NonNull TextView tvRechargeDes,
      @NonNull TextView tvRechargeTitle) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.line1 = line1;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
    this.tvMoney = tvMoney;
    this.tvMoneyTitle = tvMoneyTitle;
    this.tvRechargeDes = tvRechargeDes;
    this.tvRechargeTitle = tvRechargeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only while attachToParent is false, because attaching calls addView
   * on parent directly.
   */
  @NonNull
  public static ModuleMeActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent with attach false still lets the inflater generate LayoutParams from the
    // parent's type.
    View root = inflater.inflate(R.layout.module_me_activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityWalletBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was not found.
    int id;
    // The first null result breaks out of this block, skipping the remaining lookups and the
    // constructor call.
    missingId: {
      id = R.id.ivHeader;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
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

      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvMoneyTitle;
      TextView tvMoneyTitle = rootView.findViewById(id);
      if (tvMoneyTitle == null) {
        break missingId;
      }

      id = R.id.tvRechargeDes;
      TextView tvRechargeDes = rootView.findViewById(id);
      if (tvRechargeDes == null) {
        break missingId;
      }

      id = R.id.tvRechargeTitle;
      TextView tvRechargeTitle = rootView.findViewById(id);
      if (tvRechargeTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new ModuleMeActivityWalletBinding((ConstraintLayout) rootView, ivHeader, line1,
          recyclerView, titleBar, toolbar, tvMoney, tvMoneyTitle, tvRechargeDes, tvRechargeTitle);
    }
    // getResourceName gives the full resource name of the failing id, e.g. ending in
    // id/recyclerView, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
