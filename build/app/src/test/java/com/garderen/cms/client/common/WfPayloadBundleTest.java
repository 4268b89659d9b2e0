package com.garderen.cms.client.common;

import static org.junit.Assert.assertTrue;

import com.garderen.as.client.common.workflow.WfIterator;

import org.junit.Test;

public class WfPayloadBundleTest {

    @Test
    public void iteratorsCanBeSetAndListed() {
        WfPayloadBundle bundle = new WfPayloadBundle();
        bundle.setIterators(new WfIterator[0]);
        assertTrue(bundle.hasIterators());
        assertTrue(((WfPayloadBundleFlags) bundle.getFlags()).toNames().contains(WfPayloadProp.ITERATORS_STR));
    }
}
