package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.Map;

/**
 * Enumeration of the properties of an action object.
 */
public class ActionProp extends EnumObject implements IObjectProp, ITranslatableConst {

  // String name constants

  /** String constant representing the Id property. */
  public static final String ID_STR = "Id";

  /** String constant representing the Type property. */
  public static final String TYPE_STR = "Type";

  /** String constant representing the Name property. */
  public static final String NAME_STR = "Name";

  /** String constant representing the Description property. */
  public static final String DESCRIPTION_STR = "Description";

  /** String constant representing the TypeName property. */
  public static final String TYPE_NAME_STR = "TypeName";

  /** String constant representing the ProviderName property. */
  public static final String PROVIDER_NAME_STR = "ProviderName";

  /** String constant representing the Requester property. */
  public static final String REQUESTER_STR = "Requester";

  /** String constant representing the CreationDate property. */
  public static final String CREATION_DATE_STR = "CreationDate";

  /** String constant representing the ObjectLabelId property. */
  public static final String OBJECT_LABEL_ID_STR = "ObjectLabelId";

  /** String constant representing the Options property. */
  public static final String OPTIONS_STR = "Options";

  /** String constant representing the State property. */
  public static final String STATE_STR = "State";

  /** String constant representing the EventSeverity property. */
  public static final String EVENT_SEVERITY_STR = "EventSeverity";


  // Integer value constants

  /** Integer constant representing the Id property. */
  public static final int ID_VAL = 1;

  /** Integer constant representing the Type property. */
  public static final int TYPE_VAL = 2;

  /** Integer constant representing the Name property. */
  public static final int NAME_VAL = 3;

  /** Integer constant representing the Description property. */
  public static final int DESCRIPTION_VAL = 4;

  /** Integer constant representing the TypeName property. */
  public static final int TYPE_NAME_VAL = 5;

  /** Integer constant representing the ProviderName property. */
  public static final int PROVIDER_NAME_VAL = 6;

  /** Integer constant representing the Requester property. */
  public static final int REQUESTER_VAL = 7;

  /** Integer constant representing the CreationDate property. */
  public static final int CREATION_DATE_VAL = 8;

  /** Integer constant representing the ObjectLabelId property. */
  public static final int OBJECT_LABEL_ID_VAL = 9;

  /** Integer constant representing the Options property. */
  public static final int OPTIONS_VAL = 10;

  /** Integer constant representing the State property. */
  public static final int STATE_VAL = 11;

  /** Integer constant representing the EventSeverity property. */
  public static final int EVENT_SEVERITY_VAL = 12;

  // ActionProp public instances

  /** The Id property. */
  public static final ActionProp ID = new ActionProp(ID_VAL);

  /** The Type property. */
  public static final ActionProp TYPE = new ActionProp(TYPE_VAL);

  /** The Name property. */
  public static final ActionProp NAME = new ActionProp(NAME_VAL);

  /** The Description property. */
  public static final ActionProp DESCRIPTION = new ActionProp(DESCRIPTION_VAL);

  /** The TypeName property. */
  public static final ActionProp TYPE_NAME = new ActionProp(TYPE_NAME_VAL);

  /** The ProviderName property. */
  public static final ActionProp PROVIDER_NAME = new ActionProp(PROVIDER_NAME_VAL);

  /** The Requester property. */
  public static final ActionProp REQUESTER = new ActionProp(REQUESTER_VAL);

  /** The CreationDate property. */
  public static final ActionProp CREATION_DATE = new ActionProp(CREATION_DATE_VAL);

  /** The ObjectLabelId property. */
  public static final ActionProp OBJECT_LABEL_ID = new ActionProp(OBJECT_LABEL_ID_VAL);

  /** The Options property. */
  public static final ActionProp OPTIONS = new ActionProp(OPTIONS_VAL);

  /** The State property. */
  public static final ActionProp STATE = new ActionProp(STATE_VAL);

  /** The EventSeverity property. */
  public static final ActionProp EVENT_SEVERITY = new ActionProp(EVENT_SEVERITY_VAL);

  // Number of properties

  private static final int PROP_COUNT = 12;

  // Static String -> ActionProp map

  private static Map<String, ActionProp> strObjMap =
	  new HashMap<String, ActionProp>(PROP_COUNT);

  // Static int -> ActionProp map

  private static Map<Integer, ActionProp> valObjMap =
	  new HashMap<Integer, ActionProp>(PROP_COUNT);

  // Static int -> String map
  private static Map<Integer, String> valStrMap =
	  new HashMap<Integer, String>(PROP_COUNT);

