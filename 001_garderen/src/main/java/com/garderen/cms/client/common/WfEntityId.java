/*
 * Wraps a WfId as a WfEntityId, returning the argument itself when it already is one.
 */
package com.garderen.cms.client.common;

public class WfEntityId extends WfId {

	protected WfEntityId(WfId that) {
		super(that);
	}
	public static WfEntityId getOne(WfId id) {
		return (id == null) ? null : (id instanceof WfEntityId) ? (WfEntityId)id : new WfEntityId(id);
	}
}
