/*
 * Holds typed references to the identified views of the module_me_layout_user_info layout, so
 * callers can reach them without repeated lookups. Callers get an instance in one of two ways:
 * they inflate the layout through either inflate overload, both of which end in bind, or they call
 * bind on a view tree they already inflated. bind resolves each required child by ID in a fixed
 * order and builds the holder only once all of them are found. Otherwise it throws, naming the
 * first absent ID. The root layout is exposed twice, through getRoot and through the public field
 * main.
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
import com.cydatia.module_me.view.widget.TwoLineImageView;
import com.yc.baselibrary.widget.TwoLineView;
import com.yc.module_base.widget.LiveUsePrettyView;
import com.yc.module_base.widget.MeUserLevelView;

public final class ModuleMeLayoutUserInfoBinding implements ViewBinding {
  /**
   * bind obtains this by casting the passed view to ConstraintLayout, so it is the same object
   * that is stored in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activeLayout;

  @NonNull
  public final ConstraintLayout clAvatar;

  @NonNull
  public final RelativeLayout clBalance;

  @NonNull
  public final RelativeLayout clLevel;

  @NonNull
  public final RelativeLayout clUserInfo;

  @NonNull
  public final TwoLineImageView dressUp;

  @NonNull
  public final ImageView ivFrame;

  /**
   * Looked up by the resource ID iv_set, not a camel-case name, so if it is absent bind reports
   * iv_set rather than ivSet.
   */
  @NonNull
  public final ImageView ivSet;

  @NonNull
  public final ImageView ivUserAvatar;

  /**
   * Not found by ID: bind assigns the root view itself here, so main and getRoot() refer to one
   * object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LiveUsePrettyView prettyView;

  @NonNull
  public final RelativeLayout rlId;

  @NonNull
  public final TwoLineImageView roomManage;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceTitle;

  @NonNull
  public final TwoLineView tvFansCount;

  @NonNull
  public final TwoLineView tvFollowCount;

  @NonNull
  public final TwoLineView tvFriend;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLevelTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TwoLineImageView userCollect;

  @NonNull
  public final ImageView userCopy;

  @NonNull
  public final MeUserLevelView userLevelView;

  @NonNull
  public final TwoLineImageView userRank;

  /**
   * Private, and in this class called only from bind, which has already checked every view for
   * null; the constructor just stores them.
   */
  private ModuleMeLayoutUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activeLayout, @NonNull ConstraintLayout clAvatar,
      @NonNull RelativeLayout clBalance, @NonNull RelativeLayout clLevel,
      @NonNull RelativeLayout clUserInfo, @NonNull TwoLineImageView dressUp,
      @NonNull ImageView ivFrame, @NonNull ImageView ivSet, @NonNull ImageView ivUserAvatar,
      @NonNull ConstraintLayout main, @NonNull LiveUsePrettyView prettyView,
      @NonNull RelativeLayout rlId, @NonNull TwoLineImageView roomManage,
      @NonNull TextView tvBalance, @NonNull TextView tvBalanceTitle,
      @NonNull TwoLineView tvFansCount, @NonNull TwoLineView tvFollowCount,
      @NonNull TwoLineView tvFriend, @NonNull TextView tvId, @NonNull TextView tvLevelTitle,
      @NonNull TextView tvName, @NonNull TextView tvUserLevel,
      @NonNull TwoLineImageView userCollect, @NonNull ImageView userCopy,
      @NonNull MeUserLevelView userLevelView, @NonNull TwoLineImageView userRank) {
    this.rootView = rootView;
    this.activeLayout = activeLayout;
    this.clAvatar = clAvatar;
    this.clBalance = clBalance;
    this.clLevel = clLevel;
    this.clUserInfo = clUserInfo;
    this.dressUp = dressUp;
    this.ivFrame = ivFrame;
    this.ivSet = ivSet;
    this.ivUserAvatar = ivUserAvatar;
    this.main = main;
    this.prettyView = prettyView;
    this.rlId = rlId;
    this.roomManage = roomManage;
    this.tvBalance = tvBalance;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvFansCount = tvFansCount;
    this.tvFollowCount = tvFollowCount;
    this.tvFriend = tvFriend;
    this.tvId = tvId;
    this.tvLevelTitle = tvLevelTitle;
    this.tvName = tvName;
    this.tvUserLevel = tvUserLevel;
    this.userCollect = userCollect;
    this.userCopy = userCopy;
    this.userLevelView = userLevelView;
    this.userRank = userRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ModuleMeLayoutUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so parent only supplies layout params, then adds the
   * root manually when attachToParent is true. In that case parent must be non-null, or addView
   * throws NullPointerException.
   */
  @NonNull
  public static ModuleMeLayoutUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_me_layout_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Validates the whole tree before creating anything. Each lookup writes its ID into id before
   * searching, so when a check fails id still names the view that was absent. Because the lookups
   * run in a fixed order, only the first missing view in that order is reported when several are
   * missing.
   */
  @NonNull
  public static ModuleMeLayoutUserInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.activeLayout;
      ConstraintLayout activeLayout = rootView.findViewById(id);
      if (activeLayout == null) {
        break missingId;
      }

      id = R.id.clAvatar;
      ConstraintLayout clAvatar = rootView.findViewById(id);
      if (clAvatar == null) {
        break missingId;
      }

      id = R.id.clBalance;
      RelativeLayout clBalance = rootView.findViewById(id);
      if (clBalance == null) {
        break missingId;
      }

      id = R.id.clLevel;
      RelativeLayout clLevel = rootView.findViewById(id);
      if (clLevel == null) {
        break missingId;
      }

      id = R.id.clUserInfo;
      RelativeLayout clUserInfo = rootView.findViewById(id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.dressUp;
      TwoLineImageView dressUp = rootView.findViewById(id);
      if (dressUp == null) {
        break missingId;
      }

      id = R.id.ivFrame;
      ImageView ivFrame = rootView.findViewById(id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.iv_set;
      ImageView ivSet = rootView.findViewById(id);
      if (ivSet == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      // No lookup or null check here: the root itself is cast, so a root of another type fails
      // with ClassCastException rather than the missing-view message.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.prettyView;
      LiveUsePrettyView prettyView = rootView.findViewById(id);
      if (prettyView == null) {
        break missingId;
      }

      id = R.id.rlId;
      RelativeLayout rlId = rootView.findViewById(id);
      if (rlId == null) {
        break missingId;
      }

      id = R.id.roomManage;
      TwoLineImageView roomManage = rootView.findViewById(id);
      if (roomManage == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBalanceTitle;
      TextView tvBalanceTitle = rootView.findViewById(id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tvFansCount;
      TwoLineView tvFansCount = rootView.findViewById(id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tvFollowCount;
      TwoLineView tvFollowCount = rootView.findViewById(id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tvFriend;
      TwoLineView tvFriend = rootView.findViewById(id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvLevelTitle;
      TextView tvLevelTitle = rootView.findViewById(id);
      if (tvLevelTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUserLevel;
      TextView tvUserLevel = rootView.findViewById(id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.userCollect;
      TwoLineImageView userCollect = rootView.findViewById(id);
      if (userCollect == null) {
        break missingId;
      }

      id = R.id.userCopy;
      ImageView userCopy = rootView.findViewById(id);
      if (userCopy == null) {
        break missingId;
      }

      id = R.id.userLevelView;
      MeUserLevelView userLevelView = rootView.findViewById(id);
      if (userLevelView == null) {
        break missingId;
      }

      id = R.id.userRank;
      TwoLineImageView userRank = rootView.findViewById(id);
      if (userRank == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded, so every argument passed to the constructor is
      // non-null.
      return new ModuleMeLayoutUserInfoBinding((ConstraintLayout) rootView, activeLayout, clAvatar,
          clBalance, clLevel, clUserInfo, dressUp, ivFrame, ivSet, ivUserAvatar, main,
          prettyView, rlId, roomManage, tvBalance, tvBalanceTitle, tvFansCount, tvFollowCount,
          tvFriend, tvId, tvLevelTitle, tvName, tvUserLevel, userCollect, userCopy, userLevelView,
          userRank);
    }
    // Runs only after a break. getResourceName turns the stored int into package:type/entry form;
    // for example, if tvBalance is absent, id still holds R.id.tvBalance and the message ends in
    // id/tvBalance.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind; a caller that must
    // tolerate an incomplete layout has to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
