/*
 * Home object for the FileSource entity bean. Each create and finder hands its arguments and a
 * MethodDescriptor to the EntityEJBHome base class and casts the result to FileSource. Exceptions
 * pass through when they are RemoteException, the method's own EJB exception or CMSException. Any
 * other exception is rewrapped as CreateException or FinderException that keeps only its toString
 * text. The four Method objects for create and post-create are resolved once by reflection in the
 * static block. The public descriptor fields are never assigned in this class and are passed to
 * the base class as they stand.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileSourceBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.FileSource;
import com.garderen.cms.client.ejb.FileSourceHome;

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

public final class FileSource_va0imi_HomeImpl extends EntityEJBHome implements FileSourceHome, PlatformConstants {

	public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_FileSourceBundle;
	public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_FileSourceBundleb;
	public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId;
	public MethodDescriptor md_ejbFindByName_S;
	public MethodDescriptor md_ejbRemove_javax_ejb_Handle;
	public MethodDescriptor md_ejbRemove_O;
	public MethodDescriptor md_getEJBMetaData;
	public MethodDescriptor md_getHomeHandle;
	/**
	 * Resolved once in the static block; each create overload passes the create and post-create
	 * pair that matches its own parameters.
	 */
	private static final Method ejbCreateBundleMethod;
	private static final Method ejbPostCreateBundleMethod;
	private static final Method ejbCreateBundleFlagMethod;
	private static final Method ejbPostCreateBundleFlagMethod;

	public FileSource_va0imi_HomeImpl() {
		super(FileSource_va0imi_EOImpl.class);
	}

	public FileSource create(FileSourceBundle fileSourceBundle) throws CreateException, CMSException, RemoteException {
		try {
			Object o = super.create(md_ejbCreate_com_garderen_cms_client_common_FileSourceBundle, ejbCreateBundleMethod, ejbPostCreateBundleMethod, new Object[] { fileSourceBundle });
			return (FileSource) o;
		}
		catch (Exception anyException) {
			if (anyException instanceof RemoteException) {
				throw (RemoteException) anyException;
			}
			if (anyException instanceof CreateException) {
				throw (CreateException) anyException;
			}
			if (anyException instanceof CMSException) {
				throw (CMSException) anyException;
			}
			// Only the text of the original exception is kept, not the exception object, so its
			// stack trace is not carried over.
			throw new CreateException(new StringBuffer().append("Error while creating bean: ").append(anyException.toString()).toString());
		}
	}

	public FileSource create(FileSourceBundle fileSourceBundle, boolean updateBlankObjectId) throws CreateException, CMSException, RemoteException {
		try {
			// The flag is boxed into a Boolean because the base class takes an Object array. It
			// lines up with ejbCreate(FileSourceBundle, boolean) resolved below.
			Object o = super.create(md_ejbCreate_com_garderen_cms_client_common_FileSourceBundleb, ejbCreateBundleFlagMethod, ejbPostCreateBundleFlagMethod, new Object[] { fileSourceBundle, new Boolean(updateBlankObjectId) });
			return (FileSource) o;
		}
		catch (Exception anyException) {
			if (anyException instanceof RemoteException) {
				throw (RemoteException) anyException;
			}
			if (anyException instanceof CreateException) {
				throw (CreateException) anyException;
			}
			if (anyException instanceof CMSException) {
				throw (CMSException) anyException;
			}
			throw new CreateException(new StringBuffer().append("Error while creating bean: ").append(anyException.toString()).toString());
		}
	}

	public FileSource findByPrimaryKey(ObjectId id) throws FinderException, CMSException, RemoteException {
		try {
			Object o = super.findByPrimaryKey(md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId, id);
			return (FileSource) o;
		}
		catch (Exception anyException) {
			if (anyException instanceof RemoteException) {
				throw (RemoteException) anyException;
			}
			if (anyException instanceof FinderException) {
				throw (FinderException) anyException;
			}
			if (anyException instanceof CMSException) {
				throw (CMSException) anyException;
			}
			throw new FinderException(new StringBuffer().append("Error while finding bean: ").append(anyException.toString()).toString());
		}
	}

	public FileSource findByName(String nam) throws FinderException, CMSException, RemoteException {
		try {
			// Unlike findByPrimaryKey, this goes through the generic finder with the name wrapped
			// in an argument array.
			Object o = super.finder(md_ejbFindByName_S, new Object[] { nam }, 1);
			return (FileSource) o;
		}
		catch (Exception anyException) {
			if (anyException instanceof RemoteException) {
				throw (RemoteException) anyException;
			}
			if (anyException instanceof FinderException) {
				throw (FinderException) anyException;
			}
			if (anyException instanceof CMSException) {
				throw (CMSException) anyException;
			}
			throw new FinderException(new StringBuffer().append("Error while finding bean: ").append(anyException.toString()).toString());
		}
	}

	public EJBMetaData getEJBMetaData() throws RemoteException {
		return super.getEJBMetaData(md_getEJBMetaData);
	}

	public HomeHandle getHomeHandle() throws RemoteException {
		return super.getHomeHandle(md_getHomeHandle);
	}

	/**
	 * The two remove overloads differ only in the descriptor and the key or handle they pass on.
	 */
	public void remove(Object pk) throws RemoteException, RemoveException {
		super.remove(md_ejbRemove_O, pk);
	}

	public void remove(Handle handle) throws RemoteException, RemoveException {
		super.remove(md_ejbRemove_javax_ejb_Handle, handle);
	}

	static {
		try {
			// getMethod matches parameter types exactly, so the flag variants below must name the
			// primitive boolean.class; Boolean.class would not find them.
			ejbCreateBundleMethod = FileSource_va0imi_Intf.class.getMethod("ejbCreate", FileSourceBundle.class);
			ejbPostCreateBundleMethod = FileSource_va0imi_Intf.class.getMethod("ejbPostCreate", FileSourceBundle.class);
			ejbCreateBundleFlagMethod = FileSource_va0imi_Intf.class.getMethod("ejbCreate", FileSourceBundle.class, boolean.class);
			ejbPostCreateBundleFlagMethod = FileSource_va0imi_Intf.class.getMethod("ejbPostCreate", FileSourceBundle.class, boolean.class);
		}
		catch (Exception th) {
			// AssertionError is an Error, so on first initialization it propagates unwrapped.
			// Later attempts to use the class then fail with NoClassDefFoundError.
			throw new AssertionError(new StringBuffer().append("Unable to find expected methods.  Please check your classpath for stale versions of your ejb classes and re-run weblogic.ejbc.\nIf this is a java.io.FilePermission exception and you are running under JACC security, then check your security policy file.\n  Exception: '").append(th.getMessage()).append("'").toString());
		}
	}
}
