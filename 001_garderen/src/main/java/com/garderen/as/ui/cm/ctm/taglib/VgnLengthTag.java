/*
 * Renders the database column length behind a content-type attribute as text. The request
 * attribute "formBeanName" names the request attribute that holds the property page, whose
 * "columnMetadata" resolves the attribute's column source to a column.
 */
package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.common.util.database.ColumnMetadata;
import com.garderen.as.common.util.database.DBColumn;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import javax.servlet.http.HttpServletRequest;

public class VgnLengthTag extends VgnCTMAttrsBaseTag
{
	public String getHTML(AttributeDefinitionData add)
	throws ApplicationException
	{
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();

		// This localized default is returned whenever the metadata, column source or column is
		// missing, or the length is -1.
		String retVal = CtmTaglibMsg.getMsgObject("20").localize(VgnLocale.getLocale(request));
		DBColumn dbColumn = null;

		add.getColumnSource();

		//
		// get form bean name
		//
		String formBeanName = (String)request.getAttribute("formBeanName");
		// Unlike missing metadata, a missing form bean name or property page throws instead of
		// falling back to the default.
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

		ColumnMetadata columnMetadata = (ColumnMetadata)PropertyUtils.getAttribute(ctmPropPage, "columnMetadata");
		
		if (null != columnMetadata)
		{
			if (add.getColumnSource() != null)
			{
				dbColumn = columnMetadata.getDBColumn(add.getColumnSource());
			}
			if (dbColumn != null)
			{
				// A length of -1 keeps the default; a length of 255 returns "255".
				if (dbColumn.getLength() != -1)
					retVal = String.valueOf(dbColumn.getLength());
			}
		}
		return (retVal);
	}
}
