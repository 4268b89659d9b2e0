package com.garderen.cms.client.common;

public final class WfProcessId extends WfExecutionObjectId {
    private WfProcessId(com.garderen.cms.client.common.WfId that) {
        super(that);
    }

    /**
    * Returns the given id as a WfProcessId.
    * @param that an associated WfId
    * @return the WfProcessId, or null if that is null
    */
    public static WfProcessId getOne(com.garderen.cms.client.common.WfId that) {
        // Null gives null. An existing WfProcessId is returned as is instead of being wrapped
        // again.
        return that == null ? null : (that instanceof WfProcessId) ? (WfProcessId) that
            : new WfProcessId(that);
    }
}
