package com.lorrabex.offlinenurseryrhymes42.ypylibs.listener;

/**
 * Events of the search view in the action bar (see YPYFragmentActivity.initSetupForSearchView).
 */
public interface IYPYSearchViewInterface {
    void onProcessSearchData(String search);

    void onClickSearchView();

    void onCloseSearchView();

    void onStartSuggestion(String suggestion);
}
