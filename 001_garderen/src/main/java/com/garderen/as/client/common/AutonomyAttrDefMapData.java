package com.garderen.as.client.common;

import java.io.Serializable;

/**
 * Autonomy DIH Attribute Definition mapping data.
 */
public class 
AutonomyAttrDefMapData extends ApplicationObjectData implements Serializable {

	private String _fieldName;
	/**
	 * The false here is explicit, but the other flags also start false and the ordering starts at
	 * 0 by language default. The field name and bread crumb path start null.
	 */
	private boolean _arrayField = false;
	
	private boolean _contentArea;
	private boolean _searchableField;
	private boolean _defaultLabelField;
	private int _ordering;
	private AttrDefBreadCrumbPathData _attrDefBreadCrumbPath;
	
	/**
	 * Gets the array field.
	 * @return boolean
	 */
	public boolean getArrayField() {
		return _arrayField;
	}

	/**
	 * Sets the array field.
	 * @param arrayField Will be set to one of the following:<br>
	 * false<br>
	 * true
	 */
	public void setArrayField(boolean arrayField) {
		_arrayField = arrayField;
	}

	/**
	 * Gets the attr def bread crumb path.
	 * @return The attr def bread crumb path.
	 */
	public AttrDefBreadCrumbPathData getAttrDefBreadCrumbPath() {
		return _attrDefBreadCrumbPath;
	}

	/**
	 * Sets the attr def bread crumb path and makes this object its parent data.
	 * @param attrDefBreadCrumbPath The attr def bread crumb path.
	 */
	public void setAttrDefBreadCrumbPath(AttrDefBreadCrumbPathData attrDefBreadCrumbPath) {
		// Setting null clears the field but leaves the previously held path untouched, and that
		// path still points to this object as its parent.
		_attrDefBreadCrumbPath = attrDefBreadCrumbPath;
		if (attrDefBreadCrumbPath != null) {
			// The back reference is set on the new path so it refers to this mapping as its parent
			// data.
			attrDefBreadCrumbPath.setParentData(this);
		}
	}

	/**
	 * Gets the content area flag.
	 * <p>
	 * Whether or not this attribute definition maps to the content area.
	 * </p>
	 * @return boolean
	 */
	public boolean getContentArea() {
		return _contentArea;
	}

	/**
	 * Sets the content area flag.
	 * <p>
	 * Whether or not this attribute definition maps to the content area.
	 * </p>
	 * @param newContentArea Will be set to one of the following:<br>
	 * false<br>
	 * true
	 */
	public void setContentArea(boolean newContentArea) {
		this._contentArea = newContentArea;
	}

	/**
	 * Gets the default label field.
	 * @return boolean
	 */
	public boolean getDefaultLabelField() {
		return _defaultLabelField;
	}

	/**
	 * Sets the default label field.
	 * @param newDefaultLabelField boolean
	 */
	public void setDefaultLabelField(boolean newDefaultLabelField) {
		_defaultLabelField = newDefaultLabelField;
	}

	/**
	 * Gets the field name.
	 * <p>
	 * The IDOL field name defined in this attribute mapping.
	 * </p>
	 * @return The field name.
	 */
	public String getFieldName() {
		return _fieldName;
	}

	/**
	 * Sets the field name.
	 * <p>
	 * The IDOL field name defined in this attribute mapping.
	 * </p>
	 * @param fieldName The field name.
	 */
	public void setFieldName(String fieldName) {
		_fieldName = fieldName;
	}

	/**
	 * Gets the ordering.
	 * @return The ordering.
	 */
	public int getOrdering() {
		return _ordering;
	}

	/**
	 * Sets the ordering.
	 * @param ordering The ordering.
	 */
	public void setOrdering(int ordering) {
		_ordering = ordering;
	}

	/**
	 * Gets the searchable field.
	 * @return boolean
	 */
	public boolean getSearchableField() {
		return _searchableField;
	}

	/**
	 * Sets the searchable field.
	 * @param searchableField Will be set to one of the following:<br>
	 * false<br>
	 * true
	 */
	public void setSearchableField(boolean searchableField) {
		_searchableField = searchableField;
	}

}
