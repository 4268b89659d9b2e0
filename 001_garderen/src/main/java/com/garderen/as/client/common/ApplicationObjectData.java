package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;

import java.io.Serializable;

/**
 * Base of the data objects that have an application object id and may sit inside a parent data
 * object (an attribute inside a relation, a relation inside an object type, ...).
 */
public class ApplicationObjectData extends DataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private AppObjectId id;
    private ApplicationObjectData parentData;
    /**
     * Whether the ids of this object are kept when it is stored, instead of new ones being
     * generated.
     */
    private boolean preserveAppId;

    public AppObjectId getId() {
        return id;
    }

    public void setId(AppObjectId id) {
        this.id = id;
    }

    public ApplicationObjectData getParentData() {
        return parentData;
    }

    public void setParentData(ApplicationObjectData parentData) {
        this.parentData = parentData;
    }

    public boolean preserveAppId() {
        return preserveAppId;
    }

    public void preserveAppId(boolean preserveAppId) {
        this.preserveAppId = preserveAppId;
    }

    /**
     * Called after the object has been loaded from the store; subclasses finish their state here.
     */
    public void postLoad() throws ApplicationException {
    }
}
