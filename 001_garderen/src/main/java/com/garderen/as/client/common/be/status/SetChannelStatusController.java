/*
 * Sets a status on a channel and on the items inside it through the hooks it overrides from
 * ChannelController. init picks a display name from the requested status. getContainerAction and
 * getItemAction each create a VASetManagedObjectStatus, one for the channel and one per item.
 * getItemQuery selects the channel's items that still need the status. When "_status" is absent,
 * init and getItemQuery both default it to APPROVED, so the name and the query stay consistent.
 */
package com.garderen.as.client.common.be.status;

import com.garderen.as.client.common.ChannelItemDBQuery;
import com.garderen.as.client.common.ChannelItemWhereClause;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.ChannelController;
import com.garderen.as.client.common.be.controller.VirtualActionController;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.DateQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

/**
 * This is a virtual action controller that sets status to the passed-in
 * parameters on all the container's contained managed objects that are not
 * in its excluded list.
 *  
 */
public class SetChannelStatusController extends ChannelController {

   private static final long serialVersionUID = -757238434487185754L;

   /**
    * Builds the controller as a child of another controller, as the tree controller does for each
    * channel.
    */
   public SetChannelStatusController(String objectId,
                  VirtualActionController controller) {
         super(objectId, controller);
   }
   
   /**
    * Builds the controller as a standalone virtual action step.
    */
   public SetChannelStatusController(String objectId, VirtualActionStep step) {
      super(objectId, step);
   }

   protected void init(Map<String, Object> parameterMap)
         throws ApplicationException, ValidationException, AuthorizationException {
      // The base init runs before the display name is chosen.
      super.init(parameterMap);
      ManagedObjectStatus status = 
            (ManagedObjectStatus)parameterMap.get("_status");
      // A missing status counts as APPROVED, so a request without "_status" shows message "88".
      status = (status == null) ? ManagedObjectStatus.APPROVED : status;
      if (status.isApproved()) {
         setDisplayName(BEMsg.getMsgObject("88"));
      } else if (status.isUnapproved()) {
         setDisplayName(BEMsg.getMsgObject("89"));
      } else if (status.isDevelopment()) {
         setDisplayName(BEMsg.getMsgObject("90"));
      } else {
         // Any status that is not approved, unapproved or development gets the generic message
         // "87".
         setDisplayName(BEMsg.getMsgObject("87"));
      }            
   }
   
   protected VirtualAction getContainerAction()
         throws ApplicationException, AuthorizationException, ValidationException {
      ChannelRef channelRef = new ChannelRef(getObjectId());
      try {
         // The channel id is converted to its VCM id, because VASetManagedObjectStatus takes that
         // id. A remote failure during the conversion is wrapped in an ApplicationException.
         return new VASetManagedObjectStatus(channelRef.asManagedObjectVCMRef().getId(), this);
      } catch (RemoteException e) {
         throw ApplicationException.getOne(this, e);
      }
   }

   protected VirtualAction getItemAction(String itemId)
         throws ApplicationException, AuthorizationException, ValidationException {
      return new VASetManagedObjectStatus(itemId, this);
   }
   
   protected Query getItemQuery(Map<String, Object> parameterMap, List<String> excludedIds)
      throws ApplicationException, AuthorizationException, ValidationException {      
      ManagedObjectStatus status = 
         (ManagedObjectStatus)parameterMap.get("_status");
      // Uses the same default as init, so the query looks for the status named in the display
      // name.
      status = (status == null) ? ManagedObjectStatus.APPROVED : status;
      ChannelItemDBQuery query = new ChannelItemDBQuery();
      ChannelItemWhereClause channelClause = new ChannelItemWhereClause();
      channelClause.checkParentChannelRef(ObjectQueryOp.EQUAL,
            new ChannelRef(getObjectId()));
      // Setting match-any makes this clause select an item when its status differs OR when it was
      // last modified before the root action's timestamp. For example, an item that is already
      // APPROVED but was modified before that timestamp is still selected.
      ChannelItemWhereClause statusClause = new ChannelItemWhereClause();
      statusClause.checkManagedObjectStatus(StringQueryOp.NOT_EQUAL, status);
      statusClause.checkLastModTime(DateQueryOp.BEFORE,
            getRootAction().getTimestamp());
      statusClause.setMatchAny(true);
      // The parent-channel clause is set first; the status clause, and any exclusion clause, are
      // then added to the query.
      query.setWhereClause(channelClause);
      query.addWhereClause(statusClause);
      // An empty exclusion list adds no clause. Otherwise one clause carries a NOT_EQUAL check for
      // each excluded content-management id.
      if (excludedIds.size() > 0) {
         ChannelItemWhereClause excludedIdClause = new ChannelItemWhereClause();
         for (String excludedId : excludedIds) {
            excludedIdClause.checkContentManagementId(ObjectQueryOp.NOT_EQUAL, 
                        new ManagedObjectVCMRef(excludedId));
         }
         query.addWhereClause(excludedIdClause);
      }
      return query;
   }
}
