package com.garderen.cms.client.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WfStateTest {

    @Test
    public void aStateIsASubstateOfItselfAndOfTheGroupsAboveIt() {
        assertTrue(WfState.OPEN_NOT_RUNNING_SUSPENDED.isSubstateOf(WfState.OPEN_NOT_RUNNING_SUSPENDED));
        assertTrue(WfState.OPEN_NOT_RUNNING_SUSPENDED.isSubstateOf(WfState.OPEN_NOT_RUNNING));
        assertTrue(WfState.OPEN_NOT_RUNNING_SUSPENDED.isSubstateOf(WfState.OPEN));
        assertTrue(WfState.CLOSED_ABORTED.isSubstateOf(WfState.CLOSED));
        assertFalse(WfState.OPEN.isSubstateOf(WfState.OPEN_RUNNING));
        assertFalse(WfState.CLOSED_COMPLETED.isSubstateOf(WfState.OPEN));
        assertFalse(WfState.OPEN_RUNNING.isSubstateOf(null));
    }
}
