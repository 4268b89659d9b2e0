package com.garderen.as.ui.common.property;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.commands.Command;
import com.garderen.as.ui.common.property.commands.CommandMapping;
import com.garderen.as.ui.common.property.events.ISubmitEventNotifier;
import com.garderen.as.ui.common.util.ContextUtils;
import com.garderen.as.ui.common.util.StrutsUtils;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.logging.Category;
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
 * Struts form bean for a tabbed property page. It holds an ordered list of sheets, the bottom
 * buttons and a command mapping, and is stored in the request and session under the mapping's
 * attribute name.
 */
public final class PropertyPage extends ActionForm
{
   static private Category log = Category.getInstance(PropertyPage.class.getName());
   public final static String CMD_SWITCH  = "switch";
   public final static String CMD_REFRESH = "refresh";
   public final static String CMD_OK      = "doOK";
   public final static String CMD_APPLY      = "doApply";
   public final static String CMD_CANCEL    = "doCancel";
   public final static String CMD_ERROR   = "doError";
   public final static String CMD_HELP    = "doHelp";
   
   protected List _sheets; // logical tab sheets to display
   protected List _buttons; // buttons at the bottom of the page
   protected int _selected; // index of selected sheet
   protected String _cmd; // command to select a new tab sheet
   protected String _from; // an indicator where this form is being used from.
   protected String _to; // used for allowing the back button to know where to go back to.
   protected String _name; // page header
   protected String _token; // request token that must be matched
   protected String _windowTitle; // page title to display in the title bar
   protected String _objectName; // the title of the object that is being edited
   protected boolean _refreshCallingWindow; // set to true when properties is opened within a remote window popup
   private boolean checkDirtyOnParent;
   protected Map _attrs; // user defined attributes
   protected Map _params; // parameters set on the form (from URL)
   protected StringBuffer _headerHtml; // html block to display in the header of the page
   protected String _ignoreToken;

   // Parameters
   // boolean used to determine if the intitial page has been opened. This variable is used
   // for jumping to a specific sheet when the properties page is first opened.
   protected String _pageOpened;
   // Cached object.  This is used by the getBaseObject() method
   protected Object _object;
   /**
    * A flag separate from _object, so that a null object returned by the sheet still counts as
    * cached and is not fetched again.
    */
   protected boolean _objectIsInitialized;
   // Commands
   protected CommandMapping _cmds;
   //session key
   private String _sessionKey = "";
   
   protected String _propertiesClose; // set to "true" when OK/Apply/Cancel was pressed and Auto Close property is true

   private boolean _cleanupSession;//when the page is done cleanup the session
   private ISubmitEventNotifier _submitEventNotifier;


   public PropertyPage()
   {
      log.debug("Creating PropertyPage bean");
      _sheets = new ArrayList();
      _buttons = new ArrayList();
      _attrs = new HashMap();
      _params = new HashMap();
      _name = ""; // page header
      _headerHtml = new StringBuffer();
      _objectName = PropertyMsg.getMsgObject("5").localize();
      _pageOpened = "false";
      _refreshCallingWindow = false;
      _object = null;
      _objectIsInitialized = false;
      _cmds = new CommandMapping();
      _sessionKey = "";
      _cleanupSession= false;
   }

   public String getSessionKey()
   {
      return _sessionKey;
   }

   protected void setSessionKey(String key)
   {
      _sessionKey = key;
   }
   
   
   /**
    * Gets a parameter by name
    */
   public String getParameter(String param)
   {
      return (String) _params.get(param);
   }

   /**
    * Gets an iteration of the parameter names
    */
   public Iterator getParameterNames()
   {
      return _params.keySet().iterator();
   }

   public boolean hasToken()
   {
      return (_token != null && _token.length() > 0);
   }

   public boolean isValidToken()
   {
      // True only when a non-empty token is present and the ignore flag is not set.
      return hasToken() && (!hasIgnoreToken());
   }

   public void setIgnoreToken(String ignoreToken)
   {
      this._ignoreToken = ignoreToken;
   }

