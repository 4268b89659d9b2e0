/*
 * Commits the channel-association page of a property sheet. It reads the ChannelSheet's submitted
 * channel ids, the associations loaded earlier, and the labels, then passes them to the logic
 * chosen for the object id. Afterwards it reloads the stored associations into the sheet, so a
 * later commit compares against what was actually saved. A remote failure is recorded as an action
 * error instead of being thrown, while a CMSException from choosing the logic is rethrown as an
 * ApplicationException.
 */
package com.garderen.as.ui.cm.coe.struts.logic;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.coe.struts.form.ChannelSheet;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.serviceprovider.channel.struts.logic.ServiceProviderChannelLogicMsg;
import com.garderen.cms.client.common.CMSException;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class ChannelAssociatePersistor implements PropertySheetPersistor {
   // Lazily resolved ChannelSheet class used to look up the sheet
   static Class channelSheetClass;

   public PersistorResult doCommit(PropertyPage page, ActionErrors errors, HttpServletRequest req, PersistorResult previousResult) throws AuthorizationException, ApplicationException, ValidationException {
      try {
         // The sheet is looked up by its Class object, which is resolved once and cached in
         // channelSheetClass.
         ChannelSheet channelSheet = (ChannelSheet)page.getSheet(channelSheetClass == null ? (channelSheetClass = loadClass("com.garderen.as.ui.cm.coe.struts.form.ChannelSheet")) : channelSheetClass);
         String objectId = previousResult.getObjectId();
         // Uses the sheet's own object id when the previous persistor result carries none.
         if (objectId == null) {
            objectId = channelSheet.getObjectId();
         }

         ArrayList channelIds = channelSheet.getAssociations();
         ArrayList existingAssociations = channelSheet.getExistingAssociations();
         ArrayList channelLabels = channelSheet.getAssociationLabels();
         IChannelAssociateLogic assocLogic = ChannelAssociateLogicBase.getChannelAssociateLogicClass(objectId);
         assocLogic.saveAssociationChange(objectId, channelIds, existingAssociations, channelLabels);
         // getAssociations returns a List, so it is copied into the ArrayList type the sheet
         // setter takes.
         channelSheet.setExistingAssociations(new ArrayList(assocLogic.getAssociations(objectId)));
      } catch (RemoteException re) {
         MsgObject msg = ServiceProviderChannelLogicMsg.getMsgObject("2");
         errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg));
      } catch (CMSException e) {
         throw ApplicationException.getOne(this, e);
      }

      // The previous result is passed on unchanged even after a remote error, so callers must
      // inspect errors to detect a failed save.
      return previousResult;
   }

   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
