package com.garderen.as.client.common;

import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * The WfProcessData is a container that holds data needed for creating and managing
 * workflow process instances.
 * 
 */
public class WfProcessData implements Serializable {

    /**
     * The maximum character length of the process name
     */
    private static int MAX_NAME_LENGTH = 255;

    /**
     * The maximum character length of the process description
     */
    private static int MAX_DESC_LENGTH = 255;

    /**
     * The new process flag.
     */
    private boolean newProcess;

    /**
     * The process ID attribute.
     */
    private String processId;

    /**
     * The definition ID attribute.
     */
    private String definitionId;

    /**
     * The process name attribute.
     */
    private String processName;

    /**
     * The process description attribute.
     */
    private String processDescription;
    
    /**
     * The process group attribute.
     * (also called system type)
     */
    private String group;

    /**
     * The priority attribute.
     */
    private int priority;

    /**
     * The timeout attribute.
     */
    private Date timeout;

    /**
     * The workflow input attributes.
     */
    private HashMap<String, Serializable> inputs;

    /**
     * The workflow payload attributes.
     */
    private ArrayList<Serializable> payload;

    /**
     * The process ID attribute flag.
     */
    private boolean hasProcessId;

    /**
     * The definition ID attribute flag.
     */
    private boolean hasDefinitionId;

    /**
     * The process description attribute flag.
     */
    private boolean hasProcessDescription;

    /**
     * The process name attribute flag.
     */
    private boolean hasProcessName;

    /**
     * The priority attribute flag.
     */
    private boolean hasPriority;

    /**
     * The timeout attribute flag.
     */
    private boolean hasTimeout;

    /**
     * The process group/system type attribute flag
     */
    
    private boolean hasGroup;
    /**
     * The workflow input attributes flag.
     */
    private boolean hasInputs;

    /**
     * The workflow payload attributes flag.
     */
    private boolean hasPayload;

    /**
     * Authorized groups
     */
    private String[] authorizedGroups;

    /**
     * Default delimiter used for string encoded lists.
     */
    public static final String DEFAULT_LIST_DELIMITER = ";";

    /**
     * Default delimiter used for string encoded pairs.
     */
    public static final String DEFAULT_PAIR_DELIMITER = "=";

    /**
     * Initializes an instance with the specified new process flag so that the
     * users of the class can be explicit about the nature of the process that
     * this container class is meant to support.
     * 
     * @param newProcess Indicates whether or not this class is being used in
     *                   support of a new process or existing process.
     */
    public WfProcessData(boolean newProcess) {
        // newProcess decides which id validate requires (definitionId for a new process, processId
        // otherwise) and whether a name is required.
        this.newProcess = newProcess;
    }

    /**
     * Sets the process ID attribute.
     * 
     * @param processId The new process ID.
     */
    public void setProcessId(String processId) {
        this.processId = processId;
        // Each has-flag records that the setter was called, even with null, so a has-method can
        // return true while the getter returns null.
        hasProcessId = true;
    }

    /**
     * Gets the process ID attribute.
     * 
     * @return The process ID.
     */
    public String getProcessId() {
        return processId;
    }

    /**
     * Sets the definition ID attribute.
     * 
     * @param definitionId The new definition ID.
     */
    public void setDefinitionId(String definitionId) {
        this.definitionId = definitionId;
        hasDefinitionId = true;
    }

    /**
     * Gets the definition ID attribute.
     * 
     * @return The definition ID.
     */
    public String getDefId() {
        return definitionId;
    }

    /**
     * Sets the process description attribute.
     * 
     * @param processDescription The new process description.
     */
    public void setProcessDescription(String processDescription) {
        this.processDescription = processDescription;
        hasProcessDescription = true;
    }

    /**
     * Gets the process description attribute.
     * 
     * @return The process description.
     */
    public String getProcessDescription() {
        return processDescription;
    }

    /**
     * Sets the process name attribute. Truncates a process name that is
     * longer than the maximum supported length.
     * 
     * @param processName The new process name.
     */
    public void setProcessName(String processName) {
        this.processName = processName;
        if (this.processName != null && this.processName.length() > MAX_NAME_LENGTH) {
            // After this cut the name is never longer than MAX_NAME_LENGTH, so the name-length
            // check in validate never reports a name set here.
            this.processName = this.processName.substring(0, MAX_NAME_LENGTH);
        }
        hasProcessName = true;
    }

    /**
     * Gets the process name attribute.
     * 
     * @return The process name.
     */
    public String getProcessName() {
        return processName;
    }

    
    /**
     * Sets the process group/system type attribute
     * 
     *@param group - process group/system type
     */
    public void setGroup(String group){
    	this.group = group;
    	hasGroup = true;
    }
    
