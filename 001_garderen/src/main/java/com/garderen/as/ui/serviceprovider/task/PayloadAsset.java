/*
 * Represents one item of a workflow task's payload in the service provider tree. The constructor
 * passes the payload's object id and name to the superclass and stores its creator and managed
 * object type. It also sets localized labels for the remove, resubmit and preview actions.
 * isAuthorizedForObject recognizes those actions only by comparing each action's text label with
 * these labels, decides each of the three by its own rule, and sends any other action to the
 * inherited isAuthorized check.
 */
package com.garderen.as.ui.serviceprovider.task;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.ui.common.viewer.UiCommonViewerMsg;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.as.ui.serviceprovider.task.struts.logic.PayloadContent;
import com.garderen.as.ui.serviceprovider.task.struts.logic.TaskLogic;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.SpfMsg;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.as.ui.spf.ViewTemplateManager;
import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfState;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

/**
 * Represents a payload asset.
 */
public class PayloadAsset extends TaskPayloadAsset {

	/**
	 * Type name of the payload asset
	 */
	public static final String TYPE_NAME = "Payload";

	/**
	 * Always returns the same type name, whatever the request.
	 */
	protected String getTypeName(RequestParameters requestParameters) throws SPFException {
		return TYPE_NAME;
	}

	private String creator = null;
	private String objectType = null;
	/**
	 * Filled lazily by the first call to getExtendedAttributes and reused after that.
	 */
	private ExtendedAttribute[] extendedAttributes = null;

	public PayloadAsset(IHierarchicalObject parent, PayloadContent payloadContent, boolean isReadOnlyPayload, RequestParameters requestParameters, WfState state) {
		super(parent, payloadContent.getObjectId(), payloadContent.getName(), requestParameters, isReadOnlyPayload, true, state);

		// These labels are what isAuthorizedForObject matches against; an action whose label was
		// localized differently will not match and goes to the generic isAuthorized check.
		this.setRemoveItemLabel(ServiceProviderTaskMsg.getMsgObject("22").localize(requestParameters.getLocale()));

		this.setResubmitItemLabel(ServiceProviderTaskMsg.getMsgObject("83").localize(requestParameters.getLocale()));

		this.setPreviewItemLabel(UiCommonViewerMsg.getMsgObject("1").localize(requestParameters.getLocale()));
		setCreator(payloadContent.getCreator());
		setObjectType(payloadContent.getManagedObjectType());
	}

	public ExtendedAttribute[] getExtendedAttributes(RequestParameters requestParameters) {
		// Built only once, so later calls reuse the first request's locale and the creator and
		// object type as they were at that time; later setter calls are not reflected.
		if(extendedAttributes == null) {
			extendedAttributes = new ExtendedAttribute[] {
				new ExtendedAttribute(ServiceProviderTaskMsg.getMsgObject("19").localize(requestParameters.getLocale()), getObjectType()),
				new ExtendedAttribute(ServiceProviderTaskMsg.getMsgObject("20").localize(requestParameters.getLocale()), getCreator())
			};
		}
		return extendedAttributes;
	}

	public ViewTemplateSpecification[] getToolbarTemplateSpecifications(RequestParameters requestParameters) throws SPFException {
		// The toolbar template is looked up by name, using the localized SpfMsg key "46" as that
		// name.
		return new ViewTemplateSpecification[] { ViewTemplateManager.getInstance().getTemplate(SpfMsg.getMsgObject("46").localize(requestParameters.getLocale()), requestParameters.getLocale())};
	}

	public boolean[] isAuthorizedForObject(URLAction[] actions) throws SPFException {

		// Each result is stored at the same index as its action; an empty array gives an empty
		// result.
		boolean[] authz = new boolean[actions.length];

		for (int i = 0; i < actions.length; i++) {
			String actionLabel = actions[i].getTextLabel();
			try{
				if (actionLabel.equals(getRemoveItemLabel())) {

					// Remove is denied when the payload is read-only or the current user may not
					// modify payloads.
					if(isReadOnlyPayload() || !TaskLogic.isCurrentUserAuthorizedToModifyPayload()) {
						authz[i] = false;
					} else {
						// OK for payloads
						authz[i] = true;
					}
				} else if (actionLabel.equals(getResubmitItemLabel())) {

						{
							// The object type comes from the asset id; isInstanceOf also admits
							// subtypes of the static file type, and these are allowed only when
							// the payload is not read-only.
							CMSObjectType assetObjectType = new ObjectId(getId()).getObjectType();
							CMSObjectType staticFileObjectType = CMSConstantsBase.StaticFile.TYPE;
							if(assetObjectType.isInstanceOf(staticFileObjectType)){
								authz[i] = !isReadOnlyPayload();
							}else{
								// only static files can be resubmitted
								authz[i] = false;
							}
						}
				} else if (actionLabel.equals(getPreviewItemLabel())) {
					try {
						// CMS, application and remote failures during the preview check become
						// FATAL_ERROR. Because this inner catch handles ApplicationException,
						// preview errors never reach the AUTHORIZATION_ERROR handler below.
						authz[i] = TaskLogic.isAssetPreviewable(new ObjectId(getId()));
					} catch (CMSException e) {
						MsgObject msg = ServiceProviderTaskMsg.getMsgObject("94", getName());
						throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, msg, null, e);
					} catch (ApplicationException e) {
						MsgObject msg = ServiceProviderTaskMsg.getMsgObject("94", getName());
						throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, msg, null, e);
					} catch (RemoteException e) {
						MsgObject msg = ServiceProviderTaskMsg.getMsgObject("94", getName());
						throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, msg, null, e);
					}
				} else {
					// Any action without one of this asset's labels uses the inherited
					// authorization check.
					authz[i] = isAuthorized(actions[i]);
				}
			} catch (ApplicationException ae) {
				MsgObject msg = ServiceProviderTaskMsg.getMsgObject("94", getName());
				throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR, msg, null, ae);
			} catch (AuthorizationException ae) {
				MsgObject msg = ServiceProviderTaskMsg.getMsgObject("94", getName());
				throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR, msg, null, ae);
			}
		}
		return authz;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public String getCreator() {
		return this.creator;
	}

	public String getObjectType() {
		return this.objectType;
	}
}
