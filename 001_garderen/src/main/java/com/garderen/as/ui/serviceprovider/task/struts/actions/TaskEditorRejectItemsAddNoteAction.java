/*
 * Finishes the reject-with-note flow by closing the note window instead of showing a page.
 */
package com.garderen.as.ui.serviceprovider.task.struts.actions;

import com.garderen.as.ui.common.WindowControlBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TaskEditorRejectItemsAddNoteAction extends TaskEditorAddNoteAction {
    
    /* (non-Javadoc)
     * @see com.garderen.as.ui.spf.SPFDirectAction#getActionForward(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public ActionForward getActionForward( ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response ) {
        
        // Puts a bean on the request that makes the closing window submit its parent's form, with
        // true passed as the bean's flag.
        WindowControlBean.createSubmitParentFormBean( request, true );
        
        // This needs a forward named windowClose in this action's mapping, because findForward
        // returns null when it is absent.
        return mapping.findForward("windowClose");
        
    }
}
