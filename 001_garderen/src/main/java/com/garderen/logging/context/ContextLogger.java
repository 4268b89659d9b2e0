package com.garderen.logging.context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.NDC;
import org.apache.log4j.Priority;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.xml.DOMConfigurator;

/**
 * A logger for one context (a class or other name) that logs through the log4j logger of that
 * name. A level that is not enabled logs nothing. Messages are passed to log4j as given, so a
 * MsgObject reaches the appenders as itself and is shown localized.
 * <p>
 * The first logger made while logging is not yet initialized configures logging from the
 * properties file named by the system property com.garderen.logProperties, if set. Its
 * com.garderen.logTemplate entry names the XML log4j template; the other entries
 * (com.garderen.logDir, com.garderen.logName, com.garderen.logLevel, ...) fill the ${...}
 * variables of the template. A failure is recorded on the logger (see isInitFailed) rather than
 * thrown.
 */
public class ContextLogger {

    /** System property naming the log properties file. */
    public static final String LOG_PROPERTIES = "com.garderen.logProperties";

    /** Key of the template path in the log properties. */
    public static final String LOG_TEMPLATE = "com.garderen.logTemplate";

    private static final String FQCN = ContextLogger.class.getName();

    private static final Map<String, ContextLogger> sLoggers = new ConcurrentHashMap<String, ContextLogger>();

    private static volatile boolean sInitialized = false;

    /** Path and modification time of the log properties file that failed last. */
    private static String sFailedFile;

    private final String mName;

    private final ITransactionLogger mTransactionLogger;

    private Logger mLogger;

    private Exception mInitFailure;

    /**
     * @param className name of the logger context
     */
    protected ContextLogger(String className) {
        this(className, null);
    }

    /**
     * @param className name of the logger context
     * @param traceLogger called before each entry is written; may be null
     */
    protected ContextLogger(String className, ITransactionLogger traceLogger) {
        mName = className;
        mTransactionLogger = traceLogger;
        init();
    }

    /**
     * Initializes logging from the log properties file if that has not been done, and binds this
     * logger to its log4j logger. A failure is recorded, not thrown.
     */
    protected void init() {
        mInitFailure = null;
        try {
            initFromLogProperties();
        } catch (Exception e) {
            mInitFailure = e;
            LogLog.error("Logging initialization from " + System.getProperty(LOG_PROPERTIES) + " failed", e);
        }
        mLogger = Logger.getLogger(mName);
    }

    /**
     * Whether the last init failed.
     */
    protected boolean isInitFailed() {
        return mInitFailure != null;
    }

    /**
     * The exception of the last failed init, or null.
     */
    protected Exception getInitFailureException() {
        return mInitFailure;
    }

    /**
     * A log properties file that failed is not tried again until it changes, so the failure is
     * reported once rather than by every new logger.
     */
    private static synchronized void initFromLogProperties() throws Exception {
        String path = System.getProperty(LOG_PROPERTIES);
        if (sInitialized || path == null) {
            return;
        }
        String stamp = path + "@" + new File(path).lastModified();
        if (stamp.equals(sFailedFile)) {
            return;
        }
        try {
            Properties props = new Properties();
            InputStream in = new FileInputStream(path);
            try {
                props.load(in);
            } finally {
                in.close();
            }
            configure(props.getProperty(LOG_TEMPLATE), props);
        } catch (Exception e) {
            sFailedFile = stamp;
            throw e;
        }
    }

    /**
     * Replaces the logging configuration with the given XML log4j template, whose ${...}
     * variables are filled from the system properties, else from the given variables. Logging
     * counts as initialized afterwards.
     *
     * @param templatePath path of the template; may itself hold ${...} variables
     * @param variables values of the template's variables
     * @throws Exception if the template is missing
     */
    public static synchronized void configure(String templatePath, final Properties variables) throws Exception {
        if (templatePath == null) {
            throw new IllegalArgumentException("No logging template given");
        }
        File template = new File(DOMConfigurator.subst(templatePath, variables));
        if (!template.isFile()) {
            throw new FileNotFoundException(template.getPath());
        }
        LogManager.resetConfiguration();
        new DOMConfigurator() {
            @Override
            protected String subst(String value) {
                return subst(value, variables);
            }
        }.doConfigure(template.getPath(), LogManager.getLoggerRepository());
        sInitialized = true;
    }

