/*
 * Creates site content types by running CACreateSiteContentType with the targetSiteId,
 * selectedContentTypeList and ctIdsctadIdMap entries of the given map. It records the result and
 * registers no revert action.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Map;

public class VACreateSiteContentType 
    extends VirtualAction
    implements SiteCloneConstants
  {

    public VACreateSiteContentType(String objectId, VirtualActionStep step)
    {
      super(objectId, step);
      setDisplayName(BEMsg.getMsgObject("32"));
    }
    
    protected boolean execute(Map map)
    throws ApplicationException, ValidationException, AuthorizationException
    {
      // The CA gets no object id, so the target comes only from targetSiteId. VACreateSite writes
      // that entry into a shared map, so this action must follow it.
      CACreateSiteContentType ca =  new CACreateSiteContentType();
      ca.defineParamValue("targetSiteId", map.get("targetSiteId"));
      ca.defineParamValue("selectedContentTypeList", map.get("selectedContentTypeList"));
      ca.defineParamValue("ctIdsctadIdMap", map.get("ctIdsctadIdMap"));
      boolean ret = ca.execute(getUser());
      addCAResult(ca, ret);
      return ret;
    }
 
  }
