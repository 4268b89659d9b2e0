/*
 * Renders a relation attribute as a table whose XML the superclass presents. getData takes the
 * related objects of the parent relation from an object held in the request or property page. It
 * makes one column header for each visible summary attribute definition other than this widget's
 * own, and one row for each related object. Each cell holds the display value of an INamingWidget
 * that the page's WidgetManager finds for that attribute, or else the value's toString. When
 * ContentUtil reports relation instance ID support, rows are keyed by their JavaScript-encoded
 * relation ID and the relator ID is encoded the same way; otherwise rows are keyed by index. Three
 * reflective helpers reach JavaScriptUtils, AttributedObject and ObjectEditorLogic, each logging
 * caught reflective exceptions and returning a default.
 */
package com.garderen.ext.templating.ui.widget.naming;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.as.ui.cm.coe.struts.logic.ObjectEditorLogic;
import com.garderen.as.ui.cm.coe.struts.logic.WidgetManager;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.util.CastorUtils;
import com.garderen.as.ui.common.util.JavaScriptUtils;
import com.garderen.as.ui.common.widgets.Column;
import com.garderen.as.ui.common.widgets.IWidget;
import com.garderen.as.ui.common.widgets.RelatorData;
import com.garderen.as.ui.common.widgets.RelatorWidget;
import com.garderen.as.ui.common.widgets.Row;
import com.garderen.as.ui.common.widgets.UiCommonWidgetsMsg;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;

public class NamingRelatorXfrmWidget extends RelatorWidget {
	private static final ContextLogger logger = LoggingManager.getContextLogger(NamingRelatorXfrmWidget.class);	
	
	/**
	 * Request attribute key that getData reads first in instance-ID mode to find the object whose
	 * relations are listed.
	 */
	private static final String PARENT_RELATION_ATTRIBUTE_LOCAL = "parentRelationAttr";
	public NamingRelatorXfrmWidget(AttributeDefinitionData attrDef) {
		super(attrDef);
	}
	
    /**
     * Calls the superclass first so its parameters are in place, then puts three localized labels,
     * replacing any value already stored under those keys.
     */
    public void initializeParameters (Map params, boolean newObject, Locale locale)
	    throws ValidationException, AuthorizationException, ApplicationException {
    	super.initializeParameters(params, newObject, locale);
    	// Set value for add button
    	params.put("addButtonLabel", SysUtil.getMessage(locale, "70"));
    	// Set value for edit button
    	params.put("editButtonLabel", SysUtil.getMessage(locale, "71"));
    	// Set value for remove button
    	params.put("removeButtonLabel", SysUtil.getMessage(locale, "72"));
    }	
    
