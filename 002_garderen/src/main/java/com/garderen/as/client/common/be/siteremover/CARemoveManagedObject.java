/*
 * Deletes one managed object, found by the content management id given at construction, after an
 * authorization check whose capabilities depend on the object's kind. execute loads the object,
 * records its type name and name as message arguments, asks getRequiredCapabilities for the
 * capabilities, checks them against the object's ACL and then removes it. Subclasses change the
 * check by overriding getRequiredCapabilities.
 */
package com.garderen.as.client.common.be.siteremover;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteAction;
import com.garderen.as.client.common.be.ConcreteRemoveAction;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.authz.client.Capability;
import com.garderen.util.MsgObject;

import java.util.Map;

public class CARemoveManagedObject extends ConcreteRemoveAction
{
  public CARemoveManagedObject(ManagedObjectVCMRef moVCMRef) {
    super(moVCMRef.getId());
  }

  public void defineParamTypes()
  {
  }

  protected boolean execute(String user, Map<String, Object> inputParams)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    boolean ret = false;
    ManagedObjectVCMRef moVCMRef = new ManagedObjectVCMRef(getSourceObjectId());
    ManagedObject mo = ManagedObject.findByContentManagementId(moVCMRef);

    // A missing object is not an error: execute returns false and adds no message arguments.
    if (mo != null)
    {
      String moName = moVCMRef.getId();

      ObjectType moType = mo.getObjectType();

      String moTypeName = "ObjectType";
      if (moType != null) {
        moTypeName = moType.getName();
      }
      try
      {
        moName = mo.getName();
      } catch (Throwable t) {
        // keep the id as the name if the name cannot be read
      }
      // The type name goes first and the object name second, falling back to "ObjectType" and the
      // id when they cannot be read.
      addToMsgArgs(moTypeName);
      addToMsgArgs(moName);

      Capability[] caps = getRequiredCapabilities(mo);

      // A null or empty capability array skips the check, and the object is removed with no
      // authorization.
      if ((caps != null) && (caps.length > 0)) {
        checkAuthorization(user, 
          ContentManagementOps.getAcl(moVCMRef), 
          caps, 
          moName);
      }

      mo.remove();
      ret = true;
    }

    return ret;
  }

  protected Capability[] getRequiredCapabilities(ManagedObject mo)
    throws ApplicationException
  {
    // The inherited default is kept for kinds not matched below; the tests run in order, so the
    // first matching kind decides the single capability returned.
    Capability[] ret = getRequiredCapabilities();

    if ((mo instanceof ContentItem)) {
      ret = new Capability[] { 
        ConcreteAction.getContentItemCapability((ContentItem)mo, "delete") };
    }
    else if ((mo instanceof ContentType)) {
      ret = new Capability[] { VCM_CONTENT_TYPE_DELETE };
    }
    else if ((mo instanceof Site)) {
      ret = new Capability[] { VCM_SITE_DELETE };
    }
    else if ((mo instanceof Channel)) {
      ret = new Capability[] { VCM_CHANNEL_DELETE };
    }
    return ret;
  }

  public MsgObject getMsgObject()
  {
    return BEMsg.getMsgObject("2");
  }

  public MsgObject getDisplayName()
  {
    return BEMsg.getMsgObject("26");
  }
}
