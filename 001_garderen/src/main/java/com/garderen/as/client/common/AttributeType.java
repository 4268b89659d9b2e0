package com.garderen.as.client.common;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.Map;

/**
 * The kind of an attribute definition: a user attribute stored in the data source tables, an extensible attribute stored with the object's extensible attributes, or a virtual attribute computed and never stored.
 */
public final class AttributeType extends EnumObject {

    private static final long serialVersionUID = 1L;

    private static final Map<Integer, AttributeType> valObjMap = new HashMap<Integer, AttributeType>();
    private static final Map<String, AttributeType> strObjMap = new HashMap<String, AttributeType>();
    private static final Map<Integer, String> valStrMap = new HashMap<Integer, String>();

    public static final int USER_VAL = 0;
    public static final String USER_STR = "User";
    public static final AttributeType USER = new AttributeType(USER_VAL, USER_STR);

    public static final int EXTENSIBLE_VAL = 1;
    public static final String EXTENSIBLE_STR = "Extensible";
    public static final AttributeType EXTENSIBLE = new AttributeType(EXTENSIBLE_VAL, EXTENSIBLE_STR);

    public static final int VIRTUAL_VAL = 2;
    public static final String VIRTUAL_STR = "Virtual";
    public static final AttributeType VIRTUAL = new AttributeType(VIRTUAL_VAL, VIRTUAL_STR);

    /** The types stored with the object's extensible attributes. */
    public static final AttributeType[] EXTENSIBLE_TYPES = { EXTENSIBLE };
    /** The stored types. */
    public static final AttributeType[] PUBLIC = { USER, EXTENSIBLE };
    /** The types a client sees: the stored and the virtual ones. */
    public static final AttributeType[] CLIENT = { USER, EXTENSIBLE, VIRTUAL };
    public static final AttributeType[] ALL = { USER, EXTENSIBLE, VIRTUAL };

    public AttributeType(int value) {
        super(value);
    }

    private AttributeType(int value, String name) {
        super(value);
        valObjMap.put(value, this);
        strObjMap.put(name, this);
        valStrMap.put(value, name);
    }

    /**
     * @return the constant with the value, or null if there is none.
     */
    public static AttributeType getInstance(int value) {
        return valObjMap.get(value);
    }

    /**
     * @return the constant with the name, or null if there is none.
     */
    public static AttributeType getInstance(String name) {
        return strObjMap.get(name);
    }

    public boolean isUser() {
        return getValue() == USER_VAL;
    }

    public boolean isExtensible() {
        return getValue() == EXTENSIBLE_VAL;
    }

    public boolean isVirtual() {
        return getValue() == VIRTUAL_VAL;
    }

    public String toString() {
        return valStrMap.get(getValue());
    }

    public Object readResolve() throws ObjectStreamException {
        return getInstance(getValue());
    }
}
