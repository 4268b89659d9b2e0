/*
 * Finds the managed object the viewer should show and records in request attributes how to show
 * it. doPerform looks the object up by page key when one is given, and otherwise by the moId and
 * vNum parameters. It throws if nothing is found, then stores the chosen forward name, an
 * ignore-moId flag and the object itself on the request. getActionForward later turns the stored
 * forward name into an ActionForward, so it relies on doPerform having set that attribute in the
 * same request.
 */
package com.garderen.as.ui.common.viewer.struts.action;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.common.action.VgnAction;
import com.garderen.as.ui.common.util.ViewerUtils;
import com.garderen.as.ui.common.util.managedobject.ContentUtils;
import com.garderen.logging.Category;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class is a start target for the Viewer web application.  It looks up
 * the managed object from the page key or the object id and version passed
 * into it and chooses the forward for viewing it.
 */

public class CDAViewerAction extends VgnAction
{
  
	/*****************************************************************************************************
	 * Fields
	 *****************************************************************************************************/
	
	private final static Category log = Category.getInstance(CDAViewerAction.class.getName());
	
	
	
	/*****************************************************************************************************
	 * VgnAction overrides
	 *****************************************************************************************************/
	
	/* (non-Javadoc)
	 * @see com.garderen.as.ui.common.action.VgnAction#doPerform(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, org.apache.struts.action.ActionErrors)
	 */
	public void doPerform (
		ActionMapping mapping, 
		ActionForm form, 
		HttpServletRequest request, 
		HttpServletResponse response, 
		ActionErrors errors) 
		throws 
			ApplicationException, 
			ValidationException, 
			AuthorizationException, 
			IOException, 
			ServletException 
	{
    if (log.isDebugEnabled())
      log.debug("Entering doPerform of CDAViewerAction");

    // Both parameters are read before the branch; the page-key branch ignores vNum and may replace
    // moId with the object's content management id.
    String manObjID = request.getParameter("moId");
    String versionNum = request.getParameter("vNum");
    ManagedObject rootMO = null;
    
    // Look up the object by its page key if one is present in the request:
    String cmsPageKeyVal = request.getParameter("vignette.viewer.pageKey");
    // An empty page key is treated like a missing one, so the lookup falls back to moId and vNum.
    if (cmsPageKeyVal != null && cmsPageKeyVal.length() > 0) {
      rootMO = ViewerUtils.getManagedObjectForPage(request, cmsPageKeyVal);
      ManagedObjectVCMRef vcmRef = rootMO.getContentManagementId();
      // When there is no content management reference, manObjID keeps the raw moId parameter,
      // which may be null here.
      if (vcmRef != null)
        manObjID = vcmRef.getId();
    
    } else {
      // Used only when no page key is given; either argument may be null if the request lacks it.
      rootMO = ContentUtils.getManagedObject(manObjID, versionNum);
    }
    
    // Both lookup branches can end here. Throwing stops processing, so no forward name or object
    // attribute is left on the request.
    if (rootMO == null)
      throw ApplicationException.getOne(
				ASErrorCode.OBJECT_NOT_FOUND_ERROR,
				this,
				UiCommonViewerActionMsg.getMsgObject( "1" ) );
    
    // The forward is chosen from manObjID, not from rootMO, so in the page-key branch it depends
    // on the id copied from the content management reference.
    if (ContentUtils.isStaticFile(manObjID)) {
      request.setAttribute("vignette.viewer.forward", "viewStaticFile");
    } else {
      request.setAttribute("vignette.viewer.forward", "viewRenderedObj");
    }

     // Stored as the string "true", not as a Boolean object.
     request.setAttribute( "vignette.viewer.ignoreMOIDParam", Boolean.TRUE.toString() );
    
    // Stored under MO_IDENTIFIER ("vignette.viewer.mObj") for whichever view the forward selects.
    request.setAttribute(MO_IDENTIFIER, rootMO);
	}

	
	/* (non-Javadoc)
	 * @see com.garderen.as.ui.common.action.VgnAction#getActionForward(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward getActionForward(
    ActionMapping mapping, 
    ActionForm form, 
    HttpServletRequest request, 
    HttpServletResponse response)
	{
	  // If doPerform did not set the attribute, findForward is called with null.
	  return mapping.findForward((String)request.getAttribute("vignette.viewer.forward"));
	}
	
	
	
	/*****************************************************************************************************
	 * Constants
	 *****************************************************************************************************/
	
	private static final String MO_IDENTIFIER = "vignette.viewer.mObj";
	
}
