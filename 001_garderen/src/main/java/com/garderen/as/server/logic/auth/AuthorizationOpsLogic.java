/*
 * Server-side entry points for authorization checks. Every method pushes the authorization logging
 * context and traces its arguments when trace is on. It then fetches the pluggable implementation
 * registered under AUTHORIZATION and forwards the call to it unchanged. The context is popped in a
 * finally block, so the push and pop stay paired on every path. The six isAuthorized overloads
 * mark the transaction rollback-only on any failure; they rethrow AuthorizationException and
 * ApplicationException as they are and wrap any other exception. The three hasCapabilities methods
 * have no catch clause, so their exceptions pass through unwrapped and without that marking.
 */
package com.garderen.as.server.logic.auth;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IAuthorizationOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.AuthzOpsCapResult;
import com.garderen.as.client.javabean.AuthzOpsObjResult;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.as.server.pluggable.IAuthz;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.List;

/**
 * OpsLogic layer for the IAuthorizationOps Interface.
 */
public class AuthorizationOpsLogic extends OpsLogic implements IAuthorizationOps {

   /**
    * This logger is shared by all methods; the DebugUtil argument dumps run only when trace is
    * enabled.
    */
   private static final ContextLogger log = LoggingManager.getContextLogger(AuthorizationOpsLogic.class);


   @Override
   protected String getLoggingContext() {
      // Every method pushes this context first and pops it in finally; RunAsOpsLogic uses the same
      // string.
      return "vcm.authorization";
   }


   /**
    * Checks capabilities with no ACL or object given; the boolean comes straight from the
    * implementation.
    */
   @Override
   public boolean isAuthorized(final Capability[] requiredCapabilities) throws AuthorizationException, ApplicationException {
      ContextLogger.pushContext(this.getLoggingContext());
      if (log.isTraceEnabled()) {
         log.trace("isAuthorized(Capability[] requiredCapabilities)");
         DebugUtil.logParam(log, "isAuthorized", "requiredCapabilities", requiredCapabilities);
      }

      try {
         // getAuthorization is called inside the try, so a failed lookup also marks the
         // transaction rollback-only before it leaves. A failed lookup arrives already wrapped as
         // ApplicationException.
         final IAuthz authorization = AuthorizationOpsLogic.getAuthorization();
         return authorization.isAuthorized(requiredCapabilities);
      }
      catch (final AuthorizationException e) {
         // The caller still sees the original exception type; the only extra step is the
         // rollback-only marking.
         enableInTransactionRollbackOnlyMode();
         throw e;
      }
      catch (final ApplicationException e) {
         enableInTransactionRollbackOnlyMode();
         throw e;
      }
      catch (final Exception e) {
         enableInTransactionRollbackOnlyMode();
         // The catch clauses are checked in order, so only exceptions of neither declared type
         // reach this clause. That includes runtime exceptions such as a ClassCastException from
         // getAuthorization, and the inherited applicationException helper wraps them.
         throw applicationException(e);
      }
      finally {
         // This runs after a return and after a throw alike, keeping the context stack balanced
         // with the push at the top.
         ContextLogger.popContext();
      }
   }


   /**
    * Checks capabilities against an explicit ACL for one object. acl and object are forwarded as
    * given, with no null checks here.
    */
   @Override
   public boolean isAuthorized(final AccessControlList acl, final Capability[] requiredCapabilities, final Object object)
            throws AuthorizationException, ApplicationException {
      ContextLogger.pushContext(this.getLoggingContext());
      if (log.isTraceEnabled()) {
         log.trace("isAuthorized(AccessControlList acl,Capability[] requiredCapabilities,Object object)");
         DebugUtil.logParam(log, "isAuthorized", "acl", acl);
         DebugUtil.logParam(log, "isAuthorized", "requiredCapabilities", requiredCapabilities);
         DebugUtil.logParam(log, "isAuthorized", "object", object);
      }

      try {
         final IAuthz authorization = AuthorizationOpsLogic.getAuthorization();
         return authorization.isAuthorized(acl, requiredCapabilities, object);
      }
      catch (final AuthorizationException e) {
         enableInTransactionRollbackOnlyMode();
         throw e;
      }
      catch (final ApplicationException e) {
         enableInTransactionRollbackOnlyMode();
         throw e;
      }
      catch (final Exception e) {
         enableInTransactionRollbackOnlyMode();
         throw applicationException(e);
      }
      finally {
         ContextLogger.popContext();
      }
   }


