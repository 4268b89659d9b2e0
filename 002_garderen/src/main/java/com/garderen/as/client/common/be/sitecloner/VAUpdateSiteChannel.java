/*
 * Copies settings from a source object, this action's id, onto the target found by looking that id
 * up in translationRegistry. When a translation exists and differs from the source, and both ids
 * resolve to managed objects, it runs four steps in order: it sets extensible attributes, updates
 * the ACL using groupMap, updates site data when the target is a Site, and finally commits the
 * target. Every CA result is recorded and OR-ed into the return value.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.CACommitManagedObject;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;

import java.util.Map;

public class VAUpdateSiteChannel
    extends VirtualAction
    implements SiteCloneConstants
  {
    
    public VAUpdateSiteChannel(String objectId, VirtualActionStep step)
    {
      super(objectId, step);
      setDisplayName(BEMsg.getMsgObject("31"));
    }
    
    protected boolean execute(Map parameterMap)
      throws ApplicationException, ValidationException, AuthorizationException
    {
      boolean ret = false;
      String sourceId = getObjectId();
      // translationRegistry must be in the map, because a missing entry makes the get two lines
      // down throw NullPointerException. groupMap may be absent and is passed on as is.
      Map translationRegistry = (Map) parameterMap.get("translationRegistry");
      Map groupTreeMap = (Map) parameterMap.get("groupMap");
      String targetId = (String) translationRegistry.get(sourceId);
      // An id with no translation, or one that maps to itself, is skipped and returns false, so
      // nothing is ever copied onto the source itself.
      if (targetId != null && !targetId.equals(sourceId))
        {
          ManagedObject sourceMo = ManagedObject
              .findByContentManagementId(new ManagedObjectVCMRef(sourceId));
          ManagedObject targetMo = ManagedObject
              .findByContentManagementId(new ManagedObjectVCMRef(targetId));
          if (sourceMo != null && targetMo != null)
            {
              CASetExtensibleAttributeValues caSetAttrs = new CASetExtensibleAttributeValues(
                  sourceId);
              caSetAttrs.defineParamValue("SOURCE_MANAGED_OBJECT", sourceMo);
              caSetAttrs.defineParamValue("TARGET_MANAGED_OBJECT", targetMo);
              caSetAttrs.defineParamValue("translationRegistry",
                  translationRegistry);
              boolean retSetAttrs = caSetAttrs.execute(getUser());
              addCAResult(caSetAttrs, retSetAttrs);
              CAUpdateACL caUpdateACL = new CAUpdateACL();
              caUpdateACL.defineParamValue("SOURCE_MANAGED_OBJECT", sourceMo);
              caUpdateACL.defineParamValue("TARGET_MANAGED_OBJECT", targetMo);
              caUpdateACL.defineParamValue("groupMap", groupTreeMap);
              boolean retUpdateACL = caUpdateACL.execute(getUser());
              addCAResult(caUpdateACL, retUpdateACL);
              // Starts true so that a non-Site target, which skips the site-data step, is not
              // counted as a failure. Because the results are OR-ed, such a target makes the
              // method return true whenever it reaches the end.
              boolean retUpdateSiteData = true;
              if (targetMo instanceof Site)
                {
                  CAUpdateSiteData caUpdateSiteData = new CAUpdateSiteData();
                  caUpdateSiteData.defineParamValue("SOURCE_SITE", sourceMo);
                  caUpdateSiteData.defineParamValue("TARGET_SITE", targetMo);
                  caUpdateSiteData.defineParamValue("templateIdRegistry",
                      parameterMap.get("templateIdRegistry"));
                  caUpdateSiteData.defineParamValue("cloneTemplatingAssets",
                      parameterMap.get("cloneTemplatingAssets"));
                  retUpdateSiteData = caUpdateSiteData.execute(getUser());
                  addCAResult(caUpdateSiteData, retUpdateSiteData);
                }
              // The commit runs last, after attributes, ACL and site data have been applied, and
              // passes the source object's status to CACommitManagedObject.
              CACommitManagedObject ca = new CACommitManagedObject(targetMo,
                  sourceMo.getManagedObjectStatus());
              boolean retCommit = ca.execute(getUser());                  
              addCAResult(ca, retCommit);
              ret = retSetAttrs || retUpdateACL || 
                retUpdateSiteData || retCommit ;
            }
        }
      return ret;
    }
  }
