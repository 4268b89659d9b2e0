/*
 * Client-side WebLogic RMI stub that turns each call on the config-operations remote interface
 * into one remote invocation through a single RemoteReference. The constructor keeps the StubInfo
 * and its reference. It then makes sure a set of static method descriptors exists, building them
 * once per class from the interface methods that StubInfo reports. Every business method packs its
 * arguments into an Object array in declared order and passes that array to invoke, together with
 * its own descriptor and the Method at a fixed index. It then casts the reply to the declared
 * return type. Errors, runtime exceptions and declared checked exceptions come out unchanged, and
 * any other throwable is wrapped in a RemoteRuntimeException. The stub holds no per-call state, so
 * one instance can be shared; the only shared mutable state is the static descriptor table,
 * guarded by a synchronized initializer.
 */
package com.garderen.config.server.ejb;

import com.garderen.config.client.common.ComponentBundle;
import com.garderen.config.client.common.ComponentMgrBundle;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IConfigWizardCS;
import com.garderen.config.client.common.VarDescType;

import java.lang.reflect.Method;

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
 * Implements the remote interface, BusinessObject (which adds the business-handle method) and
 * StubInfoIntf (which exposes the StubInfo). All 29 remote-facing methods use the same pattern, so
 * a new method must get a new static descriptor, a new line in ensureInitialized at the next
 * index, and the same index in its methods[...] lookup.
 */
public final class ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub extends Stub implements StubInfoIntf, ConfigOps_r3xec0_IConfigOpsRemoteIntf, BusinessObject
{
	/**
	 * Order matters here: super(stubinfo) runs first, then the reference is captured, then
	 * ensureInitialized runs. Because initialization happens inside the constructor, the static
	 * descriptors and the methods array are always in place before any business method of any
	 * instance can run.
	 */
	public ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub(final StubInfo stubinfo)
	{
		super(stubinfo);
		this.stubinfo = stubinfo;
		// Taken once from the StubInfo and never reassigned; every call on this instance goes
		// through this one reference.
		this.remoteRef = this.stubinfo.getRemoteRef();

		// initialize runtime method descriptors
		ensureInitialized(this.stubinfo);
	}

	/**
	 * Returns the same StubInfo object handed to the constructor, as StubInfoIntf requires; the
	 * stub keeps no copy of it.
	 */
	public StubInfo getStubInfo()
	{
		return this.stubinfo;
	}

	/**
	 * Uses slot 0 of methods and businessObjectHandleDescriptor. Unlike the other methods, it has
	 * no ConfigException clause because its throws list declares only RemoteException, so a
	 * ConfigException from the server would reach the Throwable clause and be wrapped.
	 */
	public final BusinessHandle _WL_getBusinessObjectHandle() throws java.rmi.RemoteException
	{
		try
		{
			// A zero-length array, not null, is passed for no-argument calls, so invoke always
			// receives an array whose length equals the parameter count.
			final java.lang.Object[] params = new java.lang.Object[0];

			// start call
			final java.lang.Object call = this.remoteRef.invoke(null, businessObjectHandleDescriptor, params, methods[0]);

			// A null reply passes the cast and is returned as null. A reply of another type throws
			// ClassCastException inside the try, and the RuntimeException clause below rethrows it
			// unchanged.
			return (BusinessHandle) call;
		}
		catch (final java.lang.Error ex)
		{
			// Errors are rethrown before the final Throwable clause can see them, so a JVM error
			// is never disguised as a remote failure.
			throw ex;
		}
		catch (final java.lang.RuntimeException ex)
		{
			// This clause must stay above the Throwable clause. Without it, unchecked exceptions
			// from the server or from the cast would be wrapped a second time in
			// RemoteRuntimeException.
			throw ex;
		}
		catch (final java.rmi.RemoteException ex)
		{
			// RemoteException is declared by the method, so transport failures reach the caller
			// with their original type and cause chain.
			throw ex;
		}
		catch (final java.lang.Throwable t)
		{
			// Only checked exceptions that the method does not declare end up here. They become an
			// unchecked RemoteRuntimeException with a fixed message and the original as its cause,
			// so callers only ever see declared or unchecked types.
			throw new RemoteRuntimeException("Unexpected Exception", t);
		}
	}

	/**
	 * Slot 1, no arguments, no result. The outcome is reported only by returning normally or by
	 * throwing, for example a ConfigException raised on the server side.
	 */
	public final void checkAdmin() throws ConfigException, java.rmi.RemoteException
	{
		try
		{
			final java.lang.Object[] params = new java.lang.Object[0];

			// start call
			this.remoteRef.invoke(null, checkAdminDescriptor, params, methods[1]);

			return;
		}
		catch (final java.lang.Error ex)
		{
			throw ex;
		}
		catch (final java.lang.RuntimeException ex)
		{
			throw ex;
		}
		catch (final ConfigException ex)
		{
			// ConfigException is rethrown as is, so the server's own error type and message reach
			// the caller instead of being wrapped by the last clause.
			throw ex;
		}
		catch (final java.rmi.RemoteException ex)
		{
			throw ex;
		}
		catch (final java.lang.Throwable t)
		{
			throw new RemoteRuntimeException("Unexpected Exception", t);
		}
	}

	/**
	 * Two-argument doAction, sent through slot 2 and doActionDescriptor. The server tells the
	 * overloads apart by the descriptor and Method object, not by the shared name.
	 */
	public final ConfigActionResult doAction(final ComponentBundle bundle, final java.lang.String action) throws ConfigException, java.rmi.RemoteException
	{
		try
		{
			// The array length must match the remote method's parameter count: here bundle goes in
			// position 0 and action in position 1.
			final java.lang.Object[] params = new java.lang.Object[2];
			params[0] = bundle;
			params[1] = action;

			// start call
			final java.lang.Object call = this.remoteRef.invoke(null, doActionDescriptor, params, methods[2]);

			// Cast to ConfigActionResult; a null reply is returned to the caller as null.
			return (ConfigActionResult) call;
		}
		catch (final java.lang.Error ex)
		{
			throw ex;
		}
		catch (final java.lang.RuntimeException ex)
		{
			throw ex;
		}
		catch (final ConfigException ex)
		{
			throw ex;
		}
		catch (final java.rmi.RemoteException ex)
		{
			throw ex;
		}
		catch (final java.lang.Throwable t)
		{
			throw new RemoteRuntimeException("Unexpected Exception", t);
		}
	}

