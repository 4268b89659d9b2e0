/*
 * Ties the shared-asset steps to themes. It fetches a site's shared themes channel and associates
 * a set of theme asset ids with a site, each through one SiteAssociationHelper call. It also
 * returns this action's message from BEMsg.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.SiteAssociationHelper;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.HashSet;

public class CAShareThemes extends CAShareAssets
{

  protected Channel getSharedChannel(Site site) throws ValidationException,
      ApplicationException, AuthorizationException, RemoteException
  {
    return SiteAssociationHelper.getSharedThemesChannel(site, false);
  }

  /**
   * The id set goes to the helper unchanged, with no filtering or copying here.
   */
  public void shareToSite(Site site, HashSet assetIds)
      throws ValidationException, ApplicationException, AuthorizationException
  {
    SiteAssociationHelper.associateThemesToSite(site, assetIds);
  }

  public MsgObject getMsgObject()
  {
    return BEMsg.getMsgObject("56");
  }
}
