package com.garderen.as.ui.common.property;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.commands.Command;
import com.garderen.as.ui.common.property.types.EventHandlerType;

import java.io.Serializable;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionServletWrapper;
import org.apache.struts.upload.MultipartRequestHandler;

/**
 * <code>PropertySheet</code> is a logical grouping of elements that are 
 * used to accept user input in support of an operation.
 */
public interface PropertySheet extends Serializable
{

    /**
     * Name of the default group.
     */
    public static final String DEFAULT_GROUP       = "default";
    public static final String MULTIPART = "multipart";
    public static final String URLENCODED = "url";
    
  /**
   * Associates the property page to which this property sheet belongs
   * @param page
   */
  public void setPropertyPage(PropertyPage page);
  
  /**
   * Returns the property page to which this property sheet belongs
   */
  public PropertyPage getPropertyPage();

  /**
   * Sets the multipart request handler
   * @param handler Handler for multipart requests from the browser.
   */
  public void setMultipartRequestHandler(MultipartRequestHandler handler);
  
  /**
   * Returns the multipart request handler
   */
  public MultipartRequestHandler getMultipartRequestHandler();

  /**
   * Determines whether or not the property sheet is associated with a multipart
   * request
   */
  public boolean isMultipart();
  
  /**
   * Sets the value that isMultipart reports.
   */
  public void setIsMultipart(boolean multipart);
  
  /**
   * Retrieves the ServletWrapper
   */
  public ActionServletWrapper getServletWrapper();
    
  /**
   * Returns the property sheet's dirty flag
   */
  public boolean isDirty();
  
  /**
   * Sets the dirty flag
   * @param dirty
   */
  public void setDirty(boolean dirty);
  
  /**
   * PropertyPageConfigurator copies the spec's style here as it is, possibly null.
   */
  public void setStyle(String style);
  
  public String getStyle();
  
  /**
   * Sets the property sheet's scripts
   * @param scripts
   */
  public void setScripts(String[] scripts);
  
  /**
   * Returns the property sheet's scripts
   */
  public String[] getScripts();
  
  /**
   * Adds a script event handler
   * @param type
   * @param eventHandler
   */
  public void addEventHandler(EventHandlerType type, String eventHandler);

  /**
   * Sets the sheet name of the property sheet. Used to identify the
   * property sheet's file.
   * @param name
   */
  public void setSheetName(String name);
  
  /**
   * Returns the sheet name
   */
  public String getSheetName();
  
  /**
   * Sets the sheet path. Used to resolve the location of the
   * property sheet's file.
   * @param path
   */
  public void setSheetPath(String path);
  
  /**
   * Returns the sheet path
   */
  public String getSheetPath();
  
  /**
   * Sets the sheet context. Used to resolve the application
   * in which the property sheet's file resides.
   * @param context
   */
  public void setSheetContext(String context);
  
  /**
   * Returns the sheet context
   */
  public String getSheetContext();
  
  /**
   * Sets the property sheet canceller
   * @param canceller
   */
  public void setCancelHandler(PropertySheetCanceller canceller);

  /**
   * Returns the property sheet canceller
   */
  public PropertySheetCanceller getCancelHandler();
  
  /**
   * Determines whether or not a property sheet canceller has been assigned
   */
  public boolean hasCancelHandler();

  /**
   * Registers a persistor that will be responsible for saving the
   * state of the property sheet
   * @param persistor 
   */
  public void setPersistor(PropertySheetPersistor persistor);
  
  /**
   * Retrieves the property sheet persistor
   */
  public PropertySheetPersistor getPersistor();
  
  /**
   * Determines whether or not the property sheet has a persistor
   */
  public boolean hasPersistor();
  
  /**
   * Retrieves a command object associated with a command id
   * @param commandId
   */
  public Command findCommand(String commandId);
  
  /**
   * PropertyPageConfigurator stores the spec's sheet commands here under their ids, except the
   * framework ids doApply, doCancel, doOK, refresh and switch.
   */
  public void putCommand(String commandId, Command cmd);
  
  /**
   * Determines whether or not the property sheet has a command defined
   * with the specified command id
   * @param commandId
   */
  public boolean hasCommand(String commandId);
  
  /**
   * Adds a property element to the sheet
   * @param elem
   */
  public void addElement(PropertyElement elem);
  
  /**
   * Determines whether or not the property sheet contains elements
   */
  public boolean hasElements();
  
  /**
   * The index follows the order of addElement calls. PropertyPageConfigurator adds elements in
   * spec order.
   */
  public PropertyElement getElement(int index);
    
  /**
   * Counts the elements the sheet currently holds.
   */
  public int getElementCount();

  /**
   * Replaces the sheet's element list.
   */
  public void setElementList(List l);
  
  public List getElementList();
  
  /**
   * Sets the elements from an array.
   */
  public void setElements(PropertyElement[] arr);
  
  public PropertyElement[] getElements();
  
  /**
   * Returns the errors found for the request.
   */
  public ActionErrors validateSwitch(ActionMapping action, 
	  	HttpServletRequest request);
  
  /**
   * Returns the errors found for the submitted request.
   */
  public ActionErrors validateSubmit(ActionMapping action, 
      HttpServletRequest request);
    
    /**
     * Loads a property sheet.
     * @param mapping
     * @param page 
     * @param request
     * @param errors
     */
  public void doLoad(ActionMapping mapping, PropertyPage page, 
        HttpServletRequest request, ActionErrors errors)
        throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * Takes the same arguments and throws the same exceptions as doInit.
   */
  public void doPreInit(ActionMapping mapping, PropertyPage page,
          HttpServletRequest request, ActionErrors errors)
          throws ApplicationException, AuthorizationException, ValidationException;
  
  /**
   * Initializes the elements contained by the property sheet.
   * @param mapping
   * @param page 
   * @param request
   * @param errors
   */
    public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request,
        ActionErrors errors)
        throws ApplicationException, AuthorizationException, ValidationException;

    /**
     * Takes the same arguments as doInit. PropertyPageConfigurator fills event handlers through
     * addEventHandler before the sheet reaches the page.
     */
    public void doInitEventHandlers(ActionMapping mapping, PropertyPage page,
            HttpServletRequest request, ActionErrors errors)
            throws ApplicationException, AuthorizationException,
            ValidationException;

    /**
     * Populates the values of elements in the property sheet with values from 
     * the HTTP request object.
     * @param page
     * @param request
     * @param errors
     */
    public void doPopulate(PropertyPage page, HttpServletRequest request,
        ActionErrors errors)
        throws ApplicationException, AuthorizationException, ValidationException;
    
    /**
     * Applies logic that needs to occur when the user switches to
     * the property sheet. 
     * @param mapping
     * @param page 
     * @param request
     * @param response
     * @param errors
     */
    public void doSwitchTo(ActionMapping mapping, PropertyPage page, 
        HttpServletRequest request, HttpServletResponse response, 
        ActionErrors errors)
        throws ApplicationException, AuthorizationException, ValidationException;

    /**
     * Takes the same arguments as doSwitchTo, including the response.
     */
    public void doSwitchFrom(ActionMapping mapping, PropertyPage page, 
        HttpServletRequest request, HttpServletResponse response, 
        ActionErrors errors)
        throws ApplicationException, AuthorizationException, ValidationException; 
}
