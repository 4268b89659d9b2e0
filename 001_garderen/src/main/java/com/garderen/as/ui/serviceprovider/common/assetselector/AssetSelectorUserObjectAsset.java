package com.garderen.as.ui.serviceprovider.common.assetselector;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Object that gets wrapped by the SPF "leaf node" object, which appears in the
 * Draw Panel area of a Content Selector page.
 *
 */
public class AssetSelectorUserObjectAsset implements Serializable {

	private String key;
	
	private String iconURL;
	
	/**
	 * May hold names that have no definition; only names in the parent's attribute list are
	 * displayed.
	 */
	private HashMap attributeValues;
	
	private AssetSelectorUserObject parent;
	
	private Object info;
	
	/**
	 * Constructor with the key and the parent user object.
	 * @param key
	 * @param parent
	 */
	public AssetSelectorUserObjectAsset(String key, AssetSelectorUserObject parent)
	{
		this.key = key;
		this.parent = parent;
		
		this.attributeValues = new HashMap();		
		
	}
	
	/**
	 * Set the value of an attribute of this item.
	 * @param name
	 * @param value
	 */
	public void setAttributeValue(String name, String value)
	{
		// Setting the same name again overwrites its value.
		attributeValues.put(name, value);		
	}
	
	
	/**
	 * Return the Java object that is associated with this AssetSelectorUserObjectAsset
	 * @return Object
	 */
	public Object getInfo() 
	{
		return info;
	}
	/**
	 * Set an arbitrary Java object to act as a member of an AssetSelectorUserObjectAsset
	 * @param info
	 */
	public void setInfo(Object info) 
	{
		this.info = info;
	}

	/**
	 * Return the parent AssetSelectorUserObject of this object.
	 * @return AssetSelectorUserObject
	 */
	public AssetSelectorUserObject getParent() 
	{
		return parent;
	}

	/**
	 * Get the key (i.e., OID) of this object.
	 * @return String 
	 */
	public String getKey() 
	{
		return key;
	}
	
	/**
	 * Get all of the attribute names of this item.
	 * NOTE: USE CAUTION WITH THIS METHOD -- IT RETURNS
	 * AN UNORDERED KEY SET, IN ALMOST ALL CASES YOU SHOULD
	 * USE THE getOrderedAttributeNamesList() METHOD instead.
	 */
	public Set getAttributeNames()
	{
		// Removing from this set also removes the stored values.
		return attributeValues.keySet();
	}
	
	/**
	 * Get a List of ordered attribute names, which should be used to figure out
	 * what table column to display the values in.
	 * @return List
	 */
	public List getOrderedAttributeNamesList()
	{
		// Delegates to the parent, so every asset of one user object shares the same column order.
		return getParent().getAttributeNames();
	}
	
	/**
	 * Get the value of a particular attribute.
	 * @param attrName
	 * @return String
	 */
	public String getAttributeValue(String attrName)
	{
		// An unset name gives null, and AssetSelectorAsset shows it as an empty cell.
		return (String)attributeValues.get(attrName);
	}
	
	/**
	 * Return the path to the icon for this object.
	 * @return String
	 */
	public String getIconURL()
	{
		return this.iconURL;
	}
	
	/**
	 * Set the path to the icon for this object.
	 * @param iconURL
	 */
	public void setIconURL(String iconURL)
	{
		this.iconURL = iconURL;
	}
	
}
