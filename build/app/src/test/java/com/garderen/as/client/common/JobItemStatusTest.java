package com.garderen.as.client.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JobItemStatusTest {

    @Test
    public void theDetailOfAnItemStatusIsItsDescription() {
        assertEquals(JobItemStatusMsg.TXT_LBL_STAT_UNAPPROVED, JobItemStatus.STAT_UNAPPROVED.getSummary(true).getMsgKey());
        assertEquals(JobItemStatusMsg.TXT_DESC_STAT_UNAPPROVED, JobItemStatus.STAT_UNAPPROVED.getDetail(true).getMsgKey());
    }
}