	/**
	 * Three-argument doAction, sent through slot 3 and doActionWithExtraDescriptor, with
	 * propertyList as the extra string.
	 */
	public final ConfigActionResult doAction(final ComponentBundle bundle, final java.lang.String action, final java.lang.String propertyList) throws ConfigException, java.rmi.RemoteException
	{
		try
		{
			final java.lang.Object[] params = new java.lang.Object[3];
			params[0] = bundle;
			params[1] = action;
			// propertyList takes position 2, after the same two values the shorter overload sends.
			params[2] = propertyList;

			// start call
			final java.lang.Object call = this.remoteRef.invoke(null, doActionWithExtraDescriptor, params, methods[3]);

			return (ConfigActionResult) call;
		}
		catch (final java.lang.Error ex)
		{
			throw ex;
		}
		catch (final java.lang.RuntimeException ex)
		{
			throw ex;
		}
		catch (final ConfigException ex)
		{
			throw ex;
		}
		catch (final java.rmi.RemoteException ex)
		{
			throw ex;
		}
		catch (final java.lang.Throwable t)
		{
			throw new RemoteRuntimeException("Unexpected Exception", t);
		}
	}

	/**
	 * Four-argument doBatchAction, sent through slot 4. The properties array is sent as one
	 * element of params rather than spread out, so params always has exactly four entries.
	 */
	public final ConfigActionResult doBatchAction(final java.lang.String actionID, final java.lang.String componentName, final java.lang.String variant, final ConfigProperty[] properties) throws ConfigException, java.rmi.RemoteException
	{
		try
		{
			final java.lang.Object[] params = new java.lang.Object[4];
			params[0] = actionID;
			params[1] = componentName;
			params[2] = variant;
			params[3] = properties;

			// start call
			final java.lang.Object call = this.remoteRef.invoke(null, doBatchActionDescriptor, params, methods[4]);

			// Result cast to ConfigActionResult, as in the other doBatchAction overloads.
			return (ConfigActionResult) call;
		}
		catch (final java.lang.Error ex)
		{
			throw ex;
		}
		catch (final java.lang.RuntimeException ex)
		{
			throw ex;
		}
		catch (final ConfigException ex)
		{
			throw ex;
		}
		catch (final java.rmi.RemoteException ex)
		{
			throw ex;
		}
		catch (final java.lang.Throwable t)
		{
			throw new RemoteRuntimeException("Unexpected Exception", t);
		}
	}

	/**
	 * Five-argument doBatchAction, sent through slot 5 and doBatchActionWithFlagDescriptor; it is
	 * the four-argument form plus forceInstall.
	 */
	public final ConfigActionResult doBatchAction(final java.lang.String actionID, final java.lang.String componentName, final java.lang.String variant, final ConfigProperty[] properties, final boolean forceInstall) throws ConfigException, java.rmi.RemoteException
	{
		try
		{
			final java.lang.Object[] params = new java.lang.Object[5];
			params[0] = actionID;
			params[1] = componentName;
			params[2] = variant;
			params[3] = properties;
			// A primitive boolean cannot go into an Object array, so it is boxed here; the server
			// side receives a Boolean at position 4.
			params[4] = new Boolean(forceInstall);

			// start call
			final java.lang.Object call = this.remoteRef.invoke(null, doBatchActionWithFlagDescriptor, params, methods[5]);

			return (ConfigActionResult) call;
		}
		catch (final java.lang.Error ex)
		{
			throw ex;
		}
		catch (final java.lang.RuntimeException ex)
		{
			throw ex;
		}
		catch (final ConfigException ex)
		{
			throw ex;
		}
		catch (final java.rmi.RemoteException ex)
		{
			throw ex;
		}
		catch (final java.lang.Throwable t)
		{
			throw new RemoteRuntimeException("Unexpected Exception", t);
		}
	}

	/**
	 * Three-argument doBatchAction keyed by taskID, sent through slot 6. It has the same arity as
	 * the three-argument doAction, but the slot and descriptor differ, so the two are never
	 * confused.
	 */
	public final ConfigActionResult doBatchAction(final java.lang.String taskID, final java.lang.String variant, final ConfigProperty[] properties) throws ConfigException, java.rmi.RemoteException
	{
		try
		{
			final java.lang.Object[] params = new java.lang.Object[3];
			params[0] = taskID;
			params[1] = variant;
			// properties moves to position 2 here, because this overload has no componentName.
			params[2] = properties;

			// start call
			final java.lang.Object call = this.remoteRef.invoke(null, doBatchActionSimpleDescriptor, params, methods[6]);

			return (ConfigActionResult) call;
		}
		catch (final java.lang.Error ex)
		{
			throw ex;
		}
		catch (final java.lang.RuntimeException ex)
		{
			throw ex;
		}
		catch (final ConfigException ex)
		{
			throw ex;
		}
		catch (final java.rmi.RemoteException ex)
		{
			throw ex;
		}
		catch (final java.lang.Throwable t)
		{
			throw new RemoteRuntimeException("Unexpected Exception", t);
		}
	}

