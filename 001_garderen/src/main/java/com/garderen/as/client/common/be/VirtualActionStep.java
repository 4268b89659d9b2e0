package com.garderen.as.client.common.be;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.Serializable;

/**
 * A step in a Virtual Action Sequence.
 * 
 */
public class VirtualActionStep implements
        Serializable {
    private static final long serialVersionUID = 5779935540096398129L;

    /**
     * Prefix given to a step when it is part of an undo sequence.
     *
     */
    public static final String DEFAULT_UNDO_STEP_NAME_PREFIX = "undo";

    /*
     * The GUID code for this class for use with GUID objects.
     */
    public static final String CODE = "STEP";

    private static final MsgObject defaultEndMsg = BEMsg.getMsgObject("46");

    private String stepId;
    private String name;
    private MsgObject msg;

    private VirtualActionStep undoStep;

    private int numItemsCompleted = 0;
    private int numItemsSkipped = 0;

    /**
     * Every step gets a freshly generated id before its name and message are set. A failure to
     * generate the id surfaces as an IllegalStateException.
     */
    protected VirtualActionStep(String name, MsgObject msg) throws ApplicationException {
        super();
        generateStepId();
        setName(name);
        setMsg(msg);
    }

    /**
     * Although it is declared after the constructor, this initializer runs before the constructor
     * body, so every step starts with defaultEndMsg.
     */
    private MsgObject endMsg = defaultEndMsg;

    private boolean enabled = true;

    public String getStepId() {
        return this.stepId;
    }

    /**
     * Generates a GUID step Id for this step.
     */
    protected void generateStepId() {
        // The checked VgnException is rethrown unchecked with the original as its cause, so
        // constructors need not declare it.
        try {
            this.stepId = AppObjectId.generateString(CODE);
        } catch (VgnException e) {
            IllegalStateException ex = new IllegalStateException();
            ex.initCause(e);

            throw ex;
        }
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the msg
     */
    public MsgObject getMsg() {
        return msg;
    }

    /**
     * @param msg
     *            the msg to set
     */
    public void setMsg(MsgObject msg) {
        this.msg = msg;
    }

    /**
     * @return the endMsg
     */
    public MsgObject getEndMsg() {
        return endMsg;
    }

    /**
     * @param endMsg
     *            the endMsg to set
     */
    public void setEndMsg(MsgObject endMsg) {
        this.endMsg = endMsg;
    }

    /**
     * @return the enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @param enabled
     *            the enabled to set
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Defaults to 1 when not set explicitly.
     */
    private int expectedResultCount = 1;

    /**
     * @return the undoStep
     */
    public VirtualActionStep getUndoStep() throws ApplicationException {
        // The undo step is created lazily on first request and reused afterwards. It takes this
        // step's message and the prefixed name, e.g. "publish" becomes "undopublish". Its own
        // generated id is then replaced, so the undo step and this step share one id.
        if (this.undoStep == null) {
            this.undoStep = new VirtualActionStep(DEFAULT_UNDO_STEP_NAME_PREFIX + this.getName(),
                    this.getMsg());

            // The undo step shares this step's id
            this.undoStep.stepId = this.getStepId();
        }

        return this.undoStep;
    }

    /**
     * @param undoStep
     *            the undoStep to set
     */
    public void setUndoStep(VirtualActionStep undoStep) {
        this.undoStep = undoStep;
    }

    public int getNumItemsCompleted() {
        return this.numItemsCompleted;
    }

    public int getNumItemsSkipped() {
        return this.numItemsSkipped;
    }

    /**
     * Completed plus skipped items, e.g. 3 completed and 2 skipped gives 5. Within this class the
     * two counters only ever grow, through addCompletedItem and addSkippedItem.
     */
    public int getNumItemsProcessed() {
        return this.numItemsCompleted + this.numItemsSkipped;
    }

    public void addSkippedItem() {
        this.numItemsSkipped++;
    }

    public void addCompletedItem() {
        this.numItemsCompleted++;
    }

    /**
     * @return the expectedResultCount
     */
    public int getExpectedResultCount() {
        return expectedResultCount;
    }

    /**
     * @param expectedResultCount
     *            the expectedResultCount to set
     */
    public void setExpectedResultCount(int expectedResultCount) {
        this.expectedResultCount = expectedResultCount;
    }
}
