package com.garderen.ext.templating.ui.widget.ck;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.as.ui.common.widgets.WidgetFactory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Transforming widget designed to allow the user to set a unique key for a
 * component key.
 */
public class ComponentKeyXfrmWidget extends TransformingWidget
{

    /**
     * Placeholder stored instead of an empty key. ComponentKeySubmitListener swaps it for a
     * generated GUID, so the marker itself is never kept as the value.
     */
    public static final String NEXT_ID_KEY = "com.garderen.extensions.page.NextId";

    /**
     * The orphan flag. Forms should only create new objects if the key is a new
     * component key, and there is no value yet
     */
    public static final String IS_NEW_ORPHAN = "isNewOrphan";

    private static final ContextLogger logger = LoggingManager
            .getContextLogger(ComponentKeyXfrmWidget.class);

    /**
     * Constructor for this widget. Sets the visibility of the widget to false
     * by default.
     */
    public ComponentKeyXfrmWidget(AttributeDefinitionData data_)
    {
        super(data_);
        // Hidden because the key value is generated rather than entered.
        setVisible(false); // hide the widget
    }

    /**
     * Sets the widget value. An empty value is replaced by the next-id marker,
     * so that a new key is generated on submit.
     */
    public void setValue(Object value_) throws ApplicationException,
            AuthorizationException, ValidationException
    {
        // Empty values become the marker, so the submit listener can tell a missing key from a
        // real one.
        if (WidgetFactory.isEmpty(value_))
        {
            super.setValue(NEXT_ID_KEY); // use the marker
        }
        else
        {
            super.setValue(value_); // use normal processing
        }
    }

    /**
     * Determines whether the key belongs to an orphan component or to a
     * nested one and logs it before passing on to the default processing.
     */

    protected void initializeParameters(Map paramsIn_, boolean process_,
            Locale locale_) throws ValidationException, AuthorizationException,
            ApplicationException
    {
        VgnSession session = VgnSessionMgr.getSession(getRequest(), false);
        Object val = getValue();

        // If we should process the form's data and
        // if we are directly on the page, then the session data will be null
        // And process the form only if the value is empty, which would imply
        // that we are going to generate a new key.

        if (process_)
        {
            // Both session attributes null means the form was opened directly, not through a page
            // or a relation, which makes this an orphan component.
            if (session
                    .getAttribute("com.garderen.extensions.page.sessionKey") == null
                    && session
                            .getAttribute("com.garderen.extensions.page.parentObject") == null)
            {
                // Both branches only log and change no state. All behaviour is left to the base
                // class call below.
                if (WidgetFactory.isEmpty(val)
                        || val
                                .equals(ComponentKeyXfrmWidget.NEXT_ID_KEY))
                {
                    // If we're here, then we have a situation
                    // where generally a new key was added to the orphan
                    // component, and no value is set yet.

                    if (logger.isDebugEnabled())
                    {
                        logger
                                .debug("ComponentKeyXfrmWidget.initializeParameters: attempt to create an orphan ComponentKey");
                    }
                }
                else
                {
                    // if we get here we have a value already set, and all is
                    // good. We are at the stage where an edit is happening
                    // again, and the value of the widget refers to something
                    // that already exists. So, we don't do anything to change
                    // that whatsoever.
                }
            }
            else
            {
                // Not an orphan, but inline relation explicit ID. Ok, there is
                // no
                // point in storing away the key value, and we aren't doing
                // anything
                // fancy like looking up a user inline relation object

                if (logger.isDebugEnabled())
                {
                    logger
                            .debug("ComponentKeyXfrmWidget.initializeParameters: nested ComponentKey opened");
                }
            }
        }

        // The base class runs for every request, whether or not process_ is set.
        super.initializeParameters(paramsIn_, process_, locale_);
    }

    /**
     * Stores the base session key, attribute name and parent object from the
     * request in the session, unless they are already there, then runs the
     * default initialization and hides the widget.
     * 
     * @param request_
     *            the request object
     * @exception com.garderen.as.client.exception.ValidationException
     * @exception com.garderen.as.client.exception.AuthorizationException
     * @exception com.garderen.as.client.exception.ApplicationException
     */
    public void initialize(HttpServletRequest request_)
            throws ApplicationException, AuthorizationException,
            ValidationException
    {
        // Each attribute is copied from the request only while it is still null in the session.
        // The first request that supplies a value keeps it for later requests.
        VgnSession session = VgnSessionMgr.getSession(request_, false);

        if (session.getAttribute("com.garderen.extensions.page.sessionKey") == null)
        {
            // Most likely things will be set in the session
            session.setAttribute("com.garderen.extensions.page.sessionKey", request_
                    .getParameter("com.garderen.extensions.page.sessionKey"));
        }
        if (session.getAttribute("com.garderen.extensions.page.attributeName") == null)
        {
            session.setAttribute("com.garderen.extensions.page.attributeName", request_
                    .getParameter("com.garderen.extensions.page.attributeName"));
        }
        if (session.getAttribute("com.garderen.extensions.page.parentObject") == null)
        {
            session.setAttribute("com.garderen.extensions.page.parentObject", request_
                    .getParameter("com.garderen.extensions.page.parentObject"));
        }
        if (logger.isDebugEnabled())
        {
            logger.debug("ComponentKeyXfrmWidget.initialize: begin");
            logger.debug("RequestContext.BASE_SESSION_KEY="
                    + session.getAttribute("com.garderen.extensions.page.sessionKey"));
            logger.debug("RequestContext.BASE_ATTRIBUTE_NAME="
                    + session
                            .getAttribute("com.garderen.extensions.page.attributeName"));
            logger.debug("RequestContext.PARENT_OBJECT="
                    + session.getAttribute("com.garderen.extensions.page.parentObject"));
        }

        // The widget is hidden again after base initialization, so it stays hidden whatever the
        // base class sets.
        super.initialize(request_);
        setVisible(false);

        if (logger.isDebugEnabled())
        {
            logger.debug("ComponentKeyXfrmWidget.initialize: end");
        }
    }

    /**
     * Adds ComponentKeySubmitListener, which generates a key when none was submitted and hands it
     * on to the page and relation handling.
     */
    protected void configureSubmitEventListener()
    {
        // we don't to keep in forms, just control as a transition, 
        // and set in upstream forms
        addSubmitEventListener(new ComponentKeySubmitListener());
    }
}
