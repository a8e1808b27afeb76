/*
 * Turns the item_download_process layout into typed references to a cancel text button, a circular
 * progress view and a percentage text, all under a RelativeLayout root. inflate creates the views
 * and bind resolves them. If any child is missing, bind throws rather than returning a partly
 * filled object.
 */
package com.lorrabex.offlinenurseryrhymes42.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorrabex.offlinenurseryrhymes42.R;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.view.CircularProgressView;

public final class ItemDownloadProcessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final CircularProgressView circleView;

  @NonNull
  public final AppCompatTextView tvPercentage;

  private ItemDownloadProcessBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull CircularProgressView circleView,
      @NonNull AppCompatTextView tvPercentage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.circleView = circleView;
    this.tvPercentage = tvPercentage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and the parent is used only for layout
    // params. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_download_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadProcessBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when one fails the error path reports the id that
    // failed, checked in the order btn_cancel, circle_view, tv_percentage.
    missingId: {
      id = R.id.btn_cancel;
      // A view with this id but a different class throws ClassCastException here instead of taking
      // the missing-view path.
      AppCompatTextView btnCancel = (AppCompatTextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.circle_view;
      CircularProgressView circleView = (CircularProgressView) rootView.findViewById(id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      AppCompatTextView tvPercentage = (AppCompatTextView) rootView.findViewById(id);
      if (tvPercentage == null) {
        break missingId;
      }

      // The root cast assumes the layout's outer view is a RelativeLayout.
      return new ItemDownloadProcessBinding((RelativeLayout) rootView, btnCancel, circleView,
          tvPercentage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
