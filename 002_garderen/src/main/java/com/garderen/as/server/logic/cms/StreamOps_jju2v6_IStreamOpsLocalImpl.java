/*
 * Routes each IStreamOpsLocal call from a co-located client to the stateful bean instance the
 * WebLogic container supplies. Each business method calls __WL_preInvoke once with its own
 * descriptor and argument array, then loops: fetch the bean from the InvocationWrapper, push it on
 * AllowedMethodsHelper, set its method state and business interface, call it, restore both in a
 * finally block, and let __WL_postInvokeTxRetry decide whether to repeat. After the loop
 * __WL_postInvokeCleanup runs once; an exception from it is rethrown if declared or an
 * EJBException, and otherwise wrapped in a new EJBException. Serialization of an instance is
 * refused both ways.
 */
package com.garderen.as.server.logic.cms;

import com.garderen.as.client.ejb.IStreamOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.StreamOps;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.ejb.EJBException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatefulLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * IStreamOpsLocal implementation that relies on StatefulLocalObject for the __WL_preInvoke,
 * __WL_postInvokeTxRetry and __WL_postInvokeCleanup steps and takes EOL from PlatformConstants for
 * its error messages. It is declared Serializable, yet the private writeObject and readObject at
 * the end throw EJBException, so Java serialization of an instance fails in either direction.
 */
public final class StreamOps_jju2v6_IStreamOpsLocalImpl extends StatefulLocalObject implements com.garderen.as.client.ejb.IStreamOpsLocal,PlatformConstants,Serializable {
    /**
     * Installed on the bean's WLSessionEJBContext just before each bean call and reset to null in
     * the finally block, so the context reports IStreamOpsLocal as the business interface only
     * while a call through this object is in progress.
     */
    private static final Class businessInterfaceClass = com.garderen.as.client.ejb.IStreamOpsLocal.class;
  
