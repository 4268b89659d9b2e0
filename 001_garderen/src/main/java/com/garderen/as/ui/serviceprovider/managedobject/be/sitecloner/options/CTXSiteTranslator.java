package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.options;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.GUID;
import com.garderen.wcm.widgets.translator.AbstractLocalizableTranslator;

import java.rmi.RemoteException;

/**
 * Custom translator to provide more verbose output for the content type, target project,
 * copy option and clone option attributes when viewing managed object after creation.
 */
public class CTXSiteTranslator extends AbstractLocalizableTranslator {

    /**
     * A null value becomes an empty string. Attributes or ids that match no branch are returned
     * unchanged.
     */
    @Override
    public String translateValue(AttributeDefinitionData add, String originalVal)
            throws AuthorizationException, ValidationException, ApplicationException
    {
        if (originalVal == null)
        {
            return "";
        }
        String ret = originalVal;
        String attrName = add.getName();
        // ctid might represent a modelData (content type) or a staticfile
        // object type
        if( attrName.equals("ctid") && GUID.isValid(ret)) {
        	ManagedObjectVCMRef moVCMRef = new ManagedObjectVCMRef( ret );
        	ObjectTypeRef otRef = moVCMRef.getObjectTypeRef();
        	// Any ctid whose type ref is missing or is not the content type type is shown as the
        	// StaticFile type name.
        	if (otRef != null && "CONTENTTYPE0000000000000000000000000TYPE".equals(otRef.getId())) {
	        	try
	        	{
	        		ContentType ct = (ContentType) moVCMRef.retrieveManagedObject(RequestParameters.getImmutableInstanceTopRelationOnly());
	        		// there is already a localized name for content types in an UI, use it
	        		ret =  ct.getData().getDisplayName(getLocale());
	        	}
	        	catch (RemoteException e)
	        	{
	        		throw ApplicationException.getOne(this, e);
	        	}
	        } else {
            	// otherwise it is the static file object type
            	ObjectType ot = ObjectType.findByName( AsObjectType.STATICFILE.getName() );
            	ret = ot.getData().getDisplayName(getLocale());
            }        	
        } else if (attrName.equals("targetprjid") && GUID.isValid(ret) && ret.endsWith("PROJ")) {
        	Project p = Project.findById(new ObjectId(ret));
            if (p != null) {
            	ret = p.getProjectData().getName();
            }
        } else if (attrName.equals("copyoption") || attrName.equals("cloneoption")) {        	    		
        	// Copy and clone options use the base class's localized value when one exists.
        	ret = super.translateValue(add, ret); // localized value if available
        }   
        return ret;
    } // translateValue    

} // CTXSiteTranslator
