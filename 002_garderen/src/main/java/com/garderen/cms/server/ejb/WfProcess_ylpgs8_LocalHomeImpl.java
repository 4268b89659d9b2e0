/*
 * Gives local clients a home for WfProcess entities: finding by WfId, getting a home handle and
 * removing by key each hand the work to the EntityEJBLocalHome base, passing that operation's
 * method descriptor so the base can tell the calls apart.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfProcessLocal;
import com.garderen.cms.client.ejb.WfProcessLocalHome;

import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import weblogic.ejb.container.internal.EntityEJBLocalHome;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb20.interfaces.LocalHomeHandle;
import weblogic.utils.PlatformConstants;

public final class WfProcess_ylpgs8_LocalHomeImpl extends EntityEJBLocalHome implements WfProcessLocalHome, PlatformConstants
{
	/**
	 * Read by the three methods below on every call, so each must hold its descriptor before this
	 * home is used.
	 */
	public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId;
	public MethodDescriptor md_ejbRemove_O;
	public MethodDescriptor md_getLocalHomeHandle;
	public  WfProcess_ylpgs8_LocalHomeImpl()
	{
		super(WfProcess_ylpgs8_ELOImpl.class);
	}
	public WfProcessLocal findByPrimaryKey(WfId wfId)throws FinderException, CMSException
	{
		WfProcessLocal result;
		try
		{
			result = (WfProcessLocal) super.findByPrimaryKey(md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId, wfId);
		} 
		catch(Exception e)
		{
			if(e instanceof EJBException)
			{
				throw (EJBException)e;
			}
			else if(e instanceof FinderException)
			{
				throw (FinderException)e;
			}
			else if(e instanceof CMSException)
			{
				throw (CMSException)e;
			}
			// Exceptions outside the three rethrown types become a FinderException holding only
			// e.toString(), so the original stack trace and cause are not carried along.
			throw new FinderException("Error while finding bean: " + e.toString());
		}
		return result;
	}
	public LocalHomeHandle getLocalHomeHandle()throws EJBException
	{
		return super.getLocalHomeHandle(md_getLocalHomeHandle);
	}
	public void remove(Object pk)throws RemoveException
	{
		super.remove(md_ejbRemove_O, pk);
	}
}
