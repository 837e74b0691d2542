/*
 * Binds the module_find_banner_new layout: a LinearLayout root with an icon, a title, a "more"
 * row, and three cover image and name text pairs numbered 1 to 3. Both inflate methods funnel into
 * bind, which resolves the ten child views in a fixed order and throws on the first absent id,
 * naming it by resource name. Because of that order, when several ids are missing only the
 * earliest in the sequence is reported; for example, missing ivCover_2 and tvTitle reports
 * ivCover_2.
 */
package com.cydatia.module_find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydatia.module_find.R;

public final class ModuleFindBannerNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields ivCover1 to ivCover3 map to ids ivCover_1 to ivCover_3, with the underscore dropped in
   * the field names, as with tvName1 to tvName3.
   */
  @NonNull
  public final ImageView ivCover1;

  @NonNull
  public final ImageView ivCover2;

  @NonNull
  public final ImageView ivCover3;

  @NonNull
  public final ImageView ivIcon;

  /**
   * tvMore is looked up from the whole root rather than from inside llMore, so bind succeeds
   * wherever tvMore sits in the tree.
   */
  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvName3;

  @NonNull
  public final TextView tvTitle;

  private ModuleFindBannerNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover1,
      @NonNull ImageView ivCover2, @NonNull ImageView ivCover3, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llMore, @NonNull TextView tvMore, @NonNull TextView tvName1,
      @NonNull TextView tvName2, @NonNull TextView tvName3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover1 = ivCover1;
    this.ivCover2 = ivCover2;
    this.ivCover3 = ivCover3;
    this.ivIcon = ivIcon;
    this.llMore = llMore;
    this.tvMore = tvMore;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ModuleFindBannerNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFindBannerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens through addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_find_banner_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleFindBannerNewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.ivCover_1;
      ImageView ivCover1 = rootView.findViewById(id);
      if (ivCover1 == null) {
        break missingId;
      }

      id = R.id.ivCover_2;
      ImageView ivCover2 = rootView.findViewById(id);
      if (ivCover2 == null) {
        break missingId;
      }

      id = R.id.ivCover_3;
      ImageView ivCover3 = rootView.findViewById(id);
      if (ivCover3 == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llMore;
      LinearLayout llMore = rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvName_1;
      TextView tvName1 = rootView.findViewById(id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tvName_2;
      TextView tvName2 = rootView.findViewById(id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tvName_3;
      TextView tvName3 = rootView.findViewById(id);
      if (tvName3 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // At this point every lookup above has succeeded; the cast needs the root to be a
      // LinearLayout, otherwise ClassCastException is thrown.
      return new ModuleFindBannerNewBinding((LinearLayout) rootView, ivCover1, ivCover2, ivCover3,
          ivIcon, llMore, tvMore, tvName1, tvName2, tvName3, tvTitle);
    }
    // id still holds the last id tried, the one whose lookup returned null, so getResourceName
    // names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
