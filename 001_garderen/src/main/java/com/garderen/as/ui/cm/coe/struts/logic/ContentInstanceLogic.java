package com.garderen.as.ui.cm.coe.struts.logic;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.Locale;

/**
 * This class holds no fields, so serializing it carries no state. Every method works only on its
 * arguments.
 */
public class ContentInstanceLogic implements Serializable
{
	/**
	 * Lookup ContentInstance object using content instance id
	 * 
	 * @param instanceId ContentInstance id
	 * @return ContentInstance object
	 * @throws ApplicationException
	 * @throws ValidationException 
	 */
	public ContentInstance lookupContentInstance(String instanceId) throws ApplicationException, ValidationException
	{
		// instanceId is taken as a content management id, not an object type id.
		ManagedObjectVCMRef vref = new ManagedObjectVCMRef(instanceId);
		RequestParameters rp = new RequestParameters();
        // Large-object attributes are requested as streams for the returned instance.
        rp.setStreamLobs(true);
		// This cast throws ClassCastException if the id resolves to something other than a
		// ContentInstance.
		return ContentInstance.findByContentManagementId(vref, rp);
	}
	
	/**
	 * Lookup ContentType object using content instance
	 * 
	 * @param contentInstance ContentInstance object
	 * @return ContentType object
	 * @throws ApplicationException
	 * @throws ValidationException 
	 */
	public ContentType lookupContentTypeFromInstance(ContentInstance contentInstance) 
		throws ApplicationException, ValidationException
	{
		ObjectTypeRef oref = contentInstance.getObjectTypeRef();
		// Null request parameters are passed here, unlike the streaming parameters used in
		// lookupContentInstance.
		ContentType ctype = (ContentType) ContentType.findById(oref, null);
		return ctype;
	}

	/**
	 * Builds the window title from the content type's display name
	 * 
	 * @param ctype ContentType object
	 * @return title string
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException 
	 */
	public String getWindowTitle(ContentType ctype, ContentInstance instance) 
		throws ApplicationException, ValidationException, AuthorizationException
	{
		// The instance argument is ignored, so the title is only the type's display name and is
		// the same for every instance of a type.
		StringBuffer title = new StringBuffer();
		ObjectTypeData odata = ctype.getData();
		title.append(odata.getDisplayName());
		return title.toString();
	}
	

	/**
	 * Builds the localized label for a new instance of the content type
	 * 
	 * @param ctype ContentType object
	 * @param contentInstance ContentInstance object
	 * @return label String
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException 
	 */
	public String getNewInstanceLabel(ContentType ctype, ContentInstance contentInstance, Locale locale) 
		throws ApplicationException, ValidationException, AuthorizationException
	{
		ObjectTypeData odata = ctype.getData();
		// The display name is the single argument of TXT_MSG_NEW_INSTANCE. contentInstance is not
		// used.
		MsgObject msg = CoeLogicMsg.getMsgObject(CoeLogicMsg.TXT_MSG_NEW_INSTANCE, odata.getDisplayName());
		return msg.localize(locale);
	}	
	
}
