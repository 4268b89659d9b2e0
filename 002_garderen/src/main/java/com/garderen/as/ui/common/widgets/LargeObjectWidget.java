package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.ui.cm.coe.struts.form.LOBForm;
import com.garderen.as.ui.cm.coe.struts.logic.CoeLogicMsg;
import com.garderen.as.ui.common.util.session.VgnSession;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Widget for BLOB/CLOB attributes whose data is kept in a LOBForm on the session.
 */
public class LargeObjectWidget extends TransformingWidget
{
    /**
     * The stored native value for this widget. If the data type of the attribute
     * definitions associated with this widget is BLOB or CLOB, the native value
     * of this widget will be a StreamOps
     */
    protected Object _nativeValue = null;

    /**
     * The session key of the form which contains the data related to this widget.
     */
    protected String _dataKey = null;
    
    /**
     * Constructor
     */
    public LargeObjectWidget(AttributeDefinitionData atrributeDefinitionData)
    {
        super(atrributeDefinitionData);
    }


	/**
     * initializeParameters() Called from the children to setup this Widget. 
     * This codes sets the datakeys field.
     * @param    params the name-value parameters for this Widget
     * @param    head   whether to append widget setup to a <HEAD> script
     * @param    locale the Locale for the request
     */   
    public void initializeParameters(Map params, boolean head, Locale locale) throws AuthorizationException, ValidationException, ApplicationException
    {
        // Runs the superclass setup first; the keys below are added after it.
        super.initializeParameters(params, head, locale);

        // Set data related to this widget
        params.put ("dataKey", getDataKey());                            // The dataKey from session. 
        params.put ("populatedTrue", getPopulatedTrue());                // The datakey/value used to signify data is present.
        params.put ("clearTrue", getClearTrue());                        // The datakey/value used to signify user wants to perform a clear of attribute
        // The page's "populated" flag reflects whether a native value exists at render time.
        if (_nativeValue != null)
        {
            params.put ("populated", "true");    
        }
        else
        {
            params.put ("populated", "false");
        }

        params.put(UPLOAD_BUTTON_LABEL, getUploadButtonLabel(locale));
        params.put(VIEW_BUTTON_LABEL, getViewButtonLabel(locale));
        params.put(CLEAR_BUTTON_LABEL, getClearButtonLabel(locale));
        params.put(CLEAR_FIELD, getClearField());          
    }


    
    /**
     * Sets the value of this widget from the native value. Should the native
     * type of the value this widget is setup to handle be Object, then the
     * value which is set becomes the native value for this widget
     */
    public void setValue(Object ovalue) throws ApplicationException, AuthorizationException, ValidationException 
    {
        // _value is set before the early returns, so without a request or session only _value
        // changes and the session form is untouched.
        _value = ovalue;
        
        /**
         * If our request is null then we have no form bean. Setting the type will NPE
         */
        if (_request == null)
        {
            return;
        }
        
        VgnSession session = getSession();

        if (session == null)
        {
            return;
        }

        // One LOBForm is kept per data key and reused across calls; a new one is created only on
        // first use.
        LOBForm formbean = (LOBForm) session.getAttribute(getDataKey());
        
        if (formbean == null)
        {
            formbean = new LOBForm();
            formbean.setDataKey(getDataKey());
            formbean.setDataType(_data.getDataType());
        }
    
        // If the value is null then they are trying to clear the data
        if (ovalue == null)
        {
    		// A null value clears both the widget and the form bean, whatever the attribute's data
    		// type.
    		_nativeValue = null;
            formbean.setStreamOps(null);
        }
        else
        {
            // Non-null values are accepted only for BLOB or CLOB attributes; on this throw the
            // form bean is not written back.
            if (!_data.getDataType().isBLOB() && !_data.getDataType().isCLOB())
            {
                // The attribute data type is not BLOB or CLOB
                throw ApplicationException.getOne(ASErrorCode.INSTANTIATION_ERROR, LargeObjectWidget.class, CoeLogicMsg.getMsgObject("15"));
            }
            
            /**
			 * This object holds the StreamOps object
			 */
            if (ovalue instanceof StreamOps)
            {
                // The same StreamOps instance is held by both the widget and the form bean.
                _nativeValue = ovalue;
                formbean.setStreamOps((StreamOps) ovalue);
            }
            
            /**
 			 * This object holds an InputStream
			 */
			else if (ovalue instanceof InputStream)
            {
                // An InputStream is read into a new StreamOps, so the caller's stream is consumed
                // here.
                StreamOps sOps = new StreamOps();
                sOps.uploadStream((InputStream) ovalue);
                _nativeValue = sOps;
                formbean.setStreamOps(sOps);						
            }
            else
            {
                // The type of the incoming object is not supported.
                throw ApplicationException.getOne(ASErrorCode.INSTANTIATION_ERROR, LargeObjectWidget.class, CoeLogicMsg.getMsgObject("14"));
            }
        }
        
        // Written back every time so a newly created form bean reaches the session.
        session.setAttribute(getDataKey(), formbean); 
        
    } // SetValue
    
