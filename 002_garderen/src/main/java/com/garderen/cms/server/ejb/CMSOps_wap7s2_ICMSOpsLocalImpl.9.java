/*
 * Exposes the local CMS operations interface and runs each of its methods through one fixed
 * sequence: the container's pre-invoke step with a context handler that holds the call's
 * arguments, a loop that takes the bean from the invocation wrapper and calls the matching bean
 * method, a transaction retry check, and a final cleanup step. Around each bean call the bean is
 * pushed on the allowed-methods helper, its method state is switched and its context is given the
 * business interface class. The finally block undoes these three steps in reverse order. Failures
 * from the bean are kept in a local variable rather than thrown, so that the retry check and
 * cleanup see them first.
 */
package com.garderen.cms.server.ejb;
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

// Generated EJB wrapper methods that forward each business call to the bean through the
// container's pre-invoke, retry and post-invoke steps, using the business interface
// handle and the method descriptors declared below.
public final class CMSOps_wap7s2_ICMSOpsLocalImpl extends StatelessLocalObject
 implements ICMSOpsLocal, PlatformConstants, Serializable {
    /**
     * Business interface class handed to the bean's context for the length of each call and
     * cleared again afterwards, so the context reports this interface only while a call made
     * through this object is running.
     */
    private static final Class bIClass = com.garderen.cms.client.ejb.ICMSOpsLocal.class;


    /**
     * Method descriptors, one per business method, each read by the matching wrapper method and
     * passed to pre-invoke and to the context handler. Nothing in this class assigns them, so
     * their values have to be set from outside the class before a call reaches these methods.
     */
    public static MethodDescriptor md_eo_objectsExist_Acom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_versionNameValid_S;
    public static MethodDescriptor md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdS;
    public static MethodDescriptor md_eo_objectUpdated_com_garderen_cms_client_common_ObjectIdb;
    public static MethodDescriptor md_eo_removeDeploymentType_com_garderen_cms_client_common_CMSObjectTypeS;
    public static MethodDescriptor md_eo_addSnapshotLabel_Acom_vignette_cms_client_common_ObjectIdScom_vignette_cms_client_common_BulkRequest;
    public static MethodDescriptor md_eo_unlockObjects_Acom_vignette_cms_client_common_ObjectIdb;
    public static MethodDescriptor md_eo_findObjectsByProjectPath_AScom_vignette_cms_client_common_BulkRequest;
    public static MethodDescriptor md_eo_versionNamesExist_AS;


    // ------------------------------------------------------------------------
    // Methods for interface com.garderen.cms.client.ejb.ICMSOpsLocal
    // ------------------------------------------------------------------------

    public boolean[] objectsExist( com.garderen.cms.client.common.ObjectId[] param0 )
        throws com.garderen.cms.client.common.CMSException
    {
        // Declared before the loop so that the value from the last bean call is still visible
        // after retry and cleanup finish. It stays null if every attempt threw before assigning
        // it.
        boolean[] result = null;

        // Holds whatever the bean call or the retry check threw. It is passed on to the container
        // steps instead of being rethrown here, so that the retry and cleanup logic decides how
        // the failure ends.
        Throwable throwable = null;
        InvocationWrapper wrapper = null;
        boolean retry = false;
        MethodDescriptor md = md_eo_objectsExist_Acom_vignette_cms_client_common_ObjectId;
        // Pre-invoke runs once per call, before the loop, and returns the wrapper that the loop
        // and cleanup share. The arguments are packed into an Object array for the context handler
        // in the same order as the method's parameters.
        wrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[] { param0 }));

        // One pass per attempt: the loop repeats only while the transaction retry check returns
        // true. A retry reuses the wrapper from pre-invoke but fetches the bean from it again.
        do
        {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
            // The bean's current method state is saved here so that the finally block can put it
            // back whether the business call returns or throws.
            int oldState = bean.__WL_getMethodState();
            // Starts as null so that the finally block can tell whether the context was ever
            // obtained. If an earlier step in the try throws, the context is never fetched and
            // there is no business interface to clear.
            WLSessionEJBContext ejbContext = null;
            try
            {
                // The order here matters: the bean is pushed first and popped last, the method
                // state is set to 128 and restored second to last, and the business interface
                // class is set last and cleared first. Each later step relies on the ones before
                // it.
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                result = bean.objectsExist( param0 );
            }
            catch(Throwable t)
            {
                // Catching Throwable, Errors included, means every failure of the bean call goes
                // through the retry check and cleanup. Nothing escapes before the container has
                // seen it.
                throwable = t;
            }
            finally
            {
                // Clearing the interface class to null keeps this call's interface from staying on
                // the bean's context after the call ends.
                if (ejbContext != null) ejbContext.setBusinessInterfaceClass((Class)null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // The container decides from the wrapper and the stored throwable whether to run
                // the bean call again. For a successful call the throwable is null.
                retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable t) {
                // If the retry check itself throws, that throwable replaces the stored one and the
                // loop ends, so cleanup receives the newer failure.
                throwable = t;
                retry = false;
            }
        } while (retry);

        try
        {
            // Cleanup runs exactly once, after the last attempt, with the final throwable. If it
            // returns without throwing, the method returns whatever result holds at that point.
            super.__WL_postInvokeCleanup(wrapper, throwable);
        }
        catch(Exception e)
        {
            // EJBException and CMSException are rethrown unchanged, since the caller can handle
            // both: the first is unchecked and the second is declared. Any other Exception is
            // wrapped in an EJBException whose message names the bean method and appends the full
            // stack trace after a platform line separator. Errors are not caught by this block and
            // propagate as they are.
            if (e instanceof EJBException)
                throw (EJBException) e;
            else if (e instanceof com.garderen.cms.client.common.CMSException)
                throw (com.garderen.cms.client.common.CMSException) e;

            else
                throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.objectsExist():"
                    + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return result;
    }

    /**
     * Follows the same sequence as objectsExist, but its result is a primitive boolean.
     */
    public boolean versionNameValid( java.lang.String param0 )
        throws com.garderen.cms.client.common.CMSException
    {
        // The primitive result has to be initialised, so a call in which the bean never assigned
        // it returns false.
        boolean result = false;

        Throwable throwable = null;
        InvocationWrapper wrapper = null;
        boolean retry = false;
        MethodDescriptor md = md_eo_versionNameValid_S;
        wrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[] { param0 }));

        do
        {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // The bean receives the same String reference that was packed into the context
                // handler's argument array.
                result = bean.versionNameValid( param0 );
            }
            catch(Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ejbContext != null) ejbContext.setBusinessInterfaceClass((Class)null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable t) {
                throwable = t;
                retry = false;
            }
        } while (retry);

        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        }
        catch(Exception e)
        {
            if (e instanceof EJBException)
                throw (EJBException) e;
            else if (e instanceof com.garderen.cms.client.common.CMSException)
                throw (com.garderen.cms.client.common.CMSException) e;

            else
                throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.versionNameValid():"
                    + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return result;
    }

    /**
     * Void operation: it follows the same sequence but keeps no result, so only the exception path
     * carries an outcome back to the caller.
     */
    public void removeTaxonomyAssociations( com.garderen.cms.client.common.ObjectId[] param0, com.garderen.cms.client.common.ObjectId[] param1, java.lang.String param2 )
        throws com.garderen.cms.client.common.CMSException
    {
        Throwable throwable = null;
        InvocationWrapper wrapper = null;
        boolean retry = false;
        MethodDescriptor md = md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdS;
        // All three arguments are packed into the context handler's array in parameter order: the
        // two ObjectId arrays, then the String.
        wrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[] { param0, param1, param2 }));

        do
        {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // With no return value, a retried attempt simply calls the bean method again with
                // the same three arguments.
                bean.removeTaxonomyAssociations( param0, param1, param2 );
            }
            catch(Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ejbContext != null) ejbContext.setBusinessInterfaceClass((Class)null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable t) {
                throwable = t;
                retry = false;
            }
        } while (retry);

        try
        {
            // For a void method, cleanup throwing is the only way a failure reaches the caller. If
            // cleanup returns, the method ends normally.
            super.__WL_postInvokeCleanup(wrapper, throwable);
        }
        catch(Exception e)
        {
            if (e instanceof EJBException)
                throw (EJBException) e;
            else if (e instanceof com.garderen.cms.client.common.CMSException)
                throw (com.garderen.cms.client.common.CMSException) e;

            else
                throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.removeTaxonomyAssociations():"
                    + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
    }

    /**
     * Takes one object id and a boolean flag and passes both to the bean without changing them.
     */
    public void objectUpdated( com.garderen.cms.client.common.ObjectId param0, boolean param1 )
        throws com.garderen.cms.client.common.CMSException
    {
        Throwable throwable = null;
        InvocationWrapper wrapper = null;
        boolean retry = false;
        MethodDescriptor md = md_eo_objectUpdated_com_garderen_cms_client_common_ObjectIdb;
        wrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[] { param0, new Boolean(param1) }));

        do
        {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // The primitive parameter is passed directly here, not the boxed copy held by the
                // context handler.
                bean.objectUpdated( param0, param1 );
            }
            catch(Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ejbContext != null) ejbContext.setBusinessInterfaceClass((Class)null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable t) {
                throwable = t;
                retry = false;
            }
        } while (retry);

        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        }
        catch(Exception e)
        {
            if (e instanceof EJBException)
                throw (EJBException) e;
            else if (e instanceof com.garderen.cms.client.common.CMSException)
                throw (com.garderen.cms.client.common.CMSException) e;

            else
                throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.objectUpdated():"
                    + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
    }

    /**
     * Forwards an object type and a String to the bean's removeDeploymentType. A CMSException from
     * the bean reaches the caller only by way of the cleanup step.
     */
    public void removeDeploymentType( com.garderen.cms.client.common.CMSObjectType param0, java.lang.String param1 )
        throws com.garderen.cms.client.common.CMSException
    {
        Throwable throwable = null;
        InvocationWrapper wrapper = null;
        boolean retry = false;
        MethodDescriptor md = md_eo_removeDeploymentType_com_garderen_cms_client_common_CMSObjectTypeS;
        wrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[] { param0, param1 }));

        do
        {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // The two arguments reach the bean in the same order in which they appear in the
                // context handler's array.
                bean.removeDeploymentType( param0, param1 );
            }
            catch(Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ejbContext != null) ejbContext.setBusinessInterfaceClass((Class)null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable t) {
                throwable = t;
                retry = false;
            }
        } while (retry);

        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        }
        catch(Exception e)
        {
            if (e instanceof EJBException)
                throw (EJBException) e;
            else if (e instanceof com.garderen.cms.client.common.CMSException)
                throw (com.garderen.cms.client.common.CMSException) e;

            else
                throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.removeDeploymentType():"
                    + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
    }

    /**
     * Three-argument void forward: an id array, a String and a BulkRequest. All three are handed
     * to the context handler and to the bean.
     */
    public void addSnapshotLabel( com.garderen.cms.client.common.ObjectId[] param0, java.lang.String param1, com.garderen.cms.client.common.BulkRequest param2 )
        throws com.garderen.cms.client.common.CMSException
    {
        Throwable throwable = null;
        InvocationWrapper wrapper = null;
        boolean retry = false;
        MethodDescriptor md = md_eo_addSnapshotLabel_Acom_vignette_cms_client_common_ObjectIdScom_vignette_cms_client_common_BulkRequest;
        wrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[] { param0, param1, param2 }));

        do
        {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // On a retry the same three references are passed again, so any change the bean
                // made to them in an earlier attempt is still present.
                bean.addSnapshotLabel( param0, param1, param2 );
            }
            catch(Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ejbContext != null) ejbContext.setBusinessInterfaceClass((Class)null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable t) {
                throwable = t;
                retry = false;
            }
        } while (retry);

        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        }
        catch(Exception e)
        {
            if (e instanceof EJBException)
                throw (EJBException) e;
            else if (e instanceof com.garderen.cms.client.common.CMSException)
                throw (com.garderen.cms.client.common.CMSException) e;

            else
                throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addSnapshotLabel():"
                    + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
    }

    /**
     * Like objectUpdated, this method boxes its boolean flag for the context handler but passes
     * the primitive to the bean.
     */
    public void unlockObjects( com.garderen.cms.client.common.ObjectId[] param0, boolean param1 )
        throws com.garderen.cms.client.common.CMSException
    {
        Throwable throwable = null;
        InvocationWrapper wrapper = null;
        boolean retry = false;
        MethodDescriptor md = md_eo_unlockObjects_Acom_vignette_cms_client_common_ObjectIdb;
        wrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[] { param0, new Boolean(param1) }));

        do
        {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // The id array is passed by reference, so the bean sees the caller's array itself.
                bean.unlockObjects( param0, param1 );
            }
            catch(Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ejbContext != null) ejbContext.setBusinessInterfaceClass((Class)null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable t) {
                throwable = t;
                retry = false;
            }
        } while (retry);

        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        }
        catch(Exception e)
        {
            if (e instanceof EJBException)
                throw (EJBException) e;
            else if (e instanceof com.garderen.cms.client.common.CMSException)
                throw (com.garderen.cms.client.common.CMSException) e;

            else
                throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.unlockObjects():"
                    + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
    }

    /**
     * Returns the bean's ProjectItem array. The array stays null if no attempt completed the call.
     */
    public com.garderen.cms.client.ejb.ProjectItem[] findObjectsByProjectPath( java.lang.String[] param0, com.garderen.cms.client.common.BulkRequest param1 )
        throws com.garderen.cms.client.common.CMSException
    {
        com.garderen.cms.client.ejb.ProjectItem[] result = null;

        Throwable throwable = null;
        InvocationWrapper wrapper = null;
        boolean retry = false;
        MethodDescriptor md = md_eo_findObjectsByProjectPath_AScom_vignette_cms_client_common_BulkRequest;
        wrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[] { param0, param1 }));

        do
        {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // Each attempt overwrites result, so only the value from the last attempt is
                // returned.
                result = bean.findObjectsByProjectPath( param0, param1 );
            }
            catch(Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ejbContext != null) ejbContext.setBusinessInterfaceClass((Class)null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable t) {
                throwable = t;
                retry = false;
            }
        } while (retry);

        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        }
        catch(Exception e)
        {
            if (e instanceof EJBException)
                throw (EJBException) e;
            else if (e instanceof com.garderen.cms.client.common.CMSException)
                throw (com.garderen.cms.client.common.CMSException) e;

            else
                throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectsByProjectPath():"
                    + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return result;
    }

    /**
     * Returns the bean's boolean array for the given names, using the same sequence as
     * objectsExist.
     */
    public boolean[] versionNamesExist( java.lang.String[] param0 )
        throws com.garderen.cms.client.common.CMSException
    {
        boolean[] result = null;

        Throwable throwable = null;
        InvocationWrapper wrapper = null;
        boolean retry = false;
        MethodDescriptor md = md_eo_versionNamesExist_AS;
        wrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[] { param0 }));

        do
        {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // The array the bean returns is handed to the caller as it is after cleanup. No
                // copy or length check takes place here.
                result = bean.versionNamesExist( param0 );
            }
            catch(Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ejbContext != null) ejbContext.setBusinessInterfaceClass((Class)null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable t) {
                throwable = t;
                retry = false;
            }
        } while (retry);

        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        }
        catch(Exception e)
        {
            if (e instanceof EJBException)
                throw (EJBException) e;
            else if (e instanceof com.garderen.cms.client.common.CMSException)
                throw (com.garderen.cms.client.common.CMSException) e;

            else
                throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.versionNamesExist():"
                    + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        // The returned array may be null if every attempt failed and cleanup still returned
        // without throwing.
        return result;
    }


}
