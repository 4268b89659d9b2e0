/*
 * Forwards each call on the remote operations interface to a server object through a WebLogic RMI
 * RemoteReference. The constructor takes that reference from the StubInfo it is given, then runs a
 * one-time static setup. That setup pairs each remote Method, by its index in the shared methods
 * array, with a RuntimeMethodDescriptor kept in a static field. Every business method packs its
 * arguments into an Object array in parameter order, calls invoke with its own descriptor and
 * Method, and casts the reply to the declared return type. Errors, runtime exceptions and the
 * declared checked exceptions reach the caller unchanged; any other Throwable is wrapped in a
 * RemoteRuntimeException.
 */
package com.garderen.as.server.logic.search;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AutonomyContentTypeMapChangeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.UnmanagedObject;
import com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Hashtable;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.internal.MethodDescriptor;
import weblogic.rmi.internal.Stub;
import weblogic.rmi.internal.StubInfo;
import weblogic.rmi.internal.StubInfoIntf;
import weblogic.rmi.utils.Utilities;

/**
 * The class is final and fills four roles: the Stub base through the constructor, StubInfoIntf
 * through getStubInfo, BusinessObject through _WL_getBusinessObjectHandle, and the remote
 * operations interface through the remaining methods.
 */
public final class AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteImpl_1033_WLStub extends Stub implements StubInfoIntf, AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf, BusinessObject
{
	/**
	 * The descriptor fields are static and shared by all instances. Each constructor calls
	 * ensureInitialized before it returns, so every instance method finds these fields already
	 * set.
	 */
	private static RuntimeMethodDescriptor findByObjectTypeWithParamsDescriptor;
	private static RuntimeMethodDescriptor findByObjectTypeDescriptor;
	private static RuntimeMethodDescriptor findByIdsWithParamsDescriptor;
	private static RuntimeMethodDescriptor findByIdsDescriptor;
	private static RuntimeMethodDescriptor findByIdWithParamsDescriptor;
	private static RuntimeMethodDescriptor findByIdDescriptor;
	private static RuntimeMethodDescriptor findByContentManagementIdWithParamsDescriptor;
	private static RuntimeMethodDescriptor findByContentManagementIdDescriptor;
	/**
	 * This pair of descriptors serves the two findAttrDefMappingHashtableByObjectType overloads,
	 * although the field names leave out Hashtable.
	 */
	private static RuntimeMethodDescriptor findAttrDefMappingByObjectTypeWithParamsDescriptor;
	private static RuntimeMethodDescriptor findAttrDefMappingByObjectTypeDescriptor;
	/**
	 * This array holds the remote methods in the order Utilities.getRemoteRMIMethods returns them.
	 * Each hard-coded index from 0 to 19 below assumes a fixed position in it, and a descriptor
	 * and its Method must come from the same slot.
	 */
	private static Method[] methods;
	private static RuntimeMethodDescriptor findAllAttrDefByObjectTypeDescriptor;
	private static RuntimeMethodDescriptor findAllAttrDefByContentManagementIdDescriptor;
	private static RuntimeMethodDescriptor deleteDescriptor;
	private static RuntimeMethodDescriptor commitDescriptor;
	private static RuntimeMethodDescriptor businessHandleDescriptor;
	/**
	 * The first descriptor built in ensureInitialized resolves this field, and the other nineteen
	 * reuse it.
	 */
	private static Class intfClass;
	/**
	 * This is the per-instance handle that every business method calls invoke on; the shared
	 * descriptors only describe the call.
	 */
	private final RemoteReference remoteRef;
	private final StubInfo stubinfo;
	/**
	 * This flag is read and written only inside the synchronized ensureInitialized and is set
	 * last. If setup fails part way, for example with NoClassDefFoundError from lookupClass or an
	 * index past the end of methods, the flag stays false. The next construction then retries and
	 * overwrites any descriptors that were already assigned.
	 */
	private static boolean initialized;
	private static RuntimeMethodDescriptor findByQueryWithParamsDescriptor;
	private static RuntimeMethodDescriptor findByQueryDescriptor;
	private static RuntimeMethodDescriptor removeByObjectTypeDescriptor;
	private static RuntimeMethodDescriptor removeByContentManagementIdDescriptor;
	private static RuntimeMethodDescriptor updateByObjectTypeDescriptor;

