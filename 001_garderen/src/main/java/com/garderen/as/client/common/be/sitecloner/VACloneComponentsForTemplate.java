/*
 * Supplies the template whose region components the base class clones, looked up directly by the
 * action's object ID.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.VirtualActionController;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.Template;

public class VACloneComponentsForTemplate extends VACloneComponentsForContainer
  implements SiteCloneConstants
{
  private static final long serialVersionUID = -5820650605629909534L;

  public VACloneComponentsForTemplate( String objectId, VirtualActionController controller)
  {
    super( objectId, controller);
    // Both constructors set the display name, unlike the page variants, which set it only for
    // steps.
    setDisplayName( BEMsg.getMsgObject( "40"));
  }

  public VACloneComponentsForTemplate( String objectId, VirtualActionStep step)
  {
    super( objectId, step);
    setDisplayName( BEMsg.getMsgObject( "40"));
  }

  protected ContentComponentContainer getContentComponentContainer()
    throws AuthorizationException, ApplicationException,
    ValidationException
  {
    // The template is looked up by its plain ID rather than by a content management reference as
    // the page variants do; a null result means nothing is cloned.
    String templateId = getObjectId();
    return Template.findById( templateId);
  }
}
