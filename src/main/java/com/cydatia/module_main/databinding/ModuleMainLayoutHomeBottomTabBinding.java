/*
 * Binds the home bottom-tab layout, whose root is a LinearLayout, to sixteen typed child-view
 * fields. The inflate overloads inflate the layout and pass its root to bind. bind looks each ID
 * up in declaration order and calls the private constructor only when all sixteen are found. A
 * missing ID aborts with a NullPointerException that names the resource, and any ID whose view has
 * another class fails with a ClassCastException. The layout file and this class must therefore be
 * kept in step.
 */
package com.cydatia.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydatia.module_main.R;

public final class ModuleMainLayoutHomeBottomTabBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. bind casts the root to LinearLayout, so the layout root must
   * be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by its own ID among the descendants, so it is a separate view from rootView even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final FrameLayout flHomeFragment;

  @NonNull
  public final ImageView ivFind;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMe;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final TextView msgNotice;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlFind;

  @NonNull
  public final RelativeLayout rlHome;

  @NonNull
  public final RelativeLayout rlMe;

  @NonNull
  public final RelativeLayout rlMessage;

  @NonNull
  public final TextView tvFind;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMe;

  @NonNull
  public final TextView tvMessage;

  /**
   * Private. bind is the only caller and passes each view only after confirming it is non-null, so
   * all fields hold real views.
   */
  private ModuleMainLayoutHomeBottomTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomView, @NonNull FrameLayout flHomeFragment,
      @NonNull ImageView ivFind, @NonNull ImageView ivHome, @NonNull ImageView ivMe,
      @NonNull ImageView ivMessage, @NonNull TextView msgNotice, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rlFind, @NonNull RelativeLayout rlHome, @NonNull RelativeLayout rlMe,
      @NonNull RelativeLayout rlMessage, @NonNull TextView tvFind, @NonNull TextView tvHome,
      @NonNull TextView tvMe, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.flHomeFragment = flHomeFragment;
    this.ivFind = ivFind;
    this.ivHome = ivHome;
    this.ivMe = ivMe;
    this.ivMessage = ivMessage;
    this.msgNotice = msgNotice;
    this.rl = rl;
    this.rlFind = rlFind;
    this.rlHome = rlHome;
    this.rlMe = rlMe;
    this.rlMessage = rlMessage;
    this.tvFind = tvFind;
    this.tvHome = tvHome;
    this.tvMe = tvMe;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root receives no container layout params and stays detached.
   */
  @NonNull
  public static ModuleMainLayoutHomeBottomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMainLayoutHomeBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not the parent. bind relies
    // on receiving that root.
    View root = inflater.inflate(R.layout.module_main_layout_home_bottom_tab, parent, false);
    // Callers passing true must also pass a non-null parent, because addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view containing these IDs in itself or its subtree, since findViewById includes
   * the view it is called on.
   */
  @NonNull
  public static ModuleMainLayoutHomeBottomTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the ID of the lookup in progress, so a break leaves it on the first missing view.
    // For example, if ivMe is absent, bottomView, flHomeFragment, ivFind and ivHome are found, id
    // equals R.id.ivMe, and the remaining eleven are never searched.
    missingId: {
      id = R.id.bottomView;
      LinearLayout bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.flHomeFragment;
      // The generic findViewById casts on assignment, so a view with this ID that is not a
      // FrameLayout throws a ClassCastException rather than breaking out.
      FrameLayout flHomeFragment = rootView.findViewById(id);
      if (flHomeFragment == null) {
        break missingId;
      }

      id = R.id.ivFind;
      ImageView ivFind = rootView.findViewById(id);
      if (ivFind == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = rootView.findViewById(id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivMe;
      ImageView ivMe = rootView.findViewById(id);
      if (ivMe == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      ImageView ivMessage = rootView.findViewById(id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.msgNotice;
      // Typed as TextView, so the view under this ID must be a TextView or a subclass of it.
      TextView msgNotice = rootView.findViewById(id);
      if (msgNotice == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rlFind;
      RelativeLayout rlFind = rootView.findViewById(id);
      if (rlFind == null) {
        break missingId;
      }

      id = R.id.rlHome;
      RelativeLayout rlHome = rootView.findViewById(id);
      if (rlHome == null) {
        break missingId;
      }

      id = R.id.rlMe;
      RelativeLayout rlMe = rootView.findViewById(id);
      if (rlMe == null) {
        break missingId;
      }

      id = R.id.rlMessage;
      RelativeLayout rlMessage = rootView.findViewById(id);
      if (rlMessage == null) {
        break missingId;
      }

      id = R.id.tvFind;
      TextView tvFind = rootView.findViewById(id);
      if (tvFind == null) {
        break missingId;
      }

      id = R.id.tvHome;
      TextView tvHome = rootView.findViewById(id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tvMe;
      TextView tvMe = rootView.findViewById(id);
      if (tvMe == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // Only reached after all sixteen lookups succeeded. The cast requires the layout root to be
      // a LinearLayout.
      return new ModuleMainLayoutHomeBottomTabBinding((LinearLayout) rootView, bottomView,
          flHomeFragment, ivFind, ivHome, ivMe, ivMessage, msgNotice, rl, rlFind, rlHome, rlMe,
          rlMessage, tvFind, tvHome, tvMe, tvMessage);
    }
    // Converts the failing numeric ID to its package:type/entry name, so the message identifies
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
