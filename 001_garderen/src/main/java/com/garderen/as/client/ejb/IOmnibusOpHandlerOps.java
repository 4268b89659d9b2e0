/*
 * Declares the EJB form of an operation handler that also carries the inherited IOmnibusOpHandler
 * contract. From the signatures, a caller can pass a handler class name to init, set an
 * operation's name, ObjectId and Properties through setContext, pull batches with getChunk and
 * feed single IOmnibusChunkItem values to processChunkItem, then finish with endChunk and one of
 * endOp, completeOp, abortOp or abandonOp. The interface itself enforces no call order.
 */
package com.garderen.as.client.ejb;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.bm.IOmnibusOpHandler;

import java.util.Properties;

/**
 * This OmnibusOpHandlerOps ejbClient interface definition.
 */
public interface IOmnibusOpHandlerOps extends IOps, IOmnibusOpHandler {
    /**
     * EJB mapped name
     */
    public static final String MAPPED_NAME = "OmnibusOpHandlerOps";

    /**
     * Local implementation class
     */
    public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.system.OmnibusOpHandlerOpsLogic";

    /**
     * A compile-time constant, so its false value is copied into each class that reads it when
     * that class compiles; changing it means recompiling those readers.
     */
    public static final boolean AS_OPS_CACHEABLE_BEAN = false;

    public abstract void endChunk() throws com.garderen.as.client.exception.ApplicationException;

    public abstract void endOp(int failureCount);

    public abstract void completeOp(int failureCount);

    public abstract void abortOp(com.garderen.util.MsgObject summary, com.garderen.util.MsgObject details);

    public abstract void abandonOp(com.garderen.util.MsgObject summary, com.garderen.util.MsgObject details);

    public abstract boolean getAutoprune();

    public abstract boolean init(String handlerClassName) throws com.garderen.as.client.exception.ApplicationException;

    public abstract boolean processChunkItem(com.garderen.as.client.common.IOmnibusChunkItem item)
        throws com.garderen.as.client.exception.ApplicationException;

    /**
     * Declares Throwable, so each caller must catch or rethrow Throwable, Errors included, not
     * just ApplicationException.
     */
    public abstract boolean processFailedItem(java.util.Date opCompletionTime, com.garderen.as.client.common.IOmnibusChunkItem item)
        throws java.lang.Throwable;

    public abstract boolean getForceContinueOp() throws com.garderen.as.client.exception.ApplicationException;

    /**
     * Raw Collection, so element types are not checked at compile time and callers cast each item.
     */
    public abstract java.util.Collection getChunk(int chunkSize) throws com.garderen.as.client.exception.ApplicationException;

    public abstract java.lang.String[] getExpectedPropNames();

    public abstract java.util.Collection getFailedItems(java.util.Date opCompletionTime) throws com.garderen.as.client.exception.ApplicationException;

    public abstract java.util.Properties getOpContinueProps();

    public abstract java.lang.String[] getSupportedOpNames();

    public abstract void setContext(String opName, ObjectId opId, Properties props);
}
