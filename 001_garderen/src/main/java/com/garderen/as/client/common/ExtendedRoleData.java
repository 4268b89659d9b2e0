/*
 * Serializable holder for a role name and an HTML string of actions, set and read through plain
 * accessors with no checks.
 */
package com.garderen.as.client.common;

import java.io.Serializable;

public class ExtendedRoleData extends ApplicationObjectData implements Serializable {

    public String getActionsHTML() { return _actionsHTML; } 
    public String getName() { return _name; }
    public void setActionsHTML(String actionsHTML) { _actionsHTML = actionsHTML; }
    public void setName(String name) { _name = name; }

    private String _actionsHTML;
    private String _name;

}
