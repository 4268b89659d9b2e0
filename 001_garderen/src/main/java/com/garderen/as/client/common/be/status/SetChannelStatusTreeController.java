/*
 * Sets a status across a channel tree by creating a SetChannelStatusController for each container,
 * with this tree controller as its parent. init picks a tree-level display name from the status
 * held by the base class.
 */
package com.garderen.as.client.common.be.status;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.ContainerController;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Map;

/**
 * This is a virtual action tree controller that sets status on a channel
 * tree, using a SetChannelStatusController for each channel container.
 *
 */
public class SetChannelStatusTreeController extends SetStatusTreeController {

   private static final long serialVersionUID = -3199322407863220593L;

   public SetChannelStatusTreeController(String objectId, VirtualActionStep step) {
      super(objectId, step);
   }

   /**
    * Each channel container gets its own status controller, which is linked back to this tree
    * controller.
    */
   protected ContainerController newContainerController(String containerId) {
      return new SetChannelStatusController(containerId, this);
   }
   
   protected void init(Map<String, Object> parameterMap)
         throws ApplicationException, ValidationException, AuthorizationException {
      // The base init runs before getManagedObjectStatus is read here.
      super.init(parameterMap);
      if (getManagedObjectStatus().isApproved()) {
         setDisplayName(BEMsg.getMsgObject("100"));
      } else if (getManagedObjectStatus().isUnapproved()) {
         setDisplayName(BEMsg.getMsgObject("101"));
      } else if (getManagedObjectStatus().isDevelopment()) {
         setDisplayName(BEMsg.getMsgObject("102"));
      } else {   
         // Any status that is not approved, unapproved or development gets the generic message
         // "99".
         setDisplayName(BEMsg.getMsgObject("99"));
      }
   }
   
}
