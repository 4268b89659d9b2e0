/*
 * Lets a user create a new content instance inside a chosen project context by passing request
 * parameters through the hierarchy browser flow and then handing off to a freshly made
 * COENewInstanceAction. setup copies each non-empty request parameter into a session variable
 * under the browser id it is given. performAfterHierarchyBrowser reads those variables back under
 * its id, removes them, settles on a project and copies the values into request attributes for the
 * delegated action. The getRootPath, getLogicalPath and isUseMemory overrides let the spfRPath and
 * spfLPath parameters decide where the browser starts.
 */
package com.garderen.as.ui.console;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.cm.coe.struts.action.COENewInstanceAction;
import com.garderen.as.ui.cm.coe.struts.action.CoeActionMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.console.logic.NewInstanceCreatorLogic;
import com.garderen.as.ui.console.rbhp.RoleBasedHomePageMsg;
import com.garderen.as.ui.serviceprovider.managedobject.struts.action.CMSActionUtils;
import com.garderen.as.ui.spf.AssetBrowser;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;
import com.garderen.util.VgnLocale;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ForwardingActionForward;

public class NewInstanceInContextCreatorAction extends ContentRepositoryCreatorAction
{
	private static final String OBJECT_TYPE_ID = "OBJECT_TYPE_ID";
	
	/**
	 * The name of the context variable for the chosen project
	 */
	public static final String PROJECT_ID = "spfProjId";
	
	/**
	 * Page used as the fallback forward in performAfterHierarchyBrowser when the delegated action
	 * returns no forward.
	 */
	public String getForwardingURL() {
		return "/secure/common/windowClose.jsp";
	}
	
	/**
	 * lookup the objectTypeId by its name
	 * 
	 * @param request
	 * @param errors
	 * @return objectTypeId or null
	 */
	private String objectTypeIDLookup(HttpServletRequest request, ActionErrors errors) {
		// Stays null unless a lookup succeeds. The caller must check for null and read the errors
		// collection to learn why.
		String objectTypeId = null;

		// A missing spfOT parameter skips both lookups and records message "22" instead of "21".
		String objectType = request.getParameter("spfOT");
		if (objectType != null) {
			try {
				ObjectType ot = ObjectType.findByName(objectType);
				// The content-management id of a type found by name is used first. Only when
				// findByName returns null is the asset browser asked, with the name and the
				// request's locale.
				if (ot != null)
					objectTypeId = ot.getContentManagementId().toString();
				else {
					AssetBrowser ab = new AssetBrowser();
					objectTypeId = ab.getAssetIdByName(objectType, VgnLocale
							.getLocale(request));
				}
			} catch (SPFException e) {
				// All three caught exceptions record the same validation message with the type
				// name and leave objectTypeId null.
				errors.add(ValidationException.class.getName(),
						new VgnActionError(RoleBasedHomePageMsg.getMsgObject(
								"21",
								objectType)));
			} catch (ApplicationException e) {
				errors.add(ValidationException.class.getName(),
						new VgnActionError(RoleBasedHomePageMsg.getMsgObject(
								"21",
								objectType)));
			} catch (ValidationException e) {
				errors.add(ValidationException.class.getName(),
						new VgnActionError(RoleBasedHomePageMsg.getMsgObject(
								"21",
								objectType)));
			}

			// Also catches a name that neither lookup resolves, where the asset browser returns
			// null without throwing.
			if (objectTypeId == null) {
				errors.add(ValidationException.class.getName(),
						new VgnActionError(RoleBasedHomePageMsg.getMsgObject(
								"21",
								objectType)));
			}
		} else {
			errors.add(ValidationException.class.getName(),
					new VgnActionError(RoleBasedHomePageMsg.getMsgObject("22")));

		}

		return objectTypeId;
	}
		
