/*
 * Keeps a HashMap from the id string of each widget's attribute definition to the widget, and
 * answers lookups by attribute definition, by its id, or by every attribute definition of a
 * relation. The map is the only state, and addWidget delegates to mapWidgetById, so a widget added
 * under an id already present replaces the earlier one.
 */
package com.garderen.as.ui.cm.coe.struts.logic;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.ui.common.widgets.IWidget;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WidgetManager implements Serializable
{
    private static ContextLogger log = LoggingManager.getContextLogger(WidgetManager.class.getName());
	
    /* ivars */
    protected Map _widgetsById;
    
    public WidgetManager()
    {
        _widgetsById = new HashMap();
    }

    public void addWidget(IWidget widget)
    {
        mapWidgetById(widget);
    }

    public int getWidgetCount()
    {
        // Counts distinct ids, not add calls: adding two widgets whose definitions share one id
        // gives 1.
        return _widgetsById.values().size();
    }
    
    public IWidget findWidgetByAttrDef(AttributeDefinitionData attrDef)
    {
        String id = attrDef.getId().getId();
        return findWidgetByAttrDefId(id);
    }
    
    /**
     * Collects the widgets mapped to the relation's attribute definitions
     * @param rdata
     * @return
     */
    public IWidget[] findWidgetsByRelation(RelationData rdata)
    {
        AttributeDefinitionData [] attrDefs = rdata.getAttributeDefinition();
        List widgets = new ArrayList();
        
        // Definitions with no mapped widget are skipped, so three definitions with one unmapped
        // give a two-element array in definition order.
        for (int i=0; i<attrDefs.length; i++)
        {
            IWidget w = findWidgetByAttrDef( attrDefs[i] );
            if ( w != null )
            {
                widgets.add(w);
            }
        }
        
        // The array is sized to the list, so toArray fills it and returns it typed as IWidget[].
        IWidget[] ret = new IWidget[widgets.size()];
        return (IWidget[]) widgets.toArray(ret);
    }
    
    /**
     * 
     * @param attrDefId
     * @return IWidget object
     */
    public IWidget findWidgetByAttrDefId(String attrDefId)
    {
        // Returns null when no widget is mapped for the id.
        return (IWidget) _widgetsById.get(attrDefId);
    }

    /**
     * Map widget by its AttrDefId
     * @param widget
     */
    protected void mapWidgetById(IWidget widget)
    {
        AttributeDefinitionData attrDef = widget.getAttributeDefinitionData();
        String id = attrDef.getId().getId();
        
        // put replaces any widget already mapped under this id.
        _widgetsById.put(id, widget);
    }
}
