package com.garderen.config.client.mgr;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IProgressPoster;
import com.garderen.config.client.common.ProgressInfo;
import com.garderen.config.util.StringMsgObject;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

/**
 * This class is is used to manage steps that need to happen during the processing of an action. In
 * order to use this, the user will create an ActionStepMgr object of a given type (CREATE or
 * DELETE) or a failure behavior (stop at first fail, rollback at first fail, or continue
 * after failure).
 *
 * For each step required, the user will build a fully defined ActionStep object, and then add it to
 * a list (using addStep). Once the list is complete, the ActionStepMgr object will take care of the
 * execution of each step. An action mgr environment may be passed in (allowing progress to be sent
 * back to the user or caller program). Also, an optional autoRollback (enabled by default) or
 * manual rollback may be used.
 *
 * Note: It is the responsibility of the caller to build a proper step object.
 */
public class ActionStepMgr {

    /**
     * Types and failure behaviors share one int numbering. doAction treats CREATE like
     * ROLLBACK_ON_FAILURE and DELETE like CONTINUE_ON_FAILURE. Any other value, including
     * STOP_ON_FAILURE, stops at the first failure.
     */
    public static final int CREATE = 1;
    public static final int DELETE = 2;

    public static final int STOP_ON_FAILURE = 3;
    public static final int ROLLBACK_ON_FAILURE = 4;
    public static final int CONTINUE_ON_FAILURE = 5;

    private int mType;
    private ArrayList mActionStepList;
    private IActionMgrEnv mActionMgrEnv;
    private boolean mAutoRollback;
    /**
     * A field rather than a local, so it outlives doAction. This lets doRollback undo completed
     * steps later when auto rollback is off.
     */
    private Stack mCompletedSteps; /* A stack that keeps track of the steps we have done */

    public ActionStepMgr(int type) {
        mType = type;
        mActionStepList = new ArrayList();
        mCompletedSteps = new Stack();
        // Auto rollback only matters for CREATE and ROLLBACK_ON_FAILURE.
        mAutoRollback = true;
    }

    /**
     * WARNING: Do not use the environment unless you know exactly what you are doing. A rollback
     * calls revert on the config space of the environment, which causes all local changes to be
     * undone.
     *
     * @param env
     */
    public void setActionMgrEnv(IActionMgrEnv env) {
        mActionMgrEnv = env;
    }

    /**
     * Method to set whether or not failures will cause automatic rollback. Default is on.
     *
     * @param val
     */
    public void setAutoRollback(boolean val) {
        mAutoRollback = val;
    }

    /**
     * Adds a step to the list of steps to be completed. The order of steps completion will be the
     * order in which they were added.
     *
     * @param step
     */
    public void addStep(ActionStep step) {
        mActionStepList.add(step);
    }

    /**
     * Does nothing unless an environment with a config space has been set.
     */
    private void revertChanges()
            throws ConfigException {
        /* Reverts the local changes directly on the config space of the environment. */
        if (mActionMgrEnv != null) {
            IConfigSpaceCS cs = mActionMgrEnv.getIConfigSpace();
            if (cs != null) {
                cs.revert();
            }
        }
    }

    /**
     * Executes the action assigned with the step mgr. In general, this method should be called
     * right after all of the steps are added to it.
     *
     * Returns the merged ConfigStatus of the performed steps. An exception is returned as an error
     * ConfigStatus.
     *
     * @return ConfigStatus
     */
    public ConfigStatus doAction() throws ConfigException {
        ConfigStatus status = ConfigStatus.getOK();

        try {
            // Any exception from running the steps becomes an error ConfigStatus, so this method
            // returns instead of throwing.
            if ((mType == ActionStepMgr.CREATE) || (mType == ActionStepMgr.ROLLBACK_ON_FAILURE)) {
                status = doRollbackOnFailure();
            } else if ((mType == ActionStepMgr.DELETE) || (mType == ActionStepMgr.CONTINUE_ON_FAILURE)) {
                status = doContinueOnFailure();
            } else {
                status = doStopOnFailure();
            }
        } catch (Exception ex) {
            status = ConfigStatus.createError(ConfigException.getOne(this, ex));
            return status;
        }

        return status;
    }

    private ConfigStatus doRollbackOnFailure()
            throws ConfigException {
        ConfigStatus status = ConfigStatus.getOK();

        ConfigStatus tempStatus = null;

        int stepNum = 0;
        for (Iterator iter = mActionStepList.iterator(); iter.hasNext();) {
            ActionStep step = (ActionStep) iter.next();

            /* Don't forget to add the step to the completed step list. If the status ever ends up as
             * an error, the completed steps are undone.
             */
            mCompletedSteps.push(step);

            // The step is pushed before it runs, so a failing step is undone along with the steps
            // before it.
            tempStatus = doStep(stepNum, step);
            status.mergeStatus(tempStatus);

            // The merged status stays ERROR once any step fails. The loop therefore stops at the
            // first failing step, and later steps never run.
            if (status.getConfigStatusCode() != ConfigStatusCode.ERROR) {
                stepNum++;
                continue;
            }

            // With auto rollback off, the steps stay on mCompletedSteps for a later manual
            // doRollback.
            if (mAutoRollback) {
                doRollback();
            }

            break;
        }
        return status;
    }

