/*
 * Binds the car fragment layout, whose root is a RelativeLayout holding a FrameLayout and a
 * RecyclerView. inflate creates the tree and calls bind, which checks both ids in order before
 * constructing. If either is missing, bind throws a NullPointerException naming it.
 */
package com.cydatia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cydatia.module_me.R;

public final class ModuleMeCarFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  private ModuleMeCarFragmentBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout main,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.main = main;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeCarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeCarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only shapes LayoutParams; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.module_me_car_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeCarFragmentBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the throw can name whichever of the two views was
    // missing.
    int id;
    missingId: {
      id = R.id.main;
      FrameLayout main = rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout here, unlike the ConstraintLayout roots of the activity
      // layouts; another type throws ClassCastException.
      return new ModuleMeCarFragmentBinding((RelativeLayout) rootView, main, recyclerView);
    }
    // Turns the failing id into its resource name, e.g. one ending in id/main, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
