/*
 * Video version of the media component: the referenced item id comes from the "video" attribute
 * and is resolved to a managed object through ContentUtil. Before create and update, after the
 * parent handler returns, it validates the component. An empty video reference fails with message
 * 860. A chosen media format that no format relation of the video carries fails with message 862,
 * which names the object type. Each failure is logged at error level and then thrown as a
 * ValidationException.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.event.AsPrePersistenceEvent;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;

public class MediaVideoComponent extends MediaComponentBase
{
  private static ContextLogger log = LoggingManager.getContextLogger(MediaVideoComponent.class);
  private static final String ATTR_MEDIA_ITEM = "video";

  public void handlePreCreate(AsPrePersistenceEvent event) throws ApplicationException, AuthorizationException, ValidationException
  {
    // Validation runs only if the parent handler returns without throwing.
    super.handlePreCreate(event);
    validateAttributes();
  }

  public void handlePreUpdate(AsPrePersistenceEvent event) throws ApplicationException, AuthorizationException, ValidationException
  {
    super.handlePreUpdate(event);
    validateAttributes();
  }

  public String getReferencedItemVcmId() throws ApplicationException
  {
    return (String)getAttributeValue("video");
  }

  /**
   * Returns null without any lookup when the id is null or empty; otherwise the id is resolved
   * through a VCM reference.
   */
  public ManagedObject getMediaItem() throws ApplicationException {
    String mediaItemId = getReferencedItemVcmId();
    ManagedObject mo = null;

    if (!(StringUtil.isEmpty(mediaItemId))) {
      mo = ContentUtil.getManagedObject(new ManagedObjectVCMRef(mediaItemId));
    }

    return mo;
  }

  private void validateAttributes()
    throws ApplicationException, ValidationException
  {
    // The reference is checked first because the format check needs a resolvable media item.
    boolean isReferencedItemIdEmpty = StringUtil.isEmpty(getReferencedItemVcmId());
    if (isReferencedItemIdEmpty) {
      if (log.isErrorEnabled()) {
        log.error(SysUtil.getMessage("860"));
      }
      throw ValidationException.getOne(ASErrorCode.UNKNOWN, this, CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "860"));
    }

    String selectedFormat = getMediaFormat();

    // An empty format is accepted; only a non-empty choice has to match a relation.
    if (!(StringUtil.isEmpty(selectedFormat))) {
      boolean isValidFormat = isValidMediaFormatSelected(selectedFormat);
      if (!(isValidFormat)) {
        // The object type's display name is inserted into message 862, both in the log entry and
        // in the exception.
        String objTypeDisplayName = getObjectType().getData().getDisplayName();

        if (log.isErrorEnabled()) {
          log.error(SysUtil.getMessage("862", objTypeDisplayName));
        }

        throw ValidationException.getOne(ASErrorCode.UNKNOWN, this, CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "862", objTypeDisplayName));
      }
    }
  }
}