	protected boolean setup(
			HttpServletRequest request,
			String hbId, boolean forceCreate,
			ActionErrors errors)
		throws SPFException
	{
		//
		//	This base case should always force creation
		//	of a new hierarchy browser
		//	
		boolean result = super.setup(request, hbId, true, errors);
		
		
		//
		//	Collect all the parameters
		//		to be returned by the Hierarchy Browser
		//	and store them in the session
		String spfChannelId = request.getParameter("spfChannelId");
		String spfTaxId = request.getParameter("spfTaxId");
		String spfProjId = request.getParameter("spfProjId");
		String spfOT = request.getParameter("spfOT");
		String spfJSName = request.getParameter("spfJSName");
		String spfJSArgs = request.getParameter("spfJSArgs");
		String spfMask = request.getParameter("spfMask");
		String spfAttributes = request.getParameter("spfAttributes");
		String spfSourceId = request.getParameter("spfSourceId");
		String spfChannelUse = request.getParameter("spfChannelUse");
		String spfTaxUse = request.getParameter("spfTaxUse");
		String spfAttrUse = request.getParameter("spfAttrUse");
		String spfCustom = request.getParameter("spfCustom");
        
        // A null or empty parameter is not stored, so performAfterHierarchyBrowser reads null for
        // it and leaves out the matching request attribute.
        if (spfChannelId!=null && spfChannelId.length() > 0)
            setSessionVariable(request, hbId , "spfChannelId" , spfChannelId);

        if (spfTaxId!=null && spfTaxId.length() > 0)
            setSessionVariable(request, hbId , "spfTaxId" , spfTaxId);
        
        if (spfOT!=null && spfOT.length() > 0)
            setSessionVariable(request, hbId , "spfOT" , spfOT);

        if (spfJSName!=null && spfJSName.length() > 0)
            setSessionVariable(request, hbId , "spfJSName" , spfJSName);

        if (spfJSArgs!=null && spfJSArgs.length() > 0)
            setSessionVariable(request, hbId , "spfJSArgs" , spfJSArgs);

        if (spfMask!=null && spfMask.length() > 0)
            setSessionVariable(request, hbId , "spfMask" , spfMask);
        
        if (spfAttributes!=null && spfAttributes.length() > 0)
            setSessionVariable(request, hbId , "spfAttributes" , spfAttributes);
        
        if (spfSourceId!=null && spfSourceId.length() > 0)
            setSessionVariable(request, hbId , "spfSourceId" , spfSourceId);
        
        if (spfCustom!=null && spfCustom.length() > 0)
            setSessionVariable(request, hbId , "spfCustom" , spfCustom);
        
        if (spfChannelUse!=null && spfChannelUse.length() > 0)
            setSessionVariable(request, hbId , "spfChannelUse" , spfChannelUse);
        
        if (spfTaxUse!=null && spfTaxUse.length() > 0)
            setSessionVariable(request, hbId , "spfTaxUse" , spfTaxUse);
        
        if (spfAttrUse!=null && spfAttrUse.length() > 0)
            setSessionVariable(request, hbId , "spfAttrUse" , spfAttrUse);
        
        if (spfProjId != null && spfProjId.length() > 0) {
            //
            //    Set a flag in the request that will let
            //        the Hierarchy browser know that there is a predetermined
            //        project context and therefore it can skip the brower selection screen
            //
            request.setAttribute("SPFHBDA_BYPASS_BROWSER", "true");
            // With spfProjId stored, performAfterHierarchyBrowser uses this project and does not
            // read the browser's selection.
            setSessionVariable(request, hbId , "spfProjId",spfProjId);
        }
        
		return result;
	}
	
    protected ActionForward performAfterHierarchyBrowser(
		ActionMapping mapping, ActionForm form, HttpServletRequest request,
		HttpServletResponse response, String guid, ActionErrors errors)
		throws ApplicationException, AuthorizationException, ValidationException
	{		
		
        // These names must match the keys written in setup exactly, or the value reads back as
        // null.
        String spfChannelId = (String)getSessionVariable(request, guid , "spfChannelId");
        String spfTaxId = (String)getSessionVariable(request, guid , "spfTaxId");
        String spfProjId = (String)getSessionVariable(request, guid, "spfProjId");

        if (spfProjId == null) {
            // No predetermined project: take the one selected in the browser
            ObjectId[] destDir = CMSActionUtils.getSelectedObjectIDs(request);
            // This is thrown before the removals below run, so the stored session values stay in
            // place when no project was selected.
            if( destDir==null || destDir.length < 1 ) {
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, CoeActionMsg.getMsgObject("23", null));
            }
            else {
                // Only the first selected object id is used. The user's authorization for that
                // project is checked before anything is passed on.
                spfProjId = destDir[0].toString();
                ObjectId projectId = new ObjectId(spfProjId);
                verifyUserAuthorizationForProject(projectId);
            }
        }

