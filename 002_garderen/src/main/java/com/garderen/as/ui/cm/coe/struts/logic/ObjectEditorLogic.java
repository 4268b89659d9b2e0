/*
 * Turns an object type's attribute definitions into editor widgets, fills those widgets from an
 * attributed object, and applies and checks what the user submits. Widgets are grouped by the
 * relation that owns their attribute definition. The base-level group works directly on the edited
 * object. Every other group that holds a non-nested widget works on a single related instance,
 * found by walking the relation chain down from the base object, and that instance can be created
 * on demand. A typical cycle is buildWidgets, then doInitWidgets, then doPopulate, then
 * validateSubmit. All methods are static and keep no state between calls, apart from the shared
 * logger.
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
import com.garderen.as.ui.cm.coe.struts.action.CoeActionMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.selectors.datetime.DateSelectorUtil;
import com.garderen.as.ui.common.widgets.IWidget;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.as.ui.common.widgets.WidgetFactory;
import com.garderen.as.ui.common.widgets.WidgetSubmitEvent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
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
 * The business logic for the ObjectEditor (does the real work for the widgets)
 */
public class ObjectEditorLogic implements Serializable
{
    private static final ContextLogger log = LoggingManager.getContextLogger(ObjectEditorLogic.class);

    /**
     * Asks WidgetFactory for one widget per attribute definition of the type and registers each
     * non-null one with a new WidgetManager. An error is added to the collection only when no
     * widget at all could be made. If just some are missing, those attributes are dropped quietly
     * and the manager is still returned.
     */
    public static WidgetManager buildWidgets(ContentType ctype, ActionErrors errors) throws ApplicationException
    {
        WidgetManager widgetMgr = new WidgetManager();
        ObjectTypeData odata = ctype.getData();
        AttributeDefinitionData[] attrDefs = odata.getAllAttributeDefinitions();
        List missingWidgets = new ArrayList();

        // The result is indexed in step with attrDefs, so a null at index i is matched to
        // attrDefs[i] in the else branch below.
        IWidget[] widgetArray = WidgetFactory.createWidgets(attrDefs);
        for (int i = 0; i < widgetArray.length; i++)
        {
            IWidget widget = widgetArray[i];
            if (widget != null)
            {
                widgetMgr.addWidget(widget);
            }
            else
            {                
                // something wrong here, missing custom widget
                AttributeDefinitionData attrDef = attrDefs[i];
                // The display name is preferred for the message; the internal name is used when no
                // display name is set.
                String attrDefName = attrDef.getDisplayName() != null ? attrDef.getDisplayName() : attrDef.getName();
                missingWidgets.add(attrDefName);
            }
        }

        // Both conditions must hold. For example, three missing widgets alongside two built ones
        // add no error, while three missing and none built add one error that lists all three
        // names.
        if (missingWidgets.size() > 0 && widgetMgr.getWidgetCount() == 0)
        {
            String errorList = VgnActionError.makeListOfErrors(missingWidgets);
            String ctypeName = odata.getDisplayName() != null ? odata.getDisplayName() : odata.getName();
            MsgObject msg = CoeLogicMsg.getMsgObject("13", ctypeName, errorList);
            errors.add(
                ValidationException.class.getName(),
                new VgnActionError(msg));
        }

        return widgetMgr;
    }

    /**
     * Sends a submit event to each widget so it can write its request data into the object.
     * Base-level widgets write to ao. Each relation group holding a non-nested widget writes to
     * that relation's single instance, which is created when absent. Any other relation group
     * writes to ao. A ValidationException from one group does not stop the others: the first one
     * seen is kept and rethrown after all groups have run. A NumberFormatException is instead
     * turned into an error in the collection and ends the loop.
     */
    public static void doPopulate(
        IWidget[] widgets,
        HttpServletRequest request,
        ContentType ctype,
        RelationData baseLevel,
        IAttributedObject parentAo,
        IAttributedObject ao,
        ActionErrors errors)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // This keeps the first validation failure across all groups so that later groups still get
        // their submit events.
        ValidationException validationException = null;
        
        try
        {
            // The map is built fresh here, so removing the base level from it below does not
            // affect the caller.
            Map widgetsByRelations = mapWidgetsByRelation(widgets);
            // populate base level data
            List widgetList = (List) widgetsByRelations.get(baseLevel);
            // fireSubmitEvents returns at once when the base level has no widgets, meaning a null
            // list here is harmless.
            try
            {
                fireSubmitEvents(widgetList, request, ctype, parentAo, ao);
            }
            catch (ValidationException e)
            {
                if (null == validationException)
                {
                    validationException = e;
                }
            }
            // The base level is removed so the loop that follows sees only relation groups.
            // HashMap iteration order is not defined, so the order in which groups run, and which
            // ValidationException counts as first, can differ between runs.
            widgetsByRelations.remove(baseLevel);

            // go after non-nested
            Iterator it = widgetsByRelations.keySet().iterator();
            while (it.hasNext())
            {
                RelationData rdata = (RelationData) it.next();
                widgetList = (List) widgetsByRelations.get(rdata);

                // The parent instance is looked up with doAddOne true, so any missing intermediate
                // relation instances between ao and this relation are created on the way down.
                if (containsNonNested(widgetList))
                {                    
                    // need to handle multi-level non-nested, if parent relation of
                    // rdata isn't top it doesn't exist
                    IAttributedObject pnao = getNonNestedParent(baseLevel, ao, rdata, true);
                    // A null result comes from getNonNestedParent when a relation named in the
                    // chain is not defined on the content type.
                    if (pnao == null)
                    {
                        MsgObject msg = CoeLogicMsg.getMsgObject("29");
                        throw ApplicationException.getOne(
                            ASErrorCode.OBJECT_NOT_FOUND_ERROR,
                            ObjectEditorLogic.class,
                            msg);
                    }
                    
                    // With doAddOne true this returns the existing single instance or a newly
                    // attached empty one. It throws when more than one instance exists.
                    IAttributedObject nao = getNonNestedRelation(rdata, pnao, true);
                    
                    try
                    {
                        // The six-argument overload gives nesting-capable widgets the pair
                        // (parentAo, pnao) and all other widgets the pair (pnao, nao).
                        fireSubmitEvents(widgetList, request, ctype, parentAo, pnao, nao);
                    }
                    catch (ValidationException e)
                    {
                        if (null == validationException)
                        {
                            validationException = e;
                        }
                    }
                }
                else
                {
                    try
                    {
                        // Groups that hold no non-nested widget are submitted against the base
                        // object itself.
                        fireSubmitEvents(widgetList, request, ctype, parentAo, ao);
                    }
                    catch (ValidationException e)
                    {
                        if (null == validationException)
                        {
                            validationException = e;
                        }
                    }
                }
            }
        }
        catch (NumberFormatException ex)
        {
            // The exception message is passed into message "11", so the user sees which value
            // failed to parse.
            MsgObject msg = CoeLogicMsg.getMsgObject("11", ex.getMessage());
            errors.add(
                ApplicationException.class.getName(),
                new VgnActionError(msg));
        }
        
