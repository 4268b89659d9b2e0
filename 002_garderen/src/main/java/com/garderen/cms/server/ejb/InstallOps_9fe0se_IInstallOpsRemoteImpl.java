/*
 * Exposes the install operations of a stateless session bean to remote callers by wrapping each
 * business call in container pre-invoke, retry and cleanup steps. Every business method follows
 * one pattern: __WL_preInvoke takes the method's static MethodDescriptor and an argument array and
 * returns an InvocationWrapper. A loop then takes the bean from that wrapper, marks it active
 * through AllowedMethodsHelper and a method state, and binds the business interface on its session
 * context. It runs the matching bean method, undoes those marks, and asks __WL_postInvokeTxRetry
 * whether to run again. After the loop, __WL_postInvokeCleanup runs once and any Exception it
 * throws is narrowed to RemoteException, CMSException or UnexpectedException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IInstallOpsRemote;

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
 * EOL, used in every UnexpectedException message, is not declared here and reaches the methods
 * through the supertypes this class extends and implements.
 */
public final class InstallOps_9fe0se_IInstallOpsRemoteImpl extends StatelessRemoteObject implements InstallOps_9fe0se_IInstallOpsRemoteIntf, PlatformConstants, BusinessObject {

    /**
     * Serves two roles: its name is reported by getImplementedBusinessInterfaceName, and the class
     * itself is bound on the session context only for the length of each bean call.
     */
    private static final Class bIClass = IInstallOpsRemote.class;

    /**
     * One descriptor per remote operation, shared as static state by every call. Each method
     * copies its own into md and hands it to both __WL_preInvoke and the EJBContextHandler. The
     * suffixes follow the parameter types, _S for a String and _b for a boolean, which is why the
     * two uninstall overloads have separate fields.
     */
    public static MethodDescriptor md_eo_recover;
    public static MethodDescriptor md_eo_importWf;
    public static MethodDescriptor md_eo_updateRecordSourceSchema_com_garderen_cms_client_common_ObjectIdS;
    public static MethodDescriptor md_eo_init_S;
    public static MethodDescriptor md_eo_isInstalled;
    public static MethodDescriptor md_eo_uninstall;
    public static MethodDescriptor md_eo_install_S;
    public static MethodDescriptor md_eo_uninstall_b;
    /**
     * Used only by _WL_getBusinessObjectHandle, which passes it straight to the superclass instead
     * of going through the invocation loop.
     */
    public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

    /**
     * Declares RemoteException but adds nothing beyond the implicit StatelessRemoteObject
     * constructor call.
     */
    public InstallOps_9fe0se_IInstallOpsRemoteImpl() throws RemoteException {
    }

    /**
     * Yields the fully qualified name of IInstallOpsRemote, read from bIClass.
     */
    protected String getImplementedBusinessInterfaceName() {
        return bIClass.getName();
    }

