/*
 * Holds typed references to every view in the module_room_tools_dialog layout: a root
 * ConstraintLayout and 35 children, made up of eleven ImageViews, eleven RelativeLayouts and
 * thirteen TextViews. The two inflate overloads create the view tree and pass it to bind, and bind
 * can also be called directly on a view inflated elsewhere. bind checks each child id in a fixed
 * order: ImageViews first, then RelativeLayouts, then TextViews. It builds the holder only when
 * all 35 are present, and otherwise throws naming the first one it could not find.
 */
package com.yc.module_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.yc.module_live.R;

public final class ModuleRoomToolsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every view field from here on is assigned exactly once in the constructor. Since bind stops
   * before construction on any missing id, none of them is null in a built holder.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDress;

  @NonNull
  public final ImageView ivEffect;

  @NonNull
  public final ImageView ivExchange;

  @NonNull
  public final ImageView ivFans;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivPk;

  @NonNull
  public final ImageView ivPwd;

  @NonNull
  public final ImageView ivRoomVoice;

  @NonNull
  public final ImageView ivShare;

  /**
   * The RelativeLayouts share suffixes with the ImageViews above and the TextViews below, for
   * example rlGift, ivGift and tvGift. Nothing in this class ties them together beyond the names.
   */
  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout rlDress;

  @NonNull
  public final RelativeLayout rlEffect;

  @NonNull
  public final RelativeLayout rlExchange;

  @NonNull
  public final RelativeLayout rlFans;

  @NonNull
  public final RelativeLayout rlGift;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlPk;

  @NonNull
  public final RelativeLayout rlPwd;

  @NonNull
  public final RelativeLayout rlRoomVoice;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvDress;

  @NonNull
  public final TextView tvEffect;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvFans;

  /**
   * tvFunctionTitle and tvSetTitle have no ImageView or RelativeLayout with the same suffix, which
   * is why there are two more TextViews than of either other type.
   */
  @NonNull
  public final TextView tvFunctionTitle;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPk;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvRoomVoice;

  @NonNull
  public final TextView tvSetTitle;

  @NonNull
  public final TextView tvShare;

  /**
   * Private, so bind is the only way to create a holder. Parameters follow the field order, and
   * many share a type, so swapping two of them at the call site would still compile but store the
   * wrong views.
   */
  private ModuleRoomToolsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivDress, @NonNull ImageView ivEffect,
      @NonNull ImageView ivExchange, @NonNull ImageView ivFans, @NonNull ImageView ivGift,
      @NonNull ImageView ivInfo, @NonNull ImageView ivPk, @NonNull ImageView ivPwd,
      @NonNull ImageView ivRoomVoice, @NonNull ImageView ivShare, @NonNull RelativeLayout rlClose,
      @NonNull RelativeLayout rlDress, @NonNull RelativeLayout rlEffect,
      @NonNull RelativeLayout rlExchange, @NonNull RelativeLayout rlFans,
      @NonNull RelativeLayout rlGift, @NonNull RelativeLayout rlInfo, @NonNull RelativeLayout rlPk,
      @NonNull RelativeLayout rlPwd, @NonNull RelativeLayout rlRoomVoice,
      @NonNull RelativeLayout rlShare, @NonNull TextView tvClose, @NonNull TextView tvDress,
      @NonNull TextView tvEffect, @NonNull TextView tvExchange, @NonNull TextView tvFans,
      @NonNull TextView tvFunctionTitle, @NonNull TextView tvGift, @NonNull TextView tvInfo,
      @NonNull TextView tvPk, @NonNull TextView tvPwd, @NonNull TextView tvRoomVoice,
      @NonNull TextView tvSetTitle, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDress = ivDress;
    this.ivEffect = ivEffect;
    this.ivExchange = ivExchange;
    this.ivFans = ivFans;
    this.ivGift = ivGift;
    this.ivInfo = ivInfo;
    this.ivPk = ivPk;
    this.ivPwd = ivPwd;
    this.ivRoomVoice = ivRoomVoice;
    this.ivShare = ivShare;
    this.rlClose = rlClose;
    this.rlDress = rlDress;
    this.rlEffect = rlEffect;
    this.rlExchange = rlExchange;
    this.rlFans = rlFans;
    this.rlGift = rlGift;
    this.rlInfo = rlInfo;
    this.rlPk = rlPk;
    this.rlPwd = rlPwd;
    this.rlRoomVoice = rlRoomVoice;
    this.rlShare = rlShare;
    this.tvClose = tvClose;
    this.tvDress = tvDress;
    this.tvEffect = tvEffect;
    this.tvExchange = tvExchange;
    this.tvFans = tvFans;
    this.tvFunctionTitle = tvFunctionTitle;
    this.tvGift = tvGift;
    this.tvInfo = tvInfo;
    this.tvPk = tvPk;
    this.tvPwd = tvPwd;
    this.tvRoomVoice = tvRoomVoice;
    this.tvSetTitle = tvSetTitle;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received, cast to ConstraintLayout, so it reflects whatever tree
    // the inflate overloads produced or the caller passed in.
    return rootView;
  }

  @NonNull
  public static ModuleRoomToolsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching, so the root's
    // layout params are not derived from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleRoomToolsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params, and
    // attaching is done by hand on the next line.
    View root = inflater.inflate(R.layout.module_room_tools_dialog, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here, before any view lookup.
      // Because attaching precedes bind, a failing bind leaves the root already added to the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleRoomToolsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step stores the id before looking it up, so at a break, id names exactly the view
      // that failed. findViewById searches rootView and its descendants, so any view in the tree
      // with that id satisfies the check.
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDress;
      ImageView ivDress = rootView.findViewById(id);
      if (ivDress == null) {
        break missingId;
      }

      id = R.id.ivEffect;
      ImageView ivEffect = rootView.findViewById(id);
      if (ivEffect == null) {
        break missingId;
      }

      id = R.id.ivExchange;
      ImageView ivExchange = rootView.findViewById(id);
      if (ivExchange == null) {
        break missingId;
      }

      id = R.id.ivFans;
      ImageView ivFans = rootView.findViewById(id);
      if (ivFans == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivPk;
      ImageView ivPk = rootView.findViewById(id);
      if (ivPk == null) {
        break missingId;
      }

      id = R.id.ivPwd;
      ImageView ivPwd = rootView.findViewById(id);
      if (ivPwd == null) {
        break missingId;
      }

      id = R.id.ivRoomVoice;
      ImageView ivRoomVoice = rootView.findViewById(id);
      if (ivRoomVoice == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      // RelativeLayout lookups start only after all eleven ImageViews were found, so a missing
      // ImageView is always reported ahead of any missing RelativeLayout.
      id = R.id.rlClose;
      RelativeLayout rlClose = rootView.findViewById(id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.rlDress;
      RelativeLayout rlDress = rootView.findViewById(id);
      if (rlDress == null) {
        break missingId;
      }

      id = R.id.rlEffect;
      RelativeLayout rlEffect = rootView.findViewById(id);
      if (rlEffect == null) {
        break missingId;
      }

      id = R.id.rlExchange;
      RelativeLayout rlExchange = rootView.findViewById(id);
      if (rlExchange == null) {
        break missingId;
      }

      id = R.id.rlFans;
      RelativeLayout rlFans = rootView.findViewById(id);
      if (rlFans == null) {
        break missingId;
      }

      id = R.id.rlGift;
      RelativeLayout rlGift = rootView.findViewById(id);
      if (rlGift == null) {
        break missingId;
      }

      id = R.id.rlInfo;
      RelativeLayout rlInfo = rootView.findViewById(id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rlPk;
      RelativeLayout rlPk = rootView.findViewById(id);
      if (rlPk == null) {
        break missingId;
      }

      id = R.id.rlPwd;
      RelativeLayout rlPwd = rootView.findViewById(id);
      if (rlPwd == null) {
        break missingId;
      }

      id = R.id.rlRoomVoice;
      RelativeLayout rlRoomVoice = rootView.findViewById(id);
      if (rlRoomVoice == null) {
        break missingId;
      }

      id = R.id.rlShare;
      RelativeLayout rlShare = rootView.findViewById(id);
      if (rlShare == null) {
        break missingId;
      }

      // TextViews come last. For example, if rlShare and tvShare are both absent, the break
      // happens at rlShare and tvShare is never looked up.
      id = R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvDress;
      TextView tvDress = rootView.findViewById(id);
      if (tvDress == null) {
        break missingId;
      }

      id = R.id.tvEffect;
      TextView tvEffect = rootView.findViewById(id);
      if (tvEffect == null) {
        break missingId;
      }

      id = R.id.tvExchange;
      TextView tvExchange = rootView.findViewById(id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tvFans;
      TextView tvFans = rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      // tvFunctionTitle sits between tvFans and tvGift in the lookup order, matching the
      // alphabetical order of the ids. tvSetTitle likewise comes between tvRoomVoice and tvShare.
      id = R.id.tvFunctionTitle;
      TextView tvFunctionTitle = rootView.findViewById(id);
      if (tvFunctionTitle == null) {
        break missingId;
      }

      id = R.id.tvGift;
      TextView tvGift = rootView.findViewById(id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvPk;
      TextView tvPk = rootView.findViewById(id);
      if (tvPk == null) {
        break missingId;
      }

      id = R.id.tvPwd;
      TextView tvPwd = rootView.findViewById(id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tvRoomVoice;
      TextView tvRoomVoice = rootView.findViewById(id);
      if (tvRoomVoice == null) {
        break missingId;
      }

      id = R.id.tvSetTitle;
      TextView tvSetTitle = rootView.findViewById(id);
      if (tvSetTitle == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // Reached only when all 35 lookups succeeded. The cast assumes the root is a
      // ConstraintLayout and throws ClassCastException otherwise, after every child was already
      // found.
      return new ModuleRoomToolsDialogBinding((ConstraintLayout) rootView, ivClose, ivDress,
          ivEffect, ivExchange, ivFans, ivGift, ivInfo, ivPk, ivPwd, ivRoomVoice, ivShare, rlClose,
          rlDress, rlEffect, rlExchange, rlFans, rlGift, rlInfo, rlPk, rlPwd, rlRoomVoice, rlShare,
          tvClose, tvDress, tvEffect, tvExchange, tvFans, tvFunctionTitle, tvGift, tvInfo, tvPk,
          tvPwd, tvRoomVoice, tvSetTitle, tvShare);
    }
    // The stored id is turned into its full resource name in package:type/entry form, so the
    // NullPointerException message names the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
