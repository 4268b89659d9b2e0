package com.garderen.cms.client.common;

/**
 * Subtypes WfId to provide type-safe id's.
 */
public final class ProgramInfoId extends WfEntityId
{
	//constructor
	private ProgramInfoId(WfId that)
	{
		super(that);
	}

	//return the ProgramInfoId instance
	public static ProgramInfoId getOne(WfId id)
	{
		// Null gives null. An id that is already a ProgramInfoId is returned unwrapped.
		return (id == null) ? null : (
			(id instanceof ProgramInfoId) ? (ProgramInfoId)id : new ProgramInfoId(id));
	}
}
