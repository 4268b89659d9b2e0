/*
 * Serves as the local object through which co-located callers reach a WfGroup entity bean. Each of
 * the seven business methods opens an invocation with a method descriptor and the call's
 * arguments, fetches the bean from the wrapper, runs the matching bean method, and hands any
 * failure to the superclass, which decides whether to run the call again before cleanup. The
 * static descriptors are the shared state: none is assigned in this class, yet every method passes
 * one on, so they need setting before any call. Home, handle, key, identity and removal calls go
 * straight to superclass versions, and Java serialization of the object is refused in both
 * directions.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfGroupLocal;
import com.garderen.cms.client.ejb.WfRole;
import com.garderen.cms.client.ejb.WfUser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.RemoveException;

import weblogic.ejb.EJBLocalObject;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.EntityEJBLocalObject;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb20.interfaces.LocalHandle;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/*** WebLogic Entity Enterprise JavaBean local object for:
    EjbName:   WfGroup
*/
final public class WfGroup_8jphko_ELOImpl extends EntityEJBLocalObject implements WfGroupLocal, PlatformConstants,Serializable,EJBLocalObject
{
   /*******************************************************************************
    * Method Descriptors
    * - used to aid in method invocation
    *******************************************************************************/

   public static MethodDescriptor md_eo_getManager;
   public static MethodDescriptor md_eo_getRoles;
   public static MethodDescriptor md_eo_getName;
   public static MethodDescriptor md_eo_getId;
   /**
    * Descriptors for methods that take arguments carry the parameter type in their names, as here
    * and in the isIdentical descriptor at the end of the list.
    */
   public static MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags;
   public static MethodDescriptor md_eo_getUsers;
   public static MethodDescriptor md_eo_getSubgroups;
   /**
    * The last five descriptors do not go to business dispatch; they are handed to the superclass
    * versions of remove, getEJBLocalHome, getLocalHandle, getPrimaryKey and isIdentical.
    */
   public static MethodDescriptor md_eo_remove;
   public static MethodDescriptor md_eo_getEJBLocalHome;
   public static MethodDescriptor md_eo_getLocalHandle;
   public static MethodDescriptor md_eo_getPrimaryKey;
   public static MethodDescriptor md_eo_isIdentical_javax_ejb_EJBLocalObject;

   // business methods delegated to the bean instance; a method state of 128 is set for the call
   public WfUser getManager() throws CMSException
   {
      // A failure from the bean or from the retry check is kept here rather than thrown, so the
      // retry decision and cleanup steps always run and can see it.
      Throwable failThrowable=null;
      WfUser retVal=null;
      // The invocation is opened before any bean is touched; getManager takes no arguments, so the
      // context handler gets an empty argument array.
      InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getManager, new EJBContextHandler(md_eo_getManager, new Object[0]));
      boolean retry;

      do
      {
          // The bean is fetched from the wrapper on each pass, not once before the loop, so a
          // retry works with whatever instance the wrapper holds at that point.
          WfGroup_8jphko_Intf bean= (WfGroup_8jphko_Intf) wrapper.getBean();
          // The bean's current method state is saved so the finally block can put it back even
          // when getManager throws.
          int state=bean.__WL_getMethodState();
          try{
              // Push and pop are paired through the finally block, keeping the helper's stack
              // balanced whether the bean call returns or throws.
              AllowedMethodsHelper.pushBean(bean);
              bean.__WL_setMethodState(128);
              retVal=bean.getManager();

          } catch(Throwable th){
              // Every Throwable, errors included, is caught here so control always reaches the
              // retry decision below.
              failThrowable=th;
          } finally{
              bean.__WL_setMethodState(state);
              AllowedMethodsHelper.popBean();
          }
          try{
              // The superclass gets the failure, or null on success, and answers whether to run
              // the bean call again; a true answer after a failed first pass sends control back to
              // fetch the bean and call getManager a second time.
              retry=super.__WL_postInvokeTxRetry(wrapper,failThrowable);
          } catch(Throwable th){
              // If the retry check itself throws, that exception replaces the earlier failure and
              // the loop stops.
              failThrowable=th;
              retry=false;
          }
      } while (retry);

      try
      {
         // Cleanup receives the final failure; retVal is returned only if cleanup completes
         // without throwing.
         super.__WL_postInvokeCleanup(wrapper,failThrowable);
         return retVal;
      } catch (Exception e)
      {
         // Exceptions out of cleanup are sorted: EJBException and the declared CMSException pass
         // through unchanged, and any other exception is wrapped in an EJBException whose message
         // embeds its full stack trace. Errors are not caught by this block and propagate as they
         // are.
         if (e instanceof EJBException)
         {
            throw (EJBException) e;
         }
         if (e instanceof CMSException)
         {
            throw (CMSException) e;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfGroupAuth.getManager():"+ EOL+ StackTraceUtils.throwable2StackTrace(e),e);
      }
   }
   /**
    * Follows the same invoke, retry and cleanup sequence as getManager, with only the delegated
    * call and result type differing; a change to that sequence has to be repeated in each business
    * method.
    */
   public WfRole[] getRoles() throws CMSException
   {
      Throwable failThrowable=null;
      WfRole[] retVal=null;
      InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getRoles, new EJBContextHandler(md_eo_getRoles, new Object[0]));
      boolean retry;

