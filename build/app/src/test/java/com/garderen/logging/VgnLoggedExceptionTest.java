package com.garderen.logging;

import static org.junit.Assert.assertTrue;

import java.io.StringWriter;

import org.apache.log4j.Level;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class VgnLoggedExceptionTest {

    static class Source {
    }

    static class Logged extends VgnLoggedException {
        Logged(Priority priority) {
            super(null, new Source(), VgnLoggedException.simpleMsgObject("bad input"), null, priority);
        }
    }

    @Test
    public void logsAtEnabledPriorityOnlyWithStackTraceForErrors() {
        StringWriter out = new StringWriter();
        org.apache.log4j.Logger log4j = LoggingManager.getContextLogger(Source.class).getLogger();
        log4j.setLevel(Level.WARN);
        log4j.addAppender(new WriterAppender(new PatternLayout("%p %m|"), out));
        new Logged(Priority.INFO);
        new Logged(Priority.WARN);
        new Logged(Priority.ERROR);
        String text = out.toString();
        String m = VgnLoggedException.simpleMsgObject("bad input").localize();
        assertTrue(text, text.startsWith("WARN " + m + "|ERROR " + m + "|"));
        assertTrue(text, text.contains(Logged.class.getName()));
    }
}
