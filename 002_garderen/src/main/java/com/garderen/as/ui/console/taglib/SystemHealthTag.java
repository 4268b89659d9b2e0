/*
 * Custom tag that shows a system health summary to users with admin capability. doStartLogic
 * counts current alarms by level for each root alarm source. It then builds one SystemHealthBean
 * per root source, holding the most severe level found, a localized message and image, and a link
 * from determineLinkUrl. The bean array goes into the vgnSysAlarm request attribute, and the
 * rendering JSP is included to display it.
 */
package com.garderen.as.ui.console.taglib;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.taglib.VgnTagSupport;
import com.garderen.as.ui.console.SystemHealthBean;
import com.garderen.as.ui.console.systemhealth.SystemHealthMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.struts.action.ActionErrors;

public class SystemHealthTag extends VgnTagSupport 
	{
	private static final String INCLUDE_JSP = "/secure/renderSystemHealth.jsp";
	public static final String RP_ALARM_SOURCES = "vgnSysAlarm";
	public static final String SYSCONSOLE_URL = "/sysConsole/secure/frontDoor.jsp";
	public static final String PUBLISH_URL = "/jobConsole/secure/frontDoor.jsp";
	
	public int doStartLogic(com.garderen.as.ui.common.VgnActionErrors errors)
		throws AuthorizationException, 	ValidationException, ApplicationException
		{
		Locale locale = VgnLocale.getLocale(pageContext.getRequest());
		
		// Users without admin capability get no output: the tag returns before any alarm lookup or
		// include.
		if (!isCurrentUserAuthorized()) 
			{
			return Tag.SKIP_BODY;
			}

		// Maps each root alarm source to an int[3] of error, warning and information counts;
		// lookups below rely on AlarmSource equality between alarm roots and the listed root
		// sources.
		Hashtable alarmTable = new Hashtable();	

		try
			{
			Alarm[] alarms = Alarm.findAll();
			if (alarms != null && alarms.length != 0)
				{
				for (int i = 0; i < alarms.length; i++)
					{
					Alarm alarm = alarms[i];
					AlarmSource rootSource = alarm.getSource().getRootSource();

					// 0 for Error, 1 for Warning, and 2 for Information
					int[] alertCount = (int[])alarmTable.get(rootSource);
					
					// A new array starts at zero counts; the put below stores it on the first
					// alarm for a source and re-stores the same array after each later alarm.
					if (alertCount == null)
						alertCount = new int[3];

					// An alarm that is none of the three levels adds no count but still gives its
					// source an entry.
					if (alarm.getLevel().isError())
						alertCount[0]++;
					else if (alarm.getLevel().isWarning()) 
						alertCount[1]++;
					else if (alarm.getLevel().isInformation())
						alertCount[2]++;

					alarmTable.put(rootSource, alertCount);	
					}
				}
			
			// Check to see if there are any root alarm sources
			AlarmSource[] sources = AlarmSource.getRootSources();
			// When there are no root sources no attribute is set, but the JSP is still included.
			if (sources != null && sources.length > 0)
				{
				SystemHealthBean[] hbeans = new SystemHealthBean[sources.length];
				SystemHealthBean hb;
					
				for (int i = 0; i < sources.length; i++)
					{
					hb = new SystemHealthBean();
					int[] status = (int[])alarmTable.get(sources[i]);
					// Severity is chosen in order: any error wins, then any warning, then any
					// information, and a source with no counts gets an empty level. Counts of {0,
					// 2, 5} give Warning, with messages 6 and 9.
					if (status != null && status[0] > 0)
						{
						hb.setAlarmLevel("Error");
						hb.setMsg(SystemHealthMsg.getMsgObject("7", 
										   sources[i].getRootSource().
										   toMsgObject().localize(locale)).localize(locale));   
						hb.setImageUrl(SystemHealthMsg.getMsgObject("10").localize(locale));
						}
					else if (status != null && status[1] > 0)
						{
						hb.setAlarmLevel("Warning");
						hb.setMsg(SystemHealthMsg.getMsgObject("6", 
										   sources[i].getRootSource().
										   toMsgObject().localize(locale)).localize(locale));   
						hb.setImageUrl(SystemHealthMsg.getMsgObject("9").localize(locale));
						}
					else if(status != null && status[2] > 0)
						{
						hb.setAlarmLevel("Information");
						hb.setMsg(SystemHealthMsg.getMsgObject("11", 
									   sources[i].getRootSource().
									   toMsgObject().localize(locale)).localize(locale));   					
						hb.setImageUrl(SystemHealthMsg.getMsgObject("12").localize(locale));
						}
					else
						{
						// The empty level gives a link whose alarmLevel parameter has no value.
						hb.setAlarmLevel("");
						hb.setMsg(SystemHealthMsg.getMsgObject("5", 
										   sources[i].getRootSource().
										   toMsgObject().localize(locale)).localize(locale));   	
						hb.setImageUrl(SystemHealthMsg.getMsgObject("8").localize(locale));
						}


					// The link is computed after the branch so that it carries the level just
					// chosen.
					hb.setLinkUrl(determineLinkUrl(sources[i], hb.getAlarmLevel()));
					hbeans[i] = hb;
					}

				pageContext.getRequest().setAttribute(RP_ALARM_SOURCES, hbeans);
				}
	
			//include the JSP that renders the system health
			pageContext.include(INCLUDE_JSP); 
			
			return Tag.SKIP_BODY;
			}
		catch(ServletException ex)
			{
			MsgObject msg = SystemHealthMsg.getMsgObject("2", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
			}
		catch(IOException ex)
			{
			MsgObject msg = SystemHealthMsg.getMsgObject("2", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
			}
		}	
	
	// Checks whether the current user is authorized to see the system health
	private boolean isCurrentUserAuthorized() 
		throws AuthorizationException, ApplicationException
		{
		return CapabilityLogic.hasAdminCapability();
		}

	/**
	 * Publish sources link to PUBLISH_URL and all others to SYSCONSOLE_URL, each with the level
	 * appended as the alarmLevel query parameter. A warning on a non-publish source gives
	 * SYSCONSOLE_URL followed by ?alarmLevel=Warning.
	 */
	private String determineLinkUrl(AlarmSource source, String alarmLevel)
		{
		String linkUrl = null;
		
		if (source.isa(AlarmSource.PUBLISH))
			{
			linkUrl = PUBLISH_URL;
			}
		else
			{
			linkUrl = SYSCONSOLE_URL;
			}

		linkUrl += "?alarmLevel=" + alarmLevel;

		return linkUrl;
		}
	}
