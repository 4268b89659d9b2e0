/*
 * Adds no fields of its own: get, set and remove each switch with only a default branch, so every
 * property is handled by WfResourceBundle. The object type is fixed, and property ints are
 * resolved through WfRoleProp.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.Serializable;

public class WfRoleBundle extends WfResourceBundle implements Serializable, ITranslatableBundle {
    public WfRoleBundle() {
        super(new WfRoleBundleFlags());
    }

    public WfRoleBundle(WfRoleBundleFlags flags) {
        super(flags);
    }

    public CMSObjectType getObjectType() {
        return CMSConstants.WfRole.TYPE;
    }

    public void setObjectType(CMSObjectType type) {
        // No op because this is a fake set method. We can only get the type.
    }

    public boolean hasObjectType() {
        return true;
    }

    /**
     * The switch has no cases, yet the cast still runs, so a prop that is not an EnumObject throws
     * ClassCastException here.
     */
    public Object get(IObjectProp prop) {
        switch (((EnumObject) prop).getValue()) {
        default:
            return super.get(prop);
        }
    }

    public void set(IObjectProp prop, Object val) {
        switch (((EnumObject) prop).getValue()) {
        default:
            super.set(prop, val);
            break;
        }
    }

    public void remove(IObjectProp prop) {
        switch (((EnumObject) prop).getValue()) {
        default:
            super.remove(prop);
            break;
        }
    }

    /**
     * Accepts only 0 and 1; other values throw from WfRoleProp.getInstance.
     */
    protected IObjectProp getPropInstance(int val) {
        return WfRoleProp.getInstance(val);
    }
}