   /**
    * The list form returns an array of booleans rather than one answer; its length and order come
    * from the implementation.
    */
   @Override
   public boolean[] isAuthorized(final List requiredCapabilities) throws AuthorizationException, ApplicationException {
      ContextLogger.pushContext(this.getLoggingContext());
      if (log.isTraceEnabled()) {
         log.trace("isAuthorized(List requiredCapabilities)");
         DebugUtil.logParam(log, "isAuthorized", "requiredCapabilities", requiredCapabilities);
      }

      try {
         final IAuthz authorization = AuthorizationOpsLogic.getAuthorization();
         return authorization.isAuthorized(requiredCapabilities);
      }
      catch (final AuthorizationException e) {
         enableInTransactionRollbackOnlyMode();
         throw e;
      }
      catch (final ApplicationException e) {
         enableInTransactionRollbackOnlyMode();
         throw e;
      }
      catch (final Exception e) {
         enableInTransactionRollbackOnlyMode();
         throw applicationException(e);
      }
      finally {
         ContextLogger.popContext();
      }
   }


   /**
    * Returns one boolean for a whole array of managed objects.
    */
   @Override
   public boolean isAuthorized(final ManagedObject[] objects, final Capability[] requiredCapabilities)
            throws AuthorizationException, ApplicationException {

      ContextLogger.pushContext(this.getLoggingContext());
      if (log.isTraceEnabled()) {
         log.trace("isAuthorized(ManagedObject[] objects,Capability[] requiredCapabilities)");
         DebugUtil.logParam(log, "isAuthorized", "objects", objects);
         DebugUtil.logParam(log, "isAuthorized", "requiredCapabilities", requiredCapabilities);
      }

      try {
         final IAuthz authorization = AuthorizationOpsLogic.getAuthorization();
         return authorization.isAuthorized(objects, requiredCapabilities);
      }
      catch (final AuthorizationException e) {
         enableInTransactionRollbackOnlyMode();
         throw e;
      }
      catch (final ApplicationException e) {
         enableInTransactionRollbackOnlyMode();
         throw e;
      }
      catch (final Exception e) {
         enableInTransactionRollbackOnlyMode();
         throw applicationException(e);
      }
      finally {
         ContextLogger.popContext();
      }
   }


   /**
    * Check for authorization on a single ManagedObject for a list of capabilities.
    * 
    * @param object
    *           The com.garderen.as.client.javabean.ManagedObject to use.
    * @param requiredCapabilities
    *           The list of caller specified com.garderen.authz.client.Capability to look for
    *           on the object.
    * @return A boolean[] indicating true if the capability exists on that object, false otherwise.
    * @exception com.garderen.as.client.exception.ApplicationException
    *               There was a problem during the authorization check.
    * @exception com.garderen.as.client.exception.AuthorizationException
    *               The user is not authorized to perform the requested operation.
    */
   @Override
   public boolean[] isAuthorized(final ManagedObject object, final List requiredCapabilities) throws AuthorizationException,
            ApplicationException {

      ContextLogger.pushContext(this.getLoggingContext());
      if (log.isTraceEnabled()) {
         log.trace("isAuthorized(ManagedObject object,List requiredCapabilities)");
         DebugUtil.logParam(log, "isAuthorized", "object", object);
         DebugUtil.logParam(log, "isAuthorized", "requiredCapabilities", requiredCapabilities);
      }

      // The error handling matches the other isAuthorized overloads, and the array from IAuthz is
      // returned as is.
      try {
         final IAuthz authorization = AuthorizationOpsLogic.getAuthorization();
         return authorization.isAuthorized(object, requiredCapabilities);
      }
      catch (final AuthorizationException e) {
         enableInTransactionRollbackOnlyMode();
         throw e;
      }
      catch (final ApplicationException e) {
         enableInTransactionRollbackOnlyMode();
         throw e;
      }
      catch (final Exception e) {
         enableInTransactionRollbackOnlyMode();
         throw applicationException(e);
      }
      finally {
         ContextLogger.popContext();
      }
   }


