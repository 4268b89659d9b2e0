/*
 * Returns the attribute definition's tooltip XML-encoded through VCMHTMLEncoder, or an empty
 * string when there is no tooltip.
 */
package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.cm.ctm.shared.common.VCMHTMLEncoder;

public class VgnToolTipTag extends VgnCTMAttrsBaseTag
{
	@Override
	public String getHTML(AttributeDefinitionData add)
		throws ApplicationException
	{
		return add.getToolTip() == null ? "" : VCMHTMLEncoder.encodeXML(add.getToolTip());
	}
}
