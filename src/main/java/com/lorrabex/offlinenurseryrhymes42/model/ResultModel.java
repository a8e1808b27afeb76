package com.lorrabex.offlinenurseryrhymes42.model;

import java.util.ArrayList;

/**
 * Outcome of the more-apps request: ok only when the list was fetched and parsed.
 */
public class ResultModel {

    private final boolean isResultOk;
    /**
     * null whenever the result is not ok; it may be empty when ok.
     */
    private final ArrayList<AppModel> listModels;

    public ResultModel(boolean isResultOk, ArrayList<AppModel> listModels) {
        this.isResultOk = isResultOk;
        this.listModels = listModels;
    }

    public boolean isResultOk() {
        return isResultOk;
    }

    public ArrayList<AppModel> getListModels() {
        return listModels;
    }
}
