package com.garderen.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class FlagSetTest {

    @Test
    public void flagNumberedByEnumValueIsThatBit() {
        FlagSet flags = new FlagSet(2, 0);
        flags.setFlag(ExistsQueryOp.NOT_EXISTS, true);
        assertTrue(flags.getFlag(ExistsQueryOp.NOT_EXISTS));
        assertFalse(flags.getFlag(ExistsQueryOp.EXISTS));
        assertArrayEquals(new int[] { 2 }, flags.getFlagBits());
        assertEquals(1, flags.getSetFlagCount());
    }

    @Test
    public void rejectsBitsBeyondTheFlagCount() {
        try {
            new FlagSet(2, 4);
            fail();
        } catch (VgnIllegalArgumentException expected) {
        }
    }
}
