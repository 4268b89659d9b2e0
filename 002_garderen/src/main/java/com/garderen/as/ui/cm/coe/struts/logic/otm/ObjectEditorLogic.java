package com.garderen.as.ui.cm.coe.struts.logic.otm;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.LOBAttributeData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.ui.cm.coe.struts.logic.CoeLogicMsg;
import com.garderen.as.ui.cm.coe.struts.logic.WidgetManager;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.selectors.datetime.DateSelectorUtil;
import com.garderen.as.ui.common.widgets.IWidget;
import com.garderen.as.ui.common.widgets.WidgetFactory;
import com.garderen.as.ui.common.widgets.WidgetSubmitEvent;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Utility method to help with the auto-generation of object editors.
 */
public class ObjectEditorLogic implements Serializable {

  /**
   * Builds the Widgets for the specified object type.
   * 
   * @param ot
   *          the object type
   * @param errors
   *          A list of Struts UI error objects. An error is added to this
   *          list if no widget could be built.
   * @return the widget manager holding the widgets
   * @throws ApplicationException
   */
  public static WidgetManager buildWidgets(ObjectType ot, ActionErrors errors) throws ApplicationException {

    WidgetManager widgetMgr = new WidgetManager();

    // Create widgets for all attribute definitions with WidgetFactory
    ObjectTypeData odata = ot.getData();
    AttributeDefinitionData[] attrDefs = odata.getAllAttributeDefinitions();
    List missingWidgets = new ArrayList();

    // The returned array is read in step with attrDefs: widgetArray[i] must belong to attrDefs[i]
    // for the missing-name lookup to be correct.
    IWidget[] widgetArray = WidgetFactory.createWidgets(attrDefs);

    for (int i = 0; i < widgetArray.length; i++) {

      IWidget widget = widgetArray[i];

      if (widget != null) {
        widgetMgr.addWidget(widget);
      } else {
        AttributeDefinitionData attrDef = attrDefs[i];
        
        // Falls back to the internal name when the attribute has no display name.
        String attrDefName = attrDef.getDisplayName() == null ? attrDef.getName()
            : attrDef.getDisplayName();
                
        missingWidgets.add(attrDefName);
      } 

    } // for

    // Report an error if there are missing Widgets and
    // we couldn't build any widgets at all.
    if (missingWidgets.size() > 0 && widgetMgr.getWidgetCount() == 0) {
      // Partial failures are silent. For example, 2 of 5 widgets missing produces no error, while
      // 5 of 5 missing does.
      String errorList = VgnActionError.makeListOfErrors(missingWidgets);
      String ctypeName = odata.getDisplayName() == null ? odata.getName()
          : odata.getDisplayName();
      
      MsgObject msg = CoeLogicMsg.getMsgObject("13", ctypeName, errorList);
      
      errors.add(
          "com.garderen.as.client.exception.ValidationException",
          new VgnActionError(msg));
    }

    return widgetMgr;
  }

  public static void doPopulate(IWidget[] widgets, HttpServletRequest request,
      ObjectType ot, ManagedObject mo, ActionErrors errors)
      throws ApplicationException, AuthorizationException,
      ValidationException {

    // populate attributes from form
    try {
      // A NumberFormatException becomes error "11" instead of propagating. Widgets fired before
      // the failing one keep the values they set, and later widgets are not fired. Other
      // exceptions propagate.
      fireSubmitEvents(widgets, request, ot, mo);
    } catch (NumberFormatException ex) {
      
      MsgObject msg = CoeLogicMsg.getMsgObject("11", ex.getMessage());
      
      errors.add(
          "com.garderen.as.client.exception.ApplicationException",
          new VgnActionError(msg));
    }
  }
  
  /**
   * For each widget: initialize it, then set its value from the object's attribute. A BLOB byte[]
   * value is wrapped in a StreamOps. Any other value passes through convertAttributeValue, which
   * turns dates and numbers into locale-formatted strings.
   */
  public static void doInitWidgets(IWidget[] widgets, HttpServletRequest request, ManagedObject mo, boolean isNew) 
  throws ApplicationException, AuthorizationException, ValidationException {
    
    for (int i = 0; i < widgets.length; i++) {
      IWidget w = widgets[i];
      doInitWidget(w, request, isNew);
      AttributeDefinitionData attrDefData = w.getAttributeDefinitionData();
      Object value = getAttributeValue(mo, attrDefData);
      
      if (attrDefData.getDataType().isBLOB() && (value != null) && (value instanceof byte[])) {
        
        InputStream is = new ByteArrayInputStream((byte[])value);
        // Wrap the binary value in a StreamOps
        StreamOps sOps = new StreamOps();
        sOps.uploadStream(is);
        w.setValue(sOps);
        
      } else {
      
        Object val = convertAttributeValue(getAttributeValue(mo, attrDefData), 
            attrDefData.getDataType(), request);
        
        w.setValue(val);
        
      }
    }
  }

