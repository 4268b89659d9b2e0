/*
 * Builds, stores and renders a progress report for a virtual action sequence. createInstance takes
 * a snapshot of the sequence as a data map, with counters under "fsm", per-step statuses under
 * "steps" and per-action results under "vaList". save stores the whole object through VcmSystem
 * under an ID derived from the sequence ID, and load reads it back or hands out an empty report.
 * getReportData later merges that snapshot with the live operation state from getOperationReport,
 * turns message objects into localized, escaped strings through processMap and getMessage, and
 * wraps the result under "results". getJSONReport converts that nested map into JSON text with the
 * two recursive builders.
 */
package com.garderen.as.client.common.be;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.Audit;
import com.garderen.as.client.common.OmnibusOpState;
import com.garderen.as.client.common.SerializedObject;
import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.util.StringUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is serializable so that it can be saved as a SerializedObject
 */
public class VirtualActionSequenceReport implements Serializable
{
	/**
	 * Must stay unchanged so that reports already saved as serialized objects still deserialize,
	 * because Java rejects a stream whose class UID differs from the loaded class.
	 */
	private static final long serialVersionUID = 2935039391803352363L;

	/**
	 * Static, so the logger is not part of the serialized report state.
	 */
	private static ContextLogger log = LoggingManager.getContextLogger(VirtualActionSequenceReport.class);
	
	/**
	 * CODE is added to the ObjectId of the corresponding VirtualActionSequence.ID
	 */
	public static final String CODE = "VASR";

	// Empty message used where no status message applies
	public final static MsgObject EMPTY_MSG_OBJECT = CustomerMsg.getMsgObject("");

	// Step Definitions
	public final static String STEP_UNDO_PREFIX = "undo";

	// ActionResult
	public final static String KEY_VA_LIST = "vaList";
	/**
	 * Keys of each per-action map produced by getVirtualActionsReport and read back in the verbose
	 * branch of getReportData; the caX keys name the entries of the nested concrete-action result
	 * maps.
	 */
	public final static String KEY_VA_INDEX = "vaIndex";
	public final static String KEY_VA_DISPLAY_NAME = "vaDisplayName";
	public final static String KEY_VA_STEP_ID = "vaStepId";
	public final static String KEY_VA_OBJECT_ID = "vaObjectId";
	public final static String KEY_VA_RESULT_CODE = "vaResultCode";
	public final static String KEY_VA_MSG_OBJECT = "vaMsgObject";
	public final static String KEY_VA_MSG_ARGS = "vaMsgArgs";
	public final static String KEY_VA_TIMESTAMP = "vaTimestamp";
	public final static String KEY_VA_ID = "vaId";
	public final static String KEY_CA_RESULTS = "caResults";
	public final static String KEY_CA_TYPE = "caType";
	public final static String KEY_CA_MSG_OBJECT = "caMsgObject";
	public final static String KEY_CA_MSG_ARGS = "caMsgArgs";
	public final static String KEY_CA_SOURCE_OBJECT_ID = "caSourceObjectId";
	public final static String KEY_CA_NEW_OBJECT_ID = "caNewObjectId";
	public final static String KEY_CA_RESULT = "caResult";
	
	// FSM
	public final static String KEY_FSM = "fsm";
	/**
	 * Keys inside the "fsm" map. getStepReport fills the counter keys and getOperationReport fills
	 * the status and message keys. getReportData merges both sets into one map, and no key is lost
	 * because the two sets do not overlap.
	 */
	public final static String KEY_FSM_START_MSG = "startMsg";
	public final static String KEY_FSM_END_MSG = "endMsg";
	public final static String KEY_FSM_RESULT_MSG = "resultMsg";
	public final static String KEY_FSM_MAIN_OBJECT_ID = "objectId";
	public final static String KEY_FSM_STATUS = "status";
	public final static String KEY_FSM_OP_STATUS = "operationStatus";
	public final static String KEY_FSM_OP_COMPLETED = "opCompleted";
	public final static String KEY_FSM_CURR_ACTION_INDEX = "currentActionIndex";
	public final static String KEY_FSM_VA_LIST_SIZE = "virtualActionListSize";
	public final static String KEY_FSM_NUM_ITEMS_COMPLETED = "vaCompleted";
	public final static String KEY_FSM_NUM_ITEMS_SKIPPED = "vaSkipped";
	public final static String KEY_FSM_NUM_ITEMS_PROCESSED = "vaProcessed";
	public final static String KEY_FSM_TYPE_NAME = "typeName";

	// Step
	public final static String KEY_STEPS = "steps";

	// Step Data
	public final static String KEY_STEP_ID = "id";
	/**
	 * Keys of each per-step map built in getStepReport; getReportData reads name, labelMsg and
	 * status back from the stored copy.
	 */
	public final static String KEY_STEP_NAME = "name";
	public final static String KEY_STEP_ENABLED = "enabled";
	public final static String KEY_STEP_MSG = "labelMsg";
	public final static String KEY_STEP_STATUS = "status";
	public final static String KEY_STEP_STATUS_MSG = "statusMsg";

