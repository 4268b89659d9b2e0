package com.garderen.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.nio.file.Files;

import org.apache.log4j.LogManager;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LoggingManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void reset() {
        LogManager.resetConfiguration();
    }

    @Test
    public void initFillsTemplateFromConfig() throws Exception {
        final File dir = tmp.newFolder();
        final File template = tmp.newFile("log.xml");
        Files.write(template.toPath(), ("<!DOCTYPE log4j:configuration SYSTEM \"log4j.dtd\"><log4j:configuration xmlns:log4j=\"http://jakarta.apache.org/log4j/\">"
                + "<appender name=\"F\" class=\"org.apache.log4j.FileAppender\">"
                + "<param name=\"File\" value=\"${com.garderen.logDir}${com.garderen.logName}\"/>"
                + "<layout class=\"org.apache.log4j.PatternLayout\"><param name=\"ConversionPattern\" value=\"%p %m%n\"/></layout>"
                + "</appender><root><level value=\"${com.garderen.logLevel}\"/><appender-ref ref=\"F\"/></root>"
                + "</log4j:configuration>").getBytes("UTF-8"));
        LoggingManager.init(new ILoggingConfig() {
            public String getLoggingTemplate() { return template.getPath(); }
            public String getLogLevel() { return "WARN"; }
            public String getLogDir() { return dir.getPath() + File.separator; }
            public String getLogSize() { return "1000"; }
            public String getLogBackupCount() { return "1"; }
            public String getLogName() { return "test.log"; }
            public String getOSLogLevel() { return "ERROR"; }
            public String getOSLogHost() { return "localhost"; }
            public String getOSLogFacility() { return "user"; }
        });
        ContextLogger logger = LoggingManager.getContextLogger(LoggingManagerTest.class);
        logger.info("not written");
        logger.warn("written");
        LogManager.shutdown();
        assertTrue(ContextLogger.isInitialized());
        assertEquals("WARN written\n", new String(Files.readAllBytes(new File(dir, "test.log").toPath()), "UTF-8").replace("\r", ""));
    }
}
