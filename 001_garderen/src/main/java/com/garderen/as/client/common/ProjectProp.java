/*
 * Holds enumeration properties for projects, with three static maps linking int values, names and
 * instances, which getInstance, toString and readResolve read.
 */
package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.ObjectStreamException;
import java.util.HashMap;

public class ProjectProp extends EnumObject implements IObjectProp, ITranslatableConst {
   /**
    * With PROP_COUNT 0 the maps start empty, and this class adds no entries, so a lookup of any
    * unmapped value or name returns null.
    */
   protected static final int PROP_COUNT = 0;

   private static HashMap<String, com.garderen.as.client.common.ProjectProp> strObjMap = new HashMap<String, com.garderen.as.client.common.ProjectProp>(
         PROP_COUNT);

   private static HashMap<Integer, com.garderen.as.client.common.ProjectProp> valObjMap = new HashMap<Integer, com.garderen.as.client.common.ProjectProp>(
         PROP_COUNT);

   private static HashMap<Integer, String> valStrMap = new HashMap<Integer, String>(PROP_COUNT);

   protected ProjectProp(int val) {
      super(val);
   }

   public int getValue() {
      return super.getValue();
   }

   public static com.garderen.as.client.common.ProjectProp getInstance(int val) {
      return valObjMap.get(new Integer(val));
   }

   public static com.garderen.as.client.common.ProjectProp getInstance(String val) {
      return strObjMap.get(val);
   }

   public String toString() {
      return valStrMap.get(new Integer(getValue()));
   }

   /**
    * Swaps a deserialized copy for the mapped instance of the same value, or returns null when
    * none is mapped.
    */
   public Object readResolve() throws ObjectStreamException {
      return getInstance(getValue());
   }
}
