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

/**
 * Taglib to add to render Length column under Attibute column list header.
 *  
 */
public class VgnLengthTag extends VgnCTMAttrsBaseTag
{
    /**
     * Returns the length value for the attribute
     * @param		add    			attribute data.
     * @return		String			the html data.
     * @exception ApplicationException
     *            a more serious problem occured.
     */
    public String getHTML(AttributeDefinitionData add) throws ApplicationException
    {
        HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
        // This localized message is returned whenever no column length can be found.
        String retVal = CtmTaglibMsg.getMsgObject("20").localize( VgnLocale.getLocale(request) );

        DBColumn dbColumn = null;

        add.getColumnSource();
        // The request attribute "formBeanName" names a second request attribute that holds the
        // property page. If either is missing, the call fails with message 18 or 19.
        String formBeanName = (String)request.getAttribute("formBeanName");

        if (formBeanName == null)
        {
            MsgObject mo = CtmTaglibMsg.getMsgObject("18");
            throw ApplicationException.getOne(null, this, mo);
        }

        PropertyPage ctmPropPage = (PropertyPage)request.getAttribute(formBeanName);
        if (ctmPropPage == null)
        {
            MsgObject mo = CtmTaglibMsg.getMsgObject("19");
            throw ApplicationException.getOne(null, this, mo);
        }
        ColumnMetadata columnMetadata 
        = (ColumnMetadata) PropertyUtils.getAttribute(ctmPropPage, "columnMetadata");
        // The column metadata may be absent.
        if (null != columnMetadata) 
        {
            // Get the length from the dbc if applicable.
            if( add.getColumnSource() != null )
            {
                dbColumn = columnMetadata.getDBColumn(add.getColumnSource());
            }
            // A length of -1 means none is known, so the message is kept. A length of 255 gives
            // "255".
            if ( dbColumn != null && dbColumn.getLength() != -1 )
            {
                retVal = String.valueOf( dbColumn.getLength() );
            }				
        }

        return retVal;
    }
}
