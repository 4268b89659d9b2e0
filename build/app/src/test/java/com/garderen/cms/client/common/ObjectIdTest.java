package com.garderen.cms.client.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ObjectIdTest {

    @Test
    public void generatedIdParsesPrintsAndKnowsItsType() throws CMSException {
        ObjectId id = ObjectId.generateNew(CMSConstantsBase.StaticFile.TYPE);
        ObjectId parsed = new ObjectId(id.toString());
        assertEquals(id, parsed);
        assertEquals(id.hashCode(), parsed.hashCode());
        assertEquals("STFL", parsed.getTypeCode());
        assertTrue(parsed.isStaticFileId());
        assertFalse(parsed.isRecordId());
        assertSame(CMSConstantsBase.StaticFile.TYPE, parsed.getObjectType());
        // a typed id wrapping the same id is the same id
        assertEquals(parsed, CMSObjectId.getOne(id));
    }

    @Test
    public void idsOrderByTheirStringAndNullIdsComeFirst() {
        ObjectId a = new ObjectId(String.format("%036dRCRD", 1));
        ObjectId b = new ObjectId(String.format("%036dRCRD", 2));
        ObjectId none = ObjectId.asObjectId("not an id");
        assertTrue(none.isNull());
        assertTrue(ObjectId.asObjectId(WfId.INVALID_ID).isNull());
        assertTrue(a.compareTo(b) < 0);
        assertTrue(b.compareTo(a) > 0);
        assertTrue(none.compareTo(a) < 0);
        assertEquals("'" + a.getId() + "'", a.toSQLString());
    }
}
