package com.garderen.as.client.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppObjectIdTest {

    @Test
    public void generatedIdsAreValidUntypedAndDistinct() {
        AppObjectId a = AppObjectId.generateNew();
        AppObjectId b = AppObjectId.generateNew();
        assertTrue(a.isValid());
        assertEquals(40, a.getId().length());
        assertTrue(a.getId().endsWith("____"));
        assertNotEquals(a, b);
    }

    @Test
    public void idsCompareByTheirString() {
        String s = "6b68acad34fcf410VgnVCM1000009e0a600a____";
        assertEquals(new AppObjectId(s), new AppObjectId(s));
        assertEquals(new AppObjectId(s).hashCode(), new AppObjectId(s).hashCode());
        assertEquals(new AppObjectId(null), new AppObjectId(null));
        assertFalse(new AppObjectId(null).isValid());
        assertFalse(new AppObjectId("short").isValid());
        assertEquals("", new AppObjectId(null).toString());
    }

    @Test
    public void anIdIsAGuidOfTheSameIdOnlyWhenValid() {
        String s = "6b68acad34fcf410VgnVCM1000009e0a600a____";
        com.garderen.util.GUID guid = new com.garderen.util.GUID(new AppObjectId(s));
        assertEquals(s, guid.getId());
        assertFalse(new com.garderen.util.GUID(new AppObjectId("short")).isValid());
    }
}
