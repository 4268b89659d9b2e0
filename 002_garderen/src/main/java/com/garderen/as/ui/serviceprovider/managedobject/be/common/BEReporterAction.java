/*
 * Answers a status poll by writing a JSON report straight into the response instead of forwarding
 * to a view. With a vgnExecutorId, the report comes from BEExecutor for that id and the request
 * locale. Without one, a fixed error report is sent. Any failure while building the report is
 * caught and logged and is replaced by an error report carrying a message localized for the
 * request, so the client always receives a report.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.managedobject.be.JSONReport;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class BEReporterAction extends SPFAction {
    
    private ContextLogger logger = LoggingManager.getContextLogger(BEReporterAction.class);

    public BEReporterAction() {
        super();
    }

    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        // A null forward leaves the response as doPerform wrote it.
        return null;
    }

    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
        // Set before getWriter is called, so the writer uses UTF-8.
        response.setContentType("text/html; charset=UTF-8");
        String jsonString = "";
        try {
        String executorId = request.getParameter("vgnExecutorId");
        if (executorId != null) {
            jsonString = BEExecutor.getJSONResponse(request.getLocale(), executorId);
        } else {
            // Fixed error report for a request that carries no executor id.
            JSONReport jsonReport = new JSONReport("Error","Unexpected Error Occurred","Unable to start the process","done","completed");
            jsonString = jsonReport.getJSONString();            
        }            
        } 
        catch (VgnException e) {
            MsgObject msgObject = e.getMsgObject();
            // The exception's message object is resolved for the request locale before it goes
            // into the report.
            String msg = BEExecutor.purgeMsg(msgObject, request.getLocale());                
            JSONReport jsonReport = new JSONReport("Error","Unable to retrieve process status info",msg,"done","completed");
            jsonString = jsonReport.getJSONString();
            logger.error(msgObject, e);
        }
        catch (Throwable t) {
            // Any other failure, including runtime errors, builds a message object from the
            // throwable's message text.
            MsgObject msgObject = CustomerMsg.getMsgObject(t.getMessage());
            String msg = BEExecutor.purgeMsg(msgObject, request.getLocale());                
            JSONReport jsonReport = new JSONReport("Error","Unable to retrieve process status info",msg,"done","completed");
            jsonString = jsonReport.getJSONString();
            logger.error(msgObject, t);
        }

        // Each catch replaces jsonString instead of rethrowing, so some report is printed on every
        // path.
        PrintWriter out = response.getWriter();
        out.println(jsonString);
    }

}
