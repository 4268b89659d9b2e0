/*
 * Drives a hierarchy-browser flow that creates a new content instance in a chosen project. setup
 * copies the spf* request parameters into session variables keyed by hbId, so they are kept while
 * the user browses. performAfterHierarchyBrowser then reads them back and removes them. It
 * resolves the target project from the given id or from the browser selection, checks
 * authorization, and hands a createNewAsset JavaScript call to the window-closing page. The
 * spfRPath and spfLPath parameters decide where the browser opens, and the browser hides plain
 * assets so that only container assets can be selected.
 */
package com.garderen.as.ui.cm.multicoe.struts.action;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.ui.cm.coe.struts.action.CoeActionMsg;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.console.logic.NewInstanceCreatorLogic;
import com.garderen.as.ui.console.rbhp.RoleBasedHomePageMsg;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction;
import com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryServiceProvider;
import com.garderen.as.ui.serviceprovider.managedobject.struts.action.CMSActionUtils;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.VgnException;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MultiCOENewInstanceInContextCreatorAction extends
		SPFHierarchyBrowserDrivenAction
{

	/**
	 * Passes true for forceCreate to the base setup whatever the argument is, then stores the
	 * parameters and returns the base result unchanged.
	 */
	@Override
	protected boolean setup(HttpServletRequest request, String hbId,
			boolean forceCreate, ActionErrors errors) throws SPFException
	{
		boolean result = super.setup(request, hbId, true, errors);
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

		// Push non-empty request parameters to session variables
		if ((spfChannelId != null) && (spfChannelId.length() > 0))
		{
			// An absent or empty parameter causes no write here, so a value stored earlier under
			// the same key for this hbId is left in place.
			setSessionVariable(request, hbId, "spfChannelId", spfChannelId);
		}
		if ((spfTaxId != null) && (spfTaxId.length() > 0))
		{
			setSessionVariable(request, hbId, "spfTaxId", spfTaxId);
		}
		if ((spfOT != null) && (spfOT.length() > 0))
		{
			setSessionVariable(request, hbId, "spfOT", spfOT);
		}
		if ((spfJSName != null) && (spfJSName.length() > 0))
		{
			setSessionVariable(request, hbId, "spfJSName", spfJSName);
		}
		if ((spfJSArgs != null) && (spfJSArgs.length() > 0))
		{
			setSessionVariable(request, hbId, "spfJSArgs", spfJSArgs);
		}
		if ((spfMask != null) && (spfMask.length() > 0))
		{
			setSessionVariable(request, hbId, "spfMask", spfMask);
		}
		if ((spfAttributes != null) && (spfAttributes.length() > 0))
		{
			setSessionVariable(request, hbId, "spfAttributes", spfAttributes);
		}
		if ((spfSourceId != null) && (spfSourceId.length() > 0))
		{
			setSessionVariable(request, hbId, "spfSourceId", spfSourceId);
		}
		if ((spfCustom != null) && (spfCustom.length() > 0))
		{
			setSessionVariable(request, hbId, "spfCustom", spfCustom);
		}
		// The three *Use values are stored whether or not spfSourceId was given, but
		// performAfterHierarchyBrowser forwards them only when spfSourceId is present.
		if ((spfChannelUse != null) && (spfChannelUse.length() > 0))
		{
			setSessionVariable(request, hbId, "spfChannelUse", spfChannelUse);
		}
		if ((spfTaxUse != null) && (spfTaxUse.length() > 0))
		{
			setSessionVariable(request, hbId, "spfTaxUse", spfTaxUse);
		}
		if ((spfAttrUse != null) && (spfAttrUse.length() > 0))
		{
			setSessionVariable(request, hbId, "spfAttrUse", spfAttrUse);
		}

		if ((spfProjId != null) && (spfProjId.length() > 0))
		{
			// Check if the user gave us a project ID, and if so short-circuit
			// the HB
			request.setAttribute("SPFHBDA_BYPASS_BROWSER", "true");
			// Storing spfProjId is what lets performAfterHierarchyBrowser skip reading the browser
			// selection.
			setSessionVariable(request, hbId, "spfProjId", spfProjId);
		}
		return result;
	}

	/**
	 * Runs once browsing ends. It collects the stored values, clears them, copies the non-null
	 * ones into request attributes for the next page, and prepares the JavaScript call that
	 * creates the asset.
	 */
	@Override
	protected ActionForward performAfterHierarchyBrowser(
			ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response,
			String hbId, ActionErrors errors) throws ApplicationException,
			AuthorizationException, ValidationException
	{
		String spfChannelId = (String) getSessionVariable(request, hbId,
				"spfChannelId");
		String spfTaxId = (String) getSessionVariable(request, hbId, "spfTaxId");
		String spfProjId = (String) getSessionVariable(request, hbId, "spfProjId");
		// Without a stored project id, only the first selected object is used. A null or empty
		// selection ends the method with an INVALID_PARAMETER validation error.
		if (spfProjId == null)
		{
			// No project ID given, so use the one selected in the HB
			ObjectId[] destDir = CMSActionUtils.getSelectedObjectIDs(request);
			if ((destDir == null) || (destDir.length < 1))
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
						this, CoeActionMsg.getMsgObject("23", null));
			spfProjId = destDir[0].toString();
		}
		String spfOT = (String) getSessionVariable(request, hbId, "spfOT");
		String spfJSName = (String) getSessionVariable(request, hbId, "spfJSName");
		String spfJSArgs = (String) getSessionVariable(request, hbId, "spfJSArgs");
		String spfMask = (String) getSessionVariable(request, hbId, "spfMask");
		String spfAttributes = (String) getSessionVariable(request, hbId,
				"spfAttributes");
		String spfSourceId = (String) getSessionVariable(request, hbId,
				"spfSourceId");
		String spfCustom = (String) getSessionVariable(request, hbId, "spfCustom");
		String spfChannelUse = (String) getSessionVariable(request, hbId,
				"spfChannelUse");
		String spfTaxUse = (String) getSessionVariable(request, hbId, "spfTaxUse");
		String spfAttrUse = (String) getSessionVariable(request, hbId,
				"spfAttrUse");
		// Remove the session variables
		removeSessionVariable(request, hbId, "spfChannelId");
		removeSessionVariable(request, hbId, "spfTaxId");
		removeSessionVariable(request, hbId, "spfProjId");
		removeSessionVariable(request, hbId, "spfOT");
		removeSessionVariable(request, hbId, "spfJSName");
		removeSessionVariable(request, hbId, "spfJSArgs");
		removeSessionVariable(request, hbId, "spfMask");
		removeSessionVariable(request, hbId, "spfAttributes");
		removeSessionVariable(request, hbId, "spfSourceId");
		removeSessionVariable(request, hbId, "spfCustom");
		removeSessionVariable(request, hbId, "spfChannelUse");
		removeSessionVariable(request, hbId, "spfTaxUse");
		removeSessionVariable(request, hbId, "spfAttrUse");
		// Every spf* key read above has already been removed here, before any of the lookups below
		// that can throw, so a failed lookup does not leave them for the next pass under this
		// hbId.
		cleanup(request, hbId);
		request.setAttribute("spfRP", spfProjId);
		request.setAttribute("spfLP", "");
		if (spfChannelId != null)
		{
			request.setAttribute("spfChannelId", spfChannelId);
		}
		if (spfTaxId != null)
		{
			request.setAttribute("spfTaxId", spfTaxId);
		}
		if (spfJSName != null)
		{
			request.setAttribute("spfJSName", spfJSName);
		}
		if (spfJSArgs != null)
		{
			request.setAttribute("spfJSArgs", spfJSArgs);
		}
		if (spfMask != null)
		{
			request.setAttribute("spfMask", spfMask);
		}
		if (spfAttributes != null)
		{
			request.setAttribute("spfAttributes", spfAttributes);
		}
		// The three *Use values reach the page only together with spfSourceId, and they are
		// dropped when no source id was stored.
		if (spfSourceId != null)
		{
			request.setAttribute("spfSourceId", spfSourceId);
			if (spfChannelUse != null)
			{
				request.setAttribute("spfChannelUse", spfChannelUse);
			}
			if (spfTaxUse != null)
			{
				request.setAttribute("spfTaxUse", spfTaxUse);
			}
			if (spfAttrUse != null)
			{
				request.setAttribute("spfAttrUse", spfAttrUse);
			}
		}
		if (spfCustom != null)
		{
			request.setAttribute("spfCustom", spfCustom);
		}
		request.setAttribute("propertiesClose", Boolean.TRUE.toString());
		WindowControlBean wcb = WindowControlBean.getBean(request);
		String funcName = "createNewAsset";
		// The content type named by spfOT is looked up only to get its display name for the call
		// arguments.
		ContentType ct = ContentType.findByContentManagementId(new ManagedObjectVCMRef(
				spfOT), new RequestParameters(true));
		String displayName = ct.getData().getName();
		ObjectId projectId = new ObjectId(spfProjId);
		Project project = Project.findById(projectId);
		// Authorization is checked after the project is found but before setJsName and setJsCall
		// change the window bean.
		verifyUserAuthorizationForProject(projectId);
		wcb.setJsName(funcName);
		// Arguments are joined with '^'. For example, spfOT "t1", display name "Article" and
		// project path "/Site/News" give the single argument "t1^Article^/Site/News".
		wcb.setJsCall(WindowControlBean.buildJSCall(funcName, spfOT + "^"
				+ displayName + "^" + project.getProjectData().getProjectPath()));
		VgnActionForward actionForward = new VgnActionForward();
		actionForward.setContext("/AppConsole");
		actionForward.setPath("/secure/common/windowClose.jsp");
		return actionForward;
	}

	@Override
	protected String getTitle(HttpServletRequest request, Locale locale)
	{
		return (RoleBasedHomePageMsg.getMsgObject("24").localize(locale));
	}

	/**
	 * Extends the base root with the logical path of the spfRPath project, and keeps the base root
	 * if that lookup throws VgnException. A result of exactly "/", such as a base root "/" with no
	 * spfRPath, is replaced by the fixed container-asset path.
	 */
	@Override
	protected synchronized String getRootPath(HttpServletRequest request,
			String hbId) throws SPFException
	{
		String ret = super.getRootPath(request, hbId);
		String projectId = request.getParameter("spfRPath");
		if (projectId != null && projectId.length() > 0)
		{
			try
			{
				String path = NewInstanceCreatorLogic
						.getLogicalPathFromProjectId(projectId);
				ret += path;
			} catch (VgnException e)
			{// Do Nothing
			}
		}
		if ("/".equals(ret))
		{
			ret = "/com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryContainerAsset";
		}
		return ret;
	}

	/**
	 * When both spfRPath and spfLPath are non-empty, cuts the logical project path up to and
	 * including the first occurrence of the root project's path. For example, root "/A/B" and
	 * logical "/A/B/C" give index 0 and the result "/C". If the root path is not found, or any
	 * exception is thrown, the base logical path is returned.
	 */
	@Override
	protected String getLogicalPath(HttpServletRequest request, String hbId)
			throws SPFException
	{
		String ret = super.getLogicalPath(request, hbId);
		String rootPathProjectId = request.getParameter("spfRPath");
		String logicalPathProjectId = request.getParameter("spfLPath");
		if (rootPathProjectId != null && rootPathProjectId.length() > 0
				&& logicalPathProjectId != null && logicalPathProjectId.length() > 0)
		{
			try
			{
				String rootPathProject = NewInstanceCreatorLogic
						.getLogicalPathFromProjectId(rootPathProjectId);
				String logicalPathProject = NewInstanceCreatorLogic
						.getLogicalPathFromProjectId(logicalPathProjectId);
				int rootIndex = logicalPathProject.indexOf(rootPathProject);
				if (rootIndex >= 0)
				{
					ret = logicalPathProject.substring(rootIndex
							+ rootPathProject.length());
				}
			} catch (Exception e)
			{// Do Nothing
			}
		}
		return ret;
	}

	/**
	 * Returns false whenever spfRPath is non-empty; otherwise the base answer stands.
	 */
	@Override
	protected boolean isUseMemory(HttpServletRequest request, String hbId)
	{
		boolean ret = super.isUseMemory(request, hbId);
		String pathFromRequest = request.getParameter("spfRPath");
		if (pathFromRequest != null && pathFromRequest.length() > 0)
		{
			ret = false;
		}
		return ret;
	}

	/**
	 * A new ContentRepositoryServiceProvider is created on each call only to read its id.
	 */
	@Override
	protected synchronized String getServiceProviderID(HttpServletRequest request,
			String hbId) throws SPFException
	{
		return (new ContentRepositoryServiceProvider().getId());
	}

	/**
	 * Together with the two selection getters below, this has the browser hide plain assets and
	 * accept only container assets as a selection.
	 */
	@Override
	protected boolean getDisplayAssets() throws SPFException
	{
		return false;
	}

	@Override
	protected boolean getAllowContainerAssetSelection() throws SPFException
	{
		return true;
	}

	@Override
	protected boolean getAllowAssetSelection() throws SPFException
	{
		return false;
	}

}
