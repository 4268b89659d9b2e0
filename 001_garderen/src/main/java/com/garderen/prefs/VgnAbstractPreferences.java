package com.garderen.prefs;

import java.util.Base64;
import java.util.prefs.AbstractPreferences;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Preferences whose nodes also give an effective value: the user's value of a key at the node's
 * path when the user has set one, else the system value at the same path, else the default.
 * Subclasses give the two roots that the lookup reads.
 */
public abstract class VgnAbstractPreferences extends AbstractPreferences {

    protected VgnAbstractPreferences(AbstractPreferences parent, String name) {
        super(parent, name);
    }

    /** The root of the system tree of this implementation. */
    protected abstract Preferences systemRoot_();

    /** The root of the current user's tree of this implementation. */
    protected abstract Preferences userRoot_();

    public String getEffective(String key, String def) {
        if (key == null) {
            throw new NullPointerException("Null key");
        }
        boolean userNode = isUserNode();
        String value = userNode ? get(key, null) : valueAt(userRoot_(), key);
        if (value == null) {
            value = userNode ? valueAt(systemRoot_(), key) : get(key, null);
        }
        return value == null ? def : value;
    }

    public boolean getEffectiveBoolean(String key, boolean def) {
        String value = getEffective(key, null);
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        return def;
    }

    public byte[] getEffectiveByteArray(String key, byte[] def) {
        String value = getEffective(key, null);
        try {
            return value == null ? def : Base64.getDecoder().decode(value);
        } catch (IllegalArgumentException ex) {
            return def;
        }
    }

    public double getEffectiveDouble(String key, double def) {
        String value = getEffective(key, null);
        try {
            return value == null ? def : Double.parseDouble(value);
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    public float getEffectiveFloat(String key, float def) {
        String value = getEffective(key, null);
        try {
            return value == null ? def : Float.parseFloat(value);
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    public int getEffectiveInt(String key, int def) {
        String value = getEffective(key, null);
        try {
            return value == null ? def : Integer.parseInt(value);
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    public long getEffectiveLong(String key, long def) {
        String value = getEffective(key, null);
        try {
            return value == null ? def : Long.parseLong(value);
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    // The value of key at this node's path under root; null when the node or key is missing or
    // the store cannot be read. The lookup creates no node.
    private String valueAt(Preferences root, String key) {
        String path = absolutePath();
        try {
            if (root != null && root.nodeExists(path)) {
                return root.node(path).get(key, null);
            }
        } catch (BackingStoreException ex) {
            // treated as not set
        } catch (IllegalStateException ex) {
            // the node was removed meanwhile: not set
        }
        return null;
    }
}
