/*
 * Routes each IConfigOpsRemote operation from a remote caller through the container's stateful
 * session machinery to the bean that does the work. Every business method follows the same path:
 * it builds an argument array and an EJBContextHandler, gets an InvocationWrapper from
 * __WL_preInvoke, and calls the bean inside a loop that __WL_postInvokeTxRetry may repeat. It then
 * hands any captured throwable to __WL_postInvokeCleanup. Around each bean call, three things are
 * set and then undone in a finally block: the bean is pushed onto AllowedMethodsHelper, its method
 * state is set to 128, and its context is tagged with the business interface. An exception
 * escaping cleanup keeps its type if it is already a RemoteException or ConfigException; otherwise
 * it is wrapped in an UnexpectedException that carries the stack trace text.
 */
package com.garderen.config.server.ejb;

import com.garderen.config.client.common.ComponentBundle;
import com.garderen.config.client.common.ComponentMgrBundle;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigOpsRemote;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IConfigWizardCS;
import com.garderen.config.client.common.VarDescType;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatefulRemoteObject;
import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.extensions.activation.Activatable;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Remote implementation in which each public business method delegates to the method of the same
 * name and arguments on a ConfigOps_r3xec0_Intf bean taken from the invocation wrapper. The static
 * fields are only read here, so any per-call or per-session state lives in StatefulRemoteObject
 * and in the bean. EOL, used in the error messages, is inherited rather than declared in this
 * class.
 */
