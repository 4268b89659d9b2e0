/*
 * Builds the XML form of reference data for subclasses, which supply getReferenceData. mapToXml
 * turns a map of value-to-name entries into one selection element with an option row per key, each
 * holding a value and a name element whose text is XML-encoded. Row order comes from
 * getKeysIterator, which keeps the map's own iteration order unless a subclass overrides
 * isSortByValues to return true. In that case keys are ordered by their names. The context map is
 * created lazily, so getContext never returns null.
 */
package com.garderen.ext.templating.ui;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.HTMLEncoder;
import com.garderen.wcm.widgets.base.referencedata.IReferenceData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class AbstractReferenceDataImpl implements IReferenceData {
    /**
     * Tag names used by mapToXml; changing one changes every document it produces.
     */
    public static String DOC_ELEMENT = "selection";
    public static String ROW_ELEMENT = "option";
    public static String VALUE_ELEMENT = "value";
    public static String NAME_ELEMENT = "name";

    private Map context = null;

    protected ContextLogger logger = LoggingManager.getContextLogger(AbstractReferenceDataImpl.class.getName());

    public Map getContext() {
        if (context == null) {
            setContext(new HashMap());
        }
        return context;
    }


    public void setContext(Map context) {
        this.context = context;
    }

    public abstract Object getReferenceData(Map parameters) throws ApplicationException;

    /**
     * Default implementation of wrapping a given map into an XML string
     *
     * @param map the map to wrap in xml
     * @return the resulting xml.
     */
    protected String mapToXml(Map map) {
        if (logger.isDebugEnabled()) logger.debug("map size=" + map.size());
        StringBuffer xmlData = new StringBuffer();
        xmlData.append(elementOpen(DOC_ELEMENT));
        Iterator iterator = getKeysIterator(map);
        while (iterator.hasNext()) {
            // Keys must be Strings, or this cast throws ClassCastException.
            String key = (String) iterator.next();
            if (key == null) key = "null";
            Object nameObject = map.get(key);
            // A null value falls back to the key as the display name, so {"DE" -> null} gives
            // <option><value>DE</value><name>DE</name></option>.
            String name = (nameObject == null) ? key : nameObject.toString();
            xmlData.append(elementOpen(ROW_ELEMENT));
            xmlData.append(element(VALUE_ELEMENT, key));
            xmlData.append(element(NAME_ELEMENT, name));
            xmlData.append(elementClose(ROW_ELEMENT));
        }
        xmlData.append(elementClose(DOC_ELEMENT));
        if (logger.isDebugEnabled()) logger.debug("xmlData=" + xmlData.toString());
        return xmlData.toString();
    }

    private String element(String name, String text) {
        // Only the text is encoded; tag names are written as given.
        return elementOpen(name) + HTMLEncoder.encodeXML(text) + elementClose(name);
    }

    private String elementOpen(String name) {
        return "<" + name + ">";
    }

    private String elementClose(String name) {
        return "</" + name + ">";
    }

    protected boolean isSortByValues() {
        return false;
    }

    private Iterator getKeysIterator(Map map) {
        Map sortedKeysMap = new TreeMap();
        Iterator iterator = map.keySet().iterator();
        // Values must be Strings here. Building a TreeMap from value to key orders the keys by the
        // natural order of their values, so {"a" -> "Zed", "b" -> "Amy"} yields b then a. Keys
        // that share a value collapse to the last one seen.
        if (isSortByValues()) {
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                String value = (String) map.get(key);
                sortedKeysMap.put(value, key);
            }
            iterator = sortedKeysMap.keySet().iterator();
            List list = new ArrayList();
            while (iterator.hasNext()) {
                String key = (String) sortedKeysMap.get(iterator.next());
                list.add(key);
            }
            iterator = list.iterator();
        }
        return iterator;
    }
}
