/*
 * Clones one content instance page by running a CACloneContentInstancePage for the action's object
 * ID. It passes the target site IDs and the page, region, template, content instance and copy
 * registries from the shared map. Unlike the component and content item actions, it does not
 * expand translation groups; it just reports whether the concrete action succeeded.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.VirtualActionController;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Map;

public class VACloneContentInstancePage extends VirtualAction
  implements SiteCloneConstants
{
  private static final long serialVersionUID = -5838585821285179915L;

  public VACloneContentInstancePage( String objectId, VirtualActionController controller)
  {
    super( objectId, controller);
    setDisplayName( BEMsg.getMsgObject( "38"));
  }

  public VACloneContentInstancePage( String objectId, VirtualActionStep step) {
    super( objectId, step);
    setDisplayName( BEMsg.getMsgObject( "38"));
  }

  protected boolean execute( Map<String, Object> parameterMap)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    CACloneContentInstancePage ca = new CACloneContentInstancePage( getObjectId());
    ca.defineParamValue( "targetSiteAppObjectId", parameterMap.get( "targetSiteAppObjectId"));
    // Only these eight entries reach the concrete action. A registry missing from parameterMap is
    // passed on as null, because Map.get returns null for an absent key.
    ca.defineParamValue( "ciPageIdRegistry", parameterMap.get( "ciPageIdRegistry"));
    ca.defineParamValue( "regionIdRegistry", parameterMap.get( "regionIdRegistry"));
    ca.defineParamValue( "templateIdRegistry", parameterMap.get( "templateIdRegistry"));
    ca.defineParamValue( "ciRegistry", parameterMap.get( "ciRegistry"));
    ca.defineParamValue( "failedAssetRegistry", parameterMap.get( "failedAssetRegistry"));
    ca.defineParamValue( "ciCopyRegistry", parameterMap.get( "ciCopyRegistry"));
    ca.defineParamValue( "targetSiteId", parameterMap.get( "targetSiteId"));
    // The result is recorded with addCAResult and then returned unchanged, so a failed concrete
    // action makes this step report false.
    boolean ret = ca.execute( getUser());
    addCAResult( ca, ret);

    return ret;
  }
}