        // This is rethrown only after the NumberFormatException handler has run, so a caller can
        // get both an error in the collection and a thrown ValidationException.
        if (null != validationException)
        {
            throw validationException;
        }
    }
    
    /**
     * Checks that required attributes have values and that relation entry counts fall within each
     * widget's minEntries and maxEntries. Every problem found is added to the errors collection
     * rather than thrown. Before checking, pending additions are removed and pending edits are
     * undone on ao. If any error is present afterwards, or an ApplicationException escapes, ao is
     * restored from the copy taken before that removal.
     */
    public static void validateSubmit(
        IWidget[] widgets,
        RelationData baseLevel,
        IAttributedObject ao,
        ActionErrors errors)
        throws ApplicationException
    {
        // Remove the pending (uncommitted) relation nodes first; a copy is kept so the
        // object can be restored if validation fails.
        AttributedObject backup = removeDirtyNodes(ao);
        
        // backup is non-null only when ao is a ContentRelationInstance that has relations, which
        // is why the casts in the restore calls below hold.
        try 
        {
            // Names of required attributes without a value are collected here and reported
            // together as a single message "10".
            List missingRequired = new ArrayList();
    
            // Both the base-level and non-nested checks read values that are already stored in the
            // objects, not values from the request.
            Map widgetsByRelations = mapWidgetsByRelation(widgets);
    
            List widgetList;
    
            // validate base level data
            widgetList = (List) widgetsByRelations.get(baseLevel);
            // A type can have no base-level widgets, in which case the map returns null and this
            // block is skipped.
            if (widgetList != null)
            {
                Iterator it = widgetList.iterator();
                while (it.hasNext())
                {
                    IWidget widget = (IWidget) it.next();
                    AttributeDefinitionData attrDef = widget.getAttributeDefinitionData();
    
                    if (shouldValidateRequired(widget))
                    {                    
                        Object val = getAttributeValue(ao, attrDef);
    
                        if (val == null)
                        {
                            String attrDefName = attrDef.getDisplayName();
                            missingRequired.add(attrDefName);
                        }
                    }
                }
            }
            // Once the base level is removed, the loop below handles only relation groups.
            widgetsByRelations.remove(baseLevel);
    
            // go after non-nested
            Iterator it = widgetsByRelations.keySet().iterator();
            while (it.hasNext())
            {
                RelationData rdata = (RelationData) it.next();
                widgetList = (List) widgetsByRelations.get(rdata);
    
                // For non-nested groups the required check runs against the single related
                // instance, not against ao.
                if (containsNonNested(widgetList))
                {
                    // doAddOne is false here, so validation walks the chain without creating any
                    // instances. A missing link therefore ends with a null parent or a null nao.
                    IAttributedObject pnao = getNonNestedParent(baseLevel, ao, rdata, false);
                    if (pnao == null)
                    {
                        MsgObject msg = CoeLogicMsg.getMsgObject("29");
                        throw ApplicationException.getOne(
                            ASErrorCode.OBJECT_NOT_FOUND_ERROR,
                            ObjectEditorLogic.class,
                            msg);
                    }
                    
                    // A null result means the relation has no instance yet, and that group's
                    // required attributes are not checked.
                    IAttributedObject nao = getNonNestedRelation(rdata, pnao, false);                    
                    
                    // short-circuit
                    if (nao == null)
                    {
                        continue;
                    }
    
                    Iterator jt = widgetList.iterator();
                    while (jt.hasNext())
                    {
                        IWidget widget = (IWidget) jt.next();
                        AttributeDefinitionData attrDef = widget.getAttributeDefinitionData();
    
                        if (shouldValidateRequired(widget))
                        {
                            Object val = getAttributeValue(nao, attrDef);
    
                            if (val == null)
                            {
                                String attrDefName = attrDef.getDisplayName();
                                missingRequired.add(attrDefName);
                            }
                        }
                    }
                }
                else
                {
                    // Validate the min/max entry requirements of each widget
                    // of this relation.
                    String minEntriesTag = "minEntries";
                    // Both tags are read from the attribute definition's widget data map. A
                    // missing or empty value counts as 0, which means no limit.
                    String maxEntriesTag = "maxEntries";
                    
                    // rAttr is looked up lazily once per relation group, the first time a widget
                    // there has a limit, and is then reused for the rest of that group.
                    IRelatedAttribute rAttr = null;
                    
                    Iterator jt = widgetList.iterator();
                    while (jt.hasNext())
                    {
                        IWidget widget = (IWidget) jt.next();
                        AttributeDefinitionData attrDef = widget.getAttributeDefinitionData();
                        
                        Map widgetDataMap = attrDef.getWidgetDataMap();
                        
                        // A non-numeric tag value makes Integer.parseInt throw
                        // NumberFormatException from inside getWidgetAttrInt.
                        int minEntries = getWidgetAttrInt(widgetDataMap, minEntriesTag, 0);
                        int maxEntries = getWidgetAttrInt(widgetDataMap, maxEntriesTag, 0);
                        
                        // No need to check if neither minEntries nor maxEntries is defined. 
                        if (minEntries <= 0 && maxEntries <= 0)
                        {
                            // No validation needed.
                            continue;
                        }
                                                 
                        // Only need to find the parent object once.
                        if (rAttr == null)
                        {
                            // Unlike the non-nested branch above, this lookup passes doAddOne
                            // true, so it can create missing intermediate relation instances on ao
                            // while validating.
                            rAttr = (IRelatedAttribute)getNonNestedParent(baseLevel, ao, rdata, true);
                            if (rAttr == null)
                            {
                                MsgObject msg = CoeLogicMsg.getMsgObject("29");
                                throw ApplicationException.getOne(
                                    ASErrorCode.OBJECT_NOT_FOUND_ERROR,
                                    ObjectEditorLogic.class,
                                    msg);
                            }
                        }
                        
                        int noOfRelations = 0;
                        
                        // The count is taken from the relation that owns this widget's attribute,
                        // read on the parent found above.
                        RelationData rData = (RelationData)attrDef.getParentData();
                        String rDataName = rData.getName();
                        
                        // A null array is counted as zero entries.
                        AttributedObject[] relations = rAttr.getRelations(rDataName);
                        if (relations != null)
                        {
                            noOfRelations =  relations.length;
                        }
                        
                        // For example, with minEntries "2" and one stored relation, this adds
                        // message "20" with arguments "2" and the attribute's display name. With
                        // minEntries "0" this check is skipped.
                        if (minEntries > 0 && noOfRelations < minEntries)
                        {
                            // Report error for widget
                            MsgObject msg = CoeLogicMsg.getMsgObject("20", new String[] {minEntries + "", attrDef.getDisplayName() });
                            errors.add(
                                ValidationException.class.getName(),
                                new VgnActionError(msg));
                        }
                        // For example, with maxEntries "3" and four relations, this adds message
                        // "21". Both messages can be added for one widget only if minEntries is
                        // greater than maxEntries.
                        if (maxEntries > 0 && noOfRelations > maxEntries)
                        {
                            // Report error for widget
                            MsgObject msg = CoeLogicMsg.getMsgObject("21", new String[] {maxEntries + "", attrDef.getDisplayName() });
                            errors.add(
                                ValidationException.class.getName(),
                                new VgnActionError(msg));
                        }
                    }
                }
            }
    
            // missingRequired is never null at this point, so only the size test matters.
            if (missingRequired != null && missingRequired.size() > 0)
            {
                String errorList = VgnActionError.makeListOfErrors(missingRequired);
                MsgObject msg = CoeLogicMsg.getMsgObject("10", errorList);
                errors.add(
                    ValidationException.class.getName(),
                    new VgnActionError(msg));
            }
        } catch (ApplicationException e) {
            // The object is put back to its pre-validation state before the exception leaves this
            // method, so that pending changes are not lost.
            if (backup != null) {
                ((ContentRelationInstance) ao).restoreFromCopy(backup);
            }
            throw e;
        }

        // This checks the whole collection, so errors added before this call also cause ao to be
        // restored.
        if (errors.size() > 0 && backup != null) {
            ((ContentRelationInstance) ao).restoreFromCopy(backup);
        }
    }
    
    /**
     * Gets the int of an attribute from the given widget data map.
     * Uses the default if none is given or it is empty.
     * 
     * @param map map full of widget data.
     * @param key key to look up
     * @param defaultValue int value to use if no value found in map
     * 
     * @return value represented by attribute in map
     */
    private static int getWidgetAttrInt(Map map, String key, int defaultValue)
    {
        int retValue = defaultValue;
        if (map != null)
        {
           String value = (String)map.get(key);
           if (value != null && value.length() > 0)
           {
               // Only a non-empty string is parsed. A value such as "abc" makes Integer.parseInt
               // throw NumberFormatException, which is not caught here.
               retValue = Integer.parseInt(value);
           }
        }
        return retValue;
    }

    /**
     * Runs in two passes. First every widget is initialized from the request. Then values are
     * pushed into the widgets: base-level widgets read from baseAo, and widgets in relation groups
     * that hold a non-nested widget read from that relation's single instance. Relation groups
     * without a non-nested widget receive no value here. Values are converted to locale-formatted
     * strings for display, while TransformingWidget instances also receive the raw stored value.
     * The non-nested lookups create missing relation instances on baseAo.
     */
    public static void doInitWidgets(
        IWidget[] widgets,
        HttpServletRequest request,
        RelationData baseLevel,
        IAttributedObject baseAo,
        boolean isNew)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // widgets must not be null, because its length is read even when debug logging is on.
        if (log.isDebugEnabled())
        {
            log.debug("Start initializing widgets [count = " + widgets.length + ']');
        }

        // initialize widgets
        for (int i = 0; i < widgets.length; i++)
        {
            IWidget w = widgets[i];
            // Initialization runs for every widget before any value is set, so each widget's
            // default and disabled flags are already fixed when setValue is called.
            doInitWidget(w, request, isNew);
        }

        // populate base level data
        Map widgetsByRelations = mapWidgetsByRelation(widgets);

        if (log.isDebugEnabled())
        {
            log.debug("Setting base level widget values");
        }

        // The map returns null when the type has no base-level widgets.
        List widgetList = (List) widgetsByRelations.get(baseLevel);

        if (widgetList != null)
        {
            Iterator it = widgetList.iterator();
            while (it.hasNext())
            {
                IWidget w = (IWidget) it.next();
                AttributeDefinitionData attrDefData = w.getAttributeDefinitionData();
                Object attributeValue = getAttributeValue(baseAo, attrDefData);
                // The raw value is kept separately from the converted one, because dates and
                // numbers become strings in the conversion.
                Object val = convertAttributeValue(attributeValue, attrDefData.getDataType(), request);

                if (log.isDebugEnabled())
                {
                    log.debug(
                        "Setting value for widget: "
                            + attrDefData.getName()
                            + '('
                            + w.getWidgetName()
                            + ") = "
                            + val);
                }

                // Widgets receive the display form, for example "1,234" for the integer 1234 in an
                // English locale.
                w.setValue(val);

                // A TransformingWidget also gets the unconverted value so that it can work from
                // the stored form.
                if (w instanceof TransformingWidget)
                {
                    ((TransformingWidget) w).setOriginalValue(attributeValue);
                }
            }
        }
        // After removal, only relation groups are left for the non-nested pass.
        widgetsByRelations.remove(baseLevel);
        
        if (log.isDebugEnabled())
        {
            log.debug("Setting non-nested widget values");
        }

        // go after non-nested
        Iterator it = widgetsByRelations.keySet().iterator();
        while (it.hasNext())
        {
            RelationData rdata = (RelationData) it.next();
            widgetList = (List) widgetsByRelations.get(rdata);

            // Only groups holding at least one nesting-capable widget that is not nested are
            // filled here.
            if (containsNonNested(widgetList))
            {
				// doAddOne is true, so opening the editor can attach new empty relation instances
				// along the chain below baseAo.
				IAttributedObject pnao = getNonNestedParent(
										baseLevel,
										baseAo,
										rdata,
										true);
				if (pnao == null)
				{
					MsgObject msg = CoeLogicMsg.getMsgObject("29");
					throw ApplicationException.getOne(
							ASErrorCode.OBJECT_NOT_FOUND_ERROR, 
							ObjectEditorLogic.class, 
							msg);
				}

                // With doAddOne true this either returns the single instance, creates one, or
                // throws when there are several.
                IAttributedObject nao = getNonNestedRelation(rdata, pnao, true);

                Iterator jt = widgetList.iterator();
                while (jt.hasNext())
                {
                    IWidget widget = (IWidget) jt.next();
                    AttributeDefinitionData attrDefData = widget.getAttributeDefinitionData();

					// getAttributeValue returns null for a null object, so this call needs no
					// guard of its own.
					Object attributeValue = getAttributeValue(nao, attrDefData);
					Object val = null;

					if (nao != null)
					{
						val = convertAttributeValue(attributeValue, attrDefData.getDataType(), request);
					}

                    if (log.isDebugEnabled())
                    {
                        log.debug("Setting value for widget: "
                                + attrDefData.getName()
                                + '('
                                + widget.getWidgetName()
                                + ") = "
                                + val);
                    }

                    widget.setValue(val);

					// The raw value is handed over even when it is null, matching what the
					// base-level loop does.
					if (widget instanceof TransformingWidget)
					{
						((TransformingWidget) widget).setOriginalValue(attributeValue);
					}
                }
            }
        }

        if (log.isDebugEnabled())
        {
            log.debug("End initializing widgets");
        }
    }

    /**
     * Joins the header HTML of the widgets, emitting each distinct widget name's header once, and
     * puts each header on its own new line. Failures are recorded in the error collection and the
     * loop moves on to the next widget.
     */
    public static String buildHtmlHeader(IWidget[] widgets, ActionErrors errors, Locale locale)
    {
        StringBuffer widgetHeader = new StringBuffer();

        // This map acts as a set of widget names whose header has already been emitted.
        Map doneIt = new HashMap();
        for (int i = 0; i < widgets.length; i++)
        {
            IWidget w = widgets[i];
            try
            {
                String className = w.getWidgetName();
                // For example, three date widgets that share a widget name contribute a single
                // header, taken from the first of them that returns one without error.
                if (!doneIt.containsKey(className))
                {
                    String header = w.getHeaderHtml(locale);
                    if (header != null && header.length() > 0)
                    {
                        widgetHeader.append("\n");
                        widgetHeader.append(header);
                    }
                    // The name is marked only after getHeaderHtml returns, so a widget that threw
                    // leaves its name open and a later widget with the same name tries again.
                    doneIt.put(className, Boolean.TRUE);
                }
            }
            catch (ApplicationException ex)
            {
                // Each exception type is stored under its own class name as the error key.
                errors.add(
                    ApplicationException.class.getName(),
                    new VgnActionError(ex));
            }
            catch (ValidationException ex)
            {
                errors.add(
                    ValidationException.class.getName(),
                    new VgnActionError(ex));
            }
            catch (AuthorizationException ex)
            {
                errors.add(
                    AuthorizationException.class.getName(),
                    new VgnActionError(ex));
            }
        }

        return widgetHeader.toString();
    }

    /**
     * Collects the widgets to show for a relation. These are its own widgets, except those that
     * support nesting and are nested, followed by a pass over each direct child relation. In that
     * pass, a nested widget is added by itself, while a non-nested nesting widget pulls in
     * everything this method returns for the child relation. Widgets in a child relation that do
     * not support nesting are reached only through that recursive call.
     */
    public static IWidget[] findWidgetsForRelation(WidgetManager widgetMgr, RelationData rdata)
    {
        List widgetList = new ArrayList();
        IWidget[] topLevel = widgetMgr.findWidgetsByRelation(rdata);

        for (int i = 0; i < topLevel.length; i++)
        {
            IWidget w = topLevel[i];
            // Widgets that cannot nest are always kept at this level, whatever their nested flag
            // says.
            if (!w.getSupportsNesting())
            {
                widgetList.add(w);  
            }
            else if (!w.getNested())
            {
                widgetList.add(w);
            }
        }

        // Only direct children are scanned here; deeper levels are reached through the recursive
        // call.
        RelationData[] subRelations = rdata.getChildren();
        for (int i = 0; i < subRelations.length; i++)
        {
            RelationData subRelation = subRelations[i];
            IWidget[] subWidgets = widgetMgr.findWidgetsByRelation(subRelation);
            for (int j = 0; j < subWidgets.length; j++)
            {
                IWidget w = subWidgets[j];
                if (w.getSupportsNesting())
                {
                    if (!w.getNested())
                    {
                        // The recursion runs once for each non-nested nesting widget in the child
                        // relation, and its entire result is appended each time.
                        widgetList.addAll(
                            Arrays.asList(findWidgetsForRelation(widgetMgr, subRelation)));
                    }
                    else
                    {
                        // A nested widget stands in for its child relation, so the child
                        // relation's other widgets are not added here.
                        widgetList.add(w);
                    }
                }
            }
        }

        // The array is sized to fit, so toArray fills it in place.
        IWidget[] ret = new IWidget[widgetList.size()];
        return (IWidget[]) widgetList.toArray(ret);
    }

    /**
     * Reads the stored value of one attribute and returns null when the object or definition is
     * null, or when the object has no attribute with that name. For LOB attributes the stream ops
     * object is returned when present, and the plain value is used otherwise.
     */
    protected static Object getAttributeValue(
        IAttributedObject ci,
        AttributeDefinitionData attrDef)
        throws ApplicationException
    {
        Object obj = null;
        
        // The attribute is looked up by the definition's name, not by its display name.
        if (ci != null && attrDef != null)
        {
            String attrName = attrDef.getName();
            AttributeData attr = ci.getAttribute(attrName);
            
            // for types without attributes
            if (attr == null)
            {
                return null;
            }
            
            if (attr instanceof LOBAttributeData)
            {
            	LOBAttributeData lobAttr = (LOBAttributeData)attr;
            	
            	// prefer the stream ops, fall back to the plain value
            	obj = lobAttr.getStreamOps();
            	// The plain value is used only when the stream ops object is null.
            	if (obj == null)
            	{
            		obj = lobAttr.getValue();
            	}            	
            }
            else 
            { 
            	obj = attr.getValue();
            }
        }

        return obj;
    }
    
    /**
     * Formats a stored value for display. Dates go through the request's date format, and numbers
     * go through a NumberFormat for the request's locale. Values of any other type, and null
     * values, are returned unchanged.
     */
    protected static Object convertAttributeValue(
        Object attrValue,
        DataType dataType,
        HttpServletRequest request)
    {
        Object obj = attrValue;
        // The locale is read even when it ends up unused, because it is only needed on the numeric
        // branch.
        Locale locale = VgnLocale.getLocale(request);
        if (attrValue != null)
        {
            // A date becomes a string here, so the widget receives text rather than a Date object.
            if (dataType.isDate())
            {
                DateFormat formatter = DateSelectorUtil.getDateFormat(request);
                obj = formatter.format(attrValue).toString();
            }
            else if (dataType.isNumerical())
            {
                // NumberFormat.getInstance applies the locale's grouping and decimal separators.
                // Raising the fraction digit limit stops decimals from being rounded to the
                // default three places.
                NumberFormat nf = NumberFormat.getInstance(locale);
                nf.setMaximumFractionDigits(127);
                // Integer and tiny-int values are cut down to whole numbers. For example, "42.9"
                // parses to 42.9, its longValue is 42, and it is formatted as "42".
                if (dataType.isInt() || dataType.isTinyInt())
                {
                    // Going through toString and Double accepts any numeric object or numeric
                    // string, but a non-numeric string throws NumberFormatException.
                    Double d = new Double(attrValue.toString());
                    long theIntVal = d.longValue();
                    obj = nf.format(theIntVal);
                }
                else
                {
                    // Other numeric values keep their fraction. For example, 3.14159 stays
                    // "3.14159" and is not rounded to "3.142".
                    obj = nf.format(attrValue);
                }
            }

        }
        return obj;
    }

    /**
     * Orders widgets by the ordering value on their attribute definition. Widgets that share an
     * ordering value overwrite each other, so only the last one in the array remains.
     */
    public static SortedMap sortWidgets(IWidget[] widgets)
    {
        SortedMap sorted = new TreeMap();
        for (int i = 0; i < widgets.length; i++)
        {
            IWidget w = widgets[i];
            AttributeDefinitionData data = w.getAttributeDefinitionData();
            // For example, widgets with ordering 2, 1 and 2 give two entries: 1 maps to the second
            // widget and 2 maps to the third.
            Integer order = new Integer(data.getOrdering());
            sorted.put(order, w);
        }
        return sorted;
    }

    /**
     * Groups widgets by the relation that owns their attribute definition, keeping input order
     * within each group. Callers look up the base level with the same RelationData key.
     */
    public static Map mapWidgetsByRelation(IWidget[] widgets)
    {
        // map widgets to relation data so we can easily render multi-level widgets
        Map widgetsByRelations = new HashMap();
        for (int i = 0; i < widgets.length; i++)
        {
            IWidget w = widgets[i];
            AttributeDefinitionData data = w.getAttributeDefinitionData();
            // The cast throws ClassCastException if an attribute's parent data is not a
            // RelationData.
            RelationData rdata = (RelationData) data.getParentData();

            List subWidgets = null;
            // The first widget of a relation creates that relation's list, and later widgets are
            // appended to the same list.
            if (widgetsByRelations.containsKey(rdata))
            {
                subWidgets = (List) widgetsByRelations.get(rdata);
            }
            else
            {
                subWidgets = new ArrayList();
                widgetsByRelations.put(rdata, subWidgets);
            }
            subWidgets.add(w);
        }
        return widgetsByRelations;
    }

    /**
     * Returns all relations of a ContentInstance or an AttributedObject. For any other type, or
     * for null, it returns null.
     */
    public static Hashtable getAllRelations(IAttributedObject ao) throws ApplicationException
    {
        Hashtable aos = null;
        if (ao instanceof ContentInstance)
        {
            aos = ((ContentInstance) ao).getAllRelations();
        }
        else if (ao instanceof AttributedObject)
        {
            aos = ((AttributedObject) ao).getAllRelations();
        }
        return aos;
    }

    /**
     * Returns the instances of one relation, looked up by the relation's name. It returns null for
     * objects that are neither ContentInstance nor AttributedObject.
     */
    public static IAttributedObject[] getRelations(IAttributedObject ao, RelationData rdata)
        throws ApplicationException
    {
        IAttributedObject[] aos = null;
        if (ao instanceof ContentInstance)
        {
            aos = ((ContentInstance) ao).getRelations(rdata.getName());
        }
        else if (ao instanceof AttributedObject)
        {
            aos = ((AttributedObject) ao).getRelations(rdata.getName());
        }
        return aos;
    }

    /**
     * Replaces the instances of the named relation. Objects of any other type are left unchanged.
     */
    public static void setRelations(
        IAttributedObject ao,
        RelationData rdata,
        AttributedObject[] aos)
        throws ApplicationException
    {
        if (ao instanceof ContentInstance)
        {
            ((ContentInstance) ao).setRelations(rdata.getName(), aos);
        }
        else if (ao instanceof AttributedObject)
        {
            ((AttributedObject) ao).setRelations(rdata.getName(), aos);
        }
    }

    /**
     * Sets up one widget for the current request. It initializes the widget, decides whether the
     * widget should apply its default value, and disables key attributes when an existing object
     * is being edited.
     */
    protected static void doInitWidget(IWidget w, HttpServletRequest request, boolean isNew)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        AttributeDefinitionData data = w.getAttributeDefinitionData();
        if (log.isDebugEnabled())
        {
            log.debug(
                "Start initializing widget: "
                    + data.getName()
                    + " ("
                    + w.getWidgetName()
                    + ')');
        }

        // Initialization runs before the flags are set, so the considerDefault and disabled values
        // below are the last ones applied.
        w.initialize(request);

        // set if widget should consider default or not
        String dirtyFlag = request.getParameter("dirty");
        // A missing parameter is replaced with an empty string so that the comparisons below never
        // see null.
        String switchCmd = request.getParameter("cmd");
        if (dirtyFlag == null) 
        {
            dirtyFlag = "";
        }
        
        if (switchCmd == null) {
            switchCmd = "";
        }
        
        // Boolean.valueOf gives true only for "true", ignoring case. Any other value, including
        // the empty string, means not dirty.
        boolean dirty = Boolean.valueOf(dirtyFlag).booleanValue();

        // Defaults apply only on the first display of a new object. A new object that is
        // redisplayed with dirty=true, or after cmd=switch, keeps what the user entered instead.
        if (isNew && !dirty && !switchCmd.equals("switch"))
        {
            w.setConsiderDefault(true);
        }
        else
        {
            w.setConsiderDefault(false);
        }

        // if key, disable if not new
        if (!isNew && data.getKey())
        {
            w.setDisabled(true);
        }

        if (log.isDebugEnabled())
        {
            log.debug(
                "End initializing widget: "
                    + data.getName()
                    + " ("
                    + w.getWidgetName()
                    + ')');
        }
    }

    protected static boolean shouldValidateRequired(IWidget w)
    {
        AttributeDefinitionData data = w.getAttributeDefinitionData();

        // let's check if we really should for this widget
        return data.getRequired() && !w.getSupportsNesting() && !data.getAutoGen();
    }

    /**
     * Sends a submit event to each widget with the same parentAo and ao. A null list does nothing.
     * Every widget gets its event even after a ValidationException, and the first such exception
     * is rethrown once the loop has finished. Other exceptions stop the loop at once.
     */
    protected static void fireSubmitEvents(
        List widgetList,
        HttpServletRequest request,
        ContentType ctype,
        IAttributedObject parentAo,
        IAttributedObject ao) 
        throws ApplicationException, AuthorizationException, ValidationException
    {
        if (widgetList == null)
        {
            return;
        }

        // Collecting the failure instead of throwing right away lets every widget in the list
        // apply its submitted data.
        ValidationException validationException = null;
        Iterator it = widgetList.iterator();
        while (it.hasNext())
        {
            IWidget w = (IWidget) it.next();
            WidgetSubmitEvent evt = new WidgetSubmitEvent(request, w, ctype, parentAo, ao);
            try
            {
                // Any ApplicationException or AuthorizationException propagates directly and skips
                // the remaining widgets.
                w.fireSubmitEvent(evt);
            }
            catch (ValidationException e)
            {
                if (null == validationException)
                {
                    validationException = e;
                }
            }
        }
        if (null != validationException)
        {
            throw validationException;
        }
    }

    /**
     * Works like the five-argument overload, except that the pair passed in each event depends on
     * the widget: nesting-capable widgets get (parentAo, ao) and all others get (ao, child).
     */
    protected static void fireSubmitEvents(
        List widgetList,
        HttpServletRequest request,
        ContentType ctype,
        IAttributedObject parentAo,
        IAttributedObject ao,
        IAttributedObject child) 
        throws ApplicationException, AuthorizationException, ValidationException
    {
        if (widgetList == null)
        {
            return;
        }

        ValidationException validationException = null;
        Iterator it = widgetList.iterator();
        while (it.hasNext())
        {
            IWidget w = (IWidget) it.next();
            WidgetSubmitEvent evt = null;
            // Nesting-capable widgets manage their own relation instances, so they are handed the
            // object that contains the relation rather than the child instance.
            if (w.getSupportsNesting())
            {
                evt = new WidgetSubmitEvent(request, w, ctype, parentAo, ao);
            }
            else
            {
                // Plain widgets write into the child instance, with ao passed in the parent
                // position.
                evt = new WidgetSubmitEvent(request, w, ctype, ao, child);
            }
            try
            {
                w.fireSubmitEvent(evt);
            }
            catch (ValidationException e)
            {
                if (null == validationException)
                {
                    validationException = e;
                }
            }
        }
        if (null != validationException)
        {
            throw validationException;
        }
    }

    /**
     * Returns the single instance of a relation on ao. When none exists and doAddOne is true, it
     * creates and attaches one empty ContentRelationInstance; when doAddOne is false it returns
     * null. More than one instance causes message "12" to be thrown.
     */
    protected static IAttributedObject getNonNestedRelation(
        RelationData rdata,
        IAttributedObject ao,
        boolean doAddOne)
        throws ApplicationException
    {
        IAttributedObject nao = null;


        // An object that is neither a ContentInstance nor an AttributedObject yields null here and
        // is handled like an empty relation.
        IAttributedObject[] naoList = getRelations(ao, rdata);

        // The null and empty cases are handled the same way.
        if (naoList == null || naoList.length == 0)
        {
            if (doAddOne)
            {
                // only add one in this case
                AttributedObject[] one2one = new AttributedObject[1];
                // The new instance's content type reference is built from the id of the relation's
                // parent data.
                ContentTypeRef contentTypeRef = new ContentTypeRef(rdata.getParentData().getId());
                one2one[0] = new ContentRelationInstance(contentTypeRef);
                setRelations(ao, rdata, one2one);
                nao = one2one[0];
            }
        }
        else if (naoList.length == 1)
        {
            // A one-element list returns that element without changing anything.
            nao = naoList[0];
        }
        else if (naoList.length > 1)
        {
            // we have a problem, 0 to 1 should not have more than 1
            MsgObject msg = CoeLogicMsg.getMsgObject("12");
            throw ApplicationException.getOne(
                ASErrorCode.OBJECT_NOT_FOUND_ERROR,
                ObjectEditorLogic.class,
                msg);
        }
        return nao;
    }

    /**
     * Finds the object that holds the instances of rdata by walking down from baseAO along rdata's
     * parent relations. When rdata has no parent relation, or its parent is the base relation
     * (compared ignoring case), baseAO is returned directly. Otherwise each level between them is
     * resolved through getNonNestedRelation, which creates missing instances when doAddOne is
     * true. It returns null if a relation named in the chain is not defined on the type, or if a
     * level is missing while doAddOne is false.
     */
    protected static IAttributedObject getNonNestedParent(
        RelationData baseRdata,
        IAttributedObject baseAO,
        RelationData rdata,
        boolean doAddOne)
        throws ApplicationException
    {
        String rdataParentName = rdata.getParentRelation();
        String baseRdataName = baseRdata.getName();

        // A null parent relation name means rdata hangs directly off the top, just like a match
        // with the base relation name.
        if (rdataParentName == null || rdataParentName.equalsIgnoreCase(baseRdataName))
        {
            return baseAO;
        }
        else
        {
            // All the relations in the chain are looked up by name on the content type that owns
            // rdata.
            ContentTypeData ctypeData = (ContentTypeData)rdata.getParentData();
            String relationName = rdata.getName();

            // build a stack of parent relation names
            List rdataParentList = new ArrayList();

            // This walk goes upward and stops at the base name or at a null parent. For example,
            // with base "top" and chain c→b→a→top, where rdata is c and its parent is b, the list
            // becomes [c, b, a].
            while (relationName != null && !relationName.equalsIgnoreCase(baseRdataName))
            {
                RelationData currRelation = ctypeData.getRelation(relationName);
                if (currRelation != null)
                {
                    rdataParentList.add(relationName);
                    relationName = currRelation.getParentRelation();
                }
                else
                {
                    // A name in the chain that the type does not define ends the lookup with null,
                    // which callers report as message "29".
                    return null;
                }
            }

            // pop out the stuff until we hit the rdata
            IAttributedObject currAO = baseAO;
            // The list is read backwards to go down from the base. For the example [c, b, a], this
            // resolves a on baseAO and then b on that a.
            for (int i = rdataParentList.size(); i > 0 ; i--)
            {
                if (currAO != null)
                {
                    currAO = getNonNestedRelation(
                        ctypeData.getRelation((String)rdataParentList.get(i-1)),
                        currAO,
                        doAddOne);
                }
                
                // The loop stops once rdata's own parent is resolved, so rdata, at index 0, is
                // never resolved here. With the example, the loop stops after b.
                if (((String) rdataParentList.get(i-1)).equalsIgnoreCase(rdataParentName))
                {
                    break;
                }
            }

            IAttributedObject nao = currAO;                        
            return nao;
        }        
    }

    /**
     * Returns true when the list holds a nesting-capable widget that is not nested, meaning its
     * relation is edited as a single inline instance. A null list returns false.
     */
    protected static boolean containsNonNested(List widgetList)
    {
        if (widgetList == null)
        {
            return false;
        }

        Iterator it = widgetList.iterator();
        while (it.hasNext())
        {
            IWidget w = (IWidget) it.next();
            // Widgets that cannot nest do not count, whatever their nested flag says.
            if (w.getSupportsNesting() && !w.getNested())
            {
                return true;
            }
        }
        return false;

    }
    
    /** 
     * Verifies that the proposed parent is the real parent of the given relation. If its name
     * doesn't match the relation's parent relation, the real parent is searched for below it
     * and, if no instance exists, it is created.
     * 
     * @param proposedParent potential parent IRelatedAttribute which may be directly usable as the parent of the proposed relation
     * 				or may need to be used to locate the correct parent of the proposed relation.
     * @param childRelData relation data for the object the widget is currently working with.
     * @return IRelatedAttribute the verified parent
     * @throws ApplicationException the parent could not be found or built
     *  */ 
    public static IRelatedAttribute verifyParent(
    		IRelatedAttribute proposedParent,
            RelationData childRelData)
		throws ApplicationException
	{
	    if (log.isDebugEnabled())
	    {
	        log.debug("Verifying relation parent");
	    }
	    
		IRelatedAttribute result = proposedParent;

		String parentRelationName = childRelData.getParentRelation();
		// The proposed parent's name is taken from its first attribute's relation, or from its
		// relation name when it has no attributes.
		String proposedParentName = getIRelatedAttributeName(proposedParent);
		if (log.isDebugEnabled())
		{
		    log.debug("\t Real parent: " + parentRelationName + " Proposed parent: " + proposedParentName);		    
		}
		
		// The comparison is exact and case-sensitive. Matching names keep the proposed parent
		// without searching.
		if (!proposedParentName.equals(parentRelationName))
		{
		    if (log.isDebugEnabled())
		    {
		        log.debug("\t Names didn't match, searching for real parent.");
		    }
		    
		    // we need to find the correct parent, look for a specific relation
		    AttributedObject subRelation = 
		    			findRelationInstance(proposedParent, parentRelationName);

		    // findRelationInstance returns the first instance of the relation in a depth-first
		    // search under proposedParent.
		    if (subRelation != null)
		    {
			    if (log.isDebugEnabled())
			    {
			        log.debug("\t Found the ContentRelationInstance for " + parentRelationName + ", resetting.");		        
			    }
			    
		        // found intended container, reset
		        result = subRelation;
		    } 
		    else 
		    {		       
			    if (log.isDebugEnabled())
			    {
			        log.debug("\t No ContentRelationInstance exists for " + parentRelationName + ", creating.");		        
			    }
			    
		        // no instance exists, we'll have to build the instance, then assign
		        // to the return value.
		        result = buildParentRelationInstance(
		        		proposedParent, childRelData, parentRelationName);
		        
		        // When the build fails, it throws message "29" with childRelData as the source.
		        if (result == null) 
		        {
				    if (log.isDebugEnabled())
				    {
				        log.debug("Failed to build parent, throwing exception.");		        
				    }
				    
			    	MsgObject msg = CoeActionMsg.getMsgObject("29");
			    	throw ApplicationException.getOne(
			    			ASErrorCode.OBJECT_NOT_FOUND_ERROR,
			    			childRelData,
			    			msg);			    	
		        }
		    }
		}
		
	    if (log.isDebugEnabled())
	    {
	        log.debug("Parent verification complete");		        
	    }

		return result;
	}
    
    /**
     * Builds a parent relation instance by recurring up the parent relation types until it finds one defined already.  Then
     * it creates a set of new relation instances which map to the parent relation types until it creates the correct instance
     * to return.
     * 
     * @param proposedParent proposed parent for the next level of the relation chain to be added into.
     * @param childRelData the child for then new relation chain.
     * @param parentRelationName name of the parent relation which we are looking to create.
     * @return IRelatedAttribute the new parent.  the parent will already be in the relation chain available through
     * 		the proposedParent passed in.
     * @throws ApplicationException the type's structure doesn't match the parent hierarchy
     */ 
    private static IRelatedAttribute buildParentRelationInstance(
			IRelatedAttribute proposedParent,
			RelationData childRelData,
			String parentRelationName)
		throws ApplicationException
    {
	    if (log.isDebugEnabled())
	    {
	        log.debug("Creating subrelation instance for " + parentRelationName);		        
	    }
	    
		IRelatedAttribute result = null;
		
		// no instance exists, we'll have to build the instance, then assign
		// to the return value.	
		ContentTypeRef contentTypeRef = new ContentTypeRef(childRelData.getParentData().getId());
		// The new instance is made first but attached only once its grandparent has been found or
		// built. If the parent relation is not defined, it is thrown away.
		ContentRelationInstance newParent = new ContentRelationInstance(contentTypeRef);

		ObjectTypeData parentData = (ObjectTypeData)childRelData.getParentData();		
		// The parent relation is looked up by name on the same object type that owns the child
		// relation.
		RelationData parentRelData = parentData.getRelation(parentRelationName);
		if (parentRelData != null) 
		{
		    if (log.isDebugEnabled())
		    {
		        log.debug("\t Looked up the parent's RelationData using the ObjectTypeData from the child relation data.  Found: "
		                + parentRelData.getName());		        
		    }
		    
			String grandParentName = parentRelData.getParentRelation();
		    if (log.isDebugEnabled())
		    {
		        log.debug("\t Grandparent relation name: " + grandParentName);		        
		    }
		    
			AttributedObject grandParentInstance = null;
			
			// Only direct relations of proposedParent are checked here, and the first instance is
			// used when there are several.
			AttributedObject[] grandParentInstanceArray = proposedParent.getRelations(grandParentName);
			if (grandParentInstanceArray != null && grandParentInstanceArray.length >= 1) 
			{
			    if (log.isDebugEnabled())
			    {
			        log.debug("\t Found grand parent instance in given top-level-object");		        
			    }
			    
				grandParentInstance = grandParentInstanceArray[0];		
			} 
			else 
			{
			    if (log.isDebugEnabled())
			    {
			        log.debug("\t No relation instance was found for the grandparent, recursing up the parent chain");		        
			    }
			    
				// The recursion builds the chain upward, one level per call, until a level's
				// parent is found directly on proposedParent or a level cannot be found on the
				// type.
				grandParentInstance = (AttributedObject)buildParentRelationInstance(
						proposedParent, 
						parentRelData, 
						grandParentName);
				
				if (grandParentInstance == null)
				{
				    if (log.isDebugEnabled())
				    {
				        log.debug("Recursion didn't build an instance.  Throwning exception.");		        
				    }
				    
			    	MsgObject msg = CoeActionMsg.getMsgObject("29");
			    	throw ApplicationException.getOne(
			    			ASErrorCode.OBJECT_NOT_FOUND_ERROR,
			    			childRelData,
			    			msg);					
				}
				else
				{
				    if (log.isDebugEnabled())
				    {
				        log.debug("\t Built grand-parent relation");		        
				    }
				}
			}
			
		    if (log.isDebugEnabled())
		    {
		        log.debug("\t Adding the newly created parent to grandparent.");		        
		    }
			
			AttributedObject[] newParentArray = new AttributedObject[1];
			newParentArray[0] = newParent;
			// This replaces every existing instance of parentRelationName on the grandparent with
			// the single new instance.
			grandParentInstance.setRelations(parentRelationName, newParentArray);
		    
		    if (log.isDebugEnabled())
		    {
		        log.debug("\t Returning the newly created parent CRI: "
		                + newParent.getRelationName());		        
		    }
			result = newParent;
		    if (log.isDebugEnabled())
		    {
		        log.debug("Subrelation creation complete");		        
		    }
			return result;
		} 
		else 
		{
		    if (log.isDebugEnabled())
		    {
		        log.debug("The type's structure doesn't match the parent hierarchy given.  Throwning exception.");		        
		    }
		    
		    // Message "30" names the parent relation that the type does not define.
		    MsgObject msg = CoeActionMsg.getMsgObject("30", parentRelationName);
			throw ApplicationException.getOne(
					ASErrorCode.OBJECT_NOT_FOUND_ERROR,
					childRelData,
					msg);
		}
    }
    
	/**
	 * Finds a sub relation instance with the given name.  This function recurs searching for
	 * the first-level subrelation nodes matching the given name accross the top-level object
	 * structure.
	 * 
	 * @param root top level IRelatedAttribute to search under for the given relation name.
	 * @param relName name of the relation to find.
	 * @return the first instance of the named relation, or null if none was found.
	 */
    public static AttributedObject findRelationInstance(
			IRelatedAttribute root, 
			String relName)
		throws ApplicationException
	{
	    if (log.isDebugEnabled())
	    {
	        log.debug("Searching relations for " + relName);		        
	    }
	    
		String[] names = root.getRelationNames();
		for (int i = 0; i < names.length; ++i)
		{
		    if (log.isDebugEnabled())
		    {
		        log.debug("\t Checking subrelation: " + names[i]);		        
		    }
		    
			// The match is exact and case-sensitive. A match ends the search immediately, whether
			// or not that relation has any instances.
			if (names[i].equals(relName)) 
			{
			    if (log.isDebugEnabled())
			    {
			        log.debug("\t Found matching name: " + names[i]);		        
			    }	
			    			    
				// When several instances exist, the first one is returned.
				AttributedObject[] relations = root.getRelations(names[i]);
				if (relations != null && relations.length > 0) 
				{
				    if (log.isDebugEnabled())
				    {
				        log.debug("\t Found instance for name, returning.");		        
				    }
					return relations[0];
				} 
				else 
				{
				    if (log.isDebugEnabled())
				    {
				        log.debug("Found the name, but no relation instances exist yet, return null.");		        
				    }
					// Returning here stops the whole search, so other branches are not searched
					// for an instance of the same name.
					return null;
				}
			}
			
            // Only the first instance of each relation is searched further. For example, if the
            // match sits under the second instance of relation "x", it is not found.
            AttributedObject[] relations = root.getRelations(names[i]);
            if (relations != null && relations.length > 0) 
            {
			    if (log.isDebugEnabled())
			    {
			        log.debug("\t Recursively searching on " + names[i]);		        
			    }
			    
                // A null result from the subtree lets the loop go on to the next relation name.
                AttributedObject relation = findRelationInstance(relations[0], relName);
                if (relation != null) 
                {
                    return relation;
                }
                else
                {
    			    if (log.isDebugEnabled())
    			    {
    			        log.debug("\t Recursion done");		        
    			    }

                }
            }
		}
        
	    if (log.isDebugEnabled())
	    {
	        log.debug("Search complete, returning null.");		        
	    }
       
		return null;
	}
    
    /**
     * Gets the name of a IRelatedAttribute.  The function attempts to define a name from
     * available attributes attached to the IRelatedAttribute.  If no attributes exists,
     * the function attempts to get a name from (in order):
     * 	-the first top level relation to this object.
     * 	-the actual ContentRelationInstance.
     * 
     * @param iRelAttr relation whose name is desired
     * @return String represents the name of the relation provided, or null if none was found.
     * @throws ApplicationException
     *             if the relation data cannot be read
     */    
    protected static String getIRelatedAttributeName(IRelatedAttribute iRelAttr)
    	throws ApplicationException
    {
	    if (log.isDebugEnabled())
	    {
	        log.debug("Getting name for ContentRelationInstance.");		        
	    }
	    
		String result = null;
		AttributeData[] attributes = iRelAttr.getAttributes();
		if (attributes != null && attributes.length > 0) 
		{
			// The name comes from the relation that owns the first attribute's definition. This
			// assumes that definition's parent data is a RelationData.
			RelationData relData = 
					(RelationData)attributes[0].getAttributeDefinition().getParentData();
			result = relData.getName();
		    if (log.isDebugEnabled())
		    {
		        log.debug("\t IRelatedAttribute name based on attribute definition information: " + result);		        
		    }
		} 
		else 
		{
		    if (log.isDebugEnabled())
		    {
		        log.debug("\t No attributes were found on the given relation, looking into the relation for a name.");		        
		    }
		    
			// ContentInstance is checked first, and its top relation supplies the name.
			if (iRelAttr instanceof ContentInstance) 
			{
				// The cast assumes the top relation object is a ContentRelationInstance.
				AttributedObject cri = ((ContentInstance)iRelAttr).getUserDataTopRelation();
				result = ((ContentRelationInstance)cri).getRelationName();
			    if (log.isDebugEnabled())
			    {
			        log.debug("\t IRelatedAttribute name based on embedded CRI: " + result);		        
			    }
			} 
			else if (iRelAttr instanceof ContentRelationInstance) 
			{
				ContentRelationInstance cri = (ContentRelationInstance)iRelAttr;
				result = cri.getRelationName();
			    if (log.isDebugEnabled())
			    {
			        log.debug("\t IRelatedAttribute name based on ContentRelationInstance name: " + result);		        
			    }
									
			}
		}

	    if (log.isDebugEnabled())
	    {
	        log.debug("Lookup complete, retrieved name " + result + ".");		        
	    }
	    
		return result;
    }
    
    /**
     * Strips uncommitted relation changes from the object so that validation sees only committed
     * data. Pending additions are removed, and pending edits are rolled back in place. When the
     * object is a ContentRelationInstance with relations, a clone taken before any change is
     * returned so the caller can restore it. In every other case null is returned.
     */
    private static final AttributedObject removeDirtyNodes(IAttributedObject iao) 
            throws ApplicationException {
        AttributedObject backup = null;
        // The cast throws ClassCastException for objects that do not implement IRelatedAttribute.
        IRelatedAttribute ira = (IRelatedAttribute) iao;
        Hashtable relations = ira.getAllRelations();
        if (relations != null) {

            // The clone is taken before any relation is changed, so restoring from it brings back
            // both pending additions and pending edits.
            if (iao instanceof ContentRelationInstance) {
                backup = ContentRelationInstance
                        .clone((ContentRelationInstance) iao);
            }

            Enumeration enumKeys = relations.keys();
            while (enumKeys.hasMoreElements()) {
                Object key = enumKeys.nextElement();
                AttributedObject[] objs = (AttributedObject[]) relations.get(key);

                int objsCount = objs.length;
                List aoList = new ArrayList(objsCount);
                for (int i = 0; i < objsCount; i++) {
                    // Pending additions are left out of the new list. For example, two stored
                    // entries plus one pending addition leave two.
                    if (!objs[i].isPendingAdd()) {
                        // A pending edit is rolled back in place but stays in the relation, so it
                        // does not change the count.
                        if (objs[i].isPendingEdit()) {
                            objs[i].restoreBackup();
                        }
                        aoList.add(objs[i]);
                    }
                }

                // The relation is rewritten only when something was removed. Lists with only
                // rolled-back edits are left as they are.
                if (aoList.size() != objsCount) {
                    AttributedObject[] newAOs = new AttributedObject[aoList
                            .size()];
                    newAOs = (AttributedObject[]) aoList.toArray(newAOs);
                    ira.setRelations((String) key, newAOs);
                }
            }
            
            // The flags on the object itself are cleared only when it had relations, because this
            // block sits inside the relations null check.
            if (iao instanceof AttributedObject) {
                ((AttributedObject) iao).setPendingAdd(false);
                ((AttributedObject) iao).setPendingEdit(false);
            }
        }
        return backup;
    }
}
