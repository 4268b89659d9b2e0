/*
 * Holds one step of a report: an id, a name, an enabled flag, a label message, a status and a
 * status message. It renders itself under a single step key, either as quoted text for
 * JSONReport.getJSONString or as a nested map for JSONReport.toPropertyMap, using the key
 * constants that JSONReport defines.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be;

import com.garderen.as.ui.common.util.JavaScriptUtils;

import java.util.HashMap;
import java.util.Map;

public class JSONStep {

    /**
     * Stays empty until JSONReport.addJSONStep sets it to the step's position.
     */
    String id = "";
    String name = "";
    String enabled = "";
    String labelMsg = "";
    String status = "";
    String statusMsg = "";

    public JSONStep() {
    }

    /**
     * Leaves id, status and statusMsg empty.
     */
    public JSONStep(String name, String enabled, String labelMsg) {
    	this.name = name;
    	this.enabled = enabled;
    	this.labelMsg = labelMsg;
    }

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getEnabled() {
		return enabled;
	}
	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}
	public String getLabelMsg() {
		return labelMsg;
	}
	public void setLabelMsg(String labelMsg) {
		this.labelMsg = labelMsg;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStatusMsg() {
		return statusMsg;
	}
	public void setStatusMsg(String statusMsg) {
		this.statusMsg = statusMsg;
	}

	/**
	 * For id "0", name "Copy", enabled "true" and the rest empty, this gives
	 * {'step':{'id':'0','name':'Copy','enabled':'true','labelMsg':"",'status':'','statusMsg':""}}.
	 */
	public String getJSONString() {
		StringBuilder sb = new StringBuilder();

		sb.append("{'").append(JSONReport.STEP_KEY).append("':");
		sb.append("{");
		// message values are double-quoted, the rest single-quoted; the caller escapes the messages
		sb.append("'").append(JSONReport.STEP_ID_KEY).append("':'").append(id).append("'");
		// Only the name goes through JavaScriptUtils.escape. Id, enabled and status are appended
		// as they are.
		sb.append(",'").append(JSONReport.STEP_NAME_KEY).append("':'").append(JavaScriptUtils.escape(name)).append("'");
		sb.append(",'").append(JSONReport.STEP_ENABLED_KEY).append("':'").append(enabled).append("'");
		sb.append(",'").append(JSONReport.STEP_LABEL_MSG_KEY).append("':\"").append(labelMsg).append("\"");
		sb.append(",'").append(JSONReport.STEP_STATUS_KEY).append("':'").append(status).append("'");
		sb.append(",'").append(JSONReport.STEP_STATUS_MSG_KEY).append("':\"").append(statusMsg).append("\"");
		sb.append("}");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * The values are stored raw, so the name is not escaped here, unlike in getJSONString.
	 */
	public Map<String, Object> toPropertyMap() {
		Map<String,Object> ret = new HashMap<String, Object>();
		Map<String,Object> step = new HashMap<String, Object>();
		step.put(JSONReport.STEP_ID_KEY, getId());
		step.put(JSONReport.STEP_NAME_KEY, getName());
		step.put(JSONReport.STEP_ENABLED_KEY, getEnabled());
		step.put(JSONReport.STEP_LABEL_MSG_KEY, getLabelMsg());
		step.put(JSONReport.STEP_STATUS_KEY, getStatus());
		step.put(JSONReport.STEP_STATUS_MSG_KEY, getStatusMsg());
		ret.put(JSONReport.STEP_KEY, step);
		return ret;
	}
}
