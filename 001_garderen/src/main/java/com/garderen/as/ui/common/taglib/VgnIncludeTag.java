/*
 * A dispatch tag whose isForward returns false, so it includes rather than forwards, and which can
 * flush page output before the inherited start-tag logic runs.
 */
package com.garderen.as.ui.common.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;

public class VgnIncludeTag extends VgnDispatchTag {
	
	private boolean flush = false;
	
	public void setFlush(boolean flush){
		this.flush = flush;
	}
	public boolean getFlush() {
		return this.flush;
	}


	public boolean isForward() {
		return false;
	}
	
	public int doStartTag() throws JspException{
		try {
			// flush defaults to false, so output is flushed only when the tag attribute sets it.
			if (flush)
				pageContext.getOut().flush();
        } catch (IOException ioe) {
            throw new JspException(ioe.getMessage());
        }
		return super.doStartTag();
	}
}
