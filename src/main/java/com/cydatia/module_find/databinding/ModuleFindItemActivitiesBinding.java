/*
 * Binds the module_find_item_activities layout: a ConstraintLayout root with an icon, a label
 * view, an enter container with its text, and name and time texts. Callers inflate or bind, and
 * both paths go through bind, which looks up six children in declaration order. It raises a
 * NullPointerException carrying the resource name of the first one missing. No field can be null
 * on a constructed instance, since the private constructor is reached only after every lookup
 * succeeded.
 */
package com.cydatia.module_find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydatia.module_find.R;

public final class ModuleFindItemActivitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivActivitiesIcon;

  /**
   * Held as a plain View, so only View methods are available on it, and bind makes no type demand
   * on the label beyond that.
   */
  @NonNull
  public final View ivLabel;

  /**
   * tvActivitiesEnter is found from the root, not searched inside this container, so bind does not
   * require it to be nested here.
   */
  @NonNull
  public final RelativeLayout rlActivitiesEnter;

  @NonNull
  public final TextView tvActivitiesEnter;

  @NonNull
  public final TextView tvActivitiesName;

  @NonNull
  public final TextView tvActivitiesTime;

  private ModuleFindItemActivitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivActivitiesIcon, @NonNull View ivLabel,
      @NonNull RelativeLayout rlActivitiesEnter, @NonNull TextView tvActivitiesEnter,
      @NonNull TextView tvActivitiesName, @NonNull TextView tvActivitiesTime) {
    this.rootView = rootView;
    this.ivActivitiesIcon = ivActivitiesIcon;
    this.ivLabel = ivLabel;
    this.rlActivitiesEnter = rlActivitiesEnter;
    this.tvActivitiesEnter = tvActivitiesEnter;
    this.tvActivitiesName = tvActivitiesName;
    this.tvActivitiesTime = tvActivitiesTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleFindItemActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFindItemActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; addView attaches afterwards when asked, and a non-null
    // parent is then required.
    View root = inflater.inflate(R.layout.module_find_item_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleFindItemActivitiesBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.ivActivitiesIcon;
      ImageView ivActivitiesIcon = rootView.findViewById(id);
      if (ivActivitiesIcon == null) {
        break missingId;
      }

      id = R.id.ivLabel;
      // Any view type satisfies this lookup, matching the View-typed field.
      View ivLabel = rootView.findViewById(id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.rlActivitiesEnter;
      RelativeLayout rlActivitiesEnter = rootView.findViewById(id);
      if (rlActivitiesEnter == null) {
        break missingId;
      }

      id = R.id.tvActivitiesEnter;
      TextView tvActivitiesEnter = rootView.findViewById(id);
      if (tvActivitiesEnter == null) {
        break missingId;
      }

      id = R.id.tvActivitiesName;
      TextView tvActivitiesName = rootView.findViewById(id);
      if (tvActivitiesName == null) {
        break missingId;
      }

      id = R.id.tvActivitiesTime;
      TextView tvActivitiesTime = rootView.findViewById(id);
      if (tvActivitiesTime == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; otherwise ClassCastException is thrown after
      // all six lookups have passed.
      return new ModuleFindItemActivitiesBinding((ConstraintLayout) rootView, ivActivitiesIcon,
          ivLabel, rlActivitiesEnter, tvActivitiesEnter, tvActivitiesName, tvActivitiesTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