      do
      {
          WfGroup_8jphko_Intf bean= (WfGroup_8jphko_Intf) wrapper.getBean();
          int state=bean.__WL_getMethodState();
          try{
              AllowedMethodsHelper.pushBean(bean);
              bean.__WL_setMethodState(128);
              // retVal is overwritten on each successful pass, so after a retry the array returned
              // is the one from the last call that returned normally.
              retVal=bean.getRoles();

          } catch(Throwable th){
              failThrowable=th;
          } finally{
              bean.__WL_setMethodState(state);
              AllowedMethodsHelper.popBean();
          }
          try{
              retry=super.__WL_postInvokeTxRetry(wrapper,failThrowable);
          } catch(Throwable th){
              failThrowable=th;
              retry=false;
          }
      } while (retry);

      try
      {
         super.__WL_postInvokeCleanup(wrapper,failThrowable);
         return retVal;
      } catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException) e;
         }
         if (e instanceof CMSException)
         {
            throw (CMSException) e;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfGroupAuth.getRoles():"+ EOL+ StackTraceUtils.throwable2StackTrace(e),e);
      }
   }
   /**
    * Same sequence as getManager, delegating to the bean's getName.
    */
   public String getName() throws CMSException
   {
      Throwable failThrowable=null;
      String retVal=null;
      InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getName, new EJBContextHandler(md_eo_getName, new Object[0]));
      boolean retry;

      do
      {
          WfGroup_8jphko_Intf bean= (WfGroup_8jphko_Intf) wrapper.getBean();
          int state=bean.__WL_getMethodState();
          try{
              AllowedMethodsHelper.pushBean(bean);
              bean.__WL_setMethodState(128);
              retVal=bean.getName();

          } catch(Throwable th){
              failThrowable=th;
          } finally{
              // Restoring the saved state, rather than a fixed value, returns the bean to exactly
              // the state it had before this call.
              bean.__WL_setMethodState(state);
              AllowedMethodsHelper.popBean();
          }
          try{
              retry=super.__WL_postInvokeTxRetry(wrapper,failThrowable);
          } catch(Throwable th){
              failThrowable=th;
              retry=false;
          }
      } while (retry);

      try
      {
         super.__WL_postInvokeCleanup(wrapper,failThrowable);
         return retVal;
      } catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException) e;
         }
         if (e instanceof CMSException)
         {
            throw (CMSException) e;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfGroupAuth.getName():"+ EOL+ StackTraceUtils.throwable2StackTrace(e),e);
      }
   }
   /**
    * Same sequence as getManager; the bean's id is returned once cleanup completes.
    */
   public WfId getId() throws CMSException
   {
      Throwable failThrowable=null;
      WfId retVal=null;
      InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getId, new EJBContextHandler(md_eo_getId, new Object[0]));
      boolean retry;

      do
      {
          WfGroup_8jphko_Intf bean= (WfGroup_8jphko_Intf) wrapper.getBean();
          int state=bean.__WL_getMethodState();
          try{
              AllowedMethodsHelper.pushBean(bean);
              bean.__WL_setMethodState(128);
              retVal=bean.getId();

          } catch(Throwable th){
              failThrowable=th;
          } finally{
              bean.__WL_setMethodState(state);
              AllowedMethodsHelper.popBean();
          }
          try{
              retry=super.__WL_postInvokeTxRetry(wrapper,failThrowable);
          } catch(Throwable th){
              failThrowable=th;
              retry=false;
          }
      } while (retry);

      try
      {
         super.__WL_postInvokeCleanup(wrapper,failThrowable);
         return retVal;
      } catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException) e;
         }
         if (e instanceof CMSException)
         {
            throw (CMSException) e;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfGroupAuth.getId():"+ EOL+ StackTraceUtils.throwable2StackTrace(e),e);
      }
   }
   /**
    * The only business method with a parameter: flags is placed in the context handler's argument
    * array so the invocation records the call's argument.
    */
   public WfEntityBundle getBundle(WfEntityBundleFlags flags) throws CMSException
   {
      Throwable failThrowable=null;
      WfEntityBundle retVal=null;
      InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags, new EJBContextHandler(md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags, new Object[]{flags}));
      boolean retry;

      do
      {
          WfGroup_8jphko_Intf bean= (WfGroup_8jphko_Intf) wrapper.getBean();
          int state=bean.__WL_getMethodState();
          try{
              AllowedMethodsHelper.pushBean(bean);
              bean.__WL_setMethodState(128);
              // Each retry passes the same flags reference to the bean, so any change the bean
              // makes to that object carries into later passes.
              retVal=bean.getBundle(flags);

          } catch(Throwable th){
              failThrowable=th;
          } finally{
              bean.__WL_setMethodState(state);
              AllowedMethodsHelper.popBean();
          }
          try{
              retry=super.__WL_postInvokeTxRetry(wrapper,failThrowable);
          } catch(Throwable th){
              failThrowable=th;
              retry=false;
          }
      } while (retry);

      try
      {
         super.__WL_postInvokeCleanup(wrapper,failThrowable);
         return retVal;
      } catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException) e;
         }
         if (e instanceof CMSException)
         {
            throw (CMSException) e;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfGroupAuth.getBundle():"+ EOL+ StackTraceUtils.throwable2StackTrace(e),e);
      }
   }
   /**
    * Same sequence as getManager, returning the bean's user array.
    */
   public WfUser[] getUsers() throws CMSException
   {
      Throwable failThrowable=null;
      WfUser[] retVal=null;
      InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getUsers, new EJBContextHandler(md_eo_getUsers, new Object[0]));
      boolean retry;

      do
      {
          WfGroup_8jphko_Intf bean= (WfGroup_8jphko_Intf) wrapper.getBean();
          int state=bean.__WL_getMethodState();
          try{
              AllowedMethodsHelper.pushBean(bean);
              bean.__WL_setMethodState(128);
              retVal=bean.getUsers();

          } catch(Throwable th){
              failThrowable=th;
          } finally{
              bean.__WL_setMethodState(state);
              AllowedMethodsHelper.popBean();
          }
          try{
              retry=super.__WL_postInvokeTxRetry(wrapper,failThrowable);
          } catch(Throwable th){
              failThrowable=th;
              retry=false;
          }
      } while (retry);

      try
      {
         super.__WL_postInvokeCleanup(wrapper,failThrowable);
         return retVal;
      } catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException) e;
         }
         if (e instanceof CMSException)
         {
            throw (CMSException) e;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfGroupAuth.getUsers():"+ EOL+ StackTraceUtils.throwable2StackTrace(e),e);
      }
   }
   /**
    * Same sequence as getManager; failures other than EJBException or CMSException surface as an
    * EJBException whose message names getSubgroups.
    */
   public WfGroup[] getSubgroups() throws CMSException
   {
      Throwable failThrowable=null;
      WfGroup[] retVal=null;
      InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getSubgroups, new EJBContextHandler(md_eo_getSubgroups, new Object[0]));
      boolean retry;

      do
      {
          WfGroup_8jphko_Intf bean= (WfGroup_8jphko_Intf) wrapper.getBean();
          int state=bean.__WL_getMethodState();
          try{
              AllowedMethodsHelper.pushBean(bean);
              bean.__WL_setMethodState(128);
              retVal=bean.getSubgroups();

          } catch(Throwable th){
              failThrowable=th;
          } finally{
              bean.__WL_setMethodState(state);
              AllowedMethodsHelper.popBean();
          }
          try{
              retry=super.__WL_postInvokeTxRetry(wrapper,failThrowable);
          } catch(Throwable th){
              failThrowable=th;
              retry=false;
          }
      } while (retry);

      try
      {
         super.__WL_postInvokeCleanup(wrapper,failThrowable);
         return retVal;
      } catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException) e;
         }
         if (e instanceof CMSException)
         {
            throw (CMSException) e;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfGroupAuth.getSubgroups():"+ EOL+ StackTraceUtils.throwable2StackTrace(e),e);
      }
   }

   // methods implemented by the superclass
   public void remove() throws RemoveException
   {
      // Removal goes to the superclass with its descriptor; unlike the business methods, no bean
      // method state is set or restored here.
      super.remove(md_eo_remove);
   }
   public EJBLocalHome getEJBLocalHome() throws EJBException
   {
      // The home lookup is delegated with its descriptor, so it bypasses the retry loop used by
      // the business methods.
      return super.getEJBLocalHome(md_eo_getEJBLocalHome);
   }
   public LocalHandle getLocalHandle() throws EJBException
   {
      // The local handle comes from the superclass, given this method's descriptor.
      return super.getLocalHandle(md_eo_getLocalHandle);
   }
   public Object getPrimaryKey() throws EJBException
   {
      // The primary key comes from the superclass, given this method's descriptor.
      return super.getPrimaryKey(md_eo_getPrimaryKey);
   }
   public boolean isIdentical(javax.ejb.EJBLocalObject object) throws EJBException
   {
      // Comparison is done by the superclass, which receives the descriptor and the other local
      // object unchanged.
      return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBLocalObject, object);
   }

  //serialization should not occur
  private void writeObject(ObjectOutputStream out) throws IOException
  {
    // Writing is refused: EJBException is unchecked, so it passes the declared IOException clause
    // and reaches whoever started the stream.
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
      
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    // Reading is refused the same way, so no local object of this class can be rebuilt from a
    // stream.
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }


   /**
    * Overrides only to call the superclass version; it adds no behaviour of its own.
    */
   @Override
   public void operationsComplete()
   {
      super.operationsComplete();
   }

}
