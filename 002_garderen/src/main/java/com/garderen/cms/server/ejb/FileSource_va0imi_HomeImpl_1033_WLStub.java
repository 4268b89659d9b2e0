/*
 * Client-side proxy for the FileSource home. Each home, query and EJB lifecycle call is packed
 * into an Object array and sent through the RemoteReference taken from the StubInfo given to the
 * constructor. The constructor first runs ensureInitialized, which fills the static Method array
 * and one RuntimeMethodDescriptor per remote method. Each wrapper then hands invoke its own
 * descriptor and matching Method entry, so no call can work until one instance has been built. The
 * descriptors and the Method array are static and shared by all instances, while stubinfo and
 * remoteReference belong to each instance.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileSourceBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.FileSource;
import com.garderen.cms.client.ejb.FileSourceHome;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

import weblogic.ejb.PreparedQuery;
import weblogic.ejb.WLQueryProperties;
import weblogic.ejb20.interfaces.QueryHandler;
import weblogic.ejb20.interfaces.RemoteHome;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.internal.MethodDescriptor;
import weblogic.rmi.internal.Stub;
import weblogic.rmi.internal.StubInfo;
import weblogic.rmi.internal.StubInfoIntf;
import weblogic.rmi.utils.Utilities;

/**
 * Besides FileSourceHome's create and find calls, it implements EJBHome, QueryHandler and
 * RemoteHome and forwards their methods the same way. It is final, so no subclass can change which
 * descriptor and Method index a call uses.
 */
public final class FileSource_va0imi_HomeImpl_1033_WLStub extends Stub implements StubInfoIntf, FileSourceHome, EJBHome, QueryHandler, RemoteHome {
	/**
	 * Descriptor for the no-argument allocateEJBObject, bound to methods[0]; like every descriptor
	 * field it stays null until ensureInitialized has run.
	 */
	private static RuntimeMethodDescriptor allocateEJBObjectDescriptor;
	private static RuntimeMethodDescriptor allocateEJBObjectWithKeyDescriptor;
	/**
	 * Read and set only inside the synchronized ensureInitialized; it turns true only after all
	 * sixteen descriptors exist.
	 */
	private static boolean initialized;
	/**
	 * Bound to methods[3], the two-argument create; createDescriptor below uses methods[2].
	 */
	private static RuntimeMethodDescriptor createWithFlagDescriptor;
	private static RuntimeMethodDescriptor createDescriptor;
	private static RuntimeMethodDescriptor removeByHandleDescriptor;
	private static RuntimeMethodDescriptor removeByObjectDescriptor;
	private static RuntimeMethodDescriptor getIsIdenticalKeyDescriptor;
	private static RuntimeMethodDescriptor getHomeHandleDescriptor;
	private static RuntimeMethodDescriptor getEJBMetaDataDescriptor;
	/**
	 * Every call goes through this reference, fetched once from stubinfo in the constructor;
	 * unlike the descriptors it is per instance.
	 */
	private final RemoteReference remoteReference;
	private static RuntimeMethodDescriptor undeployDescriptor;
	private final StubInfo stubinfo;
	private static RuntimeMethodDescriptor executePreparedQueryDescriptor;
	private static RuntimeMethodDescriptor usesBeanManagedTxDescriptor;
	/**
	 * Each wrapper indexes this array with a fixed number, so it must list the methods in the
	 * order the descriptors were bound; otherwise a call would carry another method's descriptor
	 * and Method.
	 */
	private static Method[] methods;
	private static RuntimeMethodDescriptor executeQueryWithFlagsDescriptor;
	/**
	 * Cached Class for FileSourceHome: the first descriptor built loads it, and the other fifteen
	 * reuse it.
	 */
	private static Class FileSourceHomeClass;
	private static RuntimeMethodDescriptor findByPrimaryKeyDescriptor;
	private static RuntimeMethodDescriptor findByNameDescriptor;
	private static RuntimeMethodDescriptor executeQueryDescriptor;

