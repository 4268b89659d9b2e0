package com.garderen.as.ui.serviceprovider.common.assetselector;

import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.io.Serializable;

/**
 * Object that represents an individual piece of information (i.e, attribute) belonging to
 * an AssetSelectorUserObject.
 *
 */
public class AssetSelectorUserObjectAttributeDefinition implements Serializable {
	/**
	 * Key of this attribute
	 */
	public String name; 
	
	/**
	 * Display name of this attribute, i.e., label of column header
	 */
	public MsgObject label;
	
	/**
	 * Boolean indicating if this attribute "points" to default label information for an asset.
	 */
	public boolean isDefaultLabel;
	
	/**
	 * Boolean indicating if this attribute is rendered in the table display using RAW_HTML.
	 */
	public boolean isRawHTML;
	
	/**
	 * Boolean indicating if this attribute contains sortable values.
	 */
	public boolean isSortable;
	
	/**
	 * Constructor
	 * @param name
	 * @param label
	 * @param isDefaultLabel
	 * @param isRawHTML
	 * @param isSortable
	 */
	public AssetSelectorUserObjectAttributeDefinition(String name, String label, boolean isDefaultLabel, boolean isRawHTML, boolean isSortable)
	{
		// A plain label string is wrapped through CustomerMsg, so both constructors store a
		// MsgObject that is localized per request.
		MsgObject msg = CustomerMsg.getMsgObject(label);
		init(name, msg, isDefaultLabel, isRawHTML, isSortable);
	}
	
	/**
	 * @param name
	 * @param label
	 * @param isDefaultLabel
	 * @param isRawHTML
	 * @param isSortable
	 */
	public AssetSelectorUserObjectAttributeDefinition(String name, MsgObject label, boolean isDefaultLabel, boolean isRawHTML, boolean isSortable)
	{
		init(name, label, isDefaultLabel, isRawHTML, isSortable);
	}
	
	/**
	 * The fields stay public and are read directly when an asset builds its columns. Changes made
	 * after an asset has cached its columns are not seen by that asset.
	 */
	private void init(String name, MsgObject label, boolean isDefaultLabel, boolean isRawHTML, boolean isSortable)
	{
		this.name = name;
		this.label = label;
		this.isDefaultLabel = isDefaultLabel;
		this.isRawHTML = isRawHTML;
		this.isSortable = isSortable;	
	}
}