	// Results
	public final static String KEY_RESULTS = "results";

	// Status Keys
	public final static String STATUS_NONE = "";
	/**
	 * Step and overall status values. getReportData promotes working to done once the live
	 * operation reports completed.
	 */
	public final static String STATUS_WORKING = "working";
	public final static String STATUS_DONE = "done";

	// Operation Status Keys
	public final static String OP_STATUS_COMPLETED = "completed";
	/**
	 * Values of the "operationStatus" entry, chosen by getOperationReport from the live operation
	 * state; not started is the default when no operation is found.
	 */
	public final static String OP_STATUS_ABORTED = "aborted";
	public final static String OP_STATUS_FAILED = "failed";
	public final static String OP_STATUS_STOPPED = "stopped";
	public final static String OP_STATUS_PROCESSING = "processing";
	public final static String OP_STATUS_NOT_STARTED = "not started";

	// Class Data
	private String id;
	/**
	 * Holds the snapshot built by createInstance, with "fsm" mapping to counters, "steps" to a
	 * list of step maps and "vaList" to a list of action maps. A report that load creates for an
	 * unsaved sequence starts with an empty map. The field is serialized with the id, so every
	 * value placed in it must itself be serializable for save to succeed.
	 */
	Map<String, Object> data;

	/**
	 * Private, so reports come only from load or createInstance, and both of them set the id and
	 * the data map.
	 */
	private VirtualActionSequenceReport()
	{
	}

	/**
	 * The ID of the VirtualActionSequenceReport is the ID of the VirtualActionSequence,
	 * with the VirtualActionSequence code, VASP, being replaced with VASR.
	 * 
	 * @param vasId
	 *            String
	 * @return String
	 */
	public static String getId(String vasId)
	{
		// Keeps the first 36 characters and swaps the suffix, so "<36 chars>VASP" becomes "<36
		// chars>VASR". Input that fails GUID.isValid or lacks the VASP suffix yields null.
		String ret = null;
		if (GUID.isValid(vasId) && vasId.endsWith("VASP")) {
			ret = vasId.substring(0, 36) + CODE;
		}
		return ret;
	}
	
	/**
	 * The ID of the corresponding VAS is the ID of the VASR,
	 * with the report code, VASR, being replaced with VASP.
	 * 
	 * @param vasReportId
	 *            String
	 * @return String
	 */
	public static String getVirtualActionSequenceId(String vasReportId)
	{
		// Inverse of getId(String). getReportData uses it to find the live operation that belongs
		// to this report.
		String ret = null;
		if (GUID.isValid(vasReportId) && vasReportId.endsWith(VirtualActionSequenceReport.CODE)) {
			ret = vasReportId.substring(0, 36) + "VASP";
		}
		return ret;
	}

	public void save() throws ApplicationException
	{
		// Stores this whole object, data map included, under its report id; a ValidationException
		// from storage is rethrown as ApplicationException.
		SerializedObject soVasReport = new SerializedObject(getId(), this);
		try {
			VcmSystem.saveSerializedObject(soVasReport);
		}
		catch (ValidationException e) {
			throw ApplicationException.getOne(VirtualActionSequenceReport.class, e);
		}
	}

	/**
	 * Takes the sequence id, not the report id, and converts it with getId(String) before the
	 * lookup.
	 */
	public static VirtualActionSequenceReport load(String vasId) throws ApplicationException
	{
		VirtualActionSequenceReport ret = null;
		try {
			if (vasId != null) {
				// A null vasId skips the lookup entirely and the method returns null.
				SerializedObject so = VcmSystem.loadSerializedObject(VirtualActionSequenceReport.getId(vasId));
				if (so != null) {
					Object objInst = so.getObject();
					// A stored object of another type also yields null rather than a fresh report.
					if (objInst != null && objInst instanceof VirtualActionSequenceReport) {
						ret = (VirtualActionSequenceReport) objInst;
					}
				}
				else {
					// Nothing is stored yet, so a new report with an empty data map is returned.
					// It is not saved here, and getReportData then finds no fsm, steps or vaList
					// entries.
					ret = new VirtualActionSequenceReport();
					ret.setId(VirtualActionSequenceReport.getId(vasId));
					ret.setData(new HashMap<String, Object>());
				}
			}
			return ret;
		}
		catch (ValidationException e) {
			throw ApplicationException.getOne(VirtualActionSequenceReport.class, e);
		}
	}

	public static VirtualActionSequenceReport createInstance(VirtualActionSequence vas)
		throws ApplicationException, ValidationException
	{
		// Builds the report from the current state of the sequence without saving it; a null
		// sequence yields null.
		VirtualActionSequenceReport vasReport = null;
		if(vas != null) {
	        vasReport = new VirtualActionSequenceReport();
	        String id = VirtualActionSequenceReport.getId(vas.getId());
	        vasReport.setId(id);
	        Map<String, Object> reportData = VirtualActionSequenceReport.getStepReport(vas);
	        // The step report map becomes the data map itself, with the action results added next
	        // to its fsm and steps entries.
	        reportData.put(VirtualActionSequenceReport.KEY_VA_LIST, getVirtualActionsReport(vas));
	        vasReport.setData(reportData);
		}
        return vasReport;
	}

