package com.garderen.cms.client.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class PublishedStatus2Test {

    @Test
    public void theNotFresheningUnpublishedStatesAreNotFreshening() {
        assertEquals(PublishedStatus2.NOTFRESHENING, PublishedStatus2.getInstance("U!<").getFresheningModifier());
        assertEquals(PublishedStatus2.NOTFRESHENING, PublishedStatus2.getInstance("U?<").getFresheningModifier());
        assertFalse(PublishedStatus2.UPUBBANGNF.bFreshening());
        assertFalse(PublishedStatus2.UPUBQNF.bFreshening());
    }
}
