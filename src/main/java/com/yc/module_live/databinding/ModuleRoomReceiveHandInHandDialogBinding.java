/*
 * Binds the module_room_receive_hand_in_hand_dialog layout, exposing as final fields its root
 * ConstraintLayout, a card ConstraintLayout, a header ImageView and three TextViews. Callers
 * either inflate the layout through one of the two inflate overloads or pass an existing view to
 * bind. Every path ends in bind, which resolves the five children in a fixed order and builds the
 * holder only when all are found.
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

import com.yc.module_live.R;

public final class ModuleRoomReceiveHandInHandDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private ModuleRoomReceiveHandInHandDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCard, @NonNull ImageView ivHeader, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clCard = clCard;
    this.ivHeader = ivHeader;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleRoomReceiveHandInHandDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleRoomReceiveHandInHandDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_room_receive_hand_in_hand_dialog, parent, false);
    // This runs before bind, so when bind throws, the root has already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleRoomReceiveHandInHandDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run clCard, ivHeader, tvCancel, tvConfirm, tvTitle. If both tvCancel and tvTitle
      // are missing, id still holds tvCancel's id when the block is left, so only tvCancel is
      // named in the exception.
      id = R.id.clCard;
      ConstraintLayout clCard = rootView.findViewById(id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast to ConstraintLayout still throws
      // ClassCastException if the root is of another type.
      return new ModuleRoomReceiveHandInHandDialogBinding((ConstraintLayout) rootView, clCard,
          ivHeader, tvCancel, tvConfirm, tvTitle);
    }
    // Converts the stored int id into its full resource name, so the exception names the missing
    // view in readable form rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
