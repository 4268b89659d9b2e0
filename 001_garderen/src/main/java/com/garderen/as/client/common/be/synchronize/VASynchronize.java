package com.garderen.as.client.common.be.synchronize;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Map;

/**
 * The virtual action for one source and target pair. It hands the work to a CASynchronize and
 * records that action's result.
 */
public class VASynchronize extends VirtualAction implements SynchronizeConstants {

	private static final long serialVersionUID = -6073309168442160455L;

	private String targetId;
	private String targetName;
	private String targetLanguage;

	/**
	 * 
	 * Constructor which also resets the following properties on the returned instance:
	 * <ul>
	 * <li>displayName
	 * </ul>
	 * Companion action will synchronize translations from source to target source - sourceObjId (content id) target - targetId (content id) targetName - content name of target targetLanguage
	 * - locale name of target step - the vas step to contain this action
	 */
	public VASynchronize(String sourceId, String targetId, String targetName, String targetLanguage, VirtualActionStep step) {
		super(sourceId, step);
		this.setTargetId(targetId);
		this.setTargetName(targetName);
		this.setTargetLanguage(targetLanguage);
		// Every instance gets the same display name, message 133.
		this.setDisplayName(BEMsg.getMsgObject("133"));
	}

	/**
	 * @see VirtualAction#execute(java.util.Map)
	 */
	@Override
	protected boolean execute(Map<String, Object> parameterMap) throws ApplicationException, ValidationException, AuthorizationException {
		// The source id is the object id that the constructor passed to super.
		CASynchronize ca = new CASynchronize(this.getObjectId(), this.getTargetId(), this.getTargetName(), this.getTargetLanguage());
		// The three sequence properties are copied by key into the concrete action's parameters.
		// An absent key passes null.
		ca.defineParamValue(KEY_SYNCHRONIZE_PUSH_PARAMS, parameterMap.get(KEY_SYNCHRONIZE_PUSH_PARAMS));
		ca.defineParamValue(KEY_SOURCE_NAME, parameterMap.get(KEY_SOURCE_NAME));
		ca.defineParamValue(KEY_SOURCE_LANGUAGE, parameterMap.get(KEY_SOURCE_LANGUAGE));
		// The concrete action runs as this action's user, so its authorization check applies to
		// that user.
		boolean ret = ca.execute(this.getUser());
		// The result is recorded whether it is true or false. The concrete action's message object
		// reports the outcome.
		this.addCAResult(ca, ret);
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
