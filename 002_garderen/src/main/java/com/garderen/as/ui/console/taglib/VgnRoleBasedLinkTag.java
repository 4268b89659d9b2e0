package com.garderen.as.ui.console.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.taglib.VgnTagSupport;
import com.garderen.as.ui.console.rbhp.RoleBasedHomePageManager;
import com.garderen.as.ui.console.rbhp.RoleBasedHomePageMsg;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.authz.client.AuthzRoleBundleFlags;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.common.CMSException;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.io.IOException;
import java.text.Collator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.servlet.ServletException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.struts.action.ActionErrors;

/****************************************************************************************
 * Class VgnRoleBasedLinkTag is a custom tag that builds a Map of role names and their
 * associated action HTML and renders it with the renderHomePageLinks JSP.
 */
public class VgnRoleBasedLinkTag extends VgnTagSupport
	{
	private String roleName = null;
	public static final String ROLE_MAP_REQUEST_PARAM = "spfRoleMap";
	private static final String RENDER_LINKS_JSP = "/secure/renderHomePageLinks.jsp";
	
	public int doStartLogic(com.garderen.as.ui.common.VgnActionErrors errors)
		throws AuthorizationException, ValidationException, ApplicationException
		{
		// The TreeMap orders role names with the user's locale collator. Names the collator ranks
		// equal share one entry, and the later action HTML wins.
		Locale locale = VgnLocale.getLocale(pageContext.getRequest());
		Collator collator = Collator.getInstance(locale);
		Map roleMap = new TreeMap(collator);

		try
			{
			//If custom tag attribute roleName is null, then retrieve set of roles
			//associated with the current user.
			if (getRoleName() == null)
				{
				// This lookup runs only when the roleName attribute is absent. An empty attribute
				// takes the tokenizer branch, produces no tokens and leaves the map empty.
				IAuthzOps authzOps = ConfigUtil.getCMS().getAuthzOps();
				String currentUser = authzOps.getCurrentUser();
				
				//Build the AuthzRoleBundleFlags, set the name flag to initialize
				//AuthzRoleBundle 'name' attribute
				AuthzRoleBundleFlags flags = new AuthzRoleBundleFlags();
				flags.setName();

				//Call authzOps.getRoleBundlesForUser() to get set of roles associated with
				//current user.
				AuthzRoleBundle[] roleBundles =
					authzOps.getRoleBundlesForUser(currentUser, flags, true); 
				// This local shadows the field. The field is read only through getRoleName().
				String roleName = null;
				String actionHtml = null;

				for (int i=0; i<roleBundles.length; i++)
					{
					roleName = roleBundles[i].getName();
					actionHtml = RoleBasedHomePageManager.getInstance().getActionHtml(roleName,
						locale);
					// A null action becomes "" so every role still appears in the map.
					actionHtml = (actionHtml == null) ? "" : actionHtml;
					roleMap.put(roleName, actionHtml);
					}
				}		
			//Tokenize the roleName, create an html action for each roleName and build 
			//the roleMap.				
			else
				{
				//Tokenize rolenames in roleName attribute and create hyperlinks.
				StringTokenizer tokenizer = new StringTokenizer(getRoleName(), ",");
				String roleNameToken = null;
				String actionHtml = null;
	
				while (tokenizer.hasMoreTokens())
					{
					roleNameToken = tokenizer.nextToken().trim();
					actionHtml = RoleBasedHomePageManager.getInstance().getActionHtml(roleNameToken,
						locale);
					actionHtml = (actionHtml == null) ? "" : actionHtml;
					roleMap.put(roleNameToken, actionHtml);
					}
				}
		
			//Put the roleMap into a request attribute, ROLE_MAP_REQUEST_PARAM
			//Then render the results of this roleMap in a JSP
			pageContext.getRequest().setAttribute(ROLE_MAP_REQUEST_PARAM, roleMap);
			pageContext.include(RENDER_LINKS_JSP);
			return Tag.SKIP_BODY;
			}
		catch (ServletException ex)
			{
			// Every failure is rethrown as ApplicationException with message "25".
			MsgObject msg = RoleBasedHomePageMsg.getMsgObject("25", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
			}
		catch (IOException ex)
			{
			MsgObject msg = RoleBasedHomePageMsg.getMsgObject("25", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
			}
		catch (ConfigException ex)
			{
			MsgObject msg = RoleBasedHomePageMsg.getMsgObject("25", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
			}
		catch (CMSException ex)
			{
			MsgObject msg = RoleBasedHomePageMsg.getMsgObject("25", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
			}
		catch (AuthzException ex)
			{
			MsgObject msg = RoleBasedHomePageMsg.getMsgObject("25", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
			}
		catch (SPFException ex)
			{
			MsgObject msg = RoleBasedHomePageMsg.getMsgObject("25", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
			}
		}
		
	/**
	 * Clearing roleName makes a reused handler fall back to the current user's roles unless the
	 * attribute is set again.
	 */
	public void release()
		{
		super.release();
		this.setRoleName(null);
		}

	////////////////////////////////////////////////////////////////////////////////////
	// Getter and Setter methods //
	////////////////////////////////////////////////////////////////////////////////////

	public String getRoleName()
		{
		return this.roleName;
		}

	public void setRoleName(String roleName)
		{
		this.roleName = roleName;
		}
	}
