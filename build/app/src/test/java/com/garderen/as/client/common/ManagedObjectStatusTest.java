package com.garderen.as.client.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ManagedObjectStatusTest {

    @Test
    public void statusStringsParseToTheBuiltInStatuses() {
        assertSame(ManagedObjectStatus.APPROVED, ManagedObjectStatus.getInstance("approved"));
        assertSame(ManagedObjectStatus.APPROVED, ManagedObjectStatus.getInstance("Approved"));
        assertSame(ManagedObjectStatus.UNAPPROVED, ManagedObjectStatus.getInstance("unapproved"));
        assertTrue(ManagedObjectStatus.getInstance("development").isDevelopment());
        assertEquals("approved", ManagedObjectStatus.APPROVED.toString());
        assertNull(ManagedObjectStatus.getInstance(null));
    }

    @Test
    public void otherStatusStringsAreUserDefined() {
        ManagedObjectStatus s = ManagedObjectStatus.getInstance("in review");
        assertTrue(s.isUserDefined());
        assertEquals("in review", s.toString());
        assertEquals(ManagedObjectStatus.getInstance("in review"), s);
        assertEquals(ManagedObjectStatus.USER_DEFINED_VAL, s.getValue());
    }
}
