/*
 * Serves the remote role-operations interface by passing each call to a bean held by the WebLogic
 * container, inside the container's call protocol. Every business method takes the same path.
 * __WL_preInvoke builds an InvocationWrapper from the method's descriptor and arguments. A
 * do-while loop then fetches the bean from that wrapper and calls it while the method state and
 * business interface class are set on the bean. __WL_postInvokeTxRetry decides whether the loop
 * runs again, and __WL_postInvokeCleanup ends the call. The only state shared between calls is the
 * static descriptors and the interface class; failures from the bean surface only through cleanup,
 * where declared exception types pass through and others are wrapped.
 */
package com.garderen.as.server.logic.role;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.ejb.IExtendedRoleOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExtendedRole;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.UnmanagedObject;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Remote object for stateless session calls on IExtendedRoleOpsRemote; it has no instance fields
 * of its own, so each call keeps its wrapper, bean, result and failure in locals and concurrent
 * calls share only static data.
 */
public final class ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteImpl
  extends weblogic.ejb.container.internal.StatelessRemoteObject 
  implements BusinessObject, PlatformConstants, com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf
{
    /**
     * Set on the bean's session context for the length of every bean call and cleared right after
     * it; getImplementedBusinessInterfaceName also reports its name.
     */
    private final static Class bIClass = com.garderen.as.client.ejb.IExtendedRoleOpsRemote.class;

    // Method descriptors
    public static MethodDescriptor md_eo_delete_com_garderen_as_client_javabean_UnmanagedObject;
    /**
     * Together with the delete descriptor above, there is one descriptor per remote method,
     * sixteen in all, so the four findById, four findByIds and four findByQuery overloads each
     * reach the container under their own descriptor. Each one is read on every call of its method
     * and given both to __WL_preInvoke and to the EJBContextHandler.
     */
    public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_UnmanagedObject;
    public static MethodDescriptor md_eo_findByQuery_SAOcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_findById_Classcom_vignette_as_client_common_AppObjectId;
    public static MethodDescriptor md_eo_findByQuery_ClassSAO;
    public static MethodDescriptor md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectId;
    public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_findByRoleName_S;
    public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_AppObjectId;
    public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_AppObjectId;
    public static MethodDescriptor md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_findByQuery_ClassSAOcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_findById_Classcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_findByQuery_SAO;
    /**
     * Read only by _WL_getBusinessObjectHandle; no business method passes it to pre-invoke.
     */
    public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

    // Remote methods
    public void delete(UnmanagedObject p0)
      throws ApplicationException, AuthorizationException, RemoteException
    {
        // Assigned on every pass from __WL_postInvokeTxRetry; true sends control back to fetch the
        // bean and repeat the call with the same arguments.
        boolean txRetry;

        // Receives any Throwable from the bean call or from the retry check, and is handed to both
        // __WL_postInvokeTxRetry and __WL_postInvokeCleanup.
        Throwable throwable = null;
        WLSessionEJBContext wlSessionCtx2 = null;

        // Pre-invoke runs once, before the loop, so every retry reuses this wrapper; the handler's
        // argument array is [p0], in declared parameter order.
        InvocationWrapper wrapper = 
        super.__WL_preInvoke(md_eo_delete_com_garderen_as_client_javabean_UnmanagedObject, 
			new EJBContextHandler(md_eo_delete_com_garderen_as_client_javabean_UnmanagedObject, 
				new Object[] { p0, }));
		int retryCount = 0;
		// The body runs at least once, and runs again only while the retry check returns true.
		do {
			// The bean is asked from the wrapper again on each pass, so a retry uses whatever
			// getBean returns at that time.
			com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_Intf ejb = (com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_Intf)wrapper.getBean();
			// Saved before the try so the finally block can restore the bean's earlier method
			// state whether the call returns or throws.
			int prevState = ejb.__WL_getMethodState();
			// Stays null until the context is fetched, which lets the finally block skip clearing
			// the interface class when an earlier step threw.
			WLSessionEJBContext wlSessionCtx=null;
			try {
			// pushBean and the popBean in finally bracket the bean call; because pushBean is
			// inside the try, popBean still runs when a later step throws.
			AllowedMethodsHelper.pushBean(ejb);
			// Value 128 is held only while the business method runs; prevState is put back
			// afterwards.
			ejb.__WL_setMethodState(128);
			wlSessionCtx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
			// Names the remote business interface on the context for the length of this call;
			// finally sets it back to null.
			wlSessionCtx.setBusinessInterfaceClass(bIClass);
			// delete returns nothing, so after the loop only a recorded failure affects what the
			// caller sees.
			ejb.delete(p0);

		} catch (Throwable t) {
			// Catching Throwable rather than Exception means even an Error from the bean goes to
			// the retry check and to cleanup instead of leaving this method directly.
			throwable = t;
		} finally {
			// Teardown runs in the reverse order of setup: the interface class is cleared, then
			// the state is restored, then the bean is popped.
			if (wlSessionCtx != null) wlSessionCtx.setBusinessInterfaceClass(null);
			ejb.__WL_setMethodState(prevState);
			AllowedMethodsHelper.popBean();
		}
		try {
			// The retry check gets the wrapper and the failure recorded so far; its answer ends or
			// repeats the loop.
			txRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
		} catch (Throwable t) {
			// If the retry check itself throws, that failure replaces the earlier one and forces
			// the loop to end.
			throwable = t;
			txRetry = false;
		}
		} while (txRetry);

        
        try {
			// Cleanup runs exactly once, after the final pass, with the wrapper and the last
			// recorded failure.
			super.__WL_postInvokeCleanup(wrapper,throwable);
        }
        catch(Exception e) {
            // Only Exception subclasses are caught here. RemoteException is tested first, so a
            // java.rmi.UnexpectedException from cleanup also passes through unchanged.
            // ApplicationException and AuthorizationException are rethrown as they are. Anything
            // else, including a ValidationException, becomes an UnexpectedException whose message
            // names the logic class and method, then EOL and the full stack trace, with the
            // original kept as its cause.
            if (e instanceof RemoteException)
                throw (RemoteException)e;
            else if (e instanceof ApplicationException)
                throw (ApplicationException)e;
            else if (e instanceof AuthorizationException)
                throw (AuthorizationException)e;
            else
		        throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.role.ExtendedRoleOpsLogic.delete():" + EOL + StackTraceUtils.throwable2StackTrace(e), e );
        }
    }

    /**
     * Passes the object to the bean's commit and returns the bean's result. It is the only method
     * here that lets all four declared types (RemoteException, ApplicationException,
     * AuthorizationException and ValidationException) out of cleanup unchanged.
     */
    public UnmanagedObject commit(UnmanagedObject p0)
      throws ApplicationException, AuthorizationException, ValidationException, RemoteException
    {
        boolean txRetry;
        // Starts as null and changes only when ejb.commit returns normally, so if the bean throws
        // and cleanup does not, the caller gets null.
        com.garderen.as.client.javabean.UnmanagedObject r = null;
        Throwable throwable = null;
        WLSessionEJBContext wlSessionCtx2 = null;

        // The handler again receives [p0]; the commit descriptor must match this overload, since
        // the container sees only the descriptor and this array.
        InvocationWrapper wrapper = 
        super.__WL_preInvoke(md_eo_commit_com_garderen_as_client_javabean_UnmanagedObject, 
			new EJBContextHandler(md_eo_commit_com_garderen_as_client_javabean_UnmanagedObject, 
				new Object[] { p0, }));
		int retryCount = 0;
		do {
			// Same fetch as in delete; the cast to the bean's interface fails with a
			// ClassCastException if the wrapper holds another type, and that is caught below like
			// any bean failure.
			com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_Intf ejb = (com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_Intf)wrapper.getBean();
			int prevState = ejb.__WL_getMethodState();
			WLSessionEJBContext wlSessionCtx=null;
			try {
			AllowedMethodsHelper.pushBean(ejb);
			ejb.__WL_setMethodState(128);
			wlSessionCtx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
			wlSessionCtx.setBusinessInterfaceClass(bIClass);
			// r is assigned only on a normal return; a throw leaves it holding whatever it held
			// before this pass.
			r = ejb.commit(p0);

		} catch (Throwable t) {
			// Example: if commit throws a ValidationException and the retry check returns false,
			// the loop ends with throwable holding it; if cleanup throws it back, the fourth
			// branch below rethrows it as a ValidationException, not wrapped.
			throwable = t;
		} finally {
			if (wlSessionCtx != null) wlSessionCtx.setBusinessInterfaceClass(null);
			ejb.__WL_setMethodState(prevState);
			AllowedMethodsHelper.popBean();
		}
		try {
			// The result of this pass is already in r before the retry check decides whether to
			// repeat.
			txRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
		} catch (Throwable t) {
			throwable = t;
			txRetry = false;
		}
		} while (txRetry);

        
        try {
			super.__WL_postInvokeCleanup(wrapper,throwable);
		}
        catch(Exception e) {
            // AuthorizationException and ValidationException both pass through here, unlike in
            // delete, which wraps ValidationException.
            if (e instanceof RemoteException)
                throw (RemoteException)e;
            else if (e instanceof ApplicationException)
                throw (ApplicationException)e;
            else if (e instanceof AuthorizationException)
                throw (AuthorizationException)e;
            else if (e instanceof ValidationException)
                throw (ValidationException)e;
            else
		        throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.role.ExtendedRoleOpsLogic.commit():" + EOL + StackTraceUtils.throwable2StackTrace(e), e );
		}
        // Reached only when cleanup completes without throwing; the value is the one left in r by
        // the last completed bean call.
        return r;

    }

    /**
     * Query overload without a class argument; the query string, value array and request
     * parameters reach both the handler and the bean in that order.
     */
    public IPagingList findByQuery(String p0, Object[] p1, RequestParameters p2)
      throws ApplicationException, ValidationException, RemoteException
    {
        boolean txRetry;
        com.garderen.as.client.javabean.IPagingList r = null;
        Throwable throwable = null;
        WLSessionEJBContext wlSessionCtx2 = null;

        // The argument array has three entries, [p0, p1, p2], matching this overload's descriptor.
        InvocationWrapper wrapper = 
        super.__WL_preInvoke(md_eo_findByQuery_SAOcom_vignette_as_client_common_RequestParameters, 
			new EJBContextHandler(md_eo_findByQuery_SAOcom_vignette_as_client_common_RequestParameters, 
				new Object[] { p0, p1, p2, }));
		int retryCount = 0;
		do {
			com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_Intf ejb = (com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_Intf)wrapper.getBean();
			int prevState = ejb.__WL_getMethodState();
			WLSessionEJBContext wlSessionCtx=null;
			try {
			AllowedMethodsHelper.pushBean(ejb);
			ejb.__WL_setMethodState(128);
			wlSessionCtx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
			wlSessionCtx.setBusinessInterfaceClass(bIClass);
			// Any of the three arguments may be null here; this method passes them through to the
			// bean untouched.
			r = ejb.findByQuery(p0, p1, p2);

		} catch (Throwable t) {
			throwable = t;
		} finally {
			if (wlSessionCtx != null) wlSessionCtx.setBusinessInterfaceClass(null);
			ejb.__WL_setMethodState(prevState);
			AllowedMethodsHelper.popBean();
		}
		try {
			txRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
		} catch (Throwable t) {
			throwable = t;
			txRetry = false;
		}
		} while (txRetry);

        
        try {
			super.__WL_postInvokeCleanup(wrapper,throwable);
		}
        catch(Exception e) {
            // None of the find methods lists AuthorizationException, so one thrown by cleanup
            // reaches the caller as an UnexpectedException.
            if (e instanceof RemoteException)
                throw (RemoteException)e;
            else if (e instanceof ApplicationException)
                throw (ApplicationException)e;
            else if (e instanceof ValidationException)
                throw (ValidationException)e;
            else
		        throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.role.ExtendedRoleOpsLogic.findByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(e), e );
		}
        // Returns the bean's paging list, or null when the bean threw and cleanup did not.
        return r;

    }

    /**
     * Lookup by class and id, returning UnmanagedObject, the same result type as commit, rather
     * than ExtendedRole.
     */
    public UnmanagedObject findById(Class p0, AppObjectId p1)
      throws ApplicationException, ValidationException, RemoteException
    {
        boolean txRetry;
        com.garderen.as.client.javabean.UnmanagedObject r = null;
        Throwable throwable = null;
        WLSessionEJBContext wlSessionCtx2 = null;

        // The two arguments go into the handler as [p0, p1], the class first and the id second.
        InvocationWrapper wrapper = 
        super.__WL_preInvoke(md_eo_findById_Classcom_vignette_as_client_common_AppObjectId, 
			new EJBContextHandler(md_eo_findById_Classcom_vignette_as_client_common_AppObjectId, 
				new Object[] { p0, p1, }));
		int retryCount = 0;
		do {
			com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_Intf ejb = (com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_Intf)wrapper.getBean();
			int prevState = ejb.__WL_getMethodState();
			WLSessionEJBContext wlSessionCtx=null;
			try {
			AllowedMethodsHelper.pushBean(ejb);
			ejb.__WL_setMethodState(128);
			wlSessionCtx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
			wlSessionCtx.setBusinessInterfaceClass(bIClass);
			// Passes the class and id to the bean in the order they arrived.
			r = ejb.findById(p0, p1);

		} catch (Throwable t) {
			// A failure from findById is stored here rather than thrown, so the state restore and
			// popBean in finally still happen first.
			throwable = t;
		} finally {
			if (wlSessionCtx != null) wlSessionCtx.setBusinessInterfaceClass(null);
			ejb.__WL_setMethodState(prevState);
			AllowedMethodsHelper.popBean();
		}
		try {
			txRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
		} catch (Throwable t) {
			throwable = t;
			txRetry = false;
		}
		} while (txRetry);

        
        try {
			super.__WL_postInvokeCleanup(wrapper,throwable);
		}
        catch(Exception e) {
            // All four findById overloads put the same "findById()" text in their message, so only
            // the attached stack trace shows which overload failed.
            if (e instanceof RemoteException)
                throw (RemoteException)e;
            else if (e instanceof ApplicationException)
                throw (ApplicationException)e;
            else if (e instanceof ValidationException)
                throw (ValidationException)e;
            else
		        throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.role.ExtendedRoleOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(e), e );
		}
        // Null when no bean call completed normally and cleanup raised nothing.
        return r;

    }

    /**
     * The class is followed by the query string and its value array, giving a three-entry handler
     * array.
     */
    public IPagingList findByQuery(Class p0, String p1, Object[] p2)
      throws ApplicationException, ValidationException, RemoteException
    {
        boolean txRetry;
        com.garderen.as.client.javabean.IPagingList r = null;
        Throwable throwable = null;
        WLSessionEJBContext wlSessionCtx2 = null;

        // Uses its own descriptor, separate from the String-first overload above, even though both
        // also take three arguments.
        InvocationWrapper wrapper = 
        super.__WL_preInvoke(md_eo_findByQuery_ClassSAO, 
			new EJBContextHandler(md_eo_findByQuery_ClassSAO, 
				new Object[] { p0, p1, p2, }));
		int retryCount = 0;
		do {
			com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_Intf ejb = (com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_Intf)wrapper.getBean();
			int prevState = ejb.__WL_getMethodState();
			WLSessionEJBContext wlSessionCtx=null;
			try {
			AllowedMethodsHelper.pushBean(ejb);
			ejb.__WL_setMethodState(128);
			wlSessionCtx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
			wlSessionCtx.setBusinessInterfaceClass(bIClass);
			// The bean's overload is chosen by the static types Class, String and Object[].
			r = ejb.findByQuery(p0, p1, p2);

		} catch (Throwable t) {
			throwable = t;
		} finally {
			if (wlSessionCtx != null) wlSessionCtx.setBusinessInterfaceClass(null);
			ejb.__WL_setMethodState(prevState);
			AllowedMethodsHelper.popBean();
		}
		// As in the other methods, a retry re-enters the loop with the same three arguments
		// already held in this frame.
		try {
			txRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
		} catch (Throwable t) {
			throwable = t;
			txRetry = false;
		}
		} while (txRetry);

        
        try {
			super.__WL_postInvokeCleanup(wrapper,throwable);
		}
        catch(Exception e) {
            if (e instanceof RemoteException)
                throw (RemoteException)e;
            else if (e instanceof ApplicationException)
                throw (ApplicationException)e;
            else if (e instanceof ValidationException)
                throw (ValidationException)e;
            else
		        throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.role.ExtendedRoleOpsLogic.findByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(e), e );
		}
        // Null when no bean call returned normally and cleanup did not throw.
        return r;

    }

    /**
     * Looks up several objects of the given class by their ids and returns them as a paging list.
     */
    public IPagingList findByIds(Class p0, AppObjectId[] p1)
      throws ApplicationException, ValidationException, RemoteException
    {
        boolean txRetry;
        com.garderen.as.client.javabean.IPagingList r = null;
        Throwable throwable = null;
        WLSessionEJBContext wlSessionCtx2 = null;

        // The handler array holds the class and the id array itself, [p0, p1], not the ids spread
        // out.
        InvocationWrapper wrapper = 
        super.__WL_preInvoke(md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectId, 
			new EJBContextHandler(md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectId, 
				new Object[] { p0, p1, }));
		int retryCount = 0;
		do {
			com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_Intf ejb = (com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_Intf)wrapper.getBean();
			int prevState = ejb.__WL_getMethodState();
			WLSessionEJBContext wlSessionCtx=null;
			try {
			AllowedMethodsHelper.pushBean(ejb);
			ejb.__WL_setMethodState(128);
			wlSessionCtx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
			wlSessionCtx.setBusinessInterfaceClass(bIClass);
			// An empty or null id array is passed to the bean unchanged; this method does not
			// check it.
			r = ejb.findByIds(p0, p1);

		} catch (Throwable t) {
			throwable = t;
		} finally {
			if (wlSessionCtx != null) wlSessionCtx.setBusinessInterfaceClass(null);
			ejb.__WL_setMethodState(prevState);
			AllowedMethodsHelper.popBean();
		}
		try {
			txRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
		} catch (Throwable t) {
			throwable = t;
			txRetry = false;
		}
		} while (txRetry);

        
        try {
			// Cleanup may rethrow or end the call normally; only in the second case does the list
			// in r reach the caller.
			super.__WL_postInvokeCleanup(wrapper,throwable);
		}
        catch(Exception e) {
            if (e instanceof RemoteException)
                throw (RemoteException)e;
            else if (e instanceof ApplicationException)
                throw (ApplicationException)e;
            else if (e instanceof ValidationException)
                throw (ValidationException)e;
            else
		        throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.role.ExtendedRoleOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(e), e );
		}
        return r;

    }

    /**
     * Lookup by id with request parameters, returning the result typed as ExtendedRole.
     */
    public ExtendedRole findById(AppObjectId p0, RequestParameters p1)
      throws ApplicationException, ValidationException, RemoteException
    {
        boolean txRetry;
        com.garderen.as.client.javabean.ExtendedRole r = null;
        Throwable throwable = null;
        WLSessionEJBContext wlSessionCtx2 = null;

        // Two-entry handler array [p0, p1], the id first and the parameters second.
        InvocationWrapper wrapper = 
        super.__WL_preInvoke(md_eo_findById_com_garderen_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters, 
			new EJBContextHandler(md_eo_findById_com_garderen_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters, 
				new Object[] { p0, p1, }));
		int retryCount = 0;
		do {
			com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_Intf ejb = (com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_Intf)wrapper.getBean();
			int prevState = ejb.__WL_getMethodState();
			WLSessionEJBContext wlSessionCtx=null;
			try {
			AllowedMethodsHelper.pushBean(ejb);
			ejb.__WL_setMethodState(128);
			wlSessionCtx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
			wlSessionCtx.setBusinessInterfaceClass(bIClass);
			// The bean's result is already typed ExtendedRole, so it is returned without a cast.
			r = ejb.findById(p0, p1);

		} catch (Throwable t) {
			throwable = t;
		} finally {
			if (wlSessionCtx != null) wlSessionCtx.setBusinessInterfaceClass(null);
			ejb.__WL_setMethodState(prevState);
			AllowedMethodsHelper.popBean();
		}
		try {
			txRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
		} catch (Throwable t) {
			throwable = t;
			txRetry = false;
		}
		} while (txRetry);

        
        try {
			// Runs once after the loop; any bean failure recorded during it goes in through
			// throwable.
			super.__WL_postInvokeCleanup(wrapper,throwable);
		}
        catch(Exception e) {
            if (e instanceof RemoteException)
                throw (RemoteException)e;
            else if (e instanceof ApplicationException)
                throw (ApplicationException)e;
            else if (e instanceof ValidationException)
                throw (ValidationException)e;
            else
		        throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.role.ExtendedRoleOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(e), e );
		}
        return r;

    }

    /**
     * Finds a role by its name; the only argument is the String, passed as a one-entry array [p0].
     */
    public ExtendedRole findByRoleName(java.lang.String p0)
      throws ApplicationException, ValidationException, RemoteException
    {
        boolean txRetry;
        com.garderen.as.client.javabean.ExtendedRole r = null;
        Throwable throwable = null;
        WLSessionEJBContext wlSessionCtx2 = null;

        // The descriptor for the single-String overload; there is only one findByRoleName, so no
        // other overload shares this entry point.
        InvocationWrapper wrapper = 
        super.__WL_preInvoke(md_eo_findByRoleName_S, 
			new EJBContextHandler(md_eo_findByRoleName_S, 
				new Object[] { p0, }));
		int retryCount = 0;
		do {
			com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_Intf ejb = (com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_Intf)wrapper.getBean();
			int prevState = ejb.__WL_getMethodState();
			WLSessionEJBContext wlSessionCtx=null;
			try {
			AllowedMethodsHelper.pushBean(ejb);
			ejb.__WL_setMethodState(128);
			wlSessionCtx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
			wlSessionCtx.setBusinessInterfaceClass(bIClass);
			// A null or empty name reaches the bean as it is; any check is the bean's own.
			r = ejb.findByRoleName(p0);

		} catch (Throwable t) {
			// Whatever the bean throws for an unknown name is recorded here and dealt with after
			// the loop.
			throwable = t;
		} finally {
			if (wlSessionCtx != null) wlSessionCtx.setBusinessInterfaceClass(null);
			ejb.__WL_setMethodState(prevState);
			AllowedMethodsHelper.popBean();
		}
		try {
			txRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
		} catch (Throwable t) {
			throwable = t;
			txRetry = false;
		}
		} while (txRetry);

        
        try {
			super.__WL_postInvokeCleanup(wrapper,throwable);
		}
        catch(Exception e) {
            // A declared ApplicationException or ValidationException keeps its type; other
            // exceptions are wrapped with the method name findByRoleName in the message.
            if (e instanceof RemoteException)
                throw (RemoteException)e;
            else if (e instanceof ApplicationException)
                throw (ApplicationException)e;
            else if (e instanceof ValidationException)
                throw (ValidationException)e;
            else
		        throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.role.ExtendedRoleOpsLogic.findByRoleName():" + EOL + StackTraceUtils.throwable2StackTrace(e), e );
		}
        // Null when no bean call completed normally.
        return r;

    }

    /**
     * Id-only bulk lookup; the handler array is [p0], with the id array as its single element.
     */
    public IPagingList findByIds(AppObjectId[] p0)
      throws ApplicationException, ValidationException, RemoteException
    {
        boolean txRetry;
        com.garderen.as.client.javabean.IPagingList r = null;
        Throwable throwable = null;
        WLSessionEJBContext wlSessionCtx2 = null;

        InvocationWrapper wrapper = 
        super.__WL_preInvoke(md_eo_findByIds_Acom_vignette_as_client_common_AppObjectId, 
			new EJBContextHandler(md_eo_findByIds_Acom_vignette_as_client_common_AppObjectId, 
				new Object[] { p0, }));
		int retryCount = 0;
		do {
			com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_Intf ejb = (com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_Intf)wrapper.getBean();
			int prevState = ejb.__WL_getMethodState();
			WLSessionEJBContext wlSessionCtx=null;
			try {
			AllowedMethodsHelper.pushBean(ejb);
			ejb.__WL_setMethodState(128);
			wlSessionCtx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
			wlSessionCtx.setBusinessInterfaceClass(bIClass);
			// The whole array goes to the bean in one call, not one call per id.
			r = ejb.findByIds(p0);

		} catch (Throwable t) {
			throwable = t;
		} finally {
			if (wlSessionCtx != null) wlSessionCtx.setBusinessInterfaceClass(null);
			ejb.__WL_setMethodState(prevState);
			AllowedMethodsHelper.popBean();
		}
		try {
			txRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
		} catch (Throwable t) {
			throwable = t;
			txRetry = false;
		}
		} while (txRetry);

        
        try {
			super.__WL_postInvokeCleanup(wrapper,throwable);
		}
        catch(Exception e) {
            if (e instanceof RemoteException)
                throw (RemoteException)e;
            else if (e instanceof ApplicationException)
                throw (ApplicationException)e;
            else if (e instanceof ValidationException)
                throw (ValidationException)e;
            else
		        throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.role.ExtendedRoleOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(e), e );
		}
        // The list comes back exactly as the bean built it.
        return r;

    }

    /**
     * Single-id lookup with no class or parameters, returning ExtendedRole.
     */
    public ExtendedRole findById(AppObjectId p0)
      throws ApplicationException, ValidationException, RemoteException
    {
        boolean txRetry;
        com.garderen.as.client.javabean.ExtendedRole r = null;
        Throwable throwable = null;
        WLSessionEJBContext wlSessionCtx2 = null;

        // The handler array holds just the id, [p0].
        InvocationWrapper wrapper = 
        super.__WL_preInvoke(md_eo_findById_com_garderen_as_client_common_AppObjectId, 
			new EJBContextHandler(md_eo_findById_com_garderen_as_client_common_AppObjectId, 
				new Object[] { p0, }));
		int retryCount = 0;
		do {
			com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_Intf ejb = (com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_Intf)wrapper.getBean();
			int prevState = ejb.__WL_getMethodState();
			WLSessionEJBContext wlSessionCtx=null;
			try {
			AllowedMethodsHelper.pushBean(ejb);
			ejb.__WL_setMethodState(128);
			wlSessionCtx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
			wlSessionCtx.setBusinessInterfaceClass(bIClass);
			// Resolves at compile time to the one-argument findById on the bean interface.
			r = ejb.findById(p0);

		} catch (Throwable t) {
			throwable = t;
		} finally {
			if (wlSessionCtx != null) wlSessionCtx.setBusinessInterfaceClass(null);
			ejb.__WL_setMethodState(prevState);
			AllowedMethodsHelper.popBean();
		}
		try {
			txRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
		} catch (Throwable t) {
			throwable = t;
			txRetry = false;
		}
		} while (txRetry);

        
        try {
			super.__WL_postInvokeCleanup(wrapper,throwable);
		}
        catch(Exception e) {
            if (e instanceof RemoteException)
                throw (RemoteException)e;
            else if (e instanceof ApplicationException)
                throw (ApplicationException)e;
            else if (e instanceof ValidationException)
                throw (ValidationException)e;
            else
		        throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.role.ExtendedRoleOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(e), e );
		}
        // Null when no bean call completed normally.
        return r;

    }

    /**
     * Bulk lookup with class, ids and request parameters; the three arguments become [p0, p1, p2]
     * in the handler.
     */
    public IPagingList findByIds(Class p0, AppObjectId[] p1, RequestParameters p2)
      throws ApplicationException, ValidationException, RemoteException
    {
        boolean txRetry;
        com.garderen.as.client.javabean.IPagingList r = null;
        Throwable throwable = null;
        WLSessionEJBContext wlSessionCtx2 = null;

        InvocationWrapper wrapper = 
        super.__WL_preInvoke(md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters, 
			new EJBContextHandler(md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters, 
				new Object[] { p0, p1, p2, }));
		int retryCount = 0;
		do {
			com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_Intf ejb = (com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_Intf)wrapper.getBean();
			int prevState = ejb.__WL_getMethodState();
			WLSessionEJBContext wlSessionCtx=null;
			try {
			AllowedMethodsHelper.pushBean(ejb);
			ejb.__WL_setMethodState(128);
			wlSessionCtx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
			wlSessionCtx.setBusinessInterfaceClass(bIClass);
			// All three arguments are passed on in the same order they were received.
			r = ejb.findByIds(p0, p1, p2);

		} catch (Throwable t) {
			throwable = t;
		} finally {
			if (wlSessionCtx != null) wlSessionCtx.setBusinessInterfaceClass(null);
			ejb.__WL_setMethodState(prevState);
			AllowedMethodsHelper.popBean();
		}
		try {
			txRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
		} catch (Throwable t) {
			throwable = t;
			txRetry = false;
		}
		} while (txRetry);

        
        try {
			// Cleanup gets the same wrapper that pre-invoke built before the loop.
			super.__WL_postInvokeCleanup(wrapper,throwable);
		}
        catch(Exception e) {
            if (e instanceof RemoteException)
                throw (RemoteException)e;
            else if (e instanceof ApplicationException)
                throw (ApplicationException)e;
            else if (e instanceof ValidationException)
                throw (ValidationException)e;
            else
		        throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.role.ExtendedRoleOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(e), e );
		}
        return r;

    }

    /**
     * The widest overload, with class, query string, value array and request parameters; the
     * handler array has four entries.
     */
    public IPagingList findByQuery(Class p0, String p1, Object[] p2, RequestParameters p3)
      throws ApplicationException, ValidationException, RemoteException
    {
        boolean txRetry;
        com.garderen.as.client.javabean.IPagingList r = null;
        Throwable throwable = null;
        WLSessionEJBContext wlSessionCtx2 = null;

        // Descriptor for the four-argument query overload.
        InvocationWrapper wrapper = 
        super.__WL_preInvoke(md_eo_findByQuery_ClassSAOcom_vignette_as_client_common_RequestParameters, 
			new EJBContextHandler(md_eo_findByQuery_ClassSAOcom_vignette_as_client_common_RequestParameters, 
				new Object[] { p0, p1, p2, p3, }));
		int retryCount = 0;
		do {
			com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_Intf ejb = (com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_Intf)wrapper.getBean();
			int prevState = ejb.__WL_getMethodState();
			WLSessionEJBContext wlSessionCtx=null;
			try {
			AllowedMethodsHelper.pushBean(ejb);
			ejb.__WL_setMethodState(128);
			wlSessionCtx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
			wlSessionCtx.setBusinessInterfaceClass(bIClass);
			// Forwards all four arguments unchanged.
			r = ejb.findByQuery(p0, p1, p2, p3);

		} catch (Throwable t) {
			throwable = t;
		} finally {
			if (wlSessionCtx != null) wlSessionCtx.setBusinessInterfaceClass(null);
			ejb.__WL_setMethodState(prevState);
			AllowedMethodsHelper.popBean();
		}
		try {
			txRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
		} catch (Throwable t) {
			throwable = t;
			txRetry = false;
		}
		} while (txRetry);

        
        try {
			// If cleanup throws, the list already in r is discarded and the exception is either
			// rethrown or wrapped as below.
			super.__WL_postInvokeCleanup(wrapper,throwable);
		}
        catch(Exception e) {
            if (e instanceof RemoteException)
                throw (RemoteException)e;
            else if (e instanceof ApplicationException)
                throw (ApplicationException)e;
            else if (e instanceof ValidationException)
                throw (ValidationException)e;
            else
		        throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.role.ExtendedRoleOpsLogic.findByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(e), e );
		}
        return r;

    }

    /**
     * Bulk id lookup with request parameters and no class; the handler array is [p0, p1].
     */
    public IPagingList findByIds(AppObjectId[] p0, RequestParameters p1)
      throws ApplicationException, ValidationException, RemoteException
    {
        boolean txRetry;
        com.garderen.as.client.javabean.IPagingList r = null;
        Throwable throwable = null;
        WLSessionEJBContext wlSessionCtx2 = null;

        InvocationWrapper wrapper = 
        super.__WL_preInvoke(md_eo_findByIds_Acom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters, 
			new EJBContextHandler(md_eo_findByIds_Acom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters, 
				new Object[] { p0, p1, }));
		int retryCount = 0;
		do {
			com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_Intf ejb = (com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_Intf)wrapper.getBean();
			int prevState = ejb.__WL_getMethodState();
			WLSessionEJBContext wlSessionCtx=null;
			try {
			AllowedMethodsHelper.pushBean(ejb);
			ejb.__WL_setMethodState(128);
			wlSessionCtx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
			wlSessionCtx.setBusinessInterfaceClass(bIClass);
			// The bean's two-argument findByIds overload, selected by the AppObjectId[] and
			// RequestParameters types.
			r = ejb.findByIds(p0, p1);

		} catch (Throwable t) {
			throwable = t;
		} finally {
			if (wlSessionCtx != null) wlSessionCtx.setBusinessInterfaceClass(null);
			ejb.__WL_setMethodState(prevState);
			AllowedMethodsHelper.popBean();
		}
		try {
			txRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
		} catch (Throwable t) {
			throwable = t;
			txRetry = false;
		}
		} while (txRetry);

        
        try {
			super.__WL_postInvokeCleanup(wrapper,throwable);
		}
        catch(Exception e) {
            if (e instanceof RemoteException)
                throw (RemoteException)e;
            else if (e instanceof ApplicationException)
                throw (ApplicationException)e;
            else if (e instanceof ValidationException)
                throw (ValidationException)e;
            else
		        throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.role.ExtendedRoleOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(e), e );
		}
        return r;

    }

    /**
     * Lookup by class, id and request parameters, returning UnmanagedObject like the two-argument
     * class overload.
     */
    public UnmanagedObject findById(Class p0, AppObjectId p1, RequestParameters p2)
      throws ApplicationException, ValidationException, RemoteException
    {
        boolean txRetry;
        com.garderen.as.client.javabean.UnmanagedObject r = null;
        Throwable throwable = null;
        WLSessionEJBContext wlSessionCtx2 = null;

        // Three-entry handler array [p0, p1, p2], under the descriptor that includes
        // RequestParameters.
        InvocationWrapper wrapper = 
        super.__WL_preInvoke(md_eo_findById_Classcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters, 
			new EJBContextHandler(md_eo_findById_Classcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters, 
				new Object[] { p0, p1, p2, }));
		int retryCount = 0;
		do {
			com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_Intf ejb = (com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_Intf)wrapper.getBean();
			int prevState = ejb.__WL_getMethodState();
			WLSessionEJBContext wlSessionCtx=null;
			try {
			AllowedMethodsHelper.pushBean(ejb);
			ejb.__WL_setMethodState(128);
			wlSessionCtx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
			wlSessionCtx.setBusinessInterfaceClass(bIClass);
			// Calls the bean's three-argument findById.
			r = ejb.findById(p0, p1, p2);

		} catch (Throwable t) {
			throwable = t;
		} finally {
			if (wlSessionCtx != null) wlSessionCtx.setBusinessInterfaceClass(null);
			ejb.__WL_setMethodState(prevState);
			AllowedMethodsHelper.popBean();
		}
		try {
			txRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
		} catch (Throwable t) {
			throwable = t;
			txRetry = false;
		}
		} while (txRetry);

        
        try {
			super.__WL_postInvokeCleanup(wrapper,throwable);
		}
        catch(Exception e) {
            if (e instanceof RemoteException)
                throw (RemoteException)e;
            else if (e instanceof ApplicationException)
                throw (ApplicationException)e;
            else if (e instanceof ValidationException)
                throw (ValidationException)e;
            else
		        throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.role.ExtendedRoleOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(e), e );
		}
        return r;

    }

    /**
     * Smallest query overload: a query string and its value array, placed in the handler as [p0,
     * p1].
     */
    public IPagingList findByQuery(String p0, Object[] p1)
      throws ApplicationException, ValidationException, RemoteException
    {
        boolean txRetry;
        com.garderen.as.client.javabean.IPagingList r = null;
        Throwable throwable = null;
        WLSessionEJBContext wlSessionCtx2 = null;

        InvocationWrapper wrapper = 
        super.__WL_preInvoke(md_eo_findByQuery_SAO, 
			new EJBContextHandler(md_eo_findByQuery_SAO, 
				new Object[] { p0, p1, }));
		int retryCount = 0;
		do {
			com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_Intf ejb = (com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_Intf)wrapper.getBean();
			int prevState = ejb.__WL_getMethodState();
			WLSessionEJBContext wlSessionCtx=null;
			try {
			AllowedMethodsHelper.pushBean(ejb);
			ejb.__WL_setMethodState(128);
			wlSessionCtx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
			wlSessionCtx.setBusinessInterfaceClass(bIClass);
			// Forwards the string and the array to the bean's two-argument findByQuery.
			r = ejb.findByQuery(p0, p1);

		} catch (Throwable t) {
			throwable = t;
		} finally {
			if (wlSessionCtx != null) wlSessionCtx.setBusinessInterfaceClass(null);
			ejb.__WL_setMethodState(prevState);
			AllowedMethodsHelper.popBean();
		}
		try {
			txRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
		} catch (Throwable t) {
			throwable = t;
			txRetry = false;
		}
		} while (txRetry);

        
        try {
			super.__WL_postInvokeCleanup(wrapper,throwable);
		}
        catch(Exception e) {
            if (e instanceof RemoteException)
                throw (RemoteException)e;
            else if (e instanceof ApplicationException)
                throw (ApplicationException)e;
            else if (e instanceof ValidationException)
                throw (ValidationException)e;
            else
		        throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.role.ExtendedRoleOpsLogic.findByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(e), e );
		}
        // Null when no bean call completed normally and cleanup did not throw.
        return r;

    }

    /**
     * Skips the pre-invoke, retry and cleanup loop and hands its own descriptor to the superclass,
     * which builds the handle; it can throw only RemoteException.
     */
    public BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
       return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
    }

    /**
     * Returns the fully qualified name of IExtendedRoleOpsRemote, the same class set on the
     * session context during each call.
     */
    protected String getImplementedBusinessInterfaceName() {
        return bIClass.getName();
    }

}
