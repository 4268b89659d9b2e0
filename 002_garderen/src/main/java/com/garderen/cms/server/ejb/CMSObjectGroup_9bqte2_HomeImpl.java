/*
 * Serves as the remote home for CMSObjectGroup entities by forwarding each create, find, remove,
 * metadata and handle call to the EntityEJBHome superclass, together with the matching
 * MethodDescriptor field. Creates also pass the reflected bean create and post-create methods,
 * which the static initializer resolves once and every create call shares. The create and find
 * methods catch every exception, rethrow the types their signatures declare unchanged, and wrap
 * anything else in a CreateException or FinderException. The remove, metadata and handle methods
 * add no handling of their own.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectGroupBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObjectGroup;
import com.garderen.cms.client.ejb.CMSObjectGroupHome;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

import weblogic.ejb.container.internal.EntityEJBHome;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;

public final class CMSObjectGroup_9bqte2_HomeImpl extends EntityEJBHome implements CMSObjectGroupHome,
		PlatformConstants {

	/**
	 * None of these descriptor fields is assigned in this class; each is passed as it stands to
	 * the matching superclass call.
	 */
	public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_CMSObjectGroupBundle;

	public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_CMSObjectGroupBundleb;

	public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId;

	public MethodDescriptor md_ejbFindByName_S;

	// Bean create and post-create methods, resolved reflectively on the bean interface
	private static final Method ejbCreateBundleMethod;
	private static final Method postEjbCreateBundleMethod;
	private static final Method ejbCreateBundleBooleanMethod;
	private static final Method postEjbCreateBundleBooleanMethod;
	public MethodDescriptor md_ejbRemove_javax_ejb_Handle;

	public MethodDescriptor md_ejbRemove_O;

	public MethodDescriptor md_getEJBMetaData;

	public MethodDescriptor md_getHomeHandle;

	static {
		try {
			// getMethod matches public methods by exact parameter types, so Boolean.TYPE below
			// matches a primitive boolean parameter, not java.lang.Boolean.
			ejbCreateBundleMethod = CMSObjectGroup_9bqte2_Intf.class.getMethod("ejbCreate",
					new Class[] { CMSObjectGroupBundle.class });
			postEjbCreateBundleMethod = CMSObjectGroup_9bqte2_Intf.class.getMethod("ejbPostCreate",
					new Class[] { CMSObjectGroupBundle.class });
			ejbCreateBundleBooleanMethod = CMSObjectGroup_9bqte2_Intf.class.getMethod("ejbCreate",
					new Class[] { CMSObjectGroupBundle.class, Boolean.TYPE });
			postEjbCreateBundleBooleanMethod = CMSObjectGroup_9bqte2_Intf.class.getMethod("ejbPostCreate", new Class[] {
					CMSObjectGroupBundle.class, Boolean.TYPE });
		} catch (Exception e) {
			// Any lookup failure becomes an AssertionError, so initializing this class fails and
			// the home cannot be loaded, rather than a create failing later on an unresolved
			// Method.
			throw new AssertionError("Unable to find expected methods.  Please check your classpath for stale "
					+ "versions of your ejb classes and re-run weblogic.ejbc." + "\n"
					+ "If this is a java.io.FilePermission exception and you are running under JACC security, "
					+ "then check your security policy file." + "\n" + "  Exception: '" + e.getMessage()
					+ "'");
		}
	}

	public CMSObjectGroup_9bqte2_HomeImpl() {
		super(CMSObjectGroup_9bqte2_EOImpl.class);
	}

	public CMSObjectGroup create(CMSObjectGroupBundle bundle) throws javax.ejb.CreateException, CMSException,
			RemoteException {
		try {
			// The bundle is the only argument; the superclass receives both the create and the
			// post-create method for this overload.
			return (CMSObjectGroup) super.create(md_ejbCreate_com_garderen_cms_client_common_CMSObjectGroupBundle,
					ejbCreateBundleMethod, postEjbCreateBundleMethod, new Object[] { bundle });
		} catch (Exception e) {
			// RemoteException is tested first, then CreateException, then CMSException, and each
			// is rethrown unchanged. Anything else, such as an unchecked exception, becomes a new
			// CreateException whose message carries only e.toString().
			if (e instanceof RemoteException)
				throw (RemoteException) e;
			if (e instanceof javax.ejb.CreateException)
				throw (javax.ejb.CreateException) e;
			if (e instanceof CMSException)
				throw (CMSException) e;

			throw new javax.ejb.CreateException("Error while creating bean: " + e.toString());
		}
	}

	public CMSObjectGroup create(CMSObjectGroupBundle bundle, boolean defaultAccessPrivilegesRequired)
			throws javax.ejb.CreateException, CMSException, RemoteException {
		try {
			// The primitive flag is boxed into a Boolean because the argument array holds only
			// objects.
			return (CMSObjectGroup) super.create(md_ejbCreate_com_garderen_cms_client_common_CMSObjectGroupBundleb,
					ejbCreateBundleBooleanMethod, postEjbCreateBundleBooleanMethod, new Object[] { bundle,
							new Boolean(defaultAccessPrivilegesRequired) });
		} catch (Exception e) {
			if (e instanceof RemoteException)
				throw (RemoteException) e;
			if (e instanceof javax.ejb.CreateException)
				throw (javax.ejb.CreateException) e;
			if (e instanceof CMSException)
				throw (CMSException) e;

			throw new javax.ejb.CreateException("Error while creating bean: " + e.toString());
		}
	}

	public CMSObjectGroup findByPrimaryKey(ObjectId id) throws javax.ejb.FinderException, CMSException,
			RemoteException {
		try {
			// The id reaches the superclass unchanged; it is not checked for null here.
			return (CMSObjectGroup) super.findByPrimaryKey(
					md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId, id);
		} catch (Exception e) {
			if (e instanceof RemoteException)
				throw (RemoteException) e;
			if (e instanceof javax.ejb.FinderException)
				throw (javax.ejb.FinderException) e;
			if (e instanceof CMSException)
				throw (CMSException) e;

			// As in create, undeclared exceptions are wrapped, here in a FinderException built
			// from e.toString().
			throw new javax.ejb.FinderException("Error while finding bean: " + e.toString());
		}
	}

	public CMSObjectGroup findByName(String objectName) throws javax.ejb.FinderException, CMSException,
			RemoteException {
		try {
			// Unlike findByPrimaryKey, this uses the generic finder with an argument array, and
			// the result is cast to a single CMSObjectGroup.
			return (CMSObjectGroup) super.finder(md_ejbFindByName_S, new Object[] { objectName }, 1);
		} catch (Exception e) {
			if (e instanceof RemoteException)
				throw (RemoteException) e;
			if (e instanceof javax.ejb.FinderException)
				throw (javax.ejb.FinderException) e;
			if (e instanceof CMSException)
				throw (CMSException) e;

			throw new javax.ejb.FinderException("Error while finding bean: " + e.toString());
		}
	}

	public javax.ejb.EJBMetaData getEJBMetaData() throws RemoteException {
		return super.getEJBMetaData(md_getEJBMetaData);
	}

	public javax.ejb.HomeHandle getHomeHandle() throws RemoteException {
		return super.getHomeHandle(md_getHomeHandle);
	}

	/**
	 * With no try/catch here, RemoteException, RemoveException and any unchecked exception from
	 * the superclass reach the caller as thrown.
	 */
	public void remove(Object primaryKey) throws RemoteException, javax.ejb.RemoveException {
		super.remove(md_ejbRemove_O, primaryKey);
	}

	public void remove(javax.ejb.Handle handle) throws RemoteException, javax.ejb.RemoveException {
		// Removal by handle uses its own descriptor, distinct from the one used for removal by
		// primary key.
		super.remove(md_ejbRemove_javax_ejb_Handle, handle);
	}
}
