package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.Map;

/**
 * Enumeration of the properties of an action event.
 */
public class ActionEventProp extends EnumObject implements IObjectProp, ITranslatableConst {

  // String name constants

  /** String constant representing the ActionId property. */
  public static final String ACTION_ID_STR = "ActionId";

  /** String constant representing the ItemId property. */
  public static final String ITEM_ID_STR = "ItemId";

  /** String constant representing the ItemName property. */
  public static final String ITEM_NAME_STR = "ItemName";

  /** String constant representing the EventDate property. */
  public static final String EVENTDATE_STR = "EventDate";

  /** String constant representing the Severity property. */
  public static final String SEVERITY_STR = "Severity";

  /** String constant representing the SummaryData property. */
  public static final String SUMMARY_DATA_STR = "SummaryData";

  /** String constant representing the DetailsData property. */
  public static final String DETAILS_DATA_STR = "DetailsData";


  // Integer value constants

  /** Integer constant representing the ActionId property. */
  public static final int ACTION_ID_VAL = 1;

  /** Integer constant representing the ItemId property. */
  public static final int ITEM_ID_VAL = 2;

  /** Integer constant representing the ItemName property. */
  public static final int ITEM_NAME_VAL = 3;

  /** Integer constant representing the EventDate property. */
  public static final int EVENTDATE_VAL = 4;

  /** Integer constant representing the Severity property. */
  public static final int SEVERITY_VAL = 5;

  /** Integer constant representing the SummaryData property. */
  public static final int SUMMARY_DATA_VAL = 6;

  /** Integer constant representing the DetailsData property. */
  public static final int DETAILS_DATA_VAL = 7;

  // ActionEventProp public instances

  /** The ActionId property. */
  public static final ActionEventProp ACTION_ID = new ActionEventProp(ACTION_ID_VAL);

  /** The ItemId property. */
  public static final ActionEventProp ITEM_ID = new ActionEventProp(ITEM_ID_VAL);

  /** The ItemName property. */
  public static final ActionEventProp ITEM_NAME = new ActionEventProp(ITEM_NAME_VAL);

  /** The EventDate property. */
  public static final ActionEventProp EVENTDATE = new ActionEventProp(EVENTDATE_VAL);

  /** The Severity property. */
  public static final ActionEventProp SEVERITY = new ActionEventProp(SEVERITY_VAL);

  /** The SummaryData property. */
  public static final ActionEventProp SUMMARY_DATA = new ActionEventProp(SUMMARY_DATA_VAL);

  /** The DetailsData property. */
  public static final ActionEventProp DETAILS_DATA = new ActionEventProp(DETAILS_DATA_VAL);

  // Number of properties

  private static final int PROP_COUNT = 7;

  // Static String -> ActionEventProp map

  private static Map<String, ActionEventProp> strObjMap =
	  new HashMap<String, ActionEventProp>(PROP_COUNT);

  // Static int -> ActionEventProp map

  private static Map<Integer, ActionEventProp> valObjMap =
	  new HashMap<Integer, ActionEventProp>(PROP_COUNT);

  // Static int -> String map
  private static Map<Integer, String> valStrMap =
	  new HashMap<Integer, String>(PROP_COUNT);

  // Static initializer
  static {
	// Every property must be registered in all three maps. If one is left out, getInstance or
	// toString returns null for it. This block runs after the constants above are created, so
	// those declarations must stay before it; otherwise null would be stored.
	strObjMap.put(ACTION_ID_STR, ACTION_ID);
	strObjMap.put(ITEM_ID_STR, ITEM_ID);
	strObjMap.put(ITEM_NAME_STR, ITEM_NAME);
	strObjMap.put(EVENTDATE_STR, EVENTDATE);
	strObjMap.put(SEVERITY_STR, SEVERITY);
	strObjMap.put(SUMMARY_DATA_STR, SUMMARY_DATA);
	strObjMap.put(DETAILS_DATA_STR, DETAILS_DATA);
	
	valObjMap.put(ACTION_ID_VAL, ACTION_ID);
	valObjMap.put(ITEM_ID_VAL, ITEM_ID);
	valObjMap.put(ITEM_NAME_VAL, ITEM_NAME);
	valObjMap.put(EVENTDATE_VAL, EVENTDATE);
	valObjMap.put(SEVERITY_VAL, SEVERITY);
	valObjMap.put(SUMMARY_DATA_VAL, SUMMARY_DATA);
	valObjMap.put(DETAILS_DATA_VAL, DETAILS_DATA);

	// toString reads only this map, so a property missing here prints as null.
	valStrMap.put(ACTION_ID_VAL, ACTION_ID_STR);
	valStrMap.put(ITEM_ID_VAL, ITEM_ID_STR);
	valStrMap.put(ITEM_NAME_VAL, ITEM_NAME_STR);
	valStrMap.put(EVENTDATE_VAL, EVENTDATE_STR);
	valStrMap.put(SEVERITY_VAL, SEVERITY_STR);
	valStrMap.put(SUMMARY_DATA_VAL, SUMMARY_DATA_STR);
	valStrMap.put(DETAILS_DATA_VAL, DETAILS_DATA_STR);

  }

  // Private constructor; the only instances are the constants above
  private ActionEventProp(int value) {
    // The value is the key in valObjMap and valStrMap, so every constant needs a distinct value,
    // currently 1 to 7.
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
   * Return the ActionEventProp instance for a given integer constant.
   * @param value Integer value
   * @return ActionEventProp instance or null if not found.
   */
  public static ActionEventProp getInstance(int value) {
    // Returns null for any value outside 1 to 7, for example 0 or 8.
    return valObjMap.get(value);
  }

  /**
   * Return the ActionEventProp instance for a given String constant.
   * @param str String value
   * @return ActionEventProp instance or null if not found.
   */
  public static ActionEventProp getInstance(String str) {
    // The lookup is exact: "ActionId" finds ACTION_ID, while "actionid" or null returns null.
    return strObjMap.get(str);
  }

  /**
   * Returns the string constant for the enumerated property
   * @return String constant for enumerated property
   */
  public String toString() { return valStrMap.get(getValue()); }

  /**
   * Deserialization builds a new object. Returning the registered constant keeps a single instance
   * per value, so == comparisons with the constants still hold. An unknown value resolves to null.
   */
  public Object readResolve() throws ObjectStreamException {
    return getInstance(this.getValue());
  }
}
