/*
 * Renders the system console alarm list by loading every alarm and putting the array in the
 * request as "vgnAlarmList". It then includes the listing JSP and skips the tag body. Servlet and
 * I/O failures from the include are both wrapped in an ApplicationException with the same console
 * message code.
 */
package com.garderen.as.ui.sysconsole.taglib;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.as.ui.common.taglib.VgnTagSupport;
import com.garderen.as.ui.sysconsole.SysConsoleMsg;
import com.garderen.util.MsgObject;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.jsp.tagext.TagSupport;

public class
AlarmTag extends VgnTagSupport
{
	private static final String INCLUDE_JSP = "/secure/listAlarms.jsp";
	
	/* (non-Javadoc)
	 * @see com.garderen.as.ui.common.taglib.VgnTagSupport#doStartLogic(com.garderen.as.ui.common.VgnActionErrors)
	 */
	public int 
	doStartLogic(
			VgnActionErrors actionErrors
		)
			throws
				AuthorizationException,
				ValidationException,
				ApplicationException
	{
		Alarm []	alarms = 
					Alarm.findAll() ;

		// A null or empty result leaves the attribute unset, so the JSP gets no list, or whatever
		// value the request already held.
		if(
			null != alarms && 0 != alarms.length
		)
		{
			pageContext.getRequest()
						.setAttribute( 
								"vgnAlarmList",
								alarms
							) ;
		}
		
		try
		{
			// The include has to run after setAttribute so that the JSP can read the alarm list.
			this.pageContext.include(
						INCLUDE_JSP
					) ;
					
			// The JSP supplies all the output, so the tag's own body is never evaluated.
			return TagSupport.SKIP_BODY ;
		}
		catch (
			ServletException
			exception
		)
		{
			MsgObject	msgObject =
						SysConsoleMsg.getMsgObject(
										"3",
										exception.getMessage()
									) ;
										
			throw ApplicationException.getOne(
								this,
								msgObject,
								exception
							) ;
		} 
		catch (
			IOException
			exception
		)
		{
			// This is handled the same way as a ServletException, so callers see only an
			// ApplicationException.
			MsgObject	msgObject =
						SysConsoleMsg.getMsgObject(
										"3",
										exception.getMessage()
									) ;
										
			throw ApplicationException.getOne(
								this,
								msgObject,
								exception
							) ;							
		}
	}
}
