/*
 * Copies content item associations for one object through CACopyContentItemAssociation, passing
 * the channelIdRegistry and ciRegistry entries of the parameter map, and records the result.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Map;

/**
 * Extends plain VirtualAction rather than ReversibleVirtualAction, and it adds no revert action
 * after a successful copy.
 */
public class VACopyContentItemAssociation 
    extends VirtualAction
    implements SiteCloneConstants
  {

    public VACopyContentItemAssociation(String objectId, VirtualActionStep step)
    {
      super(objectId, step);
      setDisplayName(BEMsg.getMsgObject("35"));
    }
    
    protected boolean execute(Map parameterMap)
    throws ApplicationException, ValidationException, AuthorizationException
    {
      CACopyContentItemAssociation ca = new CACopyContentItemAssociation(getObjectId());
      // The CA gets this object id twice, once as its constructor argument and once as its source
      // object id.
      ca.setSourceObjectId(getObjectId());
      ca.defineParamValue("channelIdRegistry", parameterMap.get("channelIdRegistry"));
      ca.defineParamValue("ciRegistry", parameterMap.get("ciRegistry"));
      boolean ret = ca.execute(getUser());
      addCAResult(ca, ret);
      return ret;
    }

  }
