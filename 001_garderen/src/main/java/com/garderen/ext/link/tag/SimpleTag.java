/*
 * Renders an element that has no content and no end tag, appending only the closing '>' after the
 * superclass renders the attributes.
 */
package com.garderen.ext.link.tag;

public class SimpleTag extends BaseTag {
    private static final long serialVersionUID = 3913147637854994300L;

	protected SimpleTag() {
		super();
	}
	
	public SimpleTag(String tagName) {
		super();
		setTagName(tagName);
	}
	
    @Override
    protected void renderAttributes(StringBuffer sb) {
    	super.renderAttributes(sb);
		sb.append(">");
    }    
}
