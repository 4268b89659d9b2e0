package com.garderen.as.ui.serviceprovider.managedobject.be;

/**
 * Creates a JSON(JavaScript Object Notation) step with the values for one step of an action processing
 * 
 * The methods take in String parameters and place them in a StringBuffer along with
 * some text. The result would be a String which can be parsed in the JavaScript as a JSON object.
 *
 */

public class JSONStep {
	
	/**
	 * JSONReport.addJSONStep sets the id to the step's position. It stays "" until then.
	 */
	String id = "";
	String name = "";
	String enabled = "";
	String labelMsg = "";
	String status = "";
	String statusMsg = "";
	
	/* Constructor
	 * 
	 * */
	public JSONStep (){		
	}
	
	/* Constructor
	 * @param name
	 * @param enabled
	 * @param labelMsg
	 * */
	public JSONStep (String name, String enabled, String labelMsg){
		this.name = name;
		this.enabled = enabled;
		this.labelMsg = labelMsg;
	}

	/* getters/setters
	 * 
	 * */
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
     * Converts the data object to a JSON string that can be used in JavaScript.
     * 
     * JSON code sample:
     *{'step':
     *    {'id':'id value',
     *     'name':'name value',
     *     'enabled':'enabled value',
     *     'labelMsg':\"label message value\",
     *     'status':'status',
     *     'statusMsg':\"status message value\"
     * }}

     */
    public String getJSONString () {  // String method for the data object
        // JSON strings use single quote strings to allow double quotes inside single
        // quotes without having to escape them as slash quote.  Double quotes in a
        // JSON string must be escaped thusly:  backslash quote.  You can't embed a
        // hard return in the string.
        StringBuffer sb = new StringBuffer();
        // The keys come from JSONReport so that steps and report agree. The result has the shape
        // {'step':{...}}, with labelMsg and statusMsg in double quotes.
        sb.append("{'" + JSONReport.key_step + "':")
          .append("{'" + JSONReport.key_id + "':'" + escapeJS(id) + "'")
          .append(",'" + JSONReport.key_name + "':'" + escapeJS(name) + "'")
          .append(",'" + JSONReport.key_enabled + "':'" + escapeJS(enabled) + "'")          
          .append(",'" + JSONReport.key_labelMsg + "':\"" + escapeJS(labelMsg) + "\"")   
          .append(",'" + JSONReport.key_stepStatus + "':'" + escapeJS(status) + "'")  
          .append(",'" + JSONReport.key_statusMsg + "':\"" + escapeJS(statusMsg) + "\"");       

        // This closes the inner field object and then the outer step wrapper.
        sb.append("}}");
        return sb.toString();
    }	

    /**
     * This matches JSONReport.escapeJS character for character. Keep the two in step so that steps
     * and report escape alike.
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
