/*
 * Template for tags that render one property of an attribute definition. doStartLogic looks up the
 * page attribute given by name, throws catalog error "15" when it is absent and "16" when it is
 * not an AttributeDefinitionData, and otherwise writes whatever the subclass's getHTML returns.
 */
package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.as.ui.common.taglib.VgnTagSupport;
import com.garderen.util.MsgObject;

public abstract class VgnCTMAttrsBaseTag extends VgnTagSupport
{

    protected String name;

    public VgnCTMAttrsBaseTag()
    {
    }

    public String getName()
    {
        return name;
    }

    public void setName(String sName)
    {
        name = sName;
    }

    public int doStartLogic(VgnActionErrors errors)
        throws AuthorizationException, ValidationException, ApplicationException
    {
        Object addObject = pageContext.getAttribute(name);
        if(addObject == null)
        {
            MsgObject mo = CtmTaglibMsg.getMsgObject("15");
            throw ApplicationException.getOne(null, this, mo);
        }
        if(!(addObject instanceof AttributeDefinitionData))
        {
            MsgObject mo = CtmTaglibMsg.getMsgObject("16");
            throw ApplicationException.getOne(null, this, mo);
        } else
        {
            AttributeDefinitionData add = (AttributeDefinitionData)addObject;
            doWrite(getHTML(add));
            // Returns 0 after writing; the two failure cases throw, so no path returns any other
            // value.
            return 0;
        }
    }

    /**
     * The returned text is written as it is, so any escaping must happen inside the
     * implementation.
     */
    public abstract String getHTML(AttributeDefinitionData add)
        throws ApplicationException;
}
