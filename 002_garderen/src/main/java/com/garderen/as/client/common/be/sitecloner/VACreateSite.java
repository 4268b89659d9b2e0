/*
 * Creates a target site through CACreateSite from seven parameter-map entries and records the
 * result. On success it looks the new site up and publishes its ids for later actions. It writes
 * targetSiteId back into the same parameter map, and VACloneSCTFMap, VACreateSiteContentType and
 * VAShareAssets read that entry, so they must run after this action when they share the map. The
 * new id is also kept in mainObjectId and returned by getNewObjectId.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.DefaultVirtualAction;
import com.garderen.as.client.common.be.IMainObjectCreator;
import com.garderen.as.client.common.be.ReversibleVirtualAction;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.siteremover.CAForceRemoveManagedObject;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;

import java.util.Map;

public class VACreateSite
    extends ReversibleVirtualAction
    implements SiteCloneConstants, IMainObjectCreator
  {
    /**
     * Null until execute succeeds and the created site is found. It is set only through
     * setNewObjectId.
     */
    protected String mainObjectId;
    
    public VACreateSite(String objectId, VirtualActionStep step)
    {
      super(objectId, step);
      setDisplayName(BEMsg.getMsgObject("33"));
    }
    
    protected boolean execute(Map parameterMap)
      throws ApplicationException, ValidationException, AuthorizationException
    {
      CACreateSite ca = new CACreateSite(getObjectId());
      ca.setSourceObjectId(getObjectId());
      ca.defineParamValue("targetSiteName",
          parameterMap.get("targetSiteName"));
      ca.defineParamValue("targetSiteDescription", parameterMap
          .get("targetSiteDescription"));
      ca.defineParamValue("targetSiteUrl",
          parameterMap.get("targetSiteUrl"));
      ca.defineParamValue("targetAppInstanceName", parameterMap
          .get("targetAppInstanceName"));
      ca.defineParamValue("siteChannelRegistry",
          parameterMap.get("siteChannelRegistry"));
      ca.defineParamValue("channelIdRegistry",
          parameterMap.get("channelIdRegistry"));
      ca.defineParamValue("translationRegistry",
          parameterMap.get("translationRegistry"));
      boolean ret = ca.execute(getUser());
      addCAResult(ca, ret);
      if (ret == true)
        {
          String targetSiteId = ca.getNewObjectId();
          // The lookup uses a top-relation-only immutable request. If it returns null, ret is
          // still returned as the CA reported it, but no ids are stored and no revert action is
          // added.
          Site targetSite = (Site) Site.findByContentManagementId(
                  new ManagedObjectVCMRef(targetSiteId), RequestParameters
                      .getImmutableInstanceTopRelationOnly());
          if (targetSite != null)
            {
              setNewObjectId(ca.getNewObjectId());
              parameterMap.put("targetSiteId", ca.getNewObjectId());
              // targetSiteAppObjectId comes from the Site bean's own id object, which differs from
              // targetSiteId, the id the site was looked up by.
              parameterMap.put("targetSiteAppObjectId", targetSite.getId()
                  .getId());
              VirtualAction va = new DefaultVirtualAction(ca.getNewObjectId(),
                  new CAForceRemoveManagedObject(new ManagedObjectVCMRef(ca
                      .getNewObjectId())), getStep().getUndoStep());
              addRevertVirtualAction(va);
            }
        }
      return ret;
    }
    
    /**
     * Returns null until execute has succeeded and found the site.
     */
    public String getNewObjectId()
    {
      return mainObjectId;
    }
    
    public void setNewObjectId(String mainObjectId)
    {
      this.mainObjectId = mainObjectId;
    }
  }
