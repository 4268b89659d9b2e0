/*
 * Relation-based sheet whose relation attribute name comes from a request attribute. Loading fails
 * unless that name is present. It then copies the content type and instance from request
 * attributes onto the page with no widget manager, before the inherited load runs. As an
 * object-based sheet, it exposes the user object's master content instance as its object.
 */
package com.garderen.as.ui.cm.multicoe.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.cm.coe.struts.logic.WidgetManager;
import com.garderen.as.ui.cm.multicoe.MultiCOEUtils;
import com.garderen.as.ui.cm.multicoe.MultiCoeMsg;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEUserObject;
import com.garderen.as.ui.common.property.ObjectBasedSheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.wcm.util.widgets.WidgetUtils;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class MultiCOERelationGeneralSheet extends MultiCOERelationSheet implements ObjectBasedSheet 
{
	/**
	 * This field is set only by doLoad and stays null until a load has succeeded.
	 */
	private String relationAttrName;
	
	public String getRelationAttrName() 
	{
		return this.relationAttrName;
	}
	
	/**
	 * This sheet needs no setup beyond the shared family initialization.
	 */
	protected void customInitialize(PropertyPage page, HttpServletRequest request, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException {
	}
	private void setRelationAttrName(HttpServletRequest request) throws ApplicationException {
		String attr = (String) request.getAttribute("spfMultiCOERelationAttrName");
		// An empty or missing attribute throws ApplicationException with message "22", which stops
		// doLoad before any page attributes are set.
		if (WidgetUtils.isEmpty(attr)) 
			throw ApplicationException.getOne(this, MultiCoeMsg.getMsgObject("22"), new Exception());
		this.relationAttrName = attr;
	}

	public void doLoad(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors) throws ApplicationException, AuthorizationException, ValidationException 
	{
		setRelationAttrName(request);
		ContentType contentType = (ContentType) request.getAttribute("vignette.coe.ContentType");
		ContentInstance contentInstance = (ContentInstance) request.getAttribute("vignette.coe.ContentInstance");
		// A null widget manager is passed, so the page starts without widgets until later
		// initialization builds them.
		WidgetManager widgetManager = null;
		MultiCOEUtils.setCommonPageAttributes(page, contentType, contentInstance, widgetManager);
		// The relation name and page attributes are set first, so they are already in place when
		// the inherited load runs.
		super.doLoad(mapping, page, request, errors);
	}
	
	/**
	 * The object returned is the master content instance, not the family member currently being
	 * edited.
	 */
	public Object getObject() throws ApplicationException, ValidationException, AuthorizationException 
	{
		MultiCOEUserObject userObject = getUserObject();
		return userObject.getMasterContentInstance();
	}

}
