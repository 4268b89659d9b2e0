package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.coe.struts.form.LOBForm;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;

/**
 * Listens for submit events on a widget containing & managing byte stream data
 */

public class LargeObjectSubmitListener extends BasicSubmitEventListener
{
	
    /**
     * Must equal the key LargeObjectWidget.setValue stores the LOBForm under, or the form bean is
     * not found on submit.
     */
    protected String _dataKey = null;
    
    /**
     * @param dataKey The session key of the form bean holding the widget's data
     */
    public LargeObjectSubmitListener(String dataKey)
    {
        super();
        
        _dataKey = dataKey;
    }

	/* (non-Javadoc)
	 * @see com.garderen.as.ui.common.widgets.BasicSubmitEventListener#submitPerformed(com.garderen.as.ui.common.widgets.WidgetSubmitEvent)
	 */        
    public void submitPerformed(WidgetSubmitEvent event) throws AuthorizationException, ValidationException, ApplicationException
    {
        // Only valid on a LargeObjectWidget; any other widget fails this cast.
        LargeObjectWidget widget = (LargeObjectWidget) event.getWidget();
        HttpServletRequest request = event.getRequest();

        String paramId = widget.getFormName();
        
        // If the widget's parameter is absent from the request, the event is left untouched.
        if (widgetValueWasSubmitted(request, paramId) == true)
        {
            /**
             * Get the data related to this widget from the form bean.
             * Set the value to be the StreamOps object now managed on the form bean
             */
            
            VgnSession session = VgnSessionMgr.getSession (event.getRequest(), false);

            // A missing session or form bean is an error here, not an empty value.
            if (session == null)
            {
                MsgObject msg = UiCommonWidgetsMsg.getMsgObject("3"); 
				throw ApplicationException.getOne(this, msg, null);
            }
            
            LOBForm formbean = (LOBForm) session.getAttribute(_dataKey);
            if (formbean == null)
            {                
                MsgObject msg = UiCommonWidgetsMsg.getMsgObject("15"); 
                throw ApplicationException.getOne(this, msg, null);         		
            }
          
            // "Populated" means the request parameter named after the form equals "populated",
            // ignoring case.
            if ( !isPopulated(event) )
            {
                /**
				 * If we have no bits stored on the form, either the value is 
                 * going to be null if clear has been selected or we should
                 * keep the native value we already have
                 */
                if ( isClear(event) )
                {
                    // Clearing submits an explicit null so the stored data is removed.
                    event.setValue(null);
                    event.setValueSubmitted(true);
                }
                else
                {
                    // Not populated and not cleared: the value is marked unsubmitted so the
                    // existing native value is kept.
                    event.setValueSubmitted(false);
                }
            }
            else
            {
                /**
                 * We have bits on our form, get the StreamOps object from the 
                 * form to set it as our value
                 */
				if (formbean.isUploaded())
                {
                    // When uploaded but no StreamOps is present, the value is still marked
                    // submitted without being replaced.
                    if (formbean.getStreamOps() != null)
                    {
                        event.setValue(formbean.getStreamOps());
                    }
                    
                    event.setValueSubmitted(true);
                }
                else
                {
                    // Populated but not uploaded keeps the existing value.
                    event.setValueSubmitted(false);
                }
            }
			
        }
    
    }
    
    /**
     * Returns whether or not this instance has bytes we can access
     * @param event The submit event we are operating on
     */
    protected boolean isPopulated(WidgetSubmitEvent event)
    {
        LargeObjectWidget widget = (LargeObjectWidget) event.getWidget();
        return isRequestParameterEqual(event.getRequest(), widget.getFormName(), widget.getPopulatedTrue());
    }    
    
    /**
     * Returns whether or not this instance should be cleared
     */
    protected boolean isClear(WidgetSubmitEvent event)
    {
        LargeObjectWidget widget = (LargeObjectWidget) event.getWidget();
        // The clear field name is the data key plus "_clear", for example "body__LOBData_clear".
        return isRequestParameterEqual(event.getRequest(), widget.getClearField(), widget.getClearTrue());
    }
 
    /**
     * Indicates if two strings are equal, given a request parameter field and a comparison value.
     * @param request The Http request object that should have the requestParameter
     * @param requestParameter The parameter field on which we should pivot
     * @param compareValue The String -> compare with the field fetched from the request object
     * @return True if the two strings are equal
     */
    protected boolean isRequestParameterEqual(HttpServletRequest request, String requestParameter, String compareValue)
    {
        String field = request.getParameter(requestParameter);

        boolean matches = false;
        // A missing request parameter never matches, even when compareValue is null.
        if (field != null)
        {
            matches = field.equalsIgnoreCase(compareValue);
        }

        return matches;
    }     
    
}