	/**
	 * The order matters: remoteReference is read from stubinfo first, and ensureInitialized must
	 * finish before any wrapper runs, because the wrappers index methods and use the static
	 * descriptors.
	 */
	public FileSource_va0imi_HomeImpl_1033_WLStub(StubInfo paramStubInfo) {
		super(paramStubInfo);
		this.stubinfo = paramStubInfo;
		this.remoteReference = this.stubinfo.getRemoteRef();
		// Only the first construction does work. Later instances, even with a different StubInfo,
		// reuse descriptors holding the first StubInfo's per-method timeouts and object ID.
		ensureInitialized(this.stubinfo);
	}

	public StubInfo getStubInfo() {
		return this.stubinfo;
	}

	// Builds the shared method descriptors once, indexed by the remote interface's method order.
	private static synchronized void ensureInitialized(StubInfo paramStubInfo) {
		// Because the method is synchronized, two threads building proxies at once cannot both get
		// past this check, so the shared descriptors are built once.
		if (initialized)
			return;
		// Taken from the StubInfo's interfaces, so indexes 0 to 15 below depend on the order this
		// call returns.
		methods = Utilities.getRemoteRMIMethods(paramStubInfo.getInterfaces());
		// Each descriptor gets its Method, the home interface class, four fixed flags, that
		// method's timeout from the StubInfo and the remote object's ID. The same pattern repeats
		// for indexes 1 to 15.
		allocateEJBObjectDescriptor = new MethodDescriptor(methods[0],
				FileSourceHomeClass == null ? (FileSourceHomeClass = loadClass("com.garderen.cms.client.ejb.FileSourceHome")) : FileSourceHomeClass, false, true, false, false, paramStubInfo
						.getTimeOut(methods[0]), paramStubInfo.getRemoteRef().getObjectID());
		allocateEJBObjectWithKeyDescriptor = new MethodDescriptor(methods[1],
				FileSourceHomeClass == null ? (FileSourceHomeClass = loadClass("com.garderen.cms.client.ejb.FileSourceHome")) : FileSourceHomeClass, false, true, false, false, paramStubInfo
						.getTimeOut(methods[1]), paramStubInfo.getRemoteRef().getObjectID());
		createDescriptor = new MethodDescriptor(methods[2],
				FileSourceHomeClass == null ? (FileSourceHomeClass = loadClass("com.garderen.cms.client.ejb.FileSourceHome")) : FileSourceHomeClass, false, true, false, false, paramStubInfo
						.getTimeOut(methods[2]), paramStubInfo.getRemoteRef().getObjectID());
		createWithFlagDescriptor = new MethodDescriptor(methods[3],
				FileSourceHomeClass == null ? (FileSourceHomeClass = loadClass("com.garderen.cms.client.ejb.FileSourceHome")) : FileSourceHomeClass, false, true, false, false, paramStubInfo
						.getTimeOut(methods[3]), paramStubInfo.getRemoteRef().getObjectID());
		executePreparedQueryDescriptor = new MethodDescriptor(methods[4],
				FileSourceHomeClass == null ? (FileSourceHomeClass = loadClass("com.garderen.cms.client.ejb.FileSourceHome")) : FileSourceHomeClass, false, true, false, false, paramStubInfo
						.getTimeOut(methods[4]), paramStubInfo.getRemoteRef().getObjectID());
		executeQueryDescriptor = new MethodDescriptor(methods[5],
				FileSourceHomeClass == null ? (FileSourceHomeClass = loadClass("com.garderen.cms.client.ejb.FileSourceHome")) : FileSourceHomeClass, false, true, false, false, paramStubInfo
						.getTimeOut(methods[5]), paramStubInfo.getRemoteRef().getObjectID());
		executeQueryWithFlagsDescriptor = new MethodDescriptor(methods[6],
				FileSourceHomeClass == null ? (FileSourceHomeClass = loadClass("com.garderen.cms.client.ejb.FileSourceHome")) : FileSourceHomeClass, false, true, false, false, paramStubInfo
						.getTimeOut(methods[6]), paramStubInfo.getRemoteRef().getObjectID());
		findByNameDescriptor = new MethodDescriptor(methods[7],
				FileSourceHomeClass == null ? (FileSourceHomeClass = loadClass("com.garderen.cms.client.ejb.FileSourceHome")) : FileSourceHomeClass, false, true, false, false, paramStubInfo
						.getTimeOut(methods[7]), paramStubInfo.getRemoteRef().getObjectID());
		findByPrimaryKeyDescriptor = new MethodDescriptor(methods[8],
				FileSourceHomeClass == null ? (FileSourceHomeClass = loadClass("com.garderen.cms.client.ejb.FileSourceHome")) : FileSourceHomeClass, false, true, false, false, paramStubInfo
						.getTimeOut(methods[8]), paramStubInfo.getRemoteRef().getObjectID());
		getEJBMetaDataDescriptor = new MethodDescriptor(methods[9],
				FileSourceHomeClass == null ? (FileSourceHomeClass = loadClass("com.garderen.cms.client.ejb.FileSourceHome")) : FileSourceHomeClass, false, true, false, false, paramStubInfo
						.getTimeOut(methods[9]), paramStubInfo.getRemoteRef().getObjectID());
		getHomeHandleDescriptor = new MethodDescriptor(methods[10],
				FileSourceHomeClass == null ? (FileSourceHomeClass = loadClass("com.garderen.cms.client.ejb.FileSourceHome")) : FileSourceHomeClass, false, true, false, false, paramStubInfo
						.getTimeOut(methods[10]), paramStubInfo.getRemoteRef().getObjectID());
		getIsIdenticalKeyDescriptor = new MethodDescriptor(methods[11],
				FileSourceHomeClass == null ? (FileSourceHomeClass = loadClass("com.garderen.cms.client.ejb.FileSourceHome")) : FileSourceHomeClass, false, true, false, false, paramStubInfo
						.getTimeOut(methods[11]), paramStubInfo.getRemoteRef().getObjectID());
		removeByObjectDescriptor = new MethodDescriptor(methods[12],
				FileSourceHomeClass == null ? (FileSourceHomeClass = loadClass("com.garderen.cms.client.ejb.FileSourceHome")) : FileSourceHomeClass, false, true, false, false, paramStubInfo
						.getTimeOut(methods[12]), paramStubInfo.getRemoteRef().getObjectID());
		removeByHandleDescriptor = new MethodDescriptor(methods[13],
				FileSourceHomeClass == null ? (FileSourceHomeClass = loadClass("com.garderen.cms.client.ejb.FileSourceHome")) : FileSourceHomeClass, false, true, false, false, paramStubInfo
						.getTimeOut(methods[13]), paramStubInfo.getRemoteRef().getObjectID());
		undeployDescriptor = new MethodDescriptor(methods[14],
				FileSourceHomeClass == null ? (FileSourceHomeClass = loadClass("com.garderen.cms.client.ejb.FileSourceHome")) : FileSourceHomeClass, false, true, false, false, paramStubInfo
						.getTimeOut(methods[14]), paramStubInfo.getRemoteRef().getObjectID());
		usesBeanManagedTxDescriptor = new MethodDescriptor(methods[15],
				FileSourceHomeClass == null ? (FileSourceHomeClass = loadClass("com.garderen.cms.client.ejb.FileSourceHome")) : FileSourceHomeClass, false, true, false, false, paramStubInfo
						.getTimeOut(methods[15]), paramStubInfo.getRemoteRef().getObjectID());
		// Set last. If loadClass or a descriptor constructor throws partway through, the flag
		// stays false, and the next construction starts over and overwrites the descriptors
		// already built.
		initialized = true;
	}

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, an Error, so ensureInitialized needs
	 * no throws clause; the original message is kept but the exception is not attached as a cause.
	 */
	static Class loadClass(String paramString) {
		try {
			return Class.forName(paramString);
		} catch (ClassNotFoundException localClassNotFoundException) {
			throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
		}
	}

