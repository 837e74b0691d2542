/*
 * Binds five child views of a ConstraintLayout row: an image, a LottieAnimationView, an
 * AnchorLevelView, a text view and a UserLevelView. inflate creates the layout and passes it to
 * bind, which finds each child by id and checks it against null before building the holder. The
 * first id with no view ends the search with an exception naming that id. The views are kept in
 * final fields, so a caller reads the same views for as long as it holds the binding.
 */
package com.yc.module_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.yc.module_base.widget.AnchorLevelView;
import com.yc.module_base.widget.UserLevelView;
import com.yc.module_live.R;

/**
 * Instances come only from bind, since the constructor is private, so every field refers to a view
 * that was present in the layout.
 */
public final class ModuleRoomItemHandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LottieAnimationView liveView;

  @NonNull
  public final AnchorLevelView tvAnchorLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final UserLevelView tvRichesLevel;

  private ModuleRoomItemHandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull LottieAnimationView liveView,
      @NonNull AnchorLevelView tvAnchorLevel, @NonNull TextView tvName,
      @NonNull UserLevelView tvRichesLevel) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.liveView = liveView;
    this.tvAnchorLevel = tvAnchorLevel;
    this.tvName = tvName;
    this.tvRichesLevel = tvRichesLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleRoomItemHandBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the view is inflated without a parent's layout parameters and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleRoomItemHandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_room_item_hand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleRoomItemHandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.liveView;
      // The lookup returns whatever view carries the liveView id. If that view is not a
      // LottieAnimationView, the assignment fails with ClassCastException before the null check is
      // reached.
      LottieAnimationView liveView = rootView.findViewById(id);
      if (liveView == null) {
        break missingId;
      }

      id = R.id.tvAnchorLevel;
      AnchorLevelView tvAnchorLevel = rootView.findViewById(id);
      if (tvAnchorLevel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRichesLevel;
      UserLevelView tvRichesLevel = rootView.findViewById(id);
      if (tvRichesLevel == null) {
        break missingId;
      }

      return new ModuleRoomItemHandBinding((ConstraintLayout) rootView, ivAvatar, liveView,
          tvAnchorLevel, tvName, tvRichesLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