    /**
     * Gets the process group/system type attribute
     * 
     * @return The process group/system type.
     */
    public String getGroup() {
        return group;
    }
    
    /**
     * Sets the process priority attribute.
     * 
     * @param priority The new process priority.
     */
    public void setPriority(int priority) {
        this.priority = priority;
        hasPriority = true;
    }

    /**
     * Gets the process priority attribute.
     * 
     * @return The process priority.
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Sets the process timeout attribute.
     * 
     * @param timeout The new process timeout date.
     */
    public void setTimeout(Date timeout) {
        this.timeout = timeout;
        hasTimeout = true;
    }

    /**
     * Gets the process timeout attribute.
     * 
     * @return The process timeout.
     */
    public Date getTimeout() {
        return timeout;
    }

    /**
     * Sets the the map of input names/values.
     * 
     * @param inputs The map of workflow inputs.
     */
    public void setInputs(Map inputs) {
        // The map is copied, so later changes to the caller's map are not seen; a null map throws
        // NullPointerException. Because of the raw parameter type, values are not checked for
        // Serializable during the copy.
        this.inputs = new HashMap<String, Serializable>(inputs);
        hasInputs = true;
    }

    /**
     * Gets the map of input names/values.
     * 
     * @return The map of workflow inputs.
     */
    public Map<String, Serializable> getInputs() {
        // Returns the held map itself, not a copy, and null until setInputs is called.
        return inputs;
    }

    /**
     * Sets the the list of payload objects.
     * 
     * @param payload The list of workflow payload objects.
     */
    public void setPayload(List payload) {
        // Same copy and null rules as setInputs.
        this.payload = new ArrayList<Serializable>(payload);
        hasPayload = true;
    }

    /**
     * Gets the list of payload objects.
     * 
     * @return The list of workflow payload objects.
     */
    public List<Serializable> getPayload() {
        return payload;
    }

    /**
     * Determines whether or not this process wraps a new process.
     * 
     * @return true if this process encapsulates a new process, otherwise false.
     */
    public boolean isNewProcess() {
        return newProcess;
    }

    /**
     * Determines whether the process ID has been set on this instance.
     * 
     * @return Returns true if the process ID has been set, otherwise false.
     */
    public boolean hasProcessId() {
        return hasProcessId;
    }

    /**
     * Determines whether the definition ID has been set on this instance.
     * 
     * @return Returns true if the definition ID has been set, otherwise false.
     */
    public boolean hasDefinitionId() {
        return hasDefinitionId;
    }

    /**
     * Determines whether the process description has been set on this instance.
     * 
     * @return Returns true if the process description has been set, otherwise false.
     */
    public boolean hasProcessDescription() {
        return hasProcessDescription;
    }

    /**
     * Determines whether the process name has been set on this instance.
     * 
     * @return Returns true if the process name has been set, otherwise false.
     */
    public boolean hasProcessName() {
        return hasProcessName;
    }

    /**
     * Determines whether the priority has been set on this instance.
     * 
     * @return Returns true if the priority has been set, otherwise false.
     */
    public boolean hasPriority() {
        return hasPriority;
    }

    /**
     * Determines whether the timeout has been set on this instance.
     * 
     * @return Returns true if the timeout has been set, otherwise false.
     */
    public boolean hasTimeout() {
        return hasTimeout;
    }

    /**
     * Determines whether the group/system type has been set on this instance.
     * 
     * @return Returns true if the group has been set, otherwise false.
     */
    public boolean hasGroup() {
        return hasGroup;
    }
    
    /**
     * Determines whether the inputs have been set on this instance.
     * 
     * @return Returns true if the inputs have been set, otherwise false.
     */
    public boolean hasInputs() {
        return hasInputs;
    }

    /**
     * Determines whether the payload has been set on this instance.
     * 
     * @return Returns true if the payload has been set, otherwise false.
     */
    public boolean hasPayload() {
        return hasPayload;
    }