	/**
	 * Sent through slot 7; the server's reply is expected to be a String.
	 */
	public final java.lang.String getActionPropertyTemplate(final java.lang.String action, final java.lang.String componentName) throws ConfigException, java.rmi.RemoteException
	{
		try
		{
			final java.lang.Object[] params = new java.lang.Object[2];
			params[0] = action;
			params[1] = componentName;

			// start call
			final java.lang.Object call = this.remoteRef.invoke(null, getActionPropertyTemplateDescriptor, params, methods[7]);

			// A non-String reply raises ClassCastException, which the RuntimeException clause
			// passes on unchanged.
			return (java.lang.String) call;
		}
		catch (final java.lang.Error ex)
		{
			throw ex;
		}
		catch (final java.lang.RuntimeException ex)
		{
			throw ex;
		}
		catch (final ConfigException ex)
		{
			throw ex;
		}
		catch (final java.rmi.RemoteException ex)
		{
			throw ex;
		}
		catch (final java.lang.Throwable t)
		{
			throw new RemoteRuntimeException("Unexpected Exception", t);
		}
	}

	/**
	 * Sent through slot 8; the bundle name is the only argument.
	 */
	public final ComponentBundle[] getAssociatedComponentBundles(final java.lang.String bundleName) throws ConfigException, java.rmi.RemoteException
	{
		try
		{
			final java.lang.Object[] params = new java.lang.Object[1];
			params[0] = bundleName;

			// start call
			final java.lang.Object call = this.remoteRef.invoke(null, getAssociatedComponentBundlesDescriptor, params, methods[8]);

			// The reply must actually be a ComponentBundle[] (or an array of a subtype). An
			// Object[] holding ComponentBundle elements would still fail this cast.
			return (ComponentBundle[]) call;
		}
		catch (final java.lang.Error ex)
		{
			throw ex;
		}
		catch (final java.lang.RuntimeException ex)
		{
			throw ex;
		}
		catch (final ConfigException ex)
		{
			throw ex;
		}
		catch (final java.rmi.RemoteException ex)
		{
			throw ex;
		}
		catch (final java.lang.Throwable t)
		{
			throw new RemoteRuntimeException("Unexpected Exception", t);
		}
	}

	/**
	 * Sent through slot 9; it looks up a single bundle by component name.
	 */
	public final ComponentBundle getComponentBundle(final java.lang.String componentName) throws ConfigException, java.rmi.RemoteException
	{
		try
		{
			final java.lang.Object[] params = new java.lang.Object[1];
			params[0] = componentName;

			// start call
			final java.lang.Object call = this.remoteRef.invoke(null, getComponentBundleDescriptor, params, methods[9]);

			// Returns whatever object the remote side sent; null passes through the cast.
			return (ComponentBundle) call;
		}
		catch (final java.lang.Error ex)
		{
			throw ex;
		}
		catch (final java.lang.RuntimeException ex)
		{
			throw ex;
		}
		catch (final ConfigException ex)
		{
			throw ex;
		}
		catch (final java.rmi.RemoteException ex)
		{
			throw ex;
		}
		catch (final java.lang.Throwable t)
		{
			throw new RemoteRuntimeException("Unexpected Exception", t);
		}
	}

	/**
	 * Sent through slot 10; the type string and the property array travel as two separate
	 * parameters.
	 */
	public final ComponentBundle[] getComponentBundlesByType(final java.lang.String type, final ConfigProperty[] properties) throws ConfigException, java.rmi.RemoteException
	{
		try
		{
			final java.lang.Object[] params = new java.lang.Object[2];
			params[0] = type;
			params[1] = properties;

			// start call
			final java.lang.Object call = this.remoteRef.invoke(null, getComponentBundlesByTypeDescriptor, params, methods[10]);

			// Same array-type rule as the other ComponentBundle[] results: the reply's runtime
			// class must be assignable to ComponentBundle[].
			return (ComponentBundle[]) call;
		}
		catch (final java.lang.Error ex)
		{
			throw ex;
		}
		catch (final java.lang.RuntimeException ex)
		{
			throw ex;
		}
		catch (final ConfigException ex)
		{
			throw ex;
		}
		catch (final java.rmi.RemoteException ex)
		{
			throw ex;
		}
		catch (final java.lang.Throwable t)
		{
			throw new RemoteRuntimeException("Unexpected Exception", t);
		}
	}

	/**
	 * Sent through slot 11; it takes one component name and returns one ComponentMgrBundle.
	 */
	public final ComponentMgrBundle getComponentMgrBundle(final java.lang.String componentName) throws ConfigException, java.rmi.RemoteException
	{
		try
		{
			final java.lang.Object[] params = new java.lang.Object[1];
			params[0] = componentName;

			// start call
			final java.lang.Object call = this.remoteRef.invoke(null, getComponentMgrBundleDescriptor, params, methods[11]);

			return (ComponentMgrBundle) call;
		}
		catch (final java.lang.Error ex)
		{
			throw ex;
		}
		catch (final java.lang.RuntimeException ex)
		{
			throw ex;
		}
		catch (final ConfigException ex)
		{
			throw ex;
		}
		catch (final java.rmi.RemoteException ex)
		{
			throw ex;
		}
		catch (final java.lang.Throwable t)
		{
			throw new RemoteRuntimeException("Unexpected Exception", t);
		}
	}

	/**
	 * Sent through slot 12 with no arguments; it returns the manager bundles as an array.
	 */
	public final ComponentMgrBundle[] getComponentMgrBundles() throws ConfigException, java.rmi.RemoteException
	{
		try
		{
			final java.lang.Object[] params = new java.lang.Object[0];

			// start call
			final java.lang.Object call = this.remoteRef.invoke(null, getComponentMgrBundlesDescriptor, params, methods[12]);

			// Cast to ComponentMgrBundle[]; null is returned as is.
			return (ComponentMgrBundle[]) call;
		}
		catch (final java.lang.Error ex)
		{
			throw ex;
		}
		catch (final java.lang.RuntimeException ex)
		{
			throw ex;
		}
		catch (final ConfigException ex)
		{
			throw ex;
		}
		catch (final java.rmi.RemoteException ex)
		{
			throw ex;
		}
		catch (final java.lang.Throwable t)
		{
			throw new RemoteRuntimeException("Unexpected Exception", t);
		}
	}

