package com.garderen.as.ui.common.property;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.commands.Command;
import com.garderen.as.ui.common.property.commands.CommandMapping;
import com.garderen.as.ui.common.property.commands.SubmitCommand;
import com.garderen.as.ui.common.property.events.ISubmitEventNotifier;
import com.garderen.as.ui.common.util.ContextUtils;
import com.garderen.as.ui.common.util.StrutsUtils;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * This class represents the property page. It contains a list of tab pages and
 * a list of buttons.
 */
public final class PropertyPage extends ActionForm {
	// logger
	private static ContextLogger log = LoggingManager.getContextLogger(PropertyPage.class.getName());

	// commands
	
	/**
	 * Represents the command whose only action is to change the active tab.
	 * Its value is <i>switch</i>.
	 */
	public static final String CMD_SWITCH = "switch";

	/**
	 * Represents the command whose only action is refreshing the page, 
	 * it is also the default command.
	 * Its value is <i>refresh</i>. 
	 */
	public static final String CMD_REFRESH = "refresh";

	/**
	 * Represents the command whose action is closing the active dialog persisting changes to sheets.
	 * Its value is <i>doOK</i>. 
	 */
	public static final String CMD_OK = "doOK";

	/**
	 * Represents the command whose action is persisting changes to sheets.
	 * Its value is <i>doApply</i>. 
	 */
	public static final String CMD_APPLY = "doApply";

	/**
	 * Represents the command whose action is closing the active dialog without persisting changes to sheets. 
	 * Its value is <i>doCancel</i>.
	 */
	public static final String CMD_CANCEL = "doCancel";

	/**
	 * Its value is <i>doError</i>.
	 */
	public static final String CMD_ERROR = "doError";
	
	/**
	 * Its value is <i>doHelp</i>.
	 */
	public static final String CMD_HELP = "doHelp";

	// data
	protected List _sheets;
	protected List _buttons;
	/**
	 * Index into _sheets of the active tab. It defaults to 0 and is not kept within the list size.
	 */
	protected int _selected;
	protected String _cmd;
	protected String _from;
	protected String _to;
	protected String _name;
	protected String _token;
	protected String _windowTitle;
	protected String _objectName;
	protected boolean _refreshCallingWindow;
	private boolean checkDirtyOnParent;
	protected Map _attrs;
	protected Map _params;
	// Memento
	protected StringBuffer _headerHtml;
	protected String _ignoreToken;
	protected String _pageOpened; // true or false
	// The base object that is cached and used by the property page.
	protected Object _object;
	protected boolean _objectIsInitialized;

	// The Commands
	protected CommandMapping _cmds; 

	// private data
	private String _sessionKey;

	// "true" if the window hosting this property page should be closed.
	protected String _propertiesClose;

	// Signals that the session data should be cleared out.
	private boolean _cleanupSession;
	private ISubmitEventNotifier _submitEventNotifier;

	private MsgObject _warningMsg;

    /**
     * Creates a new PropertyPage initializing the sheet list, the buttons list,
     * the parameters and attributes maps, the header HTML buffer, the
     * properties' object name, the refresh calling
     * window value, the is page opened value, the commands and session key.
     */
	public PropertyPage() {
		log.debug("Creating PropertyPage bean");
		_sheets = new ArrayList();
		_buttons = new ArrayList();
		_attrs = new HashMap();
		_params = new HashMap();
		_name = "";
		_headerHtml = new StringBuffer();
		_objectName = PropertyMsg.getMsgObject("5").localize();
		// On a new bean _cmd and _propertiesClose are still null, so isOpen and isPropertiesClose
		// both start false.
		_pageOpened = "false";
		_refreshCallingWindow = false;
		_object = null;
		_objectIsInitialized = false;
		_cmds = new CommandMapping();
		_sessionKey = "";

		_cleanupSession = false;
       this._warningMsg = null;

	}

	public MsgObject getWarningMsg() {
		return _warningMsg;
	}

	public void setWarningMsg(MsgObject warningMsg) {
		_warningMsg = warningMsg;
	}

	// Memento
    /**
     * Returns the session key for the property page bean in this property page.
     * 
     * @return the session key.
     */
	public String getSessionKey() {
		return _sessionKey;
	}
    /**
     * Sets the session key used to identify a property page bean in the current session.
     * @param key the string representing the session key.
     */
	protected void setSessionKey(String key) {
		_sessionKey = key;
	}
    /**
     * Gets a parameter of this property page.
     * @param param the string representing the name of the parameter in this property page.
     * @return the string representing the requested parameter if found, null in other case.
     */
	public String getParameter(String param) {
		// The cast assumes every stored value is a String, as setParameter stores them. An unknown
		// name yields null.
		return (String)_params.get(param);
	}
	
