package com.garderen.as.ui.jobconsole.actions.alarms;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.jobconsole.actions.JobConsoleAction;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Fetches every alarm and always forwards to the alarm list page. Any exception from Alarm.findAll
 * propagates unchanged.
 */
public class LoadAlarms extends JobConsoleAction {
    /**
    * constant for mapping the ActionForward to FORWARD_URL
    */
    private static final String FORWARD_URL = "/secure/listAlarms.jsp";

    /**
    * constructor for LoadAlarms class
    */
    public LoadAlarms() {
    }

    /**
    * getActionForward method to provide the ActionForward to forward the
    * request to listAlarms.jsp page for displaying alarms to the users
    * 
    * @param actionMapping ActionMapping
    * @param actionForm ActionForm
    * @param request HttpServletRequest
    * @param response HttpServletResponse
    * @return ActionForward
    */
    public ActionForward getActionForward(ActionMapping actionMapping,
    													ActionForm actionForm,
    													HttpServletRequest request,
                                                        HttpServletResponse response) {
        // Every request goes to the same page, whether or not any alarms were found.
        return new ActionForward(FORWARD_URL);
    }

    /**
    * doPerform method to get all the alarms and store them in the
    * request attribute "vgnAlarmList" when there are any
    * 
    * @param actionMapping ActionMapping
    * @param actionForm ActionForm
    * @param request HttpServletRequest
    * @param response HttpServletResponse
    * @param actionErrors ActionErrors
    */
    public void doPerform(ActionMapping actionMapping,
                                    ActionForm actionForm,
                                    HttpServletRequest request,
                                    HttpServletResponse response,
                                    ActionErrors actionErrors)
        throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
        
        Alarm[] alarmList = Alarm.findAll();
        // A null result and an empty result look the same to the JSP: in both cases "vgnAlarmList"
        // is absent, so the page must handle that as no alarms.
        if ((alarmList != null) && (alarmList.length != 0)) {
            request.setAttribute("vgnAlarmList", alarmList);
        }
    }
}
