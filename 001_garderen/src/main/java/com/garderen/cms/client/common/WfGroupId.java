package com.garderen.cms.client.common;

/**
 * WfGroupId is the unique identifier (ID) of a workflow group.
 * 
 * <p>
 *	Do not use the constructor to instantiate a WfGroupId.  Instead
 *	use the method {@link #getOne}.
 * </p>
 */

public final class WfGroupId extends WfResourceId
{
	/**
	 * Create an ID with the same ID values.
	 *
	 * @param that the original ID object to be cloned
	 */
	private WfGroupId(WfId that)
	{
		super(that);
	}

	/**
	 * Create an ID with the same ID values.
	 *
	 * @param id the original ID object to be cloned
	 * @return an ID with the same ID values, or null if id is null
	 */
	public static WfGroupId getOne(WfId id)
	{
		// Null stays null and an existing WfGroupId is returned as is. Any other WfId is copied.
		// The constructor is private, so this is the only way to obtain one.
		return
		(id == null) ? (WfGroupId) null :
		(id instanceof WfGroupId) ? (WfGroupId) id :
		new WfGroupId(id);
	}
}
