package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.cm.ctm.shared.common.VCMHTMLEncoder;

/**
 * Represents the help text of an attribute in an example ViewChooser
 * configuration file.
 */

public class VgnHelpTextTag extends VgnCTMAttrsBaseTag {

	/**
	 * Determines the help-text value that will be displayed for an attribute
	 * column.
	 * 
	 * @param add Object that represents an attribute.
	 * 
	 * @return String The HTML-encoded help text of the attribute, or an empty
	 *         string if the attribute has none.
	 * 
	 * @throws ApplicationException when a problem occurs.
	 */
	@Override
	public String getHTML(AttributeDefinitionData add) throws ApplicationException {

		// With no help text the output is an empty string. Otherwise the text is XML-encoded, so
		// markup characters in it render as text.
		return (add.getHelpText() == null) ? "" : VCMHTMLEncoder.encodeXML(add.getHelpText());
	}
}
