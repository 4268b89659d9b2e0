/*
 * Represents one row of an asset table, built from an AssetSelectorUserObjectAsset under an
 * AssetTableServiceProviderContainer parent. getExtendedAttributes must run first. It builds the
 * cached attribute list, picks the label attribute and fills valueMap, keyed by localized label,
 * which getSortValue reads. The sort value drives AssetTableComparator ordering as well as equals
 * and hashCode, so two rows with the same sort value count as equal.
 */
package com.garderen.as.ui.serviceprovider.common.assettable;

import com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset;
import com.garderen.as.ui.serviceprovider.common.assetselector.AssetSelectorUserObjectAsset;
import com.garderen.as.ui.serviceprovider.common.assetselector.AssetSelectorUserObjectAttributeDefinition;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class AssetTableServiceProviderAsset extends ServiceProviderAssetTypeSpecificationBackedAsset {

	public AssetTableServiceProviderAsset(IHierarchicalObject ihoParent, AssetSelectorUserObjectAsset asset) {

		super(ihoParent);
		valueMap = new HashMap();
		this.userObjectAsset = asset;
	}

	public ExtendedAttribute[] getExtendedAttributes(RequestParameters parameters) {

		// This runs on every call, even after the attributes are cached, so a new non-empty sort
		// criterion takes effect on later getSortValue calls.
		if (parameters.getSortCriterion() != null && parameters.getSortCriterion().length() > 0) {
			sortCol = parameters.getSortCriterion();
		}
		// Attributes are built once per row; later calls only reuse the cached list.
		if (extendedAttributes == null && userObjectAsset != null) {
			Locale locale = parameters.getLocale();
			List names = userObjectAsset.getOrderedAttributeNamesList();
			extendedAttributes = new ArrayList();
			if (names != null) {
				Iterator iter = names.iterator();
				boolean defaultLabelFound = false;
				while (iter.hasNext()) {
					String attrName = (String) iter.next();
					AssetSelectorUserObjectAttributeDefinition attrDef = userObjectAsset.getParent().getAttributeDefinition(attrName);
					String attrValue = userObjectAsset.getAttributeValue(attrName);
					MsgObject attrLabel = attrDef.label;
					String theLabel = attrLabel.localize(locale);

					//Set up the extended attribute
					if (attrValue == null) {
						attrValue = "";
					}
					ExtendedAttribute extAttr = new ExtendedAttribute(theLabel, attrValue);
					if (attrDef.isRawHTML) {
						extAttr.setRawHTML(true);
					}
					if (attrDef.isSortable) {
						extAttr.setSortable(true);
					}

					// The attribute shows an empty string, but the map stores EMPTY_VALUE, so a
					// blank cell still adds a run of spaces to the sort value.
					if (attrValue.length() == 0) {
						attrValue = EMPTY_VALUE;
					}

					//Set the label; the value is stored in the map keyed by the localized label
					if (attrDef.isDefaultLabel && !defaultLabelFound) {
						extAttr.setSortable(true);
						labelAttribute = extAttr;
						valueMap.put(theLabel, attrValue);
						defaultLabelFound = true;
					} else {
						valueMap.put(theLabel, attrValue);
					}
					extendedAttributes.add(extAttr);
				}
			}
		}
		// Ensures a non-null, possibly empty array when userObjectAsset is null.
		if (extendedAttributes == null) {
			extendedAttributes = new ArrayList();
		}
		return (ExtendedAttribute[]) extendedAttributes.toArray(new ExtendedAttribute[0]);
	}

	public String getId() throws SPFException {
		return userObjectAsset.getKey();
	}

	public ExtendedAttribute getLabelAttribute(RequestParameters parameters) throws SPFException {
		return labelAttribute;
	}

	public String getSortValue() {
		StringBuffer sb = new StringBuffer("");
		// With no stored values the sort value is empty and the id is not appended.
		if (valueMap != null && valueMap.size() > 0) {
			//if a sortCol is set, then put the value for that attribute at the front
			if (sortCol != null) {
				sb.append(getColValue(sortCol));
			}
			Collection keySet = valueMap.keySet();
			Iterator iter = keySet.iterator();
			while (iter.hasNext()) {
				String attrName = (String) iter.next();
				//the remaining values are only appended when a sortCol is set, skipping the sortCol itself
				if (sortCol != null && !sortCol.equals(attrName)) {
					sb.append(getColValue(attrName));
				}
			}
			// If getId throws, the sort value ends with the column values alone.
			try {
				sb.append(getId());
			} catch (SPFException spf) {

			}
		}
		return sb.toString();
	}

	public String getColValue(String attrName) {
		String ret = EMPTY_VALUE;
		if (attrName != null) {
			ret = (String) valueMap.get(attrName);
		}
		return ret;
	}

	public boolean equals(Object object) {
		boolean ret = false;
		if (object == null || !(object instanceof AssetTableServiceProviderAsset)) {
			ret = false;
		} else {
			AssetTableServiceProviderAsset ra = (AssetTableServiceProviderAsset) object;
			// Equality follows the sort value, which depends on sortCol and so can change after
			// getExtendedAttributes runs with a new criterion.
			ret = ra.getSortValue().equals(getSortValue());
		}
		return ret;
	}

	public int hashCode() {
		String value = getSortValue();
		return value.hashCode();
	}

	public String[] getDefaultToolbarTemplates(RequestParameters requestParameters) throws SPFException {

		// Toolbar names on an AssetTableUserObjectAsset replace the inherited templates, and an
		// empty list yields an empty array.
		String[] ret = super.getDefaultToolbarTemplates(requestParameters);
		if (userObjectAsset instanceof AssetTableUserObjectAsset) {
			List toolbarNames = ((AssetTableUserObjectAsset) userObjectAsset).getToolbarNames();
			if (toolbarNames != null) {
				ret = (String[]) toolbarNames.toArray(new String[0]);
			}
		}
		return ret;
	}

	protected String getTypeName(RequestParameters params) throws SPFException {
		// A non-empty type name set on the row's own asset overrides the table-wide asset type
		// name.
		String typeName = getUserObject().getAssetTypeName();
		if (userObjectAsset instanceof AssetTableUserObjectAsset) {
			String assetTypeName = ((AssetTableUserObjectAsset) userObjectAsset).getAssetTypeName();
			if (assetTypeName != null && assetTypeName.length() > 0) {
				typeName = assetTypeName;
			}
		}
		return typeName;
	}

	public AssetTableUserObject getUserObject() {
		// Requires the parent given to the constructor to be an
		// AssetTableServiceProviderContainer; any other parent fails this cast.
		AssetTableServiceProviderContainer atspc = (AssetTableServiceProviderContainer) this.getParent();
		return atspc.getUserObject();
	}

	public String getDefaultImageURL(RequestParameters parameters) throws SPFException {
		String ret = this.userObjectAsset.getIconURL();
		if (ret == null) {
			ret = super.getDefaultImageURL(parameters);
		}
		return ret;
	}

	/**
	 * Cached attribute list, null until getExtendedAttributes first runs.
	 */
	private ArrayList extendedAttributes = null;
	private ExtendedAttribute labelAttribute = null;
	/**
	 * Maps each localized attribute label to its value, with EMPTY_VALUE for blank ones.
	 */
	private HashMap valueMap;

	//allow for the delegation of the sort column to a (potentially non-existant) ExtendedAttribute
	private String sortCol = null;

	AssetSelectorUserObjectAsset userObjectAsset;
	private static final String EMPTY_VALUE = "        ";
}
