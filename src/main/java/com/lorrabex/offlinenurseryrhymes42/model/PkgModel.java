/*
 * Wraps a single package string that Gson reads from the "pkg" key and that is exposed read-only.
 */
package com.lorrabex.offlinenurseryrhymes42.model;

import com.google.gson.annotations.SerializedName;

public class PkgModel {

    @SerializedName(value = "pkg")
    private String pkg;

    public String getPkg() {
        return pkg;
    }
}