  // Static initializer
  static {
	// Every property must be registered in all three maps. If one is left out, getInstance or
	// toString returns null for it. This block runs after the constants above are created, so
	// those declarations must stay before it; otherwise null would be stored.
	strObjMap.put(ID_STR, ID);
	strObjMap.put(TYPE_STR, TYPE);
	strObjMap.put(NAME_STR, NAME);
	strObjMap.put(DESCRIPTION_STR, DESCRIPTION);
	strObjMap.put(TYPE_NAME_STR, TYPE_NAME);
	strObjMap.put(PROVIDER_NAME_STR, PROVIDER_NAME);
	strObjMap.put(REQUESTER_STR, REQUESTER);
	strObjMap.put(CREATION_DATE_STR, CREATION_DATE);
	strObjMap.put(OBJECT_LABEL_ID_STR, OBJECT_LABEL_ID);
	strObjMap.put(OPTIONS_STR, OPTIONS);
	strObjMap.put(STATE_STR, STATE);
	strObjMap.put(EVENT_SEVERITY_STR, EVENT_SEVERITY);
	
	valObjMap.put(ID_VAL, ID);
	valObjMap.put(TYPE_VAL, TYPE);
	valObjMap.put(NAME_VAL, NAME);
	valObjMap.put(DESCRIPTION_VAL, DESCRIPTION);
	valObjMap.put(TYPE_NAME_VAL, TYPE_NAME);
	valObjMap.put(PROVIDER_NAME_VAL, PROVIDER_NAME);
	valObjMap.put(REQUESTER_VAL, REQUESTER);
	valObjMap.put(CREATION_DATE_VAL, CREATION_DATE);
	valObjMap.put(OBJECT_LABEL_ID_VAL, OBJECT_LABEL_ID);
	valObjMap.put(OPTIONS_VAL, OPTIONS);
	valObjMap.put(STATE_VAL, STATE);
	valObjMap.put(EVENT_SEVERITY_VAL, EVENT_SEVERITY);

	// toString reads only this map, so a property missing here prints as null.
	valStrMap.put(ID_VAL, ID_STR);
	valStrMap.put(TYPE_VAL, TYPE_STR);
	valStrMap.put(NAME_VAL, NAME_STR);
	valStrMap.put(DESCRIPTION_VAL, DESCRIPTION_STR);
	valStrMap.put(TYPE_NAME_VAL, TYPE_NAME_STR);
	valStrMap.put(PROVIDER_NAME_VAL, PROVIDER_NAME_STR);
	valStrMap.put(REQUESTER_VAL, REQUESTER_STR);
	valStrMap.put(CREATION_DATE_VAL, CREATION_DATE_STR);
	valStrMap.put(OBJECT_LABEL_ID_VAL, OBJECT_LABEL_ID_STR);
	valStrMap.put(OPTIONS_VAL, OPTIONS_STR);
	valStrMap.put(STATE_VAL, STATE_STR);
	valStrMap.put(EVENT_SEVERITY_VAL, EVENT_SEVERITY_STR);

  }

  // Private constructor; the only instances are the constants above
  private ActionProp(int value) {
    // The value is the key in valObjMap and valStrMap, so every constant needs a distinct value,
    // currently 1 to 12. A new property also needs a new value, three map entries and a larger
    // PROP_COUNT.
    super(value);
  }

  // Public access methods

  /**
   * Return the integer constant value for the property.
   * @return the integer constant value for the property.
   */
  public int getValue() {
    return super.getValue();
  }

  /**
   * Return the ActionProp instance for a given integer constant.
   * @param value Integer value
   * @return ActionProp instance or null if not found.
   */
  public static ActionProp getInstance(int value) {
    // Returns null for any value outside 1 to 12, for example 0 or 13.
    return valObjMap.get(value);
  }

  /**
   * Return the ActionProp instance for a given String constant.
   * @param str String value
   * @return ActionProp instance or null if not found.
   */
  public static ActionProp getInstance(String str) {
    // The lookup is exact: "TypeName" finds TYPE_NAME, while "typename", "TYPE_NAME" or null
    // returns null.
    return strObjMap.get(str);
  }

  /**
   * Returns the string constant for the enumerated property
   * @return String constant for enumerated property
   */
  public String toString() { return valStrMap.get(getValue()); }

  /**
   * Deserialization builds a new object. Returning the registered constant keeps a single instance
   * per value, so == comparisons such as property == ActionProp.ID still hold. An unknown value
   * resolves to null.
   */
  public Object readResolve() throws ObjectStreamException {
    return getInstance(this.getValue());
  }
}
