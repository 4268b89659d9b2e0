package com.garderen.as.client.sdo;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;

/**
 * How far an access control list set on a project is passed on to the objects below it: not at
 * all, or to everything below it, subprojects included.
 */
public final class InheritanceLevelType extends EnumObject {

    private static final long serialVersionUID = 1L;

    public static final int INHERIT_NONE_VAL = 0;
    public static final String INHERIT_NONE_STR = "INHERIT_NONE";
    public static final InheritanceLevelType INHERIT_NONE = new InheritanceLevelType(INHERIT_NONE_VAL, INHERIT_NONE_STR);

    public static final int INHERIT_ALL_RECURSIVELY_VAL = 2;
    public static final String INHERIT_ALL_RECURSIVELY_STR = "INHERIT_ALL_RECURSIVELY";
    public static final InheritanceLevelType INHERIT_ALL_RECURSIVELY = new InheritanceLevelType(INHERIT_ALL_RECURSIVELY_VAL, INHERIT_ALL_RECURSIVELY_STR);

    private final String name;

    private InheritanceLevelType(int val, String name) {
        super(val);
        this.name = name;
    }

    /**
     * @return the constant with the given value, or null if there is none.
     */
    public static InheritanceLevelType getInstance(int val) {
        switch (val) {
        case INHERIT_NONE_VAL:
            return INHERIT_NONE;
        case INHERIT_ALL_RECURSIVELY_VAL:
            return INHERIT_ALL_RECURSIVELY;
        }
        return null;
    }

    /**
     * @return the constant with the given name, or null if there is none.
     */
    public static InheritanceLevelType getInstance(String name) {
        if (INHERIT_NONE_STR.equals(name)) {
            return INHERIT_NONE;
        }
        if (INHERIT_ALL_RECURSIVELY_STR.equals(name)) {
            return INHERIT_ALL_RECURSIVELY;
        }
        return null;
    }

    public boolean isInheritNone() {
        return equals(INHERIT_NONE);
    }

    public boolean isInheritAllRecursively() {
        return equals(INHERIT_ALL_RECURSIVELY);
    }

    public String toString() {
        return name;
    }

    public Object readResolve() throws ObjectStreamException {
        return getInstance(getValue());
    }
}