    /**
     * Adds the given log4j properties (PropertyConfigurator form) to the logging configuration.
     *
     * @param props log4j properties
     * @param onlyIfUninitialized when true, nothing is done once logging is initialized
     */
    public static void configure(Properties props, boolean onlyIfUninitialized) {
        if (onlyIfUninitialized && sInitialized) {
            return;
        }
        PropertyConfigurator.configure(props);
    }

    /**
     * Whether logging has been initialized from a template (the log properties file or
     * LoggingManager.init).
     */
    public static boolean isInitialized() {
        return sInitialized;
    }

    /**
     * The logger of the given class's name.
     */
    public static ContextLogger getLogger(Class cls) {
        return getLogger(cls.getName());
    }

    /**
     * The logger of the given name; one instance per name.
     */
    public static ContextLogger getLogger(String name) {
        ContextLogger logger = sLoggers.get(name);
        if (logger == null) {
            logger = new ContextLogger(name);
            ContextLogger old = sLoggers.putIfAbsent(name, logger);
            if (old != null) {
                logger = old;
            }
        }
        return logger;
    }

    /**
     * The log4j root logger.
     */
    public static Logger getRootLogger() {
        return Logger.getRootLogger();
    }

    /**
     * Pushes a context onto the calling thread's context stack; entries logged on the thread show
     * it until popContext.
     */
    public static void pushContext(String context) {
        NDC.push(context);
    }

    /**
     * Pushes a context, first clearing the thread's context stack when clear is true (for entry
     * points on pooled threads).
     */
    public static void pushContext(String context, boolean clear) {
        if (clear) {
            NDC.clear();
        }
        NDC.push(context);
    }

    /**
     * Removes the context pushed last on the calling thread.
     */
    public static void popContext() {
        NDC.pop();
    }

    /**
     * The log4j logger of this context.
     */
    public Logger getLogger() {
        return mLogger;
    }

    public String getName() {
        return mName;
    }

    /**
     * The appenders attached to this context's own log4j logger.
     */
    public Enumeration getAllAppenders() {
        return mLogger.getAllAppenders();
    }

    public boolean isEnabledFor(Priority level) {
        return mLogger.isEnabledFor(level);
    }

    public boolean isTraceEnabled() {
        return mLogger.isTraceEnabled();
    }

    public boolean isDebugEnabled() {
        return mLogger.isDebugEnabled();
    }

    public boolean isInfoEnabled() {
        return mLogger.isInfoEnabled();
    }

    public boolean isWarnEnabled() {
        return mLogger.isEnabledFor(Level.WARN);
    }

    public boolean isErrorEnabled() {
        return mLogger.isEnabledFor(Level.ERROR);
    }

    /**
     * Logs the message and throwable (may be null) at the given level, showing the context (may
     * be null) with this entry only.
     */
    public void log(Object message, Priority level, Object context, Throwable t) {
        if (!mLogger.isEnabledFor(level)) {
            return;
        }
        if (context != null) {
            NDC.push(context.toString());
        }
        try {
            if (mTransactionLogger != null) {
                mTransactionLogger.setTransactionId();
            }
            mLogger.log(FQCN, level, message, t);
        } finally {
            if (context != null) {
                NDC.pop();
            }
        }
    }

    public void log(Priority level, Object message) {
        log(message, level, null, null);
    }

    public void log(Priority level, Object message, Throwable t) {
        log(message, level, null, t);
    }

    public void trace(Object message) {
        log(message, Level.TRACE, null, null);
    }

    public void trace(Object message, Throwable t) {
        log(message, Level.TRACE, null, t);
    }

    public void debug(Object message) {
        log(message, Level.DEBUG, null, null);
    }

    public void debug(Object message, Throwable t) {
        log(message, Level.DEBUG, null, t);
    }

    /**
     * Logs at INFO level, for internal information that is shown unless INFO is off.
     */
    public void debugInfo(Object message) {
        log(message, Level.INFO, null, null);
    }

    public void info(Object message) {
        log(message, Level.INFO, null, null);
    }

    public void info(Object message, Throwable t) {
        log(message, Level.INFO, null, t);
    }

    public void warn(Object message) {
        log(message, Level.WARN, null, null);
    }

    public void warn(Object message, Throwable t) {
        log(message, Level.WARN, null, t);
    }

    public void error(Object message) {
        log(message, Level.ERROR, null, null);
    }

    public void error(Object message, Throwable t) {
        log(message, Level.ERROR, null, t);
    }

    public void fatal(Object message) {
        log(message, Level.FATAL, null, null);
    }

    public void fatal(Object message, Throwable t) {
        log(message, Level.FATAL, null, t);
    }
}
