/*
 * Inflates the module_home_item_rank_user layout and holds typed references to its root
 * ConstraintLayout and seven child views. Both inflate overloads end in bind. bind looks up every
 * child by id and only then calls the private constructor, so a binding exists only when all seven
 * views were found. The fields are final and set once, so one binding always describes the same
 * inflated view tree.
 */
package com.cydatia.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydatia.module_home.R;
import com.yc.module_base.widget.LiveUserLevelView;

public final class ModuleHomeItemRankUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRankPos;

  @NonNull
  public final LiveUserLevelView tvUserLevel;

  private ModuleHomeItemRankUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivFrame, @NonNull ImageView ivIcon,
      @NonNull TextView tvDistance, @NonNull TextView tvName, @NonNull TextView tvRankPos,
      @NonNull LiveUserLevelView tvUserLevel) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivFrame = ivFrame;
    this.ivIcon = ivIcon;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
    this.tvRankPos = tvRankPos;
    this.tvUserLevel = tvUserLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleHomeItemRankUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout width and height attributes are not turned into
    // layout params, so the container that later adds the view decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleHomeItemRankUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its LayoutParams type is used for the root, while attaching is done
    // by hand below. attachToParent true with a null parent fails with NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.module_home_item_rank_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleHomeItemRankUserBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivFrame;
      ImageView ivFrame = rootView.findViewById(id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRankPos;
      TextView tvRankPos = rootView.findViewById(id);
      if (tvRankPos == null) {
        break missingId;
      }

      id = R.id.tvUserLevel;
      LiveUserLevelView tvUserLevel = rootView.findViewById(id);
      if (tvUserLevel == null) {
        break missingId;
      }

      return new ModuleHomeItemRankUserBinding((ConstraintLayout) rootView, ivAvatar, ivFrame,
          ivIcon, tvDistance, tvName, tvRankPos, tvUserLevel);
    }
    // id still holds the last id tried. For example, when ivFrame is absent the block breaks right
    // after id = R.id.ivFrame, the later lookups never run, and the message names the ivFrame
    // entry in package:id/ivFrame form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
