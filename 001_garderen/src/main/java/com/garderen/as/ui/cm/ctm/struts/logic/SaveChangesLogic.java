/*
 * Pushes a property page's form values into the content type held in its "vgnASContentType"
 * attribute, either directly or after form validation. Both entry points do nothing when that
 * attribute is absent.
 */
package com.garderen.as.ui.cm.ctm.struts.logic;

import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.struts.form.FormUtils;
import com.garderen.as.ui.cm.ctm.ui.beans.ContentTypePageService;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.logging.Category;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class SaveChangesLogic {
  private static Category log;
  static Class saveChangesLogicClass;
  
  static {
    // The logger is named after this class.
    log = Category.getInstance((saveChangesLogicClass == null ? (saveChangesLogicClass = class$("com.garderen.as.ui.cm.ctm.struts.logic.SaveChangesLogic")) : saveChangesLogicClass).getName());
  }

  /**
   * Synchronized on the class, so saves from all requests run one at a time, including those from
   * validateAndSaveChanges. Edit failures are logged at debug and rethrown to the caller as a
   * RuntimeException.
   */
  public static synchronized void saveChanges(HttpServletRequest req, PropertyPage page) {
    
    ContentType ct = (ContentType) PropertyUtils.getAttribute(page, "vgnASContentType");
    if (ct == null) return;
    
    try {      
      // A new ContentTypePageService is created on each call to apply the request's values to the
      // content type.
      ContentTypePageService editor = new ContentTypePageService();
      editor.edit(ct, req, page);
    } catch (IREditException ex) {
      log.debug(ex.toString());
      throw new RuntimeException(ex);
    }
  }

  /**
   * Saves only when validation leaves errors empty, so errors already present on entry also block
   * the save. Calling saveChanges from here works because both methods lock the same class
   * monitor, which is reentrant.
   */
  public static synchronized void validateAndSaveChanges(HttpServletRequest req, PropertyPage page,
                                                         ActionErrors errors) {
    
    ContentType ct = (ContentType) PropertyUtils.getAttribute(page, "vgnASContentType");
    if (ct == null) return;
    
    FormUtils.validateContentType(req, page, errors);
    if (errors.empty()) {
      saveChanges(req, page);
    }
  }

  static Class class$(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