    // Builds the relator XML, showing naming widget display values in the cells and relation IDs as row keys
    public String getData() throws AuthorizationException, ValidationException, ApplicationException
    {
        if (logger.isDebugEnabled())
            logger.debug("Generating Relator widget XML");
        
        // Read once and passed to every helper, so a single getData call uses one mode throughout
        // for parent lookup, IDs and row keys.
        boolean supportsInstanceId = ContentUtil.supportsRelationInstanceId();

        RelatorData rd = new RelatorData();
        // Get ContentInstance object from the PropertyPage
        PropertyPage page = PropertyUtils.getPropertyPage(_request);
        WidgetManager wMgr = (WidgetManager) page.getAttribute("vignette.coe.Widgets");        
        
        IRelatedAttribute ra = null;
        // In instance-ID mode a related attribute stored in the request takes precedence, and the
        // page's content instance is used only when that attribute is absent.
        if (supportsInstanceId) {
        	ra = (IRelatedAttribute) _request.getAttribute(PARENT_RELATION_ATTRIBUTE_LOCAL);
        	if (ra == null) {
        		ra = (IRelatedAttribute) page.getAttribute("vignette.coe.ContentInstance");
        	}
        }
        else {
        	// Outside instance-ID mode the page attribute is cast to ContentInstance, so any other
        	// type there throws ClassCastException.
        	ra = (ContentInstance) page.getAttribute("vignette.coe.ContentInstance");
        }
        
        // Get the parent relation object.
        RelationData relation = (RelationData)_data.getParentData();
        
        if (logger.isDebugEnabled())
            logger.debug("\t Verifying parent relation object.");
        
        // Only in instance-ID mode is ra replaced by the result of ObjectEditorLogic.verifyParent;
        // otherwise it passes through unchanged.
        ra = verifyParent(ra, relation, supportsInstanceId);
        
        // The relator ID is the widget data's ID, JavaScript-encoded only in instance-ID mode.
        rd.setId(encodeString(_data.getId().toString(), supportsInstanceId));
        rd.setPageKey(page.getSessionKey());

        // Create Column objects for RelatorData.
        AttributeDefinitionData[] adds = relation.getAttributeDefinition();
        // Scratch flags shared by the header loop and the row loop, overwritten for each
        // attribute.
        boolean visible = false;
        boolean summary = false;

        // adds are the attributes that we want to use as column Titles
        for (int i = 0; i < adds.length; i++)
        {
            AttributeDefinitionData add = adds[i]; 
            // The widget's own attribute is skipped here and again in the row loop, so it yields
            // neither a header nor a cell.
            if (!add.getName().equals(_data.getName()))
            {
                visible = add.getVisible();
                summary = add.getSummary();

                // Only display attributes that are both visible and in the transformed view.
                if (summary && visible)
                {
                    Column col = new Column();
                    col.setValue(add.getDisplayName());
                    col.setVisible(visible);
                    rd.addColumn(col);
                }
            }
        }

        if (logger.isDebugEnabled())
            logger.debug("\t Getting attributed objects on relation " + relation.getName());
        
        // Get relations (rows) and attributies (cells, widgets)
        AttributedObject[] aos = ra.getRelations(relation.getName());
        // A null result produces a table with headers and no rows.
        if( aos != null )
        {
            for (int i = 0; i < aos.length; i++)
            {
                AttributedObject ao = aos[i];
                Row row = new Row();
                
                // ads are the attributes that we want to use as columns
                AttributeData[] ads = ao.getAttributes();
                // Cells follow the order of the related object's own attributes, filtered by the
                // same name, visible and summary tests as the headers.
                for (int j = 0; j < ads.length; j++)
                {
                    AttributeData ad = ads[j];
                    AttributeDefinitionData add = ad.getAttributeDefinition();
                    if (!add.getName().equals(_data.getName()))
                    {
                        // Use of naming widget 
                    	visible = add.getVisible();
                        summary = add.getSummary();

                        // Only display attributes that are both visible and in the transformed view.
                        if (summary && visible)
                        {
                            Column col = new Column();
                            String value = "";
                            Object obj = ad.getValue();
                            // Stays null when the page has no WidgetManager or when the widget
                            // found is not an INamingWidget, and the cell then falls back to
                            // toString.
                            INamingWidget namingWidget = null;
                            if (logger.isDebugEnabled()) {
                            	logger.debug("\t Looking for the attribute's widget");
                            }
                            if (wMgr != null) {
	                            // The lookup is by attribute definition and runs once per cell,
	                            // not once per column.
	                            IWidget currentWidget = wMgr.findWidgetByAttrDef(add);
	                            if (logger.isDebugEnabled()) {
	                            	logger.debug("\t Found " + currentWidget);
	                            }
	                            if (currentWidget != null && currentWidget instanceof INamingWidget) {
	                            	if (logger.isDebugEnabled()) {
	                            		logger.debug("\t Found a naming widget.");
	                            	}
	                            	namingWidget = (INamingWidget) currentWidget;
	                            }
	                            else {
                            		if (logger.isDebugEnabled()) {
	                            		logger.debug("\t No naming widget found.");
	                            	}
	                            }
                            }
                            // A null value leaves the cell as the empty string, so the cell is
                            // still added and the row keeps one cell per displayed attribute.
                            if (obj != null){
                            	if (namingWidget != null) {
                            		value = namingWidget.getDisplayValue(obj);
                            	}
                            	else {
                            		value = obj.toString();
                            	}
                            }
                            col.setValue(value);
                            col.setVisible(visible);
                            row.addColumn(col);
                        }
                    }
                }
                // The key is computed from the loop index before the row may be dropped, so rows
                // keep their original positions as keys.
                String rowKey = getRowKey(i, ao, supportsInstanceId);
                row.setId(rowKey);
                
                // Rows with no displayed cell are omitted without renumbering: if the related
                // object at index 1 has none, the index-mode keys are "0" and "2".
                if (row.getColumnCount() > 0) {
                    rd.addRow(row);
                }
            }                
        }
                
        String wellFormedData = null;
        try {
            // Any marshalling failure is wrapped in an ApplicationException carrying message "13",
            // the exception text and the cause.
            wellFormedData = CastorUtils.marshalToString(rd);
            if (logger.isDebugEnabled()) {
                logger.debug("\t Generated relator widget XML: " + wellFormedData);
            }
        } catch (Exception e) {
            MsgObject msg = UiCommonWidgetsMsg.getMsgObject("13", e.getMessage());
            throw ApplicationException.getOne(this, msg, e);            
        } 
        
        if( logger.isDebugEnabled() )
            logger.debug("Generation complete.");
        
        return wellFormedData; 
    }

    
    /**
     * The key defaults to the position as a string, for example index 3 gives "3". In instance-ID
     * mode it becomes the encoded relation ID, unless getRelationId yields null, in which case the
     * index stays.
     */
    protected String getRowKey(int index, AttributedObject ao, boolean supportsInstanceId) throws ApplicationException   {
    	String result = String.valueOf(index);
    	if (supportsInstanceId) {
    		AppObjectId appId = callGetRelationId(ao);
    		if (appId != null) {
    			result = encodeString(appId.getId(), supportsInstanceId); 
    		}
    	}
    	return result;
    }
    