   public String getIgnoreToken()
   {
      return _ignoreToken;
   }

   public boolean hasIgnoreToken()
   {
      // Boolean.valueOf is true only for "true", ignoring case; null or any other text gives
      // false.
      return Boolean.valueOf(getIgnoreToken()).booleanValue();
   }

   /**
    * Finds a <code>com.garderen.as.ui.common.property.commands.Command</code> instance.
    * First checks the selected sheet for a command, then all other sheets,
    * then the mapping in this instance, and finally falls back to the default command.
    * @return a command instance, or the default command if none is found.
    */
   public Command findCommand(
      String commandId)
   {
      // Lookup order is selected sheet, every sheet by index, this page's mapping, then the
      // default. A sheet command therefore overrides a page command with the same id.
      Command command = null;

      // First check the selected sheet
      PropertySheet sheet = getSelectedSheet();
      if(sheet != null)
      {
         command = sheet.findCommand(commandId);
      }
      if (command != null)
      {
         if (log.isDebugEnabled())
            log.debug("Using the selected sheet's command " + command.getClass().getName());
         return command;
      }

      // Second, check all other sheets
      int len = getSheetCount();
      // The selected sheet is checked again here; it finds nothing new, since it already returned
      // null above.
      for(int i = 0; i < len; i++)
      {
         sheet = getSheet(i);
         command = sheet.findCommand(commandId);
         if (command != null)
         {
            if (log.isDebugEnabled())
               log.debug("Using a non-selected sheet's command " + command.getClass().getName());
            return command;
         }
      }

      // Third, check the mapping in this instance
      command = _cmds.findCommand(commandId);
      if (command != null)
      {
         if (log.isDebugEnabled())
            log.debug("Using a page command " + command.getClass().getName());
         return command;
      }

      // Forth, use the default
      Command def = _cmds.getDefault();
      if (log.isDebugEnabled())
         log.debug("Using default command " + def.getClass().getName());
      return def;
   }

   /**
    * Puts a specific command into the command map
    */
   public void putCommand(String commandId, Command cmd)
   {
      _cmds.putCommand(commandId, cmd);
   }

   /**
    * The default command to use when none other are found.
    */
   public void putDefaultCommand(Command cmd)
   {
      _cmds.setDefault(cmd);
   }

   /**
    * Determines if a particular command ID exists
    */
   public boolean hasCommand(String commandId)
   {
      return _cmds.hasCommand(commandId);
   }

   public void setCmd(String cmd)
   {
      this._cmd = cmd;
   }

   public String getCmd()
   {
      return _cmd;
   }

   public void setToken(String token)
   {
      this._token = token;
   }

   public String getToken()
   {
      return _token;
   }

   public void setObjectName(String objectName)
   {
      this._objectName = objectName;
   }

   public String getObjectName()
   {
      return _objectName;
   }

   public void setWindowTitle(String windowTitle)
   {
      this._windowTitle = windowTitle;
   }

   public String getWindowTitle()
   {
      // Falls back to the object name when no window title was set.
      return _windowTitle != null ? _windowTitle : _objectName;
   }

   public boolean isRefreshCallingWindow()
   {
      return _refreshCallingWindow;
   }

   public void setCheckDirtyOnParent(boolean checkDirtyOnParent)
   {
      this.checkDirtyOnParent = checkDirtyOnParent;
   }

   public boolean isCheckDirtyOnParent()
   {
      return checkDirtyOnParent;
   }

   public void setPropertiesClose(boolean propertiesClose)
   {
      // Stored as "true" or "false" so the value can be written to and read back from a request
      // parameter.
      this._propertiesClose = new Boolean(propertiesClose).toString();
   }

   public boolean isPropertiesClose()
   {
      // Null or any text other than "true" (any case) reads as false.
      return Boolean.valueOf(_propertiesClose).booleanValue();
   }

   public String getPropertiesClose()
   {
      return _propertiesClose;
   }

   public void setPropertiesClose(String propertiesClose)
   {
      this._propertiesClose = propertiesClose;
   }

