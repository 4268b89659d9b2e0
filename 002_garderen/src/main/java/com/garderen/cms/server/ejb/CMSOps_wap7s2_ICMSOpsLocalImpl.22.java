package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.ICMSOpsLocal;
import java.io.Serializable;

import javax.ejb.EJBException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Local implementation of the CMSOps business interface. This part holds
 * the local wrappers for the operations that delete, categorise, purge and look up
 * objects. Each wrapper runs the call through the container and retries it when the
 * transaction asks for it.
 */
public final class CMSOps_wap7s2_ICMSOpsLocalImpl extends StatelessLocalObject implements ICMSOpsLocal, PlatformConstants, Serializable
{

   // business interface class
    private final static Class bIClass = ICMSOpsLocal.class;

   // method descriptors, one per business method
    public static MethodDescriptor md_eo_deleteObjects_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
    /**
     * Each descriptor name spells out the parameter types of its method, with A marking an array
     * and S marking a String. For example, addCategory(ObjectId, String) maps to the field ending
     * in ObjectIdS. Each wrapper reads only its own field, so every business method needs a
     * descriptor of its own.
     */
    public static MethodDescriptor md_eo_getPayloadParameterName_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_deleteCategory_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_addCategory_com_garderen_cms_client_common_ObjectIdS;
    public static MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAScom_vignette_cms_client_common_ObjectIdScom_vignette_cms_client_common_BulkRequest;
    public static MethodDescriptor md_eo_purgeDeletedObject_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
    public static MethodDescriptor md_eo_findObjectIdByName_Scom_vignette_cms_client_common_CMSObjectType;
    public static MethodDescriptor md_eo_findObjectsById_Acom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_hasAncestor_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;


