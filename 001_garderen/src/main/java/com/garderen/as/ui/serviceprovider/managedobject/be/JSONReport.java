/*
 * Holds the progress report for a run: an ordered list of JSONStep entries plus top-level
 * messages, statuses and counters. It renders the report two ways. getJSONString builds a quoted
 * text by hand. toPropertyMap builds nested maps. Both put the steps under results.steps and every
 * other field under results.fsm. Steps get their ids only through addJSONStep, so the ids follow
 * insertion order.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JSONReport implements Serializable {

	public static final String RESULTS_KEY    = "results";
	public static final String STEPS_KEY      = "steps";
	public static final String FSM_KEY        = "fsm";
	public static final String START_MSG_KEY  = "startMsg";
	public static final String END_MSG_KEY    = "endMsg";
	public static final String RESULT_MSG_KEY = "resultMsg";
	public static final String OBJECT_ID_KEY  = "objectId";
	public static final String STATUS_KEY     = "status";
	public static final String OP_COMPLETED_KEY   = "opCompleted";
	public static final String OPERATION_STATUS_KEY   = "operationStatus";

    public static final String CURRENT_ACTION_INDEX_KEY   = "currentActionIndex";
    public static final String VA_LIST_SIZE_KEY   = "virtualActionListSize";

	public static final String STEP_KEY         = "step";
	public static final String STEP_ID_KEY      = "id";
	public static final String STEP_NAME_KEY    = "name";
	public static final String STEP_ENABLED_KEY = "enabled";
	public static final String STEP_LABEL_MSG_KEY = "labelMsg";
	public static final String STEP_STATUS_KEY    = "status";
	public static final String STEP_STATUS_MSG_KEY = "statusMsg";

    /**
     * The fields start as empty strings or 0, so a new report never renders the text null. A null
     * passed to the constructor or a setter is appended as "null" by getJSONString and stored as
     * null by toPropertyMap.
     */
    String objectId = "";
    String startMsg = "";

    Integer currentActionIndex = 0;
    Integer virtualActionListSize = 0;
    Integer opCompleted = 0;

    String endMsg = "";
    String resultMsg = "";
    String status = "";
    String operationStatus = "";

    /**
     * Kept in insertion order, which is also the rendering order and the source of each step's id.
     */
    List<JSONStep> jsonSteps = new ArrayList<JSONStep>();

    public JSONReport() {
    }

    /**
     * Leaves objectId, the three counters and the step list at their defaults.
     */
    public JSONReport(String startMessage, String endMessage, String resultMessage, String status,
			String operationStatus) {
    	this.startMsg = startMessage;
    	this.endMsg = endMessage;
		this.resultMsg = resultMessage;
		this.status = status;
		this.operationStatus = operationStatus;
	}

	public Integer getOpCompleted() {
		return opCompleted;
	}

	public void setOpCompleted(Integer opCompleted) {
		this.opCompleted = opCompleted;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getStartMsg() {
		return startMsg;
	}

	public void setStartMsg(String startMsg) {
		this.startMsg = startMsg;
	}

	public Integer getCurrentActionIndex() {
		return currentActionIndex;
	}

	public void setCurrentActionIndex(Integer currentActionIndex) {
		this.currentActionIndex = currentActionIndex;
	}

	public Integer getVirtualActionListSize() {
		return virtualActionListSize;
	}

	public void setVirtualActionListSize(Integer virtualActionListSize) {
		this.virtualActionListSize = virtualActionListSize;
	}

	public String getEndMsg() {
		return endMsg;
	}

	public void setEndMsg(String endMsg) {
		this.endMsg = endMsg;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOperationStatus() {
		return operationStatus;
	}

	public void setOperationStatus(String operationStatus) {
		this.operationStatus = operationStatus;
	}

	/**
	 * The id is the list size before the add, so the first step gets "0" and the third gets "2".
	 * Any id already set on the step is overwritten. Adding the same object twice leaves both list
	 * entries showing the later id.
	 */
	public void addJSONStep(JSONStep step) {
		step.setId(String.valueOf(jsonSteps.size()));

		jsonSteps.add(step);
	}

	/**
	 * Values are appended as they are, with no escaping here. With no steps and default fields the
	 * text starts {'results':{'steps':[], 'fsm':{'startMsg':"",'endMsg':"" and ends with
	 * 'virtualActionListSize':'0'}}}.
	 */
	public String getJSONString() {
		StringBuilder sb = new StringBuilder();

		sb.append("{'").append(RESULTS_KEY).append("':{'").append(STEPS_KEY).append("':[");

		Iterator<JSONStep> iter = jsonSteps.iterator();
		// The first step is written without a comma and each later one is prefixed by one, so the
		// list never gets a leading or trailing comma.
		if (iter.hasNext()) {
			sb.append(iter.next().getJSONString());
		}
        while (iter.hasNext()) {
        	sb.append(",");
            sb.append(iter.next().getJSONString());
        }
		sb.append("]");

		sb.append(", '").append(FSM_KEY).append("':");
		sb.append("{");

		// message values are double-quoted, the rest single-quoted
		sb.append("'").append(START_MSG_KEY).append("':\"").append(getStartMsg()).append("\"");
		sb.append(",'").append(END_MSG_KEY).append("':\"").append(getEndMsg()).append("\"");
		sb.append(",'").append(RESULT_MSG_KEY).append("':\"").append(getResultMsg()).append("\"");

		sb.append(", '").append(OBJECT_ID_KEY).append("':'").append(getObjectId()).append("'");
		sb.append(", '").append(STATUS_KEY).append("':'").append(getStatus()).append("'");
		// The integer fields are rendered as quoted text, so opCompleted 3 becomes '3'.
		// toPropertyMap keeps them as Integer.
		sb.append(", '").append(OP_COMPLETED_KEY).append("':'").append(getOpCompleted()).append("'");
		sb.append(", '").append(OPERATION_STATUS_KEY).append("':'").append(getOperationStatus()).append("'");

		sb.append(", '").append(CURRENT_ACTION_INDEX_KEY).append("':'").append(getCurrentActionIndex()).append("'");
		sb.append(", '").append(VA_LIST_SIZE_KEY).append("':'").append(getVirtualActionListSize()).append("'");

		// This closes the fsm object, and the next line closes results and the outer object.
		sb.append("}");
		sb.append("}}");
		return sb.toString();
	}

	/**
	 * Mirrors the nesting of getJSONString, but each step contributes a map of the form {step:
	 * {...}} with raw, unescaped values. New HashMaps are built on each call, so key order is not
	 * kept, while the step list keeps insertion order.
	 */
	public Map<String, Object> toPropertyMap() {
		Map<String,Object> ret = new HashMap<String,Object>();
		Map<String,Object> results = new HashMap<String,Object>();
		List<Map<String,Object>> stepList = new ArrayList<Map<String, Object>>();

		for (JSONStep jsonStep : jsonSteps) {
			stepList.add(jsonStep.toPropertyMap());
		}
		results.put(STEPS_KEY, stepList);
		Map<String,Object> fsm = new HashMap<String,Object>();
		fsm.put(START_MSG_KEY, getStartMsg());
		fsm.put(END_MSG_KEY, getEndMsg());
		fsm.put(RESULT_MSG_KEY, getResultMsg());
		fsm.put(OBJECT_ID_KEY, getObjectId());
		fsm.put(STATUS_KEY, getStatus());
		fsm.put(OP_COMPLETED_KEY, getOpCompleted());
		fsm.put(OPERATION_STATUS_KEY, getOperationStatus());
		fsm.put(CURRENT_ACTION_INDEX_KEY, getCurrentActionIndex());
		fsm.put(VA_LIST_SIZE_KEY, getVirtualActionListSize());
		results.put(FSM_KEY, fsm);
		ret.put(RESULTS_KEY, results);
		return ret;
	}
}