	/**
	 * Sends an empty argument array. If the reply is not an EJBObject, the cast throws
	 * ClassCastException, which the RuntimeException catch rethrows unchanged.
	 */
	public final EJBObject allocateEJBObject() throws RemoteException {
		try {
			Object[] arrayOfObject = new Object[0];
			return (EJBObject) this.remoteReference.invoke(null, allocateEJBObjectDescriptor, arrayOfObject, methods[0]);
		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * Same call with the key as the only argument, bound to methods[1]; the key is placed in the
	 * array as given, including null.
	 */
	public final EJBObject allocateEJBObject(Object paramObject) throws RemoteException {
		try {
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramObject;
			return (EJBObject) this.remoteReference.invoke(null, allocateEJBObjectWithKeyDescriptor, arrayOfObject, methods[1]);
		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * The checked CreateException and CMSException each get their own catch, so they reach the
	 * caller unchanged instead of being wrapped by the final Throwable catch.
	 */
	public final FileSource create(FileSourceBundle paramFileSourceBundle) throws CreateException, CMSException, RemoteException {
		try {
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramFileSourceBundle;
			return (FileSource) this.remoteReference.invoke(null, createDescriptor, arrayOfObject, methods[2]);
		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (CreateException e) {
			throw e;
		} catch (CMSException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * Bound to methods[3] and createWithFlagDescriptor; the array holds the bundle first and the
	 * flag second.
	 */
	public final FileSource create(FileSourceBundle paramFileSourceBundle, boolean paramBoolean) throws CreateException, CMSException, RemoteException {
		try {
			Object[] arrayOfObject = new Object[2];
			arrayOfObject[0] = paramFileSourceBundle;
			// A primitive cannot go into Object[], so the flag is boxed; new Boolean makes a fresh
			// object on each call.
			arrayOfObject[1] = new Boolean(paramBoolean);
			return (FileSource) this.remoteReference.invoke(null, createWithFlagDescriptor, arrayOfObject, methods[3]);
		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (CreateException e) {
			throw e;
		} catch (CMSException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * Five arguments go in declaration order, the last boxed. The reply is returned as a plain
	 * Object with no cast, so the caller must know its type.
	 */
	public final Object executePreparedQuery(String paramString, PreparedQuery paramPreparedQuery, Map paramMap1, Map paramMap2, boolean paramBoolean) throws RemoteException, FinderException {
		try {
			Object[] arrayOfObject = new Object[5];
			arrayOfObject[0] = paramString;
			arrayOfObject[1] = paramPreparedQuery;
			arrayOfObject[2] = paramMap1;
			arrayOfObject[3] = paramMap2;
			arrayOfObject[4] = new Boolean(paramBoolean);
			return this.remoteReference.invoke(null, executePreparedQueryDescriptor, arrayOfObject, methods[4]);
		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (FinderException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * Three-argument query bound to methods[5]; like the others, it throws FinderException
	 * unchanged.
	 */
	public final Object executeQuery(String paramString, WLQueryProperties paramWLQueryProperties, boolean paramBoolean) throws RemoteException, FinderException {
		try {
			Object[] arrayOfObject = new Object[3];
			arrayOfObject[0] = paramString;
			arrayOfObject[1] = paramWLQueryProperties;
			arrayOfObject[2] = new Boolean(paramBoolean);
			return this.remoteReference.invoke(null, executeQueryDescriptor, arrayOfObject, methods[5]);
		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (FinderException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * Four-argument overload bound to methods[6] and its own descriptor; both flags are boxed, in
	 * the order received.
	 */
	public final Object executeQuery(String paramString, WLQueryProperties paramWLQueryProperties, boolean paramBoolean1, boolean paramBoolean2) throws RemoteException, FinderException {
		try {
			Object[] arrayOfObject = new Object[4];
			arrayOfObject[0] = paramString;
			arrayOfObject[1] = paramWLQueryProperties;
			arrayOfObject[2] = new Boolean(paramBoolean1);
			arrayOfObject[3] = new Boolean(paramBoolean2);
			return this.remoteReference.invoke(null, executeQueryWithFlagsDescriptor, arrayOfObject, methods[6]);
		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (FinderException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * A single name is sent, and the reply is cast to FileSource, so a reply of another type fails
	 * as a ClassCastException.
	 */
	public final FileSource findByName(String paramString) throws FinderException, CMSException, RemoteException {
		try {
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramString;
			return (FileSource) this.remoteReference.invoke(null, findByNameDescriptor, arrayOfObject, methods[7]);
		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (FinderException e) {
			throw e;
		} catch (CMSException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * Same as findByName but sends an ObjectId and uses methods[8].
	 */
	public final FileSource findByPrimaryKey(ObjectId paramObjectId) throws FinderException, CMSException, RemoteException {
		try {
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramObjectId;
			return (FileSource) this.remoteReference.invoke(null, findByPrimaryKeyDescriptor, arrayOfObject, methods[8]);
		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (FinderException e) {
			throw e;
		} catch (CMSException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * No arguments; the reply is cast to EJBMetaData.
	 */
	public final EJBMetaData getEJBMetaData() throws RemoteException {
		try {
			Object[] arrayOfObject = new Object[0];
			return (EJBMetaData) this.remoteReference.invoke(null, getEJBMetaDataDescriptor, arrayOfObject, methods[9]);
		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * No arguments; the reply is cast to HomeHandle.
	 */
	public final HomeHandle getHomeHandle() throws RemoteException {
		try {
			Object[] arrayOfObject = new Object[0];
			return (HomeHandle) this.remoteReference.invoke(null, getHomeHandleDescriptor, arrayOfObject, methods[10]);
		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * No arguments; the reply is cast to String.
	 */
	public final String getIsIdenticalKey() throws RemoteException {
		try {
			Object[] arrayOfObject = new Object[0];
			return (String) this.remoteReference.invoke(null, getIsIdenticalKeyDescriptor, arrayOfObject, methods[11]);
		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * Java picks an overload at compile time by the argument's declared type, so a Handle held in
	 * an Object variable goes through this method and methods[12], not the Handle overload.
	 */
	public final void remove(Object paramObject) throws RemoteException, RemoveException {
		try {
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramObject;
			// The reply is ignored; only a thrown exception signals failure.
			this.remoteReference.invoke(null, removeByObjectDescriptor, arrayOfObject, methods[12]);
			return;
		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (RemoveException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * Bound to methods[13] and removeByHandleDescriptor; RemoveException is passed through
	 * unchanged.
	 */
	public final void remove(Handle paramHandle) throws RemoteException, RemoveException {
		try {
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramHandle;
			this.remoteReference.invoke(null, removeByHandleDescriptor, arrayOfObject, methods[13]);
			return;
		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (RemoveException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * No arguments and no result; any reply from invoke is discarded.
	 */
	public final void undeploy() throws RemoteException {
		try {
			Object[] arrayOfObject = new Object[0];
			this.remoteReference.invoke(null, undeployDescriptor, arrayOfObject, methods[14]);
			return;
		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * The reply must be a Boolean. Either the cast or the unboxing of a null reply throws a
	 * RuntimeException, which the next catch rethrows unchanged.
	 */
	public final boolean usesBeanManagedTx() throws RemoteException {
		try {
			Object[] arrayOfObject = new Object[0];
			return ((Boolean) this.remoteReference.invoke(null, usesBeanManagedTxDescriptor, arrayOfObject, methods[15])).booleanValue();
		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}
}
