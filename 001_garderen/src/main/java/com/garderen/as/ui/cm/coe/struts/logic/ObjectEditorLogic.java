/*
 * Drives a form-based editor for content objects: it builds one widget per attribute definition of
 * a content type, loads widgets from an object's current attribute values, writes submitted
 * request values back through widget submit events, and checks required values and relation entry
 * limits. Widgets are grouped by the RelationData that owns their attribute definition. The group
 * for the base relation reads and writes the edited object itself. A group holding a non-nested
 * relation widget is routed to a single related sub-object, found, or created on demand, by
 * walking the relation chain down from the base object. The second half resolves, searches for or
 * builds parent relation instances within a relation tree. All methods are static, and the only
 * shared state is the cached class object used by the logger and as the source of thrown
 * exceptions.
 */
package com.garderen.as.ui.cm.coe.struts.logic;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.LOBAttributeData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.ui.cm.coe.struts.action.CoeActionMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.selectors.datetime.DateSelectorUtil;
import com.garderen.as.ui.common.widgets.IWidget;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.as.ui.common.widgets.WidgetFactory;
import com.garderen.as.ui.common.widgets.WidgetSubmitEvent;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Holds no instance fields. Every method is static and works only on the arguments it is given,
 * apart from the logger and the cached class field.
 */
public class ObjectEditorLogic implements Serializable {

  /**
   * Cache for this class's Class object. The null-check-and-assign expressions fill it through
   * loadClass on first use, and it is passed as the source argument to
   * ApplicationException.getOne.
   */
  static Class objectEditorLogicClass;

  /**
   * Evaluating this initializer also stores the class in the cache during static initialization,
   * so the null checks in the methods below find it already set.
   */
  private static final Category log = Category.getInstance(
      (objectEditorLogicClass == null) ? objectEditorLogicClass =  loadClass("com.garderen.as.ui.cm.coe.struts.logic.ObjectEditorLogic") : objectEditorLogicClass);

  /**
   * Relies on WidgetFactory.createWidgets returning an array parallel to attrDefs, because a null
   * at index i is reported under attrDefs[i]. Attributes that have no widget are collected by
   * name. An error is added only when no widget at all could be built: with 3 attributes and 2
   * nulls, the widget manager holds the 1 widget and nothing is reported, while with 3 nulls a
   * single error lists all three names.
   */
  public static WidgetManager
      buildWidgets(ContentType ctype, ActionErrors errors) throws ApplicationException {
         
    WidgetManager widgetMgr = new WidgetManager();
    ObjectTypeData odata = ctype.getData();
    AttributeDefinitionData[] attrDefs = odata.getAllAttributeDefinitions();

    List missingWidgets = new ArrayList();
    IWidget[] widgetArray = WidgetFactory.createWidgets(attrDefs);
    for (int i=0; i<widgetArray.length; i++) {
      IWidget widget = widgetArray[i];
      if (widget != null) {
        widgetMgr.addWidget(widget);
      }
      else {
        AttributeDefinitionData attrDef = attrDefs[i];
        // Prefers the display name and falls back to the internal name when no display name is
        // set.
        String attrDefName = (attrDef.getDisplayName() != null) ? attrDef.getDisplayName() : attrDef.getName();
        missingWidgets.add(attrDefName);
      }
    }

    // add error to the array
    if (missingWidgets.size() > 0  && widgetMgr.getWidgetCount() == 0) {
      // Reaching this point means every attribute lacked a widget, so the message names the
      // content type and lists the attributes.
      String errorList = VgnActionError.makeListOfErrors(missingWidgets);
      String ctypeName = (odata.getDisplayName() != null) ? odata.getDisplayName() : odata.getName();
      MsgObject msg = CoeLogicMsg.getMsgObject("13", ctypeName, errorList);
      // Errors are keyed by the ValidationException class name, so the Struts ActionErrors
      // collection groups them under that property.
      errors.add(ValidationException.class.getName(), new VgnActionError(msg));
    }

    return (widgetMgr);
  }

