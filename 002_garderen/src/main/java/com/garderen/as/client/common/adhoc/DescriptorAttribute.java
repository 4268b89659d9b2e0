package com.garderen.as.client.common.adhoc;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> <b>Description:</b>
 * This is an implementation of the ILinker interface that operates upon an attribute
 * value of a ManagedObject.
 * 
 * @see ILinker
 */
public class DescriptorAttribute extends DescriptorProperty
{
	private static final long serialVersionUID = -6404505751248694082L;
	public static final String ADHOC_DA_REFERENCE_NAME_PREFIX = "da_";
	private String contentTypeName;
	private String attributeName;
	
    /**
     * Constructor.
     * 
     * The property name is set to the linker id.
     * 
     * @param ctName The name of the contenttype this linker binds upon
     * @param attrName The name of the attribute
     */
    protected DescriptorAttribute(String ctName, String attrName)
    {
    	// The fields are set before setPropertyName because getLinkerId reads them. For "Article"
    	// and "TITLE" the property name becomes "Article.TITLE".
    	contentTypeName = ctName;
    	attributeName = attrName;
    	setPropertyName(getLinkerId());
    }
	
    /**
     * @return the Linker's id, which can be used to reference the linker.
     * It has the form "[ctname].[attrname]".
     */
	public String getLinkerId()
	{
    	return getContentTypeName() + "." + getAttributeName();
    }

	// the name of the content type this linker is bound to
	public String getContentTypeName() {
		return contentTypeName;
	}
	
	public String getAttributeName() {
		return attributeName;
	}
    
	/** 
     * A list of all of the Class objects that are supported
     * property owners for the linker.
     * @return a list holding only the ManagedObject class
     */
	public List<Class> isDefinedForInstancesOf()
	{
		// ManagedObject itself is listed, so every ManagedObject instance is supported. A new list
		// is built on each call.
		List<Class> ret = new ArrayList<Class>(1);
		ret.add(com.garderen.as.client.javabean.ManagedObject.class);
		return ret;
	}
	
    /**
     * Get the ad hoc reference name for this property: the prefix followed by the property name.
     * @param mo The ManagedObject, not used
     * @return the ad hoc reference name
     */
    public String getAdHocReferenceName(ManagedObject mo)
    {
    	// With the property name "Article.TITLE" this gives "da_Article.TITLE".
    	return ADHOC_DA_REFERENCE_NAME_PREFIX + getPropertyName();
    }
    
    /**
     * {@inheritDoc}
     */
	protected Object getValue(ManagedObject mo)
	{
		Object ret = null;
		try {
			// The attribute is looked up by the property name, which the constructor set to the
			// linker id. A read failure is treated like a missing attribute and yields null.
			AttributeData ad = mo.getAttribute(getPropertyName());
	        if(ad != null)
	        	ret = ad.getValue();
		} catch (ApplicationException e) {
			// the attribute can't be read, so there is no value
		}
		return ret;
	}

}
