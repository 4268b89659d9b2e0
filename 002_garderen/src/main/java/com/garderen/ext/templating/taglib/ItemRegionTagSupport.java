/*
 * Renders one content item for a JSP tag and, in a management context, surrounds it with an
 * in-context editing menu. doStartTag takes the primary requested object from requestContext.
 * Templates and pages get only a notice; any other item goes to RenderUtil.renderContentItem with
 * the xsl, jsp and ttl attributes. Before rendering, displayInContextEditing writes the script
 * includes and the menu HTML from buildEditMenu, which leaves an outer div open. After rendering,
 * closeInContextEditing prints the closing tag for that div. Flags kept in the request write each
 * script include only once, even when several item regions share a request.
 */
package com.garderen.ext.templating.taglib;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RenderUtil;
import com.garderen.ext.templating.util.SysUtil;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * Tag support class for displaying a content item in VCM.
 *
 */
public class ItemRegionTagSupport extends TagUtil {

	/**
	 * Passed unchanged to RenderUtil.renderContentItem; stays null when the tag does not set it.
	 */
	private String xsl = null;

	private String jsp = null;

	/**
	 * Defaults to "true", so the editing menu appears unless the tag gives another value. The test
	 * is an exact, case-sensitive equals("true"), so "TRUE" or "yes" turns the menu off.
	 */
	private String displayInContextEditing = "true";

	private String ttl = null;

	private static final String MENU_JS = "com.garderen.ext.templating.menujs";

	/**
	 * The attribute name is displayInContextEdit, which differs from the field name; the getter
	 * and setter only read and write the field.
	 */
	public String getDisplayInContextEdit() {
		return displayInContextEditing;
	}

	public void setDisplayInContextEdit(String displayInContextEditing) {
		this.displayInContextEditing = displayInContextEditing;
	}

	/**
	 * Returns the name of the stylesheet template at the top level of the XSL
	 * render file.
	 * 
	 * @return The name of the top level stylesheet template.
	 */
	public String getXsl() {
		return xsl;
	}

	/**
	 * Specifies the name of the stylesheet template at the top level of the XSL
	 * render file.
	 * 
	 * @param xsl
	 *            The name to assign to the top level stylesheet template.
	 */
	public void setXsl(String xsl) {
		this.xsl = xsl;
	}

	/**
	 * Returns a path to the JSP file to be used to render the content item.
	 * 
	 * @return The path to the JSP file to be used to render the content item.
	 */
	public String getJsp() {
		return jsp;
	}

	/**
	 * Specifies the path of the JSP file to be used to render the parent
	 * content item.
	 * 
	 * @param jsp
	 *            The path to use for the JSP file to render the content item.
	 */
	public void setJsp(String jsp) {
		this.jsp = jsp;
	}

	/**
	 * Returns the name of a TTL file associated with the parent
	 * 
	 * @return The name of the ttl file
	 */
	public String getTtl() {
		return ttl;
	}

	/**
	 * Specifies the name of the ttl file associated with the parent
	 * 
	 * @param ttl
	 *            The name of the ttl file
	 */
	public void setTtl(String ttl) {
		this.ttl = ttl;
	}

		/**
		 * Writes the editing menu that precedes the item's rendered markup. vcmRefString is the
		 * content management id of the item; doStartTag passes the same object's id, so the edit
		 * link and the published check at 152 refer to one item.
		 */
		void displayInContextEditing(String vcmRefString) 
			throws ApplicationException, ValidationException, AuthorizationException
			
