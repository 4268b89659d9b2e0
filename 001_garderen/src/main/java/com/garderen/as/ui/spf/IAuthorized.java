/*
 * Declares authorization checks against URL actions, property sheets, permission names and request
 * lists. Each check comes in an isAuthorized form and an isAuthorizedForObject form. A single
 * argument returns one boolean, and most array and list arguments return a boolean array.
 */
package com.garderen.as.ui.spf;

import java.util.List;

public interface IAuthorized {

    public abstract boolean[] isAuthorized(URLAction action[])
            throws SPFException;

    public abstract boolean[] isAuthorizedForObject(URLAction action[])
            throws SPFException;

    public abstract boolean isAuthorized(URLAction action) throws SPFException;

    public abstract boolean isAuthorizedForObject(URLAction action)
            throws SPFException;

    public abstract boolean[] isAuthorized(PropertySheet sheet[])
            throws SPFException;

    public abstract boolean[] isAuthorizedForObject(PropertySheet sheet[])
            throws SPFException;

    public abstract boolean isAuthorized(PropertySheet sheet)
            throws SPFException;

    public abstract boolean isAuthorizedForObject(PropertySheet sheet)
            throws SPFException;

    /**
     * The permission-name overloads differ from the other array overloads: they return a single
     * boolean for the whole array.
     */
    public abstract boolean isAuthorized(String permissionNames[])
            throws SPFException;

    public abstract boolean isAuthorizedForObject(String permissionNames[])
            throws SPFException;

    public abstract boolean[] isAuthorized(List requests) throws SPFException;

    public abstract boolean[] isAuthorizedForObject(List requests)
            throws SPFException;

    /**
     * Takes no argument, unlike every other check here.
     */
    public abstract boolean isAuthorizedForObjectRead() throws SPFException;
}
