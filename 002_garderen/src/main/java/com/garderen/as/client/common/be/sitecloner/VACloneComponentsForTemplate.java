/*
 * Clones the content components of one template by resolving the template and passing it to the
 * loop in VACloneComponentsForContainer.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.Template;

public class VACloneComponentsForTemplate extends VACloneComponentsForContainer
  implements SiteCloneConstants
{
  public VACloneComponentsForTemplate(String objectId, VirtualActionStep step)
  {
    super(objectId, step);

    setDisplayName(BEMsg.getMsgObject("40"));
  }

  protected ContentComponentContainer getContentComponentContainer()
    throws AuthorizationException, ApplicationException, ValidationException
  {
    String templateId = getObjectId();

    // Unlike the page variant, the object id here is a template id looked up with findById, not a
    // content management id.
    return Template.findById(templateId);
  }
}