	/**
	 * Sent through slot 13 with no arguments.
	 */
	public final ComponentBundle getConfigServerBundle() throws ConfigException, java.rmi.RemoteException
	{
		try
		{
			final java.lang.Object[] params = new java.lang.Object[0];

			// start call
			final java.lang.Object call = this.remoteRef.invoke(null, getConfigServerBundleDescriptor, params, methods[13]);

			return (ComponentBundle) call;
		}
		catch (final java.lang.Error ex)
		{
			throw ex;
		}
		catch (final java.lang.RuntimeException ex)
		{
			throw ex;
		}
		catch (final ConfigException ex)
		{
			throw ex;
		}
		catch (final java.rmi.RemoteException ex)
		{
			throw ex;
		}
		catch (final java.lang.Throwable t)
		{
			throw new RemoteRuntimeException("Unexpected Exception", t);
		}
	}

	/**
	 * Sent through slot 14. The reply is cast to the IConfigSpaceCS interface, so any object
	 * implementing it is accepted.
	 */
	public final IConfigSpaceCS getConfigSpace() throws ConfigException, java.rmi.RemoteException
	{
		try
		{
			final java.lang.Object[] params = new java.lang.Object[0];

			// start call
			final java.lang.Object call = this.remoteRef.invoke(null, getConfigSpaceDescriptor, params, methods[14]);

			// The cast checks only the interface; the concrete class of the returned object is up
			// to the remote side.
			return (IConfigSpaceCS) call;
		}
		catch (final java.lang.Error ex)
		{
			throw ex;
		}
		catch (final java.lang.RuntimeException ex)
		{
			throw ex;
		}
		catch (final ConfigException ex)
		{
			throw ex;
		}
		catch (final java.rmi.RemoteException ex)
		{
			throw ex;
		}
		catch (final java.lang.Throwable t)
		{
			throw new RemoteRuntimeException("Unexpected Exception", t);
		}
	}

	/**
	 * Sent through slot 15; it has the same shape as getAssociatedComponentBundles but its own
	 * descriptor and slot.
	 */
	public final ComponentBundle[] getIncludedComponentBundles(final java.lang.String bundleName) throws ConfigException, java.rmi.RemoteException
	{
		try
		{
			final java.lang.Object[] params = new java.lang.Object[1];
			params[0] = bundleName;

			// start call
			final java.lang.Object call = this.remoteRef.invoke(null, getIncludedComponentBundlesDescriptor, params, methods[15]);

			return (ComponentBundle[]) call;
		}
		catch (final java.lang.Error ex)
		{
			throw ex;
		}
		catch (final java.lang.RuntimeException ex)
		{
			throw ex;
		}
		catch (final ConfigException ex)
		{
			throw ex;
		}
		catch (final java.rmi.RemoteException ex)
		{
			throw ex;
		}
		catch (final java.lang.Throwable t)
		{
			throw new RemoteRuntimeException("Unexpected Exception", t);
		}
	}

	/**
	 * Sent through slot 16 with no arguments; the reply is a single ComponentBundle.
	 */
	public final ComponentBundle getProductBundle() throws ConfigException, java.rmi.RemoteException
	{
		try
		{
			final java.lang.Object[] params = new java.lang.Object[0];

			// start call
			final java.lang.Object call = this.remoteRef.invoke(null, getProductBundleDescriptor, params, methods[16]);

			return (ComponentBundle) call;
		}
		catch (final java.lang.Error ex)
		{
			throw ex;
		}
		catch (final java.lang.RuntimeException ex)
		{
			throw ex;
		}
		catch (final ConfigException ex)
		{
			throw ex;
		}
		catch (final java.rmi.RemoteException ex)
		{
			throw ex;
		}
		catch (final java.lang.Throwable t)
		{
			throw new RemoteRuntimeException("Unexpected Exception", t);
		}
	}

	/**
	 * Sent through slot 17; variableName goes in position 0 and the VarDescType value in position
	 * 1.
	 */
	public final java.lang.String getVariableDescription(final java.lang.String variableName, final VarDescType type) throws ConfigException, java.rmi.RemoteException
	{
		try
		{
			final java.lang.Object[] params = new java.lang.Object[2];
			params[0] = variableName;
			params[1] = type;

			// start call
			final java.lang.Object call = this.remoteRef.invoke(null, getVariableDescriptionDescriptor, params, methods[17]);

			// Cast to String; a null reply comes back as null.
			return (java.lang.String) call;
		}
		catch (final java.lang.Error ex)
		{
			throw ex;
		}
		catch (final java.lang.RuntimeException ex)
		{
			throw ex;
		}
		catch (final ConfigException ex)
		{
			throw ex;
		}
		catch (final java.rmi.RemoteException ex)
		{
			throw ex;
		}
		catch (final java.lang.Throwable t)
		{
			throw new RemoteRuntimeException("Unexpected Exception", t);
		}
	}

	/**
	 * Two-argument getWizard, sent through slot 18; it returns an IConfigWizardCS.
	 */
	public final IConfigWizardCS getWizard(final ComponentBundle bundle, final java.lang.String action) throws ConfigException, java.rmi.RemoteException
	{
		try
		{
			final java.lang.Object[] params = new java.lang.Object[2];
			params[0] = bundle;
			params[1] = action;

			// start call
			final java.lang.Object call = this.remoteRef.invoke(null, getWizardDescriptor, params, methods[18]);

			return (IConfigWizardCS) call;
		}
		catch (final java.lang.Error ex)
		{
			throw ex;
		}
		catch (final java.lang.RuntimeException ex)
		{
			throw ex;
		}
		catch (final ConfigException ex)
		{
			throw ex;
		}
		catch (final java.rmi.RemoteException ex)
		{
			throw ex;
		}
		catch (final java.lang.Throwable t)
		{
			throw new RemoteRuntimeException("Unexpected Exception", t);
		}
	}

