package com.garderen.as.client.common;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;

/**
 * Who made a tracked change: a user, the system, or unknown.
 */
public final class ChangeContext extends EnumObject implements IChangeContext {

    private static final long serialVersionUID = 1L;

    public static final int UNKNOWN_VAL = 0;
    public static final ChangeContext UNKNOWN = new ChangeContext(UNKNOWN_VAL, "Unknown");

    public static final int USER_VAL = 1;
    public static final ChangeContext USER = new ChangeContext(USER_VAL, "User");

    public static final int SYSTEM_VAL = 2;
    public static final ChangeContext SYSTEM = new ChangeContext(SYSTEM_VAL, "System");

    private final String name;

    private ChangeContext(int val, String name) {
        super(val);
        this.name = name;
    }

    public static ChangeContext getInstance(int val) {
        switch (val) {
        case USER_VAL:
            return USER;
        case SYSTEM_VAL:
            return SYSTEM;
        }
        return UNKNOWN;
    }

    public boolean isUnknown() {
        return equals(UNKNOWN);
    }

    public boolean isUser() {
        return equals(USER);
    }

    public boolean isSystem() {
        return equals(SYSTEM);
    }

    public String toString() {
        return name;
    }

    public Object readResolve() throws ObjectStreamException {
        return getInstance(getValue());
    }
}
