/*
 * A Struts button command that clears the value behind a descriptor attribute sheet and then
 * refreshes the property page. handle nulls the described object's attribute, or its property when
 * no attribute name is set. It then drops the sheet's content type and instance, marks the sheet
 * dirty and delegates to the inherited refresh. listen shows the button only while such a sheet is
 * selected.
 */
package com.garderen.as.ui.cm.descriptor;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyPageButton;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.as.ui.common.property.commands.ExtensibleCommand;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.common.property.events.ButtonCommandEvent;
import com.garderen.util.StringUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ResetAttributeDescriptorCommand extends RefreshCommand implements ExtensibleCommand
{

	private static final long	serialVersionUID	= -154414824048750406L;

	@Override
	public ActionForward handle(String command, ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response, ActionErrors errors) throws AuthorizationException,
			ValidationException, ApplicationException
	{

		PropertyPage page = (PropertyPage) form;
		if (page != null)
		{
			PropertySheet sheet = page.getSelectedSheet();
			if (sheet != null && (sheet instanceof DescriptorAttributeObjectEditor))
			{
				DescriptorAttributeObjectEditor daSheet = (DescriptorAttributeObjectEditor) sheet;

				IDescriptorContentInstance ci = ((BaseDescriptorObjectEditor) sheet).getSheetContentInstance();
				// The reset happens only when the sheet already holds a content instance; without
				// one nothing is cleared, but the refresh below still runs.
				if (ci != null)
				{
					ContentType nullCT = null;
					IDescriptorContentInstance nullCI = null;
					ManagedObject mo = (ManagedObject) daSheet.getDescribedObject();
					if (mo != null)
					{
						String attrName = daSheet.getAttributeName();
						// The attribute name takes precedence; the property name is consulted only
						// when the attribute name is empty, so at most one value is cleared.
						if (!StringUtil.isEmpty(attrName))
						{
							mo.setAttributeValue(attrName, null);
						} else
						{
							String propertyName = daSheet.getPropertyName();
							if (!StringUtil.isEmpty(propertyName))
							{
								DescriptorUtils.setPropertyValue(mo, propertyName, null);
							}
						}
					}

					daSheet.setSheetContentType(nullCT);
					daSheet.setSheetContentInstance(nullCI);

					// Flags the sheet as changed, since its object and content were modified in
					// place.
					sheet.setDirty(true);
				}
			}
		}
		// Reached in every case, including a null form or a non-attribute sheet, so the page is
		// always refreshed.
		return super.handle(command, mapping, form, request, response, errors);
	}

	@Override
	public void listen(ButtonCommandEvent buttonEvent) throws
			ValidationException, ApplicationException,
			AuthorizationException
	{

		PropertyPageButton thisButton = buttonEvent.getThisButton();
		// Hidden by default and shown again only for attribute descriptor sheets, so no selection
		// or any other sheet type leaves it hidden.
		thisButton.setVisible(false);

		PropertyPage page = buttonEvent.getPropertyPage();
		PropertySheet sheet = page.getSelectedSheet();
		if (sheet != null && (sheet instanceof DescriptorAttributeObjectEditor))
		{
			thisButton.setVisible(true);
		}
	}
}
