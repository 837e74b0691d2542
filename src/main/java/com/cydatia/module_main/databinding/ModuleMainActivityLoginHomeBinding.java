/*
 * Holds typed references to the views of the login-home layout, so callers do not have to look
 * each one up. Both inflate overloads end in bind, which finds thirteen child views by ID under a
 * ConstraintLayout root and passes them to the private constructor. An instance therefore exists
 * only when every view was found. A missing view stops the lookup and throws a
 * NullPointerException naming that resource, so the layout and this class must change together.
 */
package com.cydatia.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.cydatia.module_main.R;

public final class ModuleMainActivityLoginHomeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. Its type is set by the cast in bind, so a layout
   * whose root is not a ConstraintLayout fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etCodeInput;

  @NonNull
  public final EditText etPhoneInput;

  @NonNull
  public final RoundedImageView ivLogo;

  @NonNull
  public final ImageView ivNoticeSelect;

  @NonNull
  public final ImageView ivQQ;

  @NonNull
  public final ImageView ivWX;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final RelativeLayout rlNotice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvPhoneLogin;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which passes each argument only after its null
   * check. This is why every public field can be relied on as non-null.
   */
  private ModuleMainActivityLoginHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etCodeInput, @NonNull EditText etPhoneInput,
      @NonNull RoundedImageView ivLogo, @NonNull ImageView ivNoticeSelect, @NonNull ImageView ivQQ,
      @NonNull ImageView ivWX, @NonNull LinearLayout llCode, @NonNull RelativeLayout rlNotice,
      @NonNull TextView tvName, @NonNull TextView tvNotice, @NonNull TextView tvOther,
      @NonNull TextView tvPhoneLogin, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.etCodeInput = etCodeInput;
    this.etPhoneInput = etPhoneInput;
    this.ivLogo = ivLogo;
    this.ivNoticeSelect = ivNoticeSelect;
    this.ivQQ = ivQQ;
    this.ivWX = ivWX;
    this.llCode = llCode;
    this.rlNotice = rlNotice;
    this.tvName = tvName;
    this.tvNotice = tvNotice;
    this.tvOther = tvOther;
    this.tvPhoneLogin = tvPhoneLogin;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ModuleMainActivityLoginHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMainActivityLoginHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. If it were true, inflate would return the parent instead
    // of the layout root, and bind would search the wrong view. The parent only supplies layout
    // params at this point, and attaching happens separately below.
    View root = inflater.inflate(R.layout.module_main_activity_login_home, parent, false);
    // Precondition: passing true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose own ID or descendants' IDs match, because findViewById checks the view
   * itself and then its subtree. It also works on a view that was inflated elsewhere.
   */
  @NonNull
  public static ModuleMainActivityLoginHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the current lookup, so a break leaves it naming the first missing
    // view. For example, if ivQQ is absent, the four lookups before it succeed, id equals
    // R.id.ivQQ, and nothing after it is searched.
    missingId: {
      id = R.id.etCodeInput;
      // findViewById is generic, so a view with this ID but of another class throws a
      // ClassCastException on assignment rather than returning null.
      EditText etCodeInput = rootView.findViewById(id);
      if (etCodeInput == null) {
        break missingId;
      }

      id = R.id.etPhoneInput;
      EditText etPhoneInput = rootView.findViewById(id);
      if (etPhoneInput == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      RoundedImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivNoticeSelect;
      ImageView ivNoticeSelect = rootView.findViewById(id);
      if (ivNoticeSelect == null) {
        break missingId;
      }

      id = R.id.ivQQ;
      ImageView ivQQ = rootView.findViewById(id);
      if (ivQQ == null) {
        break missingId;
      }

      id = R.id.ivWX;
      ImageView ivWX = rootView.findViewById(id);
      if (ivWX == null) {
        break missingId;
      }

      // The field names differ from the resource IDs here: llCode reads ll_code, and tvName below
      // reads tv_name. Renaming either ID in the layout must be mirrored here.
      id = R.id.ll_code;
      LinearLayout llCode = rootView.findViewById(id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.rlNotice;
      RelativeLayout rlNotice = rootView.findViewById(id);
      if (rlNotice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvOther;
      TextView tvOther = rootView.findViewById(id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tvPhoneLogin;
      TextView tvPhoneLogin = rootView.findViewById(id);
      if (tvPhoneLogin == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new ModuleMainActivityLoginHomeBinding((ConstraintLayout) rootView, etCodeInput,
          etPhoneInput, ivLogo, ivNoticeSelect, ivQQ, ivWX, llCode, rlNotice, tvName, tvNotice,
          tvOther, tvPhoneLogin, tvTime);
    }
    // Turns the numeric ID into its resource name, in package:type/entry form, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