	/**
	 * Reads the live operation by sequence id and maps its state to a step-level status and an
	 * operation status. With no operation found, the status stays empty, the operation status
	 * stays not started, the count stays 0 and all three messages are empty.
	 */
	public static Map<String, Object> getOperationReport(String vasId)
		throws ApplicationException, ValidationException
	{
		Map<String, Object> map = new HashMap<String, Object>();

		String fsmStatus = VirtualActionSequenceReport.STATUS_NONE;
		String operationalStatus = VirtualActionSequenceReport.OP_STATUS_NOT_STARTED;
		Integer opCompleted = 0;

		VcmSystem.OmnibusOp currOp = VcmSystem.getOmnibusOpInfo(new ObjectId(vasId));
		OmnibusOpState opState = null;
		if (currOp != null) {
			opState = currOp.getState();
			opCompleted = currOp.getNumItemsProcessed();
			// The checks run in this order, so a state that reports more than one flag takes the
			// first match. A state matching none keeps the defaults but still reports its
			// processed count.
			if (opState.isCompleted()) {
				fsmStatus = VirtualActionSequenceReport.STATUS_WORKING;
				operationalStatus = VirtualActionSequenceReport.OP_STATUS_COMPLETED;
			}
			else if (opState.isAborted()) {
				fsmStatus = VirtualActionSequenceReport.STATUS_DONE;
				operationalStatus = VirtualActionSequenceReport.OP_STATUS_ABORTED;
			}
			else if (opState.isFailed()) {
				fsmStatus = VirtualActionSequenceReport.STATUS_DONE;
				operationalStatus = VirtualActionSequenceReport.OP_STATUS_FAILED;
			}
			else if (opState.isStopped()) {
				fsmStatus = VirtualActionSequenceReport.STATUS_WORKING;
				operationalStatus = VirtualActionSequenceReport.OP_STATUS_STOPPED;
			}
			else if (opState.isProcessing()) {
				fsmStatus = VirtualActionSequenceReport.STATUS_WORKING;
				operationalStatus = VirtualActionSequenceReport.OP_STATUS_PROCESSING;
			}
		}

		// The values stored here are MsgObjects; getReportData localizes them later through
		// processMap.
		map.put(VirtualActionSequenceReport.KEY_FSM_END_MSG, VirtualActionSequenceReport.getFooterMsgObject(opState));
		map.put(VirtualActionSequenceReport.KEY_FSM_OP_COMPLETED, opCompleted);
		map.put(VirtualActionSequenceReport.KEY_FSM_OP_STATUS, operationalStatus);
		map.put(VirtualActionSequenceReport.KEY_FSM_RESULT_MSG, VirtualActionSequenceReport.getResultMsgObject(currOp));
		map.put(VirtualActionSequenceReport.KEY_FSM_START_MSG, VirtualActionSequenceReport.getHeaderMsgObject(opState));
		map.put(VirtualActionSequenceReport.KEY_FSM_STATUS, fsmStatus);

		return map;
	}

