package com.garderen.cms.server.objdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;

import org.junit.Test;

public class CMSObjectTypeMapTest {

    @Test
    public void removeTypeRefusesASystemTypeBeforeTouchingTheDatabase() throws Exception {
        try {
            CMSObjectTypeMap.removeType(null, CMSConstants.Project.TYPE);
            fail();
        } catch (CMSException expected) {
            assertEquals(CMSErrorCode.INVALID_PARAMETER, expected.getErrorCode());
        }
    }
}
