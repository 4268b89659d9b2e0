package com.garderen.as.ui.console.taglib;

import com.garderen.as.ui.common.taglib.TaglibMsg;
import com.garderen.util.VgnLocale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Supplies one argument to the enclosing MessageTag. Arguments are added in the order the tags are
 * processed, and the tag must be nested inside a MessageTag.
 */
public class ArgumentTag extends TagSupport
{
    private String value = "";
    private MessageTag parentMessage = null;

	/**
	 * Returns the value to be inserted into the parameterized text.
	 *
	 * @return String
	 */
	public String getValue()
	{
		return value;
	}

	/**
	 * Sets the value to be inserted into the parameterized text.
	 *
	 * @param value String
	 */
	public void setValue(String value)
	{
		this.value = value;
	}

/* **************************************************************************** *
 * CUSTOM TAG LIFECYCLE METHODS
 */

	/**
	 * Called by the container at beginning of tag element processing.
	 */
    public int doStartTag() throws JspException
		{
        // find MessageTag ancestor
		  setParentMessage();
			// Outside a MessageTag nothing can receive the value, so the page fails with a
			// JspTagException.
			if(getParentMessage() == null)
			{
				throw new JspTagException(TaglibMsg.getMsgObject("18").localize(VgnLocale.getLocale()));
			}
			getParentMessage().addArgument(getValue());
        // Any body is ignored; only the value attribute is used.
        return SKIP_BODY;
    }

/* **************************************************************************** *
 * INTERNAL HELPER METHODS
 */

    /**
     * Resets the tag's state.
     */
    public void release()
		{
        super.release();
        // Clears the state so a reused instance keeps neither the old parent nor the old value.
        // The value falls back to "".
        parentMessage = null;
        value="";
    }

	/**
	 * Finds the parent MessageTag.
	 */
    private void setParentMessage()
		{
        parentMessage = (MessageTag) findAncestorWithClass(this,MessageTag.class);
    }

	/**
	 * Retrieves the parent MessageTag found by the setParentMessage method.
	 * @return MessageTag - null if the tag is not nested within a MessageTag.
	 */
    private MessageTag getParentMessage()
		{
        // Looks up the ancestor again if it has not been found yet.
        if (parentMessage == null)
					setParentMessage();
        return parentMessage;
    }

}
