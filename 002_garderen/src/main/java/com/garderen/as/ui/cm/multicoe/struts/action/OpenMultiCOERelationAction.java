/*
 * Builds the asset for a multi-COE relation around a content instance that was set beforehand
 * through setContentInstance. createAsset configures the content type and publishes the instance
 * under the request attribute vignette.coe.ContentInstance. It then wraps the instance in a
 * MultiCOERelationManagedObjectAsset, using the custom type name taken from the spfCustomTypeName
 * request attribute.
 */
package com.garderen.as.ui.cm.multicoe.struts.action;

import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.ui.cm.coe.struts.action.COENewInstanceAction;
import com.garderen.as.ui.cm.multicoe.serviceprovider.MultiCOERelationManagedObjectAsset;
import com.garderen.as.ui.serviceprovider.managedobject.ManagedObjectAsset;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFException;

import javax.servlet.http.HttpServletRequest;

public class OpenMultiCOERelationAction extends COENewInstanceAction
{

	/**
	 * Must be set through setContentInstance before createAsset runs, or null is both published
	 * and wrapped.
	 */
	private ContentInstance contentInstance;
	
	public ContentInstance getContentInstance()
	{
		return contentInstance;
	}

	public void setContentInstance(ContentInstance contentInstance)
	{
		this.contentInstance = contentInstance;
	}

	@Override
	protected IServiceProviderAsset createAsset(HttpServletRequest request) throws SPFException
	{
		configureContentType(request);
		
		ContentInstance ci = this.getContentInstance();
		request.setAttribute("vignette.coe.ContentInstance", ci);
		
		String customType = (String) request.getAttribute("spfCustomTypeName");
		ManagedObjectAsset multiCOERelationManagedObjectAset = new MultiCOERelationManagedObjectAsset(null, ci, customType);
		return multiCOERelationManagedObjectAset;
	}
	
	/**
	 * Always returns true, whatever the request.
	 */
	public boolean keepRequired()
	{
		return true;
	}
}
