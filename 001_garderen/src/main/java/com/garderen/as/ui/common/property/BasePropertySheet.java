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
import com.garderen.logging.Category;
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

/**
 * A base implementation of the <code>PropertySheet</code> interface.
 * <p>
 * Extenders can save Developers from having to implement all the functionality in
 * <code>PropertySheet</code> every time.
 * 
 */
public abstract class BasePropertySheet implements PropertySheet, Serializable {
    /**
     * doInit stores instances as session attributes, hence Serializable. The static logger is not
     * part of the serialized state.
     */
    private static Category log = Category.getInstance(BasePropertySheet.class.getName());

    /**
     * The parent property page this tabbed panel sheet resides on
     */
    protected PropertyPage _page = null;

    /**
     * Handler for multipart requests
     */
    protected MultipartRequestHandler _multipartRequestHandler;

    /**
     * sheet name of this sheet
     */
    protected String _name;
    /**
     * property sheet dirty flag
     */
    protected boolean dirty = false;
    /**
     * Is this a multipart request?
     */
    protected boolean _isMultipart = false;

    /**
     * The path and file name of the sheet jsp
     */
    protected String _path;

    /**
     * The context of the jsp
     */
    protected String _context;

    /**
     * Front-end event handler manager
     */
    protected PropertySheetEventManager _events = new PropertySheetEventManager();

    /**
     * Spec file commands tied to this sheet
     */
    protected CommandMapping _cmds = new CommandMapping();

    /**
     * List of scripts loaded for this sheet
     */
    protected List _scripts;
    /**
     * style sheet path to load
     */
    protected String _style;

    /**
     * Store the property sheet persistor
     */
    protected PropertySheetPersistor _persistor;

    /**
     * Save any property sheet cancellers
     */
    protected PropertySheetCanceller _canceller;

    /**
     * Spec file elements
     */
    protected List _elements = new ArrayList();

    /**
     * Is the property sheet disabled?
     */
    protected boolean _disable = false;

    /**
     * Names of the elements to disable in this sheet.
     */
    protected List _elementsToDisable = new ArrayList();

    /**
     * Names of the elements to enable in this sheet.
     */
    protected List _elementsToEnable = new ArrayList();

    /**
     * Set to <i>true</i> once doPreInit() has been run from doInit();
     * set to <i>false</i> when the propertysheet should be reinitialized
     */
    protected boolean _hasInitialized = false;

    /**
     * Each name here must match a page button name, because it is sent to the client's
     * disableElements call.
     */
    protected static String[] PAGE_BUTTONS_TO_DISABLE = { "doOK", "doApply" };

    private Locale _locale;

    public Locale getLocale() {
        return _locale;
    }

    /**
     * Sets the <code>MultipartRequestHandler</code> for this sheet. This is usually called
     * by a <code>PropertySheetFactory</code> based on the contents of the spec file.
     * 
     * @param multipart
     *        <code>MultipartRequestHandler</code> for multipart requests.
     */
    public void setMultipartRequestHandler(MultipartRequestHandler multipart) {
        this._multipartRequestHandler = multipart;
    }

