/*
 * Turns the item_list_app layout into typed references for a list row showing an app icon, an app
 * name and an install text button wrapped in a ripple layout under an inner root. inflate builds
 * the tree and bind resolves five children in field order. A missing child makes bind throw
 * instead of returning a binding with null fields.
 */
package com.lorrabex.offlinenurseryrhymes42.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.balysv.materialripple.MaterialRippleLayout;
import com.lorrabex.offlinenurseryrhymes42.R;

public final class ItemListAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnInstallNow;

  @NonNull
  public final ImageView imgApps;

  @NonNull
  public final MaterialRippleLayout layoutRippleInstall;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView tvAppName;

  private ItemListAppBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnInstallNow,
      @NonNull ImageView imgApps, @NonNull MaterialRippleLayout layoutRippleInstall,
      @NonNull RelativeLayout layoutRoot, @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.btnInstallNow = btnInstallNow;
    this.imgApps = imgApps;
    this.layoutRippleInstall = layoutRippleInstall;
    this.layoutRoot = layoutRoot;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The parent, if given, only supplies layout
    // params, and attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_list_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListAppBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so the exception names the first missing view,
    // checked in the order btn_install_now, img_apps, layout_ripple_install, layout_root,
    // tv_app_name.
    missingId: {
      id = R.id.btn_install_now;
      TextView btnInstallNow = (TextView) rootView.findViewById(id);
      if (btnInstallNow == null) {
        break missingId;
      }

      id = R.id.img_apps;
      ImageView imgApps = (ImageView) rootView.findViewById(id);
      if (imgApps == null) {
        break missingId;
      }

      id = R.id.layout_ripple_install;
      // Another view class under this id throws ClassCastException here rather than the
      // missing-view error.
      MaterialRippleLayout layoutRippleInstall = (MaterialRippleLayout) rootView.findViewById(id);
      if (layoutRippleInstall == null) {
        break missingId;
      }

      id = R.id.layout_root;
      RelativeLayout layoutRoot = (RelativeLayout) rootView.findViewById(id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = (TextView) rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout outer view.
      return new ItemListAppBinding((RelativeLayout) rootView, btnInstallNow, imgApps,
          layoutRippleInstall, layoutRoot, tvAppName);
    }
    // getResourceName turns the failing int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
