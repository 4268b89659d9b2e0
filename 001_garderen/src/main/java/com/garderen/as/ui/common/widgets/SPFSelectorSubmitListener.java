/*
 * Handles a submit from a selector widget by reading the hierarchy-browser result stored in the
 * HTTP session under the widget's form key, removing it, and making its single selected value the
 * event's value. The widget's getValueToPersist converts that value first. A missing session or
 * key, or an IllegalStateException from the session, becomes an ApplicationException.
 */
package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.util.MsgObject;

public class SPFSelectorSubmitListener extends BasicSubmitEventListener
{
	
	public void submitPerformed(WidgetSubmitEvent evt) throws AuthorizationException, ValidationException,
			ApplicationException
	{
		// Base handling runs first, so any value it sets is replaced below when a browser result
		// exists.
		super.submitPerformed(evt);
		
		VgnSession session = VgnSessionMgr.getSession(evt.getRequest(), false);
		SPFSelectorTransformingWidget widget = (SPFSelectorTransformingWidget) evt.getWidget();
		HierarchyBrowserResult resultObject = null;
		String result = null;
		// The key is the form name plus "_hb_result", e.g. form "f1" gives "f1_hb_result".
		String sessionVar =  widget.getSessionKey(SPFSelectorTransformingWidget.HB_RESULTS_SUFFIX);
		try
		{
		if (session != null && sessionVar != null) 
        {
			resultObject = (HierarchyBrowserResult) session.getAttribute(sessionVar);
			// The result is removed once read, so a repeat submit without a new selection leaves
			// the event value as the base listener left it.
			session.removeAttribute(sessionVar);
			if (resultObject != null)
			{
				// retrieve the VCMID
				result = resultObject.getSingleSelectValue();		
				widget.setVcmId(result);
				// vcmId keeps the raw selection while the event receives the converted form.
				result = widget.getValueToPersist(result);
				evt.setValue(result);
			}        	
        }
		else
		{
			MsgObject msg = UiCommonWidgetsMsg.getMsgObject("3");
			throw ApplicationException.getOne(this, msg, null);        	
		}
		}
		catch (IllegalStateException se)
		{
			// The cause is kept on the wrapped error.
			MsgObject msg = UiCommonWidgetsMsg.getMsgObject("4");
			throw ApplicationException.getOne(this, msg, se);  
		}
	}

}
