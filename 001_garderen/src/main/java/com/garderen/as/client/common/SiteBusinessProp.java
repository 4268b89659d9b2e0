package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * Closed set of six singleton property constants, keyed by the int values 1 to 6 and by name.
 * Callers can compare instances with == because construction is protected and readResolve maps
 * deserialized copies back to these constants.
 */
public class SiteBusinessProp extends EnumObject implements IObjectProp,
		ITranslatableConst {

	/** String constant representing the "Id" property. */
	public static final String ID_STR = "Id";
	/** String constant representing the "SiteId" property. */
	public static final String SITE_ID_STR = "SiteId";
	/** String constant representing the "BusinessObjectTypeId" property. */
	public static final String BUSINESS_OBJECT_TYPE_ID_STR = "BusinessObjectTypeId";
	/** String constant representing the "BusAssocId" property. */
	public static final String BUS_ASSOC_ID_STR = "BusAssocId";
	/**
	 * String constant representing the "BusAssocSiteBusinessId" property.
	 */
	public static final String BUS_ASSOC_SITE_BUSINESS_ID_STR = "BusAssocSiteBusinessId";
	/**
	 * String constant representing the "BusAssocBusinessObjectId" property.
	 */
	public static final String BUS_ASSOC_BUSINESS_OBJECT_ID_STR = "BusAssocBusinessObjectId";
	/** Value representing the "Id" property. */
	public static final int ID_VAL = 1;
	/** Value representing the "SiteId" property. */
	public static final int SITE_ID_VAL = 2;
	/** Value representing the "BusinessObjectTypeId" property. */
	public static final int BUSINESS_OBJECT_TYPE_ID_VAL = 3;
	/** Value representing the "BusAssocId" property. */
	public static final int BUS_ASSOC_ID_VAL = 4;
	/**
	 * Value representing the "BusAssocSiteBusinessId" property.
	 */
	public static final int BUS_ASSOC_SITE_BUSINESS_ID_VAL = 5;
	/**
	 * Value representing the "BusAssocBusinessObjectId" property.
	 */
	public static final int BUS_ASSOC_BUSINESS_OBJECT_ID_VAL = 6;
	/**
	 * Must equal the number of constants declared above. Values run from 1 to PROP_COUNT without
	 * gaps.
	 */
	protected static final int PROP_COUNT = 6;
	/** SiteBusinessProp type which represents the "Id" property. */
	public static final SiteBusinessProp ID = new SiteBusinessProp(ID_VAL);
	/** SiteBusinessProp type which represents the "SiteId" property. */
	public static final SiteBusinessProp SITE_ID = new SiteBusinessProp(
			SITE_ID_VAL);
	/**
	 * SiteBusinessProp type which represents the "BusinessObjectTypeId"
	 * property.
	 */
	public static final SiteBusinessProp BUSINESS_OBJECT_TYPE_ID = new SiteBusinessProp(
			BUSINESS_OBJECT_TYPE_ID_VAL);
	/**
	 * SiteBusinessProp type which represents the "BusAssocId" property.
	 */
	public static final SiteBusinessProp BUS_ASSOC_ID = new SiteBusinessProp(
			BUS_ASSOC_ID_VAL);
	/**
	 * SiteBusinessProp type which represents the "BusAssocSiteBusinessId"
	 * property.
	 */
	public static final SiteBusinessProp BUS_ASSOC_SITE_BUSINESS_ID = new SiteBusinessProp(
			BUS_ASSOC_SITE_BUSINESS_ID_VAL);
	/**
	 * SiteBusinessProp type which represents the "BusAssocBusinessObjectId"
	 * property.
	 */
	public static final SiteBusinessProp BUS_ASSOC_BUSINESS_OBJECT_ID = new SiteBusinessProp(
			BUS_ASSOC_BUSINESS_OBJECT_ID_VAL);
	/**
	 * The static block runs in textual order, so the constants above must be declared before it.
	 * Moved below it, they would still be null when put into these maps. The capacity of 6 matches
	 * PROP_COUNT.
	 */
	private static HashMap strObjMap = new HashMap(6);
	private static HashMap valObjMap = new HashMap(6);
	private static HashMap valStrMap = new HashMap(6);

	static {
		// A new property needs an entry in all three maps. Otherwise getInstance or toString
		// returns null for it.
		strObjMap.put(ID_STR, ID);
		strObjMap.put(SITE_ID_STR, SITE_ID);
		strObjMap.put(BUSINESS_OBJECT_TYPE_ID_STR, BUSINESS_OBJECT_TYPE_ID);
		strObjMap.put(BUS_ASSOC_ID_STR, BUS_ASSOC_ID);
		strObjMap.put(BUS_ASSOC_SITE_BUSINESS_ID_STR,
				BUS_ASSOC_SITE_BUSINESS_ID);
		strObjMap.put(BUS_ASSOC_BUSINESS_OBJECT_ID_STR,
				BUS_ASSOC_BUSINESS_OBJECT_ID);
		// Integer keys compare by value, so the freshly boxed keys in getInstance and toString
		// find these entries.
		valObjMap.put(new Integer(ID_VAL), ID);
		valObjMap.put(new Integer(SITE_ID_VAL), SITE_ID);
		valObjMap.put(new Integer(BUSINESS_OBJECT_TYPE_ID_VAL),
				BUSINESS_OBJECT_TYPE_ID);
		valObjMap.put(new Integer(BUS_ASSOC_ID_VAL), BUS_ASSOC_ID);
		valObjMap.put(new Integer(BUS_ASSOC_SITE_BUSINESS_ID_VAL),
				BUS_ASSOC_SITE_BUSINESS_ID);
		valObjMap.put(new Integer(BUS_ASSOC_BUSINESS_OBJECT_ID_VAL),
				BUS_ASSOC_BUSINESS_OBJECT_ID);
		valStrMap.put(new Integer(ID_VAL), ID_STR);
		valStrMap.put(new Integer(SITE_ID_VAL), SITE_ID_STR);
		valStrMap.put(new Integer(BUSINESS_OBJECT_TYPE_ID_VAL),
				BUSINESS_OBJECT_TYPE_ID_STR);
		valStrMap.put(new Integer(BUS_ASSOC_ID_VAL), BUS_ASSOC_ID_STR);
		valStrMap.put(new Integer(BUS_ASSOC_SITE_BUSINESS_ID_VAL),
				BUS_ASSOC_SITE_BUSINESS_ID_STR);
		valStrMap.put(new Integer(BUS_ASSOC_BUSINESS_OBJECT_ID_VAL),
				BUS_ASSOC_BUSINESS_OBJECT_ID_STR);
	}

	protected SiteBusinessProp(int value) {
		super(value);
	}

	/**
	 * Returns an <code>int</code> representing the value of the
	 * <code>SiteBusinessProp</code> object.
	 */
	public int getValue() {
		return super.getValue();
	}

	/**
	 * Returns a <code>SiteBusinessProp</code> object corresponding to the given
	 * integer type.
	 */
	public static SiteBusinessProp getInstance(int value) {
		// Returns null for any value outside 1 to 6, for example 0 or 7.
		return (SiteBusinessProp) valObjMap.get(new Integer(value));
	}

	/**
	 * Returns a <code>SiteBusinessProp</code> object corresponding to the given
	 * String type.
	 */
	public static SiteBusinessProp getInstance(String name) {
		// Exact, case-sensitive match on the constant names, such as "SiteId". Any other string,
		// or null, returns null.
		return (SiteBusinessProp) strObjMap.get(name);
	}

	/**
	 * Returns a <code>String</code> describing the <code>SiteBusinessProp</code>
	 * object.
	 */
	public String toString() {
		// Gives the property name, for example "BusinessObjectTypeId" for value 3.
		return (String) valStrMap.get(new Integer(getValue()));
	}

	/**
	 * Returns a registered instance of the <code>SiteBusinessProp</code> class
	 * as the result of deserializing this object.
	 */
	public Object readResolve() throws ObjectStreamException {
		// Swaps the deserialized object for the registered singleton so that == comparisons keep
		// working after serialization. A stream value outside 1 to 6 resolves to null.
		return SiteBusinessProp.getInstance(getValue());
	}
}
