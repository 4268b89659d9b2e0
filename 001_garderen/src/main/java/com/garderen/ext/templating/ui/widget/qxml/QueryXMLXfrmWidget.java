package com.garderen.ext.templating.ui.widget.qxml;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.ext.templating.query.ui.QueryXMLRenderer;

import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * QueryXMLXfrmWidget transforming widget. 
 */
public class QueryXMLXfrmWidget extends TransformingWidget
{
    
    /**
     * Indicates whether the user iniated edit or not.
     */
    private boolean editButtonClicked = false;

    /**
     * Constructor.
     * @param add attribute definition 
     */
    public QueryXMLXfrmWidget(AttributeDefinitionData add)
    {
        super(add);
    }

    /**
     * Renders the query XML as a string.
     *
     * @param inXMLStr XML string for saved query
     * @param inLocale the locale
     * @return String query string
     * @throws ApplicationException user specified
     */
    public static String renderQueryAsString(String inXMLStr, Locale inLocale)
        throws ApplicationException
    {
        // Rendering is left entirely to QueryXMLRenderer; this widget adds nothing to the string.
        return QueryXMLRenderer.renderAsString(inXMLStr, inLocale);
    }

    /**
     * Initializes the widget.
     * @param inRequest the incoming request object
     * @throws ApplicationException user specified
     * @throws AuthorizationException user specified
     * @throws ValidationException user specified
     */
    @Override
    public void initialize(HttpServletRequest inRequest)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // The parent's initialization runs first, before the form name is used to build the
        // parameter name below.
        super.initialize(inRequest);
        // Only the exact text "true" sets the flag; a missing or other value clears it. With form
        // name "f1", the parameter read is "f1_editButtonClicked".
        editButtonClicked = "true".equals(inRequest.getParameter(getFormName() + "_editButtonClicked"));
    }

    /**
     * Not supported by this widget.
     * 
     * @param inParams 
     *            Map widget parameters
     * @param inRenderingPolicy
     *            whether the widget is instance of VgnSelect widget or not
     * @param inLocale
     *            Locale the user locale
     * @throws ValidationException user specified
     * @throws AuthorizationException user specified
     * @throws ApplicationException user specified
     */
    @Override
    protected void initializeParameters(Map inParams, boolean inRenderingPolicy, Locale inLocale)
            throws ValidationException, AuthorizationException,
            ApplicationException
    {
        // This widget takes no parameters through this path; any call ends in an unchecked
        // exception.
        throw new UnsupportedOperationException("Not Supported");
    }
}
