package com.garderen.as.ui.serviceprovider.managedobject.be;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Creates a JSON(JavaScript Object Notation) report from a list of <code>JSONStep</code> objects. 
 * 
 * The methods take in String parameters and place them in a StringBuffer along with
 * some text. The result would be a String which can be parsed in the JavaScript as a JSON object.
 *
 */

public class JSONReport implements Serializable{
                                                
	static final public String key_results = "results";
	/**
	 * The key_teps constant holds "steps", the name of the array that carries every step.
	 */
	static final public String key_teps = "steps";
	static final public String key_fsm = "fsm";
	static final public String key_objectId = "objectId";
	static final public String key_startMsg = "startMsg";
	static final public String key_currentActionIndex = "currentActionIndex";
	static final public String key_virtualActionListSize = "virtualActionListSize";	
	/**
	 * This shares the value "status" with key_stepStatus. There is no clash, because one key sits
	 * in the fsm object and the other in each step object.
	 */
	static final public String key_fsmStatus = "status";	
	static final public String key_operationStatus = "operationStatus";
	static final public String key_endMsg = "endMsg";
	static final public String key_resultMsg = "resultMsg";
	static final public String key_step = "step";
	static final public String key_id = "id";
	static final public String key_name = "name";
	static final public String key_enabled = "enabled";
	static final public String key_labelMsg = "labelMsg";
	static final public String key_stepStatus = "status";
	static final public String key_statusMsg = "statusMsg";
	
	String objectId = "";
	String startMsg = "";
	Integer currentActionIndex = 0;
	Integer virtualActionListSize = 0;
	String endMsg = "";
	String resultMsg = "";
	String status = "";
	String operationStatus = "";											
	/**
	 * List order is both output order and id order, because addJSONStep numbers each step by its
	 * position.
	 */
	List<JSONStep> jsonSteps = new ArrayList<JSONStep>();
	
	/* constructor
	 * 
	 * */
	public JSONReport (){		
	}
	
	/* constructor
	 * 
	 * @param startMsg
	 * @param endMsg
	 * @param resultMsg
	 * @param status
	 * @param operationStatus
	 * */
	public JSONReport (String startMsg, String endMsg, String resultMsg, String status, String operationStatus){
		this.startMsg = startMsg;
		this.endMsg = endMsg;
		this.resultMsg = resultMsg;
		this.status = status;
		this.operationStatus = operationStatus;
		
	}
	
	/* getters/setters
	 * 
	 * */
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

	/** Adds an JSONStep object together in the List<JSONStep> jsonSteps
	 * @param jsonStep
	 */
	public void addJSONStep (JSONStep jsonStep){
		// The id is the list size before the add, so the first step gets "0" and the second "1".
		// Any id set earlier is overwritten. If the same object is added twice, both entries show
		// the later id.
		jsonStep.setId(String.valueOf(jsonSteps.size()));
		jsonSteps.add(jsonStep);
	}
	    

    /** Retrieve the JSONStep objects in List<JsonStep> jsonSteps and returns the 
     * objects in a JSON String
     * @return
     */
    public String getJSONString () {  // String method for the data object
        // JSON strings use single quote strings to allow double quotes inside single
        // quotes without having to escape them as slash quote.  Double quotes in a
        // JSON string must be escaped thusly:  backslash quote.  You can't embed a
        // hard return in the string.
        StringBuffer sb = new StringBuffer("{'" + this.key_results + "':{'" + this.key_teps + "':[");  
        Iterator iter = jsonSteps.iterator();
        
        // Exclude , from beginning
        if (iter.hasNext()){
            JSONStep tmp = (JSONStep)iter.next();  
            sb.append(tmp.getJSONString());
        }
        
        // Add , between elements
        while (iter.hasNext()) {            

            sb.append(",");
            JSONStep tmp = (JSONStep)iter.next();
            sb.append(tmp.getJSONString());                        

        }

        sb.append("]"); 
        

        // Message fields are wrapped in double quotes and the rest in single quotes. escapeJS
        // escapes both kinds of quote, so either wrapping is valid. The two Integer fields are not
        // escaped. A null Integer prints as 'null'.
        sb.append(", '" + this.key_fsm + "':")
          .append("{'" + this.key_startMsg + "':\"" + escapeJS(this.getStartMsg()) + "\"")
          .append(",'" + this.key_endMsg + "':\"" + escapeJS(this.getEndMsg()) + "\"")   
          .append(",'" + this.key_resultMsg + "':\"" + escapeJS(this.getResultMsg()) + "\"")    
          .append(", '" + this.key_objectId + "':'" + escapeJS(this.getObjectId()) + "'")  
          .append(", '" + this.key_fsmStatus + "':'" + escapeJS(this.getStatus()) + "'")              
          .append(", '" + this.key_operationStatus + "':'" + escapeJS(this.getOperationStatus()) + "'")
          .append(", '" + this.key_currentActionIndex + "':'" + this.getCurrentActionIndex() + "'")
          
          .append(", '" + this.key_virtualActionListSize + "':'" + this.getVirtualActionListSize() + "'");
          
        sb
        .append("}");
        
        
        // This closes the results object and then the outer object. The fsm object was already
        // closed above.
        sb.append("}}");
        
        
        return sb.toString();
    }

    /**
     * A null value comes back as the bare word null. The callers place it inside quotes, so it
     * reads as the text "null", the same as a real "null".
     */
    private static String escapeJS(String value) {
        if (value == null) {
            return "null";
        }
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '<': sb.append("\\u003c"); break;
                case '>': sb.append("\\u003e"); break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }
	

}
