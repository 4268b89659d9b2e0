/*
 * Saves and reads the channel associations of a static file, following the same flow as the
 * content-instance logic. The file is looked up by its content management id, and an unchanged
 * submission results in no write. Otherwise the file's channels are replaced, with an empty array
 * for no ids or refs from getChannelRefs, and the change is committed. getAssociations lists the
 * channels currently linked to the file.
 */
package com.garderen.as.ui.cm.coe.struts.logic;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class ChannelSFAssociateLogic extends ChannelAssociateLogicBase {
   // Lazily resolved class used for the logger name
   static Class channelSFAssociateLogicClass;
   /**
    * The logger is named after this subclass and resolved once through loadClass.
    */
   private static Category log = Category.getInstance((channelSFAssociateLogicClass == null ? (channelSFAssociateLogicClass = loadClass("com.garderen.as.ui.cm.coe.struts.logic.ChannelSFAssociateLogic")) : channelSFAssociateLogicClass).getName());

   public void saveAssociationChange(String objectId, ArrayList channelIds, List existingAssociations, ArrayList channelLabels) throws ApplicationException, ValidationException, AuthorizationException, RemoteException {
      if (log.isDebugEnabled()) {
         log.debug("Saving channel associations for static file " + objectId);
      }

      ManagedObjectVCMRef moRef = new ManagedObjectVCMRef(objectId);
      StaticFile targetFile = StaticFile.findByContentManagementId(moRef);
      // A missing static file fails with OBJECT_NOT_FOUND_ERROR before the submitted ids are
      // compared.
      if (targetFile == null) {
         MsgObject mo = CoeLogicMsg.getMsgObject("19");
         throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);
      } else {
         if (log.isDebugEnabled()) {
            log.debug("Found static file identified by " + objectId);
         }

         if (this.associationsHaveChanged(existingAssociations, channelIds)) {
            // An empty submission clears the file's channels directly, so getChannelRefs only ever
            // receives at least one id.
            if (channelIds.isEmpty()) {
               targetFile.setChannels(new Channel[0]);
               if (log.isDebugEnabled()) {
                  log.debug("Removed all channels from " + objectId);
               }
            } else {
               // The refs come from a single match-any query, so unknown ids are dropped and the
               // array length can be smaller than the number of submitted ids.
               ChannelRef[] channelRefs = this.getChannelRefs(channelIds);
               targetFile.setChannelRefs(channelRefs);
               if (log.isDebugEnabled()) {
                  log.debug("Set " + channelRefs.length + " channel refs into " + objectId);
               }
            }

            // The commit sits inside the changed branch, so it runs once per save and only when
            // the id sets differ.
            targetFile.commit();
            if (log.isDebugEnabled()) {
               log.debug("Channel changes committed, exiting");
            }
         }

      }
   }

   public List getAssociations(String objectId) throws ApplicationException {
      IPagingList chList;
      try {
         // A null object id returns an empty list without querying for channels.
         if (objectId == null) {
            return new ArrayList();
         }

         ManagedObjectVCMRef sfRef = new ManagedObjectVCMRef(objectId);
         // The lookup passes null request parameters, unlike the content-instance variant, which
         // passes its own RequestParameters.
         chList = Channel.findByStaticFile(sfRef, null);
      } catch (ValidationException ve) {
         // The ValidationException is rewrapped as an ApplicationException, matching the
         // interface's declared exception.
         throw ApplicationException.getOne(null, ve);
      }

      List assocChannels = chList.asList();
      return assocChannels;
   }

   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
