package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;

/**
 * The <span class="sampleCode">columnSource</span> of an attribute represents
 * its schema name. This class returns the schema name of a schema attribute.
 */
public class VgnSchemaTag extends VgnCTMAttrsBaseTag {

	/**
	 * If the attribute is <em>extensible</em> (it is a user defined attribute),
	 * return &amp;nbsp; since it does not have a schema name. If the attribute
	 * is a content type's attribute, then return the schema name.
	 * 
	 * @param add Object that represents an attribute.
	 * 
	 * @return String Containing the schema name of the attribute.
	 * 
	 * @throws ApplicationException if a problem occurs.
	 */
	@Override
	public String getHTML(AttributeDefinitionData add) throws ApplicationException {

		// Extensible attributes have no schema name and show a non-breaking space so the cell is
		// not empty. All others show their column source unchanged.
		return (add.isExtensible()) ? "&nbsp;" : add.getColumnSource();
	}
}
