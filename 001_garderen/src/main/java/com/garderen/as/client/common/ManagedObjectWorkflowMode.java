package com.garderen.as.client.common;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.Map;

/**
 * Whether committing a managed object starts workflow: never (suppressed), always (forced), or as the object type's workflow settings select.
 */
public final class ManagedObjectWorkflowMode extends EnumObject {

    private static final long serialVersionUID = 1L;

    private static final Map<Integer, ManagedObjectWorkflowMode> valObjMap = new HashMap<Integer, ManagedObjectWorkflowMode>();
    private static final Map<String, ManagedObjectWorkflowMode> strObjMap = new HashMap<String, ManagedObjectWorkflowMode>();
    private static final Map<Integer, String> valStrMap = new HashMap<Integer, String>();

    public static final int SUPPRESSED_VAL = 0;
    public static final String SUPPRESSED_STR = "Suppressed";
    public static final ManagedObjectWorkflowMode SUPPRESSED = new ManagedObjectWorkflowMode(SUPPRESSED_VAL, SUPPRESSED_STR);

    public static final int FORCED_VAL = 1;
    public static final String FORCED_STR = "Forced";
    public static final ManagedObjectWorkflowMode FORCED = new ManagedObjectWorkflowMode(FORCED_VAL, FORCED_STR);

    public static final int SELECTIVE_VAL = 2;
    public static final String SELECTIVE_STR = "Selective";
    public static final ManagedObjectWorkflowMode SELECTIVE = new ManagedObjectWorkflowMode(SELECTIVE_VAL, SELECTIVE_STR);

    private ManagedObjectWorkflowMode(int value) {
        super(value);
    }

    private ManagedObjectWorkflowMode(int value, String name) {
        super(value);
        valObjMap.put(value, this);
        strObjMap.put(name, this);
        valStrMap.put(value, name);
    }

    /**
     * @return the constant with the value, or null if there is none.
     */
    public static ManagedObjectWorkflowMode getInstance(int value) {
        return valObjMap.get(value);
    }

    /**
     * @return the constant with the name, or null if there is none.
     */
    public static ManagedObjectWorkflowMode getInstance(String name) {
        return strObjMap.get(name);
    }

    public boolean isSuppressed() {
        return getValue() == SUPPRESSED_VAL;
    }

    public boolean isForced() {
        return getValue() == FORCED_VAL;
    }

    public boolean isSelective() {
        return getValue() == SELECTIVE_VAL;
    }

    public String toString() {
        return valStrMap.get(getValue());
    }

    public Object readResolve() throws ObjectStreamException {
        return getInstance(getValue());
    }
}
