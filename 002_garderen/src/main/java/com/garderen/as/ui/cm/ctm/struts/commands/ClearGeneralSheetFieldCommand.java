/*
 * Clears one icon, thumbnail, path or XSD reference on the General sheet of a property page,
 * chosen by the GeneralSheetClearTarget request parameter. A null form, a missing selected sheet,
 * a missing parameter or an unrecognised value each add an error to errors instead of throwing. A
 * matched target sets the matching id to null and marks the sheet dirty. On every path, control
 * ends in the parent refresh with the same errors collection.
 */
package com.garderen.as.ui.cm.ctm.struts.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.ctm.struts.form.GeneralSheet;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *
 * Clears values on fields in the General Sheet.
 */
public class ClearGeneralSheetFieldCommand extends RefreshCommand {
  
  // Initialize logger
  private static ContextLogger log = LoggingManager.getContextLogger(ClearGeneralSheetFieldCommand.class.getName());
  
  public ClearGeneralSheetFieldCommand() {
    super();
  }

  public ActionForward handle(
    String command,
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response,
    ActionErrors errors)
    throws AuthorizationException, ValidationException, ApplicationException {
    
    if (log.isDebugEnabled()) {
      log.debug("Entering ClearGeneralSheetFieldCommand with command " + command);
    }

    // Adding the error instead of throwing lets execution reach the parent refresh at the end.
    if (form == null) {
        MsgObject tmp = CtmCommandsMsg.getMsgObject("3");
        errors.add(ApplicationException.class.getName(), new VgnActionError(tmp));
        // Give log message
        if (log.isDebugEnabled()) {
          log.debug("The form object passed in was null.");
        }
    } else {
      PropertyPage tmpPage = (PropertyPage)form;
      // The selected sheet must be a GeneralSheet for this cast to succeed. Only a null sheet is
      // turned into an error.
      GeneralSheet sheet = (GeneralSheet)tmpPage.getSelectedSheet();
      if (sheet == null) {
        MsgObject tmp = CtmCommandsMsg.getMsgObject("1");
        errors.add(ApplicationException.class.getName(), new VgnActionError(tmp));
        if (log.isDebugEnabled()) {
          log.debug("The selected sheet was null.");
        }
      } else {
        
      // Target values are compared exactly and case-sensitively. Six values are recognised, and
      // each one is tied to exactly one id setter.
      String targetedField = request.getParameter("GeneralSheetClearTarget");
      if(targetedField == null) {
        MsgObject tmp = CtmCommandsMsg.getMsgObject("10");
        errors.add(ApplicationException.class.getName(), new VgnActionError(tmp));
        if (log.isDebugEnabled()) {
          log.debug("No field was specified in the request.");
          }
      } else {
        if(targetedField.equals("GenSheetClearSmallIcon")) {
          sheet.setSmallIconId(null);
          sheet.setDirty(true);
          if (log.isDebugEnabled()) {
            log.debug("Cleared the Small Icon File field.");
          }
        } else {
          if(targetedField.equals("GenSheetClearIcon")) {
            sheet.setIconId(null);
            sheet.setDirty(true);
            if (log.isDebugEnabled()) {
              log.debug("Cleared the Icon File field.");
            }
            
          } else {
            if(targetedField.equals("GenSheetClearLargeIcon")) {
            sheet.setLargeIconId(null);
            sheet.setDirty(true);
            if (log.isDebugEnabled()) {
              log.debug("Cleared the Large Icon File field.");
            }
		      } else {
            // Unlike the other five targets, this value has no Clear in its name, so the page must
            // send GenSheetDefaultThumbnail exactly.
            if(targetedField.equals("GenSheetDefaultThumbnail")) { 
              sheet.setDefaultThumbnailId(null);
              sheet.setDirty(true);
              if (log.isDebugEnabled()) {
                log.debug("Cleared the Default thumbnail field.");
              }
		        } else {			
              if(targetedField.equals("GenSheetClearDefaultPath")) {
                sheet.setPathId(null);
                sheet.setDirty(true);
                if (log.isDebugEnabled()) {
                  log.debug("Cleared the Default Path field.");
                }
              } else {
                if(targetedField.equals("GenSheetClearXSD")){
                  sheet.setXsdId(null);
                  sheet.setDirty(true);
                  if (log.isDebugEnabled()) {
                    log.debug("Cleared the XSD File field.");
                  }
                } else {
										// An unmatched target changes no field and adds one error.
										// Its actual value appears only in the debug log.
										MsgObject tmp = CtmCommandsMsg.getMsgObject("11");
                  errors.add(ApplicationException.class.getName(), new VgnActionError(tmp));
                  if (log.isDebugEnabled()) {
                    log.debug("Nothing cleared, target '" + targetedField + "' didn't match.");
                  }
                }
              }
            }
          }
        }
      }
    }
    }
    } // else form == null
    if (log.isDebugEnabled()) {
      // The count includes any errors already in the collection when it was passed in, not only
      // those added here.
      log.debug("Leaving ClearGeneralSheetFieldCommand with " + errors.size() + " errors.");
    }
    
    // This is called on every path, including when form is null, and the parent receives the
    // original form argument.
    return super.handle(command, mapping, form, request, response, errors);
  }
}
