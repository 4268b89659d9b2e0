package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetBuilder;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetException;

/**
 * Taglib to add default label under Attibute column list header.
 * 
 *  
 */
public class VgnDefaultLabelTag extends VgnCTMAttrsBaseTag 
{
    /**
     * Returns an html checkbox tag for the default label, disabled and
     * unchecked where a default label is not allowed.
     *
     * @param		add				the attribute data.
     * @return		String			the html data.
     * @exception	ApplicationException
     *				a more serious problem occured.
     */
    public String getHTML(AttributeDefinitionData add) throws ApplicationException
    {
        // The attribute must have a data type; a null one is not checked here.
        DataType colDataType = add.getDataType();
        String defaultLabelChecked = add.getDefaultLabel() ? " checked " : " ";
        String defaultLabelEnabled = " ";
        // BLOB, CLOB and boolean attributes, and attributes with a parent relation, cannot be the
        // default label. Their box is disabled and forced unchecked, even when the stored flag is
        // set.
        if( colDataType.isBLOB() ||
            colDataType.isCLOB() ||
            colDataType.isBoolean() ||
            hasParentRelation(add) )
        {
            defaultLabelEnabled = " disabled ";
            defaultLabelChecked = " ";
        }
        // if passed element has widget defined, look up the widget
        String widgetName = add.getWidgetName();
        VCMWidget widgetInstance = null;
        // For example, attribute id 42 gives "_vgnId_42_defaultLabel".
        String id = "_vgnId_" + add.getId() + "_defaultLabel";

        // Without a widget name, no widget check is made and the flags above stand.
        if(widgetName != null)
        {
            //	 check if current widget does not allow a defaultLabel
            VCMWidgetBuilder widgetBuilder = new VCMWidgetBuilder();

            // A widget that cannot be built disables the box instead of failing the page.
            try
            {
                widgetInstance = (VCMWidget)
                widgetBuilder.newWidget(widgetName);
            }
            catch(VCMWidgetException vcmwe)
            {

                // disable checkbox if no widget instance found
                defaultLabelEnabled = " disabled ";
                defaultLabelChecked = " ";
            }
        }

        // widgetInstance stays null when building failed, so this applies only to a built widget.
        if(widgetInstance != null && !widgetInstance.isDefaultLabelAllowed())
        {
            defaultLabelEnabled = " disabled ";
            defaultLabelChecked = " ";
        }
        StringBuffer s = new StringBuffer();
        s.append("<input type=\"checkbox\" name=\"" + id + "\"" );
        s.append(defaultLabelChecked);
        s.append(defaultLabelEnabled);
        s.append(" />");
        return s.toString();
    }
    
    /**
     * Returns true if this attribute has a parent relation (meaning
     * that it is a many-to-one relationship)
     *
     * @param	add		the attribute.
     * @return	boolean				true/false
     */
    private boolean hasParentRelation(AttributeDefinitionData add) 
    {
        // The parent data is cast to RelationData. Null parent data means no parent relation.
        RelationData relationData = (RelationData)add.getParentData();
        if (relationData != null) {
            return relationData.getParentRelation() != null;
        } else {
            return false;
        }
    }
}
