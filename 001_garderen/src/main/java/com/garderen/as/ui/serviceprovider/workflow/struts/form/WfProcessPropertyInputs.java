package com.garderen.as.ui.serviceprovider.workflow.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.selectors.datetime.DateSelectorUtil;
import com.garderen.as.ui.serviceprovider.workflow.struts.logic.WorkflowInputOutputData;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.client.javabean.ProcessDataInfo;
import com.garderen.util.VgnLocale;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Property sheet for workflow inputs. The list is loaded once in doInit through the subclass's
 * buildInputs, with the payload entry removed.
 */
public abstract class WfProcessPropertyInputs extends BasePropertySheet 
{
    
    private String              id      = null;
    private ArrayList           inputs  = new ArrayList();
    private static final String PAYLOAD_NAME = "vgnPayloadId";


    /**
     * Overrides the init() method.  Calls the builtInputs() (sub-class specific method) 
     * to populate the workflow imputs
     */
    public void doInit(  ActionMapping mapping, 
    					PropertyPage page, 
                        HttpServletRequest request, 
                        ActionErrors errors)
        throws ApplicationException, 
            AuthorizationException,
            ValidationException
    {
        super.doInit(mapping, page, request,errors);
        // Inputs are loaded only while id is still empty, so later doInit calls keep the values
        // already edited in the list.
        if(id == null || id.equals("")) {
            // The id is looked up in order: page parameter spfAId, then page attribute
            // WF_START_DEFINITION, then request attribute WF_START_DEFINITION.
            id = page.getParameter("spfAId");
            if(null == id || id.equals("")) {
                Object startDefinition = page.getAttribute("WF_START_DEFINITION");
                id = startDefinition == null ? null : startDefinition.toString();
                if(id == null || id.equals("")) {
                    id = request.getAttribute("WF_START_DEFINITION").toString();
                    // The value found on the request is copied to the page, so the next lookup
                    // finds it there.
                    page.setAttribute("WF_START_DEFINITION",id);
                }   
            }
            loadInputs( VgnLocale.getLocale(request) );
            // setInputs marks the sheet dirty, so this resets it: freshly loaded inputs count as
            // unchanged.
            setDirty(false);
        }
    }

    private void loadInputs(Locale locale) 
        throws ValidationException,
            AuthorizationException,
                ApplicationException
             
    {
    
        ArrayList inputsList = buildInputs( id );
        // The payload entry is not shown in the UI, so drop it from the list
        Iterator iter = inputsList.iterator();
        WorkflowInputOutputData wIOData = null;
        while(iter.hasNext()){
            wIOData = (WorkflowInputOutputData)iter.next();
            // Every entry with this name is removed, not only the first.
            if(wIOData.getName().equals(PAYLOAD_NAME)){
                iter.remove();
            }
        }
        setInputs(inputsList);
    }

    /**
     * abstract method to build the data
     */
    protected abstract ArrayList buildInputs(String id)
        throws ApplicationException, 
            AuthorizationException, 
            ValidationException;

    protected String formatProcessData(Object data, WfDataType type, Locale locale) {
        String result = null;
        // Null data gives an empty string before the type is consulted, so type may then be null.
        if (data == null) {
            result = new String();
        }
        else if (type.isDatetimeType()) {
            // Date types use the date-only pattern, so any time of day is left out. data must then
            // be a Date.
            DateFormat df = DateSelectorUtil.getDateFormat(locale); 
            Date date = (Date) data;
            result = df.format(date);
        }    
        else {
            result = data.toString();
        }
        return result;
    }

    /**
     * Gets the input control value.
     * @return inputs the input control collection
     */
    public ArrayList getInputs(){
        return inputs;
    }

    /**
     * Sets the inputs with the specified object
     * @param input object containing input value info.
     */ 
    public void setInputs(ArrayList input){
        // Replaces the list by reference and marks the sheet dirty. addInputs below does not mark
        // it dirty.
        inputs = input;
        setDirty(true);
    }

    /**
     * Adds a input value to the input collection of this object
     * @param processDataInfo object containing input value info'.
     */ 
    public void addInputs(ProcessDataInfo processDataInfo){
        inputs.add(processDataInfo);
    }

    /**
     * Gets the processstate base Id
     * @return processstate id
     */ 
    public String getId() {
    	return id;
    }

    /**
     * Sets the processstate base Id
     * @param s processstate id
     */ 
    public void setId(String s) {
    	id = s;
        setDirty(true);
    }
}
