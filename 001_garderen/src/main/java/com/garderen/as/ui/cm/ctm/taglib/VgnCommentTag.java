/*
 * Writes the attribute definition's comment, XML-encoded through VCMHTMLEncoder.
 */
package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.cm.ctm.shared.common.VCMHTMLEncoder;

public class VgnCommentTag extends VgnCTMAttrsBaseTag
{

    public VgnCommentTag()
    {
    }

    public String getHTML(AttributeDefinitionData add)
        throws ApplicationException
    {
        // A missing comment writes an empty string instead of passing null to the encoder.
        if(add.getComment() == null)
            return "";
        else
            return VCMHTMLEncoder.encodeXML(add.getComment());
    }
}
