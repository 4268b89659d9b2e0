/*
 * Opens the content-management viewer for one asset picked inside a multi-COE property page.
 * doPerform finds the PropertyPage in the VgnSession named by vgnSessionKey and fetches the
 * content instance for assetId from the page's MultiCOEUserObject. It leaves that instance's
 * content management id in the request attribute vcmId. getActionForward builds the cmaViewer.do
 * URL from vcmId and then removes the attribute. A missing session, page or user object, or a null
 * content management id, raises a FINDER_ERROR validation error.
 */
package com.garderen.as.ui.cm.multicoe.struts.action;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.ui.cm.multicoe.MultiCOEUtils;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEUserObject;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.util.CustomerMsg;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MultiCOEOpenViewerAction extends SPFAction
{
	@Override
	public ActionForward getActionForward( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
	{
		VgnActionForward vaf = new VgnActionForward();
		// The id comes from the vcmId attribute that doPerform sets, not from a request parameter.
		String vcmId = (String) request.getAttribute("vcmId");
		request.getParameter("assetId");
		vaf.setContext("/AppConsole");
		StringBuffer sb = new StringBuffer();

		sb.append("/secure/cmaViewer.do");
		sb.append("?spfAId=").append(vcmId);
		sb.append("&spfMask=000000^doReloadAsset");

		vaf.setPath(sb.toString());
		request.removeAttribute("vcmId");
		return vaf;
	}

	@Override
	public void doPerform( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors )
			throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
	{
		String assetSelectorId = request.getParameter("assetId");
		String vgnSessionKey = request.getParameter("vgnSessionKey");
		String propertyPageKey = request.getParameter("propertyPageKey");

		VgnSession session = VgnSessionMgr.getSession(request, vgnSessionKey, false);
		PropertyPage page = null;

		// A missing session leaves page null, which leads to the final FINDER_ERROR branch.
		if (session != null)
			page = (PropertyPage) session.getAttribute(propertyPageKey);

		if (page != null)
		{
			MultiCOEUserObject userObject = MultiCOEUtils.getMultiCOEUserObject(request, page);

			if (userObject != null)
			{
				ContentInstance ci = userObject.getContentInstance(assetSelectorId);

				// A content instance without a content management id is treated like a missing
				// object and gets the same FINDER_ERROR.
				if (ci.getContentManagementId() == null)
					throw ValidationException.getOne(ASErrorCode.FINDER_ERROR, this, CustomerMsg.getMsgObject("FinderError"));

				request.setAttribute("vcmId", ci.getContentManagementId().getId());
			}
			else
				throw ValidationException.getOne(ASErrorCode.FINDER_ERROR, this, CustomerMsg.getMsgObject("FinderError"));
		}
		else
			throw ValidationException.getOne(ASErrorCode.FINDER_ERROR, this, CustomerMsg.getMsgObject("FinderError"));
	}

	/**
	 * On error the user is sent to the window-closing page in /AppConsole rather than to the
	 * viewer.
	 */
	@Override
	protected ActionForward getDefaultErrorActionForward()
	{
		VgnActionForward af = new VgnActionForward();
		af.setContext("/AppConsole");
		af.setPath("/secure/common/windowClose.jsp");
		return (af);
	}
}
