package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpActivityBundle;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.SchedOpParamBundle;
import com.garderen.cms.client.ejb.ISchedOps;
import com.garderen.cms.client.ejb.ISchedOpsLocal;
import com.garderen.cms.client.ejb.ISchedOpsRemote;
import com.garderen.cms.server.bm.SchedOpsBm;
import com.garderen.cms.server.dao.SchedOpDao;

import java.util.Date;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;

/**
 * The scheduled-operation session bean: each call runs in SchedOpsBm.
 */
@Stateless(name = ISchedOps.MAPPED_NAME, description = "The SchedOps bean")
@Remote({ISchedOpsRemote.class})
@Local({ISchedOpsLocal.class})
@RolesAllowed({CMSSessionBean.USER_ROLE, CMSSessionBean.MDB_ROLE})
public class SchedOpsBean extends CMSSessionBean implements ISchedOps, ISchedOpsLocal, ISchedOpsRemote
{
	public ObjectId[] getSchedOpIds() throws CMSException
	{
		return call(env -> SchedOpDao.findAllSchedOps(env));
	}

	public ObjectId createSchedOp(ObjectId objectId, String name, String jmsDestination, boolean isTopic, Date startDate, Date endDate, int interval, int intervalType, SchedOpParamBundle[] params) throws CMSException
	{
		return call(env -> SchedOpsBm.getInstance().createSchedOp(env, objectId, name, jmsDestination, isTopic, startDate, endDate, interval, intervalType, params));
	}

	public void removeSchedOp(ObjectId schedOpId) throws CMSException
	{
		run(env -> SchedOpsBm.getInstance().removeSchedOp(env, schedOpId));
	}

	public SchedOpBundle getSchedOpBundle(ObjectId schedOpId) throws CMSException
	{
		return call(env -> SchedOpsBm.getInstance().getSchedOpBundle(env, schedOpId));
	}

	public SchedOpParamBundle[] getSchedOpParams(ObjectId schedOpId) throws CMSException
	{
		return call(env -> SchedOpsBm.getInstance().getSchedOpParams(env, schedOpId));
	}

	public SchedOpActivityBundle[] getSchedOpActivity(ObjectId schedOpId, int start, int count) throws CMSException
	{
		return call(env -> SchedOpsBm.getInstance().getSchedOpActivity(env, schedOpId, start, count));
	}

	public void forceSchedOpInit() throws CMSException
	{
		run(env -> SchedOpsBm.getInstance().forceSchedOpInit(env));
	}
}