	/**
	 * Builds the "fsm" counter map and the ordered "steps" list. vas must be non-null, because its
	 * getters are called without a check.
	 */
	public static Map<String, Object> getStepReport(VirtualActionSequence vas)
		throws ApplicationException, ValidationException
	{
		Map<String, Object> map = new HashMap<String, Object>();

		String objectId = vas.getNewObjectId();
		Integer currentActionIndex = vas.getCurrentActionIndex();
		List<VirtualAction> virtualActionInitialList = vas.getVirtualActionInitialList();
		List<VirtualActionStep> virtualActionStepList = vas.getStepSequenceList();
		// sequenceLength counts the initial actions, while expectedSequenceLength sums what each
		// step expects to produce. The two are compared below to decide which counter is shown.
		Integer sequenceLength = virtualActionInitialList.size();
		Integer expectedSequenceLength = 0;

		for (VirtualActionStep virtualActionStep : virtualActionStepList) {
			expectedSequenceLength += virtualActionStep.getExpectedResultCount();
		}
		List<Map<String, Object>> stepListData = new ArrayList<Map<String, Object>>();

		VirtualActionStep currentStep = vas.getCurrentStep();
		String currentStepId = (currentStep != null)
			? currentStep.getStepId()
			: null;
		// foundCurrentStep stays true once the current step is reached. processingCurrentStep
		// lasts only until the next enabled step has been given its status, so at most one enabled
		// step at or after the current step is marked working.
		boolean foundCurrentStep = false;
		boolean processingCurrentStep = false;
		int counter = 0;

		for (VirtualActionStep step : virtualActionStepList) {
			counter++;
			Map<String, Object> stepData = new HashMap<String, Object>();
			String stepId = step.getStepId();

			stepData.put(KEY_STEP_ID, stepId);
			stepData.put(KEY_STEP_NAME, step.getName());
			stepData.put(KEY_STEP_MSG, step.getMsg());

			boolean enabled = step.isEnabled();
			stepData.put(KEY_STEP_ENABLED, String.valueOf(enabled));

			// Only the first step whose id equals the current step id matches. With no current
			// step, currentStepId is null and no step matches.
			if (!foundCurrentStep && stepId.equals(currentStepId)) {
				foundCurrentStep = true;
				processingCurrentStep = true;
			}

			String stepStatus = STATUS_NONE;
			MsgObject stepStatusMsg = EMPTY_MSG_OBJECT;
			// Disabled steps keep an empty status and message and do not clear
			// processingCurrentStep. If the current step is disabled, the next enabled step is the
			// one marked working.
			if (enabled) {
				if (foundCurrentStep) {
					if (processingCurrentStep) {
						stepStatus = STATUS_WORKING;
						stepStatusMsg = BEMsg.getMsgObject("45");
					}
					else {
						stepStatus = STATUS_NONE;
						stepStatusMsg = EMPTY_MSG_OBJECT;
					}
				}
				else if (currentActionIndex >= 0) {
					stepStatus = STATUS_DONE;
					stepStatusMsg = BEMsg.getMsgObject("46");
				}
				else if (counter == 1) {
					stepStatus = STATUS_WORKING;
					stepStatusMsg = BEMsg.getMsgObject("45");
				}
				else {
					stepStatus = STATUS_NONE;
					stepStatusMsg = EMPTY_MSG_OBJECT;
				}
				processingCurrentStep = false;
			}
			stepData.put(KEY_STEP_STATUS, stepStatus);
			stepData.put(KEY_STEP_STATUS_MSG, stepStatusMsg);

			stepListData.add(stepData);
		}

		Map<String, Object> fsmMap = new HashMap<String, Object>();

		// Example: steps expecting 3 and 2 results give 5 against an initial list of 4. The index
		// is then replaced by the processed count, say 7, which the next check caps at 5.
		if (expectedSequenceLength > sequenceLength) {
			// Reset the counter to the processed items
			currentActionIndex = vas.getNumItemsProcessed();
		}

		if (currentActionIndex > expectedSequenceLength) {
			// Set the counter at the end
			currentActionIndex = expectedSequenceLength;
		}

		// Negative indexes are floored to 0, so the stored index is never negative.
		if (currentActionIndex < 0) {
			currentActionIndex = 0;
		}

		fsmMap.put(KEY_FSM_MAIN_OBJECT_ID, objectId);
		fsmMap.put(KEY_FSM_CURR_ACTION_INDEX, currentActionIndex);
		fsmMap.put(KEY_FSM_VA_LIST_SIZE, expectedSequenceLength);
		fsmMap.put(KEY_FSM_NUM_ITEMS_COMPLETED, vas.getNumItemsCompleted());
		fsmMap.put(KEY_FSM_NUM_ITEMS_SKIPPED, vas.getNumItemsSkipped());
		fsmMap.put(KEY_FSM_NUM_ITEMS_PROCESSED, vas.getNumItemsProcessed());
		fsmMap.put(KEY_FSM_TYPE_NAME, vas.getTypeName());

		map.put(KEY_FSM, fsmMap);
		map.put(KEY_STEPS, stepListData);

		return map;
	}

	/**
	 * Method parses a MsgObject and returns a localized String
	 * 
	 * @param locale
	 *            Locale
	 * @param msgObject
	 *            MsgObject
	 * @param msgArgs
	 *            String[]
	 * @return String
	 */
	public static String getMessage(Locale locale, MsgObject msgObject, String[] msgArgs)
	{
		String ret = "";

		// Make sure that there is a locale
		if (locale == null) {
			locale = Locale.getDefault();
		}
		// A null msgObject leaves the result as the empty string, which is still passed through
		// purgeString.
		if (msgObject != null) {
			String bundleName = msgObject.getBundleName();
			String msgKey = msgObject.getMsgKey();
			if (msgArgs != null && msgArgs.length > 0) {
				// With arguments, a new message is built from the same bundle and key so that the
				// arguments can be filled in.
				ret = CustomerMsg.getMsgObject(bundleName, msgKey, msgArgs).localize(locale);
			}
			else {
				ret = msgObject.localize(locale);
			}
			// A localized result of exactly {0} is treated as having no content and is blanked.
			if ("{0}".equals(ret)) {
				ret = "";
			}
		}
		// Escape quotes and control characters
		ret = VirtualActionSequenceReport.purgeString(ret);
		return ret;
	}

	/**
	 * Example: Say "hi" followed by a newline becomes Say \"hi\" followed by &#10. The pattern and
	 * replacement are regex strings, so the backslashes are doubled once for Java and once for the
	 * regex engine.
	 */
	private static String purgeString(String msg)
	{
		// Escape the double quotes
		msg = msg.replaceAll("\\\"", "\\\\\\\"");

		// Escape other special characters
		msg = msg.replaceAll("\r", "&#13");
		msg = msg.replaceAll("\n", "&#10");
		msg = msg.replaceAll("\f", "&#12");
		msg = msg.replaceAll("\t", "&#09");
		msg = msg.replaceAll("\b", "&#08");

		return msg;
	}