		{
			
		// All three conditions must hold: inMgmtCDS(requestContext) is true, the attribute is
		// exactly "true", and no vgnextnoice request parameter is present. Any value of that
		// parameter, even an empty one, suppresses the menu. closeInContextEditing repeats this
		// same test.
		if ((inMgmtCDS(requestContext)) && "true".equals(displayInContextEditing) && requestContext.getParameter("vgnextnoice") == null) {
			
			String previewXML = requestContext.getPreviewXML();
			
			// When preview XML is present, nothing is written, neither scripts nor menu.
			if (previewXML==null) {
			            
	            StringBuffer refreshOnClick = new StringBuffer();
	            HttpServletRequest request = getRequest();

	            // writes the java script includes once per request
	            if (!isCommonJSIncluded(request)) {
	                // Each include is written once per request and then flagged, so a page with
	                // several item regions loads common.js and floatingMenu.js a single time.
	                printString("<script type=\"text/javascript\" src=\"/vgn-ext-templating/scripts/common/common.js\"></script>");
	                setCommonJSIncluded(request);
	            }
	            if (!isMenuJSIncluded(request)) {
	                printString("<script src=\"/vgn-ext-templating/scripts/common/floatingMenu.js\"></script>");
	                setMenuJSIncluded(request);
	            }
	            
	            String sessionKey = requestContext.getSessionKey();

	            // CMA url
	            if (vcmRefString != null) {
		            // Builds the onclick script for the Edit entry. For example, with id "abc" and
		            // a session key present it becomes
		            // SimplePopwin('/AppConsole/secure/cmaViewer.do?spfAId=abc&propertiesClose=true',
		            // 'abc', '', '800', '600'); return false;. With no session key, the
		            // propertiesClose parameter is left out.
		            StringBuffer s = new StringBuffer();
		            s.append("SimplePopwin('");
		            s.append("/AppConsole/secure/cmaViewer.do?spfAId=");
		            s.append(vcmRefString);
		            if (sessionKey != null) {
		                s.append("&propertiesClose=true");
		            }
		            s.append("', '");
		            s.append(vcmRefString);
		            s.append("', '', '800', '600'); return false;");
		            //add the refresh (clear cache) link 
		            refreshOnClick.append(buildCacheRefreshLink(vcmRefString));

		            // The published state decides whether buildEditMenu gives a working
		            // clear-cache row or a disabled one.
		            ObjectId objId = new ObjectId(requestContext.getPrimaryRequestedObject().getContentManagementId().getId());
		            
		            printString(buildEditMenu(s.toString(),
		                                    refreshOnClick.toString(),
		                                    requestContext.getLocale(),
		                                    DeploymentUtil.isPublished(objId),
		                                    requestContext.isPortalRequest()));
		            // The line break separates the menu from the item markup that RenderUtil
		            // writes next.
		            printString("<br/>\n");

	            }
			}
            
		} 
    }
		
	/**
	 * Returns a relative URL that carries the item id and the current site id. For example, with
	 * id "abc" and site id "s1" the result is
	 * /vgn-ext-templating-cma/secure/cache/clearCache.jsp?vgnContentInstanceId=abc&vgnSiteId=s1.
	 * The values are appended as they are, without URL encoding.
	 */
	private String buildCacheRefreshLink(String vcmRefString) throws ApplicationException {
		
		StringBuffer s = new StringBuffer();
		
		// .../clearCache.jsp?vgnContentInstanceId=<content id>&vgnSiteId=<site id>
		String jspAddress = "/vgn-ext-templating-cma/secure/cache/clearCache.jsp";
		s.append(jspAddress + "?");
		
		s.append("vgnContentInstanceId");
		s.append("=");
        s.append(vcmRefString);
        
        s.append("&");

        s.append("vgnSiteId");
		s.append("=");
		s.append(requestContext.getCurrentSite().getId().getId());
		
		return s.toString();
		
    }

	/**
	 * Returns the menu HTML as one string. The outer div with id topId is opened but not closed,
	 * so the item rendered after it sits inside that div. The Edit link's onmouseover and
	 * onmouseout set that div's border colour to red and back to white. editOnClick becomes the
	 * Edit link's onclick, and refreshOnClick is the URL handed to confirmClearCache.
	 */
	private String buildEditMenu(String editOnClick,
			                        String refreshOnClick,
			                        Locale locale,
			                        boolean isPublished,
			                        boolean isPortalRequest)
			                throws ApplicationException, ValidationException

