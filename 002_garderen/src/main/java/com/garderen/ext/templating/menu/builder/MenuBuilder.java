/*
 * Holds the per-request state shared by the menu builders and fills it from a RequestContext in
 * initialize. Subclasses read the target object, primary object reference, approval flag, menu
 * type, session key, site and channel through the getters when they build a menu. initialize must
 * run before any getter that dereferences the request context or the target object, or those calls
 * throw NullPointerException. For a page request the target becomes the requested channel, while
 * the primary reference string and the approval flag still describe the page.
 */
package com.garderen.ext.templating.menu.builder;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

public abstract class MenuBuilder
  implements IMenuBuilder
{
  private RequestContext requestContext = null;

  public RequestContext getRequestContext()
  {
    return this.requestContext;
  }

  public void setRequestContext(RequestContext requestContext)
  {
    this.requestContext = requestContext;
  }

  private ManagedObject targetObject = null;

  public ManagedObject getTargetObject() {
    return this.targetObject;
  }

  public void setTargetObject(ManagedObject targetObject) {
    this.targetObject = targetObject;
  }

  /**
   * After initialize on a page request this returns the channel's identifier, not the page's.
   */
  public String getTargetVcmRefString()
  {
    return this.targetObject.getContentManagementId().getId();
  }

  private String primaryObjectVCMRefString = null;

  public String getPrimaryObjectVCMRefString()
  {
    return this.primaryObjectVCMRefString;
  }

  /**
   * initialize calls this only when the primary object has a content management id, so the value
   * stays null otherwise.
   */
  public void setPrimaryObjectVCMRefString(String parentObjectOIDString) {
    this.primaryObjectVCMRefString = parentObjectOIDString;
  }

  public String getCurrentLink()
    throws ApplicationException
  {
    return this.requestContext.getCurrentLink();
  }

  private boolean statusApproved = false;

  public boolean isStatusApproved()
  {
    return this.statusApproved;
  }

  public void setStatusApproved(boolean statusApproved) {
    this.statusApproved = statusApproved;
  }

  private String menuType = null;

  public void setMenuType(String menuType)
  {
    this.menuType = menuType;
  }

  public String getMenuType()
  {
    return this.menuType;
  }

  public String getSessionKey()
  {
    return this.requestContext.getSessionKey();
  }

  public Site getCurrentSite()
    throws ApplicationException
  {
    return this.requestContext.getCurrentSite();
  }

  /**
   * Yields null when there is no current site, instead of failing on the id lookup; the channel
   * variant below works the same way.
   */
  public String getCurrentSiteVCMRefString()
    throws ApplicationException
  {
    String ret = null;
    Site site = getCurrentSite();
    if (site != null)
    {
      ret = site.getContentManagementId().getId();
    }
    return ret;
  }

  public Channel getCurrentChannel()
    throws ApplicationException
  {
    return this.requestContext.getRequestedChannel();
  }

  public String getCurrentChannelVCMRefString()
    throws ApplicationException
  {
    String ret = null;
    Channel channel = getCurrentChannel();
    if (channel != null)
    {
      ret = channel.getContentManagementId().getId();
    }
    return ret;
  }

  public void initialize(RequestContext requestContext)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    assertNotNull(requestContext);
    setRequestContext(requestContext);

    this.targetObject = requestContext.getPrimaryRequestedObject();
    assertNotNull(this.targetObject);
    // The approval status is read before a page is swapped for its channel, so it reflects the
    // page itself.
    this.statusApproved = this.targetObject.getManagedObjectStatus().isApproved();
    if (this.targetObject.getContentManagementId() != null)
    {
      setPrimaryObjectVCMRefString(this.targetObject.getContentManagementId().getId());
    }

    // A page is edited through its channel, so the target is replaced by the requested channel;
    // templates and any other object stay as the target.
    if ((this.targetObject instanceof Page)) {
      this.targetObject = requestContext.getRequestedChannel();
      this.menuType = "page";
    }
    else if ((this.targetObject instanceof Template)) {
      this.menuType = "template";
    }
    else {
      this.menuType = "content";
    }
    // Checked again because the page branch may have put a null channel in place of the target.
    assertNotNull(this.targetObject);
  }

  /**
   * Turns a null into an ApplicationException that wraps an IllegalStateException.
   */
  protected void assertNotNull(Object object)
    throws ApplicationException
  {
    if (object == null) {
      String msg = "Unexpected null object";
      MsgObject msgObject = CustomerMsg.getMsgObject(msg);
      throw ApplicationException.getOne(this, msgObject, new IllegalStateException());
    }
  }
}
