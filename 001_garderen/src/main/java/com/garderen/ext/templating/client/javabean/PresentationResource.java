/*
 * Represents a presentation resource content item with Id, Name and Body attributes.
 * getContentTypeRef builds the reference to its content type from a fixed identifier, and
 * findByName looks up instances through the inherited findByAttribute on the Name attribute.
 * handlePreDelete runs before deletion and vetoes it with a ValidationException whose message
 * comes from the TemplatingJavaMsgs bundle.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.event.AsPrePersistenceEvent;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

public class PresentationResource extends VgnExtTemplatingObject {

	private static ContextLogger logger = LoggingManager
			.getContextLogger(PresentationResource.class);

	private static String appObjID = "765aa89401b57410VgnVCM1000007850140a____";

	public static final String ATTR_ID = "Id";
	public static final String ATTR_NAME = "Name";
	public static final String ATTR_BODY = "Body";

	public static final String CONTENT_TYPE_NAME = "VgnExtPresentationResource";

	public static final String DEFAULT_LOGICAL_PATH = "/VgnExtTemplating/System/PresentationResources";

	public static ContentTypeRef getContentTypeRef()
			throws ApplicationException, ValidationException {
		return new ContentTypeRef(appObjID);
	}

	public String getId() throws ApplicationException {
		return (String) getAttributeValue(ATTR_ID);
	}
	
	public String getBody() throws ApplicationException {
		return (String) getAttributeValue(ATTR_BODY);	
	}

	public static IPagingList findByName(String name)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		// Returns the whole paging list, so callers must handle zero or several resources sharing
		// a name themselves.
		return findByAttribute(getContentTypeRef(), ATTR_NAME, name);
	}
	
	@Override
	protected boolean isInternal() {
		return false;
	}
	
	@Override
	public void handlePreDelete(AsPrePersistenceEvent event)
    throws ApplicationException, AuthorizationException, ValidationException {
		// Published or still referenced resources may not be deleted.
		if (DeploymentUtil.isPublished(getContentManagementId()
				.getObjectId())) {
			// Message 802, filled with this resource's name, reports the published case; this
			// check runs first, so a published resource is rejected even when nothing refers to
			// it.
			MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", 
					"802", getName());
	    	throw ValidationException.getOne(ASErrorCode.UNKNOWN, this, msg);	
		}
		// Any managed object still referring to this resource blocks deletion with message 803; a
		// null or empty array lets the delete go ahead.
		ManagedObjectVCMRef[] vcmRefs = ManagedObject.getReferringManagedObjects(getContentManagementId());
		if (vcmRefs != null && vcmRefs.length > 0) {
			MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", 
					"803", getName());
	    	throw ValidationException.getOne(ASErrorCode.UNKNOWN, this, msg);	
		}
    }

}
