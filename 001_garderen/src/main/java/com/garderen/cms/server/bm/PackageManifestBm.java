/*
 * Business logic for package manifests on top of ProjectItemBm, built over its own
 * PackageManifestData. The id-returning overrides pass the superclass result through
 * PackageManifestId.getOne. Three hooks are stubbed out instead: the database path lookup, the
 * existence check and the deployable accessor.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.PackageManifestId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.PackageManifestData;

import java.sql.SQLException;

/**
 * Core business logic for package manifests.
 * 
 */
public class PackageManifestBm extends ProjectItemBm {

	public PackageManifestBm() {
		super(new PackageManifestData());
	}

	@Override
	protected ObjectId findIdByProjectPathInDb(Environ env, String path) throws SQLException,
			CMSException {
		// Yields null for any env and path, so no manifest is ever found by a database
		// project-path lookup through this method.
		return null;
	}

	@Override
	public IDeployable getIDeployable() {
		// Manifests offer no IDeployable.
		return null;
	}

	@Override
	protected boolean existsInDb(Environ env, ObjectId existingId) throws CMSException,
			SQLException {
		// Reports false for every id, whatever the database holds.
		return false;
	}

	@Override
	public ObjectId create(Environ env, CMSObjectBundle bundle) throws CMSException {
		return PackageManifestId.getOne(super.create(env, bundle));
	}

	@Override
	public ObjectId create(Environ env, CMSObjectBundle bundle, CMSObjectBundleFlags flags)
			throws CMSException {
		return PackageManifestId.getOne(super.create(env, bundle, flags));
	}

	@Override
	public ObjectId findIdByProjectPath(Environ env, String path) throws CMSException {
		return PackageManifestId.getOne(super.findIdByProjectPath(env, path));
	}

	@Override
	public ObjectId getId(Environ env) {
		return PackageManifestId.getOne(super.getId(env));
	}

	@Override
	public ObjectId createSnapshot(Environ env, SnapshotType type, String labelName, String comment)
			throws CMSException {
		return PackageManifestId.getOne(super.createSnapshot(env, type, labelName, comment));
	}

}
