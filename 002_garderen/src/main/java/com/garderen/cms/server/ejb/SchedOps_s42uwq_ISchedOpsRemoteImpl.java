/*
 * Routes calls on the remote scheduled-operation interface through the EJB container to a bean
 * instance. Every business method has the same shape. It builds an invocation wrapper from its
 * static method descriptor and an argument array, takes the bean from that wrapper, and calls the
 * same-named bean method inside a guarded block that sets and then restores per-call bean state.
 * That dispatch repeats while the transaction retry step returns true. After the loop a single
 * cleanup call receives whatever throwable is left, and its exceptions are narrowed to the
 * exception types the interface declares.
 */
package com.garderen.cms.server.ejb;

/** Generated EJB wrapper class for remote interface ISchedOpsRemote.  Methods of this class call corresponding methods on the EJB
 * implementation class .
 *
 * WebLogic generated this wrapper. */

public final class SchedOps_s42uwq_ISchedOpsRemoteImpl extends weblogic.ejb.container.internal.StatelessRemoteObject implements com.garderen.cms.server.ejb.SchedOps_s42uwq_ISchedOpsRemoteIntf, weblogic.utils.PlatformConstants, weblogic.ejb.spi.BusinessObject
{
    /**
     * The business interface class is set on the bean's session context only while a business
     * method runs and cleared in each finally block. getImplementedBusinessInterfaceName also
     * reports its name.
     */
    private static final Class bIClass = com.garderen.cms.client.ejb.ISchedOpsRemote.class;
    // Generated method descriptors
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getSchedOpIds;
    /**
     * Each descriptor goes to both the pre-invoke call and the context handler for its one method.
     * None of them is assigned in this class, so they have to be set elsewhere before the first
     * call arrives.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_forceSchedOpInit;
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getSchedOpActivity_com_garderen_cms_client_common_ObjectIdii;
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_removeSchedOp_com_garderen_cms_client_common_ObjectId;
    /**
     * The suffix follows createSchedOp's parameter types in order, in the same pattern as
     * getSchedOpActivity's descriptor, which ends in ii for its two int parameters.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_createSchedOp_com_garderen_cms_client_common_ObjectIdSSbjava_util_Datejava_util_DateiiAcom_vignette_cms_client_common_SchedOpParamBundle;
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getSchedOpParams_com_garderen_cms_client_common_ObjectId;
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getSchedOpBundle_com_garderen_cms_client_common_ObjectId;
    /**
     * Used only by _WL_getBusinessObjectHandle. That method does not go through the dispatch and
     * retry pattern.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo__WL_getBusinessObjectHandle;

    // Constructors
    public SchedOps_s42uwq_ISchedOpsRemoteImpl() throws java.rmi.RemoteException {
        super();
    }



  // Methods from interface ISchedOpsRemote

    public com.garderen.cms.client.common.ObjectId[] getSchedOpIds() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {

	    // Create a wrapper, to use with the container
	    // Check method permissions, run Tx setup, and run-as setup
	    java.lang.Throwable throwable = null;
	    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
	    // The empty array is the argument list handed to the context handler. Methods with
	    // parameters put their arguments here in declaration order.
	    wrapper = super.__WL_preInvoke(md_eo_getSchedOpIds, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_getSchedOpIds, new java.lang.Object[]{}));
	    // Dispatch

	    // Add a loop to handle transaction retry
            boolean tranTimeout = false;
	    // Declared outside the loop so the value from the last attempt survives to the return. It
	    // stays null when the bean call throws.
	    com.garderen.cms.client.common.ObjectId[] retVal = null;
	    // Each pass takes the bean from the wrapper again, so a retried attempt runs against
	    // whatever instance the wrapper holds at that point.
	    do {

	    com.garderen.cms.server.ejb.SchedOps_s42uwq_Intf beanRef = (com.garderen.cms.server.ejb.SchedOps_s42uwq_Intf) wrapper.getBean();
	    // Saved so the finally block can return the bean to the state it had before this dispatch,
	    // however the call ends.
	    int oldMethodState = beanRef.__WL_getMethodState();
            weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;

	    try {
                // Pushed first and popped last in finally. This keeps every push matched by
                // exactly one pop on any exit from the try.
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanRef);
	        // The value 128 is in effect only for the duration of the business call, because
	        // finally restores the saved state.
	        beanRef.__WL_setMethodState(128);
                ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)beanRef.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
		// Any Throwable from the bean, Errors included, is caught and stored rather than thrown,
		// so the retry and cleanup steps both see how the call ended.
		retVal = beanRef.getSchedOpIds();
	    } catch (java.lang.Throwable t) {
		throwable = t;
	    } finally {
                // ctx is still null if fetching or casting the context failed. The check keeps the
                // finally block from replacing that failure with a NullPointerException.
                if(ctx!=null) ctx.setBusinessInterfaceClass(null);
		beanRef.__WL_setMethodState(oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
	    }

            try {
                // A true result runs the whole dispatch again with the same arguments. The
                // throwable from this attempt is passed in so the step can judge the outcome.
                tranTimeout = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (java.lang.Throwable th) {
                // If the retry step itself throws, its throwable replaces the one from the bean
                // and the loop stops. Cleanup then reports the retry failure instead.
                throwable = th;
                tranTimeout = false;
            }
	    } while(tranTimeout);

	    try {
		// Runs once, after the final attempt, with the remaining throwable. A normal return here
		// is the only path to returning retVal.
		super.__WL_postInvokeCleanup(wrapper, throwable);
	    }
	    catch (java.lang.Exception ex) {
	    	// Exceptions of the declared types pass through unchanged. Any other Exception becomes
	    	// an UnexpectedException, which is a RemoteException, so the method's throws clause
	    	// still holds.
	    	if (ex instanceof java.rmi.RemoteException) {
	    	    throw (java.rmi.RemoteException) ex;
	    	} else if (ex instanceof com.garderen.cms.client.common.CMSException) {
	    	    throw (com.garderen.cms.client.common.CMSException) ex;
	    	}
		    // The message names the bean method and appends the stack trace text after the
		    // platform line separator, and the original exception is kept as the cause. Throwables
		    // that are not Exceptions are not caught here and leave the method unchanged.
		    throw new java.rmi.UnexpectedException("Unexpected exception in "+ "com.garderen.cms.server.ejb.SchedOpsBean.getSchedOpIds():"+weblogic.utils.PlatformConstants.EOL+ weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
	    }

	    // Example: if the first attempt's retry step returns true and the second attempt
	    // completes, this returns the second attempt's array.
	    return retVal;

    }

    /**
     * Has the same dispatch as getSchedOpIds but no result. Success is signalled only by returning
     * after cleanup without an exception.
     */
    public void forceSchedOpInit() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {

	    // Create a wrapper, to use with the container
	    // Check method permissions, run Tx setup, and run-as setup
	    java.lang.Throwable throwable = null;
	    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
	    wrapper = super.__WL_preInvoke(md_eo_forceSchedOpInit, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_forceSchedOpInit, new java.lang.Object[]{}));
	    // Dispatch

