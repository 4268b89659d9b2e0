package com.garderen.ext.link.ui.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.cm.coe.struts.action.COENewInstanceAction;
import com.garderen.as.ui.cm.coe.struts.action.CoeActionMsg;
import com.garderen.as.ui.serviceprovider.managedobject.ContentInstanceFormAsset;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;

public abstract class AbstractContentInstanceFormAction extends COENewInstanceAction {

	protected IServiceProviderAsset createAsset(HttpServletRequest request) throws SPFException {
		try {
			ContentType ctype = configureContentType(request);
			ContentInstance ci = getContentInstance(request, ctype);
			// put content object into the request as attribute;
			request.setAttribute("vignette.coe.ContentInstance", ci);
			ContentInstanceFormAsset cifa = new ContentInstanceFormAsset(null, ci);
			return cifa;
		}
		catch (ApplicationException ex) {
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, CoeActionMsg.getMsgObject("24"),
					ex);
		}
		catch (ValidationException ex) {
			throw SPFException.getOne(SPFErrorCode.VALIDATION_ERROR, this, CoeActionMsg.getMsgObject("24"),
					ex);
		}
		catch (AuthorizationException ex) {
			throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR, this, CoeActionMsg
					.getMsgObject("24"), ex);
		}
	}

	protected ContentType configureContentType(HttpServletRequest request) throws SPFException {
		String[] selectedObjectsId = URLAction.getSelectedIdsFromRequest(request);
		String contentTypeId = getObjectType();
		if (contentTypeId == null) {
			if (selectedObjectsId == null || selectedObjectsId.length == 0) {
				// TODO: add new message to resources
				MsgObject msg = CoeActionMsg.getMsgObject("2");
				throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, null);
			}
			else {
				contentTypeId = selectedObjectsId[0];
			}
		}

		ContentType ctype = null;
		try {
			ctype = getContentType(request, contentTypeId);
		}
		catch (ApplicationException e) {
			// TODO: add new message to resources
			MsgObject msg = CoeActionMsg.getMsgObject("2");
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, null);
		}
		catch (ValidationException e) {
			// TODO: add new message to resources
			MsgObject msg = CoeActionMsg.getMsgObject("2");
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, null);
		}

		if (ctype == null) {
			// TODO: add new message to resources
			MsgObject msg = CoeActionMsg.getMsgObject("2");
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, null);
		}
		request.setAttribute("vignette.coe.ContentType", ctype);
		return ctype;
	}

	/**
	 * Implement this to return the type of content object that the implementing action will be
	 * loading/creating
	 * 
	 * @param request
	 * @param contentTypeId
	 *            the ID of the ContentType of the ContentInstance to load
	 * @return the content type
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	protected abstract ContentType getContentType(HttpServletRequest request, String contentTypeId)
			throws ApplicationException, ValidationException;

	/**
	 * Implement this to create, or load from wherever applicable, the ContentInstance that backs
	 * this editable properties form
	 * 
	 * @param request
	 * @param p_content_type
	 *            the ContentType of this action's asset
	 * @return an empty or already existing ContentInstance
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 */
	protected abstract ContentInstance getContentInstance(HttpServletRequest request, ContentType p_content_type)
			throws ApplicationException, ValidationException, AuthorizationException;
}
