/*
 * Implements the IInstallOpsLocal calls by passing each one through the container's invocation
 * steps to an InstallOps_9fe0se_Intf bean. Every public method takes its static descriptor and
 * boxes its arguments into an EJBContextHandler, then calls __WL_preInvoke to get an
 * InvocationWrapper. A do-while loop then fetches the bean, marks it on AllowedMethodsHelper, sets
 * method state 128 and the business interface, calls the bean's method, and undoes those settings
 * in finally. __WL_postInvokeTxRetry decides after each pass whether the body runs again.
 * __WL_postInvokeCleanup then gets the last throwable, and its exceptions reach the caller as
 * EJBException or CMSException; Java serialization of this object fails in both directions.
 */
package com.garderen.cms.server.ejb;

/**
 * Local wrapper for the InstallOps session bean.
 * Each method obtains the bean instance from the container, sets up its
 * method state and business interface, delegates the call to the bean's
 * counterpart method and lets the container handle transaction retry and
 * cleanup.
 */
public final class InstallOps_9fe0se_IInstallOpsLocalImpl extends weblogic.ejb.container.internal.StatelessLocalObject implements com.garderen.cms.client.ejb.IInstallOpsLocal, weblogic.utils.PlatformConstants, java.io.Serializable
{
	
    /**
     * The business interface set on the bean's context during each call.
     */
    private static final Class bIClass = com.garderen.cms.client.ejb.IInstallOpsLocal.class;

