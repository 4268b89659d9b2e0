package com.garderen.logging.context;

import java.util.Enumeration;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * Gives context loggers whose entries are also written to the console (standard output), for
 * command-line tools.
 */
public class ConsoleLoggerFactory {

    private ConsoleLoggerFactory() {
    }

    /**
     * The context logger of the given name, with a console appender (message text only) attached
     * to its log4j logger unless one is attached already.
     */
    public static ContextLogger getConsoleAppenderLogger(String name) {
        ContextLogger logger = ContextLogger.getLogger(name);
        Logger log4j = logger.getLogger();
        synchronized (log4j) {
            for (Enumeration e = log4j.getAllAppenders(); e.hasMoreElements();) {
                if (e.nextElement() instanceof ConsoleAppender) {
                    return logger;
                }
            }
            log4j.addAppender(new ConsoleAppender(new PatternLayout()));
        }
        return logger;
    }
}
