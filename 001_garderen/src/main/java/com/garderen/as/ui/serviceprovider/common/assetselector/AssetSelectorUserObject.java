package com.garderen.as.ui.serviceprovider.common.assetselector;

import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * AssetSelectorUserObject is an object capable of containing a collection of 
 * AssetSelectorUserObjectAsset objects.  In this sample implementation, an AssetSelectorContainer
 * consists of a single AssetSelectorUserObject.
 *
 */
public class AssetSelectorUserObject implements Serializable
{
    private String _id;
    private String _name;
    private MsgObject _title;

    /**
     * Maps key to asset. _assetList keeps the same keys in creation order, and getAssets follows
     * that order.
     */
    protected HashMap _assetMap;
    protected List _assetList;

    /**
     * Maps name to definition. _attributes holds the names in definition order, which is the
     * column order.
     */
    protected HashMap _attributeDefinitions;
    protected List _attributes;
    
    /**
     * null means assets fall back to the framework's default leaf icon.
     */
    private String _defaultAssetIcon;
    
    public String getDefaultAssetIcon()
	{
		return _defaultAssetIcon;
	}

	public void setDefaultAssetIcon(String defaultAssetIcon)
	{
		this._defaultAssetIcon = defaultAssetIcon;
	}
	
	/**
	 * Constructor that takes the user object ID, the name, and a title string
	 * @param id
	 * @param name
	 * @param title
	 */
	public AssetSelectorUserObject(String id, String name, String title) 
    {
        // A plain title string is wrapped through CustomerMsg, so both constructors store a
        // MsgObject.
        MsgObject msg = CustomerMsg.getMsgObject(title);
        init(id, name, msg);
	}
	
	/**
	 * Constructor that takes the user object ID, the name, and a title
	 * @param id
	 * @param name
	 * @param title
	 */
	public AssetSelectorUserObject(String id, String name, MsgObject title) 
    {
        init(id, name, title);
	}

    private void init(String containerId, String containerName, MsgObject pageTitle) 
    {
    	_id = containerId;
    	_name = containerName;
    	_title = pageTitle;

        _assetMap = new HashMap();
        _assetList = new ArrayList();
    
        _attributeDefinitions = new HashMap();
        _attributes = new ArrayList(); 
        _defaultAssetIcon = null; // default
    }
    
    /**
     * Return the ID of this AssetSelectorUserObject. 
     */
    public String getId()
    {
    	return _id;
    }

    public void setId(String id) 
    {
    	_id = id;
    }

	/**
	 * Return the name of this AssetSelectorUserObject.
	 */
	public String getName() 
	{
		return _name;
	}

	public void setName(String name) 
	{
		_name = name;
	}

	/**
	 * Return the title of this AssetSelectorUserObject.
	 */
	public MsgObject getTitle() 
	{
		return _title;
	}

	public void setTitle(MsgObject title) 
	{
		_title = title;
	}

	/**
	 * Define an AssetSelectorUserObjectAttributeDefinition
	 * @param attrName The name of the attribute, which acts as the internal key for a particular value.
	 * @param attrLabel The String identifier for the attribute, to be displayed as a table column in Content Selector
	 * @param isDefaultLabel Determines if this attribute is the default label for the AssetSelectorAsset 
	 * @param isRawHTML Boolean flag to indicate if the value contains raw HTML.
	 * @param isSortable Flag to indicate whether this attribute may be sorted in Content Selector.
	 */
	public void createAttributeDefinition(String attrName, String attrLabel, boolean isDefaultLabel, boolean isRawHTML, boolean isSortable) 
	{
		AssetSelectorUserObjectAttributeDefinition asad = new AssetSelectorUserObjectAttributeDefinition(attrName, attrLabel, isDefaultLabel, isRawHTML, isSortable);
		// Defining a name again replaces its definition but appends the name again. The column is
		// then listed twice, both times with the latest definition.
		_attributeDefinitions.put(attrName, asad);
		_attributes.add(attrName);
	}	
	
	
	/**
	 * Create an AssetSelectorUserObjectAttributeDefinition object, using a localizable message
	 * as the column label.
	 * @param attrName
	 * @param attrLabel Localizable Message
	 * @param isDefaultLabel
	 * @param isRawHTML
	 * @param isSortable
	 */
	public void createAttributeDefinition(String attrName, MsgObject attrLabel, boolean isDefaultLabel, boolean isRawHTML, boolean isSortable) 
	{
		AssetSelectorUserObjectAttributeDefinition asad = new AssetSelectorUserObjectAttributeDefinition(attrName, attrLabel, isDefaultLabel, isRawHTML, isSortable);
		_attributeDefinitions.put(attrName, asad);
		_attributes.add(attrName);
	}	
	
