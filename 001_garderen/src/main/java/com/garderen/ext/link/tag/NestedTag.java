/*
 * Renders an element with content: after the superclass renders the attributes, it closes the
 * start tag, appends the nested content and then writes the matching end tag.
 */
package com.garderen.ext.link.tag;

public class NestedTag extends BaseTag {
	/**
	 * Defaults to empty, so an element without content renders an empty body.
	 */
	protected String nestedContent = "";
    
    private static final long serialVersionUID = -5443920622787170668L;
	
	protected NestedTag() {
		super();
	}
	
	public NestedTag(String tagName) {
		super();
		setTagName(tagName);
	}
	

    /**
     * @return Returns the nestedContent.
     */
    public String getNestedContent() {
        return nestedContent;
    }
    /**
     * @param nestedContentIn The nestedContent to set.
     */
    public void setNestedContent(String nestedContentIn) {
        nestedContent = nestedContentIn;
    }

	
    @Override
    protected void renderAttributes(StringBuffer sb) {
    	super.renderAttributes(sb);
		sb.append(">");
		sb.append(getNestedContent());
		sb.append("</").append(getTagName()).append(">");		    
    }
}
