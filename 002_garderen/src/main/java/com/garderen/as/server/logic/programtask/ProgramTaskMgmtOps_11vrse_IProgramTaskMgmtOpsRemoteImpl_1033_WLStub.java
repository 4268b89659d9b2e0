/*
 * Client-side proxy for the program-task remote interface. Each business method packs its
 * arguments into an Object array. It hands them, with a per-method descriptor and the matching
 * reflected Method, to the RemoteReference taken from the StubInfo, then casts the reply to the
 * declared return type. The descriptors and the Method array are static and shared by all
 * instances, and the constructor fills them under a class lock, so the call methods rely on
 * construction having finished. Declared checked exceptions, RuntimeExceptions, Errors and
 * RemoteExceptions pass through unchanged; any other Throwable is wrapped in a
 * RemoteRuntimeException.
 */
package com.garderen.as.server.logic.programtask;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.cms.client.common.ProjectItemBundle;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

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

public final class ProgramTaskMgmtOps_11vrse_IProgramTaskMgmtOpsRemoteImpl_1033_WLStub extends Stub implements StubInfoIntf, ProgramTaskMgmtOps_11vrse_IProgramTaskMgmtOpsRemoteIntf, BusinessObject
{
	private final StubInfo stubinfo;
	/**
	 * Every call is routed through this reference, which is read once from the StubInfo in the
	 * constructor.
	 */
	private final RemoteReference remoteReference;
	/**
	 * Guards the one-time static setup; it is read and written only inside the synchronized
	 * ensureInitialized.
	 */
	private static boolean initialized = false;
	/**
	 * Remote methods of the StubInfo's interfaces, in the order Utilities.getRemoteRMIMethods
	 * returns them. Each call method uses a fixed index (0 for the business handle, 1 to 6 for the
	 * six operations), and that index must match the one its descriptor was built from.
	 */
	private static Method[] remoteMethods;
	private static RuntimeMethodDescriptor getProgramTaskNamesDescriptor;
	private static RuntimeMethodDescriptor exportXMLDescriptor;
	private static RuntimeMethodDescriptor deleteProgramTaskDefinitionsDescriptor;
	private static RuntimeMethodDescriptor createProgramTaskDefinitionDescriptor;
	private static RuntimeMethodDescriptor businessHandleDescriptor;
	/**
	 * Loaded by name the first time a descriptor needs it, then reused for every later descriptor.
	 */
	private static Class remoteIntfClass;
	private static RuntimeMethodDescriptor importXMLDescriptor;
	private static RuntimeMethodDescriptor getProgramTaskBodyDescriptor;

	public ProgramTaskMgmtOps_11vrse_IProgramTaskMgmtOpsRemoteImpl_1033_WLStub(StubInfo info)
	{
		super(info);
		this.stubinfo = info;
		this.remoteReference = this.stubinfo.getRemoteRef();
		// The static descriptors are built only on the first construction, from that StubInfo's
		// interfaces, timeouts and object ID; later instances reuse them as they are, even if
		// their own StubInfo differs.
		ensureInitialized(this.stubinfo);
	}

	public StubInfo getStubInfo()
	{
		return this.stubinfo;
	}

