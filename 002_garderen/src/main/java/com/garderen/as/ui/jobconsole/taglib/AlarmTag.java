/*
 * Renders the publish alarm list inside a JSP page. doStartLogic fetches the alarms whose source
 * is AlarmSource.PUBLISH, puts them on the request and then includes a JSP that reads them. A
 * ServletException or IOException from the include becomes an ApplicationException.
 */
package com.garderen.as.ui.jobconsole.taglib;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.taglib.VgnTagSupport;
import com.garderen.as.ui.jobconsole.JobConsoleMsg;
import com.garderen.util.MsgObject;

import java.io.IOException;

import javax.servlet.ServletException;

import org.apache.struts.action.ActionErrors;

public class AlarmTag extends VgnTagSupport {
	private static final String INCLUDE_JSP = "/secure/listAlarms.jsp";

	public AlarmTag() {
	}

	public int doStartLogic(ActionErrors errors)
			throws AuthorizationException, ValidationException, ApplicationException {
		Alarm[] items = Alarm.findBySource(AlarmSource.PUBLISH);

		// A null or empty result leaves vgnAlarmList unset, so the included page gets no list from
		// this call.
		if (items != null && items.length != 0) {
			this.pageContext.getRequest().setAttribute("vgnAlarmList", items);
		}

		try {
			// The attribute has to be set before this include, because the included page runs now
			// and reads the request as it stands.
			this.pageContext.include("/secure/listAlarms.jsp");
			return 0;
		} catch (ServletException ex) {
			MsgObject msg = JobConsoleMsg.getMsgObject("164", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
		} catch (IOException ex) {
			MsgObject msg = JobConsoleMsg.getMsgObject("164", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
		}
	}
}