    /**
     * Gets the collection view of all parameter keys in this property page.
     * @return the collection view of all parameter keys.
     */
	public Iterator getParameterNames() {
		return _params.keySet().iterator();
	}
    /**
     * Gets the flag indicating that this property page has a token.
     * @return true if this property page has a token, false in other case.
     */
	public boolean hasToken() {
		// A null or empty token counts as no token.
		return _token != null && _token.length() > 0;
	}
    /**
     * Gets the flag indicating that this property page has a token that is not to be ignored.
     * @return true if the property page has a token and the ignore token flag is not set, false in other case.
     */
	public boolean isValidToken() {
		return hasToken() && !hasIgnoreToken();
	}
    /**
     * Sets the ignore token flag as a string.
     * @param ignoreToken "true" if the token is to be ignored.
     */
	public void setIgnoreToken(String ignoreToken) {
		_ignoreToken = ignoreToken;
	}

    /**
     * Gets the ignore token flag as a string.
     * @return the ignore token value, can be null.
     */
	public String getIgnoreToken() {
		return _ignoreToken;
	}
    /**
     * Returns flag indicating that the token of this property page is to be ignored.
     * @return true if the ignore token value is "true", false in other case.
     */
	public boolean hasIgnoreToken() {
		// Boolean.valueOf(String) is true only for "true", ignoring case. Null yields false.
		return Boolean.valueOf(getIgnoreToken());
	}

    /**
     * Gets a command on this property page based on its identifier, looking
     * first in the selected sheet, then in the other sheets and then in the page.
     * @param commandId the string representing the identifier of the command.
     * @return the command if found, the default command if not found. 
     */
	public Command findCommand(String commandId) {
		// The lookup order decides which handler wins when ids collide: the selected sheet, then
		// every sheet in list order, then the page's own commands, then the page default.
		Command command = null;
		PropertySheet sheet = getSelectedSheet();
		if (sheet != null) {
			command = sheet.findCommand(commandId);
		}
		if (command != null) {
			if (log.isDebugEnabled())
				log.debug("Using the selected sheet's command "
						+ command.getClass().getName());
			return command;
		}

		// The first sheet in list order that knows the id wins.
		int len = getSheetCount();
		for (int i = 0; i < len; i++) {
			sheet = getSheet(i);
			command = sheet.findCommand(commandId);
			if (command != null) {
				if (log.isDebugEnabled())
					log.debug("Using a non-selected sheet's command "
							+ command.getClass().getName());
				return command;
			}
		}

		command = _cmds.findCommand(commandId);
		if (command != null) {
			if (log.isDebugEnabled())
				log.debug("Using a page command "
						+ command.getClass().getName());
			return command;
		}

		// Just return the default in this case
		Command def = _cmds.getDefault();
		if (log.isDebugEnabled())
			log.debug("Using default command " + def.getClass().getName());
		return def;
	}
    /**
     * Puts a command on this property page under a command identifier.
     * @param commandId the string representing the identifier of the command.
     * @param cmd the command to be registered in this property page.
     */
	public void putCommand(String commandId, Command cmd) {
		_cmds.putCommand(commandId, cmd);
	}
    /**
     * Sets the default command of this property page.
     * @param cmd the command to be registered in this property page.
     */
	public void putDefaultCommand(Command cmd) {
		_cmds.setDefault(cmd);
	}
    /**
     * Gets the flag indicating that the given command identifier is registered in this property page.
     * @param commandId the string representing the identifier of the command.
     * @return true if command identifier is found in this property page, false in other case.
     */
	public boolean hasCommand(String commandId) {
		return _cmds.hasCommand(commandId);
	}
    /**
     * Sets the command for this property page.
     * @param cmd the string representing the command to be used, can be null.
     */
	public void setCmd(String cmd) {
		_cmd = cmd;
	}
    /**
     * Gets the command for this property page.
     * @return the command, can be null.
     */
	public String getCmd() {
		return _cmd;
	}
    /**
     * Stores the token to be used for this property page.
     * @param token the string representing the token to be used.
     */
	public void setToken(String token) {
		_token = token;
	}
    /**
     * Gets the current token for this property page.
     * @return the string representing the current token being used.
     */
	public String getToken() {
		return _token;
	}
    /**
     * Sets the object name for this property page.
     * @param objectName the string representing the value to set for the object name of this property page.
     */
	public void setObjectName(String objectName) {
		_objectName = objectName;
	}