   /**
    * This overload takes references instead of ManagedObject values; Java chooses between the two
    * by the static type of the objects argument.
    */
   @Override
   public boolean isAuthorized(final ManagedObjectVCMRef[] objects, final Capability[] requiredCapabilities)
            throws AuthorizationException, ApplicationException {

      ContextLogger.pushContext(this.getLoggingContext());
      if (log.isTraceEnabled()) {
         log.trace("isAuthorized(ManagedObjectVCMRef[] objects,Capability[] requiredCapabilities)");
         DebugUtil.logParam(log, "isAuthorized", "objects", objects);
         DebugUtil.logParam(log, "isAuthorized", "requiredCapabilities", requiredCapabilities);
      }

      try {
         final IAuthz authorization = AuthorizationOpsLogic.getAuthorization();
         return authorization.isAuthorized(objects, requiredCapabilities);
      }
      catch (final AuthorizationException e) {
         enableInTransactionRollbackOnlyMode();
         throw e;
      }
      catch (final ApplicationException e) {
         enableInTransactionRollbackOnlyMode();
         throw e;
      }
      catch (final Exception e) {
         enableInTransactionRollbackOnlyMode();
         throw applicationException(e);
      }
      finally {
         ContextLogger.popContext();
      }
   }


   /**
    * Returns a result object instead of a boolean. Failures from the lookup or the implementation
    * propagate unchanged, and the transaction is not marked rollback-only here.
    */
   @Override
   public AuthzOpsCapResult hasCapabilities(final Capability[] requiredCapabilities) throws AuthorizationException,
            ApplicationException {

      ContextLogger.pushContext(this.getLoggingContext());
      if (log.isTraceEnabled()) {
         log.trace("hasCapabilities(Capability[] requiredCapabilities)");
         DebugUtil.logParam(log, "hasCapabilities", "requiredCapabilities", requiredCapabilities);
      }

      try {
         final IAuthz authorization = AuthorizationOpsLogic.getAuthorization();
         return authorization.hasCapabilities(requiredCapabilities);
      }
      finally {
         // With no catch clause, restoring the logging context is the only cleanup.
         ContextLogger.popContext();
      }
   }


   /**
    * This overload and the next one differ only in the element type of objects; both return the
    * implementation's AuthzOpsObjResult unchanged.
    */
   @Override
   public AuthzOpsObjResult hasCapabilitiesOnObjects(final ManagedObject[] objects, final Capability[] requiredCapabilities)
            throws AuthorizationException, ApplicationException {

      ContextLogger.pushContext(this.getLoggingContext());
      if (log.isTraceEnabled()) {
         log.trace("hasCapabilitiesOnObjects(ManagedObjectVCMRef[] objects,Capability[] requiredCapabilities)");
         DebugUtil.logParam(log, "hasCapabilitiesOnObjects", "objects", objects);
         DebugUtil.logParam(log, "hasCapabilitiesOnObjects", "requiredCapabilities", requiredCapabilities);
      }

      try {
         final IAuthz authorization = AuthorizationOpsLogic.getAuthorization();
         return authorization.hasCapabilitiesOnObjects(objects, requiredCapabilities);
      }
      finally {
         ContextLogger.popContext();
      }
   }


   @Override
   public AuthzOpsObjResult hasCapabilitiesOnObjects(final ManagedObjectVCMRef[] objects, final Capability[] requiredCapabilities)
            throws AuthorizationException, ApplicationException {

      ContextLogger.pushContext(this.getLoggingContext());
      if (log.isTraceEnabled()) {
         log.trace("hasCapabilitiesOnObjects(ManagedObject[] objects,Capability[] requiredCapabilities)");
         DebugUtil.logParam(log, "hasCapabilitiesOnObjects", "objects", objects);
         DebugUtil.logParam(log, "hasCapabilitiesOnObjects", "requiredCapabilities", requiredCapabilities);
      }

      try {
         final IAuthz authorization = AuthorizationOpsLogic.getAuthorization();
         return authorization.hasCapabilitiesOnObjects(objects, requiredCapabilities);
      }
      finally {
         ContextLogger.popContext();
      }
   }


   /**
    * The implementation is looked up again on every call and never cached. If the AUTHORIZATION
    * entry does not implement IAuthz, the cast throws ClassCastException, which this method does
    * not translate.
    */
   private static IAuthz getAuthorization() throws ApplicationException {
      try {
         return (IAuthz) PluggableInterfaceFactory.getInterfaceImpl("AUTHORIZATION");
      }
      catch (final ApplicationException ex) {
         // Only an ApplicationException from the factory is translated: it becomes message id "10"
         // of the auth catalog, with the original exception as cause.
         final MsgObject mo = ServerLogicAuthMsg.getMsgObject("10");
         throw ApplicationException.getOne(AuthorizationOpsLogic.class, mo, ex);
      }
   }
}
