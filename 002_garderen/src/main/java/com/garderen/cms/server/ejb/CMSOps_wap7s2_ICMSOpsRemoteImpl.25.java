/*
 * Forwards remote client calls on taxonomy categories and content objects to a stateless session
 * bean, through the container's invocation lifecycle. Every public method runs the same sequence.
 * Pre-invoke takes the method's static descriptor and the boxed arguments and returns an
 * invocation wrapper that supplies the bean. The call then runs with the bean pushed and its
 * context tagged with the remote business interface, and any throwable is captured instead of
 * thrown. Post-invoke decides whether to repeat the call for a transaction retry, and cleanup then
 * rethrows, passing RemoteException and CMSException through and wrapping any other Exception.
 */
package com.garderen.cms.server.ejb;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.StackTraceUtils;

/**
  * Remote business-interface implementation that forwards each call to the <code>CMSOps</code> stateless session bean.
  *
  */
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl
    extends weblogic.ejb.container.internal.StatelessRemoteObject
    implements CMSOps_wap7s2_ICMSOpsRemoteIntf, weblogic.utils.PlatformConstants, weblogic.ejb.spi.BusinessObject
{
    /**
     * Business interface set on the bean's context during each call, so the bean sees the call as
     * arriving through ICMSOpsRemote; it is cleared again once the call finishes.
     */
    private static final java.lang.Class bIClass = com.garderen.cms.client.ejb.ICMSOpsRemote.class;
    /**
     * Descriptor for the overload that takes an id array plus a BulkRequest; being public and
     * static, it is shared by every instance and read fresh on each call.
     */
    public static MethodDescriptor md_eo_removeAllTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
    /**
     * Removes taxonomy associations for the given ids under a bulk request; it returns nothing, so
     * success shows only as the absence of an exception after cleanup.
     */
    public void removeAllTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[] pp0, com.garderen.cms.client.common.BulkRequest pp1) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        // Holds the latest failure from the bean call or from the retry check; it is handed to
        // post-invoke and cleanup so the container can judge the outcome, and stays null on
        // success.
        Throwable w = null;
        boolean txretry = false;
        MethodDescriptor md = md_eo_removeAllTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
        // The context handler receives the arguments in declaration order; the returned wrapper is
        // reused on every retry pass and in cleanup.
        InvocationWrapper pii = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {pp0
            , pp1
        }));
        // Repeats while post-invoke asks for a transaction retry; each pass re-reads the bean from
        // the wrapper, so a retry uses whatever bean the wrapper holds at that point.
        do
        {
            CMSOps_wap7s2_Intf x = (CMSOps_wap7s2_Intf)pii.getBean();
            // Saves the bean's current method state so the finally block can restore it even when
            // the call throws.
            int s = x.__WL_getMethodState();
            WLSessionEJBContext sc = null;
            try
            {
                // The push here and the pop in finally form a pair; skipping either would leave
                // the helper's bean stack unbalanced for later calls.
                AllowedMethodsHelper.pushBean( x );
                // Method state is held at 128 only for the duration of the business call and
                // restored afterwards.
                x.__WL_setMethodState(128);
                // The context is fetched inside the try, so if the fetch or cast fails, sc stays
                // null and the finally block skips the reset.
                sc = (WLSessionEJBContext)x.__WL_getEJBContext();
                sc.setBusinessInterfaceClass(bIClass);
                // Delegates to the bean; a thrown CMSException or runtime failure is not
                // propagated here but recorded in w.
                x.removeAllTaxonomyAssociations(pp0, pp1);
            }
            catch (Throwable t)
            {
                // Catching Throwable keeps the finally block and post-invoke running for every
                // failure, errors included.
                w = t;
            }
            finally
            {
                // The null check covers a failure before the context was obtained; otherwise the
                // interface class is cleared so the context no longer carries it after the call.
                if (sc != null) sc.setBusinessInterfaceClass(null);
                x.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean( );
            }
            // Reset before each check so that an exception from the check ends the loop.
            txretry = false;
            try
            {
                // Returns true when the container wants the whole call repeated; the w from this
                // pass is the failure it judges.
                txretry = super.__WL_postInvokeTxRetry(pii, w
                  );
            }
            catch (Throwable t)
            {
                // A failure in the retry check replaces the bean's failure and stops the loop, so
                // cleanup sees the later error.
                txretry = false;
                w = t;
            }
        } while(txretry);
        try
        {
            // Cleanup receives the final failure, if any; any Exception it throws is mapped to the
            // declared checked types below, while an Error from it propagates unchanged.
            super.__WL_postInvokeCleanup(pii, w
                );
        }
        catch (Exception ex)
        {
            // Checked exceptions declared by the interface pass through as they are, with
            // RemoteException tested first.
            if(ex instanceof java.rmi.RemoteException)
            {
                throw (java.rmi.RemoteException)ex;
            }
            if(ex instanceof com.garderen.cms.client.common.CMSException)
            {
                throw (com.garderen.cms.client.common.CMSException)ex;
            }
            // Any other exception, such as a runtime exception, is wrapped in UnexpectedException,
            // with the bean method name and full stack trace in the message and the original kept
            // as the cause; EOL comes from PlatformConstants.
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.removeAllTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }
    /**
     * Descriptor for the single-id, String signature, read only by setCategoryDescription.
     */
    public static MethodDescriptor md_eo_setCategoryDescription_com_garderen_cms_client_common_ObjectIdS;
    /**
     * Sets a category's description; it follows the same pre-invoke, retry loop and cleanup
     * sequence as the method above, differing only in descriptor, arguments and message text.
     */
    public void setCategoryDescription(com.garderen.cms.client.common.ObjectId pp0, java.lang.String pp1) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        Throwable w = null;
        boolean txretry = false;
        MethodDescriptor md = md_eo_setCategoryDescription_com_garderen_cms_client_common_ObjectIdS;
        InvocationWrapper pii = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {pp0
            , pp1
        }));
        do
        {
            CMSOps_wap7s2_Intf x = (CMSOps_wap7s2_Intf)pii.getBean();
            int s = x.__WL_getMethodState();
            WLSessionEJBContext sc = null;
            try
            {
                AllowedMethodsHelper.pushBean( x );
                x.__WL_setMethodState(128);
                sc = (WLSessionEJBContext)x.__WL_getEJBContext();
                sc.setBusinessInterfaceClass(bIClass);
                x.setCategoryDescription(pp0, pp1);
            }
            catch (Throwable t)
            {
                w = t;
            }
            finally
            {
                if (sc != null) sc.setBusinessInterfaceClass(null);
                x.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean( );
            }
            txretry = false;
            try
            {
                txretry = super.__WL_postInvokeTxRetry(pii, w
                  );
            }
            catch (Throwable t)
            {
                txretry = false;
                w = t;
            }
        } while(txretry);
        try
        {
            super.__WL_postInvokeCleanup(pii, w
                );
        }
        catch (Exception ex)
        {
            if(ex instanceof java.rmi.RemoteException)
            {
                throw (java.rmi.RemoteException)ex;
            }
            if(ex instanceof com.garderen.cms.client.common.CMSException)
            {
                throw (com.garderen.cms.client.common.CMSException)ex;
            }
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.setCategoryDescription():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }
    /**
     * Descriptor read only by canModifyTaxonomyAssociations.
     */
    public static MethodDescriptor md_eo_canModifyTaxonomyAssociations_com_garderen_cms_client_common_ObjectId;
    /**
     * Reports whether the taxonomy associations of one object may be modified; the boolean comes
     * straight from the bean.
     */
    public boolean canModifyTaxonomyAssociations(com.garderen.cms.client.common.ObjectId pp0) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        Throwable w = null;
        boolean txretry = false;
        // Starts false, so if the bean call fails and cleanup then returns without throwing, the
        // method answers false.
        boolean rs = false;
        MethodDescriptor md = md_eo_canModifyTaxonomyAssociations_com_garderen_cms_client_common_ObjectId;
        InvocationWrapper pii = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {pp0
        }));
        do
        {
            CMSOps_wap7s2_Intf x = (CMSOps_wap7s2_Intf)pii.getBean();
            int s = x.__WL_getMethodState();
            WLSessionEJBContext sc = null;
            try
            {
                AllowedMethodsHelper.pushBean( x );
                x.__WL_setMethodState(128);
                sc = (WLSessionEJBContext)x.__WL_getEJBContext();
                sc.setBusinessInterfaceClass(bIClass);
                // On a retry pass rs is overwritten by the latest call, so only the final pass's
                // answer is returned.
                rs = x.canModifyTaxonomyAssociations(pp0);
            }
            catch (Throwable t)
            {
                w = t;
            }
            finally
            {
                if (sc != null) sc.setBusinessInterfaceClass(null);
                x.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean( );
            }
            txretry = false;
            try
            {
                txretry = super.__WL_postInvokeTxRetry(pii, w
                  );
            }
            catch (Throwable t)
            {
                txretry = false;
                w = t;
            }
        } while(txretry);
        try
        {
            super.__WL_postInvokeCleanup(pii, w
                );
        }
        catch (Exception ex)
        {
            if(ex instanceof java.rmi.RemoteException)
            {
                throw (java.rmi.RemoteException)ex;
            }
            if(ex instanceof com.garderen.cms.client.common.CMSException)
            {
                throw (com.garderen.cms.client.common.CMSException)ex;
            }
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.canModifyTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Reached only after cleanup returns normally; an exception thrown from cleanup skips this
        // return.
        return rs;
    }
    /**
     * Descriptor for the two-id, two-String signature used by addChildCategory.
     */
    public static MethodDescriptor md_eo_addChildCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdSS;
    /**
     * Adds a child category under the given ids and strings, returning the ObjectId the bean
     * produces.
     */
    public com.garderen.cms.client.common.ObjectId addChildCategory(com.garderen.cms.client.common.ObjectId pp0, com.garderen.cms.client.common.ObjectId pp1, java.lang.String pp2, java.lang.String pp3) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        Throwable w = null;
        boolean txretry = false;
        // This null default is what the caller gets if the bean call fails and cleanup throws
        // nothing.
        com.garderen.cms.client.common.ObjectId rs = null;
        MethodDescriptor md = md_eo_addChildCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdSS;
        InvocationWrapper pii = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {pp0
            , pp1
            , pp2
            , pp3
        }));
        do
        {
            CMSOps_wap7s2_Intf x = (CMSOps_wap7s2_Intf)pii.getBean();
            int s = x.__WL_getMethodState();
            WLSessionEJBContext sc = null;
            try
            {
                AllowedMethodsHelper.pushBean( x );
                x.__WL_setMethodState(128);
                sc = (WLSessionEJBContext)x.__WL_getEJBContext();
                sc.setBusinessInterfaceClass(bIClass);
                rs = x.addChildCategory(pp0, pp1, pp2, pp3);
            }
            catch (Throwable t)
            {
                w = t;
            }
            finally
            {
                if (sc != null) sc.setBusinessInterfaceClass(null);
                x.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean( );
            }
            txretry = false;
            try
            {
                txretry = super.__WL_postInvokeTxRetry(pii, w
                  );
            }
            catch (Throwable t)
            {
                txretry = false;
                w = t;
            }
        } while(txretry);
        try
        {
            super.__WL_postInvokeCleanup(pii, w
                );
        }
        catch (Exception ex)
        {
            if(ex instanceof java.rmi.RemoteException)
            {
                throw (java.rmi.RemoteException)ex;
            }
            if(ex instanceof com.garderen.cms.client.common.CMSException)
            {
                throw (com.garderen.cms.client.common.CMSException)ex;
            }
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addChildCategory():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return rs;
    }
    /**
     * Descriptor for the id-array lookup under a bulk request.
     */
    public static MethodDescriptor md_eo_findObjectsById_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
    /**
     * Looks up objects for an array of ids under a bulk request; the array is returned as the bean
     * gave it.
     */
    public com.garderen.cms.client.ejb.CMSObject[] findObjectsById(com.garderen.cms.client.common.ObjectId[] pp0, com.garderen.cms.client.common.BulkRequest pp1) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        Throwable w = null;
        boolean txretry = false;
        com.garderen.cms.client.ejb.CMSObject[] rs = null;
        MethodDescriptor md = md_eo_findObjectsById_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
        InvocationWrapper pii = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {pp0
            , pp1
        }));
        do
        {
            CMSOps_wap7s2_Intf x = (CMSOps_wap7s2_Intf)pii.getBean();
            int s = x.__WL_getMethodState();
            WLSessionEJBContext sc = null;
            try
            {
                AllowedMethodsHelper.pushBean( x );
                x.__WL_setMethodState(128);
                sc = (WLSessionEJBContext)x.__WL_getEJBContext();
                sc.setBusinessInterfaceClass(bIClass);
                rs = x.findObjectsById(pp0, pp1);
            }
            catch (Throwable t)
            {
                w = t;
            }
            finally
            {
                if (sc != null) sc.setBusinessInterfaceClass(null);
                x.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean( );
            }
            txretry = false;
            try
            {
                txretry = super.__WL_postInvokeTxRetry(pii, w
                  );
            }
            catch (Throwable t)
            {
                txretry = false;
                w = t;
            }
        } while(txretry);
        try
        {
            super.__WL_postInvokeCleanup(pii, w
                );
        }
        catch (Exception ex)
        {
            if(ex instanceof java.rmi.RemoteException)
            {
                throw (java.rmi.RemoteException)ex;
            }
            if(ex instanceof com.garderen.cms.client.common.CMSException)
            {
                throw (com.garderen.cms.client.common.CMSException)ex;
            }
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectsById():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return rs;
    }
    /**
     * Descriptor for the id, String, boolean signature of getCategoryChildren.
     */
    public static MethodDescriptor md_eo_getCategoryChildren_com_garderen_cms_client_common_ObjectIdSb;
    /**
     * Fetches a category's children, shaped by a string and a flag whose meaning lies with the
     * bean.
     */
    public com.garderen.cms.client.common.TaxonomyCategory[] getCategoryChildren(com.garderen.cms.client.common.ObjectId pp0, java.lang.String pp1, boolean pp2) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        Throwable w = null;
        boolean txretry = false;
        com.garderen.cms.client.common.TaxonomyCategory[] rs = null;
        MethodDescriptor md = md_eo_getCategoryChildren_com_garderen_cms_client_common_ObjectIdSb;
        // The primitive flag is boxed into a Boolean only so it can sit in the Object argument
        // array; the bean itself still receives the primitive.
        InvocationWrapper pii = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {pp0
            , pp1
            , new Boolean(pp2)
        }));
        do
        {
            CMSOps_wap7s2_Intf x = (CMSOps_wap7s2_Intf)pii.getBean();
            int s = x.__WL_getMethodState();
            WLSessionEJBContext sc = null;
            try
            {
                AllowedMethodsHelper.pushBean( x );
                x.__WL_setMethodState(128);
                sc = (WLSessionEJBContext)x.__WL_getEJBContext();
                sc.setBusinessInterfaceClass(bIClass);
                rs = x.getCategoryChildren(pp0, pp1, pp2);
            }
            catch (Throwable t)
            {
                w = t;
            }
            finally
            {
                if (sc != null) sc.setBusinessInterfaceClass(null);
                x.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean( );
            }
            txretry = false;
            try
            {
                txretry = super.__WL_postInvokeTxRetry(pii, w
                  );
            }
            catch (Throwable t)
            {
                txretry = false;
                w = t;
            }
        } while(txretry);
        try
        {
            super.__WL_postInvokeCleanup(pii, w
                );
        }
        catch (Exception ex)
        {
            if(ex instanceof java.rmi.RemoteException)
            {
                throw (java.rmi.RemoteException)ex;
            }
            if(ex instanceof com.garderen.cms.client.common.CMSException)
            {
                throw (com.garderen.cms.client.common.CMSException)ex;
            }
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getCategoryChildren():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return rs;
    }
    /**
     * Descriptor read only by getRecordKey.
     */
    public static MethodDescriptor md_eo_getRecordKey_com_garderen_cms_client_common_ObjectId;
    /**
     * Returns the record key for one object as an Object array taken from the bean.
     */
    public java.lang.Object[] getRecordKey(com.garderen.cms.client.common.ObjectId pp0) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        Throwable w = null;
        boolean txretry = false;
        java.lang.Object[] rs = null;
        MethodDescriptor md = md_eo_getRecordKey_com_garderen_cms_client_common_ObjectId;
        InvocationWrapper pii = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {pp0
        }));
        do
        {
            CMSOps_wap7s2_Intf x = (CMSOps_wap7s2_Intf)pii.getBean();
            int s = x.__WL_getMethodState();
            WLSessionEJBContext sc = null;
            try
            {
                AllowedMethodsHelper.pushBean( x );
                x.__WL_setMethodState(128);
                sc = (WLSessionEJBContext)x.__WL_getEJBContext();
                sc.setBusinessInterfaceClass(bIClass);
                rs = x.getRecordKey(pp0);
            }
            catch (Throwable t)
            {
                w = t;
            }
            finally
            {
                if (sc != null) sc.setBusinessInterfaceClass(null);
                x.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean( );
            }
            txretry = false;
            try
            {
                txretry = super.__WL_postInvokeTxRetry(pii, w
                  );
            }
            catch (Throwable t)
            {
                txretry = false;
                w = t;
            }
        } while(txretry);
        try
        {
            super.__WL_postInvokeCleanup(pii, w
                );
        }
        catch (Exception ex)
        {
            if(ex instanceof java.rmi.RemoteException)
            {
                throw (java.rmi.RemoteException)ex;
            }
            if(ex instanceof com.garderen.cms.client.common.CMSException)
            {
                throw (com.garderen.cms.client.common.CMSException)ex;
            }
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getRecordKey():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return rs;
    }
    /**
     * Descriptor for the single-argument overload, kept distinct from the bulk-request overload's
     * descriptor even though both overloads share the method name.
     */
    public static MethodDescriptor md_eo_removeAllTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectId;
    /**
     * Performs the same removal as the two-argument overload but without a bulk request.
     */
    public void removeAllTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[] pp0) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        Throwable w = null;
        boolean txretry = false;
        MethodDescriptor md = md_eo_removeAllTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectId;
        InvocationWrapper pii = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {pp0
        }));
        do
        {
            CMSOps_wap7s2_Intf x = (CMSOps_wap7s2_Intf)pii.getBean();
            int s = x.__WL_getMethodState();
            WLSessionEJBContext sc = null;
            try
            {
                AllowedMethodsHelper.pushBean( x );
                x.__WL_setMethodState(128);
                sc = (WLSessionEJBContext)x.__WL_getEJBContext();
                sc.setBusinessInterfaceClass(bIClass);
                x.removeAllTaxonomyAssociations(pp0);
            }
            catch (Throwable t)
            {
                w = t;
            }
            finally
            {
                if (sc != null) sc.setBusinessInterfaceClass(null);
                x.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean( );
            }
            txretry = false;
            try
            {
                txretry = super.__WL_postInvokeTxRetry(pii, w
                  );
            }
            catch (Throwable t)
            {
                txretry = false;
                w = t;
            }
        } while(txretry);
        try
        {
            super.__WL_postInvokeCleanup(pii, w
                );
        }
        catch (Exception ex)
        {
            if(ex instanceof java.rmi.RemoteException)
            {
                throw (java.rmi.RemoteException)ex;
            }
            if(ex instanceof com.garderen.cms.client.common.CMSException)
            {
                throw (com.garderen.cms.client.common.CMSException)ex;
            }
            // This message names the same bean method as the two-argument overload, so the message
            // alone does not tell the two overloads apart; the stack trace and cause do.
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.removeAllTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }
}
