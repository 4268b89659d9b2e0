/*
 * Local entry point for the event operations: each public method forwards one call to a pooled
 * bean through the container's invoke protocol. Each method does the same steps. It opens the call
 * with __WL_preInvoke, passing its static MethodDescriptor and the arguments packed in an
 * Object[]. It runs the bean method inside a push/pop of AllowedMethodsHelper, with the bean's
 * method state and business interface class changed only for that call. It loops while
 * __WL_postInvokeTxRetry asks for another pass, then ends with __WL_postInvokeCleanup, which sees
 * the last caught Throwable. Serialization is blocked in both directions, so a reference to this
 * object cannot leave the local process by Java serialization.
 */
package com.garderen.as.server.logic.event;

import com.garderen.as.client.exception.ApplicationException;

import javax.ejb.EJBException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.StackTraceUtils;

/**
 * The generated local implementation class for the WebLogic EJB
 */

public final class EventOps_tgj7ny_IEventOpsLocalImpl extends weblogic.ejb.container.internal.StatelessLocalObject
	implements com.garderen.as.client.ejb.IEventOpsLocal, weblogic.utils.PlatformConstants, java.io.Serializable  { 

	/*==========================================================
	 * Constructors
	 *=========================================================*/

	public EventOps_tgj7ny_IEventOpsLocalImpl () {

		// Nothing of its own to set up, since all per-call state lives in local variables and the
		// static descriptors.
		super();

	} 

	/*==========================================================
	 * Business methods
	 *=========================================================*/
	static private final Class businessInterfaceClass = com.garderen.as.client.ejb.IEventOpsLocal.class;
	/**
	 * Descriptor for loginEvent. It is not assigned in this class, so whatever it holds when
	 * loginEvent starts is what goes to both __WL_preInvoke and EJBContextHandler.
	 */
	static public MethodDescriptor md_eo_loginEvent_com_garderen_as_client_common_ClientInfoSSb;
	/**
	 * Template for every business method below: set up the invocation once, run the bean call as
	 * many times as the retry check requests, then let cleanup decide whether the call completes
	 * or throws.
	 */
	public void loginEvent(com.garderen.as.client.common.ClientInfo clientInfo, String eventType, String eventName, boolean primarySite)
	throws com.garderen.as.client.exception.ApplicationException
	{

		// Keeps the last Throwable from the bean call or the retry check, so it can be handed to
		// the retry check and later to cleanup instead of being thrown on the spot.
		Throwable exc = null;
		EventOps_tgj7ny_Intf bean = null;
		int methodState = 0;
		InvocationWrapper wrapper = null;
		WLSessionEJBContext theEJBContext = null;
		boolean needsRetry;
		MethodDescriptor md = md_eo_loginEvent_com_garderen_as_client_common_ClientInfoSSb;

		// The boolean must be boxed because the argument list is an Object[]. The order matches
		// the parameter order, e.g. {clientInfo, eventType, eventName, TRUE} for a primary-site
		// login.
		wrapper = (InvocationWrapper)super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{clientInfo, eventType, eventName, new Boolean(primarySite)}));
		do
		{
			// Reset at the top of each pass so that a pass ends the loop unless the retry check
			// sets it again.
			needsRetry = false;
			theEJBContext = null;
			// The bean is fetched again on every pass rather than once, so a retried pass uses
			// whatever bean the wrapper holds at that moment.
			bean = (EventOps_tgj7ny_Intf)wrapper.getBean();
		
			// The state read here is restored in the finally block, so the bean leaves the call in
			// the same state it entered with.
			methodState = bean.__WL_getMethodState();

			try {
		
				// Must be paired with popBean in the finally block; the finally guarantees the pop
				// even when the bean method throws.
				AllowedMethodsHelper.pushBean(bean);
				// The value 128 is in force only while the bean method runs and is replaced by the
				// saved state afterwards.
				bean.__WL_setMethodState(128);
				theEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
		
				// The business interface class is set only for the length of the bean call and
				// cleared again in the finally block.
				theEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
				bean.loginEvent(clientInfo, eventType, eventName, primarySite);

			} catch(Throwable t) {

				// Any failure, checked or not, is captured rather than thrown, so the finally
				// block, the retry check and cleanup all still run.
				exc = t;

			} finally {

				// The null test covers the case where pushBean, setting the state or the cast
				// throws before the context is fetched, since no interface class was set then.
				if (theEJBContext != null)
					theEJBContext.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();

			}

			try {

				// The captured Throwable, or null on success, decides whether the whole bean call
				// runs again.
				needsRetry = super.__WL_postInvokeTxRetry(wrapper, exc);

			} catch(Throwable e) {

				// A failure in the retry check replaces the earlier one and stops the loop, so
				// cleanup sees only that newest failure.
				exc = e;
				needsRetry = false;
			}

		} while (needsRetry);

		try {

			// The method returns normally only if cleanup returns; if cleanup throws, the catch
			// below sorts the exception by type.
			super.__WL_postInvokeCleanup(wrapper, exc);
			return;

		} catch (Exception e) {

			// EJBException is unchecked and passes through unchanged.
			if(e instanceof EJBException)
			{
				throw (EJBException)e;
			}
			else
			if(e instanceof ApplicationException)
			{
				// ApplicationException is the checked type the method declares, so it can be
				// rethrown as-is.
				throw (ApplicationException)e;
			}
			else
			{
				// Any other Exception is wrapped with its stack trace text appended after a line
				// break and kept as the cause. An Error is not caught here and propagates
				// unchanged.
				throw new EJBException("Unexpected exception in com.garderen.as.server.logic.event.EventOpsLogic.loginEvent():" +
					 EOL +
					StackTraceUtils.throwable2StackTrace(e), e);
			}
		}
	}

	/**
	 * Descriptor for sawContentObject, used the same way as the loginEvent descriptor.
	 */
	static public MethodDescriptor md_eo_sawContentObject_com_garderen_as_client_common_ClientInfoSS;
	/**
	 * Same invoke and retry steps as loginEvent, forwarding the three arguments to the bean method
	 * of the same name.
	 */
	public void sawContentObject(com.garderen.as.client.common.ClientInfo clientInfo, String objectName, String digest)
	throws com.garderen.as.client.exception.ApplicationException
	{

		Throwable exc = null;
		EventOps_tgj7ny_Intf bean = null;
		int methodState = 0;
		InvocationWrapper wrapper = null;
		WLSessionEJBContext theEJBContext = null;
		boolean needsRetry;
		MethodDescriptor md = md_eo_sawContentObject_com_garderen_as_client_common_ClientInfoSS;

		// Argument order {clientInfo, objectName, digest} matches the bean call below.
		wrapper = (InvocationWrapper)super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{clientInfo, objectName, digest}));
		do
		{
			needsRetry = false;
			theEJBContext = null;
			bean = (EventOps_tgj7ny_Intf)wrapper.getBean();
		
			methodState = bean.__WL_getMethodState();

			try {
		
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				theEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
		
				theEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
				bean.sawContentObject(clientInfo, objectName, digest);

			} catch(Throwable t) {

				exc = t;

			} finally {

				if (theEJBContext != null)
					theEJBContext.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();

			}

			try {

				needsRetry = super.__WL_postInvokeTxRetry(wrapper, exc);

			} catch(Throwable e) {

				exc = e;
				needsRetry = false;
			}

		} while (needsRetry);

		try {

			super.__WL_postInvokeCleanup(wrapper, exc);
			return;

		} catch (Exception e) {

			if(e instanceof EJBException)
			{
				throw (EJBException)e;
			}
			else
			if(e instanceof ApplicationException)
			{
				throw (ApplicationException)e;
			}
			else
			{
				// The method name in the message only labels where the failure came from; the
				// cause keeps the full exception.
				throw new EJBException("Unexpected exception in com.garderen.as.server.logic.event.EventOpsLogic.sawContentObject():" +
					 EOL +
					StackTraceUtils.throwable2StackTrace(e), e);
			}
		}
	}

	/**
	 * Descriptor for the userEvent overload taking single String key and desc values.
	 */
	static public MethodDescriptor md_eo_userEvent_com_garderen_as_client_common_ClientInfoSSSS;
	/**
	 * Single-value overload; the array overload below has its own descriptor, so each overload is
	 * described to the container separately.
	 */
	public void userEvent(com.garderen.as.client.common.ClientInfo clientInfo, String eventName, String name, String key, String desc)
	throws com.garderen.as.client.exception.ApplicationException
	{

		Throwable exc = null;
		EventOps_tgj7ny_Intf bean = null;
		int methodState = 0;
		InvocationWrapper wrapper = null;
		WLSessionEJBContext theEJBContext = null;
		boolean needsRetry;
		MethodDescriptor md = md_eo_userEvent_com_garderen_as_client_common_ClientInfoSSSS;

		// Five arguments in parameter order; no value is checked for null before the bean sees it.
		wrapper = (InvocationWrapper)super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{clientInfo, eventName, name, key, desc}));
		do
		{
			needsRetry = false;
			theEJBContext = null;
			bean = (EventOps_tgj7ny_Intf)wrapper.getBean();
		
			methodState = bean.__WL_getMethodState();

			try {
		
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				theEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
		
				theEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
				bean.userEvent(clientInfo, eventName, name, key, desc);

			} catch(Throwable t) {

				exc = t;

			} finally {

				if (theEJBContext != null)
					theEJBContext.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();

			}

			try {

				needsRetry = super.__WL_postInvokeTxRetry(wrapper, exc);

			} catch(Throwable e) {

				exc = e;
				needsRetry = false;
			}

		} while (needsRetry);

		try {

			super.__WL_postInvokeCleanup(wrapper, exc);
			return;

		} catch (Exception e) {

			if(e instanceof EJBException)
			{
				throw (EJBException)e;
			}
			else
			if(e instanceof ApplicationException)
			{
				throw (ApplicationException)e;
			}
			else
			{
				throw new EJBException("Unexpected exception in com.garderen.as.server.logic.event.EventOpsLogic.userEvent():" +
					 EOL +
					StackTraceUtils.throwable2StackTrace(e), e);
			}
		}
	}

	/**
	 * Descriptor for the userEvent overload taking String arrays for key and desc.
	 */
	static public MethodDescriptor md_eo_userEvent_com_garderen_as_client_common_ClientInfoSSASAS;
	/**
	 * Array overload. Java picks it at compile time from the argument types, and this wrapper then
	 * forwards to the bean's matching overload.
	 */
	public void userEvent(com.garderen.as.client.common.ClientInfo clientInfo, String eventName, String name, String[] key, String[] desc)
	throws com.garderen.as.client.exception.ApplicationException
	{

		Throwable exc = null;
		EventOps_tgj7ny_Intf bean = null;
		int methodState = 0;
		InvocationWrapper wrapper = null;
		WLSessionEJBContext theEJBContext = null;
		boolean needsRetry;
		MethodDescriptor md = md_eo_userEvent_com_garderen_as_client_common_ClientInfoSSASAS;

		// The key and desc arrays go into the Object[] as references; this wrapper makes no copy
		// of them.
		wrapper = (InvocationWrapper)super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{clientInfo, eventName, name, key, desc}));
		do
		{
			needsRetry = false;
			theEJBContext = null;
			bean = (EventOps_tgj7ny_Intf)wrapper.getBean();
		
			methodState = bean.__WL_getMethodState();

			try {
		
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				theEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
		
				theEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
				bean.userEvent(clientInfo, eventName, name, key, desc);

			} catch(Throwable t) {

				exc = t;

			} finally {

				if (theEJBContext != null)
					theEJBContext.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();

			}

			try {

				needsRetry = super.__WL_postInvokeTxRetry(wrapper, exc);

			} catch(Throwable e) {

				exc = e;
				needsRetry = false;
			}

		} while (needsRetry);

		try {

			super.__WL_postInvokeCleanup(wrapper, exc);
			return;

		} catch (Exception e) {

			if(e instanceof EJBException)
			{
				throw (EJBException)e;
			}
			else
			if(e instanceof ApplicationException)
			{
				throw (ApplicationException)e;
			}
			else
			{
				throw new EJBException("Unexpected exception in com.garderen.as.server.logic.event.EventOpsLogic.userEvent():" +
					 EOL +
					StackTraceUtils.throwable2StackTrace(e), e);
			}
		}
	}

	/**
	 * Descriptor for searchTermEvent.
	 */
	static public MethodDescriptor md_eo_searchTermEvent_com_garderen_as_client_common_ClientInfoSS;
	/**
	 * Forwards source and searchterm with the client info, through the same retry and cleanup
	 * steps.
	 */
	public void searchTermEvent(com.garderen.as.client.common.ClientInfo clientInfo, String source, String searchterm)
	throws com.garderen.as.client.exception.ApplicationException
	{

		Throwable exc = null;
		EventOps_tgj7ny_Intf bean = null;
		int methodState = 0;
		InvocationWrapper wrapper = null;
		WLSessionEJBContext theEJBContext = null;
		boolean needsRetry;
		MethodDescriptor md = md_eo_searchTermEvent_com_garderen_as_client_common_ClientInfoSS;

		// Argument order {clientInfo, source, searchterm} matches the bean call.
		wrapper = (InvocationWrapper)super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{clientInfo, source, searchterm}));
		do
		{
			needsRetry = false;
			theEJBContext = null;
			bean = (EventOps_tgj7ny_Intf)wrapper.getBean();
		
			methodState = bean.__WL_getMethodState();

			try {
		
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				theEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
		
				theEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
				bean.searchTermEvent(clientInfo, source, searchterm);

			} catch(Throwable t) {

				exc = t;

			} finally {

				if (theEJBContext != null)
					theEJBContext.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();

			}

			try {

				needsRetry = super.__WL_postInvokeTxRetry(wrapper, exc);

			} catch(Throwable e) {

				exc = e;
				needsRetry = false;
			}

		} while (needsRetry);

		try {

			super.__WL_postInvokeCleanup(wrapper, exc);
			return;

		} catch (Exception e) {

			if(e instanceof EJBException)
			{
				throw (EJBException)e;
			}
			else
			if(e instanceof ApplicationException)
			{
				throw (ApplicationException)e;
			}
			else
			{
				throw new EJBException("Unexpected exception in com.garderen.as.server.logic.event.EventOpsLogic.searchTermEvent():" +
					 EOL +
					StackTraceUtils.throwable2StackTrace(e), e);
			}
		}
	}

	/**
	 * Descriptor for manageEventLogger.
	 */
	static public MethodDescriptor md_eo_manageEventLogger_B;
	/**
	 * The flag is a Boolean object, not a primitive, so null reaches the bean unchanged; this
	 * wrapper does not test it.
	 */
	public void manageEventLogger(Boolean flag)
	throws com.garderen.as.client.exception.ApplicationException
	{

		Throwable exc = null;
		EventOps_tgj7ny_Intf bean = null;
		int methodState = 0;
		InvocationWrapper wrapper = null;
		WLSessionEJBContext theEJBContext = null;
		boolean needsRetry;
		MethodDescriptor md = md_eo_manageEventLogger_B;

		// The only argument goes into a one-element array.
		wrapper = (InvocationWrapper)super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{flag}));
		do
		{
			needsRetry = false;
			theEJBContext = null;
			bean = (EventOps_tgj7ny_Intf)wrapper.getBean();
		
			methodState = bean.__WL_getMethodState();

			try {
		
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				theEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
		
				theEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
				bean.manageEventLogger(flag);

			} catch(Throwable t) {

				exc = t;

			} finally {

				if (theEJBContext != null)
					theEJBContext.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();

			}

			try {

				needsRetry = super.__WL_postInvokeTxRetry(wrapper, exc);

			} catch(Throwable e) {

				exc = e;
				needsRetry = false;
			}

		} while (needsRetry);

		try {

			super.__WL_postInvokeCleanup(wrapper, exc);
			return;

		} catch (Exception e) {

			if(e instanceof EJBException)
			{
				throw (EJBException)e;
			}
			else
			if(e instanceof ApplicationException)
			{
				throw (ApplicationException)e;
			}
			else
			{
				throw new EJBException("Unexpected exception in com.garderen.as.server.logic.event.EventOpsLogic.manageEventLogger():" +
					 EOL +
					StackTraceUtils.throwable2StackTrace(e), e);
			}
		}
	}

	/**
	 * Descriptor for isEnabled.
	 */
	static public MethodDescriptor md_eo_isEnabled;
	/**
	 * The first wrapper with a result, taken from the bean on the last pass that returned
	 * normally.
	 */
	public boolean isEnabled()
	throws com.garderen.as.client.exception.ApplicationException
	{

		Throwable exc = null;
		EventOps_tgj7ny_Intf bean = null;
		int methodState = 0;
		InvocationWrapper wrapper = null;
		WLSessionEJBContext theEJBContext = null;
		boolean needsRetry;
		MethodDescriptor md = md_eo_isEnabled;
		// Default of false: if every pass throws and cleanup still returns normally, the caller
		// gets false.
		boolean retValue = false;

		// An empty array is passed because the method takes no arguments.
		wrapper = (InvocationWrapper)super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{}));
		do
		{
			needsRetry = false;
			theEJBContext = null;
			bean = (EventOps_tgj7ny_Intf)wrapper.getBean();
		
			methodState = bean.__WL_getMethodState();

			try {
		
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				theEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
		
				theEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
				// On a retry this is overwritten by the new pass, so only the latest successful
				// result is returned.
				retValue = bean.isEnabled();

			} catch(Throwable t) {

				exc = t;

			} finally {

				if (theEJBContext != null)
					theEJBContext.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();

			}

			try {

				needsRetry = super.__WL_postInvokeTxRetry(wrapper, exc);

			} catch(Throwable e) {

				exc = e;
				needsRetry = false;
			}

		} while (needsRetry);

		try {

			super.__WL_postInvokeCleanup(wrapper, exc);
			// The result is returned only after cleanup has returned normally.
			return retValue;

		} catch (Exception e) {

			if(e instanceof EJBException)
			{
				throw (EJBException)e;
			}
			else
			if(e instanceof ApplicationException)
			{
				throw (ApplicationException)e;
			}
			else
			{
				throw new EJBException("Unexpected exception in com.garderen.as.server.logic.event.EventOpsLogic.isEnabled():" +
					 EOL +
					StackTraceUtils.throwable2StackTrace(e), e);
			}
		}
	}

	/**
	 * Descriptor for flush.
	 */
	static public MethodDescriptor md_eo_flush;
	/**
	 * Returns the bean's String result, following the same result handling as isEnabled.
	 */
	public String flush()
	throws com.garderen.as.client.exception.ApplicationException
	{

		Throwable exc = null;
		EventOps_tgj7ny_Intf bean = null;
		int methodState = 0;
		InvocationWrapper wrapper = null;
		WLSessionEJBContext theEJBContext = null;
		boolean needsRetry;
		MethodDescriptor md = md_eo_flush;
		// Stays null if no pass returns normally and cleanup does not throw.
		String retValue = null;

		wrapper = (InvocationWrapper)super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{}));
		do
		{
			needsRetry = false;
			theEJBContext = null;
			bean = (EventOps_tgj7ny_Intf)wrapper.getBean();
		
			methodState = bean.__WL_getMethodState();

			try {
		
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				theEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
		
				theEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
				// Overwritten on each pass that completes, so a retry replaces an earlier value.
				retValue = bean.flush();

			} catch(Throwable t) {

				exc = t;

			} finally {

				if (theEJBContext != null)
					theEJBContext.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();

			}

			try {

				needsRetry = super.__WL_postInvokeTxRetry(wrapper, exc);

			} catch(Throwable e) {

				exc = e;
				needsRetry = false;
			}

		} while (needsRetry);

		try {

			super.__WL_postInvokeCleanup(wrapper, exc);
			return retValue;

		} catch (Exception e) {

			if(e instanceof EJBException)
			{
				throw (EJBException)e;
			}
			else
			if(e instanceof ApplicationException)
			{
				throw (ApplicationException)e;
			}
			else
			{
				throw new EJBException("Unexpected exception in com.garderen.as.server.logic.event.EventOpsLogic.flush():" +
					 EOL +
					StackTraceUtils.throwable2StackTrace(e), e);
			}
		}
	}

    /**
     * Descriptor for sawExternalContent.
     */
    static public MethodDescriptor md_eo_sawExternalContent_com_garderen_as_client_common_ClientInfoSS;
    /**
     * Forwards objectId and objectType with the client info, with the same steps as the other void
     * methods.
     */
    public void sawExternalContent(com.garderen.as.client.common.ClientInfo clientInfo, String objectId, String objectType)
    throws com.garderen.as.client.exception.ApplicationException
    {

        Throwable exc = null;
        EventOps_tgj7ny_Intf bean = null;
        int methodState = 0;
        InvocationWrapper wrapper = null;
        WLSessionEJBContext theEJBContext = null;
        boolean needsRetry;
        MethodDescriptor md = md_eo_sawExternalContent_com_garderen_as_client_common_ClientInfoSS;

        // Argument order {clientInfo, objectId, objectType} matches the bean call.
        wrapper = (InvocationWrapper)super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{clientInfo, objectId, objectType}));
        do
        {
            needsRetry = false;
            theEJBContext = null;
            bean = (EventOps_tgj7ny_Intf)wrapper.getBean();
        
            methodState = bean.__WL_getMethodState();

            try {
        
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                theEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        
                theEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
                bean.sawExternalContent(clientInfo, objectId, objectType);

            } catch(Throwable t) {

                exc = t;

            } finally {

                if (theEJBContext != null)
                    theEJBContext.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();

            }

            try {

                needsRetry = super.__WL_postInvokeTxRetry(wrapper, exc);

            } catch(Throwable e) {

                exc = e;
                needsRetry = false;
            }

        } while (needsRetry);

        try {

            super.__WL_postInvokeCleanup(wrapper, exc);
            return;

        } catch (Exception e) {

            if(e instanceof EJBException)
            {
                throw (EJBException)e;
            }
            else
            if(e instanceof ApplicationException)
            {
                throw (ApplicationException)e;
            }
            else
            {
                throw new EJBException("Unexpected exception in com.garderen.as.server.logic.event.EventOpsLogic.sawExternalContent():" +
                     EOL +
                    StackTraceUtils.throwable2StackTrace(e), e);
            }
        }
    }

	/**
	 * Descriptor for rollover.
	 */
	static public MethodDescriptor md_eo_rollover;
	/**
	 * Returns the bean's String result, with null as the default when no pass returns normally and
	 * cleanup does not throw.
	 */
	public String rollover()
	throws com.garderen.as.client.exception.ApplicationException
	{

		Throwable exc = null;
		EventOps_tgj7ny_Intf bean = null;
		int methodState = 0;
		InvocationWrapper wrapper = null;
		WLSessionEJBContext theEJBContext = null;
		boolean needsRetry;
		MethodDescriptor md = md_eo_rollover;
		String retValue = null;

		wrapper = (InvocationWrapper)super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{}));
		do
		{
			needsRetry = false;
			theEJBContext = null;
			bean = (EventOps_tgj7ny_Intf)wrapper.getBean();
		
			methodState = bean.__WL_getMethodState();

			try {
		
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				theEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
		
				theEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
				// The result is taken from the last pass that ran to completion.
				retValue = bean.rollover();

			} catch(Throwable t) {

				exc = t;

			} finally {

				if (theEJBContext != null)
					theEJBContext.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();

			}

			try {

				needsRetry = super.__WL_postInvokeTxRetry(wrapper, exc);

			} catch(Throwable e) {

				exc = e;
				needsRetry = false;
			}

		} while (needsRetry);

		try {

			super.__WL_postInvokeCleanup(wrapper, exc);
			return retValue;

		} catch (Exception e) {

			if(e instanceof EJBException)
			{
				throw (EJBException)e;
			}
			else
			if(e instanceof ApplicationException)
			{
				throw (ApplicationException)e;
			}
			else
			{
				throw new EJBException("Unexpected exception in com.garderen.as.server.logic.event.EventOpsLogic.rollover():" +
					 EOL +
					StackTraceUtils.throwable2StackTrace(e), e);
			}
		}
	}

	/*==========================================================
	 * Used to prevent copying to client
	 *=========================================================*/

	private void writeObject(java.io.ObjectOutputStream stream)
		throws java.io.IOException {
		// Serializing this object always fails with this unchecked exception, so it cannot be
		// written into a stream sent elsewhere.
		throw new EJBException(
"Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
	}
	/**
	 * Deserializing fails the same way, so no copy of this object can be rebuilt from a stream.
	 */
	private void readObject(java.io.ObjectInputStream stream)
		throws java.io.IOException, java.lang.ClassNotFoundException {
		throw new EJBException(
"Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
	}
}
