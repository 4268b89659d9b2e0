package com.garderen.cms.client.common;

/**
 * Identity of a project item whose deployment status (Not Deployed, Deployed, etc.) is tracked by the job manager
 */
public final class PackageManifestId extends ProjectItemId
{	
	//constructor
	private PackageManifestId(ObjectId that)
	{
		super(that);
	}

	//get PackageManifestId instance
	public static PackageManifestId getOne(ObjectId id)
	{
		// Null in gives null out. An id that is already a PackageManifestId is returned as is, and
		// any other id is wrapped.
		return (id == null) ? null : (
			(id instanceof PackageManifestId) ? (PackageManifestId)id : new PackageManifestId(id));
	}
}
