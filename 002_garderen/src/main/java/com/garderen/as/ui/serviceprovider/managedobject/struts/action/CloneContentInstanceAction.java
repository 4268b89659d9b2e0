/*
 * Checks the object selected for cloning and then redirects to the in-context content item creator
 * with the cloning options. doPerform looks up 40-character selected IDs and rejects objects that
 * are not a friendly URL, template or content instance. For the first two it sets request flags.
 * getActionForward reads those flags and copies the non-empty spf parameters into the redirect
 * URL, so the flags only change the URL if doPerform has run first on the same request.
 * getDefaultErrorActionForward points to a window-closing page in the AppConsole context.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFIndirectAction;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.ext.furl.javabean.FriendlyURL;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnURLEncoder;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CloneContentInstanceAction extends SPFIndirectAction
{
    public ActionForward getActionForward(ActionMapping mapping,
										  ActionForm form,
										  HttpServletRequest request,
										  HttpServletResponse response)
    {
    	ActionForward af = new ActionForward();

		// The selected object's ID is always sent as spfSourceId; every other parameter below is
		// optional.
		StringBuffer sb = new StringBuffer("/secure/contentItemInContextCreator.do");
		sb.append("?spfSourceId=").append(URLAction.getSelectedIdFromRequest(request));

		String spfChannelId = request.getParameter("spfChannelId");
		String spfTaxId = request.getParameter("spfTaxId");
		String spfAttributes = request.getParameter("spfAttributes");
		String spfProjId = request.getParameter("spfProjId");
		String spfRPath = request.getParameter("spfRPath");
		String spfLPath = request.getParameter("spfLPath");
		String spfChannelUse = request.getParameter("spfChannelUse");
		String spfTaxUse = request.getParameter("spfTaxUse");
		String spfAttrUse = request.getParameter("spfAttrUse");
		String spfJSName = request.getParameter("spfJSName");
		String spfJSArgs = request.getParameter("spfJSArgs");
		String spfCustom = request.getParameter("spfCustom");
		String spfMask = request.getParameter("spfMask");
				
		// For a friendly URL or template, the project choice is forced to "useSourcePath" and
		// channel use to "none", replacing any values from the request.
		if (request.getAttribute("isFriendlyURL") != null || request.getAttribute("isTemplate") != null) {
            spfProjId = "useSourcePath";
			spfChannelUse = "none";
        }
			
		// Each parameter is appended only when it is non-null and non-empty, URL-encoded with
		// VgnURLEncoder, in this fixed order. An empty spfMask, for example, is left out.
		if (spfMask != null && spfMask.length() > 0) {
			sb.append("&spfMask=").append(VgnURLEncoder.encode(spfMask));
		}

		if (spfJSName != null && spfJSName.length() > 0) {
			sb.append("&spfJSName=").append(VgnURLEncoder.encode(spfJSName));
		}
		if (spfJSArgs != null && spfJSArgs.length() > 0) {
			sb.append("&spfJSArgs=").append(VgnURLEncoder.encode(spfJSArgs));
		}
		if (spfCustom != null && spfCustom.length() > 0) {
			sb.append("&spfCustom=").append(VgnURLEncoder.encode(spfCustom));
		}
		if (spfProjId != null && spfProjId.length() > 0) {
			sb.append("&spfProjId=").append(VgnURLEncoder.encode(spfProjId));
		}
		if (spfTaxId != null && spfTaxId.length() > 0) {			
			sb.append("&spfTaxId=").append(VgnURLEncoder.encode(spfTaxId));
		} 
		if (spfChannelId != null && spfChannelId.length() > 0) {			
			sb.append("&spfChannelId=").append(VgnURLEncoder.encode(spfChannelId));
		} 
		if (spfAttributes != null && spfAttributes.length() > 0) {			
			sb.append("&spfAttributes=").append(VgnURLEncoder.encode(spfAttributes));
		}
		if (spfRPath != null && spfRPath.length() > 0) {			
			sb.append("&spfRPath=").append(VgnURLEncoder.encode(spfRPath));
		} 
		if (spfLPath != null && spfLPath.length() > 0) {			
			sb.append("&spfLPath=").append(VgnURLEncoder.encode(spfLPath));
		} 
		if (spfChannelUse != null && spfChannelUse.length() > 0) {			
			sb.append("&spfChannelUse=").append(VgnURLEncoder.encode(spfChannelUse));
		}
		if (spfTaxUse != null && spfTaxUse.length() > 0) {
			sb.append("&spfTaxUse=").append(VgnURLEncoder.encode(spfTaxUse));
		} 
		if (spfAttrUse != null && spfAttrUse.length() > 0) {
			sb.append("&spfAttrUse=").append(VgnURLEncoder.encode(spfAttrUse));
		} 
    	
    	af.setPath(sb.toString());
        // A redirect makes the browser request the creator URL itself, so the spf parameters
        // travel in the query string.
        af.setRedirect(true);
        return af;
    }



    public void doPerform(ActionMapping mapping,
						  ActionForm   form,
						  HttpServletRequest  request,
						  HttpServletResponse response,
						  ActionErrors errors)
    throws ApplicationException, ValidationException,
           AuthorizationException, IOException, ServletException
    { 
    	String spfAId = URLAction.getSelectedIdFromRequest(request);
		// Only IDs exactly 40 characters long are looked up. Any other ID skips validation and
		// sets no flags, and the redirect still happens.
		if(spfAId != null && spfAId.length() == 40){
		    ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(spfAId), new RequestParameters(true));
		    // An ID that finds no object also passes without error or flags.
		    if (mo != null) {
		    	if (mo instanceof FriendlyURL) {
		    		request.setAttribute("isFriendlyURL", "true");
		    	}else if (mo instanceof Template) {
		    		request.setAttribute("isTemplate", "true");
		    	} else if (!(mo instanceof ContentInstance)) {
                    MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("131");
                    throw ValidationException.getOne(this, msg, 
                            new Exception(msg.localize(request.getLocale())));
                }
		    }
    	
		}
    }
    
    protected ActionForward getDefaultErrorActionForward()
    {
    	// On error, the browser is sent to a page in the /AppConsole context meant to close the
    	// window.
    	VgnActionForward af = new VgnActionForward();

        af.setContext("/AppConsole");
        af.setPath("/secure/common/windowClose.jsp");
        
        return af;
    }
}
