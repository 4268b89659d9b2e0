/*
 * Holds one row's payloadId, path and assetId, each paired with a flag that its setter raises.
 * WfPayloadAssetsBase.insert reads only the getters, so the flags matter just to callers that
 * check modified() or the per-field mod methods.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class WfPayloadAssetsRow {
    private ObjectId mPayloadId;
    private boolean mModPayloadId = false;

    /**
     * Any call marks the field modified, even with null or an unchanged value, until clean() runs.
     */
    public void setPayloadId(ObjectId x) {
        mPayloadId = x;
        mModPayloadId = true;
    }

    public boolean modPayloadId() {
        return mModPayloadId;
    }

    public ObjectId getPayloadId() {
        return mPayloadId;
    }


    private String mPath;
    private boolean mModPath = false;

    public void setPath(String x) {
        mPath = x;
        mModPath = true;
    }

    public boolean modPath() {
        return mModPath;
    }

    public String getPath() {
        return mPath;
    }

    /**
     * Static and not called by setPath, so paths stored through the setter are not checked here.
     */
    public static void validatePath(String x) {
		boolean nullOk = true;
		SmallStringValidator.validate(x, nullOk);
    }


    private ObjectId mAssetId;
    private boolean mModAssetId = false;

    public void setAssetId(ObjectId x) {
        mAssetId = x;
        mModAssetId = true;
    }

    public boolean modAssetId() {
        return mModAssetId;
    }

    public ObjectId getAssetId() {
        return mAssetId;
    }


    // Misc.
    public boolean modified() {
        boolean result = false;

        if (mModPayloadId == true ||
            mModPath == true ||
            mModAssetId == true
            ) {
            result = true;
        }
        return result;
    }

    /**
     * Clears only the flags; the stored values stay readable through the getters.
     */
    public void clean() {
        mModPayloadId = false;
        mModPath = false;
        mModAssetId = false;
    }

} // end of WfPayloadAssetsRow
