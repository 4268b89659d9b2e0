package com.garderen.logging;

import com.garderen.logging.context.ContextLogger;
import com.garderen.logging.context.ITransactionLogger;
import com.garderen.logging.context.SubContextLogger;

/**
 * Sub-context logger with the same recovery as WEMContextLogger when init fails.
 */
public class WEMSubContextLogger extends SubContextLogger {

	/**
     * Constructor
     *
     * @param className Name of the logger context
     * @param subContext sub-name of the context
     */
    protected WEMSubContextLogger(String className, String subContext)
    {
        super(className, subContext);
    }

    /**
     * Constructor
     *
     * @param className Name of the logger context
     * @param subContext sub-name of the context
     * @param traceLogger  An instance of the ITransactionLogger to allow
     *                     achieving of full transaction logging
     */
    protected WEMSubContextLogger(String className, String subContext, ITransactionLogger traceLogger)
    {
        super(className, subContext, traceLogger);
    }
    
    @Override
    protected void init() {
        super.init();
        if (isInitFailed()) {
        	// Uses the shared handler, so it backs up and recreates the same file named by
        	// com.garderen.logProperties.
        	WEMContextLogger.handleInitFailure(getInitFailureException());
        	System.err.println("Retrying init");
            // There is only one retry; a second failure is left as super.init() records it.
            super.init();
        }
    }
    
    /**
     * This method works as a replacement for the getLogger()
     * found in the inherited class ContextLogger.
     * @param cls  Class to set as log4j context
     * @param subContext sub-name of the context
     * @param transactionLogger Transaction logger to use
     * @return ContextLogger (a WEMSubContextLogger) Context logger
     * 
     */
    public static ContextLogger getLogger(Class cls, String subContext, ITransactionLogger transactionLogger)
    {
        // A new logger on every call. The return type is ContextLogger, unlike
        // WEMContextLogger.getLogger.
        return new WEMSubContextLogger(cls.getName(), subContext, transactionLogger);
    }
    /**
     * This method works as a replacement for the getLogger()
     * found in the inherited class ContextLogger.
     * @param name Name of the context
     * @param subContext sub-name of the context
     * @param transactionLogger Transaction logger to use
     * @return ContextLogger (a WEMSubContextLogger) Context logger
     * 
     */
    public static ContextLogger getLogger(String name, String subContext, ITransactionLogger transactionLogger)
    {
        return new WEMSubContextLogger(name, subContext, transactionLogger);
    }
}
