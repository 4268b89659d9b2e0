package com.garderen.as.client.common;

/**
 * An object that records the changes made to it, and the changes of the child objects it holds.
 */
public interface IChangeTracker {

    public void trackChange(ITrackedProp property);

    public void trackChange(ITrackedChange change);

    /**
     * @return whether this object or one of its child trackers has recorded a change.
     */
    public boolean hasChanges();

    public void clearChanges();

    public void addChildChangeTracker(IChangeTracker child);

    public void removeChildChangeTracker(IChangeTracker child);
}
