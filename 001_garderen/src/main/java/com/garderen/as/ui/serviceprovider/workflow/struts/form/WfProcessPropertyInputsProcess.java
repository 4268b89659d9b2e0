/*
 * Reads the input and output data of a running workflow process into one list of
 * WorkflowInputOutputData entries for the property sheet. The process is found through WfOps by
 * the id the base class resolves. buildInputs fetches the data values and their metadata for both
 * sides, and getList turns each side into entries sorted by name, marked read-only according to
 * the process's own flag for that side. Input entries come first, output entries after them. All
 * four data and metadata objects are released in the finally block whether or not the build
 * succeeded.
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
import com.garderen.cms.client.javabean.ProcessData;
import com.garderen.cms.client.javabean.ProcessDataInfo;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.Category;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;

public class WfProcessPropertyInputsProcess extends WfProcessPropertyInputs 
{
    private static Category log = Category.getInstance(WfProcessPropertyInputsProcess.class);

    /**
     * Gets all capabilities required to get the object represented by
     * this Property Page.
     */
    public Capability[] getRequiredCapabilities()
    {
        return null;
    }

    /**
     * Overrides abstract method to build the data.
     */
    protected ArrayList buildInputs(String id)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        if(log.isDebugEnabled()) {
            log.debug("enter buildInputs.");
        }
        // Declared before the try so the finally block can release whichever objects were
        // obtained; any still null are skipped.
        ProcessData outputData = null;
        ProcessData inputData = null;
        ProcessDataInfo outInfo = null;
        ProcessDataInfo inInfo = null;
        try {
            WfOps wfOps = ConfigUtil.getWfOps();
            WfProcess p = wfOps.getProcess(new WfId(id));
            outputData = p.getOutputProcessData();
            inputData = p.getInputProcessData();
            // Each side has its own read-only flag, so inputs may be editable while outputs are
            // not, or the other way round.
            boolean outReadOnly = p.isOutputReadOnly();
            boolean inReadOnly = p.isInputReadOnly();
            outInfo = p.getOutputProcessDataInfo(true);
            inInfo = p.getInputProcessDataInfo(true);
            ArrayList in = getList(inputData, inInfo, inReadOnly);
            ArrayList out = getList(outputData, outInfo, outReadOnly);

            // Output entries are appended after the input entries; for example inputs a and c with
            // output b give a, c, b. A name present on both sides appears twice.
            in.addAll(out);
            if(log.isDebugEnabled()) {
                log.debug("exit buildInputs.");
            }
            return in;
        } catch (CMSException cmsE) {
            throw ApplicationException.getOne(this, cmsE);
        } catch (ConfigException ce) {
            throw ApplicationException.getOne(this, ce);
        } catch (RemoteException re) {
            // The remote failure is wrapped with the three-argument form, passing null in the
            // middle.
            throw ApplicationException.getOne(this, null, re);
        } finally {
            // release the process data objects, also when an exception occurred

            if(inputData != null) {
                // Each release has its own try, so a failure on one is only logged at debug level
                // and the others are still released.
                try { inputData.remove(); }
                catch(Exception ex) {
                    if(log.isDebugEnabled()) {
                        log.debug("Error removing input ProcessData", ex);
                    }
                }
            }
            if(outputData != null) {
                try { outputData.remove(); }
                catch(Exception ex) {
                    if(log.isDebugEnabled()) {
                        log.debug("Error removing output ProcessData", ex);
                    }
                }
            }
            if(inInfo != null) {
                try { inInfo.remove(); }
                catch(Exception ex) {
                    if(log.isDebugEnabled()) {
                        log.debug("Error removing input ProcessDataInfo", ex);
                    }
                }
            }
            if(outInfo != null) {
                try { outInfo.remove(); }
                catch(Exception ex) {
                    if(log.isDebugEnabled()) {
                        log.debug("Error removing output ProcessDataInfo", ex);
                    }
                }
            }
        }
    }


    /**
     * Gets collection of input and output data type objects.
     * @param data: ProcessData holding the values of the data.
     * @param info: ProcessDataInfo containing meta info of the data.
     * @param readOnly: boolean denoting the data is readonly or not
     * @return ArrayList containing list of input and output data
     */
    private ArrayList getList(ProcessData data, ProcessDataInfo info, boolean readOnly) throws
        CMSException, RemoteException
    {
        ArrayList list = new ArrayList();
        // The names come from the data values, and the metadata is looked up for each of them.
        String[] names = data.getNames();
        WorkflowInputOutputData wIOData = null;
        if (names != null)
        {
           Arrays.sort(names);
        }
        for(int i=0; names != null && i < names.length; i++)
        {
            String description = info.getDescription(names[i]);
            boolean required = info.isRequired(names[i]);
            WfDataType type = info.getType(names[i]);
            // A null value is kept as null whatever its type, and date-time values keep their
            // object form.
            Object value = data.get(names[i]);
            // values other than dates are shown in the UI as strings
            if (!type.isDatetimeType() && value != null) value =
                value.toString();
     
            wIOData = new WorkflowInputOutputData(names[i], value, description,
                                                  type, readOnly, required);
            list.add(wIOData);
        }       
        return list;
    }
}
