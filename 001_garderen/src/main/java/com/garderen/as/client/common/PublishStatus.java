package com.garderen.as.client.common;

/**
 * The <code>PublishStatus</code> object reflects where this MO is
 * in its lifecycle with regard to its most recent publish.
 *
 */
public enum PublishStatus {
    
    /**
     * Declaration order fixes ordinal() and compareTo, so inserting or reordering constants
     * changes both.
     */
    Unknown,
    Incomplete,
    Updating,
    Unpublished,
    Stale,
    Published;

    public boolean isUnknown() {
        return this.equals(Unknown);
    }
    
    public boolean isIncomplete() {
        return this.equals(Incomplete);
    }
    
    public boolean isUpdating() {
        return this.equals(Updating);
    }
    
    public boolean isUnpublished() {
        return this.equals(Unpublished);
    }
    
    public boolean isStale() {
        return this.equals(Stale);
    }
    
    public boolean isPublished() {
        return this.equals(Published);
    }

    /**
     * this is "other than published or unpublished."
     */
    public boolean isOther() {
        // True for Unknown, Incomplete, Updating and Stale.
        return !isPublished() && !isUnpublished();
    }
    
}
