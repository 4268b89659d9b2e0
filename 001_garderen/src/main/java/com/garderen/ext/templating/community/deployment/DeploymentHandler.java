/*
 * Carries deployment changes of channels and content items over to remote objects kept in a
 * community repository. The public entry points first resolve the sites a managed object belongs
 * to, walking each channel up to its top ancestor, then branch on whether this is the management
 * server and, for deletes, the management stage. Away from those servers, create and update set
 * the extObjStatus of matching remote objects to "1" and delete sets it to "0"; on them, create
 * and update change nothing and delete removes the remote objects. Each step gets a data service
 * for the single RepositoryInfo held here, queries remote objects by content management id, and
 * reports the failures it detects by logging.
 */
package com.garderen.ext.templating.community.deployment;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.community.client.services.common.RemoteObjectEntity;
import com.garderen.community.client.services.dataservice.CommunityDataServiceIf;
import com.garderen.community.client.services.dataservice.GenericAction;
import com.garderen.community.client.services.dataservice.RemoteObjectActionData;
import com.garderen.community.client.services.dataservice.RemoteObjectQuery;
import com.garderen.community.client.services.dataservice.Response;
import com.garderen.community.client.services.util.HeaderData;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.templating.client.javabean.VgnExtTemplatingObject;
import com.garderen.ext.templating.community.service.CommunityService;
import com.garderen.ext.templating.community.util.CommunityComponentQueryUtils;
import com.garderen.ext.templating.community.util.RepositoryInfo;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.Category;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class DeploymentHandler
{
   private static final Category logger = Category
         .getInstance(DeploymentHandler.class);
   
   /**
    * Repository whose id and user drive every data-service lookup and remote-object query; the
    * event listener passes the last configured repository.
    */
   RepositoryInfo repInfo = null;

   public DeploymentHandler(RepositoryInfo repInfo)
   {
      this.repInfo = repInfo;
   }


   /**
    * On create/update, the status of the associated Remote Objects is changed
    * when not on the management server
    *
    * @param mo
    *           Managed object being created/updated
    */
   public void onManagedObjectCreateOrUpdate(ManagedObject mo,
         AsDeploymentEvent deploymentEvent)
   {
      // Create and update take the id from the managed object itself; delete takes it from the
      // event's reference instead.
      String GUID = mo.getContentManagementId().getId();

      SiteInfo[] siteInfos = getAssociatedSiteInfo(mo);

      // No sites means the object is neither a channel nor a plain content instance, no site could
      // be resolved, or the lookup threw; nothing is changed then.
      if (siteInfos == null || siteInfos.length == 0)
      {
         return;
      }

      // The server role is read here so the overload below can also be called with an explicit
      // flag.
      onManagedObjectCreateOrUpdate(GUID, ConfigUtil.isMgmtDA(), siteInfos,
            deploymentEvent.getType());
   }

   /**
    * Usable directly when the id, role and sites are already known; an empty site array makes the
    * status loop run zero times.
    */
   public void onManagedObjectCreateOrUpdate(String contentMgmtId,
         boolean isMgmtDA, SiteInfo[] siteInfos, String eventType)
   {
      if (logger.isDebugEnabled())
      {
         logger.debug("start onManagedObjectCreateOrUpdate: event type : + "
               + eventType + " contentMgmtId [" + contentMgmtId + "] isMgmtDA ["
               + isMgmtDA + "]");
      }

      // On the management server create and update leave remote objects untouched.
      if (!isMgmtDA)
      {
         // not on the management server - update the status of the RO
         changeRemoteObjectStatusEverywhere(contentMgmtId, "0", "1", siteInfos);
      }
   }

   /**
    * Returns an empty array, not null, for objects that are neither channels nor content instances
    * (templating objects included) and whenever a lookup throws, since sites are only added after
    * the lookups succeed.
    */
   private SiteInfo[] getAssociatedSiteInfo(ManagedObject mo)
   {
      List sites = new ArrayList();

      try
      {
         // A channel yields at most one site, that of its top ancestor channel.
         if (mo instanceof Channel)
         {
            Site s = getSiteByChannel((Channel) mo);
            if (s != null)
            {
               SiteInfo sInfo = new SiteInfo(s.getName(), s
                     .getContentManagementId().getId());
               sites.add(sInfo);
            }
         }
         else if (mo instanceof ContentInstance
               && !(mo instanceof VgnExtTemplatingObject))
         {
            ContentInstance ci = (ContentInstance) mo;
            // Get all Channels associated with this content instance.
            IPagingList channels = null;
            // Finds the channels holding this content item; each is then mapped to its site.
            channels = Channel.findByContentItem(ci.getContentManagementId(),
                  RequestParameters.getImmutableInstanceTopRelationOnly());
            if (channels != null)
            {
               Set siteInfos = new HashSet(); // use a set here so that we don't
                                              // have a situation of
               // seeing the same site many times
               List channelList = channels.asList();
               for (Object channel : channelList)
               {
                  Site s = getSiteByChannel((Channel) channel);
                  if (s != null)
                  {
                     // SiteInfo equality on name and GUID makes the set collapse repeats, for
                     // example three channels under one site give one entry.
                     SiteInfo sInfo = new SiteInfo(s.getName(), s
                           .getContentManagementId().getId());
                     siteInfos.add(sInfo);
                  }
               }
               sites.addAll(siteInfos);
            }
         }
      }
      catch (ApplicationException e)
      {
         MsgObject msg = CustomerMsg
               .getMsgObject("Error getting Sites for the passed in MO ");
         logger.error(msg, e);
      }
      catch (ValidationException e)
      {
         MsgObject msg = CustomerMsg
               .getMsgObject("Error getting Sites for the passed in MO ");
         logger.error(msg, e);
      }
      catch (RemoteException e)
      {
         MsgObject msg = CustomerMsg
               .getMsgObject("Error getting Sites for the passed in MO ");
         logger.error(msg, e);
      }

      // The array is sized exactly, so its length equals the number of distinct sites found.
      return (SiteInfo[]) sites.toArray(new SiteInfo[sites.size()]);
   }

   /**
    * Get the site for the passed-in channel.
    *
    * @param channel
    * @return Site returns null if site not found
    * @throws ValidationException
    * @throws RemoteException
    * @throws ApplicationException
    */
   private Site getSiteByChannel(Channel channel) throws ValidationException,
         RemoteException, com.garderen.as.client.exception.ApplicationException
   {
      // The walk starts from the given channel's parent; a channel with no parent is used as is.
      ChannelRef parentChannelRef = channel.getData().getParentChannelRef();

      // Need to walk up the channel parental hierarchy...
      Site s = null;
      // Example: for channel C under B under top-level A, the loop loads B, then A; A has no
      // parent ref, so the loop ends with channel = A and the site is found through A.
      while (parentChannelRef != null)
      {
         try
         {
            channel = parentChannelRef
                  .getChannel(RequestParameters.getImmutableInstanceTopRelationOnly());
         }
         catch (ApplicationException aex)
         {
            if (logger.isDebugEnabled())
            {
               logger
                     .debug("Unable to find the channel... most likely because it wasn't published.");

               logger.debug("Can't look up site by channel, returning null.");
            }
            // A parent that cannot be loaded ends the walk with channel null, so the method
            // returns null rather than a site found through a lower channel.
            parentChannelRef = null;
            channel = null;
            break;
         }
         parentChannelRef = channel.getData().getParentChannelRef();

      }

      if (channel != null)
      {
         s = Site.findByChannel(new ChannelRef(channel));
      }

      return s;
   }

   /**
    * The site's name is only used in the debug message; the service lookup and the status change
    * depend only on repInfo and contentMgmtId.
    */
   private void changeRemoteObjectStatusEverywhere(String contentMgmtId,
         String fromStatus, String toStatus, SiteInfo[] siteInfos)
   {
      for (SiteInfo siteInfo : siteInfos)
      {
         String siteName = siteInfo.getName();

         // lookup RemoteObject
         String configId = repInfo.getId();
         String userId = repInfo.getUser();
         String password = null;
         // With a null repository id no lookup is attempted for any site, only a debug message is
         // written.
         if (configId != null)
         {

            // setupDataServiceFromCreds uses only the id and user, so the password value plays no
            // part.
            CommunityDataServiceIf dservice = setupDataServiceFromCreds(
                  configId, userId, password);
            // A null service skips this site only; the loop goes on with the next one.
            if (dservice != null)
            {
               // findRemoteObjects returns an empty list rather than null on no match or error, so
               // changeStatus then has nothing to do.
               List<ROPlus> roList = findRemoteObjects(dservice, contentMgmtId, null, null);

               // update the status of the RO
               changeStatus(dservice, roList.toArray(new ROPlus[roList.size()]), toStatus);
            }
            else
            {
               MsgObject msg = CustomerMsg
                     .getMsgObject("Cannot create CommunityDataService for ["
                           + configId + " - " + userId + "].");
               logger.error(msg);
            }
         }
         else
         {
            if (logger.isDebugEnabled())
            {
               logger.debug("No Community System configuration found for siteName ["
                     + siteName + "]");
            }
         }
      }
   }

   /**
    * On delete, the status of the associated remote objects is changed when
    * neither on the management server nor on the management stage; otherwise
    * the remote objects are deleted.
    */
   public void onManagedObjectDelete(ManagedObject mo,
         AsDeploymentEvent deploymentEvent)
   {
      // The id comes from the event's managed-object reference rather than from mo.
      String GUID = deploymentEvent.getManagedObjectVCMRef().getId();

      SiteInfo[] siteInfos = getAssociatedSiteInfo(mo);
      // An empty site array still reaches the overload: the status branch then loops over nothing,
      // while the delete branch does not consult sites.
      onManagedObjectDelete(GUID, ConfigUtil.isMgmtDA(), siteInfos);
   }

   public void onManagedObjectDelete(String contentMgmtId, boolean isMgmtDA,
         SiteInfo[] siteInfos)
   {
      if (logger.isDebugEnabled())
      {
         logger.debug("start onManagedObjectDelete: contentMgmtId ["
               + contentMgmtId + "] isMgmtDA [" + isMgmtDA + "]");
      }

      // Status goes to "0" only when this is neither the management server nor the management
      // stage; both of those delete the remote objects instead.
      if (!isMgmtDA && !ConfigUtil.isMgmtStage())
      {
         // update the status of the remote objects
         changeRemoteObjectStatusEverywhere(contentMgmtId, "1", "0", siteInfos );
      }
      else
      {
         deleteRemoteObjectsEverywhere(contentMgmtId, siteInfos);
      }

   }

   // Deletes all remote objects found for the given content management id.
   private void deleteRemoteObjectsEverywhere(String contentMgmtId, SiteInfo[] siteInfos)
   {
      // lookup RemoteObject
      CommunityDataServiceIf dservice = setupDataServiceFromCreds(repInfo.getId(), repInfo.getUser(),
            null);
      // A null service means setup failed; the reason was only logged at debug level, so this
      // error is the visible trace.
      if (dservice != null)
      {
         List<ROPlus> roList = findRemoteObjects(dservice, contentMgmtId, null, null);

         // delete the RO
         deleteRemoteObjects(dservice, roList.toArray(new ROPlus[roList.size()]));
      }
      else
      {
         MsgObject msg = CustomerMsg
               .getMsgObject("Cannot create CommunityDataService for ["
                     + repInfo.getId() + " - " + repInfo.getUser() + "].");
         logger.error(msg);
      }
   }

   /**
    * Gets a CommunityDataService for the input instance and user; the
    * password is not used
    *
    * @param instanceId
    * @param userId
    * @return the data service, or null if it could not be loaded
    */
   private CommunityDataServiceIf setupDataServiceFromCreds(String instanceId,
         String userId, String password)
   {
      if (logger.isDebugEnabled())
      {
         logger.debug("Attempting to load CommunityDataService: id ["
               + instanceId + "] userId [" + userId + "]");
      }
      CommunityDataServiceIf dservice = null;
      try
      {
         // Any Throwable, Errors included, is swallowed and logged at debug level only, so callers
         // see null and log their own error.
         dservice = CommunityService.getInstance().getCommunityDataService(instanceId, userId);
      }
      catch (Throwable th)
      {
         if (logger.isDebugEnabled())
         {
            logger
                  .debug("Encountered Exception while Attempting to load CommunityDataService: "
                        + SysUtil.convertExceptionToString(th));
         }
      }

      return dservice;
   }

   /**
    * makes repeated calls to update the status of the Remote Object
    *
    * @param ros
    * @param newStatus
    */
   private void changeStatus(CommunityDataServiceIf dservice, ROPlus[] ros, String newStatus)
   {
      // Each remote object is changed on its own; a failure is logged and the loop continues with
      // the next one.
      for (ROPlus ro : ros)
      {
         int retCode = changeStatus(dservice, ro, newStatus);
         if (changeStatusSuccess(retCode))
         {
            if (logger.isDebugEnabled())
            {
               logger.debug("Remote Object [" + ro.toString()
                     + "] status changed to [" + newStatus + "]");
            }
         }
         else
         {
            MsgObject msg = CustomerMsg.getMsgObject("Failed to update Remote Object ["
                  + ro.toString() + "] status.  Return code [" + retCode + "]");
            logger.error(msg);
         }
      }
   }

   private int changeStatus(CommunityDataServiceIf dservice, ROPlus ro, String newStatus)
   {
      // Sends a ModifyObject action carrying the new extObjStatus plus the object's oid and name.
      RemoteObjectActionData data = new RemoteObjectActionData(null, null, ro);
      data.addParam("extObjStatus", newStatus);
      data.addParam("object", ro.getOid());
      data.addParam("name", ro.getName());

      // Perform the modification of the RO attributes with ModifyObject
      Response cresponse = dservice.execute(new GenericAction("ModifyObject"), data);
      // Returns 500 when there is no response or when a non-500 response carries no redirect oid;
      // otherwise the response code. Example: 301 with a redirect oid gives 301 (success), 301
      // without one gives 500, 404 with one gives 404.
      if (cresponse != null && cresponse.getResponseCode() != 500)
      {
         String oid = com.garderen.community.client.services.util.Util
               .getRedirectOid(cresponse);
         if (oid == null)
         {
            return 500;
         }
      }

      if (cresponse != null)
      {
         return cresponse.getResponseCode();
      }

      return 500;
   }

   /**
    * Only 301 counts as success; any other code, 200 included, is logged as a failure.
    */
   private boolean changeStatusSuccess(int retCode)
   {
      // expected return code for a successful status change
      return retCode == 301;
   }

   /**
    * makes repeated calls to delete the Remote Object
    *
    * @param ros
    */
   private void deleteRemoteObjects(CommunityDataServiceIf dservice, ROPlus[] ros)
   {
      // Same pattern as changeStatus: one request per remote object, failures logged and skipped.
      for (ROPlus ro : ros)
      {
         int retCode = deleteRemoteObject(dservice, ro);
         if (deleteSuccess(retCode))
         {
            if (logger.isDebugEnabled())
            {
               logger.debug("Remote Object [" + ro.toString()
                     + "] deleted.");
            }
         }
         else
         {
            MsgObject msg = CustomerMsg.getMsgObject("Failed to delete Remote Object ["
                  + ro.toString() + "] status.  Return code [" + retCode + "]");
            logger.error(msg);
         }
      }
   }

   private boolean deleteSuccess(int retCode)
   {
      // expected return code for a successful deletion
      return retCode == 301;
   }

   private int deleteRemoteObject(CommunityDataServiceIf dservice, ROPlus ro)
   {
      // Only the oid is sent with DeleteObjects; the result code follows the same rules as
      // changeStatus, so a missing redirect oid turns into 500.
      RemoteObjectActionData data = new RemoteObjectActionData(null, null, ro);
      data.addParam("object", ro.getOid());

      // Delete the RO with DeleteObjects
      Response cresponse = dservice.execute(new GenericAction("DeleteObjects"), data);
      if (cresponse != null && cresponse.getResponseCode() != 500)
      {
         String oid = com.garderen.community.client.services.util.Util
               .getRedirectOid(cresponse);
         if (oid == null)
         {
            return 500;
         }
      }

      if (cresponse != null)
      {
         return cresponse.getResponseCode();
      }

      return 500;
   }

   /**
    * Callers in this class pass null siteName and status, so the query matches on content id,
    * external system type and external system id only.
    */
   private List<ROPlus> findRemoteObjects(CommunityDataServiceIf dservice, String externalObjectId,
         String siteName, String status)
   {
      try
      {
         // External system type and id are derived from repInfo's id; a ConfigException from that
         // derivation is caught below.
         RemoteObjectEntity incompleteRO =
               new RemoteObjectEntity(externalObjectId, null, CommunityComponentQueryUtils
                     .getExternalSystemType(repInfo.getId()),
                     CommunityComponentQueryUtils.getExternalSystemId(repInfo.getId()),
                     siteName, null);
         if (status != null)
         {
            // set on "other"
            incompleteRO.setOther("extObjStatus=" + status);
         }

         RemoteObjectQuery q = new RemoteObjectQuery(incompleteRO);

         Response resp = dservice.query(q);

         if (resp != null)
         {
            // 200 carries an XML body parsed into ROPlus values; a parse error there also yields
            // an empty list.
            if (resp.getResponseCode() == 200)
            {
               return com.garderen.ext.templating.community.deployment.Util.parseRemoteObjects(resp.getData());

            }
            else if (resp.getResponseCode() == 204)
            {
               if (logger.isDebugEnabled())
                  logger.debug("No content returned from previous query.");

               // 204 means no match and is not treated as an error.
               return Collections.emptyList();
            }

            // error
            MsgObject msg = CustomerMsg
                  .getMsgObject("Error finding Remote Objects matching criteria ["
                        + q.toString()
                        + "].  Return code ["
                        + resp.getResponseCode()
                        + "]. Error label ["
                        + getHeaderValue(resp, "")
                        + "]");
            // Any other code is logged with the query and falls through to the empty list below.
            logger.error(msg);
         }
         else
         {
            MsgObject msg = CustomerMsg.getMsgObject("Error finding Remote Objects matching criteria ["
                  + q.toString() + "].  Null response");
            logger.error(msg);
         }
      }
      catch (ConfigException cfgException)
      {
         MsgObject msg = CustomerMsg
               .getMsgObject("Error reading Community System configuration for [" + repInfo.getId() + "].");
         logger.error(msg, cfgException);
      }
      // A ConfigException from the repository lookup also ends here, logged, with an empty list.
      return Collections.<ROPlus>emptyList();
   }

   /**
    * Returns the values of the first header whose name equals hdrName, rendered by List.toString,
    * for example "[a, b]", or null when none matches.
    */
   private String getHeaderValue(Response resp, String hdrName)
   {
      if (resp != null)
      {
         HeaderData[] hdr = resp.getResponseHeaders();
         for (HeaderData headerData : hdr)
         {
            if (headerData.getName().equals(hdrName))
            {
               List value = headerData.getValues();
               return value != null ? value.toString() : null;
            }
         }
      }
      return null;
   }

   /*
    * Simple holder for name and GUID
    */
   public static class SiteInfo
   {
      String name;

      String GUID;

      public SiteInfo(String name, String GUID)
      {
         this.name = name;
         this.GUID = GUID;
      }

      public String getName()
      {
         return name;
      }

      public String getGUID()
      {
         return GUID;
      }

      /**
       * Equality and hash use both name and GUID, which lets the HashSet in getAssociatedSiteInfo
       * collapse repeated sites; two sites sharing a name but not a GUID stay distinct.
       */
      @Override
      public boolean equals(Object other)
      {
         if (this == other)
         {
            return true;
         }
         if (!(other instanceof SiteInfo))
         {
            return false;
         }
         SiteInfo that = (SiteInfo) other;
         return Objects.equals(name, that.name) && Objects.equals(GUID, that.GUID);
      }

      @Override
      public int hashCode()
      {
         return Objects.hash(name, GUID);
      }
   }

}
