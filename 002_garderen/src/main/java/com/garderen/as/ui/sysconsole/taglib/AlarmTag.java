/*
 * Renders the alarm listing. It loads every alarm and stores the array as the request attribute
 * "vgnAlarmList", then includes the listing JSP and skips the tag body. Include failures are
 * rethrown as ApplicationException.
 */
package com.garderen.as.ui.sysconsole.taglib;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.taglib.VgnTagSupport;
import com.garderen.as.ui.sysconsole.SysConsoleMsg;
import com.garderen.util.MsgObject;

import java.io.IOException;

import javax.servlet.ServletException;

import org.apache.struts.action.ActionErrors;

public class AlarmTag extends VgnTagSupport {
	private static final String INCLUDE_JSP = "/secure/listAlarms.jsp";

	public int doStartLogic(ActionErrors ae)
			throws AuthorizationException, ValidationException,
			ApplicationException {

		Alarm[] alarms = Alarm.findAll();
		// The attribute is set only when at least one alarm exists. With a null or empty array the
		// JSP finds no attribute at all.
		if (alarms != null && alarms.length != 0) {
			pageContext.getRequest().setAttribute("vgnAlarmList", alarms);
		}
		
		try {
			pageContext.include(INCLUDE_JSP);
		} catch (ServletException e) {
			// Both include failures use message "3" with the cause's text and keep the original
			// exception.
			MsgObject msg = SysConsoleMsg.getMsgObject("3", e.getMessage());
			throw ApplicationException.getOne(this, msg, e);
		} catch (IOException e) {
			MsgObject msg = SysConsoleMsg.getMsgObject("3", e.getMessage());
			throw ApplicationException.getOne(this, msg, e);
		}

		return SKIP_BODY;
	}
	
}
