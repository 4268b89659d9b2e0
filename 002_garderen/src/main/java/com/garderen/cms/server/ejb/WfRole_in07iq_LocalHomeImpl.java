/*
 * Local home for role entity beans. The constructor gives WfRole_in07iq_ELOImpl as the local
 * object class to EntityEJBLocalHome. Each home method forwards to the superclass together with
 * its own public MethodDescriptor field, which this class never assigns and reads at call time.
 * findByPrimaryKey narrows failures: EJBException, FinderException and CMSException pass through
 * unchanged.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfRoleLocal;
import com.garderen.cms.client.ejb.WfRoleLocalHome;

import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import weblogic.ejb.container.internal.EntityEJBLocalHome;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb20.interfaces.LocalHomeHandle;
import weblogic.utils.PlatformConstants;

public final class WfRole_in07iq_LocalHomeImpl extends EntityEJBLocalHome implements
		WfRoleLocalHome, PlatformConstants
{

	public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId;

	public MethodDescriptor md_ejbRemove_O;

	public MethodDescriptor md_getLocalHomeHandle;

	public WfRole_in07iq_LocalHomeImpl()
	{
		super(WfRole_in07iq_ELOImpl.class);
	}

	public WfRoleLocal findByPrimaryKey(WfId id) throws FinderException, CMSException
	{
		try
		{
			// The found local object is cast to WfRoleLocal before it is returned.
			return (WfRoleLocal) super.findByPrimaryKey(
					md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId, id);
		}
		catch (Exception ex)
		{
			// The checks run in order, so an unchecked exception that is not an EJBException, such
			// as a NullPointerException, reaches the last line and comes back as a FinderException
			// whose message ends with that exception's text.
			if (ex instanceof EJBException)
				throw (EJBException) ex;
			if (ex instanceof FinderException)
				throw (FinderException) ex;
			// a CMSException is rethrown as is
			if (ex instanceof CMSException)
				throw (CMSException) ex;

			// any other failure is reported as a FinderException
			throw new FinderException("Error while finding bean: " + ex.toString());
		}
	}

	public LocalHomeHandle getLocalHomeHandle() throws EJBException
	{
		return super.getLocalHomeHandle(md_getLocalHomeHandle);
	}

	public void remove(Object k) throws RemoveException
	{
		// Removal by key passes the descriptor stored in md_ejbRemove_O.
		super.remove(md_ejbRemove_O, k);
	}
}
