package com.garderen.cms.client.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garderen.util.VgnIllegalStateException;

import org.junit.Test;

public class CMSObjectBundleTest {

    @Test
    public void aPropertyIsPresentOnlyWhileItsFlagIsSet() {
        CMSObjectBundle bundle = new CMSObjectBundle();
        assertFalse(bundle.hasName());
        try {
            bundle.getName();
            fail();
        } catch (VgnIllegalStateException expected) {
        }
        bundle.setName(null);
        assertTrue(bundle.hasName());
        assertNull(bundle.getName());
        bundle.set(CMSObjectProp.LOCK_COUNT, Integer.valueOf(3));
        assertEquals(3, bundle.getLockCount());
        assertEquals("lockCount,name", ((CMSObjectBundleFlags) bundle.getFlags()).toNames());
        bundle.remove(CMSObjectProp.NAME);
        assertFalse(bundle.hasName());
    }

    @Test
    public void mergeCopiesThePresentPropertiesIntoASubclassBundle() {
        ProjectItemBundle base = new ProjectItemBundle();
        base.setName("n");
        base.setModCount(7);
        base.setProjectPath("/a");
        FileItemBundle item = new FileItemBundle();
        item.setName("old");
        item.mergeValuesFrom(base);
        assertEquals("n", item.getName());
        assertEquals(7, item.getModCount());
        assertEquals("/a", item.getProjectPath());
        assertFalse(item.hasCreator());
    }

    @Test
    public void flagsTellWhetherAnyIsSet() {
        CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
        assertFalse(flags.hasSetFlags());
        flags.setAcl();
        assertTrue(flags.hasSetFlags());
        assertTrue(flags.hasAcl());
        assertEquals("acl", flags.toNames());
    }
}
