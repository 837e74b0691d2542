/*
 * Inflates the module_home_item_room layout and holds typed references to its root
 * ConstraintLayout and eighteen child views, a mix of ImageViews, TextViews, LinearLayouts and one
 * nested ConstraintLayout. inflate builds the tree and delegates to bind. bind finds every child
 * by id, in the order the fields are declared, and builds the binding through the private
 * constructor only when none is missing. The fields are final, so a binding always refers to one
 * view tree, and callers change only the views' contents.
 */
package com.cydatia.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydatia.module_home.R;

public final class ModuleHomeItemRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFirst;

  /**
   * firstHotIcon, llFirstHot, llFirstTheme, tvFirstFamilyName and tvFirstPopularity are separate
   * views from tvHot, tvFamilyName and tvPopularity. Each has its own id, and all of them must be
   * present.
   */
  @NonNull
  public final ImageView firstHotIcon;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLive;

  /**
   * Filled from the id iv_type, not ivType, so renaming the id in the layout needs the lookup in
   * bind changed to match.
   */
  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llFirstHot;

  @NonNull
  public final LinearLayout llFirstTheme;

  /**
   * Filled from the id ll_ting. Like iv_type, the id spelling differs from the field name.
   */
  @NonNull
  public final LinearLayout llTing;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvCertified;

  @NonNull
  public final TextView tvFamilyName;

  @NonNull
  public final TextView tvFirstFamilyName;

  @NonNull
  public final TextView tvFirstPopularity;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvName;

  /**
   * Typed LinearLayout despite its prefix. Text cannot be set on it directly, only on views inside
   * it.
   */
  @NonNull
  public final LinearLayout tvPopularity;

  @NonNull
  public final TextView tvTitle;

  private ModuleHomeItemRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFirst, @NonNull ImageView firstHotIcon,
      @NonNull ImageView ivCover, @NonNull ImageView ivLive, @NonNull ImageView ivType,
      @NonNull LinearLayout llFirstHot, @NonNull LinearLayout llFirstTheme,
      @NonNull LinearLayout llTing, @NonNull LinearLayout llTitle, @NonNull TextView tvCertified,
      @NonNull TextView tvFamilyName, @NonNull TextView tvFirstFamilyName,
      @NonNull TextView tvFirstPopularity, @NonNull TextView tvHot, @NonNull TextView tvModel,
      @NonNull TextView tvName, @NonNull LinearLayout tvPopularity, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clFirst = clFirst;
    this.firstHotIcon = firstHotIcon;
    this.ivCover = ivCover;
    this.ivLive = ivLive;
    this.ivType = ivType;
    this.llFirstHot = llFirstHot;
    this.llFirstTheme = llFirstTheme;
    this.llTing = llTing;
    this.llTitle = llTitle;
    this.tvCertified = tvCertified;
    this.tvFamilyName = tvFamilyName;
    this.tvFirstFamilyName = tvFirstFamilyName;
    this.tvFirstPopularity = tvFirstPopularity;
    this.tvHot = tvHot;
    this.tvModel = tvModel;
    this.tvName = tvName;
    this.tvPopularity = tvPopularity;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleHomeItemRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into params until a
    // container adds getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleHomeItemRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false here so the root gets params of parent's type. addView below
    // attaches it only on request, and a null parent with true throws NullPointerException.
    View root = inflater.inflate(R.layout.module_home_item_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleHomeItemRoomBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.clFirst;
      ConstraintLayout clFirst = rootView.findViewById(id);
      if (clFirst == null) {
        break missingId;
      }

      id = R.id.firstHotIcon;
      ImageView firstHotIcon = rootView.findViewById(id);
      if (firstHotIcon == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivLive;
      ImageView ivLive = rootView.findViewById(id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.iv_type;
      // The declared type is checked by a cast, so a view with this id that is not an ImageView
      // throws ClassCastException rather than taking the missing-id path.
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.llFirstHot;
      LinearLayout llFirstHot = rootView.findViewById(id);
      if (llFirstHot == null) {
        break missingId;
      }

      id = R.id.llFirstTheme;
      LinearLayout llFirstTheme = rootView.findViewById(id);
      if (llFirstTheme == null) {
        break missingId;
      }

      id = R.id.ll_ting;
      LinearLayout llTing = rootView.findViewById(id);
      if (llTing == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvCertified;
      TextView tvCertified = rootView.findViewById(id);
      if (tvCertified == null) {
        break missingId;
      }

      id = R.id.tvFamilyName;
      TextView tvFamilyName = rootView.findViewById(id);
      if (tvFamilyName == null) {
        break missingId;
      }

      id = R.id.tvFirstFamilyName;
      TextView tvFirstFamilyName = rootView.findViewById(id);
      if (tvFirstFamilyName == null) {
        break missingId;
      }

      id = R.id.tvFirstPopularity;
      TextView tvFirstPopularity = rootView.findViewById(id);
      if (tvFirstPopularity == null) {
        break missingId;
      }

      id = R.id.tvHot;
      TextView tvHot = rootView.findViewById(id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tvModel;
      TextView tvModel = rootView.findViewById(id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPopularity;
      // The cast to LinearLayout means the layout element with this id must be a LinearLayout or
      // subclass.
      LinearLayout tvPopularity = rootView.findViewById(id);
      if (tvPopularity == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The cast requires the layout's top
      // element to be a ConstraintLayout.
      return new ModuleHomeItemRoomBinding((ConstraintLayout) rootView, clFirst, firstHotIcon,
          ivCover, ivLive, ivType, llFirstHot, llFirstTheme, llTing, llTitle, tvCertified,
          tvFamilyName, tvFirstFamilyName, tvFirstPopularity, tvHot, tvModel, tvName, tvPopularity,
          tvTitle);
    }
    // If tvHot is absent, the fourteenth lookup breaks with id equal to R.id.tvHot. tvModel,
    // tvName, tvPopularity and tvTitle are never searched, and the message names tvHot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
