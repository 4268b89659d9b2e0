/*
 * Reads the input declarations of a workflow definition into a list of WorkflowInputOutputData
 * entries sorted by name, and later copies submitted request values back into those entries. The
 * definition is found in the CMS by the id that the base class resolves during doInit. buildInputs
 * does the lookup and releases the input info object in its finally block. getWorkflowIODataList
 * turns each declared name into one editable entry with its type, description, required flag and
 * default. doPopulate then walks the list held by the base class, reading date-time inputs from a
 * DATE_ and TIME_ parameter pair and other inputs from a single parameter.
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
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.cms.client.javabean.WfProcessMgr;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class WfProcessPropertyInputsDefinition extends WfProcessPropertyInputs 
{

    private static Category log = Category.getInstance(WfProcessPropertyInputsDefinition.class.getName());

    /**
     * Gets all capabilities required to get the object represented by
     * this Property Page.
     */
    public Capability[] getRequiredCapabilities(){
        return null;
    }

    /**
     * Overrides abstract method to build the data.
     */
    protected ArrayList buildInputs(String id) 
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // Declared outside the try so the finally block can release it; it stays null, and remove
        // is skipped, when the lookup fails before it is assigned.
        IProcessDataInfo inData = null;

        try {
            CMS cms = ConfigUtil.getCMS();

            // The found object is cast to a definition, so the id must name a workflow definition
            // rather than a process.
            WfDefinition def = (WfDefinition) cms.findObjectById(new
                    ObjectId(id));

            WfProcessMgr processMgr = def.getProcessMgr();
            inData = processMgr.getInputProcessDataInfo();
            String[] inNames = inData.getNames();
            // A null name array skips the sort and yields an empty list, because the loop in
            // getWorkflowIODataList also checks for null.
            if (inNames != null)
            {
            	Arrays.sort(inNames);
            }

            // Passing false makes every entry editable.
            ArrayList wioData = getWorkflowIODataList(inNames, inData, false);

            return wioData;
        } catch (CMSException e) {
            throw ApplicationException.getOne(this, e);
        } catch (RemoteException e) {
            // The remote failure is wrapped with the three-argument form, passing null in the
            // middle, unlike the other two cases.
            throw ApplicationException.getOne(this, null, e);
        } catch (ConfigException e) {
            throw ApplicationException.getOne(this, e);
        } finally {
            if(inData != null) {
                // A failure to release is swallowed and only logged at debug level, so it never
                // hides the result or the exception already being thrown.
                try { inData.remove(); }
                catch(Exception ex) {
                    if(log.isDebugEnabled()) {
                        log.debug("Error removing ProcessDataInfo", ex);
                    }
                }
            }           
        }
    }

    /**
     * Gets collection of input and output data type objects.
     * @param names: String array of input and output data names.
     * @param info: ProcessDataInfo containing meta info of the data.
     * @param readOnly: boolean denoting the data is readonly or not
     * @return ArrayList containing list of input and output data
     */
    protected ArrayList getWorkflowIODataList(String[] names, IProcessDataInfo 
        info, boolean readOnly) throws CMSException, RemoteException 
    {
        ArrayList list = new ArrayList();
        for(int i=0; names != null && i < names.length; i++ ){
            WorkflowInputOutputData wIOData = null;
            boolean required = info.isRequired(names[i]);
            WfDataType type = info.getType(names[i]);
            String description = info.getDescription(names[i]);
            Object defaultValue = null;
            // Date-time defaults are kept as objects and any other default becomes its string
            // form, so an integer default of 5 is stored as "5"; a missing default stays null.
            if (info.getDefault(names[i]) != null )
            {
                if (type.isDatetimeType())
                {
                    defaultValue = info.getDefault(names[i]);                
                } else {
                    defaultValue = info.getDefault(names[i]).toString();
                }
            }
            wIOData = new WorkflowInputOutputData(names[i], defaultValue,
                    description, type, readOnly, required);
            list.add(wIOData);
        }
        return list;
    }

    /**
     * Overrides populate() method of the Base Property
     *
     */
    public void doPopulate(PropertyPage page,HttpServletRequest request, 
                         ActionErrors errors)

        throws ApplicationException, AuthorizationException, ValidationException
    {
        super.doPopulate(page, request,errors);
    
        ArrayList inputData = getInputs();
        for (int i=0; i<inputData.size(); i++)
        {
            WorkflowInputOutputData processInputData =
                (WorkflowInputOutputData) inputData.get(i);
            // Entries without a control name are skipped and keep their loaded value.
            String strParameterName = processInputData.getInputControlName();
            if  (strParameterName != null){
                String strOutputValue = null;			

                if (processInputData.getType().isDatetimeType()){
                    //Timestamp handling
                    String dateStr = request.getParameter("DATE_" + strParameterName);
                    String timeStr = request.getParameter("TIME_" + strParameterName);

                  try {
                    processInputData.setDateValue( dateStr, timeStr );
                    } catch (ParseException pe) {
                        // A parse failure does not stop the loop: it adds message 117 with both
                        // raw strings as an error under the ValidationException class name and
                        // moves on to the next entry.
                        Object[] args = {dateStr, timeStr};
                        MsgObject msg = ServiceProviderWorkflowMsg.getMsgObject("117", args);
                        errors.add(ValidationException.class.getName(), new VgnActionError(msg));
                    }
                }
                else {
                    strOutputValue = request.getParameter(strParameterName);
                    // a boolean control that sends nothing back counts as false
                    if (strOutputValue == null)
                    {
                        if (processInputData.getType().isBooleanType())
                            strOutputValue = Boolean.FALSE.toString();
                    }

                    // For types other than boolean, a missing parameter leaves the current value
                    // as it was.
                    if (strOutputValue != null) processInputData.setValue(strOutputValue);                   
                }
                // The entry was changed in place, so this stores the same object back at its
                // index.
                inputData.set(i, processInputData);
                // The sheet is marked dirty for every entry that has a control name, whether or
                // not its value changed.
                setDirty(true);			
            }
        }       
      }


}
