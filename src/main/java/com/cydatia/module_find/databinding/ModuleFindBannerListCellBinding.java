/*
 * Binds the module_find_banner_list_cell layout, whose ConstraintLayout root holds a single
 * HorizontalRecyclerview. Both inflate paths feed into bind, which looks up that one required
 * child by id and throws with its resource name when it is absent, so recyclerView is non-null on
 * every instance.
 */
package com.cydatia.module_find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydatia.module_find.R;
import com.yc.baselibrary.widget.HorizontalRecyclerview;

public final class ModuleFindBannerListCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalRecyclerview recyclerView;

  private ModuleFindBannerListCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalRecyclerview recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleFindBannerListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFindBannerListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the explicit addView, so
    // setting attachToParent to true with a null parent fails there.
    View root = inflater.inflate(R.layout.module_find_banner_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleFindBannerListCellBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.recyclerView;
      HorizontalRecyclerview recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException, even
      // though the child lookup succeeded.
      return new ModuleFindBannerListCellBinding((ConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
