package com.garderen.as.client.common.be.siteremover;

import com.garderen.as.client.common.be.BEConstants;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteAction;
import com.garderen.as.client.common.be.ConcreteRemoveAction;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.authz.client.Capability;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Map;

/**
 * Removes one managed object by VCM id after an authorization check; root channels are never
 * removed.
 */
public class CARemoveManagedObject extends ConcreteRemoveAction {

	private static final ContextLogger log = LoggingManager.getContextLogger(CARemoveManagedObject.class);
	boolean skipFailWhenNotAuthorized = false;
	boolean touchIfNotRemoved = false;
	public CARemoveManagedObject(ManagedObjectVCMRef moVCMRef) {
		super(moVCMRef.getId());
	}

	/**
	 * skipFailWhenNotAuthorized turns a failed authorization into a false result;
	 * touchIfNotRemoved then also touches the object.
	 */
	public CARemoveManagedObject(ManagedObjectVCMRef moVCMRef, boolean skipFailWhenNotAuthorized, boolean touchIfNotRemoved) {
		super(moVCMRef.getId());
		this.skipFailWhenNotAuthorized = skipFailWhenNotAuthorized;
		this.touchIfNotRemoved = touchIfNotRemoved;
	}

	public void defineParamTypes() {
	}

	/**
	 * This method contains the implementation logic that all derived action
	 * classes will need to define.
	 * 
	 * @param user
	 *            The id of the user that is executing this action.
	 * @param outputParams
	 *            A Map instance containing the values for the output parameters
	 *            defined by the action.
	 * @return boolean True if the results identified by this action have been
	 *         executed, False otherwise.
	 * @exception ApplicationException,
	 *                ValidationException, AuthorizationException
	 */
	protected boolean execute(String user, Map<String, Object> outputParams)
		throws ApplicationException, ValidationException,
		AuthorizationException {
		boolean ret = false;

		ManagedObjectVCMRef moVCMRef =
			new ManagedObjectVCMRef(getSourceObjectId());
			ManagedObject mo = ManagedObject.findByContentManagementId(moVCMRef);
		if (mo != null) {
			setMsgObject(BEMsg.getMsgObject("2"));
			// The id is the fallback label if reading the name below fails.
			String moName = moVCMRef.getId();
			ObjectType moType = mo.getObjectType();
			String moTypeName = "ObjectType";
			if (moType != null) {
				moTypeName = moType.getName();
			}
			try {
				moName = mo.getName();
				ManagedObjectVCMRef targetingRuleRef =
					mo.getTargetingRuleId();
				// The targeting rule is removed only when this object is its sole referrer; any
				// failure here is ignored so the object's own removal still runs.
				if (targetingRuleRef != null
					&& ManagedObject
						.getReferringManagedObjects(targetingRuleRef).length == 1) {
					ManagedObject targetingRule =
						targetingRuleRef.retrieveManagedObject();
					targetingRule.remove();
				}
			} catch (Throwable t) {
			}
			// Message arguments are added after the name lookup so the real name is used when
			// available.
			addToMsgArgs(moTypeName);
			addToMsgArgs(moName);
			try {
				if (Channel.class.isInstance(mo)) {
					Channel channel = (Channel)mo;
					// A channel without a parent is a root channel; it returns false without an
					// authorization check.
					if (channel.getParentChannelRef() != null) {
						checkAuthorization(user,
							ContentManagementOps.getAcl(moVCMRef),
							getRequiredCapabilities(mo),
							moName);
						mo.remove();
						ret = true;
					} else {
						// root channels are not removed
						ret = false;
					}
				} else {
					checkAuthorization(user,
						ContentManagementOps.getAcl(moVCMRef),
						getRequiredCapabilities(mo),
						moName);
					mo.remove();
					ret = true;
				}
			} catch (AuthorizationException e) {
				// Without the skip flag the failure propagates; with it the action returns false.
				if (!skipFailWhenNotAuthorized) {
					throw e;
				} else {
					if (touchIfNotRemoved) {
			            mo.touch(BEConstants.TOUCH_LITE_REQ_PARAMS);						
					}
				}
			}
		} else {
			// Message 174 with the raw id reports that no object exists for it.
			setMsgObject(BEMsg.getMsgObject("174"));
			addToMsgArgs(getSourceObjectId());
		}

		return ret;
		
	}
	
	/**
	 * Picks the delete capability by object type; objects of other types fall back to the action's
	 * general capabilities.
	 */
	protected Capability[] getRequiredCapabilities(ManagedObject mo) 
		throws ApplicationException {
		Capability[] ret = getRequiredCapabilities();
		if (mo instanceof ContentItem) {
			ret =
				new Capability[] { ConcreteAction
					.getContentItemCapability(
					(ContentItem) mo,
					"DELETE")};
		} else if (mo instanceof ContentType) {
			ret = new Capability[] { VCM_CONTENT_TYPE_DELETE };
		} else if (mo instanceof Site) {
			ret = new Capability[] { VCM_SITE_DELETE };
		} else if (mo instanceof Channel)  {
			ret = new Capability[] { VCM_CHANNEL_DELETE };
		}
		
		return ret;
	}

	/**
	 * Gets the display name that will be associated with this action in system
	 * messages.
	 * 
	 * @return MsgObject The display name for this action.
	 */
	public MsgObject getDisplayName() {
		return BEMsg.getMsgObject("26");
	}

}
