package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.taglib.VgnTagSupport;
import com.garderen.util.MsgObject;

import org.apache.struts.action.ActionErrors;

/**
 * Base taglib for rendering a cell under the Attribute column list header.
 * 
 */
public abstract class VgnCTMAttrsBaseTag extends VgnTagSupport
{

    // Name of page context attribute being tested
    protected String name;

    /**
     * Return the name of the attribute.
     * @return the name of the attribute.
     */
    public String getName()
    {
        return name;
    }

    /**
     * Set the name of the attribute.
     * @param name - name of the attribute.
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Render the column for an attribute.
     * 
     * @param errors - Struts ActionErrors object.
     * @return integer - value that indicates the next state.
     * @exception AuthorizationException
     *            error occured checking for authorization on an object in VCM.
     * @exception ValidationException
     *            a check on a value failed.
     * @exception ApplicationException
     *            a more serious problem occured.
     */
    public int doStartLogic(ActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException
    {
        // name must name a page context attribute that holds an AttributeDefinitionData. A null
        // value fails with message 15, and any other type fails with message 16.
        Object o = pageContext.getAttribute(name);
        if (o == null)
        {
            MsgObject mo = CtmTaglibMsg.getMsgObject("15");
            throw ApplicationException.getOne(null, this, mo);
        }
        if (!(o instanceof AttributeDefinitionData))
        {
            MsgObject mo = CtmTaglibMsg.getMsgObject("16");
            throw ApplicationException.getOne(null, this, mo);
        }
        // Lookup, type check and writing are done here once. Subclasses only turn the definition
        // into HTML.
        AttributeDefinitionData add = (AttributeDefinitionData) o;
        doWrite(getHTML(add));
        // The tag's body is never evaluated.
        return SKIP_BODY;
    }

    /**
     * To be implemented by each tag
     * 
     * @param add AttributeDefinitionData.
     * @return String HTML.
     * @exception ApplicationException
     *            a more serious problem occured.
     */
    public abstract String getHTML(AttributeDefinitionData add) throws ApplicationException;
}
