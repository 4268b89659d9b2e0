package com.garderen.as.client.common;

import com.garderen.util.GUID;
import com.garderen.util.VgnException;
import com.garderen.util.VgnRuntimeException;

import java.io.Serializable;

/**
 * The id of an application object (object types, attribute definitions, channels, sites, ...):
 * a GUID string. An AppObjectId may hold no id, or an id that is not a well-formed GUID; it is
 * then not valid (and as a GUID holds no id).
 */
public class AppObjectId extends GUID implements Serializable, IHasStringId {

    private static final long serialVersionUID = 1L;

    private String id;

    public AppObjectId() {
    }

    public AppObjectId(String id) {
        setId(id);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
        if (GUID.isValid(id)) {
            super.setId(id);
        } else {
            invalidate();
        }
    }

    public boolean isValid() {
        return GUID.isValid(id);
    }

    /**
     * A new id without a type code.
     */
    public static AppObjectId generateNew() {
        try {
            return new AppObjectId(generateString());
        }
        catch (VgnException e) {
            throw new VgnRuntimeException(e.getErrorCode(), e.getMsgObject(), e);
        }
    }

    public static String generateString() throws VgnException {
        return generateString(null);
    }

    /**
     * A new id ending in the type code; without a type code (null) it ends in "____".
     */
    public static String generateString(String typeCode) throws VgnException {
        return GUID.generateString(typeCode);
    }

    /**
     * @return the id, or "" when there is none.
     */
    public String toString() {
        return id == null ? "" : id;
    }

    /**
     * Ids are equal when their strings are equal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppObjectId)) {
            return false;
        }
        String otherId = ((AppObjectId) o).id;
        return id == null ? otherId == null : id.equals(otherId);
    }

    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
