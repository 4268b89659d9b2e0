/*
 * Serves remote calls to a stateless session bean's business interface by handing each of nine
 * operations to a bean instance obtained from the WebLogic container. Every method follows one
 * sequence. It builds a context handler from its static method descriptor and the boxed arguments,
 * then runs the container's pre-invoke step. It calls the bean while the bean is pushed for the
 * allowed-methods check and its method state and business interface class are set, then asks the
 * container whether to retry. After the loop, the container's cleanup step gets the last failure,
 * and any exception it raises is rethrown as a declared type or wrapped as an unexpected remote
 * exception.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.ejb.ICMSOpsRemote;

import java.rmi.RemoteException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Extends the container's stateless remote object so that every method reuses its pre-invoke,
 * transaction retry and cleanup steps; the EOL separator used in the failure messages comes
 * through the implemented interfaces.
 */
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl 
    extends StatelessRemoteObject
    implements  CMSOps_wap7s2_ICMSOpsRemoteIntf, PlatformConstants,BusinessObject
{
    

    
    /**
     * Set as the business interface class on the session context for the length of each bean call,
     * and reset to null in the finally block afterwards.
     */
    private static final Class         bIClass = ICMSOpsRemote.class;
    
    
    
    

    /**
     * Descriptor that setBundles gives both to its context handler and to the pre-invoke step;
     * every method reads its own static descriptor, and none is assigned in this class.
     */
    public static MethodDescriptor      md_eo_setBundles_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundleb;
     
    
    
    

    /**
     * Descriptor read by findObjectByPlacementPath on every call.
     */
    public static MethodDescriptor      md_eo_findObjectByPlacementPath_S;
     
    
    
    

    /**
     * Descriptor read by getReferenceQueryOps on every call.
     */
    public static MethodDescriptor      md_eo_getReferenceQueryOps;
     
    
    
    

    /**
     * Descriptor read by licenseSerialNumberValid on every call.
     */
    public static MethodDescriptor      md_eo_licenseSerialNumberValid;
     
    
    
    

    /**
     * Descriptor read by setParentCategory on every call.
     */
    public static MethodDescriptor      md_eo_setParentCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
     
    
    
    

    /**
     * Descriptor read by removeScan on every call.
     */
    public static MethodDescriptor      md_eo_removeScan_com_garderen_cms_client_common_ObjectId;
     
    
    
    

    /**
     * Descriptor read by licenseProductNameValid on every call.
     */
    public static MethodDescriptor      md_eo_licenseProductNameValid;
     
    
    
    

    /**
     * Descriptor read by createScheduledWorkflow on every call.
     */
    public static MethodDescriptor      md_eo_createScheduledWorkflow_com_garderen_cms_client_common_ObjectIdSjava_util_Datejava_util_DateiiASAOAcom_vignette_cms_client_common_ObjectId;
     
    
    
    

    /**
     * Descriptor read by projectIsRoot on every call.
     */
    public static MethodDescriptor      md_eo_projectIsRoot_com_garderen_cms_client_common_ObjectId;
     
    
    
    
    
    
    /**
     * Hands setBundles to the bean and returns nothing, so the caller only sees a result when the
     * cleanup step throws: a RemoteException, a CMSException, or an UnexpectedException that wraps
     * any other exception.
     */
    public void
    
    setBundles(
    			    		 
    				com.garderen.cms.client.common.ObjectId[]arg0
    			    			, 
       
    		    		 
    				com.garderen.cms.client.common.CMSObjectBundle arg1
    			    			, 
       
    		    		 
    				boolean arg2
    			    			 )
     throws com.garderen.cms.client.common.CMSException
   , java.rmi.RemoteException
    {
        InvocationWrapper       iw = null;
        // Holds the failure from the bean call or from the retry check, and is what the cleanup
        // step finally receives; it stays null when nothing failed.
        Throwable               t  = null;
        boolean                 retry; 
        int                     txRetryCount = 0; 
        
        MethodDescriptor md = md_eo_setBundles_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundleb;
        // The handler takes an Object array, so the boolean is boxed to the shared Boolean
        // constants, and the order matches the parameters: (ids, bundle, true) becomes {ids,
        // bundle, Boolean.TRUE}.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[]{ arg0 , arg1 , (arg2)?Boolean.TRUE:Boolean.FALSE  });

        // Pre-invoke runs once, before the loop; the wrapper it returns supplies the bean on each
        // attempt and goes to both the retry check and cleanup.
        iw = super.__WL_preInvoke(md, ctxHandler);
        do
        {
            // The bean is taken from the wrapper inside the loop, so each retried attempt uses the
            // instance the wrapper holds at that moment.
            CMSOps_wap7s2_Intf ejb = (CMSOps_wap7s2_Intf) iw.getBean();
            // Saves the bean's current method state so the finally block can restore it once the
            // call is over.
            int txAttr = ejb.__WL_getMethodState();
            WLSessionEJBContext eCtx = null;
            
            try {
                // Pushed before the call and popped in finally, so the push and pop stay paired
                // even when the business method throws.
                AllowedMethodsHelper.pushBean(ejb);
                // Method state 128 is in force only while the business call runs; the txAttr saved
                // above replaces it afterwards.
                ejb.__WL_setMethodState(128);
                eCtx = (WLSessionEJBContext) ejb.__WL_getEJBContext();
                eCtx.setBusinessInterfaceClass(bIClass);
                
                // Any Throwable, Errors included, is caught below instead of escaping, so the
                // restore steps, the retry check and cleanup always run.
                ejb.setBundles(arg0 , arg1 , arg2  );
                
            } catch (Throwable t0) {
                t = t0;
            } finally {
                // eCtx is still null if fetching or casting the context threw, and then there is
                // no interface class to clear.
                if (eCtx != null)
                    eCtx.setBusinessInterfaceClass(null);
                
                ejb.__WL_setMethodState(txAttr);
                AllowedMethodsHelper.popBean();
            }
            try {
                // The container judges from the wrapper and the failure whether to repeat the
                // attempt; true runs the push, set, call and restore sequence again.
                retry = super.__WL_postInvokeTxRetry(iw, t);
            } catch (Throwable t1) {
                // A failure in the retry check ends the loop and takes the place of the bean's
                // failure as the one that cleanup receives.
                retry = false;
                t = t1; 
            }
        } while (retry);
        
        try{
             // Cleanup runs once after all attempts; if it returns normally, this method also
             // returns normally, so whether a failure reaches the caller depends on what cleanup
             // throws.
             super.__WL_postInvokeCleanup(iw, t);
        } catch (Exception e) {
             
             // Declared exception types are rethrown unchanged; an Error from cleanup is not an
             // Exception, so it bypasses this block and propagates as it is.
             if (e instanceof RemoteException) {
                  throw (RemoteException)e;
             } 
             
             if (e instanceof com.garderen.cms.client.common.CMSException) {
                  throw (com.garderen.cms.client.common.CMSException)e;
             } 
            // Any other exception, such as an unchecked one, is wrapped in UnexpectedException, a
            // RemoteException subtype that fits the throws clause; it keeps the original as its
            // cause and puts the stack trace text in the message.
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.setBundles():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
    }
    
    
    
    
    
    
    
    
    /**
     * Returns the FileItem the bean gives for the path string; the result is null if no attempt
     * completed and cleanup then returned without throwing.
     */
    public com.garderen.cms.client.ejb.FileItem
    
    findObjectByPlacementPath(
    			    		 
    				java.lang.String arg0
    			    			 )
     throws com.garderen.cms.client.common.CMSException
   , java.rmi.RemoteException
    {
        InvocationWrapper       iw = null;
        Throwable               t  = null;
        boolean                 retry; 
        int                     txRetryCount = 0; 
        // Starts as null and is overwritten only by a bean call that completes, so on a retry a
        // later result replaces an earlier one.
        com.garderen.cms.client.ejb.FileItem   retVal = null; 
        MethodDescriptor md = md_eo_findObjectByPlacementPath_S;
        // The one String argument is placed as-is in a one-element array.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[]{ arg0  });

        iw = super.__WL_preInvoke(md, ctxHandler);
        do
        {
            CMSOps_wap7s2_Intf ejb = (CMSOps_wap7s2_Intf) iw.getBean();
            int txAttr = ejb.__WL_getMethodState();
            WLSessionEJBContext eCtx = null;
            
            try {
                AllowedMethodsHelper.pushBean(ejb);
                ejb.__WL_setMethodState(128);
                eCtx = (WLSessionEJBContext) ejb.__WL_getEJBContext();
                eCtx.setBusinessInterfaceClass(bIClass);
                
                // The assignment happens only when the bean returns, so a throwing call leaves the
                // previous value of retVal in place.
                retVal = ejb.findObjectByPlacementPath(arg0 );
                
            } catch (Throwable t0) {
                t = t0;
            } finally {
                if (eCtx != null)
                    eCtx.setBusinessInterfaceClass(null);
                
                ejb.__WL_setMethodState(txAttr);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(iw, t);
            } catch (Throwable t1) {
                retry = false;
                t = t1; 
            }
        } while (retry);
        
        try{
             super.__WL_postInvokeCleanup(iw, t);
        } catch (Exception e) {
             
             if (e instanceof RemoteException) {
                  throw (RemoteException)e;
             } 
             
             if (e instanceof com.garderen.cms.client.common.CMSException) {
                  throw (com.garderen.cms.client.common.CMSException)e;
             } 
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectByPlacementPath():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
        // Returns the value from the last attempt that completed, or the initial null.
        return retVal;
    }
    
    
    
    
    
    
    
    
    
    /**
     * Takes no arguments and returns the IReferenceQueryOps object the bean yields, by the same
     * retry and cleanup path as setBundles.
     */
    public com.garderen.cms.client.ejb.IReferenceQueryOps
    
    getReferenceQueryOps( )
     throws com.garderen.cms.client.common.CMSException
   , java.rmi.RemoteException
    {
        InvocationWrapper       iw = null;
        Throwable               t  = null;
        boolean                 retry; 
        int                     txRetryCount = 0; 
        com.garderen.cms.client.ejb.IReferenceQueryOps   retVal = null; 
        MethodDescriptor md = md_eo_getReferenceQueryOps;
        // With no parameters, the handler gets an empty but non-null argument array.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[]{  });

        iw = super.__WL_preInvoke(md, ctxHandler);
        do
        {
            CMSOps_wap7s2_Intf ejb = (CMSOps_wap7s2_Intf) iw.getBean();
            int txAttr = ejb.__WL_getMethodState();
            WLSessionEJBContext eCtx = null;
            
            try {
                AllowedMethodsHelper.pushBean(ejb);
                ejb.__WL_setMethodState(128);
                eCtx = (WLSessionEJBContext) ejb.__WL_getEJBContext();
                eCtx.setBusinessInterfaceClass(bIClass);
                
                // The object comes back from the bean unchanged; this method does nothing else
                // with it.
                retVal = ejb.getReferenceQueryOps();
                
            } catch (Throwable t0) {
                t = t0;
            } finally {
                if (eCtx != null)
                    eCtx.setBusinessInterfaceClass(null);
                
                ejb.__WL_setMethodState(txAttr);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(iw, t);
            } catch (Throwable t1) {
                retry = false;
                t = t1; 
            }
        } while (retry);
        
        try{
             // As in the other methods, cleanup gets the wrapper from pre-invoke together with the
             // failure recorded last.
             super.__WL_postInvokeCleanup(iw, t);
        } catch (Exception e) {
             
             if (e instanceof RemoteException) {
                  throw (RemoteException)e;
             } 
             
             if (e instanceof com.garderen.cms.client.common.CMSException) {
                  throw (com.garderen.cms.client.common.CMSException)e;
             } 
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getReferenceQueryOps():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
    }
    
    
    
    
    
    
    
    
    
    /**
     * Returns the bean's boolean answer; because retVal starts false, a failed call whose cleanup
     * does not throw also yields false.
     */
    public boolean
    
    licenseSerialNumberValid( )
     throws com.garderen.cms.client.common.CMSException
   , java.rmi.RemoteException
    {
        InvocationWrapper       iw = null;
        Throwable               t  = null;
        boolean                 retry; 
        int                     txRetryCount = 0; 
        boolean   retVal = false; 
        MethodDescriptor md = md_eo_licenseSerialNumberValid;
        // No arguments, so the array is empty.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[]{  });

        iw = super.__WL_preInvoke(md, ctxHandler);
        do
        {
            CMSOps_wap7s2_Intf ejb = (CMSOps_wap7s2_Intf) iw.getBean();
            int txAttr = ejb.__WL_getMethodState();
            WLSessionEJBContext eCtx = null;
            
            try {
                AllowedMethodsHelper.pushBean(ejb);
                ejb.__WL_setMethodState(128);
                eCtx = (WLSessionEJBContext) ejb.__WL_getEJBContext();
                eCtx.setBusinessInterfaceClass(bIClass);
                
                // Runs inside the same state window as the other bean calls: pushed, at state 128,
                // with the remote interface class set.
                retVal = ejb.licenseSerialNumberValid();
                
            } catch (Throwable t0) {
                t = t0;
            } finally {
                if (eCtx != null)
                    eCtx.setBusinessInterfaceClass(null);
                
                ejb.__WL_setMethodState(txAttr);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A true result runs the check again with a fresh call, and that call's answer
                // replaces the earlier one.
                retry = super.__WL_postInvokeTxRetry(iw, t);
            } catch (Throwable t1) {
                retry = false;
                t = t1; 
            }
        } while (retry);
        
        try{
             super.__WL_postInvokeCleanup(iw, t);
        } catch (Exception e) {
             
             if (e instanceof RemoteException) {
                  throw (RemoteException)e;
             } 
             
             if (e instanceof com.garderen.cms.client.common.CMSException) {
                  throw (com.garderen.cms.client.common.CMSException)e;
             } 
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.licenseSerialNumberValid():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
    }
    
    
    
    
    
    
    
    
    /**
     * Passes three ObjectIds in declared order; the handler's array and the bean call must list
     * them the same way, or the handler would see arguments that differ from those the bean gets.
     */
    public void
    
    setParentCategory(
    			    		 
    				com.garderen.cms.client.common.ObjectId arg0
    			    			, 
       
    		    		 
    				com.garderen.cms.client.common.ObjectId arg1
    			    			, 
       
    		    		 
    				com.garderen.cms.client.common.ObjectId arg2
    			    			 )
     throws com.garderen.cms.client.common.CMSException
   , java.rmi.RemoteException
    {
        InvocationWrapper       iw = null;
        Throwable               t  = null;
        boolean                 retry; 
        int                     txRetryCount = 0; 
        
        MethodDescriptor md = md_eo_setParentCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
        // Object arguments go into the array by reference and are not boxed.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[]{ arg0 , arg1 , arg2  });

        iw = super.__WL_preInvoke(md, ctxHandler);
        do
        {
            CMSOps_wap7s2_Intf ejb = (CMSOps_wap7s2_Intf) iw.getBean();
            int txAttr = ejb.__WL_getMethodState();
            WLSessionEJBContext eCtx = null;
            
            try {
                AllowedMethodsHelper.pushBean(ejb);
                ejb.__WL_setMethodState(128);
                eCtx = (WLSessionEJBContext) ejb.__WL_getEJBContext();
                eCtx.setBusinessInterfaceClass(bIClass);
                
                // Returns nothing, so the bean's only effects are its side effects and any
                // exception it throws.
                ejb.setParentCategory(arg0 , arg1 , arg2  );
                
            } catch (Throwable t0) {
                t = t0;
            } finally {
                if (eCtx != null)
                    eCtx.setBusinessInterfaceClass(null);
                
                ejb.__WL_setMethodState(txAttr);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(iw, t);
            } catch (Throwable t1) {
                retry = false;
                t = t1; 
            }
        } while (retry);
        
        try{
             super.__WL_postInvokeCleanup(iw, t);
        } catch (Exception e) {
             
             if (e instanceof RemoteException) {
                  throw (RemoteException)e;
             } 
             
             if (e instanceof com.garderen.cms.client.common.CMSException) {
                  throw (com.garderen.cms.client.common.CMSException)e;
             } 
            // The message names the bean method, which ties the wrapped failure to this operation.
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.setParentCategory():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
    }
    
    
    
    
    
    
    
    
    /**
     * Hands one ObjectId to the bean and returns nothing; apart from its argument and descriptor,
     * the path matches setBundles.
     */
    public void
    
    removeScan(
    			    		 
    				com.garderen.cms.client.common.ObjectId arg0
    			    			 )
     throws com.garderen.cms.client.common.CMSException
   , java.rmi.RemoteException
    {
        InvocationWrapper       iw = null;
        Throwable               t  = null;
        boolean                 retry; 
        int                     txRetryCount = 0; 
        
        MethodDescriptor md = md_eo_removeScan_com_garderen_cms_client_common_ObjectId;
        // One-element array holding the ObjectId as received.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[]{ arg0  });

        iw = super.__WL_preInvoke(md, ctxHandler);
        do
        {
            CMSOps_wap7s2_Intf ejb = (CMSOps_wap7s2_Intf) iw.getBean();
            int txAttr = ejb.__WL_getMethodState();
            WLSessionEJBContext eCtx = null;
            
            try {
                AllowedMethodsHelper.pushBean(ejb);
                ejb.__WL_setMethodState(128);
                eCtx = (WLSessionEJBContext) ejb.__WL_getEJBContext();
                eCtx.setBusinessInterfaceClass(bIClass);
                
                // A Throwable from here is recorded in t and handled only after the retry check
                // and cleanup.
                ejb.removeScan(arg0 );
                
            } catch (Throwable t0) {
                t = t0;
            } finally {
                if (eCtx != null)
                    eCtx.setBusinessInterfaceClass(null);
                
                ejb.__WL_setMethodState(txAttr);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(iw, t);
            } catch (Throwable t1) {
                retry = false;
                t = t1; 
            }
        } while (retry);
        
        try{
             // Cleanup gets the final failure, or null when the last step succeeded and nothing
             // was recorded.
             super.__WL_postInvokeCleanup(iw, t);
        } catch (Exception e) {
             
             if (e instanceof RemoteException) {
                  throw (RemoteException)e;
             } 
             
             if (e instanceof com.garderen.cms.client.common.CMSException) {
                  throw (com.garderen.cms.client.common.CMSException)e;
             } 
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.removeScan():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
    }
    
    
    
    
    
    
    
    
    
    /**
     * Returns the bean's boolean result, with false as the default when no attempt completed.
     */
    public boolean
    
    licenseProductNameValid( )
     throws com.garderen.cms.client.common.CMSException
   , java.rmi.RemoteException
    {
        InvocationWrapper       iw = null;
        Throwable               t  = null;
        boolean                 retry; 
        int                     txRetryCount = 0; 
        boolean   retVal = false; 
        MethodDescriptor md = md_eo_licenseProductNameValid;
        // An empty array again, since this method has no parameters.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[]{  });

        iw = super.__WL_preInvoke(md, ctxHandler);
        do
        {
            CMSOps_wap7s2_Intf ejb = (CMSOps_wap7s2_Intf) iw.getBean();
            int txAttr = ejb.__WL_getMethodState();
            WLSessionEJBContext eCtx = null;
            
            try {
                AllowedMethodsHelper.pushBean(ejb);
                ejb.__WL_setMethodState(128);
                eCtx = (WLSessionEJBContext) ejb.__WL_getEJBContext();
                eCtx.setBusinessInterfaceClass(bIClass);
                
                // The boolean goes straight back; no boxing is needed, since only arguments pass
                // through the handler.
                retVal = ejb.licenseProductNameValid();
                
            } catch (Throwable t0) {
                t = t0;
            } finally {
                if (eCtx != null)
                    eCtx.setBusinessInterfaceClass(null);
                
                ejb.__WL_setMethodState(txAttr);
                AllowedMethodsHelper.popBean();
            }
            try {
                // The retry decision belongs to the container, so this method cannot limit how
                // many attempts run.
                retry = super.__WL_postInvokeTxRetry(iw, t);
            } catch (Throwable t1) {
                retry = false;
                t = t1; 
            }
        } while (retry);
        
        try{
             super.__WL_postInvokeCleanup(iw, t);
        } catch (Exception e) {
             
             if (e instanceof RemoteException) {
                  throw (RemoteException)e;
             } 
             
             if (e instanceof com.garderen.cms.client.common.CMSException) {
                  throw (com.garderen.cms.client.common.CMSException)e;
             } 
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.licenseProductNameValid():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
    }
    
    
    
    
    
    
    
    
    /**
     * Hands nine arguments to the bean and returns the ObjectId it creates, or null when no
     * attempt completed and cleanup does not throw.
     */
    public com.garderen.cms.client.common.ObjectId
    
    createScheduledWorkflow(
    			    		 
    				com.garderen.cms.client.common.ObjectId arg0
    			    			, 
       
    		    		 
    				java.lang.String arg1
    			    			, 
       
    		    		 
    				java.util.Date arg2
    			    			, 
       
    		    		 
    				java.util.Date arg3
    			    			, 
       
    		    		 
    				int arg4
    			    			, 
       
    		    		 
    				int arg5
    			    			, 
       
    		    		 
    				java.lang.String[]arg6
    			    			, 
       
    		    		 
    				java.lang.Object[]arg7
    			    			, 
       
    		    		 
    				com.garderen.cms.client.common.ObjectId[]arg8
    			    			 )
     throws com.garderen.cms.client.common.CMSException
   , java.rmi.RemoteException
    {
        InvocationWrapper       iw = null;
        Throwable               t  = null;
        boolean                 retry; 
        int                     txRetryCount = 0; 
        com.garderen.cms.client.common.ObjectId   retVal = null; 
        MethodDescriptor md = md_eo_createScheduledWorkflow_com_garderen_cms_client_common_ObjectIdSjava_util_Datejava_util_DateiiASAOAcom_vignette_cms_client_common_ObjectId;
        // The two ints are boxed with new Integer, making new objects on each call: for arg4 = 3
        // and arg5 = 0, the array holds Integer 3 and Integer 0 in its fifth and sixth slots,
        // while the three arrays go in by reference.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[]{ arg0 , arg1 , arg2 , arg3 , new Integer(arg4) , new Integer(arg5) , arg6 , arg7 , arg8  });

        iw = super.__WL_preInvoke(md, ctxHandler);
        do
        {
            CMSOps_wap7s2_Intf ejb = (CMSOps_wap7s2_Intf) iw.getBean();
            int txAttr = ejb.__WL_getMethodState();
            WLSessionEJBContext eCtx = null;
            
            try {
                AllowedMethodsHelper.pushBean(ejb);
                ejb.__WL_setMethodState(128);
                eCtx = (WLSessionEJBContext) ejb.__WL_getEJBContext();
                eCtx.setBusinessInterfaceClass(bIClass);
                
                // The bean gets the primitive ints directly, not the Integer objects made for the
                // handler.
                retVal = ejb.createScheduledWorkflow(arg0 , arg1 , arg2 , arg3 , arg4 , arg5 , arg6 , arg7 , arg8  );
                
            } catch (Throwable t0) {
                t = t0;
            } finally {
                if (eCtx != null)
                    eCtx.setBusinessInterfaceClass(null);
                
                ejb.__WL_setMethodState(txAttr);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A retry calls createScheduledWorkflow again with the same arguments, and retVal
                // then holds the ObjectId from the latest completed call.
                retry = super.__WL_postInvokeTxRetry(iw, t);
            } catch (Throwable t1) {
                retry = false;
                t = t1; 
            }
        } while (retry);
        
        try{
             super.__WL_postInvokeCleanup(iw, t);
        } catch (Exception e) {
             
             if (e instanceof RemoteException) {
                  throw (RemoteException)e;
             } 
             
             if (e instanceof com.garderen.cms.client.common.CMSException) {
                  throw (com.garderen.cms.client.common.CMSException)e;
             } 
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createScheduledWorkflow():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
        // Holds the last ObjectId the bean returned, or the initial null.
        return retVal;
    }
    
    
    
    
    
    
    
    
    /**
     * Returns the bean's boolean answer for one ObjectId, with false as the value left when no
     * attempt completed.
     */
    public boolean
    
    projectIsRoot(
    			    		 
    				com.garderen.cms.client.common.ObjectId arg0
    			    			 )
     throws com.garderen.cms.client.common.CMSException
   , java.rmi.RemoteException
    {
        InvocationWrapper       iw = null;
        Throwable               t  = null;
        boolean                 retry; 
        int                     txRetryCount = 0; 
        boolean   retVal = false; 
        MethodDescriptor md = md_eo_projectIsRoot_com_garderen_cms_client_common_ObjectId;
        // One-element array holding the ObjectId, the same one that goes to the bean.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[]{ arg0  });

        iw = super.__WL_preInvoke(md, ctxHandler);
        do
        {
            CMSOps_wap7s2_Intf ejb = (CMSOps_wap7s2_Intf) iw.getBean();
            int txAttr = ejb.__WL_getMethodState();
            WLSessionEJBContext eCtx = null;
            
            try {
                AllowedMethodsHelper.pushBean(ejb);
                ejb.__WL_setMethodState(128);
                eCtx = (WLSessionEJBContext) ejb.__WL_getEJBContext();
                eCtx.setBusinessInterfaceClass(bIClass);
                
                // Only a completed call changes retVal from its initial false.
                retVal = ejb.projectIsRoot(arg0 );
                
            } catch (Throwable t0) {
                t = t0;
            } finally {
                if (eCtx != null)
                    eCtx.setBusinessInterfaceClass(null);
                
                ejb.__WL_setMethodState(txAttr);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(iw, t);
            } catch (Throwable t1) {
                retry = false;
                t = t1; 
            }
        } while (retry);
        
        try{
             // Last step of the final method; as in the others, its exceptions come out as
             // RemoteException or CMSException, or wrapped as UnexpectedException.
             super.__WL_postInvokeCleanup(iw, t);
        } catch (Exception e) {
             
             if (e instanceof RemoteException) {
                  throw (RemoteException)e;
             } 
             
             if (e instanceof com.garderen.cms.client.common.CMSException) {
                  throw (com.garderen.cms.client.common.CMSException)e;
             } 
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.projectIsRoot():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
        // Returns the answer from the most recent completed attempt.
        return retVal;
    }
}
