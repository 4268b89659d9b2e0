/*
 * Holds one workflow default record in memory and tracks, field by field, which values were
 * assigned since the last clean(). Each setter stores its value and raises its flag; modified()
 * reports whether any flag is up, and clean() lowers all flags but keeps the values. The flags,
 * not the values, record changes, so assigning a field the value it already holds still marks it
 * modified.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDefaultCode;

public class WfDefaultRow {

    // Modification flags
    private boolean mModCategory = false;
    /**
     * One flag per field; each is raised only by its setter and lowered only by clean().
     */
    private boolean mModObjectTypeInt = false;
    private boolean mModDeploymentType = false;
    private boolean mModProjectId = false;
    private boolean mModDefId = false;
    private boolean mModOpCode = false;
    private boolean mModDefaultAssocId = false;
    private boolean mModDefaultId = false;

    // Field Definitions
    private int mCategory;
    /**
     * Values stay null or 0 until set, so a getter cannot tell an unset field from one set to that
     * value; the mod methods tell them apart.
     */
    private String mDeploymentType;
    private ObjectId mProjectId;
    private ObjectId mDefId;
    private ObjectId mDefaultId;
    private WfDefaultCode mOpCode;
    private int mObjectTypeInt;
    private ObjectId mDefaultAssocId;

    public WfDefaultRow() {
    }

    public void setCategory(int x) {
        mCategory = x;
        mModCategory = true;
    }
    public boolean modCategory() {
        return mModCategory;
    }
    public int getCategory() {
        return mCategory;
    }

    public void setOpCode(WfDefaultCode x) {
        mOpCode = x;
        mModOpCode = true;
    }
    public boolean modOpCode() {
        return mModOpCode;
    }
    public WfDefaultCode getOpCode() {
        return mOpCode;
    }

    public void setDeploymentType(String x) {
        mDeploymentType = x;
        mModDeploymentType = true;
    }
    public boolean modDeploymentType() {
        return mModDeploymentType;
    }
    public String getDeploymentType() {
        return mDeploymentType;
    }
    /**
     * Checks a candidate value without storing it or raising a flag, by passing it to
     * SmallStringValidator.validate with false.
     */
    public static void validateDeploymentType(String x) {
        SmallStringValidator.validate(x, false);
    }

    public void setProjectId(ObjectId x) {
        mProjectId = x;
        mModProjectId = true;
    }
    public boolean modProjectId() {
        return mModProjectId;
    }
    public ObjectId getProjectId() {
        return mProjectId;
    }

    public void setDefId(ObjectId x) {
        mDefId = x;
        mModDefId = true;
    }
    public boolean modDefId() {
        return mModDefId;
    }
    public ObjectId getDefId() {
        return mDefId;
    }

    public void setDefaultId(ObjectId x) {
        mDefaultId = x;
        mModDefaultId = true;
    }
    public boolean modDefaultId() {
        return mModDefaultId;
    }
    public ObjectId getDefaultId() {
        return mDefaultId;
    }

    public void setObjectTypeInt(int x) {
        mObjectTypeInt = x;
        mModObjectTypeInt = true;
    }
    public boolean modObjectTypeInt() {
        return mModObjectTypeInt;
    }
    public int getObjectTypeInt() {
        return mObjectTypeInt;
    }

    public void setDefaultAssocId(ObjectId x) {
        mDefaultAssocId = x;
        mModDefaultAssocId = true;
    }
    public boolean modDefaultAssocId() {
        return mModDefaultAssocId;
    }
    public ObjectId getDefaultAssocId() {
        return mDefaultAssocId;
    }

    /**
     * True as soon as any one of the eight flags is set.
     */
    public boolean modified() {
        boolean result = false;

        if (this.mModCategory || this.mModObjectTypeInt || this.mModDeploymentType || this.mModProjectId ||
                this.mModDefId || this.mModOpCode || this.mModDefaultAssocId || this.mModDefaultId) {
            result = true;
        }

        return result;
    }

    /**
     * Resets the flags only; the getters still return the stored values afterwards.
     */
    public void clean() {
        this.mModCategory = false;
        this.mModObjectTypeInt = false;
        this.mModDeploymentType = false;
        this.mModProjectId = false;
        this.mModDefId = false;
        this.mModOpCode = false;
        this.mModDefaultAssocId = false;
        this.mModDefaultId = false;
    }

    @Override
    public String toString() {
        // Only the category appears, so a row with category 3 prints as "3".
        return "" + mCategory;
    }
}
