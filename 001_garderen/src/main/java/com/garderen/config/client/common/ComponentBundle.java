package com.garderen.config.client.common;

import com.garderen.config.client.data.ConfigRelation;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;

import java.io.Serializable;

/**
 * Each ConfigurationManager is represented by a ComponentBundle record.
 *
*/
public class ComponentBundle implements Serializable, ITranslatableJavaBean
{
	//<----- Variable declarations

	private String mConfigId;
	/**
	 * All fields stay null until their setters are called; none is checked or defaulted.
	 */
	private String mName;
	private String mType;
	private String mIconName;
	/**
	 * Action id arrays are stored and returned by reference, so later changes by the caller are
	 * visible through this bundle.
	 */
	private String[] mDisabledActionIds;
	private String[] mHiddenActionIds;
	private String mStatusURL;
	private String mConsoleURL;
	/**
	 * Kept as a MsgObject and localized on every getLabel call, not when it is set.
	 */
	private MsgObject mLabel;
	private ConfigRelation mRelation;
	private ComponentType mComponentType;

	//---->

	/**
	 * Returns the Configuration That will be managed
	 * @return the Configuration that will be managed
	 */
	public String getConfigId()
	{
		return mConfigId;
	}

	/**
	 * Sets the Configuration That will be managed
	 * @param id the Configuration that will be managed
	 */

	public void setConfigId(String id)
	{
		mConfigId = id;
	}

	/**
	 * Returns the ConfigurationManager name
	 * @return the ConfigurationManager name
	 */
	public String getName()
	{
		return mName;
	}

	/**
	 * Sets the ConfigurationManager name
	 * @param name the ConfigurationManager name
	 */
	public void setName(String name)
	{
		mName = name;
	}

	/**
	 * Returns the ComponentBundle label
	 * @return the ConfigurationManager label
	 */
	public String getLabel()
	{
		// An unset label gives null rather than an exception.
		return (mLabel != null)? mLabel.localize() : null;
	}

	/**
	 * Sets the ComponentBundle label
	 * @param val the ComponentBundle label
	 */
	public void setLabel(MsgObject val)
	{
		mLabel = val;
	}

	/**
	 * Returns the ComponentBundle Icon
	 * @return the ComponentBundle Icon
	 */
	public String getIconName()
	{
		return mIconName;
	}

	/**
	 * Sets the ComponentBundle Icon
	 * @param name the ComponentBundle Icon
	 */
	public void setIconName(String name)
	{
		mIconName = name;
	}

	/**
	 * @return Returns the action ids that are disabled for this component.
	 */
	public String[] getDisabledActionIds()
	{
		return mDisabledActionIds;
	}

	/**
	 * Sets the action ids that are disabled for this component.
	 *
	 * @param actionIds
	 */
	public void setDisabledActionIds(String[] actionIds)
	{
		mDisabledActionIds = actionIds;
	}

	/**
	 * @return Returns the action ids that are hidden for this component.
	 */
	public String[] getHiddenActionIds()
	{
		return mHiddenActionIds;
	}

	/**
	 * Sets the action ids that are hidden for this component.
	 *
	 * @param actionIds
	 */
	public void setHiddenActionIds(String[] actionIds)
	{
		mHiddenActionIds = actionIds;
	}

	/**
	 * Returns the type of the managed Configuration (e.g. product)
	 * @return the type of the managed Configuration (e.g. product)
	 */
	public String getType()
	{
		return mType;
	}

	/**
	 * Sets the type of the managed Configuration (e.g. product)
	 * @param name the type of the managed Configuration (e.g. product)
	 */
	public void setType(String name)
	{
		mType = name;
	}

	/**
	 * @return type of the managed Configuration
	 */
	public ComponentType getComponentType()
	{
		return mComponentType;
	}

	/**
	 * Sets the type of the managed Configuration
	 * @param type type of the managed Configuration
	 */
	public void setComponentType(ComponentType type)
	{
		mComponentType = type;
	}

	public String getStatusURL()
	{
		return mStatusURL;
	}

	/**
	 * Sets the URL used to launch the service's detailed status page.
	 * The URL is relative to the Console application context.
	 */
	public void setStatusURL(String val)
	{
		mStatusURL = val;
	}

	public String getConsoleURL()
	{
		return mConsoleURL;
	}

	/**
	 * Sets the URL used to launch the service's custom console.
	 * The URL is relative to the Console application context.
	 */
	public void setConsoleURL(String val)
	{
		mConsoleURL = val;
	}

	/**
	 * @return the relation between the parent and this component.
	 */
	public ConfigRelation getRelationToParent()
	{
		return mRelation;
	}

	/**
	 * Set the relation between a component and this component's parent.
	 * @param relation
	 */
	public void setRelationToParent(ConfigRelation relation)
	{
		mRelation = relation;
	}

	public String toString()
	{
		// Starts with the localized label, which prints as "null" when no label is set.
		return (getLabel()
			+ ", ConfigId=" + getConfigId()
			+ ", Type="     + getType());
	}

}// end ComponentBundle.class
