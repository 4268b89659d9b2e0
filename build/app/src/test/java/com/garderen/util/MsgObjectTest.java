package com.garderen.util;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class MsgObjectTest {

    @Test
    public void formatsTheBundleEntryWithItsArguments() {
        MsgObject mo = CustomerMsg.getMsgObject("com.garderen.util.MsgObjectTestMessages", "1", "x");
        assertEquals("value x", mo.localize(Locale.ROOT));
    }

    @Test
    public void missingBundleGivesCatalogKeyAndArguments() {
        MsgObject mo = VgnUtilMsg.getMsgObject(VgnUtilMsg.ILLEGAL_ARGUMENT, "x", Integer.valueOf(2));
        assertEquals("com.garderen.util.VgnUtilMsg:11 [x, 2]", mo.localize(Locale.ROOT));
    }
}
