/*
 * Binds the module_me_nameplate_fragment layout to typed fields for a FrameLayout named main and a
 * RecyclerView, keeping the RelativeLayout root for getRoot. Both inflate overloads end in bind,
 * which checks each child ID in turn and throws, naming the first absent one, before any holder
 * exists.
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

public final class ModuleMeNameplateFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by ID within the tree, unlike the root, which bind casts to RelativeLayout.
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  private ModuleMeNameplateFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout main, @NonNull RecyclerView recyclerView) {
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
  public static ModuleMeNameplateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeNameplateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only shapes the layout params; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.module_me_nameplate_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeNameplateFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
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

      return new ModuleMeNameplateFragmentBinding((RelativeLayout) rootView, main, recyclerView);
    }
    // If recyclerView is the absent view, id still holds R.id.recyclerView and the message ends in
    // id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