	/**
	 * Internal method to add a new AssetSelectorUserObjectAsset to this AssetSelectorUserObject
	 * @param key
	 * @param asuoa
	 */
	protected void addAsset(String key, AssetSelectorUserObjectAsset asuoa)
	{	
		// Null or already-used keys are ignored, so the first asset added for a key stays
		// registered.
		if (key != null && !this._assetList.contains(key))
		{
			_assetList.add(key);
			_assetMap.put(key, asuoa);
		}
	}
	
	/**
	 * Creates an AssetSelectorUserObjectAsset, using its key (i.e., OID) to associate it with its parent
	 * AssetSelectorUserObject.
	 * @param key
	 * @return AssetSelectorUserObjectAsset
	 */
	public AssetSelectorUserObjectAsset createAsset(String key)
	{	
		// The asset is returned even when addAsset rejects its key. In that case it is not part of
		// this user object and getAssets will not list it.
		AssetSelectorUserObjectAsset asuoa = new AssetSelectorUserObjectAsset(key, this);
		this.addAsset(key, asuoa);
		return asuoa;		
	}
	
	/**
	 * Get the arbitrary Java object associated with an AssetSelectorUserObjectAsset
	 * @param key
	 * @return Object
	 */
	public Object getInfo(String key)
	{
		Object ret = null;
		// An unknown key gives null, the same as an asset with no info set.
		AssetSelectorUserObjectAsset asuoa = (AssetSelectorUserObjectAsset)this._assetMap.get(key);
		if (asuoa != null)
		{
			ret = asuoa.getInfo();
		}
		return ret;
	}
	
	/**
	 *  Return an array of all of the assets associated with this user object.
	 *  @return Array of AssetSelectorUserObjectAsset, in the order they were created.
	 */
	public AssetSelectorUserObjectAsset[] getAssets()
	{
		List assets = new ArrayList();
		Iterator iter = _assetList.iterator();
		while (iter.hasNext())
		{
			String key = (String)iter.next();
			AssetSelectorUserObjectAsset asset = (AssetSelectorUserObjectAsset)_assetMap.get(key);
			assets.add(asset);
		}
		return (AssetSelectorUserObjectAsset[])assets.toArray(new AssetSelectorUserObjectAsset[0]);
	}
	
	/**
	 * Get an AssetSelectorUserObjectAttributeDefinition, using the attribute name.
	 * @param name
	 * @return AssetSelectorUserObjectAttributeDefinition
	 */
	public AssetSelectorUserObjectAttributeDefinition getAttributeDefinition(String name)
	{
		return (AssetSelectorUserObjectAttributeDefinition)_attributeDefinitions.get(name);
	}
	
	/**
	 * Get string containing the sorted, distinct values of an attribute, with line break HTML tags inserted.
	 * @param values
	 * @return the joined values, or an empty string if there are none
	 */
	public static String printValues(String[] values)
	{
		// Example: {"b", "a", "b"} gives "a</br>b". Duplicates collapse because equal strings
		// share one TreeMap key. Ordering follows String.compareTo, so "B" sorts before "a". A
		// null or empty array gives "".
		String ret = "";
		
		AssetSelectorStringComparator asc = new AssetSelectorStringComparator(true);
		TreeMap sortedMap = new TreeMap(asc);
		if (values != null && values.length > 0)
		{
			for (int i=0 ; i<values.length ; i++)
				sortedMap.put(values[i], values[i]);
		}
		
		Collection c = sortedMap.keySet();
		Iterator iter = c.iterator();
		StringBuffer sb = new StringBuffer();
		if (iter.hasNext())
		{
			sb.append((String)iter.next());
			while (iter.hasNext())
			{
				sb.append("</br>").append((String)iter.next());
			}
			ret = sb.toString();
		}
		return ret;
	}
	
	/**
	 * Return a list of the attribute names in the order they will be displayed in the
	 * Content Selector UI.
	 * @return List
	 */
	public List getAttributeNames()
	{
		// Returns the live list, so changes to it alter the column order of every asset under this
		// user object.
		return _attributes;
	}
	
}
