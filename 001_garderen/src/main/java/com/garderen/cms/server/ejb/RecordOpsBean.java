package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IRecordOps;
import com.garderen.cms.client.ejb.IRecordOpsLocal;
import com.garderen.cms.client.ejb.IRecordOpsRemote;
import com.garderen.cms.server.bm.RecordOpsBm;

import javax.annotation.PreDestroy;
import javax.annotation.security.RolesAllowed;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Remove;
import javax.ejb.Stateful;

/**
 * A record's XML, downloaded or submitted in chunks: the state and the work are RecordOpsBm's,
 * kept for the life of this bean.
 */
@Stateful(name = IRecordOps.MAPPED_NAME)
@Remote(IRecordOpsRemote.class)
@Local(IRecordOpsLocal.class)
@RolesAllowed(CMSSessionBean.USER_ROLE)
public class RecordOpsBean extends CMSSessionBean implements IRecordOps, IRecordOpsLocal, IRecordOpsRemote
{
	private final RecordOpsBm mBm = new RecordOpsBm();

	/**
	 * The record itself, not one of its snapshots.
	 */
	public long startRecordDownload(ObjectId recordId) throws CMSException
	{
		return startRecordDownload(recordId, null);
	}

	public long startRecordDownload(ObjectId recordId, ObjectId snapshotId) throws CMSException
	{
		return call(env -> mBm.startRecordDownload(env, recordId, snapshotId));
	}

	public char[] continueRecordDownload() throws CMSException
	{
		return call(env -> mBm.continueRecordDownload());
	}

	public void finishRecordDownload() throws CMSException
	{
		run(env -> mBm.finishRecordDownload());
	}

	public void startRecordSubmit(ObjectId recordId) throws CMSException
	{
		run(env -> mBm.startRecordSubmit(env, recordId));
	}

	public void continueRecordSubmit(char[] chunk) throws CMSException
	{
		mBm.continueRecordSubmit(chunk);
	}

	public void finishRecordSubmit() throws CMSException
	{
		run(env -> mBm.finishRecordSubmit(env));
	}

	@Remove
	public void remove() throws CMSException
	{
		run(env -> mBm.cleanup());
	}

	@PreDestroy
	void discard()
	{
		try
		{
			mBm.cleanup();
		}
		catch (Exception ignore)
		{
			// the files are gone already or cannot be removed; nothing is left to answer to
		}
	}
}
