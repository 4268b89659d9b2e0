package com.garderen.config.client.common;

import com.garderen.config.util.StringMsgObject;
import com.garderen.util.MsgObject;

import java.io.Serializable;

/**
 * Contains progress event data passed to the progress listener when a progress event begins, as well as
 * when any significant actions occur during the process.
 * 
 * @see IProgressListener
 * @see IProgressPoster
 * 
 */
public class ProgressInfo implements Serializable {
	/**
	 * The message is never null-checked. A null MsgObject only fails later, with a
	 * NullPointerException in getMessage.
	 */
	private MsgObject mMessage;
	private int mGroupId;
	private int mStepNum;
	/**
	 * The three counts are never validated. The message-only constructors set all three to -1.
	 * Listeners must allow for -1 and for a total of 0 before they compute a fraction; for
	 * example, step 3 of 10 gives 0.3.
	 */
	private int mTotalSteps;

	/**
	 * Creates a progress event information object, specifying a <strong>MsgObject</strong> type object for the message.
	 * 
	 * @param message
	 *            The object containing the progress event message details. If you have implemented a custom
	 *            <strong>MsgObject</strong> for translating between languages, pass it to this constructor.
	 * @param groupId
	 *            A unique number assigned to a set of steps for processing data, such as a group of installation steps.
	 * @param stepNumber
	 *            The current step number.
	 * @param totalSteps
	 *            The total number of steps for completing all steps in the specified type of progress action.
	 * 
	 * @see MsgObject
	 */
	public ProgressInfo(MsgObject message, int groupId, int stepNumber, int totalSteps) {
		// The values are stored as given. The constructor does not check that stepNumber is at
		// most totalSteps, and it does not reject negative counts.
		mMessage = message;
		mGroupId = groupId;
		mStepNum = stepNumber;
		mTotalSteps = totalSteps;
	}

	/**
	 * Creates a progress event information object, specifying a MsgObject type for the message and leaving the group
	 * ID, step number, and total steps set to <code>-1</code>.
	 * 
	 * @param message
	 *            The object containing the progress event message details. If you have implemented a custom
	 *            <strong>MsgObject</strong> for translating between languages, pass it to this constructor. By default,
	 *            the group ID, step number, and total steps are set to <code>-1</code>.
	 */
	public ProgressInfo(MsgObject message) {
		// -1 marks the group, step and total as unset.
		this(message, -1, -1, -1);
	}

	/**
	 * Creates a progress event information object, specifying a <strong>String</strong> type for the message.
	 * 
	 * @param message
	 *            The <strong>String</strong> containing the progress event message details. By default, the group ID,
	 *            step number, and total steps are set to <code>-1</code>.
	 */
	public ProgressInfo(String message) {
		// The String is wrapped in a StringMsgObject, so getMessage goes through the same localize
		// call as for a custom MsgObject.
		this(new StringMsgObject(message), -1, -1, -1);
	}

	/**
	 * Creates a progress event information object, specifying a <strong>String</strong> type for the message and also
	 * specifying settings for the group ID, step number, and total steps.
	 * 
	 * @param message
	 *            The <strong>String</strong> containing the progress event message details.
	 * @param groupNum
	 *            A unique number assigned to a set of steps for processing data, such as a group of installation steps.
	 * @param stepNum
	 *            The current step number.
	 * @param totalSteps
	 *            The total number of steps for completing all steps in the specified type of progress action.
	 */
	public ProgressInfo(String message, int groupNum, int stepNum, int totalSteps) {
		this(new StringMsgObject(message), groupNum, stepNum, totalSteps);
	}

	/**
	 * Returns the message about this progress event.
	 * 
	 * @return Message
	 */
	public String getMessage() {
		// The text is localized on each call rather than stored at construction.
		return mMessage.localize();
	}

	/**
	 * Returns the ID of the set of steps defined for processing this data.
	 * 
	 * @return Group ID
	 */
	public int getGroupId() {
		return mGroupId;
	}

	/**
	 * Returns the current step number.
	 * 
	 * @return Step number
	 */
	public int getStepNumber() {
		return mStepNum;
	}

	/**
	 * Returns the total number of steps for completing all steps in this progress event.
	 * 
	 * @return Total number of steps
	 */
	public int getTotalSteps() {
		return mTotalSteps;
	}
}
