package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.VCMObjectRef;

import java.io.Serializable;

/**
 * A named reference from one content management object (the referrer) to another (the
 * referent). Two instances are equal when name, referrer and referent are equal.
 */
public abstract class VCMObjectReferenceInstance implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    public static final String FIELD_REFERENCE_NAME = "referenceName";
    public static final String FIELD_REFERRER_ID = "referrerId";
    public static final String FIELD_REFERENT_ID = "referentId";

    protected String referenceName;
    protected VCMObjectRef referrerId;
    protected VCMObjectRef referentId;

    public String getReferenceName() {
        return referenceName;
    }

    public VCMObjectRef getReferrerId() {
        return referrerId;
    }

    public VCMObjectRef getReferentId() {
        return referentId;
    }

    /**
     * A shallow copy: the copy shares the references of this instance.
     */
    public VCMObjectReferenceInstance clone() {
        try {
            return (VCMObjectReferenceInstance) super.clone();
        }
        catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        VCMObjectReferenceInstance that = (VCMObjectReferenceInstance) o;
        return same(referenceName, that.referenceName) && same(referrerId, that.referrerId) && same(referentId, that.referentId);
    }

    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public int hashCode() {
        int h = referenceName == null ? 0 : referenceName.hashCode();
        h = 31 * h + (referrerId == null ? 0 : referrerId.hashCode());
        return 31 * h + (referentId == null ? 0 : referentId.hashCode());
    }

    public String toString() {
        return referenceName + ": " + referrerId + " -> " + referentId;
    }
}
