/*
 * Turns the fragment_recyclerview layout into typed references. inflate builds the view tree and
 * then calls bind, bind finds each required child by id and passes them to the private
 * constructor, and getRoot returns the outer RelativeLayout. The loading footer is held as a
 * nested ItemFooterBinding rather than a plain view, so its own children are checked while this
 * binding is built. bind is the only path that calls the constructor, and every field is final
 * once set.
 */
package com.lorrabex.offlinenurseryrhymes42.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrabex.offlinenurseryrhymes42.R;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.view.CircularProgressBar;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.view.YPYRecyclerView;

public final class FragmentRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemFooterBinding loadingFooter;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final YPYRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvNoResult;

  private FragmentRecyclerviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemFooterBinding loadingFooter, @NonNull CircularProgressBar progressBar,
      @NonNull YPYRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvNoResult) {
    this.rootView = rootView;
    this.loadingFooter = loadingFooter;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container until someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so the parent only supplies layout params, and attaching happens on
    // the next lines. attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerviewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block with id still holding the id being tried.
    // Lookups run in field order, so the message names the first missing view only.
    missingId: {
      id = R.id.loading_footer;
      View loadingFooter = rootView.findViewById(id);
      if (loadingFooter == null) {
        break missingId;
      }
      ItemFooterBinding binding_loadingFooter = ItemFooterBinding.bind(loadingFooter);

      id = R.id.progress_bar;
      CircularProgressBar progressBar = (CircularProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      YPYRecyclerView recyclerView = (YPYRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TextView tvNoResult = (TextView) rootView.findViewById(id);
      if (tvNoResult == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a RelativeLayout.
      return new FragmentRecyclerviewBinding((RelativeLayout) rootView, binding_loadingFooter,
          progressBar, recyclerView, swipeRefresh, tvNoResult);
    }
    // getResourceName gives the package:type/entry form, for example a name ending in
    // id/tv_no_result when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
