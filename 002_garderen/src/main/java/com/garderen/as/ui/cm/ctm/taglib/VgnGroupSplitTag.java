package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;

/**
 * Taglib to render group split checkbox under Attribute column list.
 * 
 *  
 */
public class VgnGroupSplitTag extends VgnCTMAttrsBaseTag
{	
    /**
     * Returns an html checkbox tag.
     * @return a string instance of the html text .
     * @param		add		the attribute object containing attribute details.
     */
    public String getHTML(AttributeDefinitionData add) throws ApplicationException
    {
        // get group split 
        String groupSplitChecked = add.getGroupSplit() ? " checked " : " ";
        String groupSplitEnabled = " ";

        String id = "_vgnId_" + add.getId() + "_groupSplit";
        // Names the group name field of the same attribute, for example "_vgnId_42_groupName", so
        // the click handler can act on it.
        String groupNameId = "_vgnId_" + add.getId() + "_groupName";

        StringBuilder s = new StringBuilder();  
        s.append("<input type=\"checkbox\" name=\"" + id + "\"");
        s.append(groupSplitChecked);
        s.append(groupSplitEnabled);
        // The box is always enabled. Each click passes the new checked state and the group name
        // field id to the page script.
        s.append("onclick = \"javascript:GroupSplit_OnClick(this.checked, '" + groupNameId + "')\"");
        s.append(" />");
        return s.toString();
    }
}
