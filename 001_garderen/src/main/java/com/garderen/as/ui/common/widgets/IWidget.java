package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * IWidget Interface
 *
 * The <tt>IWidget</tt> defines the interface to a widget used to
 * render controls in various formats. It also provides common properties
 * for all widgets.
 */
public interface IWidget
{
  /**
   * String representation of the OBJECT related to this IWidget.
   *
   */
  String NAME = "displayName";

  /**
   *  String representation for the HELP for the object related to this IWidget.
   */
  String HELP_TEXT = "helpText";

  /**
   * String representation of the VALUE of OBJECT related to this IWidget.
   * VALUE is the PRIMARY object associated with this IWidget, all other
   * object properties are SECONDARY MetaData associated to the attribute.
   * for example:
   *  if I have an asset.text that has an associated form with attribute filedName
   *  filedName.text is VALUE and filedName.label is a SECONDARY property of VALUE.
   */
  String VALUE = "value";

  /**
   * String representation of the parameter to uniquely identify a form element
   * this identifier is used to find a form element in a request or a page.
   */
  String FORM_NAME = "formname";

  /**
   * String representation for making an IWidget visible or non-visible
   */
  String VISIBLE = "visible";

  /**
   * String representation of the HORIZONTAL property.
   * The HORIZONTAL property is true if an IWidget is supposed to rendered horizontally
   * (appearing on the same line on a webpage).
   */
  String HORIZONTAL = "horizontal";

  /**
   * String representation for making an IWidget disabled or non-disabled
   */
  String DISABLE = "disable";

  /**
   * String representation for REQUIRED.
   * value is either "true' or "false" and should be parsed as a boolean.
   * REQUIRED is used to make an object and its associated IWidget required.
   */
  String REQUIRED = "required";

  /**
   * String representation for the context path of a URI, i.e /fw
   */
  String CONTEXT_PATH = "contextPath";

  /**
   * String representation for attribute to specify whether default values
   * should be considered in initializing a widget.
   * This attribute can be set to "true" in a page, to direct the widget
   * to get its current value from the default value field in the
   * attribute definition, rather than from AS.
   */
  String CONSIDER_DEFAULT = "considerDefault";

  /**
   * String representation of the prefix used for a form element in a JSP (.jsp) page.
   */
  String ELEMENT_PREFIX = "coe_";

  /**
   * String representation of the Class implementing the IWidget
   */
  String CLASS_NAME = "widgetName";

  /**
   * String representation of the XML Data used to defined the IWidget
   */
  String XML_DATA = "data";

  /**
   * String representation of the column source parameter.
   */
  String COLUMN_SOURCE = "columnsource";

  /**
   * Initializes the widget state with the
   * information contained in the HttpServletRequest object.
   *
   * @param request HttpServletRequest object containing submitted HTML form information
   * @exception ApplicationException application exception during initialization from a request
   * @exception ValidationException validation exception during initialization from a request
   * @exception AuthorizationException authorization exception during initialization from a request
   */
  void initialize(HttpServletRequest request)
    throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * Return instance specific property information.
   *
   * @param propName the name of the property to be returned.
   * @param locale Locale The Locale object related to the session for user-specific info.
   * @return String the value of the property.
   * @exception AuthorizationException authorization exception during accessing the object
   * @exception ValidationException validation exception during accessing the object
   * @exception ApplicationException application exception during accessing the object
   */
  String getProperty(String propName, Locale locale)
    throws AuthorizationException, ValidationException, ApplicationException;

  /**
   * Returns filled in form data.
   *
   * @return String the XML data of the widget.
   * @exception AuthorizationException authorization exception during accessing the object
   * @exception ValidationException validation exception during accessing the object
   * @exception ApplicationException application exception during accessing the object
   */
  String getData()
  throws AuthorizationException, ValidationException, ApplicationException;

  /**
   * Return HTML needed by the widget, but which must be placed in the
   * HEAD section of the JSP.
   * <p>
   * It is okay to perform any initialization which must be done in the HEAD
   *
   * @param locale Locale The Locale object related to the session for user-specific info.
   * @return String optional HTML (css/scripts) to add within the HEAD section.
   * @exception AuthorizationException authorization exception during generating the string result
   * @exception ValidationException validation exception during generating the string result
   * @exception ApplicationException application exception during generating the string result
   */
  String getHeaderHtml(Locale locale)
    throws AuthorizationException, ValidationException, ApplicationException;

  /**
   * Return HTML needed in the BODY section.
   * @param locale Locale The Locale object related to the session for user-specific info.
   *
   * @return String HTML to add within the BODY section.
   * @exception AuthorizationException authorization exception during  generating the string result
   * @exception ValidationException validation exception during generating the string result
   * @exception ApplicationException application exception during generating the string result
   */
  String getBodyHtml(Locale locale)
    throws AuthorizationException, ValidationException, ApplicationException;

  /**
   * Returns the name of Class to include in HTML.
   * <p>
   * Each widgets returns the classname specific to itself. 
   *
   * @return String gets the widget name.
   */
  String getWidgetName();

  /**
   *  Method used to get external CONTEXT PATH  for a JSP file
   *
   *@return     contextPath The context path of a URI, i.e /fw
   */
  String getContextPath();

  /**
   *  Method used to set the context path for the widget.
   *  This should be done as early as possible.
   *
   *@param  contextPath  The context path of a URI, i.e /fw
   */
  void setContextPath( String contextPath );

