/*
 * Connects the module_room_info_dialog layout to seven child views: two text inputs, a
 * RecyclerView, two LinearLayouts and two TextViews. inflate builds the tree and passes its root
 * to bind. bind looks up each id in field order, stops at the first missing one with a
 * NullPointerException naming it, and otherwise casts the root to ConstraintLayout and builds the
 * holder. No other state is kept.
 */
package com.yc.module_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.yc.module_live.R;

public final class ModuleRoomInfoDialogBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts to it; any other root class throws
   * ClassCastException when binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * etNotice and etRoomTitle are EditText fields, so callers can read and change their text
   * directly through this binding.
   */
  @NonNull
  public final EditText etNotice;

  @NonNull
  public final EditText etRoomTitle;

  /**
   * Held as a RecyclerView, so it needs a layout manager and adapter set by the caller before it
   * shows items.
   */
  @NonNull
  public final RecyclerView labelView;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvUpdate;

  private ModuleRoomInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etNotice, @NonNull EditText etRoomTitle, @NonNull RecyclerView labelView,
      @NonNull LinearLayout llNotice, @NonNull LinearLayout llTitle, @NonNull TextView tvInfoTitle,
      @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.etNotice = etNotice;
    this.etRoomTitle = etRoomTitle;
    this.labelView = labelView;
    this.llNotice = llNotice;
    this.llTitle = llTitle;
    this.tvInfoTitle = tvInfoTitle;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleRoomInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleRoomInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the inflated root, so bind searches this
    // layout and not the parent; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.module_room_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleRoomInfoDialogBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.etNotice;
      // Lookups follow field order, so with both etNotice and tvUpdate missing, the message names
      // etNotice, the first one checked.
      EditText etNotice = rootView.findViewById(id);
      if (etNotice == null) {
        break missingId;
      }

      id = R.id.etRoomTitle;
      EditText etRoomTitle = rootView.findViewById(id);
      if (etRoomTitle == null) {
        break missingId;
      }

      id = R.id.labelView;
      RecyclerView labelView = rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.llNotice;
      LinearLayout llNotice = rootView.findViewById(id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      TextView tvInfoTitle = rootView.findViewById(id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all seven lookups, so a wrongly typed root shows up
      // as ClassCastException only when every child exists.
      return new ModuleRoomInfoDialogBinding((ConstraintLayout) rootView, etNotice, etRoomTitle,
          labelView, llNotice, llTitle, tvInfoTitle, tvUpdate);
    }
    // id here is always the last id tried, the one whose lookup returned null, so the resource
    // name points at the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
