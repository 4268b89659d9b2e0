/*
 * Builds a display bean for one pending change from a record source bundle and the object type
 * that shares the bundle's name. The constructor copies the ids and names from the object type,
 * and the change state and date from the bundle. It localizes the change's display name and
 * description for the given locale. When the bundle is null or no object type matches, every
 * property stays null.
 */
package com.garderen.as.ui.sysconsole.changepending.beans;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.cms.client.common.RecordSourceBundle;

import java.util.Locale;

public class ChangePendingBean
{
	/**
	 * Bean properties
	 */
	private String id;              // ID
	/**
	 * Holds the bundle's own id, which differs from id, since id comes from the matched object
	 * type.
	 */
	private String rsId;            // Record source bundle ID

	private String name;            // Internal name
	private String displayName;     // Display Name

	/**
	 * Holds the toString form of the bundle's change-pending value, while the two fields below
	 * hold its localized display name and description.
	 */
	private String changePending;
	private String changePendingDisplayName;
	private String changePendingDescription;
	/**
	 * Holds the change date's toString text, which is not formatted for the locale.
	 */
	private String changeDate;

	private String icon;            // Icon (reference to an icon)

	/**
	 * Getter and setter methods
	 */

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getRsId()
	{
		return rsId;
	}

	public void setRsId(String rsId)
	{
		this.rsId = rsId;
	}

	
	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public String getChangePending()
	{
		return changePending;
	}

	public void setChangePending(String changePending)
	{
		this.changePending = changePending;
	}

	public String getChangePendingDisplayName()
	{
		return changePendingDisplayName;
	}

	public void setChangePendingDisplayName(String changePendingDisplayName)
	{
		this.changePendingDisplayName = changePendingDisplayName;
	}

	public String getChangePendingDescription()
	{
		return changePendingDescription;
	}

	public void setChangePendingDescription(String changePendingDescription)
	{
		this.changePendingDescription = changePendingDescription;
	}

	public String getChangeDate()
	{
		return changeDate;
	}

	public void setChangeDate(String changeDate)
	{
		this.changeDate = changeDate;
	}

	public String getIcon()
	{
		return icon;
	}

	public void setIcon(String icon)
	{
		this.icon = icon;
	}
	
	/**
	 * Bean constructor
	 * 
	 * @param bundle
	 * @param currentLocale
	 * 
	 * @throws ApplicationException
	 * @throws ValidationException 
	 */
	public ChangePendingBean(RecordSourceBundle bundle, Locale currentLocale)
		throws ApplicationException, ValidationException
	{
		// A null bundle leaves every field null, including icon.
		if (bundle == null)
		{
			return;
		}
		
		// Get the object type named by the bundle
		ObjectType ot = ObjectType.findByName(bundle.getName());
		// No matching object type also leaves every field null, because rsId and the change fields
		// are only set after this check.
		if (ot == null)
		{
			return;
		}
		// The id comes from the object type's content management id, not from the bundle.
		setId(ot.getContentManagementId().getId());
		setRsId(bundle.getId().getId());
		setName(ot.getData().getName());
		setDisplayName(ot.getData().getDisplayName());
		
		setChangePending(bundle.getChangePending().toString());
		// The display name and description are localized with currentLocale, so the same bundle
		// can give different text for different users.
		setChangePendingDisplayName(bundle.getChangePending().getDisplayName().localize(currentLocale));
		setChangePendingDescription(bundle.getChangePending().getDescription().localize(currentLocale));
		setChangeDate(bundle.getChangeDate().toString());

		// The generic list icon is set only when both the bundle and the object type were found.
		setIcon("/common/images/listview/list_generic.gif");
	}

}
