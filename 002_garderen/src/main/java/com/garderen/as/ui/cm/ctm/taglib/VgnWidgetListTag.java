package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;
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
 * Tag class for the widget list widget.  This widget provides a drop down list
 * of widget classes that are appropriate for the selected attribute.  The selected
 * widget class is marked selected in the drop down list.
 * <br>
 * <p>Tag output:
 * 
 * <p>&lt;select name=&quot;---listName---&quot; id=&quot;---listName---&quot; class=&quot;---listClass---&quot; &gt;
 * <br>
 * 	&lt;option selected value=&quot;---className---&quot; &gt;string&lt;/option&gt;
 * <br>
 *  &lt;option value=&quot;---className---&quot; &gt;string&lt;/option&gt;
 * <br>
 *  ....
 * <br>
 * &lt;/select&gt;&nbsp;&lt;input type=&quot;button&quot; value=&quot;---buttonLabel---&quot; id=&quot;---buttonId---&quot; class=&quot;---buttonClass---&quot;
 * <br>
 *  onClick=&quot;---buttonOnClick---&quot; &gt;
 * <br>
 * <p>Pass in:
 * ---listName--- for the &lt;select&gt; name property.  Defaults to &quot;WidgetList&quot;.
 * <br>
 * ---listClass--- for the &lt;select&gt; class property.  Defaults to &quot;vign-formElementControl&quot;.
 * <br>
 * ---buttonId--- for the &lt;input&gt; id property.  Defaults to &quot;changeWidget&quot;.
 * <br>
 * ---buttonClass--- for the &lt;input&gt; class property.  Defaults to &quot;vign-formElementControl&quot;.
 * <br>
 * ---buttonOnClick--- for the &lt;input&gt; onClick property.  Defaults to &quot;WidgetList_OnChange()&quot;.
 * <br>
 * ---buttonLabel--- for the &lt;input&gt; value property.  Defaults to a localized label.
 * <br>
 */

public class VgnWidgetListTag extends VgnTagSupport {

    /** The default name for the &lt;select&gt; name property. */	
    private static final String WIDGET_LIST = "WidgetList";
    
    /** The name for the &lt;select&gt; name property. */	
    private String listName = WIDGET_LIST;
    
    /** Get the listName property. */	
    public String getListName() {
	return listName;
    }

    /** Set the listName property. */
    public void setListName(String listName) {
	this.listName = listName;
    }

    /** The default value for the &lt;select&gt; class name property. */	
    private static final String LIST_STYLE_CLASS = "vign-formElementControl";
    
    /** The value for the &lt;select&gt; class name property. */
    private String listClass = LIST_STYLE_CLASS;
    
    /** Get the listClass property. */	
    public String getListClass() {
	return listClass;
    }

    /** Set the listClass property. */
    public void setListClass(String listClass) {
	this.listClass = listClass;
    }

    /** The default value for the &lt;input&gt; id name property. */	
    private static final String CHANGE_BUTTON_ID = "changeWidget";
    
    /** The value for the &lt;input&gt; value id name property. */
    private String buttonId = CHANGE_BUTTON_ID;
    
    /** Get the buttonId property. */	
    public String getButtonId() {
	return buttonId;
    }

    /** Set the buttonId property. */
    public void setButtonId(String buttonId) {
	this.buttonId = buttonId;
    }

    /** The default value for the &lt;input&gt; class name property. */	
    private static final String BUTTON_STYLE_CLASS = "vign-formElementControl";
    
    /** The value for the &lt;input&gt; class name property. */
    private String buttonClass = BUTTON_STYLE_CLASS;
    
    /** Get the buttonClass property. */	
    public String getButtonClass() {
	return buttonClass;
    }

    /** Set the buttonClass property. */
    public void setButtonClass(String buttonClass) {
	this.buttonClass = buttonClass;
    }

    /** The default value for the &lt;input&gt; onClick name property. */	
    private static final String CHANGE_ONCLICK = "WidgetList_OnChange()";
    
    /** The value for the &lt;input&gt; onClick name property. */
    private String buttonOnClick = CHANGE_ONCLICK;
    
    /** Get the buttonOnClick property. */	
    public String getButtonOnClick() {
	return buttonOnClick;
    }

