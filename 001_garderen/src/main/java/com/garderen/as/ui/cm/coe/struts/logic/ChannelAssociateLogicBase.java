/*
 * Manages which channels a content item is linked to. It reads a channel's name and id, and builds
 * a breadcrumb path that starts with the site name. It turns submitted channel id strings into
 * ChannelRef objects through one database query, and it decides whether a submitted id list
 * differs from the current associations. getChannelAssociateLogicClass picks the implementation
 * for an object id. The base saveAssociationChange and getAssociations always throw, so callers
 * work through a subclass. Subclasses call associationsHaveChanged first, and call getChannelRefs
 * only when the new id list is non-empty.
 */
package com.garderen.as.ui.cm.coe.struts.logic;

import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.ObjectIdUtil;
import com.garderen.as.ui.cm.coe.CoeMsg;
import com.garderen.as.ui.serviceprovider.channel.struts.logic.ServiceProviderChannelLogicMsg;
import com.garderen.cms.client.common.CMSException;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChannelAssociateLogicBase implements IChannelAssociateLogic {
   // Lazily resolved class used for the logger name
   static Class channelAssociateLogicBaseClass;
   /**
    * The logger is named after this class, which loadClass resolves once and caches in the static
    * field above.
    */
   private static Category log = Category.getInstance((channelAssociateLogicBaseClass == null ? (channelAssociateLogicBaseClass = loadClass("com.garderen.as.ui.cm.coe.struts.logic.ChannelAssociateLogicBase")) : channelAssociateLogicBaseClass).getName());
   private static final String PATH_DELIMITER = ">";

   /**
    * Looks the id up as a managed object and casts it to Channel. The result is null when the
    * lookup returns nothing, and a RemoteException becomes an ApplicationException with
    * REMOTE_ERROR.
    */
   public String getChannelName(String channelId) throws ApplicationException {
      String channelName = null;

      try {
         ManagedObjectVCMRef movcmRef = new ManagedObjectVCMRef(channelId);
         Channel channel = (Channel)movcmRef.retrieveManagedObject();
         if (channel != null) {
            channelName = channel.getData().getName();
         }
      } catch (RemoteException re) {
         MsgObject msg = ServiceProviderChannelLogicMsg.getMsgObject("2");
         throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this, msg, re);
      }

      return channelName;
   }

   /**
    * Returns the site name followed by ">" and each breadcrumb segment. For example, site "Main"
    * with segments ["News", "Local"] gives "Main>News>Local". A RemoteException is wrapped as
    * REMOTE_ERROR.
    */
   public String getBreadcrumbNamePath(String channelId) throws ApplicationException, ValidationException {
      String[] channelBreadcrumbNamePath = null;
      String channelBreadcrumbNamePathString = null;

      try {
         ManagedObjectVCMRef movcmRef = new ManagedObjectVCMRef(channelId);
         RequestParameters rp = new RequestParameters(true);
         ManagedObject mo = movcmRef.retrieveManagedObject(rp);
         Channel channel = null;
         // instanceof is false for null, so both a missing object and an object of another type
         // are rejected with a ValidationException before the cast.
         if (!(mo instanceof Channel)) {
            MsgObject msg = ServiceProviderChannelLogicMsg.getMsgObject("4");
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
         }

         channel = (Channel)mo;
         if (channel != null) {
            channelBreadcrumbNamePath = channel.getBreadcrumbNamePath(true);
            ChannelData channelData = channel.getData();
            SiteRef siteRef = channelData.getSiteRef();
            String siteName = Site.getSiteName(siteRef);
            channelBreadcrumbNamePathString = siteName + buildPathString(channelBreadcrumbNamePath);
         }
      } catch (RemoteException re) {
         MsgObject msg = ServiceProviderChannelLogicMsg.getMsgObject("2");
         throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this, msg, re);
      }

      if (log.isDebugEnabled()) {
         log.debug("channelBreadcrumbNamePathString = " + channelBreadcrumbNamePathString);
      }

      return channelBreadcrumbNamePathString;
   }

   /**
    * Any failure, including a null channel or null data, is wrapped in an ApplicationException
    * carrying a CoeLogicMsg message.
    */
   public String getChannelName(Channel channel) throws ApplicationException {
      String channelName = null;

      try {
         channelName = channel.getData().getName();
         return channelName;
      } catch (Exception e) {
         MsgObject mo = CoeLogicMsg.getMsgObject("16");
         throw ApplicationException.getOne(this, mo, e);
      }
   }

   /**
    * Builds the same site-prefixed path as the id-based version, but from a Channel already in
    * hand. Any exception is wrapped as an ApplicationException instead of being split into remote
    * and validation cases.
    */
   public String getBreadcrumbNamePath(Channel channel) throws ApplicationException {
      String[] channelBreadcrumbNamePath = null;
      String channelBreadcrumbNamePathString = null;

      try {
         channelBreadcrumbNamePath = channel.getBreadcrumbNamePath(true);
         ChannelData channelData = channel.getData();
         SiteRef siteRef = channelData.getSiteRef();
         String siteName = Site.getSiteName(siteRef);
         channelBreadcrumbNamePathString = siteName + buildPathString(channelBreadcrumbNamePath);
         return channelBreadcrumbNamePathString;
      } catch (Exception e) {
         MsgObject mo = CoeLogicMsg.getMsgObject("17");
         throw ApplicationException.getOne(this, mo, e);
      }
   }

   /**
    * The id is the string form of the channel's content management id. A null channel or null id
    * surfaces as an ApplicationException.
    */
   public String getChannelId(Channel channel) throws ApplicationException {
      String channelId = null;

      try {
         channelId = channel.getContentManagementId().toString();
         return channelId;
      } catch (Exception e) {
         MsgObject mo = CoeLogicMsg.getMsgObject("18");
         throw ApplicationException.getOne(this, mo, e);
      }
   }

   /**
    * Each segment is preceded by ">", so the result starts with the separator and can be appended
    * directly to the site name. An empty array gives "", which leaves just the site name.
    */
   private static final String buildPathString(String[] breadCrumbNamePath) {
      String pathString = "";

      for(int i = 0; i < breadCrumbNamePath.length; ++i) {
         pathString = pathString + ">" + breadCrumbNamePath[i];
      }

      return pathString;
   }

   /**
    * Object ids that ObjectIdUtil reports as static files get the static-file logic, and every
    * other id gets the content-instance logic.
    */
   public static IChannelAssociateLogic getChannelAssociateLogicClass(String objectId) throws CMSException {
      return ObjectIdUtil.isStaticFile(objectId) ? new ChannelSFAssociateLogic() : new ChannelCIAssociateLogic();
   }

   /**
    * Always throws ILLEGAL_ACCESS_ERROR, so a save is only possible through a subclass override.
    */
   public void saveAssociationChange(String objectId, ArrayList channelIds, List existingAssociations, ArrayList channelLabels) throws ApplicationException, ValidationException, AuthorizationException, RemoteException {
      MsgObject msg = CoeMsg.getMsgObject("4");
      throw ApplicationException.getOne(ASErrorCode.ILLEGAL_ACCESS_ERROR, this, msg);
   }

   /**
    * Always throws, as saveAssociationChange does, so reading associations also needs a subclass.
    */
   public List getAssociations(String objectId) throws ApplicationException {
      MsgObject msg = CoeMsg.getMsgObject("4");
      throw ApplicationException.getOne(ASErrorCode.ILLEGAL_ACCESS_ERROR, this, msg);
   }

   /**
    * Issues one query that returns ids, adding an EQUAL condition on the content management id for
    * each submitted id. The result array follows the order of the query results rather than the
    * input order, and it holds one entry per channel found.
    */
   protected ChannelRef[] getChannelRefs(ArrayList channelIds) throws ApplicationException, ValidationException {
      if (log.isDebugEnabled()) {
         log.debug("Querying for the channel object ids");
      }

      ManagedObjectDBQuery moDbQuery = new ManagedObjectDBQuery();
      moDbQuery.addReturnsId();
      ManagedObjectWhereClause moWhere = moDbQuery.createWhereClause();
      // Match-any makes a channel equal to any one of the listed ids qualify, rather than
      // requiring every condition to hold on the same row.
      moWhere.setMatchAny(true);
      moDbQuery.setWhereClause(moWhere);

      for(int i = 0; i < channelIds.size(); ++i) {
         ManagedObjectVCMRef channelRef = new ManagedObjectVCMRef((String)channelIds.get(i));
         moWhere.checkContentManagementId(ObjectQueryOp.EQUAL, channelRef);
         if (log.isDebugEnabled()) {
            log.debug("Added " + channelIds.get(i) + " to the where clause.");
         }
      }

      IPagingList channels = QueryManager.execute(moDbQuery);
      if (log.isDebugEnabled()) {
         log.debug("Retrieved " + channels.size() + " channel object ids.");
      }

      ChannelRef[] channelRefs = new ChannelRef[channels.size()];

      for(int i = 0; i < channels.size(); ++i) {
         channelRefs[i] = new ChannelRef((Channel)channels.get(i));
      }

      return channelRefs;
   }

   /**
    * Treats both lists as collections of id strings and ignores order. A size difference returns
    * true at once unless debug logging is on; with debug on, the code walks both lists to log each
    * addition and removal. Example: existing [A, B] and submitted [B, C] have equal sizes, but C
    * is not among the old ids, so the result is true.
    */
   protected boolean associationsHaveChanged(List existingAssociations, ArrayList channelIds) {
      boolean assocChanged = false;
      if (existingAssociations.size() != channelIds.size()) {
         assocChanged = true;
         if (!log.isDebugEnabled()) {
            return assocChanged;
         }
      }

      // Existing associations are Channel objects, so their id strings are extracted to compare
      // them with the submitted strings through contains.
      ArrayList oldChannelIds = new ArrayList(existingAssociations.size());
      Iterator iter = existingAssociations.iterator();

      while(iter.hasNext()) {
         Channel channel = (Channel)iter.next();
         oldChannelIds.add(channel.getContentManagementId().getId());
      }

      Iterator iterNew = channelIds.iterator();

      while(iterNew.hasNext()) {
         String newChannelId = (String)iterNew.next();
         if (!oldChannelIds.contains(newChannelId)) {
            assocChanged = true;
            if (log.isDebugEnabled()) {
               log.debug("Channel " + newChannelId + " association will be added.");
               continue;
            }

            return assocChanged;
         }
      }

      // This second pass finds removals the first pass cannot see. For example, submitted [A, A]
      // against existing [A, B] passes the size check and the first pass, but B is missing from
      // the submitted list.
      Iterator iterOld = oldChannelIds.iterator();

      while(iterOld.hasNext()) {
         String oldChannelId = (String)iterOld.next();
         if (!channelIds.contains(oldChannelId)) {
            assocChanged = true;
            if (log.isDebugEnabled()) {
               log.debug("Channel " + oldChannelId + " association will be removed.");
               continue;
            }

            return assocChanged;
         }
      }

      // The result is still false here only when the sizes match and every id in each list appears
      // in the other.
      if (!assocChanged) {
         log.debug("No changes made to channel associations.");
      }

      return assocChanged;
   }

   /**
    * Turns a ClassNotFoundException into NoClassDefFoundError, an Error, so the static
    * initializers that call this need no checked-exception handling.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
