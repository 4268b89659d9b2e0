package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.common.util.database.ColumnMetadata;
import com.garderen.as.common.util.database.DBColumn;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetInfo;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetMgr;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.taglib.VgnTagSupport;
import com.garderen.util.MsgObject;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Writes a select list of the widgets valid for the current attribute's data type, followed by a
 * change button. All state is read from attributes stored under the request's "pageKey" parameter.
 */
public class VgnWidgetListTag extends VgnTagSupport
{

	/** Default name for list, if not overridden by user */
	private static final String WIDGET_LIST = "WidgetList";
	private String listName = WIDGET_LIST;

	/** Default class for the list, if not overridden by user. */
	private static final String LIST_STYLE_CLASS = "vign-formElementControl";
	private String listClass = LIST_STYLE_CLASS;

	/** Default id for the change button */
	private static final String CHANGE_BUTTON_ID = "changeWidget";
	private String buttonId = CHANGE_BUTTON_ID;

	/** Default class for the button, if not overridden by user. */
	private static final String BUTTON_STYLE_CLASS = "vign-formElementControl";
	private String buttonClass = BUTTON_STYLE_CLASS;

	/** Default onclick for the button if not overriden by the user */
	private static final String CHANGE_ONCLICK = "WidgetList_OnChange()";
	private String buttonOnClick = CHANGE_ONCLICK;

	/** Button label */
	private static final String BUTTON_LABEL = CtmTaglibMsg.getMsgObject("13").localize();
	private String buttonLabel = BUTTON_LABEL;

	public String getListName()
	{
		return listName;
	}

	public void setListName(String name)
	{
		listName = name;
	}

	public String getListClass()
	{
		return listClass;
	}

	public void setListClass(String cls)
	{
		listClass = cls;
	}

	public String getButtonId()
	{
		return buttonId;
	}

	public void setButtonId(String id)
	{
		buttonId = id;
	}

	public String getButtonClass()
	{
		return buttonClass;
	}

	public void setButtonClass(String cls)
	{
		buttonClass = cls;
	}

	public String getButtonOnClick()
	{
		return buttonOnClick;
	}

	public void setButtonOnClick(String onclick)
	{
		buttonOnClick = onclick;
	}

	public String getButtonLabel()
	{
		return buttonLabel;
	}

	public void setButtonLabel(String label)
	{
		buttonLabel = label;
	}

	public int doStartLogic(com.garderen.as.ui.common.VgnActionErrors errors)
	throws AuthorizationException, ValidationException, ApplicationException
	{
		//
		// Local variables
		//
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();

		ContentType ct;
		ContentTypeData ctd;

		String componentId;
		AttributeDefinitionData add;
		DataType dataType;
		ColumnMetadata columnMetadata = null;
		DBColumn dbColumn = null;
		// Stays -1 for extensible attributes, and -1 turns off the length filtering in
		// buildSelect.
		int dbColumnLength = -1;
		VCMWidgetMgr widgetMgr;
		IVCMWidget selectedWidget;
		Iterator widgetItor;

		//
		// get parent form name
		//
		String ctmPageKey = request.getParameter("pageKey");
		if (ctmPageKey == null)
		{
			MsgObject mo = CtmTaglibMsg.getMsgObject("1");
			throw ApplicationException.getOne(null, this, mo);
		}

		//
		// get the reference to the content type
		//
		ct = (ContentType)PropertyUtils.getAttribute(request, ctmPageKey, "vgnASContentType");
		if (ct == null)
		{
			MsgObject mo = CtmTaglibMsg.getMsgObject("2");
			throw ApplicationException.getOne(null, this, mo);
		}

		//
		// get the content type data object
		//
		ctd = ct.getData();

		//
		// get component ID
		//
		componentId = (String)PropertyUtils.getAttribute(request, ctmPageKey, "ComponentId");
		if (componentId == null)
		{
			MsgObject mo = CtmTaglibMsg.getMsgObject("3");
			throw ApplicationException.getOne(null, this, mo);
		}

		//
		// get the attribute definition for the component
		//
		add = ctd.getAttributeDefinition(componentId);
		if (add == null)
		{
			MsgObject mo = CtmTaglibMsg.getMsgObject("4", componentId);
			throw ApplicationException.getOne(null, this, mo);
		}

		//
		// get data type for the attribute.
		//
		dataType = add.getDataType();
		if (dataType == null)
		{
			MsgObject mo = CtmTaglibMsg.getMsgObject("6");
			throw ApplicationException.getOne(null, this, mo);
		}

		// Only non-extensible attributes are backed by a column. For them, missing metadata, a
		// missing column source or an unmatched column stops the tag.
		if (!add.isExtensible())
		{

			//
			// get column metadata for filtering widgets down to correct set.
			//
			columnMetadata = (ColumnMetadata)PropertyUtils.getAttribute(request, ctmPageKey, "columnMetadata");
			if (columnMetadata == null)
			{
				MsgObject mo = CtmTaglibMsg.getMsgObject("8");
				throw ApplicationException.getOne(null, this, mo);
			}

			//
			// a column source is needed for non-extensible attributes
			//
			if (add.getColumnSource() == null)
			{
				MsgObject mo = CtmTaglibMsg.getMsgObject("9");
				throw ApplicationException.getOne(null, this, mo);
			}

			//
			// Find appropriate DBColumn -- this gives us length
			//
			dbColumn = columnMetadata.getDBColumn(add.getColumnSource());
			if (dbColumn == null)
			{
				MsgObject mo = CtmTaglibMsg.getMsgObject("10", add.getColumnSource());
				throw ApplicationException.getOne(null, this, mo);
			}
			dbColumnLength = dbColumn.getLength();
		}

		//
		// Get the widget manager and get the set of widgets valid for the
		// data type 
		//
		widgetMgr = (VCMWidgetMgr)PropertyUtils.getAttribute(request, ctmPageKey, "WidgetManager");
		// Created on first use and stored under the page key, so later requests for the same page
		// reuse the same manager.
		if (widgetMgr == null)
		{
			widgetMgr = VCMWidgetMgr.getInstance();
			PropertyUtils.setAttribute(request, ctmPageKey, "WidgetManager", widgetMgr);
		}

		widgetItor = widgetMgr.getWidgetsInfo(dataType);

		//
		// Get the selected widget for the component id
		//
		selectedWidget = (IVCMWidget)PropertyUtils.getAttribute(request, ctmPageKey, "SelectedWidget");

		//
		// HTML Build the select list
		// <select name=listName class=listClass">
		// <input type="button" value=changeButtonLabel class=changeButtonClass" onclick=changeButtonOnClick">
		//
		doWrite(buildSelect(widgetItor, selectedWidget, add, dbColumnLength));

		// The tag has no body to evaluate; all output has already been written above.
		return SKIP_BODY;
	}

