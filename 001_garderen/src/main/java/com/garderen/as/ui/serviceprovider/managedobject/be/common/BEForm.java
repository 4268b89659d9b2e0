/*
 * Struts form bean for a background-process page, tied to one BEExecutor. Its setters write to the
 * form's own map, while getProperty and the chunk-size, interval and display-name getters read the
 * executor's data map, so setExecutor must run before those getters. getDisplayStyle and
 * isReadonly turn a property name into a call to a matching public isShowXxx or isChangeXxx method
 * found by reflection.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUIMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.apache.struts.action.ActionForm;

public class BEForm extends ActionForm {
	private static ContextLogger logger = LoggingManager.getContextLogger(BEForm.class);
	
	private Map<String, Object> data;
	private boolean readonly;
	/**
	 * Set only through setExecutor; until then getProperty and the process-option methods throw
	 * NullPointerException.
	 */
	BEExecutor executor;
	
	public BEForm(){
		data = new HashMap<String, Object>();
		readonly = false;
	}
	
	public Map<String, Object> getData(){return data;}
	
	public void setProperty(String property, Object value){getData().put(property, value);}
	
	public Object getProperty(String property){return getExecutor().getProperty(property);}
	
	public Object getLocalProperty(String property){return getData().get(property);}

	public BEExecutor getExecutor(){return executor;}
	
	public void setExecutor(BEExecutor executor) throws ApplicationException{
		this.executor = executor;
		// Copies the executor's id for the page. A null executor throws NullPointerException here,
		// after the field has already been set.
		vgnExecutorId = executor.getId();
	}
//**************************************************************************************************
//  Default properties
	private static final MsgObject defaultTitle = BEUIMsg.getMsgObject("117");
	
	private String spfMask = "0";
	private String spfJSName = "";
	private String spfJSArgs = "";
	
	private String vgnExecutorId;
	private String vgnExecutorAction;
	private String vgnExecutorFormName;
	
//**************************************************************************************************
	public String getSpfMask(){return spfMask;}
	public void setSpfMask(String spfMask){
		// A null argument stores an empty string, not the initial value 0.
		if(spfMask!=null) this.spfMask = spfMask;
		else {this.spfMask = "";}
	}

	public String getSpfJSName(){return spfJSName;}
	public void setSpfJSName(String spfJSName){
		if(spfJSName!=null) this.spfJSName = spfJSName;
		else {this.spfJSName = "";}
	}

	public String getSpfJSArgs(){return spfJSArgs;}
	public void setSpfJSArgs(String spfJSArgs){
		if(spfJSArgs!=null) this.spfJSArgs = spfJSArgs;
		else {this.spfJSArgs = "";}
	}
	
	public String getVgnExecutorId(){return vgnExecutorId;}
	public void setVgnExecutorId(String vgnExecutorId){this.vgnExecutorId = vgnExecutorId;}
	
	public String getVgnExecutorAction(){return vgnExecutorAction;}
	public void setVgnExecutorAction(String vgnExecutorAction){this.vgnExecutorAction = vgnExecutorAction;}
	
	public String getVgnExecutorFormName(){return vgnExecutorFormName;}
	public void setVgnExecutorFormName(String vgnExecutorFormName){this.vgnExecutorFormName = vgnExecutorFormName;}

	//--------Default getters, which extended forms may override

	//Window title; the default title unless overridden
	public MsgObject getWindowTitle(){
		// defaultTitle is a single static message shared by every form, and getFormTitle returns
		// the same object.
		return defaultTitle;
	}
	//Form title; the default title unless overridden
	public MsgObject getFormTitle(){
		return defaultTitle;
	}

	//Confirmation message; none by default
	public MsgObject getConfirmMsg(){return null;}

	public Boolean isShowProcessOptions(){
		return getExecutor().isShowProcessOptions();
	}
	
	public Boolean isChangeProcessOptions(){
		return getExecutor().isChangeProcessOptions();
	}

	public Integer getChunkSize(){
		// Reads the executor's value, not the local map. A value given to setChunkSize on this
		// form is returned by getLocalProperty with key beChunkSize but not by this getter; the
		// same holds for interval and display name.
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
	
	// Calls the matching isShowXxx() method; "none" hides the property, "block" shows it
	public String getDisplayStyle(String property){
		String ret = "block";
		// For example, processOptions becomes isShowProcessOptions, which returns the executor's
		// flag. An empty property throws StringIndexOutOfBoundsException, and getMethod finds only
		// public methods; when none matches, the error is logged and the result stays block.
		String methodName = "isShow"+property.substring(0,1).toUpperCase()+property.substring(1);
		
		try{
			Method method = this.getClass().getMethod(methodName, new Class[0]);
			// A method that returns null or a non-Boolean throws an uncaught NullPointerException
			// or ClassCastException.
			boolean showed = ((Boolean)method.invoke(this)).booleanValue();
			if(!showed) ret = "none";
		} catch (NoSuchMethodException e) {
			BEForm.logger.error(CustomerMsg.getMsgObject(e.getClass().getName()), e);
		} catch (IllegalAccessException e) {
			BEForm.logger.error(CustomerMsg.getMsgObject(e.getClass().getName()), e);
		} catch (InvocationTargetException e) {
			BEForm.logger.error(CustomerMsg.getMsgObject(e.getClass().getName()), e);
		}
		 
		return ret;
	}

	// Read-only if the whole form is, or if the matching isChangeXxx() method returns false
	public boolean isReadonly(String property){
		// A read-only form returns before any reflection takes place.
		if(isReadonly()) return true;

		boolean ret = false;
		// For example, processOptions calls isChangeProcessOptions, and a false result makes the
		// property read-only. When no such method is found, the error is logged and the property
		// stays editable.
		String methodName = "isChange"+property.substring(0,1).toUpperCase()+property.substring(1);
		
		try{
			Method method = this.getClass().getMethod(methodName, new Class[0]);
			boolean changed = ((Boolean)method.invoke(this)).booleanValue();
			if(!changed) ret = true;
		} catch (NoSuchMethodException e) {
			BEForm.logger.error(CustomerMsg.getMsgObject(e.getClass().getName()), e);
		} catch (IllegalAccessException e) {
			BEForm.logger.error(CustomerMsg.getMsgObject(e.getClass().getName()), e);
		} catch (InvocationTargetException e) {
			BEForm.logger.error(CustomerMsg.getMsgObject(e.getClass().getName()), e);
		}
		 
		return ret;		
	}
	
	public boolean isReadonly(){
		return readonly;
	}
	public void setReadonly(boolean readonly){
		this.readonly = readonly;
	}
	
	
}
