package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.cm.ctm.shared.common.VCMHTMLEncoder;

/**
 * A group in an atttribute element has a name assigned to it. This class
 * returns the name of the group that is directly related to the specified
 * attribute.
 */
public class VgnGroupNameTag extends VgnCTMAttrsBaseTag {

	/**
	 * Checks to determine if the attribute element has a group. If it does, the
	 * HTML-encoded name of the group associated with the attribute is returned.
	 * 
	 * @param add Object that represents an attribute.
	 * 
	 * @return String Containing the group to which the attribute belongs.
	 * 
	 * @throws ApplicationException if a problem occurs.
	 */
	@Override
	public String getHTML(AttributeDefinitionData add) throws ApplicationException {

		// With no group name the output is an empty string. Otherwise the name is XML-encoded, so
		// markup characters in it render as text.
		return (add.getGroupName() == null) ? "" : VCMHTMLEncoder.encodeXML(add.getGroupName());

	}
}