	// Builds the shared method descriptors once, indexed by the remote method order.
	private static synchronized void ensureInitialized(StubInfo info)
	{
		// The flag is set only after all seven descriptors are built, so if any of them throws,
		// the next construction retries the whole setup.
		if (!initialized)
		{
			remoteMethods = Utilities.getRemoteRMIMethods(info.getInterfaces());
			// Each descriptor pairs a Method with the interface class, four fixed flags, that
			// method's timeout from the StubInfo and the remote object's ID. For example, index 3
			// builds exportXMLDescriptor, and exportXML passes remoteMethods[3] alongside it.
			businessHandleDescriptor = new MethodDescriptor(remoteMethods[0], remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.programtask.ProgramTaskMgmtOps_11vrse_IProgramTaskMgmtOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(remoteMethods[0]), info.getRemoteRef().getObjectID());
			createProgramTaskDefinitionDescriptor = new MethodDescriptor(remoteMethods[1], remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.programtask.ProgramTaskMgmtOps_11vrse_IProgramTaskMgmtOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(remoteMethods[1]), info.getRemoteRef().getObjectID());
			deleteProgramTaskDefinitionsDescriptor = new MethodDescriptor(remoteMethods[2], remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.programtask.ProgramTaskMgmtOps_11vrse_IProgramTaskMgmtOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(remoteMethods[2]), info.getRemoteRef().getObjectID());
			exportXMLDescriptor = new MethodDescriptor(remoteMethods[3], remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.programtask.ProgramTaskMgmtOps_11vrse_IProgramTaskMgmtOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(remoteMethods[3]), info.getRemoteRef().getObjectID());
			getProgramTaskBodyDescriptor = new MethodDescriptor(remoteMethods[4], remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.programtask.ProgramTaskMgmtOps_11vrse_IProgramTaskMgmtOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(remoteMethods[4]), info.getRemoteRef().getObjectID());
			getProgramTaskNamesDescriptor = new MethodDescriptor(remoteMethods[5], remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.programtask.ProgramTaskMgmtOps_11vrse_IProgramTaskMgmtOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(remoteMethods[5]), info.getRemoteRef().getObjectID());
			importXMLDescriptor = new MethodDescriptor(remoteMethods[6], remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.programtask.ProgramTaskMgmtOps_11vrse_IProgramTaskMgmtOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(remoteMethods[6]), info.getRemoteRef().getObjectID());
			initialized = true;
		}
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, an unchecked Error carrying the original
	 * message, so the static setup needs no throws clause.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Asks the remote side for a handle to this business object, sending no arguments and using
	 * slot 0.
	 */
	public final BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException
	{
		try
		{
			Object[] args = new Object[]
			{};
			return (BusinessHandle) this.remoteReference.invoke(null, businessHandleDescriptor, args, remoteMethods[0]);
		}
		catch (Error e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			// Anything the call throws that the throws clause cannot declare is wrapped as an
			// unchecked RemoteRuntimeException, keeping the original as its cause.
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * Returns the String the remote side replies with; slot 1 is used for both descriptor and
	 * Method.
	 */
	public final String createProgramTaskDefinition(String name, ProjectItemBundle bundle, boolean flag) throws AuthorizationException, ApplicationException, RemoteException
	{
		try
		{
			// The boolean is boxed because the argument array holds only Objects.
			Object[] args = new Object[]
			{ name, bundle, new Boolean(flag) };
			return (String) this.remoteReference.invoke(null, createProgramTaskDefinitionDescriptor, args, remoteMethods[1]);
		}
		catch (Error e)
		{
			// These rethrow clauses come before the Throwable clause, so unchecked failures and
			// declared exceptions are never wrapped.
			throw e;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (AuthorizationException e)
		{
			throw e;
		}
		catch (ApplicationException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * Sends the whole id array as a single argument, making no check for null or empty arrays;
	 * slot 2.
	 */
	public final void deleteProgramTaskDefinitions(String[] ids) throws AuthorizationException, ApplicationException, RemoteException
	{
		try
		{
			Object[] args = new Object[]
			{ ids };
			// The reply is discarded because the method is void.
			this.remoteReference.invoke(null, deleteProgramTaskDefinitionsDescriptor, args, remoteMethods[2]);
		}
		catch (Error e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (AuthorizationException e)
		{
			throw e;
		}
		catch (ApplicationException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * Sends the id and control object in declared order and returns the String reply; slot 3.
	 * ValidationException is also passed through here.
	 */
	public final String exportXML(String id, IExportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
	{
		try
		{
			Object[] args = new Object[]
			{ id, control };
			return (String) this.remoteReference.invoke(null, exportXMLDescriptor, args, remoteMethods[3]);
		}
		catch (Error e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (ApplicationException e)
		{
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
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * Sends only the id and returns the String reply; slot 4.
	 */
	public final String getProgramTaskBody(String id) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
	{
		try
		{
			Object[] args = new Object[]
			{ id };
			return (String) this.remoteReference.invoke(null, getProgramTaskBodyDescriptor, args, remoteMethods[4]);
		}
		catch (Error e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (ApplicationException e)
		{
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
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	public final String[] getProgramTaskNames() throws AuthorizationException, ApplicationException, RemoteException
	{
		try
		{
			Object[] args = new Object[]
			{};
			// The reply is cast to String[], so a reply of another type fails with
			// ClassCastException, which the RuntimeException clause passes through.
			return (String[]) this.remoteReference.invoke(null, getProgramTaskNamesDescriptor, args, remoteMethods[5]);
		}
		catch (Error e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (AuthorizationException e)
		{
			throw e;
		}
		catch (ApplicationException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * Sends xml, control and option in declared order and returns the String reply; slot 6.
	 */
	public final String importXML(String xml, IImportXMLControl control, String option) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
	{
		try
		{
			Object[] args = new Object[]
			{ xml, control, option };
			return (String) this.remoteReference.invoke(null, importXMLDescriptor, args, remoteMethods[6]);
		}
		catch (Error e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (ApplicationException e)
		{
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
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}
}
