/*
 * Turns the item_header_iap layout, a LinearLayout root holding a features container, into typed
 * references. bind checks that one child directly, without the labeled block the other bindings
 * use, because there is only one id to report.
 */
package com.lorrabex.offlinenurseryrhymes42.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrabex.offlinenurseryrhymes42.R;

public final class ItemHeaderIapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutFeatures;

  private ItemHeaderIapBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutFeatures) {
    this.rootView = rootView;
    this.layoutFeatures = layoutFeatures;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Unlike most bindings here, the root is a LinearLayout, so callers get that type from
    // getRoot.
    return rootView;
  }

  @NonNull
  public static ItemHeaderIapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderIapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. A true attachToParent adds the root to parent, which must then
    // be non-null.
    View root = inflater.inflate(R.layout.item_header_iap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderIapBinding bind(@NonNull View rootView) {
    // A view with this id of another class throws ClassCastException before the null check.
    LinearLayout layoutFeatures = (LinearLayout) rootView.findViewById(R.id.layout_features);
    if (layoutFeatures == null) {
      String missingId = rootView.getResources().getResourceName(R.id.layout_features);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if rootView is not a LinearLayout.
    return new ItemHeaderIapBinding((LinearLayout) rootView, layoutFeatures);
  }
}
