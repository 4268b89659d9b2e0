/*
 * Removes a channel together with its associated assets, keeping any asset that a channel in
 * another site still uses when that site is not among the sites being removed. execute first
 * collects the assets and builds keepList from queries over channels in other sites. It then
 * removes the channel's friendly URLs, then every asset not in keepList, and finally the channel
 * itself unless it is one of its site's root channels. Each removal is a CARemoveManagedObject
 * whose result is recorded and ORed into the returned flag.
 */
package com.garderen.as.client.common.be.siteremover;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.ext.furl.javabean.FriendlyURL;
import com.garderen.util.CustomerMsg;
import com.garderen.util.ObjectQueryOp;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete virtual action which removes a channel (and its contents if no other
 * references exist elsewhere in the system).
 *
 */
public class VARemoveChannelWithContent extends VirtualAction implements SiteRemoveConstants {

   /**
    * The display name comes from message "63".
    */
   public VARemoveChannelWithContent(String objectId, VirtualActionStep step) {
      super(objectId, step);
      setDisplayName(BEMsg.getMsgObject("63"));
   }

   protected boolean execute(Map<String, Object> parameterMap)
         throws ApplicationException, ValidationException, AuthorizationException {
      boolean ret = false;

      // Site ids matched against the site of each outside channel that shares an asset.
      List siteAppObjectIdList = (List) parameterMap.get("siteAppObjectIdList");
      // Maps a site's VCM id to the list of that site's root channel ids; it is read only at the
      // final removal step.
      Map rootChannelIdMapList = (Map) parameterMap.get("rootChannelIdMapList");
      // Holds assets found in use by a channel of a site that is not in siteAppObjectIdList; these
      // are never removed.
      List<ManagedObjectVCMRef> keepList = new ArrayList<>();

      ManagedObjectVCMRef channelVCMRef = new ManagedObjectVCMRef(getObjectId());
      Channel channel = Channel.findByContentManagementId(channelVCMRef, new RequestParameters(false));
      // Only channels outside this site are checked for shared assets.
      SiteRef siteRef = channel.getData().getSiteRef();


      ManagedObjectVCMRef [] assocVCMRefArray = null;

      // For CPS channels the associated assets are the StaticFiles in this channel.
      //
      String [] bPathArray = channel.getBreadcrumbNamePath(true);
      // The second breadcrumb element decides the kind of channel: a path such as {"x",
      // "VgnExtTemplating", ...} marks a CPS channel. A path with one element never does.
      boolean isCPSChannel = ((bPathArray.length > 1) && (bPathArray[1].equals("VgnExtTemplating")));
      // The same request parameters serve the StaticFile query and every channel query below.
      AsObjectRequestParameters reqParams =
         new RequestParameters(RequestParameters.DataReturnMode.BASE,
               RequestParameters.DataReturnMode.IDENTITY);

      if (isCPSChannel) {
         // Get the StaticFiles in this Channel
         StaticFileDBQuery sfQuery = new StaticFileDBQuery();
         StaticFileWhereClause sfClause = new StaticFileWhereClause();
         sfClause.checkChannel(
               ObjectQueryOp.EQUAL, (ChannelRef) channel.getManagedObjectRef());
         sfQuery.addWhereClause(sfClause);
         List<StaticFile> files =
            QueryManager.executeListQuery(sfQuery, reqParams);
         // A set drops duplicate ids before the array is built, so each file is checked and
         // removed at most once.
         Set<ManagedObjectVCMRef> filedIds = new HashSet<>();
         for(StaticFile sf : files) {
            filedIds.add(sf.getContentManagementId());
         }
         assocVCMRefArray = filedIds.toArray(new ManagedObjectVCMRef[filedIds.size()]);
      } else {
         assocVCMRefArray = channel.getContentAssociations();
      }

      // For each asset, this finds channels in other sites that are also associated with it.
      for (int i = 0; i < assocVCMRefArray.length; i++) {
         // If these associations are mapped elsewhere don't delete them
         ChannelDBQuery query = new ChannelDBQuery();
         ChannelWhereClause where = new ChannelWhereClause();
         where.checkContentAssociation(ObjectQueryOp.EQUAL,
               assocVCMRefArray[i]);
         where.checkSiteRef(ObjectQueryOp.NOT_EQUAL, siteRef);

         query.addWhereClause(where);
         IPagingList ipl = QueryManager.execute(query, reqParams);

         List results = ipl.asList();
         Iterator iter = results.iterator();

         // Stops at the first outside channel whose site is not being removed. For example, if an
         // asset is shared with site S2 and S2 is not in siteAppObjectIdList, the asset goes into
         // keepList. If S2 is in the list, the asset is still removed.
         while (iter.hasNext()) {
            Channel currChannel = (Channel)iter.next();
            SiteRef currSiteRef = currChannel.getData().getSiteRef();

            // If there's something outside of the undeployed sites list
            // then make note that we need to keep this asset
            if (!siteAppObjectIdList.contains(currSiteRef.getId())) {
               keepList.add(assocVCMRefArray[i]);
               break;
            }
         }
      }

      // Get the attached FURL's and delete first
      List results = FriendlyURL.findByChannel(
            channelVCMRef.getId()).asList();
      // Friendly URLs are removed before the assets and the channel. A failed URL removal is
      // recorded but does not stop the steps that follow.
      for(Object obj : results) {
         FriendlyURL furl = (FriendlyURL) obj;
         CARemoveManagedObject caRemoveManagedObject = new CARemoveManagedObject(furl.getContentManagementId());
         boolean caRet = caRemoveManagedObject.execute(getUser());
         addCAResult(caRemoveManagedObject, caRet);
         ret = ret || caRet;
      }

      // Nuke the assets associated to this channel that are not referred to elsewhere
      for (int i = 0; i < assocVCMRefArray.length; i++) {
         ManagedObjectVCMRef assocVCMRef = assocVCMRefArray[i];
         // This membership test depends on ManagedObjectVCMRef equality, since keepList holds the
         // same references taken from assocVCMRefArray.
         if (!keepList.contains(assocVCMRef)) {
            CARemoveManagedObject caRemoveManagedObject =
                  new CARemoveManagedObject(assocVCMRef);
            boolean caRet = caRemoveManagedObject.execute(getUser());
            addCAResult(caRemoveManagedObject, caRet);
            ret = ret || caRet;
         }
      }

      // Now remove this Channel if it isn't a Root Channel
      try
      {
         // The lookup is keyed by the channel's site VCM id. Converting the site reference can
         // throw RemoteException, which is handled below.
         List rootChannelIdList =
            (List)rootChannelIdMapList.get(siteRef.asManagedObjectVCMRef().getId());

         // A root channel loses its URLs and its unkept assets but is not itself removed here.
         if (!rootChannelIdList.contains(channelVCMRef.getId()))
         {
            CARemoveManagedObject caRemoveManagedObject =
                  new CARemoveManagedObject(channelVCMRef);
            boolean caRet = caRemoveManagedObject.execute(getUser());
            addCAResult(caRemoveManagedObject, caRet);
            ret = ret || caRet;
         }
      } catch (RemoteException e)
      {
         // Rethrows the remote failure as an ApplicationException, with a customer message built
         // from the exception text.
         throw ApplicationException.getOne(this,
            CustomerMsg.getMsgObject(e.getMessage()), e);
      }

      // The result message "64" takes the channel name as its only argument.
      getVAResult().setResultMsg(BEMsg.getMsgObject("64"));
      getVAResult().addToResultMsgArgs(channel.getData().getName());

      // True when at least one removal of a URL, asset or channel succeeded.
      return ret;
   }
}