	/**
	 * Aborted, completed and failed share one message, and processing and stopped each have their
	 * own. Any other non-null state falls back to a fourth message, and a null state gives the
	 * empty message.
	 */
	private static MsgObject getHeaderMsgObject(OmnibusOpState opState)
	{
		if (opState == null) {
			return EMPTY_MSG_OBJECT;
		}
		if (opState.isAborted()) {
			return BEMsg.getMsgObject("120");
		}
		if (opState.isCompleted()) {
			return BEMsg.getMsgObject("120");
		}
		if (opState.isFailed()) {
			return BEMsg.getMsgObject("120");
		}
		if (opState.isProcessing()) {
			return BEMsg.getMsgObject("121");
		}
		if (opState.isStopped()) {
			return BEMsg.getMsgObject("122");
		}
		return BEMsg.getMsgObject("123");
	}

	/**
	 * Unlike the header, a state that matches none of the five checks gives the empty message.
	 * Aborted is tested first, so it wins over the other flags.
	 */
	private static MsgObject getFooterMsgObject(OmnibusOpState opState)
	{
		MsgObject ret = EMPTY_MSG_OBJECT;
		if (opState != null) {
			if (opState.isAborted()) {
				ret = BEMsg.getMsgObject("124");
			}
			else if (opState.isCompleted()) {
				ret = BEMsg.getMsgObject("125");
			}
			else if (opState.isFailed()) {
				ret = BEMsg.getMsgObject("126");
			}
			else if (opState.isProcessing()) {
				ret = BEMsg.getMsgObject("127");
			}
			else if (opState.isStopped()) {
				ret = BEMsg.getMsgObject("128");
			}
		}
		return ret;
	}

	/**
	 * Returns the message decoded from the data of the matching error audit, or the empty message
	 * when there is no such audit or its data yields no message.
	 */
	public static MsgObject getResultMsgObject(VcmSystem.OmnibusOp op)
	{
		MsgObject ret = EMPTY_MSG_OBJECT;
		Audit audit = getErrorAudit(op);
		if (audit != null) {
			byte[] data = audit.getData();
			MsgObject auditMsg = Audit.getMsgObject(data);
			if (auditMsg != null) {
				ret = auditMsg;
			}
		}
		return ret;
	}

	/**
	 * Only aborted or failed operations that have a last-activity date are searched, and the date
	 * does nothing else here. The result is the first ERROR-level audit whose arguments include
	 * the operation's id string. A lookup failure is logged and gives null.
	 */
	public static Audit getErrorAudit(VcmSystem.OmnibusOp op)
	{
		Audit audit = null;
		if (op != null) {
			OmnibusOpState opState = op.getState();
			if (opState != null && (opState.isAborted() || opState.isFailed())) {
				try {
					Date opDate = op.getLastActivity();
					if (opDate != null) {
						Audit[] auditArray = Audit.findByLevel(AlarmLevel.ERROR);
						if (auditArray != null) {
							for (Audit currAudit : auditArray) {
								String[] args = currAudit.getArgs();
								if (args != null) {
									boolean found = false;
									for (String arg : args) {
										if (arg != null && arg.equals(op.getId().getId())) {
											found = true;
											break;
										}
									}
									if (found) {
										audit = currAudit;
										break;
									}
								}
							}
						}
					}
				}
				catch (ApplicationException e) {
					if(log.isErrorEnabled()) {
						log.error(e.getMessage(), e);
					}
				}
			}
		}
		return audit;
	}

