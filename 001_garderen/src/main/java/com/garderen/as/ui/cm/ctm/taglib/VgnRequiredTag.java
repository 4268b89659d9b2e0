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

public class VgnRequiredTag extends VgnCTMAttrsBaseTag
{
	/**
	 * For key columns, renders a key icon. Otherwise renders a checkbox named
	 * "_vgnId_<id>_required", checked when the attribute is required and disabled when its column
	 * is not nullable.
	 */
	public String getHTML(AttributeDefinitionData add)
		throws ApplicationException
	{
		//
		// attr data to be retrieved
		//
		String id = new StringBuffer().append("_vgnId_").append(add.getId()).append("_required").toString();
		boolean required = false;				// workflow-required flag of the attribute
		boolean primaryKey = false;
		// Stays true for extensible attributes and for attributes without a matching column, so
		// their checkbox is always enabled.
		boolean nullable = true;

		//
		// local vars
		//
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();

		DBColumn dbColumn = null;
		ColumnMetadata columnMetadata;

		//
		// get form bean name
		//
		String formBeanName = (String)request.getAttribute("formBeanName");
		if (formBeanName == null)
		{
			MsgObject mo = CtmTaglibMsg.getMsgObject("18");
			throw ApplicationException.getOne(null, this, mo);
		}

		//
		// get property page
		//
		PropertyPage ctmPropPage = (PropertyPage)request.getAttribute(formBeanName);
		if (ctmPropPage == null)
		{
			MsgObject mo = CtmTaglibMsg.getMsgObject("19");
			throw ApplicationException.getOne(null, this, mo);
		}

		columnMetadata = (ColumnMetadata)PropertyUtils.getAttribute(ctmPropPage, "columnMetadata");
		// get the checked value
		required = add.getWorkFlowRequired();

		// if attribute is extensible, set primaryKey not to true, so that 
		// the checkbox is not disabled and the "required" attribute 
		// of the attribute determines if it is checked or not.
		
		if (add.isExtensible())
		{
			primaryKey = false;
		}
		else
		{
			
			String colName = add.getColumnSource();
	
			if (null != columnMetadata)
			{
				if (colName != null)
				{
					dbColumn = columnMetadata.getDBColumn(colName);
				}
				if (dbColumn != null)
				{
					nullable = dbColumn.isNullable();
					// A database key and a user-defined key both show the key icon, and then no
					// checkbox is rendered.
					primaryKey = dbColumn.isPrimaryKey() || dbColumn.isUserPrimaryKey();
				}
			}
		}

		// Either the attribute's required flag or its workflow-required flag checks the box.
		String requiredChecked  = ( (add.getRequired() || required)?" checked ":"");
		// A non-nullable column must be required, so the checkbox is locked. A disabled checkbox
		// is not submitted with the form.
		String requiredEnabled  = (nullable ? "":" disabled ");
		boolean isPrimary = primaryKey;

		// create HTML for content attribute ID
		//
		StringBuffer s = new StringBuffer();
		if (isPrimary)
		{
			s.append("<img src='");
			// Prefixes the icon path with the context path, so the image resolves when this output
			// is included from another page.
			s.append(ContextUtils.getContextPathForIncluded(request));
			s.append("/common/images/key.gif' width='15' height='15' />");
		}
		else
		{
			s.append(new StringBuffer().append("<input \ttype='checkbox' name='").append(id).append("'").toString());
			s.append(requiredChecked);
			s.append(requiredEnabled);
			s.append(" />");
		}
		return(s.toString());
	}
}
