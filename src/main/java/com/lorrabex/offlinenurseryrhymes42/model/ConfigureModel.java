/*
 * Holds five integer UI settings that Gson reads from the keys "ui_tab1" to "ui_tab4" and
 * "ui_detail". The class has only getters, so values come from deserialization, and a key absent
 * from the JSON leaves its field at 0.
 */
package com.lorrabex.offlinenurseryrhymes42.model;

import com.google.gson.annotations.SerializedName;

public class ConfigureModel {

    @SerializedName(value = "ui_tab1")
    private int uiTab1;
    @SerializedName(value = "ui_tab2")
    private int uiTab2;
    @SerializedName(value = "ui_tab3")
    private int uiTab3;
    @SerializedName(value = "ui_tab4")
    private int uiTab4;
    @SerializedName(value = "ui_detail")
    private int uiDetail;


    public int getUiTab1() {
        return uiTab1;
    }

    public int getUiTab2() {
        return uiTab2;
    }

    public int getUiTab3() {
        return uiTab3;
    }

    public int getUiTab4() {
        return uiTab4;
    }

    public int getUiDetail() {
        return uiDetail;
    }
}
