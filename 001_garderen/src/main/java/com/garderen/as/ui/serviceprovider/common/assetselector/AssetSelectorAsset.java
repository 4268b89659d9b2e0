package com.garderen.as.ui.serviceprovider.common.assetselector;

import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAssetBase;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * AssetSelectorAsset is an SPF "leaf" that can be displayed in the Draw Panel
 * of a Content Selector view.  See SPF documentation for usage.  
 * It is constructed with a reference to an "AssetSelectorUserObjectAsset" object.
 *
 */
public class AssetSelectorAsset extends ServiceProviderAssetBase 
{			
	/**
	 * Built once, on the first getExtendedAttributes call, and reused after that. Later requests
	 * therefore keep the first request's locale and columns.
	 */
	private ArrayList extendedAttributes = null;
	private ExtendedAttribute labelAttribute = null;
	/**
	 * Keyed by the localized column label, not the attribute name. Empty values are held as
	 * EMPTY_VALUE so they still take up room in the sort value.
	 */
	private HashMap valueMap;
	AssetSelectorUserObjectAsset userObjectAsset;
	/**
	 * Looked up in valueMap, so it only finds a value when the request's sort criterion matches a
	 * localized label.
	 */
	private String sortCol = null;
	private static final String EMPTY_VALUE = "        ";
	
	/**
	 * Constructor that takes an IHierarchicalObject (usually the parent SPF object)
	 * and a reference to an AssetSelectorUserObjectAsset object.
	 * @param parent
	 * @param asuoa
	 */
	public AssetSelectorAsset(IHierarchicalObject parent, AssetSelectorUserObjectAsset asuoa)
	{
		super(parent);
		valueMap = new HashMap();
		userObjectAsset = asuoa;
	}
	
	/**
	 *  This method is called by the SPF framework to
	 *  get all the extended attributes that specify the columns to be
	 *  displayed in the table view of children assets under any given AssetSelectorContainer.
	 *  These should all appear in the order returned by this function.
	 * 
	 * @param requestParameters	A RequestParameters object.
	 * @return an array of ExtendedAttribute.
	 */
	public ExtendedAttribute[] getExtendedAttributes(RequestParameters requestParameters)
	{
		// Is a sort requested?
		if (requestParameters.getSortCriterion() != null &&
				requestParameters.getSortCriterion().length() > 0)		
		{
			// Updated on every call, even once the columns are cached, so the next getSortValue
			// follows the latest request.
			sortCol = requestParameters.getSortCriterion();
		}
		
		if (extendedAttributes == null && userObjectAsset != null)
		{		
			Locale locale = requestParameters.getLocale();
			// Get a list of string attribute names that tell us what order
			// the attributes (i.e., the table columns) should be displayed.
			List names = userObjectAsset.getOrderedAttributeNamesList();
			
			extendedAttributes = new ArrayList();
			
			if (names != null)
			{
				Iterator iter = names.iterator();
				boolean defaultLabelFound = false;
				// Create the extended attributes Array List.
				while (iter.hasNext())
				{
					// A name defined twice appears twice in names, and both entries use the latest
					// definition.
					String attrName = (String)iter.next();
					AssetSelectorUserObjectAttributeDefinition attrDef = userObjectAsset.getParent().getAttributeDefinition(attrName);
					String attrValue = userObjectAsset.getAttributeValue(attrName);
					MsgObject attrLabel = attrDef.label;
					String theLabel = attrLabel.localize(locale);
					// if value is null, set it as an empty string.
					if (attrValue == null)
						attrValue = "";
					// Built before the empty-value swap below. The displayed cell stays "" while
					// only valueMap gets the padding.
					ExtendedAttribute extAttr = new ExtendedAttribute(theLabel, attrValue);
					if (attrDef.isRawHTML)
						extAttr.setRawHTML(true);
					if (attrDef.isSortable)
						extAttr.setSortable(true);
					
					if (attrValue.length()==0)
						attrValue = EMPTY_VALUE;
					
					// Only the first attribute flagged as default label becomes labelAttribute.
					// Later flagged attributes become plain columns.
					if (attrDef.isDefaultLabel && !defaultLabelFound)
					{
						// make default label column sortable.
						extAttr.setSortable(true);
						labelAttribute = extAttr;
						valueMap.put(theLabel, attrValue);
						defaultLabelFound = true;
					}
					else
						valueMap.put(theLabel, attrValue);
					
					// Add this ExtendedAttribute to the list.
					extendedAttributes.add(extAttr);
				}
			}		
		}
		
		return (ExtendedAttribute[]) extendedAttributes.toArray(new ExtendedAttribute[0]);
	}
	
