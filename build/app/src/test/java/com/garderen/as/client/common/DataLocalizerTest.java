package com.garderen.as.client.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DataLocalizerTest {

    @Test
    public void changesAreRecordedWithTheDefaultContext() {
        DataLocalizer data = new DataLocalizer();
        data.setDefaultChangeContext(ChangeContext.USER);
        data.trackChange(ManagedObjectTrackedProp.NAME);
        assertTrue(data.hasChanges(ManagedObjectTrackedProp.NAME));
        assertFalse(data.hasChanges(ManagedObjectTrackedProp.LOCALE));
        assertEquals(ChangeContext.USER, data.getChanges(ManagedObjectTrackedProp.NAME).get(0).getChangeContext());
    }

    @Test
    public void nothingIsRecordedWhileTrackingIsOff() {
        DataLocalizer data = new DataLocalizer();
        data.setChangeTracking(false);
        data.trackChange(ManagedObjectTrackedProp.NAME);
        assertFalse(data.hasChanges());
    }

    @Test
    public void childChangesCountUntilCleared() {
        DataLocalizer parent = new DataLocalizer();
        DataLocalizer child = new DataLocalizer();
        parent.addChildChangeTracker(child);
        child.trackChange(ManagedObjectTrackedProp.NAME);
        assertTrue(parent.hasChanges());
        parent.clearChanges();
        assertFalse(child.hasChanges());
        child.trackChange(ManagedObjectTrackedProp.NAME);
        parent.removeChildChangeTracker(child);
        assertFalse(parent.hasChanges());
    }
}