    /**
     * Returns the value unchanged outside instance-ID mode, and the JavaScriptUtils-encoded form
     * inside it.
     */
    protected String encodeString(String value, boolean supportsInstanceId) {
    	String result = value;
    	if (supportsInstanceId) {
        	result = callStringEncoder(value);
    	}
    	
    	return result;
    }
    
    /**
     * Delegates to ObjectEditorLogic.verifyParent only in instance-ID mode; otherwise returns ra
     * as given.
     */
    protected IRelatedAttribute verifyParent(IRelatedAttribute ra, RelationData relation, boolean supportsInstanceId) throws ApplicationException {
    	IRelatedAttribute result = ra;
    	
    	if (supportsInstanceId) {
    		result = callVerifyParent(ra, relation);
    	}
    	
    	return result;
    }
    
    // Calls JavaScriptUtils.encodeString by reflection; returns the value unchanged if that fails
    protected String callStringEncoder (String value) {
    	String result = value;
    	Class[] params = new Class[] {String.class};
    	Object[] args = new Object[] {value};
    	
    	try {
			// The method is looked up on every call and invoked with a null target as a static
			// method; on a caught exception result still holds the input.
			Method encoderMethod = JavaScriptUtils.class.getMethod("encodeString", params);
			result = (String) encoderMethod.invoke(null, args);
		}
		catch (NoSuchMethodException e) {
			logger.error("NoSuchMethodException trying to get 'encodeString' from JavaScriptUtils.");
		} 
		catch (SecurityException e) {
			logger.error("SecurityException trying to call 'encodeString' on JavaScriptUtils.");
		}
		catch (IllegalAccessException e) {
			logger.error("IllegalAccessException trying to call 'encodeString' on JavaScriptUtils.");
		}
		catch (IllegalArgumentException e) {
			logger.error("IllegalArgumentException trying to call 'encodeString' on JavaScriptUtils.");
		}
		catch (InvocationTargetException e) {
			logger.error("InvocationTargetException trying to call 'encodeString' on JavaScriptUtils.");
		}
		return result;
    }
    
    // Calls AttributedObject.getRelationId by reflection; returns null if that fails
    protected AppObjectId callGetRelationId (AttributedObject ao) {
    	AppObjectId result = null;
    	Class[] params = new Class[0];
    	Object[] args = new Object[0];
    	
    	try {
			// Invokes the no-argument method on ao itself; on a caught exception the result stays
			// null, which makes getRowKey keep the index key.
			Method getRelationIdMethod = AttributedObject.class.getMethod("getRelationId", params);
			result = (AppObjectId) getRelationIdMethod.invoke(ao, args);
		}
		catch (NoSuchMethodException e) {
			logger.error("NoSuchMethodException trying to get 'encodeString' from JavaScriptUtils.");
		} 
		catch (SecurityException e) {
			logger.error("SecurityException trying to call 'encodeString' on JavaScriptUtils.");
		}
		catch (IllegalAccessException e) {
			logger.error("IllegalAccessException trying to call 'encodeString' on JavaScriptUtils.");
		}
		catch (IllegalArgumentException e) {
			logger.error("IllegalArgumentException trying to call 'encodeString' on JavaScriptUtils.");
		}
		catch (InvocationTargetException e) {
			logger.error("InvocationTargetException trying to call 'encodeString' on JavaScriptUtils.");
		}
		return result;
    }
    
    /**
     * Invokes the static two-argument verifyParent reflectively; on a caught reflective exception
     * it returns ra unchanged.
     */
    protected IRelatedAttribute callVerifyParent(IRelatedAttribute ra, RelationData relation) {
    	IRelatedAttribute result = ra;
    	Class[] params = new Class[] {IRelatedAttribute.class, RelationData.class};
    	Object[] args = new Object[] {ra, relation};
    	
    	try {
			Method verifyParentMethod = ObjectEditorLogic.class.getMethod("verifyParent", params);
			result = (IRelatedAttribute) verifyParentMethod.invoke(null, args);
		}
		catch (NoSuchMethodException e) {
			logger.error("NoSuchMethodException trying to get 'encodeString' from JavaScriptUtils.");
		} 
		catch (SecurityException e) {
			logger.error("SecurityException trying to call 'encodeString' on JavaScriptUtils.");
		}
		catch (IllegalAccessException e) {
			logger.error("IllegalAccessException trying to call 'encodeString' on JavaScriptUtils.");
		}
		catch (IllegalArgumentException e) {
			logger.error("IllegalArgumentException trying to call 'encodeString' on JavaScriptUtils.");
		}
		catch (InvocationTargetException e) {
			logger.error("InvocationTargetException trying to call 'encodeString' on JavaScriptUtils.");
		}
		return result; 
    }
}
