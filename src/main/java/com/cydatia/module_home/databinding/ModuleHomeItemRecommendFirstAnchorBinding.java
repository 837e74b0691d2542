/*
 * Inflates the module_home_item_recommend_first_anchor layout and holds typed references to its
 * root ConstraintLayout and twelve child views, among them a banner, three nested
 * ConstraintLayouts and a RelativeLayout. inflate creates the view tree and hands it to bind. bind
 * finds each child by id and passes all of them to the private constructor. getRoot returns the
 * top view, which is what a container or list adapter adds to the screen. No state changes after
 * construction.
 */
package com.cydatia.module_home.databinding;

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

import com.cydatia.module_home.R;
import com.stx.xhb.androidx.XBanner;

/**
 * Each public field is one required child of the layout. The caller fills it with data after bind
 * succeeds.
 */
public final class ModuleHomeItemRecommendFirstAnchorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XBanner bannerView;

  /**
   * clBanner, clOne and clRank are nested sections found below the root. They are distinct from
   * rootView, which only getRoot exposes.
   */
  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ConstraintLayout clOne;

  @NonNull
  public final ConstraintLayout clRank;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLiveIcon;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private ModuleHomeItemRecommendFirstAnchorBinding(@NonNull ConstraintLayout rootView,
      @NonNull XBanner bannerView, @NonNull ConstraintLayout clBanner,
      @NonNull ConstraintLayout clOne, @NonNull ConstraintLayout clRank,
      @NonNull ImageView ivCover, @NonNull ImageView ivLiveIcon, @NonNull ImageView ivLock,
      @NonNull ImageView ivRank, @NonNull RelativeLayout rlAddress, @NonNull TextView tvLive,
      @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.clBanner = clBanner;
    this.clOne = clOne;
    this.clRank = clRank;
    this.ivCover = ivCover;
    this.ivLiveIcon = ivLiveIcon;
    this.ivLock = ivLock;
    this.ivRank = ivRank;
    this.rlAddress = rlAddress;
    this.tvLive = tvLive;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleHomeItemRecommendFirstAnchorBinding inflate(@NonNull
      LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleHomeItemRecommendFirstAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params that parent understands without
    // adding it yet. addView below runs only on request, and requesting it with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.module_home_item_recommend_first_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleHomeItemRecommendFirstAnchorBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.bannerView;
      // findViewById searches the root and its descendants and returns the first match, so if two
      // views share this id the first one found is bound.
      XBanner bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.clBanner;
      ConstraintLayout clBanner = rootView.findViewById(id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.clOne;
      ConstraintLayout clOne = rootView.findViewById(id);
      if (clOne == null) {
        break missingId;
      }

      id = R.id.clRank;
      ConstraintLayout clRank = rootView.findViewById(id);
      if (clRank == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivLiveIcon;
      ImageView ivLiveIcon = rootView.findViewById(id);
      if (ivLiveIcon == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivRank;
      ImageView ivRank = rootView.findViewById(id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.rlAddress;
      RelativeLayout rlAddress = rootView.findViewById(id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.tvLive;
      TextView tvLive = rootView.findViewById(id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new ModuleHomeItemRecommendFirstAnchorBinding((ConstraintLayout) rootView, bannerView,
          clBanner, clOne, clRank, ivCover, ivLiveIcon, ivLock, ivRank, rlAddress, tvLive, tvName,
          tvTitle);
    }
    // If ivLock is the first missing view, id was last set to R.id.ivLock. The exception names it,
    // and ivRank through tvTitle are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
