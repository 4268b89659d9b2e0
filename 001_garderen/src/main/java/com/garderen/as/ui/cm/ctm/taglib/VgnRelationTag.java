package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.exception.ApplicationException;

/**
 * This class represents the name of the relation for an attribute in an example
 * ViewChooser configuration file.
 */
public class VgnRelationTag extends VgnCTMAttrsBaseTag {


	/**
	 * Returns the definition of the relation that corresponds to a specific
	 * attribute in an example Viewchooser configuration file.
	 * 
	 * @param add Object that represents an attribute.
	 * 
	 * @return String Representing the name of the relation in the configuration
	 *         file.
	 * 
	 * @throws ApplicationException if a problem occurs.
	 */
	@Override
	public String getHTML(AttributeDefinitionData add) throws ApplicationException {

		// get relation
		String relName = "&nbsp;";
		// Without parent data the cell shows a non-breaking space so that it is not empty.
		RelationData rd = (RelationData) add.getParentData();
		if (rd != null) {
			relName = rd.getName();
		}
		// A relation named "topRelation" is shown as a blank cell, the same as a missing relation.
		return relName.equals("topRelation") ? "&nbsp;" : relName;
	}
}
