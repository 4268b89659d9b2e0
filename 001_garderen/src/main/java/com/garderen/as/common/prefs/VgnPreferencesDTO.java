package com.garderen.as.common.prefs;

import java.io.Serializable;
import java.util.Map;

/**
 * One preference node as sent to and from the preferences service: the user it belongs to, its
 * name, the path of its parent and its key/value pairs.
 */
public class VgnPreferencesDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String user;
    private String name;
    private String parentPath;
    private Map keyValues;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public Map getKeyValues() {
        return keyValues;
    }

    public void setKeyValues(Map keyValues) {
        this.keyValues = keyValues;
    }
}
