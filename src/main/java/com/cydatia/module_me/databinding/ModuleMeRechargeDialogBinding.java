/*
 * Gives typed access to the views of the module_me_recharge_dialog layout: the AliPay and WeChat
 * row layouts with their images and titles, and the recharge text views. A holder is built either
 * by inflating the layout through inflate, which ends in bind, or by calling bind on a tree that
 * is already inflated. bind looks up fourteen child IDs in a fixed order and calls the private
 * constructor only after every one is found, so no field of a constructed holder is null.
 */
package com.cydatia.module_me.databinding;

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

import com.cydatia.module_me.R;

public final class ModuleMeRechargeDialogBinding implements ViewBinding {
  /**
   * The root is obtained by casting the passed view. A root that is not a ConstraintLayout
   * therefore fails with ClassCastException, and only after all fourteen lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAliPay;

  @NonNull
  public final ImageView ivAliPaySelect;

  @NonNull
  public final ImageView ivWeChat;

  @NonNull
  public final ImageView ivWeChatSelect;

  @NonNull
  public final RelativeLayout rlAliPay;

  @NonNull
  public final RelativeLayout rlWeChat;

  @NonNull
  public final TextView tvAliPayTitle;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvRechargeLabel;

  @NonNull
  public final TextView tvRechargePrice;

  @NonNull
  public final TextView tvRechargeTitle;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvWeChatTitle;

  /**
   * Private and called only from bind after all null checks; because the fields are final, each
   * holds the same resolved view for the lifetime of the holder.
   */
  private ModuleMeRechargeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAliPay, @NonNull ImageView ivAliPaySelect,
      @NonNull ImageView ivWeChat, @NonNull ImageView ivWeChatSelect,
      @NonNull RelativeLayout rlAliPay, @NonNull RelativeLayout rlWeChat,
      @NonNull TextView tvAliPayTitle, @NonNull TextView tvNotice, @NonNull TextView tvRecharge,
      @NonNull TextView tvRechargeLabel, @NonNull TextView tvRechargePrice,
      @NonNull TextView tvRechargeTitle, @NonNull TextView tvRemind,
      @NonNull TextView tvWeChatTitle) {
    this.rootView = rootView;
    this.ivAliPay = ivAliPay;
    this.ivAliPaySelect = ivAliPaySelect;
    this.ivWeChat = ivWeChat;
    this.ivWeChatSelect = ivWeChatSelect;
    this.rlAliPay = rlAliPay;
    this.rlWeChat = rlWeChat;
    this.tvAliPayTitle = tvAliPayTitle;
    this.tvNotice = tvNotice;
    this.tvRecharge = tvRecharge;
    this.tvRechargeLabel = tvRechargeLabel;
    this.tvRechargePrice = tvRechargePrice;
    this.tvRechargeTitle = tvRechargeTitle;
    this.tvRemind = tvRemind;
    this.tvWeChatTitle = tvWeChatTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root is neither attached nor given layout params from a container;
   * the caller places getRoot() itself.
   */
  @NonNull
  public static ModuleMeRechargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attachToRoot false, so parent only supplies layout params,
   * then attaches the root manually. bind runs after the attach, so a missing view throws even
   * though the root was already added to parent.
   */
  @NonNull
  public static ModuleMeRechargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_me_recharge_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in field order, and the first null result stops the scan. For example, if
   * both tvNotice and tvRemind were absent, only tvNotice is named, since its lookup comes
   * earlier.
   */
  @NonNull
  public static ModuleMeRechargeDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivAliPay;
      ImageView ivAliPay = rootView.findViewById(id);
      if (ivAliPay == null) {
        break missingId;
      }

      id = R.id.ivAliPaySelect;
      ImageView ivAliPaySelect = rootView.findViewById(id);
      if (ivAliPaySelect == null) {
        break missingId;
      }

      id = R.id.ivWeChat;
      ImageView ivWeChat = rootView.findViewById(id);
      if (ivWeChat == null) {
        break missingId;
      }

      id = R.id.ivWeChatSelect;
      ImageView ivWeChatSelect = rootView.findViewById(id);
      if (ivWeChatSelect == null) {
        break missingId;
      }

      id = R.id.rlAliPay;
      RelativeLayout rlAliPay = rootView.findViewById(id);
      if (rlAliPay == null) {
        break missingId;
      }

      id = R.id.rlWeChat;
      RelativeLayout rlWeChat = rootView.findViewById(id);
      if (rlWeChat == null) {
        break missingId;
      }

      id = R.id.tvAliPayTitle;
      TextView tvAliPayTitle = rootView.findViewById(id);
      if (tvAliPayTitle == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      TextView tvRecharge = rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tvRechargeLabel;
      TextView tvRechargeLabel = rootView.findViewById(id);
      if (tvRechargeLabel == null) {
        break missingId;
      }

      id = R.id.tvRechargePrice;
      TextView tvRechargePrice = rootView.findViewById(id);
      if (tvRechargePrice == null) {
        break missingId;
      }

      id = R.id.tvRechargeTitle;
      TextView tvRechargeTitle = rootView.findViewById(id);
      if (tvRechargeTitle == null) {
        break missingId;
      }

      id = R.id.tvRemind;
      TextView tvRemind = rootView.findViewById(id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tvWeChatTitle;
      TextView tvWeChatTitle = rootView.findViewById(id);
      if (tvWeChatTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root cast happens here, so a wrong root type
      // throws ClassCastException rather than the missing-view message.
      return new ModuleMeRechargeDialogBinding((ConstraintLayout) rootView, ivAliPay, ivAliPaySelect,
          ivWeChat, ivWeChatSelect, rlAliPay, rlWeChat, tvAliPayTitle, tvNotice, tvRecharge,
          tvRechargeLabel, tvRechargePrice, tvRechargeTitle, tvRemind, tvWeChatTitle);
    }
    // getResourceName converts the stored int ID to its package:type/entry string, and throws
    // Resources.NotFoundException if the view's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
