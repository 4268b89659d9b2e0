package com.garderen.config.client.mgr;

import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.util.StringMsgObject;
import com.garderen.util.MsgObject;

/**
 * This class provides action step description and state.
 *
 */

public abstract class ActionStep {

    /**
     * Step type constants. The constructors store the type as given without checking it against
     * these values.
     */
    public static final int CONFIG_SPACE = 0;
    public static final int LOCAL = 1;
    public static final int PUSH = 2;
    public static final int AGENT = 3;

    private int mType;
    private MsgObject mDescription;

    /**
     * Constructor.
     *
     * @param type Action step type  (CONFIG_SPACE, LOCAL, PUSH, AGENT)
     * @param obj The localized description of step
     */

    public ActionStep(int type, MsgObject obj) {
        mType = type;
        mDescription = obj;
    }

    /**
     * Constructor.
     *
     * @param type Action step type
     */
    public ActionStep(int type) {
        // The cast selects the MsgObject constructor, since a bare null would be ambiguous with
        // the String one.
        this(type, (MsgObject) null);
    }

    /**
     * Constructor.
     *
     * @param type Action step type
     * @param description Description of action step
     */
    public ActionStep(int type, String description) {
        this(type, new StringMsgObject(description));
    }

    /**
     * This method returns the description string of the step
     * @return MsgObject for description
     */
    public MsgObject getDescription() {
        return mDescription;
    }

    /**
     * This method sets the description string of the step
     * @param msg The description
     */
    public void setDescription(MsgObject msg) {
        mDescription = msg;
    }

    /**
     * This method sets the description string of the step
     * @param msg The description
     */
    public void setDescription(String msg) {
        mDescription = new StringMsgObject(msg);
    }

    /**
     * This method is called right before doStep, and
     * allows pre-processing.
     *
     */

    public void preStep() {
    }

    /**
     * This method does the action step
     *
     * @return ConfigStatus
     */

    public abstract ConfigStatus doStep();

    /**
     * This method undoes the action step, if it is able
     *
     * @return ConfigStatus
     */

    public ConfigStatus undoStep() {
        // By default undo does nothing and reports success, so steps without an undo return OK
        // when undone.
        return ConfigStatus.getOK();
    }

}
