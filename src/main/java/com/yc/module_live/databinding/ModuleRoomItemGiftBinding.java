/*
 * Holds typed references to the views of one gift item layout, found once so callers need no
 * repeated lookups. Either inflate overload produces the layout and hands it to bind. bind looks
 * up eight child views by id in a fixed order, builds the holder through the private constructor,
 * and throws as soon as one id has no matching view. getRoot returns the RelativeLayout at the top
 * of the layout, which is what a caller adds to a list or container.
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
import androidx.viewbinding.ViewBinding;

import com.yc.module_live.R;

/**
 * 直播礼物展示item
 */
public final class ModuleRoomItemGiftBinding implements ViewBinding {
  /**
   * The top view of the layout. bind casts whatever it receives to RelativeLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gridItemImg;

  @NonNull
  public final TextView gridItemPrice;

  @NonNull
  public final ImageView gridLock;

  @NonNull
  public final ImageView ivLucky;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftNum;

  /**
   * Filled from the tv_gift_num id, not tvGiftNum, so it and tvGiftNum point at two separate
   * views.
   */
  @NonNull
  public final TextView tvGiftNum1;

  private ModuleRoomItemGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView gridItemImg, @NonNull TextView gridItemPrice, @NonNull ImageView gridLock,
      @NonNull ImageView ivLucky, @NonNull ImageView ivSelect, @NonNull TextView tvGiftName,
      @NonNull TextView tvGiftNum, @NonNull TextView tvGiftNum1) {
    this.rootView = rootView;
    this.gridItemImg = gridItemImg;
    this.gridItemPrice = gridItemPrice;
    this.gridLock = gridLock;
    this.ivLucky = ivLucky;
    this.ivSelect = ivSelect;
    this.tvGiftName = tvGiftName;
    this.tvGiftNum = tvGiftNum;
    this.tvGiftNum1 = tvGiftNum1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleRoomItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleRoomItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can use its layout parameters. false keeps the view
    // detached until the step below adds it, and it is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.module_room_item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleRoomItemGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gridItemImg;
      ImageView gridItemImg = rootView.findViewById(id);
      if (gridItemImg == null) {
        break missingId;
      }

      id = R.id.gridItemPrice;
      TextView gridItemPrice = rootView.findViewById(id);
      if (gridItemPrice == null) {
        break missingId;
      }

      id = R.id.gridLock;
      ImageView gridLock = rootView.findViewById(id);
      if (gridLock == null) {
        break missingId;
      }

      id = R.id.ivLucky;
      ImageView ivLucky = rootView.findViewById(id);
      if (ivLucky == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = rootView.findViewById(id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvGiftNum;
      TextView tvGiftNum = rootView.findViewById(id);
      if (tvGiftNum == null) {
        break missingId;
      }

      // This is a different id from the tvGiftNum lookup above, so a layout holding only one of
      // the two still fails here.
      id = R.id.tv_gift_num;
      TextView tvGiftNum1 = rootView.findViewById(id);
      if (tvGiftNum1 == null) {
        break missingId;
      }

      return new ModuleRoomItemGiftBinding((RelativeLayout) rootView, gridItemImg, gridItemPrice,
          gridLock, ivLucky, ivSelect, tvGiftName, tvGiftNum, tvGiftNum1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
