package com.garderen.logging;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

public class LocaleAppenderTest {

    @Test
    public void routesEventsToAnAppenderWithoutThreshold() {
        StringWriter out = new StringWriter();
        WriterAppender target = new WriterAppender(new PatternLayout("%p %m|"), out);
        target.setName("A");
        LocaleAppender appender = new LocaleAppender();
        appender.setLocaleMap("A.en_US");
        appender.addAppender(target);
        Logger log = Logger.getLogger(LocaleAppenderTest.class);
        appender.doAppend(new LoggingEvent(Logger.class.getName(), log, Level.INFO, "first", null));
        appender.doAppend(new LoggingEvent(Logger.class.getName(), log, Level.WARN, "second", null));
        appender.close();
        assertEquals("INFO first|WARN second|", out.toString());
    }
}
