package com.garderen.as.ui.common.property.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.property.PPFException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyPageButton;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Static helpers shared by the property page commands.
 */
public class CommandUtils {

  private static final ContextLogger log = LoggingManager
      .getContextLogger(CommandUtils.class.getName());

  /**
   * Utility - forces init lifecycle of a <code>PropertyPage</code> object.
   * 
   * @param mapping
   *          The ActionMapping used to select this instance
   * @param page
   *          The current PropertyPage
   * @param request
   *          The servlet request we are processing
   * @param errors
   *          The errors detected by the validator, if any
   * @exception AuthorizationException
   *              if the user is not authorized for the operation
   * @exception ValidationException
   *              if the object fails validation
   * @exception ApplicationException
   *              if a failure occurs while saving the object or if the user is
   *              unauthorized
   */
  public static void initPage(ActionMapping mapping, PropertyPage page,
      HttpServletRequest request, ActionErrors errors)
      throws AuthorizationException, ValidationException, ApplicationException {
    // Page init comes first, then only the selected sheet is initialized; other sheets are not
    // touched. With no selected sheet, only the page is initialized.
    page.doInit(mapping, page, request, errors);
    PropertySheet sheet = page.getSelectedSheet();
    if (sheet != null) {
      sheet.doInit(mapping, page, request, errors);
    }
  }

  /**
   * Utility - forces init lifecycle of a <code>PropertySheet</code> object.
   * 
   * @param mapping
   *          The ActionMapping used to select this instance
   * @param page
   *          The current PropertyPage
   * @param request
   *          The servlet request we are processing
   * @param errors
   *          The errors detected by the validator, if any
   * @exception AuthorizationException
   *              if the user is not authorized for the operation
   * @exception ValidationException
   *              if the object fails validation
   * @exception ApplicationException
   *              if a failure occurs while saving the object or if the user is
   *              unauthorized
   */
  public static void initSheet(ActionMapping mapping, PropertyPage page,
      HttpServletRequest request, ActionErrors errors)
      throws AuthorizationException, ValidationException, ApplicationException {
    // Same as initPage but skips page.doInit; errors are added to the same collection.
    PropertySheet sheet = page.getSelectedSheet();
    if (sheet != null) {
      sheet.doInit(mapping, page, request, errors);
    }
  }

  /**
   * Sets the parent action on the given command instance.
   * 
   * @param parent
   *          The parent action
   * @param cmd
   *          The command instance
   * @return the command instance.
   */
  public static Command createCommand(Action parent, Command cmd) {
    // Mutates and returns the given instance; cmd must not be null.
    cmd.setAction(parent);
    return cmd;
  }

  /**
   * Initializes a new instance given a class specifier.
   * 
   * @param parent
   *          The parent action
   * @param type
   *          The class name of the command
   * @return the command instance.
   */
  public static Command createCommand(Action parent, String type)
      throws PPFException {
    Command cmd = null;
    try {
      if (log.isDebugEnabled())
        log.debug("Instantiating command of type " + type);
      // Same loading rules and messages as CommandMapping.loadCommand. Here the exception source
      // is the CommandUtils class, and the new instance also gets its parent action.
      cmd = (Command) Class.forName(type).newInstance();
    } catch (ClassNotFoundException ex) {
      if (log.isDebugEnabled())
        log.debug("Error loading command class " + ex.getMessage());
      MsgObject msg = PropertyCommandMsg.getMsgObject(
          "3", type);
      throw (PPFException) PPFException.getOne(SPFErrorCode.FATAL_ERROR,
          CommandUtils.class, msg, ex);
    } catch (IllegalAccessException ex) {
      if (log.isDebugEnabled())
        log.debug("Error loading command class " + ex.getMessage());
      MsgObject msg = PropertyCommandMsg.getMsgObject(
          "3", type);
      throw (PPFException) PPFException.getOne(SPFErrorCode.FATAL_ERROR,
          CommandUtils.class, msg, ex);
    } catch (InstantiationException ex) {
      log.debug("Error loading command class " + ex.getMessage());
      MsgObject msg = PropertyCommandMsg.getMsgObject(
          "3", type);
      throw (PPFException) PPFException.getOne(SPFErrorCode.FATAL_ERROR,
          CommandUtils.class, msg, ex);
    }
    return createCommand(parent, cmd);
  }

  /**
   * Utility - if the page requests session cleanup, registers the session key
   * of the current request with the window control bean for cleanup.
   * 
   * @param request
   *          The servlet request.
   * @param page
   *          The current PropertyPage
   */
  public static void closePageSession(HttpServletRequest request,
      PropertyPage page) {
    // Does nothing unless the page asks for cleanup. The key is only registered with the window
    // control bean here; nothing is removed from the session in this method.
    if (page.isCleanupSession()) {
      String key = VgnSessionMgr.getSessionKey(request);
      WindowControlBean wcb = WindowControlBean.getBean(request);
      wcb.addCleanupSessionKey(key);
    }
  }

  /**
   * Search the current PPF for a button having <code>commandId</code> as the
   * command. The first occurrence of the command in a button is returned.
   * 
   * @param page
   *          The current PPF
   * @param commandId
   *          A command such as doDelete:0
   * @return a PropertyPageButton having <code>commandId</code> in the command
   *         field or null if the command cannot be located
   */
  public static PropertyPageButton findButtonForCommand(PropertyPage page,
      String commandId) {
    PropertyPageButton ret = null;
    if (page != null) {
      // Buttons are searched in list order and the first exact, case-sensitive match wins, so
      // "doDelete" does not match "doDelete:0". A null commandId matches nothing. Every button
      // must have a non-null command because it is dereferenced.
      List buttonList = page.getButtonList();
      for (Iterator iter = buttonList.iterator(); iter.hasNext();) {
        PropertyPageButton currButton = (PropertyPageButton) iter.next();
        if (currButton.getCommand().equals(commandId)) {
          ret = currButton;
          break;
        }
      }
    }
    return ret;
  }

}
