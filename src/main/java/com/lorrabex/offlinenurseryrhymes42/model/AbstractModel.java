package com.lorrabex.offlinenurseryrhymes42.model;

/**
 * Base of the listed items. Gson maps the fields by their names (`id`, `name`, `img`); the
 * favourite flag is transient because it is re-marked from the favourites cache after reading.
 * Two models are equal when they have the same class and id, so a cached clone matches the
 * object shown in a list.
 */
public class AbstractModel {

    /**
     * The id is the identity used by equals and hashCode.
     */
    public long id;
    protected String name;
    protected String img;
    /**
     * Gson skips transient fields both when reading and when writing.
     */
    protected transient boolean isFavorite;

    /**
     * Gson uses this no-argument constructor when it creates a model.
     */
    public AbstractModel() {
    }

    public AbstractModel(long id, String name, String img) {
        this.id = id;
        this.name = name;
        this.img = img;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    /**
     * Subclasses that can be copied override this; the base cannot copy a subclass's own fields,
     * so it gives null ("no clone"), which the callers skip.
     */
    public AbstractModel cloneObject() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Classes must match exactly, so a subclass object never equals a base object with the
        // same id.
        return o != null && o.getClass() == getClass() && ((AbstractModel) o).id == id;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: models with the same id hash alike.
        return Long.hashCode(id);
    }
}
