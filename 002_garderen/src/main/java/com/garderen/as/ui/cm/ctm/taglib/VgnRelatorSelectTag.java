package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.taglib.VgnTagSupport;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Tag class for the reference column chooser widget for the relation attribute.
 * <br>
 * <p>Tag Output:
 * 
 * <p>&lt;select name=&quot;---selectName---&quot; class=&quot;---selectStyle---&quot; &gt;
 * <br>
 *  &lt;option value=&quot;---value---&quot; ---selectedstr--- &gt;string&lt;/option&gt;
 * <br>
 *  &lt;option value=&quot;---value---&quot; ---selectedstr--- &gt;string&lt;/option&gt;
 * <br>
 *  ....
 * <br>
 * &lt;/select&gt;
 * <br>
 * or
 * <br>
 * &lt;span class=&quot;---emptySelectStyle---&quot; &gt;
 * <br>
 * 	a localized message
 * <br>
 * &lt;/span&gt;
 * 
 * 
 * 
 * <p>Pass in:
 * ---selectName--- for the &quot;name&quot; property of the select tag.  Default to &quot;_Reference&quot;.
 * <br>
 * ---selectStyle--- for the &quot;class&quot; property of the select tag.  Default to &quot;vign-formElementControl&quot;.
 * <br>
 * ---reference--- for mark the &quot;selected&quot; column value in the drop down list, this is the
 * <br>
 * column source for the relation attribute if it exist.  Default to null.
 * <br>
 * ---emptySelectStyle--- for the &quot;class&quot; property of the empty select tag.
 * <br>
 * Default to &quot;vign-formText&quot;.
 * <br>
 * 
 * 
 */

public class VgnRelatorSelectTag extends VgnTagSupport {

    /** An optional reference column for the relation attribute. */
    private String reference;
    
    /** Get the optional reference column for the relation attribute. */	
    public String getReference() {
	return reference;
    }

    /** Set the optional reference column for the relation attribute. */
    public void setReference(String reference) {
	this.reference = reference;
    }

    /** The select name. */
    private static final String SELECT_NAME = "_Reference";
    
    /** An optional select name for the select tag. */
    private String selectName = SELECT_NAME;

    /** Get the optional select name for the select tag. */
    public String getSelectName() {
   	return selectName;
    }

    /** Set the optional select name for the select tag. */
    public void setSelectName(String selectName) {
   	this.selectName = selectName;
    }

    /** The default select style. */
    private static final String SELECT_STYLE = "vign-formElementControl";
    
    /** An optional select style name for the select tag. */
    private String selectStyle = SELECT_STYLE;

    /** Get the optional select style name for the select tag. */
    public String getSelectStyle() {
    	return selectStyle;
    }

    /** Set the optional select style name for the select tag. */
    public void setSelectStyle(String selectStyle) {
    	this.selectStyle = selectStyle;
    }
    
    /** The default select style. */
    private static final String EMPTY_SELECT_STYLE = "vign-formText";
    
    /** An optional empty select style name for the select tag. */
    private String emptySelectStyle = EMPTY_SELECT_STYLE;
    
    /** Get the optional empty select style name for the select tag. */
    public String getEmptySelectStyle() {
        return emptySelectStyle;
    }

