/*
 * Wraps a virtual action sequence with a keyed property map, runs it as a chunked background
 * operation, and renders an operation's progress as a JSON report. Callers set properties and call
 * initData, which fills in chunk size, chunk interval and display name. runVirtualActionSequence
 * then hands the data map to the sequence and starts it with those three values, while stop and
 * restart act on the stored id. The static methods load a sequence, its operation state and error
 * audits by executor id to build the header, footer and result messages and the per-step statuses.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.common;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.Audit;
import com.garderen.as.client.common.OmnibusOpState;
import com.garderen.as.client.common.OmnibusRegistry;
import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionSequence;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUIMsg;
import com.garderen.as.ui.serviceprovider.managedobject.be.JSONReport;
import com.garderen.as.ui.serviceprovider.managedobject.be.JSONStep;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class BEExecutor implements Serializable {

	/**
	 * Member variables
	 */
	protected VirtualActionSequence virtualActionSequence;
	/**
	 * Holds every property of the executor. From the first constructor it is a TreeMap, so keys
	 * come out sorted and a null key throws NullPointerException; from the second it is the map
	 * the sequence returns.
	 */
	protected Map<String, Object> dataMap;
	private String id;
	private String typeName;

	public BEExecutor(String id) {
		setId(id);
		// getTypeName runs while the object is still being constructed, so a subclass override
		// that returns a constant is used, but typeName is still null here and setTypeName cannot
		// affect this name.
		this.virtualActionSequence = new VirtualActionSequence(id,getTypeName());
		this.dataMap = new TreeMap<String, Object>();
	}

	public BEExecutor(VirtualActionSequence vas) {
		this.setVirtualActionSequence(vas);
		this.dataMap = vas.getDataMap();
		this.setId(vas.getId());
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTypeName() {
		if (!(typeName==null)) {
			return typeName;
		}
		// Default value
		return "VirtualActionSequenceHandler";
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public VirtualActionSequence getVirtualActionSequence() {
		return virtualActionSequence;
	}

	public void setVirtualActionSequence(VirtualActionSequence virtualActionSequence) {
		this.virtualActionSequence = virtualActionSequence;
	}

	public void addVirtualAction(VirtualAction va) {
		getVirtualActionSequence().add(va);
	}
	
	public void prependVirtualAction(VirtualAction va) {		
		getVirtualActionSequence().prepend(va);
	}

	public boolean isUndoable() {
		return getVirtualActionSequence().isUndoable();
	}

	public String getUndoContext() {
		return getVirtualActionSequence().getUndoContext();
	}

	public void setUndoContext(String undoContext) {
		getVirtualActionSequence().setUndoContext(undoContext);
	}

	public String getUndoPath() {
		return getVirtualActionSequence().getUndoPath();
	}

	public void setUndoPath(String undoPath) {
		getVirtualActionSequence().setUndoPath(undoPath);
	}

	public Map<String, Object> getData() {
		return dataMap;
	}

	public void setData(Map<String, Object> dataMap) {
		this.dataMap = dataMap;
	}

	public void setProperty(String key, Object value) {
		getData().put(key, value);
	}

	public Object getProperty(String key) {
		return getData().get(key);
	}
	
	public String getStringProperty(String key){
		String ret = null;
		Object obj = getProperty(key);
		// Returns null both when the key is absent and when its value is not a String; there is no
		// conversion, so an Integer value gives null.
		if(obj instanceof String) ret = (String)obj;
		return ret;
	}
	
	public boolean getBooleanProperty(String key){
		boolean ret = false;
		Object obj = getProperty(key);
		// Absent keys and non-Boolean values both give false.
		if(obj!=null&&obj instanceof Boolean) ret = (Boolean)obj;
		return ret;
	}

	/**
	 * Creates the outer HashMap and the inner ArrayList on first use, so repeated calls append,
	 * and adding the same value twice stores it twice. A non-Map value already under property
	 * throws ClassCastException.
	 */
	public void addMapListPropertyValue(String property, String key, Object value){
		if(getProperty(property)==null) setProperty(property, new HashMap());
		Map map = (Map)getProperty(property);
		if(map.get(key)==null) map.put(key, new ArrayList());
		List list = (List)map.get(key);
		list.add(value);
	}

	public List getMapListProperty(String property, String key){
		// When the property or key is missing, the result is a new empty list that is not stored,
		// so adding to it leaves the executor's data unchanged.
		List ret = new ArrayList();
		Map map = getMapProperty(property);
		if(map!=null){
			Object value = map.get(key);
			if(value!=null&&value instanceof List) ret = (List)value;
		}
		return ret;		
	}
	
	public boolean isMapListPropertyValue(String property, String key, Object value){
		boolean ret = false;
		List list = getMapListProperty(property,key);
		if(list!=null) ret = list.contains(value);
		return ret;		
	}	

	public void addListPropertyValue(String property, Object value){
		if(getProperty(property)==null) setProperty(property, new ArrayList());
		List list = (List)getProperty(property);
		list.add(value);
	}

	public List getListProperty(String property){
		Object value = getProperty(property);
		// A missing or non-List value likewise yields a detached empty list.
		if(value!=null&&value instanceof List) return (List)getProperty(property);
		else{return new ArrayList();}
	}
	
	public boolean isListPropertyValue(String property,Object value){
		boolean ret = false;
		List list = getListProperty(property);
		if(list!=null) ret = list.contains(value);
		return ret;		
	}
	
	public void addMapPropertyValue(String property, String key, Object value){
		if(getProperty(property)==null) setProperty(property, new HashMap());
		Map map = (Map)getProperty(property);
		map.put(key, value);
	}

	public Map getMapProperty(String property){
		Object value = getProperty(property);
		// A missing or non-Map value yields a new HashMap that is not stored, so
		// getMapPropertyValue then returns null for any key.
		if(value!=null&&value instanceof Map) return (Map)value;
		else{return new HashMap();}		
	}
	
	public Object getMapPropertyValue(String property, String key){
		Object ret = null;
		Map map = getMapProperty(property);
		if(map!=null) ret = map.get(key);
		return ret;		
	}
	


	public void initData(Object inputObject) throws ApplicationException, ValidationException, AuthorizationException {
		// Defaults are chunk size 30 and interval 2, and the display name is the handler's
		// registered display name, a dash and Date.toString() of the current time. Subclasses that
		// call this first can overwrite any of them afterwards.
		setChunkSize(Integer.parseInt("30"));
		setChunkInterval(Integer.parseInt("2"));
		setDisplayName(OmnibusRegistry.getOpHandlerInfo("VirtualActionSequenceHandler")
				.getDisplayName()+"-"+new Date());
	}

	/**
	 * Both default to true; BEForm reads them through isShowProcessOptions and
	 * isChangeProcessOptions to decide visibility and editability.
	 */
	private boolean showprocess = true;
	private boolean changeprocess = true;

	public boolean isShowProcessOptions() {
		return showprocess;
	}

	public void setShowProcessOptions(boolean showprocess) {
		this.showprocess = showprocess;
	}

	public boolean isChangeProcessOptions() {
		return changeprocess;
	}

	public void setChangeProcessOptions(boolean changeprocess) {
		this.changeprocess = changeprocess;
	}

	
	public void mergeData(Map<String, Object> inputData) throws ApplicationException,
			ValidationException, AuthorizationException {
		// Incoming values overwrite existing ones with the same key, and a null inputData throws
		// NullPointerException.
		getData().putAll(inputData);
	}

	public void runVirtualActionSequence() throws ApplicationException,
			ValidationException, AuthorizationException {
		VirtualActionSequence vas = getVirtualActionSequence();
		// The data map is handed over before the run so that the locale, titles and any other
		// properties set earlier reach the sequence. The three run arguments are read from that
		// same map, so initData or the setters must have run first.
		vas.setDataMap(getData());
		vas.runBackgroundOperation(
				getDisplayName(),
				getChunkSize(),
				getChunkInterval());
	}

	public void stopVirtualActionSequence() throws ApplicationException,
			ValidationException, AuthorizationException {
		// Static and keyed only by id, so no loaded sequence is needed; restart works the same
		// way.
		VirtualActionSequence.stopBackgroundOperation(getId());
	}

	public void restartVirtualActionSequence() throws ApplicationException,
			ValidationException, AuthorizationException {
		VirtualActionSequence.restartBackgroundOperation(getId());
	}

	public void cleanup() throws ApplicationException, ValidationException,
			AuthorizationException {
		// After cleanup every property method fails with NullPointerException because getData
		// returns null, so call it only once the executor is no longer used.
		dataMap = null;
	}
	
	
	
	public String getHandlerName(){return "VirtualActionSequenceHandler";}
	public ObjectId getHandlerId() throws ApplicationException {
		return new ObjectId(getId());
	}
	
	// The following methods read and write values in the data map under the keys
	//  "userLocale", "beChunkSize", "beChunkInterval", "beProcessName".
	// Chunk size, chunk interval and process name get defaults in initData().
	
	public Locale  getLocale() {
		return (Locale)getProperty("userLocale");
	}	
	
	public void setLocale(Locale locale) {
		this.setProperty("userLocale", locale);
	}

	public Integer getChunkSize(){
		return (Integer)getProperty("beChunkSize");
	}	
	
	public Integer getChunkInterval(){
		return (Integer)getProperty("beChunkInterval");
	}
	
	public String getDisplayName(){
		return (String)getProperty("beProcessName");
	}
	
	public void setChunkSize(Integer chunkSize){
	    this.setProperty("beChunkSize", chunkSize);
	}
	
	public void setChunkInterval(Integer chunkInterval){
	    this.setProperty("beChunkInterval", chunkInterval);
	}
	
	public void setDisplayName(String displayName){
	    this.setProperty("beProcessName", displayName);
	}
	
	public Properties getProperties(){
	    Properties properties = new Properties();
	    // A new Properties object is built on each call, holding failureThreshold as the string 0.
	    properties.put("failureThreshold", "0");
	    return properties;
	}


    public static MsgObject getHeaderMsgObject(OmnibusOpState opState) {
        if (opState == null) {
            return CustomerMsg.getMsgObject("");
        }
        // Aborted, completed and failed share message 138. The checks run in this order, so the
        // first true state wins, and a state that matches none of them gets 141.
        if (opState.isAborted()) {
            return BEUIMsg.getMsgObject("138");
        } else if (opState.isCompleted()) {
            return BEUIMsg.getMsgObject("138");
        } else if (opState.isFailed()) {
            return BEUIMsg.getMsgObject("138");
        } else if (opState.isProcessing()) {
            return BEUIMsg.getMsgObject("139");
        } else if (opState.isStopped()) {
        	return BEUIMsg.getMsgObject("140");
        } else {
            return BEUIMsg.getMsgObject("141");            
        }
    }
    
    public static MsgObject getFooterMsgObject(OmnibusOpState opState) {
    	// Unlike the header, each end state has its own message; a null state, or one that matches
    	// none of the checks, keeps the empty message.
    	MsgObject ret = CustomerMsg.getMsgObject("");
    	if (opState != null) {
	        if (opState.isAborted()) {
	            ret = BEUIMsg.getMsgObject("142");
	        } else if (opState.isCompleted()) {
	            ret = BEUIMsg.getMsgObject("143");
	        } else if (opState.isFailed()) {
	            ret = BEUIMsg.getMsgObject("144");
	        } else if (opState.isProcessing()) {
	            ret = BEUIMsg.getMsgObject("145");
	        } else if (opState.isStopped()) {
	            ret = BEUIMsg.getMsgObject("146");
	        } 
    	}
    	return ret;
    }   
    
    public static MsgObject getResultMsgObject(OmnibusOpState opState, String executorId) {
    	MsgObject ret = CustomerMsg.getMsgObject("");
        
    	// Only aborted or failed operations get a result message. It comes from the executor's
    	// first error audit, and only when the operation record exists and has a last-activity
    	// date; an ApplicationException or ValidationException along the way leaves the empty
    	// message.
    	if (opState != null && (opState.isAborted() || opState.isFailed())) {

	    	try {
		    	VcmSystem.OmnibusOp currOp = VcmSystem.getOmnibusOpInfo(new ObjectId(executorId));
		    	if (currOp != null) {
		    		Date opDate = currOp.getLastActivity();
		    		if (opDate != null) {
		       	    	Audit audit = findErrorAudit(executorId);
		       	    	if (audit != null) {
		       	    		MsgObject auditMsg = Audit.getMsgObject(audit.getData());
		       	    		if (auditMsg != null) {
		       	    			ret = auditMsg;
		       	    		}
		       	    	}
		    		}
		    	}
	    	} catch (ApplicationException ae) {
	    		
	    	} catch (ValidationException ve) {
	    		
	    	}
    	}
        return ret;
    }  
       
    public static String getJSONResponse (Locale locale, String executorId) 
    throws ApplicationException, ValidationException {
    	String fsmStatus = "";
    	String operationalStatus = "";
    	String objectId = "";
    	Integer currentActionIndex = 0;
    	Integer sequenceLength = 0;
    	// The sequence and the operation info are both loaded by executorId. A missing sequence
    	// sends the method to the audit branch below, and a missing operation leaves every status
    	// empty with opState null.
    	VirtualActionSequence virtualActionSequence = VirtualActionSequence.load(new ObjectId(executorId));
    	List<VirtualAction> virtualActionInitialList = new ArrayList<VirtualAction>();
    	List<VirtualActionStep> virtualActionStepList = new ArrayList<VirtualActionStep>();
    	VcmSystem.OmnibusOp currOp = VcmSystem.getOmnibusOpInfo(new ObjectId(executorId));
    	OmnibusOpState opState = null;
    	JSONReport jsonReport = new JSONReport(); 
    	MsgObject auditMsg = null;
    	
    	if (virtualActionSequence != null) {
    		objectId = virtualActionSequence.getNewObjectId();
 			currentActionIndex = virtualActionSequence.getCurrentActionIndex();
			virtualActionInitialList = virtualActionSequence.getVirtualActionInitialList();
			virtualActionStepList = virtualActionSequence.getStepSequenceList();
	    	sequenceLength = virtualActionInitialList.size();
	    	if (currOp != null) {
	    		opState = currOp.getState();
	  	
		    	String statusMsg = "";
		    	String currentStepId = null;
		    	if (opState.isCompleted()) {
		    		fsmStatus = "done";
		    		operationalStatus = "completed";
		    		// A completed run reports the full length as its index and points at the last
		    		// step; when that step exists, every step is reported as done with message 46.
		    		currentActionIndex = sequenceLength;
		        	VirtualActionStep lastStep = virtualActionSequence.getLastStep();
		        	if (lastStep != null) {
		        		currentStepId = virtualActionSequence.getLastStep().getStepId();
		        	}
		    	} else {
		           	if (opState.isAborted()) {
		        		fsmStatus = "done";
		        		operationalStatus = "aborted";
		        	} else if (opState.isFailed()) {
		        		fsmStatus = "done";
		        		operationalStatus = "failed";
		        	} else if (opState.isStopped()) {
		        		fsmStatus = "working";
		        		operationalStatus = "stopped";
		        	} else if (opState.isProcessing()) {
		        		fsmStatus = "working";
		        		operationalStatus = "processing";
		        	}
		        	VirtualAction currentAction = virtualActionSequence.getCurrentAction();
		        	VirtualActionStep currentStep = virtualActionSequence.getCurrentStep();
		        	if (currentStep != null) {
		        		currentStepId = currentStep.getStepId();
		        	}
		        	if (currentAction != null) {
		        		statusMsg = purgeMsg(currentAction.getStatusMsg(), locale);
		        	}         		    		
		    	}
		        boolean foundCurrentStep = false;
		        boolean processingCurrentStep = false;
		    	// Marks steps by their position relative to the current step. With steps A, B and
		    	// C and current step B, A is done with its end message, B is working with the
		    	// current action's status message, and C gets an empty status.
		    	// processingCurrentStep is cleared after each step, so only the matching step is
		    	// working.
		    	for (VirtualActionStep step:virtualActionStepList) {
		    		String stepName = step.getName();
		    		String stepMsg = purgeString(step.getMsg().localize(locale));
		    		// Steps whose name starts with undo get message 137 prepended to their
		    		// localized text.
		    		if (stepName != null && stepName.startsWith("undo")) {
		    			stepMsg = purgeString(BEUIMsg.getMsgObject("137").localize(locale)) +
		    			stepMsg;
		    		}
		    		JSONStep jsonStep = new JSONStep(stepName,
		    											  String.valueOf(step.isEnabled()),
		    											  stepMsg);
		    		if (opState.isCompleted()) {
		    			jsonStep.setStatus("done");
		    			jsonStep.setStatusMsg(BEMsg.getMsgObject("46").localize(locale));
		    		} else {
		    			if (foundCurrentStep == false) {
		    				if (step.getStepId().equals(currentStepId)) {
		    					foundCurrentStep = true;
		    					processingCurrentStep = true;
		    				}
		    			}
		    			if (foundCurrentStep == true) {
		    				if (processingCurrentStep == true) {
				    			jsonStep.setStatus("working");  
				    			jsonStep.setStatusMsg(statusMsg);
		    				} else {
				    			jsonStep.setStatus("");
				    			jsonStep.setStatusMsg("");
		    				}
		    			} else if (currentStepId != null) {
		    				jsonStep.setStatus("done");
		    				jsonStep.setStatusMsg(purgeMsg(step.getEndMsg(), locale));
		    				
		    			}
		    			processingCurrentStep = false;
		    		}
		    		// Steps are reported only once a current step id is known; with no current
		    		// step, or a completed run without a last step, the report holds no steps.
		    		if (currentStepId != null) {
		    			jsonReport.addJSONStep(jsonStep);
		    		}
		    	}
	    	}
    	} else {
	    	// With no loaded sequence, an error audit that names this executor marks the run as
	    	// done and not started, and its message becomes the result message below.
	    	Audit audit = findErrorAudit(executorId);
	    	if (audit != null) {
	    		auditMsg = Audit.getMsgObject(audit.getData());
	    		if (auditMsg != null) {
	    			fsmStatus = "done";
	    			operationalStatus = "not started";
	    		}
	    	}
    	}
    	jsonReport.setStatus(fsmStatus);
    	jsonReport.setOperationStatus(operationalStatus);
    	jsonReport.setStartMsg(purgeMsg(getHeaderMsgObject(opState), locale));
    	jsonReport.setEndMsg(purgeMsg(getFooterMsgObject(opState), locale));
    	jsonReport.setObjectId(objectId);
    	if ("not started".equals(operationalStatus)) {
    		jsonReport.setResultMsg(purgeMsg(auditMsg, locale));
    	} else {
    		jsonReport.setResultMsg(purgeMsg(getResultMsgObject(opState, executorId), locale));
    	}
    	// Clamps the index to the range 0 to sequenceLength; for example 7 with 5 actions becomes
    	// 5, and -1 becomes 0.
    	if (currentActionIndex > sequenceLength) {
    		currentActionIndex = sequenceLength;
    	}
    	if (currentActionIndex < 0) {
    		currentActionIndex = 0;
    	}
		jsonReport.setCurrentActionIndex(currentActionIndex);
		jsonReport.setVirtualActionListSize(sequenceLength);
    	return jsonReport.getJSONString();
    }

    /**
     * The first ERROR audit whose args include executorId, or null. BEExecutorAction issues its
     * audits with args {displayName, id}.
     */
    private static Audit findErrorAudit(String executorId) throws ApplicationException {
    	Audit[] auditArray = Audit.findByLevel(AlarmLevel.ERROR);
    	if (auditArray != null) {
    		for (Audit currAudit:auditArray) {
    			String[] args = currAudit.getArgs();
    			if (args != null) {
    				for (String arg:args) {
    					// executorId is on the left of equals, so null entries in args are
    					// tolerated, while a null executorId throws NullPointerException.
    					if (executorId.equals(arg)) {
    						return currAudit;
    					}
    				}
    			}
    		}
    	}
    	return null;
    }
	
	public static String purgeMsg(MsgObject msgObject, Locale locale) {
		String msg = "";
		if (msgObject != null) {
			msg = msgObject.localize(locale);
			// A null msgObject gives an empty string, but a null from localize is returned as null
			// without escaping.
			if (msg != null) {
				msg = purgeString(msg);
			}
		}
		return msg;
	}
	// Escapes backslashes and quotes and turns control characters into numeric character references
	private static String purgeString(String msg) {
		// A backslash is doubled, e.g. a\b becomes a\\b.
		msg = msg.replace("\\", "\\\\");
		// Each double quote gets a backslash placed before it. This runs after backslashes are
		// doubled, so the added backslash is not doubled again.
		msg = msg.replaceAll("\\\"", "\\\\\\\"");
		// The references have no closing semicolon, e.g. a tab becomes &#09.
		msg = msg.replaceAll("\r", "&#13");
		msg = msg.replaceAll("\n", "&#10");
		msg = msg.replaceAll("\f", "&#12");
		msg = msg.replaceAll("\t", "&#09");
		// The Java escape \b here is the backspace character U+0008, not the regex word boundary,
		// because the string literal is decoded before the regex sees it.
		msg = msg.replaceAll("\b", "&#08");
		return msg;
	}
	
	
}
