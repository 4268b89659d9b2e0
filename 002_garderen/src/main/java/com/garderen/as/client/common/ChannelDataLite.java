package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.SiteRef;

/**
 * Class lite data for the channel object.
 */


public class ChannelDataLite extends com.garderen.as.client.common.ApplicationObjectData implements java.io.Serializable {
    /**
     * Field _name
     */
    private java.lang.String _name;

    
    /**
     * Field _description
     */
    private java.lang.String _description;

    /**
     * Field _active
     */
    private boolean _active = false;

    /**
     * keeps track of state for field: _active
     */
    private boolean _has_active;

    /**
     * Field _orderAsSibling
     */
    private int _orderAsSibling = 0;

    /**
     * keeps track of state for field: _orderAsSibling
     */
    private boolean _has_orderAsSibling;

    /**
     * Field _parentChannelRef
     */
    private ChannelRef _parentChannelRef;

    /**
     * Field _pageRef
     */
    private java.lang.String _pageRef;

    /**
     * Field _siteRef
     */
    private SiteRef _siteRef;

    /**
     * Field _wrapperSpec
     */
    private java.lang.String _wrapperSpec;

   

    public void deleteActive()
    {
        // Only the flag is cleared; _active keeps its last value, so getActive still returns it.
        // Check hasActive before trusting getActive.
        this._has_active= false;
    } 

    public void deleteOrderAsSibling()
    {
        // Only the flag is cleared; _orderAsSibling keeps its last value, so getOrderAsSibling
        // still returns it until the next set.
        this._has_orderAsSibling= false;
    } 

    /**
     * Returns the value of field 'active'.
     * 
     * @return boolean
     * @return the value of field 'active'
     */
    public boolean getActive() {
        // Returns false both when the field was never set and when it was set to false; hasActive
        // separates the two.
        return this._active;
    } 

   
    /**
     * Returns the value of field 'description'.
     * 
     * @return String
     * @return the value of field 'description'
     */
    public java.lang.String getDescription() {
        return this._description;
    } 

    

    /**
     * Returns the value of field 'name'.
     * 
     * @return String
     * @return the value of field 'name'
     */
    public java.lang.String getName() {
        return this._name;
    } 

    /**
     * Returns the value of field 'orderAsSibling'.
     * 
     * @return int
     * @return the value of field 'orderAsSibling'
     */
    public int getOrderAsSibling() {
        return this._orderAsSibling;
    } 

    /**
     * Returns the value of field 'pageRef'.
     * 
     * @return String
     * @return the value of field 'pageRef'
     */
    public java.lang.String getPageRef() {
        return this._pageRef;
    }

    /**
     * Returns the value of field 'parentChannelRef'.
     * 
     * @return ChannelRef
     * @return the value of field 'parentChannelRef'
     */
    public ChannelRef getParentChannelRef() {
        return this._parentChannelRef;
    } 

    /**
     * Returns the value of field 'siteRef'.
     * 
     * @return SiteRef
     * @return the value of field 'siteRef'
     */
    public SiteRef getSiteRef() {
        return this._siteRef;
    }

    /**
     * Returns the value of field 'wrapperSpec'.
     * 
     * @return String
     * @return the value of field 'wrapperSpec'
     */
    public java.lang.String getWrapperSpec() {
        return this._wrapperSpec;
    } 


    /**
     * Returns whether field 'active' has been set.
     * 
     * @return true if field 'active' has been set
     */
    public boolean hasActive() {
        return this._has_active;
    }   
   

    /**
     * Returns whether field 'orderAsSibling' has been set.
     * 
     * @return true if field 'orderAsSibling' has been set
     */
    public boolean hasOrderAsSibling() {
        return this._has_orderAsSibling;
    }   
  

    /**
     * Sets the value of field 'active'.
     * 
     * @param boolean
     * @param active the value of field 'active'.
     */
    public void setActive(boolean active) {
        this._active = active;
        // The flag lets callers tell an explicit false from the default false.
        this._has_active = true;
    } 
   

    /**
     * Sets the value of field 'description'.
     * 
     * @param String
     * @param description the value of field 'description'.
     */
    public void setDescription(java.lang.String description) {
        // Object-valued fields have no has-flag, so null is the only sign of unset, and passing
        // null here is accepted.
        this._description = description;
    } 


    /**
     * Sets the value of field 'name'.
     * 
     * @param String
     * @param name the value of field 'name'.
     */
    public void setName(java.lang.String name) {
        this._name = name;
    } 

    /**
     * Sets the value of field 'orderAsSibling'.
     * 
     * @param int
     * @param orderAsSibling the value of field 'orderAsSibling'.
     */
    public void setOrderAsSibling(int orderAsSibling) {
        this._orderAsSibling = orderAsSibling;
        // The flag lets callers tell an explicit 0 from the default 0, since both read back as 0.
        this._has_orderAsSibling = true;
    } 

   

    public void setPageRef(java.lang.String pageRef) {
        // Unlike the parent channel and site, the page reference is held as a plain String rather
        // than a typed reference.
        this._pageRef = pageRef;
    } 

  
    public void setParentChannelRef(ChannelRef parentChannelRef) {
        this._parentChannelRef = parentChannelRef;
    } 

 
    public void setSiteRef(SiteRef siteRef) {
        this._siteRef = siteRef;
    } 

    /**
     * Sets the value of field 'wrapperSpec'.
     * 
     * @param String
     * @param wrapperSpec the value of field 'wrapperSpec'.
     */
    public void setWrapperSpec(java.lang.String wrapperSpec) {
        this._wrapperSpec = wrapperSpec;
    } 
        
}