	// Presentation
    /**
     * Gets the current object name set for this property page.
     * @return the string representing the current object name of this property page.
     */
	public String getObjectName() {
		return _objectName;
	}
    /**
     * Sets the window title for the property page.
     * @param windowTitle the string representing the value to set for this property page window title.
     */
	public void setWindowTitle(String windowTitle) {
		_windowTitle = windowTitle;
	}
    /**
     * Gets the window title for the property page. If the value is not set,
     * the default will be the object name if set.
     *
     * @return the string representing the current window title of this property page.
     */
	public String getWindowTitle() {
		// Falls back to the object name when no title is set. The constructor gives the object
		// name a localized default.
		return _windowTitle != null ? _windowTitle : _objectName;
	}

    /**
     * Gets the flag indicating that this property page calling window has to be refreshed,
     * if this property page is being run in a modal window.
     * 
     * @return true if this property page window has to be refreshed, false in other case.
     */
	public boolean isRefreshCallingWindow() {
		return _refreshCallingWindow;
	}
	
    /**
     * Sets the flag indicating that the source property page should check 
     * if the page is dirty before closing.
     * 
     * @param checkDirtyOnParent whether to check for dirty data before 
     * closing the parent property page window. 
     */
	public void setCheckDirtyOnParent(boolean checkDirtyOnParent) {
		this.checkDirtyOnParent = checkDirtyOnParent;
		
	}

    /**
     * Gets the flag indicating that the source property page should check 
     * if the page is dirty before closing.
     * 
     * @return the checkDirtyOnParent
     */
	public boolean isCheckDirtyOnParent() {
		return checkDirtyOnParent;
	}

    /**
     * Sets the flag indicating that this property page calling window has to be closed,
     * if this property page is being run in a modal window.
     * @param propertiesClose if the dialog hosting this page should be closed.
     */
	public void setPropertiesClose(boolean propertiesClose) {
		// Stored as the string "true" or "false" so that the String getter and setter work on the
		// same field.
		_propertiesClose = new Boolean(propertiesClose).toString();
	}
    /**
     * Returns the flag indicating that this property page calling window has to be closed.
     * @return true if this property page calling window has to be closed, false in other case.
     */
	public boolean isPropertiesClose() {
		// Null or any value other than "true", ignoring case, reads as false.
		return Boolean.valueOf(_propertiesClose);
	}

    /**
     * Gets the flag as a String indicating that this property page calling window has to be closed.
     * @return a String, true if this property page calling window has to be closed, false in other case.
     */
	public String getPropertiesClose() {
		return _propertiesClose;
	}

    /**
     * Sets the flag indicating that this property page calling window has to be closed.
     * @param propertiesClose whether to close the parent property page window or not.
     */
	public void setPropertiesClose(String propertiesClose) {
		_propertiesClose = propertiesClose;
	}	

		/**
	 * Sets the flag indicating that this property page calling window has to be refreshed,
	 * if this property page is being run in a modal window.
	 * @param refreshCallingWindow
	 */
	public void setRefreshCallingWindow(boolean refreshCallingWindow) {
		_refreshCallingWindow = refreshCallingWindow;
	}
    /**
     * Sets the source from which this property page is opened.
     * @param from the string representing the source of this property page.
     */
	public void setFrom(String from) {
		_from = from;
	}
    /**
     * Returns the source from which this property page was opened.
     * @return the string representing the origin source of this property page.
     */
	public String getFrom() {
		return _from;
	}
    /**
     * Changes the target on this property page.
     * @param to the string representing the target of this property page.
     */
	public void setTo(String to) {
		_to = to;
	}
    /**
     * Returns the current target for this property page.
     * @return the string representing the current target of this property page.
     */
	public String getTo() {
		return _to;
	}
    /**
     * Returns the index of the selected tab sheet.
     * @return the integer representing the the index of the selected sheet for this property page.
     */
	public int getSelected() {
		return _selected;
	}
    /**
     * Appends HTML to the memento of the property page.
     * @param html the string representing the memento of this property page.
     */
	public void addHeaderHtml(String html) {
		_headerHtml.append(html);
	}
    /**
     * Returns the memento of the current property page.
     * @return the memento of this property page.
     */
	public StringBuffer getHeaderHtml() {
		return _headerHtml;
	}
    /**
     * Stores the currently active tab page.
     * @param selected the integer representing the selected sheet tab.
     */
	public void setSelected(int selected) {
		_selected = selected;
	}
    /**
     * Gets the currently active tab page.
     * @return the PropertySheet instance representing the currently active sheet tab, null if there are no sheets.
     */
	public PropertySheet getSelectedSheet() {
		if (hasSheets()) {
			// The index is not range-checked. A selected index at or past the sheet count throws
			// IndexOutOfBoundsException.
			return getSheet(getSelected());
		}
		return null;
	}
    /**
     * Sets the value indicating that this property page is opened.
     * @param pageOpened "true" if this property page is opened.
     */
	public void setPageOpened(String pageOpened) {
		_pageOpened = pageOpened;
	}
    /**
     * Returns the value indicating that this property page is opened.
     * @return the string "true" or "false".
     */
	public String getPageOpened() {
		return _pageOpened;
	}
    /**
     * Gets the state of this property page.
     * @return true if a command is set or the property page state is "opened", false in other case.
     */
	public boolean isOpen() {
    	// Any non-empty command counts as open whatever pageOpened says. Otherwise the string is
    	// parsed ignoring case, and null or anything but "true" means closed.
    	Boolean pageOpened = new Boolean(_pageOpened);
		if(_cmd != null && !_cmd.equals("")){

			return true;
		}else 
			return pageOpened.equals(Boolean.TRUE);
	}

