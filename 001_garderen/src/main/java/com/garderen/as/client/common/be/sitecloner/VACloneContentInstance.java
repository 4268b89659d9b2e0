/*
 * Clones one content instance. It plugs CACloneContentInstance into the translation-group
 * expansion that VACloneContentItem.execute performs, so the source item and its siblings in the
 * site's locales go through the same concrete action.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.VirtualActionController;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Map;

public class VACloneContentInstance extends VACloneContentItem
{
  private static final long serialVersionUID = -7322984565405769327L;

  public VACloneContentInstance( String objectId, VirtualActionStep step)
  {
    super( objectId, step);
    setDisplayName( BEMsg.getMsgObject( "39"));
  }

  public VACloneContentInstance( String objectId, VirtualActionController controller)
  {
    super( objectId, controller);
    setDisplayName( BEMsg.getMsgObject( "39"));
  }

  /**
   * The base execute calls this once for the source ID and once for each translation sibling it
   * expands. It forwards the listed entries, including ciRegistry, copyOptionsMap,
   * defaultProjectPath, sourceSiteId and siteRegistry. translationGroupRegistry must be among
   * them, because the base class detects new groups by that map's growth.
   */
  protected String launchConcreteAction( String objectId, Map parameterMap)
    throws ApplicationException, ValidationException,
    AuthorizationException
  {
    CACloneContentInstance ca = new CACloneContentInstance( objectId);
    ca.defineParamValue( "userLocale", parameterMap.get( "userLocale"));
    ca.defineParamValue( "ciRegistry", parameterMap.get( "ciRegistry"));
    ca.defineParamValue( "translationGroupRegistry", parameterMap.get( "translationGroupRegistry"));
    ca.defineParamValue( "failedAssetRegistry", parameterMap.get( "failedAssetRegistry"));
    ca.defineParamValue( "prjInitClass", parameterMap.get( "prjInitClass"));
    ca.defineParamValue( "copyOptionsMap", parameterMap.get( "copyOptionsMap"));
    ca.defineParamValue( "defaultProjectPath", parameterMap.get( "defaultProjectPath"));
    ca.defineParamValue( "sourceSiteId", parameterMap.get( "sourceSiteId"));
    ca.defineParamValue( "channelIdRegistry", parameterMap.get( "channelIdRegistry"));

    ca.defineParamValue( "siteRegistry", parameterMap.get( "siteRegistry"));

    // Runs as the current user and records the result whether or not it succeeded. Only a
    // successful run yields a new ID; otherwise null tells the caller the clone failed.
    boolean ret = ca.execute( getUser());
    addCAResult( ca, ret);
    if (ret) {
      return ca.getNewObjectId();
    }
    return null;
  }
}
