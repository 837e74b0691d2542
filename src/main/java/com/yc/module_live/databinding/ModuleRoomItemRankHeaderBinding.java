/*
 * Binds the header of a ranking list: a ConstraintLayout holding three RoomUserRankView children,
 * looked up as first, second and third user. inflate and bind are the entry points. bind looks up
 * the three ids in that order and throws on the first that is missing, so a returned binding
 * always holds all three.
 */
package com.yc.module_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.yc.module_base.widget.RoomUserRankView;
import com.yc.module_live.R;

/**
 * 直播间贡献排名列表头部
 */
public final class ModuleRoomItemRankHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three slots have distinct ids, so a caller fills each place separately through these
   * fields.
   */
  @NonNull
  public final RoomUserRankView firstUser;

  @NonNull
  public final RoomUserRankView secondUser;

  @NonNull
  public final RoomUserRankView thirdUser;

  private ModuleRoomItemRankHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoomUserRankView firstUser, @NonNull RoomUserRankView secondUser,
      @NonNull RoomUserRankView thirdUser) {
    this.rootView = rootView;
    this.firstUser = firstUser;
    this.secondUser = secondUser;
    this.thirdUser = thirdUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleRoomItemRankHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleRoomItemRankHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_room_item_rank_header, parent, false);
    // Runs only when attachToParent is true, after inflation, so the root joins the parent as its
    // last child before bind checks it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleRoomItemRankHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // At most one id is ever reported. If firstUser and thirdUser are both missing, the message
    // names only firstUser, because the break fires before the later lookups.
    missingId: {
      id = R.id.firstUser;
      RoomUserRankView firstUser = rootView.findViewById(id);
      if (firstUser == null) {
        break missingId;
      }

      id = R.id.secondUser;
      RoomUserRankView secondUser = rootView.findViewById(id);
      if (secondUser == null) {
        break missingId;
      }

      id = R.id.thirdUser;
      RoomUserRankView thirdUser = rootView.findViewById(id);
      if (thirdUser == null) {
        break missingId;
      }

      return new ModuleRoomItemRankHeaderBinding((ConstraintLayout) rootView, firstUser, secondUser,
          thirdUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