	// Sheets
	/**
	 * Adds a PropertySheet to this PropertyPage.
	 * 
	 * @param sheet the sheet to be added to this property page.
	 */
	public void addSheet(PropertySheet sheet) {
		// The sheet gets its back-reference and the form's current multipart handler before it is
		// listed. A handler set later is not passed to sheets already added.
		sheet.setPropertyPage(this);
		sheet.setMultipartRequestHandler(multipartRequestHandler);
		_sheets.add(sheet);
	}
	/**
	 * Determines whether this PropertyPage has PropertySheets or not.
	 * 
	 * @return true if there are PropertySheets for this PropertyPage.
	 */
	public boolean hasSheets() {
		return _sheets != null && _sheets.size() > 0;
	}
	/**
	 * Gets the PropertySheet stored at specified index.
	 * 
	 * @param index the index of the PropertySheet to be returned.
	 * @return the PropertySheet at specified index.
	 */
	public PropertySheet getSheet(int index) {
		return (PropertySheet) _sheets.get(index);
	}
    /**
     * Gets the sheet of exactly the specified class.
     * @param sheetClass the class to look for among all the PropertySheets.
     * @return the PropertySheet of the given class, null if not found.
     */
	public PropertySheet getSheet(Class sheetClass) {
		Iterator it = _sheets.iterator();
		while (it.hasNext()) {
			PropertySheet sheet = (PropertySheet) it.next();
			// The class is compared exactly, so a subclass of sheetClass does not match. The first
			// match in list order is returned.
			if (sheet.getClass() == sheetClass) {
				return sheet;
			}
		}
		return null;
	}
    /**
     * Returns the current number of PropertySheets in the PropertyPage.
     * @return the integer representing the current number of PropertySheets in the PropertyPage.
     */
	public int getSheetCount() {
		return _sheets.size();
	}
    /**
     * Sets the list of all PropertySheets in the PropertyPage.
     * @param sheets the list of all registered PropertySheets.
     */
 	protected void setSheetList(List sheets) {
		_sheets = sheets;
	}
  /**
     * Gets the list of all PropertySheets in the PropertyPage.
     * @return the list of all registered PropertySheets.
     */
	public List getSheetList() {
		return _sheets;
	}
    /**
     * Sets the PropertySheets of the PropertyPage from an array.
     * @param sheets the array of PropertySheets to be set for this property page.
     */
	public void setSheets(PropertySheet[] sheets) {
		// Arrays.asList returns a fixed-size list backed by the array, so a later addSheet throws
		// UnsupportedOperationException.
		_sheets = Arrays.asList(sheets);
	}
    /**
     * Returns all PropertySheets in the PropertyPage.
     * @return the array of PropertySheets in this property page.
     */
	public PropertySheet[] getSheets() {
	   
		PropertySheet[] ret = new PropertySheet[_sheets.size()];
	   
		// The array is sized to the list, so toArray fills it in place and returns it.
		return (PropertySheet[]) _sheets.toArray(ret);
	}

