package com.garderen.cms.client.common;

public final class WfProcessMgrId extends WfEntityId {
    private WfProcessMgrId(com.garderen.cms.client.common.WfId that) {
        super(that);
    }

    /**
    * Returns the given id as a WfProcessMgrId.
    * @param that an associated WfId
    * @return the WfProcessMgrId, or null if that is null
    */
    public static WfProcessMgrId getOne(com.garderen.cms.client.common.WfId that) {
        // Null gives null, and an id that is already a WfProcessMgrId comes back unchanged rather
        // than wrapped again.
        return that == null ? null : (that instanceof WfProcessMgrId) ? (WfProcessMgrId) that
            : new WfProcessMgrId(that);
    }
}