        String spfOT = (String)getSessionVariable(request, guid , "spfOT");
        String spfJSName = (String)getSessionVariable(request, guid , "spfJSName");
        String spfJSArgs = (String)getSessionVariable(request, guid , "spfJSArgs");
        String spfMask = (String)getSessionVariable(request, guid , "spfMask");
        String spfAttributes = (String)getSessionVariable(request, guid , "spfAttributes");
        String spfSourceId = (String)getSessionVariable(request, guid , "spfSourceId");
        String spfCustom = (String)getSessionVariable(request, guid , "spfCustom");
        String spfChannelUse = (String)getSessionVariable(request, guid , "spfChannelUse");
        String spfTaxUse = (String)getSessionVariable(request, guid , "spfTaxUse");
        String spfAttrUse = (String)getSessionVariable(request, guid , "spfAttrUse");

        // Every value read above is removed so it cannot leak into a later browser session with
        // the same id. The base class's cleanup runs after the removals.
        removeSessionVariable(request, guid , "spfChannelId");
        removeSessionVariable(request, guid , "spfTaxId");
        removeSessionVariable(request, guid , "spfProjId");
        removeSessionVariable(request, guid , "spfOT");
        removeSessionVariable(request, guid , "spfJSName");
        removeSessionVariable(request, guid , "spfJSArgs");
        removeSessionVariable(request, guid , "spfMask");
        removeSessionVariable(request, guid , "spfAttributes");
        removeSessionVariable(request, guid , "spfSourceId");
        removeSessionVariable(request, guid , "spfCustom");
        removeSessionVariable(request, guid , "spfChannelUse");
        removeSessionVariable(request, guid , "spfTaxUse");
        removeSessionVariable(request, guid , "spfAttrUse");

        cleanup(request, guid);
                		
		//
		//	Force through to COENewInstanceAction
		//
		COENewInstanceAction newInstanceAction = getNewInstanceAction();
        
        // Pass the select context back to COENewInstanceAction via the request
        request.setAttribute("spfRP", spfProjId);
        // The logical path attribute is always passed as an empty string, while spfRP carries the
        // resolved project id.
        request.setAttribute("spfLP", "");
        
        // Only values that were present are copied. This lets COENewInstanceAction tell a missing
        // option apart from an empty one.
        if (spfChannelId!=null)
            request.setAttribute("spfChannelId", spfChannelId);
        if (spfTaxId!=null)
            request.setAttribute("spfTaxId",spfTaxId);
        
        if (spfJSName!=null)
            request.setAttribute("spfJSName", spfJSName);
        if (spfJSArgs!=null)
            request.setAttribute("spfJSArgs", spfJSArgs);
        if (spfMask!=null)
            request.setAttribute("spfMask", spfMask);
        if (spfAttributes!=null)
            request.setAttribute("spfAttributes", spfAttributes);
        // The three copy-related options are forwarded only with a source id. For example,
        // spfTaxUse without spfSourceId is read and removed but never reaches the request.
        if (spfSourceId!=null) {
            request.setAttribute("spfSourceId", spfSourceId);

            //
            //	Optional Parameters Associated with copy
            //
            if (spfChannelUse!=null)
                request.setAttribute("spfChannelUse", spfChannelUse);
            if (spfTaxUse!=null)
                request.setAttribute("spfTaxUse", spfTaxUse);
            if (spfAttrUse!=null)
                request.setAttribute("spfAttrUse", spfAttrUse);
        }
        if (spfCustom!=null)
            request.setAttribute("spfCustom", spfCustom);
                                            
        //
        // Indicate that the newly created properties page must close
        // after saving data
        //
        request.setAttribute("propertiesClose", Boolean.TRUE.toString());

