package com.garderen.cms.server.bm;

import com.garderen.as.client.common.IOmnibusChunkItem;
import com.garderen.cms.client.common.ObjectId;

import java.util.Collection;
import java.util.Date;
import java.util.Properties;

/**
 * Interface for all omnibus control op handlers. This interface is used to ensure consistency of
 * function implementation across handlers.
 */

public interface IOmnibusOpHandler {
    /**
     * Returns an array of control op (OCC) names supported by this handler, e.g.:
     * 
     * <pre>
     * String[] getSupportedOpNames()
     * {
     *     String[] ocoNames = {DEP_CONTROLOP_INSTANCE, DEP_CONTROLOP_DISPATCH};
     *     return ocoNames;
     * }
     * </pre>
     * 
     * @return The list of supported ocoNames
     */
    public String[] getSupportedOpNames();

    /**
     * Returns an array of property names expected by this OCC handler, e.g.:
     * 
     * <pre>
     * String[] getExpectedPropNames()
     * {
     *     String[] props = {DEP_CONTROLOP_PHASE, DEP_CONTROLOP_DEPCOOKIE, DEP_CONTROLOP_ENDPOINT};
     *     return props;
     * }
     * </pre>
     * 
     * @return The list of expected propName
     */
    public String[] getExpectedPropNames();

    /**
     * Called to set the omnibus control op context.
     * 
     * @param opName
     *            The control op name
     * @param opId
     *            The control op id
     * @param continueProps
     *            The properties associated with this op
     */
    public void setContext(String opName, ObjectId opId, Properties continueProps);

    /**
     * Called to request a chunk of work for a control operation.
     * 
     * @param maxItems
     *            The maximum number of queue items that should be returned.
     * @return A Collection of IOmnibusChunkItem instances, or null if no work available.
     * @exception Throwable
     *                if anything at setup time goes wrong
     */
    public Collection getChunk(int maxItems) throws Throwable;

    /**
     * Called to process a single IOmnibusChunkItem. This will be called within a recoverable
     * transaction. Items that are not processed successfully should be re-added to the work queue.
     * 
     * @param itemIn
     *            The queue item to process
     * @return true if successful, false if not
     */
    public boolean processChunkItem(IOmnibusChunkItem itemIn) throws Throwable;

    /**
     * Called before endOp() to get the array of props that is passed into the continue operation.
     * 
     * @return The Array of props to be passed into a continue op call.
     */
    public Properties getOpContinueProps();

    /**
     * Called to git a chance to do something once per chunk, inside the chunk's transaction, just
     * before commit.
     */
    public void endChunk() throws Throwable;

    /**
     * Called to leave you a chance to wrap up your op before you die.
     */
    public void endOp(int succeeded);

    /**
     * Called one or more times at the beginning of recovery processing.
     * 
     * @param recoveryStart
     *            The date at which recovery processing started.
     * @return A Collection of IOmnibusChunkItem instances, or null if no failed work is available.
     * @exception Throwable
     *                if anything goes wrong
     */
    public Collection getFailedItems(Date recoveryStart) throws Throwable;

    /**
     * Called to process a single failed IOmnibusChunkItem. This will be called within a recoverable
     * transaction. Items that are not processed successfully should be re-added to the work queue.
     * 
     * @param recoveryStart
     *            The date at which recovery processing started.
     * @param itemIn
     *            The failedQueueItem to be reprocessed
     * @return true if the item processed successfully, false if it didn't
     */
    public boolean processFailedItem(Date recoveryStart, IOmnibusChunkItem itemIn) throws Throwable;

    /**
     * Returns true if omnibus should auto-prune terminated control operations.
     * 
     * @return boolean
     */
    public boolean getAutoprune();
}
