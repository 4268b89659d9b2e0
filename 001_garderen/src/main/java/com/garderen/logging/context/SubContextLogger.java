package com.garderen.logging.context;

/**
 * A context logger for a part of a context: it logs through the log4j logger named
 * "context.subContext", a child of the context's logger.
 */
public class SubContextLogger extends ContextLogger {

    /**
     * @param className name of the logger context
     * @param subContext sub-name of the context
     */
    protected SubContextLogger(String className, String subContext) {
        super(className + "." + subContext);
    }

    /**
     * @param className name of the logger context
     * @param subContext sub-name of the context
     * @param traceLogger called before each entry is written; may be null
     */
    protected SubContextLogger(String className, String subContext, ITransactionLogger traceLogger) {
        super(className + "." + subContext, traceLogger);
    }
}
