/*
 * Clones one external item page by running a CACloneExternalItemPage for the action's object ID.
 * It passes the target site IDs and the external item page, region and template registries from
 * the shared map. It does not expand translation groups and reports only whether the concrete
 * action succeeded.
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

public class VACloneExternalItemPage extends VirtualAction
  implements SiteCloneConstants
{
  private static final long serialVersionUID = -5838585821285179915L;

  public VACloneExternalItemPage( String objectId, VirtualActionController controller)
  {
    super( objectId, controller);
    setDisplayName( BEMsg.getMsgObject( "180"));
  }

  public VACloneExternalItemPage( String objectId, VirtualActionStep step) {
    super( objectId, step);
    setDisplayName( BEMsg.getMsgObject( "180"));
  }

  protected boolean execute( Map<String, Object> parameterMap)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    CACloneExternalItemPage ca = new CACloneExternalItemPage( getObjectId());
    ca.defineParamValue( "targetSiteAppObjectId", parameterMap.get( "targetSiteAppObjectId"));
    // This action forwards only five entries; it passes no content instance or failed-asset
    // registries, unlike the content instance page clone.
    ca.defineParamValue( "xiPageIdRegistry", parameterMap.get( "xiPageIdRegistry"));
    ca.defineParamValue( "regionIdRegistry", parameterMap.get( "regionIdRegistry"));
    ca.defineParamValue( "templateIdRegistry", parameterMap.get( "templateIdRegistry"));
    ca.defineParamValue( "targetSiteId", parameterMap.get( "targetSiteId"));
    // The result is recorded with addCAResult and then returned as the step's own result, so false
    // here marks the step as failed.
    boolean ret = ca.execute( getUser());
    addCAResult( ca, ret);

    return ret;
  }
}
