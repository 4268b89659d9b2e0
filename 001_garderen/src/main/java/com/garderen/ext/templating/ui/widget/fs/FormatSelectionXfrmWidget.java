/*
 * Transforming widget for the format selection attribute that only passes the attribute definition
 * to its superclass and refuses getData. It exposes the public constant ATTR_SELECTED_FORMAT,
 * whose value equals its own name.
 */
package com.garderen.ext.templating.ui.widget.fs;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.widgets.TransformingWidget;

public class FormatSelectionXfrmWidget extends TransformingWidget
{
	public static final String ATTR_SELECTED_FORMAT = "ATTR_SELECTED_FORMAT";
	
    public FormatSelectionXfrmWidget(AttributeDefinitionData dad)
    {
        super(dad);
    }
    
    /**
     * Not supported by this widget.
     */
    public String getData() throws AuthorizationException, ApplicationException, ValidationException
    {
    	// The exception is unchecked, so it is not among the declared exceptions and callers must
    	// not ask this widget for its data.
    	throw new UnsupportedOperationException("Not Supported");
    }
}
