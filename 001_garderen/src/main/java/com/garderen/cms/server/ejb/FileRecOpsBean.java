package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileRecItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IFileRecOps;
import com.garderen.cms.client.ejb.IFileRecOpsLocal;
import com.garderen.cms.client.ejb.IFileRecOpsRemote;
import com.garderen.cms.server.bm.FileRecOpsBm;

import javax.annotation.PreDestroy;
import javax.annotation.security.RolesAllowed;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Remove;
import javax.ejb.Stateful;

/**
 * The file of a file record (StaticFileRec), uploaded or downloaded in blocks: the state and the
 * work are FileRecOpsBm's, kept for the life of this bean.
 */
@Stateful(name = IFileRecOps.MAPPED_NAME)
@Remote(IFileRecOpsRemote.class)
@Local(IFileRecOpsLocal.class)
@RolesAllowed(CMSSessionBean.USER_ROLE)
public class FileRecOpsBean extends CMSSessionBean implements IFileRecOps, IFileRecOpsLocal, IFileRecOpsRemote
{
	private final FileRecOpsBm mBm = new FileRecOpsBm();

	public void startFileSubmit(FileRecItemBundle bundle) throws CMSException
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
