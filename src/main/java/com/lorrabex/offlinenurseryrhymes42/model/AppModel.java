/*
 * Holds one app entry that Gson deserializes. It adds a package identifier and an animated image
 * URL to the id, name and image that the parent model keeps.
 */
package com.lorrabex.offlinenurseryrhymes42.model;

import com.google.gson.annotations.SerializedName;

public class AppModel extends AbstractModel {

    @SerializedName(value = "pkg")
    private String pkg = null;

    @SerializedName(value = "img_anim")
    private String imgAnimUrl = null;

    public AppModel(long id, String name, String img) {
        super(id, name, img);
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public String getImgAnimUrl() {
        return imgAnimUrl;
    }
}
