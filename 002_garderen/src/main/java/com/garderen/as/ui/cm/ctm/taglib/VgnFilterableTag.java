package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetInfo;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetMgr;

/**
 * Taglib to add checked column list filterable checkbox under Attribute column.
 * 
 */
public class VgnFilterableTag extends VgnCTMAttrsBaseTag
{

    /**
     * Returns an html checkbox tag for the filterable flag, disabled and
     * unchecked for BLOB attributes or widgets that do not allow filtering.
     * @param		add		the attribute data.
     * @return		String		the html data.
     * @exception ApplicationException
     *            a more serious problem occured.
     */
    public String getHTML(AttributeDefinitionData add) throws ApplicationException
    {
        DataType colDataType = add.getDataType();
        String filterableChecked = add.getFilterable() ? " checked " : " ";
        String filterableEnabled = " ";
        String filterableDirty   = " ";
        boolean disabled = false;
        // A BLOB attribute is disabled outright, and the widget lookup below is skipped.
        if( colDataType.isBLOB() )
        {
            filterableEnabled = " disabled ";
            filterableChecked = " ";
            disabled = true;
        }

        // For example, attribute id 42 gives "_vgnId_42_filterable".
        String id = "_vgnId_" + add.getId() + "_filterable";


        if (!disabled) 
        {
            VCMWidgetInfo widgetInfo = VCMWidgetMgr.getInstance().getWidgetInfo(add.getWidgetName());
            // A null widget info leaves the checkbox as stored and enabled.
            if ((widgetInfo != null) && (!widgetInfo.isAllowedDataFiltering())) 
            {
                filterableEnabled = " disabled ";
                filterableChecked = " ";
                // mark a filterable attribute whose checkbox is now shown unchecked
                if( add.getFilterable() )
                {
                    // A disabled checkbox is not posted with the form. This hidden field is the
                    // only sign that a stored true value is being shown cleared.
                    filterableDirty = "<input type=\"hidden\" name=\"filterableDirty\"/>";
                }
            }
        }

        StringBuilder s = new StringBuilder();
        s.append("<input type=\"checkbox\" name=\"" + id + "\"");
        s.append(filterableChecked);
        s.append(filterableEnabled);
        s.append(" />");
        s.append(filterableDirty);
        return s.toString();
    }
}
