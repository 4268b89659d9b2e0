/*
 * Extracts the values of one format attribute from a managed object as plain maps keyed by name,
 * value, display and attributeValue. The attribute definition's parent relation decides the shape.
 * On the top relation there is a single map read from the object itself, whose value is the raw
 * attribute value and whose display is the definition's display name. On any other relation there
 * is one map per related row, whose value is a list of the relation's key attributes and whose
 * display is a list of its summary attributes. Objects whose attribute value is null produce no
 * map.
 */
package com.garderen.as.client.common.wrapper;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.as.client.javabean.ManagedObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WrappedFileFormat
{
    /**
     * Set only on related-row maps, holding the format attribute's own value, which may not be
     * among the relation keys.
     */
    public static final String ATTRIBUTE_VALUE_KEY = "attributeValue";
    
    public static final String VALUE_KEY = "value";
    
    public static final String NAME_KEY = "name";

    public static final String DISPLAY_KEY = "display";

    /**
     * Its parent data is cast to RelationData, so the definition must belong to a relation.
     */
    private AttributeDefinitionData attributeDefinitionData;

    /**
     * WrappedFileFormat
     * @param add AttributeDefinitionData
     */
    public WrappedFileFormat(AttributeDefinitionData add)
    {
        attributeDefinitionData = add;
    }

    /**
     * Gets Formats
     * @param mo ManagedObject
     * @return List
     * @throws ApplicationException ApplicationException
     */
    public List<Map<String, Object>> getFormats(ManagedObject mo)
            throws ApplicationException
    {
        // Returns an empty list, not null, when nothing matches: a top-level attribute without a
        // value, an object that does not implement IRelatedAttribute, or a relation with no rows.
        List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();

        RelationData rd = (RelationData) this.attributeDefinitionData
                .getParentData();

        if (rd.isTopRelation())
        {
            // format attribute on top level managed object
            Map<String, Object> format = getFormat(mo);

            if (format != null)
            {
                ret.add(format);
            }
        }
        else if (IRelatedAttribute.class.isInstance(mo))
        {
            // Rows are fetched from the relation by its name; a null array is treated as no rows.
            AttributedObject[] aoArray = ((IRelatedAttribute) mo)
                    .getRelations(rd.getName());

            if (aoArray != null)
            {
                for (AttributedObject ao : aoArray)
                {
                    Map<String, Object> format = getFormat(ao);

                    if (format != null)
                    {
                        ret.add(format);
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Gets AttributeDefinitionData
     * @return AttributeDefinitionData
     */
    public AttributeDefinitionData getAttributeDefinitionData()
    {
        return this.attributeDefinitionData;
    }

    /**
     * Builds one format map for a single object, or returns null when the object is null or the
     * attribute has no value. The relation is read again from the attribute's own definition
     * rather than from the field.
     */
    private Map<String, Object> getFormat(IAttributedObject ao)
            throws ApplicationException
    {
        Map<String, Object> ret = null;

        if (ao != null)
        {
            AttributeData ad = ao.getAttribute(this.attributeDefinitionData
                    .getName());

            Object value = ad.getValue();

            if (value != null)
            {
                ret = new HashMap<String, Object>();

                RelationData rd = (RelationData) ad.getAttributeDefinition()
                        .getParentData();

                ret.put(NAME_KEY, ad.getName());

                // Top-level example: value "mp4" on a definition with display name "Format" gives
                // name, value "mp4" and display "Format".
                if (rd.isTopRelation())
                {
                    ret.put(VALUE_KEY, value);
                    ret.put(DISPLAY_KEY, ad.getAttributeDefinition()
                            .getDisplayName());
                }
                else
                {
                    // return key values in a list for getting display name
                    // using list summary entity method
                    List<Map<String, Object>> valueList = new ArrayList<Map<String, Object>>();

                    // add relation key attributes
                    AttributeDefinitionData[] keyArray = rd
                            .getKeyAttributeDefinitions();

                    // Each key attribute becomes a name/display/value map, the same shape that
                    // WMMResolver.getLocalizedDisplayFormatOption looks up by "name"; the whole
                    // list is stored as value.
                    for (AttributeDefinitionData add : keyArray)
                    {
                        Map<String, Object> infoMap = new HashMap<String, Object>();

                        infoMap.put(NAME_KEY, add.getName());
                        infoMap.put(DISPLAY_KEY, add.getDisplayName());
                        infoMap.put(VALUE_KEY, ao.getAttributeValue(add
                                .getName()));

                        valueList.add(infoMap);
                    }
                    
                    ret.put(VALUE_KEY, valueList);
                    
                    // attribute definition may not be a part of the keys
                    // so add it separately
                    ret.put(ATTRIBUTE_VALUE_KEY, ao.getAttributeValue(ad
                            .getName()));

                    List<Map<String, Object>> displayList = new ArrayList<Map<String, Object>>();
                    
                    // add summary attributes
                    AttributeDefinitionData[] addArray = rd
                            .getAttributeDefinition();

                    for (AttributeDefinitionData add : addArray)
                    {
                        // Only summary attributes with a non-null value are listed, so display can
                        // be an empty list.
                        if (add.getSummary())
                        {
                            Object summaryValue = ao.getAttributeValue(add
                                            .getName());

                            if (summaryValue != null)
                            {
                                Map<String, Object> infoMap = new HashMap<String, Object>();

                                infoMap.put(NAME_KEY, add.getName());
                                infoMap.put(DISPLAY_KEY, add.getDisplayName());
                                infoMap.put(VALUE_KEY, ao.getAttributeValue(add
                                        .getName()));

                                displayList.add(infoMap);
                            }
                        }
                    }

                    ret.put(DISPLAY_KEY, displayList);
                }
            }

        }

        return ret;
    }
}