  /**
   * (Re)initialize the widget.
   * 
   */
  protected static void doInitWidget(IWidget w, HttpServletRequest request, boolean isNew)
  throws ApplicationException, AuthorizationException, ValidationException {
    
    AttributeDefinitionData data = w.getAttributeDefinitionData();
    
    w.initialize(request);
    /*
     * Apply defaults only for new objects
     */
    if (isNew) {
      // Defaults apply only to new objects, so they never overwrite stored values on edit.
      w.setConsiderDefault(true);
    } else {
      w.setConsiderDefault(false);
    }    
        
    // Disable Key attributes from user input
    if (isNew == false && data.getKey()) {
      // Once an object exists, its key attributes cannot be edited.
      w.setDisabled(true);
    }
  }  

  
  /**
   * Creates the html header for the widgets.
   * 
   * @param widgets
   *          array of CMS widgets.
   * @param errors
   *          A list of Struts UI error objects.
   * @return the html header.
   */
  public static String buildHtmlHeader(IWidget[] widgets, ActionErrors errors, Locale locale) {
  
    StringBuffer widgetHeader = new StringBuffer();
    // Each widget name gets its header once. For example, three widgets sharing a name produce one
    // header.
    Map doneIt = new HashMap();
    
    for (int i = 0; i < widgets.length; i++) {
      IWidget w = widgets[i];
      try {
        String className = w.getWidgetName();
        
        // A widget that throws is recorded in errors and left unmarked, so a later widget with the
        // same name tries the header again.
        if (!doneIt.containsKey(className)) {
          String header = w.getHeaderHtml(locale);
          if (header != null && header.length() > 0) {
            widgetHeader.append("\n");
            widgetHeader.append(header);
          }
          doneIt.put(className, Boolean.TRUE );
        }
        
      } catch (ApplicationException ex) {
      
        errors.add(
            "com.garderen.as.client.exception.ApplicationException",
            new VgnActionError(ex));
        
      } catch (ValidationException ex) {
        
        errors.add(
            "com.garderen.as.client.exception.ValidationException",
            new VgnActionError(ex));
        
      } catch (AuthorizationException ex) {
        
        errors.add(
            "com.garderen.as.client.exception.AuthorizationException", 
            new VgnActionError(ex));
        
      }
    }
  
    return widgetHeader.toString();
  }
  
  /**
   * Retrieves an attribute object for the supplied attributed definition from
   * within the supplied ManagedObject.
   * 
   * @param mo
   *          the managed object
   * @param attrDef
   *          the attribute definition object for which to retrieve an attribute
   * @return the attribute object
   * @throws ApplicationException
   */
  protected static Object getAttributeValue(ManagedObject mo, AttributeDefinitionData attrDef)
  throws ApplicationException {

    Object obj = null;

    // Returns null when the object or the definition is null, or when the object lacks the
    // attribute.
    if (mo != null && attrDef != null) {

      String attrName = attrDef.getName();

      AttributeData attr = mo.getAttribute(attrName);

      if (attr == null) {
        return null;
      }

      // For LOBs the stream is preferred, and the raw value is used only when there is no stream.
      if (attr instanceof LOBAttributeData) {
        LOBAttributeData lobAttr = (LOBAttributeData) attr;
        obj = lobAttr.getStreamOps();
        if (obj == null) {
          // If it's an empty CLOB.
          obj = lobAttr.getValue();
        }
      } else {
        obj = attr.getValue();
      }
    }

    return obj;
  }
  
  protected static Object convertAttributeValue(Object attrValue, DataType dataType, HttpServletRequest request) {
    
    // Convert dates and numbers to strings according to the 
    // users locale.
    
    Object obj = attrValue;
    Locale locale = VgnLocale.getLocale(request);
    
    if (attrValue != null) {
      if (dataType.isDate()) {
        
        DateFormat formatter = DateSelectorUtil.getDateFormat(request);
        obj = formatter.format(attrValue).toString();
        
      } else if (dataType.isNumerical()) {
        
        java.text.NumberFormat nf = java.text.NumberFormat
            .getInstance(locale);
        
        if (dataType.isInt() || dataType.isTinyInt()) {
          
          // Integer types go through Double and longValue, which truncates toward zero, so no
          // fraction is shown. For example, "12.7" becomes 12 and "-3.9" becomes -3. Non-numeric
          // text throws NumberFormatException.
          Double d = new Double(attrValue.toString());
          long theIntVal = d.longValue();
          obj = nf.format(theIntVal);
          
        } else {
          
          obj = nf.format(attrValue);
          
        }
      }
    }

    return obj;
  }
  /**
   * Takes an array of Widgets and returns a sorted structure.
   * 
   * @param widgets
   *          the array of widgets
   * @return the sorted structure
   */
  public static SortedMap sortWidgets(IWidget[] widgets) {
  
    // Widgets are keyed by ordering. If two share an ordering, the later widget replaces the
    // earlier one, so the map can hold fewer entries than the array.
    SortedMap sorted = new TreeMap();
    
    for (int i = 0; i < widgets.length; i++) {
      IWidget w = widgets[i];
      AttributeDefinitionData data = w.getAttributeDefinitionData();
      Integer order = new Integer(data.getOrdering());
      
      sorted.put(order, w);
    }
  
    return sorted;
  }
  
  /**
   * Fire the submit event for each widget. This will generally populate
   * the attributes of the ManagedObject.
   */
  protected static void fireSubmitEvents(IWidget[] widgets, HttpServletRequest request,
      ObjectType ctype, ManagedObject mo)
  throws ApplicationException, AuthorizationException, ValidationException {
  
    for (int i = 0; i < widgets.length; i++) {
      IWidget w = widgets[i];
      // The same managed object is passed as both attributed-object arguments of the event.
      WidgetSubmitEvent evt = new WidgetSubmitEvent(
          request, w, ctype, (IAttributedObject) mo, (IAttributedObject) mo);
      
      w.fireSubmitEvent(evt);
    }
  }
  
} // public class ObjectEditorLogic