    /**
	 * Set the data  
	 */
    public void setNativeValue (Object obj, boolean bPersistInPage)
	{
        try
        {
    		 // Any exception from setValue is rethrown unchecked.
    		 this.setValue(obj);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }
	
    /** Returns the value of the attribute as an Object.
     *
     * @return    the value of the attribute
     * @exception ValidationException if the value is invalid
     * @exception AuthorizationException if the user is not authorized to access the native value
     */
    public Object getValue() throws ValidationException, AuthorizationException, ApplicationException {
        // Always null; the data is read through getNativeValue instead.
        return null;
    }

    /** Returns the value of the attribute as a String.
     *
     * @return    the value of the attribute
     * @exception ValidationException if the value is invalid
     * @exception AuthorizationException if the user is not authorized to access the native value
     */
    public String getValueStr() throws ValidationException, AuthorizationException, ApplicationException {
        return null;
    }
	
    /**
     * Gets the native value object for this widget. This native value is
     * the encapsulating byte array. You need to convert it to a string
     * yourself if you want to use it
     */
    public Object getNativeValue() {
		// The whole content is buffered in memory before being returned as a stream.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
        
		try {
			// If no native value is set the stream is empty; a failed download is rethrown unchecked.
			if (_nativeValue != null)
			{
				getNativeValue(baos);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
        return new ByteArrayInputStream(baos.toByteArray());
    }
    
    public void getNativeValue(OutputStream outStream) throws ApplicationException, ValidationException
    {
		// Requires _nativeValue to be a StreamOps; a null value throws NullPointerException.
		StreamOps sOps = (StreamOps) _nativeValue;
		sOps.downloadStream(outStream);				
	}

	
    /**
     * Configure event listeners on this widget. 
     */
    protected void configureSubmitEventListener()
    {
		// The listener takes the data key at configuration time, so a later Reinitialize_request
		// does not change the key it reads.
		addSubmitEventListener(new LargeObjectSubmitListener(getDataKey()));
    }

    /*
     * Called to get the name to use as a dataKey
     * - it will be initialized to formName + "__LOBData" if not yet set
     */
    protected String getDataKey()
    {
        if (_dataKey == null)
        {
            // Computed once from the form name, for example "body" gives "body__LOBData".
            _dataKey = getFormName() + "__LOBData";
        }
        
        return _dataKey;
    }


    /**
     * Reinitialize request and data key for this widget
     */
    public void Reinitialize_request(HttpServletRequest request, String dataKey)
    {
        setRequest(request);
        // The given key is used as is, without the "__LOBData" suffix.
        _dataKey = dataKey;
    }

    	
    /**
     * Gets the form item ID reserved for when the clear button is selected
     * @return The form item ID
     */       
    protected String getClearField()
    {
        return getDataKey() + "_clear";
    }  

    
    /**
     * Gets the string value used when checking the checkbox for clear feature
     * @return String
     */       
    protected String getClearTrue()
    {	
        // The listener compares this with the clear parameter ignoring case.
        return "true";
    }  
    
    /**
     * Gets the string value used when checking for populated
     * @return String
     */       
    protected String getPopulatedTrue()
    {	
        // The listener compares this with the form-name parameter ignoring case.
        return "populated";
    }  
    	
    protected static final String UPLOAD_BUTTON_LABEL = "uploadButtonLabel";
    protected static final String VIEW_BUTTON_LABEL   = "viewButtonLabel";
    protected static final String CLEAR_BUTTON_LABEL  = "clearButtonLabel";
    protected static final String CLEAR_FIELD         = "clearField";

    /**
     * @param    locale  the Locale for the request
     */
    protected String getUploadButtonLabel(Locale locale)
    {
		return UiCommonWidgetsMsg.getMsgObject("28").localize(locale);
    } 
    
    /**
     * @param    locale  the Locale for the request
     */
    protected String getViewButtonLabel(Locale locale)
    {
        return UiCommonWidgetsMsg.getMsgObject("32").localize(locale);
    } 
    
    /**
     * @param    locale  the Locale for the request
     */
    protected String getClearButtonLabel(Locale locale)
    {
        return UiCommonWidgetsMsg.getMsgObject("27").localize(locale);
    } 
    
}
