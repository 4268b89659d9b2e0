package com.garderen.cms.client.common;

/**
 * The WfRequesterId class represents the id of the requester of a workflow process.
 */
public final class WfRequesterId extends WfEntityId
{
	private WfRequesterId(WfId that)
	{
		super(that);
	}

	public static WfRequesterId getOne(WfId id)
	{
		return
		(id == null) ? (WfRequesterId) null :
		(id instanceof WfRequesterId) ? (WfRequesterId) id :
		new WfRequesterId(id);
	}
}
