/*
 * Serves as the home for ProgramInfo entity beans: it finds beans by WfId and removes them by key
 * or handle, and supplies metadata and the home handle. Each method delegates to EntityEJBHome
 * with the matching public MethodDescriptor field. findByPrimaryKey also narrows the exceptions it
 * lets through to those the home interface declares.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.ProgramInfo;
import com.garderen.cms.client.ejb.ProgramInfoHome;

import java.rmi.RemoteException;

import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

import weblogic.ejb.container.internal.EntityEJBHome;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;

public final class ProgramInfo_aeryq0_HomeImpl extends EntityEJBHome implements ProgramInfoHome, PlatformConstants {
	public ProgramInfo_aeryq0_HomeImpl() {
		// Passes the bean's EOImpl class to the superclass, which uses it for the bean objects
		// this home hands out.
		super(ProgramInfo_aeryq0_EOImpl.class);
	}

	public ProgramInfo findByPrimaryKey(WfId key) throws FinderException, CMSException, RemoteException {
		try {
			// The superclass returns a plain Object, so the result is cast to the ProgramInfo
			// remote interface.
			return (ProgramInfo)super.findByPrimaryKey(this.md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId, key);
		} catch (Exception e) {
			if (e instanceof RemoteException) {
				throw (RemoteException)e;
			} else if (e instanceof FinderException) {
				throw (FinderException)e;
			} else if (e instanceof CMSException) {
				throw (CMSException)e;
			} else {
				// Any other exception, such as a ClassCastException, becomes a FinderException
				// whose message is "Error while finding bean: " plus e.toString(). The original
				// exception is not attached as a cause.
				throw new FinderException("Error while finding bean: " + e.toString());
			}
		}
	}

	public EJBMetaData getEJBMetaData() throws RemoteException {
		return super.getEJBMetaData(this.md_getEJBMetaData);
	}

	public HomeHandle getHomeHandle() throws RemoteException {
		return super.getHomeHandle(this.md_getHomeHandle);
	}

	public void remove(Object key) throws RemoteException, RemoveException {
		super.remove(this.md_ejbRemove_O, key);
	}

	public void remove(Handle handle) throws RemoteException, RemoveException {
		super.remove(this.md_ejbRemove_javax_ejb_Handle, handle);
	}

	/**
	 * Each public descriptor is passed unchanged to the superclass call of the matching method;
	 * none is assigned in this class.
	 */
	public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId;
	public MethodDescriptor md_getEJBMetaData;
	public MethodDescriptor md_getHomeHandle;
	public MethodDescriptor md_ejbRemove_O;
	public MethodDescriptor md_ejbRemove_javax_ejb_Handle;
}
