package com.garderen.cms.client.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AutoJobStatusTest {

    @Test
    public void aStatusIsShownByItsOwnMessage() {
        assertEquals(AutoJobStatusMsg.getMsgObject(AutoJobStatusMsg.RUNNING).localize(),
                AutoJobStatus.RUNNING.toMsgObject().localize());
    }
}
