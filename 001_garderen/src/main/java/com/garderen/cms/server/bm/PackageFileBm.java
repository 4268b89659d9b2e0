/*
 * Business logic for package files, reusing FileItemBm with its own PackageFileData. Every
 * override here calls the same-named superclass method and passes the returned ObjectId through
 * PackageFileId.getOne before returning it. This covers the three create variants, the lookups by
 * project path, database project path and placement path, the file source id, the current id and
 * snapshot creation. Any change to how ids are produced belongs in the superclass or in
 * PackageFileId.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.PackageFileId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.PackageFileData;

import java.sql.SQLException;

/**
 * Core business logic for package files.
 * 
 */
public class PackageFileBm extends FileItemBm {

	public PackageFileBm() {
		// Each construction hands a fresh PackageFileData to the superclass, so instances share no
		// data object.
		super(new PackageFileData());
	}

	@Override
	public ObjectId create(Environ env, CMSObjectBundle bundle) throws CMSException {
		return PackageFileId.getOne(super.create(env, bundle));
	}

	@Override
	public ObjectId create(Environ env, FileItemBundle bundle, boolean fileDataSubmitted)
			throws CMSException {
		return PackageFileId.getOne(super.create(env, bundle, fileDataSubmitted));
	}

	@Override
	public ObjectId create(Environ env, CMSObjectBundle bundle, CMSObjectBundleFlags flags)
			throws CMSException {
		return PackageFileId.getOne(super.create(env, bundle, flags));
	}

	/**
	 * The file source id goes through the same PackageFileId.getOne step as every other id this
	 * class returns.
	 */
	@Override
	public ObjectId getFileSourceId() {
		return PackageFileId.getOne(super.getFileSourceId());
	}

	@Override
	public ObjectId findIdByProjectPathInDb(Environ env, String path) throws SQLException,
			CMSException {
		return PackageFileId.getOne(super.findIdByProjectPathInDb(env, path));
	}

	@Override
	public ObjectId findIdByPlacementPath(Environ env, String path) throws CMSException {
		return PackageFileId.getOne(super.findIdByPlacementPath(env, path));
	}

	@Override
	public ObjectId findIdByProjectPath(Environ env, String path) throws CMSException {
		return PackageFileId.getOne(super.findIdByProjectPath(env, path));
	}

	@Override
	public ObjectId getId(Environ env) {
		return PackageFileId.getOne(super.getId(env));
	}

	@Override
	public ObjectId createSnapshot(Environ env, SnapshotType type, String labelName, String comment)
			throws CMSException {
		return PackageFileId.getOne(super.createSnapshot(env, type, labelName, comment));
	}

}
