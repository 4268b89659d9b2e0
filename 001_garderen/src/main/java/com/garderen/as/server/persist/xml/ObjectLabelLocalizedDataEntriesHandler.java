/*
 * Rebuilds a list of localized label entries from XML. The outer handler treats each
 * "localizedData" child as a nested element and creates one inner handler for it. populateInstance
 * then adds each inner handler's finished object, in array order, to a fresh ArrayList. The inner
 * handler fills one ObjectLabelLocalizedData from the "locale" and "name" value elements that
 * ObjectLabelSerializer writes.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ObjectLabelLocalizedData;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ObjectLabelLocalizedDataEntriesHandler extends AsObjectXmlHandler
{
    public ObjectLabelLocalizedDataEntriesHandler(IImportXMLControl importControl)
    {
        super(importControl);
    }

    protected void populateNestedElementNames(HashSet elementNames) throws VgnException
    {
        super.populateNestedElementNames(elementNames);
        // This name must match the string tested in getNestedElementHandler, or "localizedData"
        // children get no dedicated handler.
        elementNames.add("localizedData");
    }

    protected VgnObjectXmlHandler getNestedElementHandler(String elementName) throws VgnException
    {
        if ("localizedData".equals(elementName))
        {
            // Each call builds a new inner handler, so every entry gets its own
            // ObjectLabelLocalizedData.
            return new ObjectLabelLocalizedDataHandler(getImportControl());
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

        // The type check runs before the base populate, so a wrong object fails with
        // IllegalArgumentException before anything is copied.
        if (!(obj instanceof List))
        {
            throw new IllegalArgumentException("Object is not an List");
        }

        super.populateInstance(obj);

        List list = (List) obj;

        // With no "localizedData" element present, the list stays empty.
        if (hasElementValue("localizedData"))
        {
            // The stored value is an array of inner handlers, one per element. getInstance on each
            // supplies its populated data object.
            ObjectLabelLocalizedDataHandler[] datas = (ObjectLabelLocalizedDataHandler[]) getElementValue("localizedData");

            for (int i = 0; i < datas.length; i++)
            {
                list.add((ObjectLabelLocalizedData) datas[i].getInstance());
            }
        }

    }

    protected static class ObjectLabelLocalizedDataHandler extends AsObjectXmlHandler
    {
        public ObjectLabelLocalizedDataHandler(IImportXMLControl importControl)
        {
            super(importControl);
        }

        protected void populateValueElementNames(HashSet elementNames) throws VgnException
        {
            super.populateValueElementNames(elementNames);
            elementNames.add("locale");
            elementNames.add("name");
        }

        public Object newInstance() throws VgnException
        {
            return new ObjectLabelLocalizedData();
        }

        public void populateInstance(Object obj) throws VgnException
        {
            if (!(obj instanceof ObjectLabelLocalizedData))
            {
                throw new IllegalArgumentException("Object is not an ObjectLabelLocalizedData");
            }
            super.populateInstance(obj);

            ObjectLabelLocalizedData data = (ObjectLabelLocalizedData) obj;

            if (hasElementValue("locale"))
            {
                String id = (String) getElementValue("locale");
                // An absent or empty locale id becomes null rather than a reference with an empty
                // id. Only non-empty text produces an AsLocaleRef.
                data.setLocale((id == null || id.length() == 0) ? null : new AsLocaleRef(id));
            }
            if (hasElementValue("name"))
            {
                // The name is copied as given, with no empty-to-null conversion like the locale
                // gets.
                data.setName((String) getElementValue("name"));
            }
        }
    }
}
