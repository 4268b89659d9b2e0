package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.SiteRef;

import java.io.Serializable;

/**
 * Channel business object
 */
public class ChannelDataLite extends ApplicationObjectData implements Serializable {

	// ---------------/
	// - Attributes -/
	// ---------------/

	private String _name;
	/** Description of the channel */
	private String _description;
	/** active */
	private boolean _active = false;
	/** keeps track of state for field: _active */
	private boolean _has_active;
	/** order under siblings */
	private int _orderAsSibling = 0;
	/** keeps track of state for field: _orderAsSibling */
	private boolean _has_orderAsSibling;
	/**
	 * Parent and site references are stored as given; null is accepted without checks.
	 */
	private ChannelRef _parentChannelRef;
	/** Pointer to the channel page */
	private String _pageRef;
	private SiteRef _siteRef;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public ChannelDataLite() {
		super();
		// no other initialization steps required
	} // -- com.garderen.as.client.common.ChannelDataLite()

	/**
	 * The _has_ flags tell an explicit false or 0 apart from a field never set; delete clears only
	 * the flag, so getActive still returns the last value.
	 */
	public void deleteActive() {
		this._has_active = false;
	} // -- void deleteActive()

	/**
	 * Clears only the flag; getOrderAsSibling keeps returning the last stored value, or 0 if never
	 * set.
	 */
	public void deleteOrderAsSibling() {
		this._has_orderAsSibling = false;
	} // -- void deleteOrderAsSibling()

	public boolean getActive() {
		return this._active;
	} // -- boolean getActive()

	public java.lang.String getDescription() {
		return this._description;
	} // -- java.lang.String getDescription()

	public java.lang.String getName() {
		return this._name;
	} // -- java.lang.String getName()

	public int getOrderAsSibling() {
		return this._orderAsSibling;
	} // -- int getOrderAsSibling()

	/**
	 * Returns the value of field 'pageRef'. The field 'pageRef' has the following
	 * description: Pointer to the channel page
	 * 
	 * @return the value of field 'pageRef'.
	 */
	public java.lang.String getPageRef() {
		return this._pageRef;
	} // -- java.lang.String getPageRef()

	public ChannelRef getParentChannelRef() {
		return this._parentChannelRef;
	} // -- ChannelRef getParentChannelRef()

	public SiteRef getSiteRef() {
		return this._siteRef;
	} // -- SiteRef getSiteRef()

	public boolean hasActive() {
		return this._has_active;
	} // -- boolean hasActive()

	public boolean hasOrderAsSibling() {
		return this._has_orderAsSibling;
	} // -- boolean hasOrderAsSibling()

	/**
	 * Setting always marks the field present, even when the value equals the default false.
	 */
	public void setActive(boolean active) {
		this._active = active;
		this._has_active = true;
	} // -- void setActive(boolean)

	public void setDescription(java.lang.String description) {
		this._description = description;
	} // -- void setDescription(java.lang.String)

	public void setName(java.lang.String name) {
		this._name = name;
	} // -- void setName(java.lang.String)

	/**
	 * Marks the field present, so setOrderAsSibling(0) can be told apart from never setting it
	 * through hasOrderAsSibling.
	 */
	public void setOrderAsSibling(int orderAsSibling) {
		this._orderAsSibling = orderAsSibling;
		this._has_orderAsSibling = true;
	} // -- void setOrderAsSibling(int)

	/**
	 * Sets the value of field 'pageRef'. The field 'pageRef' has the following
	 * description: Pointer to the channel page
	 * 
	 * @param pageRef the value of field 'pageRef'.
	 */
	public void setPageRef(java.lang.String pageRef) {
		this._pageRef = pageRef;
	} // -- void setPageRef(java.lang.String)

	public void setParentChannelRef(ChannelRef parentChannelRef) {
		this._parentChannelRef = parentChannelRef;
	} // -- void setParentChannelRef(ChannelRef)

	public void setSiteRef(SiteRef siteRef) {
		this._siteRef = siteRef;
	} // -- void setSiteRef(SiteRef)

}
