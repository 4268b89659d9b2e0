/*
 * Builds the data entries shown for an existing workflow process. buildInputs finds the process by
 * id through WfOps, reads its input and output data, their data infos and the read-only flag of
 * each side, and returns the input entries followed by the output entries. getList makes one entry
 * per declared name, sorted alphabetically, with the current value from the data. All four data
 * and info handles are released afterwards, whether the build succeeded or failed.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.serviceprovider.workflow.struts.logic.WorkflowInputOutputData;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;

public class WfProcessPropertyInputsProcess extends WfProcessPropertyInputs {

    /**
     * Used for debug tracing of buildInputs and of release failures.
     */
    private static ContextLogger log = 
        LoggingManager.getContextLogger(WfProcessPropertyInputsProcess.class);

    public Capability[] getRequiredCapabilities() {
        return null;
    }
    
    /**             
     * @see com.garderen.as.ui.serviceprovider.workflow.struts.form.WfProcessPropertyInputs#buildInputs(java.lang.String)
     */
    protected ArrayList buildInputs(String id) 
    throws ApplicationException, AuthorizationException, ValidationException 
    {
        if (log.isDebugEnabled())
        {
                log.debug("enter buildInputs.");
        }
        IProcessData outputData = null;
        IProcessData inputData = null;
        IProcessDataInfo outInfo = null;
        IProcessDataInfo inInfo = null;
        try {
            WfOps wfOps = ConfigUtil.getWfOps();
            // The id is read as a workflow process id.
            WfProcess p = wfOps.getProcess(new WfId(id));           
            outputData = p.getOutputProcessData();
            inputData = p.getInputProcessData();
            boolean outReadOnly = p.isOutputReadOnly();
            boolean inReadOnly = p.isInputReadOnly();
            outInfo = p.getOutputProcessDataInfo(true);
            inInfo = p.getInputProcessDataInfo(true);

           // Inputs are built first and outputs appended, so the list shows every input before any
           // output; each side keeps its own read-only flag.
           ArrayList in = getList(inputData, inInfo, inReadOnly);
           ArrayList out = getList(outputData, outInfo, outReadOnly);
            
           in.addAll(out);
           if (log.isDebugEnabled()){
            log.debug("exit buildInputs.");
           }
           return in;
        } catch (CMSException cmsE) {
            throw ApplicationException.getOne(this, cmsE);
        } catch (ConfigException ce) {
            throw ApplicationException.getOne(this, ce);
        } catch (RemoteException re) {
            throw ApplicationException.getOne(this, null, re);
        } finally {
            // Each non-null handle is released in its own try block, so a failure on one does not
            // skip the others, and failures are only logged at debug level.
            if (inputData != null){
                try 
                {
                  inputData.remove();
                }
                catch (Exception ex) 
                {
                  if (log.isDebugEnabled()) {
                    log.debug("Error removing input ProcessData", ex);
                  }  
                }
            }
            if (outputData != null){
                try 
                {
                  outputData.remove();
                }
                catch (Exception ex) 
                {
                  if (log.isDebugEnabled()) {
                    log.debug("Error removing output ProcessData", ex);
                  }  
                }
            }
            if (inInfo != null){
                try 
                {
                  inInfo.remove();
                }
                catch (Exception ex) 
                {
                  if (log.isDebugEnabled()) {
                    log.debug("Error removing input ProcessDataInfo", ex);
                  }  
                }
            }
            if (outInfo != null){
                try 
                {
                  outInfo.remove();
                }
                catch (Exception ex) 
                {
                  if (log.isDebugEnabled()) {
                    log.debug("Error removing output ProcessDataInfo", ex);
                  }  
                }
            } 
        }
    }

    /**
     * Names come from the info (the inputs or outputs the definition declares), values from the
     * data, which may hold more (vgnPayloadId, which every process is given). Null names give an
     * empty list.
     */
    private ArrayList getList(IProcessData data, IProcessDataInfo info, boolean readOnly) throws CMSException, RemoteException 
    {
        ArrayList     list         = new ArrayList();
        String[] names = info.getNames();
        WorkflowInputOutputData wIOData = null;
        if(names != null){
           // Sorts the declared names in place, so each side's entries appear in alphabetical
           // order.
           Arrays.sort(names);
        }
        
        for (int i = 0; names != null && i < names.length; i++) {
            String description = info.getDescription(names[i]);
            boolean required = info.isRequired(names[i]);
            WfDataType type = info.getType(names[i]);
            // A name with no value in the data gives a null value on the entry.
            Object value = data.get(names[i]);
            // Values of non-datetime types become text, while datetime values stay objects, so a
            // stored number 7 is shown as "7".
            if(!type.isDatetimeType() && value != null)
            {
               value = value.toString();
            }               
            wIOData = new WorkflowInputOutputData(names[i], value, description, type, readOnly, required);
            list.add(wIOData);
        }

        return list;

    }

   

    }
