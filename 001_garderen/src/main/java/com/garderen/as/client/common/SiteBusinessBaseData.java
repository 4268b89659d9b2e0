package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;

/**
 * Links a site and a business object type to an ordered list of SiteBusinessAssocData. The typed
 * adders and setters make each association point back to this object.
 */
public class SiteBusinessBaseData extends ApplicationObjectData implements java.io.Serializable
{

/**
*<azzy:methodModifier modifier="public"/>
**/
	public SiteBusinessBaseData() {
		super();
	}

	
	
	private SiteRef _siteId;
	
	private ObjectTypeRef _businessObjectTypeId;
	
	/**
	 * Raw list. setBusinessAssocsCollection can store any object here, and it replaces the list
	 * rather than clearing it.
	 */
	private java.util.ArrayList _businessAssocsList = new java.util.ArrayList();
	/**
	*<azzy:methodNamePrefix set="both" >add</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param vBusinessAssocs the value to add to the BusinessAssocsList field
	*@exception IndexOutOfBoundsException if there is a problem accessing the list.
	*/
	public void addBusinessAssocs(
				com.garderen.as.client.common.SiteBusinessAssocData vBusinessAssocs) 
				throws java.lang.IndexOutOfBoundsException {
		// A null argument throws NullPointerException before the list changes.
		vBusinessAssocs.setParentData(this);
		_businessAssocsList.add (vBusinessAssocs);
	}

	/**
	*<azzy:methodNamePrefix set="both" >add</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param vBusinessAssocs the value to add to the BusinessAssocsList field
	*@param index specifies the location of the value to set.
	*@exception IndexOutOfBoundsException if there is a problem accessing the list.
	*/
	public void addBusinessAssocs(
				int index, 
				com.garderen.as.client.common.SiteBusinessAssocData vBusinessAssocs) 
				throws java.lang.IndexOutOfBoundsException {
		// The parent is set before the insert, so an index outside 0..size throws after the
		// element already points here.
		vBusinessAssocs.setParentData(this);
		_businessAssocsList.add (index, vBusinessAssocs);
	}

	/**
	*<azzy:methodNamePrefix set="both" >clear</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*/
	public void clearBusinessAssocs() {
		_businessAssocsList.clear();
	}

	/**
	*<azzy:methodNamePrefix set="both" >enumerate</azzy:methodNamePrefix>
	*<azzy:methodDomainObject />
	*<azzy:methodModifier modifier="public"/>
	*/
	public java.util.Enumeration enumerateBusinessAssocs() {
		return new com.garderen.exolab.castor.util.IteratorEnumeration(_businessAssocsList.iterator());
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param index
	*@return SiteBusinessAssocData
	*@exception IndexOutOfBoundsException if there is a problem accessing the list.
	*/
	public com.garderen.as.client.common.SiteBusinessAssocData getBusinessAssocs(
				int index) 
				throws java.lang.IndexOutOfBoundsException {
	// check bounds for index
		if (index < 0 || index > _businessAssocsList.size()) {
			throw new IndexOutOfBoundsException();
		}

		// Throws ClassCastException for an element that setBusinessAssocsCollection stored with
		// another type.
		return (com.garderen.as.client.common.SiteBusinessAssocData) _businessAssocsList.get(index);
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return SiteBusinessAssocData[]
	*/
	public com.garderen.as.client.common.SiteBusinessAssocData[] getBusinessAssocs() {
		int size = _businessAssocsList.size();
		// New array on each call, zero-length when the list is empty. The elements are shared with
		// the list.
		com.garderen.as.client.common.SiteBusinessAssocData[] mArray = new com.garderen.as.client.common.SiteBusinessAssocData[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (com.garderen.as.client.common.SiteBusinessAssocData) _businessAssocsList.get(index);
		}
		return mArray;
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*@return Collection
	*/
	public java.util.Collection getBusinessAssocsCollection() {
		// Returns the backing list itself. Objects added through it get no parent link.
		return _businessAssocsList;
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return int
	*/
	public int getBusinessAssocsCount() {
		return _businessAssocsList.size();
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return ObjectTypeRef
	*/
	public com.garderen.as.client.common.ref.ObjectTypeRef getBusinessObjectTypeId() {
		return _businessObjectTypeId;
	}

	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return SiteRef
	*/
	public com.garderen.as.client.common.ref.SiteRef getSiteId() {
		return _siteId;
	}

	/**
	*<azzy:methodNamePrefix set="both" >remove</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param vBusinessAssocs the value to remove from the BusinessAssocsList field
	*/
	public boolean removeBusinessAssocs(
				com.garderen.as.client.common.SiteBusinessAssocData vBusinessAssocs) {
		// Uses equals and removes only the first match. Returns false when nothing matched.
		boolean removed = _businessAssocsList.remove(vBusinessAssocs);
		return removed;
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param index
	*@param vBusinessAssocs an value to set to the BusinessAssocsList field.
	*@exception IndexOutOfBoundsException if there is a problem accessing the list.
	*/
	public void setBusinessAssocs(
				int index, 
				com.garderen.as.client.common.SiteBusinessAssocData vBusinessAssocs) 
				throws java.lang.IndexOutOfBoundsException {

		if (index >= 0 && index < _businessAssocsList.size()) {
			vBusinessAssocs.setParentData(this);
			_businessAssocsList.set(index, vBusinessAssocs);
		}
		else {
			throw new IndexOutOfBoundsException();
		}
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param businessAssocsArray
	*/
	public void setBusinessAssocs(
				com.garderen.as.client.common.SiteBusinessAssocData[] businessAssocsArray) {
		//-- clear array list
		_businessAssocsList.clear();
		// The list is already cleared here. A null array or a null element leaves it empty or only
		// partly filled.
		for (int i = 0; i < businessAssocsArray.length; i++) {
			businessAssocsArray[i].setParentData(this);
			_businessAssocsList.add(businessAssocsArray[i]);
		}
		return;
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*@param pCollection
	*/
	public void setBusinessAssocsCollection(
				java.util.Collection pCollection) {
			// Fills a new list and swaps it in, so a failure during iteration keeps the old list.
			// A null collection throws before anything changes.
			java.util.ArrayList aList = new java.util.ArrayList();
			java.util.Iterator it = pCollection.iterator();
			Object obj;
			while(it.hasNext()){
				obj = it.next();
				// Only ApplicationObjectData elements get a parent link. Other objects are stored
				// unchanged.
				if(obj instanceof ApplicationObjectData)
				{((ApplicationObjectData) obj).setParentData(this);}				
				aList.add(obj);
			}
			_businessAssocsList = aList;

	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param businessObjectTypeId the value to set to the BusinessObjectTypeId field
	*@return void
	*/
	public void setBusinessObjectTypeId(
				com.garderen.as.client.common.ref.ObjectTypeRef businessObjectTypeId) {
		this._businessObjectTypeId = businessObjectTypeId;
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param siteId the value to set to the SiteId field
	*@return void
	*/
	public void setSiteId(
				com.garderen.as.client.common.ref.SiteRef siteId) {
		this._siteId = siteId;
	}
}
