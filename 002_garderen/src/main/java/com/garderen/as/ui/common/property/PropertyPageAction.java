package com.garderen.as.ui.common.property;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.action.VgnAction;
import com.garderen.as.ui.common.property.commands.Command;
import com.garderen.as.ui.common.property.events.ButtonCommandEvent;
import com.garderen.as.ui.common.util.StrutsUtils;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.exolab.castor.xml.MarshalException;
import com.garderen.exolab.castor.xml.Unmarshaller;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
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
 * An Action class for handling Property Pages. Instances of subclasses of this class should be
 * mapped within struts-config.xml to the ActionMapping/type attribute.
 * 
 * 
 */
public abstract class PropertyPageAction extends VgnAction implements Serializable
{

    private static ContextLogger log = LoggingManager
                                                     .getContextLogger(PropertyPageAction.class
                                                                                              .getName());

    private static final String PROPERTY_PAGE_FORWARD = "PropertyPageActionForward";

    /**
     * Character encoding used by the XML Reader/Writer.
     */
    public static final String PROPERTY_PAGE_ENCODING = "UTF-8";

    /**
     * A null servlet means this action is being detached, which is when release() runs.
     */
    @Override
    public void setServlet(ActionServlet servlet)
    {
        super.setServlet(servlet);
        if (servlet == null)
        {
            release();
        }
    }

