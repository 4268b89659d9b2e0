package com.garderen.as.server.logic.auth;

import com.garderen.as.client.ejb.IRunAsOpsLocal;
import com.garderen.as.client.ejb.IRunAsPrincipalProxy;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ClientJavaBeanMsg;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.component.JNDIComponent;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

import java.io.Serializable;
import java.lang.reflect.Proxy;

/**
 * <p>
 * This class provides utility methods to allow you to execute code with a user identity that is
 * different from the currently logged-in user.
 * </p>
 * 
 */
public final class RunAs {



   /**
    * A unit of work to run under another user's identity. As RunAsOpsLogic shows, exception
    * receives the same args as execute. If exception returns normally, the original exception is
    * still rethrown.
    */
   public static interface Method extends Serializable {
      /**
       * Executes method provided by user. Note that if the execution of this method throws an
       * <code>Exception</code>, its <code>exception</code> method will be called. If that method
       * returns, the <code>Exception</code> will be rethrown.
       * 
       * @return The user-defined return type of this method.
       * @exception Exception
       *               Any <code>Exception</code> generated within the method implementation, or it
       *               may rethrow context specific <code>Exception</code>s from the caught
       *               <code>Exception</code>.
       */
      public <T> T execute(Object... args) throws Exception;


      /**
       * Called when an <code>Exception</code> is thrown during the execution of the
       * <code>execute</code> method call. Implementations may wrap or rethrow the
       * <code>Exception</code>, or log it and set values based on it.
       * 
       * @exception Exception
       *               Any <code>Exception</code> generated within the method implementation, or it
       *               may rethrow context specific <code>Exception</code>s from the caught
       *               <code>Exception</code>.
       */
      public void exception(Exception e, Object... args) throws Exception;
   }


   /**
    * Passes the exception and the same arguments to the local RunAs ops' runAsException.
    */
   public static void exception(Exception e, Method method, Object... args) throws Exception {
      getLocalOps().runAsException(e, method, args);
   }


   /**
    * Expects args[0] to be a ManagedObject; that object is committed and returned. With no
    * arguments the code throws ArrayIndexOutOfBoundsException, and a ManagedObject of the wrong
    * type gives ClassCastException. Failures from commit are rethrown unchanged.
    */
   public static class Commit implements Method {

      @Override
      public ManagedObject execute(Object... args) throws Exception {
         ManagedObject mo = (ManagedObject) args[0];
         mo.commit();
         return mo;
      }


      @Override
      public void exception(Exception e, Object... args) throws Exception {
         throw e;
      }

   }

   public static class Admin {

      /**
       * The admin identity is the security principal of the configured JNDI component.
       */
      private static String getAdminUser() throws Exception {
         JNDIComponent comp = ConfigUtil.getVCMSvrJNDIComponent();
         String admin = comp.getSecurityPrincipal();
         return admin;
      }


      /**
       * Commits mo as the admin user. The three declared exception types pass through unchanged,
       * and anything else is wrapped in ApplicationException.
       */
      public static ManagedObject commit(ManagedObject mo) throws AuthorizationException, ValidationException,
               ApplicationException {
         try {
            return (ManagedObject) RunAs.execute(getAdminUser(), new RunAs.Commit(), mo);
         }
         catch (Exception e) {
            if (e instanceof AuthorizationException) {
               throw (AuthorizationException) e;
            }
            if (e instanceof ValidationException) {
               throw (ValidationException) e;
            }
            if (e instanceof ApplicationException) {
               throw (ApplicationException) e;
            }

            throw ApplicationException.getOne(RunAs.class, e);
         }
      }

   }


   /**
    * T is inferred at the call site. The cast happens where the result is assigned, so a
    * mismatched type fails there.
    */
   public static <T> T execute(String user, Method method, Object... args) throws Exception {
      return getLocalOps().runAsExecute(user, method, args);
   }


   /**
    * Returns an Object that is a proxy object for a specified target, implementing all of the
    * target's interfaces.
    * 
    * @param target
    *           Usecase object to proxy.
    * @return Object proxy for the <code>target</code> usecase object.
    */
   public static Object getRunAsPrincipalProxy(Object target) throws Exception {
      // The handler is a local IRunAsPrincipalProxy that holds target. getInterfaces returns only
      // the interfaces declared directly by the target's class, not those of its superclasses. A
      // null target throws NullPointerException.
      IRunAsPrincipalProxy rapp = (IRunAsPrincipalProxy) OpsFactory.createLocalOps(IRunAsPrincipalProxy.class);
      rapp.setTarget(target);
      return Proxy.newProxyInstance(target.getClass().getClassLoader(), target.getClass().getInterfaces(), rapp);
   }


   /**
    * Returns a proxy for the local RunAs Ops.
    * 
    * @param user
    *           System user id for the RunAs object.
    * @param method
    *           The com.garderen.as.server.logic.auth.RunAs.Method to run.
    * @param args
    *           The arguments to the method.
    * @return proxy wrapping the local RunAs Ops.
    */
   public static IRunAsOpsLocal getRunAsPrincipalProxy(String user, Method method, Object... args) throws Exception {
      // user, method and args are not used here. They only take effect when runAsExecute is called
      // on the returned proxy.
      IRunAsOpsLocal ops = getLocalOps();
      return (IRunAsOpsLocal) getRunAsPrincipalProxy(ops);
   }


   /**
    * Executes the <code>Method</code> as the user defined by <code>user</code>.
    * 
    * @param user
    *           The user to execute the method as.
    * @param method
    *           The code to execute.
    * @param args
    *           The arguments to the method.
    * @return The result of the execution.
    */
   public static <T> T executeAsPrincipal(String user, Method method, Object... args) throws Exception {
      IRunAsOpsLocal runAsOpsProxy = getRunAsPrincipalProxy(user, method, args);
      // The call goes through the proxy handler before it reaches the local ops.
      return runAsOpsProxy.runAsExecute(user, method, args);
   }


   /**
    * Returns a <code>String</code> that contains the System User for whom the proxy is executing.
    * 
    * @return <code>String</code> contains the System User for whom the proxy is executing.
    */
   public static String getRunAsPrincipalUser() throws Exception {
      IRunAsPrincipalProxy rapp = (IRunAsPrincipalProxy) OpsFactory.createLocalOps(IRunAsPrincipalProxy.class);
      return rapp.getUser();
   }


   /**
    * A failure to create the local ops becomes an unchecked VgnRuntimeException with message "10"
    * of ClientJavaBeanMsg. This lets callers avoid declaring it.
    */
   private static IRunAsOpsLocal getLocalOps() {
      try {
         return (IRunAsOpsLocal) OpsFactory.createLocalOps(IRunAsOpsLocal.class);
      }
      catch (ApplicationException e) {
         MsgObject mo = ClientJavaBeanMsg.getMsgObject("10");
         throw new VgnRuntimeException(mo, e);
      }
   }
}