	// Buttons
    /**
     * Adds a button to this property page.
     * @param button the PropertyPageButton to add to the list of buttons for this property page.
     */
	public void addButton(PropertyPageButton button) {
		_buttons.add(button);
	}
    /**
     * Gets the flag indicating that this property page has registered buttons or not.
     * @return true if this property page has buttons, false in other case.
     */
	public boolean hasButtons() {
		return _buttons != null && _buttons.size() > 0;
	}
    /**
     * Returns the button at the specified index.
     * @param index the integer representing the index in the list of buttons.
     * @return the button at the specified index in the list of buttons.
     */
	public PropertyPageButton getButton(int index) {
		return (PropertyPageButton) _buttons.get(index);
	}
    /**
     * Returns the number of buttons registered in this property page.
     * @return the integer representing the number of buttons registered in this property page.
     */
	public int getButtonCount() {
		return _buttons.size(); 
	}
    /**
     * Sets the list of buttons for this property page.
     * @param buttons the list of buttons to be registered in this property page.
     */
	public void setButtonList(List buttons) {
		_buttons = buttons;
	}
    /**
     * Gets the list of buttons registered in this property page.
     * @return the list of buttons registered in this property page.
     */
	public List getButtonList() {
		return _buttons;
	}
    /**
     * Sets the array of buttons for this property page.
     * @param buttons the array of buttons to be registered as buttons for this property page.
     */
	public void setButtons(PropertyPageButton[] buttons) {
		// Arrays.asList returns a fixed-size list, so a later addButton throws
		// UnsupportedOperationException.
		_buttons = Arrays.asList(buttons);
	}

	// Validation
    /**
     * Populates the selected sheet and delegates validation to the sheets
     * depending on the current command.
     *
     * @param mapping struts actionmapping.
     *
     * @param request the current HttpServletRequest
     *
     * @return the ActionErrors associated with this property page.
     */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		ActionErrors errors = null;
		
		// Let struts base does the validation.
		errors = super.validate(mapping, request);
		
		// Struts' base validation can return null. An empty ActionErrors is used instead so sheets
		// can always merge into it.
		if(errors == null)
		{
			errors = new ActionErrors();
		}
		
		// The header HTML is rebuilt on every submit, cancel included, so content from earlier
		// requests never piles up.
		clearHeaderHtml();
		// Cancel returns before population, so edits on the selected sheet are not copied into the
		// beans and no sheet is validated.
		if ((getCmd() != null) && getCmd().equals(PropertyPage.CMD_CANCEL)) {
			// Skip validation and populate
			return errors;
		}
		
		// Check the selected sheet.
		PropertySheet sheet = getSelectedSheet();
		// With no sheets there is nothing to populate or validate, and the re-init below is
		// skipped as well.
		if (sheet == null) {
			return errors;
		}

		if (log.isDebugEnabled())
			log.debug("Populating selected sheet bean " + sheet.getSheetName());

		// Delegate population to the selected sheet.
		try {
			// Only the selected sheet is populated. Other sheets keep whatever state they had from
			// earlier requests.
			sheet.doPopulate(this, request, errors);
	
			// A null command becomes refresh only after population succeeds. If doPopulate throws,
			// the command stays null.
			if (getCmd() == null) {
				// Use default cmd.
				setCmd(PropertyPage.CMD_REFRESH);
			} else if (getCmd().equals(PropertyPage.CMD_SWITCH)) {
				// Switching tabs checks only the selected sheet, so leaving a tab is held back by
				// that tab's errors alone.
				if (log.isDebugEnabled())
					log.debug(// Delegate validation to the selected sheet.
							"Delegating validation to the selected sheet "
									+ sheet.getSheetName());

				// Concatenate the results. 
				ActionErrors sheetErrors = sheet.validateSwitch(mapping, request);
				StrutsUtils.mergeErrors(errors, sheetErrors);
	
			} else {
				// findCommand falls back to the page default, so an unknown id still resolves to
				// some command here.
				Command command = findCommand(getCmd());
	
				// Only SubmitCommand instances trigger validation. Any other command gets no sheet
				// validation at all.
				if (command != null && (command instanceof SubmitCommand)) {
					if (log.isDebugEnabled())
						log.debug(// Delegate validation to every sheet.
								"Delegating validation to every sheet ");
	
					// Concatenate the results. 
					Iterator it = _sheets.iterator();
					while (it.hasNext()) {
						PropertySheet curSheet = (PropertySheet) it.next();
						ActionErrors sheetErrors = curSheet.validateSubmit(mapping, request);
						StrutsUtils.mergeErrors(errors, sheetErrors);
					}
				}
	
			}

		} catch (AuthorizationException e) {
			// Each known exception type is filed under its own class name as the error key. Catch
			// order matters: the specific types must come before Exception.
			if (log.isDebugEnabled()) {
				log.debug("Failed to initialize sheet: " + sheet + "\n" + e.getMessage());
			}
			errors.add(AuthorizationException.class.getName(),
					new VgnActionError(e));
		} catch (ApplicationException e) {
			if (log.isDebugEnabled()) {
				log.debug("Failed to initialize sheet: " + sheet + "\n" + e.getMessage());
			}
			errors.add(ApplicationException.class.getName(),
					new VgnActionError(e));
		} catch (ValidationException e) {
			if (log.isDebugEnabled()) {
				log.debug("Failed to initialize sheet: " + sheet + "\n" + e.getMessage());
			}
			errors.add(ValidationException.class.getName(),
					new VgnActionError(e));
		} catch (Exception e) {
			// Any other failure is wrapped as an ApplicationException with the UNKNOWN code,
			// carrying the exception text, and is filed under the ApplicationException key.
			if (log.isDebugEnabled()) {
				log.debug("Failed to initialize sheet: " + sheet + "\n" + e.getMessage());
			}
			MsgObject msg = PropertyMsg.getMsgObject("17", e.getMessage());
			ApplicationException appException = ApplicationException.getOne(ASErrorCode.UNKNOWN, this, msg, e);
			errors.add(ApplicationException.class.getName(),
					new VgnActionError(appException));
		}

