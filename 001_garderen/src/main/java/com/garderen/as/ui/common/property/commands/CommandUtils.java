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
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 *
 *  Helper methods for property page commands: page and sheet
 *  initialization, command creation and page session cleanup.
 *
 */
public class CommandUtils {
    private static final Category log = Category.getInstance
        (CommandUtils.class.getName());

    /**
     *  Constructor for command util
     */
    public CommandUtils() {
        super();
    }

    /**
     *  Initializes a page for display.
     *
     *  @param mapping the ActionMapping used to select this instance
     *  @param page The property page instance
     *  @param request The servlet request we are processing
     *  @param errors the ActionErrors object that contains all the errors
     *
     */
    public static void initPage(ActionMapping mapping,
                                PropertyPage page,
                                HttpServletRequest request,
                                ActionErrors errors)
        throws AuthorizationException,
               ValidationException,
               ApplicationException {
        // reinit the form bean
        page.doInit(mapping, page, request, errors);
        // initialize information on the sheet as well
        PropertySheet sheet = page.getSelectedSheet();
        if( sheet != null ) {
             // The page is reinitialized first, so the sheet initializes against the refreshed
             // page. With no selected sheet, only the page is initialized.
             sheet.doInit(mapping, page, request, errors);
        }
    }

    /**
     *  Initialize a sheet for display.
     *  <p>
     *  This reinitializes the selected sheet of the page, if any.
     *
     *  @param mapping the ActionMapping used to select this instance
     *  @param page The property page instance
     *  @param request The servlet request we are processing
     *  @param errors the ActionErrors object that contains all the errors
     */
    public static void initSheet(ActionMapping mapping,
                                 PropertyPage page,
                                 HttpServletRequest request,
                                 ActionErrors errors)
        throws AuthorizationException,
               ValidationException,
               ApplicationException {
        // reinit the selected sheet if there is one
        PropertySheet sheet = page.getSelectedSheet();

        if( sheet != null ) {
            // Unlike initPage, the page itself is not reinitialized. Only the selected sheet is,
            // and nothing happens when none is selected.
            sheet.doInit(mapping, page, request, errors);
        }
    }

    /**
     *  Sets the specified action as the owner of the command and returns
     *  the command.
     */
    public static Command createCommand(Action action, Command cmd) {
        // cmd must not be null. For BaseCommand subclasses, an action that is not a
        // PropertyPageAction leaves the command with no owner, so its transaction checks fail.
        cmd.setAction(action);

        return cmd;
    }

    /**
     *  Loads the specified command class and associates a new instance
     *  with the given action. This can fail if the command cannot be found.
     */
    public static Command createCommand(Action action, String type)
        throws PPFException {
        Command          cmd=null;

        try {
            if( log.isDebugEnabled() ) {
                log.debug("Instantiating command of type " + type);
            }

            // This has the same loading rules as CommandMapping.loadCommand. A loaded class that
            // does not implement Command throws an unwrapped ClassCastException.
            cmd = (Command) Class.forName(type).newInstance();
        }
        catch ( ClassNotFoundException ex ) {
	          if( log.isDebugEnabled() ) {
	                log.debug("Error loading command class " + ex.getMessage());
              }

                MsgObject   msg =
                    PropertyCommandMsg.getMsgObject
                        ("3", type);
                // Because the method is static, the error source is the class rather than an
                // instance. All three load failures map to message "3" with the type name.
                throw (PPFException)
                    PPFException.getOne
                    (SPFErrorCode.FATAL_ERROR,
                    /*source*/CommandUtils.class,
                    msg, ex) ;
        }
        catch ( IllegalAccessException ex ) {
	          if( log.isDebugEnabled() ) {
	                log.debug("Error loading command class " + ex.getMessage());
              }

               MsgObject   msg =
                    PropertyCommandMsg.getMsgObject
                        ("3", type);
                throw (PPFException)
                    PPFException.getOne
                    (SPFErrorCode.FATAL_ERROR,
                    /*source*/CommandUtils.class,
                    msg, ex) ;
        }
        catch ( InstantiationException ex ) {

	          log.debug("Error loading command class " + ex.getMessage());

               MsgObject   msg =
                    PropertyCommandMsg.getMsgObject
                        ("3", type);
                throw (PPFException)
                    PPFException.getOne
                    (SPFErrorCode.FATAL_ERROR,
                    /*source*/CommandUtils.class,
                    msg, ex) ;
        }

        // The action is assigned only after instantiation succeeds, so a failed load never yields
        // a half-initialized command.
        return createCommand(action, cmd);
    }

    /**
     *  Prepares the session for cleanup. If the page requests session
     *  cleanup, the session key of the request is added to the cleanup
     *  keys of the WindowControlBean.
     */
    public static void closePageSession(HttpServletRequest request,
                                        PropertyPage page) {
        // The session is only queued for cleanup when the page asks for it. The key of the current
        // request's session is recorded on the WindowControlBean, and the session itself is not
        // touched here.
        if( page.isCleanupSession() ) {
	WindowControlBean wcb = null;    
	String    key = VgnSessionMgr.getSessionKey(request);
  	wcb = WindowControlBean.getBean(request);        
   	wcb.addCleanupSessionKey(key);
       }
	}                   			       	

  /**
   * Returns the first button of the page whose command equals commandId (exact match, e.g.
   * "doDelete:0"), or null when there is none or the page is null.
   */
  public static PropertyPageButton findButtonForCommand(PropertyPage page,
      String commandId) {
    PropertyPageButton ret = null;
    if (page != null) {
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
