package com.garderen.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class GUIDTest {

    @Test
    public void generatedIdParsesBackWithItsTypeCode() throws VgnException {
        String id = GUID.generateString("RCRD");
        GUID guid = new GUID(id);
        assertEquals(id, guid.toString());
        assertEquals("RCRD", guid.getTypeCode());
        assertEquals(new GUID(id), guid);
    }

    @Test
    public void rejectsIdsOfWrongLengthOrWithWhitespace() {
        String spaced = "0000000000000000000000000000000000 0RCRD";
        assertFalse(GUID.isValid(spaced));
        assertFalse(GUID.isValid("RCRD"));
        try {
            new GUID(spaced);
            fail();
        } catch (VgnIllegalArgumentException expected) {
            assertTrue(expected.getErrorCode() == UtilErrorCode.ILLEGAL_ARGUMENT);
        }
    }
}
