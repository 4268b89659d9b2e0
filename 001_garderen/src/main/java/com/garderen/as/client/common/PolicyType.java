package com.garderen.as.client.common;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.Map;

/**
 * A policy of a reference for snapshots, promotion, demotion, deletion and export: none, weak, strong, always or never.
 */
public final class PolicyType extends EnumObject {

    private static final long serialVersionUID = 1L;

    private static final Map<Integer, PolicyType> valObjMap = new HashMap<Integer, PolicyType>();
    private static final Map<String, PolicyType> strObjMap = new HashMap<String, PolicyType>();
    private static final Map<Integer, String> valStrMap = new HashMap<Integer, String>();

    public static final int NONE_VAL = 0;
    public static final String NONE_STR = "None";
    public static final PolicyType NONE = new PolicyType(NONE_VAL, NONE_STR);

    public static final int WEAK_VAL = 1;
    public static final String WEAK_STR = "Weak";
    public static final PolicyType WEAK = new PolicyType(WEAK_VAL, WEAK_STR);

    public static final int STRONG_VAL = 2;
    public static final String STRONG_STR = "Strong";
    public static final PolicyType STRONG = new PolicyType(STRONG_VAL, STRONG_STR);

    public static final int ALWAYS_VAL = 3;
    public static final String ALWAYS_STR = "Always";
    public static final PolicyType ALWAYS = new PolicyType(ALWAYS_VAL, ALWAYS_STR);

    public static final int NEVER_VAL = 4;
    public static final String NEVER_STR = "Never";
    public static final PolicyType NEVER = new PolicyType(NEVER_VAL, NEVER_STR);

    private PolicyType(int value, String name) {
        super(value);
        valObjMap.put(value, this);
        strObjMap.put(name, this);
        valStrMap.put(value, name);
    }

    /**
     * @return the constant with the value, or null if there is none.
     */
    public static PolicyType getInstance(int value) {
        return valObjMap.get(value);
    }

    /**
     * @return the constant with the name, or null if there is none.
     */
    public static PolicyType getInstance(String name) {
        return strObjMap.get(name);
    }

    public boolean isNone() {
        return getValue() == NONE_VAL;
    }

    public boolean isWeak() {
        return getValue() == WEAK_VAL;
    }

    public boolean isStrong() {
        return getValue() == STRONG_VAL;
    }

    public boolean isAlways() {
        return getValue() == ALWAYS_VAL;
    }

    public boolean isNever() {
        return getValue() == NEVER_VAL;
    }

    /**
     * A schema reference's promotion policy as the publish policy that jobs read (strong, weak or
     * none): the older "always" and "never" become "strong" and "none"; other values stay.
     */
    public static String adjustForPolicyDeprecation(String tableName, String refName, String policy) {
        if (ALWAYS_STR.equalsIgnoreCase(policy)) {
            return "strong";
        }
        if (NEVER_STR.equalsIgnoreCase(policy)) {
            return "none";
        }
        return policy;
    }

    /**
     * A schema reference's demotion policy ("always" or "never") as the unpublish policy that jobs
     * read (strong, weak or none); without a demotion policy the referent is not unpublished along.
     */
    public static String adjustForNewUnpubishPolicy(String tableName, String refName, String policy) {
        if (policy == null || policy.length() == 0) {
            return "none";
        }
        return adjustForPolicyDeprecation(tableName, refName, policy);
    }

    public String toString() {
        return valStrMap.get(getValue());
    }

    public Object readResolve() throws ObjectStreamException {
        return getInstance(getValue());
    }
}
