package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.VirtualAttributes;
import com.garderen.as.client.exception.ApplicationException;

/**
 * This class displays a check indicating whether the attribute category is a
 * new group category.
 */
public class VgnGroupSplitTag extends VgnCTMAttrsBaseTag {

	/**
	 * This method displays an indication whether or not the attribute
	 * represents a new category group by displaying a checked box in the HTML
	 * markup.
	 * 
	 * @param add Object that represents an attribute.
	 * 
	 * @return String Containing the HTML markup that indicates whether or not
	 *         the group category is new.
	 * 
	 * @throws ApplicationException if a problem occurs.
	 */
	@Override
	public String getHTML(AttributeDefinitionData add) throws ApplicationException {

		String groupSplitChecked = add.getGroupSplit() ? " checked " : " ";
		String groupSplitEnabled = " ";
		// See if the property is frozen for this column. If it
		// is, check the isAttributeDefinitionPropertyMutable()
		// method for additonal restrictions.
		if (add.isVirtual() && !VirtualAttributes.isAttributeDefinitionPropertyMutable(add.getName(), AttributeDefinitionData.AttributeDefinitionProperty.GroupSplit)) {
			groupSplitEnabled = " disabled ";
			groupSplitChecked = " ";
		}

		// Construct field id.
		String id = "_vgnId_" + add.getId() + "_groupSplit";
		// The click handler receives the id of the matching group-name field for the same
		// attribute, for example "_vgnId_42_groupName" for id 42.
		String groupNameId = "_vgnId_" + add.getId() + "_groupName";

		StringBuilder s = new StringBuilder();
		s.append("<input type=\"checkbox\" name=\"" + id + "\"");
		s.append(groupSplitChecked);
		s.append(groupSplitEnabled);
		// No space is added before onclick, because the checked and enabled strings always end in
		// a space, which keeps the attributes apart.
		s.append("onclick = \"javascript:GroupSplit_OnClick(this.checked, '" + groupNameId + "')\"");
		s.append(" />");
		return s.toString();
	}
}
