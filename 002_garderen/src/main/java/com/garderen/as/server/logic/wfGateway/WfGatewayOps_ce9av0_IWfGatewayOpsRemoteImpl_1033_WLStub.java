/*
 * Forwards calls on the remote workflow gateway interface to a remote object through the WebLogic
 * RMI runtime. Construction takes a StubInfo, keeps its RemoteReference, and makes sure a
 * class-wide table of sixteen method descriptors exists, building it only on the first
 * construction. Each business method puts its arguments into an Object array and passes them, with
 * its prebuilt descriptor and the matching reflected Method, to the remote reference's invoke.
 * Methods that return a value cast the reply back to their return type. The descriptors, the
 * reflected method array and the interface class are static and shared by all instances, so index
 * k of the method array must stay paired with the descriptor built from it.
 */
package com.garderen.as.server.logic.wfGateway;

import java.lang.reflect.Method;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.internal.MethodDescriptor;
import weblogic.rmi.internal.Stub;
import weblogic.rmi.internal.StubInfo;
import weblogic.rmi.internal.StubInfoIntf;
import weblogic.rmi.utils.Utilities;

/**
 * Implements the remote interface and BusinessObject, so one instance serves both as the gateway
 * and as the source of a business handle; StubInfoIntf exposes the StubInfo it was built from.
 * Instances differ only in their StubInfo and RemoteReference, and everything else sits in static
 * fields that are filled once.
 */
