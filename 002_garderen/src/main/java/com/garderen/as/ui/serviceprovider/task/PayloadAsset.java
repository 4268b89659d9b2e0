/*
 * Represents one asset listed in a task's payload, adding its creator and object type as extra
 * attributes and deciding which row actions are allowed for it. The constructor sets the remove,
 * resubmit and preview labels in the request's locale. isAuthorizedForObject later recognises
 * those actions only by comparing each action's text label with these stored labels. Remove needs
 * a writable payload and a user allowed to modify it, resubmit needs a writable payload holding a
 * static file, preview depends on whether the asset can be previewed, and any other action falls
 * back to the inherited check.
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
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfState;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

/**
* A Payload Asset represents an Asset in a Task's payload
*/
public class PayloadAsset extends TaskPayloadAsset
{
	/**
	 * Returned from getTypeName whatever the request parameters are.
	 */
	public static final String TYPE_NAME = "Payload";

	private String creator = null; // Creator's username.
	private String objectType = null; // Asset Object Type (HostedHtml, etc).
	/**
	 * Built on first request and kept for later calls.
	 */
	private ExtendedAttribute[] extendedAttributes;

	protected String getTypeName(RequestParameters requestParameters) throws SPFException
	{
		return TYPE_NAME;
	}

	public PayloadAsset(IHierarchicalObject parent, PayloadContent payloadContent, boolean isReadOnlyPayload, RequestParameters requestParameters, WfState state)
	{
		// The payload's object id becomes this asset's id, which isAuthorizedForObject later turns
		// back into an ObjectId.
		super(parent, payloadContent.getObjectId(), payloadContent.getName(), requestParameters, isReadOnlyPayload, true, state);

		extendedAttributes = null;
		// These labels are matched against action labels in isAuthorizedForObject, so they must be
		// localized in the same locale as the toolbar actions, or no action matches and all fall
		// through to isAuthorized.
		setRemoveItemLabel(ServiceProviderTaskMsg.getMsgObject("22").localize(requestParameters.getLocale()));
		setResubmitItemLabel(ServiceProviderTaskMsg.getMsgObject("83").localize(requestParameters.getLocale()));
		setPreviewItemLabel(UiCommonViewerMsg.getMsgObject("1").localize(requestParameters.getLocale()));
		setCreator(payloadContent.getCreator());
		setObjectType(payloadContent.getManagedObjectType());
	}

	public ExtendedAttribute[] getExtendedAttributes(RequestParameters requestParameters)
	{
		if (extendedAttributes == null)
		{
			// The attribute names are localized with the locale of the first call; later calls
			// with another locale get the cached array unchanged.
			extendedAttributes = new ExtendedAttribute[]
			{ new ExtendedAttribute(ServiceProviderTaskMsg.getMsgObject("19").localize(requestParameters.getLocale()), getObjectType()),
					new ExtendedAttribute(ServiceProviderTaskMsg.getMsgObject("20").localize(requestParameters.getLocale()), getCreator()) };
		}
		return extendedAttributes;
	}

	public ViewTemplateSpecification[] getToolbarTemplateSpecifications(RequestParameters requestParameters) throws SPFException
	{
		return new ViewTemplateSpecification[]
		{ ViewTemplateManager.getInstance().getTemplate(SpfMsg.getMsgObject("46").localize(requestParameters.getLocale()),
				requestParameters.getLocale()) };
	}

	public boolean[] isAuthorizedForObject(URLAction[] actions) throws SPFException
	{
		// One entry per action, in the same order as the input array.
		boolean[] authz = new boolean[actions.length];
		for (int i = 0; i < actions.length; i++)
		{
			String actionLabel = actions[i].getTextLabel();

			try
			{

				if (actionLabel.equals(getRemoveItemLabel()))
				{
					// Denied when the payload is read-only or the current user may not modify it.
					if (this.isReadOnlyPayload() || TaskLogic.isCurrentUserAuthorizedToModifyPayload() == false)
					{
						authz[i] = false;
					}
					else
					{
						authz[i] = true;
					}
				}
				else if (actionLabel.equals(getResubmitItemLabel()))
				{
					try
					{
						// Resubmit is only allowed for assets whose type derives from the static
						// file type, and then only when the payload is writable.
						CMSObjectType assetObjectType = (new ObjectId(getId())).getObjectType();
						CMSObjectType staticFileObjectType = CMSConstants.StaticFile.TYPE;
						if (assetObjectType.isInstanceOf(staticFileObjectType))
						{
							authz[i] = !this.isReadOnlyPayload();
						}
						else
						{
							authz[i] = false;
						}
					}
					catch (CMSException e)
					{
						MsgObject msg = ServiceProviderTaskMsg.getMsgObject("93");
						throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, e);
					}
				}
				else if (actionLabel.equals(getPreviewItemLabel()))
				{
					try
					{
						authz[i] = TaskLogic.isAssetPreviewable(new ObjectId(getId()));
					}
					catch (CMSException e)
					{
						MsgObject msg = ServiceProviderTaskMsg.getMsgObject("94", this.getName());
						// A lookup failure while checking previewability stops the whole
						// evaluation with a fatal error instead of denying just this action.
						throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, msg, null, e);
					}
					catch (ApplicationException e)
					{
						MsgObject msg = ServiceProviderTaskMsg.getMsgObject("94", this.getName());
						throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, msg, null, e);
					}
					catch (RemoteException e)
					{
						MsgObject msg = ServiceProviderTaskMsg.getMsgObject("94", this.getName());
						throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, msg, null, e);
					}
				}
				else
				{
					// Unrecognised labels defer to the inherited authorization check.
					authz[i] = isAuthorized(actions[i]);
				}
			}
			catch (ApplicationException e)
			{
				// Failures from any branch become an authorization error for the whole call, and
				// the flags computed so far are discarded.
				MsgObject msg = ServiceProviderTaskMsg.getMsgObject("94", this.getName());
				throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR, msg, null, e);
			}
			catch (AuthorizationException e)
			{
				MsgObject msg = ServiceProviderTaskMsg.getMsgObject("94", this.getName());
				throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR, msg, null, e);
			}
		}
		return authz;
	}

	//Setter methods

	public void setCreator(String creator)
	{
		this.creator = creator;
	}

	public void setObjectType(String objectType)
	{
		this.objectType = objectType;
	}

	//Getter methods

	public String getCreator()
	{
		return creator;
	}

	public String getObjectType()
	{
		return objectType;
	}
}
