/*
 * Defines eleven channel properties, used through the ITrackedProp interface, as shared singleton
 * constants, each paired with an integer code and a name string. Static maps filled when the class
 * loads let getInstance turn a code or string back into the one matching constant. toString turns
 * a constant into its string, and readResolve swaps a deserialized copy for the shared instance.
 * Codes are independent of ChannelProp: ACTIVE is 5 here but 3 there, and the parent property's
 * string is "ParentChannel" rather than "ParentChannelRef". Values and strings therefore must not
 * be passed between the two classes.
 */
package com.garderen.as.client.common;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.util.HashMap;

public class ChannelTrackedProp extends EnumObject implements ITrackedProp {
	public static final String NAME_STR = "Name";
	public static final String DESCRIPTION_STR = "Description";
	public static final String PARENT_CHANNEL_STR = "ParentChannel";
	public static final String SITE_REF_STR = "SiteRef";
	public static final String ACTIVE_STR = "Active";
	public static final String ORDER_AS_SIBLING_STR = "OrderAsSibling";
	public static final String PAGE_REF_STR = "PageRef";
	public static final String CONTENT_ASSOCIATIONS_STR =
		"ContentAssociations";
	public static final String CONTENT_ASSOCIATION_ID_STR =
		"ContentAssociationId";
	public static final String CONTENT_REF_STR = "ContentRef";
	public static final String WRAPPER_SPEC_STR = "WrapperSpec";

	public static final int NAME_VAL = 1;
	public static final int DESCRIPTION_VAL = 2;
	public static final int PARENT_CHANNEL_VAL = 3;
	public static final int SITE_REF_VAL = 4;
	public static final int ACTIVE_VAL = 5;
	public static final int ORDER_AS_SIBLING_VAL = 6;
	public static final int PAGE_REF_VAL = 7;
	/**
	 * Codes 8 to 11 have no counterpart in ChannelProp, whose codes stop at 7.
	 */
	public static final int CONTENT_ASSOCIATIONS_VAL = 8;
	public static final int CONTENT_ASSOCIATION_ID_VAL = 9;
	public static final int CONTENT_REF_VAL = 10;
	public static final int WRAPPER_SPEC_VAL = 11;

	public static final ChannelTrackedProp NAME = new ChannelTrackedProp(NAME_VAL);
	public static final ChannelTrackedProp DESCRIPTION = new ChannelTrackedProp(DESCRIPTION_VAL);
	public static final ChannelTrackedProp PARENT_CHANNEL = new ChannelTrackedProp(PARENT_CHANNEL_VAL);
	public static final ChannelTrackedProp SITE_REF = new ChannelTrackedProp(SITE_REF_VAL);
	public static final ChannelTrackedProp ACTIVE = new ChannelTrackedProp(ACTIVE_VAL);
	public static final ChannelTrackedProp ORDER_AS_SIBLING = new ChannelTrackedProp(ORDER_AS_SIBLING_VAL);
	public static final ChannelTrackedProp PAGE_REF = new ChannelTrackedProp(PAGE_REF_VAL);
	public static final ChannelTrackedProp CONTENT_ASSOCIATIONS =
	new ChannelTrackedProp(CONTENT_ASSOCIATIONS_VAL);
	public static final ChannelTrackedProp CONTENT_ASSOCIATION_ID =
	new ChannelTrackedProp(CONTENT_ASSOCIATION_ID_VAL);
	public static final ChannelTrackedProp CONTENT_REF = new ChannelTrackedProp(CONTENT_REF_VAL);
	public static final ChannelTrackedProp WRAPPER_SPEC = new ChannelTrackedProp(WRAPPER_SPEC_VAL);
	/**
	 * Sets the initial capacity of the three maps and equals the eleven constants. The maps still
	 * grow if more entries are added, so this is a sizing hint rather than a limit.
	 */
	protected static final int PROP_COUNT = 11;
	private static HashMap strObjMap = new HashMap(PROP_COUNT);
	private static HashMap valObjMap = new HashMap(PROP_COUNT);
	private static HashMap valStrMap = new HashMap(PROP_COUNT);

