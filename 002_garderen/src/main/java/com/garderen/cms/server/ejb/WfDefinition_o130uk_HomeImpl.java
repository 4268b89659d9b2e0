/*
 * Serves as the remote home for workflow definition entity beans, forwarding each create, find,
 * remove and metadata call to the EntityEJBHome base class together with a MethodDescriptor naming
 * the operation. The Method handles for the bean's create and post-create callbacks are looked up
 * once at class load and passed with every create call. Create and finder methods rethrow
 * RemoteException, their own checked exception type and CMSException unchanged, and wrap anything
 * else in a CreateException or FinderException carrying the original's text. The public descriptor
 * fields are not assigned anywhere in this class.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.ejb.WfDefinition;
import com.garderen.cms.client.ejb.WfDefinitionHome;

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

public final class WfDefinition_o130uk_HomeImpl extends EntityEJBHome implements WfDefinitionHome, PlatformConstants {
	public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_WfDefinitionBundle;

	/**
	 * Descriptor for the two-argument create taking a bundle and a boolean; the trailing b in the
	 * name marks that boolean parameter.
	 */
	public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_WfDefinitionBundleb;

	public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId;

	public MethodDescriptor md_ejbFindByProjectPath_S;

	/**
	 * Resolved once in the static block below and shared by all instances; final, so they cannot
	 * be changed after class load.
	 */
	private static final Method mth_ejbCreate_com_garderen_cms_client_common_WfDefinitionBundle;
	private static final Method mth_postejbCreate_com_garderen_cms_client_common_WfDefinitionBundle;
	private static final Method mth_ejbCreate_com_garderen_cms_client_common_WfDefinitionBundleb;
	private static final Method mth_postejbCreate_com_garderen_cms_client_common_WfDefinitionBundleb;

	public MethodDescriptor md_ejbRemove_javax_ejb_Handle;
	public MethodDescriptor md_ejbRemove_O;
	public MethodDescriptor md_getEJBMetaData;
	public MethodDescriptor md_getHomeHandle;

	static {
		// Any lookup failure becomes an AssertionError, which fails class initialisation, so a
		// home with missing callback methods can never be constructed.
		try {
			mth_ejbCreate_com_garderen_cms_client_common_WfDefinitionBundle = WfDefinition_o130uk_Intf.class
					.getMethod("ejbCreate",
							new Class[] { WfDefinitionBundle.class });
			mth_postejbCreate_com_garderen_cms_client_common_WfDefinitionBundle = WfDefinition_o130uk_Intf.class
					.getMethod("ejbPostCreate",
							new Class[] { WfDefinitionBundle.class });

			mth_ejbCreate_com_garderen_cms_client_common_WfDefinitionBundleb = WfDefinition_o130uk_Intf.class
					.getMethod("ejbCreate", new Class[] {
							WfDefinitionBundle.class, Boolean.TYPE });
			// Boolean.TYPE matches a primitive boolean parameter; looking up Boolean.class instead
			// would not find the same method.
			mth_postejbCreate_com_garderen_cms_client_common_WfDefinitionBundleb = WfDefinition_o130uk_Intf.class
					.getMethod("ejbPostCreate", new Class[] {
							WfDefinitionBundle.class, Boolean.TYPE });

		} catch (Exception e) {
			throw new AssertionError(
					"Unable to find expected methods.  Please check your classpath for stale versions of your ejb classes and re-run weblogic.ejbc.\nIf this is a java.io.FilePermission exception and you are running under JACC security, then check your security policy file.\n  Exception: '"
							+ e.getMessage() + "'");
		}
	}

	public WfDefinition_o130uk_HomeImpl() {
		// Passes the WfDefinition_o130uk_EOImpl class to the base constructor.
		super(com.garderen.cms.server.ejb.WfDefinition_o130uk_EOImpl.class);
	}

	public WfDefinition create(WfDefinitionBundle bundle)
			throws CreateException, CMSException, RemoteException {
		// The ejbCreate and ejbPostCreate handles are passed in that order, next to the descriptor
		// and the argument array that both callbacks receive.
		try {
			return (WfDefinition) super
					.create(md_ejbCreate_com_garderen_cms_client_common_WfDefinitionBundle,
							mth_ejbCreate_com_garderen_cms_client_common_WfDefinitionBundle,
							mth_postejbCreate_com_garderen_cms_client_common_WfDefinitionBundle,
							new Object[] { bundle });
		} catch (Exception e) {
			// RemoteException is tested first so it always reaches the caller unchanged; the other
			// two checked types follow, and only what is left is wrapped.
			if (e instanceof RemoteException)
				throw (RemoteException) e;
			else if (e instanceof CreateException)
				throw (CreateException) e;
			else if (e instanceof CMSException)
				throw (CMSException) e;
			else {
				throw new CreateException("Error while creating bean: "
						+ e.toString());
			}
		}
	}

	public WfDefinition create(WfDefinitionBundle bundle, boolean flag)
			throws CreateException, CMSException, RemoteException {
		try {
			return (WfDefinition) super
					.create(md_ejbCreate_com_garderen_cms_client_common_WfDefinitionBundleb,
							mth_ejbCreate_com_garderen_cms_client_common_WfDefinitionBundleb,
							mth_postejbCreate_com_garderen_cms_client_common_WfDefinitionBundleb,
							new Object[] { bundle, new Boolean(flag) });
		} catch (Exception e) {
			if (e instanceof RemoteException)
				throw (RemoteException) e;
			else if (e instanceof CreateException)
				throw (CreateException) e;
			else if (e instanceof CMSException)
				throw (CMSException) e;
			else {
				throw new CreateException("Error while creating bean: "
						+ e.toString());
			}
		}
	}

	public WfDefinition findByPrimaryKey(ObjectId id)
			throws FinderException, CMSException, RemoteException {
		try {
			// The key is passed straight through with no null check in this method.
			return (WfDefinition) super
					.findByPrimaryKey(
							md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId,
							id);
		} catch (Exception e) {
			if (e instanceof RemoteException)
				throw (RemoteException) e;
			else if (e instanceof FinderException)
				throw (FinderException) e;
			else if (e instanceof CMSException)
				throw (CMSException) e;
			else {
				throw new FinderException("Error while finding bean: "
						+ e.toString());
			}
		}
	}

	public WfDefinition findByProjectPath(String projectPath)
			throws FinderException, CMSException, RemoteException {
		try {
			// The single path argument is wrapped in an array, and the result is cast to a single
			// WfDefinition.
			return (WfDefinition) super.finder(md_ejbFindByProjectPath_S,
					new Object[] { projectPath }, 1);
		} catch (Exception e) {
			if (e instanceof RemoteException)
				throw (RemoteException) e;
			if (e instanceof FinderException)
				throw (FinderException) e;
			if (e instanceof CMSException)
				throw (CMSException) e;
			else {
				// A wrapped exception keeps only its toString text, not the original exception
				// object.
				throw new FinderException("Error while finding bean: "
						+ e.toString());
			}
		}
	}

	public EJBMetaData getEJBMetaData() throws RemoteException {
		// Metadata and home handle calls declare only RemoteException and add no wrapping of their
		// own.
		return super.getEJBMetaData(md_getEJBMetaData);
	}

	public HomeHandle getHomeHandle() throws RemoteException {
		return super.getHomeHandle(md_getHomeHandle);
	}

	public void remove(Object primaryKey) throws RemoteException, RemoveException {
		// Removal by primary key and removal by handle use separate descriptors, so the two
		// overloads stay distinct operations.
		super.remove(md_ejbRemove_O, primaryKey);
	}

	public void remove(Handle handle) throws RemoteException, RemoveException {
		super.remove(md_ejbRemove_javax_ejb_Handle, handle);
	}
}