	public static List<Map<String, Object>> getVirtualActionsReport(VirtualActionSequence vas)
	{
		List<Map<String, Object>> vaListData = new ArrayList<Map<String, Object>>();

		if(vas != null) {
			List<VirtualAction> vaList = vas.getVirtualActionList();
	        if(vaList != null) {
				// Starts at -1 and is pre-incremented, so indexes run 0, 1, 2 over non-null
				// actions only. For [a, null, b] the two entries get 0 and 1.
				Integer vaIndex = -1;
				for(VirtualAction va : vaList) {
					if(va == null) {
						if(log.isDebugEnabled()) {
							log.debug("Attempt to read results from a null Virtual Action");
						}
						continue;
					}
	
					Map<String, Object> vaData = new HashMap<String, Object>();
	
					vaData.put(KEY_VA_INDEX, ++vaIndex);
					vaData.put(KEY_VA_DISPLAY_NAME, va.getDisplayName());
					vaData.put(KEY_VA_OBJECT_ID, va.getObjectId());
					vaData.put(KEY_VA_STEP_ID, va.getStep().getStepId());
					Date timestamp = va.getTimestamp();
					if(timestamp != null) {
						// Stored as milliseconds since the epoch; the key is left out when there
						// is no timestamp.
						vaData.put(KEY_VA_TIMESTAMP, va.getTimestamp().getTime());
					}
					vaData.put(KEY_VA_ID, va.getId().getId());
	
					// Get the result object
					VirtualActionResult vaResult = va.getVAResult();
					vaData.put(KEY_VA_RESULT_CODE, vaResult.getResultCode().toString());
					vaData.put(KEY_VA_MSG_OBJECT, vaResult.getResultMsg());
					vaData.put(KEY_VA_MSG_ARGS, vaResult.getResultMsgArgs());
	
					// Iterate across each of the CA Results
					List<VirtualActionResult.ConcreteActionResult> caResultList = vaResult.getCAResults();
					// The caResults key is added only for a non-empty list, and the two object-id
					// keys only when they are non-null, so readers must treat all three as
					// optional.
					if(caResultList != null && caResultList.size() > 0) {
						List<Map<String, Object>> caResultListData = new ArrayList<Map<String, Object>>();
						for(VirtualActionResult.ConcreteActionResult caResult : caResultList) {
							Map<String, Object> caResultData = new HashMap<String, Object>();
							caResultData.put(KEY_CA_RESULT, caResult.getResult());
							caResultData.put(KEY_CA_TYPE, caResult.getType());
							String sourceObjectId = caResult.getSourceObjectId();
							if(sourceObjectId != null) {
								caResultData.put(KEY_CA_SOURCE_OBJECT_ID, caResult.getSourceObjectId());
							}
							String newObjectId = caResult.getNewObjectId();
							if(newObjectId != null) {
								caResultData.put(KEY_CA_NEW_OBJECT_ID, caResult.getNewObjectId());
							}
							caResultData.put(KEY_CA_MSG_OBJECT, caResult.getResultMsg());
							caResultData.put(KEY_CA_MSG_ARGS, caResult.getResultMsgArgs());
							
							caResultListData.add(caResultData);
						}
						vaData.put(KEY_CA_RESULTS, caResultListData);
					}
					vaListData.add(vaData);
				}
			}
		}
		return vaListData;
	}
	
	public String getId()
	{
		return this.id;
	}

	private void setId(String id)
	{
		this.id = id;
	}

	public Map<String, Object> getData()
	{
		return this.data;
	}

	public void setData(Map<String, Object> data)
	{
		this.data = data;
	}
	
	/**
	 * Copies every entry, replacing MsgObject values with localized, escaped strings and skipping
	 * null values. An entry already in the output under the same key is overwritten, and a null
	 * map on either side makes the call do nothing.
	 */
	private void processMap(Locale locale, Map<String, Object> inputMap, Map<String, Object> outputMap)
	{
		if(inputMap != null && outputMap != null) {
			for(String dataKey : inputMap.keySet()) {
				Object inputValue = inputMap.get(dataKey);
				Object outputValue = inputValue;
				if(MsgObject.class.isInstance(inputValue)) {
					outputValue = getMessage(locale, (MsgObject)inputValue, null);
				}
				if(outputValue != null) {
					outputMap.put(dataKey, outputValue);
				}
			}
		}
	}