    /** Set the buttonOnClick property. */
    public void setButtonOnClick(String buttonOnClick) {
	this.buttonOnClick = buttonOnClick;
    }

    /** The default value for the &lt;input&gt; value name property. */	
    private static final String BUTTON_LABEL = 
    	CtmTaglibMsg.getMsgObject("13").localize();
    
    /** The value for the &lt;input&gt; value name property. */
    private String buttonLabel = BUTTON_LABEL;
    
    /** Get the buttonLabel property. */	
    public String getButtonLabel() {
	return buttonLabel;
    }

    /** Set the buttonLabel property. */
    public void setButtonLabel(String buttonLabel) {
	this.buttonLabel = buttonLabel;
    }
    
    /**
     * Process the start tag.
     * @throws AuthorizationException When the user does not have permission for the operation being performed
     * @throws ValidationException When an invalid condition exists in the data
     * @throws ApplicationException When an unknown application error occurs
     */
    public int doStartLogic(ActionErrors errors)
	    throws AuthorizationException, ValidationException,
	    ApplicationException {

	// Each lookup below fails fast with its own message code. The column checks apply only to
	// non-extensible attributes.
	HttpServletRequest request = 
	    (HttpServletRequest)pageContext.getRequest(); 
	
	String ctmPageKey = request.getParameter("pageKey");
	if (ctmPageKey == null) {
	    MsgObject mo = CtmTaglibMsg.getMsgObject("1");
	    throw ApplicationException.getOne(null, this, mo);
	}
	
	// Read from the same "vgnASContentType" attribute as VgnRelatorSelectTag, but only ObjectType
	// data is needed here.
	ObjectType ot = (ObjectType) PropertyUtils.getAttribute(request, ctmPageKey,
		"vgnASContentType");
	
	if (ot == null) {
	    MsgObject mo = CtmTaglibMsg.getMsgObject("2");
	    throw ApplicationException.getOne(null, this, mo);
	}
   
	ObjectTypeData otd = (ObjectTypeData) ot.getData();
        
	String componentId = (String)PropertyUtils.getAttribute(request, ctmPageKey,
		    "ComponentId");
	if (componentId == null) {
	    MsgObject mo = CtmTaglibMsg.getMsgObject("3");
	    throw ApplicationException.getOne(null, this, mo);
	}

	AttributeDefinitionData add = otd.getAttributeDefinition(componentId);
	if (add == null) {
	    MsgObject mo = CtmTaglibMsg.getMsgObject("4", componentId);
	    throw ApplicationException.getOne(null, this, mo);
	}

	DataType dataType = add.getDataType();
	if (dataType == null) {
	    MsgObject mo = CtmTaglibMsg.getMsgObject("6");
	    throw ApplicationException.getOne(null, this, mo);
	}
	    	    
	ColumnMetadata columnMetadata = null;
	DBColumn dbColumn = null;
	// -1 means "no column length". buildSelect then skips both length bounds.
	int dbColumnLength = -1;
	// Non-extensible attributes must resolve to a known database column. Missing metadata, column
	// source or column each throw a distinct message (8, 9, 10).
	if (!add.isExtensible()) {
		
	    columnMetadata = (ColumnMetadata)PropertyUtils.getAttribute
		    (request, ctmPageKey, "columnMetadata");
	    
	    if (columnMetadata == null) {
	        MsgObject mo = CtmTaglibMsg.getMsgObject("8");
		throw ApplicationException.getOne(null, this, mo);
	    }
	    
	    if (add.getColumnSource() == null) {
		MsgObject mo = CtmTaglibMsg.getMsgObject("9");
		throw ApplicationException.getOne(null, this, mo);
	    }
		    
	    dbColumn = columnMetadata.getDBColumn(add.getColumnSource());
	    if (dbColumn == null) {
		MsgObject mo = CtmTaglibMsg.getMsgObject("10", add.getColumnSource());
		throw ApplicationException.getOne(null, this, mo);
	    }
	    dbColumnLength = dbColumn.getLength();
	}

	// The widget manager is cached under the page key. The first tag to need it stores the shared
	// instance, so later tags on the same page reuse it.
	VCMWidgetMgr widgetMgr = (VCMWidgetMgr)PropertyUtils.getAttribute(request, ctmPageKey,
		"WidgetManager");
	
	if (widgetMgr == null) {
	    widgetMgr = VCMWidgetMgr.getInstance();
	    PropertyUtils.setAttribute(request, ctmPageKey, 
	        "WidgetManager", widgetMgr);
	} 
	
	// Only widgets registered for the attribute's data type are listed.
	Iterator widgetItor = widgetMgr.getWidgetsInfo(dataType); 

	// May be null, in which case no option is marked selected.
	IVCMWidget selectedWidget = (IVCMWidget)PropertyUtils.getAttribute(request, ctmPageKey,
		"SelectedWidget");
	
	doWrite(buildSelect(widgetItor, selectedWidget, add, dbColumnLength));

	return SKIP_BODY;
    }
    
