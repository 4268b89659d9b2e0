package com.garderen.ext.templating.menu.renderer;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.menu.IMenuElement;
import com.garderen.ext.templating.menu.Menu;
import com.garderen.ext.templating.menu.MenuItem;
import com.garderen.ext.templating.menu.MenuSeparator;
import com.garderen.ext.templating.util.RequestContext;

import java.awt.Font;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.swing.JLabel;

/**
 * MenuRenderer is responsible for rendering a menu.
 */
public class MenuRenderer implements IMenuRenderer
{
	/*********************************************************************
	 * Stuff that handles multiple JavaScript declaration issues
	 *********************************************************************/
	// The global scope string that is retrieved and appended to the 
	// JS list by the concrete renderer
	protected String includeJSString = "";
	/**
	 * Request attribute key marking that floatingMenu.js and the create-content callback script
	 * have already been written in this request. Later menus on the same page then skip them.
	 */
	public static final String MENU_JS = "com.garderen.ext.templating.menujs";
	/** Outer table CSS classes per menu type **/	
	private static final String PAGE_MENU_OUTER_TABLE_CLASS = "vgn-ext-ice-page-floatee-menu-outer-table";
	private static final String TEMPLATE_MENU_OUTER_TABLE_CLASS = "vgn-ext-ice-template-floatee-menu-outer-table";
	private static final String CONTENT_MENU_OUTER_TABLE_CLASS = "vgn-ext-ice-content-floatee-menu-outer-table";
	/** Builds the script includes needed by the menu, skipping those already in the request **/
	protected void setIncludeJSString(RequestContext requestContext) throws ApplicationException
	{
		// The includes are built in a fixed order: common.js, then the pickup script, then the
		// menu scripts. Each one is guarded by a request attribute that is set right after writing
		// it, so a page with several menus emits each script only once.
		StringBuffer sb = new StringBuffer();
		HttpServletRequest request = requestContext.getRequest();
		if(!isCommonJSIncluded(request)) // common.js
		{
			sb.append("\n");
			sb.append("<script type=\"text/javascript\" src=\"/vgn-ext-templating/scripts/common/common.js\"></script>");
			setCommonJSIncluded(request);
		}
		sb.append(getPickupScript(requestContext)); // pageUtils.js or coePageUtils.js
		// This assignment replaces anything the field held before. The menu scripts are appended
		// afterwards through appendIncludeJSString.
		includeJSString = sb.toString();		
		StringBuffer sb1 = new StringBuffer();
		includeMenuJS(requestContext.getRequest(), sb1);
		appendIncludeJSString(sb1.toString());
	}
	protected void appendIncludeJSString(String szIn) throws ApplicationException
	{	
		includeJSString += szIn;
	}
	protected String getIncludeJSString(){ return includeJSString; }
	
