/*
 * Provides a selector widget for a general reference whose value is treated as a
 * content-management id. It adds a localized create-button label to the parameters built by the
 * superclass and names its markup element through the start and end tag hooks. It applies no
 * filter and supplies neither a referenced type nor a lookup by value. setValue first lets the
 * superclass resolve the value and, if no id results, stores the value itself as the id;
 * getReferencedObjectById resolves an id only when it is exactly 40 characters after trimming.
 */
package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.spf.Filter;

import java.util.Locale;
import java.util.Map;

public class RiGeneralSelectTransformingWidget extends SPFSelectorTransformingWidget
{
	private static final String SELECT_START_TAG = "<generalselect>";
	private static final String SELECT_END_TAG = "</generalselect>";
	
    public RiGeneralSelectTransformingWidget(AttributeDefinitionData data)
    {
        super(data);
        // Done in the constructor, so the reference-type setting is in place before
        // initializeParameters or setValue can run.
        setIsRefTypeVCMGUID(data);
    }
    
    protected void initializeParameters(Map params, boolean readOnly, java.util.Locale locale) 
    		throws ValidationException, AuthorizationException, ApplicationException
    {
    	super.initializeParameters(params, readOnly, locale);

    	String createLabel = UiCommonWidgetsMsg.getMsgObject("69").localize(locale);
    	params.put("createButtonLabel", createLabel);
    }
    
    protected String getWidgetStartTag()
    {
    	return SELECT_START_TAG;
    }
    
    protected String getWidgetEndTag()
    {
    	return SELECT_END_TAG;
    }
    
    /**
     * @return null, as no filter is applied
     */
    protected Filter getFilter() throws AuthorizationException, ApplicationException, ValidationException
    {
    	return null;
    }


    /**
     * @see com.garderen.as.ui.common.widgets.ReferenceTransformingWidget#setValue(java.lang.Object)
     */
    public void setValue(Object val)
                  throws ApplicationException, ValidationException, AuthorizationException
    {
        String value = val != null ? val.toString() : null;
        
        // A null or empty value returns early, leaving the current value and id untouched; for
        // example, setValue("") changes nothing.
        if (value == null || value.length() < 1)
        {
        	return;
        }

        super.setValue(val);
        
        //
        // If the superclass set a VCM id, we are done.
        //
        if (getVcmId() != null)
        	return;

        //
        // Otherwise, use the value itself as the VCM id.
        //
        String vcmId = value;
        // At this point value is known to be non-empty, so it becomes the id; for example, "abc"
        // with no id from the superclass gives getVcmId() equal to "abc".
        if (vcmId != null && vcmId.length() > 0)
        	setVcmId(vcmId);
        else
        {
        	Exception e = new Exception("VCM ID not found");
            throw ApplicationException.getOne(this, e);
        }
    }
    
    protected ManagedObject getReferencedObjectType() throws AuthorizationException, ApplicationException, ValidationException
    {
        return null;
    }

    protected ManagedObject getReferencedObjectByValue(String value) throws AuthorizationException, ApplicationException, ValidationException
    {
        return null;
    }
    
    protected ManagedObject getReferencedObjectById(String vcmId) throws AuthorizationException, ApplicationException, ValidationException
    {
        ManagedObject retVal = null;
        if (vcmId != null)
        	vcmId = vcmId.trim();
        // Trimming first lets surrounding whitespace pass: a 42-character value with one space at
        // each end becomes 40 characters and is looked up, while a 39-character value returns null
        // without any lookup.
        if (vcmId != null && vcmId.length()==40)
        {
            retVal = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(vcmId));
        }
        return retVal;
    }
}