	public AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteImpl_1033_WLStub(StubInfo stubInfo)
	{
		// The language requires the superclass constructor to run first. The stubinfo field is
		// assigned next, because the reference is read from it on the following line.
		super(stubInfo);
		this.stubinfo = stubInfo;
		this.remoteRef = this.stubinfo.getRemoteRef();
		// This call runs on every construction, but only the first one does work. The descriptors
		// therefore take their timeouts and object ID from the StubInfo of the first stub built in
		// this class loader, and later stubs reuse them as they are.
		ensureInitialized(this.stubinfo);
	}

	/**
	 * This satisfies StubInfoIntf by returning the exact instance that was passed to the
	 * constructor.
	 */
	public StubInfo getStubInfo()
	{
		return this.stubinfo;
	}

	// Descriptors are built once, indexed by the order of the remote methods of the stub's interfaces
	private static synchronized void ensureInitialized(StubInfo info)
	{
		// Holding the class lock makes concurrent first constructions wait, so the descriptors are
		// built by one thread only.
		if (initialized)
			return;
		// The position of each method in this array fixes the mapping below: index 0 is the
		// business handle call, 1 is commit, 2 is delete, and the find, remove and update
		// operations follow in the order they are assigned.
		methods = Utilities.getRemoteRMIMethods(info.getInterfaces());
		// Each descriptor receives the Method at its index, the interface class, four fixed flags,
		// the timeout that info gives for that Method, and the remote object's ID. On this first
		// line the conditional resolves intfClass; the nineteen lines after it find the field
		// non-null and reuse it.
		businessHandleDescriptor = new MethodDescriptor(methods[0], (intfClass == null) ? (intfClass = lookupClass("com.garderen.as.server.logic.search.AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[0]), info.getRemoteRef().getObjectID());
		commitDescriptor = new MethodDescriptor(methods[1], (intfClass == null) ? (intfClass = lookupClass("com.garderen.as.server.logic.search.AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[1]), info.getRemoteRef().getObjectID());
		deleteDescriptor = new MethodDescriptor(methods[2], (intfClass == null) ? (intfClass = lookupClass("com.garderen.as.server.logic.search.AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[2]), info.getRemoteRef().getObjectID());
		findAllAttrDefByContentManagementIdDescriptor = new MethodDescriptor(methods[3], (intfClass == null) ? (intfClass = lookupClass("com.garderen.as.server.logic.search.AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[3]), info.getRemoteRef().getObjectID());
		findAllAttrDefByObjectTypeDescriptor = new MethodDescriptor(methods[4], (intfClass == null) ? (intfClass = lookupClass("com.garderen.as.server.logic.search.AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[4]), info.getRemoteRef().getObjectID());
		findAttrDefMappingByObjectTypeDescriptor = new MethodDescriptor(methods[5], (intfClass == null) ? (intfClass = lookupClass("com.garderen.as.server.logic.search.AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[5]), info.getRemoteRef().getObjectID());
		findAttrDefMappingByObjectTypeWithParamsDescriptor = new MethodDescriptor(methods[6], (intfClass == null) ? (intfClass = lookupClass("com.garderen.as.server.logic.search.AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[6]), info.getRemoteRef().getObjectID());
		findByContentManagementIdDescriptor = new MethodDescriptor(methods[7], (intfClass == null) ? (intfClass = lookupClass("com.garderen.as.server.logic.search.AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[7]), info.getRemoteRef().getObjectID());
		findByContentManagementIdWithParamsDescriptor = new MethodDescriptor(methods[8], (intfClass == null) ? (intfClass = lookupClass("com.garderen.as.server.logic.search.AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[8]), info.getRemoteRef().getObjectID());
		findByIdDescriptor = new MethodDescriptor(methods[9], (intfClass == null) ? (intfClass = lookupClass("com.garderen.as.server.logic.search.AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[9]), info.getRemoteRef().getObjectID());
		findByIdWithParamsDescriptor = new MethodDescriptor(methods[10], (intfClass == null) ? (intfClass = lookupClass("com.garderen.as.server.logic.search.AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[10]), info.getRemoteRef().getObjectID());
		findByIdsDescriptor = new MethodDescriptor(methods[11], (intfClass == null) ? (intfClass = lookupClass("com.garderen.as.server.logic.search.AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[11]), info.getRemoteRef().getObjectID());
		findByIdsWithParamsDescriptor = new MethodDescriptor(methods[12], (intfClass == null) ? (intfClass = lookupClass("com.garderen.as.server.logic.search.AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[12]), info.getRemoteRef().getObjectID());
		findByObjectTypeDescriptor = new MethodDescriptor(methods[13], (intfClass == null) ? (intfClass = lookupClass("com.garderen.as.server.logic.search.AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[13]), info.getRemoteRef().getObjectID());
		findByObjectTypeWithParamsDescriptor = new MethodDescriptor(methods[14], (intfClass == null) ? (intfClass = lookupClass("com.garderen.as.server.logic.search.AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[14]), info.getRemoteRef().getObjectID());
		findByQueryDescriptor = new MethodDescriptor(methods[15], (intfClass == null) ? (intfClass = lookupClass("com.garderen.as.server.logic.search.AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[15]), info.getRemoteRef().getObjectID());
		findByQueryWithParamsDescriptor = new MethodDescriptor(methods[16], (intfClass == null) ? (intfClass = lookupClass("com.garderen.as.server.logic.search.AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[16]), info.getRemoteRef().getObjectID());
		removeByContentManagementIdDescriptor = new MethodDescriptor(methods[17], (intfClass == null) ? (intfClass = lookupClass("com.garderen.as.server.logic.search.AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[17]), info.getRemoteRef().getObjectID());
		removeByObjectTypeDescriptor = new MethodDescriptor(methods[18], (intfClass == null) ? (intfClass = lookupClass("com.garderen.as.server.logic.search.AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[18]), info.getRemoteRef().getObjectID());
		updateByObjectTypeDescriptor = new MethodDescriptor(methods[19], (intfClass == null) ? (intfClass = lookupClass("com.garderen.as.server.logic.search.AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[19]), info.getRemoteRef().getObjectID());
		// The flag is set only after all twenty descriptors exist, so a thread that sees true
		// never finds a null descriptor.
		initialized = true;
	}

	/**
	 * This helper turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
	 * ensureInitialized needs no throws clause. Only the message is carried over; the original
	 * exception is not attached as the cause.
	 */
	static Class lookupClass(String clName)
	{
		try
		{
			return Class.forName(clName);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * This asks the server for a BusinessHandle using index 0 and its descriptor. It passes an
	 * empty argument array because invoke always takes the arguments as an array, even when there
	 * are none.
	 */
	public final BusinessHandle _WL_getBusinessObjectHandle()
		throws RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[0];
			return ((BusinessHandle)this.remoteRef.invoke(null, businessHandleDescriptor, arrayOfObject, methods[0]));
		}
		catch (Error error)
		{
			// Errors and runtime exceptions are caught first and rethrown as they are, so the
			// final Throwable catch never wraps them.
			throw error;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (RemoteException remoteException)
		{
			throw remoteException;
		}
		catch (Throwable localThrowable)
		{
			// Only a Throwable that none of the earlier catches matched gets here. Wrapping it in
			// an unchecked exception lets it leave a method whose throws clause does not name it.
			throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
		}
	}

	/**
	 * Sends the single object at position 0 and casts whatever comes back to UnmanagedObject. The
	 * cast sits inside the try block. If the reply has another type, the resulting
	 * ClassCastException is a RuntimeException, so the second catch rethrows it instead of
	 * wrapping it.
	 */
	public final UnmanagedObject commit(UnmanagedObject object)
		throws ApplicationException, AuthorizationException, ValidationException, RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = object;
			return ((UnmanagedObject)this.remoteRef.invoke(null, commitDescriptor, arrayOfObject, methods[1]));
		}
		catch (Error error)
		{
			throw error;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (ApplicationException e)
		{
			// Each declared checked exception has its own catch and is rethrown unchanged, so
			// callers can still catch it by its type rather than as a RemoteRuntimeException.
			throw e;
		}
		catch (AuthorizationException e)
		{
			throw e;
		}
		catch (ValidationException e)
		{
			throw e;
		}
		catch (RemoteException remoteException)
		{
			throw remoteException;
		}
		catch (Throwable localThrowable)
		{
			throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
		}
	}

	/**
	 * Like commit it sends one object, but the value returned by invoke is discarded. Only
	 * ApplicationException, AuthorizationException and RemoteException, with their subclasses, are
	 * rethrown by type; any other checked exception falls through to the last catch and is
	 * wrapped.
	 */
	public final void delete(UnmanagedObject object)
		throws ApplicationException, AuthorizationException, RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = object;
			this.remoteRef.invoke(null, deleteDescriptor, arrayOfObject, methods[2]);
			return;
		}
		catch (Error error)
		{
			throw error;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (ApplicationException e)
		{
			throw e;
		}
		catch (AuthorizationException e)
		{
			throw e;
		}
		catch (RemoteException remoteException)
		{
			throw remoteException;
		}
		catch (Throwable localThrowable)
		{
			throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
		}
	}

	/**
	 * The reference and params go in slots 0 and 1, matching the parameter order of methods[3].
	 * Swapping them would send each value in the other's place.
	 */
	public final AutonomyContentTypeMap findAllAttrDefByContentManagementId(ManagedObjectVCMRef vcmref, RequestParameters params)
		throws ApplicationException, ValidationException, RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[2];
			arrayOfObject[0] = vcmref;
			arrayOfObject[1] = params;
			return ((AutonomyContentTypeMap)this.remoteRef.invoke(null, findAllAttrDefByContentManagementIdDescriptor, arrayOfObject, methods[3]));
		}
		catch (Error error)
		{
			throw error;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (ApplicationException e)
		{
			throw e;
		}
		catch (ValidationException e)
		{
			throw e;
		}
		catch (RemoteException remoteException)
		{
			throw remoteException;
		}
		catch (Throwable localThrowable)
		{
			throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
		}
	}

	/**
	 * This has the same shape as the content-management lookup above, but the first slot holds an
	 * ObjectTypeRef and the call goes through index 4.
	 */
	public final AutonomyContentTypeMap findAllAttrDefByObjectType(ObjectTypeRef refType, RequestParameters params)
		throws ApplicationException, ValidationException, RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[2];
			arrayOfObject[0] = refType;
			arrayOfObject[1] = params;
			return ((AutonomyContentTypeMap)this.remoteRef.invoke(null, findAllAttrDefByObjectTypeDescriptor, arrayOfObject, methods[4]));
		}
		catch (Error error)
		{
			throw error;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (ApplicationException e)
		{
			throw e;
		}
		catch (ValidationException e)
		{
			throw e;
		}
		catch (RemoteException remoteException)
		{
			throw remoteException;
		}
		catch (Throwable localThrowable)
		{
			throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
		}
	}

	/**
	 * This one-argument overload uses index 5 and the descriptor without params; the two-argument
	 * overload below uses index 6. The two share a name, so the Method object, which carries the
	 * parameter types, is what tells them apart. Each overload must therefore pass its own Method.
	 */
	public final Hashtable findAttrDefMappingHashtableByObjectType(ObjectTypeRef refType)
		throws ApplicationException, ValidationException, RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = refType;
			// The reply is cast to the raw Hashtable type, so the element types are not checked
			// here.
			return ((Hashtable)this.remoteRef.invoke(null, findAttrDefMappingByObjectTypeDescriptor, arrayOfObject, methods[5]));
		}
		catch (Error error)
		{
			throw error;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (ApplicationException e)
		{
			throw e;
		}
		catch (ValidationException e)
		{
			throw e;
		}
		catch (RemoteException remoteException)
		{
			throw remoteException;
		}
		catch (Throwable localThrowable)
		{
			throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
		}
	}

	public final Hashtable findAttrDefMappingHashtableByObjectType(ObjectTypeRef refType, RequestParameters params)
		throws ApplicationException, ValidationException, RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[2];
			arrayOfObject[0] = refType;
			arrayOfObject[1] = params;
			// The params value goes last, in slot 1, after the type reference.
			return ((Hashtable)this.remoteRef.invoke(null, findAttrDefMappingByObjectTypeWithParamsDescriptor, arrayOfObject, methods[6]));
		}
		catch (Error error)
		{
			throw error;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (ApplicationException e)
		{
			throw e;
		}
		catch (ValidationException e)
		{
			throw e;
		}
		catch (RemoteException remoteException)
		{
			throw remoteException;
		}
		catch (Throwable localThrowable)
		{
			throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
		}
	}

	/**
	 * This overload takes only the reference and calls through index 7. Its sibling below adds
	 * params and uses index 8.
	 */
	public final AutonomyContentTypeMap findByContentManagementId(ManagedObjectVCMRef vcmref)
		throws ApplicationException, ValidationException, RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = vcmref;
			return ((AutonomyContentTypeMap)this.remoteRef.invoke(null, findByContentManagementIdDescriptor, arrayOfObject, methods[7]));
		}
		catch (Error error)
		{
			throw error;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (ApplicationException e)
		{
			throw e;
		}
		catch (ValidationException e)
		{
			throw e;
		}
		catch (RemoteException remoteException)
		{
			throw remoteException;
		}
		catch (Throwable localThrowable)
		{
			throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
		}
	}

	public final AutonomyContentTypeMap findByContentManagementId(ManagedObjectVCMRef vcmref, RequestParameters params)
		throws ApplicationException, ValidationException, RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[2];
			arrayOfObject[0] = vcmref;
			arrayOfObject[1] = params;
			// Both overloads cast the reply to AutonomyContentTypeMap. A reply of another type
			// surfaces as a ClassCastException through the RuntimeException catch.
			return ((AutonomyContentTypeMap)this.remoteRef.invoke(null, findByContentManagementIdWithParamsDescriptor, arrayOfObject, methods[8]));
		}
		catch (Error error)
		{
			throw error;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (ApplicationException e)
		{
			throw e;
		}
		catch (ValidationException e)
		{
			throw e;
		}
		catch (RemoteException remoteException)
		{
			throw remoteException;
		}
		catch (Throwable localThrowable)
		{
			throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
		}
	}

	/**
	 * The Class argument travels as a plain value in slot 0, next to the id. The result is typed
	 * only as UnmanagedObject, whatever class was asked for.
	 */
	public final UnmanagedObject findById(Class cls, AppObjectId id)
		throws ApplicationException, ValidationException, RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[2];
			arrayOfObject[0] = cls;
			arrayOfObject[1] = id;
			return ((UnmanagedObject)this.remoteRef.invoke(null, findByIdDescriptor, arrayOfObject, methods[9]));
		}
		catch (Error error)
		{
			throw error;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (ApplicationException e)
		{
			throw e;
		}
		catch (ValidationException e)
		{
			throw e;
		}
		catch (RemoteException remoteException)
		{
			throw remoteException;
		}
		catch (Throwable localThrowable)
		{
			throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
		}
	}

	public final UnmanagedObject findById(Class cls, AppObjectId id, RequestParameters params)
		throws ApplicationException, ValidationException, RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[3];
			arrayOfObject[0] = cls;
			arrayOfObject[1] = id;
			arrayOfObject[2] = params;
			// The three-argument form keeps cls and id in the same slots as the two-argument form
			// and appends params in slot 2, with index 10.
			return ((UnmanagedObject)this.remoteRef.invoke(null, findByIdWithParamsDescriptor, arrayOfObject, methods[10]));
		}
		catch (Error error)
		{
			throw error;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (ApplicationException e)
		{
			throw e;
		}
		catch (ValidationException e)
		{
			throw e;
		}
		catch (RemoteException remoteException)
		{
			throw remoteException;
		}
		catch (Throwable localThrowable)
		{
			throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
		}
	}

	/**
	 * The whole ids array fills one slot as a single object and is not spread into the argument
	 * array. For example, three ids still give an argument array of length 2: cls and the ids
	 * array.
	 */
	public final IPagingList findByIds(Class cls, AppObjectId[] ids)
		throws ApplicationException, ValidationException, RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[2];
			arrayOfObject[0] = cls;
			arrayOfObject[1] = ids;
			return ((IPagingList)this.remoteRef.invoke(null, findByIdsDescriptor, arrayOfObject, methods[11]));
		}
		catch (Error error)
		{
			throw error;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (ApplicationException e)
		{
			throw e;
		}
		catch (ValidationException e)
		{
			throw e;
		}
		catch (RemoteException remoteException)
		{
			throw remoteException;
		}
		catch (Throwable localThrowable)
		{
			throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
		}
	}

	public final IPagingList findByIds(Class cls, AppObjectId[] ids, RequestParameters params)
		throws ApplicationException, ValidationException, RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[3];
			arrayOfObject[0] = cls;
			arrayOfObject[1] = ids;
			arrayOfObject[2] = params;
			// This call sends three slots, with params after the ids array, and goes through index
			// 12.
			return ((IPagingList)this.remoteRef.invoke(null, findByIdsWithParamsDescriptor, arrayOfObject, methods[12]));
		}
		catch (Error error)
		{
			throw error;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (ApplicationException e)
		{
			throw e;
		}
		catch (ValidationException e)
		{
			throw e;
		}
		catch (RemoteException remoteException)
		{
			throw remoteException;
		}
		catch (Throwable localThrowable)
		{
			throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
		}
	}

	/**
	 * This overload sends only the type reference and calls through index 13. The overload below
	 * adds params and uses index 14.
	 */
	public final AutonomyContentTypeMap findByObjectType(ObjectTypeRef refType)
		throws ApplicationException, ValidationException, RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = refType;
			return ((AutonomyContentTypeMap)this.remoteRef.invoke(null, findByObjectTypeDescriptor, arrayOfObject, methods[13]));
		}
		catch (Error error)
		{
			throw error;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (ApplicationException e)
		{
			throw e;
		}
		catch (ValidationException e)
		{
			throw e;
		}
		catch (RemoteException remoteException)
		{
			throw remoteException;
		}
		catch (Throwable localThrowable)
		{
			throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
		}
	}

	public final AutonomyContentTypeMap findByObjectType(ObjectTypeRef refType, RequestParameters params)
		throws ApplicationException, ValidationException, RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[2];
			arrayOfObject[0] = refType;
			arrayOfObject[1] = params;
			return ((AutonomyContentTypeMap)this.remoteRef.invoke(null, findByObjectTypeWithParamsDescriptor, arrayOfObject, methods[14]));
		}
		catch (Error error)
		{
			throw error;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (ApplicationException e)
		{
			throw e;
		}
		catch (ValidationException e)
		{
			throw e;
		}
		catch (RemoteException remoteException)
		{
			throw remoteException;
		}
		catch (Throwable localThrowable)
		{
			throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
		}
	}

	/**
	 * The clause string and its args array are sent as given. Like ids above, args fills a single
	 * slot, so a query with two bound values still gives an argument array of length 3.
	 */
	public final IPagingList findByQuery(Class cls, String clause, Object[] args)
		throws ApplicationException, ValidationException, RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[3];
			arrayOfObject[0] = cls;
			arrayOfObject[1] = clause;
			arrayOfObject[2] = args;
			return ((IPagingList)this.remoteRef.invoke(null, findByQueryDescriptor, arrayOfObject, methods[15]));
		}
		catch (Error error)
		{
			throw error;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (ApplicationException e)
		{
			throw e;
		}
		catch (ValidationException e)
		{
			throw e;
		}
		catch (RemoteException remoteException)
		{
			throw remoteException;
		}
		catch (Throwable localThrowable)
		{
			throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
		}
	}

	public final IPagingList findByQuery(Class cls, String clause, Object[] args, RequestParameters params)
		throws ApplicationException, ValidationException, RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[4];
			arrayOfObject[0] = cls;
			arrayOfObject[1] = clause;
			arrayOfObject[2] = args;
			arrayOfObject[3] = params;
			// The argument array here has length 4, with params appended after the query's args.
			// The result is cast to IPagingList, the same as the three-argument form.
			return ((IPagingList)this.remoteRef.invoke(null, findByQueryWithParamsDescriptor, arrayOfObject, methods[16]));
		}
		catch (Error error)
		{
			throw error;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (ApplicationException e)
		{
			throw e;
		}
		catch (ValidationException e)
		{
			throw e;
		}
		catch (RemoteException remoteException)
		{
			throw remoteException;
		}
		catch (Throwable localThrowable)
		{
			throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
		}
	}

	/**
	 * Nothing is returned; invoke is called only for its effect on the server. Three checked
	 * exception types plus RemoteException are rethrown by type before the Throwable catch.
	 */
	public final void removeByContentManagementId(ManagedObjectVCMRef vcmref)
		throws ApplicationException, ValidationException, AuthorizationException, RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = vcmref;
			this.remoteRef.invoke(null, removeByContentManagementIdDescriptor, arrayOfObject, methods[17]);
			return;
		}
		catch (Error error)
		{
			throw error;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (ApplicationException e)
		{
			throw e;
		}
		catch (ValidationException e)
		{
			throw e;
		}
		catch (AuthorizationException e)
		{
			throw e;
		}
		catch (RemoteException remoteException)
		{
			throw remoteException;
		}
		catch (Throwable localThrowable)
		{
			throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
		}
	}

	public final void removeByObjectType(ObjectTypeRef refType)
		throws ApplicationException, ValidationException, AuthorizationException, RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = refType;
			// This call uses index 18. The removal by content-management reference above uses
			// index 17, so the two must not swap descriptors.
			this.remoteRef.invoke(null, removeByObjectTypeDescriptor, arrayOfObject, methods[18]);
			return;
		}
		catch (Error error)
		{
			throw error;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (ApplicationException e)
		{
			throw e;
		}
		catch (ValidationException e)
		{
			throw e;
		}
		catch (AuthorizationException e)
		{
			throw e;
		}
		catch (RemoteException remoteException)
		{
			throw remoteException;
		}
		catch (Throwable localThrowable)
		{
			throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
		}
	}

	/**
	 * The argument named params here holds an AutonomyContentTypeMap, not the RequestParameters
	 * that params means in the other methods. The reply is cast to
	 * AutonomyContentTypeMapChangeData.
	 */
	public final AutonomyContentTypeMapChangeData updateByObjectType(AutonomyContentTypeMap params)
		throws ApplicationException, ValidationException, AuthorizationException, RemoteException
	{
		try
		{
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = params;
			return ((AutonomyContentTypeMapChangeData)this.remoteRef.invoke(null, updateByObjectTypeDescriptor, arrayOfObject, methods[19]));
		}
		catch (Error error)
		{
			throw error;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw localRuntimeException;
		}
		catch (ApplicationException e)
		{
			throw e;
		}
		catch (ValidationException e)
		{
			throw e;
		}
		catch (AuthorizationException e)
		{
			throw e;
		}
		catch (RemoteException remoteException)
		{
			throw remoteException;
		}
		catch (Throwable localThrowable)
		{
			// As in every method, this last catch wraps only what the earlier catches did not
			// match, with the same fixed message.
			throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
		}
	}
}