  /**
   * Fires submit events for the base group against ao first, then for every other relation group.
   * A group containing a non-nested relation widget writes into the single sub-object below the
   * base object, creating it if needed. Any other group also writes into ao. A ValidationException
   * does not stop later groups: only the first one is kept, and it is rethrown at the end so every
   * widget still submits its value. A NumberFormatException ends the loop and is recorded in
   * errors, and a stored validation exception is still thrown afterwards.
   */
  public static void doPopulate(IWidget[] widgets,
      HttpServletRequest request, ContentType ctype, RelationData baseLevel,
      IAttributedObject parentAo,
      IAttributedObject ao, ActionErrors errors)
      throws ApplicationException, AuthorizationException, ValidationException {
   	
	ValidationException validationException=null;
    try {

      // The base group can be absent from the map. fireSubmitEvents returns without action for the
      // resulting null list.
      Map widgetsByRelations = mapWidgetsByRelation(widgets);

      // Set the values for the base level object
      List widgetList = (List) widgetsByRelations.get(baseLevel);
      try{
        fireSubmitEvents(widgetList, request, ctype, parentAo, ao);
      }catch(ValidationException e){
      	if(null==validationException)validationException=e;
      }

      // Set the values for any sub objects.
      widgetsByRelations.remove(baseLevel);
      // The base group was removed just before this, so only sub-relation groups are visited, in
      // HashMap order.
      Iterator it = widgetsByRelations.keySet().iterator();
      while (it.hasNext()) {
        RelationData rdata = (RelationData) it.next();
        widgetList = (List) widgetsByRelations.get(rdata);

        // If the top level widgets have children that are non nested the non nested
        // children have to be treated as top level objects themselves.
        if (containsNonNested(widgetList)) {
          // Passing true lets missing intermediate relation objects be created on the way down. A
          // null result therefore means the relation chain could not be resolved from the type's
          // relation data.
          IAttributedObject pnao = getNonNestedParent(baseLevel,
              ao, rdata, true);
          if (pnao == null) {
            // For some reason we did not find the parent.
            MsgObject msg = CoeLogicMsg.getMsgObject("29");
            throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR,
                (objectEditorLogicClass == null) ? objectEditorLogicClass =  loadClass("com.garderen.as.ui.cm.coe.struts.logic.ObjectEditorLogic") : objectEditorLogicClass
            	, msg );
          }

          // Creates a one-element relation when none exists and throws when more than one instance
          // exists, so exactly one target object comes back.
          IAttributedObject nao = getNonNestedRelation(rdata, pnao, true);

          try{
            // The six-argument overload pairs nesting widgets with (parentAo, pnao) and plain
            // widgets with (pnao, nao), so attribute values land on the sub-object.
            fireSubmitEvents(widgetList, request, ctype, parentAo, pnao, nao);
          }catch(ValidationException e){
	      	if(null==validationException)validationException=e;
      	  }
        }
        else {
          try{
            fireSubmitEvents(widgetList, request, ctype, parentAo, ao);
          }catch(ValidationException e){
      	    if(null==validationException)validationException=e;
      	  }
        }
      }
    }
    catch (NumberFormatException ex) {
      // A widget's number-parsing failure becomes a user-facing error under the
      // ApplicationException key rather than an exception.
      MsgObject msg = CoeLogicMsg.getMsgObject("11",
          ex.getMessage());
      errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
    }
    if(null != validationException)throw  validationException;
  }

  /**
   * Logic for validating that the main (parent) object contains values for
   * any required attribute, and if the attribute supports nesting (like relations)
   * that there are good relations set in up the parent ao.
   *
   */
  public static void validateSubmit (IWidget[] widgets,
      RelationData baseLevel, IAttributedObject ao, ActionErrors errors)
      throws ApplicationException {

    // Keep a backup copy to restore if validation fails.
    AttributedObject backup = removeDirtyNodes(ao);
    // Before this, removeDirtyNodes has dropped pending additions and reverted pending edits in
    // ao's relations. backup is non-null only when ao is a ContentRelationInstance. The copy is
    // restored if an ApplicationException escapes, or if errors holds anything at the end,
    // including errors that were added before this call.
    try{ 
	    List missingRequired = new ArrayList();
	    Map widgetsByRelations = mapWidgetsByRelation(widgets);
	    List widgetList = (List) widgetsByRelations.get(baseLevel);
	    if (widgetList != null) {
	      Iterator it = widgetList.iterator();
	      while (it.hasNext()) {
	        IWidget widget = (IWidget) it.next();
	        AttributeDefinitionData attrDef = widget.getAttributeDefinitionData();
	        if (shouldValidateRequired(widget)) {
	          Object val = getAttributeValue(ao, attrDef);
	          if (val == null) {
	            String attrDefName = attrDef.getDisplayName();
	            missingRequired.add(attrDefName);
	          }
	        }
	      }
	    }
	
	    // Determine the number of relations of child objects and validate min/max
	    // widget data (if it exists).
	    widgetsByRelations.remove(baseLevel);
	    Iterator it = widgetsByRelations.keySet().iterator();
	    while (it.hasNext()) {
	      RelationData rdata = (RelationData) it.next();
	      widgetList = (List) widgetsByRelations.get(rdata);
	
	      // Check the required values for sub objects that are treated as top level objects
	      // as well (non nested children of top level objects)
	      if (containsNonNested(widgetList)) {
	        // Passes false so that validation never creates sub-objects. A null nao means the
	        // relation has no instance yet, and its required attributes are skipped.
	        IAttributedObject pnao = getNonNestedParent(baseLevel,
	            ao, rdata, false);
	        if (pnao == null) {
	          // For some reason we did not find the parent.
	          MsgObject msg = CoeLogicMsg.getMsgObject("29");
	          throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR,
	              (objectEditorLogicClass == null) ? objectEditorLogicClass =  loadClass("com.garderen.as.ui.cm.coe.struts.logic.ObjectEditorLogic") : objectEditorLogicClass
	          	, msg );	
	        }
	        IAttributedObject nao = getNonNestedRelation(rdata, pnao, false);
	        // There is no relation to validate
	        if (nao == null) {
	          continue;
	        }
	        Iterator jt = widgetList.iterator();
	        while (jt.hasNext()) {
	          IWidget widget = (IWidget) jt.next();
	          AttributeDefinitionData attrDef = widget.getAttributeDefinitionData();
	          if (shouldValidateRequired(widget)) {
	            Object val = getAttributeValue(nao, attrDef);
	            if (val == null) {
	              String attrDefName = attrDef.getDisplayName();
	              missingRequired.add(attrDefName);
	            }
	          }
	        }
	      } else {
	        // Groups without non-nested widgets are checked only for entry counts. A missing or
	        // empty minEntries or maxEntries defaults to 0, which disables that bound.
	        String minEntriesTag = "minEntries";
	        String maxEntriesTag = "maxEntries";
	        IRelatedAttribute rAttr = null;
	        Iterator jt = widgetList.iterator();
	        while (jt.hasNext()) {
	          IWidget widget = (IWidget) jt.next();
	          AttributeDefinitionData attrDef = widget.getAttributeDefinitionData();
	          Map widgetDataMap = attrDef.getWidgetDataMap();
	          int minEntries = getWidgetAttrInt(widgetDataMap, minEntriesTag, 0);
	          int maxEntries = getWidgetAttrInt(widgetDataMap, maxEntriesTag, 0);
	          if ( minEntries > 0 || maxEntries > 0 ) {
	            if (rAttr == null) {
	              // The owning object is looked up once per group, on the first widget that has a
	              // limit. This lookup passes true, so it can create intermediate relation
	              // objects.
	              rAttr = (IRelatedAttribute) getNonNestedParent(baseLevel,
	                  ao, rdata, true);
	              if (rAttr == null) {
	                MsgObject msg = CoeLogicMsg.getMsgObject("29");
	                throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR,
	                    (objectEditorLogicClass == null) ? objectEditorLogicClass =  loadClass("com.garderen.as.ui.cm.coe.struts.logic.ObjectEditorLogic") : objectEditorLogicClass
	                	, msg );
	              }
	            }
	            int noOfRelations = 0;
	            // Counts the instances of the widget's own relation on the owning object, and a
	            // null array counts as zero. For example, minEntries "2" with 1 instance adds an
	            // error carrying "2" and the attribute's display name.
	            RelationData rData = (RelationData) attrDef.getParentData();
	            String rDataName = rData.getName();
	            AttributedObject[] relations = rAttr.getRelations(rDataName);
	            if(relations != null) {
	              noOfRelations = relations.length;
	            }
	            if(minEntries>0 && noOfRelations < (minEntries) ) {
	              MsgObject msg = CoeLogicMsg.getMsgObject("20",
	                         new String[]{new StringBuffer().append(minEntries).append("").toString(), attrDef.getDisplayName()});
	              errors.add(ValidationException.class.getName(), new VgnActionError(msg));
	            }
	            if(maxEntries>0 && noOfRelations > (maxEntries)){
	              MsgObject msg = CoeLogicMsg.getMsgObject("21",
	                         new String[]{new StringBuffer().append(maxEntries).append("").toString(), attrDef.getDisplayName()});
	              errors.add(ValidationException.class.getName(), new VgnActionError(msg));
	            }
	          }
	        }
	      }
	    }
	    // All missing required attributes, from the base group and from non-nested sub-objects,
	    // are reported together in one error.
	    if (missingRequired != null && missingRequired.size() > 0) {
	      String errorList = VgnActionError.makeListOfErrors(missingRequired);
	      MsgObject msg = CoeLogicMsg.getMsgObject("10", errorList);
	      errors.add(ValidationException.class.getName(), new VgnActionError(msg));
	    }
    }
    catch(ApplicationException ae) {
		// Puts the relation state back to the copy taken before removeDirtyNodes ran, then
		// rethrows.
		if(backup!=null)((ContentRelationInstance)ao).restoreFromCopy(backup);
		throw(ae);
	}
	// Failed validation also restores the copy, so the object keeps its pending relation changes
	// for the user to correct.
	if((errors.size()>0) && backup!=null)((ContentRelationInstance)ao).restoreFromCopy(backup);
  }


  /**
   * Returns defaultValue when the map is null or the key is missing or empty. Any other text goes
   * to Integer.parseInt, so "3" gives 3, while "3.5" or " 2" throw NumberFormatException to the
   * caller.
   */
  private static int getWidgetAttrInt(Map map, String key, int defaultValue)
   {
    int retValue = defaultValue;
    if ( map != null )
    {
      String value = (String)map.get(key);
      if ( value != null && value.length() > 0 )
        retValue = Integer.parseInt(value);
    }
    return retValue;
  }


  /**
   * Works in two passes. First every widget is initialized, which sets the consider-default flag
   * and disables key attributes of existing objects. Then values are assigned: base group widgets
   * read from baseAo, and groups with non-nested widgets read from their single sub-object. That
   * lookup passes true, so loading an editor can attach new empty relation instances to baseAo.
   * Groups without non-nested widgets receive no value here.
   */
  public static void doInitWidgets(IWidget[] widgets, HttpServletRequest request,
      RelationData baseLevel, IAttributedObject baseAo, boolean isNew)
      throws ApplicationException, AuthorizationException, ValidationException {

if(log.isDebugEnabled()) log.debug(new StringBuffer().append("Start initializing widgets [count = ").append(widgets.length).append(']').toString());

    for (int i=0; i<widgets.length; i++) {
      IWidget w = widgets[i];
      doInitWidget(w, request, isNew);
    }

    Map widgetsByRelations = mapWidgetsByRelation(widgets);

if(log.isDebugEnabled()) log.debug("Setting base level widget values");
    // Set the values for the base level object first
    List widgetList = (List) widgetsByRelations.get(baseLevel);
    if(widgetList != null ) {
      Iterator it = widgetList.iterator();
      while (it.hasNext()) {
        IWidget w = (IWidget) it.next();
        AttributeDefinitionData attrDefData = w.getAttributeDefinitionData();
	    Object attributeValue = getAttributeValue(baseAo, attrDefData);
        // Widgets receive locale-formatted text for dates and numbers rather than the raw
        // attribute value.
        Object val = convertAttributeValue(attributeValue, attrDefData.getDataType(), request);

if(log.isDebugEnabled()) log.debug(new StringBuffer().append("Setting value for widget: ").append(attrDefData.getName()).append('(').append(w.getWidgetName()).append(") = ").append(val).toString());
        w.setValue(val);
        // A TransformingWidget also keeps the unconverted value, so it has the stored object as
        // well as the display text.
        if (w instanceof TransformingWidget) {
          ((TransformingWidget) w).setOriginalValue(attributeValue);
        }
      }
    }

    // Set the values for any sub objects.
    widgetsByRelations.remove(baseLevel);
    if (log.isDebugEnabled()) log.debug("Setting non-nested widget values");
    Iterator it = widgetsByRelations.keySet().iterator();
    while (it.hasNext()) {
      RelationData rdata = (RelationData) it.next();
      widgetList = (List) widgetsByRelations.get(rdata);
      // If the top level widgets have children that are non nested the non nested
      // children have to be treated as top level objects themselves.
      if (containsNonNested(widgetList)) {
        // Uses the same parent walk as doPopulate, with creation enabled.
        IAttributedObject pnao = getNonNestedParent(baseLevel, baseAo, rdata, true);
        if (pnao == null) {
          // For some reason we did not find the parent.
          MsgObject msg = CoeLogicMsg.getMsgObject("29");
          throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR,
              (objectEditorLogicClass == null) ? objectEditorLogicClass =  loadClass("com.garderen.as.ui.cm.coe.struts.logic.ObjectEditorLogic") : objectEditorLogicClass
          	, msg );	
        }

        IAttributedObject nao = getNonNestedRelation(rdata, pnao, true);
        Iterator jt = widgetList.iterator();
        while (jt.hasNext()) {
          IWidget widget = (IWidget) jt.next();
          AttributeDefinitionData attrDefData = widget.getAttributeDefinitionData();
	      Object attributeValue = getAttributeValue(nao, attrDefData);

          // A null sub-object leaves the widget value null instead of converting anything.
          Object val = null;
          if(nao != null)
            val = convertAttributeValue(attributeValue, attrDefData.getDataType(),
              request);

if(log.isDebugEnabled()) log.debug(new StringBuffer().append("Setting value for widget: ").append(attrDefData.getName()).append('(').append(widget.getWidgetName()).append(") = ").append(val).toString());
          widget.setValue(val);
          if (widget instanceof TransformingWidget) {
            ((TransformingWidget) widget).setOriginalValue(attributeValue);
          }
        }
      }
    }
	
	
