package com.garderen.as.ui.serviceprovider.task.struts.actions;

import com.garderen.as.ui.common.WindowControlBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * An extension of the TaskEditorAddNoteAction that submits the parent form and
 * closes the window.
 */
public class TaskEditorRejectItemsAddNoteAction extends TaskEditorAddNoteAction {

    /**
     * Submits the parent form and returns the window close forward.
     */
    @Override
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) {

        // The parent form is submitted before the note window closes. The mapping must define
        // "windowClose", or findForward yields null.
        WindowControlBean.createSubmitParentFormBean(request, true);
        return mapping.findForward("windowClose");
    }

}