    /**
     * Validates the internal state of the WfProcess container.
     * 
     * @return An array of MsgObjects containing information concerning any
     * invalid state on the container. An empty array is returned if there are
     * no problems.
     */
    public MsgObject[] validate() {
        // Problems are collected rather than thrown, so one call reports every failing rule.
        ArrayList msgList = new ArrayList();
        MsgObject[] msgs = new MsgObject[0];
        MsgObject mo = null;

        // Exactly one id is required: definitionId for a new process, processId otherwise. The
        // other id is not checked.
        if (newProcess) {
            if (definitionId == null || definitionId.length() == 0) {
                mo = ClientCommonMsg.getMsgObject("54");
                msgList.add(mo);
            }
        } else {
            if (processId == null || processId.length() == 0) {
                mo = ClientCommonMsg.getMsgObject("55");
                msgList.add(mo);
            }
        }

        // Only new processes must carry a name, and a name of only whitespace counts as missing.
        if (newProcess && (!hasProcessName || processName == null || processName.trim().length() < 1)) {
            mo = ClientCommonMsg.getMsgObject("57");
            msgList.add(mo);
        }
        if (hasProcessName && processName != null && processName.length() > MAX_NAME_LENGTH) {
            Integer max = new Integer(MAX_NAME_LENGTH);
            Object[] msgArgs = { max, processName };
            mo = ClientCommonMsg.getMsgObject("48", msgArgs);
            msgList.add(mo);
        }
        // Any name containing "/" is reported, with "/" passed as the message argument.
        if (hasProcessName && processName != null && processName.indexOf("/") >= 0) {
            Object[] msgArgs = { "/" };
            mo = ClientCommonMsg.getMsgObject("52", msgArgs);
            msgList.add(mo);
        }
        // Descriptions are not truncated by their setter, so this check can report them.
        if (hasProcessDescription && processDescription != null && processDescription.length() > MAX_DESC_LENGTH) {
            Integer max = new Integer(MAX_DESC_LENGTH);
            Object[] msgArgs = { max, processDescription };
            mo = ClientCommonMsg.getMsgObject("53", msgArgs);
            msgList.add(mo);
        }

        // With no problems the zero-length array msgs is returned, so callers never receive null.
        return (MsgObject[]) msgList.toArray(msgs);
    }

    /**
     * Encodes an array of string entries into a delimited list such as
     * "4065;4066;4067".
     * 
     * @param entries The String[] of list entries.
     * @param delimiter The list delimiter.
     * 
     * @return The delimited list as a String. If entries is null, an empty
     * String is returned. If delimiter is null or zero length
     * WfProcessData.DEFAULT_LIST_DELIMITER is used.
     */
    public static String encodeList(String[] entries, String delimiter) {
        // Null entries encode to "". Example: {"4065","4066"} with a null delimiter gives
        // "4065;4066". A null element is written as "null".
        if (entries == null) {
            entries = new String[0];
        }
        if (delimiter == null || delimiter.length() == 0) {
            delimiter = DEFAULT_LIST_DELIMITER;
        }
        StringBuffer encoding = new StringBuffer();
        for (int i = 0; i < entries.length; i++) {
            if (i > 0) {
                encoding.append(delimiter);
            }
            encoding.append(entries[i]);
        }
        return encoding.toString();
    }

    /**
     * Decodes a delimited list such as "4065;4066;4067" and returns an array
     * containing the entries in the list.
     * 
     * @param list The delimited list.
     * @param delimiter The list delimiter.
     * 
     * @return  The entries from the list in a String[]. If list is null, an
     * empty String[] is returned. If delimiter is null or zero length
     * WfProcessData.DEFAULT_LIST_DELIMITER is used.
     */
    public static String[] decodeList(String list, String delimiter) {
        // StringTokenizer treats each character of delimiter as a separator and skips empty
        // tokens. So "a;;b;" decodes to {"a","b"} and "" to an empty array.
        if (list == null) {
            list = new String();
        }
        if (delimiter == null || delimiter.length() == 0) {
            delimiter = DEFAULT_LIST_DELIMITER;
        }
        ArrayList aList = new ArrayList();
        StringTokenizer entries = new StringTokenizer(list, delimiter);
        while (entries.hasMoreTokens()) {
            aList.add(entries.nextToken());
        }
        return (String[]) aList.toArray(new String[aList.size()]);
    }

    /**
     * Encodes a name/value pair into a delimited name/value pair such as
     * "PARAM_1=value1".
     * 
     * @param name The name.
     * @param value The value.
     * @param delimiter The pair delimiter.
     * 
     * @return The delimited name/value pair as a String. If delimiter is null
     * or zero length WfProcessData.DEFAULT_PAIR_DELIMITER is used.
     */
    public static String encodePair(String name, String value, String delimiter) {
        if (delimiter == null || delimiter.length() == 0) {
            delimiter = DEFAULT_PAIR_DELIMITER;
        }
        StringBuffer encoding = new StringBuffer();
        // Name and value are not escaped, so a value containing the delimiter will not decode back
        // to the same pair. A null name or value is written as "null".
        encoding.append(name);
        encoding.append(delimiter);
        encoding.append(value);
        return encoding.toString();
    }

