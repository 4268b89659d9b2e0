package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;

import java.io.Serializable;
import java.util.Collection;
import java.util.Enumeration;

/**
 * Public data type that adds no state or logic of its own. Every method passes straight to
 * SiteBusinessBaseData, so the bounds checks, parent linking and null handling of that class apply
 * unchanged.
 */
public class SiteBusinessData extends SiteBusinessBaseData implements
		Serializable {

	/**
	 * Create new SiteBusinessData
	 */
	public SiteBusinessData() {
		// Any setup of the association list happens in the base constructor.
		super();
	}

	/**
	 * Adds a new SiteBusinessAssocData object to this SiteBusinessData.
	 * 
	 * @param vBusinessAssocs
	 *            The SiteBusinessAssocData object to add
	 * 
	 */
	public void addBusinessAssocs(SiteBusinessAssocData vBusinessAssocs)
			throws IndexOutOfBoundsException {
		super.addBusinessAssocs(vBusinessAssocs);
	}

	/**
	 * Adds the SiteBusinessAssocData at the specified index.
	 * 
	 * @param index
	 *            The index location to add the new SiteBusinessAssocData
	 * @param vBusinessAssocs
	 *            The SiteBusinessAssocData object to add
	 * 
	 */
	public void addBusinessAssocs(int index,
			SiteBusinessAssocData vBusinessAssocs)
			throws IndexOutOfBoundsException {
		// An out-of-range index is reported by the base class as IndexOutOfBoundsException.
		super.addBusinessAssocs(index, vBusinessAssocs);
	}

	/**
	 * Removes all SiteBusinessAssocData objects from this SiteBusinessData.
	 * 
	 */
	public void clearBusinessAssocs() {
		super.clearBusinessAssocs();
	}

	/**
	 * Gets the list of SiteBusinessAssocData objects as an Enumeration.
	 * 
	 */
	public Enumeration enumerateBusinessAssocs() {
		return super.enumerateBusinessAssocs();
	}

	/**
	 * Retrieves the SiteBusinessAssocData at the specified index.
	 * 
	 * @param index
	 *            The index location of the SiteBusinessAssocData to retrieve
	 * 
	 */
	public SiteBusinessAssocData getBusinessAssocs(int index)
			throws IndexOutOfBoundsException {
		return super.getBusinessAssocs(index);
	}

	/**
	 * Gets the list of SiteBusinessAssocData objects as an array.
	 * 
	 */
	public SiteBusinessAssocData[] getBusinessAssocs() {
		return super.getBusinessAssocs();
	}

	/**
	 * Gets the list of SiteBusinessAssocData objects as a Collection.
	 * 
	 */
	@ChildApplicationObjectDataAccessor
	public Collection getBusinessAssocsCollection() {
		// This override is what carries the @ChildApplicationObjectDataAccessor marker on
		// SiteBusinessData. Java does not inherit method annotations, so deleting the override
		// would drop the marker from this class.
		return super.getBusinessAssocsCollection();
	}

	/**
	 * Returns the number of SiteBusinessAssocData objects in this
	 * SiteBusinessData.
	 * 
	 */
	public int getBusinessAssocsCount() {
		return super.getBusinessAssocsCount();
	}

	/**
	 * Returns the value of the BusinessObjectTypeId property.
	 * 
	 */
	public ObjectTypeRef getBusinessObjectTypeId() {
		return super.getBusinessObjectTypeId();
	}

	/**
	 * Returns the value of the SiteId property.
	 * 
	 */
	public SiteRef getSiteId() {
		return super.getSiteId();
	}

	/**
	 * Removes the given SiteBusinessAssocData from this SiteBusinessData.
	 * 
	 * @param vBusinessAssocs
	 *            The SiteBusinessAssocData object to remove
	 * 
	 */
	public boolean removeBusinessAssocs(SiteBusinessAssocData vBusinessAssocs) {
		// Returns false when the base class finds no matching entry.
		return super.removeBusinessAssocs(vBusinessAssocs);
	}

	/**
	 * Sets the SiteBusinessAssocData at the specified index.
	 * 
	 * @param index
	 *            The index location to set the SiteBusinessAssocData
	 * @param vBusinessAssocs
	 *            The SiteBusinessAssocData object to set
	 * 
	 */
	public void setBusinessAssocs(int index,
			SiteBusinessAssocData vBusinessAssocs)
			throws IndexOutOfBoundsException {
		// Only replaces an existing position. The base class decides the valid range.
		super.setBusinessAssocs(index, vBusinessAssocs);
	}

	/**
	 * Sets an array of SiteBusinessAssocData for this SiteBusinessData.
	 * 
	 * @param businessAssocsArray
	 *            An array of SiteBusinessAssocData objects to set
	 * 
	 */
	public void setBusinessAssocs(SiteBusinessAssocData[] businessAssocsArray) {
		// Replaces the whole association list with the array's contents.
		super.setBusinessAssocs(businessAssocsArray);
	}

	/**
	 * Sets a collection of SiteBusinessAssocData for this SiteBusinessData.
	 * 
	 * @param pCollection
	 *            A collection of SiteBusinessAssocData objects to set
	 * 
	 */
	public void setBusinessAssocsCollection(Collection pCollection) {
		super.setBusinessAssocsCollection(pCollection);
	}

	/**
	 * Sets the BusinessObjectTypeId property.
	 * 
	 * @param businessObjectTypeId
	 *            Value to assign to BusinessObjectTypeId
	 */
	public void setBusinessObjectTypeId(ObjectTypeRef businessObjectTypeId) {
		super.setBusinessObjectTypeId(businessObjectTypeId);
	}

	/**
	 * Sets the SiteId property.
	 * 
	 * @param siteId
	 *            Value to assign to SiteId
	 */
	public void setSiteId(SiteRef siteId) {
		super.setSiteId(siteId);
	}

}
