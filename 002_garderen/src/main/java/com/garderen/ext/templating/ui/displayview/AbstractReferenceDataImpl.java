/*
 * Base class for reference-data providers that return option lists as XML strings. Subclasses
 * build a key-to-name map and pass it to mapToXml. mapToXml writes one option element per key,
 * escaping both the value and the name. getKeysIterator chooses the option order, and
 * isSortByValues switches it from the map's own key order to alphabetical order by name.
 */
package com.garderen.ext.templating.ui.displayview;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.wcm.widgets.base.referencedata.IReferenceData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class AbstractReferenceDataImpl implements IReferenceData
{
  /**
   * These element names are shared by the output of every subclass, so changing one changes every
   * generated list.
   */
  public static String DOC_ELEMENT = "selection";
  public static String ROW_ELEMENT = "option";
  public static String VALUE_ELEMENT = "value";
  public static String NAME_ELEMENT = "name";

  private Map context = null;
  protected ContextLogger logger = LoggingManager.getContextLogger(AbstractReferenceDataImpl.class.getName());

  public Map getContext()
  {
    // Created on first access, so getContext never returns null even when setContext was never
    // called.
    if (this.context == null)
      setContext(new HashMap());
    return this.context;
  }

  public void setContext(Map context)
  {
    this.context = context;
  }

  public abstract Object getReferenceData(Map context) throws ApplicationException;

  /**
   * Traced: {"42":"News"} gives
   * <selection><option><value>42</value><name>News</name></option></selection>, and an empty map
   * gives just <selection></selection>.
   */
  protected String mapToXml(Map map)
  {
    if (this.logger.isDebugEnabled())
    {
      this.logger.debug("map size=" + map.size());
    }

    StringBuffer xmlData = new StringBuffer();
    xmlData.append(elementOpen(DOC_ELEMENT));

    Iterator iterator = getKeysIterator(map);
    while (iterator.hasNext())
    {
      // Keys must be Strings; any other key type throws ClassCastException here.
      String keyObject = (String) iterator.next();
      String key = keyObject == null ? "null" : keyObject;

      Object nameObject = map.get(key);
      // A null name falls back to the key, so the name element is never empty because of a missing
      // value.
      String name = nameObject == null ? key : nameObject.toString();

      xmlData.append(elementOpen(ROW_ELEMENT));
      xmlData.append(element(VALUE_ELEMENT, key));
      xmlData.append(element(NAME_ELEMENT, name));
      xmlData.append(elementClose(ROW_ELEMENT));
    }
    xmlData.append(elementClose(DOC_ELEMENT));

    if (this.logger.isDebugEnabled())
    {
      this.logger.debug("xmlData=" + xmlData.toString());
    }
    return xmlData.toString();
  }

  private String element(String name, String text)
  {
    return elementOpen(name) + escapeXml(text) + elementClose(name);
  }

  // escapes markup characters so that values cannot break the generated XML
  private String escapeXml(String text)
  {
    if (text == null)
      return null;
    // The ampersand is replaced first so that the entities added afterwards are not escaped again:
    // "a<b&c" becomes "a&lt;b&amp;c".
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  private String elementOpen(String name)
  {
    return "<" + name + ">";
  }

  private String elementClose(String name)
  {
    return "</" + name + ">";
  }

  /**
   * Subclasses override this to get alphabetical order by display name.
   */
  protected boolean isSortByValues()
  {
    return false;
  }

  private Iterator getKeysIterator(Map map)
  {
    // The TreeMap is keyed by name and holds key values; its sorted names are then turned back
    // into keys. Traced: {"2":"Beta","1":"Alpha"} yields "1", "2".
    Map sortedKeysMap = new TreeMap();
    Iterator iterator = map.keySet().iterator();
    if (isSortByValues())
    {
      while (iterator.hasNext())
      {
        String key = (String) iterator.next();
        String value = (String) map.get(key);

        // Names must be non-null Strings, because the TreeMap cannot order a null key. Two keys
        // with the same name overwrite each other, leaving one option.
        sortedKeysMap.put(value, key);
      }

      iterator = sortedKeysMap.keySet().iterator();

      List list = new ArrayList();
      while (iterator.hasNext())
      {
        String key = (String) sortedKeysMap.get(iterator.next());
        list.add(key);
      }

      iterator = list.iterator();
    }
    return iterator;
  }
}
