package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.job.ServiceProviderJobMsg;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

/**
 * Maps a report entry id to the id of its managed object for the inherited properties handling.
 */
public class AutoPublishReportPropertiesAction extends PublishReportPropertiesAction
{
  /**
   * This method fetches the AutoPublishItem corresponding to the given report item.
   * The item of that AutoPublishItem gives the id of the ManagedObject
   * under focus.   Return that.
   * @param id corresponds to an AutoPublishItem.
   * @return the item id that corresponds to the managed object under focus.
   */
  protected String getItemId(String id) throws AuthorizationException, ApplicationException, ValidationException
  {
    AutoPublishItem api = AutoPublishItem.findById(new ObjectId(id));
    // An unknown id throws OBJECT_NOT_FOUND_ERROR instead of returning null.
    if (api == null){
      MsgObject mo = ServiceProviderJobMsg.getMsgObject("180");
      throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, null, mo);
    }
    // Returns the managed item's object id, not the AutoPublishItem's own id.
    return api.getItem().getObjectId().toString();
  }
}
