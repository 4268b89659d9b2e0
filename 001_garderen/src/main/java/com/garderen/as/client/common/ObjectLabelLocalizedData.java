package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.common.util.StringUtil;

/**
 * Represents object label name localization attribute set to support 
 * object label localization per locale.
 * 
 * @see ObjectLabelLocalizedAspect
 * 
 */
public class ObjectLabelLocalizedData extends DataObject 
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Empty constructor
	 */
	public ObjectLabelLocalizedData()
	{
		// Tracking is enabled from construction with USER as the default context, so any setter
		// change after construction is recorded.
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
		// Changes to the label reference are not tracked, unlike changes to the locale and the
		// name.
		this.objectLabelRef = objectLabelRef;
	}

	/**
	 * Returns the object label locale.
	 */
	public AsLocaleRef getLocale()
	{
		return locale;
	}

	/**
	 * Sets the object label locale.
	 */
	public void setLocale(AsLocaleRef locale)
	{
		// A change is recorded only when the locale actually differs, including null to non-null
		// and back. Setting the same locale twice records nothing.
		if ((this.locale == null && locale != null) || (this.locale != null && !this.locale.equals(locale)))
		{
			trackChange(ObjectLabelTrackedProp.LOCALIZED_DATA_LOCALE);
		}
		this.locale = locale;
	}

	/**
	 * Returns the object label locale specific name.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Sets the object label locale specific name.
	 */
	public void setName(String name)
	{
		// A change is recorded only when the name differs; the value is assigned either way.
		if (!StringUtil.equals(this.name, name))
		{
			trackChange(ObjectLabelTrackedProp.LOCALIZED_DATA_NAME);
		}
		this.name = name;
	}

	/**
	 * Reference to the associated object label
	 */
	private ObjectLabelRef objectLabelRef = null;

	/**
	 * Label locale
	 */
	private AsLocaleRef locale = null;

	/**
	 * Label locale specific name
	 */
	private String name = null;
}