  /**
   *  Method used to disable a form element (put it in a read-only state) on the JSP page.
   *
   *@param  disable  the disable boolean set for form elements (i.e. disabled or not)
   */
  void setDisabled(boolean disable);

  /**
   *  Method used to get the disable value of a form element (i.e. if it's disabled or enabled)
   *
   *@return    disable  the disable boolean set for form elements (i.e. disabled or not)
   */
  boolean getDisabled();

  /**
   *  Method used to get the visibility of a component, either visible or not (toggle on/off).
   *
   *@return     visible  a boolean indicating if the widget visibility is turned on/off.
   */
  boolean getVisible();

  /**
   *  Method used to set the visibility of a widget, either visible or not (toggle on/off).
   *
   *@param  visible  The widget visibility toggle (on/off)
   */
  void setVisible( boolean visible );

  /**
   *  Method that returns the name or identifier of a widget, used to identify the widget
   *  on a (JSP) page, used to set up a submit listener. The name only need be unique
   *  within a form so that it can be used to store the value.
   *
   *@return     The widget name.
   */
  String getFormName();

  /**
   *  Method that sets the name or identifier of a widget, used to identify the widget
   *  on a (JSP) page, used to set up a submit listener. The name only need be unique
   *  within a form so that it can be used to store the value.
   *
   *@param  formName  The widget name.
   */
  void setFormName( String formName );

  /**
   *  Method that returns the HORIZONTAL property.
   *  The HORIZONTAL property is true if an IWidget is supposed to rendered horizontally
   *  (appearing on the same line on a web page or form).
   *
   *@return     TRUE if the element should be displayed horizontally, else FALSE.
   */
  boolean getHorizontal();

  /**
   *  Method used to set a widget to render horizontal (TRUE is on the same line (such as
   *  <tt> List Box </tt>, <tt> Text Area </tt>), FALSE is vertically
   *  (such as <tt> Radio Button </tt>), and <tt> Check Box </tt>).
   *
   *@param  horizontal  TRUE if the element should be displayed horizontally, else FALSE.
   */
  void setHorizontal( boolean horizontal );

  /**
   *  Sets whether or not default values should be considered
   *  in initializing a widget.
   *
   * This attribute can be set to TRUE in a page, to direct the
   * widget to get its current value from the default value field
   * in the attribute definition, rather than from AS.
   *
   *@param  considerDefaultVal  Should default values be considered
   */
  void setConsiderDefault( boolean considerDefaultVal );

  /**
   *  Returns whether or not default values should be considered
   *  in initializing a widget.
   *
   * This attribute can be set to TRUE in a page, to direct the
   * widget to get its current value from the default value field
   * in the attribute definition, rather than from AS.
   *
   *@return    defVals Should default values be considered
   */
  boolean getConsiderDefault();

  /**
   * Sets whether or not this widget should display the value as part
   * of read-only nested widget.  This is only used in situations where
   * a rendered widget will be displayed in array widget.
   * 
   * @param nested
   */
  void setNested( boolean nested );

  /**
   * Returns whether or not nested widgets should display data-type specific
   * information rather than just the default read-only data value.
   * 
   * @return nested
   */
  boolean getNested();
  
  /**
   * Sets whether the widget supports nesting when rendered in read-only mode.
   * 
   * @param supportsNesting
   */
  void setSupportsNesting( boolean supportsNesting );
  
  /**
   * Returns whether or not a widget (within an array for example) should
   * render in a nested mode bassed on this particular widget's support for
   * nesting.
   * 
   * @return TRUE if the widget supports nesting, else FALSE
   */
  boolean getSupportsNesting();
  
  /**
   * Set the current value of this object.
   *
   * @param value Object value of the data field used by this widget
   * @exception AuthorizationException authorization exception during assigning the value
   * @exception ValidationException validation exception during assinging the value
   * @exception ApplicationException application exception during assigning the value
   */
  void setValue(Object value)
      throws AuthorizationException, ValidationException, ApplicationException;

  /**
   *  Used to return the current value represented by this object.
   *
   *@return      value object value of the data field used by this widget
   * @exception AuthorizationException authorization exception during getting the string result
   * @exception ValidationException validation exception during getting the string result
   * @exception ApplicationException application exception during getting the string result
   */
  Object getValue()
    throws AuthorizationException, ValidationException, ApplicationException;

  /**
   * Method requests a reset of the data object value.
   *
   * @exception AuthorizationException authorization exception during getting the string result
   * @exception ValidationException validation exception during getting the string result
   * @exception ApplicationException application exception during getting the string result
   */
  void resetValue()
    throws AuthorizationException, ValidationException, ApplicationException;

  /**
   * Returns the attribute definition data of the widget.
   */
  AttributeDefinitionData getAttributeDefinitionData();
  
  /**
   * Used to determine whether the widget has the specified id.
   *
   * @param id Id string to check against the widget, i.e. "1,2,3"
   * @return TRUE if the Id was found, else FALSE
   */
  boolean hasId(String id);

  /**
   * Used to determine whether the widget has the specified name.
   *
   * @param name Name string to check against the widget, i.e. "asset.text"
   * @return TRUE if the name was found, else FALSE
   */
  boolean hasName(String name);

  /**
   * Used to fire a submit event.
   *
   * @param evt WidgetSubmitEvent object
   * @exception AuthorizationException authorization exception upon receiving a submit event
   * @exception ValidationException validation exception upon receiving a submit event
   * @exception ApplicationException application exception upon receiving a submit event
   */
  void fireSubmitEvent(WidgetSubmitEvent evt)
    throws AuthorizationException, ValidationException, ApplicationException;
}
