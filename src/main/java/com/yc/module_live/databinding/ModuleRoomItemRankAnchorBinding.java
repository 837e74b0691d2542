/*
 * Binds the seven child views of a ranking row built on a ConstraintLayout: three images, three
 * text views and a LiveUserLevelView. Callers either inflate the row, optionally attaching it to a
 * parent, or bind an already inflated view. Both paths end in bind, which checks each id in turn
 * and throws NullPointerException naming the first that has no view. Only a complete set of views
 * reaches the private constructor, so the public fields need no null checks after construction.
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

import com.yc.module_base.widget.LiveUserLevelView;
import com.yc.module_live.R;

/**
 * 主播收到礼物排行榜 itemView
 */
public final class ModuleRoomItemRankAnchorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRankPos;

  @NonNull
  public final LiveUserLevelView tvUserLevel;

  private ModuleRoomItemRankAnchorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivFrame, @NonNull ImageView ivIcon,
      @NonNull TextView tvIncome, @NonNull TextView tvName, @NonNull TextView tvRankPos,
      @NonNull LiveUserLevelView tvUserLevel) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivFrame = ivFrame;
    this.ivIcon = ivIcon;
    this.tvIncome = tvIncome;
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
  public static ModuleRoomItemRankAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the row is returned detached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleRoomItemRankAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_room_item_rank_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleRoomItemRankAnchorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if ivFrame is absent, id holds the ivFrame id when the break fires. The lookups for
    // ivIcon onward never run, and the message names ivFrame.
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

      id = R.id.tvIncome;
      TextView tvIncome = rootView.findViewById(id);
      if (tvIncome == null) {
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

      // The cast is the last step. A root that is not a ConstraintLayout passes every lookup and
      // then fails here with ClassCastException.
      return new ModuleRoomItemRankAnchorBinding((ConstraintLayout) rootView, ivAvatar, ivFrame,
          ivIcon, tvIncome, tvName, tvRankPos, tvUserLevel);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message points at
    // the exact layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
