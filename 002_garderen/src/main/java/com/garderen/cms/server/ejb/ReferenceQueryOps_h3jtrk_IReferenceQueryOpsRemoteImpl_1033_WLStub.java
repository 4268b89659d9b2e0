/*
 * Acts as the client-side proxy for the reference query remote interface. Each business method
 * packs its arguments into an Object array and passes them to the remote reference's invoke call,
 * together with a per-method descriptor and the matching reflected Method, then casts or unboxes
 * the reply. The descriptors and the methods array are static, are built once by ensureInitialized
 * (which the constructor runs) and are shared by every stub instance. Positions 0 to 6 in the
 * methods array must line up with the method indices the skeleton switches on. Error,
 * RuntimeException and the declared checked exceptions pass through unchanged, and any other
 * Throwable is wrapped in RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

public final
    class ReferenceQueryOps_h3jtrk_IReferenceQueryOpsRemoteImpl_1033_WLStub
    extends weblogic.rmi.internal.Stub
    implements
    weblogic.rmi.internal.StubInfoIntf,
    com.garderen.cms.server.ejb.ReferenceQueryOps_h3jtrk_IReferenceQueryOpsRemoteIntf,
    weblogic.ejb.spi.BusinessObject
{
    /**
     * Supplied by the constructor and returned by getStubInfo; it also provides the remote
     * reference and the per-method timeouts.
     */
    private final weblogic.rmi.internal.StubInfo stubinfo;
    /**
     * Taken from stubinfo once in the constructor; every business method sends its call through
     * it.
     */
    private final weblogic.rmi.extensions.server.RemoteReference remoteRef;
    /**
     * The static descriptors hold one entry per remote method and are shared by all stub
     * instances; they stay null until ensureInitialized has run.
     */
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor removeDescriptor;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor runQueryWithIndexDescriptor;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor runQueryDescriptor;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor closeQueryDescriptor;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getQueryResultsDescriptor;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getCountDescriptor;
    /**
     * Cached Class for the remote interface: the first descriptor built loads it and the rest
     * reuse it.
     */
    private static java.lang.Class referenceQueryOpsRemoteIntfClass;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getBusinessObjectHandleDescriptor;
    /**
     * Reflected remote methods in the order getRemoteRMIMethods returns them. The code uses index
     * 0 for the business handle call, 1 for closeQuery, 2 for getCount, 3 for getQueryResults, 4
     * for remove, 5 for the one-argument runQuery and 6 for the two-argument runQuery.
     */
    private static java.lang.reflect.Method[] methods;
    /**
     * Set only as the last step of ensureInitialized. If a class lookup fails part-way, it stays
     * false and the next constructor retries the whole build.
     */
    private static boolean initialized;
    
    
    public ReferenceQueryOps_h3jtrk_IReferenceQueryOpsRemoteImpl_1033_WLStub(weblogic.rmi.internal.StubInfo stubinfo)
		{
        super(stubinfo);
        this.stubinfo = stubinfo;
        this.remoteRef = this.stubinfo.getRemoteRef();
			// Runs after remoteRef is set, because the static descriptors must exist before any
			// business method is called on this instance.
			ensureInitialized(this.stubinfo);
    }
		public weblogic.rmi.internal.StubInfo getStubInfo()
		{
			return this.stubinfo;
		}
		/**
		 * Synchronized on the class, so concurrent constructors build the descriptors only once;
		 * after that the method returns at once. The descriptors keep the timeouts and object ID
		 * of the stubinfo passed on the first successful run, and later stubs reuse them
		 * unchanged.
		 */
		private static synchronized void ensureInitialized(weblogic.rmi.internal.StubInfo stubinfo)
		{
			if (initialized)
				return;
			methods = weblogic.rmi.utils.Utilities.getRemoteRMIMethods(stubinfo.getInterfaces());
			
			// Each descriptor pairs a reflected Method with the interface class, that method's
			// timeout from stubinfo and the remote object's ID.
			getBusinessObjectHandleDescriptor 
					= new weblogic.rmi.internal.MethodDescriptor(
					methods[0],
					(referenceQueryOpsRemoteIntfClass == null
							? (referenceQueryOpsRemoteIntfClass = loadClass("com.garderen.cms.server.ejb.ReferenceQueryOps_h3jtrk_IReferenceQueryOpsRemoteIntf"))
							: referenceQueryOpsRemoteIntfClass),
					false,
					true, false, false, (stubinfo.getTimeOut(methods[0])),
																			stubinfo.getRemoteRef().getObjectID());
			closeQueryDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[1],
																																 (referenceQueryOpsRemoteIntfClass == null
																																		? (referenceQueryOpsRemoteIntfClass = loadClass("com.garderen.cms.server.ejb.ReferenceQueryOps_h3jtrk_IReferenceQueryOpsRemoteIntf"))
																																		: referenceQueryOpsRemoteIntfClass), false, true, false, false,
																																 (stubinfo.getTimeOut(methods[1])), stubinfo.getRemoteRef().getObjectID());
			getCountDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[2],(referenceQueryOpsRemoteIntfClass == null
                                                                                        ? (referenceQueryOpsRemoteIntfClass = loadClass("com.garderen.cms.server.ejb.ReferenceQueryOps_h3jtrk_IReferenceQueryOpsRemoteIntf"))
                                                                                        : referenceQueryOpsRemoteIntfClass), false, true, false, false,
					(stubinfo.getTimeOut(methods[2])), stubinfo.getRemoteRef().getObjectID());
			getQueryResultsDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[3],
																																 (referenceQueryOpsRemoteIntfClass == null
																																		? (referenceQueryOpsRemoteIntfClass = loadClass("com.garderen.cms.server.ejb.ReferenceQueryOps_h3jtrk_IReferenceQueryOpsRemoteIntf"))
																																		: referenceQueryOpsRemoteIntfClass), false, true, false, false,
																																 (stubinfo.getTimeOut(methods[3])), stubinfo.getRemoteRef().getObjectID());
			removeDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[4],(referenceQueryOpsRemoteIntfClass == null
                                                                                  ? (referenceQueryOpsRemoteIntfClass = loadClass("com.garderen.cms.server.ejb.ReferenceQueryOps_h3jtrk_IReferenceQueryOpsRemoteIntf"))
                                                                                  : referenceQueryOpsRemoteIntfClass), false, true, false, false,
					(stubinfo.getTimeOut(methods[4])), stubinfo.getRemoteRef().getObjectID());
			runQueryDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[5],(referenceQueryOpsRemoteIntfClass == null
                                                                                    ? (referenceQueryOpsRemoteIntfClass = loadClass("com.garderen.cms.server.ejb.ReferenceQueryOps_h3jtrk_IReferenceQueryOpsRemoteIntf"))
                                                                                    : referenceQueryOpsRemoteIntfClass), false, true, false, false,
					(stubinfo.getTimeOut(methods[5])), stubinfo.getRemoteRef().getObjectID());
			runQueryWithIndexDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[6],(referenceQueryOpsRemoteIntfClass == null
                                                                                             ? (referenceQueryOpsRemoteIntfClass = loadClass("com.garderen.cms.server.ejb.ReferenceQueryOps_h3jtrk_IReferenceQueryOpsRemoteIntf"))
                                                                                             : referenceQueryOpsRemoteIntfClass), false, true, false, false,
					(stubinfo.getTimeOut(methods[6])), stubinfo.getRemoteRef().getObjectID());
			initialized = true;
		}
		
		/**
		 * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error,
		 * so the lookup can sit inside the descriptor expressions without a throws clause.
		 */
		static java.lang.Class loadClass(java.lang.String className)
		{
			try
			{
				return java.lang.Class.forName(className);
			}
			catch(java.lang.ClassNotFoundException cnfe)
			{
				throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
			}
		}
		
		public final weblogic.ejb.spi.BusinessHandle _WL_getBusinessObjectHandle()
			throws java.rmi.RemoteException		{
			try	{
				// The call takes no arguments, so an empty array is sent; the reply is cast to
				// BusinessHandle.
				Object args[] = new Object[0];
				return (weblogic.ejb.spi.BusinessHandle)this.remoteRef.invoke(
						null, this.getBusinessObjectHandleDescriptor,
						args, methods[0]);
			}	
			catch(Error err)	{
				throw err;
			}
			catch(java.lang.RuntimeException runErr)	{
				throw runErr;
			}
			catch(java.rmi.RemoteException rmiRemoteExe)	{
				throw rmiRemoteExe;
			}
			catch(java.lang.Throwable throwable)	{
				throw
						new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",
																															 throwable);
			}
			
		}
		public final void closeQuery()
			throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException		{
			try	{
				Object args[] = new Object[0];
				this.remoteRef.invoke(null, this.closeQueryDescriptor, args,
														 methods[1]);
				return ;
			}	
			catch(Error err)	{
				throw err;
			}
			catch(java.lang.RuntimeException runErr)	{
				throw runErr;
			}
			catch(com.garderen.cms.client.common.CMSException excep)	{
				throw excep;
			}
			catch(java.rmi.RemoteException rmiRemoteExe)	{
				throw rmiRemoteExe;
			}
			catch(java.lang.Throwable throwable)	{
				throw
						new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",
																															 throwable);
			}
			
		}
		public final int getCount(com.garderen.cms.client.common.CMSReferenceQuery cMSReferenceQuery)
			throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException		{
			try	{
				Object args[] = new Object[1];
				args[0] = cMSReferenceQuery;
				// The reply arrives as an Integer and is unboxed here; the skeleton's direct path
				// boxes getCount's int, for example 5 becomes Integer 5, which this line turns
				// back into 5.
				return ((Integer)this.remoteRef.invoke(
						null, this.getCountDescriptor, args,
						methods[2])).intValue();
			}	
			catch(Error err)	{
				throw err;
			}
			catch(java.lang.RuntimeException runErr)	{
				throw runErr;
			}
			catch(com.garderen.cms.client.common.CMSException excep)	{
				throw excep;
			}
			catch(java.rmi.RemoteException rmiRemoteExe)	{
				throw rmiRemoteExe;
			}
			catch(java.lang.Throwable throwable)	{
				throw
						new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",
																															 throwable);
			}
			
		}
		public final com.garderen.cms.client.common.CMSReferenceBundle[] getQueryResults(int n)
			throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException		{
			try	{
				Object args[] = new Object[1];
				// The int is boxed because the argument array holds Objects; the skeleton's direct
				// path unboxes it with intValue, so 20 goes out as Integer 20 and arrives as int
				// 20.
				args[0] = new Integer(n);
				return(com.garderen.cms.client.common.CMSReferenceBundle[])this.remoteRef.invoke(
						null, this.getQueryResultsDescriptor,
						args, methods[3]);
			}	
			catch(Error err)	{
				throw err;
			}
			catch(java.lang.RuntimeException runErr)	{
				throw runErr;
			}
			catch(com.garderen.cms.client.common.CMSException excep)	{
				throw excep;
			}
			catch(java.rmi.RemoteException rmiRemoteExe)	{
				throw rmiRemoteExe;
			}
			catch(java.lang.Throwable throwable)	{
				throw
						new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",
																															 throwable);
			}
			
		}
		public final void remove()
			throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException		{
			try	{
				Object args[] = new Object[0];
				// Uses descriptor and method index 4, which match case 4 in the skeleton.
				this.remoteRef.invoke(null, this.removeDescriptor, args,
														 methods[4]);
				return ;
			}	
			catch(Error err)	{
				throw err;
			}
			catch(java.lang.RuntimeException runErr)	{
				throw runErr;
			}
			catch(com.garderen.cms.client.common.CMSException excep)	{
				throw excep;
			}
			catch(java.rmi.RemoteException rmiRemoteExe)	{
				throw rmiRemoteExe;
			}
			catch(java.lang.Throwable throwable)	{
				throw
						new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",
																															 throwable);
			}
			
		}
		public final void runQuery(
				com.garderen.cms.client.common.CMSReferenceQuery cMSReferenceQuery)
			throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException		{
			try	{
				Object args[] = new Object[1];
				args[0] = cMSReferenceQuery;
				// This void overload uses index 5 and returns nothing, while the array-returning
				// overload below uses index 6, so the two are told apart by index and not by name.
				this.remoteRef.invoke(null, this.runQueryDescriptor, args,
														 methods[5]);
				return ;
			}	
			catch(Error err)	{
				throw err;
			}
			catch(java.lang.RuntimeException runErr)	{
				throw runErr;
			}
			catch(com.garderen.cms.client.common.CMSException excep)	{
				throw excep;
			}
			catch(java.rmi.RemoteException rmiRemoteExe)	{
				throw rmiRemoteExe;
			}
			catch(java.lang.Throwable throwable)	{
				throw
						new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",
																															 throwable);
			}
			
		}
		public final com.garderen.cms.client.common.CMSReferenceBundle[] runQuery(
				com.garderen.cms.client.common.CMSReferenceQuery cMSReferenceQuery,int n)
			throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException		{
			try	{
				Object args[] = new Object[2];
				args[0] = cMSReferenceQuery;
				// Arguments go in parameter order, query first and then the int, which is the
				// order in which the skeleton reads them.
				args[1] = new Integer(n);
				return(com.garderen.cms.client.common.CMSReferenceBundle[])this.remoteRef.invoke(
						null,
						this.runQueryWithIndexDescriptor,
						args, methods[6]);
			}	
			catch(Error err)	{
				throw err;
			}
			catch(java.lang.RuntimeException runErr)	{
				throw runErr;
			}
			catch(com.garderen.cms.client.common.CMSException excep)	{
				throw excep;
			}
			catch(java.rmi.RemoteException rmiRemoteExe)	{
				throw rmiRemoteExe;
			}
			catch(java.lang.Throwable throwable)	{
				throw
						new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception",
																															 throwable);
			}
			
		}
		
	}
