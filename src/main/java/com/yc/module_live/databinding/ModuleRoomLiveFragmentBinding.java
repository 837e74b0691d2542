/*
 * Binds a FrameLayout that hosts a GLSurfaceView camera preview. Unlike the labelled-block
 * pattern, bind checks its one required child directly and throws NullPointerException naming
 * cameraPreview when it is absent. The second field is the root itself, so it needs no lookup.
 */
package com.yc.module_live.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yc.module_live.R;

/**
 * 直播房间播放container
 */
public final class ModuleRoomLiveFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GLSurfaceView cameraPreview;

  /**
   * Holds the same object as rootView, so changes made through either reference affect the same
   * view.
   */
  @NonNull
  public final FrameLayout localPreviewLayout;

  private ModuleRoomLiveFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull GLSurfaceView cameraPreview, @NonNull FrameLayout localPreviewLayout) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.localPreviewLayout = localPreviewLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleRoomLiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleRoomLiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_room_live_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleRoomLiveFragmentBinding bind(@NonNull View rootView) {
    // The lookup searches the whole tree below rootView, so cameraPreview may sit at any depth,
    // not only as a direct child.
    GLSurfaceView cameraPreview = rootView.findViewById(R.id.cameraPreview);
    if (cameraPreview == null) {
      String missingId = rootView.getResources().getResourceName(R.id.cameraPreview);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root view itself is the local preview layout.
    FrameLayout localPreviewLayout = (FrameLayout) rootView;

    // The root is cast to FrameLayout a second time here. A root of another type has already
    // failed at the earlier cast to localPreviewLayout.
    return new ModuleRoomLiveFragmentBinding((FrameLayout) rootView, cameraPreview,
        localPreviewLayout);
  }
}
