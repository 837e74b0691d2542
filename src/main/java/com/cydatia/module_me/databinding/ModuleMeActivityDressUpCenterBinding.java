/*
 * Exposes the dress-up center layout through typed fields: a back ImageView, a MagicIndicator, a
 * ViewPager, a ToolbarHelper and a ConstraintLayout found by the ID main. Inflation funnels
 * through bind, which looks up the five IDs in order and builds the holder only when all exist.
 * getRoot returns the outer ConstraintLayout.
 */
package com.cydatia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.cydatia.module_me.R;
import com.yc.baselibrary.widget.ToolbarHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ModuleMeActivityDressUpCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * findViewById checks the root before its children, so if the root view itself carries the main
   * ID, this field and getRoot refer to the same object.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Found under R.id.toolBar, spelled with a capital B, not under the R.id.toolbar used by the
   * other layouts here.
   */
  @NonNull
  public final ToolbarHelper toolBar;

  @NonNull
  public final ViewPager viewPager;

  private ModuleMeActivityDressUpCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBack, @NonNull MagicIndicator magicIndicator,
      @NonNull ConstraintLayout main, @NonNull ToolbarHelper toolBar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.magicIndicator = magicIndicator;
    this.main = main;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityDressUpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityDressUpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is always the inflated root and never the
    // parent.
    View root = inflater.inflate(R.layout.module_me_activity_dress_up_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityDressUpCenterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // If imgBack is absent, the remaining four lookups are never attempted.
      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ToolbarHelper toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; magicIndicator and viewPager are passed
      // on as found.
      return new ModuleMeActivityDressUpCenterBinding((ConstraintLayout) rootView, imgBack,
          magicIndicator, main, toolBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
