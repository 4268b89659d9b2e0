/*
 * Clones the content components of one page. It resolves the page from the action's object id and
 * hands it to the shared cloning loop in VACloneComponentsForContainer.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.Page;

public class VACloneComponentsForPage extends VACloneComponentsForContainer
  implements SiteCloneConstants
{
  public VACloneComponentsForPage(String objectId, VirtualActionStep step)
  {
    super(objectId, step);

    setDisplayName(BEMsg.getMsgObject("42"));
  }

  protected ContentComponentContainer getContentComponentContainer()
    throws AuthorizationException, ApplicationException, ValidationException
  {
    String id = getObjectId();

    // The object id is treated as a content management id. A null page makes the inherited execute
    // clone nothing and return false.
    return (Page)Page.findByContentManagementId(new ManagedObjectVCMRef(id), new RequestParameters(false));
  }
}