    /**
     * Business method: delete one or more objects.
     *
     * The call is run through the container, which supplies the bean instance.
     */
    public void deleteObjects(ObjectId[] ids, BulkRequest request) throws CMSException
    {
        // Holds the failure from the bean call. It is not thrown here; it is handed to the retry
        // check and to cleanup, so the container decides what the caller sees.
        Throwable $$$t = null;
        MethodDescriptor md = md_eo_deleteObjects_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
        // Arguments are packed in declaration order. Pre-invoke runs once, before the loop, so
        // every retry reuses this same invocation wrapper.
        InvocationWrapper $$$inv = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ids, request }));
        boolean $$$retry;
        // Runs the whole call again for as long as the container asks for a transaction retry.
        // Every pass undoes its own setup in finally before the retry check.
        do
        {
            // The bean is fetched from the wrapper on every pass rather than kept from an earlier
            // pass.
            CMSOps_wap7s2_Intf $$$b = (CMSOps_wap7s2_Intf) $$$inv.getBean();
            // Saved before any change so the finally block can put it back whatever the call does.
            int $$$oldMethodState = $$$b.__WL_getMethodState();
            // Stays null until the context has been read, which tells the finally block whether
            // there is anything to clear.
            WLSessionEJBContext myEjbContext = null;
            try
            {
                // Push the bean onto the stack of beans in use by the current thread.
                AllowedMethodsHelper.pushBean($$$b);

                // Set the method state to indicate that we are executing within the business method.
                $$$b.__WL_setMethodState(128);

                // Set the business interface class on the EJBContext so that the kind of
                // invocation can be determined later
                myEjbContext = (WLSessionEJBContext) $$$b.__WL_getEJBContext();
                myEjbContext.setBusinessInterfaceClass(bIClass);

                // Make the call to the bean instance
                $$$b.deleteObjects(ids, request);
            }
            catch (Throwable $$$e)
            {
                // Every throwable, Errors included, is caught and kept. This lets the finally
                // block and the retry check always run.
                $$$t = $$$e;
            }
            finally
            {
                // The setup steps are undone in reverse order, so the bean stack stays balanced
                // even when the call threw. The context is null here only when a step before
                // reading it failed, and then there is nothing to clear.
                if (myEjbContext != null)
                {
                    // Cleared so that a later call on the same instance does not see this business
                    // interface.
                    myEjbContext.setBusinessInterfaceClass(null);
                }

                // Restore the method state saved before the call.
                $$$b.__WL_setMethodState($$$oldMethodState);

                // Pop the bean off the stack
                AllowedMethodsHelper.popBean();
            }
            try
            {
                // The check receives the failure, if there was one; a true result runs the call
                // again.
                $$$retry = super.__WL_postInvokeTxRetry($$$inv, $$$t);
            }
            catch (Throwable th)
            {
                // A failure from the retry check replaces the call's own failure and stops the
                // loop, so only this one reaches cleanup.
                $$$t = th;
                $$$retry = false;
            }
        }
        while ($$$retry);
        try
        {
            // Runs once, after the last pass. Only Exceptions are caught below, so an Error thrown
            // by cleanup passes through unchanged.
            super.__WL_postInvokeCleanup($$$inv, $$$t);
        }
        catch (Exception $$$ee)
        {
            // CMSException is the declared checked type and EJBException is unchecked, so both
            // leave as they are.
            if ($$$ee instanceof EJBException)
            {
                throw (EJBException) $$$ee;
            }
            if ($$$ee instanceof CMSException)
            {
                throw (CMSException) $$$ee;
            }
            // Any other exception is wrapped, with its stack trace after a line break in the
            // message, and the exception itself is kept as the cause.
            EJBException $$$ejbe = new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteObjects():" + EOL + StackTraceUtils.throwable2StackTrace($$$ee), $$$ee);
            throw $$$ejbe;
        }
    }
 

    /**
     * Business method: Accept an ObjectId and return its associated payload parameter name.
     *
     * The call is run through the container, which supplies the bean instance.
     */
    public String getPayloadParameterName(ObjectId id) throws CMSException
    {
        Throwable $$$t = null;
        MethodDescriptor md = md_eo_getPayloadParameterName_com_garderen_cms_client_common_ObjectId;
        InvocationWrapper $$$inv = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { id }));
        // Stays null when no pass returned a value and cleanup ends without throwing; each
        // successful pass overwrites it.
        String returnValue = null;
        boolean $$$retry;
        do
        {
            // As in deleteObjects, the bean is taken afresh on every pass.
            CMSOps_wap7s2_Intf $$$b = (CMSOps_wap7s2_Intf) $$$inv.getBean();
            int $$$oldMethodState = $$$b.__WL_getMethodState();
            WLSessionEJBContext myEjbContext = null;
            try
            {
                // Push the bean onto the stack of beans in use by the current thread.
                AllowedMethodsHelper.pushBean($$$b);

                // Set the method state to indicate that we are executing within the business method.
                $$$b.__WL_setMethodState(128);

                // Set the business interface class on the EJBContext so that the kind of
                // invocation can be determined later
                myEjbContext = (WLSessionEJBContext) $$$b.__WL_getEJBContext();
                myEjbContext.setBusinessInterfaceClass(bIClass);

                // Make the call to the bean instance
                returnValue = $$$b.getPayloadParameterName(id);
            }
            catch (Throwable $$$e)
            {
                $$$t = $$$e;
            }
            finally
            {
                // Undoes setup in reverse order; the clear is skipped when the context was never
                // read.
                if (myEjbContext != null)
                {
                    myEjbContext.setBusinessInterfaceClass(null);
                }

                // Restore the method state saved before the call.
                $$$b.__WL_setMethodState($$$oldMethodState);

                // Pop the bean off the stack
                AllowedMethodsHelper.popBean();
            }
            try
            {
                $$$retry = super.__WL_postInvokeTxRetry($$$inv, $$$t);
            }
            catch (Throwable th)
            {
                // A failure in the retry check replaces the call's failure and ends the loop.
                $$$t = th;
                $$$retry = false;
            }
        }
        while ($$$retry);
        try
        {
            // Only Exceptions are caught here; an Error from cleanup is not wrapped.
            super.__WL_postInvokeCleanup($$$inv, $$$t);
        }
        catch (Exception $$$ee)
        {
            if ($$$ee instanceof EJBException)
            {
                throw (EJBException) $$$ee;
            }
            if ($$$ee instanceof CMSException)
            {
                throw (CMSException) $$$ee;
            }
            // Exceptions that are neither EJBException nor CMSException are wrapped, keeping the
            // original as the cause.
            EJBException $$$ejbe = new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getPayloadParameterName():" + EOL + StackTraceUtils.throwable2StackTrace($$$ee), $$$ee);
            throw $$$ejbe;
        }
        // Reached only when cleanup did not throw.
        return returnValue;
    }

    /**
     * Business method: delete a category.
     *
     * The call is run through the container, which supplies the bean instance.
     */
    public void deleteCategory(ObjectId id) throws CMSException
    {
        Throwable $$$t = null;
        MethodDescriptor md = md_eo_deleteCategory_com_garderen_cms_client_common_ObjectId;
        InvocationWrapper $$$inv = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { id }));
        boolean $$$retry;
        do
        {
            CMSOps_wap7s2_Intf $$$b = (CMSOps_wap7s2_Intf) $$$inv.getBean();
            int $$$oldMethodState = $$$b.__WL_getMethodState();
            WLSessionEJBContext myEjbContext = null;
            try
            {
                // Push the bean onto the stack of beans in use by the current thread.
                AllowedMethodsHelper.pushBean($$$b);

                // Set the method state to indicate that we are executing within the business method.
                $$$b.__WL_setMethodState(128);

                // Set the business interface class on the EJBContext so that the kind of
                // invocation can be determined later
                myEjbContext = (WLSessionEJBContext) $$$b.__WL_getEJBContext();
                myEjbContext.setBusinessInterfaceClass(bIClass);

                // Make the call to the bean instance
                $$$b.deleteCategory(id);
            }
            catch (Throwable $$$e)
            {
                $$$t = $$$e;
            }
            finally
            {
                // Undoes setup in reverse order; the clear is skipped when the context was never
                // read.
                if (myEjbContext != null)
                {
                    myEjbContext.setBusinessInterfaceClass(null);
                }

                // Restore the method state saved before the call.
                $$$b.__WL_setMethodState($$$oldMethodState);

                // Pop the bean off the stack
                AllowedMethodsHelper.popBean();
            }
            try
            {
                $$$retry = super.__WL_postInvokeTxRetry($$$inv, $$$t);
            }
            catch (Throwable th)
            {
                // A failure in the retry check replaces the call's failure and ends the loop.
                $$$t = th;
                $$$retry = false;
            }
        }
        while ($$$retry);
        try
        {
            super.__WL_postInvokeCleanup($$$inv, $$$t);
        }
        catch (Exception $$$ee)
        {
            if ($$$ee instanceof EJBException)
            {
                throw (EJBException) $$$ee;
            }
            if ($$$ee instanceof CMSException)
            {
                throw (CMSException) $$$ee;
            }
            // Exceptions that are neither EJBException nor CMSException are wrapped, keeping the
            // original as the cause.
            EJBException $$$ejbe = new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteCategory():" + EOL + StackTraceUtils.throwable2StackTrace($$$ee), $$$ee);
            throw $$$ejbe;
        }
    }


    /**
     * Business method: adds a category under the given id with the given name and returns the
     * bean's result. It follows the same retry and cleanup rules as deleteObjects.
     */
    public ObjectId addCategory(ObjectId id, String name) throws CMSException
    {
        Throwable $$$t = null;
        MethodDescriptor md = md_eo_addCategory_com_garderen_cms_client_common_ObjectIdS;
        InvocationWrapper $$$inv = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { id, name }));
        // Stays null when no pass returned a value and cleanup ends without throwing.
        ObjectId returnValue = null;
        boolean $$$retry;
        do
        {
            CMSOps_wap7s2_Intf $$$b = (CMSOps_wap7s2_Intf) $$$inv.getBean();
            int $$$oldMethodState = $$$b.__WL_getMethodState();
            WLSessionEJBContext myEjbContext = null;
            try
            {
                // Push the bean onto the stack of beans in use by the current thread.
                AllowedMethodsHelper.pushBean($$$b);

                // Set the method state to indicate that we are executing within the business method.
                $$$b.__WL_setMethodState(128);

                // Set the business interface class on the EJBContext so that the kind of
                // invocation can be determined later
                myEjbContext = (WLSessionEJBContext) $$$b.__WL_getEJBContext();
                myEjbContext.setBusinessInterfaceClass(bIClass);

                // Make the call to the bean instance
                returnValue = $$$b.addCategory(id, name);
            }
            catch (Throwable $$$e)
            {
                $$$t = $$$e;
            }
            finally
            {
                // Undoes setup in reverse order; the clear is skipped when the context was never
                // read.
                if (myEjbContext != null)
                {
                    myEjbContext.setBusinessInterfaceClass(null);
                }

                // Restore the method state saved before the call.
                $$$b.__WL_setMethodState($$$oldMethodState);

                // Pop the bean off the stack
                AllowedMethodsHelper.popBean();
            }
            try
            {
                $$$retry = super.__WL_postInvokeTxRetry($$$inv, $$$t);
            }
            catch (Throwable th)
            {
                // A failure in the retry check replaces the call's failure and ends the loop.
                $$$t = th;
                $$$retry = false;
            }
        }
        while ($$$retry);
        try
        {
            super.__WL_postInvokeCleanup($$$inv, $$$t);
        }
        catch (Exception $$$ee)
        {
            if ($$$ee instanceof EJBException)
            {
                throw (EJBException) $$$ee;
            }
            if ($$$ee instanceof CMSException)
            {
                throw (CMSException) $$$ee;
            }
            EJBException $$$ejbe = new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addCategory():" + EOL + StackTraceUtils.throwable2StackTrace($$$ee), $$$ee);
            throw $$$ejbe;
        }
        return returnValue;
    }

    /**
     * Business method: adds taxonomy associations. Both arrays and all three single values are
     * passed to the bean exactly as received, in this order.
     */
    public void addTaxonomyAssociations(ObjectId ids[], String[] values, ObjectId id, String value, BulkRequest request) throws CMSException
    {
        Throwable $$$t = null;
        MethodDescriptor md = md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAScom_vignette_cms_client_common_ObjectIdScom_vignette_cms_client_common_BulkRequest;
        // The argument array must follow the parameter order, with the two arrays first, then id,
        // value and request.
        InvocationWrapper $$$inv = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ids, values, id, value, request }));
        boolean $$$retry;
        do
        {
            CMSOps_wap7s2_Intf $$$b = (CMSOps_wap7s2_Intf) $$$inv.getBean();
            int $$$oldMethodState = $$$b.__WL_getMethodState();
            WLSessionEJBContext myEjbContext = null;
            try
            {
                // Push the bean onto the stack of beans in use by the current thread.
                AllowedMethodsHelper.pushBean($$$b);

                // Set the method state to indicate that we are executing within the business method.
                $$$b.__WL_setMethodState(128);

                // Set the business interface class on the EJBContext so that the kind of
                // invocation can be determined later
                myEjbContext = (WLSessionEJBContext) $$$b.__WL_getEJBContext();
                myEjbContext.setBusinessInterfaceClass(bIClass);

                // Make the call to the bean instance
                $$$b.addTaxonomyAssociations(ids, values, id, value, request);
            }
            catch (Throwable $$$e)
            {
                $$$t = $$$e;
            }
            finally
            {
                // Undoes setup in reverse order; the clear is skipped when the context was never
                // read.
                if (myEjbContext != null)
                {
                    myEjbContext.setBusinessInterfaceClass(null);
                }

                // Restore the method state saved before the call.
                $$$b.__WL_setMethodState($$$oldMethodState);

                // Pop the bean off the stack
                AllowedMethodsHelper.popBean();
            }
            try
            {
                $$$retry = super.__WL_postInvokeTxRetry($$$inv, $$$t);
            }
            catch (Throwable th)
            {
                // A failure in the retry check replaces the call's failure and ends the loop.
                $$$t = th;
                $$$retry = false;
            }
        }
        while ($$$retry);
        try
        {
            super.__WL_postInvokeCleanup($$$inv, $$$t);
        }
        catch (Exception $$$ee)
        {
            if ($$$ee instanceof EJBException)
            {
                throw (EJBException) $$$ee;
            }
            if ($$$ee instanceof CMSException)
            {
                throw (CMSException) $$$ee;
            }
            EJBException $$$ejbe = new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace($$$ee), $$$ee);
            throw $$$ejbe;
        }
    }


    /**
     * Business method: purges a deleted object as part of a bulk request. It follows the same
     * retry and cleanup rules as deleteObjects.
     */
    public void purgeDeletedObject(ObjectId id, BulkRequest request) throws CMSException
    {
        Throwable $$$t = null;
        MethodDescriptor md = md_eo_purgeDeletedObject_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
        InvocationWrapper $$$inv = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { id, request }));
        boolean $$$retry;
        do
        {
            CMSOps_wap7s2_Intf $$$b = (CMSOps_wap7s2_Intf) $$$inv.getBean();
            int $$$oldMethodState = $$$b.__WL_getMethodState();
            WLSessionEJBContext myEjbContext = null;
            try
            {
                // Push the bean onto the stack of beans in use by the current thread.
                AllowedMethodsHelper.pushBean($$$b);

                // Set the method state to indicate that we are executing within the business method.
                $$$b.__WL_setMethodState(128);

                // Set the business interface class on the EJBContext so that the kind of
                // invocation can be determined later
                myEjbContext = (WLSessionEJBContext) $$$b.__WL_getEJBContext();
                myEjbContext.setBusinessInterfaceClass(bIClass);

                // Make the call to the bean instance
                $$$b.purgeDeletedObject(id, request);
            }
            catch (Throwable $$$e)
            {
                $$$t = $$$e;
            }
            finally
            {
                // Undoes setup in reverse order; the clear is skipped when the context was never
                // read.
                if (myEjbContext != null)
                {
                    myEjbContext.setBusinessInterfaceClass(null);
                }

                // Restore the method state saved before the call.
                $$$b.__WL_setMethodState($$$oldMethodState);

                // Pop the bean off the stack
                AllowedMethodsHelper.popBean();
            }
            try
            {
                $$$retry = super.__WL_postInvokeTxRetry($$$inv, $$$t);
            }
            catch (Throwable th)
            {
                // A failure in the retry check replaces the call's failure and ends the loop.
                $$$t = th;
                $$$retry = false;
            }
        }
        while ($$$retry);
        try
        {
            super.__WL_postInvokeCleanup($$$inv, $$$t);
        }
        catch (Exception $$$ee)
        {
            if ($$$ee instanceof EJBException)
            {
                throw (EJBException) $$$ee;
            }
            if ($$$ee instanceof CMSException)
            {
                throw (CMSException) $$$ee;
            }
            EJBException $$$ejbe = new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.purgeDeletedObject():" + EOL + StackTraceUtils.throwable2StackTrace($$$ee), $$$ee);
            throw $$$ejbe;
        }
    }


    /**
     * Business method: looks up an object id by name and type and returns whatever the bean
     * returns.
     */
    public ObjectId findObjectIdByName(String name, CMSObjectType type) throws CMSException
    {
        Throwable $$$t = null;
        MethodDescriptor md = md_eo_findObjectIdByName_Scom_vignette_cms_client_common_CMSObjectType;
        InvocationWrapper $$$inv = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { name, type }));
        // Stays null when no pass returned a value and cleanup ends without throwing.
        ObjectId returnValue = null;
        boolean $$$retry;
        do
        {
            CMSOps_wap7s2_Intf $$$b = (CMSOps_wap7s2_Intf) $$$inv.getBean();
            int $$$oldMethodState = $$$b.__WL_getMethodState();
            WLSessionEJBContext myEjbContext = null;
            try
            {
                // Push the bean onto the stack of beans in use by the current thread.
                AllowedMethodsHelper.pushBean($$$b);

                // Set the method state to indicate that we are executing within the business method.
                $$$b.__WL_setMethodState(128);

                // Set the business interface class on the EJBContext so that the kind of
                // invocation can be determined later
                myEjbContext = (WLSessionEJBContext) $$$b.__WL_getEJBContext();
                myEjbContext.setBusinessInterfaceClass(bIClass);

                // Make the call to the bean instance
                returnValue = $$$b.findObjectIdByName(name, type);
            }
            catch (Throwable $$$e)
            {
                $$$t = $$$e;
            }
            finally
            {
                // Undoes setup in reverse order; the clear is skipped when the context was never
                // read.
                if (myEjbContext != null)
                {
                    myEjbContext.setBusinessInterfaceClass(null);
                }

                // Restore the method state saved before the call.
                $$$b.__WL_setMethodState($$$oldMethodState);

                // Pop the bean off the stack
                AllowedMethodsHelper.popBean();
            }
            try
            {
                $$$retry = super.__WL_postInvokeTxRetry($$$inv, $$$t);
            }
            catch (Throwable th)
            {
                // A failure in the retry check replaces the call's failure and ends the loop.
                $$$t = th;
                $$$retry = false;
            }
        }
        while ($$$retry);
        try
        {
            super.__WL_postInvokeCleanup($$$inv, $$$t);
        }
        catch (Exception $$$ee)
        {
            if ($$$ee instanceof EJBException)
            {
                throw (EJBException) $$$ee;
            }
            if ($$$ee instanceof CMSException)
            {
                throw (CMSException) $$$ee;
            }
            EJBException $$$ejbe = new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectIdByName():" + EOL + StackTraceUtils.throwable2StackTrace($$$ee), $$$ee);
            throw $$$ejbe;
        }
        return returnValue;
    }

    /**
     * Business method: looks up objects by id. The result array comes from the bean as is.
     */
    public CMSObject[] findObjectsById(ObjectId[] ids) throws CMSException
    {
        Throwable $$$t = null;
        MethodDescriptor md = md_eo_findObjectsById_Acom_vignette_cms_client_common_ObjectId;
        InvocationWrapper $$$inv = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ids }));
        // Stays null when no pass returned a value and cleanup ends without throwing.
        CMSObject returnValue[] = null;
        boolean $$$retry;
        do
        {
            CMSOps_wap7s2_Intf $$$b = (CMSOps_wap7s2_Intf) $$$inv.getBean();
            int $$$oldMethodState = $$$b.__WL_getMethodState();
            WLSessionEJBContext myEjbContext = null;
            try
            {
                // Push the bean onto the stack of beans in use by the current thread.
                AllowedMethodsHelper.pushBean($$$b);

                // Set the method state to indicate that we are executing within the business method.
                $$$b.__WL_setMethodState(128);

                // Set the business interface class on the EJBContext so that the kind of
                // invocation can be determined later
                myEjbContext = (WLSessionEJBContext) $$$b.__WL_getEJBContext();
                myEjbContext.setBusinessInterfaceClass(bIClass);

                // Make the call to the bean instance
                returnValue = $$$b.findObjectsById(ids);
            }
            catch (Throwable $$$e)
            {
                $$$t = $$$e;
            }
            finally
            {
                // Undoes setup in reverse order; the clear is skipped when the context was never
                // read.
                if (myEjbContext != null)
                {
                    myEjbContext.setBusinessInterfaceClass(null);
                }

                // Restore the method state saved before the call.
                $$$b.__WL_setMethodState($$$oldMethodState);

                // Pop the bean off the stack
                AllowedMethodsHelper.popBean();
            }
            try
            {
                $$$retry = super.__WL_postInvokeTxRetry($$$inv, $$$t);
            }
            catch (Throwable th)
            {
                // A failure in the retry check replaces the call's failure and ends the loop.
                $$$t = th;
                $$$retry = false;
            }
        }
        while ($$$retry);
        try
        {
            super.__WL_postInvokeCleanup($$$inv, $$$t);
        }
        catch (Exception $$$ee)
        {
            if ($$$ee instanceof EJBException)
            {
                throw (EJBException) $$$ee;
            }
            if ($$$ee instanceof CMSException)
            {
                throw (CMSException) $$$ee;
            }
            EJBException $$$ejbe = new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectsById():" + EOL + StackTraceUtils.throwable2StackTrace($$$ee), $$$ee);
            throw $$$ejbe;
        }
        return returnValue;
    }

    
    /**
     * Business method: asks the bean whether ancestorId is an ancestor of id.
     */
    public boolean hasAncestor(ObjectId id, ObjectId ancestorId) throws CMSException
    {
        Throwable $$$t = null;
        MethodDescriptor md = md_eo_hasAncestor_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
        InvocationWrapper $$$inv = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { id, ancestorId }));
        // False is returned when no pass set a value and cleanup ends without throwing, so false
        // does not by itself prove the bean answered.
        boolean returnValue = false;
        boolean $$$retry;
        do
        {
            CMSOps_wap7s2_Intf $$$b = (CMSOps_wap7s2_Intf) $$$inv.getBean();
            int $$$oldMethodState = $$$b.__WL_getMethodState();
            WLSessionEJBContext myEjbContext = null;
            try
            {
                // Push the bean onto the stack of beans in use by the current thread.
                AllowedMethodsHelper.pushBean($$$b);

                // Set the method state to indicate that we are executing within the business method.
                $$$b.__WL_setMethodState(128);

                // Set the business interface class on the EJBContext so that the kind of
                // invocation can be determined later
                myEjbContext = (WLSessionEJBContext) $$$b.__WL_getEJBContext();
                myEjbContext.setBusinessInterfaceClass(bIClass);

                // Make the call to the bean instance
                returnValue = $$$b.hasAncestor(id, ancestorId);
            }
            catch (Throwable $$$e)
            {
                $$$t = $$$e;
            }
            finally
            {
                // Undoes setup in reverse order; the clear is skipped when the context was never
                // read.
                if (myEjbContext != null)
                {
                    myEjbContext.setBusinessInterfaceClass(null);
                }

                // Restore the method state saved before the call.
                $$$b.__WL_setMethodState($$$oldMethodState);

                // Pop the bean off the stack
                AllowedMethodsHelper.popBean();
            }
            try
            {
                $$$retry = super.__WL_postInvokeTxRetry($$$inv, $$$t);
            }
            catch (Throwable th)
            {
                // A failure in the retry check replaces the call's failure and ends the loop.
                $$$t = th;
                $$$retry = false;
            }
        }
        while ($$$retry);
        try
        {
            super.__WL_postInvokeCleanup($$$inv, $$$t);
        }
        catch (Exception $$$ee)
        {
            if ($$$ee instanceof EJBException)
            {
                throw (EJBException) $$$ee;
            }
            if ($$$ee instanceof CMSException)
            {
                throw (CMSException) $$$ee;
            }
            // Exceptions that are neither EJBException nor CMSException are wrapped, keeping the
            // original as the cause.
            EJBException $$$ejbe = new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.hasAncestor():" + EOL + StackTraceUtils.throwable2StackTrace($$$ee), $$$ee);
            throw $$$ejbe;
        }
        return returnValue;
    }

}
