/*
 * Client-side WebLogic RMI proxy for the workflow process manager EJB home. Each remote method
 * packs its arguments into an Object array and forwards them through the instance's
 * RemoteReference, together with a MethodDescriptor and the matching reflected Method. The
 * descriptors and the Method array are static and shared by every instance. The constructor fills
 * them on first use through a synchronized one-time initializer. Exceptions from a call are
 * rethrown as they are when they are unchecked or declared by the method; anything else is wrapped
 * in a RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

/**
 * Implements the application's home interface as well as EJBHome and the WebLogic QueryHandler and
 * RemoteHome interfaces, which is why the query, allocation and undeploy calls sit beside
 * findByPrimaryKey.
 */
public final class WfProcessMgr_cp7ut4_HomeImpl_1033_WLStub extends weblogic.rmi.internal.Stub implements weblogic.rmi.internal.StubInfoIntf, com.garderen.cms.client.ejb.WfProcessMgrHome, javax.ejb.EJBHome, weblogic.ejb20.interfaces.QueryHandler, weblogic.ejb20.interfaces.RemoteHome
{
  /**
   * Descriptor names do not follow their slots: d0 and d1 pair with methods[0] and methods[1], but
   * d15 pairs with methods[2], d10 with methods[3], and so on up to d16 with methods[12]. Each
   * invoking method below must keep using the descriptor and methods index that ensureInitialized
   * assigned together.
   */
  private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor d0;
  private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor d1;
  /**
   * Guards ensureInitialized; it is static, so it holds once per loaded class rather than once per
   * proxy instance.
   */
  private static boolean initialized;
  private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor d15;
  private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor d10;
  private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor d9;
  private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor d7;
  private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor d4;
  private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor d3;
  private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor d27;
  private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor d26;
  private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor d25;
  private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor d17;
  private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor d16;
  /**
   * Per instance, unlike the static descriptors; every remote call in this class goes through this
   * reference.
   */
  private final weblogic.rmi.extensions.server.RemoteReference remoteRef;
  private final weblogic.rmi.internal.StubInfo stubinfo;
  /**
   * Reflected remote methods, in the order getRemoteRMIMethods returns them; the fixed indexes 0
   * to 12 below need at least 13 entries, or initialization fails with
   * ArrayIndexOutOfBoundsException.
   */
  private static java.lang.reflect.Method[] methods;
  /**
   * Lazily cached Class of the home interface, loaded by class$ the first time it is needed and
   * reused by every later descriptor.
   */
  private static java.lang.Class class$com$vignette$cms$client$ejb$WfProcessMgrHome;
  public WfProcessMgr_cp7ut4_HomeImpl_1033_WLStub(weblogic.rmi.internal.StubInfo stubinfo)
  {
    super(stubinfo);
    this.stubinfo = stubinfo;
    this.remoteRef = this.stubinfo.getRemoteRef();
    // Runs after both final fields are set; a stubinfo passed to a later constructor does not
    // change the shared descriptors, which keep the timeouts and object ID read from the first
    // one.
    ensureInitialized(this.stubinfo);
  }
  /**
   * Returns the StubInfo given to this instance's constructor, the same object its remote
   * reference came from.
   */
  public weblogic.rmi.internal.StubInfo getStubInfo()
  {
    return this.stubinfo;
  }
  // Builds the shared method descriptors once, indexed by the remote interface methods.
  private static synchronized void ensureInitialized(weblogic.rmi.internal.StubInfo stubinfo)
  {
    if (initialized)
      return;
    // This array order decides which remote method each index stands for, so every descriptor here
    // and every invoke call below must use matching indexes.
    methods = weblogic.rmi.utils.Utilities.getRemoteRMIMethods(stubinfo.getInterfaces());
    // Each descriptor reads the timeout for its own Method and the object ID of this stubinfo's
    // remote reference; the conditional loads the interface Class only once and caches it in the
    // static field.
    d0 = new weblogic.rmi.internal.MethodDescriptor(methods[0], (class$com$vignette$cms$client$ejb$WfProcessMgrHome == null ? (class$com$vignette$cms$client$ejb$WfProcessMgrHome = class$("com.garderen.cms.client.ejb.WfProcessMgrHome")) : class$com$vignette$cms$client$ejb$WfProcessMgrHome), false, true, false, false, stubinfo.getTimeOut(methods[0]), stubinfo.getRemoteRef().getObjectID());
    d1 = new weblogic.rmi.internal.MethodDescriptor(methods[1], (class$com$vignette$cms$client$ejb$WfProcessMgrHome == null ? (class$com$vignette$cms$client$ejb$WfProcessMgrHome = class$("com.garderen.cms.client.ejb.WfProcessMgrHome")) : class$com$vignette$cms$client$ejb$WfProcessMgrHome), false, true, false, false, stubinfo.getTimeOut(methods[1]), stubinfo.getRemoteRef().getObjectID());
    d15 = new weblogic.rmi.internal.MethodDescriptor(methods[2], (class$com$vignette$cms$client$ejb$WfProcessMgrHome == null ? (class$com$vignette$cms$client$ejb$WfProcessMgrHome = class$("com.garderen.cms.client.ejb.WfProcessMgrHome")) : class$com$vignette$cms$client$ejb$WfProcessMgrHome), false, true, false, false, stubinfo.getTimeOut(methods[2]), stubinfo.getRemoteRef().getObjectID());
    d10 = new weblogic.rmi.internal.MethodDescriptor(methods[3], (class$com$vignette$cms$client$ejb$WfProcessMgrHome == null ? (class$com$vignette$cms$client$ejb$WfProcessMgrHome = class$("com.garderen.cms.client.ejb.WfProcessMgrHome")) : class$com$vignette$cms$client$ejb$WfProcessMgrHome), false, true, false, false, stubinfo.getTimeOut(methods[3]), stubinfo.getRemoteRef().getObjectID());
    d9 = new weblogic.rmi.internal.MethodDescriptor(methods[4], (class$com$vignette$cms$client$ejb$WfProcessMgrHome == null ? (class$com$vignette$cms$client$ejb$WfProcessMgrHome = class$("com.garderen.cms.client.ejb.WfProcessMgrHome")) : class$com$vignette$cms$client$ejb$WfProcessMgrHome), false, true, false, false, stubinfo.getTimeOut(methods[4]), stubinfo.getRemoteRef().getObjectID());
    d7 = new weblogic.rmi.internal.MethodDescriptor(methods[5], (class$com$vignette$cms$client$ejb$WfProcessMgrHome == null ? (class$com$vignette$cms$client$ejb$WfProcessMgrHome = class$("com.garderen.cms.client.ejb.WfProcessMgrHome")) : class$com$vignette$cms$client$ejb$WfProcessMgrHome), false, true, false, false, stubinfo.getTimeOut(methods[5]), stubinfo.getRemoteRef().getObjectID());
    d4 = new weblogic.rmi.internal.MethodDescriptor(methods[6], (class$com$vignette$cms$client$ejb$WfProcessMgrHome == null ? (class$com$vignette$cms$client$ejb$WfProcessMgrHome = class$("com.garderen.cms.client.ejb.WfProcessMgrHome")) : class$com$vignette$cms$client$ejb$WfProcessMgrHome), false, true, false, false, stubinfo.getTimeOut(methods[6]), stubinfo.getRemoteRef().getObjectID());
    d3 = new weblogic.rmi.internal.MethodDescriptor(methods[7], (class$com$vignette$cms$client$ejb$WfProcessMgrHome == null ? (class$com$vignette$cms$client$ejb$WfProcessMgrHome = class$("com.garderen.cms.client.ejb.WfProcessMgrHome")) : class$com$vignette$cms$client$ejb$WfProcessMgrHome), false, true, false, false, stubinfo.getTimeOut(methods[7]), stubinfo.getRemoteRef().getObjectID());
    d27 = new weblogic.rmi.internal.MethodDescriptor(methods[8], (class$com$vignette$cms$client$ejb$WfProcessMgrHome == null ? (class$com$vignette$cms$client$ejb$WfProcessMgrHome = class$("com.garderen.cms.client.ejb.WfProcessMgrHome")) : class$com$vignette$cms$client$ejb$WfProcessMgrHome), false, true, false, false, stubinfo.getTimeOut(methods[8]), stubinfo.getRemoteRef().getObjectID());
    d26 = new weblogic.rmi.internal.MethodDescriptor(methods[9], (class$com$vignette$cms$client$ejb$WfProcessMgrHome == null ? (class$com$vignette$cms$client$ejb$WfProcessMgrHome = class$("com.garderen.cms.client.ejb.WfProcessMgrHome")) : class$com$vignette$cms$client$ejb$WfProcessMgrHome), false, true, false, false, stubinfo.getTimeOut(methods[9]), stubinfo.getRemoteRef().getObjectID());
    d25 = new weblogic.rmi.internal.MethodDescriptor(methods[10], (class$com$vignette$cms$client$ejb$WfProcessMgrHome == null ? (class$com$vignette$cms$client$ejb$WfProcessMgrHome = class$("com.garderen.cms.client.ejb.WfProcessMgrHome")) : class$com$vignette$cms$client$ejb$WfProcessMgrHome), false, true, false, false, stubinfo.getTimeOut(methods[10]), stubinfo.getRemoteRef().getObjectID());
    d17 = new weblogic.rmi.internal.MethodDescriptor(methods[11], (class$com$vignette$cms$client$ejb$WfProcessMgrHome == null ? (class$com$vignette$cms$client$ejb$WfProcessMgrHome = class$("com.garderen.cms.client.ejb.WfProcessMgrHome")) : class$com$vignette$cms$client$ejb$WfProcessMgrHome), false, true, false, false, stubinfo.getTimeOut(methods[11]), stubinfo.getRemoteRef().getObjectID());
    d16 = new weblogic.rmi.internal.MethodDescriptor(methods[12], (class$com$vignette$cms$client$ejb$WfProcessMgrHome == null ? (class$com$vignette$cms$client$ejb$WfProcessMgrHome = class$("com.garderen.cms.client.ejb.WfProcessMgrHome")) : class$com$vignette$cms$client$ejb$WfProcessMgrHome), false, true, false, false, stubinfo.getTimeOut(methods[12]), stubinfo.getRemoteRef().getObjectID());
    // Set last, so a throw anywhere above leaves the flag false and the next constructor rebuilds
    // everything from scratch.
    initialized = true;
  }
  /**
   * Resolves a class by name with Class.forName; a ClassNotFoundException becomes a
   * NoClassDefFoundError that carries only its message, not the exception itself as cause.
   */
  static java.lang.Class class$(java.lang.String s)
    {
      try {
        return java.lang.Class.forName(s);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
/**
 * Sends an empty argument array and casts the reply to EJBObject; a reply of another type fails
 * here with ClassCastException, which the RuntimeException branch rethrows unchanged.
 */
public final javax.ejb.EJBObject allocateEJBObject()
  throws java.rmi.RemoteException
{
try
{
// For no-argument calls an empty array is passed, never null.
Object[] pp =  new Object[0];
      return (javax.ejb.EJBObject) this.remoteRef.invoke(null, d0, pp, methods[0]);
}
catch(java.lang.Error ee)
{
	  // Error and RuntimeException are caught ahead of Throwable so that they pass through
	  // unchanged instead of being wrapped.
	  throw ee;
}
catch(java.lang.RuntimeException ree)
{
	  throw ree;
}
catch(java.rmi.RemoteException re)
{
	  throw re;
}
catch(java.lang.Throwable t)
{
	  // Any other checked Throwable that this method does not declare cannot be rethrown as it is,
	  // so it is wrapped in an unchecked RemoteRuntimeException with the original passed along.
	  throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", t);
}
}
public final javax.ejb.EJBObject allocateEJBObject(java.lang.Object x0)
  throws java.rmi.RemoteException
{
try
{
Object[] pp =  new Object[1];
	// The single argument goes in slot 0; the array's length and order must match the parameter
	// list of methods[1].
	pp[0] = x0;
      return (javax.ejb.EJBObject) this.remoteRef.invoke(null, d1, pp, methods[1]);
}
catch(java.lang.Error ee)
{
	  throw ee;
}
catch(java.lang.RuntimeException ree)
{
	  throw ree;
}
catch(java.rmi.RemoteException re)
{
	  throw re;
}
catch(java.lang.Throwable t)
{
	  throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", t);
}
}
public final java.lang.Object executePreparedQuery(java.lang.String x0, weblogic.ejb.PreparedQuery x1, java.util.Map x2, java.util.Map x3, boolean x4)
  throws java.rmi.RemoteException, javax.ejb.FinderException
{
try
{
Object[] pp =  new Object[5];
	pp[0] = x0;
	pp[1] = x1;
	pp[2] = x2;
	pp[3] = x3;
	// An Object array cannot hold a primitive, so the flag is boxed into a new Boolean in slot 4;
	// x4 = true arrives remotely as a Boolean holding true.
	pp[4] = new java.lang.Boolean(x4);
      return (java.lang.Object) this.remoteRef.invoke(null, d15, pp, methods[2]);
}
catch(java.lang.Error ee)
{
	  throw ee;
}
catch(java.lang.RuntimeException ree)
{
	  throw ree;
}
catch(java.rmi.RemoteException re)
{
	  throw re;
}
catch(javax.ejb.FinderException f)
{
	  // FinderException is declared by this method, so it reaches the caller as it is rather than
	  // being wrapped by the Throwable branch below.
	  throw f;
}
catch(java.lang.Throwable t)
{
	  throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", t);
}
}
public final java.lang.Object executeQuery(java.lang.String x0, weblogic.ejb.WLQueryProperties x1, boolean x2)
  throws java.rmi.RemoteException, javax.ejb.FinderException
{
try
{
Object[] pp =  new Object[3];
	pp[0] = x0;
	pp[1] = x1;
	pp[2] = new java.lang.Boolean(x2);
      // The three-argument form travels with d10 and methods[3], while the four-argument overload
      // below uses d9 and methods[4]; only these pairs tell the two overloads apart remotely.
      return (java.lang.Object) this.remoteRef.invoke(null, d10, pp, methods[3]);
}
catch(java.lang.Error ee)
{
	  throw ee;
}
catch(java.lang.RuntimeException ree)
{
	  throw ree;
}
catch(java.rmi.RemoteException re)
{
	  throw re;
}
catch(javax.ejb.FinderException f)
{
	  throw f;
}
catch(java.lang.Throwable t)
{
	  throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", t);
}
}
public final java.lang.Object executeQuery(java.lang.String x0, weblogic.ejb.WLQueryProperties x1, boolean x2, boolean x3)
  throws java.rmi.RemoteException, javax.ejb.FinderException
{
try
{
Object[] pp =  new Object[4];
	pp[0] = x0;
	pp[1] = x1;
	pp[2] = new java.lang.Boolean(x2);
	// Both flags are boxed separately, filling slots 2 and 3 after the query name and properties.
	pp[3] = new java.lang.Boolean(x3);
      return (java.lang.Object) this.remoteRef.invoke(null, d9, pp, methods[4]);
}
catch(java.lang.Error ee)
{
	  throw ee;
}
catch(java.lang.RuntimeException ree)
{
	  throw ree;
}
catch(java.rmi.RemoteException re)
{
	  throw re;
}
catch(javax.ejb.FinderException f)
{
	  throw f;
}
catch(java.lang.Throwable t)
{
	  throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", t);
}
}
public final com.garderen.cms.client.ejb.WfProcessMgr findByPrimaryKey(com.garderen.cms.client.common.WfId x0)
  throws javax.ejb.FinderException, com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
{
try
{
Object[] pp =  new Object[1];
	pp[0] = x0;
      // Looks up the bean by its WfId. FinderException, CMSException and RemoteException are all
      // declared and so rethrown directly; any other checked exception is wrapped.
      return (com.garderen.cms.client.ejb.WfProcessMgr) this.remoteRef.invoke(null, d7, pp, methods[5]);
}
catch(java.lang.Error ee)
{
	  throw ee;
}
catch(java.lang.RuntimeException ree)
{
	  throw ree;
}
catch(javax.ejb.FinderException f)
{
	  throw f;
}
catch(com.garderen.cms.client.common.CMSException cms)
{
	  throw cms;
}
catch(java.rmi.RemoteException re)
{
	  throw re;
}
catch(java.lang.Throwable t)
{
	  throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", t);
}
}
public final javax.ejb.EJBMetaData getEJBMetaData()
  throws java.rmi.RemoteException
{
try
{
Object[] pp =  new Object[0];
      // Returns the metadata object from the remote side, cast to EJBMetaData.
      return (javax.ejb.EJBMetaData) this.remoteRef.invoke(null, d4, pp, methods[6]);
}
catch(java.lang.Error ee)
{
	  throw ee;
}
catch(java.lang.RuntimeException ree)
{
	  throw ree;
}
catch(java.rmi.RemoteException re)
{
	  throw re;
}
catch(java.lang.Throwable t)
{
	  throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", t);
}
}
public final javax.ejb.HomeHandle getHomeHandle()
  throws java.rmi.RemoteException
{
try
{
Object[] pp =  new Object[0];
      // Returns the HomeHandle from the remote side; a reply of another type fails the cast with
      // ClassCastException, which is rethrown unchanged.
      return (javax.ejb.HomeHandle) this.remoteRef.invoke(null, d3, pp, methods[7]);
}
catch(java.lang.Error ee)
{
	  throw ee;
}
catch(java.lang.RuntimeException ree)
{
	  throw ree;
}
catch(java.rmi.RemoteException re)
{
	  throw re;
}
catch(java.lang.Throwable t)
{
	  throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", t);
}
}
public final java.lang.String getIsIdenticalKey()
  throws java.rmi.RemoteException
{
try
{
Object[] pp =  new Object[0];
      // Returns whatever String the remote side sends; a null reply comes back as null, since the
      // cast accepts null.
      return (java.lang.String) this.remoteRef.invoke(null, d27, pp, methods[8]);
}
catch(java.lang.Error ee)
{
	  throw ee;
}
catch(java.lang.RuntimeException ree)
{
	  throw ree;
}
catch(java.rmi.RemoteException re)
{
	  throw re;
}
catch(java.lang.Throwable t)
{
	  throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", t);
}
}
public final void remove(java.lang.Object x0)
  throws java.rmi.RemoteException, javax.ejb.RemoveException
{
try
{
Object[] pp =  new Object[1];
	pp[0] = x0;
      // The overload is chosen at compile time by the argument's static type: a Handle held in an
      // Object variable lands here rather than in remove(Handle), and travels with d26 and
      // methods[9].
      this.remoteRef.invoke(null, d26, pp, methods[9]);
}
catch(java.lang.Error ee)
{
	  throw ee;
}
catch(java.lang.RuntimeException ree)
{
	  throw ree;
}
catch(java.rmi.RemoteException re)
{
	  throw re;
}
catch(javax.ejb.RemoveException r)
{
	  // RemoveException is declared, so it is passed straight through, as are Errors, runtime
	  // exceptions and RemoteException.
	  throw r;
}
catch(java.lang.Throwable t)
{
	  throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", t);
}
}
public final void remove(javax.ejb.Handle x0)
  throws java.rmi.RemoteException, javax.ejb.RemoveException
{
try
{
Object[] pp =  new Object[1];
	pp[0] = x0;
      // Reached only when the argument's static type is Handle; this call uses d25 and
      // methods[10].
      this.remoteRef.invoke(null, d25, pp, methods[10]);
}
catch(java.lang.Error ee)
{
	  throw ee;
}
catch(java.lang.RuntimeException ree)
{
	  throw ree;
}
catch(java.rmi.RemoteException re)
{
	  throw re;
}
catch(javax.ejb.RemoveException r)
{
	  throw r;
}
catch(java.lang.Throwable t)
{
	  throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", t);
}
}
public final void undeploy()
  throws java.rmi.RemoteException
{
try
{
Object[] pp =  new Object[0];
      // The value returned by invoke is discarded because undeploy is void; only an exception
      // carries anything back to the caller.
      this.remoteRef.invoke(null, d17, pp, methods[11]);
}
catch(java.lang.Error ee)
{
	  throw ee;
}
catch(java.lang.RuntimeException ree)
{
	  throw ree;
}
catch(java.rmi.RemoteException re)
{
	  throw re;
}
catch(java.lang.Throwable t)
{
	  throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", t);
}
}
public final boolean usesBeanManagedTx()
  throws java.rmi.RemoteException
{
try
{
Object[] pp =  new Object[0];
      // The reply is cast to Boolean and unboxed. A null reply throws NullPointerException inside
      // the try block, which the RuntimeException branch rethrows as it is.
      return ((Boolean) this.remoteRef.invoke(null, d16, pp, methods[12])).booleanValue();
}
catch(java.lang.Error ee)
{
	  throw ee;
}
catch(java.lang.RuntimeException ree)
{
	  throw ree;
}
catch(java.rmi.RemoteException re)
{
	  throw re;
}
catch(java.lang.Throwable t)
{
	  throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", t);
}
}
}
