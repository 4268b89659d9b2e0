package com.garderen.cms.client.common;

/**
 * The WfResourceId class represents the id of a workflow resource (a user, group or role).
 */
public class WfResourceId extends WfEntityId
{
	protected WfResourceId(WfId that)
	{
		super(that);
	}

	public static WfResourceId getOne(WfId id)
	{
		return
		(id == null) ? (WfResourceId) null :
		(id instanceof WfResourceId) ? (WfResourceId) id :
		new WfResourceId(id);
	}
}