	/**
	 *  This method is called by the SPF framework to
	 *  get the object ID of this specific instance.
	 * 
	 * @return Object ID of this object
	 */
	public String getId() throws SPFException
	{
		return userObjectAsset.getKey();
	}
	
	/**
	 *  This method is called by the SPF framework to
	 *  get the ExtendedAttribute of the default label of
	 *  this object
	 *  
	 * @return ExtendedAttribute object that contains
	 * 			the default label
	 */	
	public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters) throws SPFException
	{
		// This is null until getExtendedAttributes has run. It stays null when no attribute is
		// flagged as default label.
		return this.labelAttribute;
	}
	
	/**
	 * Returns a String authored as follows:
	 * Sort column value + 
	 * values from all other columns + 
	 * OID value.
	 * The three different values get concatenated together.
	 * @return String
	 */
	public String getSortValue()
	{
		// Example: sortCol "Title" holding "Doc", another column holding "10", and key "42" give
		// "Doc1042".
		StringBuffer sb = new StringBuffer("");
		// Returns "" until getExtendedAttributes has filled valueMap.
		if (valueMap!=null && valueMap.size()>0)
		{
			// First, sort column value is appended
			if (sortCol != null)
				sb.append(getColValue(sortCol));
			
			// Now go through rest of the values
			Collection keySet = valueMap.keySet();
			// The other columns follow HashMap order, which is not the display order.
			Iterator iter = keySet.iterator();
			while (iter.hasNext())
			{
				String attrName = (String)iter.next();
				// skip the sort value if requested
				if (sortCol == null || !sortCol.equals(attrName))
					sb.append(getColValue(attrName));
			}

			try
			{
				// The key goes last, so assets whose column values match still differ. A failed id
				// lookup is ignored and leaves the key off.
				sb.append(getId());
			}
			catch (com.garderen.as.ui.spf.SPFException spfe) {}			
		}
		return sb.toString();
	}
	
	/**
	 * get column value
	 * @param attrName String column name
	 * @return String value
	 */
	public String getColValue(String attrName)
	{
		// EMPTY_VALUE is returned only for a null name. A name that is not in valueMap yields
		// null.
		String ret = EMPTY_VALUE;
		if (attrName != null)
			ret = (String)valueMap.get(attrName);
		return ret;		
	}
	
	/**
	 * Equals
	 * @param object Object to compare
	 * @return boolean true if equals; otherwise false.
	 */
	public boolean equals(Object object)
	{
		boolean ret = false;
		if (object != null && (object instanceof AssetSelectorAsset))
		{
			AssetSelectorAsset ra = (AssetSelectorAsset) object;
			// equals and hashCode both follow the sort value. They change whenever sortCol or the
			// built values change, and the container's sort depends on the same value.
			ret = (ra.getSortValue()).equals(this.getSortValue());
		}
		return ret;
	}
	
	/**
	 * get Hash Code
	 * @return HashCode
	 */
	public int hashCode()
	{
		String value = this.getSortValue();
		return value.hashCode();
	}
	
	/**
	 * If the parent user object defines a default asset icon, it is used
	 * rather than the generic leaf object icon.
	 */
	public String getDefaultImageURL(RequestParameters requestParameters) 
													throws SPFException
	{
		// The user object's icon applies to every asset under it. The framework default is used
		// only when none is set.
		String defaultIcon = this.userObjectAsset.getParent().getDefaultAssetIcon();
		if (defaultIcon == null)
			defaultIcon = super.getDefaultImageURL(requestParameters);
			
		return defaultIcon;
	}
		
}