public final class WfGatewayOps_ce9av0_IWfGatewayOpsRemoteImpl_1033_WLStub extends Stub implements StubInfoIntf,
		WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf, BusinessObject
{
	/**
	 * method descriptors for the remote interface methods,
	 * filled in once by ensureInitialized
	 */
	private static RuntimeMethodDescriptor businessHandleDesc;
	/**
	 * Descriptor for the six-argument autoDeploymentJob overload, built from methods[2]; the
	 * three-argument overload uses autoDeploymentJob3Desc from methods[1], so the two overloads
	 * are told apart by index, not by name.
	 */
	private static RuntimeMethodDescriptor autoDeploymentJob6Desc;
	/**
	 * Becomes true only after all sixteen descriptors are assigned, and it is read and written
	 * only inside the synchronized ensureInitialized.
	 */
	private static boolean initialized;
	private static RuntimeMethodDescriptor cancelDeploymentJobDesc;
	private static RuntimeMethodDescriptor completeDeploymentJobDesc;
	private static RuntimeMethodDescriptor autoDeploymentJob3Desc;
	private static RuntimeMethodDescriptor encodeInputsDesc;
	private static RuntimeMethodDescriptor releaseDeploymentJobDesc;
	private static RuntimeMethodDescriptor getXPathDesc;
	private static RuntimeMethodDescriptor getUniqueSiteAssociationDesc;
	/**
	 * Per-instance route to the remote object; every call in this class, the business-handle
	 * lookup included, goes through its invoke.
	 */
	private final RemoteReference remoteRef;
	private static RuntimeMethodDescriptor undoDeploymentJobDesc;
	private final StubInfo stubinfo;
	private static RuntimeMethodDescriptor enlistDesc;
	/**
	 * Interface class given to every descriptor; the first descriptor expression loads it, and the
	 * null check lets the other fifteen reuse it.
	 */
	private static Class remoteIntfClass;
	private static RuntimeMethodDescriptor setStateForPayloadContentsDesc;
	/**
	 * Reflected remote methods in the order getRemoteRMIMethods returns them; each business method
	 * passes the same index here that its descriptor was built from, so changing one side without
	 * the other pairs a call with the wrong descriptor.
	 */
	private static Method[] methods;
	private static RuntimeMethodDescriptor releaseSiteDeploymentJobsDesc;
	private static RuntimeMethodDescriptor exportPackageDesc;
	private static RuntimeMethodDescriptor executeDeploymentJobDesc;
	private static RuntimeMethodDescriptor setStateApprovedForPayloadContentsDesc;

	/**
	 * Assigns both final fields before touching shared state, then makes sure the static
	 * descriptors exist.
	 */
	public WfGatewayOps_ce9av0_IWfGatewayOpsRemoteImpl_1033_WLStub(StubInfo stubinfo)
	{
		super(stubinfo);
		this.stubinfo = stubinfo;
		// Taken from stubinfo once, so later calls never go back to the StubInfo for the
		// reference.
		this.remoteRef = this.stubinfo.getRemoteRef();
		// Only the StubInfo of the first stub built while this class is loaded shapes the shared
		// descriptors. Its per-method timeouts and its remote object ID go into them, and stubs
		// built later reuse them unchanged.
		ensureInitialized(this.stubinfo);
	}

	/**
	 * Returns the same StubInfo object the constructor received, as StubInfoIntf requires.
	 */
	public StubInfo getStubInfo()
	{
		return this.stubinfo;
	}

    /**
     * this method initializes all the method and class descriptors.
     * it is made synchronized so that when multiple stubs are initialized concurrently,
     * this method is safe to check with the initialized operation. here the initialized
     * acts as a cache and once initialized, this method returns fast enough.
     */
	private static synchronized void ensureInitialized(StubInfo stubinfo)
	{
		// Fast path for every stub after the first, but the class lock is still taken on each
		// construction because the whole method is synchronized.
		if( initialized )
		{
			return;
		}

		// The assignments below hard-code positions 0 to 15, so this array must hold at least
		// sixteen methods, with the business-handle method first. A shorter array throws
		// ArrayIndexOutOfBoundsException before initialized is set.
		methods = Utilities.getRemoteRMIMethods( stubinfo.getInterfaces() );

        // The conditional assigns remoteIntfClass inside the argument list, so on the first run
        // the class is loaded here and every later descriptor finds it non-null. The timeout is
        // looked up per Method, while the object ID comes from the same remote reference for all
        // sixteen descriptors.
        businessHandleDesc = new MethodDescriptor(
            methods[0],
            remoteIntfClass != null
                ? remoteIntfClass
                : (remoteIntfClass = loadClass( "com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf")),
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[0] ),
            stubinfo.getRemoteRef().getObjectID()
        );

        // methods[1] must be the three-argument autoDeploymentJob, matching the index its stub
        // method passes to invoke.
        autoDeploymentJob3Desc = new MethodDescriptor(
			methods[1],
			remoteIntfClass != null
				? remoteIntfClass
				: (remoteIntfClass = loadClass( "com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf")),
			false,
			true,
			false,
			false,
			stubinfo.getTimeOut( methods[1] ),
			stubinfo.getRemoteRef().getObjectID()
		);

        // methods[2] must be the six-argument autoDeploymentJob overload.
        autoDeploymentJob6Desc = new MethodDescriptor(
			methods[2],
			remoteIntfClass != null
				? remoteIntfClass
				: (remoteIntfClass = loadClass( "com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf")),
			false,
			true,
			false,
			false,
			stubinfo.getTimeOut( methods[2] ),
			stubinfo.getRemoteRef().getObjectID()
		);

        cancelDeploymentJobDesc = new MethodDescriptor(
			methods[3],
			remoteIntfClass != null
				? remoteIntfClass
				: (remoteIntfClass = loadClass( "com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf")),
			false,
			true,
			false,
			false,
			stubinfo.getTimeOut( methods[3] ),
			stubinfo.getRemoteRef().getObjectID()
		);

        completeDeploymentJobDesc = new MethodDescriptor(
			methods[4],
			remoteIntfClass != null
				? remoteIntfClass
				: (remoteIntfClass = loadClass( "com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf")),
			false,
			true,
			false,
			false,
			stubinfo.getTimeOut( methods[4] ),
			stubinfo.getRemoteRef().getObjectID()
		);

        encodeInputsDesc = new MethodDescriptor(
			methods[5],
			remoteIntfClass != null
				? remoteIntfClass
				: (remoteIntfClass = loadClass( "com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf")),
			false,
			true,
			false,
			false,
			stubinfo.getTimeOut( methods[5] ),
			stubinfo.getRemoteRef().getObjectID()
		);

        enlistDesc = new MethodDescriptor(
			methods[6],
			remoteIntfClass != null
				? remoteIntfClass
				: (remoteIntfClass = loadClass( "com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf")),
			false,
			true,
			false,
			false,
			stubinfo.getTimeOut( methods[6] ),
			stubinfo.getRemoteRef().getObjectID()
		);

        // Index 7 belongs to executeDeploymentJob, which shares its three string parameters with
        // the three-argument autoDeploymentJob.
        executeDeploymentJobDesc = new MethodDescriptor(
			methods[7],
			remoteIntfClass != null
				? remoteIntfClass
				: (remoteIntfClass = loadClass( "com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf")),
			false,
			true,
			false,
			false,
			stubinfo.getTimeOut( methods[7] ),
			stubinfo.getRemoteRef().getObjectID()
		);

        exportPackageDesc = new MethodDescriptor(
			methods[8],
			remoteIntfClass != null
				? remoteIntfClass
				: (remoteIntfClass = loadClass( "com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf")),
			false,
			true,
			false,
			false,
			stubinfo.getTimeOut( methods[8] ),
			stubinfo.getRemoteRef().getObjectID()
		);

        getUniqueSiteAssociationDesc = new MethodDescriptor(
			methods[9],
			remoteIntfClass != null
				? remoteIntfClass
				: (remoteIntfClass = loadClass( "com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf")),
			false,
			true,
			false,
			false,
			stubinfo.getTimeOut( methods[9] ),
			stubinfo.getRemoteRef().getObjectID()
		);

        getXPathDesc = new MethodDescriptor(
			methods[10],
			remoteIntfClass != null
				? remoteIntfClass
				: (remoteIntfClass = loadClass( "com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf")),
			false,
			true,
			false,
			false,
			stubinfo.getTimeOut( methods[10] ),
			stubinfo.getRemoteRef().getObjectID()
		);

        // Index 11 belongs to releaseDeploymentJob, whose argument list matches
        // cancelDeploymentJob and completeDeploymentJob.
        releaseDeploymentJobDesc = new MethodDescriptor(
			methods[11],
			remoteIntfClass != null
				? remoteIntfClass
				: (remoteIntfClass = loadClass( "com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf")),
			false,
			true,
			false,
			false,
			stubinfo.getTimeOut( methods[11] ),
			stubinfo.getRemoteRef().getObjectID()
		);

        releaseSiteDeploymentJobsDesc = new MethodDescriptor(
			methods[12],
			remoteIntfClass != null
				? remoteIntfClass
				: (remoteIntfClass = loadClass( "com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf")),
			false,
			true,
			false,
			false,
			stubinfo.getTimeOut( methods[12] ),
			stubinfo.getRemoteRef().getObjectID()
		);

        setStateApprovedForPayloadContentsDesc = new MethodDescriptor(
			methods[13],
			remoteIntfClass != null
				? remoteIntfClass
				: (remoteIntfClass = loadClass( "com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf")),
			false,
			true,
			false,
			false,
			stubinfo.getTimeOut( methods[13] ),
			stubinfo.getRemoteRef().getObjectID()
		);

        setStateForPayloadContentsDesc = new MethodDescriptor(
			methods[14],
			remoteIntfClass != null
				? remoteIntfClass
				: (remoteIntfClass = loadClass( "com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf")),
			false,
			true,
			false,
			false,
			stubinfo.getTimeOut( methods[14] ),
			stubinfo.getRemoteRef().getObjectID()
		);

        // Last descriptor, index 15. Adding a remote method means a new static field, another
        // index here and the same index in the new stub method's invoke call.
        undoDeploymentJobDesc = new MethodDescriptor(
			methods[15],
			remoteIntfClass != null
				? remoteIntfClass
				: (remoteIntfClass = loadClass( "com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf")),
			false,
			true,
			false,
			false,
			stubinfo.getTimeOut( methods[15] ),
			stubinfo.getRemoteRef().getObjectID()
		);

		// Set last, so if loadClass or getRemoteRMIMethods throws, the flag stays false. The next
		// constructor then rebuilds every descriptor from scratch, overwriting any that were
		// assigned before the failure.
		initialized = true;
	}

	/**
	 * Resolves the interface by name with Class.forName, which uses the class loader that loaded
	 * this stub.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// Turns the checked ClassNotFoundException into an Error, so it can leave
			// ensureInitialized and the constructor without a throws clause. Only the message is
			// kept; the original exception is not attached as the cause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

    /**
     * Fetches the handle for this business object with a remote call on index 0, the same slot
     * businessHandleDesc was built from.
     */
    public final BusinessHandle _WL_getBusinessObjectHandle()
        throws java.rmi.RemoteException
    {
        try
        {
            // No arguments, so an empty array is sent rather than null.
            Object[] params = {
            };

            // The cast runs inside the try, so a reply that is not a BusinessHandle raises
            // ClassCastException, which the RuntimeException catch rethrows as is.
            return (BusinessHandle)remoteRef.invoke( null, businessHandleDesc, params, methods[0] );

        }
		// unchecked and declared exceptions pass through unchanged
		catch( java.lang.Error e )
		{
			throw e;
		}
		catch( java.lang.RuntimeException e )
		{
			throw e;
		}
		catch( java.rmi.RemoteException e )
		{
			throw e;
		}
		// anything else is wrapped as unexpected
		catch( java.lang.Throwable e )
		{
			// Because Error and RuntimeException are matched first, only checked throwables that
			// the method does not declare reach here. The original stays attached as the cause of
			// the RemoteRuntimeException.
			throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", e );
		}

    }

    /**
	 * @see com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf
	 */
	public final java.lang.String autoDeploymentJob(
		java.lang.String contentId,
		java.lang.String launchNodesStr,
		java.lang.String launchSite)
		throws
			com.garderen.as.client.exception.ApplicationException,
			java.rmi.RemoteException
    {
        try
        {
            // Array order must follow the remote signature, contentId, launchNodesStr, launchSite,
            // because the array travels by position alongside methods[1].
            Object[] params = {
				contentId,
				launchNodesStr,
				launchSite
            };

			// Pairs the three-argument descriptor with methods[1]; a null reply casts to null and
			// is returned as is.
			return (java.lang.String)remoteRef.invoke( null, autoDeploymentJob3Desc, params, methods[1] );

        }
		// unchecked and declared exceptions pass through unchanged
		catch( java.lang.Error e )
		{
			throw e;
		}
		catch( java.lang.RuntimeException e )
		{
			throw e;
		}
		catch( com.garderen.as.client.exception.ApplicationException e )
		{
			throw e;
		}
		catch( java.rmi.RemoteException e )
		{
			throw e;
		}
		// anything else is wrapped as unexpected
		catch( java.lang.Throwable e )
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", e );
		}

    }

    /**
	 * @see com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf
	 */
	public final java.lang.String autoDeploymentJob(
		java.lang.String contentId,
		java.lang.String launchNodesStr,
		java.lang.String launchSite,
		java.lang.String processSchemeName,
		java.lang.String addedBy,
		java.lang.String promotionPlanKey)
		throws
			com.garderen.as.client.exception.ApplicationException,
			java.rmi.RemoteException
    {
        try
        {
            // Six arguments in declared order. This overload differs from the three-argument one
            // only by the last three values and by using index 2.
            Object[] params = {
				contentId,
				launchNodesStr,
				launchSite,
				processSchemeName,
				addedBy,
				promotionPlanKey
            };

			// Pairs autoDeploymentJob6Desc with methods[2]; the reply is cast to String like the
			// shorter overload's.
			return (java.lang.String)remoteRef.invoke( null, autoDeploymentJob6Desc, params, methods[2] );

        }
		// unchecked and declared exceptions pass through unchanged
		catch( java.lang.Error e )
		{
			throw e;
		}
		catch( java.lang.RuntimeException e )
		{
			throw e;
		}
		catch( com.garderen.as.client.exception.ApplicationException e )
		{
			throw e;
		}
		catch( java.rmi.RemoteException e )
		{
			throw e;
		}
		// anything else is wrapped as unexpected
		catch( java.lang.Throwable e )
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", e );
		}

    }

    /**
	 * @see com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf
	 */
	public final java.lang.String cancelDeploymentJob(
		java.lang.String contentId,
		java.lang.String addedBy)
		throws
			com.garderen.as.client.exception.ApplicationException,
			java.rmi.RemoteException
    {
        try
        {
            // cancelDeploymentJob, completeDeploymentJob and releaseDeploymentJob send the same
            // two strings and differ only in descriptor and index, 3, 4 and 11. A copied line with
            // a stale index would still compile.
            Object[] params = {
				contentId,
				addedBy
            };

			return (java.lang.String)remoteRef.invoke( null, cancelDeploymentJobDesc, params, methods[3] );

        }
		// unchecked and declared exceptions pass through unchanged
		catch( java.lang.Error e )
		{
			throw e;
		}
		catch( java.lang.RuntimeException e )
		{
			throw e;
		}
		catch( com.garderen.as.client.exception.ApplicationException e )
		{
			throw e;
		}
		catch( java.rmi.RemoteException e )
		{
			throw e;
		}
		// anything else is wrapped as unexpected
		catch( java.lang.Throwable e )
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", e );
		}

    }

    /**
	 * @see com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf
	 */
	public final java.lang.String completeDeploymentJob(
		java.lang.String contentId,
		java.lang.String addedBy)
		throws
			com.garderen.as.client.exception.ApplicationException,
			java.rmi.RemoteException
    {
        try
        {
            Object[] params = {
				contentId,
				addedBy
            };

			// Index 4 pairs with completeDeploymentJobDesc; contentId goes first and addedBy
			// second.
			return (java.lang.String)remoteRef.invoke( null, completeDeploymentJobDesc, params, methods[4] );

        }
		// unchecked and declared exceptions pass through unchanged
		catch( java.lang.Error e )
		{
			throw e;
		}
		catch( java.lang.RuntimeException e )
		{
			throw e;
		}
		catch( com.garderen.as.client.exception.ApplicationException e )
		{
			throw e;
		}
		catch( java.rmi.RemoteException e )
		{
			throw e;
		}
		// anything else is wrapped as unexpected
		catch( java.lang.Throwable e )
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", e );
		}

    }

    /**
	 * @see com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf
	 */
	public final java.lang.String encodeInputs(
		java.lang.String cid,
		java.lang.String xpath,
		java.lang.String addedBy,
		java.lang.String encoding)
		throws
			com.garderen.as.client.exception.ApplicationException,
			java.rmi.RemoteException
    {
        try
        {
            // cid, xpath, addedBy and encoding go in this order with index 5; none is checked for
            // null before sending.
            Object[] params = {
				cid,
				xpath,
				addedBy,
				encoding
            };

			return (java.lang.String)remoteRef.invoke( null, encodeInputsDesc, params, methods[5] );

        }
		// unchecked and declared exceptions pass through unchanged
		catch( java.lang.Error e )
		{
			throw e;
		}
		catch( java.lang.RuntimeException e )
		{
			throw e;
		}
		catch( com.garderen.as.client.exception.ApplicationException e )
		{
			throw e;
		}
		catch( java.rmi.RemoteException e )
		{
			throw e;
		}
		// anything else is wrapped as unexpected
		catch( java.lang.Throwable e )
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", e );
		}

    }

    /**
	 * @see com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf
	 */
	public final void enlist(
		java.lang.String siteName,
		java.lang.String contentId,
		java.lang.String xpath,
		java.util.Date launchDate,
		java.lang.String addedBy,
		java.lang.String uniqueSiteAssoc)
		throws
			com.garderen.as.client.exception.ApplicationException,
			java.rmi.RemoteException
    {
        try
        {
            Object[] params = {
				siteName,
				contentId,
				xpath,
				launchDate,
				addedBy,
				uniqueSiteAssoc
            };

            // enlist returns void, so invoke's result is discarded. The launchDate object is
            // placed in the array as is, so a null date is sent as null rather than rejected here.
            remoteRef.invoke( null, enlistDesc, params, methods[6] );

        }
		// unchecked and declared exceptions pass through unchanged
		catch( java.lang.Error e )
		{
			throw e;
		}
		catch( java.lang.RuntimeException e )
		{
			throw e;
		}
		catch( com.garderen.as.client.exception.ApplicationException e )
		{
			throw e;
		}
		catch( java.rmi.RemoteException e )
		{
			throw e;
		}
		// anything else is wrapped as unexpected
		catch( java.lang.Throwable e )
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", e );
		}

    }

    /**
	 * @see com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf
	 */
	public final java.lang.String executeDeploymentJob(
		java.lang.String contentId,
		java.lang.String launchNodesStr,
		java.lang.String launchSite)
		throws
			com.garderen.as.client.exception.ApplicationException,
			java.rmi.RemoteException
    {
        try
        {
            // Same three strings as the three-argument autoDeploymentJob; only descriptor and
            // index 7 set this call apart.
            Object[] params = {
				contentId,
				launchNodesStr,
				launchSite
            };

			return (java.lang.String)remoteRef.invoke( null, executeDeploymentJobDesc, params, methods[7] );

        }
		// unchecked and declared exceptions pass through unchanged
		catch( java.lang.Error e )
		{
			throw e;
		}
		catch( java.lang.RuntimeException e )
		{
			throw e;
		}
		catch( com.garderen.as.client.exception.ApplicationException e )
		{
			throw e;
		}
		catch( java.rmi.RemoteException e )
		{
			throw e;
		}
		// anything else is wrapped as unexpected
		catch( java.lang.Throwable e )
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", e );
		}

    }

    /**
	 * @see com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf
	 */
	public final void exportPackage(java.lang.String packageId)
		throws
			com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException
    {
        try
        {
            Object[] params = {
				packageId
            };

            // Result discarded; the method returns void.
            remoteRef.invoke( null, exportPackageDesc, params, methods[8] );

        }
		// unchecked and declared exceptions pass through unchanged
		catch( java.lang.Error e )
		{
			throw e;
		}
		catch( java.lang.RuntimeException e )
		{
			throw e;
		}
		catch( com.garderen.as.client.exception.ApplicationException e )
		{
			throw e;
		}
		catch( com.garderen.as.client.exception.ValidationException e )
		{
			// This catch may follow the ApplicationException one only because ValidationException
			// is not a subtype of it. If that hierarchy changes, the catch order must change
			// before this compiles.
			throw e;
		}
		catch( java.rmi.RemoteException e )
		{
			throw e;
		}
		// anything else is wrapped as unexpected
		catch( java.lang.Throwable e )
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", e );
		}

    }

    /**
	 * @see com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf
	 */
	public final java.lang.String getUniqueSiteAssociation(java.lang.String jobKey)
		throws
			com.garderen.as.client.exception.ApplicationException,
			java.rmi.RemoteException
    {
        try
        {
            Object[] params = {
				jobKey
            };

			// The single jobKey argument goes with index 9, and the reply is cast to String.
			return (java.lang.String)remoteRef.invoke( null, getUniqueSiteAssociationDesc, params, methods[9] );

        }
		// unchecked and declared exceptions pass through unchanged
		catch( java.lang.Error e )
		{
			throw e;
		}
		catch( java.lang.RuntimeException e )
		{
			throw e;
		}
		catch( com.garderen.as.client.exception.ApplicationException e )
		{
			throw e;
		}
		catch( java.rmi.RemoteException e )
		{
			throw e;
		}
		// anything else is wrapped as unexpected
		catch( java.lang.Throwable e )
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", e );
		}

    }

    /**
	 * @see com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf
	 */
	public final java.lang.String getXPath(
		java.lang.String cid,
		java.lang.String processSchemeName,
		boolean defaultScheme)
		throws
			com.garderen.as.client.exception.ApplicationException,
			java.rmi.RemoteException
    {
        try
        {
            // The boolean is boxed to Boolean because the array holds only objects. A null cid or
            // processSchemeName goes through as null.
            Object[] params = {
				cid,
				processSchemeName,
				new Boolean( defaultScheme )
            };

			// Index 10 pairs with getXPathDesc.
			return (java.lang.String)remoteRef.invoke( null, getXPathDesc, params, methods[10] );

        }
		// unchecked and declared exceptions pass through unchanged
		catch( java.lang.Error e )
		{
			throw e;
		}
		catch( java.lang.RuntimeException e )
		{
			throw e;
		}
		catch( com.garderen.as.client.exception.ApplicationException e )
		{
			throw e;
		}
		catch( java.rmi.RemoteException e )
		{
			throw e;
		}
		// anything else is wrapped as unexpected
		catch( java.lang.Throwable e )
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", e );
		}

    }

    /**
	 * @see com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf
	 */
	public final java.lang.String releaseDeploymentJob(
		java.lang.String contentId,
		java.lang.String addedBy)
		throws
			com.garderen.as.client.exception.ApplicationException,
			java.rmi.RemoteException
    {
        try
        {
            Object[] params = {
				contentId,
				addedBy
            };

			// Index 11 pairs with releaseDeploymentJobDesc; the argument order matches
			// cancelDeploymentJob's.
			return (java.lang.String)remoteRef.invoke( null, releaseDeploymentJobDesc, params, methods[11] );

        }
		// unchecked and declared exceptions pass through unchanged
		catch( java.lang.Error e )
		{
			throw e;
		}
		catch( java.lang.RuntimeException e )
		{
			throw e;
		}
		catch( com.garderen.as.client.exception.ApplicationException e )
		{
			throw e;
		}
		catch( java.rmi.RemoteException e )
		{
			throw e;
		}
		// anything else is wrapped as unexpected
		catch( java.lang.Throwable e )
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", e );
		}

    }

    /**
	 * @see com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf
	 */
	public final java.lang.String releaseSiteDeploymentJobs(
		java.lang.String siteId,
		int type)
		throws
			com.garderen.as.client.exception.ApplicationException,
			java.rmi.RemoteException
    {
        try
        {
            // The int type is boxed to Integer for the object array, and any int value, negatives
            // included, is passed on without a range check here.
            Object[] params = {
				siteId,
				new Integer( type )
            };

			// Index 12 pairs with releaseSiteDeploymentJobs; the reply is cast to String.
			return (java.lang.String)remoteRef.invoke( null, releaseSiteDeploymentJobsDesc, params, methods[12] );

        }
		// unchecked and declared exceptions pass through unchanged
		catch( java.lang.Error e )
		{
			throw e;
		}
		catch( java.lang.RuntimeException e )
		{
			throw e;
		}
		catch( com.garderen.as.client.exception.ApplicationException e )
		{
			throw e;
		}
		catch( java.rmi.RemoteException e )
		{
			throw e;
		}
		// anything else is wrapped as unexpected
		catch( java.lang.Throwable e )
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", e );
		}

    }

    /**
	 * @see com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf
	 */
	public final void setStateApprovedForPayloadContents(java.lang.String packageId)
		throws
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException,
			com.garderen.as.client.exception.ApplicationException,
			java.rmi.RemoteException
    {
        try
        {
            Object[] params = {
				packageId
            };

            // Index 13; the method returns void, so the reply is ignored.
            remoteRef.invoke( null, setStateApprovedForPayloadContentsDesc, params, methods[13] );

        }
		// unchecked and declared exceptions pass through unchanged
		catch( java.lang.Error e )
		{
			throw e;
		}
		catch( java.lang.RuntimeException e )
		{
			throw e;
		}
		catch( com.garderen.as.client.exception.AuthorizationException e )
		{
			// Each of these three catches compiles only because its type is not a subtype of one
			// caught above it; AuthorizationException comes first, then ValidationException, then
			// ApplicationException.
			throw e;
		}
		catch( com.garderen.as.client.exception.ValidationException e )
		{
			throw e;
		}
		catch( com.garderen.as.client.exception.ApplicationException e )
		{
			throw e;
		}
		catch( java.rmi.RemoteException e )
		{
			throw e;
		}
		// anything else is wrapped as unexpected
		catch( java.lang.Throwable e )
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", e );
		}

    }

    /**
	 * @see com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf
	 */
	public final void setStateForPayloadContents(
		java.lang.String packageId,
		java.lang.String newDeploymentDate)
		throws
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException,
			com.garderen.as.client.exception.ApplicationException,
			java.rmi.RemoteException
    {
        try
        {
            Object[] params = {
				packageId,
				newDeploymentDate
            };

            // newDeploymentDate travels as a String and is not parsed or checked here; the pair
            // goes with index 14.
            remoteRef.invoke( null, setStateForPayloadContentsDesc, params, methods[14] );

        }
		// unchecked and declared exceptions pass through unchanged
		catch( java.lang.Error e )
		{
			throw e;
		}
		catch( java.lang.RuntimeException e )
		{
			throw e;
		}
		catch( com.garderen.as.client.exception.AuthorizationException e )
		{
			throw e;
		}
		catch( com.garderen.as.client.exception.ValidationException e )
		{
			throw e;
		}
		catch( com.garderen.as.client.exception.ApplicationException e )
		{
			throw e;
		}
		catch( java.rmi.RemoteException e )
		{
			throw e;
		}
		// anything else is wrapped as unexpected
		catch( java.lang.Throwable e )
		{
			throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", e );
		}

    }

    /**
	 * @see com.garderen.as.server.logic.wfGateway.WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf
	 */
	public final java.lang.String undoDeploymentJob(
		java.lang.String contentId,
		java.lang.String launchNodesStr,
		java.lang.String launchSite)
		throws
			com.garderen.as.client.exception.ApplicationException,
			java.rmi.RemoteException
    {
        try
        {
            // Same three parameters as executeDeploymentJob, but bound to index 15 and
            // undoDeploymentJobDesc.
            Object[] params = {
				contentId,
				launchNodesStr,
				launchSite
            };

			// Last business index; it must stay in step with the descriptor built from methods[15]
			// in ensureInitialized.
			return (java.lang.String)remoteRef.invoke( null, undoDeploymentJobDesc, params, methods[15] );

        }
		// unchecked and declared exceptions pass through unchanged
		catch( java.lang.Error e )
		{
			throw e;
		}
		catch( java.lang.RuntimeException e )
		{
			throw e;
		}
		catch( com.garderen.as.client.exception.ApplicationException e )
		{
			throw e;
		}
		catch( java.rmi.RemoteException e )
		{
			throw e;
		}
		// anything else is wrapped as unexpected
		catch( java.lang.Throwable e )
		{
			// Same fallback as in every method here: a checked throwable the method does not
			// declare is wrapped with the fixed message and the original as its cause.
			throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", e );
		}

    }

}