	{

		StringBuffer s = new StringBuffer();
		// Used for 'Edit' menu option
		String editString = requestContext.getMessage("23");
		// The message under key 23 is both the alt text of the bug and edit icons and the visible
		// Edit label. This one supplies the label of the create row.
		String createContentString = requestContext.getMessage("VGN_EXT_PICETS_CREATE_CONTENT");

		// Variables needed for 'Create content' menu option.
		String vcmRefString = null;
		// If there is no requested channel, this stays null and spfChannelId is left out of the URL.
		String channelVCMId = null;
		String contentTypeXMLName = null;
		String contentTypeName = null;
		ObjectType objectType = null;

		
		ManagedObject targetObject = requestContext.getPrimaryRequestedObject();
		// The item id read here becomes the third argument of the create-content SimplePopwin
		// call.
		vcmRefString = (targetObject.getContentManagementId()).getId();
		
		// Current rc channel
		Channel channel = requestContext.getRequestedChannel();
		if (channel != null) {
			channelVCMId = (channel.getContentManagementId()).getId();
		}
		
		//Get the content type XML name and store for use as query param in url for creating new instance. 
		//Also, get content type name for message. 
		if (targetObject != null) {
			
			//look up the type by its XML name to get the display name
			objectType = ContentUtil.getObjectTypeByName(targetObject.getObjectType().getData().getName());
			
			// contentTypeXMLName is sent as the spfOT parameter of the create URL. contentTypeName
			// appears only in the create icon's alt text, after the message under key 159.
			contentTypeName = objectType.getName();
			contentTypeXMLName = objectType.getData().getName();
		}
		
		// Fixed values sent as the spfJSName and spfMask query parameters of the create URL.
		String spfJSName = "refreshWithNewUrl";
		String spfMask = "00000";

		String createContentAltMessage = SysUtil.getMessage(locale, "159");
		
		String createNewContent = "SimplePopwin('/vgn-ext-templating-cma/secure/iceContentCreate.do?spfOT="
		    + contentTypeXMLName
		    + "&spfJSName="
		    + spfJSName
		    + (channelVCMId != null ? "&spfChannelId=" + channelVCMId : "")
		    + "&spfMask="
		    + spfMask
		    + " ', '"
		    + vcmRefString
		    + "', '', '800', '600'); return false;";
	
		String refreshString = SysUtil.getMessage(locale, "119");

		String portletZIndexChangeScriptString = "";
		String portletZIndexResetScriptString = "";

		// A new id is generated on each call, so every element id in one menu shares a suffix that
		// differs from those of other menus on the same page. showEditMenu and hideEditMenu find
		// their elements through these ids.
		String id = AppObjectId.generateNew().toString();
	
		//prefix the ids so they start with a letter
		String topId = "top_"+id;
		String bannerMenuId = "bannerMenu_"+id;
		String topMenuId = "topMenu_"+id;
		String regionBugId = "regionBug_"+id;
		
		String regionBugImgPath = "/vgn-ext-templating/regionbug.gif";
		
		// Only portal requests get changeZIndex and resetZIndex handlers on the wrapper. Otherwise
		// its onmouseover and onmouseout attributes are written empty.
		if (isPortalRequest) {
			portletZIndexChangeScriptString = "changeZIndex('" + topId + "');cancelEvent();";
			portletZIndexResetScriptString = "resetZIndex('" + topId + "');cancelEvent();";
		}

		s.append("<div id=\"" + topId + 
			"\" style=\"border:solid white 0px; " + 
			"LEFT: 5px; " + 
			"TOP: 5px; " + 
			"POSITION: relative;\" " + 
			"onmouseover=\"" + portletZIndexChangeScriptString + "\" " + 
			"onmouseout=\"" + portletZIndexResetScriptString + "\"> ");

		
		//this is the little red bug that is the edit button
		s.append("<a id=\"" + regionBugId + "\" ");

		// Hovering over the bug calls showEditMenu with the menu, bug and wrapper ids in that
		// order. Leaving it resets the wrapper border to white and then calls hideEditMenu with
		// the same ids.
		s.append("onmouseover=\"showEditMenu(" + "'"
		                       + topMenuId       + "'"
		                       + ",'"
		                       + regionBugId     + "'"
		                       + ",'"
		                       + topId           + "'"
		                       + ");\" ");
		
		s.append("onmouseout=\"MM_changeProp(" + "'"
		                       + topId           + "'"
		                       + ",'','style.borderColor'"
		                       + ",'white'"
		                       + ");"
		        + "hideEditMenu(" + "'"
		                       + topMenuId       + "'"
		                       + ",'"
		                       + regionBugId     + "'"
		                       + ",'"
		                       + topId           + "'"
		                       + ");\"" + ">");
		                       
		s.append("<img src=\"" + regionBugImgPath + "\" alt=\"" + editString + "\" "
				+ "width=\"17\" height=\"14\" hspace=\"1\" border=\"0\" align=\"absmiddle\" /> "
				+ "</a>");

		// The menu div starts hidden. It calls showEditMenu and hideEditMenu with the same three
		// ids when the pointer enters or leaves the menu itself.
		s.append("<layer id=\"" + bannerMenuId + "\"> ");
		
				//this is the menu when hover over the topMenu
				s.append("<div id=\"" + topMenuId + "\" nowrap=\"nowrap\" "
												+ "style=\"Z-INDEX: 1; "
												+ "WIDTH: 120px;"
												+ "VISIBILITY: hidden;"
												+ "POSITION: absolute; "
												+ "TOP: 10px;"
												+ "LEFT: 10px;\""
												+ "onmouseover=\"showEditMenu(" + "'"
		                        + topMenuId       + "'"
		                        + ",'"
		                        + regionBugId     + "'"
		                        + ",'"
		                        + topId           + "'"
		                        + ");\" ");

																
				s.append("onmouseout=\"hideEditMenu(" + "'"
		                       + topMenuId       + "'"
		                       + ",'"
		                       + regionBugId     + "'"
		                       + ",'"
		                       + topId           + "'"
		                       + ");\"> ");


				//////////////////////////////////////
				// This table  includes the edit menu
				//////////////////////////////////////
				String editImgId = "editImg_"+id;
				String editImgPath = "/vgn-ext-templating/edit.gif";
				s.append("<table class=\"vgn-ext-ice-content-floatee-menu-outer-table\" cellpadding=\"0\" cellspacing=\"0\">");

					
					//edit item
					String subMenuRowId = topMenuId + "_TR" + "_Edit";
					// Each row id is the menu id plus a suffix, for example
					// "topMenu_<id>_TR_Edit". The row swaps its className between the plain and
					// selected styles on hover.
					s.append("<tr id=\"" + subMenuRowId + "\" class=\"vgn-ext-ice-floatee-menu-row\" " + 
										"onmouseover=\"MM_changeProp(" 
										+ "'" + subMenuRowId + "'"
										+ ",''"
										+ ",'className'" 
										+ ",'vgn-ext-ice-floatee-menu-row-selected'" 
										+ ")\" " 
										+ "onmouseout=\"MM_changeProp(" 
										+ "'" + subMenuRowId + "'"
										+ ",''" 
										+ ",'className'" 
										+ ",'vgn-ext-ice-floatee-menu-row')\">");
						s.append("<td style=\"white-space: nowrap\">");
	
							s.append("<a class=vgn-ext-ice-edit-menu-link " +
											"href=\"javascript:;\" " + 
											"onmouseover=\"MM_changeProp(" +
														"'" + topId + "'" 
														+ ",''" 
														+ ",'style.borderColor'" 
														+ ",'red'" 
														+ ");\" "
											+ "onmouseout=\"MM_changeProp(" +
																"'" + topId + "'" 
																+ ",''" 
																+ ",'style.borderColor'" 
																+ ",'white'"
																+ ");\" "
											+ "onclick=\""  + editOnClick + "\"" + "> ");

									s.append("<img id=\"" + editImgId + "\" src=\"" + editImgPath + "\" " +
															"alt=\"" + editString + "\" " + 
															"style=\"margin-left:7px; " + 
																	"margin-right:1px; " +
																	"margin-bottom:-4px\" " + 
															"border=\"0\"" + 
														"/>");
									s.append("<font class=\"vgn-ext-ice-menu-link-text\">");
									s.append(editString);
									s.append("</font>");
							s.append("</a><br>");

						s.append("</td>");
					s.append("</tr>");
					
					
					//create new content
					subMenuRowId = topMenuId + "_TR" + "_CreateContent";
					// The create row is always written, whether or not the item is published. Its
					// onclick runs the createNewContent script built above.
					s.append("<tr id=\"" + subMenuRowId + "\" class=\"vgn-ext-ice-floatee-menu-row\" " + 
										"onmouseover=\"MM_changeProp(" 
										+ "'" + subMenuRowId + "'"
										+ ",''"
										+ ",'className'" 
										+ ",'vgn-ext-ice-floatee-menu-row-selected'" 
										+ ")\" " 
										+ "onmouseout=\"MM_changeProp(" 
										+ "'" + subMenuRowId + "'"
										+ ",''" 
										+ ",'className'" 
										+ ",'vgn-ext-ice-floatee-menu-row')\">");
						s.append("<td style=\"white-space: nowrap\">");
	
							s.append("<a class=vgn-ext-ice-edit-menu-link " +
											"href=\"javascript:;\" " + 
											"onmouseover=\"MM_changeProp(" 
													+ "'" + topId + "'" + "," + "''" + "," + "'style.borderColor'" + "," + "'red'" + ")\" " 
														+ "onmouseout=\"MM_changeProp(" 
														+ "'" + topId + "'" + "," + "''" + "," + "'style.borderColor'" + "," + "'white'" + ")\" " 
														+ "onclick=\""  + createNewContent + "\"" + "> ");
								
								s.append("<img src=\"/vgn-ext-templating/icon_reset.gif\" " +
										"alt=\"" + createContentAltMessage + " " + contentTypeName + "\" " + 
										"style=\"margin-left:10px; " + 
												"margin-right:4px\" " +
										"border=\"0\"" + 
									"/>");
								s.append("<font class=\"vgn-ext-ice-menu-link-text\">");
								s.append(createContentString);
								s.append("</font>");
							s.append("</a><br>");

						s.append("</td>");
					s.append("</tr>");
					
					//refresh cache
					if (isPublished) {
						
						subMenuRowId = topMenuId + "_TR" + "_ClearCache";
						s.append("<tr id=\"" + subMenuRowId + "\" class=\"vgn-ext-ice-floatee-menu-row\" " + 
										"onmouseover=\"MM_changeProp(" 
										+ "'" + subMenuRowId + "'"
										+ ",''"
										+ ",'className'" 
										+ ",'vgn-ext-ice-floatee-menu-row-selected'" 
										+ ")\" " 
										+ "onmouseout=\"MM_changeProp(" 
										+ "'" + subMenuRowId + "'"
										+ ",''" 
										+ ",'className'" 
										+ ",'vgn-ext-ice-floatee-menu-row')\">");
						s.append("<td style=\"white-space: nowrap\">");

								s.append("<a class=vgn-ext-ice-edit-menu-link " + 
												"href=\"javascript:;\" " + 
												"onmouseover=\"MM_changeProp(" 
																		+ "'" + topId + "'" 
																		+ "," 
																		+ "''" 
																		+ "," 
																		+ "'style.borderColor'" 
																		+ "," 
																		+ "'white'" 
																		+ ")\" " + 
										
												"onclick=\"confirmClearCache('" + 
												SysUtil.getMessage(locale, "106") 
												+ "'" + "," 
												+ "'" + refreshOnClick + "');"
												+ "\"" + "> ");

								s.append("<img src=\"/vgn-ext-templating/icon_reset.gif\" " +
										"title=\"" + refreshString + "\" " + 
										"style=\"margin-left:10px; " + 
												"margin-right:4px\" " +
										"border=\"0\"" + 
										"/>");
							
								s.append("<font class=\"vgn-ext-ice-menu-link-text\">");
								s.append(refreshString);
								s.append("</font>");
							s.append("</a>");

						s.append("</td>");
					s.append("</tr>");
					
					} else {
						
						// An unpublished item gets a row with the same id but no handlers, showing
						// only the icon and the refresh label inside a disabled-style span.
						subMenuRowId = topMenuId + "_TR" + "_ClearCache";
						s.append("<tr id=\"" + subMenuRowId + "\">");
						s.append("<td style=\"white-space: nowrap\">");
						
									s.append("<span class=vgn-ext-ice-floatee-menu-disabled-link>");
								
									s.append("<img style=\"MARGIN-RIGHT: 4px\" " 
										+ "src=\"/vgn-ext-templating/icon_reset.gif\"" 
										+ "/>");
									s.append(refreshString);
									
									s.append("</span>");
						
						s.append("</td>");
						s.append("</tr>");
					}
					
					
					
				s.append("</table>");
				
				
			// This closes the menu div, and the next line closes the layer. The topId wrapper
			// stays open until closeInContextEditing runs.
			s.append("</div>");

		s.append("</layer>");

		return s.toString();

	}