    /**
     * Descriptors, one per business method, each passed both to __WL_preInvoke and to the
     * EJBContextHandler of the method whose name it contains. They are public, static and not
     * final, so every instance shares them and any assignment changes them for all instances; a
     * method whose field is still null hands null to both.
     */
    public static MethodDescriptor md_eo_startDownloadChars_com_garderen_as_client_javabean_StreamOps;
    public static MethodDescriptor md_eo_startDownloadBytes_com_garderen_as_client_javabean_StreamOps;
    public static MethodDescriptor md_eo_finishDownload;
    public static MethodDescriptor md_eo_skipBytes_i;
    public static MethodDescriptor md_eo_downloadChars_i;
    public static MethodDescriptor md_eo_uploadChars_Ac;
    public static MethodDescriptor md_eo_downloadBytes_i;
    public static MethodDescriptor md_eo_finishUpload;
    public static MethodDescriptor md_eo_remove;
    public static MethodDescriptor md_eo_startUploadChars_com_garderen_as_client_javabean_StreamOps;
    public static MethodDescriptor md_eo_startUploadBytes_com_garderen_as_client_javabean_StreamOps;
    public static MethodDescriptor md_eo_clean_S;
    public static MethodDescriptor md_eo_uploadBytes_Ay;
  
 
    /**
     * Delegates to the bean's startDownloadChars with streamOps and returns the String the final
     * attempt produced. This is the full pattern the other twelve methods repeat; only the
     * descriptor, the arguments, the bean call, the return type and the rethrow list differ.
     */
    public java.lang.String startDownloadChars (com.garderen.as.client.javabean.StreamOps streamOps) throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException
    {
            // Holds the failure handed to both post-invoke steps: the Throwable from the bean
            // call, or one thrown by the retry check, which replaces it.
            Throwable throwable = null;
            StreamOps_jju2v6_Intf bean = null;
            // Saved from the bean on each pass so the finally block can put the bean's method
            // state back after the call, however the call ended.
            int prevState = 0;
            
            // Runs once, before any attempt; the returned InvocationWrapper is reused by every
            // retry and by the final cleanup. The EJBContextHandler gets the same descriptor plus
            // the arguments as an Object array, here a single element holding streamOps, which may
            // be null.
            InvocationWrapper invClient = super.__WL_preInvoke(md_eo_startDownloadChars_com_garderen_as_client_javabean_StreamOps, new EJBContextHandler(md_eo_startDownloadChars_com_garderen_as_client_javabean_StreamOps, new Object[]{streamOps}) );
            // Set only by __WL_postInvokeTxRetry; it stays false if that call throws, which ends
            // the loop.
            boolean doTxRetry = false;
            int retryCount = 0;

            // Stays null unless a bean call returns; on a retry the value from the previous pass
            // remains until the new call assigns one.
            java.lang.String retVal = null;
            
            // A do/while, so the bean is called at least once; further passes happen only when the
            // retry check answers true.
            do {
                // The bean is taken from the wrapper on every pass instead of being kept from the
                // first one.
                bean = (StreamOps_jju2v6_Intf) invClient.getBean();
                prevState = bean.__WL_getMethodState();
                WLSessionEJBContext ctx = null;
                
                try {
                    // Pushed before the state changes and popped last in the finally block, so the
                    // helper's stack stays balanced whether the call returns or throws.
                    AllowedMethodsHelper.pushBean(bean);
                    // The bean runs the business method with method state 128; the value saved
                    // above is restored afterwards.
                    bean.__WL_setMethodState(128);
                    
                    // If this cast or lookup throws, ctx is still null and the finally block skips
                    // the reset.
                    ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();

                    ctx.setBusinessInterfaceClass(businessInterfaceClass);
                    retVal = bean.startDownloadChars(streamOps);					
                } catch (Throwable th) {
                    // Catching Throwable, Errors included, keeps the failure inside the protocol:
                    // the finally block and the retry decision still run, and the failure reaches
                    // the cleanup step instead of escaping from here.
                    throwable = th;
                } finally {
                    // Guards against a failure before ctx was assigned; resetting to null keeps
                    // the interface from staying set on the context after this call.
                    if(ctx != null)
                    	ctx.setBusinessInterfaceClass(null);
                    // Runs even when the bean throws, so a failed call does not leave the bean in
                    // state 128.
                    bean.__WL_setMethodState(prevState);
                    AllowedMethodsHelper.popBean();
                }
                
                try {
                    // The container receives this attempt's outcome and answers whether to run the
                    // loop again; true repeats the whole push, call and restore sequence with a
                    // freshly fetched bean.
                    doTxRetry = super.__WL_postInvokeTxRetry(invClient, throwable);
                } catch (Throwable th) {
                    // A failure in the retry check takes the place of the bean's Throwable and
                    // forces the loop to end, so it is what cleanup receives.
                    throwable = th;
                    doTxRetry = false;
                }
            } while (doTxRetry);
           
            // Cleanup runs once, after the last attempt, with whichever Throwable that attempt or
            // its retry check left.
            try {
                super.__WL_postInvokeCleanup(invClient, throwable);
                // Reached only if cleanup returns normally; the value is the one last assigned by
                // a bean call.
                return retVal;
            } catch (Exception e) {
                // Only Exceptions are caught, so an Error from cleanup propagates as it is.
                // EJBException and the two declared application exceptions pass through with their
                // type; anything else, for instance an IllegalStateException, becomes an
                // EJBException whose message names StreamOpsLogic.startDownloadChars(), then EOL
                // and the stack trace text, with the original as cause.
                if (e instanceof javax.ejb.EJBException)
                    throw (javax.ejb.EJBException)e;					
                else if (e instanceof com.garderen.as.client.exception.ApplicationException)
                    throw (com.garderen.as.client.exception.ApplicationException)e;					
                else if (e instanceof com.garderen.as.client.exception.ValidationException)
                    throw (com.garderen.as.client.exception.ValidationException)e;					
                else
                    throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.cms.StreamOpsLogic.startDownloadChars():" + EOL +
                        StackTraceUtils.throwable2StackTrace(e),e);
            }
    }
  
 
    /**
     * Same protocol as startDownloadChars, delegating to the bean's startDownloadBytes with
     * streamOps; returns the String from the final attempt and passes EJBException,
     * ApplicationException and ValidationException through unchanged.
     */
    public java.lang.String startDownloadBytes (com.garderen.as.client.javabean.StreamOps streamOps) throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException
    {
            Throwable throwable = null;
            StreamOps_jju2v6_Intf bean = null;
            int prevState = 0;
            
            // Single-element argument array with streamOps, paired with this method's own
            // descriptor for both the container and the context handler.
            InvocationWrapper invClient = super.__WL_preInvoke(md_eo_startDownloadBytes_com_garderen_as_client_javabean_StreamOps, new EJBContextHandler(md_eo_startDownloadBytes_com_garderen_as_client_javabean_StreamOps, new Object[]{streamOps}) );
            boolean doTxRetry = false;
            int retryCount = 0;

            // null until a bean call returns a value.
            java.lang.String retVal = null;
            
            do {
                bean = (StreamOps_jju2v6_Intf) invClient.getBean();
                prevState = bean.__WL_getMethodState();
                WLSessionEJBContext ctx = null;
                
                try {
                    AllowedMethodsHelper.pushBean(bean);
                    bean.__WL_setMethodState(128);
                    
                    ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();

                    ctx.setBusinessInterfaceClass(businessInterfaceClass);
                    // The bean's String result; a Throwable instead goes to the catch and on to
                    // the retry decision.
                    retVal = bean.startDownloadBytes(streamOps);					
                } catch (Throwable th) {
                    throwable = th;
                } finally {
                    if(ctx != null)
                    	ctx.setBusinessInterfaceClass(null);
                    bean.__WL_setMethodState(prevState);
                    AllowedMethodsHelper.popBean();
                }
                
                try {
                    // Retry decision for this call; the loop repeats while it answers true.
                    doTxRetry = super.__WL_postInvokeTxRetry(invClient, throwable);
                } catch (Throwable th) {
                    throwable = th;
                    doTxRetry = false;
                }
            } while (doTxRetry);
           
            try {
                super.__WL_postInvokeCleanup(invClient, throwable);
                // Returns the last assigned String, which is null if the bean returned null.
                return retVal;
            } catch (Exception e) {
                // Unlisted exceptions are wrapped with a message naming
                // StreamOpsLogic.startDownloadBytes().
                if (e instanceof javax.ejb.EJBException)
                    throw (javax.ejb.EJBException)e;					
                else if (e instanceof com.garderen.as.client.exception.ApplicationException)
                    throw (com.garderen.as.client.exception.ApplicationException)e;					
                else if (e instanceof com.garderen.as.client.exception.ValidationException)
                    throw (com.garderen.as.client.exception.ValidationException)e;					
                else
                    throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.cms.StreamOpsLogic.startDownloadBytes():" + EOL +
                        StackTraceUtils.throwable2StackTrace(e),e);
            }
    }
  
 
    /**
     * Delegates to the bean's finishDownload with no arguments and returns nothing; the attempt
     * loop, state handling and exception mapping match startDownloadChars.
     */
    public void finishDownload () throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException
    {
            Throwable throwable = null;
            StreamOps_jju2v6_Intf bean = null;
            int prevState = 0;
            
            // With no parameters the context handler gets an empty Object array rather than null.
            InvocationWrapper invClient = super.__WL_preInvoke(md_eo_finishDownload, new EJBContextHandler(md_eo_finishDownload, new Object[]{}) );
            boolean doTxRetry = false;
            int retryCount = 0;

            do {
                bean = (StreamOps_jju2v6_Intf) invClient.getBean();
                prevState = bean.__WL_getMethodState();
                WLSessionEJBContext ctx = null;
                
                try {
                    AllowedMethodsHelper.pushBean(bean);
                    bean.__WL_setMethodState(128);
                    
                    ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();

                    ctx.setBusinessInterfaceClass(businessInterfaceClass);
                    // No result to keep, so only a Throwable from this call matters to the rest of
                    // the method.
                    bean.finishDownload();					
                } catch (Throwable th) {
                    throwable = th;
                } finally {
                    if(ctx != null)
                    	ctx.setBusinessInterfaceClass(null);
                    bean.__WL_setMethodState(prevState);
                    AllowedMethodsHelper.popBean();
                }
                
                try {
                    doTxRetry = super.__WL_postInvokeTxRetry(invClient, throwable);
                } catch (Throwable th) {
                    throwable = th;
                    doTxRetry = false;
                }
            } while (doTxRetry);
           
            try {
                super.__WL_postInvokeCleanup(invClient, throwable);
                // A void method still goes through cleanup before returning.
                return;
            } catch (Exception e) {
                // Same three pass-through types as the String methods; other Exceptions are
                // wrapped with a message naming finishDownload().
                if (e instanceof javax.ejb.EJBException)
                    throw (javax.ejb.EJBException)e;					
                else if (e instanceof com.garderen.as.client.exception.ApplicationException)
                    throw (com.garderen.as.client.exception.ApplicationException)e;					
                else if (e instanceof com.garderen.as.client.exception.ValidationException)
                    throw (com.garderen.as.client.exception.ValidationException)e;					
                else
                    throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.cms.StreamOpsLogic.finishDownload():" + EOL +
                        StackTraceUtils.throwable2StackTrace(e),e);
            }
    }
  
 
    /**
     * Delegates to the bean's skipBytes and returns its int result; the int argument has to be
     * boxed to join the Object array the context handler takes.
     */
    public int skipBytes (int skip) throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException
    {
            Throwable throwable = null;
            StreamOps_jju2v6_Intf bean = null;
            int prevState = 0;
            
            // skip is boxed with new Integer, so a call with 512 gives the handler an array
            // holding Integer 512; zero or negative values are passed on without any check here.
            InvocationWrapper invClient = super.__WL_preInvoke(md_eo_skipBytes_i, new EJBContextHandler(md_eo_skipBytes_i, new Object[]{new Integer(skip)}) );
            boolean doTxRetry = false;
            int retryCount = 0;

            // Starts at 0, which is what the method returns if cleanup returns normally without
            // any bean call having assigned a result.
            int retVal = 0;
            
            do {
                bean = (StreamOps_jju2v6_Intf) invClient.getBean();
                prevState = bean.__WL_getMethodState();
                WLSessionEJBContext ctx = null;
                
                try {
                    AllowedMethodsHelper.pushBean(bean);
                    bean.__WL_setMethodState(128);
                    
                    ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();

                    ctx.setBusinessInterfaceClass(businessInterfaceClass);
                    // Assigned only when the bean returns; a throw leaves retVal at its previous
                    // value.
                    retVal = bean.skipBytes(skip);					
                } catch (Throwable th) {
                    throwable = th;
                } finally {
                    if(ctx != null)
                    	ctx.setBusinessInterfaceClass(null);
                    bean.__WL_setMethodState(prevState);
                    AllowedMethodsHelper.popBean();
                }
                
                try {
                    doTxRetry = super.__WL_postInvokeTxRetry(invClient, throwable);
                } catch (Throwable th) {
                    throwable = th;
                    doTxRetry = false;
                }
            } while (doTxRetry);
           
            try {
                super.__WL_postInvokeCleanup(invClient, throwable);
                // Returns the int from the last bean call that returned, or 0 if none did.
                return retVal;
            } catch (Exception e) {
                // Wrapped messages here name skipBytes().
                if (e instanceof javax.ejb.EJBException)
                    throw (javax.ejb.EJBException)e;					
                else if (e instanceof com.garderen.as.client.exception.ApplicationException)
                    throw (com.garderen.as.client.exception.ApplicationException)e;					
                else if (e instanceof com.garderen.as.client.exception.ValidationException)
                    throw (com.garderen.as.client.exception.ValidationException)e;					
                else
                    throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.cms.StreamOpsLogic.skipBytes():" + EOL +
                        StackTraceUtils.throwable2StackTrace(e),e);
            }
    }
  
 
    /**
     * Delegates to the bean's downloadChars with the requested length and returns the char array
     * the bean gives back.
     */
    public char[] downloadChars (int length) throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException
    {
            Throwable throwable = null;
            StreamOps_jju2v6_Intf bean = null;
            int prevState = 0;
            
            // length is boxed to an Integer for the argument array; this method does no range
            // check on it.
            InvocationWrapper invClient = super.__WL_preInvoke(md_eo_downloadChars_i, new EJBContextHandler(md_eo_downloadChars_i, new Object[]{new Integer(length)}) );
            boolean doTxRetry = false;
            int retryCount = 0;

            // null until a bean call returns, so the caller gets null only when the bean returned
            // null or cleanup returned normally after no call completed.
            char[] retVal = null;
            
            do {
                bean = (StreamOps_jju2v6_Intf) invClient.getBean();
                prevState = bean.__WL_getMethodState();
                WLSessionEJBContext ctx = null;
                
                try {
                    AllowedMethodsHelper.pushBean(bean);
                    bean.__WL_setMethodState(128);
                    
                    ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();

                    ctx.setBusinessInterfaceClass(businessInterfaceClass);
                    // The array comes straight from the bean; this code makes no copy of it.
                    retVal = bean.downloadChars(length);					
                } catch (Throwable th) {
                    throwable = th;
                } finally {
                    if(ctx != null)
                    	ctx.setBusinessInterfaceClass(null);
                    bean.__WL_setMethodState(prevState);
                    AllowedMethodsHelper.popBean();
                }
                
                try {
                    doTxRetry = super.__WL_postInvokeTxRetry(invClient, throwable);
                } catch (Throwable th) {
                    throwable = th;
                    doTxRetry = false;
                }
            } while (doTxRetry);
           
            try {
                super.__WL_postInvokeCleanup(invClient, throwable);
                // Returns the array from the final completed bean call.
                return retVal;
            } catch (Exception e) {
                // Wrapped messages here name downloadChars().
                if (e instanceof javax.ejb.EJBException)
                    throw (javax.ejb.EJBException)e;					
                else if (e instanceof com.garderen.as.client.exception.ApplicationException)
                    throw (com.garderen.as.client.exception.ApplicationException)e;					
                else if (e instanceof com.garderen.as.client.exception.ValidationException)
                    throw (com.garderen.as.client.exception.ValidationException)e;					
                else
                    throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.cms.StreamOpsLogic.downloadChars():" + EOL +
                        StackTraceUtils.throwable2StackTrace(e),e);
            }
    }
  
 
    /**
     * Hands the caller's char array to the bean's uploadChars; nothing is returned.
     */
    public void uploadChars (char[] chars) throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException
    {
            Throwable throwable = null;
            StreamOps_jju2v6_Intf bean = null;
            int prevState = 0;
            
            // new Object[]{chars} stores the whole char array as one element, because a char[] is
            // not an Object[]; the handler sees the caller's array reference, with no copy made
            // here.
            InvocationWrapper invClient = super.__WL_preInvoke(md_eo_uploadChars_Ac, new EJBContextHandler(md_eo_uploadChars_Ac, new Object[]{chars}) );
            boolean doTxRetry = false;
            int retryCount = 0;

            do {
                bean = (StreamOps_jju2v6_Intf) invClient.getBean();
                prevState = bean.__WL_getMethodState();
                WLSessionEJBContext ctx = null;
                
                try {
                    AllowedMethodsHelper.pushBean(bean);
                    bean.__WL_setMethodState(128);
                    
                    ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();

                    ctx.setBusinessInterfaceClass(businessInterfaceClass);
                    // The bean receives the same array the caller passed in, so it can see later
                    // changes the caller makes to it.
                    bean.uploadChars(chars);					
                } catch (Throwable th) {
                    throwable = th;
                } finally {
                    if(ctx != null)
                    	ctx.setBusinessInterfaceClass(null);
                    bean.__WL_setMethodState(prevState);
                    AllowedMethodsHelper.popBean();
                }
                
                try {
                    doTxRetry = super.__WL_postInvokeTxRetry(invClient, throwable);
                } catch (Throwable th) {
                    throwable = th;
                    doTxRetry = false;
                }
            } while (doTxRetry);
           
            try {
                super.__WL_postInvokeCleanup(invClient, throwable);
                // Returns only after cleanup completes without throwing.
                return;
            } catch (Exception e) {
                // Wrapped messages here name uploadChars().
                if (e instanceof javax.ejb.EJBException)
                    throw (javax.ejb.EJBException)e;					
                else if (e instanceof com.garderen.as.client.exception.ApplicationException)
                    throw (com.garderen.as.client.exception.ApplicationException)e;					
                else if (e instanceof com.garderen.as.client.exception.ValidationException)
                    throw (com.garderen.as.client.exception.ValidationException)e;					
                else
                    throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.cms.StreamOpsLogic.uploadChars():" + EOL +
                        StackTraceUtils.throwable2StackTrace(e),e);
            }
    }
  
 
    /**
     * Delegates to the bean's downloadBytes with the requested length and returns the byte array
     * the bean gives back.
     */
    public byte[] downloadBytes (int length) throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException
    {
            Throwable throwable = null;
            StreamOps_jju2v6_Intf bean = null;
            int prevState = 0;
            
            // length is boxed to an Integer for the context handler, with no range check in this
            // method.
            InvocationWrapper invClient = super.__WL_preInvoke(md_eo_downloadBytes_i, new EJBContextHandler(md_eo_downloadBytes_i, new Object[]{new Integer(length)}) );
            boolean doTxRetry = false;
            int retryCount = 0;

            // null until a bean call returns a byte array.
            byte[] retVal = null;
            
            do {
                bean = (StreamOps_jju2v6_Intf) invClient.getBean();
                prevState = bean.__WL_getMethodState();
                WLSessionEJBContext ctx = null;
                
                try {
                    AllowedMethodsHelper.pushBean(bean);
                    bean.__WL_setMethodState(128);
                    
                    ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();

                    ctx.setBusinessInterfaceClass(businessInterfaceClass);
                    // The byte array is taken from the bean as it is, without copying.
                    retVal = bean.downloadBytes(length);					
                } catch (Throwable th) {
                    throwable = th;
                } finally {
                    if(ctx != null)
                    	ctx.setBusinessInterfaceClass(null);
                    bean.__WL_setMethodState(prevState);
                    AllowedMethodsHelper.popBean();
                }
                
                try {
                    doTxRetry = super.__WL_postInvokeTxRetry(invClient, throwable);
                } catch (Throwable th) {
                    throwable = th;
                    doTxRetry = false;
                }
            } while (doTxRetry);
           
            try {
                super.__WL_postInvokeCleanup(invClient, throwable);
                // Returns the array from the final completed bean call.
                return retVal;
            } catch (Exception e) {
                // Wrapped messages here name downloadBytes().
                if (e instanceof javax.ejb.EJBException)
                    throw (javax.ejb.EJBException)e;					
                else if (e instanceof com.garderen.as.client.exception.ApplicationException)
                    throw (com.garderen.as.client.exception.ApplicationException)e;					
                else if (e instanceof com.garderen.as.client.exception.ValidationException)
                    throw (com.garderen.as.client.exception.ValidationException)e;					
                else
                    throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.cms.StreamOpsLogic.downloadBytes():" + EOL +
                        StackTraceUtils.throwable2StackTrace(e),e);
            }
    }
  
 
    /**
     * Delegates to the bean's finishUpload with no arguments and returns the String it produces.
     */
    public java.lang.String finishUpload () throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException
    {
            Throwable throwable = null;
            StreamOps_jju2v6_Intf bean = null;
            int prevState = 0;
            
            // Empty argument array, as for finishDownload.
            InvocationWrapper invClient = super.__WL_preInvoke(md_eo_finishUpload, new EJBContextHandler(md_eo_finishUpload, new Object[]{}) );
            boolean doTxRetry = false;
            int retryCount = 0;

            // null until the bean returns its String.
            java.lang.String retVal = null;
            
            do {
                bean = (StreamOps_jju2v6_Intf) invClient.getBean();
                prevState = bean.__WL_getMethodState();
                WLSessionEJBContext ctx = null;
                
                try {
                    AllowedMethodsHelper.pushBean(bean);
                    bean.__WL_setMethodState(128);
                    
                    ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();

                    ctx.setBusinessInterfaceClass(businessInterfaceClass);
                    // The bean's String is kept only when the call returns; a throw leaves the
                    // earlier value.
                    retVal = bean.finishUpload();					
                } catch (Throwable th) {
                    throwable = th;
                } finally {
                    if(ctx != null)
                    	ctx.setBusinessInterfaceClass(null);
                    bean.__WL_setMethodState(prevState);
                    AllowedMethodsHelper.popBean();
                }
                
                try {
                    doTxRetry = super.__WL_postInvokeTxRetry(invClient, throwable);
                } catch (Throwable th) {
                    throwable = th;
                    doTxRetry = false;
                }
            } while (doTxRetry);
           
            try {
                super.__WL_postInvokeCleanup(invClient, throwable);
                // Returns the String from the last completed bean call.
                return retVal;
            } catch (Exception e) {
                // Wrapped messages here name finishUpload().
                if (e instanceof javax.ejb.EJBException)
                    throw (javax.ejb.EJBException)e;					
                else if (e instanceof com.garderen.as.client.exception.ApplicationException)
                    throw (com.garderen.as.client.exception.ApplicationException)e;					
                else if (e instanceof com.garderen.as.client.exception.ValidationException)
                    throw (com.garderen.as.client.exception.ValidationException)e;					
                else
                    throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.cms.StreamOpsLogic.finishUpload():" + EOL +
                        StackTraceUtils.throwable2StackTrace(e),e);
            }
    }
  
 
    /**
     * Runs remove through the same attempt loop as every business method, calling the bean's
     * remove as an ordinary method. Only ApplicationException is declared, so the mapping below
     * has one pass-through branch fewer than the download methods.
     */
    public void remove () throws com.garderen.as.client.exception.ApplicationException
    {
            Throwable throwable = null;
            StreamOps_jju2v6_Intf bean = null;
            int prevState = 0;
            
            // Empty argument array, like the other parameterless methods.
            InvocationWrapper invClient = super.__WL_preInvoke(md_eo_remove, new EJBContextHandler(md_eo_remove, new Object[]{}) );
            boolean doTxRetry = false;
            int retryCount = 0;

            do {
                bean = (StreamOps_jju2v6_Intf) invClient.getBean();
                prevState = bean.__WL_getMethodState();
                WLSessionEJBContext ctx = null;
                
                try {
                    AllowedMethodsHelper.pushBean(bean);
                    bean.__WL_setMethodState(128);
                    
                    ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();

                    ctx.setBusinessInterfaceClass(businessInterfaceClass);
                    // The bean's own remove is invoked like any other business method; nothing in
                    // this method discards the wrapper or this object afterwards.
                    bean.remove();					
                } catch (Throwable th) {
                    throwable = th;
                } finally {
                    if(ctx != null)
                    	ctx.setBusinessInterfaceClass(null);
                    bean.__WL_setMethodState(prevState);
                    AllowedMethodsHelper.popBean();
                }
                
                try {
                    doTxRetry = super.__WL_postInvokeTxRetry(invClient, throwable);
                } catch (Throwable th) {
                    throwable = th;
                    doTxRetry = false;
                }
            } while (doTxRetry);
           
            try {
                super.__WL_postInvokeCleanup(invClient, throwable);
                // Returns only after cleanup completes without throwing.
                return;
            } catch (Exception e) {
                // With no ValidationException branch, a ValidationException reaching here falls to
                // the last case and is wrapped in an EJBException naming remove(), unless it is a
                // subclass of one of the two types tested first.
                if (e instanceof javax.ejb.EJBException)
                    throw (javax.ejb.EJBException)e;					
                else if (e instanceof com.garderen.as.client.exception.ApplicationException)
                    throw (com.garderen.as.client.exception.ApplicationException)e;					
                else
                    throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.cms.StreamOpsLogic.remove():" + EOL +
                        StackTraceUtils.throwable2StackTrace(e),e);
            }
    }
  
 
    /**
     * Delegates to the bean's startUploadChars with streamOps and returns nothing; like remove it
     * declares only ApplicationException.
     */
    public void startUploadChars (com.garderen.as.client.javabean.StreamOps streamOps) throws com.garderen.as.client.exception.ApplicationException
    {
            Throwable throwable = null;
            StreamOps_jju2v6_Intf bean = null;
            int prevState = 0;
            
            // Single-element argument array holding streamOps, which may be null.
            InvocationWrapper invClient = super.__WL_preInvoke(md_eo_startUploadChars_com_garderen_as_client_javabean_StreamOps, new EJBContextHandler(md_eo_startUploadChars_com_garderen_as_client_javabean_StreamOps, new Object[]{streamOps}) );
            boolean doTxRetry = false;
            int retryCount = 0;

            do {
                bean = (StreamOps_jju2v6_Intf) invClient.getBean();
                prevState = bean.__WL_getMethodState();
                WLSessionEJBContext ctx = null;
                
                try {
                    AllowedMethodsHelper.pushBean(bean);
                    bean.__WL_setMethodState(128);
                    
                    ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();

                    ctx.setBusinessInterfaceClass(businessInterfaceClass);
                    // The bean call for this method; its outcome feeds the retry decision below.
                    bean.startUploadChars(streamOps);					
                } catch (Throwable th) {
                    throwable = th;
                } finally {
                    if(ctx != null)
                    	ctx.setBusinessInterfaceClass(null);
                    bean.__WL_setMethodState(prevState);
                    AllowedMethodsHelper.popBean();
                }
                
                try {
                    doTxRetry = super.__WL_postInvokeTxRetry(invClient, throwable);
                } catch (Throwable th) {
                    throwable = th;
                    doTxRetry = false;
                }
            } while (doTxRetry);
           
            try {
                super.__WL_postInvokeCleanup(invClient, throwable);
                // Returns only after cleanup completes without throwing.
                return;
            } catch (Exception e) {
                // Only EJBException and ApplicationException pass through; every other Exception
                // is wrapped in an EJBException naming startUploadChars().
                if (e instanceof javax.ejb.EJBException)
                    throw (javax.ejb.EJBException)e;					
                else if (e instanceof com.garderen.as.client.exception.ApplicationException)
                    throw (com.garderen.as.client.exception.ApplicationException)e;					
                else
                    throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.cms.StreamOpsLogic.startUploadChars():" + EOL +
                        StackTraceUtils.throwable2StackTrace(e),e);
            }
    }
  
 
    /**
     * Delegates to the bean's startUploadBytes with streamOps and returns nothing; the rethrow
     * list matches startUploadChars.
     */
    public void startUploadBytes (com.garderen.as.client.javabean.StreamOps streamOps) throws com.garderen.as.client.exception.ApplicationException
    {
            Throwable throwable = null;
            StreamOps_jju2v6_Intf bean = null;
            int prevState = 0;
            
            // Single-element argument array holding streamOps, paired with this method's
            // descriptor.
            InvocationWrapper invClient = super.__WL_preInvoke(md_eo_startUploadBytes_com_garderen_as_client_javabean_StreamOps, new EJBContextHandler(md_eo_startUploadBytes_com_garderen_as_client_javabean_StreamOps, new Object[]{streamOps}) );
            boolean doTxRetry = false;
            int retryCount = 0;

            do {
                bean = (StreamOps_jju2v6_Intf) invClient.getBean();
                prevState = bean.__WL_getMethodState();
                WLSessionEJBContext ctx = null;
                
                try {
                    AllowedMethodsHelper.pushBean(bean);
                    bean.__WL_setMethodState(128);
                    
                    ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();

                    ctx.setBusinessInterfaceClass(businessInterfaceClass);
                    // The bean call for this method; its outcome feeds the retry decision below.
                    bean.startUploadBytes(streamOps);					
                } catch (Throwable th) {
                    throwable = th;
                } finally {
                    if(ctx != null)
                    	ctx.setBusinessInterfaceClass(null);
                    bean.__WL_setMethodState(prevState);
                    AllowedMethodsHelper.popBean();
                }
                
                try {
                    doTxRetry = super.__WL_postInvokeTxRetry(invClient, throwable);
                } catch (Throwable th) {
                    throwable = th;
                    doTxRetry = false;
                }
            } while (doTxRetry);
           
            try {
                super.__WL_postInvokeCleanup(invClient, throwable);
                // Returns only after cleanup completes without throwing.
                return;
            } catch (Exception e) {
                // Only EJBException and ApplicationException pass through; anything else is
                // wrapped with a message naming startUploadBytes().
                if (e instanceof javax.ejb.EJBException)
                    throw (javax.ejb.EJBException)e;					
                else if (e instanceof com.garderen.as.client.exception.ApplicationException)
                    throw (com.garderen.as.client.exception.ApplicationException)e;					
                else
                    throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.cms.StreamOpsLogic.startUploadBytes():" + EOL +
                        StackTraceUtils.throwable2StackTrace(e),e);
            }
    }
  
 
    /**
     * Delegates to the bean's clean with the given mode string and returns nothing; all three
     * exception types are passed through.
     */
    public void clean (java.lang.String mode) throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException
    {
            Throwable throwable = null;
            StreamOps_jju2v6_Intf bean = null;
            int prevState = 0;
            
            // mode is stored in the argument array as it is, so a null mode becomes a null element
            // rather than an empty array.
            InvocationWrapper invClient = super.__WL_preInvoke(md_eo_clean_S, new EJBContextHandler(md_eo_clean_S, new Object[]{mode}) );
            boolean doTxRetry = false;
            int retryCount = 0;

            do {
                bean = (StreamOps_jju2v6_Intf) invClient.getBean();
                prevState = bean.__WL_getMethodState();
                WLSessionEJBContext ctx = null;
                
                try {
                    AllowedMethodsHelper.pushBean(bean);
                    bean.__WL_setMethodState(128);
                    
                    ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();

                    ctx.setBusinessInterfaceClass(businessInterfaceClass);
                    // The mode string reaches the bean unchanged; this method does not inspect its
                    // value.
                    bean.clean(mode);					
                } catch (Throwable th) {
                    throwable = th;
                } finally {
                    if(ctx != null)
                    	ctx.setBusinessInterfaceClass(null);
                    bean.__WL_setMethodState(prevState);
                    AllowedMethodsHelper.popBean();
                }
                
                try {
                    doTxRetry = super.__WL_postInvokeTxRetry(invClient, throwable);
                } catch (Throwable th) {
                    throwable = th;
                    doTxRetry = false;
                }
            } while (doTxRetry);
           
            try {
                super.__WL_postInvokeCleanup(invClient, throwable);
                // Returns only after cleanup completes without throwing.
                return;
            } catch (Exception e) {
                // Wrapped messages here name clean().
                if (e instanceof javax.ejb.EJBException)
                    throw (javax.ejb.EJBException)e;					
                else if (e instanceof com.garderen.as.client.exception.ApplicationException)
                    throw (com.garderen.as.client.exception.ApplicationException)e;					
                else if (e instanceof com.garderen.as.client.exception.ValidationException)
                    throw (com.garderen.as.client.exception.ValidationException)e;					
                else
                    throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.cms.StreamOpsLogic.clean():" + EOL +
                        StackTraceUtils.throwable2StackTrace(e),e);
            }
    }
  
 
    /**
     * Hands the caller's byte array to the bean's uploadBytes; nothing is returned.
     */
    public void uploadBytes (byte[] bytes) throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException
    {
            Throwable throwable = null;
            StreamOps_jju2v6_Intf bean = null;
            int prevState = 0;
            
            // A byte[] is not an Object[], so new Object[]{bytes} holds the whole array as a
            // single element.
            InvocationWrapper invClient = super.__WL_preInvoke(md_eo_uploadBytes_Ay, new EJBContextHandler(md_eo_uploadBytes_Ay, new Object[]{bytes}) );
            boolean doTxRetry = false;
            int retryCount = 0;

            do {
                bean = (StreamOps_jju2v6_Intf) invClient.getBean();
                prevState = bean.__WL_getMethodState();
                WLSessionEJBContext ctx = null;
                
                try {
                    AllowedMethodsHelper.pushBean(bean);
                    bean.__WL_setMethodState(128);
                    
                    ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();

                    ctx.setBusinessInterfaceClass(businessInterfaceClass);
                    // The bean receives the same array reference the caller passed in, with no
                    // copy made here.
                    bean.uploadBytes(bytes);					
                } catch (Throwable th) {
                    throwable = th;
                } finally {
                    if(ctx != null)
                    	ctx.setBusinessInterfaceClass(null);
                    bean.__WL_setMethodState(prevState);
                    AllowedMethodsHelper.popBean();
                }
                
                try {
                    doTxRetry = super.__WL_postInvokeTxRetry(invClient, throwable);
                } catch (Throwable th) {
                    throwable = th;
                    doTxRetry = false;
                }
            } while (doTxRetry);
           
            try {
                super.__WL_postInvokeCleanup(invClient, throwable);
                // Returns only after cleanup completes without throwing.
                return;
            } catch (Exception e) {
                // Wrapped messages here name uploadBytes().
                if (e instanceof javax.ejb.EJBException)
                    throw (javax.ejb.EJBException)e;					
                else if (e instanceof com.garderen.as.client.exception.ApplicationException)
                    throw (com.garderen.as.client.exception.ApplicationException)e;					
                else if (e instanceof com.garderen.as.client.exception.ValidationException)
                    throw (com.garderen.as.client.exception.ValidationException)e;					
                else
                    throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.cms.StreamOpsLogic.uploadBytes():" + EOL +
                        StackTraceUtils.throwable2StackTrace(e),e);
            }
    }

    // A local object must never be serialized to a remote client.
    private void writeObject(java.io.ObjectOutputStream stream) throws java.io.IOException
    {
        // Throwing from the serialization hook aborts writing, so an instance cannot be placed in
        // any ObjectOutputStream.
        throw new javax.ejb.EJBException("Attempt to pass a reference to an EJBLocalObject to a" +
            " remote client.  A local EJB component may only be accessed by clients co-located in" +
            " the same ear or standalone jar file.");
    }
  
    /**
     * Deserialization hook with the same refusal: the stream is never read and an EJBException
     * ends the attempt.
     */
    private void readObject(java.io.ObjectInputStream stream) throws java.io.IOException,ClassNotFoundException
    {
        throw new javax.ejb.EJBException("Attempt to pass a reference to an EJBLocalObject to a" +
            " remote client.  A local EJB component may only be accessed by clients co-located in" +
            " the same ear or standalone jar file.");
    }

}
