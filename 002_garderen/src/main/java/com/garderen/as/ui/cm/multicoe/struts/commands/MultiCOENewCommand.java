/*
 * Creates a new asset of the content type named by selectedCT, under a target path, and makes it
 * the current asset. The path is taken from newTargetPath when present. Otherwise it is the path
 * of the project chosen in a hierarchy browser, read once from the session. With no path, a
 * validation message is added and only the refresh runs.
 */
package com.garderen.as.ui.cm.multicoe.struts.commands;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.ui.cm.multicoe.MultiCOEUtils;
import com.garderen.as.ui.cm.multicoe.MultiCoeMsg;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEUserObject;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.common.widgets.HierarchyBrowserResult;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;
import com.garderen.wcm.util.widgets.WidgetUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MultiCOENewCommand extends RefreshCommand
{

    public MultiCOENewCommand()
    {
    }

    public ActionForward handle(String command, ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res, ActionErrors errors)
        throws AuthorizationException, ValidationException, ApplicationException
    {
	PropertyPage mycoeProp = (PropertyPage)form;
	// Unlike the other list commands, this one does not check the user object for null before
	// using it further down.
	MultiCOEUserObject mycoeUO = MultiCOEUtils.getMultiCOEUserObject(req, mycoeProp);
	String ctId = req.getParameter("selectedCT");
	// The selectedCT value is wrapped as a content management reference and resolved before the
	// path is known, so the lookup runs even when no asset is created.
	ContentType ct = ContentType.findByContentManagementId(new ManagedObjectVCMRef(ctId));
	String path = req.getParameter("newTargetPath");
	if (WidgetUtils.isEmpty(path))
	{
	    // No path given: take the project picked in the hierarchy browser
	    try
	    {
		// Any exception from here on is swallowed, such as no browser result in the session or a
		// project that is not found. It leaves path empty and leads to message 16 below.
		String vgnSessionKey = (String)req.getAttribute("VgnSessionKey");
		VgnSession session = VgnSessionMgr.getSession(req, vgnSessionKey, true);
		// The session key is the form token plus "_hbId", so each page reads its own hierarchy
		// browser result.
		String contextIdName = mycoeProp.getToken() + "_hbId";
		HierarchyBrowserResult result = (HierarchyBrowserResult)session.getAttribute(contextIdName);
		String projectId = result.getSingleSelectValue();
		// The result is removed once it has been read, so a later request cannot reuse the same
		// browser choice.
		session.removeAttribute(contextIdName);
		Project project = Project.findById(new ObjectId(projectId));
		path = project.getProjectData().getProjectPath();
	    }
	    catch (Exception e) { }
	}
	// Still empty, either because no project was chosen or because the lookup failed: the user
	// gets message 16, no asset is created and the page is refreshed.
	if (WidgetUtils.isEmpty(path))
	{
	    MsgObject mObject = MultiCoeMsg.getMsgObject("16");
	    errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(mObject));
	    return super.handle(command, mapping, form, req, res, errors);
	}
	String selectedAttrName = req.getParameter("selectedAttrName");
	String selectedAttrValue = req.getParameter("selectedAttrValue");
	// Runs only when message 16 was not added. selectedAttrName and selectedAttrValue are passed
	// on exactly as the request gave them.
	String assetId = mycoeUO.createMultiCOEAsset(ct, path, selectedAttrName, selectedAttrValue);
	// createMultiCOEAsset returns the new asset's id, and the new asset is selected at once.
	mycoeUO.setCurrentAssetId(assetId);
	return super.handle(command, mapping, form, req, res, errors);
    }
}
