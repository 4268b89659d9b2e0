/*
 * Struts action that takes the executor identified by the vgnExecutorId request parameter, merges
 * the submitted BEForm data into it and starts its virtual action sequence. Any failure during the
 * merge or start is not rethrown but issued as an ERROR audit whose arguments hold the executor's
 * display name and id, which BEExecutor later matches by id to report the error. The response
 * always forwards to the window-close page.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.common;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.Audit;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFIndirectAction;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUtils;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class BEExecutorAction extends SPFIndirectAction  {
    
	/**
     * The contextual logger.
     */
    private static ContextLogger logger =
            LoggingManager.getContextLogger(BEExecutorAction.class);

    /**
     * Gets the action forward.
     */
    @Override
    public ActionForward getActionForward(ActionMapping mapping,
    		ActionForm form, HttpServletRequest request,
            HttpServletResponse response) {
    	// The same forward is returned whether or not the operation started.
    	ActionForward af = new ActionForward();
    	af.setPath("/secure/common/windowClose.jsp");
        return af;
    }

    /**
     * Performs the action.
     */
    @Override
    public void doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response,
            ActionErrors errors) throws ApplicationException,
            ValidationException, AuthorizationException, IOException,
            ServletException {

    	String executorId = request.getParameter("vgnExecutorId");
    	// A missing executor for the given id is the one error thrown to the caller rather than
    	// turned into an audit.
    	BEExecutor executor = BEUtils.getExecutor(executorId, request);
        if (executor == null) {
        	throw ApplicationException.getOne(this,
        			CustomerMsg.getMsgObject("No BEExecutor instance found in the session"),
                    new IllegalStateException());
        }
        try { 
            // mergeData runs before runVirtualActionSequence so form values are in the data map
            // that gets saved with the sequence.
            BEForm fsmForm = ((BEForm)form);
	    	executor.mergeData(fsmForm.getData());
 	    	executor.runVirtualActionSequence();
        } catch (VgnException ve) {
        	MsgObject msgObject = ve.getMsgObject();
    		byte[] data = Audit.getByteArray(msgObject);
    	    // The executor id must be among the audit arguments, because BEExecutor finds the
    	    // audit by matching an argument to that id.
    	    String[] args = { executor.getDisplayName(), executor.getId() };
    	    Audit audit = new Audit(
    	        AlarmLevel.ERROR,
    	        AlarmSource.SYSTEM,
    	        "53",
    	        args,
    	        data);
    	    audit.issue();
    		logger.error(msgObject, ve);
        } catch (Throwable t) {
        	// catch any exception of the subclasses here
        	String msg = t.getMessage();
        	
        	MsgObject msgObject = null;
        	// A null or empty exception message is replaced by a fixed text so the audit always
        	// carries a message.
        	if (msg != null && msg.length() > 0) {
        		msgObject = CustomerMsg.getMsgObject(t.getMessage());
        	} else {
        		msgObject = CustomerMsg.getMsgObject("An unexpected error occurred while trying to start the operation");
        	}
		    byte[] data = Audit.getByteArray(msgObject);
		    String[] args = { executor.getDisplayName(), executor.getId() };
		    Audit audit = new Audit(
		        AlarmLevel.ERROR,
		        AlarmSource.SYSTEM,
		        "53",
		        args,
		        data);
		    audit.issue();
		    logger.error(msgObject, t);
        }
    }
}
