/*
 * Connects the module_room_input_chat layout to an EditText, an InputSwitchView and an ImageView.
 * inflate builds the tree and passes its root to bind, which looks up the three ids in order and
 * throws a NullPointerException naming the first one absent. On success, the root is cast to
 * RelativeLayout and stored with the three views.
 */
package com.yc.module_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yc.module_live.R;
import com.yc.module_live.widget.InputSwitchView;

public final class ModuleRoomInputChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editInput;

  /**
   * Typed as the module's InputSwitchView, so the layout must declare that class or a subclass for
   * this id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final InputSwitchView slideSwitch;

  /**
   * Typed ImageView despite its tv prefix; callers must treat it as an image, not a TextView.
   */
  @NonNull
  public final ImageView tvSend;

  private ModuleRoomInputChatBinding(@NonNull RelativeLayout rootView, @NonNull EditText editInput,
      @NonNull InputSwitchView slideSwitch, @NonNull ImageView tvSend) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.slideSwitch = slideSwitch;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleRoomInputChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleRoomInputChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so its return value is the inflated root itself; manual
    // attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.module_room_input_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleRoomInputChatBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.editInput;
      EditText editInput = rootView.findViewById(id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.slideSwitch;
      InputSwitchView slideSwitch = rootView.findViewById(id);
      if (slideSwitch == null) {
        break missingId;
      }

      id = R.id.tvSend;
      ImageView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      // Only reached when editInput, slideSwitch and tvSend were all found; the RelativeLayout
      // cast is the last check.
      return new ModuleRoomInputChatBinding((RelativeLayout) rootView, editInput, slideSwitch,
          tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