    /**
     * Delegates to the superclass with the handle descriptor; no retry loop or exception narrowing
     * happens on this path.
     */
    public BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
        return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
    }

    /**
     * Takes no arguments, so the context handler receives an empty Object array. The other
     * business methods repeat these steps and differ only in arguments, the bean method called
     * and, for isInstalled, the returned value.
     */
    public void recover() throws CMSException, RemoteException {
        Object result = null;
        MethodDescriptor md = md_eo_recover;
        
        // Holds the latest failure: either what the bean threw or what the retry check threw. This
        // is the value __WL_postInvokeCleanup receives.
        Throwable runtimeEx = null;
        // Called once, before the loop, so every retry pass reuses this same wrapper.
        InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
        boolean iterateAgain;
    
        do {
            // Read from the wrapper at the start of each pass rather than once before the loop.
            InstallOps_9fe0se_Intf bean = (InstallOps_9fe0se_Intf) wrapper.getBean();
                // Saved so the finally block can put the bean's method state back whatever the
                // bean call does.
                int oldMethodState = bean.__WL_getMethodState();
                // Starts null so the finally block can tell whether the context was obtained. If
                // __WL_getEJBContext or the cast throws, clearing the interface is skipped instead
                // of raising a NullPointerException in finally.
                WLSessionEJBContext ejbSessionCtx = null;
                try {
                    // The finally block undoes these setup steps in reverse order, with popBean
                    // last.
                    AllowedMethodsHelper.pushBean(bean);
                    // Set only for the duration of the bean call; the saved value replaces it in
                    // finally.
                    bean.__WL_setMethodState(128);
                    ejbSessionCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                    // Bound just before the bean method and cleared in finally, so the interface
                    // class is visible on the context only inside the call.
                    ejbSessionCtx.setBusinessInterfaceClass(bIClass);
                    ((InstallOps_9fe0se_Intf) bean).recover();
                    
                    
                } catch(Throwable err) {
                    // Every Throwable, Errors and unchecked exceptions included, is stored rather
                    // than thrown, so the retry check still runs after a failed call and decides
                    // what happens next.
                    runtimeEx = err;
                } finally {
                    if(ejbSessionCtx != null) {
                        ejbSessionCtx.setBusinessInterfaceClass(null);
                    }
                    bean.__WL_setMethodState(oldMethodState);
                    AllowedMethodsHelper.popBean();
                }
                
            
            try {
                // The returned flag alone decides whether the loop runs again; the check receives
                // the wrapper and the current runtimeEx.
                iterateAgain = super.__WL_postInvokeTxRetry(wrapper, runtimeEx);        
            } catch (Throwable t) {
                // A throw from the retry check ends the loop and replaces the bean's error. For
                // example, a bean CMSException followed by a failing check leaves only the check's
                // throwable for cleanup.
                iterateAgain = false;
                runtimeEx = t;
            }
        
        
        } while(iterateAgain);
        

        try { 
            // Runs exactly once, after the last pass. Only Exception subclasses are caught below,
            // so an Error thrown here propagates unchanged.
            super.__WL_postInvokeCleanup(wrapper, runtimeEx);
        } catch(Exception ex) {
            // Narrowing follows the throws clause: RemoteException and CMSException pass through
            // as they are.
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            }
            if (ex instanceof  CMSException) {
                  throw (CMSException) ex;
            }
             
            // Any other Exception, for example an IllegalStateException from cleanup, becomes an
            // UnexpectedException, itself a RemoteException. Its message is the method label, EOL
            // and the full stack trace text, and the original is kept as the cause.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.InstallOpsBean.recover():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return; 

    }

    /**
     * Same steps as recover with no arguments; only the descriptor, the bean call and the message
     * label change.
     */
    public void importWf() throws CMSException, RemoteException {
        Object result = null;
        MethodDescriptor md = md_eo_importWf;
        
        Throwable runtimeEx = null;
        InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
        boolean iterateAgain;
    
        do {
            InstallOps_9fe0se_Intf bean = (InstallOps_9fe0se_Intf) wrapper.getBean();
                int oldMethodState = bean.__WL_getMethodState();
                WLSessionEJBContext ejbSessionCtx = null;
                try {
                    AllowedMethodsHelper.pushBean(bean);
                    bean.__WL_setMethodState(128);
                    ejbSessionCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                    ejbSessionCtx.setBusinessInterfaceClass(bIClass);
                    ((InstallOps_9fe0se_Intf) bean).importWf();
                    
                    
                } catch(Throwable err) {
                    runtimeEx = err;
                } finally {
                    if(ejbSessionCtx != null) {
                        ejbSessionCtx.setBusinessInterfaceClass(null);
                    }
                    // Restored before popBean, so the bean's saved state is back by the time it
                    // leaves the AllowedMethodsHelper stack.
                    bean.__WL_setMethodState(oldMethodState);
                    AllowedMethodsHelper.popBean();
                }
                
            
            try {
                iterateAgain = super.__WL_postInvokeTxRetry(wrapper, runtimeEx);        
            } catch (Throwable t) {
                iterateAgain = false;
                runtimeEx = t;
            }
        
        
        } while(iterateAgain);
        

        try { 
            super.__WL_postInvokeCleanup(wrapper, runtimeEx);
        } catch(Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            }
            if (ex instanceof  CMSException) {
                  throw (CMSException) ex;
            }
             
            // The label names the bean method so the wrapped message shows which remote operation
            // failed.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.InstallOpsBean.importWf():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return; 

    }

    /**
     * Both arguments go to the context handler and are forwarded unchanged to the bean on every
     * pass, so a retry uses the same ObjectId and String.
     */
    public void updateRecordSourceSchema(ObjectId arg0, String arg1) throws CMSException, RemoteException {
        Object result = null;
        MethodDescriptor md = md_eo_updateRecordSourceSchema_com_garderen_cms_client_common_ObjectIdS;
        
        Throwable runtimeEx = null;
        // Array order, ObjectId then String, matches the parameter order the handler sees.
        InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { arg0, arg1 }));
        boolean iterateAgain;
    
        do {
            InstallOps_9fe0se_Intf bean = (InstallOps_9fe0se_Intf) wrapper.getBean();
                int oldMethodState = bean.__WL_getMethodState();
                WLSessionEJBContext ejbSessionCtx = null;
                try {
                    AllowedMethodsHelper.pushBean(bean);
                    bean.__WL_setMethodState(128);
                    ejbSessionCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                    ejbSessionCtx.setBusinessInterfaceClass(bIClass);
                    ((InstallOps_9fe0se_Intf) bean).updateRecordSourceSchema(arg0, arg1);
                    
                    
                } catch(Throwable err) {
                    runtimeEx = err;
                } finally {
                    if(ejbSessionCtx != null) {
                        ejbSessionCtx.setBusinessInterfaceClass(null);
                    }
                    // Restoring the state here keeps it from leaking into a later pass of the loop
                    // if the container retries.
                    bean.__WL_setMethodState(oldMethodState);
                    AllowedMethodsHelper.popBean();
                }
                
            
            try {
                iterateAgain = super.__WL_postInvokeTxRetry(wrapper, runtimeEx);        
            } catch (Throwable t) {
                iterateAgain = false;
                runtimeEx = t;
            }
        
        
        } while(iterateAgain);
        

        try { 
            super.__WL_postInvokeCleanup(wrapper, runtimeEx);
        } catch(Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            }
            if (ex instanceof  CMSException) {
                  throw (CMSException) ex;
            }
             
            // The label carries the method name without its parameter types.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.InstallOpsBean.updateRecordSourceSchema():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return; 

    }

    /**
     * The single String is placed in a one-element array for the context handler and forwarded as
     * is to the bean; no null check is made at this layer.
     */
    public void init(String arg0) throws CMSException, RemoteException {
        Object result = null;
        MethodDescriptor md = md_eo_init_S;
        
        Throwable runtimeEx = null;
        InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { arg0 }));
        boolean iterateAgain;
    
        do {
            InstallOps_9fe0se_Intf bean = (InstallOps_9fe0se_Intf) wrapper.getBean();
                int oldMethodState = bean.__WL_getMethodState();
                WLSessionEJBContext ejbSessionCtx = null;
                try {
                    AllowedMethodsHelper.pushBean(bean);
                    bean.__WL_setMethodState(128);
                    ejbSessionCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                    ejbSessionCtx.setBusinessInterfaceClass(bIClass);
                    ((InstallOps_9fe0se_Intf) bean).init(arg0);
                    
                    
                } catch(Throwable err) {
                    runtimeEx = err;
                } finally {
                    if(ejbSessionCtx != null) {
                        ejbSessionCtx.setBusinessInterfaceClass(null);
                    }
                    // Put back in finally, so the state returns to its saved value even when init
                    // throws.
                    bean.__WL_setMethodState(oldMethodState);
                    AllowedMethodsHelper.popBean();
                }
                
            
            try {
                iterateAgain = super.__WL_postInvokeTxRetry(wrapper, runtimeEx);        
            } catch (Throwable t) {
                iterateAgain = false;
                runtimeEx = t;
            }
        
        
        } while(iterateAgain);
        

        try { 
            super.__WL_postInvokeCleanup(wrapper, runtimeEx);
        } catch(Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            }
            if (ex instanceof  CMSException) {
                  throw (CMSException) ex;
            }
             
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.InstallOpsBean.init():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return; 

    }

    /**
     * The only business method here that returns a value. The bean's boolean is kept through the
     * retry and cleanup steps and returned only after cleanup completes without throwing.
     */
    public boolean isInstalled() throws CMSException, RemoteException {
        Object result = null;
        MethodDescriptor md = md_eo_isInstalled;
        
        Throwable runtimeEx = null;
        InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
        boolean iterateAgain;
        // Starts false so it is definitely assigned. It changes only when the bean call returns,
        // so after retries it holds the latest returned result. If every pass throws and cleanup
        // returns normally, false is returned.
        boolean __WL_retValBoolean = false;
    
        do {
            InstallOps_9fe0se_Intf bean = (InstallOps_9fe0se_Intf) wrapper.getBean();
                int oldMethodState = bean.__WL_getMethodState();
                WLSessionEJBContext ejbSessionCtx = null;
                try {
                    AllowedMethodsHelper.pushBean(bean);
                    bean.__WL_setMethodState(128);
                    ejbSessionCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                    ejbSessionCtx.setBusinessInterfaceClass(bIClass);
                    // Assigned inside try, so a throw from isInstalled leaves the previous value
                    // untouched.
                    __WL_retValBoolean = ((InstallOps_9fe0se_Intf) bean).isInstalled();
                    
                    
                } catch(Throwable err) {
                    runtimeEx = err;
                } finally {
                    if(ejbSessionCtx != null) {
                        ejbSessionCtx.setBusinessInterfaceClass(null);
                    }
                    bean.__WL_setMethodState(oldMethodState);
                    AllowedMethodsHelper.popBean();
                }
                
            
            try {
                iterateAgain = super.__WL_postInvokeTxRetry(wrapper, runtimeEx);        
            } catch (Throwable t) {
                iterateAgain = false;
                runtimeEx = t;
            }
        
        
        } while(iterateAgain);
        

        try { 
            super.__WL_postInvokeCleanup(wrapper, runtimeEx);
        } catch(Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            }
            if (ex instanceof  CMSException) {
                  throw (CMSException) ex;
            }
             
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.InstallOpsBean.isInstalled():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Returned after cleanup, not from inside the loop, so a cleanup exception stops any value
        // reaching the caller.
        return __WL_retValBoolean; 
    }

    /**
     * Uses md_eo_uninstall, while the boolean overload passes md_eo_uninstall_b, so the two
     * overloads hand the container different descriptors.
     */
    public void uninstall() throws CMSException, RemoteException {
        Object result = null;
        MethodDescriptor md = md_eo_uninstall;
        
        Throwable runtimeEx = null;
        InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
        boolean iterateAgain;
    
        do {
            InstallOps_9fe0se_Intf bean = (InstallOps_9fe0se_Intf) wrapper.getBean();
                int oldMethodState = bean.__WL_getMethodState();
                WLSessionEJBContext ejbSessionCtx = null;
                try {
                    AllowedMethodsHelper.pushBean(bean);
                    bean.__WL_setMethodState(128);
                    ejbSessionCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                    ejbSessionCtx.setBusinessInterfaceClass(bIClass);
                    ((InstallOps_9fe0se_Intf) bean).uninstall();
                    
                    
                } catch(Throwable err) {
                    runtimeEx = err;
                } finally {
                    if(ejbSessionCtx != null) {
                        ejbSessionCtx.setBusinessInterfaceClass(null);
                    }
                    bean.__WL_setMethodState(oldMethodState);
                    AllowedMethodsHelper.popBean();
                }
                
            
            try {
                iterateAgain = super.__WL_postInvokeTxRetry(wrapper, runtimeEx);        
            } catch (Throwable t) {
                iterateAgain = false;
                runtimeEx = t;
            }
        
        
        } while(iterateAgain);
        

        try { 
            super.__WL_postInvokeCleanup(wrapper, runtimeEx);
        } catch(Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            }
            if (ex instanceof  CMSException) {
                  throw (CMSException) ex;
            }
             
            // Only RemoteException and CMSException are rethrown directly; anything else arrives
            // wrapped with this label.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.InstallOpsBean.uninstall():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return; 

    }

    /**
     * One String argument, wrapped in a one-element array for the handler and forwarded to the
     * bean's install on each pass.
     */
    public void install(String arg0) throws CMSException, RemoteException {
        Object result = null;
        MethodDescriptor md = md_eo_install_S;
        
        Throwable runtimeEx = null;
        InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { arg0 }));
        boolean iterateAgain;
    
        do {
            InstallOps_9fe0se_Intf bean = (InstallOps_9fe0se_Intf) wrapper.getBean();
                int oldMethodState = bean.__WL_getMethodState();
                WLSessionEJBContext ejbSessionCtx = null;
                try {
                    AllowedMethodsHelper.pushBean(bean);
                    bean.__WL_setMethodState(128);
                    ejbSessionCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                    ejbSessionCtx.setBusinessInterfaceClass(bIClass);
                    ((InstallOps_9fe0se_Intf) bean).install(arg0);
                    
                    
                } catch(Throwable err) {
                    runtimeEx = err;
                } finally {
                    if(ejbSessionCtx != null) {
                        ejbSessionCtx.setBusinessInterfaceClass(null);
                    }
                    bean.__WL_setMethodState(oldMethodState);
                    AllowedMethodsHelper.popBean();
                }
                
            
            try {
                iterateAgain = super.__WL_postInvokeTxRetry(wrapper, runtimeEx);        
            } catch (Throwable t) {
                iterateAgain = false;
                // Setting the flag false here ends the loop, whatever an earlier pass returned.
                runtimeEx = t;
            }
        
        
        } while(iterateAgain);
        

        try { 
            super.__WL_postInvokeCleanup(wrapper, runtimeEx);
        } catch(Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            }
            if (ex instanceof  CMSException) {
                  throw (CMSException) ex;
            }
             
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.InstallOpsBean.install():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return; 

    }

    /**
     * The boolean argument is passed to the bean as a primitive but boxed for the context handler.
     */
    public void uninstall(boolean arg0) throws CMSException, RemoteException {
        Object result = null;
        MethodDescriptor md = md_eo_uninstall_b;
        
        Throwable runtimeEx = null;
        // Boxed because the handler's array holds Objects; for example, true becomes a Boolean at
        // index 0.
        InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { new Boolean(arg0) }));
        boolean iterateAgain;
    
        do {
            InstallOps_9fe0se_Intf bean = (InstallOps_9fe0se_Intf) wrapper.getBean();
                int oldMethodState = bean.__WL_getMethodState();
                WLSessionEJBContext ejbSessionCtx = null;
                try {
                    AllowedMethodsHelper.pushBean(bean);
                    bean.__WL_setMethodState(128);
                    ejbSessionCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                    ejbSessionCtx.setBusinessInterfaceClass(bIClass);
                    ((InstallOps_9fe0se_Intf) bean).uninstall(arg0);
                    
                    
                } catch(Throwable err) {
                    // Stored like the other methods' failures, so uninstall(true) and
                    // uninstall(false) take the same retry and cleanup path.
                    runtimeEx = err;
                } finally {
                    if(ejbSessionCtx != null) {
                        ejbSessionCtx.setBusinessInterfaceClass(null);
                    }
                    bean.__WL_setMethodState(oldMethodState);
                    AllowedMethodsHelper.popBean();
                }
                
            
            try {
                iterateAgain = super.__WL_postInvokeTxRetry(wrapper, runtimeEx);        
            } catch (Throwable t) {
                iterateAgain = false;
                runtimeEx = t;
            }
        
        
        } while(iterateAgain);
        

        try { 
            super.__WL_postInvokeCleanup(wrapper, runtimeEx);
        } catch(Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            }
            if (ex instanceof  CMSException) {
                  throw (CMSException) ex;
            }
             
            // The label reads uninstall(), as in the no-argument overload; the attached stack
            // trace and cause show which overload ran.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.InstallOpsBean.uninstall():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return; 

    }

}
