package com.garderen.as.ui.common.property;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.commands.Command;
import com.garderen.as.ui.common.property.commands.CommandMapping;
import com.garderen.as.ui.common.property.types.EventHandlerType;
import com.garderen.as.ui.common.util.ContextUtils;
import com.garderen.as.ui.common.util.StrutsUtils;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionServletWrapper;
import org.apache.struts.upload.MultipartRequestHandler;

/*
 * This is the base class to be used by all property sheet classes.
 */
public abstract class BasePropertySheet implements PropertySheet, Serializable {

    // PRIVATE AS LOGGING
    private static ContextLogger log = LoggingManager.getContextLogger(BasePropertySheet.class.getName());

    // PROTECTED DATA MEMBERS
    protected PropertyPage _page;
    protected MultipartRequestHandler _multipartRequestHandler;
    // Use the sheet's name to generate a unique labels for HTML.
    protected String _name;
    // If any field or the page has been modified
    protected boolean dirty = false;
    protected boolean _isMultipart = false;
    protected String _path;
    protected String _context;
    protected PropertySheetEventManager _events = new PropertySheetEventManager();
    protected CommandMapping _cmds = new CommandMapping();
    protected List _scripts;
    protected String _style;
    protected PropertySheetPersistor _persistor;
    protected PropertySheetCanceller _canceller;
    protected List _elements = new ArrayList();
    protected boolean _disable = false;
    protected List _elementsToDisable = new ArrayList();
    protected List _elementsToEnable = new ArrayList();
    protected boolean _hasInitialized = false;
    /**
     * These names are wrapped as PropertyElements by getPageButtonsToDisable whenever the whole
     * sheet is disabled.
     */
    protected static String[] PAGE_BUTTONS_TO_DISABLE = {"doOK", "doApply"};

    /**
     * Stays null until doInit copies the request locale.
     */
    private Locale _locale;
    public Locale getLocale()
    {
    	return _locale;
    }

    public void setMultipartRequestHandler(MultipartRequestHandler multipart) {
        _multipartRequestHandler = multipart;
    }

    /**
     * Used to return the ActionServletWrapper for client-side
     * validation purposes.
     *
     * @return ActionServletWrapper
     */
    public ActionServletWrapper getServletWrapper() {
        return _page.getServletWrapper();
    }

    public void setPropertyPage(PropertyPage page) {
        _page = page;
    }

    public PropertyPage getPropertyPage() {
        return _page;
    }

    public MultipartRequestHandler getMultipartRequestHandler() {
        return _multipartRequestHandler;
    }