	public String getMenuOuterTableClass(){ 
		// Any type other than "content" or "page" falls through to the template class.
		if (this.getMenuType().equals("content"))
			return CONTENT_MENU_OUTER_TABLE_CLASS;
		else if (this.getMenuType().equals("page"))
			return PAGE_MENU_OUTER_TABLE_CLASS;
		else return TEMPLATE_MENU_OUTER_TABLE_CLASS;
	}
	/*********************************************************************
	 * Data members
	 *********************************************************************/
	private StringBuffer outputBuffer = new StringBuffer();
	private boolean ieBrowser;
	private boolean portalRequest;	
	private int menuWidth;	
	private int menuHeight;
	private Menu menu;
	private String menuType;
	/** 
	 * Intializes common data members
	 */
	public void initialize(RequestContext rc, String menuType) throws ApplicationException
	{
		setMenuType(menuType);
		HttpServletRequest request = rc.getRequest();
		String userAgent = request.getHeader("User-Agent");
		// IE is detected only by the substring "MSIE". A missing User-Agent header counts as not
		// IE.
		setIeBrowser(userAgent!=null && userAgent.indexOf("MSIE")!=-1);
		setPortalRequest(rc.isPortalRequest());
		// The include flags live on the request, so a second initialize in the same request yields
		// only the scripts not yet written.
		setIncludeJSString(rc);
	}
	/**
	 * @see com.garderen.ext.templating.menu.renderer.IMenuRenderer#renderMenu(com.garderen.ext.templating.menu.Menu)
	 */
	public String renderMenu(Menu menu) throws ApplicationException
	{
		// The menu must be set before width and height are computed, because setMenuWidth reads
		// getMenu(). Output is appended to the instance buffer, which is reset at each call.
		setMenu(menu);
		outputBuffer.setLength(0);
		/* NS/Others doesn't require height but just in case */
		setMenuHeight();
		setMenuWidth();
		outputBuffer.append(renderMenuHeader());
		outputBuffer.append(renderMenuListHeader());
		/* NS/Others doesn't require title but just in case */
		outputBuffer.append(renderMenuTitle());
		outputBuffer.append(renderMenuElements());
		outputBuffer.append(renderMenuListFooter());
		outputBuffer.append(renderMenuFooter());
		return outputBuffer.toString();
	}
	/**
	 * @see com.garderen.ext.templating.menu.renderer.MenuRenderer#renderMenuListHeader()
	 */
	public String renderMenuHeader() throws ApplicationException
	{
		// The base hooks all return empty strings. renderMenu concatenates them in the order
		// header, list header, title, elements, list footer, footer, and subclasses override the
		// pieces they need.
		return "";
	}
	/**
	 * @see com.garderen.ext.templating.menu.renderer.MenuRenderer#renderMenuListFooter()
	 */
	public String renderMenuFooter() throws ApplicationException
	{
		return "";
	}
	/**
	 * @see com.garderen.ext.templating.menu.renderer.MenuRenderer#renderMenuListHeader()
	 */
	public String renderMenuListHeader() throws ApplicationException
	{
		return "";
	}
	/**
	 * @see com.garderen.ext.templating.menu.renderer.MenuRenderer#renderMenuListFooter()
	 */
	public String renderMenuListFooter() throws ApplicationException
	{
		return "";
	}
	/**
	 * @see com.garderen.ext.templating.menu.renderer.MenuRenderer#renderMenuTitle()
	 */
	public String renderMenuTitle() throws ApplicationException
	{
		return "";
	}
	/**
	 * @see com.garderen.ext.templating.menu.renderer.MenuRenderer#renderMenuElements()
	 */
	public String renderMenuElements() throws ApplicationException
	{
		return "";
	}
	/**
	 * Get whether it's IE or not
	 * 
	 * @return boolean If request is from IE true else false
	 */
	protected boolean isIeBrowser() { return ieBrowser; }
	/**
	 * Set whether it's IE or not
	 */
	protected void setIeBrowser(boolean browser) { this.ieBrowser = browser; }
	/**
	 * Get if the request is from a portal application
	 * 
	 * @return boolean True if portal request
	 */
	protected boolean isPortalRequest() { return portalRequest; }
	/**
	 * Set whether the request is from a portal application
	 */
	protected void setPortalRequest(boolean r) { this.portalRequest = r; }
	/**
	 * Gets the menu id
	 * 
	 * @return String
	 */
	public String getMenuId() 
	{
		// Null when no menu has been set.
		String ret = null; 
		if(getMenu()!=null)
		{
			ret = getMenu().getId();
		}
		return ret;
	}
	/**
	 * Get max length of a menu item
	 */
	protected int getMenuWidth() { return menuWidth;}
	protected void setMenuWidth(int width) { this.menuWidth = width;}
	/**
	 * Get height based on the number of menu items
	 */
	protected int getMenuHeight() { return menuHeight;}
	protected void setMenuHeight(int height) {this.menuHeight = height;}

