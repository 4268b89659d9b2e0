/*
 * Holds one sequence of virtual actions plus a map of named properties, and runs, stops or
 * restarts that sequence as an omnibus operation keyed by the executor's id. A caller typically
 * builds the executor, calls initData and mergeData to fill the property map, then
 * runVirtualActionSequence, which copies the map into the sequence, saves the sequence under the
 * handler id and starts the operation. The static methods work from an executor id alone: they
 * load the saved sequence, the live operation state and any matching error audit, and render them
 * as a JSON progress report for the UI. The property map is shared with the sequence when the
 * executor is built from one.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.common;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.Audit;
import com.garderen.as.client.common.OmnibusOpDef;
import com.garderen.as.client.common.OmnibusOpHandlerInfo;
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
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

public class BEExecutor implements Serializable {

	/**
	 * Gets the executor's property map written into it at run time, just before being saved.
	 */
	protected VirtualActionSequence virtualActionSequence;
    /**
     * Backing store for every property accessor below, including the chunk, locale and
     * display-name settings kept under fixed keys.
     */
    protected Map dataMap;
	private String id; 
	private String typeName; 
	
	/**
	 * typeName is still null here, so the new sequence always gets the default type name from
	 * getTypeName.
	 */
	public BEExecutor (String id) {
		this.setId(id);
		this.virtualActionSequence = new VirtualActionSequence(id,
				this.getTypeName());
		dataMap = new HashMap();
	}

	/**
	 * Reuses the sequence's own map instead of copying it, so property writes through this
	 * executor change the sequence's data directly.
	 */
	public BEExecutor(VirtualActionSequence vas) {
		this.setVirtualActionSequence(vas);
		dataMap = vas.getDataMap();
		this.setId(vas.getId());
	}

	public String  getId() {
		return this.id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

 
	/**
	 * Falls back to the default handler type name until setTypeName is called with a non-null
	 * value.
	 */
	public String getTypeName() { 
		if (this.typeName != null) {
			return this.typeName;
		} else {
			return "VirtualActionSequenceHandler";
		}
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
	
	/**
	 * Adds a virtual action to the executor.
	 * 
	 * @param va
	 */
	public void addVirtualAction(VirtualAction va) { 
		this.getVirtualActionSequence().add(va);
	}
	
	/**
	 * Prepends a virtual action to the executor.
	 * 
	 * @param va
	 */
	public void prependVirtualAction(VirtualAction va) { 
		this.getVirtualActionSequence().prepend(va);
	}
 
	public boolean isUndoable() { 
		return this.getVirtualActionSequence().isUndoable();
	}

 	public String getUndoContext() { 
 		return this.getVirtualActionSequence().getUndoContext();
 	} 
 	 
 	public void setUndoContext(String undoContext) { 
 		this.getVirtualActionSequence().setUndoContext(undoContext);
 	} 
 	
 	public String getUndoPath() { 
 		return this.getVirtualActionSequence().getUndoPath();
 	} 
 	 
 	public void setUndoPath(String undoPath) { 
 		this.getVirtualActionSequence().setUndoPath(undoPath);
 	} 
	
 	public Map getData() { 
		return this.dataMap;
 	} 
 	 
 	public void setData(Map dataMap) { 
 		this.dataMap = dataMap;
 	} 
 	 
 	public void setProperty(String name, Object value) { 
 		getData().put(name, value);
 	} 
 	 
 	public Object getProperty(String name) { 
		return getData().get(name);
 	} 
 	 
 	/**
 	 * Returns null both when the property is absent and when it holds a non-String value.
 	 */
 	public String getStringProperty(String name) { 
 		String ret = null;
 		Object obj = getProperty(name);
 		if (obj instanceof String) {
 			ret = (String) obj;
 		}
		return ret;
 	} 
 	 
 	/**
 	 * Returns false when the property is absent or is not a Boolean, so a missing flag reads as
 	 * off.
 	 */
 	public boolean getBooleanProperty(String name) { 
 		boolean ret = false;
 		Object obj = getProperty(name);
 		if (obj != null && obj instanceof Boolean) {
 			ret = ((Boolean) obj).booleanValue();
 		}
		return ret;
 	} 
 	 
 	/**
 	 * Creates the outer map and the per-key list on first use; adding v1 and then v2 under name n
 	 * and key k leaves n mapped to {k=[v1, v2]}. An existing property under name that is not a
 	 * Map, or a key whose value is not a List, makes the casts throw ClassCastException.
 	 */
 	public void addMapListPropertyValue(String name, String key, Object value) { 
 		if (getProperty(name) == null) {
 			setProperty(name, new HashMap<String, ArrayList>());
 		}
 		Map map = (Map) getProperty(name);
 		if (map.get(key) == null) {
 			map.put(key, new ArrayList());
 		}
 		List list = (List) map.get(key);
 		list.add(value);
 	} 
 	 
 	/**
 	 * Returns the stored list itself when present, so changes to it persist; otherwise a new empty
 	 * list that is not stored.
 	 */
 	public List getMapListProperty(String name, String key) { 
 		List ret = new ArrayList();
 		Map map = getMapProperty(name);
 		if (map != null) {
 			Object value = map.get(key);
 			if (value != null && value instanceof List) {
 		 		ret = (List) value;
 			} 
 		}
		return ret;
 	} 
 	 
	public boolean isMapListPropertyValue(String name, String key, Object value) { 
		boolean ret = false;
		List list = this.getMapListProperty(name, key);
		if (list != null) {
			ret = list.contains(value);
		}
		return ret;
   	}  

	/**
	 * If name already holds a non-List value the cast throws ClassCastException.
	 */
	public void addListPropertyValue(String name, Object value) { 
 		if (getProperty(name) == null) {
 			setProperty(name, new ArrayList());
 		}
 		List list = (List) getProperty(name);
 		list.add(value);
 	} 
 	 
 	/**
 	 * Like getMapListProperty, a missing or non-List value yields a new detached list, so adding
 	 * to the result only persists when the list already existed.
 	 */
 	public List getListProperty(String name) { 
 		Object value = getProperty(name);
 		if (value != null && value instanceof List) {
 			return ((List) getProperty(name));
 		}
 		return new ArrayList();
 	} 
 	 
	public boolean isListPropertyValue(String name, Object value) { 
		boolean ret = false;
		List list = this.getListProperty(name);
		if (list != null) {
			ret = list.contains(value);
		}
		return ret;
   	}  

 	/**
 	 * Replaces any earlier value under the same key.
 	 */
 	public void addMapPropertyValue(String name, String key, Object value) { 
 		if (getProperty(name) == null) {
 			setProperty(name, new HashMap());
 		}
 		Map map = (Map) getProperty(name);
 		map.put(key, value);
 	} 
 	 
 	/**
 	 * A missing or non-Map value yields a new empty map that is not put back into the data map.
 	 */
 	public Map getMapProperty(String name) { 
 		Object value = getProperty(name);
 		if (value != null && value instanceof Map) {
 			return (Map) value;
 		}
 		return new HashMap();
 	} 
 	 
  	/**
  	 * Returns null when either the map or the key is missing.
  	 */
  	public Object getMapPropertyValue(String name, String key) { 
 		Object ret = null;
 		Map map = getMapProperty(name);
 		if (map != null) {
 			ret = map.get(key);
 		}
		return ret;
 	} 
/**
 * initData() should set any properties to be stored in the data map.
 *  
 * @param inputObject
 * @throws ApplicationException
 * @throws ValidationException
 * @throws AuthorizationException
 */
 	public void initData(Object inputObject) 
 	throws ApplicationException, ValidationException, AuthorizationException {

 		// Default chunk settings of 30 and 2 go into the data map as Integers, so mergeData can
 		// still override them afterwards.
 		setChunkSize(Integer.parseInt("30"));
 		setChunkInterval(Integer.parseInt("2"));
 		
 		// process name from the handler's display name and the current time
 		setDisplayName(OmnibusRegistry.getOpHandlerInfo("VirtualActionSequenceHandler").getDisplayName() + "-" + new Date());
 		
 	}
 	
 	/**
 	 * Option flags live in plain fields rather than in the data map, so they are not passed on to
 	 * the sequence; both default to true.
 	 */
 	private boolean showprocess = true;
 	public boolean isShowProcessOptions() {
 		return showprocess;
 	}
 	public void setShowProcessOptions(boolean isb) {
 		showprocess = isb;
 	}
 	
 	private boolean changeprocess = true;
 	public boolean isChangeProcessOptions() {
 		return changeprocess;
 	}
 	public void setChangeProcessOptions(boolean isb) {
 		changeprocess = isb;
 	}

 	
	/**
	 * putAll overwrites existing keys, so input values replace defaults set by initData under the
	 * same names.
	 */
	public void mergeData(Map inputData) 
	throws ApplicationException, ValidationException, AuthorizationException {
		
		getData().putAll(inputData);
		
	}	
/**
 * runVirtualActionSequence() runs all the virtual actions in a sequence 
 * as an omnibus operation.  Subclasses may override getHandlerName() 
 * and getProperties() to supply their own handler name and custom 
 * properties for the OmnibusOpDef.
 * 
 * @throws ApplicationException
 * @throws ValidationException
 * @throws AuthorizationException
 */	
 	public void runVirtualActionSequence() 
	throws ApplicationException, ValidationException, AuthorizationException {

 		// Copies the current property map into the sequence first, so the saved sequence carries
 		// every property set up to this call.
 		this.getVirtualActionSequence().setDataMap(this.getData());
		
        // getHandlerName and getHandlerId are overridable; the same id is later used to save the
        // sequence, and by stop, restart and the static report methods to find the operation.
        OmnibusOpHandlerInfo handlerInfo = OmnibusRegistry.getOpHandlerInfo(this.getHandlerName());
    
        OmnibusOpDef opDef = OmnibusOpDef.getInstance(this.getHandlerId(), handlerInfo.getOpCode(), 
        		handlerInfo.getLookupName(), this.getDisplayName(), 
        		this.getChunkSize(), this.getChunkInterval());
 		
        // add properties or overwrite existing properties
		Enumeration enumNames = this.getProperties().propertyNames();
		// Each property from getProperties is added to the op definition in turn; the base class
		// supplies only failureThreshold set to "0".
		while (enumNames.hasMoreElements()) {
			String propertyName = (String) enumNames.nextElement();
			opDef.addProperty(propertyName, this.getProperties().getProperty(propertyName));
		}

		// The sequence is saved under the handler id before the operation starts, the same id that
		// getJSONResponse later loads it by.
		VirtualActionSequence.save(this.getHandlerId(), this.getVirtualActionSequence());

        VcmSystem.startOmnibusOp(opDef);
 
	}
	
 	public void stopVirtualActionSequence() 
 	throws ApplicationException, ValidationException, AuthorizationException {

 	    // Does nothing when no operation exists for this id; refresh runs before the stoppable
 	    // check so the check sees current state.
 	    VcmSystem.OmnibusOp omnibusOp = VcmSystem.getOmnibusOpInfo(this.getHandlerId());
 	    if (omnibusOp != null) {
 	        omnibusOp.refresh();
 	        if (omnibusOp.bStoppable()) {
 	      	    omnibusOp.stop();
 	        }
 	    }  		
 	}

 	public void restartVirtualActionSequence() 
 	throws ApplicationException, ValidationException, AuthorizationException {

 	    // Same pattern as stop: no operation or a non-restartable state leaves everything
 	    // unchanged.
 	    VcmSystem.OmnibusOp omnibusOp = VcmSystem.getOmnibusOpInfo(this.getHandlerId());
 	    if (omnibusOp != null) {
 	        omnibusOp.refresh();
 	        if (omnibusOp.bRestartable()) {
 	      	    omnibusOp.restart();
 	        } 
 	    }		
 	}
 	
	public void cleanup()
	throws ApplicationException, ValidationException, AuthorizationException {
		// After cleanup every property accessor dereferences a null map and throws
		// NullPointerException, so cleanup must come last.
		dataMap = null;
	}
	
	public String getHandlerName() { 
		return "VirtualActionSequenceHandler";
	} 
 	
 	/**
 	 * Wraps the executor id, so the id must be acceptable to ObjectId or an ApplicationException
 	 * may be thrown.
 	 */
 	public ObjectId getHandlerId() 
 	throws ApplicationException { 
 		return new ObjectId(getId());
 	} 
 	
 	public Locale getLocale() { 
		// Null until setLocale is called; a non-Locale value under userLocale makes the cast throw
		// ClassCastException.
		Locale ret = (Locale)getProperty("userLocale");
		return ret;
 	} 
 	 
 	public void setLocale(Locale locale) { 
 		setProperty("userLocale", locale);
 	} 
 	
 	/**
 	 * These three getters return null until initData or the matching setter has stored a value.
 	 */
 	public Integer getChunkSize() { 
 		return (Integer)getProperty("beChunkSize");
 	}
 	
 	public Integer getChunkInterval() { 
 		return (Integer)getProperty("beChunkInterval");
 	}
 	
 	public String getDisplayName() { 
 		return (String)getProperty("beProcessName");
 	} 
 
 	public void setChunkSize(Integer chunkSize) { 
 		setProperty("beChunkSize", chunkSize);
 	}
 	
 	public void setChunkInterval(Integer chunkInterval) { 
 		setProperty("beChunkInterval", chunkInterval);
 	}
 	
 	public void setDisplayName(String displayName) { 
 		setProperty("beProcessName", displayName);
 	} 
 	
	/**
	 * Builds a new Properties object on each call; subclasses override it to add or replace
	 * operation properties.
	 */
	public Properties getProperties() {
		Properties ret = new Properties();
	    ret.put("failureThreshold", "0");
	 	return ret;
 	} 
	
    /**
     * Checks run in a fixed order and the first true state wins; aborted, completed and failed
     * share one message, and any state not listed falls through to the last message.
     */
    public static MsgObject getHeaderMsgObject(OmnibusOpState opState) {
        if (opState == null) {
            return CustomerMsg.getMsgObject("");
        }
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
    
    /**
     * Unlike the header, a state matching none of the checks keeps the initial message from the
     * first line.
     */
    public static MsgObject getFooterMsgObject(OmnibusOpState opState) {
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
    
    /**
     * Only for aborted or failed operations, scans ERROR audits in array order and takes the first
     * whose arguments include executorId, then uses that audit's decoded message. BEExecutorAction
     * issues such audits with the executor id as an argument. If the operation is missing, has no
     * last activity time, no audit matches, or an ApplicationException or ValidationException
     * occurs, the initial message is returned.
     */
    public static MsgObject getResultMsgObject(OmnibusOpState opState, String executorId) {
    	MsgObject ret = CustomerMsg.getMsgObject("");
        
    	if (opState != null && (opState.isAborted() || opState.isFailed())) {

	    	try {
		    	VcmSystem.OmnibusOp currOp = VcmSystem.getOmnibusOpInfo(new ObjectId(executorId));
		    	if (currOp != null) {
		    		Date opDate = currOp.getLastActivity();
		    		if (opDate != null) {
		       	    	Audit[] auditArray = Audit.findByLevel(AlarmLevel.ERROR);
		       	    	if (auditArray != null) {
		       	    		Audit audit = null;
			    	    	for (Audit currAudit:auditArray) {
			    	    		String[] args = currAudit.getArgs();
			    	    		if (args != null) {
			    	    			boolean found = false;
				    	    		for (String arg:args) {
				    	    			if (arg != null) {
					    	    			if (arg.equals(executorId)) {
					    	    				found = true;
					    	    				break;
					    	    			}
				    	    			}
				    	    		}
				    	    		if (found == true) {
			    	    				audit = currAudit;
			    	    				break;
				    	    		}
			    	    		}
			    	    	}
			    	    	if (audit != null) {
				    	    	byte[] data = audit.getData();
					       	    MsgObject auditMsg = Audit.getMsgObject(data);
					       	    if (auditMsg != null) {
					       	    	ret = auditMsg;
					       	    }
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
       
    /**
     * Reports progress for the operation saved under executorId. With a saved sequence and a live
     * operation, the statuses come from the operation state and steps are listed; with no saved
     * sequence, an ERROR audit carrying the executor id marks the run as done and not started.
     * When neither applies, both statuses stay blank.
     */
    public static String getJSONResponse (Locale locale, String executorId) 
    throws ApplicationException, ValidationException {
    	String fsmStatus = "";
    	String operationalStatus = "";
    	String objectId = "";
    	Integer currentActionIndex = 0;
    	Integer sequenceLength = 0;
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
		    	// A completed operation is reported with the current index equal to the sequence
		    	// length and the last step as current.
		    	if (opState.isCompleted()) {
		    		fsmStatus = "done";
		    		operationalStatus = "completed";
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
		        	// For every other state the current action supplies the status message and the
		        	// current step decides which steps count as finished.
		        	VirtualAction currentAction = virtualActionSequence.getCurrentAction();
		        	VirtualActionStep currentStep = virtualActionSequence.getCurrentStep();
		        	if (currentStep != null) {
		        		currentStepId = currentStep.getStepId();
		        	}
		        	if (currentAction != null) {
		        		statusMsg = purgeMsg(currentAction.getStatusMsg(), locale);
		        	}         		    		
		    	}
		        // Steps before the current one are marked done with their end message, the current
		        // step working with statusMsg, and later ones blank; with steps A, B, C and B
		        // current, the report reads done, working, blank.
		        boolean foundCurrentStep = false;
		        boolean processingCurrentStep = false;
		    	for (VirtualActionStep step:virtualActionStepList) {
		    		String stepName = step.getName();
		    		String stepMsg = purgeString(step.getMsg().localize(locale));
		    		// Steps whose name starts with undo get an extra localized prefix in front of
		    		// their own message.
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
		    				// Only the first step whose id matches the current step id is treated
		    				// as current.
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
		    			// Cleared after each step so only the matching step is marked working and
		    			// the steps after it are left blank.
		    			processingCurrentStep = false;
		    		}
		    		if (currentStepId != null) {
		    			jsonReport.addJSONStep(jsonStep);
		    		}
		    	}
	    	}
    	} else {
 	    	Audit[] auditArray = Audit.findByLevel(AlarmLevel.ERROR);
 	    	if (auditArray != null) {
 	    		Audit audit = null;
	    		for (Audit currAudit:auditArray) {
	    			String[] args = currAudit.getArgs();
		    		if (args != null) {
		    			boolean found = false;
			    		for (String arg:args) {
			    			if (arg != null) {
				    			if (arg.equals(executorId)) {
				    				found = true;
				    				break;
				    			}
			    			}
			    		}
			    		if (found == true) {
		    				audit = currAudit;
		    				break;
			    		}
		    		}
	    		}
		    	if (audit != null) {
			    	byte[] data = audit.getData();
				    auditMsg = Audit.getMsgObject(data);
				       if (auditMsg != null) {
				    	   fsmStatus = "done";
				    	   operationalStatus = "not started";
				       }
		    	}
 	    	}
    	}
    	jsonReport.setStatus(fsmStatus);
    	jsonReport.setOperationStatus(operationalStatus);
    	jsonReport.setStartMsg(purgeMsg(getHeaderMsgObject(opState), locale));
    	jsonReport.setEndMsg(purgeMsg(getFooterMsgObject(opState), locale));
    	jsonReport.setObjectId(objectId);
    	// A run that never started takes its result from the audit found above; otherwise
    	// getResultMsgObject looks it up again from the operation state.
    	if ("not started".equals(operationalStatus)) {
    		jsonReport.setResultMsg(purgeMsg(auditMsg, locale));
    	} else {
    		jsonReport.setResultMsg(purgeMsg(getResultMsgObject(opState, executorId), locale));
    	}
    	// Keeps the index within 0 to sequenceLength; an index of 7 with 5 actions is reported as
    	// 5, and -1 as 0.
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
     * A null message object, or one that localizes to null, gives an empty string; otherwise the
     * text is escaped by purgeString.
     */
    public static String purgeMsg (MsgObject msgObject, Locale locale) {
    	String msg = "";
    	if (msgObject != null) {
    		msg = msgObject.localize(locale);
    		if (msg != null) {
    			msg = purgeString(msg);
    		}
    	}
    	return msg;
    }
    
    /**
     * Prepares text for a JSON string literal. Quotes are escaped first, so a"b followed by a
     * newline and c becomes a\"b&#10c. The argument must not be null.
     */
    private static String purgeString (String msg) {

		// escape double quotes
		msg = msg.replaceAll("\\\"", "\\\\\\\"");
		
    	// new lines
    	msg = msg.replaceAll("\r", "&#13");
    	// Carriage returns are replaced before line feeds, so a CRLF pair becomes two separate
    	// entities.
    	msg = msg.replaceAll("\n", "&#10");

    	// form feeds
    	msg = msg.replaceAll("\f", "&#12");

    	// tabs
    	msg = msg.replaceAll("\t", "&#09");
    	
    	// backspaces
    	msg = msg.replaceAll("\b", "&#08");
    	return msg;
    	
    }
 }
