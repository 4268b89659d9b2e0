/*
 * Struts form bean carrying the ids picked in a content repository selector, a payload context
 * string and a property page id, each through a plain getter and setter.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.form;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

public class ContentRepositoryForm extends ActionForm
{
	private ArrayList selectedIds;
	/**
	 * Starts as an empty string, so reading it before any set never returns null.
	 */
	private String payloadContext = "";
	private String propertyPageId;
	
	public ArrayList getSelectedIds() { return selectedIds; }
	public void setSelectedIds( ArrayList newSelectedIds ) { selectedIds = newSelectedIds; }
    
	public void setPayloadContext( String newPayloadContext )
	{
        payloadContext = newPayloadContext;
	}
    
    public String getPayloadContext()
    {
        return( payloadContext );
    }
	
	public ContentRepositoryForm()
	{
		// A new form starts with an empty list, so getSelectedIds returns null only after a caller
		// sets null.
		this.selectedIds = new ArrayList();
	}	
	
	/**
	 * Get the property page id.
	 *  
	 * @return java.lang.String id string
	 */
	public String getPropertyPageId()
	{
		return propertyPageId;
	}
	
	/**
	 * Set the property page id.
	 *  
	 * @param newPageId id string
	 */
	public void setPropertyPageId( String newPageId )
	{
		this.propertyPageId = newPageId;
	}
}