final public class ConfigOps_r3xec0_IConfigOpsRemoteImpl
        extends StatefulRemoteObject
        implements ConfigOps_r3xec0_IConfigOpsRemoteIntf, Activatable, PlatformConstants, BusinessObject {

    /**
     * Business interface that the bean's context is tagged with for the length of every bean call,
     * and the source of the name returned by getImplementedBusinessInterfaceName.
     */
    private static final Class bIClass = IConfigOpsRemote.class;
    /**
     * One descriptor per exposed operation. Each method copies its descriptor into a local and
     * passes it to both the EJBContextHandler and __WL_preInvoke. This class never assigns these
     * fields, so they have to be filled in before the first remote call arrives.
     */
    public static MethodDescriptor md_eo_ping;
    public static MethodDescriptor md_eo_getComponentMgrBundle_S;
    public static MethodDescriptor md_eo_getIncludedComponentBundles_S;
    public static MethodDescriptor md_eo_getActionPropertyTemplate_SS;
    public static MethodDescriptor md_eo_getProductBundle;
    public static MethodDescriptor md_eo_getAssociatedComponentBundles_S;
    public static MethodDescriptor md_eo_getComponentBundle_S;
    /**
     * Overloads of the same operation get separate descriptors. The suffix lists the parameter
     * types: this one is a ComponentBundle followed by two Strings, while the field further down
     * ending in ComponentBundleS takes a single String.
     */
    public static MethodDescriptor
            md_eo_getWizard_com_garderen_config_client_common_ComponentBundleSS;
    /**
     * Descriptor for the doBatchAction overload with two Strings and a ConfigProperty array. The
     * SSS variant below adds a third String, and the one ending in b adds the trailing boolean, as
     * the method bodies that use them show.
     */
    public static MethodDescriptor
            md_eo_doBatchAction_SSAcom_vignette_config_client_common_ConfigProperty;
    public static MethodDescriptor
            md_eo_doBatchAction_SSSAcom_vignette_config_client_common_ConfigProperty;
    public static MethodDescriptor md_eo_isManagedProcessAlive_S;
    public static MethodDescriptor md_eo_getConfigServerBundle;
    public static MethodDescriptor md_eo_startManagedProcess_S;
    public static MethodDescriptor md_eo_getWizard_com_garderen_config_client_common_ComponentBundleS;
    public static MethodDescriptor md_eo_doAction_com_garderen_config_client_common_ComponentBundleSS;
    /**
     * Descriptor for getVariableDescription, whose arguments are a String followed by a
     * VarDescType.
     */
    public static MethodDescriptor
            md_eo_getVariableDescription_Scom_vignette_config_client_common_VarDescType;
    public static MethodDescriptor
            md_eo_validateProperties_SSAcom_vignette_config_client_common_ConfigProperty;
    public static MethodDescriptor md_eo_getComponentMgrBundles;
    public static MethodDescriptor md_eo_doAction_com_garderen_config_client_common_ComponentBundleS;
    public static MethodDescriptor md_eo_stopManagedProcess_S;
    public static MethodDescriptor md_eo_pingConfigAgent_S;
    public static MethodDescriptor md_eo_checkAdmin;
    public static MethodDescriptor
            md_eo_doBatchAction_SSSAcom_vignette_config_client_common_ConfigPropertyb;
    public static MethodDescriptor
            md_eo_getComponentBundlesByType_SAcom_vignette_config_client_common_ConfigProperty;
    public static MethodDescriptor md_eo_getConfigSpace;
    /**
     * The trailing b marks the boolean parameter of installTables, which is boxed before it
     * reaches the context handler.
     */
    public static MethodDescriptor md_eo_installTables_b;
    public static MethodDescriptor md_eo_uninstallTables;
    /**
     * Descriptor for remove, which travels the same retry and cleanup path as the business methods
     * rather than a separate one.
     */
    public static MethodDescriptor md_eo_remove;
    /**
     * Read only by _WL_getBusinessObjectHandle, which passes it straight to the superclass without
     * the invocation loop.
     */
    public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

    /**
     * Calls the bean's ping with no arguments. Because it returns nothing, success shows only as
     * the absence of an exception after cleanup.
     */
    public void ping()
            throws ConfigException, RemoteException {
        // Holds the outcome the retry check and cleanup will see. It stays null when the bean
        // returns normally.
        Throwable dd_throwable = null;
        MethodDescriptor md_ping = md_eo_ping;
        // No-argument operations still record an empty array rather than null, so the context
        // handler is always given an array to work with.
        Object[] d_args = new Object[] {
        };
        // The handler pairs the descriptor with the actual arguments. It must exist before
        // preInvoke, which takes it as input.
        EJBContextHandler ctx_handler = new EJBContextHandler(md_ping, d_args);
        // preInvoke runs once, before the loop. The wrapper it returns supplies the bean on every
        // pass and is later consumed by both the retry check and cleanup.
        InvocationWrapper d_wrapper = super.__WL_preInvoke(md_ping,
                ctx_handler);
        boolean retry_allowed = false;
        // Declared but not read anywhere in this method.
        int retry_count = 0;
        // The do-while guarantees at least one bean call. Further passes happen only while
        // __WL_postInvokeTxRetry returns true.
        do {
            // Cleared at the top of each pass, so when a retried ping succeeds, cleanup is not
            // handed the failure from the earlier pass.
            dd_throwable = null;
            // The bean is fetched from the wrapper on every pass, so a retry works with whatever
            // instance the wrapper holds at that moment.
            ConfigOps_r3xec0_Intf bean =
                    (ConfigOps_r3xec0_Intf) d_wrapper.getBean();
            // Read before the try, so that the finally block can restore exactly this value
            // whether the call succeeds or throws.
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext d_ejbc = null;
            try {
                // Pushed before anything else in the try and popped last in finally, which keeps
                // AllowedMethodsHelper's stack balanced across normal and failed calls.
                AllowedMethodsHelper.pushBean(bean);
                // The bean runs in method state 128 only for the length of the business call. The
                // saved state goes back in the finally block below.
                bean.__WL_setMethodState(128);
                d_ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
                // While the bean runs, its context reports IConfigOpsRemote as the invoked
                // business interface. The tag is set after the cast so that a failed cast leaves
                // d_ejbc null.
                d_ejbc.setBusinessInterfaceClass(bIClass);
                bean.ping();
            } catch (Throwable t)   {
                dd_throwable = t;
            } finally {
                // d_ejbc is null if fetching or casting the context failed, and then there is
                // nothing to untag. Otherwise the tag is cleared so it does not carry into later
                // calls on the same context.
                if (d_ejbc != null) d_ejbc.setBusinessInterfaceClass(null);
                // Restores the method state saved before the call, undoing the switch to 128 even
                // when ping threw.
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // Example: a first pass throws and the retry check returns true, so a second pass
                // runs; that pass returns normally and the check returns false, so the loop ends
                // and cleanup is given null.
                retry_allowed = super.__WL_postInvokeTxRetry(d_wrapper,
                        dd_throwable);
            } catch (Throwable d_throwable) {
                // If the retry check itself fails, its throwable replaces the bean's and the loop
                // stops, so cleanup sees the container's error instead.
                dd_throwable = d_throwable;
                retry_allowed = false;
            }
        } while (retry_allowed);
        try {
            // Cleanup receives the throwable instead of this method throwing it directly. What the
            // caller sees depends on what cleanup throws; a normal return here means the call
            // completed.
            super.__WL_postInvokeCleanup(d_wrapper,
                    dd_throwable);
        } catch (Exception e) {
            // The two declared exception types pass through unchanged, so remote clients can still
            // handle them by type.
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ConfigException) throw (ConfigException) e;

            // Any other exception, for example an IllegalStateException, becomes an
            // UnexpectedException. Its message is the class and method name, then EOL, then the
            // full stack trace text, and the original exception is kept as the cause.
            throw new UnexpectedException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean"
                + ".ping():" + EOL +
                    StackTraceUtils.throwable2StackTrace(e), e);
        }
    }

    /**
     * Returns the ComponentMgrBundle the bean produces for p0, taking the same path through
     * preInvoke, the retry loop and cleanup as ping.
     */
    public ComponentMgrBundle getComponentMgrBundle(String p0)
            throws ConfigException, RemoteException {
        Throwable dd_throwable = null;
        MethodDescriptor md_getComponentMgrBundle_S = md_eo_getComponentMgrBundle_S;
        // The argument goes into the array as given, so a null p0 is recorded as a null element
        // and still passed to the bean.
        Object[] d_args = new Object[] {
            p0
        };
        EJBContextHandler ctx_handler = new EJBContextHandler(md_getComponentMgrBundle_S, d_args);
        InvocationWrapper d_wrapper = super.__WL_preInvoke(md_getComponentMgrBundle_S,
                ctx_handler);
        // Starts as null and is assigned only when a bean call returns normally, so a pass that
        // throws leaves whatever value was there before.
        ComponentMgrBundle retVal = null ;
        boolean retry_allowed = false;
        int retry_count = 0;
        do {
            // The cast assumes the wrapper holds a ConfigOps_r3xec0_Intf. A ClassCastException
            // here is thrown before the try and so skips the state save and the cleanup call.
            ConfigOps_r3xec0_Intf bean =
                    (ConfigOps_r3xec0_Intf) d_wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext d_ejbc = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                d_ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
                d_ejbc.setBusinessInterfaceClass(bIClass);
                // When the loop runs more than once, the value kept is the result of the last pass
                // that returned normally.
                retVal = bean.getComponentMgrBundle(p0);
            } catch (Throwable t)   {
                dd_throwable = t;
            } finally {
                if (d_ejbc != null) d_ejbc.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // The bean's result is already stored in retVal before the retry decision, and a
                // repeated pass overwrites it only on success.
                retry_allowed = super.__WL_postInvokeTxRetry(d_wrapper,
                        dd_throwable);
            } catch (Throwable d_throwable) {
                dd_throwable = d_throwable;
                retry_allowed = false;
            }
        } while (retry_allowed);
        try {
            super.__WL_postInvokeCleanup(d_wrapper,
                    dd_throwable);
        } catch (Exception e) {
            // Rethrowing the RemoteException unchanged keeps its original message and stack for
            // the client, instead of nesting it in another exception.
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ConfigException) throw (ConfigException) e;

            throw new UnexpectedException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean"
                + ".getComponentMgrBundle():" + EOL +
                    StackTraceUtils.throwable2StackTrace(e), e);
        }
        // Reached only when cleanup did not throw. The value is returned as is, and it is null
        // when the bean returned null.
        return retVal;
    }

    /**
     * Returns the bean's ComponentBundle array for p0. The array reference is handed back without
     * being inspected, so an empty or null array passes through unchanged.
     */
    public ComponentBundle[] getIncludedComponentBundles(String p0)
            throws ConfigException, RemoteException {
        Throwable dd_throwable = null;
        MethodDescriptor md_getIncludedComponentBundles_S = md_eo_getIncludedComponentBundles_S;
        Object[] d_args = new Object[] {
            p0
        };
        EJBContextHandler ctx_handler = new EJBContextHandler(md_getIncludedComponentBundles_S, d_args);
        InvocationWrapper d_wrapper = super.__WL_preInvoke(md_getIncludedComponentBundles_S,
                ctx_handler);
        // Stays null unless a pass completes, because an exception from the bean skips the
        // assignment on the next line.
        ComponentBundle[] retVal = null ;
        boolean retry_allowed = false;
        int retry_count = 0;
        do {
            ConfigOps_r3xec0_Intf bean =
                    (ConfigOps_r3xec0_Intf) d_wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext d_ejbc = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                d_ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
                d_ejbc.setBusinessInterfaceClass(bIClass);
                // The array returned here is the same object the caller receives; this method does
                // not copy it.
                retVal = bean.getIncludedComponentBundles(p0);
            } catch (Throwable t)   {
                dd_throwable = t;
            } finally {
                // Ordering in this finally block: untag the context, then restore the state, then
                // pop the bean, the reverse of the setup order in the try.
                if (d_ejbc != null) d_ejbc.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // Called after the finally block, so the bean is already off the helper stack and
                // back in its old state when the retry decision is made.
                retry_allowed = super.__WL_postInvokeTxRetry(d_wrapper,
                        dd_throwable);
            } catch (Throwable d_throwable) {
                dd_throwable = d_throwable;
                retry_allowed = false;
            }
        } while (retry_allowed);
        try {
            super.__WL_postInvokeCleanup(d_wrapper,
                    dd_throwable);
        } catch (Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ConfigException) throw (ConfigException) e;

            // The operation name in the message ties the stack trace text to
            // getIncludedComponentBundles.
            throw new UnexpectedException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean"
                + ".getIncludedComponentBundles():" + EOL +
                    StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
    }

    /**
     * Passes two Strings to the bean and returns the String template it produces.
     */
    public String getActionPropertyTemplate(String p0, String p1)
            throws ConfigException, RemoteException {
        Throwable dd_throwable = null;
        MethodDescriptor md_getActionPropertyTemplate_SS = md_eo_getActionPropertyTemplate_SS;
        // The arguments are recorded in parameter order, p0 then p1, and the bean receives them in
        // that same order.
        Object[] d_args = new Object[] {
            p0, p1
        };
        EJBContextHandler ctx_handler = new EJBContextHandler(md_getActionPropertyTemplate_SS, d_args);
        InvocationWrapper d_wrapper = super.__WL_preInvoke(md_getActionPropertyTemplate_SS,
                ctx_handler);
        // String results start as null, so a caller cannot tell a bean that returned null from one
        // that never completed unless cleanup threw.
        String retVal = null ;
        boolean retry_allowed = false;
        int retry_count = 0;
        do {
            ConfigOps_r3xec0_Intf bean =
                    (ConfigOps_r3xec0_Intf) d_wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext d_ejbc = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                d_ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
                d_ejbc.setBusinessInterfaceClass(bIClass);
                // The array above is built once, before the loop, so every pass sends the same p0
                // and p1.
                retVal = bean.getActionPropertyTemplate(p0, p1);
            } catch (Throwable t)   {
                dd_throwable = t;
            } finally {
                if (d_ejbc != null) d_ejbc.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A false result ends the loop whether the pass succeeded or failed; a failure
                // then reaches the caller only through cleanup.
                retry_allowed = super.__WL_postInvokeTxRetry(d_wrapper,
                        dd_throwable);
            } catch (Throwable d_throwable) {
                dd_throwable = d_throwable;
                retry_allowed = false;
            }
        } while (retry_allowed);
        try {
            super.__WL_postInvokeCleanup(d_wrapper,
                    dd_throwable);
        } catch (Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ConfigException) throw (ConfigException) e;

            throw new UnexpectedException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean"
                + ".getActionPropertyTemplate():" + EOL +
                    StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
    }

    /**
     * No-argument lookup of a single ComponentBundle from the bean.
     */
    public ComponentBundle getProductBundle()
            throws ConfigException, RemoteException {
        Throwable dd_throwable = null;
        MethodDescriptor md_getProductBundle = md_eo_getProductBundle;
        // An empty array, so the context handler records no arguments for this call.
        Object[] d_args = new Object[] {
        };
        EJBContextHandler ctx_handler = new EJBContextHandler(md_getProductBundle, d_args);
        InvocationWrapper d_wrapper = super.__WL_preInvoke(md_getProductBundle,
                ctx_handler);
        // Null until the bean returns a bundle.
        ComponentBundle retVal = null ;
        boolean retry_allowed = false;
        int retry_count = 0;
        do {
            ConfigOps_r3xec0_Intf bean =
                    (ConfigOps_r3xec0_Intf) d_wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext d_ejbc = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                d_ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
                d_ejbc.setBusinessInterfaceClass(bIClass);
                // The bean call is the only step inside the try that produces data; the other
                // steps only prepare and tag the context for it.
                retVal = bean.getProductBundle();
            } catch (Throwable t)   {
                dd_throwable = t;
            } finally {
                if (d_ejbc != null) d_ejbc.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry_allowed = super.__WL_postInvokeTxRetry(d_wrapper,
                        dd_throwable);
            } catch (Throwable d_throwable) {
                dd_throwable = d_throwable;
                retry_allowed = false;
            }
        } while (retry_allowed);
        try {
            // The wrapper obtained from preInvoke is passed back here, which closes the invocation
            // begun before the loop.
            super.__WL_postInvokeCleanup(d_wrapper,
                    dd_throwable);
        } catch (Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ConfigException) throw (ConfigException) e;

            // The message prefix names getProductBundle, so a wrapped failure can be told apart
            // from failures in the other lookups.
            throw new UnexpectedException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean"
                + ".getProductBundle():" + EOL +
                    StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
    }

    /**
     * Returns the ComponentBundle array the bean associates with p0, through the same retry and
     * cleanup path.
     */
    public ComponentBundle[] getAssociatedComponentBundles(String p0)
            throws ConfigException, RemoteException {
        Throwable dd_throwable = null;
        MethodDescriptor md_getAssociatedComponentBundles_S = md_eo_getAssociatedComponentBundles_S;
        Object[] d_args = new Object[] {
            p0
        };
        EJBContextHandler ctx_handler = new EJBContextHandler(md_getAssociatedComponentBundles_S, d_args);
        InvocationWrapper d_wrapper = super.__WL_preInvoke(md_getAssociatedComponentBundles_S,
                ctx_handler);
        // Null until a bean call completes.
        ComponentBundle[] retVal = null ;
        boolean retry_allowed = false;
        int retry_count = 0;
        do {
            ConfigOps_r3xec0_Intf bean =
                    (ConfigOps_r3xec0_Intf) d_wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext d_ejbc = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                d_ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
                d_ejbc.setBusinessInterfaceClass(bIClass);
                // Any exception from the bean is recorded for the retry check and leaves retVal
                // untouched.
                retVal = bean.getAssociatedComponentBundles(p0);
            } catch (Throwable t)   {
                dd_throwable = t;
            } finally {
                if (d_ejbc != null) d_ejbc.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry_allowed = super.__WL_postInvokeTxRetry(d_wrapper,
                        dd_throwable);
            } catch (Throwable d_throwable) {
                dd_throwable = d_throwable;
                retry_allowed = false;
            }
        } while (retry_allowed);
        try {
            super.__WL_postInvokeCleanup(d_wrapper,
                    dd_throwable);
        } catch (Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ConfigException) throw (ConfigException) e;

            // Non-declared exceptions from cleanup are wrapped, and the message names
            // getAssociatedComponentBundles.
            throw new UnexpectedException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean"
                + ".getAssociatedComponentBundles():" + EOL +
                    StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
    }

    /**
     * Returns the single ComponentBundle the bean yields for p0.
     */
    public ComponentBundle getComponentBundle(String p0)
            throws ConfigException, RemoteException {
        Throwable dd_throwable = null;
        MethodDescriptor md_getComponentBundle_S = md_eo_getComponentBundle_S;
        Object[] d_args = new Object[] {
            p0
        };
        EJBContextHandler ctx_handler = new EJBContextHandler(md_getComponentBundle_S, d_args);
        InvocationWrapper d_wrapper = super.__WL_preInvoke(md_getComponentBundle_S,
                ctx_handler);
        // Null until the bean returns, so a null return from the bean and an unfinished call look
        // the same at this level.
        ComponentBundle retVal = null ;
        boolean retry_allowed = false;
        int retry_count = 0;
        do {
            ConfigOps_r3xec0_Intf bean =
                    (ConfigOps_r3xec0_Intf) d_wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext d_ejbc = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                d_ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
                d_ejbc.setBusinessInterfaceClass(bIClass);
                // The String argument is passed through unchanged on every pass.
                retVal = bean.getComponentBundle(p0);
            } catch (Throwable t)   {
                dd_throwable = t;
            } finally {
                if (d_ejbc != null) d_ejbc.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry_allowed = super.__WL_postInvokeTxRetry(d_wrapper,
                        dd_throwable);
            } catch (Throwable d_throwable) {
                dd_throwable = d_throwable;
                retry_allowed = false;
            }
        } while (retry_allowed);
        try {
            // Cleanup runs exactly once, after the last pass, however many passes the retry check
            // allowed.
            super.__WL_postInvokeCleanup(d_wrapper,
                    dd_throwable);
        } catch (Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ConfigException) throw (ConfigException) e;

            throw new UnexpectedException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean"
                + ".getComponentBundle():" + EOL +
                    StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
    }

    /**
     * Three-argument getWizard overload (a ComponentBundle and two Strings). It uses its own
     * descriptor, separate from the two-argument overload, so the container can tell the calls
     * apart.
     */
    public IConfigWizardCS getWizard(ComponentBundle p0, String p1, String p2)
            throws ConfigException, RemoteException {
        Throwable dd_throwable = null;
        MethodDescriptor md_getWizard_com_garderen_config_client_common_ComponentBundleSS = md_eo_getWizard_com_garderen_config_client_common_ComponentBundleSS;
        // The ComponentBundle is stored in the array by reference, next to the two Strings, and
        // the bean receives that same object.
        Object[] d_args = new Object[] {
            p0, p1, p2
        };
        EJBContextHandler ctx_handler = new EJBContextHandler(md_getWizard_com_garderen_config_client_common_ComponentBundleSS, d_args);
        InvocationWrapper d_wrapper = super.__WL_preInvoke(md_getWizard_com_garderen_config_client_common_ComponentBundleSS,
                ctx_handler);
        // Null until the bean hands back a wizard.
        IConfigWizardCS retVal = null ;
        boolean retry_allowed = false;
        int retry_count = 0;
        do {
            ConfigOps_r3xec0_Intf bean =
                    (ConfigOps_r3xec0_Intf) d_wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext d_ejbc = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                d_ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
                d_ejbc.setBusinessInterfaceClass(bIClass);
                // Returns the IConfigWizardCS built by the bean; this method neither wraps it nor
                // checks it.
                retVal = bean.getWizard(p0, p1, p2);
            } catch (Throwable t)   {
                dd_throwable = t;
            } finally {
                if (d_ejbc != null) d_ejbc.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry_allowed = super.__WL_postInvokeTxRetry(d_wrapper,
                        dd_throwable);
            } catch (Throwable d_throwable) {
                dd_throwable = d_throwable;
                retry_allowed = false;
            }
        } while (retry_allowed);
        try {
            super.__WL_postInvokeCleanup(d_wrapper,
                    dd_throwable);
        } catch (Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ConfigException) throw (ConfigException) e;

            // The message says only getWizard, so for a wrapped failure it is the descriptor and
            // stack trace that show which overload was called.
            throw new UnexpectedException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean"
                + ".getWizard():" + EOL +
                    StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
    }

    /**
     * doBatchAction overload with two Strings and a ConfigProperty array. All three doBatchAction
     * overloads have separate descriptors but share the same message text.
     */
    public ConfigActionResult doBatchAction(
            String p0,
            String p1,
            ConfigProperty[] p2)
            throws ConfigException, RemoteException {
        Throwable dd_throwable = null;
        MethodDescriptor md_doBatchAction_SSAcom_vignette_config_client_common_ConfigProperty = md_eo_doBatchAction_SSAcom_vignette_config_client_common_ConfigProperty;
        // The ConfigProperty array is stored as the same object, not a copy, so the context
        // handler and the bean refer to the same elements.
        Object[] d_args = new Object[] {
            p0, p1, p2
        };
        EJBContextHandler ctx_handler = new EJBContextHandler(md_doBatchAction_SSAcom_vignette_config_client_common_ConfigProperty, d_args);
        InvocationWrapper d_wrapper = super.__WL_preInvoke(md_doBatchAction_SSAcom_vignette_config_client_common_ConfigProperty,
                ctx_handler);
        // Null until the bean returns its ConfigActionResult.
        ConfigActionResult retVal = null ;
        boolean retry_allowed = false;
        int retry_count = 0;
        do {
            ConfigOps_r3xec0_Intf bean =
                    (ConfigOps_r3xec0_Intf) d_wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext d_ejbc = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                d_ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
                d_ejbc.setBusinessInterfaceClass(bIClass);
                // Arguments go to the bean in their declared order.
                retVal = bean.doBatchAction(p0, p1, p2);
            } catch (Throwable t)   {
                dd_throwable = t;
            } finally {
                if (d_ejbc != null) d_ejbc.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry_allowed = super.__WL_postInvokeTxRetry(d_wrapper,
                        dd_throwable);
            } catch (Throwable d_throwable) {
                dd_throwable = d_throwable;
                retry_allowed = false;
            }
        } while (retry_allowed);
        try {
            super.__WL_postInvokeCleanup(d_wrapper,
                    dd_throwable);
        } catch (Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ConfigException) throw (ConfigException) e;

            // The message names doBatchAction without a parameter list, so the stack trace is what
            // shows which overload failed.
            throw new UnexpectedException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean"
                + ".doBatchAction():" + EOL +
                    StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
    }

    /**
     * Adds a third String before the property array; otherwise it follows the three-argument
     * overload.
     */
    public ConfigActionResult doBatchAction(
            String p0,
            String p1,
            String p2,
            ConfigProperty[] p3)
            throws ConfigException, RemoteException {
        Throwable dd_throwable = null;
        MethodDescriptor md_doBatchAction_SSSAcom_vignette_config_client_common_ConfigProperty = md_eo_doBatchAction_SSSAcom_vignette_config_client_common_ConfigProperty;
        // Four elements in declared order, with the property array last.
        Object[] d_args = new Object[] {
            p0, p1, p2, p3
        };
        EJBContextHandler ctx_handler = new EJBContextHandler(md_doBatchAction_SSSAcom_vignette_config_client_common_ConfigProperty, d_args);
        InvocationWrapper d_wrapper = super.__WL_preInvoke(md_doBatchAction_SSSAcom_vignette_config_client_common_ConfigProperty,
                ctx_handler);
        // Null until the bean completes.
        ConfigActionResult retVal = null ;
        boolean retry_allowed = false;
        int retry_count = 0;
        do {
            ConfigOps_r3xec0_Intf bean =
                    (ConfigOps_r3xec0_Intf) d_wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext d_ejbc = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                d_ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
                d_ejbc.setBusinessInterfaceClass(bIClass);
                // The same four arguments are sent on every pass.
                retVal = bean.doBatchAction(p0, p1, p2, p3);
            } catch (Throwable t)   {
                dd_throwable = t;
            } finally {
                if (d_ejbc != null) d_ejbc.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry_allowed = super.__WL_postInvokeTxRetry(d_wrapper,
                        dd_throwable);
            } catch (Throwable d_throwable) {
                dd_throwable = d_throwable;
                retry_allowed = false;
            }
        } while (retry_allowed);
        try {
            super.__WL_postInvokeCleanup(d_wrapper,
                    dd_throwable);
        } catch (Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ConfigException) throw (ConfigException) e;

            throw new UnexpectedException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean"
                + ".doBatchAction():" + EOL +
                    StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
    }

    /**
     * Returns the bean's boolean answer for p0.
     */
    public boolean isManagedProcessAlive(String p0)
            throws ConfigException, RemoteException {
        Throwable dd_throwable = null;
        MethodDescriptor md_isManagedProcessAlive_S = md_eo_isManagedProcessAlive_S;
        Object[] d_args = new Object[] {
            p0
        };
        EJBContextHandler ctx_handler = new EJBContextHandler(md_isManagedProcessAlive_S, d_args);
        InvocationWrapper d_wrapper = super.__WL_preInvoke(md_isManagedProcessAlive_S,
                ctx_handler);
        // A primitive cannot be null, so it defaults to false. If every pass fails and cleanup
        // returns without throwing, the caller receives false rather than an error.
        boolean retVal = false ;
        boolean retry_allowed = false;
        int retry_count = 0;
        do {
            ConfigOps_r3xec0_Intf bean =
                    (ConfigOps_r3xec0_Intf) d_wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext d_ejbc = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                d_ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
                d_ejbc.setBusinessInterfaceClass(bIClass);
                // Once a pass succeeds, its boolean replaces the false default.
                retVal = bean.isManagedProcessAlive(p0);
            } catch (Throwable t)   {
                dd_throwable = t;
            } finally {
                if (d_ejbc != null) d_ejbc.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry_allowed = super.__WL_postInvokeTxRetry(d_wrapper,
                        dd_throwable);
            } catch (Throwable d_throwable) {
                dd_throwable = d_throwable;
                retry_allowed = false;
            }
        } while (retry_allowed);
        try {
            super.__WL_postInvokeCleanup(d_wrapper,
                    dd_throwable);
        } catch (Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ConfigException) throw (ConfigException) e;

            // Wrapped failures name isManagedProcessAlive in the message, ahead of the stack
            // trace.
            throw new UnexpectedException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean"
                + ".isManagedProcessAlive():" + EOL +
                    StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
    }

    /**
     * No-argument lookup that returns a ComponentBundle from the bean's getConfigServerBundle.
     */
    public ComponentBundle getConfigServerBundle()
            throws ConfigException, RemoteException {
        Throwable dd_throwable = null;
        MethodDescriptor md_getConfigServerBundle = md_eo_getConfigServerBundle;
        Object[] d_args = new Object[] {
        };
        EJBContextHandler ctx_handler = new EJBContextHandler(md_getConfigServerBundle, d_args);
        InvocationWrapper d_wrapper = super.__WL_preInvoke(md_getConfigServerBundle,
                ctx_handler);
        // Null until the bean returns.
        ComponentBundle retVal = null ;
        boolean retry_allowed = false;
        int retry_count = 0;
        do {
            ConfigOps_r3xec0_Intf bean =
                    (ConfigOps_r3xec0_Intf) d_wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext d_ejbc = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                d_ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
                d_ejbc.setBusinessInterfaceClass(bIClass);
                // An exception from the bean skips the assignment and is passed on to the retry
                // check.
                retVal = bean.getConfigServerBundle();
            } catch (Throwable t)   {
                dd_throwable = t;
            } finally {
                if (d_ejbc != null) d_ejbc.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry_allowed = super.__WL_postInvokeTxRetry(d_wrapper,
                        dd_throwable);
            } catch (Throwable d_throwable) {
                dd_throwable = d_throwable;
                retry_allowed = false;
            }
        } while (retry_allowed);
        try {
            super.__WL_postInvokeCleanup(d_wrapper,
                    dd_throwable);
        } catch (Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ConfigException) throw (ConfigException) e;

            throw new UnexpectedException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean"
                + ".getConfigServerBundle():" + EOL +
                    StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
    }

    /**
     * Void operation with no retVal; the outcome reaches the caller only as a normal return or as
     * an exception from cleanup.
     */
    public void startManagedProcess(String p0)
            throws ConfigException, RemoteException {
        Throwable dd_throwable = null;
        MethodDescriptor md_startManagedProcess_S = md_eo_startManagedProcess_S;
        // The single argument is recorded for the context handler before preInvoke.
        Object[] d_args = new Object[] {
            p0
        };
        EJBContextHandler ctx_handler = new EJBContextHandler(md_startManagedProcess_S, d_args);
        InvocationWrapper d_wrapper = super.__WL_preInvoke(md_startManagedProcess_S,
                ctx_handler);
        boolean retry_allowed = false;
        int retry_count = 0;
        do {
            ConfigOps_r3xec0_Intf bean =
                    (ConfigOps_r3xec0_Intf) d_wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext d_ejbc = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                d_ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
                d_ejbc.setBusinessInterfaceClass(bIClass);
                // Each pass that the retry check allows calls this again with the same p0, so the
                // bean method runs once per pass.
                bean.startManagedProcess(p0);
            } catch (Throwable t)   {
                dd_throwable = t;
            } finally {
                if (d_ejbc != null) d_ejbc.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry_allowed = super.__WL_postInvokeTxRetry(d_wrapper,
                        dd_throwable);
            } catch (Throwable d_throwable) {
                // The container's failure replaces the bean's, and the loop stops.
                dd_throwable = d_throwable;
                retry_allowed = false;
            }
        } while (retry_allowed);
        try {
            super.__WL_postInvokeCleanup(d_wrapper,
                    dd_throwable);
        } catch (Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ConfigException) throw (ConfigException) e;

            throw new UnexpectedException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean"
                + ".startManagedProcess():" + EOL +
                    StackTraceUtils.throwable2StackTrace(e), e);
        }
    }

    /**
     * Two-argument getWizard overload (a ComponentBundle and one String), routed by its own
     * descriptor.
     */
    public IConfigWizardCS getWizard(ComponentBundle p0, String p1)
            throws ConfigException, RemoteException {
        Throwable dd_throwable = null;
        MethodDescriptor md_getWizard_com_garderen_config_client_common_ComponentBundleS = md_eo_getWizard_com_garderen_config_client_common_ComponentBundleS;
        Object[] d_args = new Object[] {
            p0, p1
        };
        EJBContextHandler ctx_handler = new EJBContextHandler(md_getWizard_com_garderen_config_client_common_ComponentBundleS, d_args);
        InvocationWrapper d_wrapper = super.__WL_preInvoke(md_getWizard_com_garderen_config_client_common_ComponentBundleS,
                ctx_handler);
        // Null until the bean returns.
        IConfigWizardCS retVal = null ;
        boolean retry_allowed = false;
        int retry_count = 0;
        do {
            ConfigOps_r3xec0_Intf bean =
                    (ConfigOps_r3xec0_Intf) d_wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext d_ejbc = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                d_ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
                d_ejbc.setBusinessInterfaceClass(bIClass);
                // Calls the two-argument method on the bean, not the three-argument one.
                retVal = bean.getWizard(p0, p1);
            } catch (Throwable t)   {
                dd_throwable = t;
            } finally {
                if (d_ejbc != null) d_ejbc.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry_allowed = super.__WL_postInvokeTxRetry(d_wrapper,
                        dd_throwable);
            } catch (Throwable d_throwable) {
                dd_throwable = d_throwable;
                retry_allowed = false;
            }
        } while (retry_allowed);
        try {
            super.__WL_postInvokeCleanup(d_wrapper,
                    dd_throwable);
        } catch (Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ConfigException) throw (ConfigException) e;

            throw new UnexpectedException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean"
                + ".getWizard():" + EOL +
                    StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
    }

    /**
     * Runs the bean's doAction for a ComponentBundle and two Strings and returns its
     * ConfigActionResult.
     */
    public ConfigActionResult doAction(ComponentBundle p0, String p1, String p2)
            throws ConfigException, RemoteException {
        Throwable dd_throwable = null;
        MethodDescriptor md_doAction_com_garderen_config_client_common_ComponentBundleSS = md_eo_doAction_com_garderen_config_client_common_ComponentBundleSS;
        Object[] d_args = new Object[] {
            p0, p1, p2
        };
        EJBContextHandler ctx_handler = new EJBContextHandler(md_doAction_com_garderen_config_client_common_ComponentBundleSS, d_args);
        InvocationWrapper d_wrapper = super.__WL_preInvoke(md_doAction_com_garderen_config_client_common_ComponentBundleSS,
                ctx_handler);
        // Null until the bean completes.
        ConfigActionResult retVal = null ;
        boolean retry_allowed = false;
        int retry_count = 0;
        do {
            ConfigOps_r3xec0_Intf bean =
                    (ConfigOps_r3xec0_Intf) d_wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext d_ejbc = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                d_ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
                d_ejbc.setBusinessInterfaceClass(bIClass);
                // Any Throwable here goes to dd_throwable, and the finally block still restores
                // the bean's state.
                retVal = bean.doAction(p0, p1, p2);
            } catch (Throwable t)   {
                dd_throwable = t;
            } finally {
                if (d_ejbc != null) d_ejbc.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry_allowed = super.__WL_postInvokeTxRetry(d_wrapper,
                        dd_throwable);
            } catch (Throwable d_throwable) {
                dd_throwable = d_throwable;
                retry_allowed = false;
            }
        } while (retry_allowed);
        try {
            super.__WL_postInvokeCleanup(d_wrapper,
                    dd_throwable);
        } catch (Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ConfigException) throw (ConfigException) e;

            throw new UnexpectedException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean"
                + ".doAction():" + EOL +
                    StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
    }

    /**
     * Passes a String and a VarDescType to the bean and returns the String it produces.
     */
    public String getVariableDescription(String p0, VarDescType p1)
            throws ConfigException, RemoteException {
        Throwable dd_throwable = null;
        MethodDescriptor md_getVariableDescription_Scom_vignette_config_client_common_VarDescType = md_eo_getVariableDescription_Scom_vignette_config_client_common_VarDescType;
        // The VarDescType object is placed in the array as given, next to p0.
        Object[] d_args = new Object[] {
            p0, p1
        };
        EJBContextHandler ctx_handler = new EJBContextHandler(md_getVariableDescription_Scom_vignette_config_client_common_VarDescType, d_args);
        InvocationWrapper d_wrapper = super.__WL_preInvoke(md_getVariableDescription_Scom_vignette_config_client_common_VarDescType,
                ctx_handler);
        String retVal = null ;
        boolean retry_allowed = false;
        int retry_count = 0;
        do {
            ConfigOps_r3xec0_Intf bean =
                    (ConfigOps_r3xec0_Intf) d_wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext d_ejbc = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                d_ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
                d_ejbc.setBusinessInterfaceClass(bIClass);
                // The result replaces null only on a normal return.
                retVal = bean.getVariableDescription(p0, p1);
            } catch (Throwable t)   {
                dd_throwable = t;
            } finally {
                if (d_ejbc != null) d_ejbc.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry_allowed = super.__WL_postInvokeTxRetry(d_wrapper,
                        dd_throwable);
            } catch (Throwable d_throwable) {
                dd_throwable = d_throwable;
                retry_allowed = false;
            }
        } while (retry_allowed);
        try {
            super.__WL_postInvokeCleanup(d_wrapper,
                    dd_throwable);
        } catch (Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ConfigException) throw (ConfigException) e;

            throw new UnexpectedException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean"
                + ".getVariableDescription():" + EOL +
                    StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
    }

    /**
     * Returns the ConfigStatus the bean computes for two Strings and a ConfigProperty array.
     */
    public ConfigStatus validateProperties(
            String p0,
            String p1,
            ConfigProperty[] p2)
            throws ConfigException, RemoteException {
        Throwable dd_throwable = null;
        MethodDescriptor md_validateProperties_SSAcom_vignette_config_client_common_ConfigProperty = md_eo_validateProperties_SSAcom_vignette_config_client_common_ConfigProperty;
        // The array is recorded as the same object the bean will receive.
        Object[] d_args = new Object[] {
            p0, p1, p2
        };
        EJBContextHandler ctx_handler = new EJBContextHandler(md_validateProperties_SSAcom_vignette_config_client_common_ConfigProperty, d_args);
        InvocationWrapper d_wrapper = super.__WL_preInvoke(md_validateProperties_SSAcom_vignette_config_client_common_ConfigProperty,
                ctx_handler);
        ConfigStatus retVal = null ;
        boolean retry_allowed = false;
        int retry_count = 0;
        do {
            ConfigOps_r3xec0_Intf bean =
                    (ConfigOps_r3xec0_Intf) d_wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext d_ejbc = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                d_ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
                d_ejbc.setBusinessInterfaceClass(bIClass);
                // Status values, like the other results, come back from the bean without being
                // changed here.
                retVal = bean.validateProperties(p0, p1, p2);
            } catch (Throwable t)   {
                dd_throwable = t;
            } finally {
                if (d_ejbc != null) d_ejbc.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry_allowed = super.__WL_postInvokeTxRetry(d_wrapper,
                        dd_throwable);
            } catch (Throwable d_throwable) {
                dd_throwable = d_throwable;
                retry_allowed = false;
            }
        } while (retry_allowed);
        try {
            super.__WL_postInvokeCleanup(d_wrapper,
                    dd_throwable);
        } catch (Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ConfigException) throw (ConfigException) e;

            throw new UnexpectedException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean"
                + ".validateProperties():" + EOL +
                    StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
    }

    /**
     * No-argument call returning the bean's ComponentMgrBundle array.
     */
    public ComponentMgrBundle[] getComponentMgrBundles()
            throws ConfigException, RemoteException {
        Throwable dd_throwable = null;
        MethodDescriptor md_getComponentMgrBundles = md_eo_getComponentMgrBundles;
        Object[] d_args = new Object[] {
        };
        EJBContextHandler ctx_handler = new EJBContextHandler(md_getComponentMgrBundles, d_args);
        InvocationWrapper d_wrapper = super.__WL_preInvoke(md_getComponentMgrBundles,
                ctx_handler);
        // Null until the bean returns the array.
        ComponentMgrBundle[] retVal = null ;
        boolean retry_allowed = false;
        int retry_count = 0;
        do {
            ConfigOps_r3xec0_Intf bean =
                    (ConfigOps_r3xec0_Intf) d_wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext d_ejbc = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                d_ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
                d_ejbc.setBusinessInterfaceClass(bIClass);
                // An empty array from the bean is returned as an empty array, and null as null.
                retVal = bean.getComponentMgrBundles();
            } catch (Throwable t)   {
                dd_throwable = t;
            } finally {
                if (d_ejbc != null) d_ejbc.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry_allowed = super.__WL_postInvokeTxRetry(d_wrapper,
                        dd_throwable);
            } catch (Throwable d_throwable) {
                dd_throwable = d_throwable;
                retry_allowed = false;
            }
        } while (retry_allowed);
        try {
            super.__WL_postInvokeCleanup(d_wrapper,
                    dd_throwable);
        } catch (Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ConfigException) throw (ConfigException) e;

            throw new UnexpectedException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean"
                + ".getComponentMgrBundles():" + EOL +
                    StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
    }

    /**
     * Two-argument doAction overload (a ComponentBundle and a String) with its own descriptor.
     */
    public ConfigActionResult doAction(ComponentBundle p0, String p1)
            throws ConfigException, RemoteException {
        Throwable dd_throwable = null;
        MethodDescriptor md_doAction_com_garderen_config_client_common_ComponentBundleS = md_eo_doAction_com_garderen_config_client_common_ComponentBundleS;
        Object[] d_args = new Object[] {
            p0, p1
        };
        EJBContextHandler ctx_handler = new EJBContextHandler(md_doAction_com_garderen_config_client_common_ComponentBundleS, d_args);
        InvocationWrapper d_wrapper = super.__WL_preInvoke(md_doAction_com_garderen_config_client_common_ComponentBundleS,
                ctx_handler);
        ConfigActionResult retVal = null ;
        boolean retry_allowed = false;
        int retry_count = 0;
        do {
            ConfigOps_r3xec0_Intf bean =
                    (ConfigOps_r3xec0_Intf) d_wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext d_ejbc = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                d_ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
                d_ejbc.setBusinessInterfaceClass(bIClass);
                // Calls the bean's two-argument doAction.
                retVal = bean.doAction(p0, p1);
            } catch (Throwable t)   {
                dd_throwable = t;
            } finally {
                if (d_ejbc != null) d_ejbc.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry_allowed = super.__WL_postInvokeTxRetry(d_wrapper,
                        dd_throwable);
            } catch (Throwable d_throwable) {
                dd_throwable = d_throwable;
                retry_allowed = false;
            }
        } while (retry_allowed);
        try {
            super.__WL_postInvokeCleanup(d_wrapper,
                    dd_throwable);
        } catch (Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ConfigException) throw (ConfigException) e;

            throw new UnexpectedException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean"
                + ".doAction():" + EOL +
                    StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
    }

    /**
     * Void operation that hands p0 to the bean's stopManagedProcess; only an exception from
     * cleanup signals failure.
     */
    public void stopManagedProcess(String p0)
            throws ConfigException, RemoteException {
        Throwable dd_throwable = null;
        MethodDescriptor md_stopManagedProcess_S = md_eo_stopManagedProcess_S;
        Object[] d_args = new Object[] {
            p0
        };
        EJBContextHandler ctx_handler = new EJBContextHandler(md_stopManagedProcess_S, d_args);
        InvocationWrapper d_wrapper = super.__WL_preInvoke(md_stopManagedProcess_S,
                ctx_handler);
        boolean retry_allowed = false;
        int retry_count = 0;
        do {
            ConfigOps_r3xec0_Intf bean =
                    (ConfigOps_r3xec0_Intf) d_wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext d_ejbc = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                d_ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
                d_ejbc.setBusinessInterfaceClass(bIClass);
                // With no result to keep, a successful pass leaves nothing behind except a null
                // dd_throwable, provided no earlier pass set it.
                bean.stopManagedProcess(p0);
            } catch (Throwable t)   {
                dd_throwable = t;
            } finally {
                if (d_ejbc != null) d_ejbc.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry_allowed = super.__WL_postInvokeTxRetry(d_wrapper,
                        dd_throwable);
            } catch (Throwable d_throwable) {
                dd_throwable = d_throwable;
                retry_allowed = false;
            }
        } while (retry_allowed);
        try {
            super.__WL_postInvokeCleanup(d_wrapper,
                    dd_throwable);
        } catch (Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ConfigException) throw (ConfigException) e;

            throw new UnexpectedException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean"
                + ".stopManagedProcess():" + EOL +
                    StackTraceUtils.throwable2StackTrace(e), e);
        }
    }

    /**
     * Unlike ping, this returns a ConfigStatus from the bean for p0 instead of signalling only
     * through exceptions.
     */
    public ConfigStatus pingConfigAgent(String p0)
            throws ConfigException, RemoteException {
        Throwable dd_throwable = null;
        MethodDescriptor md_pingConfigAgent_S = md_eo_pingConfigAgent_S;
        Object[] d_args = new Object[] {
            p0
        };
        EJBContextHandler ctx_handler = new EJBContextHandler(md_pingConfigAgent_S, d_args);
        InvocationWrapper d_wrapper = super.__WL_preInvoke(md_pingConfigAgent_S,
                ctx_handler);
        // Null until the bean returns a status.
        ConfigStatus retVal = null ;
        boolean retry_allowed = false;
        int retry_count = 0;
        do {
            ConfigOps_r3xec0_Intf bean =
                    (ConfigOps_r3xec0_Intf) d_wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext d_ejbc = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                d_ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
                d_ejbc.setBusinessInterfaceClass(bIClass);
                // The status object is returned to the caller unchanged after cleanup.
                retVal = bean.pingConfigAgent(p0);
            } catch (Throwable t)   {
                dd_throwable = t;
            } finally {
                if (d_ejbc != null) d_ejbc.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry_allowed = super.__WL_postInvokeTxRetry(d_wrapper,
                        dd_throwable);
            } catch (Throwable d_throwable) {
                dd_throwable = d_throwable;
                retry_allowed = false;
            }
        } while (retry_allowed);
        try {
            super.__WL_postInvokeCleanup(d_wrapper,
                    dd_throwable);
        } catch (Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ConfigException) throw (ConfigException) e;

            throw new UnexpectedException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean"
                + ".pingConfigAgent():" + EOL +
                    StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
    }

    /**
     * No arguments and no result; the bean's outcome reaches the caller only as an exception from
     * cleanup or as a normal return.
     */
    public void checkAdmin()
            throws ConfigException, RemoteException {
        Throwable dd_throwable = null;
        MethodDescriptor md_checkAdmin = md_eo_checkAdmin;
        Object[] d_args = new Object[] {
        };
        EJBContextHandler ctx_handler = new EJBContextHandler(md_checkAdmin, d_args);
        InvocationWrapper d_wrapper = super.__WL_preInvoke(md_checkAdmin,
                ctx_handler);
        boolean retry_allowed = false;
        int retry_count = 0;
        do {
            ConfigOps_r3xec0_Intf bean =
                    (ConfigOps_r3xec0_Intf) d_wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext d_ejbc = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                d_ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
                d_ejbc.setBusinessInterfaceClass(bIClass);
                // The bean check runs with the context tagged and the method state at 128, like
                // every other operation here.
                bean.checkAdmin();
            } catch (Throwable t)   {
                dd_throwable = t;
            } finally {
                if (d_ejbc != null) d_ejbc.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry_allowed = super.__WL_postInvokeTxRetry(d_wrapper,
                        dd_throwable);
            } catch (Throwable d_throwable) {
                dd_throwable = d_throwable;
                retry_allowed = false;
            }
        } while (retry_allowed);
        try {
            super.__WL_postInvokeCleanup(d_wrapper,
                    dd_throwable);
        } catch (Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ConfigException) throw (ConfigException) e;

            throw new UnexpectedException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean"
                + ".checkAdmin():" + EOL +
                    StackTraceUtils.throwable2StackTrace(e), e);
        }
    }

    /**
     * doBatchAction overload that adds a boolean flag after the property array.
     */
    public ConfigActionResult doBatchAction(
            String p0,
            String p1,
            String p2,
            ConfigProperty[] p3,
            boolean p4)
            throws ConfigException, RemoteException {
        Throwable dd_throwable = null;
        MethodDescriptor md_doBatchAction_SSSAcom_vignette_config_client_common_ConfigPropertyb = md_eo_doBatchAction_SSSAcom_vignette_config_client_common_ConfigPropertyb;
        // The boolean is boxed with new Boolean because d_args holds Objects. For p4 = true, the
        // last element is a Boolean equal to Boolean.TRUE, while the bean call below still
        // receives the primitive.
        Object[] d_args = new Object[] {
            p0, p1, p2, p3, new Boolean(p4)
        };
        EJBContextHandler ctx_handler = new EJBContextHandler(md_doBatchAction_SSSAcom_vignette_config_client_common_ConfigPropertyb, d_args);
        InvocationWrapper d_wrapper = super.__WL_preInvoke(md_doBatchAction_SSSAcom_vignette_config_client_common_ConfigPropertyb,
                ctx_handler);
        ConfigActionResult retVal = null ;
        boolean retry_allowed = false;
        int retry_count = 0;
        do {
            ConfigOps_r3xec0_Intf bean =
                    (ConfigOps_r3xec0_Intf) d_wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext d_ejbc = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                d_ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
                d_ejbc.setBusinessInterfaceClass(bIClass);
                // The bean gets the primitive p4 directly, not the boxed copy.
                retVal = bean.doBatchAction(p0, p1, p2, p3, p4);
            } catch (Throwable t)   {
                dd_throwable = t;
            } finally {
                if (d_ejbc != null) d_ejbc.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry_allowed = super.__WL_postInvokeTxRetry(d_wrapper,
                        dd_throwable);
            } catch (Throwable d_throwable) {
                dd_throwable = d_throwable;
                retry_allowed = false;
            }
        } while (retry_allowed);
        try {
            super.__WL_postInvokeCleanup(d_wrapper,
                    dd_throwable);
        } catch (Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ConfigException) throw (ConfigException) e;

            throw new UnexpectedException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean"
                + ".doBatchAction():" + EOL +
                    StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
    }

    /**
     * Returns the ComponentBundle array the bean selects for a String and a ConfigProperty array.
     */
    public ComponentBundle[] getComponentBundlesByType(
            String p0,
            ConfigProperty[] p1)
            throws ConfigException, RemoteException {
        Throwable dd_throwable = null;
        MethodDescriptor md_getComponentBundlesByType_SAcom_vignette_config_client_common_ConfigProperty = md_eo_getComponentBundlesByType_SAcom_vignette_config_client_common_ConfigProperty;
        // Both arguments are recorded in order, and the array is recorded as the same object.
        Object[] d_args = new Object[] {
            p0, p1
        };
        EJBContextHandler ctx_handler = new EJBContextHandler(md_getComponentBundlesByType_SAcom_vignette_config_client_common_ConfigProperty, d_args);
        InvocationWrapper d_wrapper = super.__WL_preInvoke(md_getComponentBundlesByType_SAcom_vignette_config_client_common_ConfigProperty,
                ctx_handler);
        ComponentBundle[] retVal = null ;
        boolean retry_allowed = false;
        int retry_count = 0;
        do {
            ConfigOps_r3xec0_Intf bean =
                    (ConfigOps_r3xec0_Intf) d_wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext d_ejbc = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                d_ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
                d_ejbc.setBusinessInterfaceClass(bIClass);
                // The result stays null if the bean throws.
                retVal = bean.getComponentBundlesByType(p0, p1);
            } catch (Throwable t)   {
                dd_throwable = t;
            } finally {
                if (d_ejbc != null) d_ejbc.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry_allowed = super.__WL_postInvokeTxRetry(d_wrapper,
                        dd_throwable);
            } catch (Throwable d_throwable) {
                dd_throwable = d_throwable;
                retry_allowed = false;
            }
        } while (retry_allowed);
        try {
            super.__WL_postInvokeCleanup(d_wrapper,
                    dd_throwable);
        } catch (Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ConfigException) throw (ConfigException) e;

            throw new UnexpectedException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean"
                + ".getComponentBundlesByType():" + EOL +
                    StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
    }

    /**
     * Returns the IConfigSpaceCS the bean hands back, with no arguments.
     */
    public IConfigSpaceCS getConfigSpace()
            throws ConfigException, RemoteException {
        Throwable dd_throwable = null;
        MethodDescriptor md_getConfigSpace = md_eo_getConfigSpace;
        Object[] d_args = new Object[] {
        };
        EJBContextHandler ctx_handler = new EJBContextHandler(md_getConfigSpace, d_args);
        InvocationWrapper d_wrapper = super.__WL_preInvoke(md_getConfigSpace,
                ctx_handler);
        IConfigSpaceCS retVal = null ;
        boolean retry_allowed = false;
        int retry_count = 0;
        do {
            ConfigOps_r3xec0_Intf bean =
                    (ConfigOps_r3xec0_Intf) d_wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext d_ejbc = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                d_ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
                d_ejbc.setBusinessInterfaceClass(bIClass);
                // Returned without being wrapped, like the wizard objects.
                retVal = bean.getConfigSpace();
            } catch (Throwable t)   {
                dd_throwable = t;
            } finally {
                if (d_ejbc != null) d_ejbc.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry_allowed = super.__WL_postInvokeTxRetry(d_wrapper,
                        dd_throwable);
            } catch (Throwable d_throwable) {
                dd_throwable = d_throwable;
                retry_allowed = false;
            }
        } while (retry_allowed);
        try {
            super.__WL_postInvokeCleanup(d_wrapper,
                    dd_throwable);
        } catch (Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ConfigException) throw (ConfigException) e;

            throw new UnexpectedException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean"
                + ".getConfigSpace():" + EOL +
                    StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
    }

    /**
     * Passes a boolean to the bean's installTables and returns the resulting ConfigStatus.
     */
    public ConfigStatus installTables(boolean p0)
            throws ConfigException, RemoteException {
        Throwable dd_throwable = null;
        MethodDescriptor md_installTables_b = md_eo_installTables_b;
        // The primitive is boxed for the Object array; for example, installTables(false) records a
        // Boolean equal to Boolean.FALSE.
        Object[] d_args = new Object[] {
            new Boolean(p0)
        };
        EJBContextHandler ctx_handler = new EJBContextHandler(md_installTables_b, d_args);
        InvocationWrapper d_wrapper = super.__WL_preInvoke(md_installTables_b,
                ctx_handler);
        ConfigStatus retVal = null ;
        boolean retry_allowed = false;
        int retry_count = 0;
        do {
            ConfigOps_r3xec0_Intf bean =
                    (ConfigOps_r3xec0_Intf) d_wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext d_ejbc = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                d_ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
                d_ejbc.setBusinessInterfaceClass(bIClass);
                // The bean receives the primitive p0, not the boxed value.
                retVal = bean.installTables(p0);
            } catch (Throwable t)   {
                dd_throwable = t;
            } finally {
                if (d_ejbc != null) d_ejbc.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry_allowed = super.__WL_postInvokeTxRetry(d_wrapper,
                        dd_throwable);
            } catch (Throwable d_throwable) {
                dd_throwable = d_throwable;
                retry_allowed = false;
            }
        } while (retry_allowed);
        try {
            super.__WL_postInvokeCleanup(d_wrapper,
                    dd_throwable);
        } catch (Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ConfigException) throw (ConfigException) e;

            throw new UnexpectedException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean"
                + ".installTables():" + EOL +
                    StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
    }

    /**
     * No-argument counterpart of installTables, returning the bean's ConfigStatus.
     */
    public ConfigStatus uninstallTables()
            throws ConfigException, RemoteException {
        Throwable dd_throwable = null;
        MethodDescriptor md_uninstallTables = md_eo_uninstallTables;
        Object[] d_args = new Object[] {
        };
        EJBContextHandler ctx_handler = new EJBContextHandler(md_uninstallTables, d_args);
        InvocationWrapper d_wrapper = super.__WL_preInvoke(md_uninstallTables,
                ctx_handler);
        ConfigStatus retVal = null ;
        boolean retry_allowed = false;
        int retry_count = 0;
        do {
            ConfigOps_r3xec0_Intf bean =
                    (ConfigOps_r3xec0_Intf) d_wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext d_ejbc = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                d_ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
                d_ejbc.setBusinessInterfaceClass(bIClass);
                // Null stays in retVal if the bean throws.
                retVal = bean.uninstallTables();
            } catch (Throwable t)   {
                dd_throwable = t;
            } finally {
                if (d_ejbc != null) d_ejbc.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry_allowed = super.__WL_postInvokeTxRetry(d_wrapper,
                        dd_throwable);
            } catch (Throwable d_throwable) {
                dd_throwable = d_throwable;
                retry_allowed = false;
            }
        } while (retry_allowed);
        try {
            super.__WL_postInvokeCleanup(d_wrapper,
                    dd_throwable);
        } catch (Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ConfigException) throw (ConfigException) e;

            throw new UnexpectedException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean"
                + ".uninstallTables():" + EOL +
                    StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
    }

    /**
     * Calls the bean's remove through the ordinary business-method path: the same descriptor
     * handling, retry loop and exception mapping as every other operation here.
     */
    public void remove()
            throws ConfigException, RemoteException {
        Throwable dd_throwable = null;
        MethodDescriptor md_remove = md_eo_remove;
        Object[] d_args = new Object[] {
        };
        EJBContextHandler ctx_handler = new EJBContextHandler(md_remove, d_args);
        InvocationWrapper d_wrapper = super.__WL_preInvoke(md_remove,
                ctx_handler);
        boolean retry_allowed = false;
        int retry_count = 0;
        do {
            ConfigOps_r3xec0_Intf bean =
                    (ConfigOps_r3xec0_Intf) d_wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext d_ejbc = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                d_ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
                d_ejbc.setBusinessInterfaceClass(bIClass);
                // The bean's remove runs inside the same push, state change and tagging as the
                // other calls, so it is bracketed in the same way.
                bean.remove();
            } catch (Throwable t)   {
                dd_throwable = t;
            } finally {
                if (d_ejbc != null) d_ejbc.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry_allowed = super.__WL_postInvokeTxRetry(d_wrapper,
                        dd_throwable);
            } catch (Throwable d_throwable) {
                dd_throwable = d_throwable;
                retry_allowed = false;
            }
        } while (retry_allowed);
        try {
            super.__WL_postInvokeCleanup(d_wrapper,
                    dd_throwable);
        } catch (Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ConfigException) throw (ConfigException) e;

            throw new UnexpectedException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean"
                + ".remove():" + EOL +
                    StackTraceUtils.throwable2StackTrace(e), e);
        }
    }

    /**
     * Returns a handle for this business object by delegating to the superclass with its own
     * descriptor. Unlike the business methods, there is no bean call, retry loop or exception
     * mapping here.
     */
    public BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
        return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
    }

    /**
     * Reports the fully qualified name of IConfigOpsRemote, that is
     * com.garderen.config.client.common.IConfigOpsRemote.
     */
    protected String getImplementedBusinessInterfaceName() {
        return bIClass.getName();
    }

}