   public void setRefreshCallingWindow(boolean refreshCallingWindow)
   {
      this._refreshCallingWindow = refreshCallingWindow;
   }

   public void setFrom(String from)
   {
      this._from = from;
   }

   public String getFrom()
   {
      return _from;
   }

   public void setTo(String to)
   {
      this._to = to;
   }

   public String getTo()
   {
      return _to;
   }

   public int getSelected()
   {
      return _selected;
   }

   public void addHeaderHtml(String html)
   {
      _headerHtml.append(html);
   }

   public StringBuffer getHeaderHtml()
   {
      return _headerHtml;
   }

   public void setSelected(int selected)
   {
      this._selected = selected;
   }

   public PropertySheet getSelectedSheet()
   {
      if(hasSheets())
      {
         // When sheets exist, _selected must be a valid index; otherwise List.get throws
         // IndexOutOfBoundsException.
         return getSheet(getSelected());
      }
      return null;
   }

   public void setPageOpened(String pageOpened)
   {
      _pageOpened = pageOpened;
   }

   public String getPageOpened()
   {
      return _pageOpened;
   }

   public boolean isOpen()
   {
      Boolean po=new Boolean(_pageOpened);
      // This is so we dont get the propertysheet selected on the reload, after 
      // we have failed Validation data.
      if(_cmd!=null && !_cmd.equals(""))
          return true;
      return po.equals(Boolean.TRUE);
   }

   public void addSheet(PropertySheet sheet)
   {

      // The back-reference and the multipart handler inherited from ActionForm are set before the
      // sheet joins the list. Sheets added this way can use the page during populate and validate.
      sheet.setPropertyPage(this);
      sheet.setMultipartRequestHandler(multipartRequestHandler);
      _sheets.add(sheet);
   }

   public boolean hasSheets()
   {
      return (_sheets != null && _sheets.size() > 0);
   }

   public PropertySheet getSheet(int index)
   {
      return (PropertySheet) _sheets.get(index);
   }

   public PropertySheet getSheet(Class sheetClass)
   {
      Iterator it = _sheets.iterator();
      while (it.hasNext())
      {
         PropertySheet sheet = (PropertySheet) it.next();
         // Exact class match only; an instance of a subclass of sheetClass is not returned.
         if (sheet.getClass() == sheetClass)
            return sheet;
      }
      // not found
      return (null);
   }

   public int getSheetCount()
   {
      return _sheets.size();
   }

   protected void setSheetList(List sheets)
   {
      _sheets = sheets;
   }

   public List getSheetList()
   {
      return _sheets;
   }

   public void setSheets(PropertySheet sheets[])
   {
      // Arrays.asList gives a fixed-size list backed by the array. A later addSheet on it throws
      // UnsupportedOperationException.
      _sheets = Arrays.asList(sheets);
   }

   public PropertySheet[] getSheets()
   {
      PropertySheet[] ret = new PropertySheet[_sheets.size()];
      return (PropertySheet[]) _sheets.toArray(ret);
   }

   public void addButton(PropertyPageButton button)
   {
      _buttons.add(button);
   }

   public boolean hasButtons()
   {
      return (_buttons != null && _buttons.size() > 0);
   }

   public PropertyPageButton getButton(int index)
   {
      return (PropertyPageButton) _buttons.get(index);
   }

   public int getButtonCount()
   {
      return _buttons.size();
   }

   public void setButtonList(List buttons)
   {
      _buttons = buttons;
   }

   public List getButtonList()
   {
      return _buttons;
   }

   public void setButtons(PropertyPageButton buttons[])
   {
      // Same fixed-size rule as setSheets: addButton after this throws
      // UnsupportedOperationException.
      _buttons = Arrays.asList(buttons);
   }

