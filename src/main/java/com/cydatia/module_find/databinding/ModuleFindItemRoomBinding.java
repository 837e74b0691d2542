/*
 * Inflates or binds the module_find_item_room layout, whose root is a ConstraintLayout, and
 * exposes eighteen of its child views as typed final fields. Both inflate overloads pass the
 * inflated root to bind. bind looks up the eighteen IDs one at a time in a fixed order and
 * constructs the binding only when all are found. Otherwise it throws, naming the first absent ID.
 * Each field's declared type must match the view class the layout uses for that ID, because the
 * typed findViewById result is assigned without any check.
 */
package com.cydatia.module_find.databinding;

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

import com.cydatia.module_find.R;

public final class ModuleFindItemRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFirst;

  @NonNull
  public final ImageView firstHotIcon;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llFirstHot;

  @NonNull
  public final LinearLayout llFirstTheme;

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
   * Declared as a LinearLayout, to match the lookup in bind; changing the view's class in the
   * layout means changing both places.
   */
  @NonNull
  public final LinearLayout tvPopularity;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order must match the argument order in bind's return statement; adjacent parameters
   * share types, so a swap would still compile.
   */
  private ModuleFindItemRoomBinding(@NonNull ConstraintLayout rootView,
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
  public static ModuleFindItemRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not resolved against any parent, and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFindItemRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching happens in the next step, and passing true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.module_find_item_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleFindItemRoomBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the exception can name the missing view.
    int id;
    // If several views are missing, only the first one in this order is named, because the block
    // is left at the first null.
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

      // The field name ivType differs from the resource ID iv_type; renaming the ID in the layout
      // needs this line changed too.
      id = R.id.iv_type;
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

      // The field llTing is looked up by the snake_case ID ll_ting; the other IDs here match their
      // field names.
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
      // Assigned to a LinearLayout, so this ID must name a LinearLayout (or subclass) in the
      // layout, not a TextView.
      LinearLayout tvPopularity = rootView.findViewById(id);
      if (tvPopularity == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the cast further requires the
      // root to be a ConstraintLayout, or it throws ClassCastException.
      return new ModuleFindItemRoomBinding((ConstraintLayout) rootView, clFirst, firstHotIcon,
          ivCover, ivLive, ivType, llFirstHot, llFirstTheme, llTing, llTitle, tvCertified,
          tvFamilyName, tvFirstFamilyName, tvFirstPopularity, tvHot, tvModel, tvName, tvPopularity,
          tvTitle);
    }
    // For example, when clFirst and tvTitle are both absent, id is still R.id.clFirst, so only
    // clFirst appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
