/*
 * Prepares a new executor for a BE operation and links it to the Struts form and the request, so
 * that later requests can run its steps. Each call generates a fresh id, creates the executor
 * through the subclass, and initialises it in a fixed order: preInitData, then initData with the
 * subclass's input object, then postInitData, and finally the request locale. The form is then
 * filled with the executor, its id, the spf parameters and the path of the execute forward. The
 * executor is registered with BEUtils under that id last, so the stored entry is complete.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.common;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUtils;
import com.garderen.util.VgnException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts Action class for dispatching actions. It extends from SPFAction.
 *
 */

public abstract class BEDispatcherAction extends SPFAction{
	
	/**
	 * Errors send the user to the window-closing page in the /AppConsole context instead of a
	 * normal view.
	 */
	@Override
    protected ActionForward getDefaultErrorActionForward() {
        VgnActionForward af = new VgnActionForward();
        af.setContext("/AppConsole");
        af.setPath("/secure/common/windowClose.jsp");
        return af;
    }

    /* (non-Javadoc)
     * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction#getActionForward(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    @Override
    public ActionForward getActionForward (ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) {
        return actionMapping.findForward( "options" );
    }

    /* (non-Javadoc)
     * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction#doPerform(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, org.apache.struts.action.ActionErrors)
     */
    @Override
    public void doPerform ( ActionMapping mapping,
                            ActionForm form,
                            HttpServletRequest request,
                            HttpServletResponse response,
                            ActionErrors errors )
        throws ApplicationException,ValidationException,AuthorizationException, IOException, ServletException {
        try {
            // A new id is generated on every call, so each dispatch creates a separate executor.
            String id = AppObjectId.generateString("VASP");
            BEExecutor executor = createExecutorInstance(id);
            preInitData(executor);
            executor.initData(getInputObject(request));
            postInitData(executor);
            // The locale is set after all init steps, so the hooks and initData run before it is
            // available on the executor.
            executor.setLocale(request.getLocale());
            // The mapping's form must be a BEForm; any other type throws ClassCastException, which
            // the VgnException catch does not handle.
            BEForm fsmForm = (BEForm) form;
            fsmForm.setExecutor(executor);
            fsmForm.setVgnExecutorId(executor.getId());
            fsmForm.setSpfMask(request.getParameter("spfMask"));
            fsmForm.setSpfJSName(request.getParameter("spfJSName"));
            fsmForm.setSpfJSArgs(request.getParameter("spfJSArgs"));
            // The mapping must define an execute forward. If findForward returns null, getPath
            // throws a NullPointerException.
            fsmForm.setVgnExecutorAction(mapping.findForward("execute").getPath());
            fsmForm.setVgnExecutorFormName(mapping.getName());
            request.setAttribute("beFormKey", mapping.getName());
            // Uses the id and executor just stored on the form.
            BEUtils.addExecutor(fsmForm.getVgnExecutorId(), fsmForm.getExecutor(), request);

        } catch (VgnException e) {
            // Only VgnException is wrapped as a ValidationException; other exceptions propagate
            // unchanged.
            throw ValidationException.getOne(this, e);
        }
    }

    /**
     * Its result is passed to executor.initData between the two hooks.
     */
    public abstract Object getInputObject(HttpServletRequest request)
    throws ApplicationException,
           ValidationException,
           AuthorizationException;

    /**
     * Receives the freshly generated id. The form and the registration later read
     * executor.getId().
     */
    public abstract BEExecutor createExecutorInstance(String id) ;

    /**
     * Empty by default; runs before initData.
     */
    public void preInitData(BEExecutor actor)
    throws ApplicationException,
           ValidationException,
           AuthorizationException {
    }

    /**
     * Empty by default; runs after initData and before the locale is set.
     */
    public void postInitData(BEExecutor actor)
    throws ApplicationException,
           ValidationException,
           AuthorizationException {
    }
}
