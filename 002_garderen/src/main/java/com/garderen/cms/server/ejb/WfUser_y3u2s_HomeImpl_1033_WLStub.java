/*
 * Client-side remote proxy for the user home interface: every interface method packs its arguments
 * into an Object array, boxing booleans, and forwards them through the single RemoteReference with
 * a static descriptor and reflected Method chosen by a fixed index. The thirteen descriptors and
 * the Method array are static, built once per class by ensureInitialized when the first stub is
 * constructed, and shared by all later stubs. Each method rethrows Error, RuntimeException and its
 * declared checked exceptions unchanged and wraps any other Throwable in a RemoteRuntimeException,
 * so callers see only unchecked failures beyond the declared list.
 */
package com.garderen.cms.server.ejb;

public final class WfUser_y3u2s_HomeImpl_1033_WLStub
    extends weblogic.rmi.internal.Stub
    implements weblogic.rmi.internal.StubInfoIntf,
               com.garderen.cms.client.ejb.WfUserHome,
               javax.ejb.EJBHome,
               weblogic.ejb20.interfaces.QueryHandler,
               weblogic.ejb20.interfaces.RemoteHome
{
    /**
     * One descriptor per remote method, shared by every instance of the stub; mdN always pairs
     * with m[N] in the calls below, so the two must keep the same index.
     */
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md0;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md1;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md2;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md3;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md4;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md5;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md6;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md7;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md8;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md9;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md10;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md11;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md12;

    /**
     * Read and set only inside the synchronized ensureInitialized, so the static fields are filled
     * at most once unless an earlier attempt threw before reaching the end.
     */
    private static boolean initialized;
    /**
     * Taken from the stubInfo at construction; every remote call in this class goes through this
     * one reference.
     */
    private final weblogic.rmi.extensions.server.RemoteReference ror;
    private final weblogic.rmi.internal.StubInfo stubinfo;

    /**
     * Remote methods of the stub's interfaces; each call passes m[i] to invoke alongside
     * descriptor mdi, so the fixed indices only hold while this array's order matches the method
     * names noted beside each descriptor.
     */
    private static java.lang.reflect.Method[] m;
    /**
     * Cached WfUserHome class, loaded on first need by the first descriptor built and reused for
     * the other twelve.
     */
    private static java.lang.Class wfUserHomeClass;


    /**
     *  Construct a new stub object using a stubInfo.
     *
     *  @param stubInfo the stubInfo used to construct the Stub
     *
     */
    public WfUser_y3u2s_HomeImpl_1033_WLStub(weblogic.rmi.internal.StubInfo stubInfo) {
        super(stubInfo);
        this.stubinfo = stubInfo;
        // ror is final and set before any method can run, so a stub cannot be pointed at another
        // reference later.
        ror = this.stubinfo.getRemoteRef();
        // try to initialize all these MethodDescriptor objects
        ensureInitialized(this.stubinfo);
    }

    /**
     *  Return the {@link weblogic.rmi.internal.StubInfo} object of this stub.
     *
     * @return stubinfo of this stub
     *
     */
    public weblogic.rmi.internal.StubInfo getStubInfo() {
        // Returns the stubInfo given at construction, the same one whose remote reference ror
        // holds.
        return stubinfo;
    }

    /**
     *  Initialize all the MethodDescriptor objects
     *  if we have not yet done so.
     *
     *  @param  stubinfo the stubInfo providing the remote methods and reference
     *
     */
    private static synchronized void ensureInitialized(weblogic.rmi.internal.StubInfo stubinfo) {
        // Static synchronized, so the lock is the class itself and concurrent first constructions
        // wait; only the first successful call does work, so the timeouts and object ID stored in
        // the descriptors come from that caller's stubInfo and later stubInfo arguments are
        // ignored here.
        if (initialized) {
            return;
        }

        // Every descriptor below indexes this array from 0 to 12, so it must hold at least
        // thirteen methods or an ArrayIndexOutOfBoundsException leaves initialization unfinished.
        m = weblogic.rmi.utils.Utilities.getRemoteRMIMethods(stubinfo.getInterfaces());
        // Initialize the MethodDescriptor fields

        md0 = new weblogic.rmi.internal.MethodDescriptor(  // allocateEJBObject()
            m[0],
            (wfUserHomeClass == null) ? (wfUserHomeClass = classForName("com.garderen.cms.client.ejb.WfUserHome")) : wfUserHomeClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut(m[0]),
            stubinfo.getRemoteRef().getObjectID()
        );
        // Each descriptor takes the same four boolean flags and differs only in its Method, the
        // per-method timeout from stubInfo and the object ID of the remote reference.
        md1 = new weblogic.rmi.internal.MethodDescriptor(  // allocateEJBObject(Object)
            m[1],
            (wfUserHomeClass == null) ? (wfUserHomeClass = classForName("com.garderen.cms.client.ejb.WfUserHome")) : wfUserHomeClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut(m[1]),
            stubinfo.getRemoteRef().getObjectID()
        );
        // executePreparedQuery uses index 2; its five arguments are packed in parameter order in
        // the method below.
        md2 = new weblogic.rmi.internal.MethodDescriptor(  // executePreparedQuery(String, PreparedQuery, Map, Map, boolean)
            m[2],
            (wfUserHomeClass == null) ? (wfUserHomeClass = classForName("com.garderen.cms.client.ejb.WfUserHome")) : wfUserHomeClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut(m[2]),
            stubinfo.getRemoteRef().getObjectID()
        );
        md3 = new weblogic.rmi.internal.MethodDescriptor(  // executeQuery(String, weblogic.ejb.WLQueryProperties, boolean)
            m[3],
            (wfUserHomeClass == null) ? (wfUserHomeClass = classForName("com.garderen.cms.client.ejb.WfUserHome")) : wfUserHomeClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut(m[3]),
            stubinfo.getRemoteRef().getObjectID()
        );
        md4 = new weblogic.rmi.internal.MethodDescriptor(  // executeQuery(String, weblogic.ejb.WLQueryProperties, boolean, boolean)
            m[4],
            (wfUserHomeClass == null) ? (wfUserHomeClass = classForName("com.garderen.cms.client.ejb.WfUserHome")) : wfUserHomeClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut(m[4]),
            stubinfo.getRemoteRef().getObjectID()
        );
        // Index 5 is the one findByPrimaryKey invokes; a shift in the order of m would send that
        // call to a different remote method.
        md5 = new weblogic.rmi.internal.MethodDescriptor(  // findByPrimaryKey(com.garderen.cms.client.common.WfId)
            m[5],
            (wfUserHomeClass == null) ? (wfUserHomeClass = classForName("com.garderen.cms.client.ejb.WfUserHome")) : wfUserHomeClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut(m[5]),
            stubinfo.getRemoteRef().getObjectID()
        );
        md6 = new weblogic.rmi.internal.MethodDescriptor(  // getEJBMetaData()
            m[6],
            (wfUserHomeClass == null) ? (wfUserHomeClass = classForName("com.garderen.cms.client.ejb.WfUserHome")) : wfUserHomeClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut(m[6]),
            stubinfo.getRemoteRef().getObjectID()
        );
        md7 = new weblogic.rmi.internal.MethodDescriptor(  // getHomeHandle()
            m[7],
            (wfUserHomeClass == null) ? (wfUserHomeClass = classForName("com.garderen.cms.client.ejb.WfUserHome")) : wfUserHomeClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut(m[7]),
            stubinfo.getRemoteRef().getObjectID()
        );
        md8 = new weblogic.rmi.internal.MethodDescriptor(  // getIsIdenticalKey()
            m[8],
            (wfUserHomeClass == null) ? (wfUserHomeClass = classForName("com.garderen.cms.client.ejb.WfUserHome")) : wfUserHomeClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut(m[8]),
            stubinfo.getRemoteRef().getObjectID()
        );
        md9 = new weblogic.rmi.internal.MethodDescriptor(  // remove(Object)
            m[9],
            (wfUserHomeClass == null) ? (wfUserHomeClass = classForName("com.garderen.cms.client.ejb.WfUserHome")) : wfUserHomeClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut(m[9]),
            stubinfo.getRemoteRef().getObjectID()
        );
        md10 = new weblogic.rmi.internal.MethodDescriptor(  // remove(Handle)
            m[10],
            (wfUserHomeClass == null) ? (wfUserHomeClass = classForName("com.garderen.cms.client.ejb.WfUserHome")) : wfUserHomeClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut(m[10]),
            stubinfo.getRemoteRef().getObjectID()
        );
        md11 = new weblogic.rmi.internal.MethodDescriptor(  // undeploy()
            m[11],
            (wfUserHomeClass == null) ? (wfUserHomeClass = classForName("com.garderen.cms.client.ejb.WfUserHome")) : wfUserHomeClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut(m[11]),
            stubinfo.getRemoteRef().getObjectID()
        );
        // Index 12 belongs to usesBeanManagedTx, whose boolean result is unboxed from the invoke
        // result.
        md12 = new weblogic.rmi.internal.MethodDescriptor(  // usesBeanManagedTx()
            m[12],
            (wfUserHomeClass == null) ? (wfUserHomeClass = classForName("com.garderen.cms.client.ejb.WfUserHome")) : wfUserHomeClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut(m[12]),
            stubinfo.getRemoteRef().getObjectID()
        );
        // Set only after all thirteen descriptors exist: if class loading or indexing throws
        // above, the flag stays false and the next stub construction redoes the whole setup.
        initialized = true;
    }


    // METHODS
    /**
     *  Look up a class by name.
     *
     *  @param  className   the name of the class to find
     *
     *  @return a Class object representing the named class
     *
     *  @throws NoClassDefFoundError if the named class cannot be found
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // Turns the checked ClassNotFoundException into an Error so the lookups inside the
            // descriptor setup need no throws clause; only the message of the original is kept,
            // not the exception as a cause.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    public final javax.ejb.EJBObject allocateEJBObject()
       throws java.rmi.RemoteException
    {

        try {

            // A call with no parameters still passes an empty array, not null.
            Object[] args = new Object[0];
            // The first invoke argument is null in every call in this stub; descriptor and Method
            // together select the remote method.
            return (javax.ejb.EJBObject)ror.invoke(null, md0, args, m[0]);

        } catch (Error cause__l10) {
            // Errors and runtime exceptions are caught and rethrown before the final Throwable
            // catch, so they reach the caller as they are instead of being wrapped.
            throw cause__l10;
        } catch (RuntimeException cause__l9) {
            throw cause__l9;
        } catch (java.rmi.RemoteException cause__l8) {
            throw cause__l8;
        } catch (Throwable cause__l7) {
            // Reached only by a checked Throwable the method does not declare; it is wrapped so
            // the caller still gets something it can catch without a throws clause.
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", cause__l7);
        }
    }

    public final javax.ejb.EJBObject allocateEJBObject(java.lang.Object primaryKey)
       throws java.rmi.RemoteException
    {

        try {

            Object[] args = new Object[1];
            args[0] = primaryKey;
            // The key is passed through as given, with no type or null check in the stub.
            return (javax.ejb.EJBObject)ror.invoke(null, md1, args, m[1]);

        } catch (Error cause__l10) {
            throw cause__l10;
        } catch (RuntimeException cause__l9) {
            throw cause__l9;
        } catch (java.rmi.RemoteException cause__l8) {
            throw cause__l8;
        } catch (Throwable cause__l7) {
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", cause__l7);
        }
    }

    public final java.lang.Object executePreparedQuery(java.lang.String name, weblogic.ejb.PreparedQuery query, java.util.Map firstMap, java.util.Map secondMap, boolean flag)
       throws java.rmi.RemoteException,
              javax.ejb.FinderException
    {

        try {

            Object[] args = new Object[5];
            args[0] = name;
            args[1] = query;
            args[2] = firstMap;
            args[3] = secondMap;
            // args is Object[], so the boolean is boxed; the remaining arguments, including null
            // maps, go through untouched.
            args[4] = new Boolean(flag);
            return (java.lang.Object)ror.invoke(null, md2, args, m[2]);

        } catch (Error cause__l10) {
            throw cause__l10;
        } catch (RuntimeException cause__l9) {
            throw cause__l9;
        } catch (java.rmi.RemoteException cause__l8) {
            throw cause__l8;
        } catch (javax.ejb.FinderException cause__l7) {
            // FinderException is one of the declared exceptions, so it passes through here rather
            // than being wrapped by the Throwable catch below.
            throw cause__l7;
        } catch (Throwable cause__l6) {
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", cause__l6);
        }
    }

    public final java.lang.Object executeQuery(java.lang.String name, weblogic.ejb.WLQueryProperties properties, boolean flag)
       throws java.rmi.RemoteException,
              javax.ejb.FinderException
    {

        try {

            Object[] args = new Object[3];
            args[0] = name;
            args[1] = properties;
            args[2] = new Boolean(flag);
            // Same order as the parameter list: name, properties, then the boxed flag at index 2.
            return (java.lang.Object)ror.invoke(null, md3, args, m[3]);

        } catch (Error cause__l10) {
            throw cause__l10;
        } catch (RuntimeException cause__l9) {
            throw cause__l9;
        } catch (java.rmi.RemoteException cause__l8) {
            throw cause__l8;
        } catch (javax.ejb.FinderException cause__l7) {
            throw cause__l7;
        } catch (Throwable cause__l6) {
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", cause__l6);
        }
    }

    public final java.lang.Object executeQuery(java.lang.String name, weblogic.ejb.WLQueryProperties properties, boolean firstFlag, boolean secondFlag)
       throws java.rmi.RemoteException,
              javax.ejb.FinderException
    {

        try {

            Object[] args = new Object[4];
            args[0] = name;
            args[1] = properties;
            args[2] = new Boolean(firstFlag);
            args[3] = new Boolean(secondFlag);
            // This overload differs from the three-argument one only in the extra flag at index 3
            // and in using md4 and m[4] instead of md3 and m[3].
            return (java.lang.Object)ror.invoke(null, md4, args, m[4]);

        } catch (Error cause__l10) {
            throw cause__l10;
        } catch (RuntimeException cause__l9) {
            throw cause__l9;
        } catch (java.rmi.RemoteException cause__l8) {
            throw cause__l8;
        } catch (javax.ejb.FinderException cause__l7) {
            throw cause__l7;
        } catch (Throwable cause__l6) {
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", cause__l6);
        }
    }

    public final com.garderen.cms.client.ejb.WfUser findByPrimaryKey(com.garderen.cms.client.common.WfId id)
       throws javax.ejb.FinderException,
              com.garderen.cms.client.common.CMSException,
              java.rmi.RemoteException
    {

        try {

            Object[] args = new Object[1];
            args[0] = id;
            // The remote result is cast to WfUser; a different type would raise
            // ClassCastException, which as a RuntimeException is rethrown unchanged.
            return (com.garderen.cms.client.ejb.WfUser)ror.invoke(null, md5, args, m[5]);

        } catch (Error cause__l10) {
            throw cause__l10;
        } catch (RuntimeException cause__l9) {
            throw cause__l9;
        } catch (javax.ejb.FinderException cause__l8) {
            // All three declared checked exceptions get their own catch, so CMSException reaches
            // the caller with its own type.
            throw cause__l8;
        } catch (com.garderen.cms.client.common.CMSException cause__l7) {
            throw cause__l7;
        } catch (java.rmi.RemoteException cause__l6) {
            throw cause__l6;
        } catch (Throwable cause__l5) {
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", cause__l5);
        }
    }

    public final javax.ejb.EJBMetaData getEJBMetaData()
       throws java.rmi.RemoteException
    {

        try {

            Object[] args = new Object[0];
            // The result is cast to EJBMetaData; a null result passes through as null.
            return (javax.ejb.EJBMetaData)ror.invoke(null, md6, args, m[6]);

        } catch (Error cause__l10) {
            throw cause__l10;
        } catch (RuntimeException cause__l9) {
            throw cause__l9;
        } catch (java.rmi.RemoteException cause__l8) {
            throw cause__l8;
        } catch (Throwable cause__l7) {
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", cause__l7);
        }
    }

    public final javax.ejb.HomeHandle getHomeHandle()
       throws java.rmi.RemoteException
    {

        try {

            Object[] args = new Object[0];
            // Same pattern as getEJBMetaData, with md7 and m[7] and a cast to HomeHandle.
            return (javax.ejb.HomeHandle)ror.invoke(null, md7, args, m[7]);

        } catch (Error cause__l10) {
            throw cause__l10;
        } catch (RuntimeException cause__l9) {
            throw cause__l9;
        } catch (java.rmi.RemoteException cause__l8) {
            throw cause__l8;
        } catch (Throwable cause__l7) {
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", cause__l7);
        }
    }

    public final java.lang.String getIsIdenticalKey()
       throws java.rmi.RemoteException
    {

        try {

            Object[] args = new Object[0];
            // Returns the remote String as is, null included.
            return (java.lang.String)ror.invoke(null, md8, args, m[8]);

        } catch (Error cause__l10) {
            throw cause__l10;
        } catch (RuntimeException cause__l9) {
            throw cause__l9;
        } catch (java.rmi.RemoteException cause__l8) {
            throw cause__l8;
        } catch (Throwable cause__l7) {
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", cause__l7);
        }
    }

    public final void remove(java.lang.Object primaryKey)
       throws java.rmi.RemoteException,
              javax.ejb.RemoveException
    {

        try {

            Object[] args = new Object[1];
            args[0] = primaryKey;
            // The invoke result is discarded; the method only reports failure through exceptions.
            ror.invoke(null, md9, args, m[9]);
            return;

        } catch (Error cause__l10) {
            throw cause__l10;
        } catch (RuntimeException cause__l9) {
            throw cause__l9;
        } catch (java.rmi.RemoteException cause__l8) {
            throw cause__l8;
        } catch (javax.ejb.RemoveException cause__l7) {
            // RemoveException is declared, so it is passed through instead of being wrapped.
            throw cause__l7;
        } catch (Throwable cause__l6) {
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", cause__l6);
        }
    }

    public final void remove(javax.ejb.Handle handle)
       throws java.rmi.RemoteException,
              javax.ejb.RemoveException
    {

        try {

            Object[] args = new Object[1];
            args[0] = handle;
            // The handle is forwarded unchanged through md10 and m[10], separate from the
            // key-based overload above.
            ror.invoke(null, md10, args, m[10]);
            return;

        } catch (Error cause__l10) {
            throw cause__l10;
        } catch (RuntimeException cause__l9) {
            throw cause__l9;
        } catch (java.rmi.RemoteException cause__l8) {
            throw cause__l8;
        } catch (javax.ejb.RemoveException cause__l7) {
            throw cause__l7;
        } catch (Throwable cause__l6) {
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", cause__l6);
        }
    }

    public final void undeploy()
       throws java.rmi.RemoteException
    {

        try {

            Object[] args = new Object[0];
            // No arguments and no result; only exceptions tell the caller the call did not
            // complete.
            ror.invoke(null, md11, args, m[11]);
            return;

        } catch (Error cause__l10) {
            throw cause__l10;
        } catch (RuntimeException cause__l9) {
            throw cause__l9;
        } catch (java.rmi.RemoteException cause__l8) {
            throw cause__l8;
        } catch (Throwable cause__l7) {
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", cause__l7);
        }
    }

    public final boolean usesBeanManagedTx()
       throws java.rmi.RemoteException
    {

        try {

            Object[] args = new Object[0];
            // The result is unboxed from Boolean; a null result would throw NullPointerException
            // inside the try, which the RuntimeException catch rethrows unchanged.
            return ((Boolean)ror.invoke(null, md12, args, m[12])).booleanValue();

        } catch (Error cause__l10) {
            throw cause__l10;
        } catch (RuntimeException cause__l9) {
            throw cause__l9;
        } catch (java.rmi.RemoteException cause__l8) {
            throw cause__l8;
        } catch (Throwable cause__l7) {
            // As in every method here, any other Throwable is wrapped with the same Unexpected
            // Exception message.
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", cause__l7);
        }
    }
    // END OF METHODS
}