	/**
	 * Return the translated report of the processed Virtual Action Sequence
	 * 
	 * @param locale
	 *            Locale
	 * @param verbose
	 *            also include the Virtual Action results
	 * @return Map<String, Object>
	 * @throws ValidationException
	 * @throws ApplicationException
	 */
	public Map<String, Object> getReportData(Locale locale, boolean verbose)
		throws ValidationException, ApplicationException
	{
		// Check the locale
		if(locale == null) {
			locale = Locale.getDefault();
		}

		// Init the output
		Map<String, Object> resultMap = new HashMap<String, Object>();

		// Process the FSM Map
		Map<String, Object> fsmData = new HashMap<String, Object>();

		// The live operation map is merged first and the stored fsm map second. Their keys do not
		// overlap, so fsmData ends up holding both sets.
		Map<String, Object> operationMap = VirtualActionSequenceReport.getOperationReport(VirtualActionSequenceReport.getVirtualActionSequenceId(this.getId()));
		processMap(locale, operationMap, fsmData);
		boolean operationCompleted = VirtualActionSequenceReport.OP_STATUS_COMPLETED.equals(operationMap.get(VirtualActionSequenceReport.KEY_FSM_OP_STATUS));

		// A report that load created for a sequence without a snapshot has no fsm entry.
		// processMap then adds nothing, and the counters below default to 0.
		Map<String, Object> map = (Map)this.getData().get(VirtualActionSequenceReport.KEY_FSM);
		processMap(locale, map, fsmData);

		// Get the FSM data
		Integer currActionIndex = (Integer) fsmData.get(VirtualActionSequenceReport.KEY_FSM_CURR_ACTION_INDEX);
		Integer vaListSize = (Integer) fsmData.get(VirtualActionSequenceReport.KEY_FSM_VA_LIST_SIZE);

		currActionIndex = (currActionIndex == null)
			? 0
			: currActionIndex;
		vaListSize = (vaListSize == null)
			? 0
			: vaListSize;

		// Increment the curr action index
		if(currActionIndex < vaListSize) {
			currActionIndex++;
		}
		else {
			currActionIndex = vaListSize;
		}
		fsmData.put(VirtualActionSequenceReport.KEY_FSM_CURR_ACTION_INDEX, currActionIndex);

		// Mark the operation as done
		if(operationCompleted) {
			fsmData.put(VirtualActionSequenceReport.KEY_FSM_STATUS, VirtualActionSequenceReport.STATUS_DONE);
		}

		// Save the map
		resultMap.put(VirtualActionSequenceReport.KEY_FSM, fsmData);
		
		// Process the step List
		List<Map<String, Object>> list = (List)this.getData().get(VirtualActionSequenceReport.KEY_STEPS);
		if(list != null) {
			List<Map<String, Object>> stepDataList = new ArrayList<Map<String, Object>>();
			for(Map<String, Object> stepMap : list) {
				Map<String, Object> stepDataMap = new HashMap<String, Object>();
				processMap(locale, stepMap, stepDataMap);
				String stepName = (String) stepDataMap.get(VirtualActionSequenceReport.KEY_STEP_NAME);
				// A step whose name starts with undo has its already-localized label wrapped as
				// the only argument of another BEMsg message.
				if (stepName != null && stepName.startsWith(VirtualActionSequenceReport.STEP_UNDO_PREFIX)) {
					String[] msgArgs = { (String) stepDataMap.get(VirtualActionSequenceReport.KEY_STEP_MSG) };
					stepDataMap.put(VirtualActionSequenceReport.KEY_STEP_MSG,
						VirtualActionSequenceReport
							.getMessage(locale, BEMsg.getMsgObject("129"), msgArgs));
				}
				String stepStatus = (String) stepDataMap.get(VirtualActionSequenceReport.KEY_STEP_STATUS);
				// Once the whole operation has completed, a step still marked working is shown as
				// done. Its status message is localized directly rather than through getMessage.
				if(operationCompleted && VirtualActionSequenceReport.STATUS_WORKING.equals(stepStatus)) {
					stepDataMap.put(VirtualActionSequenceReport.KEY_STEP_STATUS, VirtualActionSequenceReport.STATUS_DONE);
					stepDataMap.put(VirtualActionSequenceReport.KEY_STEP_STATUS_MSG, BEMsg.getMsgObject("46").localize(locale));
				}
				stepDataList.add(stepDataMap);
			}
			resultMap.put(VirtualActionSequenceReport.KEY_STEPS, stepDataList);
		}

		// The verbose branch rebuilds each stored action map. It copies the ids only when they are
		// non-empty and localizes the display name and result messages with their stored
		// arguments.
		if (verbose) {
			list = (List)this.getData().get(VirtualActionSequenceReport.KEY_VA_LIST);
			if(list != null) {
				List<Map<String, Object>> vaDataList = new ArrayList<Map<String, Object>>();
				for(Map<String, Object> vaMap : list) {
					Map<String, Object> vaDataMap = new HashMap<String, Object>();
					MsgObject displayName = (MsgObject) vaMap.get(VirtualActionSequenceReport.KEY_VA_DISPLAY_NAME);
					if (displayName != null) {
						vaDataMap.put(VirtualActionSequenceReport.KEY_VA_DISPLAY_NAME,
							VirtualActionSequenceReport.getMessage(locale, displayName, null));
					}
					else {
						vaDataMap.put(VirtualActionSequenceReport.KEY_VA_DISPLAY_NAME, "");
					}
					Integer vaIndex = (Integer) vaMap.get(VirtualActionSequenceReport.KEY_VA_INDEX);
					if (vaIndex != null) {
						vaDataMap.put(VirtualActionSequenceReport.KEY_VA_INDEX, vaIndex);
					}
					String vaObjectId = (String) vaMap.get(VirtualActionSequenceReport.KEY_VA_OBJECT_ID);
					if (!StringUtil.isEmpty(vaObjectId)) {
						vaDataMap.put(VirtualActionSequenceReport.KEY_VA_OBJECT_ID, vaObjectId);
					}
					String vaStepId = (String) vaMap.get(VirtualActionSequenceReport.KEY_VA_STEP_ID);
					if (!StringUtil.isEmpty(vaStepId)) {
						vaDataMap.put(VirtualActionSequenceReport.KEY_VA_STEP_ID, vaStepId);
					}
					vaDataMap.put(VirtualActionSequenceReport.KEY_VA_RESULT_CODE,
						vaMap.get(VirtualActionSequenceReport.KEY_VA_RESULT_CODE));
					MsgObject vaMsgObject = (MsgObject) vaMap.get(VirtualActionSequenceReport.KEY_VA_MSG_OBJECT);
					if (vaMsgObject != null) {
						// Stored argument lists become the String array that getMessage expects.
						// An empty list is passed as null, so the message is localized without
						// arguments.
						List<String> vaMsgArgs = (List) vaMap.get(VirtualActionSequenceReport.KEY_VA_MSG_ARGS);
						String[] msgArgs = null;
						if (vaMsgArgs != null && vaMsgArgs.size() > 0) {
							msgArgs = vaMsgArgs.toArray(new String[vaMsgArgs.size()]);
						}
						vaDataMap.put(VirtualActionSequenceReport.KEY_VA_MSG_OBJECT,
							VirtualActionSequenceReport.getMessage(locale, vaMsgObject, msgArgs));
					}
					List<Map<String, Object>> caList = (List) vaMap.get(VirtualActionSequenceReport.KEY_CA_RESULTS);
					if (caList != null && caList.size() > 0) {
						List<Map<String, Object>> caDataList = new ArrayList<Map<String, Object>>();
						for (Map caMap : caList) {
							Map<String, Object> caDataMap = new HashMap<String, Object>();
							String sourceObjectId = (String) caMap.get(VirtualActionSequenceReport.KEY_CA_SOURCE_OBJECT_ID);
							if (!StringUtil.isEmpty(sourceObjectId)) {
								caDataMap.put(VirtualActionSequenceReport.KEY_CA_SOURCE_OBJECT_ID, sourceObjectId);
							}
							String newObjectId = (String) caMap.get(VirtualActionSequenceReport.KEY_CA_NEW_OBJECT_ID);
							if (!StringUtil.isEmpty(newObjectId)) {
								caDataMap.put(VirtualActionSequenceReport.KEY_CA_NEW_OBJECT_ID, newObjectId);
							}
							caDataMap.put(VirtualActionSequenceReport.KEY_CA_RESULT, caMap.get(VirtualActionSequenceReport.KEY_CA_RESULT));
							caDataMap.put(VirtualActionSequenceReport.KEY_CA_TYPE, caMap.get(VirtualActionSequenceReport.KEY_CA_TYPE));
							MsgObject caMsgObject = (MsgObject) caMap
								.get(VirtualActionSequenceReport.KEY_CA_MSG_OBJECT);
							if (caMsgObject != null) {
								List<String> caMsgArgs = (List) caMap.get(VirtualActionSequenceReport.KEY_CA_MSG_ARGS);
								String[] msgArgs = null;
								if (caMsgArgs != null && caMsgArgs.size() > 0) {
									msgArgs = caMsgArgs.toArray(new String[caMsgArgs.size()]);
								}
								caDataMap.put(VirtualActionSequenceReport.KEY_CA_MSG_OBJECT,
									VirtualActionSequenceReport.getMessage(locale, caMsgObject, msgArgs));
							}
							caDataList.add(caDataMap);
						}
						vaDataMap.put(VirtualActionSequenceReport.KEY_CA_RESULTS, caDataList);
					}
					vaDataList.add(vaDataMap);
				}
				resultMap.put(VirtualActionSequenceReport.KEY_VA_LIST, vaDataList);
			}
		}
		// The whole report is nested under the single results key.
		Map<String, Object> results = new HashMap<String, Object>();
		results.put(VirtualActionSequenceReport.KEY_RESULTS, resultMap);

		// Return the data map
		return results;
	}

