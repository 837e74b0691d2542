/*
 * Inflates the module_home_item_search layout and holds typed references to its root
 * ConstraintLayout and six child views, including custom level views and a FlowLayout. inflate
 * creates the tree and passes it to bind. bind resolves every child by id before the private
 * constructor runs, so a missing view stops construction with an exception naming its id.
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
import com.yc.baselibrary.widget.FlowLayout;
import com.yc.module_base.widget.AnchorLevelView;
import com.yc.module_base.widget.UserLevelView;

public final class ModuleHomeItemSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed AnchorLevelView. The layout element with id anchorGender must be that class or a
   * subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final AnchorLevelView anchorGender;

  /**
   * FlowLayout from the base library. bind only checks that it exists, and any children are added
   * by the binding's user.
   */
  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final ImageView ivAvater;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  /**
   * A UserLevelView, a different class from anchorGender's AnchorLevelView, each found under its
   * own id.
   */
  @NonNull
  public final UserLevelView tvRichesLevel;

  private ModuleHomeItemSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnchorLevelView anchorGender, @NonNull FlowLayout flowLayout,
      @NonNull ImageView ivAvater, @NonNull TextView tvId, @NonNull TextView tvName,
      @NonNull UserLevelView tvRichesLevel) {
    this.rootView = rootView;
    this.anchorGender = anchorGender;
    this.flowLayout = flowLayout;
    this.ivAvater = ivAvater;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvRichesLevel = tvRichesLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleHomeItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleHomeItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params type, while attaching happens only through addView
    // below. Asking to attach with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.module_home_item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleHomeItemSearchBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.anchorGender;
      AnchorLevelView anchorGender = rootView.findViewById(id);
      if (anchorGender == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      FlowLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.ivAvater;
      ImageView ivAvater = rootView.findViewById(id);
      if (ivAvater == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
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

      return new ModuleHomeItemSearchBinding((ConstraintLayout) rootView, anchorGender, flowLayout,
          ivAvater, tvId, tvName, tvRichesLevel);
    }
    // When tvId is the first view missing, id was last set to R.id.tvId. tvName and tvRichesLevel
    // are not searched, and the message names tvId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
