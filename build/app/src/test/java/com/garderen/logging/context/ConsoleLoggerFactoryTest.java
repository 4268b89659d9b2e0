package com.garderen.logging.context;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

public class ConsoleLoggerFactoryTest {

    @Test
    public void attachesOneConsoleAppenderOnly() {
        String name = ConsoleLoggerFactoryTest.class.getName();
        ConsoleLoggerFactory.getConsoleAppenderLogger(name);
        ContextLogger logger = ConsoleLoggerFactory.getConsoleAppenderLogger(name);
        assertEquals(1, Collections.list(logger.getAllAppenders()).size());
    }
}
