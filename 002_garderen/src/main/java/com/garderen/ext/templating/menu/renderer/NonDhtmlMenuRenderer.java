/*
 * Renders a menu as a run of plain edit links, one per MenuItem, each made of an icon and a
 * caption. The captions are taken from two localized messages when initialize runs.
 */
package com.garderen.ext.templating.menu.renderer;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.menu.IMenuElement;
import com.garderen.ext.templating.menu.MenuItem;
import com.garderen.ext.templating.util.RequestContext;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Menu renderer that outputs plain edit links instead of a DHTML menu.
 */

public class NonDhtmlMenuRenderer extends MenuRenderer {
    
    /**
     * These stay empty until initialize runs, so they must be set before renderMenu is called.
     */
    protected String editString = "";
    protected String configString = "";
    
    public void initialize(RequestContext rc, String menuType) throws ApplicationException {
    	super.initialize(rc, menuType);
    	// Message "14" becomes the image alt and title text, and message "15" becomes the caption
    	// beside the image.
    	editString = rc.getMessage("14");
    	configString = rc.getMessage("15");
    }
    
	/**
	 * renders menu elements
	 */
    public String renderMenuElements() throws ApplicationException {
    	StringBuffer sb = new StringBuffer();
    	ArrayList menuElements = getMenu().getMenuElements();
    	if(menuElements != null && menuElements.size() > 0) {
    		Iterator iter = menuElements.iterator();
    		while(iter.hasNext()) {
    			IMenuElement menuElement = (IMenuElement)iter.next();
    			// Elements that are not MenuItems, such as separators, produce no output.
    			if(menuElement instanceof MenuItem) {
    				MenuItem menuItem = (MenuItem)menuElement;
    				
    				// Every item gets identical markup, so item labels and images are ignored and
    				// only the jsCall differs between links.
    				String editItemLinkHtml = new StringBuilder()
	    					.append("<img alt=\"").append(editString).append("\"").append(" title=\"").append(editString)
	    						.append("\"").append(" border=\"0\"").append(" src=\"/").append("vgn-ext-templating")
	    						.append("/edit_new.gif\" style=\"vertical-align:middle\" />")
	    					.append("<span style=\"font : 10px Arial, Helvetica, sans-serif;margin-left:0px;text-decoration : none;color : #000000;margin-left:2px\">")
	    						.append(configString).append("</span>")
	    			.toString();

    				sb.append("<a href=\"#\" onClick=\"");
					// jsCall is inserted verbatim into the onClick attribute, and a null value
					// would append the text "null".
					sb.append(menuItem.getJsCall());
					sb.append("\">");
					sb.append(editItemLinkHtml);
					sb.append("</a>");
					sb.append("<br/>\n");
    			} 
    		}
    	}
        return sb.toString();  	
    }
}
