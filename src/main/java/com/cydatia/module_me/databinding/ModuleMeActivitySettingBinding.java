/*
 * Gives typed access to the settings layout's root ConstraintLayout and seventeen child views:
 * switch images, their labels, item rows, a toolbar and an exit label. inflate creates the view
 * tree and hands it to bind. bind resolves each id in declaration order and builds the instance
 * only after all of them were found. If any id is absent, bind throws a NullPointerException
 * naming the first missing one. Beyond these final references the class holds no state.
 */
package com.cydatia.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydatia.module_me.R;
import com.yc.baselibrary.widget.ToolbarHelper;
import com.yc.baselibrary.widget.UserPageItemWidget;

public final class ModuleMeActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed ImageView rather than a checkable widget, so the binding carries no on/off state for
   * these five switches; bind only requires that each id resolves to an ImageView.
   */
  @NonNull
  public final ImageView barrageSwitch;

  @NonNull
  public final ImageView policeSwitch;

  @NonNull
  public final ImageView shockSwitch;

  @NonNull
  public final ImageView soundSwitch;

  @NonNull
  public final ImageView specialSwitch;

  /**
   * Five fields share the UserPageItemWidget type, and bind assigns each lookup to it, so the
   * layout must use that widget for all five ids or the assignment fails with a
   * ClassCastException.
   */
  @NonNull
  public final UserPageItemWidget teenagersOpen;

  @NonNull
  public final ToolbarHelper toolbar;

  @NonNull
  public final TextView tvBarrage;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvPolice;

  @NonNull
  public final TextView tvShockEffects;

  @NonNull
  public final TextView tvSound;

  @NonNull
  public final TextView tvSpecialEffects;

  @NonNull
  public final UserPageItemWidget updateApp;

  @NonNull
  public final UserPageItemWidget userAboutUs;

  @NonNull
  public final UserPageItemWidget userAccount;

  @NonNull
  public final UserPageItemWidget userClearCache;

  /**
   * Only bind calls this, after confirming every view below is non-null.
   */
  private ModuleMeActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView barrageSwitch, @NonNull ImageView policeSwitch,
      @NonNull ImageView shockSwitch, @NonNull ImageView soundSwitch,
      @NonNull ImageView specialSwitch, @NonNull UserPageItemWidget teenagersOpen,
      @NonNull ToolbarHelper toolbar, @NonNull TextView tvBarrage, @NonNull TextView tvExit,
      @NonNull TextView tvPolice, @NonNull TextView tvShockEffects, @NonNull TextView tvSound,
      @NonNull TextView tvSpecialEffects, @NonNull UserPageItemWidget updateApp,
      @NonNull UserPageItemWidget userAboutUs, @NonNull UserPageItemWidget userAccount,
      @NonNull UserPageItemWidget userClearCache) {
    this.rootView = rootView;
    this.barrageSwitch = barrageSwitch;
    this.policeSwitch = policeSwitch;
    this.shockSwitch = shockSwitch;
    this.soundSwitch = soundSwitch;
    this.specialSwitch = specialSwitch;
    this.teenagersOpen = teenagersOpen;
    this.toolbar = toolbar;
    this.tvBarrage = tvBarrage;
    this.tvExit = tvExit;
    this.tvPolice = tvPolice;
    this.tvShockEffects = tvShockEffects;
    this.tvSound = tvSound;
    this.tvSpecialEffects = tvSpecialEffects;
    this.updateApp = updateApp;
    this.userAboutUs = userAboutUs;
    this.userAccount = userAccount;
    this.userClearCache = userClearCache;
  }

  /**
   * Returns the root typed as ConstraintLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no LayoutParams are generated for the root and nothing is attached; the caller
   * places the returned root itself.
   */
  @NonNull
  public static ModuleMeActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater only uses parent to build LayoutParams;
    // attaching, when asked, is done on the next line.
    View root = inflater.inflate(R.layout.module_me_activity_setting, parent, false);
    // When true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivitySettingBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so the failing id survives the break and reaches the error
    // message.
    int id;
    // Any break jumps straight past the return to the throw; only a pass where all seventeen
    // lookups succeed constructs the binding.
    missingId: {
      id = R.id.barrageSwitch;
      ImageView barrageSwitch = rootView.findViewById(id);
      if (barrageSwitch == null) {
        break missingId;
      }

      id = R.id.policeSwitch;
      ImageView policeSwitch = rootView.findViewById(id);
      if (policeSwitch == null) {
        break missingId;
      }

      id = R.id.shockSwitch;
      ImageView shockSwitch = rootView.findViewById(id);
      if (shockSwitch == null) {
        break missingId;
      }

      id = R.id.soundSwitch;
      ImageView soundSwitch = rootView.findViewById(id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = R.id.specialSwitch;
      ImageView specialSwitch = rootView.findViewById(id);
      if (specialSwitch == null) {
        break missingId;
      }

      id = R.id.teenagersOpen;
      UserPageItemWidget teenagersOpen = rootView.findViewById(id);
      if (teenagersOpen == null) {
        break missingId;
      }

      // The same id name appears in the other layouts of this module, but each bind searches only
      // its own rootView subtree, so the bindings do not pick up each other's toolbars.
      id = R.id.toolbar;
      ToolbarHelper toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBarrage;
      TextView tvBarrage = rootView.findViewById(id);
      if (tvBarrage == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvPolice;
      TextView tvPolice = rootView.findViewById(id);
      if (tvPolice == null) {
        break missingId;
      }

      id = R.id.tvShockEffects;
      TextView tvShockEffects = rootView.findViewById(id);
      if (tvShockEffects == null) {
        break missingId;
      }

      id = R.id.tvSound;
      TextView tvSound = rootView.findViewById(id);
      if (tvSound == null) {
        break missingId;
      }

      id = R.id.tvSpecialEffects;
      TextView tvSpecialEffects = rootView.findViewById(id);
      if (tvSpecialEffects == null) {
        break missingId;
      }

      id = R.id.updateApp;
      UserPageItemWidget updateApp = rootView.findViewById(id);
      if (updateApp == null) {
        break missingId;
      }

      id = R.id.userAboutUs;
      UserPageItemWidget userAboutUs = rootView.findViewById(id);
      if (userAboutUs == null) {
        break missingId;
      }

      id = R.id.userAccount;
      UserPageItemWidget userAccount = rootView.findViewById(id);
      if (userAccount == null) {
        break missingId;
      }

      id = R.id.userClearCache;
      UserPageItemWidget userClearCache = rootView.findViewById(id);
      if (userClearCache == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new ModuleMeActivitySettingBinding((ConstraintLayout) rootView, barrageSwitch,
          policeSwitch, shockSwitch, soundSwitch, specialSwitch, teenagersOpen, toolbar, tvBarrage,
          tvExit, tvPolice, tvShockEffects, tvSound, tvSpecialEffects, updateApp, userAboutUs,
          userAccount, userClearCache);
    }
    // Converts the failing integer id into its readable resource name, e.g. one ending in
    // id/tvExit if that view is missing, so the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