    public ActionServletWrapper getServletWrapper() {
        // _page must have been set through setPropertyPage first, or this throws
        // NullPointerException.
        return _page.getServletWrapper();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.as.ui.common.property.PropertySheet#setPropertyPage(com.garderen.as.ui.common.property.PropertyPage)
     */
    public void setPropertyPage(PropertyPage page) {
        _page = page;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.as.ui.common.property.PropertySheet#getPropertyPage()
     */
    public PropertyPage getPropertyPage() {
        return this._page;
    }

    /**
     * Retrieves the MultipartRequestHandler for this property sheet
     * 
     * @return <code>MultipartRequestHandler</code> for this property sheet.
     */
    public MultipartRequestHandler getMultipartRequestHandler() {
        return this._multipartRequestHandler;
    }

    /**
     * Adds an event handler to this sheet. This is used primarily by a <code>PropertySheetFactory</code>
     * based on the contents of the spec file.
     * 
     * @param type
     *        <code>EventHandlerType</code> for the new event handler.
     * @param functionName
     *        <code>java.lang.String</code> for the name of the JavaScript function.
     */
    public void addEventHandler(EventHandlerType type, String functionName) {
        _events.addEventHandler(type, functionName);
    }

    /**
     * Sets the dirtyness of the sheet.
     * 
     * @param dirty
     *        <code>boolean</code> for the dirtyness of the sheet.
     */
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * @return <code>boolean</code> indicating whether the sheet is dirty.
     */
    public boolean isDirty() {
        return this.dirty;
    }

    /**
     * sets the style sheet name of this property sheet
     * 
     * @param style
     *        name of style sheet
     */
    public void setStyle(String style) {
        this._style = style;
    }

    /**
     * @return style sheet path associated with this property sheet
     */
    public String getStyle() {
        return this._style;
    }

    /**
     * Sets the scripts for this sheet. This is used primarily by a
     * <code>PropertySheetFactory</code> based on the contents of the spec file.
     * 
     * @param scripts
     *        paths of the scripts to load for this sheet.
     */
    public void setScripts(String[] scripts) {
        // Arrays.asList returns a fixed-size list backed by the array. Adding to _scripts after
        // this throws UnsupportedOperationException, and changes to the caller's array show
        // through.
        this._scripts = Arrays.asList(scripts);
    }

    /**
     * @return scripts associated with this property sheet, or null if none were set
     */
    public String[] getScripts() {
        // null means setScripts was never called. doInit relies on this to skip the script
        // attribute.
        if (this._scripts == null) {
            return null;
        }
        String[] ret = new String[this._scripts.size()];
        return (String[]) _scripts.toArray(ret);
    }

    /**
     * Sets the name of this sheet. This is used primarily by a
     * <code>PropertySheetFactory</code> based on the contents of the spec file.
     * 
     * @param name
     *        <code>java.lang.String</code> for the name of this sheet
     */
    public void setSheetName(String name) {
        this._name = name;
    }

    /**
     * @return name of this property sheet
     */
    public String getSheetName() {
        return this._name;
    }

    /**
     * Sets the path to the jsp to load
     * 
     * @param path
     *        <code>java.lang.String</code> for the path of the jsp.
     */
    public void setSheetPath(String path) {
        this._path = path;
    }

    /**
     * @return path to jsp that loads this property sheet
     */
    public String getSheetPath() {
        return this._path;
    }

    /**
     * Sets the context of the jsp to load
     * 
     * @param context
     *        <code>java.lang.String</code> for the name of the context of the jsp
     */
    public void setSheetContext(String context) {
        this._context = context;
    }

    /**
     * @return context of the jsp that this property sheet loads
     */
    public String getSheetContext() {
        return this._context;
    }

    /**
     * @param aCanceller
     *        called when user cancels actions
     */
    public void setCancelHandler(PropertySheetCanceller aCanceller) {
        this._canceller = aCanceller;
    }

    /**
     * @return <code>PropertySheetCanceller</code> that was set for this property sheet
     */
    public PropertySheetCanceller getCancelHandler() {
        return this._canceller;
    }

    /**
     * @return if this property sheet has a canceller
     */
    public boolean hasCancelHandler() {
        return (_canceller != null);
    }

    /**
     * @param aPersistor
     *        that saves any changes on this property sheet
     */
    public void setPersistor(PropertySheetPersistor aPersistor) {
        this._persistor = aPersistor;
    }

    /**
     * @return <code>PropertySheetPersistor</code> set for this property sheet
     */
    public PropertySheetPersistor getPersistor() {
        return this._persistor;
    }

    /**
     * @return if this property sheet has a persistor
     */
    public boolean hasPersistor() {
        return (_persistor != null);
    }

    /**
     * Determine if this sheet is a multipart request
     * 
     * @return <code>boolean</code>
     */
    public boolean isMultipart() {
        return _isMultipart;
    }

    /**
     * Sets a boolean to indicate that this is a multipart request.
     * 
     * @param isMultipart
     *        <code>boolean</code> TRUE if the request is multipart.
     */
    public void setIsMultipart(boolean isMultipart) {
        _isMultipart = isMultipart;
    }

    /**
     * Search for a command with the specified id
     * 
     * @return the command associated with the id
     */
    public Command findCommand(String commandId) {
        return _cmds.findCommand(commandId);
    }

    /**
     * Adds a command with the given id
     */
    public void putCommand(String commandId, Command cmd) {
        _cmds.putCommand(commandId, cmd);
    }

    /**
     * true if a command with the given id is in this sheet
     */
    public boolean hasCommand(String commandId) {
        return _cmds.hasCommand(commandId);
    }

    /**
     * Set the boolean indicating if the property sheet should be disabled
     * 
     * @param disable
     *        set to true if the property sheet should be disabled
     */
    public void setDisable(boolean disable) {
        this._disable = disable;
    }

    /**
     * @return whether the property sheet is disabled
     */
    public boolean isDisabled() {
        return this._disable;
    }

    /**
     * @param element
     *        <code>PropertyElement</code> to add to this property sheet
     */
    public void addElement(PropertyElement element) {
        _elements.add(element);
    }

    /**
     * @return whether this sheet has any graphic elements on it
     */
    public boolean hasElements() {
        // The null check covers a list cleared through setElementList(null).
        return (_elements != null && _elements.size() > 0);
    }

    /**
     * @param index
     *        index of the element for which to return
     * @return <code>PropertyElement</code> at the index specified
     */
    public PropertyElement getElement(int index) {
        return (PropertyElement) _elements.get(index);
    }

    /**
     * @return number of elements associated with this sheet
     */
    public int getElementCount() {
        return _elements.size();
    }

    /**
     * @param elements
     *        List of <code>PropertyElement</code> that make up this property sheet
     */
    public void setElementList(List elements) {
        // A null list is allowed by hasElements, but getElementCount, getElements and addElement
        // then throw NullPointerException.
        this._elements = elements;
    }

    /**
     * @return List of <code>PropertyElement</code> that makes up this property sheet
     */
    public List getElementList() {
        return this._elements;
    }

    /**
     * @param elements
     *        array of <code>PropertyElement</code> that make up this property sheet
     */
    public void setElements(PropertyElement[] elements) {
        // The list is fixed-size, so a later addElement throws UnsupportedOperationException.
        this._elements = Arrays.asList(elements);
    }

    /**
     * @return array of <code>PropertyElement</code> that makes up this property sheet
     */
    public PropertyElement[] getElements() {
        PropertyElement[] ret = new PropertyElement[this._elements.size()];
        return (PropertyElement[]) _elements.toArray(ret);
    }

    /**
     * @param element
     *        name of element to disable
     */
    public void addElementToDisable(String element) {
        _elementsToDisable.add(element);
    }

    /**
     * @return true if there are any elements to disable in this sheet, false otherwise
     */
    public boolean hasElementsToDisable() {
        return (_elementsToDisable != null && _elementsToDisable.size() > 0);
    }

    /**
     * @param index
     *        index of the element to return
     * @return name of element to disable at the specified index
     */
    public String getElementToDisable(int index) {
        return (String) _elementsToDisable.get(index);
    }

    /**
     * @return number of elements to disable in this property sheet
     */
    public int getElementsToDisableCount() {
        return _elementsToDisable.size();
    }

    /**
     * @param elements
     *        List of <code>java.lang.String</code> names of elements to disable
     */
    public void setElementToDisableList(List elements) {
        // The list is used as given; later additions go into the caller's list.
        _elementsToDisable = elements;
    }

    /**
     * @param elements
     *        array of <code>java.lang.String</code> names of elements to disable
     */
    public void setElementsToDisable(String[] elements) {
        // The list is fixed-size. addElementToDisable, which doInitEventHandlers and
        // buildElementsToDisable call, then throws UnsupportedOperationException.
        this._elementsToDisable = Arrays.asList(elements);
    }

    /**
     * @return List of <code>java.lang.String</code> of elements to disable
     */
    public List getElementsToDisableList() {
        return _elementsToDisable;
    }

    /**
     * @return array of <code>java.lang.String</code> of elements to disable
     */
    public String[] getElementsToDisable() {
        String[] ret = new String[this._elementsToDisable.size()];
        return (String[]) _elementsToDisable.toArray(ret);
    }

    /**
     * @param element
     *        name of element to enable
     */
    public void addElementToEnable(String element) {
        _elementsToEnable.add(element);
    }

    /**
     * @return true if there are any elements to enable in this sheet, false otherwise
     */
    public boolean hasElementsToEnable() {
        return (_elementsToEnable != null && _elementsToEnable.size() > 0);
    }

    /**
     * @param index
     *        index of the element to return
     * @return name of element to enable at the specified index
     */
    public String getElementToEnable(int index) {
        return (String) _elementsToEnable.get(index);
    }

    /**
     * @param elements
     *        List of <code>java.lang.String</code> names of elements to enable
     */
    public void setElementToEnableList(List elements) {
        _elementsToEnable = elements;
    }

    /**
     * @param elements
     *        array of <code>java.lang.String</code> names of elements to enable
     */
    public void setElementsToEnable(String[] elements) {
        // The list is fixed-size, so a later addElementToEnable throws
        // UnsupportedOperationException.
        this._elementsToEnable = Arrays.asList(elements);
    }

    /**
     * @return List of <code>java.lang.String</code> of elements to enable
     */
    public List getElementsToEnableList() {
        return _elementsToEnable;
    }

    /**
     * @return array of <code>java.lang.String</code> of elements to enable
     */
    public String[] getElementsToEnable() {
        String[] ret = new String[this._elementsToEnable.size()];
        return (String[]) _elementsToEnable.toArray(ret);
    }

    /**
     * Returns the CMS bean to the tabbed panel sheet.
     * 
     * @return CMS bean.
     * @throws ConfigException
     */
    protected CMS getCMS() throws ConfigException {
        return ConfigUtil.getCMS();
    }

    public void doLoad(ActionMapping mapping,
                       PropertyPage page,
                       HttpServletRequest request,
                       ActionErrors errors) throws ApplicationException, AuthorizationException,
                                           ValidationException {
        // The base load step only logs; subclasses add the loading work.
        if (log.isDebugEnabled()) {
            log.debug("Performing sheet's doLoad()");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.as.ui.common.property.PropertySheet#doPreInit(org.apache.struts.action.ActionMapping,
     *      com.garderen.as.ui.common.property.PropertyPage,
     *      javax.servlet.http.HttpServletRequest, org.apache.struts.action.ActionErrors)
     */
    public void doPreInit(ActionMapping mapping,
                          PropertyPage page,
                          HttpServletRequest request,
                          ActionErrors errors) throws ApplicationException, AuthorizationException,
                                              ValidationException {
        // do nothing by default
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.as.ui.common.property.PropertySheet#doInit(org.apache.struts.action.ActionMapping,
     *      com.garderen.as.ui.common.property.PropertyPage, javax.servlet.http.HttpServletRequest,
     *      org.apache.struts.action.ActionErrors)
     */
    public void doInit(ActionMapping mapping,
                       PropertyPage page,
                       HttpServletRequest request,
                       ActionErrors errors) throws ApplicationException, AuthorizationException,
                                           ValidationException {
        // log the class name so we can easily refer back
        // to the spec file class name
        if (log.isDebugEnabled()) {
            log.debug("BasePropertySheet doInit: " + getClass().getName());
        }
        if (log.isDebugEnabled()) {
            log.debug("Adding selected sheet to request attribute ");
        }

        // this logging is so we know what locale we are in
        // when we are attempting to retrieve a resource string
        Locale locale = request.getLocale();
        if (log.isDebugEnabled()) {
            log.debug("Setting locale = " + locale.toString());
        }
        // The locale is null until doInit has run and is then replaced on every doInit with the
        // locale of the current request.
        _locale = locale;
        // add this sheet object to the
        // session, so the JSP can access it
        String token = page.getSessionKey() + "_sheet";
        request.setAttribute("ui.common.property.sheetBeanName", token);
        // Passing false means an existing session is required. With no session the sheet is not
        // stored and a ValidationException with INVALID_SESSION ends initialisation before any of
        // the later request attributes are set.
        VgnSession session = VgnSessionMgr.getSession(request, false);
        if (session == null) {
            MsgObject mo = UiCommonMsg.getMsgObject("43");
            throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
        }
        session.setAttribute(token, this);
        // also add it as the selectedSheet
        request.setAttribute("selectedSheet", this);

        // helper routine to set the event handlers for the sheet, once per initialisation
        if (!this._hasInitialized) {
            doInitEventHandlers(mapping, page, request, errors);
        }

        // handle event manager info
        String tempVal = null;

        String ctx = getSheetContext();
        // A null or empty sheet context falls back to the context path of the included request.
        // The result is a plain prefix with no separator added. For example, ctx "/app" and style
        // "/css/s.css" give "/app/css/s.css".
        if (ctx == null || ctx.length() == 0) {
            ctx = ContextUtils.getContextPathForIncluded(request);
        }

        // No style attribute is set when no style was configured.
        if (getStyle() != null) {
            String styleRef = ctx + getStyle();
            request.setAttribute("selectedSheetStyle", styleRef);
        }

        if (getScripts() != null) {
            // getScripts() returned non-null, so _scripts is set here. Each entry gets the same
            // ctx prefix, keeping the order given to setScripts.
            String[] scriptRefs = new String[this._scripts.size()];
            int i = 0;
            for (Iterator it = _scripts.iterator(); it.hasNext(); i++) {
                String s = (String) it.next();
                scriptRefs[i] = ctx + s;
            }

            request.setAttribute("selectedSheetScript", scriptRefs);
        }

        if (getSheetPath() != null) {
            if (log.isDebugEnabled()) {
                log.debug("Path to jsp = " + getSheetPath());
            }
            request.setAttribute("selectedSheetPath", getSheetPath());
        }

        // This reports the configured context as given, not the fallback context path computed
        // above.
        if (getSheetContext() != null) {
            if (log.isDebugEnabled()) {
                log.debug("Context for jsp = " + getSheetContext());
            }
            request.setAttribute("selectedSheetContext", getSheetContext());
        }

        // Only non-empty handler code becomes a request attribute, so the JSP sees no attribute
        // for event types that have no handlers.
        tempVal = _events.getEventHandlerCode(EventHandlerType.ONSUBMIT);
        if (tempVal != null && tempVal.length() > 0) {
            request.setAttribute("selectedSheetOnsubmit", tempVal);
        }

        tempVal = _events.getEventHandlerCode(EventHandlerType.ONCHANGE);
        if (tempVal != null && tempVal.length() > 0) {
            request.setAttribute("selectedSheetOnchange", tempVal);
        }

        tempVal = _events.getEventHandlerCode(EventHandlerType.ONLOAD);
        if (tempVal != null && tempVal.length() > 0) {
            request.setAttribute("selectedSheetOnload", tempVal);
        }

        tempVal = _events.getEventHandlerCode(EventHandlerType.ONUNLOAD);
        if (tempVal != null && tempVal.length() > 0) {
            request.setAttribute("selectedSheetOnunload", tempVal);
        }

        tempVal = _events.getEventHandlerCode(EventHandlerType.ONCLICK);
        if (tempVal != null && tempVal.length() > 0) {
            request.setAttribute("selectedSheetOnclick", tempVal);
        }

        tempVal = _events.getEventHandlerCode(EventHandlerType.ONSCROLL);
        if (tempVal != null && tempVal.length() > 0) {
            request.setAttribute("selectedSheetOnscroll", tempVal);
        }

        tempVal = _events.getEventHandlerCode(EventHandlerType.ONFOCUS);
        if (tempVal != null && tempVal.length() > 0) {
            request.setAttribute("selectedSheetOnfocus", tempVal);
        }

        if (log.isDebugEnabled()) {
            log.debug("Multipart for jsp = " + getSheetContext());
        }
        // The encoding type attribute is always set, so the JSP form gets either the multipart or
        // the URL-encoded type on every doInit.
        if (isMultipart()) {
            request.setAttribute("ui.common.property.SheetEncType", "multipart/form-data");
        } else {
            request.setAttribute("ui.common.property.SheetEncType",
                                 "application/x-www-form-urlencoded");
        }

        // do any more init since now we have access to the bean
        // and the spec file is done processing and adding elements
        if (!this._hasInitialized) {
            // doPreInit runs only the first time doInit runs on this instance, and only again
            // after _hasInitialized is set back to false. It runs after the request attributes and
            // event handler code have already been copied, so handlers it adds reach the request
            // only on the next doInit call; elements it adds to disable never reach the onload code.
            doPreInit(mapping, page, request, errors);
            this._hasInitialized = true;
        }

        // if after all this the property sheet needs keep alive
        // then add the necessary attribute to the request
        if (needsKeepAlive()) {
            // With a refresh time of 600 and session key K, the URL is
            // /AppConsole/secure/common/session/keepalive.jsp?ui.common.property.KeepAliveRefreshTime=600&VgnSessionKey=K.
            // It uses the session found above, which is non-null at this point.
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

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.as.ui.common.property.PropertySheet#doSwitchTo(org.apache.struts.action.ActionMapping,
     *      com.garderen.as.ui.common.property.PropertyPage, javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse, org.apache.struts.action.ActionErrors)
     */
    public void doSwitchTo(ActionMapping mapping,
                           PropertyPage page,
                           HttpServletRequest request,
                           HttpServletResponse response,
                           ActionErrors errors) throws ApplicationException,
                                               AuthorizationException, ValidationException {
        if (log.isDebugEnabled()) {
            log.debug("Switching to sheet " + this.getSheetName());
        }
        // Switching to a sheet reruns the full doInit, so the session entry and the request
        // attributes are rebuilt each time.
        doInit(mapping, page, request, errors);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.as.ui.common.property.PropertySheet#doPopulate(com.garderen.as.ui.common.property.PropertyPage,
     *      javax.servlet.http.HttpServletRequest, org.apache.struts.action.ActionErrors)
     */
    public void doPopulate(PropertyPage page,
                           HttpServletRequest request,
                           ActionErrors errors) throws ApplicationException,
                                               AuthorizationException, ValidationException {
        if (log.isDebugEnabled()) {
            log.debug("Performing sheet " + this.getSheetName());
        }

        // try and grab all the request params
        // and populate this bean with them
        try {
            if (log.isDebugEnabled()) {
                log.debug("Populating Bean's Properties");
            }
            // Only ServletException from populating is turned into an action error and added to
            // errors. Processing then continues, and other exceptions propagate to the caller.
            StrutsUtils.populate(this, request);
        } catch (ServletException ex) {
            MsgObject msg = PropertyMsg.getMsgObject("2",
                                                     ex.getMessage());
            errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.as.ui.common.property.PropertySheet#validateSwitch(org.apache.struts.action.ActionMapping,
     *      javax.servlet.http.HttpServletRequest)
     */
    public ActionErrors validateSwitch(ActionMapping mapping, HttpServletRequest request) {
        // The base sheet never blocks a switch. The result is always an empty, non-null
        // ActionErrors.
        ActionErrors errors = new ActionErrors();
        return errors;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.as.ui.common.property.PropertySheet#validateSubmit(org.apache.struts.action.ActionMapping,
     *      javax.servlet.http.HttpServletRequest)
     */
    public ActionErrors validateSubmit(ActionMapping mapping, HttpServletRequest request) {
        // The base sheet never blocks a submit. The result is always an empty, non-null
        // ActionErrors.
        ActionErrors errors = new ActionErrors();
        return errors;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.as.ui.common.property.PropertySheet#doSwitchFrom(org.apache.struts.action.ActionMapping,
     *      com.garderen.as.ui.common.property.PropertyPage,
     *      javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse,
     *      org.apache.struts.action.ActionErrors)
     */
    public void doSwitchFrom(ActionMapping mapping,
                             PropertyPage page,
                             HttpServletRequest request,
                             HttpServletResponse response,
                             ActionErrors errors) throws ApplicationException,
                                                 AuthorizationException, ValidationException {
        if (log.isDebugEnabled()) {
            log.debug("Switching from sheet " + this.getSheetName());
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.as.ui.common.property.PropertySheet#doInitEventHandlers(org.apache.struts.action.ActionMapping,
     *      com.garderen.as.ui.common.property.PropertyPage,
     *      javax.servlet.http.HttpServletRequest, org.apache.struts.action.ActionErrors)
     */
    public void doInitEventHandlers(ActionMapping mapping,
                                    PropertyPage page,
                                    HttpServletRequest request,
                                    ActionErrors errors) throws ApplicationException,
                                                        AuthorizationException, ValidationException {
        // If the entire sheet is disabled, add the page buttons and all elements
        // of the sheet to the elements to disable list.
        if (isDisabled()) {
            List disElements = new java.util.ArrayList();
            disElements.addAll(getPageButtonsToDisable());
            if (hasElements()) {
                disElements.addAll(getElementList());
            }
            if (disElements != null && disElements.size() > 0) {
                Iterator elIt = disElements.iterator();
                while (elIt.hasNext()) {
                    // Every entry must be a PropertyElement, whether from getPageButtonsToDisable
                    // or from the element list; a different type fails the cast.
                    PropertyElement pe = (PropertyElement) elIt.next();
                    addElementToDisable(pe.getName());
                }
            }
        }
        // add the on load event (to disable elements) if this sheet does have elements to disable
        if (hasElementsToDisable()) {
            // The client-side call receives the names as a quoted, comma-separated list. For
            // example, doOK and doApply give "disableElements(document.forms[0], new Array('doOK',
            // 'doApply'))".
            addEventHandler(EventHandlerType.ONLOAD, "disableElements(document.forms[0], new Array("
                                                     + buildParamString(getElementsToDisable())
                                                     + "))");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.as.ui.common.property.PropertySheet#getRequiredCapabilities()
     */
    public Capability[] getRequiredCapabilities() {
        return new Capability[0];
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.as.ui.common.property.PropertySheet#hasRequiredCapabilities()
     */
    public boolean hasRequiredCapabilities() {
        // This is true only for a non-null, non-empty array. The base getRequiredCapabilities
        // returns an empty array, so a sheet that does not override it is never checked as a
        // whole.
        Capability[] capabilities = getRequiredCapabilities();
        if (capabilities != null && capabilities.length > 0) {
            return true;
        }
        return false;
    }

    /**
     * @return List of <code>PropertyElement</code> for the page buttons (OK and Apply) to disable.
     */
    public List getPageButtonsToDisable() {
        // A new list of fresh elements is built on each call, one per entry of
        // PAGE_BUTTONS_TO_DISABLE, so callers may change the result.
        List buttons = new java.util.ArrayList();
        for (int i = 0; i < PAGE_BUTTONS_TO_DISABLE.length; i++) {
            PropertyElement pe = new PropertyElement();
            pe.setName(PAGE_BUTTONS_TO_DISABLE[i]);
            buttons.add(pe);
        }
        return buttons;
    }

    /**
     * Loops through the given elements and, for each named element that has capabilities assigned,
     * evaluates those capabilities for the current user. Elements for which the user is not
     * authorized are added to the sheet's list of elements to disable.
     * 
     * @param elements
     *        List of <code>PropertyElement</code> that could be disabled.
     * @throws AuthorizationException
     * @throws ApplicationException
     */
    protected void buildElementsToDisable(List elements) throws AuthorizationException,
                                                        ApplicationException {
        Iterator it = elements.iterator();
        PropertyElement pse = null;
        while (it.hasNext()) {
            pse = (PropertyElement) it.next();
            // Only proceed if the element has capabilities assigned to it
            if (pse.hasCapabilities()) {
                // An element needs a name to be disabled on the client, so elements that have
                // capabilities but no name are skipped instead of checked.
                if (pse.getName() == null) {
                    // the element has no name, so it cannot be disabled; skip it
                    if (log.isDebugEnabled()) {
                        log.debug("Missing <name> attribute in the propertyspec for this element to disable.");
                    }
                    continue;
                }
                if (log.isDebugEnabled()) {
                    log.debug("Checking capabilities for html form element " + pse.getName());
                }
                if (isElementToDisable(pse)) {
                    // The element was evaluated and does not pass the logic.
                    // Add the element name to the sheet's list of elements to disable.
                    addElementToDisable(pse.getName());
                }
            }
        }
    }

    /**
     * A simple method to determine if the given element should be disabled.
     * 
     * @param element
     *        PropertyElement to check.
     * @return true if the element logic evaluated to false, false otherwise.
     * @throws AuthorizationException
     * @throws ApplicationException
     */
    protected boolean isElementToDisable(PropertyElement element) throws AuthorizationException,
                                                                 ApplicationException {
        // build the original list of capabilities, convert them to CapabilityDefinitions and see if we
        // do satisfy the logic required...
        if (element.hasCapabilities()) {
            List capabilities = new ArrayList();
            // Produce list of CapabilityDefinitions
            for (Iterator it2 = element.getCapabilityList().iterator(); it2.hasNext();) {
                capabilities.add(CapabilityDefinition.createInstance(it2.next().toString()));
            }

            Capability[] caps = new Capability[capabilities.size()];
            caps = (Capability[]) capabilities.toArray(caps);

            // MUST supply a null idExpression
            CapabilityLogic clogic = new CapabilityLogic(caps, null);
            // Any failed capability check disables the element. An element with no capabilities is
            // never disabled by this method.
            if (!clogic.isAuthorized()) {
                // does not meet the logic, must disable the element
                if (log.isDebugEnabled()) {
                    log.debug("The element " + element.getName() + " will be disabled.");
                }
                return true;
            }
        }
        if (log.isDebugEnabled()) {
            log.debug("The element " + element.getName() + " is enabled.");
        }
        // element is enabled either because the element contains no capabilities
        // or the logic did not require it to be disabled.
        return false;
    }

    /**
     * Helper method to build a String of comma separated items from a string array, with each
     * item enclosed in single quotes ( <code>'</code> ).
     * 
     * @param params
     *        String[]
     * @return the comma separated, quoted items
     */
    protected static String buildParamString(String[] params) {
        // The items are quoted and joined by ", ". For example, {"a", "b"} gives "'a', 'b'", one
        // item gives "'a'", and an empty array gives "". Items are not escaped, so a name holding
        // a quote changes the generated script.
        StringBuffer temp = new StringBuffer();
        for (int i = 0; i < params.length; i++) {
            temp.append("'").append(params[i]).append("'");
            if ((i + 1) < params.length) {
                temp.append(", ");
            }
        }
        return temp.toString();
    }

    /**
     * For users without administrator capabilities, checks the sheet's required capabilities and
     * the capabilities of its elements and page buttons, and adds an onLoad event that disables
     * the elements the user is not authorized to use.
     */
    protected void addCapabilitiesEvents() throws ApplicationException, AuthorizationException,
                                          ValidationException {
        // Administrators need no checks. Everyone else gets a list of elements to disable
        // via the js function call under the onLoad event.
        if (CapabilityLogic.hasAdminCapability() == false) {
            log.debug("The user does not have administrator capabilities. Checking sheet capabilities for authorization.");
            // First evaluate the entire sheet and see if we can access it at all.
            // If we can't, then set the _disable flag to true and disable every element when the
            // onLoad event occurs...
            if (hasRequiredCapabilities()) {
                // MUST supply a null idExpression
                CapabilityLogic clogic = new CapabilityLogic(getRequiredCapabilities(), null);
                _disable = !clogic.isAuthorized();
            } else {
                // we cannot safely check the attributes, because none were provided
                if (log.isDebugEnabled()) {
                    log.debug("For shame, the " + this.getClass()
                              + " has not provided any capabilities for me to check.  Authorization will not occur.");
                }
            }

            // If the entire sheet is disabled, add the page buttons and all elements
            // of the sheet to the elements to disable list.
            if (isDisabled()) {
                log.debug("Disabling all elements in this sheet.");
                List disElements = new java.util.ArrayList();
                disElements.addAll(getPageButtonsToDisable());
                if (hasElements()) {
                    disElements.addAll(getElementList());
                }
                if (disElements != null && disElements.size() > 0) {
                    Iterator elIt = disElements.iterator();
                    while (elIt.hasNext()) {
                        PropertyElement pe = (PropertyElement) elIt.next();
                        addElementToDisable(pe.getName());
                    }
                }
                if (log.isDebugEnabled()) {
                    log.debug(getSheetName()
                              + " sheet is disabled because the current user does not have the required capabilities.");
                }
            } else {
                // if we are not disabling the entire sheet, we may still need to disable portions based on
                // capabilities supplied by each button or element...
                if (log.isDebugEnabled()) {
                    log.debug("Checking existing html form element's capabilities for authorization.");
                }
                // so we can set a initial list for the ONLOAD event
                List totalFormElements = new java.util.ArrayList();
                if (hasElements()) {
                    totalFormElements.addAll(getElementList());
                }
                // _page must have been set through setPropertyPage before this runs. The page
                // buttons are checked along with the sheet's own elements, so an unauthorised
                // button is disabled by name too.
                if (_page.hasButtons()) {
                    totalFormElements.addAll(_page.getButtonList());
                }
                if (totalFormElements != null && totalFormElements.size() > 0) {
                    buildElementsToDisable(totalFormElements);
                }
            }

            // add the on load event (to disable elements) if this sheet does have elements to disable
            if (hasElementsToDisable()) {
                addEventHandler(EventHandlerType.ONLOAD,
                                "disableElements(document.forms[0], new Array("
                                        + buildParamString(getElementsToDisable()) + "))");
            }
        }
    }


    /**
     * Subclasses return true to have doInit put a keep-alive URL in the request.
     */
    protected boolean needsKeepAlive() {
        return false;
    }

    protected int getKeepAliveRefreshTime() {
        // The value is written into the keep-alive URL exactly as returned.
        return 600;
    }

}
