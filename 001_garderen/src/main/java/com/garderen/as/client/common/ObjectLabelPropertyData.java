package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.common.util.StringUtil;

/**
 * Represents object label property data attribute set to support 
 * name value pairs to be associated with an object label
 * 
 * @see ObjectLabelPropertyAspect
 * 
 */
public class ObjectLabelPropertyData extends DataObject 

{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Empty constructor
	 */
	public ObjectLabelPropertyData()
	{
		// Tracking is enabled from construction with USER as the default context, so setter
		// changes after construction are recorded.
		setChangeTracking(true);
		setDefaultChangeContext(ChangeContext.USER);		
	}	

	/**
	 * Returns reference to the associated object label.
	 */
	public ObjectLabelRef getObjectLabelRef()
	{
		return objectLabelRef;
	}

	/**
	 * Sets reference to the associated object label.
	 */
	public void setObjectLabelRef(ObjectLabelRef objectLabelRef)
	{
		// Changes to the label reference are not tracked, unlike changes to the property name and
		// value.
		this.objectLabelRef = objectLabelRef;
	}

	/**
	 * Returns the property name
	 */
	public String getPropertyName()
	{
		return propertyName;
	}

	/**
	 * Sets the property name
	 */
	public void setPropertyName(String propertyName)
	{
		// A change is recorded only when the name differs; the value is assigned either way.
		if (!StringUtil.equals(this.propertyName, propertyName))
		{
			trackChange(ObjectLabelTrackedProp.PROPERTY_DATA_PROPERTY_NAME);
		}		
		this.propertyName = propertyName;
	}

	/**
	 * Returns the property value
	 */
	public String getPropertyValue()
	{
		return propertyValue;
	}

	/**
	 * Sets the property value
	 */
	public void setPropertyValue(String propertyValue)
	{
		// A change is recorded only when the value differs; the value is assigned either way.
		if (!StringUtil.equals(this.propertyValue, propertyValue))
		{
			trackChange(ObjectLabelTrackedProp.PROPERTY_DATA_PROPERTY_VALUE);
		}			
		this.propertyValue = propertyValue;
	}

	/**
	 * Reference to the associated object label
	 */
	private ObjectLabelRef objectLabelRef = null;
	
	/**
	 * Property name
	 */
	private String propertyName = null;

	/**
	 * Property value
	 */
	private String propertyValue = null;

}
