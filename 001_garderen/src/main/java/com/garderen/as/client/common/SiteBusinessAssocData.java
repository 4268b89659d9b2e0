package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;

/**
 * One association from a site to a single managed object. SiteBusinessAssocDataDescriptor maps it
 * to XML and makes the businessObjectId element required.
 */
public class SiteBusinessAssocData extends ApplicationObjectData implements java.io.Serializable
{

/**
*<azzy:methodModifier modifier="public"/>
**/
	public SiteBusinessAssocData() {
		super();
	}

	
	
	private ManagedObjectVCMRef _businessObjectId;
	/**
	*<azzy:methodNamePrefix set="both" >get</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@return ManagedObjectVCMRef
	*/
	public com.garderen.as.client.common.ref.ManagedObjectVCMRef getBusinessObjectId() {
		return _businessObjectId;
	}

	/**
	*<azzy:methodNamePrefix set="both" >set</azzy:methodNamePrefix>
	*<azzy:methodModifier modifier="public"/>
	*@param businessObjectId the value to set to the BusinessObjectId field
	*@return void
	*/
	public void setBusinessObjectId(
				com.garderen.as.client.common.ref.ManagedObjectVCMRef businessObjectId) {
		this._businessObjectId = businessObjectId;
	}
}
