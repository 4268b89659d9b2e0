package com.garderen.as.client.common;

import java.io.Serializable;

/**
 * What a touch of a managed object does: how much of it is recomputed (the touch level), and
 * whether it starts workflow, keeps the approval status, recalculates references and marks the
 * deployment dirty. A new instance touches heavily and does none of the rest.
 */
public class TouchRequestParameters implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * How much of an object a touch recomputes.
     */
    public static enum TouchLevel {
        LITE, MODERATE, HEAVY;

        /**
         * @return the level with the name (ignoring case), or null for null or an unknown name.
         */
        public static TouchLevel fromString(String name) {
            if (name != null) {
                for (TouchLevel level : values()) {
                    if (level.name().equalsIgnoreCase(name.trim())) {
                        return level;
                    }
                }
            }
            return null;
        }
    }

    private TouchLevel touchLevel = TouchLevel.HEAVY;
    private boolean startWorkflow;
    private boolean maintainApprovalStatus;
    private boolean recalculateReferences;
    private boolean makeDeploymentDirty;

    public TouchLevel getTouchLevel() {
        return touchLevel;
    }

    public void setTouchLevel(TouchLevel touchLevel) {
        this.touchLevel = touchLevel;
    }

    public boolean isStartWorkflow() {
        return startWorkflow;
    }

    public void setStartWorkflow(boolean startWorkflow) {
        this.startWorkflow = startWorkflow;
    }

    public boolean isMaintainApprovalStatus() {
        return maintainApprovalStatus;
    }

    public void setMaintainApprovalStatus(boolean maintainApprovalStatus) {
        this.maintainApprovalStatus = maintainApprovalStatus;
    }

    public boolean isRecalculateReferences() {
        return recalculateReferences;
    }

    public void setRecalculateReferences(boolean recalculateReferences) {
        this.recalculateReferences = recalculateReferences;
    }

    public boolean isMakeDeploymentDirty() {
        return makeDeploymentDirty;
    }

    public void setMakeDeploymentDirty(boolean makeDeploymentDirty) {
        this.makeDeploymentDirty = makeDeploymentDirty;
    }
}
