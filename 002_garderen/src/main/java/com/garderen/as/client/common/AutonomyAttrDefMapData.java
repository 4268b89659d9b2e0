/*
 * Holds one attribute definition mapping for serialization: a field name, four boolean settings
 * and an integer ordering, plus a breadcrumb path object. Each boolean and the ordering pairs with
 * a has-flag that its setter turns on, so readers can tell a value that was set from an untouched
 * default. Setting the breadcrumb path also links it back to this object as its parent.
 */
package com.garderen.as.client.common;

import java.io.Serializable;

public class AutonomyAttrDefMapData 
  extends ApplicationObjectData
  implements Serializable {
  
	private String _fieldName;
	
	private boolean _arrayField = false;
	/**
	 * Each _has_ flag becomes true only inside its matching setter and is never cleared, so
	 * hasArrayField() separates an explicit setArrayField(false) from the initial false.
	 */
	private boolean _has_arrayField;
	
	private boolean _contentArea;
	private boolean _has_contentArea;
	
	private boolean _searchableField;
	private boolean _has_searchableField;
	
	private boolean _defaultLabelField;
	private boolean _has_defaultLabelField;
	
	/**
	 * Unset ordering reads as 0 from getOrdering(); check hasOrdering() to know whether 0 was
	 * actually assigned.
	 */
	private int _ordering;
	private boolean _has_ordering;
	
	private AttrDefBreadCrumbPathData _attrDefBreadCrumbPath;
	
    public AutonomyAttrDefMapData( ) {
        super( );
    }
    
    public boolean getArrayField( ) {
        return _arrayField;
    }
    public AttrDefBreadCrumbPathData getAttrDefBreadCrumbPath( ) {
        return _attrDefBreadCrumbPath;
    }
    public boolean getContentArea( ) {
        return _contentArea;
    }
    public boolean getDefaultLabelField( ) {
        return _defaultLabelField;
    }
    public String getFieldName( ){
        return _fieldName;
    }
    public int getOrdering( ) {
        return _ordering;
    }
    public boolean getSearchableField( ) {
        return _searchableField;
    }
    public boolean hasArrayField( ) {
        return _has_arrayField;
    }
    public boolean hasContentArea( ) {
        return _has_contentArea;
    }
    public boolean hasDefaultLabelField( ) {
        return _has_defaultLabelField;
    }
    public boolean hasOrdering( ) {
        return _has_ordering;
    }
    public boolean hasSearchableField( ) {
        return _has_searchableField;
    }
    public void setArrayField( boolean arrayField ) {
        this._arrayField = arrayField;
        this._has_arrayField = true;
    }
    public void setAttrDefBreadCrumbPath( AttrDefBreadCrumbPathData attrDefBreadCrumbPath ) {
        this._attrDefBreadCrumbPath = attrDefBreadCrumbPath;
        // A null path fails instanceof, so it is stored without a setParentData call; a non-null
        // path gets this object as its parent.
        if (attrDefBreadCrumbPath instanceof ApplicationObjectData)
      	  ((ApplicationObjectData)attrDefBreadCrumbPath).setParentData(this);
        }
    public void setContentArea( boolean contentArea ) {
        this._contentArea = contentArea;
        this._has_contentArea = true;
    }
    public void setDefaultLabelField( boolean defaultLabelField ) {
        this._defaultLabelField = defaultLabelField;
        this._has_defaultLabelField = true;
    }
    /**
     * Unlike the other setters, no has-flag exists here; a null field name is the only sign it was
     * never set.
     */
    public void setFieldName( String fieldName ) {
        this._fieldName = fieldName;
    }
    public void setOrdering( int ordering ) {
        this._ordering = ordering;
        this._has_ordering = true;
    }
    public void setSearchableField( boolean searchableField ) {
        this._searchableField = searchableField;
        this._has_searchableField = true;
    }
}
