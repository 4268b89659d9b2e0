package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IInstallOps;
import com.garderen.cms.client.ejb.IInstallOpsLocal;
import com.garderen.cms.client.ejb.IInstallOpsRemote;
import com.garderen.cms.server.bm.InstallOpsBm;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.cms.server.objdata.RecordSourceData;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;

/**
 * Installs, initializes, recovers and removes the content engine's catalog: the work is
 * InstallOpsBm's (tables through InstallDao); isInstalled asks InstallDao, and a record source's
 * schema is replaced through its RecordSourceData.
 */
@Stateless(name = IInstallOps.MAPPED_NAME)
@Remote(IInstallOpsRemote.class)
@Local(IInstallOpsLocal.class)
@RolesAllowed(CMSSessionBean.USER_ROLE)
public class InstallOpsBean extends CMSSessionBean implements IInstallOps, IInstallOpsLocal, IInstallOpsRemote
{
	public boolean isInstalled() throws CMSException
	{
		return call(env -> InstallDao.isInstalled(env));
	}

	public void install(String username) throws CMSException
	{
		run(env -> InstallOpsBm.install(env, username));
	}

	public void init(String fileSrcDir) throws CMSException
	{
		run(env -> InstallOpsBm.init(env, fileSrcDir));
	}

	/**
	 * Keeps the authorization data; uninstall(true) removes it as well.
	 */
	public void uninstall() throws CMSException
	{
		uninstall(false);
	}

	public void uninstall(boolean removeAuth) throws CMSException
	{
		run(env -> InstallOpsBm.uninstall(env, removeAuth));
	}

	public void importWf() throws CMSException
	{
		run(env -> InstallOpsBm.importWorkFlow(env));
	}

	public void updateRecordSourceSchema(ObjectId recordSourceId, String schema) throws CMSException
	{
		run(env -> {
			RecordSourceData data = new RecordSourceData();
			data.load(env, recordSourceId);
			data.setSchema(env, schema);
		});
	}

	public void recover() throws CMSException
	{
		run(env -> InstallOpsBm.recover(env));
	}
}
