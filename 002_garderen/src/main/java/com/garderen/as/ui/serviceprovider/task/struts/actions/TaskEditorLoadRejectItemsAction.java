package com.garderen.as.ui.serviceprovider.task.struts.actions;

import com.garderen.as.ui.serviceprovider.task.jsp.ServiceProviderTaskJspMsg;

import java.util.Locale;

/**
 *	The TaskEditorLoadRejectItemsAction is used to load the rejectItemsAddNote page.
 */
public class TaskEditorLoadRejectItemsAction extends TaskEditorLoadAddNoteAction
{

	/**
	 *	Returns the localized window title, or null if no locale is given
	 */
	public String getWindowTitle(Locale locale)
	{
		// A null locale gives null rather than a default-locale title. The header title and prompt
		// below follow the same rule.
		String windowTitle = null;
		if(locale != null)
		{
			windowTitle = ServiceProviderTaskJspMsg.getMsgObject("75").localize(locale);
		}
		return windowTitle;		
	}
	
	/**
	 *	Returns the localized header title, or null if no locale is given
	 */
	public String getHeaderTitle(Locale locale)
	{
		String headerTitle = null;
		if(locale != null)
		{
			headerTitle = ServiceProviderTaskJspMsg.getMsgObject("76").localize(locale);
		}
		return headerTitle;
	}
	
	/**
	 *	Returns the prompt to reject items
	 */
	public String getPrompt(Locale locale)
	{
		String prompt = null;
		if(locale != null)
		{
			prompt = ServiceProviderTaskJspMsg.getMsgObject("42").localize(locale);
		}
		return prompt;
	}
	
	/**
	 *	Returns the struts action to execute
	 */
	public String getAction()
	{
		// The note form posts to the reject-items action path.
		return "/task/secure/rejectItemsAddNote.do";
	}
	
}
