/*
 * CMSObjectBm specialised for change-history objects: create, getId and createSnapshot delegate to
 * the base class and rewrap each ObjectId it returns with ChangeHistoryId.getOne, so callers
 * receive the change-history id type. The object is never deployable, and existsInDb reports every
 * id as absent.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ChangeHistoryId;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.ChangeHistoryData;

import java.sql.SQLException;

public class ChangeHistoryBm extends CMSObjectBm {
	/**
	 * The base class is bound to a new ChangeHistoryData instance for each business-manager
	 * object.
	 */
	public ChangeHistoryBm() {
		super(new ChangeHistoryData());
	}

	@Override
	public IDeployable getIDeployable() {
		return null; // never deployable
	}

	/*
	 * Always returns false.
	 */
	@Override
	protected boolean existsInDb(Environ env, ObjectId id) throws CMSException, SQLException {
		return false;
	}

	@Override
	public ObjectId create(Environ env, CMSObjectBundle bundle) throws CMSException {
		return ChangeHistoryId.getOne(super.create(env, bundle));
	}

	@Override
	public ObjectId create(Environ env, CMSObjectBundle bundle, CMSObjectBundleFlags flags) throws CMSException {
		return ChangeHistoryId.getOne(super.create(env, bundle, flags));
	}

	@Override
	public ObjectId getId(Environ env) {
		return ChangeHistoryId.getOne(super.getId(env));
	}

	@Override
	public ObjectId createSnapshot(Environ env, SnapshotType type, String labelName, String comment)
			throws CMSException {
		return ChangeHistoryId.getOne(super.createSnapshot(env, type, labelName, comment));
	}
}