    /**
     * Static and not assigned in this class, so one descriptor serves every instance; each public
     * method reads exactly one of these, and the two uninstall overloads read separate ones
     * (md_eo_uninstall and md_eo_uninstall_b).
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_recover;

    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_importWf;

    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_updateRecordSourceSchema_com_garderen_cms_client_common_ObjectIdS;

    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_init_S;

    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_isInstalled;

    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_uninstall;

    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_install_S;

    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_uninstall_b;

    public void recover() throws com.garderen.cms.client.common.CMSException
    {
        // Starts null and is set when the bean call or the retry check throws; the same variable
        // is passed to __WL_postInvokeTxRetry after each pass and to __WL_postInvokeCleanup at the
        // end.
        Throwable throwable = null;
        // Copied once into a final local so that preInvoke and the context handler both receive
        // the same descriptor for this call.
        final weblogic.ejb.container.internal.MethodDescriptor md = md_eo_recover;

        // The handler pairs the descriptor with the call's arguments, an empty array here since
        // recover takes none; the returned wrapper supplies the bean on every pass and is handed
        // to both post-invoke steps.
        weblogic.ejb.container.internal.InvocationWrapper icInstance =
                super.__WL_preInvoke(
                md, new weblogic.ejb.container.internal.EJBContextHandler(md, new Object[] { }));
        // A do-while runs the body at least once whatever this holds, so the value only matters
        // once __WL_postInvokeTxRetry or its catch block has set it.
        boolean runPostInvoke = true;
        do
        {
            // Reset to null on every pass so that finally clears the business interface only when
            // it was really set; if the cast or __WL_getEJBContext throws, it stays null.
            weblogic.ejb.container.interfaces.WLSessionEJBContext wlProxyEJBContext = null;
            // Fetched inside the loop, so a retry pass asks the wrapper for the bean again rather
            // than reusing the previous pass's reference.
            final InstallOps_9fe0se_Intf ejb = (InstallOps_9fe0se_Intf) icInstance.getBean();
            // Saved before anything changes so that finally can put back exactly the state the
            // bean had before this call, whatever the call did.
            final int oldMethodState = ejb.__WL_getMethodState();
            try
            {
                // Paired with popBean in finally, so the helper's stack is balanced on both normal
                // return and failure; pushBean happens before the state change and popBean after
                // the restore.
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(ejb);
                // Method state 128 holds only for the duration of the delegated call; finally
                // restores the saved value on every outcome.
                ejb.__WL_setMethodState(128);
                wlProxyEJBContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext) 
                                    ejb.__WL_getEJBContext();
                // Setting the business interface on the context before the call lets the bean's
                // context report IInstallOpsLocal while recover runs.
                wlProxyEJBContext.setBusinessInterfaceClass(this.bIClass);
                ejb.recover();
            }
            catch (Throwable t)
            {
				// Nothing is rethrown here; the failure is held so that the finally block and the
				// retry check always run, and it reaches the caller only through the cleanup step.
				throwable = t;
            }
            finally
            {
                // Skipping the reset when the context was never obtained keeps finally from
                // throwing NullPointerException and hiding the original failure.
                if (wlProxyEJBContext != null) 
				{
					wlProxyEJBContext.setBusinessInterfaceClass(null);
				}
                // Restored in the reverse order of the setup in the try block: state first, then
                // the bean is popped from the helper.
                ejb.__WL_setMethodState(oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try
            {
                // A true result runs the whole body again, fetching the bean and calling recover a
                // second time; false ends the loop.
                runPostInvoke = super.__WL_postInvokeTxRetry(icInstance, throwable);
            }
            catch (Throwable t)
            {
				// A failure in the retry check replaces any bean failure in throwable, and the
				// next line ends the loop so cleanup still runs.
				throwable = t;
                runPostInvoke = false;
            }
        }
        while(runPostInvoke);

        try
        {
            // Runs once, after the loop, with the last throwable; any failure from the bean call
            // reaches the caller only as an exception thrown here.
            super.__WL_postInvokeCleanup(icInstance, throwable);
        }
        catch (Exception e)
        {
            // EJBException is unchecked and passes through unchanged.
            if (e instanceof javax.ejb.EJBException)
			{
                throw (javax.ejb.EJBException)e;
			}
            else if (e instanceof com.garderen.cms.client.common.CMSException)
			{
                // CMSException is the checked exception recover declares, so it is rethrown with
                // its own type.
                throw (com.garderen.cms.client.common.CMSException) e;
			}
            else
            {
                // Any other Exception, such as a RuntimeException that is not an EJBException, is
                // wrapped with the method name and its stack trace joined by EOL; Errors are not
                // caught by this block and propagate as they are.
                throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.InstallOpsBean.recover():" + EOL +
                    weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
            }
        }
    }


    /**
     * Same invocation steps as recover, delegating to the bean's importWf; it has no arguments, so
     * the context handler gets an empty array.
     */
    public void importWf() throws com.garderen.cms.client.common.CMSException
    {
        Throwable throwable = null;
        final weblogic.ejb.container.internal.MethodDescriptor md = md_eo_importWf;

        // The wrapper returned here is the one passed to __WL_postInvokeTxRetry and
        // __WL_postInvokeCleanup later, tying the whole call together.
        weblogic.ejb.container.internal.InvocationWrapper icInstance =
                super.__WL_preInvoke(
                md, new weblogic.ejb.container.internal.EJBContextHandler(md, new Object[] { }));
        boolean runPostInvoke = true;
        do
        {
            weblogic.ejb.container.interfaces.WLSessionEJBContext wlProxyEJBContext = null;
            final InstallOps_9fe0se_Intf ejb = (InstallOps_9fe0se_Intf) icInstance.getBean();
            final int oldMethodState = ejb.__WL_getMethodState();
            try
            {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(ejb);
                ejb.__WL_setMethodState(128);
                wlProxyEJBContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext) 
                                    ejb.__WL_getEJBContext();
                wlProxyEJBContext.setBusinessInterfaceClass(this.bIClass);
                // Only this delegated call differs from recover; the steps around it run in the
                // same order.
                ejb.importWf();
            }
            catch (Throwable t)
            {
				// Held rather than thrown, so the state restore and popBean below run first.
				throwable = t;
            }
            finally
            {
                if (wlProxyEJBContext != null) 
				{
					wlProxyEJBContext.setBusinessInterfaceClass(null);
				}
                ejb.__WL_setMethodState(oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try
            {
                // Returning true repeats importWf with a freshly fetched bean.
                runPostInvoke = super.__WL_postInvokeTxRetry(icInstance, throwable);
            }
            catch (Throwable t)
            {
				throwable = t;
                runPostInvoke = false;
            }
        }
        while(runPostInvoke);

        try
        {
            // Exceptions from cleanup are sorted below: EJBException and CMSException pass
            // through, other Exceptions are wrapped.
            super.__WL_postInvokeCleanup(icInstance, throwable);
        }
        catch (Exception e)
        {
            if (e instanceof javax.ejb.EJBException)
			{
                throw (javax.ejb.EJBException)e;
			}
            else if (e instanceof com.garderen.cms.client.common.CMSException)
			{
                throw (com.garderen.cms.client.common.CMSException) e;
			}
            else
            {
                throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.InstallOpsBean.importWf():" + EOL +
                    weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
            }
        }
    }


    /**
     * Delegates to the bean's updateRecordSourceSchema through the same steps; both arguments are
     * passed on as given, with no checks here.
     */
    public void updateRecordSourceSchema(com.garderen.cms.client.common.ObjectId id, java.lang.String schema) throws com.garderen.cms.client.common.CMSException
    {
        Throwable throwable = null;
        final weblogic.ejb.container.internal.MethodDescriptor md = md_eo_updateRecordSourceSchema_com_garderen_cms_client_common_ObjectIdS;

        // The handler receives the arguments in declaration order, id then schema, as Object
        // elements.
        weblogic.ejb.container.internal.InvocationWrapper icInstance =
                super.__WL_preInvoke(
                md, new weblogic.ejb.container.internal.EJBContextHandler(md, new Object[] { id, schema }));
        boolean runPostInvoke = true;
        do
        {
            weblogic.ejb.container.interfaces.WLSessionEJBContext wlProxyEJBContext = null;
            final InstallOps_9fe0se_Intf ejb = (InstallOps_9fe0se_Intf) icInstance.getBean();
            final int oldMethodState = ejb.__WL_getMethodState();
            try
            {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(ejb);
                ejb.__WL_setMethodState(128);
                wlProxyEJBContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext) 
                                    ejb.__WL_getEJBContext();
                wlProxyEJBContext.setBusinessInterfaceClass(this.bIClass);
                // The same id and schema references are passed again on every retry pass, so a
                // change the bean makes to a mutable id would be seen by the next pass.
                ejb.updateRecordSourceSchema(id, schema);
            }
            catch (Throwable t)
            {
				throwable = t;
            }
            finally
            {
                if (wlProxyEJBContext != null) 
				{
					wlProxyEJBContext.setBusinessInterfaceClass(null);
				}
                ejb.__WL_setMethodState(oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try
            {
                // True repeats the delegated call with unchanged arguments.
                runPostInvoke = super.__WL_postInvokeTxRetry(icInstance, throwable);
            }
            catch (Throwable t)
            {
				throwable = t;
                runPostInvoke = false;
            }
        }
        while(runPostInvoke);

        try
        {
            super.__WL_postInvokeCleanup(icInstance, throwable);
        }
        catch (Exception e)
        {
            if (e instanceof javax.ejb.EJBException)
			{
                throw (javax.ejb.EJBException)e;
			}
            else if (e instanceof com.garderen.cms.client.common.CMSException)
			{
                throw (com.garderen.cms.client.common.CMSException) e;
			}
            else
            {
                // The message names the method so a wrapped failure can be traced to this
                // operation.
                throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.InstallOpsBean.updateRecordSourceSchema():" + EOL +
                    weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
            }
        }
    }


    /**
     * Delegates init with its properties string through the same steps; the string is passed on
     * unexamined, null included.
     */
    public void init(java.lang.String properties) throws com.garderen.cms.client.common.CMSException
    {
        Throwable throwable = null;
        final weblogic.ejb.container.internal.MethodDescriptor md = md_eo_init_S;

        weblogic.ejb.container.internal.InvocationWrapper icInstance =
                super.__WL_preInvoke(
                md, new weblogic.ejb.container.internal.EJBContextHandler(md, new Object[] { properties }));
        boolean runPostInvoke = true;
        do
        {
            weblogic.ejb.container.interfaces.WLSessionEJBContext wlProxyEJBContext = null;
            final InstallOps_9fe0se_Intf ejb = (InstallOps_9fe0se_Intf) icInstance.getBean();
            final int oldMethodState = ejb.__WL_getMethodState();
            try
            {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(ejb);
                ejb.__WL_setMethodState(128);
                wlProxyEJBContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext) 
                                    ejb.__WL_getEJBContext();
                wlProxyEJBContext.setBusinessInterfaceClass(this.bIClass);
                // The bean receives the same string reference that preInvoke saw.
                ejb.init(properties);
            }
            catch (Throwable t)
            {
				throwable = t;
            }
            finally
            {
                if (wlProxyEJBContext != null) 
				{
					wlProxyEJBContext.setBusinessInterfaceClass(null);
				}
                ejb.__WL_setMethodState(oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try
            {
                // A true result calls init on the bean again.
                runPostInvoke = super.__WL_postInvokeTxRetry(icInstance, throwable);
            }
            catch (Throwable t)
            {
				throwable = t;
                runPostInvoke = false;
            }
        }
        while(runPostInvoke);

        try
        {
            // Cleanup runs even when init failed, with that failure in throwable.
            super.__WL_postInvokeCleanup(icInstance, throwable);
        }
        catch (Exception e)
        {
            if (e instanceof javax.ejb.EJBException)
			{
                throw (javax.ejb.EJBException)e;
			}
            else if (e instanceof com.garderen.cms.client.common.CMSException)
			{
                throw (com.garderen.cms.client.common.CMSException) e;
			}
            else
            {
                throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.InstallOpsBean.init():" + EOL +
                    weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
            }
        }
    }


    /**
     * The only method here that returns a value; the result is taken from the bean and handed back
     * only after cleanup finishes.
     */
    public boolean isInstalled() throws com.garderen.cms.client.common.CMSException
    {
        // Starts false and is assigned only when the bean call returns normally.
        boolean boolResult = false;
        Throwable throwable = null;
        final weblogic.ejb.container.internal.MethodDescriptor md = md_eo_isInstalled;

        weblogic.ejb.container.internal.InvocationWrapper icInstance =
                super.__WL_preInvoke(
                md, new weblogic.ejb.container.internal.EJBContextHandler(md, new Object[] { }));
        boolean runPostInvoke = true;
        do
        {
            weblogic.ejb.container.interfaces.WLSessionEJBContext wlProxyEJBContext = null;
            final InstallOps_9fe0se_Intf ejb = (InstallOps_9fe0se_Intf) icInstance.getBean();
            final int oldMethodState = ejb.__WL_getMethodState();
            try
            {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(ejb);
                ejb.__WL_setMethodState(128);
                wlProxyEJBContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext) 
                                    ejb.__WL_getEJBContext();
                wlProxyEJBContext.setBusinessInterfaceClass(this.bIClass);
                // If the bean throws, the assignment does not happen, so the value from an earlier
                // pass, or the initial false, stays in place.
                boolResult = ejb.isInstalled();
            }
            catch (Throwable t)
            {
				throwable = t;
            }
            finally
            {
                if (wlProxyEJBContext != null) 
				{
					wlProxyEJBContext.setBusinessInterfaceClass(null);
				}
                ejb.__WL_setMethodState(oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try
            {
                // On a retry pass the result is overwritten by the new call's return value.
                runPostInvoke = super.__WL_postInvokeTxRetry(icInstance, throwable);
            }
            catch (Throwable t)
            {
				throwable = t;
                runPostInvoke = false;
            }
        }
        while(runPostInvoke);

        try
        {
            super.__WL_postInvokeCleanup(icInstance, throwable);
            // Reached only when cleanup returns without throwing; if cleanup throws, no value is
            // returned and the caller gets the exception instead.
            return boolResult;
        }
        catch (Exception e)
        {
            if (e instanceof javax.ejb.EJBException)
			{
                throw (javax.ejb.EJBException)e;
			}
            else if (e instanceof com.garderen.cms.client.common.CMSException)
			{
                throw (com.garderen.cms.client.common.CMSException) e;
			}
            else
            {
                // Wraps unexpected exceptions just as the void methods do, so a caller sees either
                // the result or an exception.
                throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.InstallOpsBean.isInstalled():" + EOL +
                    weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
            }
        }
    }


    /**
     * No-argument overload of uninstall; it uses its own descriptor, md_eo_uninstall, and the same
     * invocation steps.
     */
    public void uninstall() throws com.garderen.cms.client.common.CMSException
    {
        Throwable throwable = null;
        final weblogic.ejb.container.internal.MethodDescriptor md = md_eo_uninstall;

        weblogic.ejb.container.internal.InvocationWrapper icInstance =
                super.__WL_preInvoke(
                md, new weblogic.ejb.container.internal.EJBContextHandler(md, new Object[] { }));
        boolean runPostInvoke = true;
        do
        {
            weblogic.ejb.container.interfaces.WLSessionEJBContext wlProxyEJBContext = null;
            final InstallOps_9fe0se_Intf ejb = (InstallOps_9fe0se_Intf) icInstance.getBean();
            final int oldMethodState = ejb.__WL_getMethodState();
            try
            {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(ejb);
                ejb.__WL_setMethodState(128);
                wlProxyEJBContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext) 
                                    ejb.__WL_getEJBContext();
                wlProxyEJBContext.setBusinessInterfaceClass(this.bIClass);
                // Delegates to the bean's no-argument uninstall, not the boolean overload.
                ejb.uninstall();
            }
            catch (Throwable t)
            {
				throwable = t;
            }
            finally
            {
                if (wlProxyEJBContext != null) 
				{
					wlProxyEJBContext.setBusinessInterfaceClass(null);
				}
                ejb.__WL_setMethodState(oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try
            {
                // True runs uninstall on the bean again within this same call.
                runPostInvoke = super.__WL_postInvokeTxRetry(icInstance, throwable);
            }
            catch (Throwable t)
            {
				throwable = t;
                runPostInvoke = false;
            }
        }
        while(runPostInvoke);

        try
        {
            // Cleanup receives any failure from uninstall or from the retry check.
            super.__WL_postInvokeCleanup(icInstance, throwable);
        }
        catch (Exception e)
        {
            if (e instanceof javax.ejb.EJBException)
			{
                throw (javax.ejb.EJBException)e;
			}
            else if (e instanceof com.garderen.cms.client.common.CMSException)
			{
                throw (com.garderen.cms.client.common.CMSException) e;
			}
            else
            {
                throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.InstallOpsBean.uninstall():" + EOL +
                    weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
            }
        }
    }


    /**
     * Delegates install with its version string through the same steps; the string is not checked
     * here.
     */
    public void install(java.lang.String version) throws com.garderen.cms.client.common.CMSException
    {
        Throwable throwable = null;
        final weblogic.ejb.container.internal.MethodDescriptor md = md_eo_install_S;

        weblogic.ejb.container.internal.InvocationWrapper icInstance =
                super.__WL_preInvoke(
                md, new weblogic.ejb.container.internal.EJBContextHandler(md, new Object[] { version }));
        boolean runPostInvoke = true;
        do
        {
            weblogic.ejb.container.interfaces.WLSessionEJBContext wlProxyEJBContext = null;
            final InstallOps_9fe0se_Intf ejb = (InstallOps_9fe0se_Intf) icInstance.getBean();
            final int oldMethodState = ejb.__WL_getMethodState();
            try
            {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(ejb);
                ejb.__WL_setMethodState(128);
                wlProxyEJBContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext) 
                                    ejb.__WL_getEJBContext();
                wlProxyEJBContext.setBusinessInterfaceClass(this.bIClass);
                // The same version reference is passed on every retry pass.
                ejb.install(version);
            }
            catch (Throwable t)
            {
				throwable = t;
            }
            finally
            {
                if (wlProxyEJBContext != null) 
				{
					wlProxyEJBContext.setBusinessInterfaceClass(null);
				}
                ejb.__WL_setMethodState(oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try
            {
                // A true result calls install again with the same version.
                runPostInvoke = super.__WL_postInvokeTxRetry(icInstance, throwable);
            }
            catch (Throwable t)
            {
				throwable = t;
                runPostInvoke = false;
            }
        }
        while(runPostInvoke);

        try
        {
            // Cleanup gets the last failure; its exceptions are handled as in the other methods.
            super.__WL_postInvokeCleanup(icInstance, throwable);
        }
        catch (Exception e)
        {
            if (e instanceof javax.ejb.EJBException)
			{
                throw (javax.ejb.EJBException)e;
			}
            else if (e instanceof com.garderen.cms.client.common.CMSException)
			{
                throw (com.garderen.cms.client.common.CMSException) e;
			}
            else
            {
                throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.InstallOpsBean.install():" + EOL +
                    weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
            }
        }
    }


    /**
     * Boolean overload of uninstall, kept apart from the no-argument one by the md_eo_uninstall_b
     * descriptor.
     */
    public void uninstall(boolean force) throws com.garderen.cms.client.common.CMSException
    {
        Throwable throwable = null;
        final weblogic.ejb.container.internal.MethodDescriptor md = md_eo_uninstall_b;

        weblogic.ejb.container.internal.InvocationWrapper icInstance =
                super.__WL_preInvoke(
                md, new weblogic.ejb.container.internal.EJBContextHandler(md, new Object[] { new Boolean(force) }));
        boolean runPostInvoke = true;
        do
        {
            weblogic.ejb.container.interfaces.WLSessionEJBContext wlProxyEJBContext = null;
            final InstallOps_9fe0se_Intf ejb = (InstallOps_9fe0se_Intf) icInstance.getBean();
            final int oldMethodState = ejb.__WL_getMethodState();
            try
            {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(ejb);
                ejb.__WL_setMethodState(128);
                wlProxyEJBContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext) 
                                    ejb.__WL_getEJBContext();
                wlProxyEJBContext.setBusinessInterfaceClass(this.bIClass);
                // Passes the primitive force straight to the bean.
                ejb.uninstall(force);
            }
            catch (Throwable t)
            {
				throwable = t;
            }
            finally
            {
                if (wlProxyEJBContext != null) 
				{
					wlProxyEJBContext.setBusinessInterfaceClass(null);
				}
                ejb.__WL_setMethodState(oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try
            {
                // True repeats the call with the same force value.
                runPostInvoke = super.__WL_postInvokeTxRetry(icInstance, throwable);
            }
            catch (Throwable t)
            {
				throwable = t;
                runPostInvoke = false;
            }
        }
        while(runPostInvoke);

        try
        {
            super.__WL_postInvokeCleanup(icInstance, throwable);
        }
        catch (Exception e)
        {
            if (e instanceof javax.ejb.EJBException)
			{
                throw (javax.ejb.EJBException)e;
			}
            else if (e instanceof com.garderen.cms.client.common.CMSException)
			{
                throw (com.garderen.cms.client.common.CMSException) e;
			}
            else
            {
                // The message names uninstall() without the parameter, the same text as the
                // no-argument overload.
                throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.InstallOpsBean.uninstall():" + EOL +
                    weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
            }
        }
    }


    /**
     * Serializing this object always fails: any ObjectOutputStream.writeObject on it throws this
     * unchecked EJBException instead of writing data, so it cannot be sent outside the process.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException
    {
        throw new javax.ejb.EJBException(
            "Attempt to pass a reference to an EJBLocalObject to a remote client.  "+
            "A local EJB component may only be accessed by clients co-located "+
            "in the same ear or standalone jar file.");
    }
    

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException,
        ClassNotFoundException
    {
        // Reading an instance from a stream fails the same way, so no copy of this object can be
        // rebuilt from serialized data.
        throw new javax.ejb.EJBException(
            "Attempt to pass a reference to an EJBLocalObject to a remote client.  "+
            "A local EJB component may only be accessed by clients co-located "+
            "in the same ear or standalone jar file.");
    }

    
}