		// Have to re-init the page and the selected sheet if there is an error,
		// so that they are in a valid state when the input page is redisplayed.
		if( ! errors.empty())
		{	
			// Errors from any source, Struts' own validation included, trigger this re-init. Here
			// sheet is non-null, because a null sheet returned earlier. Failures during re-init
			// are added to the same errors.
			try {
				
				// Init the page itself.
				doInit(mapping, this, request, errors);
				// Init the sheets
				sheet.doInit(mapping, this, request, errors);
			} catch (AuthorizationException e) {
				errors.add(AuthorizationException.class.getName(),
						new VgnActionError(e));
			} catch (ApplicationException e) {
				errors.add(ApplicationException.class.getName(),
						new VgnActionError(e));
			} catch (ValidationException e) {
				errors.add(ValidationException.class.getName(),
						new VgnActionError(e));
			} catch (Exception e) {
				MsgObject msg = PropertyMsg.getMsgObject("17", e.getMessage());
				ApplicationException appException = ApplicationException.getOne(ASErrorCode.UNKNOWN, this, msg, e);
				errors.add(ApplicationException.class.getName(),
						new VgnActionError(appException));
			}
		}

		return errors;
	}

	// Operations
    /**
     * Sets the request attributes needed to render this property page and
     * stores this form bean in the request and the session.
     * 
     * @param mapping the ActionMapping to be used.
     * @param page the PropertyPage being initialized.
     * @param request the current HttpServletRequest.
     * @param errors the ActionErrors to which an invalid session error is added.
     */
	public void doInit(ActionMapping mapping, PropertyPage page,
			HttpServletRequest request, ActionErrors errors) {
		
		String propertyPageAction ;
		StringBuffer propertyPageHeaderHtml ;
		String propertyObjectName ;
		String pageWindowTitle ;
		String formBeanName ;
		String formBeanType ;
		
    	String contextPath = ContextUtils.getContextPathForIncluded(request);
    	String requestUri = request.getRequestURI();
    	request.setAttribute("propertyPageLink", requestUri);
		
		// Everything from the first dot after the context path on is dropped, so the action is
		// cut at the extension.
		int dotIndex = requestUri.indexOf(".", contextPath.length());
    	if (dotIndex != -1){
    		propertyPageAction =  requestUri.substring(0, dotIndex);
    	} else {
    		propertyPageAction = requestUri;
    	}
    	//Below statement is to remove context path from the string
    	propertyPageAction = propertyPageAction.substring(contextPath.length());
    	request.setAttribute("propertyPageAction", propertyPageAction);

		// Must set the HTML that goes into the head tag.
		propertyPageHeaderHtml = getHeaderHtml(); //This is the Memento
		// The buffer itself is exposed, not a copy, so HTML appended after this call still shows
		// up in the attribute.
		request.setAttribute("propertyPageHeaderHtml", propertyPageHeaderHtml);
		// Now calculate String objectName and windowTitle		
		propertyObjectName = getObjectName();
		request.setAttribute("propertyObjectName", propertyObjectName);    								
		pageWindowTitle                = getWindowTitle();
		request.setAttribute("pageWindowTitle", pageWindowTitle);
		// Set the form bean name and type attributes for connecting
		// the form bean to the page.
		formBeanName = mapping.getAttribute();
		request.setAttribute("formBeanName", formBeanName);      	
		formBeanType = getClass().getName();
		request.setAttribute("formBeanType", formBeanType);      		      	

		// Passing false means no session is created here. With no session, an invalid-session
		// error is added and the bean is stored in neither the request nor the session.
		VgnSession session = VgnSessionMgr.getSession(request, false);
		if(session == null){
			MsgObject msgObject = UiCommonMsg.getMsgObject("43");
			errors.add(ValidationException.class.getName(), new
					VgnActionError(ValidationException.getOne
							(ASErrorCode.INVALID_SESSION, this, msgObject)));
		}else{
                  // The bean is stored under the mapping's form attribute name in both scopes, so
                  // later requests using that name get this same instance.
                  request.setAttribute(formBeanName,this);
	          session.setAttribute(formBeanName,this);
		}		
	}
	
    /**
     * Resets the current state of this property page from other property page.
     * This method uses the following properties of a property page:
     * <ul>
     * <li>to</li>
     * <li>from</li>
     * <li>cmd</li>
     * <li>pageOpened</li>
     * <li>propertiesClose</li>
     * <li>checkDirtyOnParent</li>
     * </ul>
     * @param source the {@code PropertyPage} used as a source for repopulation.
     */
	public void repopulate(PropertyPage source) {

    	// A null value in the source leaves this page's current value in place.
    	String value = null;
    	if((value = source.getTo()) != null)
    		setTo(value);
    	
    	if((value = source.getFrom()) != null)
    		setFrom(value);

    	if((value = source.getCmd()) != null)
    		setCmd(value);

    	if((value = source.getPageOpened()) != null)
    		setPageOpened(value);

        // These two are always copied. A source whose propertiesClose is null or not "true" sets
        // "false" here.
        setPropertiesClose(source.isPropertiesClose());
        setCheckDirtyOnParent(source.isCheckDirtyOnParent());
	}

    /**
     * Registers an object in the page to be available in subsequent requests,
     * this object would be available between all page sheets and other objects in this property page.
     * 
     * @param key the string used to register the attribute.
     * @param obj the object itself to be registered.
     */
	public void setAttribute(String key, Object obj) {
		_attrs.put(key, obj);
	}
	/**
	 * Retrieves an object stored under given key from this property page.
	 * 
	 * @param key the string under the object has been registered.
	 * @return the object itself, null, if key not valid or the object is null.
	 */
	public Object getAttribute(String key) {
		return _attrs.get(key);
	}
    /**
     * Removes an object stored in this property page under given key.
     * 
     * @param key the string used to reference the object to be removed.
     */
	
	public void removeAttribute(String key) {
		_attrs.remove(key);
	}
	/**
	 * Gets a reference for the map used by this property page to handle attributes.
	 * 
	 * @return the map containing all the registered attributes of this property page.
	 */
	public Map getAttributes() {
		return _attrs;
	}
	public ISubmitEventNotifier getSubmitEventNotifier() {
            return _submitEventNotifier;
    }
	public void setSubmitEventNotifier(ISubmitEventNotifier submitEventNotifier) {
           _submitEventNotifier = submitEventNotifier;
    }	
    /**
     * Logs the message if debug is enable in the current context.
     * 
     * @param msg the string for debugging on the property page.
     */
	public void debugLog(String msg) {
        if (log.isDebugEnabled()) {
        	// A null message is skipped, but the state summary is still logged.
        	if (msg != null) {
        		log.debug(msg);
        	}
            log.debug("PropertyPage: ");
            log.debug("- selected: " + String.valueOf(getSelected()));
            log.debug("- to: " + getTo());
            log.debug("- from: " + getFrom());
            log.debug("- cmd: " + getCmd());
            log.debug("- token: " + getToken());
            log.debug("- objectName: " + getObjectName());
            
            log.debug("- sheets: " + String.valueOf(getSheetCount()));
        }

	}
    /**
     * Stores a parameter in this property page.
     * 
     * @param param the string identifying the parameter.
     * @param val the string representing the value to be stored.
     */
	protected void setParameter(String param, String val) {
		_params.put(param, val);
	}
    /**
     * Clears the header HTML used for memento purposes of this property page bean.
     */
	
	protected void clearHeaderHtml() {
		// A new buffer replaces the old one rather than emptying it, so a buffer handed out
		// earlier by getHeaderHtml keeps its old content.
		_headerHtml = new StringBuffer();
	}

	public boolean isCleanupSession() {
		return _cleanupSession;
	}
	public void setCleanupSession(boolean cleanup) {
		_cleanupSession = cleanup;
	}

	public boolean isNewObject() {
		// Look in the page attributes at the property object's is new
		// attribute.
		Boolean isNew = (Boolean) getAttribute("consolePropertyObjectIsNew");
		// A missing attribute counts as not new. The cast assumes a Boolean is stored under this
		// key, which setIsNewObject ensures.
		if (isNew != null && isNew.equals(Boolean.TRUE)) {
			return true;
		}
		return false;
	}
	
    /**
     * Specify whether the object represented by this property page is new
     * @param isNew
     */
	public void setIsNewObject(boolean isNew) {
		setAttribute("consolePropertyObjectIsNew", new Boolean(isNew)); 
	}
	
    /**
     * Get object id from the property page.
     * @return the object id.
     */
	public String getObjectId() {
		// The id lives in the attribute map, not in a field, so removeAttribute or a replaced map
		// also drops it.
		return (String) getAttribute("consolePropertyObjectId");
	}
	
    /**
     * Set object id to the property page.
     * @param obj the object id to set.
     */
	public void setObjectId(String obj) {
		setAttribute("consolePropertyObjectId", obj);
	}
	
    /**
     * Does this propertyPage have an object id
     * @return true if this has an object id.
     */
	public boolean hasObjectId() {
		return getObjectId() != null;
	}
	
	
    /**
     * Returns the base object for a Property Page.
     * 
     * @param forceInitialization
     * 	if true then initialize the object if it is not initialized yet,
     * 	otherwise return the cached object as is.
     */
	public Object getBaseObject(boolean forceInitialization)
		throws ApplicationException, AuthorizationException,
		ValidationException {	
		// Without forcing, the cached value is returned as is. It is null until the first forced
		// call.
		if( forceInitialization)
			return getBaseObject();
		else
			return _object;
	}
	
	
    /**
     * Initializes and caches the base object for a Property Page.
     * An ApplicationException is thrown if there is not exactly one
     * sheet that supports a base object.
     * 
     * @return returns the base object.
     */
	public Object getBaseObject()
	throws ApplicationException, AuthorizationException,
	ValidationException {	
		// Exactly one of the property sheets for this property page must
		// produce the base object.
		try {
			// Once initialized, the object is never fetched again, even when the sheet returned
			// null. Later changes to the sheet's object are not seen here.
			if ( !_objectIsInitialized) {
				initializeBaseObject();
			}
		} catch(PPFException ex) {
			// A PPFException from initialization is rethrown as an ApplicationException so callers
			// see only the declared exception types.
			throw ApplicationException.getOne(this, ex);
		} 
		return _object;
	}
	
    /**
     * Initialize the base object.
     */
	protected void initializeBaseObject()
	        throws PPFException, ApplicationException,
	        AuthorizationException,
	        ValidationException {
		// Objects are currently retrieved only from a single object based sheet
		ObjectBasedSheet[] objectSheets = findObjectBasedSheets();
		// Exactly one object-based sheet is required. Both more than one and none fail, each with
		// its own message.
		if( objectSheets.length > 1) {
			MsgObject msg = PropertyMsg.getMsgObject("14");
			throw (PPFException)PPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, null);			
		}
		if (objectSheets.length == 0) {
			// No sheet implements this so the page has no base object
			MsgObject msg = PropertyMsg.getMsgObject("15");
			throw (PPFException)PPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, null);
		}
		else
		{
			ObjectBasedSheet objectSheet = objectSheets[0];
			_object = objectSheet.getObject();
			_objectIsInitialized = true;
		}

	}
	
    /**
     * Find object based property sheets.
     * @return the sheets of this property page that are object based.
     */

	protected ObjectBasedSheet[] findObjectBasedSheets() {
		// The result keeps the order of the sheet list.
		List objectSheets = new ArrayList();
		for( int i=0;i < _sheets.size(); ++i) {
			PropertySheet sheet = (PropertySheet)getSheet(i);
			if( sheet instanceof ObjectBasedSheet) {
				objectSheets.add(sheet);
			}
		 }
		ObjectBasedSheet[] ret = new ObjectBasedSheet[objectSheets.size()];
		return (ObjectBasedSheet[])objectSheets.toArray(ret);
	}
}
