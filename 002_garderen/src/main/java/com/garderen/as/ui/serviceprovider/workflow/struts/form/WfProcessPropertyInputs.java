/*
 * Lists the workflow data entries of a workflow given by id so a property sheet can show them as
 * inputs. On the first doInit the id is taken from the page parameter spfAId, then from the page
 * attribute WF_START_DEFINITION, then from the request attribute of that name, which is copied to
 * the page. The subclass's buildInputs then builds the entries, the payload entry is dropped, and
 * the dirty flag is cleared. formatProcessData turns a data value into display text.
 */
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

public abstract class WfProcessPropertyInputs extends BasePropertySheet  {



    // workflow id
    private String id = null;
        
    // inputs
    private ArrayList inputs = new ArrayList();
    /**
     * Entries with this name are removed from the list so they are not shown among the inputs.
     */
    private static final String   PAYLOAD_NAME        = "vgnPayloadId";

    public void 
    doInit(
        ActionMapping mapping,  
        PropertyPage page, 
        HttpServletRequest request, 
        ActionErrors errors
    ) throws ApplicationException, AuthorizationException,
        ValidationException {
        
        super.doInit(mapping, page, request, errors);
       
        // get workflow id
        if(id ==null || id.equals("")){
            id = page.getParameter("spfAId");
            if(null == id || id.equals("")){
                Object definition = page.getAttribute("WF_START_DEFINITION");
                id = (definition == null) ? null : definition.toString();
                if(id == null || id.equals("")){
                    // Last fallback is the request attribute; storing it on the page lets later
                    // requests find it through the page attribute.
                    id = request.getAttribute("WF_START_DEFINITION").toString();
                    page.setAttribute("WF_START_DEFINITION", id);
                }
            }
            
            loadInputs(VgnLocale.getLocale(request));
            // setInputs marks the sheet dirty, so the flag is cleared afterwards to keep freshly
            // loaded inputs from counting as user edits.
            setDirty(false);
        }
    
    }

    private void 
    loadInputs(Locale locale)
    throws ValidationException, AuthorizationException, ApplicationException {
    	ArrayList inputsList = buildInputs(id);
    	
    	// payload: remove payload from inputs list, then it will not display in inputs area. 
    	Iterator iter = inputsList.iterator();
    	WorkflowInputOutputData wIOData = null;
    	// Removing through the iterator avoids a ConcurrentModificationException, and every entry
    	// named like the payload is dropped, not just the first.
    	while (iter.hasNext()) {
    		wIOData = (WorkflowInputOutputData) iter.next();
    		if (wIOData.getName().equals(PAYLOAD_NAME))
    			iter.remove();
    	}
        setInputs(inputsList);
        
    }
    
    /**
     * Each subclass returns the entries for the given id and wraps back-end failures in the
     * declared exceptions.
     */
    protected abstract ArrayList buildInputs(String id) throws ApplicationException, AuthorizationException, ValidationException;
          
    
    
    
    /**
     * Null data gives an empty string, datetime data is cast to Date and shown with the date-only
     * format, and anything else uses toString, so an Integer 5 gives "5".
     */
    protected String 
    formatProcessData(Object data, WfDataType type, Locale locale)
    {
        String result = null;
        
        if (data == null)
        {
            result = new String();
        } 
        else if (type.isDatetimeType()) 
        {
            DateFormat df = DateSelectorUtil.getDateFormat(locale);
            Date date = (Date)data;
            result = df.format(date);
        } 
        else
        {
            result = data.toString();
        }
        
        return result;
        
    }
    
   
    public ArrayList getInputs() {
        return inputs;
    }

    
    public void setInputs(ArrayList input) {
        inputs = input;
        // Replacing the list counts as an edit; addInputs appends to the current list without
        // setting the dirty flag.
        setDirty(true);    	
    }

    
    public void addInputs(ProcessDataInfo processDataInfo) {
        inputs.add(processDataInfo);
    }

	public String getId() {
		return id;
	}

	public void setId(String s) {
		id = s;
		setDirty(true);
	}

    }
