package com.garderen.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class ProcTest {

    @Test(timeout = 10000)
    public void childEchoingLargeInputFinishes() {
        char[] line = new char[512 * 1024];
        Arrays.fill(line, 'x');
        Proc proc = new Proc();
        proc.setChildText(new String(line));
        assertTrue(proc.exec(new String[] {"cat"}));
        assertEquals(0, proc.getResultCode());
        assertEquals(new String(line) + System.getProperty("line.separator"), proc.getOutput());
    }
}
