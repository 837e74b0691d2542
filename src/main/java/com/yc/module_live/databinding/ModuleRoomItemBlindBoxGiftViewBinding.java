/*
 * Connects the module_room_item_blind_box_gift_view layout to its single ImageView. inflate builds
 * the tree and passes its root to bind. bind finds ivBlindBoxGift, throws a NullPointerException
 * naming that id if it is absent, and otherwise casts the root to FrameLayout.
 */
package com.yc.module_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yc.module_live.R;

public final class ModuleRoomItemBlindBoxGiftViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child reference; when an instance exists, it is non-null because bind checks it
   * before construction.
   */
  @NonNull
  public final ImageView ivBlindBoxGift;

  private ModuleRoomItemBlindBoxGiftViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBlindBoxGift) {
    this.rootView = rootView;
    this.ivBlindBoxGift = ivBlindBoxGift;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleRoomItemBlindBoxGiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleRoomItemBlindBoxGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so its return value is the inflated FrameLayout root; when
    // attachToParent is true, the view is added to the parent by hand, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.module_room_item_blind_box_gift_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleRoomItemBlindBoxGiftViewBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // With one lookup, the labeled block has a single exit path, so a failure can only name
    // ivBlindBoxGift.
    missingId: {
      id = R.id.ivBlindBoxGift;
      ImageView ivBlindBoxGift = rootView.findViewById(id);
      if (ivBlindBoxGift == null) {
        break missingId;
      }

      // The FrameLayout cast runs after the lookup, so a root of another class throws
      // ClassCastException rather than the missing-view error.
      return new ModuleRoomItemBlindBoxGiftViewBinding((FrameLayout) rootView, ivBlindBoxGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
