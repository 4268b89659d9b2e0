package com.garderen.as.ui.jobconsole.taglib;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.as.ui.common.taglib.VgnTagSupport;
import com.garderen.as.ui.jobconsole.JobConsoleMsg;
import com.garderen.util.MsgObject;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * <p>
 * <code>AlarmTag</code> is a JSP tag which can be included in any page to show only the server
 * alarms.
 */
public class AlarmTag extends VgnTagSupport {

    /** Base JSP to include */
    private static final String INCLUDE_JSP = "/secure/listAlarms.jsp";

    /**
     * Overriding taglib method.
     *
     * @param errors
     * @return SKIP_BODY
     * @throws AuthorizationException
     * @throws ValidationException
     * @throws ApplicationException if the alarms page cannot be included
     */
    @Override
    public int doStartLogic(VgnActionErrors errors) throws AuthorizationException, ValidationException,
            ApplicationException {

        // include the page to show just the alarms.
        Alarm[] alarms = Alarm.findBySource(AlarmSource.PUBLISH);
        // Only alarms from the publish source are read. The request attribute is set only when at
        // least one exists, so with none the included page sees whatever the attribute already
        // held.
        if (alarms != null && alarms.length != 0) {
            pageContext.getRequest().setAttribute("vgnAlarmList", alarms);
        }
        try {
            // The included page renders the whole alarm list at this point, so the tag body is
            // skipped.
            pageContext.include(INCLUDE_JSP);
            return SKIP_BODY;
        }
        catch (ServletException ex) {
            // Both include failures map to the same message, which carries the underlying
            // exception text, and the exception is kept as the cause.
            MsgObject msg = JobConsoleMsg.getMsgObject("164", ex.getMessage());
            throw ApplicationException.getOne(this, msg, ex);
        }
        catch (IOException ex) {
            MsgObject msg = JobConsoleMsg.getMsgObject("164", ex.getMessage());
            throw ApplicationException.getOne(this, msg, ex);
        }

    }
}
