package com.garderen.cms.client.common;

/**
 * The WfRoleId class represents the id of a workflow role.
 */
public final class WfRoleId extends WfResourceId
{
	private WfRoleId(WfId that)
	{
		super(that);
	}

	public static WfRoleId getOne(WfId id)
	{
		return
		(id == null) ? (WfRoleId) null :
		(id instanceof WfRoleId) ? (WfRoleId) id :
		new WfRoleId(id);
	}
}
