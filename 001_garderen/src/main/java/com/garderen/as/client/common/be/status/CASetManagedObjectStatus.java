/*
 * Sets the status given in "_status" on one managed object, but only when the user holds both the
 * approve capability and a write capability that fits the object. When the status is already set,
 * or authorization fails, it touches the object and returns false. Two message arguments, the type
 * display name and the object name, are added before any change is tried.
 */
package com.garderen.as.client.common.be.status;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.be.BEConstants;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteUpdateAction;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.authz.client.Capability;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Locale;
import java.util.Map;

public class CASetManagedObjectStatus extends ConcreteUpdateAction {

   private static final long serialVersionUID = 6988922473473464634L; 

   private static ContextLogger logger = 
      LoggingManager.getContextLogger(CASetManagedObjectStatus.class);
   
   /**
    * The message template is "77"; execute fills in its arguments.
    */
   public CASetManagedObjectStatus(String sourceObjectId) {
      super(sourceObjectId);
      setMsgObject(BEMsg.getMsgObject("77"));
   }
   
   /**
    * Declares the two parameters execute reads from the map: the target status and the user's
    * locale.
    */
   public void defineParamTypes() {
      defineParamType("_status", ManagedObjectStatus.class, true);
      defineParamType("userLocale", Locale.class, true);      
   }
   
   protected boolean execute(String user, Map<String, Object> parameterMap)
      throws ApplicationException, ValidationException, AuthorizationException {

      boolean ret = false;      
      ManagedObjectStatus status = 
         (ManagedObjectStatus)parameterMap.get("_status");
      Locale locale = (Locale)parameterMap.get("userLocale");
      ManagedObjectVCMRef vcmRef = 
         new ManagedObjectVCMRef(getSourceObjectId());
      // When no object is found, no message arguments are added, nothing is touched, and the
      // result is false.
      ManagedObject mo = ManagedObject.findByContentManagementId(vcmRef);
      
      if (mo != null) {
         ObjectType ot = mo.getObjectType();
         
         // Keeps the argument order fixed at type display name, then object name, by adding an
         // empty string when the object has no type.
         if (ot != null) {
            addToMsgArgs(ot.getData().getDisplayName());
         } else {
            addToMsgArgs("");
         }
         addToMsgArgs(mo.getName());

         // An object already in the target status skips authorization and commit and falls through
         // to the touch below.
         if (!status.equals(mo.getManagedObjectStatus())) {
            Capability writeCapability;
            // Content items use their own item capability. Other objects use the WRITE capability
            // on their type's name, or on "ObjectType" when they have no type.
            if (mo instanceof ContentItem) {
               writeCapability = getContentItemCapability((ContentItem)mo, "WRITE");
            } else {
               if (ot != null) {
                  writeCapability = getTypeCapability(ot.getData().getName(), "WRITE");
               } else {       
                  writeCapability = getTypeCapability("ObjectType", "WRITE");
               }
            }
            // An AuthorizationException here is caught and only traced, so a denied user makes the
            // method return false instead of throwing.
            try {
               // condition for update is to have the approve capability
               // and to have write capability on the content item or the 
               // content item's associated type.
               checkAuthorization(user, ContentManagementOps.getAcl(vcmRef),
                     new Capability[] { VCM_APPROVE, writeCapability },
                     getClass().getName());
               // The status is set and committed only after the authorization check has passed.
               mo.setManagedObjectStatus(status);
               mo.commit();
               ret = true;
            } catch (AuthorizationException e) {
               if (logger.isTraceEnabled()) {
                  logger.trace("User " + user + 
                     " not authorized to set status on " + getSourceObjectId());
               }
            }
         }
         // Reached both when the status was unchanged and when authorization failed. For example,
         // an object already APPROVED is touched with the lite request parameters and the method
         // returns false.
         if (!ret) {
            mo.touch(BEConstants.TOUCH_LITE_REQ_PARAMS);
            if (logger.isTraceEnabled()) {
               logger.trace("Touch " + getSourceObjectId());
            }
         }
      }
      return ret;
   }

}
