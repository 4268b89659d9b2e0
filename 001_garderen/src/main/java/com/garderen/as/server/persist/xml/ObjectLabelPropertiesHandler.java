/*
 * Rebuilds a label's name/value property list from XML. Each "property" child is handed to a new
 * inner handler. The outer populateInstance then appends every inner handler's
 * ObjectLabelPropertyData, in array order, to a fresh ArrayList. The inner handler reads the
 * "propertyName" and "propertyValue" text into one data object, matching what
 * ObjectLabelSerializer writes under "properties".
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ObjectLabelPropertyData;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ObjectLabelPropertiesHandler extends AsObjectXmlHandler
{
    public ObjectLabelPropertiesHandler(IImportXMLControl importControl)
    {
        super(importControl);
    }

    protected void populateNestedElementNames(HashSet elementNames) throws VgnException
    {
        super.populateNestedElementNames(elementNames);
        // Kept in step with the "property" test in getNestedElementHandler; the two strings must
        // stay identical.
        elementNames.add("property");
    }

    protected VgnObjectXmlHandler getNestedElementHandler(String elementName) throws VgnException
    {
        if ("property".equals(elementName))
        {
            // One new handler per "property" element, so values from separate elements never share
            // a data object.
            return new ObjectLabelPropertyHandler(getImportControl());
        }
        else
        {
            return super.getNestedElementHandler(elementName);
        }
    }

    public Object newInstance() throws VgnException
    {
        return new ArrayList();
    }

    public void populateInstance(Object obj) throws VgnException
    {

        // The type is checked before the base populate runs, so the failure leaves the object
        // untouched.
        if (!(obj instanceof List))
        {
            throw new IllegalArgumentException("Object is not an List");
        }

        super.populateInstance(obj);

        List list = (List) obj;

        // Without any "property" element, the list comes back empty.
        if (hasElementValue("property"))
        {
            // One inner handler per element; each getInstance() yields that element's filled
            // ObjectLabelPropertyData.
            ObjectLabelPropertyHandler[] properties = (ObjectLabelPropertyHandler[]) getElementValue("property");

            for (int i = 0; i < properties.length; i++)
            {
                list.add((ObjectLabelPropertyData) properties[i].getInstance());
            }
        }

    }

    protected static class ObjectLabelPropertyHandler extends AsObjectXmlHandler
    {
        public ObjectLabelPropertyHandler(IImportXMLControl importControl)
        {
            super(importControl);
        }

        protected void populateValueElementNames(HashSet elementNames) throws VgnException
        {
            super.populateValueElementNames(elementNames);
            // Both names are plain values, not nested elements, so each is read as text.
            elementNames.add("propertyName");
            elementNames.add("propertyValue");

        }

        public Object newInstance() throws VgnException
        {
            return new ObjectLabelPropertyData();
        }

        public void populateInstance(Object obj) throws VgnException
        {
            if (!(obj instanceof ObjectLabelPropertyData))
            {
                throw new IllegalArgumentException("Object is not an ObjectLabelPropertyData");
            }
            super.populateInstance(obj);

            ObjectLabelPropertyData data = (ObjectLabelPropertyData) obj;

            if (hasElementValue("propertyName"))
            {
                // Unlike the member and locale handlers, empty strings are stored as given here,
                // not turned into null.
                data.setPropertyName((String) getElementValue("propertyName"));
            }
            if (hasElementValue("propertyValue"))
            {
                data.setPropertyValue((String) getElementValue("propertyValue"));
            }
        }
    }
}