	static {
		strObjMap.put(NAME_STR, NAME);
		strObjMap.put(DESCRIPTION_STR, DESCRIPTION);
		strObjMap.put(PARENT_CHANNEL_STR, PARENT_CHANNEL);
		strObjMap.put(SITE_REF_STR, SITE_REF);
		strObjMap.put(ACTIVE_STR, ACTIVE);
		strObjMap.put(ORDER_AS_SIBLING_STR, ORDER_AS_SIBLING);
		strObjMap.put(PAGE_REF_STR, PAGE_REF);
		strObjMap.put(CONTENT_ASSOCIATIONS_STR, CONTENT_ASSOCIATIONS);
		strObjMap.put(CONTENT_ASSOCIATION_ID_STR, CONTENT_ASSOCIATION_ID);
		strObjMap.put(CONTENT_REF_STR, CONTENT_REF);
		strObjMap.put(WRAPPER_SPEC_STR, WRAPPER_SPEC);

		valObjMap.put(new Integer(NAME_VAL), NAME);
		valObjMap.put(new Integer(DESCRIPTION_VAL), DESCRIPTION);
		valObjMap.put(new Integer(PARENT_CHANNEL_VAL), PARENT_CHANNEL);
		valObjMap.put(new Integer(SITE_REF_VAL), SITE_REF);
		valObjMap.put(new Integer(ACTIVE_VAL), ACTIVE);
		valObjMap.put(new Integer(ORDER_AS_SIBLING_VAL), ORDER_AS_SIBLING);
		valObjMap.put(new Integer(PAGE_REF_VAL), PAGE_REF);
		valObjMap.put(new Integer(CONTENT_ASSOCIATIONS_VAL), CONTENT_ASSOCIATIONS);
		valObjMap.put(new Integer(CONTENT_ASSOCIATION_ID_VAL), CONTENT_ASSOCIATION_ID);
		valObjMap.put(new Integer(CONTENT_REF_VAL), CONTENT_REF);
		valObjMap.put(new Integer(WRAPPER_SPEC_VAL), WRAPPER_SPEC);

		valStrMap.put(new Integer(NAME_VAL), NAME_STR);
		valStrMap.put(new Integer(DESCRIPTION_VAL), DESCRIPTION_STR);
		valStrMap.put(new Integer(PARENT_CHANNEL_VAL), PARENT_CHANNEL_STR);
		valStrMap.put(new Integer(SITE_REF_VAL), SITE_REF_STR);
		valStrMap.put(new Integer(ACTIVE_VAL), ACTIVE_STR);
		valStrMap.put(new Integer(ORDER_AS_SIBLING_VAL), ORDER_AS_SIBLING_STR);
		valStrMap.put(new Integer(PAGE_REF_VAL), PAGE_REF_STR);
		valStrMap.put(new Integer(CONTENT_ASSOCIATIONS_VAL), CONTENT_ASSOCIATIONS_STR);
		valStrMap.put(new Integer(CONTENT_ASSOCIATION_ID_VAL), CONTENT_ASSOCIATION_ID_STR);
		valStrMap.put(new Integer(CONTENT_REF_VAL), CONTENT_REF_STR);
		valStrMap.put(new Integer(WRAPPER_SPEC_VAL), WRAPPER_SPEC_STR);
	}

	protected ChannelTrackedProp(int arg) {
		super(arg);
	}

	public int getValue() {
		return super.getValue();
	}

	/**
	 * Returns the shared constant for a code. For example, 10 gives CONTENT_REF, and any code
	 * outside 1 to 11 gives null.
	 */
	public static ChannelTrackedProp getInstance(int arg) {
		ChannelTrackedProp returnVal = null;

		returnVal = (ChannelTrackedProp) valObjMap.get(new Integer(arg));
		return returnVal;
	}

	/**
	 * The lookup is exact and case-sensitive, so "WrapperSpec" gives WRAPPER_SPEC but
	 * "ParentChannelRef" gives null.
	 */
	public static ChannelTrackedProp getInstance(String arg) {
		ChannelTrackedProp returnVal = null;

		returnVal = (ChannelTrackedProp) strObjMap.get(arg);
		return returnVal;
	}

	/**
	 * Maps the code back through valStrMap, so PARENT_CHANNEL prints "ParentChannel".
	 */
	public String toString() {
		String returnVal = null;

		returnVal = (String) valStrMap.get(new Integer(this.getValue()));
		return returnVal;
	}

	/**
	 * Resolves by code through valObjMap, so a deserialized instance becomes the same object as
	 * its static constant and == comparisons keep working.
	 */
	public Object readResolve()
	throws ObjectStreamException {
		return getInstance((int) this.getValue());
	}
}