	    // Add a loop to handle transaction retry
            boolean tranTimeout = false;
	    // With no return value there is nothing to carry across retries. Each pass only repeats
	    // the side effects of the bean call.
	    do {

	    com.garderen.cms.server.ejb.SchedOps_s42uwq_Intf beanRef = (com.garderen.cms.server.ejb.SchedOps_s42uwq_Intf) wrapper.getBean();
	    int oldMethodState = beanRef.__WL_getMethodState();
            weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;

	    try {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanRef);
	        beanRef.__WL_setMethodState(128);
                ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)beanRef.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
		// A retry repeats this call, so the bean method runs once per pass through the loop.
		beanRef.forceSchedOpInit();
	    } catch (java.lang.Throwable t) {
		throwable = t;
	    } finally {
                if(ctx!=null) ctx.setBusinessInterfaceClass(null);
		beanRef.__WL_setMethodState(oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
	    }

            try {
                // Same retry rule as the other methods: only a true result from this step repeats
                // the call.
                tranTimeout = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (java.lang.Throwable th) {
                throwable = th;
                tranTimeout = false;
            }
	    } while(tranTimeout);

	    try {
		super.__WL_postInvokeCleanup(wrapper, throwable);
	    }
	    catch (java.lang.Exception ex) {
	    	if (ex instanceof java.rmi.RemoteException) {
	    	    throw (java.rmi.RemoteException) ex;
	    	} else if (ex instanceof com.garderen.cms.client.common.CMSException) {
	    	    throw (com.garderen.cms.client.common.CMSException) ex;
	    	}
		    // Failure text for this method; it follows the same narrowing as the other business
		    // methods.
		    throw new java.rmi.UnexpectedException("Unexpected exception in "+ "com.garderen.cms.server.ejb.SchedOpsBean.forceSchedOpInit():"+weblogic.utils.PlatformConstants.EOL+ weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
	    }

    }

    /**
     * The id, group and limit are passed through unchanged. Any checks on their values are left to
     * the bean.
     */
    public com.garderen.cms.client.common.SchedOpActivityBundle[] getSchedOpActivity(com.garderen.cms.client.common.ObjectId schedOpId, int groupId, int maxResults) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {

	    // Create a wrapper, to use with the container
	    // Check method permissions, run Tx setup, and run-as setup
	    java.lang.Throwable throwable = null;
	    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
	    // The two ints are boxed into Integer objects because the context handler takes an Object
	    // array. Their order matches the bean call below.
	    wrapper = super.__WL_preInvoke(md_eo_getSchedOpActivity_com_garderen_cms_client_common_ObjectIdii, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_getSchedOpActivity_com_garderen_cms_client_common_ObjectIdii, new java.lang.Object[]{schedOpId, new java.lang.Integer(groupId), new java.lang.Integer(maxResults)}));
	    // Dispatch

	    // Add a loop to handle transaction retry
            boolean tranTimeout = false;
	    com.garderen.cms.client.common.SchedOpActivityBundle[] retVal = null;
	    do {

	    // Each attempt casts the wrapper's bean to the local bean interface. A bean of another
	    // type would fail here, outside the try, before any state is changed.
	    com.garderen.cms.server.ejb.SchedOps_s42uwq_Intf beanRef = (com.garderen.cms.server.ejb.SchedOps_s42uwq_Intf) wrapper.getBean();
	    int oldMethodState = beanRef.__WL_getMethodState();
            weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;

	    try {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanRef);
	        beanRef.__WL_setMethodState(128);
                ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)beanRef.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
		// The same three argument values are used on every retry, since the arguments are never
		// reassigned inside the loop.
		retVal = beanRef.getSchedOpActivity(schedOpId, groupId, maxResults);
	    } catch (java.lang.Throwable t) {
		throwable = t;
	    } finally {
                if(ctx!=null) ctx.setBusinessInterfaceClass(null);
		beanRef.__WL_setMethodState(oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
	    }

            try {
                // When this returns false, the loop ends and retVal keeps whatever the last
                // attempt produced, possibly null.
                tranTimeout = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (java.lang.Throwable th) {
                throwable = th;
                tranTimeout = false;
            }
	    } while(tranTimeout);

	    try {
		super.__WL_postInvokeCleanup(wrapper, throwable);
	    }
	    catch (java.lang.Exception ex) {
	    	if (ex instanceof java.rmi.RemoteException) {
	    	    throw (java.rmi.RemoteException) ex;
	    	} else if (ex instanceof com.garderen.cms.client.common.CMSException) {
	    	    throw (com.garderen.cms.client.common.CMSException) ex;
	    	}
		    // Example: if cleanup throws an IllegalStateException, the caller receives an
		    // UnexpectedException whose cause is that exception.
		    throw new java.rmi.UnexpectedException("Unexpected exception in "+ "com.garderen.cms.server.ejb.SchedOpsBean.getSchedOpActivity():"+weblogic.utils.PlatformConstants.EOL+ weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
	    }

	    // Returns the bean's array as-is. This method neither checks it against maxResults nor
	    // substitutes an empty array for null.
	    return retVal;

    }

    /**
     * Removes the operation by delegating to the bean. Only the declared exceptions or an
     * UnexpectedException reach the caller.
     */
    public void removeSchedOp(com.garderen.cms.client.common.ObjectId schedOpId) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {

	    // Create a wrapper, to use with the container
	    // Check method permissions, run Tx setup, and run-as setup
	    java.lang.Throwable throwable = null;
	    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
	    // The single id is the only entry in the handler's argument array.
	    wrapper = super.__WL_preInvoke(md_eo_removeSchedOp_com_garderen_cms_client_common_ObjectId, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_removeSchedOp_com_garderen_cms_client_common_ObjectId, new java.lang.Object[]{schedOpId}));
	    // Dispatch

	    // Add a loop to handle transaction retry
            boolean tranTimeout = false;
	    do {

	    com.garderen.cms.server.ejb.SchedOps_s42uwq_Intf beanRef = (com.garderen.cms.server.ejb.SchedOps_s42uwq_Intf) wrapper.getBean();
	    int oldMethodState = beanRef.__WL_getMethodState();
            weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;

	    try {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanRef);
	        beanRef.__WL_setMethodState(128);
                ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)beanRef.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
		// Because the loop can run more than once, the bean's remove call can be issued again for
		// the same id on a retry.
		beanRef.removeSchedOp(schedOpId);
	    } catch (java.lang.Throwable t) {
		throwable = t;
	    } finally {
                if(ctx!=null) ctx.setBusinessInterfaceClass(null);
		beanRef.__WL_setMethodState(oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
	    }

            try {
                tranTimeout = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (java.lang.Throwable th) {
                throwable = th;
                tranTimeout = false;
            }
	    } while(tranTimeout);

	    try {
		super.__WL_postInvokeCleanup(wrapper, throwable);
	    }
	    catch (java.lang.Exception ex) {
	    	if (ex instanceof java.rmi.RemoteException) {
	    	    throw (java.rmi.RemoteException) ex;
	    	} else if (ex instanceof com.garderen.cms.client.common.CMSException) {
	    	    throw (com.garderen.cms.client.common.CMSException) ex;
	    	}
		    // This method's failure text; a CMSException from cleanup skips it and is rethrown
		    // as-is.
		    throw new java.rmi.UnexpectedException("Unexpected exception in "+ "com.garderen.cms.server.ejb.SchedOpsBean.removeSchedOp():"+weblogic.utils.PlatformConstants.EOL+ weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
	    }

    }

    /**
     * This method has the largest parameter list. The handler receives all nine values in this
     * exact order.
     */
    public com.garderen.cms.client.common.ObjectId createSchedOp(com.garderen.cms.client.common.ObjectId schedOpId, java.lang.String executeClassName, java.lang.String taskSequence, boolean enabled, java.util.Date startDate, java.util.Date endDate, int repeatMode, int repeatValue, com.garderen.cms.client.common.SchedOpParamBundle[] schedOpParamBundles) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {

	    // Create a wrapper, to use with the container
	    // Check method permissions, run Tx setup, and run-as setup
	    java.lang.Throwable throwable = null;
	    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
	    // enabled is boxed to Boolean and both repeat settings to Integer. The dates, strings and
	    // bundle array go in as references, so null values reach the handler and the bean as null.
	    wrapper = super.__WL_preInvoke(md_eo_createSchedOp_com_garderen_cms_client_common_ObjectIdSSbjava_util_Datejava_util_DateiiAcom_vignette_cms_client_common_SchedOpParamBundle, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_createSchedOp_com_garderen_cms_client_common_ObjectIdSSbjava_util_Datejava_util_DateiiAcom_vignette_cms_client_common_SchedOpParamBundle, new java.lang.Object[]{schedOpId, executeClassName, taskSequence, new java.lang.Boolean(enabled), startDate, endDate, new java.lang.Integer(repeatMode), new java.lang.Integer(repeatValue), schedOpParamBundles}));
	    // Dispatch

	    // Add a loop to handle transaction retry
            boolean tranTimeout = false;
	    // Holds the id returned by the bean, which may differ from the schedOpId passed in; that
	    // is for the bean to decide.
	    com.garderen.cms.client.common.ObjectId retVal = null;
	    do {

	    com.garderen.cms.server.ejb.SchedOps_s42uwq_Intf beanRef = (com.garderen.cms.server.ejb.SchedOps_s42uwq_Intf) wrapper.getBean();
	    int oldMethodState = beanRef.__WL_getMethodState();
            weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;

	    try {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanRef);
	        beanRef.__WL_setMethodState(128);
                ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)beanRef.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
		// A retry calls create again with identical arguments. Each attempt's result overwrites
		// the previous one in retVal.
		retVal = beanRef.createSchedOp(schedOpId, executeClassName, taskSequence, enabled, startDate, endDate, repeatMode, repeatValue, schedOpParamBundles);
	    } catch (java.lang.Throwable t) {
		throwable = t;
	    } finally {
                if(ctx!=null) ctx.setBusinessInterfaceClass(null);
		beanRef.__WL_setMethodState(oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
	    }

            try {
                tranTimeout = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (java.lang.Throwable th) {
                throwable = th;
                tranTimeout = false;
            }
	    } while(tranTimeout);

	    try {
		super.__WL_postInvokeCleanup(wrapper, throwable);
	    }
	    catch (java.lang.Exception ex) {
	    	if (ex instanceof java.rmi.RemoteException) {
	    	    throw (java.rmi.RemoteException) ex;
	    	} else if (ex instanceof com.garderen.cms.client.common.CMSException) {
	    	    throw (com.garderen.cms.client.common.CMSException) ex;
	    	}
		    // Non-declared exceptions from cleanup are wrapped with this method's name so they can
		    // be told apart from the other methods' failures.
		    throw new java.rmi.UnexpectedException("Unexpected exception in "+ "com.garderen.cms.server.ejb.SchedOpsBean.createSchedOp():"+weblogic.utils.PlatformConstants.EOL+ weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
	    }

	    // Returns null if the bean returned null, and also on a path where cleanup returns
	    // normally after the call failed.
	    return retVal;

    }

    /**
     * Looks up the parameter bundles of one operation through the same wrapper, retry and cleanup
     * sequence.
     */
    public com.garderen.cms.client.common.SchedOpParamBundle[] getSchedOpParams(com.garderen.cms.client.common.ObjectId schedOpId) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {

	    // Create a wrapper, to use with the container
	    // Check method permissions, run Tx setup, and run-as setup
	    java.lang.Throwable throwable = null;
	    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
	    // Its descriptor is used for both the pre-invoke call and the context handler, as in every
	    // business method.
	    wrapper = super.__WL_preInvoke(md_eo_getSchedOpParams_com_garderen_cms_client_common_ObjectId, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_getSchedOpParams_com_garderen_cms_client_common_ObjectId, new java.lang.Object[]{schedOpId}));
	    // Dispatch

	    // Add a loop to handle transaction retry
            boolean tranTimeout = false;
	    com.garderen.cms.client.common.SchedOpParamBundle[] retVal = null;
	    do {

	    com.garderen.cms.server.ejb.SchedOps_s42uwq_Intf beanRef = (com.garderen.cms.server.ejb.SchedOps_s42uwq_Intf) wrapper.getBean();
	    int oldMethodState = beanRef.__WL_getMethodState();
            weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;

	    try {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanRef);
	        beanRef.__WL_setMethodState(128);
                ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)beanRef.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
		// The bean's array is stored without copying, and retries overwrite it.
		retVal = beanRef.getSchedOpParams(schedOpId);
	    } catch (java.lang.Throwable t) {
		throwable = t;
	    } finally {
                if(ctx!=null) ctx.setBusinessInterfaceClass(null);
		beanRef.__WL_setMethodState(oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
	    }

            try {
                tranTimeout = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (java.lang.Throwable th) {
                throwable = th;
                tranTimeout = false;
            }
	    } while(tranTimeout);

	    try {
		super.__WL_postInvokeCleanup(wrapper, throwable);
	    }
	    catch (java.lang.Exception ex) {
	    	if (ex instanceof java.rmi.RemoteException) {
	    	    throw (java.rmi.RemoteException) ex;
	    	} else if (ex instanceof com.garderen.cms.client.common.CMSException) {
	    	    throw (com.garderen.cms.client.common.CMSException) ex;
	    	}
		    throw new java.rmi.UnexpectedException("Unexpected exception in "+ "com.garderen.cms.server.ejb.SchedOpsBean.getSchedOpParams():"+weblogic.utils.PlatformConstants.EOL+ weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
	    }

	    return retVal;

    }

    /**
     * Returns one bundle instead of an array; otherwise the flow matches getSchedOpParams.
     */
    public com.garderen.cms.client.common.SchedOpBundle getSchedOpBundle(com.garderen.cms.client.common.ObjectId schedOpId) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {

	    // Create a wrapper, to use with the container
	    // Check method permissions, run Tx setup, and run-as setup
	    java.lang.Throwable throwable = null;
	    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
	    // The argument array holds only the id, matching the bean call below.
	    wrapper = super.__WL_preInvoke(md_eo_getSchedOpBundle_com_garderen_cms_client_common_ObjectId, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_getSchedOpBundle_com_garderen_cms_client_common_ObjectId, new java.lang.Object[]{schedOpId}));
	    // Dispatch

	    // Add a loop to handle transaction retry
            boolean tranTimeout = false;
	    com.garderen.cms.client.common.SchedOpBundle retVal = null;
	    do {

	    com.garderen.cms.server.ejb.SchedOps_s42uwq_Intf beanRef = (com.garderen.cms.server.ejb.SchedOps_s42uwq_Intf) wrapper.getBean();
	    int oldMethodState = beanRef.__WL_getMethodState();
            weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;

	    try {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanRef);
	        beanRef.__WL_setMethodState(128);
                ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)beanRef.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
		// Stored into retVal, which lives outside the loop so it can be returned after cleanup.
		retVal = beanRef.getSchedOpBundle(schedOpId);
	    } catch (java.lang.Throwable t) {
		throwable = t;
	    } finally {
                if(ctx!=null) ctx.setBusinessInterfaceClass(null);
		beanRef.__WL_setMethodState(oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
	    }

            try {
                tranTimeout = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (java.lang.Throwable th) {
                throwable = th;
                tranTimeout = false;
            }
	    } while(tranTimeout);

	    try {
		super.__WL_postInvokeCleanup(wrapper, throwable);
	    }
	    catch (java.lang.Exception ex) {
	    	if (ex instanceof java.rmi.RemoteException) {
	    	    throw (java.rmi.RemoteException) ex;
	    	} else if (ex instanceof com.garderen.cms.client.common.CMSException) {
	    	    throw (com.garderen.cms.client.common.CMSException) ex;
	    	}
		    throw new java.rmi.UnexpectedException("Unexpected exception in "+ "com.garderen.cms.server.ejb.SchedOpsBean.getSchedOpBundle():"+weblogic.utils.PlatformConstants.EOL+ weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
	    }

	    // Reached only when cleanup did not throw.
	    return retVal;

    }

    /** @see weblogic.ejb.spi.BusinessObject#_WL_getBusinessObjectHandle() **/
    public weblogic.ejb.spi.BusinessHandle _WL_getBusinessObjectHandle()
        throws java.rmi.RemoteException
    {
        // Hands its own descriptor straight to the superclass, with no bean state changes, retry
        // loop or exception narrowing in this class.
        return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
    }

    protected java.lang.String getImplementedBusinessInterfaceName() {
        // Returns the fully qualified name of the remote interface held in bIClass.
        return bIClass.getName();
    }
}
