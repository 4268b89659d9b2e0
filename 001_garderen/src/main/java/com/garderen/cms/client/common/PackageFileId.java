package com.garderen.cms.client.common;

/**
 * Identity of a content instance whose deployment status (Not Deployed, Deployed, etc.) is tracked by the job manager
 */
public final class PackageFileId extends FileItemId
{
	//constructor
	private PackageFileId(ObjectId that)
	{
		super(that);
	}

	//get PackageFileId instance
	public static PackageFileId getOne(ObjectId id)
	{
		// Null in gives null out. An id that is already a PackageFileId is returned as is, and
		// anything else is wrapped.
		return (id == null) ? null : (
			(id instanceof PackageFileId) ? (PackageFileId)id : new PackageFileId(id));
	}
}
