/*
 * Binds a layout whose root is a HorizontalSlideLayout holding a count animation view, two
 * FrameLayout containers, a close image, a RoomPasswordView and a ToolbarHelper. inflate produces
 * the layout and hands it to bind, which looks up the six children by id in order. It throws
 * NullPointerException naming the first child that is absent. The root is stored twice, once as
 * rootView and once as horizontalSlideLayout, so getRoot and that field give the same object.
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

import com.yc.baselibrary.widget.ToolbarHelper;
import com.yc.module_live.R;
import com.yc.module_live.view.pwd.RoomPasswordView;
import com.yc.module_live.widget.CountAnimatorView;
import com.yc.module_live.widget.HorizontalSlideLayout;

/**
 * 直播房间核心内容承载图层
 */
public final class ModuleRoomMainFragmentBinding implements ViewBinding {
  @NonNull
  private final HorizontalSlideLayout rootView;

  @NonNull
  public final CountAnimatorView countView;

  @NonNull
  public final FrameLayout flPreview;

  /**
   * The same object that getRoot returns; it is taken from the root, not found by id.
   */
  @NonNull
  public final HorizontalSlideLayout horizontalSlideLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoomPasswordView roomPasswordView;

  @NonNull
  public final ToolbarHelper toolBar;

  @NonNull
  public final FrameLayout topLayerLayout;

  private ModuleRoomMainFragmentBinding(@NonNull HorizontalSlideLayout rootView,
      @NonNull CountAnimatorView countView, @NonNull FrameLayout flPreview,
      @NonNull HorizontalSlideLayout horizontalSlideLayout, @NonNull ImageView ivClose,
      @NonNull RoomPasswordView roomPasswordView, @NonNull ToolbarHelper toolBar,
      @NonNull FrameLayout topLayerLayout) {
    this.rootView = rootView;
    this.countView = countView;
    this.flPreview = flPreview;
    this.horizontalSlideLayout = horizontalSlideLayout;
    this.ivClose = ivClose;
    this.roomPasswordView = roomPasswordView;
    this.toolBar = toolBar;
    this.topLayerLayout = topLayerLayout;
  }

  @Override
  @NonNull
  public HorizontalSlideLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleRoomMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached layout with no parent layout parameters, so the caller must add getRoot
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleRoomMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_room_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleRoomMainFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order, so if both countView and toolBar are missing the
      // exception reports countView.
      id = R.id.countView;
      CountAnimatorView countView = rootView.findViewById(id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.flPreview;
      FrameLayout flPreview = rootView.findViewById(id);
      if (flPreview == null) {
        break missingId;
      }

      // There is no lookup and no null check here because the root itself serves as this view. id
      // keeps the flPreview value, which is harmless because a later break always reassigns id
      // first.
      HorizontalSlideLayout horizontalSlideLayout = (HorizontalSlideLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.roomPasswordView;
      RoomPasswordView roomPasswordView = rootView.findViewById(id);
      if (roomPasswordView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ToolbarHelper toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.topLayerLayout;
      FrameLayout topLayerLayout = rootView.findViewById(id);
      if (topLayerLayout == null) {
        break missingId;
      }

      // A root that is not a HorizontalSlideLayout has already thrown ClassCastException at the
      // earlier cast, so this cast cannot fail once reached.
      return new ModuleRoomMainFragmentBinding((HorizontalSlideLayout) rootView, countView, flPreview,
          horizontalSlideLayout, ivClose, roomPasswordView, toolBar, topLayerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
