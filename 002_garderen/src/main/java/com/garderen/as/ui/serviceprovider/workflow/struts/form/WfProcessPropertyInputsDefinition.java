/*
 * Builds the input entries for starting a process from a workflow definition and copies submitted
 * form values back into them. buildInputs looks up the definition by id through the CMS, reads its
 * process manager's input data info, sorts the names and makes one editable entry per name with
 * its default value, then releases the info handle. doPopulate reads each entry's request
 * parameter, split into date and time parameters for datetime entries, and stores the value on the
 * entry, adding a validation error when the date or time cannot be parsed.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.serviceprovider.workflow.struts.logic.WorkflowInputOutputData;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.cms.client.javabean.WfProcessMgr;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class WfProcessPropertyInputsDefinition extends WfProcessPropertyInputs {

    /**
     * Used only for debug messages when releasing the data info fails.
     */
    private static ContextLogger log = 
        LoggingManager.getContextLogger(WfProcessPropertyInputsDefinition.class.getName());

    public Capability[] getRequiredCapabilities() {
        return null;
    }
    
    /**             
     * @see com.garderen.as.ui.serviceprovider.workflow.struts.form.WfProcessPropertyInputs#buildInputs(java.lang.String)
     */
    protected ArrayList buildInputs(String id) 
    throws ApplicationException, AuthorizationException, ValidationException 
    {
        IProcessDataInfo inData = null;
        try {
            CMS cms = ConfigUtil.getCMS();
            // The id is read as the object id of a workflow definition, and the found object is
            // cast to WfDefinition.
            WfDefinition def = (WfDefinition)cms.findObjectById(new ObjectId(id));
            
            WfProcessMgr processMgr = def.getProcessMgr();
            
            inData = processMgr.getInputProcessDataInfo();
            
            String[] inNames = inData.getNames();
            
            if(inNames != null){
                // Sorts the names in place, so entries appear in alphabetical order.
                Arrays.sort(inNames);
            }
            
            // Passes false, so every entry for a new process is built editable.
            ArrayList wioData = getWorkflowIODataList(inNames, inData, false);
            
            return wioData;
        } catch (CMSException e) {
            // Each back-end failure is wrapped in ApplicationException; RemoteException uses the
            // three-argument form with a null second argument.
            throw ApplicationException.getOne(this, e);
        } catch (RemoteException e) {
            throw ApplicationException.getOne(this, null, e);
        } catch (ConfigException e) {
            throw ApplicationException.getOne(this, e);
        } finally {
            // The info handle is released whether the build returned or threw; a failure to
            // release is only logged at debug level, so it never replaces the result or the
            // original exception.
            if (inData != null){
                try 
                {
                  inData.remove();
                }
                catch (Exception ex) 
                {
                  if (log.isDebugEnabled()) {
                    log.debug("Error removing ProcessDataInfo", ex);
                  }  
                }
                
            }
        }
    }

    protected ArrayList 
    getWorkflowIODataList(
    	String[] names, 
    	IProcessDataInfo info, 
    	boolean readOnly)
    throws CMSException, RemoteException 
    {
        
        ArrayList     list         = new ArrayList();
        // A null name array gives an empty list rather than an error.
        for (int i = 0; names != null && i < names.length; i++) {
            WorkflowInputOutputData wIOData = null;
            boolean required = (info.isRequired(names[i])); 

            WfDataType type = info.getType(names[i]);
            
            String description = info.getDescription(names[i]);
            
            Object defaultValue = null;
            // A datetime default stays an object, while any other default is stored as text, so a
            // numeric default 3 becomes "3"; no default leaves the value null.
            if (info.getDefault(names[i]) != null)
            {
                if (type.isDatetimeType()) 
                {
                     defaultValue = info.getDefault(names[i]);
                } 
                else
                {
                    defaultValue = info.getDefault(names[i]).toString();
                }
            }
            
            wIOData = new WorkflowInputOutputData(names[i], defaultValue, description, type, readOnly, required);
            list.add(wIOData);
        }

        return list;

    }
    
    public void doPopulate(
        PropertyPage page, 
        HttpServletRequest request, 
        ActionErrors errors
    )throws ApplicationException, AuthorizationException,
        ValidationException {

        // The base class populates first, then the entries are updated.
        super.doPopulate(page, request, errors);        
        
        ArrayList inputData = getInputs();
        for(int i = 0; i < inputData.size(); i++){
        	WorkflowInputOutputData processInputData = (WorkflowInputOutputData)inputData.get(i);
        	// Entries without an input control name are skipped and keep their current value.
        	String strParameterName = processInputData.getInputControlName();
        	if(strParameterName != null){
        		String strOutputValue = null;
        		if (processInputData.getType().isDatetimeType()) {
			        // A datetime entry comes from two parameters prefixed DATE_ and TIME_, so a
			        // control named due reads DATE_due and TIME_due.
			        String dateStr = request.getParameter("DATE_" + strParameterName); 
			        String timeStr = request.getParameter("TIME_" + strParameterName);
			        try {
			        	processInputData.setDateValue(dateStr, timeStr);
			        } catch (ParseException pe) {
			            // On a parse failure the date and time text go into message 117 as a
			            // validation error, and the loop goes on with the next entry.
			            Object[] args = new Object[2];
			            args[0] = dateStr;
			            args[1] = timeStr;
			            MsgObject msg = ServiceProviderWorkflowMsg.getMsgObject("117", args);
			            errors.add(ValidationException.class.getName(), new VgnActionError(msg));
			        }
		         } else {
		            strOutputValue = request.getParameter(strParameterName);
		            if (strOutputValue == null && processInputData.getType().isBooleanType()) {
		              // if checkbox not checked, strOutputValue will be null, turn into false 
		              // for correct synchronization with CMS
		             strOutputValue = Boolean.FALSE.toString();    
		            }
		            // A missing parameter for a non-boolean entry leaves its value unchanged.
		            if (strOutputValue != null) {
		            	processInputData.setValue(strOutputValue);
		        }
		       }
        		inputData.set(i, processInputData);
        		// Every entry with a control name marks the sheet dirty, even when the submitted
        		// value equals the old one.
        		setDirty(true);
        	}
        }
    }

    }