   public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
   {
      // Struts' base validate may return null, so an empty ActionErrors is created to always have
      // somewhere to add errors.
      ActionErrors errors = super.validate(mapping, request);
      if (errors == null)
         errors = new ActionErrors();

      // Clear out headers html
      clearHeaderHtml();
      boolean isCancel  = false;
      if(getCmd() != null && getCmd().equals(PropertyPage.CMD_CANCEL))
      {
         isCancel = true;
      }

      // Cancel skips population and validation entirely, so nothing typed on the sheet is read.
      if(isCancel)
      {
         return errors;
      }
      // Validate
      PropertySheet sheet = getSelectedSheet();

      if (sheet == null)
         return errors;

      if (log.isDebugEnabled())
         log.debug("Populating selected sheet bean " + sheet.getSheetName());
      try
      {
         // The selected sheet is populated before the command is examined. A request with no
         // command is then treated as a refresh.
         sheet.doPopulate(this, request, errors);
         if (getCmd() == null)
         {
            setCmd(CMD_REFRESH);
         }
         else if (getCmd().equals(CMD_SWITCH))
         {
            if (log.isDebugEnabled())
               log.debug("Delegating validation to the selected sheet " + sheet.getSheetName());
            // A tab switch validates only the sheet being left.
            ActionErrors sheetErrors = sheet.validateSwitch(mapping, request);
            StrutsUtils.mergeErrors(errors, sheetErrors);
         }
         else if (getCmd().equals(CMD_OK) || getCmd().equals(CMD_APPLY))
         {
            if (log.isDebugEnabled())
               log.debug("Delegating validation to every sheet ");
            // OK and Apply validate every sheet, not only the selected one, and merge all their
            // errors.
            for(Iterator it = _sheets.iterator(); it.hasNext();)
            {
               PropertySheet curSheet = (PropertySheet) it.next();
               ActionErrors sheetErrors = curSheet.validateSubmit(mapping, request);
               StrutsUtils.mergeErrors(errors, sheetErrors);
            }
         }
      }
      catch (AuthorizationException e)
      {
         if (log.isDebugEnabled())
            log.debug("Failed to initialize sheet: " + sheet + "\n" + e.getMessage());
         errors.add(com.garderen.as.client.exception.AuthorizationException.class.getName(), new VgnActionError(e));
      }
      catch (ApplicationException e)
      {
         if (log.isDebugEnabled())
            log.debug("Failed to initialize sheet: " + sheet + "\n" + e.getMessage());
         errors.add(com.garderen.as.client.exception.ApplicationException.class.getName(), new VgnActionError(e));
      }
      catch (ValidationException e)
      {
         if (log.isDebugEnabled())
            log.debug("Failed to initialize sheet: " + sheet + "\n" + e.getMessage());
         errors.add(com.garderen.as.client.exception.ValidationException.class.getName(), new VgnActionError(e));
      }
      catch (Exception e)
      {
         if (log.isDebugEnabled())
            log.debug("Failed to initialize sheet: " + sheet + "\n" + e.getMessage());
         MsgObject msg = PropertyMsg.getMsgObject("17", e.getMessage());
         ApplicationException ae = ApplicationException.getOne(ASErrorCode.UNKNOWN, (Object) this, msg, e);
         errors.add(com.garderen.as.client.exception.ApplicationException.class.getName(), new VgnActionError(ae));
      }

      // With errors present the page is shown again, so page and selected sheet are re-initialised
      // to restore the request attributes the view reads. sheet is non-null here because of the
      // earlier return.
      if (!errors.empty())
      {
         try
         {
            doInit(mapping, this, request, errors);
            sheet.doInit(mapping, this, request, errors);
         }
         catch (AuthorizationException e)
         {
            errors.add(com.garderen.as.client.exception.AuthorizationException.class.getName(), new VgnActionError(e));
         }
         catch (ApplicationException e)
         {
            errors.add(com.garderen.as.client.exception.ApplicationException.class.getName(), new VgnActionError(e));
         }
         catch (ValidationException e)
         {
            errors.add(com.garderen.as.client.exception.ValidationException.class.getName(), new VgnActionError(e));
         }
         catch (Exception e)
         {
            MsgObject msg = PropertyMsg.getMsgObject("17", e.getMessage());
            ApplicationException ae = ApplicationException.getOne(ASErrorCode.UNKNOWN, (Object) this, msg, e);
            errors.add(com.garderen.as.client.exception.ApplicationException.class.getName(), new VgnActionError(ae));
         }
      }
      return errors;
   }

