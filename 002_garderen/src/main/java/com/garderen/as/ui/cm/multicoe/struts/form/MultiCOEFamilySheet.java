/*
 * Abstract sheet for editing a family of related content instances. Loading creates a fresh helper
 * that captures the page's master content type, instance and widgets before the parent load runs.
 * The final initialize step records a channel id from the request and then calls the subclass's
 * own setup. Only after that does it ask the subclass for the family members and hand them to the
 * user object.
 */
package com.garderen.as.ui.cm.multicoe.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEUserObject;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.wcm.util.widgets.WidgetUtils;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public abstract class MultiCOEFamilySheet extends MultiCOESheet 
{
	public abstract ContentInstance[] getFamilyMembers() throws ApplicationException, ValidationException, AuthorizationException;
	protected abstract void customInitialize(PropertyPage page, HttpServletRequest request, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException;
	
	public void doLoad(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors) throws ApplicationException, AuthorizationException, ValidationException 
	{
		// A new helper is created on every load, so master attributes saved by an earlier request
		// are replaced rather than reused.
		baseMultiCOESheet = new BaseMultiCOESheet();
		baseMultiCOESheet.saveCommonPageAttributes(page);
		super.doLoad(mapping, page, request, errors);
	}
	
	protected final void initialize(PropertyPage page, HttpServletRequest request, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException 
	{
		MultiCOEUserObject userObject = getUserObject();
		// The request attribute takes precedence. The request parameter is read only when the
		// attribute is empty.
		String channelId = (String) request.getAttribute("spfCustom");
		if (WidgetUtils.isEmpty(channelId)) 
			channelId = request.getParameter("spfCustom");
		// Only a 40-character value is accepted; any other value leaves the user object's current
		// channel unchanged.
		if (!WidgetUtils.isEmpty(channelId) && channelId.length() == 40) 
			userObject.setCurrentChannelId(channelId);

		// Subclass setup runs before getFamilyMembers, so state it prepares is in place when the
		// members are fetched.
		customInitialize(page, request, errors);
		ContentInstance[] familyMembers = getFamilyMembers();
		userObject.load(familyMembers);
	}
}
