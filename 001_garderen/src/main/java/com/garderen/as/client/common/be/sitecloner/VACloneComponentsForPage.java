/*
 * Supplies the page whose region components the base class clones. It finds the page by a content
 * management reference made from the action's object ID, with the full immutable-instance relation
 * set.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.VirtualActionController;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.Page;

public class VACloneComponentsForPage extends VACloneComponentsForContainer
  implements SiteCloneConstants
{
  private static final long serialVersionUID = 4037964195437925315L;

  public VACloneComponentsForPage( String objectId, VirtualActionController controller)
  {
    super( objectId, controller);
  }

  public VACloneComponentsForPage( String objectId, VirtualActionStep step) {
    super( objectId, step);
    // Uses message key 42, unlike the content instance and external item page variants, which use
    // 40.
    setDisplayName( BEMsg.getMsgObject( "42"));
  }

  protected ContentComponentContainer getContentComponentContainer()
    throws AuthorizationException, ApplicationException,
    ValidationException
  {
    // A null lookup result makes the base execute skip all cloning and return false.
    return (Page) Page.findByContentManagementId(new ManagedObjectVCMRef(getObjectId()), RequestParameters.getImmutableInstanceFullRelation());
  }
}
