package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
 * Value object for one vgnJobCompletionEvent row. Each field has a flag that its setter raises, so
 * a caller can tell which fields were assigned since construction or the last clean().
 */
public class JobCompletionEventRow {
    /** Staging server ID */
    private ObjectId mStageId;

    /** modification status */
    private boolean mModStageId = false;

    /**
     * Retrieves the staging server ID
     */
    public ObjectId getStageId() {
        return mStageId;
    }
    /**
     * Sets the staging server ID and marks it modified
     */
    public void setStageId(final ObjectId x) {
        mStageId = x;
        // The flag is raised on every call, even when x is null or equals the current value.
        mModStageId = true;
    }
    /**
     * Checks the state of the generated Value Object being modified
     * StageId.
     * @return true if the generated Value Object was modified since
     * instantiating, or since last clean() operation.
     */
    public boolean modStageId() {
        return mModStageId;
    }

    /** Entry point ID */
    private ObjectId mEpId;

    /** modification status */
    private boolean mModEpId = false;

    /**
     * Retrieves the entry point ID
     */
    public ObjectId getEpId() {
        return mEpId;
    }
    /**
     * Sets the entry point ID and marks it modified
     */
    public void setEpId(final ObjectId x) {
        mEpId = x;
        mModEpId = true;
    }
    /**
     * Checks the state of the generated Value Object being modified
     * EpId.
     * @return true if the generated Value Object was modified since
     * instantiating, or since last clean() operation.
     */
    public boolean modEpId() {
        return mModEpId;
    }

    /** Job ID */
    private ObjectId mJobId;

    /** modification status */
    private boolean mModJobId = false;

    /**
     * Retrieves the job ID
     */
    public ObjectId getJobId() {
        return mJobId;
    }
    /**
     * Sets the job ID and marks it modified
     */
    public void setJobId(final ObjectId x) {
        mJobId = x;
        mModJobId = true;
    }
    /**
     * Checks the state of the generated Value Object being modified
     * JobId.
     * @return true if the generated Value Object was modified since
     * instantiating, or since last clean() operation.
     */
    public boolean modJobId() {
        return mModJobId;
    }

    /** Job type */
    private String mJobType;

    /** modification status */
    private boolean mModJobType = false;

    /**
     * Retrieves the job type
     */
    public String getJobType() {
        return mJobType;
    }
    /**
     * Sets the job type and marks it modified
     */
    public void setJobType(final String x) {
        mJobType = x;
        mModJobType = true;
    }
    /**
     * Checks the state of the generated Value Object being modified
     * JobType.
     * @return true if the generated Value Object was modified since
     * instantiating, or since last clean() operation.
     */
    public boolean modJobType() {
        return mModJobType;
    }

    /**
    * Validates a job type value.
    * @param x The string parameter to validate.
    */
    public static void validateJobType(final String x) {
        // Static, so a candidate value can be checked before any row exists.
        EnumStringValidator.validate(x, false);
    }

    /** Job date */
    private long mJobDate;

    /** modification status */
    private boolean mModJobDate = false;

    /**
     * Retrieves the job date
     */
    public long getJobDate() {
        return mJobDate;
    }
    /**
     * Sets the job date and marks it modified
     */
    public void setJobDate(final long x) {
        mJobDate = x;
        mModJobDate = true;
    }
    /**
     * Checks the state of the generated Value Object being modified
     * JobDate.
     * @return true if the generated Value Object was modified since
     * instantiating, or since last clean() operation.
     */
    public boolean modJobDate() {
        return mModJobDate;
    }

    /**
     * Checks the state of the generated Value Object being modified
     * @return true if the generated Value Object was modified since
     * instantiating, or since last clean() operation.
     */
    public boolean modified() {
        // True if any of the five flags is set. A freshly constructed row returns false, even
        // though its fields hold defaults.
        boolean result = false;

        if (mModStageId
                || mModEpId
                || mModJobId
                || mModJobType
                || mModJobDate
                ) {
            result = true;
        }

        return result;
    }

    /**
     * Cleans the state of the generated Value Object - to be able to tell
     * whether it has been modified at a later stage
     */
    public void clean() {
        // Only the flags are reset; field values are kept. After clean() the getters still return
        // the last values while modified() returns false.
        mModStageId = false;
        mModEpId = false;
        mModJobId = false;
        mModJobType = false;
        mModJobDate = false;
    }

}
