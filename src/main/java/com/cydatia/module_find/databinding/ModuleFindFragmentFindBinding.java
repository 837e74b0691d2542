/*
 * Binds the module_find_fragment_find layout: a FrameLayout root holding a LinearLayout main, a
 * RecyclerView and a ToolbarHelper. inflate builds the view tree and hands it to bind, which
 * checks main, recyclerView and toolbar in that order and throws on the first one absent. Since
 * the constructor is private and reached only after those checks, an instance always carries three
 * non-null views.
 */
package com.cydatia.module_find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cydatia.module_find.R;
import com.yc.baselibrary.widget.ToolbarHelper;

public final class ModuleFindFragmentFindBinding implements ViewBinding {
  /**
   * Private, so callers use getRoot, which returns it with the FrameLayout type that bind casts it
   * to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarHelper toolbar;

  private ModuleFindFragmentFindBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout main, @NonNull RecyclerView recyclerView,
      @NonNull ToolbarHelper toolbar) {
    this.rootView = rootView;
    this.main = main;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleFindFragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFindFragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent.
    // addView afterwards performs the attach and needs parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.module_find_fragment_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleFindFragmentFindBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.main;
      LinearLayout main = rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarHelper toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ModuleFindFragmentFindBinding((FrameLayout) rootView, main, recyclerView,
          toolbar);
    }
    // Reached only through a break, with id holding the failed lookup; for example, a layout
    // lacking toolbar reports that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
