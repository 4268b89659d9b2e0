package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfAssignmentId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfUserId;
import com.garderen.cms.client.ejb.WfActivity;
import com.garderen.cms.client.ejb.WfActivityHome;
import com.garderen.cms.client.ejb.WfUser;
import com.garderen.cms.client.ejb.WfUserHome;
import com.garderen.cms.server.persist.IWfAssignmentPersistor;
import com.garderen.cms.server.persist.WfAssignmentPersistor;

import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

/**
 * The EJB 2.x entity bean behind WfAssignmentHome (BMP): its key is the WfAssignment's id, and every
 * business method runs on a WfAssignmentPersistor of that id.
 */
public class WfAssignmentAuth extends WfEntityAuth
{
	public WfId ejbFindByPrimaryKey(WfId id) throws CMSException, FinderException
	{
		if (!WfAssignmentPersistor.exists(newEnviron(), WfAssignmentId.getOne(id)))
		{
			throw new ObjectNotFoundException(String.valueOf(id));
		}
		return id;
	}

	@Override
	protected boolean exists() throws CMSException
	{
		return WfAssignmentPersistor.exists(newEnviron(), WfAssignmentId.getOne(getKey()));
	}

	@Override
	protected IWfAssignmentPersistor persistor()
	{
		return new WfAssignmentPersistor(newEnviron(), WfAssignmentId.getOne(getKey()));
	}

	public WfActivity getActivity() throws CMSException
	{
		return find(WfActivityHome.class, WfActivity.JNDI_NAME, WfActivity.class, persistor().getActivity());
	}

	public WfUser getAssignee() throws CMSException
	{
		return find(WfUserHome.class, WfUser.JNDI_NAME, WfUser.class, persistor().getAssignee());
	}

	public void setAssignee(WfUser user) throws CMSException
	{
		persistor().setAssignee(WfUserId.getOne((WfId) key(user)));
	}

	public void unsetAssignee() throws CMSException
	{
		persistor().unsetAssignee();
	}
}