if(log.isDebugEnabled()) log.debug("End initializing widgets");
  }

  /**
   * Emits header HTML once per widget name, and each non-empty header is preceded by a newline. A
   * widget whose header call throws is recorded in errors and not marked as done, so the next
   * widget with the same name tries again. After a successful call the name is marked even when
   * the header was empty.
   */
  public static String buildHtmlHeader(IWidget[] widgets, ActionErrors errors,
                                       Locale locale) {

    StringBuffer widgetHeader = new StringBuffer();
    Map doneIt = new HashMap();

    for (int i=0; i<widgets.length; i++) {
      IWidget w = widgets[i];
      try {
        String className = w.getWidgetName();
        if ( !doneIt.containsKey(className) ) {
           String header = w.getHeaderHtml(locale);
           if (header != null && header.length() > 0) {
             widgetHeader.append("\n");
             widgetHeader.append(header);
           }
           doneIt.put(className, Boolean.TRUE);
        }
      }
      catch (ApplicationException ex) {
        errors.add(ApplicationException.class.getName(), new VgnActionError(ex));
      }
      catch (ValidationException  ex) {
        errors.add(ValidationException.class.getName(), new VgnActionError(ex));
      }
      catch (AuthorizationException ex) {
        errors.add(AuthorizationException.class.getName(), new VgnActionError(ex));
      }
    }

    return (widgetHeader.toString());
  }

  /**
   * From rdata's own widgets, keeps plain widgets and non-nested nesting widgets and drops nested
   * ones. From each direct child relation, looks only at nesting widgets. A nested one is added
   * itself, while a non-nested one pulls in that child relation's widgets by recursing with the
   * same rules. Plain widgets of child relations are never added directly.
   */
  public static IWidget[] findWidgetsForRelation(WidgetManager widgetMgr,
      RelationData rdata) {

    List widgetList = new ArrayList();
    IWidget[] topLevel = widgetMgr.findWidgetsByRelation(rdata);
    for(int i=0; i<topLevel.length; i++ ) {
      IWidget w = topLevel[i];
      if (!w.getSupportsNesting()) {
        widgetList.add(w);
      }
      else if (!w.getNested()) {
        widgetList.add(w);
      }
    }
    RelationData[] subRelations = rdata.getChildren();
    for (int i=0; i<subRelations.length; i++) {
      RelationData subRelation = subRelations[i];
      IWidget[] subWidgets = widgetMgr.findWidgetsByRelation(subRelation);
      for (int j=0; j<subWidgets.length; j++) {
        IWidget w = subWidgets[j];
        if (w.getSupportsNesting()) {
          if (!w.getNested()) {
            widgetList.addAll(Arrays.asList(findWidgetsForRelation(widgetMgr, subRelation)));
          }
          else {
            widgetList.add(w);
          }
        }
      }
    }

    IWidget[] ret = new IWidget[widgetList.size()];
    return((IWidget[]) widgetList.toArray(ret));
  }



  /*
   * Store convenience accessor methods to getAttribute in order to
   * handles the RAP functionality (return the LOB Stream ops, not the
   * value if possible).
   */
  protected static Object getAttributeValue(IAttributedObject ci, AttributeDefinitionData attrDef)
    throws ApplicationException {
    Object obj = null;
    // Returns null for a null object, a null definition or an attribute the object does not hold.
    // For a LOB attribute, the value is used only when no stream ops are present.
    if ((ci == null) || (attrDef == null)) {
      return (null);
    }
    String attrName = attrDef.getName();
    AttributeData attr = ci.getAttribute(attrName);
    if (attr == null) {
      return (null);
    }
   if(attr instanceof LOBAttributeData) {
      LOBAttributeData lobAttr = (LOBAttributeData) attr;
      obj = lobAttr.getStreamOps();
      if (obj == null) {
        obj = lobAttr.getValue();
      }
    }
    else {
      obj = attr.getValue();
    }
    return (obj);
  }

  /**
   * Null values and types that are neither date nor numerical are returned unchanged. Dates use
   * the request's date format. Integer types are parsed as a Double and truncated to a long, so
   * "12.9" becomes "12" and 1234 becomes "1,234" in an English locale. Other numbers use the
   * locale's default NumberFormat, so 1234.5678 becomes "1,234.568".
   */
  protected static Object convertAttributeValue(Object attrValue, DataType dataType, HttpServletRequest request) {
    Object obj = attrValue;
    Locale locale = VgnLocale.getLocale(request);

    if (attrValue != null) {
      if (dataType.isDate()) {
        DateFormat formatter = DateSelectorUtil.getDateFormat(request);
        obj = formatter.format(attrValue).toString();
      }
      else if (dataType.isNumerical()) {
        NumberFormat nf = NumberFormat.getInstance(locale);
        if ((dataType.isInt()) || (dataType.isTinyInt())) {
        	 Double d = new Double(attrValue.toString());
             long theIntVal = d.longValue();
             obj = nf.format(theIntVal);
        }
        else {
			obj = nf.format(attrValue);
        }
      }
    }
	  return (obj);
  }

  /**
   * Order the widgets based on the attribute data definition's ordering.
   *
   */
  public static SortedMap sortWidgets(IWidget[] widgets) {

    // The TreeMap keys are the attribute orderings in ascending order. Widgets that share an
    // ordering overwrite each other: orderings 2, 1, 2 leave {1: second widget, 2: third widget}.
    SortedMap sorted = new TreeMap();
    for (int i=0; i<widgets.length; i++) {
      IWidget w = widgets[i];
      AttributeDefinitionData data = w.getAttributeDefinitionData();
      Integer order = new Integer(data.getOrdering());
      sorted.put(order, w);
    }

    return (sorted);
  }

  /**
   * Map the widgets in the order they were given, but organized by the Relation they
   * are associated with.  This is implemented by using a HashMap.  If a relation has
   * more than one widget associated with it, the Values for the Map are List instances
   * of size 1 or more.
   *
   */
  public static Map mapWidgetsByRelation(IWidget[] widgets) {

    // Keys are the RelationData objects returned by getParentData and are compared with their
    // equals and hashCode. Each list keeps the input array order.
    Map widgetsByRelations = new HashMap();
    for (int i=0; i<widgets.length; i++) {
      IWidget w = widgets[i];
      AttributeDefinitionData data = 
          w.getAttributeDefinitionData();
      RelationData rdata = (RelationData) data.getParentData();
      List subWidgets = null;
      if (widgetsByRelations.containsKey(rdata)) {
        subWidgets = (List) widgetsByRelations.get(rdata);
      }
      else {
        subWidgets = new ArrayList();
        widgetsByRelations.put(rdata, subWidgets);
      }
      subWidgets.add(w);
    }

    return (widgetsByRelations);
  }

  public static Hashtable getAllRelations(IAttributedObject ao) throws ApplicationException  {
  	Hashtable  aos=null; 
  	// Returns null for any object that is neither a ContentInstance nor an AttributedObject.
  	if(ao instanceof ContentInstance){
  		aos=((ContentInstance)ao).getAllRelations();
  	}else if(ao instanceof AttributedObject){
  		aos=((AttributedObject)ao).getAllRelations();
  	}
  	return aos;
  }
  
  /**
   * Get the sub - objects by relation.
   */
  public static IAttributedObject[] getRelations(IAttributedObject ao,
      RelationData rdata) throws ApplicationException {

    // Looks relations up by rdata's name. Other object types yield null, which callers treat the
    // same as no relations.
    IAttributedObject[] aos = null;
    if (ao instanceof ContentInstance){
      aos = ((ContentInstance) ao).getRelations(rdata.getName());
    }
    else if (ao instanceof AttributedObject) {
      aos = ((AttributedObject) ao).getRelations(rdata.getName());
    }

    return (aos);
  }

  /**
   * Set the sub - objects by relation.
   */
  public static void setRelations(IAttributedObject ao,
      RelationData rdata, AttributedObject[] aos) throws ApplicationException {

    // Objects of any other type are left unchanged without an error.
    if (ao instanceof ContentInstance){
      ((ContentInstance) ao).setRelations(rdata.getName(), aos);
    }
    else if (ao instanceof AttributedObject) {
      ((AttributedObject) ao).setRelations(rdata.getName(), aos);
    }

  }

  /**
   * Initialize an individual widget.
   */
  protected static void doInitWidget(IWidget w, HttpServletRequest request,
      boolean isNew)
      throws ApplicationException, AuthorizationException, ValidationException {

    // initialize runs before the flags are set, so the default and disabled settings come after
    // the widget has read the request.
    AttributeDefinitionData data = 
    w.getAttributeDefinitionData();

if(log.isDebugEnabled()) log.debug(new StringBuffer().append("Start initializing widget: ").append(data.getName()).append(" (").append(w.getWidgetName()).append(')').toString());

    w.initialize(request);

    if (isNew) {
      w.setConsiderDefault(true);
    }
    else {
      w.setConsiderDefault(false);
    }

    // Key attributes of existing objects cannot be edited
    if ((isNew == false) && data.getKey()) {
      w.setDisabled(true);
    }

if(log.isDebugEnabled()) log.debug(new StringBuffer().append("End initializing widget: ").append(data.getName()).append(" (").append(w.getWidgetName()).append(')').toString());
  }

  /**
   * Should this attribute be validated for required.
   *
   */
  protected static boolean shouldValidateRequired(IWidget w) {
    AttributeDefinitionData data = w.getAttributeDefinitionData();
    return (data.getRequired() && !w.getSupportsNesting() && !data.getAutoGen());
  }

  /**
   * Fire a submit event on each widget in the list.
   */
  protected static void fireSubmitEvents(List widgetList,
      HttpServletRequest request, ContentType ctype, IAttributedObject parentAo, IAttributedObject ao)
      throws ApplicationException, AuthorizationException, ValidationException {

    // A null group does nothing. This happens when no widget belongs to the requested relation.
    if (widgetList == null) {
      return;
    }
	ValidationException validationException=null;
    Iterator it = widgetList.iterator();
    while (it.hasNext()) {
      IWidget w = (IWidget) it.next();
      WidgetSubmitEvent evt = new WidgetSubmitEvent(request, w, ctype, parentAo, ao);
      // Keep the first validation error so every widget still gets to populate its value
      try{
        w.fireSubmitEvent(evt);
      }catch(ValidationException e){
      	if(null==validationException)validationException=e;
      }
    }
    // Rethrows only the first validation error, after every widget in the list has been submitted.
    if(null != validationException)throw  validationException;
  }

  /**
   * For a specific Widget, fire a sub object submit event of a subordinate object
   * in a multiple relation.
   */
  protected static void fireSubmitEvents(List widgetList, HttpServletRequest request,
      ContentType ctype, IAttributedObject parentAo, IAttributedObject ao, IAttributedObject child)
      throws ApplicationException, AuthorizationException, ValidationException {

    if (widgetList == null) {
      return;
    }

	ValidationException validationException=null;
    Iterator it = widgetList.iterator();
    while (it.hasNext()) {
      IWidget w = (IWidget) it.next();
      WidgetSubmitEvent evt = null;
      // A nesting widget's event carries (parentAo, ao). A plain widget's event carries (ao,
      // child), which directs its value into the child object.
      if (w.getSupportsNesting()) {
        evt = new WidgetSubmitEvent(request, w, ctype, parentAo, ao);
      }
      else {
        evt = new WidgetSubmitEvent(request, w, ctype, ao, child);
      }
      try{
        w.fireSubmitEvent(evt);
      }catch(ValidationException e){
      	if(null==validationException)validationException=e;
      }
    }
    if(null != validationException)throw  validationException;
  }

  /**
   * No instances (a null or empty array) give null, or, when doAddOne is set, a new
   * ContentRelationInstance typed by rdata's parent data that is installed as the only entry. One
   * instance is returned as is. Two or more raise an ApplicationException because the target would
   * be ambiguous.
   */
  protected static IAttributedObject getNonNestedRelation(RelationData rdata,
      IAttributedObject ao, boolean doAddOne) throws ApplicationException {

    IAttributedObject nao = null;
    IAttributedObject[] naoList = getRelations(ao, rdata);
    if (naoList != null && naoList.length != 0) {
      if (naoList.length == 1) {
        nao = naoList[0];
      }
      else if(naoList.length > 1){
        MsgObject msg = CoeLogicMsg.getMsgObject("12");
        throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR,
                 (objectEditorLogicClass == null) ? objectEditorLogicClass =  loadClass("com.garderen.as.ui.cm.coe.struts.logic.ObjectEditorLogic") : objectEditorLogicClass
          	   , msg );	
      }
    }
    else if (doAddOne) {
      AttributedObject[] one2one = new AttributedObject[1];
      // The new instance's type is taken from the type data that owns rdata.
      ContentTypeRef contentTypeRef = new ContentTypeRef(rdata.getParentData().getId());
      one2one[0] = new ContentRelationInstance(contentTypeRef);
      setRelations(ao, rdata, one2one);
      nao = one2one[0];
    }

    return (nao);
  }

  /**
   * Walk from the base object down the relation chain to the object that holds rdata.
   */
  protected static IAttributedObject getNonNestedParent(RelationData baseRdata,
      IAttributedObject baseAO, RelationData rdata, boolean doAddOne)
          throws ApplicationException {
    // Returns baseAO when rdata has no parent relation or its parent is the base relation; names
    // are compared case-insensitively. Otherwise it walks up from rdata through parent relation
    // names to the base, then descends from the base in the reverse order. For a chain base, A, B,
    // C with rdata C, the list is [C, B, A]. The descent opens A and then B, stops because B is
    // C's parent, and returns the B instance.
    String  rdataParentName=rdata.getParentRelation();
    String  baseRdataName=baseRdata.getName();
    if( rdataParentName==null || rdataParentName.equalsIgnoreCase(baseRdataName)){
      return baseAO;
    }
    
    ContentTypeData ctypeData=(ContentTypeData)rdata.getParentData();
    String relationName= rdata.getName();
    List rdataParentList=new ArrayList();
    while(relationName!=null && (!relationName.equalsIgnoreCase(baseRdataName))){
    	// A relation name that the type does not define makes the chain unresolvable, and the
    	// method returns null.
    	RelationData currRelation=ctypeData.getRelation(relationName);
    	if(currRelation!=null){
	    	rdataParentList.add(relationName);
	    	relationName=currRelation.getParentRelation();
    	}else{
    		return null;
    	}
    }
    
    IAttributedObject currAO=baseAO;
    for(int i=rdataParentList.size();i>0;i--){
    	if(currAO!=null){
 		  	// Once a step yields null, the later steps are skipped and the method returns null.
 		  	currAO=getNonNestedRelation(ctypeData.getRelation((String)rdataParentList.get(i-1)), currAO, doAddOne);
    	}
    	if(((String)rdataParentList.get(i-1)).equalsIgnoreCase(rdataParentName)){
    		break;
    	}
    }
    IAttributedObject nao = currAO;
    return (nao);
  }

  protected static boolean containsNonNested(List widgetList) {

    if (widgetList == null) {
      return (false);
    }

    Iterator it = widgetList.iterator();
    while (it.hasNext()) {
      IWidget w = (IWidget) it.next();
      // A group counts as non-nested if any of its widgets supports nesting and is flagged as not
      // nested.
      if (w.getSupportsNesting() && (!w.getNested()) ) {
        return (true);
      }
    }

    return (false);
  }

	/**
	 * Verify that the parent relation set in the top level Content Instance is correct.
	 *
	 * Note: a deeply nested object may not have any ContentRelationInstance
	 * objects corresponding to its parent.
	 */
	public static IRelatedAttribute verifyParent(IRelatedAttribute proposedParent, RelationData childRelData)
			throws ApplicationException {

if (log.isDebugEnabled()) {
	log.debug("Verifying relation parent");
}

		// Returns proposedParent unchanged when its name already matches the child's parent
		// relation.
		IRelatedAttribute result = proposedParent;

		String parentRelationName = childRelData.getParentRelation();
		String proposedParentName = getIRelatedAttributeName(proposedParent);
if (log.isDebugEnabled()) {
	log.debug(new StringBuffer()
			.append("\t Real parent: ").append(parentRelationName)
			.append(" Proposed parent: ").append(proposedParentName)
			.toString());
}

		if (!proposedParentName.equals(parentRelationName)) {
if (log.isDebugEnabled()) {
	log.debug("\t Names didn't match, searching for real parent.");
}
			// recursively search for real parent
			AttributedObject subRelation = findRelationInstance(proposedParent, parentRelationName);
			if (subRelation!= null) {
if (log.isDebugEnabled()) {
	log.debug(new StringBuffer()
	    .append("\t Found the ContentRelationInstance for ").append(parentRelationName)
	    .append(", resetting.")
	    .toString());
}
				result = subRelation;
			} else {
if (log.isDebugEnabled()) {
	log.debug(new StringBuffer()
	    .append("\t No ContentRelationInstance exists for ").append(parentRelationName)
	    .append(", creating.")
	    .toString());
}
				// None exists, so it needs to be created
				result = buildParentRelationInstance(proposedParent, childRelData, parentRelationName);
				if (result == null) {
if (log.isDebugEnabled()) {
	log.debug("Failed to build parent, throwing exception.");
}
					MsgObject msg = CoeActionMsg.getMsgObject("29");
					throw ApplicationException.getOne
						(ASErrorCode.OBJECT_NOT_FOUND_ERROR, childRelData, msg);
				}

			}
		}

if (log.isDebugEnabled()) {
	log.debug("Parent verification complete");
}
		return result;
	}


	/**
	 * Create the parent relation instance of childRelData, building any missing
	 * ancestors on the way, and attach it to its grandparent.
	 */
	private static IRelatedAttribute buildParentRelationInstance(IRelatedAttribute proposedParent,
																RelationData childRelData,
																String parentRelationName)
				throws ApplicationException {
if (log.isDebugEnabled()) {
	log.debug(new StringBuffer()
			.append("Creating subrelation instance for ").append(parentRelationName)
			.toString());
}

		// The new instance is typed by the content type that owns childRelData. The parent
		// relation must exist in that same type, otherwise an error is thrown. The grandparent is
		// looked up only among proposedParent's direct relations, and only its first instance is
		// used.
		IRelatedAttribute result = null;

		ContentTypeRef  contentTypeRef = new ContentTypeRef(childRelData.getParentData().getId());
		ContentRelationInstance newParent = new ContentRelationInstance(contentTypeRef);

		// Now go ahead and set up the newParent with the other pertinent information
		ObjectTypeData parentData = (ObjectTypeData) childRelData.getParentData();
		RelationData parentRelData = parentData.getRelation(parentRelationName);
		if (parentRelData != null) {
if (log.isDebugEnabled()) {
	log.debug(new StringBuffer()
			.append("\t Looked up the parent's RelationData using the ObjectTypeData from the child relation data.")
			.append("  Found: ").append(parentRelData.getName())
			.toString());
}
			// Get the grand parent relation name
			String grandParentName = parentRelData.getParentRelation();
if (log.isDebugEnabled()) {
	log.debug(new StringBuffer()
			.append("\t Grandparent relation name: ").append(grandParentName)
			.toString());
}
			AttributedObject grandParentInstance = null;
			AttributedObject [] grandParentInstanceArray =
					proposedParent.getRelations(grandParentName);
			if (grandParentInstanceArray != null && grandParentInstanceArray.length >= 1) {
if (log.isDebugEnabled()) {
	log.debug("\t Found grand parent instance in given top-level-object");
}
				grandParentInstance = grandParentInstanceArray[0];
			} else {
if (log.isDebugEnabled()) {
	log.debug("\t No relation instance was found for the grandparent, recursing up the parent chain");
}
				// The recursion climbs one level per call. It stops when a grandparent instance is
				// found directly on proposedParent, or it throws when a relation name is missing
				// from the type.
				grandParentInstance = (AttributedObject)
						buildParentRelationInstance(proposedParent, parentRelData, grandParentName);
				// Double-check for null grandparent instance (since it recurses until it has
				// what it needs).
				if (grandParentInstance == null) {
if (log.isDebugEnabled()) {
	log.debug("Recursion didn't build an instance.  Throwning exception.");
}
					MsgObject msg = CoeActionMsg.getMsgObject("29");
					throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, childRelData, msg);
				}
if (log.isDebugEnabled()) {
	log.debug("\t Built grand-parent relation");
}
			}
if (log.isDebugEnabled()) {
	log.debug("\t Adding the newly created parent to grandparent.");
}
			AttributedObject[] newParentArray = new AttributedObject[1];
			newParentArray[0] = newParent;
			// Attaches the new parent as the single-element array for its relation on the
			// grandparent.
			grandParentInstance.setRelations(parentRelationName, newParentArray);

if (log.isDebugEnabled()) {
	log.debug(new StringBuffer()
			.append("\t Returning the newly created parent CRI: ")
			.append(newParent.getRelationName())
			.toString());
}
			result = newParent;

		} else {
if (log.isDebugEnabled()) {
	log.debug("The type's structure doesn't match the parent hierarchy given.  Throwning exception.");
}
				MsgObject msg =
						CoeActionMsg.getMsgObject("30", parentRelationName);
				throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, childRelData, msg);
		}

