/*
 * Home for the group entity that forwards each call to the EntityEJBHome base together with that
 * method's MethodDescriptor. The descriptor fields are public and are never assigned in this
 * class, so they must be set from outside before the methods are used.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfGroupHome;

import java.rmi.RemoteException;

import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

import weblogic.ejb.container.internal.EntityEJBHome;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;

public final class WfGroup_8jphko_HomeImpl
	extends EntityEJBHome
	implements WfGroupHome, PlatformConstants
{
	/**
	 * There is one descriptor per home method. Each field name encodes the method name and its
	 * parameter types.
	 */
	public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId;
	public MethodDescriptor md_ejbRemove_javax_ejb_Handle;
	public MethodDescriptor md_ejbRemove_O;
	public MethodDescriptor md_getEJBMetaData;
	public MethodDescriptor md_getHomeHandle;

	public WfGroup_8jphko_HomeImpl()
	{
		// Gives the base class the object implementation class for this bean.
		super(WfGroup_8jphko_EOImpl.class);
	}

	public WfGroup findByPrimaryKey(WfId id)
		throws FinderException, CMSException, RemoteException
	{
		try
		{
			return (WfGroup) super.findByPrimaryKey(
				md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId,
				id);
		}
		catch (Exception t)
		{
			// Declared checked exceptions are rethrown unchanged. Anything else becomes a
			// FinderException that keeps only its toString text, for example "Error while finding
			// bean: java.lang.NullPointerException".
			if (t instanceof RemoteException)
				throw (RemoteException) t;
			else if (t instanceof FinderException)
				throw (FinderException) t;
			else if (t instanceof CMSException)
				throw (CMSException) t;
			throw new FinderException("Error while finding bean: " + t.toString());
		}
	}

	public EJBMetaData getEJBMetaData() throws RemoteException
	{
		return super.getEJBMetaData(md_getEJBMetaData);
	}

	public HomeHandle getHomeHandle() throws RemoteException
	{
		return super.getHomeHandle(md_getHomeHandle);
	}

	/**
	 * Removal by primary key and removal by handle each pass their own descriptor to the base
	 * class.
	 */
	public void remove(java.lang.Object primaryKey)
		throws RemoteException, RemoveException
	{
		super.remove(md_ejbRemove_O, primaryKey);
	}

	public void remove(Handle handle)
		throws RemoteException, RemoveException
	{
		super.remove(md_ejbRemove_javax_ejb_Handle, handle);
	}
}
