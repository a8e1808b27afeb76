/*
 * A playlist entry holding only the parent's id, name and image; cloneObject returns a new
 * instance built from those three values.
 */
package com.lorrabex.offlinenurseryrhymes42.model;

public class PlaylistModel extends AbstractModel {

    public PlaylistModel() {
    }

    public PlaylistModel(long id, String name, String img) {
        super(id, name, img);
    }

    @Override
    public PlaylistModel cloneObject() {
        return new PlaylistModel(id, name, img);
    }
}