	/**
	 * Widgets are filtered against the attribute and column length while the select is built. The
	 * button follows the select in the same string.
	 */
	private String buildSelect(Iterator widgetItor, IVCMWidget selectedWidget, AttributeDefinitionData add, int dbColumnLength)
	{
		//
		// Local variables
		//
		VCMWidgetInfo widgetInfo;
		String typeName, widgetType;
		String displayName;

		widgetType = (selectedWidget != null) ? selectedWidget.getType() : "";

		String selectedText = "";
		StringBuffer s = new StringBuffer();

		s.append("<select name=\"");
		s.append(getListName());
		s.append("\" id=\"");
		s.append(getListName());
		s.append("\" class=\"");
		s.append(getListClass());
		s.append("\" >");

		while (widgetItor.hasNext())
		{
			widgetInfo = (VCMWidgetInfo)widgetItor.next();

			typeName = widgetInfo.getClassName();
			displayName = widgetInfo.getDisplayName();
			// Options are matched to the selected widget by class name against its type.
			selectedText = (typeName.equals(widgetType)) ? "selected" : "";

			//
			// Filter out the widgets that aren't appropriate for this instance
			//
			if (((add.getKey() && !widgetInfo.isAllowedOnKey())) || ((add.getRequired()) && !widgetInfo.isAllowedOnNonNullable()) || ((add.isExtensible()) && !widgetInfo.isAllowedOnExtensibleAttributes()) || ((dbColumnLength != -1) && (widgetInfo.getMinimumLength() != -1) && (dbColumnLength <
			widgetInfo.getMinimumLength())) || ((dbColumnLength != -1) && (widgetInfo.getMaximumLength() != -1) && (dbColumnLength > widgetInfo.getMaximumLength())))
			{
				// A widget is left out when the attribute is a key and the widget is not allowed
				// on keys, or the attribute is required and the widget is not allowed on
				// non-nullable columns, or the attribute is extensible and the widget is not
				// allowed on extensible attributes. It is also left out when both the column
				// length and the widget bound are known (not -1) and the length falls outside
				// them. For example, a column length of 40 drops a widget whose maximum is 20,
				// while a length of -1 keeps every widget.
				continue;
			}

			// selectedText is worked out before filtering. If the selected widget is filtered out,
			// no option carries "selected".
			s.append("<option ").append(selectedText).append(" value=\"").append(typeName).append("\">").append(displayName).append("</option>");
		}

		s.append("</select>");
		s.append("&nbsp;");
		s.append("<input type=\"button\" value=\"");
		s.append(getButtonLabel());
		s.append("\" id=\"").append(getButtonId());
		s.append("\" class=\"").append(getButtonClass());
		s.append("\" onClick=\"");
		s.append(getButtonOnClick());
		s.append("\" />");

		return s.toString();
	}

	/**
	 * Every attribute goes back to its default, so a reused instance starts exactly like a new
	 * one.
	 */
	public void release()
	{
		super.release();
		listName = WIDGET_LIST;
		listClass = LIST_STYLE_CLASS;
		buttonId = CHANGE_BUTTON_ID;
		buttonClass = BUTTON_STYLE_CLASS;
		buttonOnClick = CHANGE_ONCLICK;
		buttonLabel = BUTTON_LABEL;
	}

}
