package com.garderen.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.apache.log4j.Level;
import org.junit.Test;

public class PriorityTest {

    @Test
    public void mapsToLog4jLevelOfSameNameAndBack() {
        Priority[] all = {Priority.TRACE, Priority.DEBUG, Priority.INFO, Priority.WARN, Priority.ERROR, Priority.FATAL};
        for (Priority p : all) {
            assertEquals(p.toString(), p.toLog4J().toString());
            assertSame(p, Priority.toPriority(Level.toLevel(p.toString())));
        }
    }
}
