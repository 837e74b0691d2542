/*
 * Connects the module_room_dress_activity layout to its three child views. inflate builds the tree
 * and passes it to bind, which looks up indicator, tvNoticeTitle and viewPager in that order and
 * throws on the first one missing. bind casts the root to LinearLayout, so the layout's root
 * element must be of that class.
 */
package com.yc.module_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.yc.module_live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ModuleRoomDressActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as MagicIndicator from the net.lucode.hackware library, so the layout must declare that
   * widget class for this id.
   */
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TextView tvNoticeTitle;

  /**
   * A ViewPager2 from androidx.viewpager2, not the older ViewPager; the widget class declared in
   * the layout must match or the assignment in bind fails.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ModuleRoomDressActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull TextView tvNoticeTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.tvNoticeTitle = tvNoticeTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleRoomDressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleRoomDressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the inflated root. Attaching is done by hand
    // below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_room_dress_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleRoomDressActivityBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tvNoticeTitle;
      TextView tvNoticeTitle = rootView.findViewById(id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the LinearLayout cast then decides whether
      // the root type fits.
      return new ModuleRoomDressActivityBinding((LinearLayout) rootView, indicator, tvNoticeTitle,
          viewPager);
    }
    // For example, a layout lacking viewPager gets past the first two lookups, and the message
    // then names the viewPager id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
