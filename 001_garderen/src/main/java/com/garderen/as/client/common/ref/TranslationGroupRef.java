package com.garderen.as.client.common.ref;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.TranslationGroup;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.GUID;

import java.io.Serializable;

/**
 * Reference to a TranslationGroup, the group of managed objects that are translations of each
 * other, by its id.
 */
public class TranslationGroupRef implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    public TranslationGroupRef() {
    }

    public TranslationGroupRef(String id) {
        this.id = id;
    }

    public TranslationGroupRef(ObjectId id) {
        this(id == null ? null : id.getId());
    }

    /**
     * A reference with a newly generated id, for a new group.
     */
    public static TranslationGroupRef generateNew() {
        return new TranslationGroupRef(AppObjectId.generateNew().getId());
    }

    public String getId() {
        return id;
    }

    /**
     * @return the id as an ObjectId, or null when this reference has no id.
     */
    public ObjectId getObjectId() {
        return id == null ? null : new ObjectId(id);
    }

    public boolean isValid() {
        return GUID.isValid(id);
    }

    public TranslationGroup getTranslationGroup() throws ApplicationException, AuthorizationException, ValidationException {
        return TranslationGroup.findById(this);
    }

    /**
     * @return the id, or "" when this reference has no id.
     */
    public String toString() {
        return id == null ? "" : id;
    }

    /**
     * References are equal when their ids are equal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TranslationGroupRef)) {
            return false;
        }
        String otherId = ((TranslationGroupRef) o).id;
        return id == null ? otherId == null : id.equals(otherId);
    }

    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
