package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.util.MsgObject;

/**
 * This class generates the HTML markup that specifies the data type for an
 * attribute of an example ViewChooser configuration file. The markup is a
 * &lt;select&gt; element containing &lt;option&gt; elements for each data type
 * that is compatible with the attribute. The possible compatible data types
 * depend on the isExtensible and isTransient properties of the attribute.
 */
public class VgnDataTypeTag extends VgnCTMAttrsBaseTag {

	/**
	 * Returns a String containing the HTML markup representing the data type
	 * for a specified attribute of an example ViewChooser configuration file.
	 * The data type can be:
	 * <ul>
	 * <li>Displayed in HTML markup as a static string</li>
	 * <li>Changed using a &lt;select&gt; HTML markup element</li>
	 * </ul>
	 * 
	 * @param add Object that represents an attribute.
	 * 
	 * @return String Representing the HTML markup for the data type of an
	 *         attribute in a configuration file.
	 * 
	 * @throws ApplicationException if a problem occurs.
	 */
	@Override
	public String getHTML(AttributeDefinitionData add) throws ApplicationException {

		// Get the data type for the attribute.
		DataType selectedDataType = add.getDataType();
		// A missing data type is reported as an error here, so neither the display name nor the
		// select box below ever sees a null type.
		if (selectedDataType == null) {
			MsgObject mo = CtmTaglibMsg.getMsgObject("6");
			throw ApplicationException.getOne(null, this, mo);
		}

		// If the attribute cannot be modified, show the display name of the
		// data type - otherwise use the select box.
		if (add.isExtensible() == false && add.isTransient() == false) {
			// An attribute that is neither extensible nor transient cannot change type, so only
			// the name is shown and no form field is posted.
			return selectedDataType.getDisplayName();
		} else {
			return getDataTypeSelect(add);
		}
	}

	/**
	 * Generates the HTML markup that specifies the data type for an attribute
	 * of an example ViewChooser configuration file. This string contains HTML
	 * markup that displays a &lt;select&gt; element containing &lt;option&gt;
	 * elements for each <em>compatible</em> data type. All other data types are
	 * ignored. The option matching the attribute's current data type is
	 * selected.
	 * 
	 * @param add Object that represents an attribute.
	 * 
	 * @return String Containing the HTML markup for the data type.
	 */
	private String getDataTypeSelect(AttributeDefinitionData add) {

		// getHTML has already rejected a null data type, so toString is called without a check.
		DataType selectedDataType = add.getDataType();
		String selectedType = selectedDataType.toString();

		// For attribute id 42 the field name is "_vgnId_42_dataType".
		String id = "_vgnId_" + add.getId() + "_dataType";

		StringBuffer s = new StringBuffer();

		s.append("<select size=\"1\" name=\"" + id + "\"" + " onChange=\"DataTypeSelect_OnChange()\">");

		DataType currentType = null;

		// Type codes 1 through 10 are probed in order, so the options appear in code order and
		// only types that pass supportedType are listed.
		for (int i = 1; i <= 10; i++) {
			currentType = DataType.getInstance(i);

			// The current type is matched by its toString value, not by identity.
			if (supportedType(currentType, add))
				if (currentType.toString().equals(selectedType))
					s.append("<option value=\"" + currentType.toString() + "\" selected >" + currentType.getDisplayName() + "</option>");
				else
					s.append("<option value=\"" + currentType.toString() + "\">" + currentType.getDisplayName() + "</option>");
		}

		s.append("</select>");

		return s.toString();
	}

	/**
	 * Returns true for date, decimal, integer and string data types, for BLOB
	 * if the attribute is extensible and for CLOB if the attribute is
	 * transient. Returns false for every other data type.
	 */
	private boolean supportedType(DataType dataType, AttributeDefinitionData add) {

		// Any type not named in one of the branches below stays unsupported.
		boolean ret = false;

		if (dataType.isDate() || dataType.isDecimal() || dataType.isInt() || dataType.isString())
			ret = true;
		else if (dataType.isBLOB() && add.isExtensible())
			ret = true;
		else if (dataType.isCLOB() && add.isTransient())
			ret = true;

		return ret;

	}
}