	/**
	 * Three-argument getWizard, sent through slot 19 and getWizardWithVariantDescriptor, with
	 * defaultFile as the extra string.
	 */
	public final IConfigWizardCS getWizard(final ComponentBundle bundle, final java.lang.String action, final java.lang.String defaultFile) throws ConfigException, java.rmi.RemoteException
	{
		try
		{
			final java.lang.Object[] params = new java.lang.Object[3];
			params[0] = bundle;
			params[1] = action;
			// defaultFile takes position 2, after the same bundle and action the shorter overload
			// sends.
			params[2] = defaultFile;

			// start call
			final java.lang.Object call = this.remoteRef.invoke(null, getWizardWithVariantDescriptor, params, methods[19]);

			return (IConfigWizardCS) call;
		}
		catch (final java.lang.Error ex)
		{
			throw ex;
		}
		catch (final java.lang.RuntimeException ex)
		{
			throw ex;
		}
		catch (final ConfigException ex)
		{
			throw ex;
		}
		catch (final java.rmi.RemoteException ex)
		{
			throw ex;
		}
		catch (final java.lang.Throwable t)
		{
			throw new RemoteRuntimeException("Unexpected Exception", t);
		}
	}

	/**
	 * Sent through slot 20 and installTablesWithFlagDescriptor; it returns a ConfigStatus.
	 */
	public final ConfigStatus installTables(final boolean checkExist) throws ConfigException, java.rmi.RemoteException
	{
		try
		{
			final java.lang.Object[] params = new java.lang.Object[1];
			// checkExist is boxed so it fits the Object array, as forceInstall is in
			// doBatchAction.
			params[0] = new Boolean(checkExist);

			// start call
			final java.lang.Object call = this.remoteRef.invoke(null, installTablesWithFlagDescriptor, params, methods[20]);

			return (ConfigStatus) call;
		}
		catch (final java.lang.Error ex)
		{
			throw ex;
		}
		catch (final java.lang.RuntimeException ex)
		{
			throw ex;
		}
		catch (final ConfigException ex)
		{
			throw ex;
		}
		catch (final java.rmi.RemoteException ex)
		{
			throw ex;
		}
		catch (final java.lang.Throwable t)
		{
			throw new RemoteRuntimeException("Unexpected Exception", t);
		}
	}

	/**
	 * Sent through slot 21; this is the only method here that returns a primitive.
	 */
	public final boolean isManagedProcessAlive(final java.lang.String bundleName) throws ConfigException, java.rmi.RemoteException
	{
		try
		{
			final java.lang.Object[] params = new java.lang.Object[1];
			params[0] = bundleName;

			// start call
			final java.lang.Object call = this.remoteRef.invoke(null, isManagedProcessAliveDescriptor, params, methods[21]);

			// The reply is unboxed. A null reply throws NullPointerException and a non-Boolean
			// reply throws ClassCastException. Both happen inside the try and are rethrown
			// unchanged by the RuntimeException clause.
			return ((Boolean) call).booleanValue();
		}
		catch (final java.lang.Error ex)
		{
			throw ex;
		}
		catch (final java.lang.RuntimeException ex)
		{
			throw ex;
		}
		catch (final ConfigException ex)
		{
			throw ex;
		}
		catch (final java.rmi.RemoteException ex)
		{
			throw ex;
		}
		catch (final java.lang.Throwable t)
		{
			throw new RemoteRuntimeException("Unexpected Exception", t);
		}
	}

	/**
	 * Sent through slot 22 with no arguments. Success means the call returned; failure appears
	 * only as one of the caught exception types.
	 */
	public final void ping() throws ConfigException, java.rmi.RemoteException
	{
		try
		{
			final java.lang.Object[] params = new java.lang.Object[0];

			// start call
			this.remoteRef.invoke(null, pingDescriptor, params, methods[22]);

			return;
		}
		catch (final java.lang.Error ex)
		{
			throw ex;
		}
		catch (final java.lang.RuntimeException ex)
		{
			throw ex;
		}
		catch (final ConfigException ex)
		{
			throw ex;
		}
		catch (final java.rmi.RemoteException ex)
		{
			throw ex;
		}
		catch (final java.lang.Throwable t)
		{
			throw new RemoteRuntimeException("Unexpected Exception", t);
		}
	}

	/**
	 * Sent through slot 23. Unlike ping, it takes a bundle name and returns a ConfigStatus instead
	 * of nothing.
	 */
	public final ConfigStatus pingConfigAgent(final java.lang.String bundleName) throws ConfigException, java.rmi.RemoteException
	{
		try
		{
			final java.lang.Object[] params = new java.lang.Object[1];
			params[0] = bundleName;

			// start call
			final java.lang.Object call = this.remoteRef.invoke(null, pingConfigAgentDescriptor, params, methods[23]);

			return (ConfigStatus) call;
		}
		catch (final java.lang.Error ex)
		{
			throw ex;
		}
		catch (final java.lang.RuntimeException ex)
		{
			throw ex;
		}
		catch (final ConfigException ex)
		{
			throw ex;
		}
		catch (final java.rmi.RemoteException ex)
		{
			throw ex;
		}
		catch (final java.lang.Throwable t)
		{
			throw new RemoteRuntimeException("Unexpected Exception", t);
		}
	}

	/**
	 * Sent through slot 24 like any other call. The stub clears nothing locally: remoteRef and
	 * stubinfo keep their values after the call returns.
	 */
	public final void remove() throws ConfigException, java.rmi.RemoteException
	{
		try
		{
			final java.lang.Object[] params = new java.lang.Object[0];

			// start call
			this.remoteRef.invoke(null, removeDescriptor, params, methods[24]);

			return;
		}
		catch (final java.lang.Error ex)
		{
			throw ex;
		}
		catch (final java.lang.RuntimeException ex)
		{
			throw ex;
		}
		catch (final ConfigException ex)
		{
			throw ex;
		}
		catch (final java.rmi.RemoteException ex)
		{
			throw ex;
		}
		catch (final java.lang.Throwable t)
		{
			throw new RemoteRuntimeException("Unexpected Exception", t);
		}
	}

