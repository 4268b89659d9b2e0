/*
 * Renders a query XML attribute on the property page and prepares the parameters its view uses.
 * initialize runs first and records whether this form's edit button was pressed, and
 * initializeParameters reads that flag later, so that call order matters. initializeParameters
 * fills the map with the locale, session and page keys and the attribute name. On a pass where the
 * flag argument is false it may ask the view to open the query editor, handing the current query
 * XML over through DataPassingUtil under the page's session key. The parent then adds its own
 * entries.
 */
package com.garderen.ext.templating.ui.widget.qxml;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.coe.struts.form.ObjectEditorSheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.ext.templating.query.ui.QueryXMLRenderer;
import com.garderen.ext.templating.util.DataPassingUtil;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class QueryXMLXfrmWidget extends TransformingWidget 
{
  // Additional to Super Class
  private boolean editButtonClicked = false;

	public QueryXMLXfrmWidget(AttributeDefinitionData attrDefData)
	{
		super(attrDefData);
	}
	
	public static String renderQueryAsString(String s, Locale locale) throws ApplicationException
	{
		return QueryXMLRenderer.renderAsString(s, locale);
	}

  public void initialize(HttpServletRequest request)
  throws ApplicationException, AuthorizationException, ValidationException
  {
    super.initialize(request);
		// Only the exact string "true" sets the flag, and a missing parameter gives null, which
		// yields false. The form name prefix keeps each form's button apart.
		editButtonClicked = "true".equals(request.getParameter(getFormName() + "_editButtonClicked"));
  }
  
	protected void initializeParameters(Map map, boolean bFlag, Locale locale)
    throws AuthorizationException, ValidationException, ApplicationException
  {
		HttpServletRequest request = getRequest();
		map.put("locale", locale);
		map.put("sessionKey", VgnSessionMgr.getSessionKey(request));
		PropertyPage propertyPage = PropertyUtils.getPropertyPage(request);
		map.put("pageKey", propertyPage.getSessionKey());
		
		if(!bFlag)
		{
			// The editor opens when the button was pressed, or for a new object whose editor sheet
			// is not yet dirty, so a fresh object shows the editor at once.
			if(editButtonClicked || (propertyPage.isNewObject() && !propertyPage.getSheet(ObjectEditorSheet.class).isDirty()))
			{
				map.put("popupQueryEditor", "true");
				String valueStr = getValueStr();
				// With no value there is nothing to hand to the editor, so no values are saved.
				if(valueStr != null)
				{
					Hashtable hashtable = new Hashtable();
					hashtable.put("queryXML", getValueStr());
					DataPassingUtil.saveValues(propertyPage.getSessionKey(), hashtable);
				}
			}
		}
		AttributeDefinitionData attrDef = getAttributeDefinitionData();
		map.put("attributeName", attrDef.getName());
    // The parent runs last, after this class's keys are already in the map.
    super.initializeParameters(map, bFlag, locale);
  }
}
