/*
 * Wraps the list screen layout in typed view references, including two nested bindings for
 * included sub-layouts. inflate builds the view tree and delegates to bind, which resolves each
 * required child in order and aborts with the resource name of the first missing ID. After a
 * successful bind, all references go to the private constructor and the fields stay fixed from
 * then on.
 */
package com.lorrabex.offlinenurseryrhymes42.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrabex.offlinenurseryrhymes42.R;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.view.CircularProgressBar;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.view.YPYRecyclerView;

public final class ActivityRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutAds;

  @NonNull
  public final RelativeLayout layoutBg;

  /**
   * This field holds a binding object rather than a view: bind finds the included footer's root by
   * ID and wraps it with ItemFooterBinding.bind, so the footer's own children are reached through
   * this field.
   */
  @NonNull
  public final ItemFooterBinding loadingFooter;

  /**
   * Wrapped the same way as loadingFooter, by calling ItemToolbarBinding.bind on the view found
   * under my_toolbar.
   */
  @NonNull
  public final ItemToolbarBinding myToolbar;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final YPYRecyclerView recyclerView;

  @NonNull
  public final TextView tvNoResult;

  private ActivityRecyclerviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutAds, @NonNull RelativeLayout layoutBg,
      @NonNull ItemFooterBinding loadingFooter, @NonNull ItemToolbarBinding myToolbar,
      @NonNull CircularProgressBar progressBar, @NonNull YPYRecyclerView recyclerView,
      @NonNull TextView tvNoResult) {
    this.rootView = rootView;
    this.layoutAds = layoutAds;
    this.layoutBg = layoutBg;
    this.loadingFooter = loadingFooter;
    this.myToolbar = myToolbar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a parent, if given, only supplies layout parameters;
    // attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecyclerviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. Each nested bind
    // runs only after its include root was found. Anything a nested bind throws propagates
    // unchanged and never reaches the missing-ID report below.
    missingId: {
      id = R.id.layout_ads;
      RelativeLayout layoutAds = rootView.findViewById(id);
      if (layoutAds == null) {
        break missingId;
      }

      // The root itself is reused as the background layout; a root that is not a RelativeLayout
      // fails here with ClassCastException.
      RelativeLayout layoutBg = (RelativeLayout) rootView;

      id = R.id.loading_footer;
      View loadingFooter = rootView.findViewById(id);
      if (loadingFooter == null) {
        break missingId;
      }
      ItemFooterBinding loadingFooterBinding = ItemFooterBinding.bind(loadingFooter);

      id = R.id.my_toolbar;
      View myToolbar = rootView.findViewById(id);
      if (myToolbar == null) {
        break missingId;
      }
      ItemToolbarBinding myToolbarBinding = ItemToolbarBinding.bind(myToolbar);

      id = R.id.progress_bar;
      CircularProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      YPYRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TextView tvNoResult = rootView.findViewById(id);
      if (tvNoResult == null) {
        break missingId;
      }

      return new ActivityRecyclerviewBinding((RelativeLayout) rootView, layoutAds, layoutBg,
          loadingFooterBinding, myToolbarBinding, progressBar, recyclerView, tvNoResult);
    }
    // Reachable only through a break; converts the numeric id into a readable resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
