package com.garderen.logging.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garderen.logging.LoggingMsg;
import com.garderen.util.MsgObject;

import java.io.StringWriter;

import org.apache.log4j.Level;
import org.apache.log4j.NDC;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class ContextLoggerTest {

    private final StringWriter out = new StringWriter();

    private ContextLogger logger(String name, Level level, String pattern) {
        ContextLogger logger = ContextLogger.getLogger(getClass().getName() + "." + name);
        logger.getLogger().setLevel(level);
        logger.getLogger().addAppender(new WriterAppender(new PatternLayout(pattern), out));
        return logger;
    }

    @Test
    public void disabledLevelLogsNothingEnabledLevelLogs() {
        ContextLogger logger = logger("levels", Level.INFO, "%p %m%n");
        logger.debug("hidden");
        logger.info("shown");
        assertFalse(logger.isDebugEnabled());
        assertEquals("INFO shown\n", out.toString().replace("\r", ""));
    }

    @Test
    public void msgObjectReachesAppenderLocalized() {
        ContextLogger logger = logger("msg", Level.DEBUG, "%m");
        MsgObject mo = LoggingMsg.getMsgObject(LoggingMsg.SIMPLE_MSG_FORMAT, "disk full");
        logger.error(mo);
        assertEquals(mo.localize(), out.toString());
    }

    @Test
    public void contextIsShownWithThatEntryOnly() {
        ContextLogger logger = logger("ctx", Level.DEBUG, "[%x] %m;");
        logger.log("one", Level.WARN, "job-7", null);
        logger.warn("two");
        assertEquals("[job-7] one;[] two;", out.toString());
        assertTrue(NDC.getDepth() == 0);
    }
}
