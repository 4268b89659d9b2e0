package com.garderen.as.ui.serviceprovider.workflow.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form holding the workflow specific input parameters of the Process wizard.
 */
public class WfProcessForm extends ActionForm
{
    /**
     * Selected Ids
     */
    private String selectedIds;

    /**
     * Work flow execution state 
     */
    private String wfState;

    public String getSelectedIds()
    {
        return selectedIds;
    }

    /**
     * @param selectedIds
     */
    public void setSelectedIds(String selectedIds)
    {
        this.selectedIds = selectedIds;
    }

    /**
     * @return Returns the wfState.
     */
    public String getWfState()
    {
        return wfState;
    }
    
    /**
     * @param wfState The wfState to set.
     */
    public void setWfState(String wfState)
    {
        this.wfState = wfState;
    }
    
    /**
     * validate the property values in this form.
     */
    public ActionErrors validate(ActionMapping mapping,
            HttpServletRequest request)
    {
        // No validation is done here; returning null tells Struts there are no errors.
        return null;
    }

    /**
     * reset the property values in this form.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
    	// Only selectedIds is cleared between requests; wfState keeps its value across a reset.
    	setSelectedIds(null);
    }
}