    /** Set the optional empty select style name for the empty select tag. */
    public void setEmptySelectStyle(String emptySelectStyle) {
        this.emptySelectStyle = emptySelectStyle;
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

	// Each lookup below depends on the one before it. Any missing value throws an
	// ApplicationException with its own message code (1 to 6) before any markup is written.
	HttpServletRequest request = 
	    (HttpServletRequest)pageContext.getRequest(); 
	
	// The pageKey request parameter scopes every PropertyUtils attribute read below, so without it
	// there is no page state to look up.
	String ctmPageKey = request.getParameter("pageKey");
	if (ctmPageKey == null) {
	    MsgObject mo = CtmTaglibMsg.getMsgObject("1");
	    throw ApplicationException.getOne(null, this, mo);
	}
	
	// This is the same "vgnASContentType" attribute that VgnWidgetListTag reads, but here it must
	// be a ContentType, because relations are enumerated from its data.
	ContentType ct = (ContentType) PropertyUtils.getAttribute(request, ctmPageKey,
		"vgnASContentType");
	
	if (ct == null) {
	    MsgObject mo = CtmTaglibMsg.getMsgObject("2");
	    throw ApplicationException.getOne(null, this, mo);
	}
   
	ContentTypeData ctd = (ContentTypeData) ct.getData();
    
	String componentId = (String)PropertyUtils.getAttribute(request, ctmPageKey,
		"ComponentId");
	if (componentId == null) {
	    MsgObject mo = CtmTaglibMsg.getMsgObject("3");
	    throw ApplicationException.getOne(null, this, mo);
	}

	AttributeDefinitionData add = ctd.getAttributeDefinition(componentId);
	if (add == null) {
	    MsgObject mo = CtmTaglibMsg.getMsgObject("4", componentId);
	    throw ApplicationException.getOne(null, this, mo);
	}
	
	// The edited attribute's table is needed below to leave out relations on that same table, so a
	// blank table is rejected here.
	String table = add.getTable();
	if (table == null || table.trim().length() == 0) {
	    MsgObject mo = CtmTaglibMsg.getMsgObject("5");
	    throw ApplicationException.getOne(null, this, mo);
	}
	
	DataType dataType = add.getDataType();
	if (dataType == null) {
	    MsgObject mo = CtmTaglibMsg.getMsgObject("6");
	    throw ApplicationException.getOne(null, this, mo);
	}
	
	// Only USER attribute definitions of each relation are offered as reference columns.
	AttributeType[] attrType = {AttributeType.USER};
	
	// Column sources are added in enumeration order without removing duplicates. Two relations
	// that share a column name each add an option.
	ArrayList addArray = new ArrayList();
	
	Enumeration e = ctd.enumerateRelation();
	while (e.hasMoreElements()) {
	    RelationData relData = (RelationData) e.nextElement();
	    
	    String relationTable = relData.getTable();
	    // A single relation with a blank table aborts the whole tag rather than being skipped.
	    if (relationTable == null || relationTable.trim().length() == 0 ) {
		 MsgObject mo = CtmTaglibMsg.getMsgObject("7");
		 throw ApplicationException.getOne(null, this, mo);
	    }
	    
	    // ignore the add attributes associated with the same table
	    if (relationTable.equals(table))
	        continue;	    

	    Enumeration ae = relData.enumerateAttributeDefinition(attrType);
	    while (ae.hasMoreElements()) {
		AttributeDefinitionData relationADD = 
		    	(AttributeDefinitionData) ae.nextElement();
		
		// Data types are compared by their string form. Only columns whose type prints the same as
		// the edited attribute's type become options.
		if (relationADD.getDataType().toString().equals(dataType.toString()) )
		    addArray.add(relationADD.getColumnSource());
	    }
	}

	Locale locale = VgnLocale.getLocale(request);
	// Writes either the select or the empty-message span, then skips the tag body.
	doWrite(buildSelect(addArray, locale));
	
	return SKIP_BODY;
    }

    /**
     * Build the select tag buffer.
     * @param addArray ArrayList The array list
     * @return String The select tag buffeer
     */
    
    private String buildSelect(ArrayList addArray, Locale locale) {
	
	String selectedStr = "";
	StringBuffer s = new StringBuffer();
	// With no candidate columns, a span with localized message 14 replaces the select, so an empty
	// drop-down is never written.
	if (addArray.isEmpty()) {
	    s.append("<span class=\"" + emptySelectStyle + "\">" +   
		CtmTaglibMsg.getMsgObject("14").localize(locale) + "<br></span>");	 
	} else {
	    
	    s.append("<select name=\"" + selectName + "\" class=\"" + selectStyle + "\">");
	    
	    Iterator i = addArray.iterator();
	    while (i.hasNext()) {
	        String columnSource = (String)i.next(); 
	        // A null reference never equals a column, so no option is marked. The browser then
	        // shows the first option.
	        selectedStr = columnSource.equals(reference) ? "selected" : " " ;
	        
		s.append("<option value=\"" + columnSource + "\" " + selectedStr + " >");
		s.append(columnSource);
		s.append("</option>");
	    }
		    
	    s.append("</select>");
	}
	
	return s.toString();
    }
    
    /**
     * Release the tag resources.
     */
    public void release() {
	super.release();
	// Restores the name and style defaults so a reused tag instance does not keep the attributes
	// of its previous use.
	selectName = SELECT_NAME;
	selectStyle = SELECT_STYLE;
	emptySelectStyle = EMPTY_SELECT_STYLE;
    }

}