	public String getJSONReport(Locale locale, boolean verbose)
		throws ValidationException, ApplicationException
	{
		// A JSONException from the conversion is rethrown as ApplicationException.
		Map reportData = this.getReportData(locale, verbose);
		try {
			JSONObject jsonObject = VirtualActionSequenceReport.buildJSONObjectFromMap(reportData);
			return jsonObject.toString();
			
		}
		catch (JSONException e) {
			throw ApplicationException.getOne(this, e);
		}
	}

	/**
	 * Recurses into nested maps and collections so that the report's maps and lists become JSON
	 * objects and arrays, and other values go in unchanged. A null map gives an empty object, and
	 * each key must be a String or the cast fails.
	 */
	public static JSONObject buildJSONObjectFromMap(Map<?, ?> map)
		throws JSONException
	{
		JSONObject json = new JSONObject();
		if(map == null) {
			return json;
		}
		for(Map.Entry<?, ?> entry : map.entrySet()) {
			String key = (String)entry.getKey();
			Object value = entry.getValue();
			if(Map.class.isInstance(value)) {
				json.put(key, VirtualActionSequenceReport.buildJSONObjectFromMap((Map)value));
			}
			else if(Collection.class.isInstance(value)) {
				json.put(key, VirtualActionSequenceReport.buildJSONArrayFromCollection((Collection)value));
			}
			else {
				json.put(key, value);
			}
		}
		return json;
	}
	
	/**
	 * Applies the same conversion to collection elements, adding them in iteration order; nested
	 * maps and collections recurse the same way.
	 */
	public static JSONArray buildJSONArrayFromCollection(Collection<?> collection)
		throws JSONException
	{
		JSONArray json = new JSONArray();
		for(Object value : collection) {
			if(Map.class.isInstance(value)) {
				json.put(VirtualActionSequenceReport.buildJSONObjectFromMap((Map)value));
			}
			else if(Collection.class.isInstance(value)) {
				json.put(VirtualActionSequenceReport.buildJSONArrayFromCollection((Collection)value));
			}
			else {
				json.put(value);
			}
		}
		return json;
	}

}
