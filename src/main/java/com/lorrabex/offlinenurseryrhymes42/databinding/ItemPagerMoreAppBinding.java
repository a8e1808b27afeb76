/*
 * Holds the three required child views of the item_pager_more_app layout next to its
 * RelativeLayout root. The inflate overloads feed their inflated root into bind, which finds each
 * view by id and builds the holder, or throws naming the first one it could not find.
 */
package com.lorrabex.offlinenurseryrhymes42.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.balysv.materialripple.MaterialRippleLayout;
import com.lorrabex.offlinenurseryrhymes42.R;

public final class ItemPagerMoreAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnInstallNow;

  @NonNull
  public final AppCompatImageView imgApps;

  @NonNull
  public final MaterialRippleLayout layoutRippleInstall;

  private ItemPagerMoreAppBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnInstallNow, @NonNull AppCompatImageView imgApps,
      @NonNull MaterialRippleLayout layoutRippleInstall) {
    this.rootView = rootView;
    this.btnInstallNow = btnInstallNow;
    this.imgApps = imgApps;
    this.layoutRippleInstall = layoutRippleInstall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagerMoreAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagerMoreAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately so the returned
    // view is the item root, not the parent.
    View root = inflater.inflate(R.layout.item_pager_more_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagerMoreAppBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: install button, image, ripple layout. A missing view exits
    // this block with id still set to that view's id.
    missingId: {
      id = R.id.btn_install_now;
      TextView btnInstallNow = rootView.findViewById(id);
      if (btnInstallNow == null) {
        break missingId;
      }

      id = R.id.img_apps;
      AppCompatImageView imgApps = rootView.findViewById(id);
      if (imgApps == null) {
        break missingId;
      }

      id = R.id.layout_ripple_install;
      MaterialRippleLayout layoutRippleInstall = rootView.findViewById(id);
      if (layoutRippleInstall == null) {
        break missingId;
      }

      return new ItemPagerMoreAppBinding((RelativeLayout) rootView, btnInstallNow, imgApps,
          layoutRippleInstall);
    }
    // Reached only through a break. getResourceName gives a readable name, so the
    // NullPointerException points at the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
