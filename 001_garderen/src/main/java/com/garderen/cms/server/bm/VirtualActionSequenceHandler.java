package com.garderen.cms.server.bm;

import com.garderen.as.client.common.IOmnibusChunkItem;
import com.garderen.as.client.common.OmnibusRegistry;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionSequence;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Properties;

/**
 * Omnibus handler that drives a VirtualActionSequence chunk by chunk, saving its state after each
 * chunk.
 */
public class VirtualActionSequenceHandler implements IOmnibusOpHandler, Serializable {
    private static ContextLogger log = LoggingManager.getContextLogger(VirtualActionSequenceHandler.class);
    private VirtualActionSequence virtualActionSequence;
    private ObjectId opId;
    private Properties props;
    private String opName;
    private boolean autoprune = false;

    /**
     * serviced operation name.
     * 
     * @return String[]
     */
    @Override
    public String[] getSupportedOpNames() {
        return new String[] { "VirtualActionSequenceProcessor" };
    }

    /**
     * Default properties for op.
     * 
     * @return String[]
     */
    @Override
    public String[] getExpectedPropNames() {
        return OmnibusRegistry.getOpHandlerInfo("VirtualActionSequenceHandler").getExpectedPropNames();
    }

    /**
     * set the op context.
     * 
     * @param opName
     * @param opId
     * @param props
     */
    @Override
    public void setContext(String opName, ObjectId opId, Properties props) {
        this.opId = opId;
        this.opName = opName;
        this.props = props;
    }

    /**
     * Get next chunk.
     * 
     * @param chunkSize
     * @return collection
     * @throws Throwable
     */
    @Override
    public Collection getChunk(int chunkSize) throws Throwable {
        Collection ret = new ArrayList();
        // The sequence is reloaded by opId on every chunk, so the state written by endChunk is
        // picked up. If the load returns null, an empty collection is returned and autoprune keeps
        // its old value.
        virtualActionSequence = VirtualActionSequence.load(opId);
        if (virtualActionSequence != null) {
            autoprune = virtualActionSequence.isAutoprune();
            // The timestamp is set once, the first time a loaded sequence has none.
            if (virtualActionSequence.getTimestamp() == null) {
                virtualActionSequence.setTimestamp(new Date());
            }
            try {
                ret = virtualActionSequence.getVirtualActionChunk(chunkSize);
            } catch (Exception e) {
                if (log.isErrorEnabled()) {
                    log.error(this, e);
                }
                // A failure while building the chunk is logged and returned as null, which is
                // distinct from the empty collection returned when no sequence loads.
                ret = null;
            }
        }
        return ret;
    }

    /**
     * process the chunk item.
     * 
     * @param chunkItem
     * @return boolean
     * @throws Throwable
     */
    @Override
    public boolean processChunkItem(IOmnibusChunkItem chunkItem) throws Throwable {
        boolean ret = false;
        VirtualAction va = (VirtualAction) chunkItem;
        // With no loaded sequence, every item reports failure.
        if (virtualActionSequence != null) {
            ret = virtualActionSequence.execute(va);
        }
        return ret;
    }

    /**
     * Chunk successfully processed. Saves the sequence state.
     * 
     * @throws Throwable
     */
    @Override
    public void endChunk() throws Throwable {
        VirtualActionSequence.save(opId, virtualActionSequence);
    }

    /**
     * endOp.
     * 
     * @param failureCount the number of failure items.
     */
    @Override
    public void endOp(int failureCount) {
        try {
            // A save failure is only logged at debug level, so the sequence's endOp still runs.
            VirtualActionSequence.save(opId, virtualActionSequence);
        } catch (Exception e) {
            if (log.isDebugEnabled()) {
                log.debug(this, e);
            }
        }

        if (virtualActionSequence != null) {
            virtualActionSequence.endOp(failureCount);
        }
    }

    /**
     * The task is complete.
     * 
     * @param numproc
     */
    @Override
    public void completeOp(int numproc) {
        if (virtualActionSequence != null) {
            virtualActionSequence.completeOp(numproc);
        }
    }

    /**
     * abort
     * 
     * @param summary
     * @param details
     */
    @Override
    public void abortOp(MsgObject summary, MsgObject details) {
        if (virtualActionSequence != null) {
            virtualActionSequence.abortOp(summary, details);
        }
    }

    /**
     * abandon
     * 
     * @param summary
     * @param details
     */
    @Override
    public void abandonOp(MsgObject summary, MsgObject details) {
        if (virtualActionSequence != null) {
            virtualActionSequence.abandonOp(summary, details);
        }
    }

    /**
     * Should return a properties object, which contains the operation's configuration the operation should save
     * its internal and configuration state in this format, for the omnibus infrastructure to be able to persist
     * it.
     * 
     * @return Properties Var hash map with op's state
     */
    @Override
    public Properties getOpContinueProps() {
        // Needs a sequence loaded by getChunk or getFailedItems. Returns null when there is no
        // current action.
        VirtualAction va = virtualActionSequence.getCurrentAction();
        if (va != null) {
            return va.getOpContinueProps();
        }
        return null;
    }

    /**
     * Get failed items.
     * 
     * @param completionDate
     * @return Collection<IOmnibusChunkItem> Items to (re)process.
     * @throws Throwable
     */
    @Override
    public Collection getFailedItems(Date completionDate) throws Throwable {
        // Reloads the sequence so the failed list reflects the saved state; processFailedItem then
        // runs against this instance.
        virtualActionSequence = VirtualActionSequence.load(opId);
        if (virtualActionSequence == null) {
            return new ArrayList();
        }
        return virtualActionSequence.getVirtualActionFailedList();
    }

    /**
     * Process a single failed item.
     * 
     * @param completionDate
     * @param item
     * @return boolean true if successful, false if error.
     * @throws Throwable
     */
    @Override
    public boolean processFailedItem(Date completionDate, IOmnibusChunkItem item) throws Throwable {
        // Failed items rerun through the normal item path; completionDate is not used.
        return processChunkItem(item);
    }

    /**
     * Get flag indicating whether op is willing to delete its failed items if its reprocessing completes w/o
     * errors.
     * 
     * @return boolean True if op is willing to have its failure items deleted w/o explicit admin intervention.
     *         It is an error to return true if getFailedItems requires a non-null completionDate parameter.
     */
    @Override
    public boolean getAutoprune() {
        // Reflects the last sequence loaded by getChunk; false until one loads.
        return autoprune;
    }

    /**
     * 
     * @return boolean Flag indicating whether we should force a commit. @default false
     * @throws Throwable
     */
    @Override
    public boolean getForceContinueOp() throws Throwable {
        boolean ret = false;
        // The current index is one past the action just run, so index 3 checks list element 2.
        // Index 0 gives -1, and no commit is forced.
        int currentIndex = virtualActionSequence.getCurrentActionIndex() - 1;
        if (currentIndex >= 0) {
            List<VirtualAction> list = virtualActionSequence.getVirtualActionInitialList();
            // Guards against an index beyond the initial action list.
            if (list.size() > currentIndex) {
                VirtualAction va = list.get(currentIndex);
                if (va != null && va.isForceCommit()) {
                    ret = true;
                }
            }
        }
        return ret;
    }

}
// class VirtualActionSequenceHandler