    public void addEventHandler(EventHandlerType type, String functionName) {
        _events.addEventHandler(type, functionName);
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setStyle(String style) {
        _style = style;
    }

    public String getStyle() {
        return _style;
    }

    public void setScripts(String[] scripts) {
        // Arrays.asList returns a fixed-size list backed by the array, and a null array throws
        // NullPointerException.
        _scripts = Arrays.asList(scripts);
    }

    public String[] getScripts() {
        // Null means no scripts were ever set; doInit uses this to decide whether to publish
        // script links.
        if (_scripts == null) {
            return null;
        }
        String[] ret = new String[_scripts.size()];
        return (String[]) _scripts.toArray(ret);
    }

    public void setSheetName(String name) {
        _name = name;
    }

    public String getSheetName() {
        return _name;
    }

    public void setSheetPath(String path) {
        _path = path;
    }

    public String getSheetPath() {
        return _path;
    }

    public void setSheetContext(String context) {
        _context = context;
    }

    public String getSheetContext() {
        return _context;
    }

    public void setCancelHandler(PropertySheetCanceller canceller) {
        _canceller = canceller;
    }

    public PropertySheetCanceller getCancelHandler() {
        return _canceller;
    }

    public boolean hasCancelHandler() {
        return (_canceller != null);
    }

    public void setPersistor(PropertySheetPersistor persistor) {
        _persistor = persistor;
    }

    public PropertySheetPersistor getPersistor() {
        return _persistor;
    }

    public boolean hasPersistor() {
        return (_persistor != null);
    }

    public boolean isMultipart() {
        return _isMultipart;
    }

    public void setIsMultipart(boolean isMultipart) {
        _isMultipart = isMultipart;
    }

    /**
     * Find the command object by identifier
     */
    public Command findCommand(String commandId) {
        return _cmds.findCommand(commandId);
    }

    /**
     * Add the command object to the page with the command identifier defined
     * by the command passed in.
     */
    public void putCommand(String commandId, Command cmd) {
        _cmds.putCommand(commandId, cmd);
    }

    /**
     * Check to see if the command object exists
     */
    public boolean hasCommand(String commandId) {
        return _cmds.hasCommand(commandId);
    }

    public void setDisable(boolean disable) {
        _disable = disable;
    }

    /**
     * Sheet level disable flag.
     */
    public boolean isDisabled() {
        return _disable;
    }

    /**
     * Add the element to our internal list
     */
    public void addElement(PropertyElement element) {
        _elements.add(element);
    }

    /**
     * Check to see if we have elements or not
     */
    public boolean hasElements() {
        // Tolerates a null list passed to setElementList; getElementCount and getElements do not.
        return ((_elements != null) && (_elements.size() > 0));
    }

    /**
     * Get the element by index
     */
    public PropertyElement getElement(int index) {
        return (PropertyElement) _elements.get(index);
    }

    /**
     * Get the number of elements in the sheet
     */
    public int getElementCount() {
        return _elements.size();
    }

    /**
     * Set the internal list with the passed in list
     */
    public void setElementList(List elements) {
        _elements = elements;
    }

    /**
     * Get the internal list
     */
    public List getElementList() {
        return _elements;
    }

    /**
     * Set the internal list using an element array
     */
    public void setElements(PropertyElement[] elements) {
        // The list is fixed-size after this, so a later addElement throws
        // UnsupportedOperationException.
        _elements = Arrays.asList(elements);
    }

    /**
     * Retrieve our elements in an element array format.
     */
    public PropertyElement[] getElements() {
        PropertyElement[] ret = new PropertyElement[_elements.size()];
        return (PropertyElement[]) _elements.toArray(ret);
    }

    /**
     * Add the element to disable to our list
     */
    public void addElementToDisable(String element) {
        _elementsToDisable.add(element);
    }

    /**
     * Check if we have elements to disable
     */
    public boolean hasElementsToDisable() {
        return ((_elementsToDisable != null) && (_elementsToDisable.size() > 0));
    }

    /**
     * Get the element to disable
     */
    public String getElementToDisable(int index) {
        return (String) _elementsToDisable.get(index);
    }

    /**
     * Return the number of elements to disable
     */
    public int getElementsToDisableCount() {
        return _elementsToDisable.size();
    }

    /**
     * Set the list of elements to disable
     */
    public void setElementToDisableList(List elements) {
        _elementsToDisable = elements;
    }

    /**
     * Set the elements to disable using a string array
     */
    public void setElementsToDisable(String[] elements) {
        // The list is fixed-size after this, so a later addElementToDisable, including the ones
        // doInitEventHandlers makes, throws UnsupportedOperationException.
        _elementsToDisable = Arrays.asList(elements);
    }

    /**
     * Retrieve the elements to disable in list format
     */
    public List getElementsToDisableList() {
        return _elementsToDisable;
    }

    /**
     * Retrieve the elements to disable in string array format
     */
    public String[] getElementsToDisable() {
        String[] ret = new String[_elementsToDisable.size()];
        return (String[]) _elementsToDisable.toArray(ret);
    }

    /**
     * Add the element to enable to our list
     */
    public void addElementToEnable(String element) {
        _elementsToEnable.add(element);
    }

    /**
     * Check if we have elements to enable
     */
    public boolean hasElementsToEnable() {
        return ((_elementsToEnable != null) && (_elementsToEnable.size() > 0));
    }

    /**
     * Get the element to enable
     */
    public String getElementToEnable(int index) {
        return (String) _elementsToEnable.get(index);
    }

    /**
     * Set the list of elements to enable
     */
    public void setElementToEnableList(List elements) {
        _elementsToEnable = elements;
    }

    /**
     * Set the elements to enable using a string array
     */
    public void setElementsToEnable(String[] elements) {
        // The list is fixed-size after this, so a later addElementToEnable throws
        // UnsupportedOperationException.
        _elementsToEnable = Arrays.asList(elements);
    }

    /**
     * Retrieve the elements to enable in list format
     */
    public List getElementsToEnableList() {
        return _elementsToEnable;
    }

    /**
     * Retrieve the elements to enable in string array format
     */
    public String[] getElementsToEnable() {
        String[] ret = new String[_elementsToEnable.size()];
        return (String[]) _elementsToEnable.toArray(ret);
    }

    /**
     * Retrieve the CMS.
     *
     * @return CMS This WCM object is obtained from the ConfigUtil class.
     * @exception ConfigException
     *
     * @see CMS
     * @see ConfigUtil
     */
    protected CMS getCMS() throws ConfigException {
        CMS cms = ConfigUtil.getCMS();

        return cms;
    }

    public void doLoad(ActionMapping mapping, PropertyPage page,
                       HttpServletRequest request, ActionErrors errors)
            throws ApplicationException, AuthorizationException,
            ValidationException {

        if (log.isDebugEnabled())
            log.debug("Performing sheet's doLoad()");
    }

    public void doPreInit(ActionMapping mapping, PropertyPage page,
                          HttpServletRequest request, ActionErrors errors)
            throws ApplicationException, AuthorizationException,
            ValidationException {
    }

    public void doInit(ActionMapping mapping, PropertyPage page,
                       HttpServletRequest request, ActionErrors errors)
            throws ApplicationException, AuthorizationException,
            ValidationException {

        String code;

        if (log.isDebugEnabled())
            log.debug("BasePropertySheet doInit: " + getClass().getName());
        if (log.isDebugEnabled())
            log.debug("Adding selected sheet to request attribute ");

        Locale locale = request.getLocale();
        if (log.isDebugEnabled())
        	log.debug("Setting locale = " + locale.toString());

        _locale = locale;

        // generate a new sheet token name
        String token = page.getSessionKey() + "_sheet";

        // save it to request so that add* tags can used it later.
        request.setAttribute("ui.common.property.sheetBeanName", token);

        // store sheet to session so that add* tags can used it later.
        VgnSession session = VgnSessionMgr.getSession(request, false);
        // The session is looked up with create set to false, so a request without one fails with
        // INVALID_SESSION. By then only the sheetBeanName attribute is set. The later keep-alive
        // code relies on session being non-null past this point.
        if (session == null) {
            MsgObject mo = UiCommonMsg.getMsgObject("43");
            throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
        }
        // Stored under the token published above, so tags on later requests can find this same
        // instance. This is also why the sheet is Serializable.
        session.setAttribute(token, this);

        request.setAttribute("selectedSheet", this);

        // set up the event handlers before their code is read below
        doInitEventHandlers(mapping, page, request, errors);

        /*
         *  Without a sheet context, use the current context path
         *  to build the resource references.
         */
        String ctx = getSheetContext();

        // An empty context counts as absent. The context and each resource path are joined with no
        // separator. For example, "/AppConsole" plus "/css/sheet.css" gives
        // "/AppConsole/css/sheet.css".
        if ((ctx == null) || (ctx.length() == 0)) {
            ctx = ContextUtils.getContextPathForIncluded(request);
        }

        // generate the correct css resource needed for this sheet
        if (getStyle() != null) {
            String styleRef = ctx + getStyle();

            request.setAttribute("selectedSheetStyle", styleRef);
        }

        // generate the correct links to javascripts needed for this sheet
        if (getScripts() != null) {
            String[] scriptRefs = new String[_scripts.size()];
            int i = 0;
            String s;
            // Keeps the order of _scripts; each entry gets the same ctx prefix.
            for (Iterator it = _scripts.iterator(); it.hasNext(); i++) {
                s = (String) it.next();
                scriptRefs[i] = ctx + s;
            }

            request.setAttribute("selectedSheetScript", scriptRefs);
        }

        // path to jsp
        if (getSheetPath() != null) {
            if (log.isDebugEnabled())
                log.debug("Path to jsp = " + getSheetPath());

            request.setAttribute("selectedSheetPath", getSheetPath());
        }

        // context where jsp resides
        if (getSheetContext() != null) {
            if (log.isDebugEnabled())
                log.debug("Context for jsp = " + getSheetContext());

            request.setAttribute("selectedSheetContext", getSheetContext());
        }

        // setup onsubmit event
        code = _events.getEventHandlerCode(EventHandlerType.ONSUBMIT);
        if ((code != null) && (code.length() > 0)) {
            request.setAttribute("selectedSheetOnsubmit", code);
        }

        // setup onchange event
        code = _events.getEventHandlerCode(EventHandlerType.ONCHANGE);
        if ((code != null) && (code.length() > 0)) {
            request.setAttribute("selectedSheetOnchange", code);
        }

        // setup onload event
        code = _events.getEventHandlerCode(EventHandlerType.ONLOAD);
        if ((code != null) && (code.length() > 0)) {
            request.setAttribute("selectedSheetOnload", code);
        }

        // setup onunload event
        code = _events.getEventHandlerCode(EventHandlerType.ONUNLOAD);
        if ((code != null) && (code.length() > 0)) {
            request.setAttribute("selectedSheetOnunload", code);
        }

        // setup onclick event
        code = _events.getEventHandlerCode(EventHandlerType.ONCLICK);
        if ((code != null) && (code.length() > 0)) {
            request.setAttribute("selectedSheetOnclick", code);
        }

        // setup onscroll event
        code = _events.getEventHandlerCode(EventHandlerType.ONSCROLL);
        if ((code != null) && (code.length() > 0)) {
            request.setAttribute("selectedSheetOnscroll", code);
        }

        // setup onfocus event
        code = _events.getEventHandlerCode(EventHandlerType.ONFOCUS);
        if ((code != null) && (code.length() > 0)) {
            request.setAttribute("selectedSheetOnfocus", code);
        }

        // if multipart
        if (log.isDebugEnabled())
            log.debug("Multipart for jsp = " + getSheetContext());
        // An encoding type is always published, either multipart or urlencoded, depending only on
        // the multipart flag.
        if (isMultipart()) {
            request.setAttribute(
                    "ui.common.property.SheetEncType",
                    "multipart/form-data");
        } else {
            request.setAttribute(
                    "ui.common.property.SheetEncType",
                    "application/x-www-form-urlencoded");
        }

        // Runs only on the first doInit of this instance, and doSwitchTo calls doInit, so
        // switching back to the sheet does not repeat doPreInit. It runs after the event handler
        // attributes are published, so a handler that doPreInit registers first appears on the
        // next doInit.
        if (!_hasInitialized) {
            doPreInit(mapping, page, request, errors);
            _hasInitialized = true;
        }

        // this is where we will set the keep alive url
        if(needsKeepAlive())
        {
            // With the default refresh time and a session key of k1, this gives
            // /AppConsole/secure/common/session/keepalive.jsp?ui.common.property.KeepAliveRefreshTime=600&VgnSessionKey=k1.
            StringBuffer url = new StringBuffer("/AppConsole/secure/common/session/keepalive.jsp");
            url = url.append('?');
            url = url.append("ui.common.property.KeepAliveRefreshTime");
            url = url.append('=');
            url = url.append(getKeepAliveRefreshTime());
            url = url.append('&');
            url = url.append("VgnSessionKey");
            url = url.append('=');
            url = url.append(session.getSessionKey());

            request.setAttribute("ui.common.property.KeepAliveURL", url.toString());
        }
    }

    public void doSwitchTo(ActionMapping mapping, PropertyPage page,
                           HttpServletRequest request,
                           HttpServletResponse response, ActionErrors errors)
            throws ApplicationException, AuthorizationException,
            ValidationException {

        if (log.isDebugEnabled())
            log.debug("Switching to sheet " + getSheetName());

        doInit(mapping, page, request, errors);
    }

    public void doPopulate(PropertyPage page, HttpServletRequest request,
                           ActionErrors errors)
            throws ApplicationException, AuthorizationException,
            ValidationException {

        if (log.isDebugEnabled())
            log.debug("Performing sheet " + getSheetName());
        // A failed populate is recorded in errors rather than thrown, so the caller has to check
        // errors.
        try {
            if (log.isDebugEnabled())
                log.debug("Populating Bean's Properties");
            // Populate the bean with this sheet.
            StrutsUtils.populate(this, request);
        } catch (ServletException ex) {
            MsgObject msg = PropertyMsg.getMsgObject("2", ex.getMessage());

            errors.add(ApplicationException.class.getName(),
                       new VgnActionError(msg));
        }
    }

    public ActionErrors validateSwitch(ActionMapping mapping,
                                       HttpServletRequest request) {

        // The base finds no errors; subclasses add their own checks.
        ActionErrors errors = new ActionErrors();

        return errors;
    }

    public ActionErrors validateSubmit(ActionMapping mapping,
                                       HttpServletRequest request) {

        // The base finds no errors; subclasses add their own checks.
        ActionErrors errors = new ActionErrors();

        return errors;
    }

    public void doSwitchFrom(ActionMapping mapping, PropertyPage page,
                             HttpServletRequest request,
                             HttpServletResponse response, ActionErrors errors)
            throws ApplicationException, AuthorizationException,
            ValidationException {

        if (log.isDebugEnabled())
            log.debug("Switching from sheet " + getSheetName());
    }

    /*
     * Init EventHandler.
     * 
     * When the sheet is disabled, all its elements and the page buttons are
     * disabled. Registers the onload handler disabling the elements to disable.
     */
    public void doInitEventHandlers(ActionMapping mapping, PropertyPage page,
            HttpServletRequest request, ActionErrors errors)
            throws ApplicationException, AuthorizationException,
            ValidationException {

        // A disabled sheet disables every element plus the doOK and doApply page buttons. Names
        // are only appended, never cleared, so each doInit adds them again even when they are
        // already listed.
        if (isDisabled()) {
            List disElements = new ArrayList();
            disElements.addAll(getPageButtonsToDisable());
            if (hasElements()) {
                disElements.addAll(getElementList());
            }

            if ((disElements != null) && (disElements.size() > 0)) {
                PropertyElement pe;
                Iterator elIt = disElements.iterator();
                while (elIt.hasNext()) {
                    pe = (PropertyElement) elIt.next();
                    addElementToDisable(pe.getName());
                }
            }
        }

        // The onload script gets the whole list of names, including names added earlier by
        // addCapabilitiesEvents or addElementToDisable.
        if (hasElementsToDisable()) {
            addEventHandler(EventHandlerType.ONLOAD,
                            "disableElements(document.forms[0], new Array("
                            + buildParamString(getElementsToDisable()) + "))");
        }
    }

    public Capability[] getRequiredCapabilities() {
        return new Capability[0];
    }

    public boolean hasRequiredCapabilities() {
        // The base returns an empty array, so this is false unless a subclass overrides
        // getRequiredCapabilities.
        Capability[] capabilities = getRequiredCapabilities();
        if (capabilities != null && capabilities.length > 0)
            return true;

        return false;
    }
    /**
     * Build the page buttons to disable as property elements.
     */
 	public List getPageButtonsToDisable() {
      List buttons = new ArrayList();
      for (int i = 0; i < PAGE_BUTTONS_TO_DISABLE.length; i++) {
          PropertyElement pe = new PropertyElement();
          pe.setName(PAGE_BUTTONS_TO_DISABLE[i]);
          buttons.add(pe);
      }

      return buttons;
  }

    protected void buildElementsToDisable(List elements)
            throws AuthorizationException, ApplicationException {

        Iterator it = elements.iterator();
        while (it.hasNext()) {
            PropertyElement pse = (PropertyElement) it.next();

            // Elements without capabilities are passed over. An element that has capabilities but
            // no name is also skipped, because there is nothing to disable by name.
            if (pse.hasCapabilities()) {
                if (pse.getName() == null) {
                    if (log.isDebugEnabled())
                        log.debug("Missing <name> attribute in the propertyspec for this element to disable.");
                    continue;
                }

                if (log.isDebugEnabled())
                    log.debug("Checking capabilities for html form element "
                              + pse.getName());

                if (isElementToDisable(pse))
                    addElementToDisable(pse.getName());
            }
        }
    }

    protected boolean isElementToDisable(PropertyElement element)
            throws AuthorizationException, ApplicationException {

        // An element without capabilities is never disabled. Each capability entry is turned into
        // a definition through its toString, and the whole set is judged together by
        // CapabilityLogic.
        if (element.hasCapabilities()) {

            List capabilities = new ArrayList();
            Iterator it = element.getCapabilityList().iterator();
            while (it.hasNext()) {
                capabilities.add(CapabilityDefinition.createInstance(it.next().
                        toString()));
            }

            Capability[] caps = new Capability[capabilities.size()];
            caps = (Capability[]) capabilities.toArray(caps);
            CapabilityLogic clogic = new CapabilityLogic(caps, null);

            if (!clogic.isAuthorized()) {
                if (log.isDebugEnabled())
                    log.debug("The element " + element.getName() +
                              " will be disabled.");
                return true;
            }
        }

        if (log.isDebugEnabled())
            log.debug("The element " + element.getName() + " is enabled.");

        return false;
    }

    /*
         * Local method used to build a params string buffer used for the
         * disable event. - List of html element to disable
         */

    protected static String buildParamString(String[] params) {
        // Quotes each name for a JavaScript array literal. For example, {"doOK", "doApply"} gives
        // 'doOK', 'doApply', and an empty array gives an empty string.
        StringBuffer temp = new StringBuffer();

        for (int i = 0; i < params.length; i++) {
            temp.append("'")
            .append(params[i])
            .append("'");
            if (i + 1 < params.length)
                temp.append(", ");
        }
        return temp.toString();
    }

    /**
     * Disable the sheet or its elements the current user has no
     * capabilities for, unless the user is an administrator.
     */
    protected void addCapabilitiesEvents() throws ApplicationException,
            AuthorizationException, ValidationException {

        // Administrators skip every check, so nothing is disabled here for them.
        if (!CapabilityLogic.hasAdminCapability()) {
            log.
                    debug("The user does not have administrator capabilities. Checking sheet capabilities for authorization.");

            // _disable is overwritten only when the sheet declares capabilities; otherwise it
            // keeps whatever setDisable gave it.
            if (hasRequiredCapabilities()) {
                CapabilityLogic clogic = new CapabilityLogic(getRequiredCapabilities(), null);
                // set the disable property if user does not have capabilities.
                _disable = !clogic.isAuthorized();
            } else {
                if (log.isDebugEnabled())
                    log.debug("For shame, the " + getClass()
                              + " has not provided any capabilities for me to check.  Authorization will not occur.");
            }

            if (isDisabled()) {
                log.debug("Disabling all elements in this sheet.");

                List disElements = new ArrayList();
                disElements.addAll(getPageButtonsToDisable());
                if (hasElements()) {
                    disElements.addAll(getElementList());
                }

                if ((disElements != null) && (disElements.size() > 0)) {
                    PropertyElement pe;
                    Iterator elIt = disElements.iterator();
                    while (elIt.hasNext()) {
                        pe = (PropertyElement) elIt.next();
                        addElementToDisable(pe.getName());
                    }
                }

                if (log.isDebugEnabled()) {
                    log.debug(getSheetName()
                              + " sheet is disabled because the current user does not have the required capabilities.");
                }

            } else {
                if (log.isDebugEnabled()) {
                    log.debug("Checking existing html form element's capabilities for authorization.");
                }

                // When the sheet is not disabled, only sheet elements and page buttons that carry
                // capabilities are checked one by one. _page must be set beforehand, because its
                // buttons are read here.
                List totalFormElements = new ArrayList();
                if (hasElements())
                    totalFormElements.addAll(getElementList());

                if (_page.hasButtons())
                    totalFormElements.addAll(_page.getButtonList());

                if ((totalFormElements != null) &&
                    (totalFormElements.size() > 0))
                    buildElementsToDisable(totalFormElements);
            }

            // The same onload call that doInitEventHandlers registers, but built from the names
            // collected above.
            if (hasElementsToDisable()) {
                // List of html element to disable
                addEventHandler(
                        EventHandlerType.ONLOAD,
                        "disableElements(document.forms[0], new Array("
                        + buildParamString(getElementsToDisable()) + "))");
            }
        }
    }

    /**
     * Off by default; a subclass that returns true gets the keep-alive URL published in doInit.
     */
    protected boolean needsKeepAlive()
    {
        return false;
    }

    protected int getKeepAliveRefreshTime()
    {
        // Put into the keep-alive URL as is.
        return 600;
    }
}