        // Perform the action
        ActionForward actionForward = null;
        try {
        	// getNewInstanceAction returns a new object on each call, so setting the project and
        	// type on it affects only this request. The project is also passed as the spfRP
        	// attribute above.
        	newInstanceAction.setProjectId(spfProjId);
        	newInstanceAction.setObjectType(spfOT);
            actionForward = newInstanceAction.perform (mapping, form, request, response);
        }
        catch (IOException io) {
            MsgObject mo = ConsoleMsg.getMsgObject ("67");
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, mo, io);
        }
        catch (ServletException se) {
            MsgObject mo = ConsoleMsg.getMsgObject ("67");
            throw ApplicationException.getOne(ASErrorCode.AS_SPF_ERROR, this, mo, se);
        }

        // Process the returned actionForward
        if (actionForward == null) {
            // A null forward from the delegate is not fatal. An error is recorded and the user is
            // sent to the window-close page.
            MsgObject mo = RoleBasedHomePageMsg.getMsgObject ("23");
            errors.add("", new VgnActionError(mo));
            actionForward = new ForwardingActionForward(this.getForwardingURL());
        }
        return actionForward;
	}
	
	
	protected String getTitle (HttpServletRequest request, Locale locale) {
        // The title is the same localized message whatever the request holds.
        return RoleBasedHomePageMsg.getMsgObject("24").localize(locale);
    }


	protected COENewInstanceAction getNewInstanceAction() {
		// This is a protected factory, so a subclass can supply a different COENewInstanceAction.
		// A new instance is made on each call because performAfterHierarchyBrowser sets fields on
		// it.
		COENewInstanceAction newInstanceAction = new COENewInstanceAction();
		return newInstanceAction;
	}
	
	/**
	 * override that will use the input parameter spfRPath
	 */
	protected synchronized String getRootPath(HttpServletRequest request, String hbId) throws SPFException {
		// The base root path is the default. A non-empty spfRPath is treated as a project id, and
		// that project's logical path is appended. For example, base "/root" and project path
		// "/Proj" give "/root/Proj". A VgnException leaves the base value in place.
		String ret = super.getRootPath(request, hbId);
		String projectId = request.getParameter( "spfRPath" );
		
		if( projectId != null && projectId.length() > 0 )
		{
			try
			{
				String path = NewInstanceCreatorLogic.getLogicalPathFromProjectId(projectId);
				ret =  ret + path;
			}
			catch( VgnException ve )
			{
				//do nothing here... default to the parents return value
			}
		}		

		return ret;
	}
	
	/**
	 * override that will use the input parameters spfRPath and spfLPath
	 */
	protected String getLogicalPath (HttpServletRequest request, String hbId) throws SPFException {
		// Both parameters must be non-empty. Each project id becomes a logical path, and
		// everything up to the end of the first occurrence of the root path is cut away. For
		// example, root "/Sites/A" and logical "/Sites/A/News/2" give "/News/2". If the root path
		// is not found, or any exception is thrown, the base value is returned.
		String ret = super.getLogicalPath(request,hbId);
		String rootPathProjectId = request.getParameter( "spfRPath" );
		String logicalPathProjectId = request.getParameter( "spfLPath" );
		
		if ((rootPathProjectId != null)
			&& (rootPathProjectId.length() > 0)
			&& (logicalPathProjectId != null)
			&& (logicalPathProjectId.length() > 0)) {
			try {
				String rootPathProject = NewInstanceCreatorLogic.getLogicalPathFromProjectId(rootPathProjectId);
				String logicalPathProject =	NewInstanceCreatorLogic.getLogicalPathFromProjectId(logicalPathProjectId);
				
				int rootIndex = logicalPathProject.indexOf(rootPathProject);
				if (rootIndex >= 0)
					ret = logicalPathProject.substring(rootIndex + rootPathProject.length());
			} catch (Exception e) {}
		}

		return ret;
	}
	
    /**
     * override that disables the memory when spfRPath is given
     */
    protected boolean isUseMemory(HttpServletRequest request, String hbId) {
        // Any non-empty spfRPath turns memory off. Otherwise the base class's answer stands.
        boolean ret = super.isUseMemory(request, hbId);

		String pathFromRequest = request.getParameter( "spfRPath" );
		if( pathFromRequest != null && pathFromRequest.length() > 0 ) {
			ret = false;
		}
        return ret;
    }
}
