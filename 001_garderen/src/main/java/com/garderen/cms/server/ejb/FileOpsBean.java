package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IFileOps;
import com.garderen.cms.client.ejb.IFileOpsLocal;
import com.garderen.cms.client.ejb.IFileOpsRemote;
import com.garderen.cms.server.bm.FileOpsBm;

import javax.annotation.PreDestroy;
import javax.annotation.security.RolesAllowed;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Remove;
import javax.ejb.Stateful;

/**
 * One file upload or download at a time, in blocks: the state (the file, its stream and buffer)
 * and the work are FileOpsBm's, kept for the life of this bean.
 */
@Stateful(name = IFileOps.MAPPED_NAME)
@Remote(IFileOpsRemote.class)
@Local(IFileOpsLocal.class)
@RolesAllowed(CMSSessionBean.USER_ROLE)
public class FileOpsBean extends CMSSessionBean implements IFileOps, IFileOpsLocal, IFileOpsRemote
{
	private final FileOpsBm mBm = new FileOpsBm();

	public void startFileSubmit(FileItemBundle bundle) throws CMSException
	{
		run(env -> mBm.startFileSubmit(env, bundle));
	}

	public void startFileSubmitWithId(ObjectId fileId) throws CMSException
	{
		run(env -> mBm.startFileSubmit(env, fileId));
	}

	public void continueFileSubmit(byte[] data) throws CMSException
	{
		run(env -> mBm.continueFileSubmit(env, data));
	}

	public ObjectId finishFileSubmit() throws CMSException
	{
		return call(env -> mBm.finishFileSubmit(env));
	}

	public ObjectId finishFileSubmit(boolean suppressWf) throws CMSException
	{
		return call(env -> mBm.finishFileSubmit(env, suppressWf));
	}

	public long startFileSnapshotDownload(ObjectId snapshotId) throws CMSException
	{
		return call(env -> mBm.startFileSnapshotDownload(env, snapshotId));
	}

	public long startFileDownload(ObjectId fileId) throws CMSException
	{
		return call(env -> mBm.startFileDownload(env, fileId));
	}

	public byte[] continueFileDownload(int maxSize) throws CMSException
	{
		return call(env -> mBm.continueFileDownload(env, maxSize));
	}

	public void finishFileDownload() throws CMSException
	{
		run(env -> mBm.finishFileDownload(env));
	}

	public ObjectId attach(FileItemBundle bundle) throws CMSException
	{
		return call(env -> mBm.attach(env, bundle));
	}

	public ObjectId attach(FileItemBundle bundle, boolean suppressWf) throws CMSException
	{
		return call(env -> mBm.attach(env, bundle, suppressWf));
	}

	@Remove
	public void remove() throws CMSException
	{
		mBm.remove();
	}

	@PreDestroy
	void discard()
	{
		mBm.remove();
	}
}
