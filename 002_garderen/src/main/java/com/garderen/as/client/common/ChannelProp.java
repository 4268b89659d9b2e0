/*
 * Defines the seven channel properties as shared singleton constants, each with a fixed integer
 * code and a display string. Three static maps, built once when the class loads, link codes,
 * strings and instances. getInstance uses them to turn a code or string back into the same
 * constant object, and toString uses them to turn a constant into its string. readResolve keeps
 * deserialized copies pointing at those singletons.
 */
package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.ObjectStreamException;
import java.util.HashMap;

public class ChannelProp extends EnumObject implements IObjectProp, ITranslatableConst {

	public static final String NAME_STR = "Name";
	public static final String DESCRIPTION_STR = "Description";
	public static final String ACTIVE_STR = "Active";
	public static final String PARENT_CHANNEL_REF_STR = "ParentChannelRef";
	public static final String ORDER_AS_SIBLING_STR = "OrderAsSibling";
	public static final String PAGE_REF_STR = "PageRef";
	public static final String SITE_REF_STR = "SiteRef";

	public static final int NAME_VAL = 1;
	public static final int DESCRIPTION_VAL = 2;
	public static final int ACTIVE_VAL = 3;
	public static final int PARENT_CHANNEL_REF_VAL = 4;
	public static final int ORDER_AS_SIBLING_VAL = 5;
	public static final int PAGE_REF_VAL = 6;
	public static final int SITE_REF_VAL = 7;

	/**
	 * Serves only as the initial capacity of the three lookup maps. It matches the number of
	 * constants.
	 */
	protected static final int PROP_COUNT = 7;

	public static final ChannelProp NAME = new ChannelProp(NAME_VAL);
	public static final ChannelProp DESCRIPTION = new ChannelProp(DESCRIPTION_VAL);
	public static final ChannelProp ACTIVE = new ChannelProp(ACTIVE_VAL);
	public static final ChannelProp PARENT_CHANNEL_REF = new ChannelProp(PARENT_CHANNEL_REF_VAL);
	public static final ChannelProp ORDER_AS_SIBLING = new ChannelProp(ORDER_AS_SIBLING_VAL);
	public static final ChannelProp PAGE_REF = new ChannelProp(PAGE_REF_VAL);
	public static final ChannelProp SITE_REF = new ChannelProp(SITE_REF_VAL);
	/**
	 * Static initializers run in textual order, so the constants above already exist when the
	 * block below fills these maps. Each new constant must be declared above that block and added
	 * to all three maps, or lookups for it return null.
	 */
	private static HashMap strObjMap = new HashMap(PROP_COUNT);
	private static HashMap valObjMap = new HashMap(PROP_COUNT);
	private static HashMap valStrMap = new HashMap(PROP_COUNT);

	static {
	strObjMap.put(NAME_STR, NAME);
	strObjMap.put(DESCRIPTION_STR, DESCRIPTION);
	strObjMap.put(ACTIVE_STR, ACTIVE);
	strObjMap.put(PARENT_CHANNEL_REF_STR, PARENT_CHANNEL_REF);
	strObjMap.put(ORDER_AS_SIBLING_STR, ORDER_AS_SIBLING);
	strObjMap.put(PAGE_REF_STR, PAGE_REF);
	strObjMap.put(SITE_REF_STR, SITE_REF);
	valObjMap.put(new Integer(NAME_VAL), NAME);
	valObjMap.put(new Integer(DESCRIPTION_VAL), DESCRIPTION);
	valObjMap.put(new Integer(ACTIVE_VAL), ACTIVE);
	valObjMap.put(new Integer(PARENT_CHANNEL_REF_VAL), PARENT_CHANNEL_REF);
	valObjMap.put(new Integer(ORDER_AS_SIBLING_VAL), ORDER_AS_SIBLING);
	valObjMap.put(new Integer(PAGE_REF_VAL), PAGE_REF);
	valObjMap.put(new Integer(SITE_REF_VAL), SITE_REF);
valStrMap.put(new Integer(NAME_VAL), NAME_STR);
valStrMap.put(new Integer(DESCRIPTION_VAL), DESCRIPTION_STR);
valStrMap.put(new Integer(ACTIVE_VAL), ACTIVE_STR);
valStrMap.put(new Integer(PARENT_CHANNEL_REF_VAL), PARENT_CHANNEL_REF_STR);
valStrMap.put(new Integer(ORDER_AS_SIBLING_VAL), ORDER_AS_SIBLING_STR);
valStrMap.put(new Integer(PAGE_REF_VAL), PAGE_REF_STR);
valStrMap.put(new Integer(SITE_REF_VAL), SITE_REF_STR);
	}

	protected ChannelProp(int arg) {
		super(arg);
	}


    public int getValue() {

        return super.getValue();
    }

    /**
     * Returns the shared constant for a code. For example, 4 gives PARENT_CHANNEL_REF, and any
     * code outside 1 to 7 gives null.
     */
    public static ChannelProp getInstance(int arg) {

        ChannelProp returnVal = null;

        returnVal = (ChannelProp) valObjMap.get(new Integer(arg));
        return returnVal;
    }

    /**
     * The lookup is exact and case-sensitive, so "PageRef" gives PAGE_REF while "pageref" or null
     * gives null.
     */
    public static ChannelProp getInstance(String arg) {

        ChannelProp returnVal = null;

        returnVal = (ChannelProp) strObjMap.get(arg);
        return returnVal;
    }

	public boolean isName() {
		return (this.getValue() == NAME_VAL);
	}

	public boolean isDescription() {
		return (this.getValue() == DESCRIPTION_VAL);
	}

	public boolean isActive() {
		return (this.getValue() == ACTIVE_VAL);
	}

	public boolean isParentChannelRef() {
		return (this.getValue() == PARENT_CHANNEL_REF_VAL);
	}

	public boolean isOrderAsSibling() {
		return (this.getValue() == ORDER_AS_SIBLING_VAL);
	}

	public boolean isPageRef() {
		return (this.getValue() == PAGE_REF_VAL);
	}

	/**
	 * True only for SITE_REF.
	 */
	public boolean isSite() {
		return (this.getValue() == SITE_REF_VAL);
	}

    /**
     * Looks up the string by code, so ACTIVE prints "Active". Every constant has an entry, so the
     * result is never null for them.
     */
    public String toString()
	{
		String returnVal = null;

		returnVal = (String) valStrMap.get(new Integer(this.getValue()));
		return returnVal;
	}

    /**
     * If an instance is deserialized, this replaces it with the shared constant for its code, so
     * identity comparisons with == stay valid for objects read from a stream.
     */
    public Object readResolve() throws ObjectStreamException {

        return getInstance((int) this.getValue());
    }

}