	/**
	 * Sent through slot 25; one bundle name, no result.
	 */
	public final void startManagedProcess(final java.lang.String bundleName) throws ConfigException, java.rmi.RemoteException
	{
		try
		{
			final java.lang.Object[] params = new java.lang.Object[1];
			params[0] = bundleName;

			// start call
			this.remoteRef.invoke(null, startManagedProcessDescriptor, params, methods[25]);

			return;
		}
		catch (final java.lang.Error ex)
		{
			throw ex;
		}
		catch (final java.lang.RuntimeException ex)
		{
			throw ex;
		}
		catch (final ConfigException ex)
		{
			throw ex;
		}
		catch (final java.rmi.RemoteException ex)
		{
			throw ex;
		}
		catch (final java.lang.Throwable t)
		{
			throw new RemoteRuntimeException("Unexpected Exception", t);
		}
	}

	/**
	 * Sent through slot 26; it mirrors startManagedProcess with its own descriptor.
	 */
	public final void stopManagedProcess(final java.lang.String bundleName) throws ConfigException, java.rmi.RemoteException
	{
		try
		{
			final java.lang.Object[] params = new java.lang.Object[1];
			params[0] = bundleName;

			// start call
			this.remoteRef.invoke(null, stopManagedProcessDescriptor, params, methods[26]);

			return;
		}
		catch (final java.lang.Error ex)
		{
			throw ex;
		}
		catch (final java.lang.RuntimeException ex)
		{
			throw ex;
		}
		catch (final ConfigException ex)
		{
			throw ex;
		}
		catch (final java.rmi.RemoteException ex)
		{
			throw ex;
		}
		catch (final java.lang.Throwable t)
		{
			throw new RemoteRuntimeException("Unexpected Exception", t);
		}
	}

	/**
	 * Sent through slot 27 with no arguments; it returns a ConfigStatus, like installTables.
	 */
	public final ConfigStatus uninstallTables() throws ConfigException, java.rmi.RemoteException
	{
		try
		{
			final java.lang.Object[] params = new java.lang.Object[0];

			// start call
			final java.lang.Object call = this.remoteRef.invoke(null, uninstallTablesDescriptor, params, methods[27]);

			return (ConfigStatus) call;
		}
		catch (final java.lang.Error ex)
		{
			throw ex;
		}
		catch (final java.lang.RuntimeException ex)
		{
			throw ex;
		}
		catch (final ConfigException ex)
		{
			throw ex;
		}
		catch (final java.rmi.RemoteException ex)
		{
			throw ex;
		}
		catch (final java.lang.Throwable t)
		{
			throw new RemoteRuntimeException("Unexpected Exception", t);
		}
	}

	/**
	 * Sent through slot 28, the highest index. The methods array built in ensureInitialized must
	 * therefore hold at least 29 entries, or initialization fails with an index error.
	 */
	public final ConfigStatus validateProperties(final java.lang.String identifier, final java.lang.String componentName, final ConfigProperty[] properties) throws ConfigException, java.rmi.RemoteException
	{
		try
		{
			final java.lang.Object[] params = new java.lang.Object[3];
			params[0] = identifier;
			params[1] = componentName;
			params[2] = properties;

			// start call
			final java.lang.Object call = this.remoteRef.invoke(null, validatePropertiesDescriptor, params, methods[28]);

			// Cast to ConfigStatus; null passes through.
			return (ConfigStatus) call;
		}
		catch (final java.lang.Error ex)
		{
			throw ex;
		}
		catch (final java.lang.RuntimeException ex)
		{
			throw ex;
		}
		catch (final ConfigException ex)
		{
			throw ex;
		}
		catch (final java.rmi.RemoteException ex)
		{
			throw ex;
		}
		catch (final java.lang.Throwable t)
		{
			throw new RemoteRuntimeException("Unexpected Exception", t);
		}
	}

