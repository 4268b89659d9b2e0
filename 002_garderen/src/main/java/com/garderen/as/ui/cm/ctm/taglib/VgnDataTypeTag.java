package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.util.MsgObject;

/**
 * Taglib to add datatype under Attibute column list header.
 */
public class VgnDataTypeTag extends VgnCTMAttrsBaseTag
{

    /**
     * Returns an html select tag of supported data types for extensible
     * attributes, otherwise the display name of the attribute's data type.
     * @param		add 			the attribute data.
     * @return		String			the html data.
     * @exception ApplicationException
     *            if the attribute has no data type.
     */
    public String getHTML(AttributeDefinitionData add) throws ApplicationException
    {
        DataType selectedDataType = add.getDataType();

        // A null data type fails here before either branch, so getDataTypeSelect can rely on it
        // being set.
        if( selectedDataType == null )
        {
            MsgObject mo = CtmTaglibMsg.getMsgObject("6");
            throw ApplicationException.getOne(null, this, mo); 
        }
        
        // Only extensible attributes get an editable dropdown. All other attributes show the
        // type's display name as plain text.
        if (add.isExtensible())
        {
            return getDataTypeSelect( add );
        }
        else
        {
            return selectedDataType.getDisplayName();
        }
    }

    /**
     * Returns an html select tag containing supported data types 
     * with currently selected data type selected in the dropdown.
     * @param		add 			the attribute data.
     * @return		String			the html data.
     */
    private String getDataTypeSelect(AttributeDefinitionData add)
    {
        DataType selectedDataType = add.getDataType();
        String selectedType = selectedDataType.toString();
        // The field name carries the attribute id; id 42 gives "_vgnId_42_dataType".
        String id = "_vgnId_" + add.getId() + "_dataType";
        StringBuffer s = new StringBuffer();

        s.append("<select size=\"1\" name=\""+ id +"\" onChange=\"DataTypeSelect_OnChange()\">");
        DataType currentType = null;
        // The candidates are DataType instances 1 to 10, filtered by supportedType. If the
        // attribute's type is not among the options, none is marked selected and the browser shows
        // the first.
        for (int i=1; i<=10; i++)
        {
            currentType =  DataType.getInstance(i);
            if (supportedType( currentType ))
            {
                // Types are matched by their string form, not by identity.
                if( currentType.toString().equals(selectedType) )
                {
                    s.append("<option value=\""+ currentType.toString() +"\" selected >"+ currentType.getDisplayName() +"</option>");	
                }
                else
                {
                    s.append("<option value=\""+ currentType.toString() +"\">"+ currentType.getDisplayName() +"</option>");
                }
            }
        }
        s.append("</select>");
        return s.toString();
    }

    /**
     * Returns true if the date type given is one of the supported ctm data types:
     * BLOB,DATE, DECIMAL, INT, STRING
     * @param		dataType	the DataType instance.
     * @return		boolean		true/false
     */
    private boolean supportedType(DataType dataType)
    {
        // Only these five kinds pass. Any other type is left out of the dropdown.
        if (dataType.isBLOB()  || dataType.isDate() || dataType.isDecimal() ||
            dataType.isInt()   || dataType.isString())
        {	
            return true;
        }
        else
        {
            return false;
        }
    }
}
