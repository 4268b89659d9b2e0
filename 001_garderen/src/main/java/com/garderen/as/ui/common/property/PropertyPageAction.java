package com.garderen.as.ui.common.property;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.action.VgnAction;
import com.garderen.as.ui.common.property.commands.Command;
import com.garderen.as.ui.common.util.StrutsUtils;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.exolab.castor.xml.MarshalException;
import com.garderen.exolab.castor.xml.Unmarshaller;
import com.garderen.logging.Category;
import com.garderen.util.IOUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionServlet;

/**
 * <p>
 * The central strut action for the Property Page Framework. Every
 * implementation of the PPF should extend this action for all actions
 * participating in the lifecycle of the property page.
 * </p>
 * 
 * 
 */
public abstract class PropertyPageAction extends VgnAction implements
        Serializable
{
    private static Category log = Category
            .getInstance(PropertyPageAction.class.getName());

    /**
     * The key for which to request the action forward after the execution of
     * the action is complete.
     */
    private static final String PROPERTY_PAGE_FORWARD = "PropertyPageActionForward";

    public static final String PROPERTY_PAGE_ENCODING = "UTF-8";

    /**
     * Sets the servlet; releases the action when the servlet is removed.
     * 
     * @param servlet
     *            The servlet. <code>null</code> at servlet destruction
     */
    public void setServlet(ActionServlet servlet)
    {
        // Struts passes null when the action is taken out of service. The release hook runs only
        // in that case.
        super.setServlet(servlet);
        if (servlet == null)
        {
            release();
        }
    }

    /**
     * <p>
     * Performs the property page lifecycle: creates or looks up the
     * {@link PropertyPage}, applies the {@link PropertyPageSpec} XML
     * configuration for a new page, loads its {@link PropertySheet} objects
     * and dispatches the requested command.
     * </p>
     * 
     * @param mapping
     *            The ActionMapping used to select this instance
     * @param form
     *            The Property Page that backs this action
     * @param request
     *            The servlet request we are processing
     * @param response
     *            The servlet response we are creating
     * @param errors
     *            The array of errors from the framework and custom validation
     *            code
     * @exception com.garderen.as.client.exception.ApplicationException
     *                if an application error occurred
     * @exception com.garderen.as.client.exception.ValidationException
     *                if a validation error occurred or the session is missing
     * @exception com.garderen.as.client.exception.AuthorizationException
     *                if the user did not have the correct privileges for this
     *                action
     * @exception java.io.IOException
     *                if an I/O exception occurs
     * @exception javax.servlet.ServletException
     *                on a general servlet exception at this level
     */
    public void doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response,
            ActionErrors errors) throws ApplicationException,
            ValidationException, AuthorizationException, IOException,
            ServletException
    {
        if (log.isDebugEnabled())
        {
            log.debug("--- Performing Property Page Action");
        }

        // Stays true until the try block reaches its last step, so an early return or an exception
        // after the page is created makes the finally block run page.doInit. The two returns taken
        // after errors are collected clear it first, so those paths skip doInit.
        boolean doInitNeeded = true;
        // Set only when the session is missing. It is thrown from the finally block after doInit
        // has run, not from the try block.
        VgnException finallyException = null;
        PropertyPageSpec spec = null;
        PropertyPage page = null;
        // The Struts form bean must be a PropertyPage; any other form type fails this cast before
        // the try block is entered.
        PropertyPage formPage = (PropertyPage) form;
        String tok = null;

        try
        {
            // Ensure valid property page
            page = createPropertyPage(formPage, request);
            // A form without a valid token means the user is entering the page from outside. The
            // token, the session, the transaction and the initial context are all set up only on
            // this path.
            if (!formPage.isValidToken())
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Entering Property Page w/o token, finding token and saving initial context");
                }

                // find token and start page transaction
                tok = calculatePageToken(page, request);
                page.setToken(tok);

                // create session before page is filtered, if necessary
                if (!page.isNewObject() && createSessionOnEdit())
                {
                    VgnSessionMgr.createSession(request, true);
                    page.setCleanupSession(true);
                }

                // start the transaction, and filter requests
                startTransaction(request, tok);

                // save the initial context
                saveInitialContext(page, request);

                // the page is being opened, give the subclass a chance to
                // perform some initialization
                initialize(page, request);
            }
            else
            {
                tok = page.getToken();
                if (log.isDebugEnabled())
                {
                    log.debug("Using existing Property Page with token " + tok);
                }
            }

            // fatal error when page still has no token
            if (tok == null)
            {
                MsgObject msg = PropertyMsg.getMsgObject("8");
                throw (PPFException) PPFException.getOne(
                        SPFErrorCode.FATAL_ERROR, this, msg, null);
            }

            // get the actual mapping to use, based upon the token
            mapping = getActualMapping(mapping, page, request);

            // the property page is cached in the session
            VgnSession session = VgnSessionMgr.getSession(request, false);
            // This is not thrown directly. The return leaves doInitNeeded true, and the finally
            // block raises the exception after doInit.
            if (session == null)
            {
                // fatal error when session is missing
                MsgObject mo = UiCommonMsg.getMsgObject("43");
                finallyException = ValidationException.getOne(
                        ASErrorCode.INVALID_SESSION, this, mo);
                return;
            }

            // save the transactional key in the request
            saveTransactionKey(request, tok);

            // lookup page that had been cached in session
            boolean isNewPage = true;
            PropertyPage cachedPage = lookupPropertyPage(mapping, session);
            if (cachedPage != null)
            {
                // The cached page is cancelled through its doCancel command. If that adds errors,
                // processing stops. Otherwise the freshly built page replaces it under the same
                // session key.
                if (isStalePage(cachedPage, page))
                {
                    expireStalePage(mapping, cachedPage, request, response,
                            errors);
                    if (!errors.empty())
                    {
                        doInitNeeded = false;
                        return;
                    }

                    isNewPage = true;
                }
                else
                {
                    // reuse the page we found with our token
                    page = cachedPage;
                    isNewPage = false;
                }
            }

            if (!isNewPage)
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Re-Populating cached property page");
                }

                // repopulate the form
                page.repopulate(formPage);

                if (log.isDebugEnabled())
                {
                    log.debug("Re-Validating cached property page");
                }
                
                // revalidate the form
                revalidate(mapping, page, request, response, errors);
                if (!errors.empty())
                {
                    doInitNeeded = false;
                    return;
                }
            }
            else
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Using the newly created property page");
                }
                spec = loadConfigurationResource(page, request);

                // preset the property page attribute
                page.setSessionKey(mapping.getAttribute());
            }

            // now we have our page --save it
            savePropertyPage(mapping, session, page);

            // populate data from form -- unless form validation is happening
            // -- since the page data would already have been populated in the
            // validate method
            if (!mapping.getValidate() && page.hasSheets())
            {
                PropertySheet sheet = page.getSelectedSheet();
                sheet.doPopulate(page, request, errors);
            }

            // check for a cached set of property page sheets
            if (!page.hasSheets())
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Adding property page sheets");
                }

                // if not, then add all the perspectives for
                // this page
                configurePropertyPage(page, spec, errors);

                // let each sheet load themselves
                loadSheets(mapping, page, request, errors);
            }

            // check to see if we have at least one sheet here
            if (!page.hasSheets())
            {
                MsgObject msg = PropertyMsg.getMsgObject("19");
                errors.add(
                        ValidationException.class.getName(),
                        new VgnActionError(msg));
            }

            // let us dispatch any commands here
            ActionForward fw = handleCommand(mapping, page, request, response,
                    errors);

            // hold this forwarding for getActionForward() call
            request.setAttribute(PROPERTY_PAGE_FORWARD, fw);

            doInitNeeded = false;
        }
        catch (PPFException ex)
        {
            // This assumes every PPFException carries an SPFErrorCode. Any code other than
            // authorization or validation becomes an ApplicationException, and that includes fatal
            // errors.
            SPFErrorCode code = (SPFErrorCode) ex.getErrorCode();
            if (code == SPFErrorCode.AUTHORIZATION_ERROR)
            {
                throw new AuthorizationException(this, ex);
            }
            else if (code == SPFErrorCode.VALIDATION_ERROR)
            {
                throw ValidationException.getOne(this, ex);
            }
            else
            {
                throw ApplicationException.getOne(this, ex);
            }
        }
        finally
        {
            // page is the value current at the exit point. This may be the cached page if the exit
            // happened after it was adopted.
            if (doInitNeeded && page != null)
            {
                page.doInit(mapping, page, request, errors);
            }

            // translate the finally exception if necessary
            // to check to see if another exception was thrown with the same
            // error code
            if (null != finallyException)
            {
                // An exception already recorded in errors with the same error code takes
                // precedence over the one built here.
                VgnException errorException = findExceptionByCode(
                        finallyException.getErrorCode(), errors);
                if (null == errorException)
                {
                    errorException = finallyException;
                }

                // Only the three client exception types are rethrown. Any other type is just
                // logged, and doPerform then returns normally.
                if (errorException instanceof ApplicationException)
                {
                    throw (ApplicationException) errorException;
                }
                else if (errorException instanceof ValidationException)
                {
                    throw (ValidationException) errorException;
                }
                else if (errorException instanceof AuthorizationException)
                {
                    throw (AuthorizationException) errorException;
                }
                else
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug("Unknown finally exception found: "
                                + errorException.getClass().getName());
                    }
                }
            }
        }
    }

    /**
     * Returns the action forward saved from the handling of a command and
     * removes it from the request.
     * 
     * @param mapping
     *            The ActionMapping used to select this instance
     * @param form
     *            The ActionForm bean for this request
     * @param request
     *            The servlet request we are processing
     * @param response
     *            The servlet response we are creating
     * @return The ActionForward instance describing where and how control
     *         should be forwarded
     */
    public ActionForward getActionForward(ActionMapping mapping,
            ActionForm form, HttpServletRequest request,
            HttpServletResponse response)
    {
        // The forward is removed once it has been read, so a second call for the same request
        // returns null.
        ActionForward forward = (ActionForward) request
                .getAttribute(PROPERTY_PAGE_FORWARD);
        request.removeAttribute(PROPERTY_PAGE_FORWARD);
        return forward;
    }

    public ActionForward getErrorActionForward(ActionForward afCurrent,
            ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response, ActionErrors errors)
    {
        // Every error goes back to the mapping's input page, whatever afCurrent holds.
        return getInputForward(mapping);
    }

    /**
     * Called when the servlet is destroyed.
     * 
     */
    public void release()
    {
    }

    /**
     * Let's find the command handler that this action is to handle and
     * dispatch the command to it.
     * 
     * @param mapping
     *            the {@link ActionMapping}
     * @param form
     *            the {@link PropertyPage}
     * @param request
     *            the {@link HttpServletRequest}
     * @param response
     *            the {@link HttpServletResponse}
     * @param errors
     *            the {@link ActionErrors}
     * @return the {@link ActionForward} that encapsulates where to go next and
     *         how
     * @exception AuthorizationException
     *                thrown when the user is not authorized
     * @exception ValidationException
     *                thrown when there were problems with the user's input
     * @exception ApplicationException
     *                thrown if the bean couldn't do it's work
     * @exception PPFException
     *                thrown when a more specific framework exception is thrown
     */
    public ActionForward handleCommand(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response,
            ActionErrors errors) throws AuthorizationException,
            ValidationException, ApplicationException, PPFException
    {
        // find the command on the page
        PropertyPage page = (PropertyPage) form;
        // An unknown or null command id is fatal. The caller turns it into an
        // ApplicationException.
        String commandId = page.getCmd();
        Command command = page.findCommand(commandId);

        if (command == null)
        {
            MsgObject msg = PropertyMsg.getMsgObject("10", commandId);
            throw (PPFException) PPFException.getOne(SPFErrorCode.FATAL_ERROR,
                    this, msg, null);
        }

        if (log.isDebugEnabled())
        {
            log.debug("Calling command handler: " + commandId + " with class "
                    + command.getClass().getName());
        }

        ActionForward fw = command.handle(commandId, mapping, form, request,
                response, errors);

        // reset the command
        page.setCmd(null);

        // and get out of here
        return fw;
    }

    /**
     * Populate the {@link PropertyPageSpec} that controls the settings of the
     * {@link PropertyPage} and its contained {@link PropertySheet} objects from
     * the XML configuration file indicated by the subclassed Action class.
     * 
     * @see #getConfigurationResource(PropertyPage, HttpServletRequest)
     * @param page
     *            the {@link PropertyPage}
     * @param request
     *            the {@link HttpServletRequest}
     * @return the {@link PropertyPageSpec}
     * @throws PPFException
     *             thrown if the property page configuration could not be loaded
     */
    public PropertyPageSpec loadConfigurationResource(PropertyPage page,
            HttpServletRequest request) throws PPFException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Loading Property Sheets for Action from XML ");
        }
        InputStream is = null;
        try
        {
            // get the configuration resource
            is = getConfigurationResource(page, request);
            if (is == null)
            {
                if (log.isDebugEnabled())
                {
                    log
                            .debug("Could not find stream to load property page spec");
                }
                MsgObject msg = PropertyMsg.getMsgObject("7");
                throw (PPFException) PPFException.getOne(
                        SPFErrorCode.FATAL_ERROR, this, msg, null);
            }

            // configure the property page
            if (log.isDebugEnabled())
            {
                log.debug("Unmarshalling property sheets");
            }

            // the input stream reader to unmarshall
            InputStreamReader in = null;
            try
            {
                in = new InputStreamReader(is, PROPERTY_PAGE_ENCODING);
            }
            catch (UnsupportedEncodingException e)
            {
                MsgObject msg = PropertyMsg.getMsgObject("7");
                throw (PPFException) PPFException.getOne(
                        SPFErrorCode.FATAL_ERROR, this, msg, e);
            }

            // use castor to map the xml file into the data objects
            PropertyPageSpec spec = (PropertyPageSpec) Unmarshaller.unmarshal(
                    PropertyPageSpec.class, in);

            return spec;
        }
        catch (MarshalException ex)
        {
            if (log.isDebugEnabled())
            {
                log.debug("Could not unmarshall property page specification");
            }
            MsgObject msg = PropertyMsg.getMsgObject("7");
            throw (PPFException) PPFException.getOne(SPFErrorCode.FATAL_ERROR,
                    this, msg, ex);
        }
        catch (com.garderen.exolab.castor.xml.ValidationException ex)
        {
            if (log.isDebugEnabled())
            {
                log
                        .debug("Property Page specification could not be validated");
            }
            MsgObject msg = PropertyMsg.getMsgObject("7");
            throw (PPFException) PPFException.getOne(SPFErrorCode.FATAL_ERROR,
                    this, msg, ex);
        }
        finally
        {
            IOUtil.closeQuietly(is);
        }
    }

    /**
     * This method will find the current session and try to find the parameter
     * for the given transactional token, and return whether there is one for
     * the transaction
     * 
     * @param request
     *            the {@link HttpServletRequest}
     * @param pageToken
     *            the token for which the transaction takes place
     * @return <code>true</code> if the request is a valid transaction,
     *         <code>false</code> otherwise
     */
    public boolean isValidTransaction(HttpServletRequest request,
            String pageToken)
    {
        // check the validity of the session
        VgnSession session = VgnSessionMgr.getSession(request, true);

        if (session == null)
        {
            return false;
        }

        // get the transactional key for the session
        String key = getTransactionKey(pageToken);

        // compare the key in the user's session with the one on the
        // request object
        String saved = (String) session.getAttribute(key);
        if (saved == null)
        {
            return false;
        }

        String token = request.getParameter(key);
        if (token == null)
        {
            return false;
        }
        // Valid only when the session holds a value for the key and the request parameter of the
        // same name equals it. If either is missing, the transaction is invalid.
        return saved.equals(token);
    }

    /**
     * This method will reset the state of the page ready for another
     * transaction
     * 
     * @param request
     *            the {@link HttpServletRequest}
     * @param pageToken
     *            the token for which the transaction takes place
     */
    public void resetTransaction(HttpServletRequest request, String pageToken)
    {
        VgnSession session = VgnSessionMgr.getSession(request, false);
        if (session == null)
        {
            return;
        }

        // get the transactional key for the session
        String key = getTransactionKey(pageToken);

        // remove the key
        session.removeAttribute(key);
    }

    /**
     * This method will start the transaction for the particular token
     * 
     * @param request
     *            the {@link HttpServletRequest}
     * @param pageToken
     *            the token for which the transaction takes place
     */
    public void startTransaction(HttpServletRequest request, String pageToken)
    {
        VgnSession session = VgnSessionMgr.getSession(request, false);
        // The session is not created here. A caller that needs the transaction must create the
        // session first.
        if (session == null)
        {
            log.debug("The VgnSession session object was not found. ");
            return;
        }

        // get the transactional token to place the session
        String token = generateToken(request);

        // get the transactional key for the session
        String key = getTransactionKey(pageToken);

        // only store a token that could be generated
        if (token != null)
        {
            // place it in session and the request object
            session.setAttribute(key, token);
            try
            {
                saveTransactionKey(request, pageToken);
            }
            catch (ValidationException ve)
            {
                // The failure is only logged. Starting the transaction is not aborted when the key
                // cannot be copied into the request.
                log
                        .debug("The VgnSession session object was not found, saveTransaction key failed. Request attribute not set ");
            }
        }
    }

    /**
     * This method returns the correct transactional key for the page and the
     * token
     * 
     * @param pageToken
     *            the token for which the transaction takes place
     * @return the string with the transactional key
     */
    public String getTransactionKey(String pageToken)
    {
        // The prefix is fixed, so keys for different tokens differ only in their suffix.
        return "org.apache.struts.action.TOKEN_" + pageToken;
    }

    /**
     * <p>
     * Returns the XML configuration file that is specific to this particular
     * Action subclass. The {@link PropertyPage} is also available in order to
     * allow the implementation to use the page data to determine what
     * configuration file to return.
     * </p>
     * 
     * <p>
     * Implementors of PPF-based pages should override this method. Given the
     * {@link PropertyPage} and {@link HttpServletRequest} objects, the method
     * should return the {@link java.io.InputStream} for the configuration
     * resource.
     * </p>
     * 
     * @see java.io.InputStream
     * @param page
     *            the {@link PropertyPage}
     * @param request
     *            the {@link HttpServletRequest}
     * @return the {@link java.io.InputStream} to be used to configure the
     *         PropertyPage object
     */
    public abstract InputStream getConfigurationResource(PropertyPage page,
            HttpServletRequest request) throws PPFException;

    /**
     * Method to calculate the attribute stored in the session
     * 
     * @param mapping
     *            The ActionMapping used to select this instance
     * @param token
     *            the page token
     * @return the unique mapping attribute name for the page
     */
    protected String getUniqueMappingAttribute(ActionMapping mapping,
            String token)
    {
        // For example, attribute "pageForm" and token "abc" give "pageForm_abc".
        return mapping.getAttribute() + "_" + token;
    }

    /**
     * Simple routine to store all request parameters into the template context
     * 
     * @param page
     *            the {@link PropertyPage} to save all request parameters into
     * @param request
     *            the {@link HttpServletRequest} to retrieve request parameters
     *            from
     */
    protected void saveInitialContext(PropertyPage page,
            HttpServletRequest request)
    {
        // dump the request parameters into the context
        Enumeration e = request.getParameterNames();
        // getParameter returns only the first value, so multi-valued parameters lose every value
        // after the first.
        while (e.hasMoreElements())
        {
            // get the parameter name
            String param = (String) e.nextElement();

            // get the value of the parameter
            String val = request.getParameter(param);

            // store it into the template context
            page.setParameter(param, val);
        }
    }

    /**
     * Called by <code>doPerform</code> to perform any application specific
     * initialization. This method is called when the user enters the page from
     * outside the page and not as callback on a particular sheet.
     * 
     * @see #doPerform
     * @param page
     *            the {@link PropertyPage}
     * @param request
     *            the {@link HttpServletRequest}
     * @exception PPFException
     *                thrown when any specific exception in the framework is
     *                thrown
     */
    protected void initialize(PropertyPage page, HttpServletRequest request)
            throws PPFException
    {
        // nothing to initialize by default
    }

    /**
     * Called by doPerform to load the sheets managed by this page.
     * 
     * @param mapping
     *            The ActionMapping used to select this instance
     * @param page
     *            the property page
     * @param request
     *            the HttpServletRequest
     * @param errors
     *            the ActionErrors
     */
    protected void loadSheets(ActionMapping mapping, PropertyPage page,
            HttpServletRequest request, ActionErrors errors)
            throws ApplicationException, ValidationException,
            AuthorizationException
    {
        // loop through all the sheets, calling the doLoad method
        for (int i = 0; i < page.getSheetCount(); i++)
        {
            PropertySheet sheet = page.getSheet(i);
            sheet.doLoad(mapping, page, request, errors);
        }
    }

    /**
     * Method to find the token that represents this transaction
     * 
     * @param page
     *            the {@link PropertyPage}
     * @param request
     *            the {@link HttpServletRequest}
     * @return the token
     */
    protected String findPageToken(PropertyPage page, HttpServletRequest request)
    {
        // the default token for every page
        return "_new_";
    }

    /**
     * Method to calculate a unique page token
     * 
     * @param page
     *            the {@link PropertyPage}
     * @param request
     *            the {@link HttpServletRequest}
     * @return the calculate page token
     */
    protected String calculatePageToken(PropertyPage page,
            HttpServletRequest request) throws PPFException
    {

        // get the "UNIQUE" page token to find the page
        String tok = findPageToken(page, request);

        // A null token is passed through to doPerform, which treats it as fatal.
        if (tok == null)
        {
            return null;
        }

        // get the unique id from the token
        String encToken = null;
        try
        {
            // get the digested token
            encToken = Token.get(tok);
            return encToken;
        }
        catch (NoSuchAlgorithmException ex)
        {
            // No other method is tried here. A missing digest algorithm is fatal.
            if (log.isDebugEnabled())
            {
                log.debug(
                        "Unable to calculate MD5 Digests. Using backup method");
            }
            MsgObject msg = PropertyMsg.getMsgObject("11");
            throw (PPFException) PPFException.getOne(SPFErrorCode.FATAL_ERROR,
                    this, msg, ex);
        }
    }

    /**
     * Method that, when given the original mapping, creates a copy of the
     * mapping with the proper session attribute
     * 
     * @param origMapping
     *            the {@link ActionMapping}
     * @param mappingAttribute
     *            the mapping attribute
     * @param request
     *            the {@link HttpServletRequest}
     * @return the {@link ActionMapping} with the supplies attribute
     */
    protected ActionMapping modifyMapping(ActionMapping origMapping,
            String mappingAttribute, HttpServletRequest request)
    {
        // The original mapping is cloned rather than changed, because it is shared across
        // requests. If the clone is null, null is returned and nothing is published or removed.
        ActionMapping mapping = StrutsUtils.cloneMapping(origMapping);
        if (mapping != null)
        {
            if (log.isDebugEnabled())
            {
                log.debug("Setting mapping attribute to " + mappingAttribute);
            }
            // set a unique name for the property page mapping according
            // to the token
            mapping.setAttribute(mappingAttribute);

            // publish the modified mapping for this request
            request.setAttribute("org.apache.struts.action.mapping.instance", mapping);

            // remove the form stored under the original attribute
            request.getSession().removeAttribute(origMapping.getAttribute());
        }
        return mapping;
    }

    /**
     * Method that will retrieve the actual mapping based upon the unique token
     * attirbute
     * 
     * @param origMapping
     *            the original mapping
     * @param origPage
     *            the original page
     * @param request
     *            the HTTP request
     * @return the {@link ActionMapping} to use
     */
    protected ActionMapping getActualMapping(ActionMapping origMapping,
            PropertyPage origPage, HttpServletRequest request)
            throws IOException, ServletException
    {
        // get the session attribute and the new mapping
        String mapAttr = getUniqueMappingAttribute(origMapping, origPage
                .getToken());
        ActionMapping mapping = modifyMapping(origMapping, mapAttr, request);
        return mapping;
    }

    /**
     * Check to see whether the cachePage is a stale copy of the currentPage by
     * inspecting the open flag of the current page.
     * 
     * @param cachedPage
     *            the cached page
     * @param currentPage
     *            the page representing current request values
     * @return <code>true</code> if cached page is stale
     */
    protected boolean isStalePage(PropertyPage cachedPage,
            PropertyPage currentPage)
    {
        // A missing page on either side is never considered stale.
        if (cachedPage == null || currentPage == null)
        {
            return false;
        }
        //
        // If the current page is not open, the cached page is stale.
        //
        return !currentPage.isOpen();
    }

    /**
     * Retrieve from the session the property page that is active, or none
     * 
     * @param mapping
     *            The ActionMapping used to select this instance
     * @param session
     *            the {@link VgnSession} from which to read the property page
     * 
     * @return the currently cached property page, <code>null</code> if none
     *         exists
     */
    protected PropertyPage lookupPropertyPage(ActionMapping mapping,
            VgnSession session) throws ValidationException
    {
        // The key is the per-token attribute set by getActualMapping. The result is null when
        // nothing is cached for it.
        return (PropertyPage) session.getAttribute(mapping.getAttribute());
    }

    /**
     * Method that caches the property page in the session.
     * 
     * @param mapping
     *            The ActionMapping used to select this instance
     * @param session
     *            the {@link VgnSession} to which to save the property page
     * @param page
     *            the {@link PropertyPage} to save
     */
    protected void savePropertyPage(ActionMapping mapping, VgnSession session,
            PropertyPage page)
    {
        session.setAttribute(mapping.getAttribute(), page);
    }

    protected void configurePropertyPage(PropertyPage page,
            PropertyPageSpec spec, ActionErrors errors) throws PPFException
    {
        // The spec is null when the page came from the session. The configurator must then be able
        // to cope without one.
        PropertyPageConfigurator configurator = new PropertyPageConfigurator(
                this,
                page,
                spec);
        configurator.configure(errors);
    }

    /**
     * This method can be overriden by realized action classes to perform extra
     * validation, etc
     * 
     * @param mapping
     *            the {@link ActionMapping}
     * @param form
     *            the {@link ActionForm}
     * @param request
     *            the {@link HttpServletRequest}
     * @param response
     *            the {@link HttpServletResponse}
     * @param errors
     *            the {@link ActionErrors} array of the already found errors to
     *            add
     * @exception PPFException
     *                for when the form won't revalidate correctly
     */
    protected void revalidate(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response,
            ActionErrors errors) throws PPFException
    {
        // if we don't have to validate, then just return
        if (!mapping.getValidate())
        {
            return;
        }

        // revalidate the form
        ActionErrors validationErrors = form.validate(mapping, request);
        // A null errors argument means validation results are dropped. Only non-empty results are
        // merged.
        if (errors != null && validationErrors != null
                && !validationErrors.empty())
        {
            StrutsUtils.mergeErrors(errors, validationErrors);
        }
    }

    /**
     * Return the input forward associated with the specified ActionMapping.
     * 
     * @param mapping
     *            The ActionMapping used to select this instance
     * @return the {@link ActionForward}
     */
    public ActionForward getInputForward(ActionMapping mapping)
    {
        // A mapping without an input yields a forward with a null path.
        String uri = mapping.getInput();
        ActionForward fw = new ActionForward(uri);

        return fw;
    }

    protected PropertyPage createPropertyPage(PropertyPage reqPage,
            HttpServletRequest request) throws PPFException
    {
        PropertyPage newPage = createPropertyPage();
        // Values are copied from the request form, and the token is carried over. The request
        // form's token is what isValidToken judges next.
        newPage.repopulate(reqPage);
        newPage.setToken(reqPage.getToken());

        return newPage;
    }

    /**
     * Returns an instance of PropertyPage or PropertyPage subclass. The default
     * implementation returns an instance of PropertyPage.
     * 
     * @return the new {@link PropertyPage}
     * @throws PPFException
     */
    protected PropertyPage createPropertyPage() throws PPFException
    {
        PropertyPage page = new PropertyPage();
        // The page gets the servlet this action currently holds.
        page.setServlet(servlet);
        return page;
    }

    /**
     * Handles the stale request to the same property page from separate source
     * 
     * @param mapping
     *            The ActionMapping used to select this instance
     * @param page
     *            the page to be flushed from the session
     * @param request
     *            the {@link HttpServletRequest}
     * @param response
     *            the {@link HttpServletResponse}
     * @param errors
     *            the {@link ActionErrors}
     * @exception ApplicationException
     *                can be thrown from the command handler of the page, or
     *                when the page has no cancel handler
     * @exception ValidationException
     *                can be thrown from the command handler of the page
     * @exception AuthorizationException
     *                can be thrown from the command handler of the page
     * @exception PPFException
     *                thrown when invalid state occurs
     */
    protected void expireStalePage(ActionMapping mapping, PropertyPage page,
            HttpServletRequest request, HttpServletResponse response,
            ActionErrors errors) throws ApplicationException,
            AuthorizationException, PPFException, ValidationException
    {
        // run the page's cancel command
        Command cancel = page.findCommand("doCancel");
        // The handler's own forward is ignored. Only the errors it adds affect doPerform.
        if (cancel != null)
        {
            cancel.handle("doCancel", mapping, page, request, response, errors);
            return;
        }

        // if there is no cancel handler on the page, report an error
        MsgObject msg = PropertyMsg.getMsgObject("13");
        // This is thrown as an ApplicationException directly, not as a PPFException, so the
        // PPFException catch in doPerform does not translate it.
        throw ApplicationException.getOne(
                ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, msg);
    }

    /**
     * This method will place the key for the transactional token that is
     * available in the session for the correct page
     * 
     * @param request
     *            the {@link HttpServletRequest}
     * @param token
     *            the page to save the transactional token for
     */
    protected void saveTransactionKey(HttpServletRequest request, String token)
            throws ValidationException
    {
        String transKey = getTransactionKey(token);

        // save request with the transactionalToken
        request.setAttribute("ui.common.property.TransactionalToken", transKey);

        // doPerform calls this only after confirming a session exists, so the INVALID_SESSION path
        // mainly matters to startTransaction and to subclasses.
        VgnSession session = VgnSessionMgr.getSession(request, true);
        if (session == null)
        {
            MsgObject mo = UiCommonMsg.getMsgObject("43");
            throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this,
                    mo);
        }

        // get the token from the session given the transactional key
        String sessionToken = (String) session.getAttribute(transKey);
        if (sessionToken != null)
        {
            // The token is copied only when the session holds one. Otherwise the request has the
            // key name without a value.
            request.setAttribute(transKey, sessionToken);
        }
    }

    /**
     * Whether a session is created when an existing object is edited.
     * 
     * @return <code>true</code> by default
     */
    protected boolean createSessionOnEdit()
    {
        // Subclasses return false to edit existing objects without creating a session here.
        return true;
    }

}
