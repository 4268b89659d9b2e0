package com.garderen.logging;

import com.garderen.logging.context.ContextLogger;
import com.garderen.logging.context.ITransactionLogger;
import com.garderen.util.VgnException;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * Entry point of the logging framework: hands out the context loggers and configures logging
 * from an ILoggingConfig. Instances are log4j categories that only carry a logger name, as
 * LocaleAppender needs for the events it builds; they are not part of the logger hierarchy.
 * shutdown() is log4j's Category.shutdown: it closes and removes all appenders.
 */
public class LoggingManager extends Logger {

    /**
     * Whether log entries are tagged with the id of the current JTA transaction (see
     * TransactionLogging); set by the system property com.garderen.logging.transactionEnabled.
     */
    public static final boolean TRANSACTION_ENABLED = Boolean.getBoolean("com.garderen.logging.transactionEnabled");

    private static final ITransactionLogger TRANSACTION_LOGGER = !TRANSACTION_ENABLED ? null : new ITransactionLogger() {
        @Override
        public void setTransactionId() {
            TransactionLogging.setTransactionId();
        }
    };

    private static final Map<String, ContextLogger> sLoggers = new ConcurrentHashMap<String, ContextLogger>();

    protected LoggingManager(String name) {
        super(name);
    }

    /**
     * The context logger of the given class's name.
     */
    public static ContextLogger getContextLogger(Class cls) {
        return getContextLogger(cls.getName());
    }

    /**
     * The context logger of the given name; one instance per name. Its initialization recovers
     * from a broken log properties file (see WEMContextLogger).
     */
    public static ContextLogger getContextLogger(String name) {
        ContextLogger logger = sLoggers.get(name);
        if (logger == null) {
            logger = WEMContextLogger.getLogger(name, TRANSACTION_LOGGER);
            ContextLogger old = sLoggers.putIfAbsent(name, logger);
            if (old != null) {
                logger = old;
            }
        }
        return logger;
    }

    /**
     * (Re)configures logging from the template of the given settings, which fill the template's
     * variables under the same keys as the log properties file.
     *
     * @throws VgnException if a setting cannot be read or the template is missing
     */
    public static void init(ILoggingConfig config) throws VgnException {
        try {
            Properties p = new Properties();
            String template = config.getLoggingTemplate();
            p.setProperty(ContextLogger.LOG_TEMPLATE, template);
            p.setProperty("com.garderen.logName", config.getLogName());
            p.setProperty("com.garderen.logDir", config.getLogDir());
            p.setProperty("com.garderen.logLevel", config.getLogLevel());
            p.setProperty("com.garderen.logSize", config.getLogSize());
            p.setProperty("com.garderen.logBackupCount", config.getLogBackupCount());
            p.setProperty("com.garderen.OSLogAppender", "org.apache.log4j.net.SyslogAppender");
            p.setProperty("com.garderen.OSAppenderSourceAttribute", config.getOSLogFacility());
            p.setProperty("com.garderen.OSLogHost", config.getOSLogHost());
            p.setProperty("com.garderen.OSLogLevel", config.getOSLogLevel());
            ContextLogger.configure(template, p);
        } catch (VgnException e) {
            throw e;
        } catch (Exception e) {
            throw new VgnException(e);
        }
    }
}