    /**
     * Method to manually rollback any steps that have completed. If automatic rollback is enabled,
     * all steps that have been completed will be undone(which means this action has
     * failed). For manual rollback, you can call this method when you have successfully done one or
     * more steps, and want to stop here (before they are all completed).
     *
     * @return ConfigStatus with information about the performed rollbacks.
     */
    public ConfigStatus doRollback()
            throws ConfigException {
        ConfigStatus status = ConfigStatus.getOK();

        ConfigStatus tempStatus = ConfigStatus.getOK();

        ActionStep step = null;
        // Steps are undone last first. With three completed steps, progress posts 3 of 3, then 2
        // of 3, then 1 of 3. For types other than CREATE and ROLLBACK_ON_FAILURE, nothing is
        // undone and OK is returned.
        int totalSteps = mCompletedSteps.size();
        int stepNum = totalSteps - 1;
        /* Rollback occurs for both CREATE and ROLLBACK_ON_FAILURE types */
        if ((mType == ActionStepMgr.CREATE) || (mType == ActionStepMgr.ROLLBACK_ON_FAILURE)) {

            while (!mCompletedSteps.empty()) {
                step = (ActionStep) mCompletedSteps.pop();

                tempStatus = undoStep(stepNum, totalSteps, step);
                status.mergeStatus(tempStatus);

                stepNum--;
            }
            // Runs after the undo steps, and also when there was nothing to undo. It discards the
            // local changes in the environment's config space.
            revertChanges();
        }
        return status;
    }

    private ConfigStatus doContinueOnFailure() {
        Stack completedSteps = new Stack();

        ConfigStatus status = ConfigStatus.getOK();
        ConfigStatus tempStatus = null;

        int stepNum = 0;
        // Every step runs whatever earlier steps returned, and nothing is undone.
        for (Iterator iter = mActionStepList.iterator(); iter.hasNext(); stepNum++) {
            ActionStep step = (ActionStep) iter.next();
            completedSteps.push(step);

            tempStatus = doStep(stepNum, step);
            status.mergeStatus(tempStatus);
        }

        return status;
    }

    private ConfigStatus doStep(int stepNum, ActionStep step) {
        // preStep runs before the progress post and before doStep.
        step.preStep();

        if (mActionMgrEnv != null) {
            IProgressPoster poster = mActionMgrEnv.getProgressPoster();
            if (poster != null) {
                MsgObject stepMsg = step.getDescription();
                if (stepMsg == null) {
                    stepMsg = new StringMsgObject("");
                }

                // Progress is numbered from 1 against the whole list. For example, the third of
                // five steps posts 3 of 5.
                ProgressInfo info = new ProgressInfo(stepMsg, hashCode(), stepNum + 1,
                        mActionStepList.size());
                poster.postProgress(info);
            }
        }

        return step.doStep();
    }

    private ConfigStatus undoStep(int stepNum, int totalSteps, ActionStep step) {
        /* The step's description is used in the undo progress message. */

        if (mActionMgrEnv != null) {
            IProgressPoster poster = mActionMgrEnv.getProgressPoster();
            if (poster != null) {
                MsgObject desc = step.getDescription();
                String descStr = "";
                if (desc != null) {
                    descStr = desc.localize();
                }

                String stepMsgStr = "Undo: " + descStr;
                MsgObject stepMsg = new StringMsgObject(stepMsgStr);

                ProgressInfo info = new ProgressInfo(stepMsg, hashCode(), stepNum + 1, totalSteps);

                poster.postProgress(info);
            }
        }

        return step.undoStep();
    }

    private ConfigStatus doStopOnFailure() {
        Stack completedSteps = new Stack();

        ConfigStatus status = ConfigStatus.getOK();
        ConfigStatus tempStatus = null;

        int stepNum = 0;
        for (Iterator iter = mActionStepList.iterator(); iter.hasNext(); stepNum++) {
            ActionStep step = (ActionStep) iter.next();
            completedSteps.push(step);

            tempStatus = doStep(stepNum, step);
            status.mergeStatus(tempStatus);

            // Stops at the first error without undoing the steps already done.
            if (status.getConfigStatusCode() == ConfigStatusCode.ERROR) {
                break;
            }
        }

        return status;
    }

    /**
     * This method will be used to get the ArrayList of the ActionSteps
     *
     * @return ArrayList
     */
    public ArrayList getActionSteps() {
        // Returns the live list, so adding to it adds steps to this manager.
        return mActionStepList;
    }

    /**
     * This method adds the steps of another ActionStepMgr to this one.
     *
     * @param stepMgr
     */
    public void mergeActionStepMgr(ActionStepMgr stepMgr) {
        // Appends the other manager's steps after the existing ones, in their order. The same step
        // objects are added, so both managers hold them.
        ArrayList steps = stepMgr.getActionSteps();
        for (Iterator iter = steps.iterator(); iter.hasNext();) {
            ActionStep step = (ActionStep) iter.next();
            addStep(step);
        }
    }
}
