package com.garderen.as.client.common;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * Use this class to represent the properties on the enumeration that
 * can be tracked. An application can add an interceptor to be called
 * when a property of one of these objects is changed.
 */
public class ExtensibleApplicationObjectTrackedProp extends EnumObject implements ITrackedProp
{
 /**
  * A string constant representing the value of the 
  * 'dataObject' property. In order to change this
  * property and to trigger property interceptors
  * refer to this object with the name below.
  */
    public static final String EAO_DATA_STR = "EaoData";

 /**
  * A string constant representing the value of the 
  * 'pk' property. In order to change this
  * property and to trigger property interceptors
  * refer to this object with the name below.
  */
    public static final String EAO_ID_STR = "EaoId";

 /**
  * A value that represents the 'dataObject' property.
  * This value is used as input to {@link #getInstance(int)}
  */
    public static final int EAO_DATA_VAL = 1;

 /**
  * A value that represents the 'pk' property.
  * This value is used as input to {@link #getInstance(int)}
  */
    public static final int EAO_ID_VAL = 2;

 /**
  * An instance that represents the 'dataObject' property.
  */
    public static final ExtensibleApplicationObjectTrackedProp EAO_DATA = new ExtensibleApplicationObjectTrackedProp(EAO_DATA_VAL);

 /**
  * An instance that represents the 'pk' property.
  */
    public static final ExtensibleApplicationObjectTrackedProp EAO_ID = new ExtensibleApplicationObjectTrackedProp(EAO_ID_VAL);

    /**
     * Instances come only from the constants below or from subclasses.
     */
    protected ExtensibleApplicationObjectTrackedProp (int value) {
     super(value);
    }
    
    /**
     * This is a capacity hint matching the number of tracked properties.
     */
    protected static final int PROP_COUNT = 2;
    private static HashMap strObjMap = new HashMap(PROP_COUNT);
    private static HashMap valObjMap = new HashMap(PROP_COUNT);
    private static HashMap valStrMap = new HashMap(PROP_COUNT);
    
    static {
         // The constants are declared above this block, so they are non-null when stored. A new
         // constant needs an entry in all three maps; otherwise getInstance or toString returns
         // null for it.
         strObjMap.put(EAO_DATA_STR, EAO_DATA);
         strObjMap.put(EAO_ID_STR, EAO_ID);
         valObjMap.put(new Integer(EAO_DATA_VAL), EAO_DATA);
         valObjMap.put(new Integer(EAO_ID_VAL), EAO_ID);
         valStrMap.put(new Integer(EAO_DATA_VAL), EAO_DATA_STR);
         valStrMap.put(new Integer(EAO_ID_VAL), EAO_ID_STR);

    }
    
 /**
  * @return The integer value representation of this property
  */
    @Override
    public int getValue (){
     return super.getValue ();
    }

 /**
  * Factory method that returns the {@link ITrackedProp tracked property}
  * object given the integer value.
  *
  * @param  val - The integer value of the enum object requested
  * @return The tracked property object requested
  */
     public static ExtensibleApplicationObjectTrackedProp getInstance (int val){
     // An unknown value returns null.
     ExtensibleApplicationObjectTrackedProp returnVal = (ExtensibleApplicationObjectTrackedProp) valObjMap.get(new Integer(val));
     return returnVal;
    }

 /**
  * Factory method that returns the {@link ITrackedProp tracked property}
  * object given the string value.
  *
  * @param  prop - The string value of the constant requested
  * @return The tracked property object requested, could be null
  */
     public static ExtensibleApplicationObjectTrackedProp getInstance (String prop){
     ExtensibleApplicationObjectTrackedProp returnVal = (ExtensibleApplicationObjectTrackedProp) strObjMap.get(prop);
     return returnVal;
    }

 /**
  * @return The string value of this property (tracked property)
  */
    @Override
    public String toString (){
     // The name is looked up by value; for example, 2 gives "EaoId". A value missing from the map
     // gives null.
     String returnVal = (String) valStrMap.get(new Integer(getValue()));
     return returnVal;
    }

 /**
  * @return the shared instance for this value after deserialization
  */
    @Override
    public Object readResolve()
        throws ObjectStreamException { 
     // Resolving to the shared constant keeps deserialized instances identical to EAO_DATA or
     // EAO_ID, so == comparisons still hold.
     return getInstance(getValue());
    }
}