	/**
	 * Helper method to close display in context editing.
	 * 
	 * @throws ApplicationException
	 * @throws IOException
	 */
	void closeInContextEditing() throws ApplicationException, IOException {
		if ((inMgmtCDS(requestContext)) && "true".equals(displayInContextEditing) && requestContext.getParameter("vgnextnoice") == null) {
			// Closes the topId wrapper div that buildEditMenu opened, once the item markup has
			// been written inside it.
			printString("</div>\n");
		}
	}

	private boolean isMenuJSIncluded(HttpServletRequest request) {
		// Only the presence of this attribute is tested; the stored "true" value is never read.
		return request.getAttribute("com.garderen.ext.templating.menujs") != null;
	}

	private void setMenuJSIncluded(HttpServletRequest request) {
		request.setAttribute("com.garderen.ext.templating.menujs", "true");
	}

	/**
	 * Called by the tag container when the start tag is encountered; renders
	 * the requested content item. Called by the Item Region tag.
	 * 
	 * @return SKIP_BODY
	 */
	@Override
	public int doStartTag() throws JspException {
		try {

			// Each branch below depends on the type of the primary requested object.
			ManagedObject mo = requestContext.getPrimaryRequestedObject();

			if (mo != null) {

				// In a management context, a Template or a Page gets a fixed notice box instead of
				// rendered content. Outside that context they fall through to normal rendering.
				if (mo instanceof Template && (inMgmtCDS(requestContext))) {

					printString("<div style=\"border:dashed red 1px; height:100%; font-family:verdana,arial; font-size:11px; padding:3px; background-color:#dedede;\" >");
					printString(requestContext.getMessage("55"));
					printString("</div>");

				} else if (mo instanceof Page && (inMgmtCDS(requestContext))) {

					printString("<div style=\"font-family:verdana,arial; font-size:11px; padding:3px; background-color:#dedede;\" >");
					printString(requestContext.getMessage("54"));
					printString("</div>");

				} else {

					// The editing menu is skipped in preview. displayInContextEditing then applies
					// its own attribute, parameter and preview-XML checks on top of this test.
					if ((!requestContext.isPreview()) && (inMgmtCDS(requestContext))) {

						ManagedObjectVCMRef ref = mo.getContentManagementId();
						String idRef = ref.getId();
						
						// Writes the in context editing menu
						displayInContextEditing(idRef);
					}
				
					
					// Render content item
					PageContext pc = requestContext.setPageContext(pageContext);
					// The tag's pageContext is set on requestContext for the duration of
					// rendering. The previous context returned by setPageContext is put back
					// afterwards, so any enclosing tag sees its own context again.
					RenderUtil.renderContentItem(requestContext, mo, getXsl(), getJsp(), getTtl());
					requestContext.setPageContext(pc);

					// Close in context editing if appropriate
					if ((!requestContext.isPreview()) && (inMgmtCDS(requestContext))) {
					
						// Guarded by the same preview and inMgmtCDS test as the opening call, so
						// the closing div follows only a path that may have opened one.
						closeInContextEditing();
					}
				}

			} else {
				// With no requested object, the message under key 27 is printed and nothing is
				// rendered.
				printString(requestContext.getMessage("27"));
			}
		} catch (IOException e) {
			// IOException, ApplicationException and any other exception are all wrapped in a
			// JspException with the message under key 29, keeping the original as the cause.
			throw new JspException(requestContext.getMessage("29"), e);
		} catch (ApplicationException e) {
			throw new JspException(requestContext.getMessage("29"), e);
		} catch (Exception e) {
			throw new JspException(requestContext.getMessage("29"), e);
		}
		// The tag body is never evaluated; all output comes from the code above.
		return SKIP_BODY;
	}
}