    /**
     * Build the widget list buffer.
     * @param widgetItor Iterator For the VCMWidgetInfo list matching the column data type
     * @param selectedWidget IVCMWidget The selected widget for the selected attribute
     * @param add AttributeDefimitionData For the selected attribute
     * @param dbColumnLength int The database column length of the selected attribute, or -1
     * @return String The widget list buffer
     */
    private String buildSelect(Iterator widgetItor, IVCMWidget selectedWidget, 
    	AttributeDefinitionData add, int dbColumnLength) {
	
	String widgetType = "";
	String selectedText = "";
	if (selectedWidget != null)
	    widgetType = selectedWidget.getType();
		
	StringBuffer s = new StringBuffer();
	s.append("<select name=\"");
	s.append(getListName());
	s.append("\" id=\"");
	s.append(getListName());
	s.append("\" class=\"");
	s.append(getListClass());
	s.append("\" >");
	
	while (widgetItor.hasNext()) {
	    VCMWidgetInfo widgetInfo = (VCMWidgetInfo)widgetItor.next(); 
	    
	    String typeName = widgetInfo.getClassName();
	    String displayName = widgetInfo.getDisplayName();
	    // The selection is computed before filtering. If the selected widget is filtered out, no
	    // option is marked and the browser shows the first remaining one.
	    selectedText = typeName.equals(widgetType) ? "selected" : "" ;
	    
	    // A widget is skipped if it is not allowed on key, required or extensible attributes, or
	    // if the column length is outside its bounds. For example, with column length 50, a widget
	    // with minimum 100 or maximum 40 is skipped. A -1 on either side turns that bound off.
	    if ((add.getKey() && ! widgetInfo.isAllowedOnKey()) ||
	        (add.getRequired() && ! widgetInfo.isAllowedOnNonNullable()) ||
	        (add.isExtensible() && ! widgetInfo.isAllowedOnExtensibleAttributes()) ||
	        (dbColumnLength != -1 && widgetInfo.getMinimumLength() != -1 && 
		    dbColumnLength < widgetInfo.getMinimumLength()) ||
	        (dbColumnLength != -1 && widgetInfo.getMaximumLength() != -1 && 		
		    dbColumnLength > widgetInfo.getMaximumLength()) ) 
	        continue;

	    s.append("<option " + selectedText + " value=\"" + typeName + "\">" + displayName + "</option>");
	}

	// The change button follows the select. Its onClick defaults to WidgetList_OnChange().
	s.append("</select>&nbsp;");
	s.append("<input type=\"button\" value=\"");
	s.append(getButtonLabel());
	s.append("\" id=\"");
	s.append(getButtonId());
	s.append("\" class=\"");
	s.append(getButtonClass());
	s.append("\" onClick=\"");
	s.append(getButtonOnClick());
	s.append("\" />");
	
	return s.toString();
    }
    
    /**
     * Release the tag resources.
     */
    public void release() {
	// Restores all six defaults so a reused tag instance does not keep overrides. The label
	// returns to the value localized at class load.
	super.release();
	listName = WIDGET_LIST;
	listClass = LIST_STYLE_CLASS;
	buttonId = CHANGE_BUTTON_ID;
	buttonClass = BUTTON_STYLE_CLASS;
	buttonOnClick = CHANGE_ONCLICK;
	buttonLabel = BUTTON_LABEL;
    }
}
