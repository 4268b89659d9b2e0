package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.common.util.database.ColumnMetadata;
import com.garderen.as.common.util.database.DBColumn;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.util.ContextUtils;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;

/**
 * Tag class for the required widget.  This widget displays HTML input that
 * indicates if the selected attribute is required and allows the user to
 * change that property.
 * <br>
 */

public class VgnRequiredTag extends VgnCTMAttrsBaseTag {

     
    /**
     * Get the HTML to create the required widget.
     * @param add AttributeDefinitionData for the selected attribute
     * @return String HTML for required widget
     * @throws ApplicationException When an unknown error occurs
     */
    public String getHTML(AttributeDefinitionData add)
	    throws ApplicationException {

	// The checkbox name carries the attribute id. For example, id 42 gives "_vgnId_42_required".
	String id = "_vgnId_" + add.getId() + "_required";
	
	HttpServletRequest request = 
	    (HttpServletRequest)pageContext.getRequest();
	// The form bean is found indirectly. The "formBeanName" request attribute names a second
	// request attribute that holds the PropertyPage.
	String formBeanName = 
              (String)request.getAttribute("formBeanName");
	if (formBeanName == null) {
	    MsgObject mo = CtmTaglibMsg.getMsgObject("18");
	    throw ApplicationException.getOne(null, this, mo);
	}
	
	PropertyPage ctmPropPage = 
	       (PropertyPage)request.getAttribute(formBeanName);
	if (ctmPropPage== null) {
	    MsgObject mo = CtmTaglibMsg.getMsgObject("19");
	    throw ApplicationException.getOne(null, this, mo);
	}

	// columnMetadata may be null. Then nullable stays true and primaryKey stays false, so a
	// checkbox is written and left enabled.
	ColumnMetadata columnMetadata = (ColumnMetadata)PropertyUtils.getAttribute
		(ctmPropPage, "columnMetadata");

	boolean userRequired = add.getWorkFlowRequired();
	boolean primaryKey = false;
	boolean nullable = true;
	// Extensible attributes skip the column lookup, so they never get the key icon and their
	// checkbox is never disabled.
	if(add.isExtensible()) {
	    primaryKey = false;
	} else {
	    String columnSource = add.getColumnSource();
	    DBColumn dbColumn = null;
	    if (null != columnMetadata) {
	        if (columnSource != null) {
	    	    dbColumn = columnMetadata.getDBColumn(columnSource);
	        }
	        if (dbColumn != null) {
	    	    nullable = dbColumn.isNullable();
	    	    primaryKey  = dbColumn.isPrimaryKey() || 
			dbColumn.isUserPrimaryKey();
	        }
	    }
	}

	// The box is checked if the attribute is required either by its definition or by workflow.
	String requiredChecked = (add.getRequired() || userRequired) ? 
		" checked " : "";
        // A non-nullable column disables the checkbox. Browsers do not submit disabled inputs with
        // the form.
        String requiredEnabled = nullable ? "" : " disabled "; 

	StringBuffer s = new StringBuffer();
	// Key columns show a key image instead of a checkbox, so no required value is posted for them.
	if (primaryKey)	{    
	    s.append("<img src='");
            s.append(ContextUtils.getContextPathForIncluded(request));
            s.append("/common/images/key.gif' width='15' height='15' />");
	} else {
	    s.append("<input \ttype='checkbox' name='" + id + "'");
	    s.append(requiredChecked);
	    s.append(requiredEnabled);
	    s.append(" />");
	}
	
	return s.toString();
    }
}
