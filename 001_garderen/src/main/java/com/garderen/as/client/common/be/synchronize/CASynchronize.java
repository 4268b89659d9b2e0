/*
 * Runs one synchronization of a content item's shareable properties from a source item to a single
 * target item. The constructor stores the source id (through the parent) and the target id, name
 * and language; execute then reads the push options and the source name and language from the
 * params map, loads both objects, checks capabilities on the target's ACL and pushes. The outcome
 * is recorded as a message object with arguments on the action, and the boolean return reports
 * whether the push ran. Exceptions raised during lookup, the check or the push become messages
 * instead of being rethrown.
 */
package com.garderen.as.client.common.be.synchronize;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SharedPropertyPushParameters;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteAction;
import com.garderen.as.client.common.be.ConcreteUpdateAction;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.Capability;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CASynchronize extends ConcreteUpdateAction implements SynchronizeConstants {

	private static final long serialVersionUID = 4277405025825990887L;

	private static ContextLogger logger = LoggingManager.getContextLogger(ConcreteUpdateAction.class);

	private String targetId;
	private String targetName;
	private String targetLanguage;

	public CASynchronize(String sourceObjectId, String targetId, String targetName, String targetLanguage) {
		super(sourceObjectId);
		this.setTargetId(targetId);
		this.setTargetName(targetName);
		this.setTargetLanguage(targetLanguage);
	}

	/**
	 * @see com.garderen.as.client.common.be.ConcreteAction#defineParamTypes()
	 */
	@Override
	public void defineParamTypes() {
		// Declares the three keys that execute reads from params, the same keys VASynchronize
		// copies in from the sequence's parameter map.
		this.defineParamType(KEY_SYNCHRONIZE_PUSH_PARAMS, SharedPropertyPushParameters.class, true);
		this.defineParamType(KEY_SOURCE_NAME, String.class, false);
		this.defineParamType(KEY_SOURCE_LANGUAGE, String.class, false);
	}

	/**
	 * Executes this concrete action.
	 * 
	 * @param user
	 *            the login name of the user that is performing this action
	 * 
	 * @param params
	 *            the Map of action parameter names and values
	 * 
	 * @return true if the action was successful; false if not
	 * 
	 * @throws ApplicationException
	 *             general application exception
	 * 
	 * @throws ValidationException
	 *             the data was invalid
	 * 
	 * @throws AuthorizationException
	 *             the user was not authorized
	 */
	@Override
	protected boolean execute(String user, Map<String, Object> params) throws ApplicationException, ValidationException, AuthorizationException {
		// Stays false on every path except a completed push, including the caught-exception paths.
		boolean ret = false;
		SharedPropertyPushParameters sprp = (SharedPropertyPushParameters) params.get(KEY_SYNCHRONIZE_PUSH_PARAMS);
		String sourceName = (String) params.get(KEY_SOURCE_NAME);
		String sourceLanguage = (String) params.get(KEY_SOURCE_LANGUAGE);

		try {
			ManagedObjectVCMRef sourceRef = new ManagedObjectVCMRef(this.getSourceObjectId());
			ManagedObjectVCMRef targetRef = new ManagedObjectVCMRef(this.getTargetId());

			ManagedObject source = ManagedObject.findByContentManagementId(sourceRef, RequestParameters.getImmutableInstanceTopRelationOnly());
			ManagedObject target = ManagedObject.findByContentManagementId(targetRef, RequestParameters.getImmutableInstanceTopRelationOnly());

			// isInstance is false for a null source as well, so a missing source takes the else
			// branch at the end.
			if (ContentItem.class.isInstance(source)) {
				if (source.getSharableTranslation()) {
					// MODIFY and target WRITE are always required; the taxonomy and channel
					// capabilities are added only for pushes actually requested. For example,
					// pushCategories true and pushChannels false yields three capabilities.
					List<Capability> capList = new ArrayList<Capability>();
					// modify
					capList.add(Capabilities.MODIFY);
					// target write
					capList.add(ConcreteAction.getContentItemCapability((ContentItem) target, "WRITE"));
					// check for permission to use the optional operations we want to push
					if (sprp.getPushCategories()) {
						capList.add(Capabilities.MODIFY_TAX_ASSOCS);
					}
					if (sprp.getPushChannels()) {
						capList.add(Capabilities.MODIFY_CHANNEL_ASSOC);
					}
					// When this throws AuthorizationException, control skips the push and lands in
					// the first catch, which leaves ret false.
					this.checkAuthorization(user, ContentManagementOps.getAcl(targetRef), capList.toArray(new Capability[capList.size()]), target.getName());

					// Reached only after the authorization check returns normally.
					ContentItem.pushSharableProperties(sourceRef, targetRef, sprp);
					// Arguments are appended in this order: source name, source language, target
					// name, target language.
					this.setMsgObject(BEMsg.getMsgObject("134"));
					this.addToMsgArgs(sourceName);
					this.addToMsgArgs(sourceLanguage);
					this.addToMsgArgs(this.getTargetName());
					this.addToMsgArgs(this.getTargetLanguage());
					ret = true;
				} else {
					// The source is a content item but not shareable, so only the source name is
					// passed and nothing is pushed.
					this.setMsgObject(BEMsg.getMsgObject("138"));
					this.addToMsgArgs(sourceName);
				}
			} else {
				// Null arguments here, unlike the other branches, which append.
				this.setMsgObject(BEMsg.getMsgObject("136"));
				this.setMsgArgs(null);
			}

		} catch (AuthorizationException e) {
			this.setMsgObject(BEMsg.getMsgObject("137"));

			// Arguments are the acting user and the target name.
			this.addToMsgArgs(user);
			this.addToMsgArgs(this.getTargetName());
		} catch (ASException e) {
			// The guard avoids building the concatenated log text when error logging is off.
			if (logger.isErrorEnabled()) {
				logger.error(CustomerMsg.getMsgObject("Unable to synchronize source " + sourceName + "(" + this.getSourceObjectId() + ") to target "
						+ this.getTargetName() + "(" + this.getTargetId() + ")"), e);
			}
			// Ids and names are blanked only after the log line, so the log still shows the
			// original values.
			this.setSourceObjectId("");
			this.setTargetId("");
			this.setTargetName("");
			this.setTargetLanguage("");

			// The message comes from the exception itself, so no local arguments are attached.
			this.setMsgObject(e.getMsgObject());
			this.setMsgArgs(null);
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error(CustomerMsg.getMsgObject("Unable to synchronize source " + sourceName + "(" + this.getSourceObjectId() + ") to target "
						+ this.getTargetName() + "(" + this.getTargetId() + ")"), e);
			}
			// The target name and language are appended before the fields are blanked below, so
			// the message keeps their original values.
			this.setMsgObject(BEMsg.getMsgObject("135"));
			this.addToMsgArgs(sourceName);
			this.addToMsgArgs(sourceLanguage);
			this.addToMsgArgs(this.getTargetName());
			this.addToMsgArgs(this.getTargetLanguage());
			this.setSourceObjectId("");
			this.setTargetId("");
			this.setTargetName("");
			this.setTargetLanguage("");
		}

		return ret;
	}

	/**
	 * @return the targetId
	 */
	public String getTargetId() {
		return targetId;
	}

	/**
	 * @param targetId
	 *            the targetId to set
	 */
	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	/**
	 * @return the targetName
	 */
	public String getTargetName() {
		return targetName;
	}

	/**
	 * @param targetName
	 *            the targetName to set
	 */
	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	/**
	 * @return the targetLanguage
	 */
	public String getTargetLanguage() {
		return targetLanguage;
	}

	/**
	 * @param targetLanguage
	 *            the targetLanguage to set
	 */
	public void setTargetLanguage(String targetLanguage) {
		this.targetLanguage = targetLanguage;
	}

}
