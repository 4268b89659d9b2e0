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
 *
 * This action resolves an AutoPublish item id into the id of the item it refers to.
 */
public class AutoPublishReportPropertiesAction extends PublishReportPropertiesAction
{
	/**
	 * Finds the AutoPublishItem with the given id and returns the id of its item
	 * 
	 * @param id AutoPublishItem id
	 * @return String object id of the item referenced by the AutoPublishItem
	 * @exception AuthorizationException An authorization exception occurred
	 * @exception ApplicationException An applicable exception occurred
	 * @exception ValidationException validation exception
	 */
	protected String getItemId(String id)
		throws AuthorizationException, ApplicationException, ValidationException
	{
    	// The id given is the AutoPublish item's own id, not the id of the content it refers to.
    	AutoPublishItem api = 
    		AutoPublishItem.findById(new ObjectId(id));

    	// Unlike the dismiss and resubmit actions, a missing AutoPublish item here is an error. It
    	// is reported as object-not-found.
    	if(api == null)
        {
            MsgObject mo = ServiceProviderJobMsg.getMsgObject("180");
			throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, null, mo);
       	}
    	
    	// Returns the id of the referenced item, so the properties view opens that item.
    	return api.getItem().getObjectId().toString();
	}
}