   public void doInit(
      ActionMapping mapping,
      PropertyPage page,
      HttpServletRequest request,
      ActionErrors errors)
   {
      String cxt = ContextUtils.getContextPathForIncluded(request);
	  String uri = request.getRequestURI(); // e.g., /asfui/property/property.do
      request.setAttribute("propertyPageLink", uri );
      
      // Strips the extension and then the context path. For example, context "/asfui" and URI
      // "/asfui/property/property.do" give "/property/property".
      int i = uri.indexOf(".", cxt.length());
      String act;
      if (i != -1) {
      	act = uri.substring(0, i); // e.g., /asfui/property/property
      } else {
      	act = uri; // default is action name
      }
      // The URI is assumed to start with the context path; the extension is looked for after it,
      // so a dot in the context path does not cut the action.
      act = act.substring(cxt.length()); // e.g., /property/property
      request.setAttribute("propertyPageAction", act );

      
      StringBuffer header = getHeaderHtml();
      // The buffer itself is stored, not a copy. Later addHeaderHtml calls in this request show up
      // in the attribute until clearHeaderHtml replaces the buffer.
      request.setAttribute("propertyPageHeaderHtml", header);

      String objName = getObjectName();
      request.setAttribute("propertyObjectName", objName);
      
      String windowTitle = getWindowTitle();
      request.setAttribute("pageWindowTitle", windowTitle);
      

      String formBeanName = mapping.getAttribute();     
	  request.setAttribute("formBeanName", formBeanName );
      
	  String formBeanType = this.getClass().getName();	
      request.setAttribute("formBeanType", formBeanType);
      
      VgnSession session = VgnSessionMgr.getSession(request, false);
      // Without a session the form is not stored anywhere, and an INVALID_SESSION validation error
      // is added instead.
      if (session == null)
      {
         MsgObject mo = UiCommonMsg.getMsgObject("43");
         errors.add(ValidationException.class.getName(), 
           new VgnActionError(ValidationException.getOne(ASErrorCode.INVALID_SESSION,(Object)this, mo)));       
      }
      else
      {
         // Stored under the mapping's form-bean name in both scopes, so later requests can find
         // this same instance.
         request.setAttribute(formBeanName,this);
         session.setAttribute(formBeanName,this);
      }
   }


   public void repopulate(PropertyPage request)
   {
      // String fields are copied only when the other page has them set, so existing values survive
      // a null. The two booleans are always overwritten.
      String p = null;
      if ((p = request.getTo()) != null)
         setTo(p);
      if ((p = request.getFrom()) != null)
         setFrom(p);
      if ((p = request.getCmd()) != null)
         setCmd(p);
      if ((p = request.getPageOpened()) != null)
         setPageOpened(p);
      setPropertiesClose(request.isPropertiesClose());
      setCheckDirtyOnParent(request.isCheckDirtyOnParent());
   }

   public void setAttribute(String key, Object obj)
   {
      _attrs.put(key, obj);
   }

   public Object getAttribute(String key)
   {
      return (_attrs.get(key));
   }

   public void removeAttribute(String key)
   {
      _attrs.remove(key);
   }

   public Map getAttributes()
   {
      return _attrs;
   }

   public ISubmitEventNotifier getSubmitEventNotifier()
   {
      return _submitEventNotifier;
   }

   public void setSubmitEventNotifier(ISubmitEventNotifier submitEventNotifier)
   {
      _submitEventNotifier = submitEventNotifier;
   }

   public void debugLog(String msg)
   {
      if (log.isDebugEnabled())
      {
         if (msg != null)
         {
            log.debug(msg);
         }
         log.debug("PropertyPage: ");
         log.debug("- selected: " + String.valueOf(getSelected()));
         log.debug("- to: " + getTo());
         log.debug("- from: " + getFrom());
         log.debug("- cmd: " + getCmd());
         // the token value itself is not written to the log
         log.debug("- token: " + (hasToken() ? "****" : getToken()));
         log.debug("- objectName: " + getObjectName());
         // Do the sheets
         log.debug("- sheets: " + String.valueOf(getSheetCount()));
      }
   }

