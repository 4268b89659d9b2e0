package com.garderen.prefs;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;
import java.util.prefs.AbstractPreferences;
import java.util.prefs.Preferences;

import org.junit.Test;

public class VgnAbstractPreferencesTest {

    /** Nodes kept in memory; two roots, one of them the user's. */
    static class MemoryPreferences extends VgnAbstractPreferences {
        static final MemoryPreferences SYSTEM = new MemoryPreferences(null, "", false);
        static final MemoryPreferences USER = new MemoryPreferences(null, "", true);
        private final Map<String, String> values = new HashMap<String, String>();
        private final boolean user;

        MemoryPreferences(MemoryPreferences parent, String name, boolean user) {
            super(parent, name);
            this.user = user;
        }

        public boolean isUserNode() { return user; }
        protected Preferences systemRoot_() { return SYSTEM; }
        protected Preferences userRoot_() { return USER; }
        protected void putSpi(String key, String value) { values.put(key, value); }
        protected String getSpi(String key) { return values.get(key); }
        protected void removeSpi(String key) { values.remove(key); }
        protected void removeNodeSpi() { }
        protected String[] keysSpi() { return values.keySet().toArray(new String[0]); }
        protected String[] childrenNamesSpi() { return new String[0]; }
        protected AbstractPreferences childSpi(String name) { return new MemoryPreferences(this, name, user); }
        protected void syncSpi() { }
        protected void flushSpi() { }
    }

    @Test
    public void effectiveValueIsTheUsersElseTheSystemsElseTheDefault() {
        MemoryPreferences.SYSTEM.node("/app/ui").put("color", "blue");
        MemoryPreferences.SYSTEM.node("/app/ui").put("size", "12");
        VgnAbstractPreferences user = (VgnAbstractPreferences) MemoryPreferences.USER.node("/app/ui");
        user.put("color", "red");

        assertEquals("red", user.getEffective("color", "none"));
        assertEquals(12, user.getEffectiveInt("size", 0));
        assertEquals("none", user.getEffective("font", "none"));
        assertEquals("red", ((VgnAbstractPreferences) MemoryPreferences.SYSTEM.node("/app/ui")).getEffective("color", "none"));
    }
}
