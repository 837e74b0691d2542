/*
 * Binds a layout with a RelativeLayout root containing a ConstraintLayout, a background image, a
 * MarqueTextView and a LiveUserLevelView. Both inflate overloads funnel into bind. bind finds the
 * four children by id in a fixed order and throws NullPointerException with the resource name of
 * the first absent one. The constructor is private, so bind is the only way to obtain an instance,
 * and every field it sets refers to a view found in the tree.
 */
package com.yc.module_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.yc.baselibrary.widget.MarqueTextView;
import com.yc.module_base.widget.LiveUserLevelView;
import com.yc.module_live.R;

/**
 * 贵族进入直播间动画item
 */
public final class ModuleRoomNobleEnterViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child container inside the root, distinct from rootView. The other three views may lie
   * inside it or elsewhere under the root, since bind searches the whole tree.
   */
  @NonNull
  public final ConstraintLayout enterView;

  @NonNull
  public final ImageView ivEnterBg;

  @NonNull
  public final MarqueTextView tvUserName;

  @NonNull
  public final LiveUserLevelView userLevelView;

  private ModuleRoomNobleEnterViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout enterView, @NonNull ImageView ivEnterBg,
      @NonNull MarqueTextView tvUserName, @NonNull LiveUserLevelView userLevelView) {
    this.rootView = rootView;
    this.enterView = enterView;
    this.ivEnterBg = ivEnterBg;
    this.tvUserName = tvUserName;
    this.userLevelView = userLevelView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleRoomNobleEnterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleRoomNobleEnterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied separately after inflation, so the root is added with
    // parent.addView only when the caller asks for it.
    View root = inflater.inflate(R.layout.module_room_noble_enter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleRoomNobleEnterViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.enterView;
      ConstraintLayout enterView = rootView.findViewById(id);
      if (enterView == null) {
        break missingId;
      }

      id = R.id.ivEnterBg;
      ImageView ivEnterBg = rootView.findViewById(id);
      if (ivEnterBg == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      MarqueTextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.userLevelView;
      LiveUserLevelView userLevelView = rootView.findViewById(id);
      if (userLevelView == null) {
        break missingId;
      }

      return new ModuleRoomNobleEnterViewBinding((RelativeLayout) rootView, enterView, ivEnterBg,
          tvUserName, userLevelView);
    }
    // Reached only through a break, so id always holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
