package com.garderen.cms.client.common;

/**
 * Typed user identifier obtained through getOne, which maps null to null, returns an existing
 * WfUserId unchanged and wraps any other WfId.
 */
public final class WfUserId extends WfResourceId {
    private WfUserId(WfId that) {
        super(that);
    }

    public static WfUserId getOne(WfId id) {
        return (id == null) 
               ? null
               : (id instanceof WfUserId) 
                 ? (WfUserId)id 
                 : new WfUserId(id);
    }
}