	/**
	 * Resolves a class by name with Class.forName. It is used in ensureInitialized to fill the
	 * interface-class cache the first time that cache is needed.
	 */
	static Class loadClass(final String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (final ClassNotFoundException cnfe)
		{
			// The checked ClassNotFoundException becomes an unchecked NoClassDefFoundError, so the
			// caller needs no throws clause. Only the message is kept; the original exception is
			// not attached as a cause.
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

	/**
	 * Builds the static descriptor table and the methods array once per class. It is static
	 * synchronized, so two stubs constructed at the same time cannot build the table concurrently.
	 * Because the descriptors are static, every later stub reuses the timeouts and object ID taken
	 * from the first StubInfo passed in.
	 */
	private static synchronized void ensureInitialized(final StubInfo info)
	{
		// Later constructors return here at once and share the existing table.
		if (ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.initialized == true)
		{
			return;
		}
		// The position of each Method in this array fixes the slot every business method uses.
		// Each descriptor below is built from the same index its method passes to invoke, so the
		// pairing depends on this array coming back in that order.
		methods = Utilities.getRemoteRMIMethods(info.getInterfaces());
		// Each descriptor gets the Method, the interface class, four fixed flags, that method's
		// timeout from the StubInfo and the remote reference's object ID. The conditional loads
		// the interface class only while the cache field is still null, so the first line here
		// loads it and the remaining lines reuse it.
		businessObjectHandleDescriptor = new MethodDescriptor(methods[0], ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass == null ? ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass = ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.config.server.ejb.ConfigOps_r3xec0_IConfigOpsRemoteIntf") : ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass, false, true, false, false, info.getTimeOut(methods[0]), info.getRemoteRef().getObjectID());
		// From here on the cache is already set, so the conditional takes the cached branch and
		// loadClass is not called again.
		checkAdminDescriptor = new MethodDescriptor(methods[1], ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass == null ? ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass = ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.config.server.ejb.ConfigOps_r3xec0_IConfigOpsRemoteIntf") : ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass, false, true, false, false, info.getTimeOut(methods[1]), info.getRemoteRef().getObjectID());
		doActionDescriptor = new MethodDescriptor(methods[2], ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass == null ? ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass = ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.config.server.ejb.ConfigOps_r3xec0_IConfigOpsRemoteIntf") : ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass, false, true, false, false, info.getTimeOut(methods[2]), info.getRemoteRef().getObjectID());
		doActionWithExtraDescriptor = new MethodDescriptor(methods[3], ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass == null ? ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass = ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.config.server.ejb.ConfigOps_r3xec0_IConfigOpsRemoteIntf") : ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass, false, true, false, false, info.getTimeOut(methods[3]), info.getRemoteRef().getObjectID());
		doBatchActionDescriptor = new MethodDescriptor(methods[4], ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass == null ? ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass = ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.config.server.ejb.ConfigOps_r3xec0_IConfigOpsRemoteIntf") : ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass, false, true, false, false, info.getTimeOut(methods[4]), info.getRemoteRef().getObjectID());
		doBatchActionWithFlagDescriptor = new MethodDescriptor(methods[5], ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass == null ? ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass = ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.config.server.ejb.ConfigOps_r3xec0_IConfigOpsRemoteIntf") : ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass, false, true, false, false, info.getTimeOut(methods[5]), info.getRemoteRef().getObjectID());
		doBatchActionSimpleDescriptor = new MethodDescriptor(methods[6], ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass == null ? ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass = ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.config.server.ejb.ConfigOps_r3xec0_IConfigOpsRemoteIntf") : ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass, false, true, false, false, info.getTimeOut(methods[6]), info.getRemoteRef().getObjectID());
		getActionPropertyTemplateDescriptor = new MethodDescriptor(methods[7], ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass == null ? ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass = ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.config.server.ejb.ConfigOps_r3xec0_IConfigOpsRemoteIntf") : ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass, false, true, false, false, info.getTimeOut(methods[7]), info.getRemoteRef().getObjectID());
		getAssociatedComponentBundlesDescriptor = new MethodDescriptor(methods[8], ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass == null ? ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass = ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.config.server.ejb.ConfigOps_r3xec0_IConfigOpsRemoteIntf") : ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass, false, true, false, false, info.getTimeOut(methods[8]), info.getRemoteRef().getObjectID());
		getComponentBundleDescriptor = new MethodDescriptor(methods[9], ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass == null ? ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass = ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.config.server.ejb.ConfigOps_r3xec0_IConfigOpsRemoteIntf") : ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass, false, true, false, false, info.getTimeOut(methods[9]), info.getRemoteRef().getObjectID());
		getComponentBundlesByTypeDescriptor = new MethodDescriptor(methods[10], ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass == null ? ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass = ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.config.server.ejb.ConfigOps_r3xec0_IConfigOpsRemoteIntf") : ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass, false, true, false, false, info.getTimeOut(methods[10]), info.getRemoteRef().getObjectID());
		getComponentMgrBundleDescriptor = new MethodDescriptor(methods[11], ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass == null ? ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass = ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.config.server.ejb.ConfigOps_r3xec0_IConfigOpsRemoteIntf") : ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass, false, true, false, false, info.getTimeOut(methods[11]), info.getRemoteRef().getObjectID());
		getComponentMgrBundlesDescriptor = new MethodDescriptor(methods[12], ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass == null ? ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass = ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.config.server.ejb.ConfigOps_r3xec0_IConfigOpsRemoteIntf") : ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass, false, true, false, false, info.getTimeOut(methods[12]), info.getRemoteRef().getObjectID());
		getConfigServerBundleDescriptor = new MethodDescriptor(methods[13], ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass == null ? ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass = ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.config.server.ejb.ConfigOps_r3xec0_IConfigOpsRemoteIntf") : ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass, false, true, false, false, info.getTimeOut(methods[13]), info.getRemoteRef().getObjectID());
		getConfigSpaceDescriptor = new MethodDescriptor(methods[14], ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass == null ? ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass = ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.config.server.ejb.ConfigOps_r3xec0_IConfigOpsRemoteIntf") : ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass, false, true, false, false, info.getTimeOut(methods[14]), info.getRemoteRef().getObjectID());
		getIncludedComponentBundlesDescriptor = new MethodDescriptor(methods[15], ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass == null ? ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass = ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.config.server.ejb.ConfigOps_r3xec0_IConfigOpsRemoteIntf") : ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass, false, true, false, false, info.getTimeOut(methods[15]), info.getRemoteRef().getObjectID());
		getProductBundleDescriptor = new MethodDescriptor(methods[16], ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass == null ? ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass = ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.config.server.ejb.ConfigOps_r3xec0_IConfigOpsRemoteIntf") : ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass, false, true, false, false, info.getTimeOut(methods[16]), info.getRemoteRef().getObjectID());
		getVariableDescriptionDescriptor = new MethodDescriptor(methods[17], ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass == null ? ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass = ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.config.server.ejb.ConfigOps_r3xec0_IConfigOpsRemoteIntf") : ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass, false, true, false, false, info.getTimeOut(methods[17]), info.getRemoteRef().getObjectID());
		getWizardDescriptor = new MethodDescriptor(methods[18], ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass == null ? ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass = ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.config.server.ejb.ConfigOps_r3xec0_IConfigOpsRemoteIntf") : ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass, false, true, false, false, info.getTimeOut(methods[18]), info.getRemoteRef().getObjectID());
		getWizardWithVariantDescriptor = new MethodDescriptor(methods[19], ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass == null ? ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass = ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.config.server.ejb.ConfigOps_r3xec0_IConfigOpsRemoteIntf") : ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass, false, true, false, false, info.getTimeOut(methods[19]), info.getRemoteRef().getObjectID());
		installTablesWithFlagDescriptor = new MethodDescriptor(methods[20], ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass == null ? ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass = ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.config.server.ejb.ConfigOps_r3xec0_IConfigOpsRemoteIntf") : ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass, false, true, false, false, info.getTimeOut(methods[20]), info.getRemoteRef().getObjectID());
		isManagedProcessAliveDescriptor = new MethodDescriptor(methods[21], ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass == null ? ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass = ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.config.server.ejb.ConfigOps_r3xec0_IConfigOpsRemoteIntf") : ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass, false, true, false, false, info.getTimeOut(methods[21]), info.getRemoteRef().getObjectID());
		// Even no-argument methods such as ping get their own timeout from info.getTimeOut for
		// their own slot.
		pingDescriptor = new MethodDescriptor(methods[22], ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass == null ? ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass = ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.config.server.ejb.ConfigOps_r3xec0_IConfigOpsRemoteIntf") : ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass, false, true, false, false, info.getTimeOut(methods[22]), info.getRemoteRef().getObjectID());
		pingConfigAgentDescriptor = new MethodDescriptor(methods[23], ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass == null ? ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass = ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.config.server.ejb.ConfigOps_r3xec0_IConfigOpsRemoteIntf") : ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass, false, true, false, false, info.getTimeOut(methods[23]), info.getRemoteRef().getObjectID());
		removeDescriptor = new MethodDescriptor(methods[24], ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass == null ? ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass = ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.config.server.ejb.ConfigOps_r3xec0_IConfigOpsRemoteIntf") : ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass, false, true, false, false, info.getTimeOut(methods[24]), info.getRemoteRef().getObjectID());
		startManagedProcessDescriptor = new MethodDescriptor(methods[25], ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass == null ? ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass = ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.config.server.ejb.ConfigOps_r3xec0_IConfigOpsRemoteIntf") : ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass, false, true, false, false, info.getTimeOut(methods[25]), info.getRemoteRef().getObjectID());
		stopManagedProcessDescriptor = new MethodDescriptor(methods[26], ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass == null ? ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass = ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.config.server.ejb.ConfigOps_r3xec0_IConfigOpsRemoteIntf") : ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass, false, true, false, false, info.getTimeOut(methods[26]), info.getRemoteRef().getObjectID());
		uninstallTablesDescriptor = new MethodDescriptor(methods[27], ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass == null ? ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass = ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.config.server.ejb.ConfigOps_r3xec0_IConfigOpsRemoteIntf") : ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass, false, true, false, false, info.getTimeOut(methods[27]), info.getRemoteRef().getObjectID());
		// Last descriptor, for slot 28; the index matches the one validateProperties passes to
		// invoke.
		validatePropertiesDescriptor = new MethodDescriptor(methods[28], ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass == null ? ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass = ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.config.server.ejb.ConfigOps_r3xec0_IConfigOpsRemoteIntf") : ConfigOps_r3xec0_IConfigOpsRemoteImpl_1033_WLStub.configOpsRemoteIntfClass, false, true, false, false, info.getTimeOut(methods[28]), info.getRemoteRef().getObjectID());
		// Set only after every assignment above has succeeded. If any step throws, the flag stays
		// false and the next constructor rebuilds the whole table.
		initialized = true;
	}

	/**
	 * Set once the shared method descriptors have been built by the first stub instance.
	 */
	private static boolean initialized = false;
	/**
	 * The StubInfo this instance was built from, returned by getStubInfo and also passed to the
	 * superclass.
	 */
	private final StubInfo stubinfo;
	/**
	 * The single reference through which every business method of this instance invokes the
	 * server.
	 */
	private final RemoteReference remoteRef;
	/**
	 * Static descriptors shared by all instances. Each is assigned only in ensureInitialized, and
	 * each pairs with one slot of methods.
	 */
	private static RuntimeMethodDescriptor businessObjectHandleDescriptor;
	private static RuntimeMethodDescriptor checkAdminDescriptor;
	private static RuntimeMethodDescriptor doActionDescriptor;
	private static RuntimeMethodDescriptor doActionWithExtraDescriptor;
	private static RuntimeMethodDescriptor doBatchActionDescriptor;
	private static RuntimeMethodDescriptor doBatchActionWithFlagDescriptor;
	private static RuntimeMethodDescriptor doBatchActionSimpleDescriptor;
	private static RuntimeMethodDescriptor getActionPropertyTemplateDescriptor;
	private static RuntimeMethodDescriptor getAssociatedComponentBundlesDescriptor;
	private static RuntimeMethodDescriptor getComponentBundleDescriptor;
	private static RuntimeMethodDescriptor getComponentBundlesByTypeDescriptor;
	private static RuntimeMethodDescriptor getComponentMgrBundleDescriptor;
	private static RuntimeMethodDescriptor getComponentMgrBundlesDescriptor;
	private static RuntimeMethodDescriptor getConfigServerBundleDescriptor;
	private static RuntimeMethodDescriptor getConfigSpaceDescriptor;
	private static RuntimeMethodDescriptor getIncludedComponentBundlesDescriptor;
	private static RuntimeMethodDescriptor getProductBundleDescriptor;
	private static RuntimeMethodDescriptor getVariableDescriptionDescriptor;
	private static RuntimeMethodDescriptor getWizardDescriptor;
	private static RuntimeMethodDescriptor getWizardWithVariantDescriptor;
	private static RuntimeMethodDescriptor installTablesWithFlagDescriptor;
	private static RuntimeMethodDescriptor isManagedProcessAliveDescriptor;
	private static RuntimeMethodDescriptor pingDescriptor;
	private static RuntimeMethodDescriptor pingConfigAgentDescriptor;
	private static RuntimeMethodDescriptor removeDescriptor;
	private static RuntimeMethodDescriptor startManagedProcessDescriptor;
	private static RuntimeMethodDescriptor stopManagedProcessDescriptor;
	private static RuntimeMethodDescriptor uninstallTablesDescriptor;
	private static RuntimeMethodDescriptor validatePropertiesDescriptor;
	/**
	 * Cache for the remote interface's Class object; it is filled the first time it is needed
	 * during initialization.
	 */
	private static java.lang.Class configOpsRemoteIntfClass;
	/**
	 * Interface methods as reported for the StubInfo's interfaces. The index of each entry is the
	 * slot that one business method and its descriptor both use.
	 */
	private static Method[] methods;
}