   protected void setParameter(String param, String val)
   {
      _params.put(param, val);
   }

   protected void clearHeaderHtml()
   {
      // A new buffer is used rather than truncating. A buffer already placed in a request
      // attribute keeps its content.
      _headerHtml = new StringBuffer();
   }

   /* added for auto closing session*/
   public boolean isCleanupSession() {
         return _cleanupSession;
   }
   public void setCleanupSession(boolean cleanup) {
         _cleanupSession = cleanup;
   }

  /* added for single-step creation */
   public boolean isNewObject() {
      Boolean isNew = (Boolean)getAttribute("consolePropertyObjectIsNew");
      // Only an explicit TRUE counts; a missing attribute means not new.
      if (isNew != null && isNew.equals(Boolean.TRUE) )
         return true;
      return false;
   }
   
   public void setIsNewObject(boolean isNew) {
      setAttribute("consolePropertyObjectIsNew", new Boolean(isNew));
   }
   
   public String getObjectId() {
      return (String)getAttribute("consolePropertyObjectId");
   }
   
   public void setObjectId(String objectId) {
      setAttribute("consolePropertyObjectId", objectId);
   }   
   
   public boolean hasObjectId()
   {
      // The id lives in the attribute map, so removeAttribute("consolePropertyObjectId") also
      // clears it.
      return getObjectId() != null;
   }
   
   /**
    * Returns the base object: initialized first when forceInitialization is true, otherwise the
    * cached object as is (null until initialized).
    */
   public Object getBaseObject(boolean forceInitialization)
      throws ApplicationException, AuthorizationException, ValidationException
   {
      if (forceInitialization)
         return getBaseObject();
      else
         return _object;
   }

   /**
    * Gets the object being edited.  To be called only when you are sure there are no
    * UI components on sheets that are also editing the object.
    */
   public Object getBaseObject() 
      throws ApplicationException, AuthorizationException, ValidationException 
   {
      try
      {
         // The object is cached after the first success. A failed initialisation leaves the flag
         // false, so the next call tries again.
         if (!_objectIsInitialized)
            initializeBaseObject();
      }
      catch (PPFException ex)
      {
         // PPFException is wrapped so callers only see the three declared exception types.
         throw ApplicationException.getOne(this, ex);
      }
      return _object;
   }

   /**
    * Initializes the data object from the single object-based sheet.
    */
   protected void initializeBaseObject()
      throws PPFException, ApplicationException, AuthorizationException, ValidationException 
   {
      // Go through the form beans and find the one that has a UI component that allows object editing
      ObjectBasedSheet[] osheets = findObjectBasedSheets();
      
      // Provide no support for more than one object-based sheet
      if (osheets.length > 1)
      {
         MsgObject msg = PropertyMsg.getMsgObject("14");
         throw (PPFException)PPFException.getOne(SPFErrorCode.FATAL_ERROR, (Object)this, msg, null);
      }
      if (osheets.length == 0)
      {
         MsgObject msg = PropertyMsg.getMsgObject("15");
         throw (PPFException)PPFException.getOne(SPFErrorCode.FATAL_ERROR, (Object)this, msg, null);
      }
      
      ObjectBasedSheet os = osheets[0];
      _object = os.getObject();
      _objectIsInitialized = true;
   }
   
   protected ObjectBasedSheet[] findObjectBasedSheets()
   {
      List osheets = new ArrayList();
      // Sheet order is kept, so the result follows the tab order.
      for (int i=0; i<_sheets.size(); i++)
      {
         PropertySheet sheet = getSheet(i);
         if (sheet instanceof ObjectBasedSheet)
            osheets.add(sheet);
      }
      ObjectBasedSheet[] ret = new ObjectBasedSheet[osheets.size()];
      return (ObjectBasedSheet[])osheets.toArray(ret);
   }
}