if (log.isDebugEnabled()) {
	log.debug("Subrelation creation complete");
}
		return result;
	}

	/**
	 * Recursively search for the relation instance from the top level
	 */
	public static AttributedObject findRelationInstance(IRelatedAttribute root,
														String relName)
			throws ApplicationException {

if (log.isDebugEnabled()) {
	log.debug(new StringBuffer()
			.append("Searching relations for ")
			.append(relName)
			.toString());
}

		// The search is depth-first and pre-order. A matching name ends the search at once,
		// returning its first instance, or null if it has none, even if deeper matches exist. For
		// every other relation, only the first instance is searched. If relation X holds x1 and
		// x2, a match inside x2 is never found.
		String[] names = root.getRelationNames();

		for (int i = 0; i < names.length; i++) {
if (log.isDebugEnabled()) {
	log.debug(new StringBuffer()
			.append("\t Checking subrelation: ").append(names[i])
			.toString());
}
			if (names[i].equals(relName)) {
if (log.isDebugEnabled()) {
	log.debug(new StringBuffer()
			.append("\t Found matching name: ").append(names[i])
			.toString());
}

				// Check to see if any relation instances were found
				AttributedObject[] relations = root.getRelations(names[i]);
				if (relations != null && relations.length > 0) {
if (log.isDebugEnabled()) {
	log.debug("\t Found instance for name, returning.");
}
					return relations[0];

				} else {
if (log.isDebugEnabled()) {
	log.debug("Found the name, but no relation instances exist yet, return null.");
}
					return null;
				}
			}
			AttributedObject[] relations = root.getRelations(names[i]);
			if (relations != null  && relations.length > 0) {
if (log.isDebugEnabled()) {
	log.debug(new StringBuffer()
			.append("\t Recursively searching on ").append(names[i])
			.toString());
}
				AttributedObject relation = findRelationInstance(relations[0], relName);
				if (relation != null) {
					return relation;
				} else {
if (log.isDebugEnabled()) {
	log.debug("\t Recursion done");
}
				}
			}
		}

if (log.isDebugEnabled()) {
	log.debug("Search complete, returning null.");
}
		return null;
	}

	/**
	 * Get the name of the IRelatedAttribute, ie walk it's attributes and return
	 * the parent type.  If there are no attributes, drill down to the relationName
	 * component.
	 */
	protected static String getIRelatedAttributeName(IRelatedAttribute iRelAttr)
			throws ApplicationException {
if (log.isDebugEnabled()) {
	log.debug("Getting name for ContentRelationInstance.");
}

		String result = null;
		// The name comes from the parent RelationData of the first attribute's definition, when
		// the object has attributes.
		AttributeData[] attributes = iRelAttr.getAttributes();
		if (attributes != null && attributes.length > 0) {

			RelationData relData =
				(RelationData) attributes[0].getAttributeDefinition().getParentData();
			result = relData.getName();
if (log.isDebugEnabled()) {
	log.debug(new StringBuffer()
			.append("\t IRelatedAttribute name based on attribute definition information: ")
			.append(result)
			.toString());
}

		} else {
if (log.isDebugEnabled()) {
	log.debug("\t No attributes were found on the given relation, looking into the relation for a name.");
}
			// ContentInstance is checked before ContentRelationInstance. For a content instance,
			// the name is read from the ContentRelationInstance that ObjectOpener returns. Any
			// other type without attributes yields null.
			if (iRelAttr instanceof ContentInstance) {
				AttributedObject cri = ObjectOpener.getCustomerTableAttrs((ContentInstance) iRelAttr);
				result = ((ContentRelationInstance) cri).getRelationName();
if (log.isDebugEnabled()) {
	log.debug(new StringBuffer()
			.append("\t IRelatedAttribute name based on embedded CRI: ")
			.append(result)
			.toString());
}
			} else if (iRelAttr instanceof ContentRelationInstance) {
				ContentRelationInstance cri = (ContentRelationInstance) iRelAttr;
				result = cri.getRelationName();
if (log.isDebugEnabled()) {
	log.debug(new StringBuffer()
			.append("\t IRelatedAttribute name based on ContentRelationInstance name: ")
			.append(result)
			.toString());
}
			}

		}

if (log.isDebugEnabled()) {
	log.debug(new StringBuffer()
			.append("Lookup complete, retrieved name ").append(result).append(".")
			.toString());
}
		return result;
	}


  /**
   * Drop pending additions and undo pending edits in the relations of iao.
   * Returns a copy taken beforehand when iao is a ContentRelationInstance.
   */
  private static final AttributedObject removeDirtyNodes(IAttributedObject iao) throws ApplicationException
  {
	  // The cast requires every argument to implement IRelatedAttribute. When getAllRelations
	  // returns null, nothing is changed and null is returned.
	  AttributedObject backup=null;
	  IRelatedAttribute ira=(IRelatedAttribute)iao;
      Hashtable relations=ira.getAllRelations();

      if (relations != null)
      {
		 if(iao instanceof ContentRelationInstance){
			// The clone is taken before any relation is altered, so it preserves the pending state
			// for validateSubmit to restore.
			backup=ContentRelationInstance.clone((ContentRelationInstance)iao);
		 }
         Enumeration enumKeys = relations.keys();
         while ( enumKeys.hasMoreElements() )
         {
            Object key          = enumKeys.nextElement();
            AttributedObject[] objs = (AttributedObject[]) relations.get(key);
            int objsCount = objs.length;
            List aoList = new ArrayList(objsCount);
            for (int i=0; i<objsCount; i++)
            {
               // Pending additions are dropped. Pending edits are reverted in place and kept, so
               // [a (pending add), b (pending edit), c] becomes [b restored, c].
               if (! objs[i].isPendingAdd())
               {
                  if (objs[i].isPendingEdit())
                  {
                     objs[i].restoreBackup();
                  }
                  aoList.add(objs[i]);
               }
            }
            // The array is written back only when something was dropped, because reverted edits
            // already changed the objects in place.
            if (aoList.size() != objsCount) {
              AttributedObject[] newAOs =
                  (AttributedObject[]) aoList.toArray(new AttributedObject[aoList.size()]);
              ira.setRelations((String) key, newAOs);
            }
         }
         if (iao instanceof AttributedObject)
         {
            AttributedObject ao = (AttributedObject) iao;
            // Clears the object's own pending flags after its relations are cleaned.
            ao.setPendingAdd(false);
            ao.setPendingEdit(false);
         }

      }
	  
	  return backup;
  }

  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so it can be called from
   * static initializers and inline expressions.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }    
  }
}
