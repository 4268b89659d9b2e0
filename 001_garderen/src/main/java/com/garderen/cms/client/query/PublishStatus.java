package com.garderen.cms.client.query;

import com.garderen.util.MsgObject;

/**
 * Used in constructing publish status queries; holds an int representing the
 * status value.
 */
public class PublishStatus {

    /**
     * FIRST_VALUE and LAST_VALUE bound what setStatus accepts. A new status constant above 2 also
     * needs LAST_VALUE raised, or setStatus rejects it.
     */
    private static final int FIRST_VALUE = 0;
    /** @pdfhidden */
    public static final int UNPUBLISHED = 0;
    /** @pdfhidden */
    public static final int PUBLISHED = 1;
    /** @pdfhidden */
    public static final int STALE = 2;
    private static final int LAST_VALUE = 2;

    /**
     * A new object starts as UNPUBLISHED.
     */
    int mStatus = 0;

    /**
     * Set a published state flag in the PublishStatus object.
     * @param status One of the status constants defined for the class.
     */
    public void setStatus (int status) throws QueryException {
        // An out-of-range value throws and leaves mStatus unchanged. For example, setStatus(3)
        // fails with INVALID_PUBLISH_STATUS, while setStatus(2) gives STALE.
        if (status < FIRST_VALUE || status > LAST_VALUE) {
            MsgObject mo = QueryMsg.getMsgObject(QueryMsg.INVALID_PUBLISH_STATUS);
            throw new QueryException
            (QueryErrorCode.INVALID_PUBLISH_STATUS,mo);
        }

        mStatus = status;

        return;
    }

    /**
     * Get the state flag held by this PublishStatus object.
     * @return the state flag held by this PublishStatus object.
     */
    public int getStatus() {
        return mStatus;
    }

/**
 * Returns true if this PublishStatus object has its mStatus member
 * set to the UNPUBLISHED state.
 */
    public boolean isUnpublished()       { return mStatus == UNPUBLISHED; }

/**
 * Returns true if this PublishStatus object has its mStatus member
 * set to the PUBLISHED state.
 */
    public boolean isPublished()         { return mStatus == PUBLISHED; }

/**
 * Returns true if this PublishStatus object has its mStatus member
 * set to the STALE state.
 */
    public boolean isStale()             { return mStatus == STALE; }

/**
 * Sets this PublishStatus object's mStatus member to the UNPUBLISHED
 * state.
 */
    public void setUnpublished() { mStatus = UNPUBLISHED; }

/**
 * Sets this PublishStatus object's mStatus member to the PUBLISHED
 * state.
 */
    public void setPublished()   { mStatus = PUBLISHED;   }

/**
 * Sets this PublishStatus object's mStatus member to the STALE
 * state.
 */
    public void setStale()       { mStatus = STALE;       }

    /**
     * Returns a String version of the current state.
     *
     * @return Status as a String, mapping to the int value of the object's mStatus
     * field - 0=Unpublished, 1=Published, 2=Stale.
     */
    public String toString  () {
        String s;
        // The case labels equal UNPUBLISHED, PUBLISHED and STALE. Any other value falls to the
        // default, e.g. 7 prints "unknown value: 7".
        switch( mStatus ) {
            case 0:
                s = "Unpublished";
                break;
            case 1:
                s = "Published";
                break;
            case 2:
                s = "Stale";
                break;
            default:
                s = "unknown value: " + Integer.toString( mStatus );
        }
        return s;
    }
}
