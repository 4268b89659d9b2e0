package com.garderen.ext.templating.ui;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.XmlUtil;
import com.garderen.wcm.widgets.base.referencedata.IReferenceData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

/**
 *  The abstract class extended by reference data implementations that provides convenience methods
 *  Implements IReferenceData
 */
public abstract class AbstractReferenceDataImpl implements IReferenceData 
{

    /**
     * The element names that enclose a selection list, list of options and an option respectively.. 
     */
    public static String DOC_ELEMENT = "selection";
    public static String ROW_ELEMENT = "option";
    public static String VALUE_ELEMENT = "value"; 
    public static String NAME_ELEMENT = "name";  
 
    /**
     * The context to be used to assist in generating the reference data
     */
    private Map context = null;

    protected ContextLogger logger = LoggingManager.getContextLogger(AbstractReferenceDataImpl.class.getName());

    /**
     * Gets the context of this reference data implementation
     *
     * @return the context of reference data
     */
    public Map getContext() {
        // Created lazily, so callers never get null; after setContext(null) the next call installs
        // a fresh empty map.
        if (context == null)
            setContext(new HashMap());
        return context;
    }

    /**
     * Sets the context of this reference data implementation
     *
     * @param map the context of reference data
     */
    public void setContext(Map map) {
        context = map;
    }

    // Derived implementations should define appropriate, dependent behavior.
    public abstract Object getReferenceData(Map context) throws ApplicationException ;
    
    /**
     * Given a map containing name-value pairs, a selection xml fragment is generated.
     */
    protected String mapToXml(Map map) {
        StringBuilder xmlData = new StringBuilder();
        xmlData.append(elementOpen(DOC_ELEMENT));
        if (map != null) {
            if (logger.isDebugEnabled())
                logger.debug("map size=" + map.size());
            // Keys must be Strings or the cast throws ClassCastException. Order is the map's own
            // iteration order unless isSortByValues() is overridden to return true.
            for (Iterator iterator = getKeysIterator(map); iterator.hasNext();) 
            {
                String keyObject = (String) iterator.next();
                String key = (keyObject == null)? "null" : keyObject ;        
                Object nameObject = map.get(keyObject);
                // A null value falls back to the key, so the option still shows a label.
                String name = (nameObject == null) ? key : nameObject.toString();                
                xmlData.append(elementOpen(ROW_ELEMENT));
                /* XML escape for name and value */
                xmlData.append(element(VALUE_ELEMENT, XmlUtil.xmlEscape(key) ));
                xmlData.append(element(NAME_ELEMENT, XmlUtil.xmlEscape(name)) );
                xmlData.append(elementClose(ROW_ELEMENT));
            }
        }
        xmlData.append(elementClose(DOC_ELEMENT));
        if (logger.isDebugEnabled())
            logger.debug("xmlData=" + xmlData.toString());
        return xmlData.toString();
    }

    private String element(String name, String text) {
        return elementOpen(name) + text + elementClose(name);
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
        // Sorts by display value and then maps back to keys. Values must be non-null Strings:
        // TreeMap rejects a null key, and a non-String value fails the cast. Keys sharing a value
        // collapse to the one iterated last.
        Map sortedKeysMap = new TreeMap();
        Iterator iterator = map.keySet().iterator();
        if (isSortByValues()) {
            while (iterator.hasNext()) {
                String key = (String)iterator.next();
                String value = (String)map.get(key);
                sortedKeysMap.put(value, key);
            }
            iterator = sortedKeysMap.keySet().iterator();            
            // Replace value with key
            List list = new ArrayList();
            while (iterator.hasNext()) {
                String key = (String)sortedKeysMap.get(iterator.next());
                list.add(key);
            }
            iterator = list.iterator();
        }
        return iterator;
    }

    /**
     * Returns the locale given the context
     * @param context the map containing the information used to generate a result
     * @return the locale to be used in generating the reference data
     */
    public Locale getLocale(Map context) {
        // Precedence is an explicit CONTEXT_LOCALE entry, then the request's locale, then the JVM
        // default. The context itself must not be null.
        Locale locale = (Locale)context.get("CONTEXT_LOCALE");
        if (locale == null){
            HttpServletRequest request = (HttpServletRequest)context.get("CONTEXT_REQUEST");
            if (request != null){
                locale = request.getLocale();
            }
        }
        if (locale == null)
            locale = Locale.getDefault();
        return locale;
    }


}
