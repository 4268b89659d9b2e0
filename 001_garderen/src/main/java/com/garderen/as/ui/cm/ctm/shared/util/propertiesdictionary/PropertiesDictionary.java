/*
 * Extends Properties with loaders that copy name/value pairs into this dictionary from another
 * Properties object, request parameters, servlet init parameters or a query string, where a later
 * write replaces an earlier value for the same name. It also offers key-based set operations
 * against one or several other dictionaries. Every result is a new dictionary, so neither this
 * dictionary nor the arguments are changed. The single-dictionary forms wrap their argument in a
 * one-element array and delegate to the array forms, and getDifference builds on getIntersection
 * and deepClone.
 */
package com.garderen.as.ui.cm.ctm.shared.util.propertiesdictionary;

import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;

/**
 * PropertyDictionary is a Properties extensions that provides a few convenience methods of extracting
 * properties objects.
 * 
  */
public class PropertiesDictionary extends Properties implements 
                                                          IPropertyDictionarySetOperations
{

  /**
   * Sets a property.
   * 
   * @param name_
   * @param val_
   */
  public void setDef(String name_, String val_)
  {
    // Every setDef variant funnels through here, so a null name or value raises
    // NullPointerException from the underlying Hashtable.
    setProperty(name_, val_);
  }

  /**
   * Copies all given properties, overwriting existing ones.
   * 
   * @param prop_ 
   */
  public void setDef(Properties prop_)
  {
    String propertyName = "";
    // propertyNames also walks the source's defaults, and getProperty resolves them, so inherited
    // defaults become plain entries in this dictionary.
    Enumeration propertyNames = prop_.propertyNames();
    while (propertyNames.hasMoreElements())
    {
      propertyName = (String) propertyNames.nextElement();
      setDef(propertyName, prop_.getProperty(propertyName));
    }
  }

  /**
   * Copies all request parameters, overwriting existing properties.
   * 
   * @param req_ 
   */
  public void setDef(HttpServletRequest req_)
  {
    String propertyName = "";
    // For a multi-valued parameter getParameter yields only the first value, so the other values
    // are dropped.
    Enumeration propertyNames = req_.getParameterNames();
    while (propertyNames.hasMoreElements())
    {
      propertyName = (String) propertyNames.nextElement();
      setDef(propertyName, req_.getParameter(propertyName));
    }
  }

  /**
   * Copies all init parameters, overwriting existing properties.
   * 
   * @param config_ 
   */
  public void setDef(ServletConfig config_)
  {
    String propertyName = "";
    // Init parameters overwrite any same-named entry already present, for example one loaded
    // earlier from a request.
    Enumeration propertyNames = config_.getInitParameterNames();
    while (propertyNames.hasMoreElements())
    {
      propertyName = (String) propertyNames.nextElement();
      setDef(propertyName, config_.getInitParameter(propertyName));
    }
  }

  /**
   * Copies the name=value pairs of a '&'-separated query string, overwriting existing properties.
   * 
   * @param _queryString
   */
  public void setDef(String _queryString)
  {
    // StringTokenizer skips empty tokens, so "a=1&&b=2" yields two pairs; no URL decoding is
    // applied to names or values.
    StringTokenizer stNames = new StringTokenizer(_queryString, "&");
    while (stNames.hasMoreTokens())
    {
      String name = stNames.nextToken();
      // Splits at the first '=', so "a=b=c" gives key "a" and value "b=c", "=x" gives an empty
      // key, and a token with no '=' such as "flag" is ignored.
      int valueIdx = name.indexOf("=");
      if (valueIdx != -1)
        setDef(name.substring(0, valueIdx), name.substring(valueIdx + 1));
    }
  }

  /**
   * Returns a copy of this dictionary's properties.
   */
  public Object deepClone()
  {
    // Rebuilds each entry in a fresh dictionary; String values are immutable, so later writes to
    // the copy never reach this one.
    PropertiesDictionary dict = new PropertiesDictionary();
    Enumeration propertyNames = propertyNames();
    String propertyName = "";
    while (propertyNames.hasMoreElements())
    {
      propertyName = (String) propertyNames.nextElement();
      dict.setProperty(propertyName, getProperty(propertyName));
    }
    return dict;
  }

  /* (non-Javadoc)
   * @see com.garderen.as.ui.cm.ctm.shared.util.propertiesdictionary.IPropertyDictionarySetOperations#getUnion(com.garderen.as.ui.cm.ctm.shared.util.propertiesdictionary.PropertiesDictionary)
   */
  public PropertiesDictionary getUnion(PropertiesDictionary dict2_)
  {
    PropertiesDictionary[] dict2Copy = new PropertiesDictionary[]{dict2_};
    PropertiesDictionary[] dicts = getUnion(dict2Copy);
    // The array form returns one result per element, so index 0 always exists for the one-element
    // array built above.
    return (dicts[0]);
  }

  /* (non-Javadoc)
   * @see com.garderen.as.ui.cm.ctm.shared.util.propertiesdictionary.IPropertyDictionarySetOperations#getUnion(com.garderen.as.ui.cm.ctm.shared.util.propertiesdictionary.PropertiesDictionary[])
   */
  public PropertiesDictionary[] getUnion(PropertiesDictionary[] dicts_)
  {
    if (dicts_ == null)
    {
      throw new IllegalArgumentException(CtmPropertiesDictionaryMsg.getMsgObject(
          CtmPropertiesDictionaryMsg.ERR_PROPERTY_DICTIONARY_CANNOT_BE_NULL).localize());
    }

    // Results line up with the input: result i is built from dicts_[i], and an empty input array
    // gives an empty result array.
    PropertiesDictionary[] dicts = new PropertiesDictionary[dicts_.length];
    for (int i = 0; i < dicts.length; i++)
    {
      // Each result starts from its own copy of this dictionary so that results never share
      // entries with each other or with this.
      dicts[i] = (PropertiesDictionary) deepClone();
      Enumeration propertyNames = dicts_[i].propertyNames();
      String propertyName = "";
      String propertyValue = "";
      while (propertyNames.hasMoreElements())
      {
        propertyName = (String) propertyNames.nextElement();
        // Looking up this dictionary first makes its value win on a shared key; e.g. this
        // {a=1,b=2} united with {b=9,c=3} gives {a=1,b=2,c=3}.
        propertyValue = getProperty(propertyName);        
        if (propertyValue != null)
        {
          dicts[i].setProperty(propertyName, propertyValue);
        }
        else
        {
          // Reached only for names absent here, so the other dictionary's entry is added
          // unchanged.
          dicts[i].setProperty(propertyName, dicts_[i].getProperty(propertyName));
        }
      }
    }
    return (dicts);
  }

  /* (non-Javadoc)
   * @see com.garderen.as.ui.cm.ctm.shared.util.propertiesdictionary.IPropertyDictionarySetOperations#getIntersection(com.garderen.as.ui.cm.ctm.shared.util.propertiesdictionary.PropertiesDictionary)
   */
  public PropertiesDictionary getIntersection(PropertiesDictionary dict2_)
  {
    PropertiesDictionary[] dict2Copy = new PropertiesDictionary[]{dict2_};
    PropertiesDictionary[] dicts = getIntersection(dict2Copy);
    return (dicts[0]);
  }

  /* (non-Javadoc)
   * @see com.garderen.as.ui.cm.ctm.shared.util.propertiesdictionary.IPropertyDictionarySetOperations#getIntersection(com.garderen.as.ui.cm.ctm.shared.util.propertiesdictionary.PropertiesDictionary[])
   */
  public PropertiesDictionary[] getIntersection(PropertiesDictionary[] dicts_)
  {
    if (dicts_ == null)
    {
      throw new IllegalArgumentException(CtmPropertiesDictionaryMsg.getMsgObject(
          CtmPropertiesDictionaryMsg.ERR_PROPERTY_DICTIONARY_CANNOT_BE_NULL).localize());
    }
    
    PropertiesDictionary[] dicts = new PropertiesDictionary[dicts_.length];
    for (int i = 0; i < dicts.length; i++)
    {
      // Starts empty so that only names found in both dictionaries get in.
      dicts[i] = new PropertiesDictionary();
      Enumeration propertyNames = dicts_[i].propertyNames();
      String propertyName = "";
      String propertyValue = "";
      while (propertyNames.hasMoreElements())
      {
        propertyName = (String) propertyNames.nextElement();
        // The value is taken from this dictionary, so with the example above the intersection is
        // {b=2}, not {b=9}.
        propertyValue = getProperty(propertyName);
        if (propertyValue != null)
        {
          dicts[i].setProperty(propertyName, propertyValue);
        }
      }
    }
    return (dicts);
  }

  /* (non-Javadoc)
   * @see com.garderen.as.ui.cm.ctm.shared.util.propertiesdictionary.IPropertyDictionarySetOperations#getDifference(com.garderen.as.ui.cm.ctm.shared.util.propertiesdictionary.PropertiesDictionary)
   */
  public PropertiesDictionary getDifference(PropertiesDictionary dict2_)
  {
    PropertiesDictionary[] dict2Copy = new PropertiesDictionary[]{dict2_};
    PropertiesDictionary[] dicts = getDifference(dict2Copy);
    return (dicts[0]);
  }

  /* (non-Javadoc)
   * @see com.garderen.as.ui.cm.ctm.shared.util.propertiesdictionary.IPropertyDictionarySetOperations#getDifference(com.garderen.as.ui.cm.ctm.shared.util.propertiesdictionary.PropertiesDictionary[])
   */
  public PropertiesDictionary[] getDifference(PropertiesDictionary[] dicts_)
  {
    if (dicts_ == null)
    {
      throw new IllegalArgumentException(CtmPropertiesDictionaryMsg.getMsgObject(
          CtmPropertiesDictionaryMsg.ERR_PROPERTY_DICTIONARY_CANNOT_BE_NULL).localize());
    }

    PropertiesDictionary intersectionDict;
    PropertiesDictionary[] dicts = new PropertiesDictionary[dicts_.length];
    for (int i = 0; i < dicts.length; i++)
    {
      // The intersection's keys are exactly the names both dictionaries share, whatever their
      // values.
      intersectionDict = getIntersection(dicts_[i]);
      dicts[i] = (PropertiesDictionary) deepClone();
      Enumeration propertyNames = intersectionDict.propertyNames();
      String propertyName = "";
      while (propertyNames.hasMoreElements())
      {
        propertyName = (String) propertyNames.nextElement();
        // Removing those names from a copy of this leaves the names found only here; the example
        // above gives {a=1}.
        dicts[i].remove(propertyName);
      }
    }
    return (dicts);
  }

}
