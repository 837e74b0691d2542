/*
 * Connects the module_room_dialog_gift_view layout to typed view references. inflate builds the
 * view tree, attaches it to a parent if asked, and hands the root to bind. bind finds thirty-four
 * child views by id in a fixed order and throws on the first one that is absent, so a returned
 * instance holds every reference non-null. The private constructor only stores what bind found,
 * and getRoot returns the same RelativeLayout that bind was given. The object keeps no other
 * state, and callers read the public fields directly.
 */
package com.yc.module_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.yc.module_base.widget.HorizontalProgressBar;
import com.yc.module_live.R;

/**
 * Instances hold only final fields, so after bind returns, the set of views a caller sees never
 * changes for that object.
 */
public final class ModuleRoomDialogGiftViewBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the view it receives; a layout whose root has any
   * other class fails at that cast with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is assigned only from a lookup in bind that was checked for null, so
   * callers may use any of them without their own null checks.
   */
  @NonNull
  public final TextView billCount;

  @NonNull
  public final ImageView billLabel;

  @NonNull
  public final LinearLayout giftDes;

  @NonNull
  public final TextView giftSend;

  @NonNull
  public final TextView giftTo;

  @NonNull
  public final ViewPager giftViewpager;

  @NonNull
  public final ImageView ivAnchor;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final ImageView ivBoxBg;

  @NonNull
  public final ImageView ivRuleBox;

  @NonNull
  public final ImageView ivRuleSOHA;

  @NonNull
  public final ImageView ivSOHA;

  @NonNull
  public final ImageView ivSOHABg;

  @NonNull
  public final ImageView ivSelectGiftBack;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Held as a ConstraintLayout, unlike the other ll-prefixed fields, which are LinearLayouts; code
   * that treats it as a LinearLayout will not compile.
   */
  @NonNull
  public final ConstraintLayout llGiftOne;

  @NonNull
  public final LinearLayout llSendGift;

  /**
   * Typed as the module's HorizontalProgressBar, so the layout must declare that class or a
   * subclass under this id; otherwise the generic findViewById assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final HorizontalProgressBar progressBar;

  @NonNull
  public final RadioGroup radioGroupMain;

  @NonNull
  public final RecyclerView recyclerGift;

  @NonNull
  public final RecyclerView recyclerUser;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlBox;

  @NonNull
  public final RelativeLayout rlSOHA;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAllUser;

  @NonNull
  public final TextView tvCurExp;

  @NonNull
  public final TextView tvDisExp;

  @NonNull
  public final TextView tvGiftInfo;

  @NonNull
  public final TextView tvOpenTitle;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvSOHATitle;

  @NonNull
  public final TextView tvToGift;

  /**
   * Private and purely assigning, so instances come only from bind after every lookup succeeded.
   * Most parameters share a type, so a swapped argument in the call from bind would still compile;
   * the order here and in that call must stay in step.
   */
  private ModuleRoomDialogGiftViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView billCount, @NonNull ImageView billLabel, @NonNull LinearLayout giftDes,
      @NonNull TextView giftSend, @NonNull TextView giftTo, @NonNull ViewPager giftViewpager,
      @NonNull ImageView ivAnchor, @NonNull ImageView ivBox, @NonNull ImageView ivBoxBg,
      @NonNull ImageView ivRuleBox, @NonNull ImageView ivRuleSOHA, @NonNull ImageView ivSOHA,
      @NonNull ImageView ivSOHABg, @NonNull ImageView ivSelectGiftBack,
      @NonNull LinearLayout llContent, @NonNull ConstraintLayout llGiftOne,
      @NonNull LinearLayout llSendGift, @NonNull HorizontalProgressBar progressBar,
      @NonNull RadioGroup radioGroupMain, @NonNull RecyclerView recyclerGift,
      @NonNull RecyclerView recyclerUser, @NonNull RelativeLayout rlAll,
      @NonNull RelativeLayout rlBox, @NonNull RelativeLayout rlSOHA, @NonNull TabLayout tabLayout,
      @NonNull TextView tvAll, @NonNull TextView tvAllUser, @NonNull TextView tvCurExp,
      @NonNull TextView tvDisExp, @NonNull TextView tvGiftInfo, @NonNull TextView tvOpenTitle,
      @NonNull TextView tvRecharge, @NonNull TextView tvSOHATitle, @NonNull TextView tvToGift) {
    this.rootView = rootView;
    this.billCount = billCount;
    this.billLabel = billLabel;
    this.giftDes = giftDes;
    this.giftSend = giftSend;
    this.giftTo = giftTo;
    this.giftViewpager = giftViewpager;
    this.ivAnchor = ivAnchor;
    this.ivBox = ivBox;
    this.ivBoxBg = ivBoxBg;
    this.ivRuleBox = ivRuleBox;
    this.ivRuleSOHA = ivRuleSOHA;
    this.ivSOHA = ivSOHA;
    this.ivSOHABg = ivSOHABg;
    this.ivSelectGiftBack = ivSelectGiftBack;
    this.llContent = llContent;
    this.llGiftOne = llGiftOne;
    this.llSendGift = llSendGift;
    this.progressBar = progressBar;
    this.radioGroupMain = radioGroupMain;
    this.recyclerGift = recyclerGift;
    this.recyclerUser = recyclerUser;
    this.rlAll = rlAll;
    this.rlBox = rlBox;
    this.rlSOHA = rlSOHA;
    this.tabLayout = tabLayout;
    this.tvAll = tvAll;
    this.tvAllUser = tvAllUser;
    this.tvCurExp = tvCurExp;
    this.tvDisExp = tvDisExp;
    this.tvGiftInfo = tvGiftInfo;
    this.tvOpenTitle = tvOpenTitle;
    this.tvRecharge = tvRecharge;
    this.tvSOHATitle = tvSOHATitle;
    this.tvToGift = tvToGift;
  }

  /**
   * Returns the exact view passed to bind; when created through inflate, this is the freshly
   * inflated root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_* attributes on the root element produce no LayoutParams;
   * whoever adds the view later supplies params or gets the container's defaults.
   */
  @NonNull
  public static ModuleRoomDialogGiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ModuleRoomDialogGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value equal to the inflated root; with true,
    // LayoutInflater returns the parent instead, and bind would then search and cast the parent.
    View root = inflater.inflate(R.layout.module_room_dialog_gift_view, parent, false);
    // The view is added before bind runs, so if an id is missing, the exception comes with the
    // view already sitting in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById checks the given view and all its descendants, so the required views may sit at
   * any depth under rootView.
   */
  @NonNull
  public static ModuleRoomDialogGiftViewBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the error code below, with id still
    // set; reaching the return inside means all thirty-four lookups found a view.
    missingId: {
      // Lookups run in field order: if giftTo is absent, billCount through giftSend have already
      // been found and are dropped, and the exception names giftTo.
      id = R.id.billCount;
      TextView billCount = rootView.findViewById(id);
      if (billCount == null) {
        break missingId;
      }

      id = R.id.billLabel;
      ImageView billLabel = rootView.findViewById(id);
      if (billLabel == null) {
        break missingId;
      }

      id = R.id.giftDes;
      LinearLayout giftDes = rootView.findViewById(id);
      if (giftDes == null) {
        break missingId;
      }

      id = R.id.giftSend;
      TextView giftSend = rootView.findViewById(id);
      if (giftSend == null) {
        break missingId;
      }

      id = R.id.giftTo;
      TextView giftTo = rootView.findViewById(id);
      if (giftTo == null) {
        break missingId;
      }

      id = R.id.giftViewpager;
      ViewPager giftViewpager = rootView.findViewById(id);
      if (giftViewpager == null) {
        break missingId;
      }

      id = R.id.ivAnchor;
      ImageView ivAnchor = rootView.findViewById(id);
      if (ivAnchor == null) {
        break missingId;
      }

      id = R.id.ivBox;
      ImageView ivBox = rootView.findViewById(id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.ivBoxBg;
      ImageView ivBoxBg = rootView.findViewById(id);
      if (ivBoxBg == null) {
        break missingId;
      }

      id = R.id.ivRuleBox;
      ImageView ivRuleBox = rootView.findViewById(id);
      if (ivRuleBox == null) {
        break missingId;
      }

      id = R.id.ivRuleSOHA;
      ImageView ivRuleSOHA = rootView.findViewById(id);
      if (ivRuleSOHA == null) {
        break missingId;
      }

      id = R.id.ivSOHA;
      ImageView ivSOHA = rootView.findViewById(id);
      if (ivSOHA == null) {
        break missingId;
      }

      id = R.id.ivSOHABg;
      ImageView ivSOHABg = rootView.findViewById(id);
      if (ivSOHABg == null) {
        break missingId;
      }

      id = R.id.ivSelectGiftBack;
      ImageView ivSelectGiftBack = rootView.findViewById(id);
      if (ivSelectGiftBack == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llGiftOne;
      ConstraintLayout llGiftOne = rootView.findViewById(id);
      if (llGiftOne == null) {
        break missingId;
      }

      id = R.id.llSendGift;
      LinearLayout llSendGift = rootView.findViewById(id);
      if (llSendGift == null) {
        break missingId;
      }

      id = R.id.progressBar;
      HorizontalProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radioGroupMain;
      RadioGroup radioGroupMain = rootView.findViewById(id);
      if (radioGroupMain == null) {
        break missingId;
      }

      id = R.id.recyclerGift;
      RecyclerView recyclerGift = rootView.findViewById(id);
      if (recyclerGift == null) {
        break missingId;
      }

      id = R.id.recyclerUser;
      RecyclerView recyclerUser = rootView.findViewById(id);
      if (recyclerUser == null) {
        break missingId;
      }

      id = R.id.rlAll;
      RelativeLayout rlAll = rootView.findViewById(id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.rlBox;
      RelativeLayout rlBox = rootView.findViewById(id);
      if (rlBox == null) {
        break missingId;
      }

      id = R.id.rlSOHA;
      RelativeLayout rlSOHA = rootView.findViewById(id);
      if (rlSOHA == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvAllUser;
      TextView tvAllUser = rootView.findViewById(id);
      if (tvAllUser == null) {
        break missingId;
      }

      id = R.id.tvCurExp;
      TextView tvCurExp = rootView.findViewById(id);
      if (tvCurExp == null) {
        break missingId;
      }

      id = R.id.tvDisExp;
      TextView tvDisExp = rootView.findViewById(id);
      if (tvDisExp == null) {
        break missingId;
      }

      id = R.id.tvGiftInfo;
      TextView tvGiftInfo = rootView.findViewById(id);
      if (tvGiftInfo == null) {
        break missingId;
      }

      id = R.id.tvOpenTitle;
      TextView tvOpenTitle = rootView.findViewById(id);
      if (tvOpenTitle == null) {
        break missingId;
      }

      // This is the only id here whose spelling, tv_recharge, differs from its field name
      // tvRecharge; renaming the id in the layout means changing this reference too.
      id = R.id.tv_recharge;
      TextView tvRecharge = rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tvSOHATitle;
      TextView tvSOHATitle = rootView.findViewById(id);
      if (tvSOHATitle == null) {
        break missingId;
      }

      id = R.id.tvToGift;
      TextView tvToGift = rootView.findViewById(id);
      if (tvToGift == null) {
        break missingId;
      }

      // The root cast happens only after all child lookups pass, so a wrongly typed root shows up
      // as ClassCastException, not as the missing-view error.
      return new ModuleRoomDialogGiftViewBinding((RelativeLayout) rootView, billCount, billLabel,
          giftDes, giftSend, giftTo, giftViewpager, ivAnchor, ivBox, ivBoxBg, ivRuleBox, ivRuleSOHA,
          ivSOHA, ivSOHABg, ivSelectGiftBack, llContent, llGiftOne, llSendGift, progressBar,
          radioGroupMain, recyclerGift, recyclerUser, rlAll, rlBox, rlSOHA, tabLayout, tvAll,
          tvAllUser, tvCurExp, tvDisExp, tvGiftInfo, tvOpenTitle, tvRecharge, tvSOHATitle,
          tvToGift);
    }
    // getResourceName turns the numeric id into its package:type/entry text for a readable
    // message; this line is reached only through a break, so id always holds one of the R.id
    // values above.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed lookup throws instead of returning null, which keeps the @NonNull return promise;
    // callers get no partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