    @Override
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                          HttpServletResponse response, ActionErrors errors)
                                                                            throws ApplicationException,
                                                                            ValidationException,
                                                                            AuthorizationException,
                                                                            IOException,
                                                                            ServletException
    {
        if (log.isDebugEnabled())
            log.debug("--- Performing Property Page Action");

        // Note: this method should throw UI Framework Exceptions,
        // and the catch block should convert them to UI Core Exceptions.

        boolean doInitNeeded = true;
        VgnException finallyException = null;
        PropertyPageSpec spec = null;
        PropertyPage page = null;
        PropertyPage formPage = (PropertyPage) form;
        String tok = null;

        try
        {
            // A fresh page is built from the posted form and takes its token. The form itself is
            // only a per-request Struts object.
            page = createPropertyPage(formPage, request);

            if (!formPage.isValidToken())
            {
                // Initialize a property page if no token is present.

                if (log.isDebugEnabled())
                    log.debug("Entering Property Page w/o token, finding token and saving initial context");

                tok = calculatePageToken(page, request);
                page.setToken(tok);

                // Only edits of existing objects force a session into being. The page is flagged
                // so that session can be cleaned up later.
                if (!page.isNewObject() && createSessionOnEdit())
                {
                    VgnSessionMgr.createSession(request, true); // ensure
                    // session
                    // exists
                    // if not create
                    page.setCleanupSession(true);
                }
                // Must follow setToken: the transaction key is derived from the page token.
                startTransaction(request, tok);
                saveInitialContext(page, request);
                initialize(page, request);
            }
            else
            {
                // The existing form received from a postback.

                tok = page.getToken();
                if (log.isDebugEnabled())
                    log.debug("Using existing Property Page with token " + tok);
            }

            // tok is null when findPageToken returns null, or when a posted form carries a token
            // that is valid but null.
            if (tok == null)
            {
                MsgObject msg = PropertyMsg.getMsgObject("8");
                throw (PPFException) PPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg,
                                                         null);
            }

            // Modify the mapping to suit our needs. Now that the
            // mapping has a unique property name, we will not open
            // multiple property page dialogs simultaneously on the
            // same screen.

            mapping = getActualMapping(mapping, page, request);

            // Add the current page to the session 

            VgnSession session = VgnSessionMgr.getSession(request, false);
            // Fetched without create, so a new-object page that arrives with no existing session
            // stops here. Only edits of existing objects get a session created during token setup.
            if (session == null)
            {
                MsgObject mo = UiCommonMsg.getMsgObject("43");
                // Not thrown at this point; the finally block rethrows it after doInit has run.
                finallyException = ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
                return;
            }

            saveTransactionKey(request, tok);

            boolean isNewPage = true;
            PropertyPage cachedPage = lookupPropertyPage(mapping, session);
            if (cachedPage != null)
            {
                // Staleness depends only on whether the incoming page is still open. When it is
                // not, the cached page is cancelled, and the fresh page replaces it in the session
                // at the save below.
                if (isStalePage(cachedPage, page))
                {
                    // Close the current page (performs CANCEL).

                    expireStalePage(mapping, cachedPage, request, response, errors);

                    // After a failed cancel the request ends without doInit, and the stale page
                    // stays in the session.
                    if (!errors.empty())
                    {
                        // we can assume that the expireStalePage() method
                        // has done an error forward (or an exception
                        // has been thrown)
                        doInitNeeded = false;
                        return;
                    }

                    isNewPage = true;
                }
                else
                {
                    // the cached page is ok - it's not stale
                    page = cachedPage;
                    isNewPage = false;
                }
            }

            if (!isNewPage)
            {
                //Re-Populate the cached page with the values from the
                // current request
                // The current (temporary) form will be discarded by the
                // Struts framework.

                if (log.isDebugEnabled())
                    log.debug("Re-Populating cached property page");
                page.repopulate(formPage);

                // --------------------------------------------------------
                // re-validate - This validates the page outside the
                // scope of a normal struts request.

                if (log.isDebugEnabled())
                    log.debug("Re-Validating cached property page");

                // Checks the cached page, not the temporary form Struts built. It does nothing
                // when the mapping has validation turned off.
                revalidate(mapping, page, request, response, errors);
                if (!errors.empty())
                {
                    doInitNeeded = false; // skip doInit() for this request.
                    return;
                }

            }
            else
            // we are processing this request for the first time
            {
                if (log.isDebugEnabled())
                    log.debug("Using the newly created property page");

                spec = loadConfigurationResource(page, request);

                // set the page's session key

                page.setSessionKey(mapping.getAttribute());
            }

            // Saved on every pass, so a page that replaced a stale one overwrites the cached
            // entry.
            savePropertyPage(mapping, session, page);

            // Populate Sheets according to the current page object.
            // I.E. if there are properties that need to be re-set they will be.
            if (!mapping.getValidate() && page.hasSheets())
            {
                PropertySheet sheet = page.getSelectedSheet();

                // call doPopulate so that properties can be
                // re-set with the current data

                sheet.doPopulate(page, request, errors);
            }

            // Add the sheets specified in the configuration XML file
            // NOTE: this must be done *once* and it must be
            // done after re-validation, so that this
            // Action's JSP has access to the sheets using
            // tags.

            if (!page.hasSheets())
            {
                if (log.isDebugEnabled())
                    log.debug("Adding property page sheets");
                configurePropertyPage(page, spec, errors); // add sheets into
                // page

                // Now give the page to the sheets ... 
                // This is also a good place to populate the sheets (data bridge)

                loadSheets(mapping, page, request, errors);
            }

            // --------------------------------------------------------
            // If there are still no sheets, report an error.

            if (!page.hasSheets())
            {
                MsgObject msg = PropertyMsg.getMsgObject("19");
                errors.add(ValidationException.class.getName(), new VgnActionError(msg));
            }

            ActionForward fw = handleCommand(mapping, page, request, response, errors);
            // Handed over through the request; getActionForward reads it back and removes it.
            request.setAttribute(PROPERTY_PAGE_FORWARD, fw);

            doInitNeeded = false; // skip doInit() for this request.
        }
        catch (PPFException ex)
        {
            // PPF error codes map onto UI exceptions. Any code other than authorization or
            // validation becomes an ApplicationException.
            SPFErrorCode code = (SPFErrorCode) ex.getErrorCode();

            if (code == SPFErrorCode.AUTHORIZATION_ERROR)
                throw new AuthorizationException(this, ex);

            if (code == SPFErrorCode.VALIDATION_ERROR)
                throw ValidationException.getOne(this, ex);

            throw ApplicationException.getOne(this, ex);
        }
        finally
        {
            // call doInit unless the request was already completed above
            if (doInitNeeded && page != null)
                page.doInit(mapping, page, request, errors);

            // A missing session in the try block is recorded here instead of thrown, so doInit
            // still runs first. If errors already holds an exception with the same code, that one
            // is thrown instead. Any type other than the three checked below is only logged, and
            // the method then returns normally.
            if (null != finallyException)
            {
                // 'errors' may contain the exception we just found. Look for it, and if it's not
                // present, use the one found in the try block.
                VgnException errorException = findExceptionByCode(finallyException.getErrorCode(), errors);
                if( null == errorException )
                    errorException = finallyException;
                
                if (errorException instanceof ApplicationException)
                {
                    throw (ApplicationException) errorException;
                }
                if (errorException instanceof ValidationException)
                {
                    throw (ValidationException) errorException;
                }
                if (errorException instanceof AuthorizationException)
                {
                    throw (AuthorizationException) errorException;
                }
                if (log.isDebugEnabled()) log.debug("Unknown finally exception found: " + errorException.getClass().getName() );
            }
        }
    }

    @Override
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form,
                                          HttpServletRequest request, HttpServletResponse response)
    {
        // One-shot: the attribute is removed so it cannot leak into a later forward on the same
        // request. The result is null when doPerform returned before storing a forward.
        ActionForward forward = (ActionForward) request.getAttribute(PROPERTY_PAGE_FORWARD);
        request.removeAttribute(PROPERTY_PAGE_FORWARD);
        return forward;
    }

    @Override
    public ActionForward getErrorActionForward(ActionForward afCurrent, ActionMapping mapping,
                                               ActionForm form, HttpServletRequest request,
                                               HttpServletResponse response, ActionErrors errors)
    {
        // Any error sends the user back to the mapping's input page.
        return getInputForward(mapping);
    }

    /**
     * Called when the servlet is detached from this action. Subclasses holding shared resources
     * may release them here.
     */
    public void release()
    {
    }

    // ------------------------------------------------------------------
    //
    // Generic command handling methods ... not required by a subclass
    // to implement

    public ActionForward handleCommand(ActionMapping mapping, ActionForm form,
                                       HttpServletRequest request, HttpServletResponse response,
                                       ActionErrors errors) throws AuthorizationException,
                                                           ValidationException,
                                                           ApplicationException,
                                                           PPFException
    {
        // Handle a command.  Throws a PPFException if the command is not
        // found.

        PropertyPage page = (PropertyPage) form;

        String commandId = page.getCmd();

        // A null or unknown command id is a fatal error.
        Command command = page.findCommand(commandId);
        if (command == null)
        {
            MsgObject msg = PropertyMsg.getMsgObject("10", commandId);
            throw (PPFException) PPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, null);
        }
        // call handle.
        if (log.isDebugEnabled())
            log.debug("Calling command handler: " + commandId + " with class "
                      + command.getClass().getName());

        ActionForward forward = command.handle(commandId, mapping, form, request, response, errors);

        // The button event fires only after the handler has returned, and not if it threw.
        ButtonCommandEvent.dispatch((PropertyPage) form, commandId, request);

        // unset the command member (this property is essentially "one use")

        page.setCmd(null);

        return forward;
    }

    /**
     * Load the property sheet specification
     */
    public PropertyPageSpec loadConfigurationResource(PropertyPage page, HttpServletRequest request)
                                                                                                    throws PPFException
    {

        if (log.isDebugEnabled())
            log.debug("Loading Property Sheets for Action from XML ");

        InputStream is = null;
        try
        {
            // Every failure below, whether no stream, bad encoding, unmarshalling or spec
            // validation, reports the same fatal message "7".
            is = getConfigurationResource(page, request);

            if (is == null)
            {
                if (log.isDebugEnabled())
                    log.debug("Could not find stream to load property page spec");

                MsgObject msg = PropertyMsg.getMsgObject("7");
                throw (PPFException) PPFException
                                                 .getOne(SPFErrorCode.FATAL_ERROR, this, msg, null);
            }

            if (log.isDebugEnabled())
                log.debug("Unmarshalling property sheets");

            InputStreamReader in = null;
            try
            {
                in = new InputStreamReader(is, PROPERTY_PAGE_ENCODING);
            }
            catch (UnsupportedEncodingException e)
            {
                MsgObject msg = PropertyMsg.getMsgObject("7");
                throw (PPFException) PPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, e);
            }

            // Unmarshall the configuration page specification
            PropertyPageSpec spec = (PropertyPageSpec) Unmarshaller.unmarshal(
                                                                              PropertyPageSpec.class,
                                                                              in);
            return spec;
        }
        catch (MarshalException ex)
        {
            if (log.isDebugEnabled())
                log.debug("Could not unmarshall property page specification");

            MsgObject msg = PropertyMsg.getMsgObject("7");
            throw (PPFException) PPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, ex);
        }
        catch (com.garderen.exolab.castor.xml.ValidationException ex)
        {
            if (log.isDebugEnabled())
                log.debug("Property Page specification could not be validated");

            MsgObject msg = PropertyMsg.getMsgObject("7");
            throw (PPFException) PPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, ex);
        }
        finally
        {
            IOUtil.closeQuietly(is);
        }
    }

    // -----------------------------------------------------------------
    // Transaction-related methods
    
    public boolean isValidTransaction(HttpServletRequest request, String pageToken)
    {
        // getSession with create=true may produce a new session; it holds no saved token, so the
        // result is false.
        VgnSession session = VgnSessionMgr.getSession(request, true);
        if (session == null)
            return false;

        String key = getTransactionKey(pageToken);

        String saved = (String) session.getAttribute(key);
        if (saved == null)
            return false;

        String token = request.getParameter(key);
        if (token == null)
            return false;

        // Valid only when the request parameter named by the transaction key equals the token
        // stored in the session under that key.
        return saved.equals(token);
    }

    public void resetTransaction(HttpServletRequest request, String pageToken)
    {
        VgnSession session = VgnSessionMgr.getSession(request, false);

        // With no session there is nothing to remove.
        if (session == null)
            return;

        String key = getTransactionKey(pageToken);
        session.removeAttribute(key);
    }

    public void startTransaction(HttpServletRequest request, String pageToken)
    {
        VgnSession session = VgnSessionMgr.getSession(request, false);
        if (session == null)
            log.debug("The VgnSession session object was not found. ");

        String token = generateToken(request);
        String key = getTransactionKey(pageToken);
        // When either the generated token or the session is missing, nothing is stored, and
        // isValidTransaction later returns false for this page token.
        if (token != null && session != null)
        {
            session.setAttribute(key, token);
            try{
                saveTransactionKey(request,pageToken);
            }
            catch(ValidationException ve){
               log.debug("The VgnSession session object was not found, saveTransaction " +
               "key failed. Request attribute not set ");
            }
        }
    }

    public String getTransactionKey(String pageToken)
    {
        // E.g. page token "a1b2" gives "org.apache.struts.action.TOKEN_a1b2". The same name is
        // used for the session attribute, the request parameter and the request attribute.
        return "org.apache.struts.action.TOKEN_" + pageToken;
    }

    // -----------------------------------------------------------------
    // pure virtual methods

    public abstract InputStream getConfigurationResource(PropertyPage page,
                                                         HttpServletRequest request)
                                                                                    throws PPFException;

    // ------------------------------------------------------------------
    // virtual methods which must be implemented *usually* by subclasses which customize
    // certain behaviors

    protected String getUniqueMappingAttribute(ActionMapping mapping, String token)
    {
        // Turn the mapping attribute into a unique, page-private value
        // and return it.

        return mapping.getAttribute() + "_" + token;
    }

    /**
     * Save the initial parameter values for this page.
     * 
     * @param page
     *            The page.
     * @param request The HTTP request.
     */

    protected void saveInitialContext(PropertyPage page, HttpServletRequest request)
    {
        // Record the parameter names/values for future use
        Enumeration e = request.getParameterNames();
        while (e.hasMoreElements())
        {
            String param = (String) e.nextElement();
            // getParameter keeps only the first value of a multi-valued parameter.
            String val = request.getParameter(param);
            page.setParameter(param, val);
        }
    }

    /**
     * Called when a page is entered without a token, after saveInitialContext().
     */
    protected void initialize(PropertyPage page, HttpServletRequest request) throws PPFException
    {
    }

    /**
     * Load the property sheets. This is done by calling the doLoad() method on each
     * sheet.
     */

    protected void loadSheets(ActionMapping mapping, PropertyPage page, HttpServletRequest request,
                              ActionErrors errors) throws ApplicationException, ValidationException,
                                                  AuthorizationException
    {
        // The sheet count is read on each pass, so sheets added during doLoad are loaded too.
        for (int i = 0; i < page.getSheetCount(); i++)
        {
            PropertySheet sheet = page.getSheet(i);
            sheet.doLoad(mapping, page, request, errors);
        }
    }

    /* First call to find page token */

    protected String findPageToken(PropertyPage page, HttpServletRequest request)
    {
        // Every page with this default gets the same token and so the same mapping attribute. Only
        // one such dialog per mapping can be open at a time unless a subclass overrides this.
        return "_new_";
    }

    protected String calculatePageToken(PropertyPage page, HttpServletRequest request)
                                                                                      throws PPFException
    {
        // Get a unique token which should be associated with this page. Several page instances can
        // be associated with the same object in the database. By using the token, we can
        // differentiate them.

        String tok = findPageToken(page, request);
        // Null passes through, and doPerform then fails with fatal message "8".
        if (tok == null)
            return null;

        String encToken = null;
        try
        {
            encToken = Token.get(tok);
            return encToken;
        }
        catch (NoSuchAlgorithmException ex)
        {
            if (log.isDebugEnabled())
                log.debug("Unable to calculate MD5 Digests. Using backup method");
            MsgObject msg = PropertyMsg.getMsgObject("11");
            throw (PPFException) PPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, ex);
        }
    }

    protected ActionMapping modifyMapping(ActionMapping origMapping, String mappingAttribute,
                                          HttpServletRequest request)
    {
        // The mapping is basically a "shared object", so don't write
        // to its properties directly.

        ActionMapping mapping = StrutsUtils.cloneMapping(origMapping);
        // If the clone is null, nothing is published and null is returned.
        if (mapping != null)
        {
            if (log.isDebugEnabled())
                log.debug("Setting mapping attribute to " + mappingAttribute);

            /* Set the new mapping attribute and publish the mapping on the request */
            mapping.setAttribute(mappingAttribute);

            // Publishes the clone where Struts reads the current mapping from the request.
            request.setAttribute("org.apache.struts.action.mapping.instance", mapping);

            /* Remove mapping from session */
            request.getSession().removeAttribute(origMapping.getAttribute());
        }
        return mapping;
    }

    /**
     * Modify the mapping to include a possible dialog instance ID behind it. This makes sure that
     * multiple instances of a dialog may be on the screen at the same time.
     */
    protected ActionMapping getActualMapping(ActionMapping origMapping, PropertyPage origPage,
                                             HttpServletRequest request) throws IOException,
                                                                 ServletException
    {
        // Make sure mapping's attribute is unique. we want a separate
        // form object for each page.

        String mapAttr = getUniqueMappingAttribute(origMapping, origPage.getToken());
        ActionMapping mapping = modifyMapping(origMapping, mapAttr, request);
        
        return mapping;
    }

    protected boolean isStalePage(PropertyPage cachedPage, PropertyPage currentPage)
    {
        // Determine whether the cachedPage is a stale page.
        // If it is stale, then call expireStalePage().

        return (cachedPage != null && currentPage != null && !currentPage.isOpen());

    }

    protected PropertyPage lookupPropertyPage(ActionMapping mapping, VgnSession session)
                                                                                        throws ValidationException
    {
        // Get the page from the session, keyed by the mapping attribute.
        return (PropertyPage) session.getAttribute(mapping.getAttribute());
    }

    protected void savePropertyPage(ActionMapping mapping, VgnSession session, PropertyPage page)
    {
        // Store this page object in the session, so it can be retrieved
        // on subsequent requests.

        session.setAttribute(mapping.getAttribute(), page);
    }

    protected void configurePropertyPage(PropertyPage page, PropertyPageSpec spec,
                                         ActionErrors errors) throws PPFException
    {
        PropertyPageConfigurator configurator = new PropertyPageConfigurator(this, page, spec);
        configurator.configure(errors);
    }
    
    protected void revalidate(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                              HttpServletResponse response, ActionErrors errors) throws PPFException
    {
        if (!mapping.getValidate())
            return;

        ActionErrors validationErrors = form.validate(mapping, request);
        // Merging is skipped when errors is null or validation found nothing.
        if (errors != null && validationErrors != null && !validationErrors.empty())
        {
            StrutsUtils.mergeErrors(errors, validationErrors);
        }

    }

    /**
     * Return the PropertyPage input page. This is used by the Framework to perform Automatic
     * Validation at run-time and display all errors on a single page. This method assumes that the
     * PropertyPage is configured via the Struts Configuration file and not some other mechanism
     * (such as a set of TLD customizations).
     * 
     * @param mapping Mapping for Page
     * @return Action Forward
     */
    public ActionForward getInputForward(ActionMapping mapping)
    {
        String uri = mapping.getInput();

        ActionForward fw = new ActionForward(uri);
        return fw;
    }

    protected PropertyPage createPropertyPage(PropertyPage reqPage, HttpServletRequest request)
                                                                                               throws PPFException
    {
        PropertyPage newPage = createPropertyPage();
        newPage.repopulate(reqPage);
        // Set after repopulate, so the request's token always ends up on the new page.
        newPage.setToken(reqPage.getToken());

        return newPage;
    }

    protected PropertyPage createPropertyPage() throws PPFException
    {
        PropertyPage page = new PropertyPage();
        page.setServlet(servlet);
        return page;
    }

    protected void expireStalePage(ActionMapping mapping, PropertyPage page,
                                   HttpServletRequest request, HttpServletResponse response,
                                   ActionErrors errors) throws ApplicationException,
                                                       AuthorizationException, PPFException,
                                                       ValidationException
    {
        // Look for the special "doCancel" command. this will close the page.
        Command cancel = page.findCommand("doCancel");
        // The cached page must define "doCancel". Without it, expiring a stale page fails with
        // OBJECT_NOT_FOUND.
        if (cancel != null)
        {
            cancel.handle("doCancel", mapping, page, request, response, errors);
            return;
        }

        MsgObject msg = PropertyMsg.getMsgObject("13");
        throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, msg);
    }

    protected void saveTransactionKey(HttpServletRequest request, String token) throws ValidationException
    {
        String transKey = getTransactionKey(token);
        // This attribute holds the key name, not the token itself.
        request.setAttribute("ui.common.property.TransactionalToken", transKey);
        
        // Creates the session when absent, so the null check only catches a session that could not
        // be obtained.
        VgnSession session = VgnSessionMgr.getSession(request, true);
        if(session == null){
           MsgObject mo = UiCommonMsg.getMsgObject("43");
           throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
        }
        String sessionToken = (String)session.getAttribute(transKey); 
        // Copied under the key itself so the page can echo it back as the request parameter that
        // isValidTransaction checks.
        if(sessionToken != null)
           request.setAttribute(transKey, sessionToken);
    }

    /**
     * for subclasses to decide whether to create a session when editing an existing object.
     * @return true to create a session
     */
    protected boolean createSessionOnEdit(){
        // Default: edits always get a session created on first entry.
        return true;
    }
}
