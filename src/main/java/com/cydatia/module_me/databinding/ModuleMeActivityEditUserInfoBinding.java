/*
 * Wraps the edit-user-info layout in a holder with typed references to its root ConstraintLayout
 * and twenty-five child views, so each is looked up once instead of on every use. Both inflate
 * overloads inflate the layout and pass the new view to bind. bind looks up each required id in a
 * fixed order and calls the private constructor only when all of them resolve. At the first
 * missing view it stops and throws a NullPointerException naming that id. The instance keeps
 * nothing but these final references, which all point into the tree that was bound.
 */
package com.cydatia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydatia.module_me.R;
import com.yc.baselibrary.widget.FlowLayout;
import com.yc.baselibrary.widget.ToolbarHelper;
import com.yc.module_base.widget.CommonInputMediaView;

public final class ModuleMeActivityEditUserInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAvatar;

  @NonNull
  public final ConstraintLayout clBirthday;

  @NonNull
  public final ConstraintLayout clGender;

  /**
   * Unlike the other cl rows this one is typed RelativeLayout, and bind assigns its lookup to that
   * type, so changing this element's tag in the layout means changing the type here as well.
   */
  @NonNull
  public final RelativeLayout clMark;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final EditText etAutograph;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final ImageView ivArrow3;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final CommonInputMediaView mediaView;

  @NonNull
  public final TextView mediaViewTitle;

  @NonNull
  public final FlowLayout tagLayout;

  @NonNull
  public final ToolbarHelper toolbar;

  @NonNull
  public final TextView tvAutographTitle;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBirthdayTitle;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGenderTitle;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTitle;

  /**
   * Private so instances come only from bind, which has already checked every argument for null
   * before this runs.
   */
  private ModuleMeActivityEditUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAvatar, @NonNull ConstraintLayout clBirthday,
      @NonNull ConstraintLayout clGender, @NonNull RelativeLayout clMark,
      @NonNull ConstraintLayout clName, @NonNull EditText etAutograph, @NonNull ImageView ivArrow,
      @NonNull ImageView ivArrow2, @NonNull ImageView ivArrow3, @NonNull ImageView ivAvatar,
      @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull CommonInputMediaView mediaView, @NonNull TextView mediaViewTitle,
      @NonNull FlowLayout tagLayout, @NonNull ToolbarHelper toolbar,
      @NonNull TextView tvAutographTitle, @NonNull TextView tvBirthday,
      @NonNull TextView tvBirthdayTitle, @NonNull TextView tvGender,
      @NonNull TextView tvGenderTitle, @NonNull TextView tvMark, @NonNull TextView tvName,
      @NonNull TextView tvNameTitle) {
    this.rootView = rootView;
    this.clAvatar = clAvatar;
    this.clBirthday = clBirthday;
    this.clGender = clGender;
    this.clMark = clMark;
    this.clName = clName;
    this.etAutograph = etAutograph;
    this.ivArrow = ivArrow;
    this.ivArrow2 = ivArrow2;
    this.ivArrow3 = ivArrow3;
    this.ivAvatar = ivAvatar;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.mediaView = mediaView;
    this.mediaViewTitle = mediaViewTitle;
    this.tagLayout = tagLayout;
    this.toolbar = toolbar;
    this.tvAutographTitle = tvAutographTitle;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayTitle = tvBirthdayTitle;
    this.tvGender = tvGender;
    this.tvGenderTitle = tvGenderTitle;
    this.tvMark = tvMark;
    this.tvName = tvName;
    this.tvNameTitle = tvNameTitle;
  }

  /**
   * Fulfils the ViewBinding contract by returning the inflated or bound root, typed as
   * ConstraintLayout rather than plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to build
   * LayoutParams from and the view is not attached; the caller has to add it or set it as content.
   */
  @NonNull
  public static ModuleMeActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build LayoutParams matching
    // the parent's type without adding the view, so bind runs on a detached tree.
    View root = inflater.inflate(R.layout.module_me_activity_edit_user_info, parent, false);
    // With attachToParent true, parent must be non-null, because the view is added here by hand
    // rather than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityEditUserInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup just failed, which the error message below reports.
    int id;
    // Each break leaves the block at the first missing view, skipping all later lookups and the
    // constructor; only a full pass reaches the return.
    missingId: {
      // findViewById searches rootView and its descendants. The lookup order decides which id is
      // reported when several are missing: if both clAvatar and tvName are absent, only clAvatar
      // is named.
      id = R.id.clAvatar;
      ConstraintLayout clAvatar = rootView.findViewById(id);
      if (clAvatar == null) {
        break missingId;
      }

      id = R.id.clBirthday;
      ConstraintLayout clBirthday = rootView.findViewById(id);
      if (clBirthday == null) {
        break missingId;
      }

      id = R.id.clGender;
      ConstraintLayout clGender = rootView.findViewById(id);
      if (clGender == null) {
        break missingId;
      }

      id = R.id.clMark;
      RelativeLayout clMark = rootView.findViewById(id);
      if (clMark == null) {
        break missingId;
      }

      id = R.id.clName;
      ConstraintLayout clName = rootView.findViewById(id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.etAutograph;
      EditText etAutograph = rootView.findViewById(id);
      if (etAutograph == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivArrow2;
      ImageView ivArrow2 = rootView.findViewById(id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.ivArrow3;
      ImageView ivArrow3 = rootView.findViewById(id);
      if (ivArrow3 == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.mediaView;
      CommonInputMediaView mediaView = rootView.findViewById(id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.mediaViewTitle;
      TextView mediaViewTitle = rootView.findViewById(id);
      if (mediaViewTitle == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      FlowLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarHelper toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAutographTitle;
      TextView tvAutographTitle = rootView.findViewById(id);
      if (tvAutographTitle == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvBirthdayTitle;
      TextView tvBirthdayTitle = rootView.findViewById(id);
      if (tvBirthdayTitle == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvGenderTitle;
      TextView tvGenderTitle = rootView.findViewById(id);
      if (tvGenderTitle == null) {
        break missingId;
      }

      id = R.id.tvMark;
      TextView tvMark = rootView.findViewById(id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      TextView tvNameTitle = rootView.findViewById(id);
      if (tvNameTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here, even after every child was found.
      return new ModuleMeActivityEditUserInfoBinding((ConstraintLayout) rootView, clAvatar,
          clBirthday, clGender, clMark, clName, etAutograph, ivArrow, ivArrow2, ivArrow3, ivAvatar,
          line2, line3, line4, mediaView, mediaViewTitle, tagLayout, toolbar, tvAutographTitle,
          tvBirthday, tvBirthdayTitle, tvGender, tvGenderTitle, tvMark, tvName, tvNameTitle);
    }
    // getResourceName turns the integer id into its full package:type/entry name. For example, a
    // missing tvMark yields a name ending in id/tvMark, so the message points at the layout entry
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A required child was null, so no binding is returned at all; callers never receive a partly
    // filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
