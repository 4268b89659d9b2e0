package com.garderen.cms.client.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class CMSObjectTypeTest {

    @Test
    public void aTypeIsRegisteredOnceAndFoundByNameAndCode() throws CMSException {
        CMSObjectType type = CMSConstantsBase.Record.TYPE;
        assertSame(type, CMSObjectType.registerInstance(new CMSObjectType("vignette.ejb.cms.Record", "other", "XXXX")));
        assertSame(type, CMSObjectType.getInstance("vignette.ejb.cms.Record"));
        assertSame(type, CMSObjectType.getInstanceByTypeCode("RCRD"));
        try {
            CMSObjectType.getInstanceByTypeCode("NONE");
            fail();
        } catch (CMSException expected) {
            assertSame(CMSErrorCode.NOT_FOUND, expected.getErrorCode());
        }
    }

    @Test
    public void isInstanceOfFollowsTheBaseTypes() {
        CMSObjectType staticFile = CMSConstantsBase.StaticFile.TYPE;
        assertTrue(staticFile.isInstanceOf(CMSConstantsBase.FileItem.TYPE));
        assertTrue(staticFile.isInstanceOf(CMSConstantsBase.ProjectItem.TYPE));
        assertTrue(staticFile.isInstanceOf(CMSConstantsBase.CMSObject.TYPE));
        assertFalse(staticFile.isInstanceOf(CMSConstantsBase.Record.TYPE));
        assertFalse(CMSConstantsBase.FileItem.TYPE.isInstanceOf(staticFile));
    }
}
