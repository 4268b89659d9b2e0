package com.garderen.as.ui.cm.multicoe.struts.form;

import com.garderen.as.client.common.wrapper.WrapperSettingsManager;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEUserObject;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * This class is the superclass for the sheet, that is the wrapper
 * for the relators that represents the MultiCOE functionality.
 */
public abstract class MultiCOESheet extends BasePropertySheet
{
  /**
   * Set by the subclass doLoad before super.doLoad. doInit, doPopulate and getUserObject all
   * dereference it.
   */
  protected BaseMultiCOESheet baseMultiCOESheet;

  protected abstract void initialize(PropertyPage page, HttpServletRequest request, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException;

  public void doLoad(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors) throws ApplicationException, AuthorizationException, ValidationException
  {
    initialize(page, request, errors);
    getUserObject().setSheetName(getSheetName());
    page.setAttribute("vignette.coe.FileWrappers", WrapperSettingsManager.getInstance().getWrapperContentTypes(true, true));
  }

  /**
   * The doInit method will handle resetting the form fields.
   * It is inherited from the base class.
   * @param mapping - the ActionMapping object for the pertinent sheet.
   * @param page - the PropertyPage object for the pertinent sheet.
   * @param request - the HttpServletRequest object for the pertinent sheet,
   *    including attributes, parameters, and other relevant request data.
   * @param errors - the ActionErrors object.
   */
  public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
  throws ApplicationException, AuthorizationException, ValidationException
  {
    //restore the saved page attributes when there are errors
    if(errors != null && errors.size() > 0)
      baseMultiCOESheet.restoreCommonPageAttributes(page);
    // The dirty flag is copied into the user object before the base reset and cleared afterwards,
    // so the asset's dirtiness is kept across the reset.
    getUserObject().setCurrAssetDirty(isDirty());
    super.doInit(mapping, page, request, errors);
    baseMultiCOESheet.doInit(mapping, page, request, errors);
    setDirty(false);
  }

  /**
   * The doPopulate method does the push event.
   * Essentially, it updates the required form's properties with
   * the data values in the request.
   * @param page - the PropertyPage object in scope
   * @param request - the HttpServletRequest object in scope
   * @param errors - a collection of currently accumulated errors
   */
  public void doPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors) throws ApplicationException, AuthorizationException, ValidationException
  {
    // The dirty parameter counts only when it is exactly "true".
    boolean sheetDirty = "true".equals(request.getParameter("dirty"));
    baseMultiCOESheet.doPopulate(page, request, errors, sheetDirty);
    String cmd = page.getCmd();
    // The saved common page attributes are restored after every command except a relator remove.
    if(!"doRelatorRemove".equals(cmd))
      baseMultiCOESheet.restoreCommonPageAttributes(page);
    // The sheet stays dirty if the user object, the current asset or the request reports a change.
    setDirty(getUserObject().isDirty() || getUserObject().isCurrAssetDirty() || sheetDirty);
  }

  /**
   * Valid only after doLoad has created the helper.
   */
  public MultiCOEUserObject getUserObject()
  {
    return baseMultiCOESheet.getUserObject();
  }
}
