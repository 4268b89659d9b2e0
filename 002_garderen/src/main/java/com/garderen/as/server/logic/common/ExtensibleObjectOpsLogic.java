/*
 * Supplies fixed capability lists and a logging context on top of ManagedObjectOpsLogic. A static
 * initializer builds both arrays once, when the class loads, and the two capability getters hand
 * back those same shared arrays on every call.
 */
package com.garderen.as.server.logic.common;

import com.garderen.authz.client.Capability;

import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

@TransactionAttribute(value = TransactionAttributeType.SUPPORTS)
public class ExtensibleObjectOpsLogic extends ManagedObjectOpsLogic {
   private static final Capability[] allCapabilities;
   private static final Capability[] allNewCapabilities;
   
   static {
      // The array holds eight entries and is returned by reference from getAllCapabilities, so
      // every instance and caller shares this one array.
      allCapabilities = new Capability[] {
         AuthorizationHelper.VCM_DELETE,
         AuthorizationHelper.VCM_DEPLOY_AND_UNDEPLOY,
         AuthorizationHelper.VCM_MODIFY,
         AuthorizationHelper.VCM_MODIFY_ACL,
         AuthorizationHelper.VCM_MODIFY_TAX_ASSOCS,
         AuthorizationHelper.VCM_PROMOTE_AND_DEMOTE,
         AuthorizationHelper.VCM_SECURITY_READ,
         AuthorizationHelper.VCM_SECURITY_WRITE
         
      };
      // The array is empty rather than null, so getNewCapabilities never returns null and callers
      // can iterate it without a check.
      allNewCapabilities = new Capability[] {};
   }

   public ExtensibleObjectOpsLogic () {
   }

   @Override
   protected String getLoggingContext () {
      return "vcm.appsvcs.core";
   }

   /**
    * @return all capabilities applicable to the receiver.
    * @pre none.
    * @post result != null.
    */
   @Override
   public Capability[] getAllCapabilities () {
      return allCapabilities;
   }

   @Override
   public Capability[] getNewCapabilities () {
      return allNewCapabilities;
   }

}
