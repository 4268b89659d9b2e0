/*
 * Removes a channel and the content associated with it while sites are being removed. Content is
 * deleted only when no channel outside the sites being removed still uses it, and the channel
 * itself only when it is not one of its site's root channels. Every removal runs as a
 * CARemoveManagedObject whose result is recorded, and the step returns true if any removal
 * succeeded.
 */
package com.garderen.as.client.common.be.siteremover;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.util.CustomerMsg;
import com.garderen.util.ObjectQueryOp;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Removes the Channel with the specified ContentManage Id, unless it is a root channel,
 * together with its associated content that is not used by channels of other sites
 */
public class VARemoveChannelWithContent extends VirtualAction
  implements SiteRemoveConstants
{
  public VARemoveChannelWithContent(String objectId, VirtualActionStep step)
  {
    super(objectId, step);
    setDisplayName(BEMsg.getMsgObject("63"));
  }

  protected boolean execute(Map parameterMap)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    boolean ret = false;
    // Ids of the sites being removed; a channel belonging to one of these does not protect shared
    // content.
    List siteAppObjectIdList = (List)parameterMap.get("siteAppObjectIdList");

    // Maps a site's id to the list of its root channel ids; it must hold an entry for this
    // channel's site.
    Map rootChannelIdMapList = (Map)parameterMap.get("rootChannelIdMapList");

    List<ManagedObjectVCMRef> keepList = new ArrayList<ManagedObjectVCMRef>();
    ManagedObjectVCMRef channelVCMRef = new ManagedObjectVCMRef(getObjectId());
    // The channel is expected to exist, as its data is read straight away.
    Channel channel = (Channel)Channel.findByContentManagementId(
      channelVCMRef, new RequestParameters(false));
    SiteRef siteRef = channel.getData().getSiteRef();

    String[] bPathArray = channel.getBreadcrumbNamePath(true);

    // Content removal is skipped only for channels whose second breadcrumb name is
    // VgnExtTemplating; shorter paths always take the removal branch.
    if ((bPathArray.length <= 1) || 
      (!(bPathArray[1].equals("VgnExtTemplating")))) {
      ManagedObjectVCMRef[] assocVCMRefArray = channel.getContentAssociations();

      for (int i = 0; i < assocVCMRefArray.length; ++i) {
        // For each association, find channels in other sites that also hold it, returning identity
        // data only.
        ChannelDBQuery query = new ChannelDBQuery();
        ChannelWhereClause where = new ChannelWhereClause();
        where.checkContentAssociation(ObjectQueryOp.EQUAL, 
          assocVCMRefArray[i]);
        where.checkSiteRef(ObjectQueryOp.NOT_EQUAL, siteRef);
        query.addWhereClause(where);

        AsObjectRequestParameters reqParams = new RequestParameters(
          RequestParameters.DataReturnMode.BASE, 
          RequestParameters.DataReturnMode.IDENTITY);

        IPagingList ipl = QueryManager.execute(query, reqParams);

        List results = ipl.asList();

        Iterator iter = results.iterator();
        while (iter.hasNext()) {
          Channel currChannel = (Channel)iter.next();
          SiteRef currSiteRef = currChannel.getData().getSiteRef();
          // Example: content shared with a channel in site B is kept when B is not being removed,
          // but deleted when B's id is in siteAppObjectIdList; one protecting channel is enough,
          // hence the break.
          if (!(siteAppObjectIdList.contains(currSiteRef.getId()))) {
            keepList.add(assocVCMRefArray[i]);
            break;
          }
        }
      }

      for (int i = 0; i < assocVCMRefArray.length; ++i) {
        ManagedObjectVCMRef assocVCMRef = assocVCMRefArray[i];
        if (!(keepList.contains(assocVCMRef)))
        {
          CARemoveManagedObject caRemoveManagedObject = new CARemoveManagedObject(
            assocVCMRef);

          boolean caRet = caRemoveManagedObject.execute(getUser());
          addCAResult(caRemoveManagedObject, caRet);
          ret = ret || caRet;
        }
      }
    }

    try
    {
      List rootChannelIdList = (List)rootChannelIdMapList.get(siteRef.asManagedObjectVCMRef().getId());

      // Root channels of the site are left in place even though their content may have been
      // removed above.
      if (!(rootChannelIdList.contains(channelVCMRef.getId())))
      {
        CARemoveManagedObject caRemoveManagedObject = new CARemoveManagedObject(
          channelVCMRef);

        boolean caRet = caRemoveManagedObject.execute(getUser());
        addCAResult(caRemoveManagedObject, caRet);
        ret = ret || caRet;
      }
    }
    catch (RemoteException e) {
      throw ApplicationException.getOne(this, 
        CustomerMsg.getMsgObject(e.getMessage()), e);
    }

    // The result message names the channel, read from the object loaded at the start.
    getVAResult().setResultMsg(BEMsg.getMsgObject("64"));
    getVAResult().addToMsgArgs(channel.getData().getName());

    return ret;
  }
}