	/**
	 * The base height is always 0.
	 */
	public void setMenuHeight() {setMenuHeight(0);}
	/********************************
	 * Getters/Setters
	 ********************************/
	public Menu getMenu() { return menu; }
	public void setMenu(Menu menu) { this.menu = menu;} 
	/**
	 * Return the title
	 */
	public String getMenuTitle()
	{
		String ret = null;
		if (menu != null)
		{
			ret = menu.getMenuTitle();
		}
		return ret;
	}
	public String getMenuType(){ return this.menuType; }
	public void setMenuType(String type){ this.menuType = type; }
	/** 
	 * Returns script for content pickup
	 */
	protected String getPickupScript(RequestContext requestContext) throws ApplicationException
	{
		// With no session key, pageUtils.js is written. With a session key, coePageUtils.js is
		// written only when the primary object is a ContentComponentContainer. In every case the
		// pickup flag is set below, so no pickup script follows later in this request.
		StringBuffer sb = new StringBuffer(""); 
		// pageUtils.js or coePageUtils.js
		if(!isPickupJSIncluded(requestContext.getRequest()))
		{
			String sessionKey = requestContext.getSessionKey();
			if(sessionKey==null)
			{
				sb.append("\n");
				sb.append("<script type=\"text/javascript\" src=\"/vgn-ext-templating/scripts/pageUtils.js\"></script>");
			}
			else
			{
				ManagedObject mo = requestContext.getPrimaryRequestedObject();
				if(mo instanceof ContentComponentContainer)
				{
					sb.append("\n<script language=\"JavaScript1.2\">"); 
					// String.valueOf turns a missing Referer into the text "null". escapeJs keeps
					// the value inside the single-quoted literal and the script block.
					sb.append("var refererURI = '" + escapeJs(String.valueOf(requestContext.getRequest().getHeader("Referer"))) +"';");
					sb.append("</script>");
					sb.append("\n");
					sb.append("<script type=\"text/javascript\" src=\"/vgn-ext-templating-cma/scripts/coePageUtils.js\"></script>");
				}
			}
			setPickupJSIncluded(requestContext.getRequest());
		}
		return sb.toString();
	}
	/**
	 * Escapes a value for use inside a single-quoted JavaScript string within a script block
	 */
	private static String escapeJs(String value)
	{
		StringBuffer out = new StringBuffer();
		for(int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch(c)
			{
				case '\\': out.append("\\\\"); break;
				case '\'': out.append("\\'"); break;
				case '"': out.append("\\\""); break;
				case '<': out.append("\\u003c"); break;
				case '>': out.append("\\u003e"); break;
				case '\n': out.append("\\n"); break;
				case '\r': out.append("\\r"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}
	/* JS Script Duplication checking */
	// ****** BEGIN MENU *****
	 
	private boolean isMenuJSIncluded(HttpServletRequest request) 
	{ 
		// Any non-null attribute value counts as included; "true" is only a marker.
		return request.getAttribute(MENU_JS)!=null; 
	}
	private void setMenuJSIncluded(HttpServletRequest request) { request.setAttribute(MENU_JS, "true"); }
	public void includeMenuJS(HttpServletRequest request, StringBuffer s) 
	{
		if(!isMenuJSIncluded(request))
		{
			s.append("\n<script src=\"/vgn-ext-templating/scripts/common/floatingMenu.js\"></script>");
			s.append(getIncludeCreateContentCallbackJS());
			setMenuJSIncluded(request);
		}
	}
	// ****** END MENU *******
	protected boolean isPickupJSIncluded(HttpServletRequest request)
	{
		boolean ret = false;
		ret = request.getAttribute("com.garderen.ext.templating.outputpagejs")!=null;
		return ret;
	}
	protected void setPickupJSIncluded(HttpServletRequest request){ request.setAttribute("com.garderen.ext.templating.outputpagejs", "true"); }	
	protected boolean isCommonJSIncluded(HttpServletRequest request)
	{
		boolean ret = false;
		ret = request.getAttribute("com.garderen.ext.templating.outputjs")!=null;
		return ret;
	}
	protected void setCommonJSIncluded(HttpServletRequest request){ request.setAttribute("com.garderen.ext.templating.outputjs", "true"); }
	/**
	 * Returns script to include callback JS handler
	 * @return String
	 */
	protected String getIncludeCreateContentCallbackJS()
	{
		String ret = "\n<script src=\"/vgn-ext-templating/scripts/common/create_content_refresh_parent.js\"></script>";
		return ret;
	}
	
	/**
	 * Compute item width
	 * fontName
	 * fontFace
	 * fontSize
	 */
	public int computeItemWidth(String szIn, int trailingPixels, String fontName, int fontFace, int fontSize)
	{
		// Each &nbsp; entity is measured as a single space.
		String s = szIn.replaceAll("&nbsp;", " ");
		int ret = 0;
		// An empty string yields 0, and the trailing pixels are not added.
		if(s!=null && (s.length()>0))
		{
			// Width comes from AWT font metrics through a Swing label, so the server needs AWT
			// font support.
			Font f = new Font(fontName, fontFace, fontSize);
			JLabel jLabel = new JLabel(s);
			FontMetrics fm = jLabel.getFontMetrics(f); // get the FontMetrics
			ret = fm.stringWidth(jLabel.getText());
			ret += trailingPixels;
		}
		return ret;
	}
	/**
	 * Compute length of a string.
	 * @param szIn
	 */
	public int computeItemWidth(String szIn)
	{
		/* Replace &nbsp; space with a space so that it gets properly known by JLabel */
		String s = szIn.replaceAll("&nbsp;", " ");
		int ret = 0;
		if(s!=null && (s.length()>0))
		{
			// Measured in plain Arial 11 plus 20 px for the left and right margins. A label
			// measuring 100 px gives 120.
			Font f = new Font("arial", Font.PLAIN, 11);
			JLabel jLabel = new JLabel(s);
			FontMetrics fm = jLabel.getFontMetrics(f); // get the FontMetrics
			ret = fm.stringWidth(jLabel.getText());
			
			/* Add margin for the left and right margin */
			ret += 20;
		}
		return ret;		
	}
	// Computes max label length for each menu item
	public void setMenuWidth() 
	{
		Menu menu = getMenu();
		// 140 px is the minimum width, also used when there is no menu or the list is empty.
		setMenuWidth(140);
		if(menu!=null)
		{
			ArrayList menuElements = getMenu().getMenuElements();
			if(menuElements!=null && menuElements.size() > 0)
			{	
				int currWidth;
				int width = 140;
				for(Iterator i = menuElements.iterator(); i.hasNext(); )
				{
					IMenuElement menuElement = (IMenuElement)i.next();
					if(menuElement instanceof MenuItem)
					{
						// Only MenuItems affect width; separators are ignored.
						currWidth = computeItemWidth(((MenuItem)menuElement).getLabel()); // compute a string above
						
						/* extra space for image */
						if(((MenuItem)menuElement).getImage()!=null)
						{
							// 14 px extra for an item's image.
							currWidth += 14;
						}
						width = currWidth>width?currWidth:width; // new max length
					}
				}
				setMenuWidth(width);
			}
		}
	}
	// computes menu height
	protected int computeMenuHeight(int startElement)
	{
		// The index counts every element, separators included. Only elements at or after
		// startElement are tallied.
		int numEnabled = 0, numSeparators = 0, numDisabled = 0, numLabels = 0; 
		int currCounter = 0;
		
		ArrayList menuElements = getMenu().getMenuElements();
		if(menuElements!=null)
		{
			
			for(Iterator iter = menuElements.iterator(); iter.hasNext(); )
			{
				IMenuElement menuElement = (IMenuElement)iter.next();
				if(currCounter >= startElement) // counts only from this index onwards (include)
				{
					if(menuElement instanceof MenuSeparator)
					{
						numSeparators += 1;
					}
					else if(menuElement instanceof MenuItem)
					{
						/* Extra check for menu item for jsCall
						 * If item is disabled or enabled w/o jscall then the label that will appear will be smaller (than the enabled
						 * item w/ jscall) therefore fewer # of pixels */
						MenuItem menuItem = (MenuItem)menuElement;
						if(!menuItem.isEnabled())
						{
							numDisabled += 1;
						}
						else // i.e., enabled
						{
							// An enabled item with a null or empty jsCall counts as a label. Both
							// cases add 18 px.
							if(menuItem.getJsCall()!=null && menuItem.getJsCall().length()>0)
							{
								numEnabled += 1;
							}
							else
							{
								numLabels += 1;
							}
						}
					}
				}
				++currCounter;
			}
		}
		
		// Worked example: a title, 1 separator, 2 enabled items with jsCall and 1 disabled item
		// give 3 + 20 + 14 + 36 + 16 = 89.
		int ret = 3; // initial margin
		if(this.getMenuTitle().length()>0) // menu title only maximum of 1 title
		{
			ret += 20; // 20 px
		}
		ret += 14*numSeparators; // only need to calc px height for separators
		ret += 16*numDisabled;
		ret += 18*numEnabled;
		ret += 18*numLabels;
		return ret;		
	}
}