    /**
     * Decodes a delimited name/value pair such as "PARAM_1=value1" and returns a
     * String[] containing the name and value in positions [0] and [1],
     * respectively.
     * 
     * @param pair The name/value pair to decode.
     * @param delimiter The pair delimiter.
     * 
     * @return The decoded name/value pair as a String[] where the name and
     * value are at positions [0] and [1], respectively. If delimiter is null
     * or zero length WfProcessData.DEFAULT_PAIR_DELIMITER is used.
     */
    public static String[] decodePair(String pair, String delimiter) {
        if (pair == null) {
            pair = new String();
        }
        if (delimiter == null || delimiter.length() == 0) {
            delimiter = DEFAULT_PAIR_DELIMITER;
        }
        // Each delimiter character separates tokens, and only the first two are kept: "a=b=c"
        // gives {"a","b"}. "a=" gives {"a",""}; "" throws NoSuchElementException because the name is missing.
        StringTokenizer tokens = new StringTokenizer(pair, delimiter);
        String name = tokens.nextToken();
        String value = tokens.hasMoreTokens() ? tokens.nextToken() : "";
        return new String[] { name, value };
    }

    /**
     * Encodes a map composed of names and values into a delimited list such as
     * "PARAM_1=value1;PARAM_2=value2". The iterator of map's key set is used
     * as the order in which to retrieve elements in the list.
     * 
     * @param map The map of names and values.
     * @param listDelimiter The list delimiter.
     * @param pairDelimiter The pair delimiter.
     * 
     * @return The delimited list of names and values as a String. If any of
     * the parameters are null or zero length the defaults are used.
     */
    public static String encode(Map map, String listDelimiter, String pairDelimiter) {
        if (map == null) {
            // A null map encodes to "".
            map = new HashMap();
        }
        if (listDelimiter == null || listDelimiter.length() == 0) {
            listDelimiter = DEFAULT_LIST_DELIMITER;
        }
        if (pairDelimiter == null || pairDelimiter.length() == 0) {
            pairDelimiter = DEFAULT_PAIR_DELIMITER;
        }
        ArrayList list = new ArrayList();
        // Order follows the map's key set iteration, so a HashMap gives no fixed order. A null
        // value throws NullPointerException at toString.
        Iterator keys = map.keySet().iterator();
        while (keys.hasNext()) {
            String name = keys.next().toString();
            String value = map.get(name).toString();
            String pair = encodePair(name, value, pairDelimiter);
            list.add(pair);
        }
        return encodeList((String[]) list.toArray(new String[list.size()]), listDelimiter);
    }

    /**
     * Decodes a delimited list of names and values such as
     * "PARAM_1=value1;PARAM_2=value2" and returns a Map composed of the
     * names and values.
     * 
     * @param s The string to decode.
     * @param listDelimiter The list delimiter.
     * @param pairDelimiter The pair delimiter.
     * 
     * @return A Map containing the decoded names and values. The strings used
     * for the names are the keys in the map. If any of the parameters are
     * null or zero length the defaults are used.
     */
    public static Map decode(String s, String listDelimiter, String pairDelimiter) {
        if (s == null) {
            s = new String();
        }
        if (listDelimiter == null || listDelimiter.length() == 0) {
            listDelimiter = DEFAULT_LIST_DELIMITER;
        }
        if (pairDelimiter == null || pairDelimiter.length() == 0) {
            pairDelimiter = DEFAULT_PAIR_DELIMITER;
        }
        Map map = new HashMap();
        // Every entry must hold a name, or decodePair throws; a missing value decodes as "". A repeated name
        // keeps its last value.
        String[] list = decodeList(s, listDelimiter);
        for (int i = 0; i < list.length; i++) {
            String[] pair = decodePair(list[i], pairDelimiter);
            String name = pair[0];
            String value = pair[1];
            map.put(name, value);
        }
        return map;
    }
    /**
     * Sets the authorized groups
     * 
     * @param groups
     *            groups allowed to use the process instance
     */
    public void setAuthorizedGroups(String[] groups) {
    	// The array is stored as given, not copied, and no has-flag is set; hasAuthorizedGroups
    	// works from the array itself.
    	authorizedGroups = groups;
    }

    /**
     * Gets the authorized groups
     * 
     * @return the authorized groups
     */
    public String[] getAuthorizedGroups() {
    	return authorizedGroups;
    }

    /**
     * Determines if the authorized groups are set
     * 
     * @return true or false
     */
    public boolean hasAuthorizedGroups() {
    	// Unlike the other has-methods, this one counts an empty array as not set.
    	return authorizedGroups != null && authorizedGroups.length > 0;
    }
}
