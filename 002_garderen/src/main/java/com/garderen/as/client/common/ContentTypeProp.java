/*
 * Enumeration-style constant type built on EnumObject. Instances are looked up by int value or by
 * string through static maps and printed through a value-to-string map. On deserialization a copy
 * is swapped back for the registered instance.
 */
package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.ObjectStreamException;
import java.util.HashMap;

public class ContentTypeProp
  extends EnumObject
  implements IObjectProp, ITranslatableConst
{
  protected static final int PROP_COUNT = 0;
  private static HashMap<String, ContentTypeProp> strObjMap = new HashMap(0);
  private static HashMap<Integer, ContentTypeProp> valObjMap = new HashMap(0);
  private static HashMap<Integer, String> valStrMap = new HashMap(0);
  
  protected ContentTypeProp(int v)
  {
    super(v);
  }
  
  public int getValue()
  {
    return super.getValue();
  }
  
  /**
   * Returns the instance registered for v, or null when the map holds no entry for it.
   */
  public static ContentTypeProp getInstance(int v)
  {
    return (ContentTypeProp)valObjMap.get(Integer.valueOf(v));
  }
  
  public static ContentTypeProp getInstance(String str)
  {
    return (ContentTypeProp)strObjMap.get(str);
  }
  
  public String toString()
  {
    return (String)valStrMap.get(Integer.valueOf(getValue()));
  }
  
  /**
   * Replaces a deserialized copy with the registered instance of the same value, so identity
   * comparisons keep working.
   */
  public Object readResolve()
    throws ObjectStreamException
  {
    return getInstance(getValue());
  }
}
