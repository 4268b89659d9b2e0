package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.Serializable;

/**
 * Bundle for a workflow user that adds no properties of its own: its object type is fixed, get,
 * set and remove pass every property to the parent resource bundle, and WfUserProp maps integers
 * back to properties.
 */
public class WfUserBundle extends WfResourceBundle
    implements Serializable, ITranslatableBundle
{
    public WfUserBundle() {
        super(new WfUserBundleFlags());
    }

    public WfUserBundle(WfUserBundleFlags flags) {
        super(flags);
    }

    public CMSObjectType getObjectType() {
        return CMSConstantsBase.WfUser.TYPE;
    }

    /**
     * Ignores its argument, since the type is always CMSConstantsBase.WfUser.TYPE and
     * hasObjectType always reports true.
     */
    public void setObjectType(CMSObjectType type) {}

    public boolean hasObjectType() {
        return true;
    }

    public Object get(IObjectProp prop) {
        switch (((EnumObject)prop).getValue()) {
        default:
            return super.get(prop);
        }
    }

    public void set(IObjectProp prop, Object val) {
        switch (((EnumObject)prop).getValue()) {
        default:
            super.set(prop, val);
        }
    }

    public void remove(IObjectProp prop) {
        switch (((EnumObject)prop).getValue()) {
        default:
            super.remove(prop);
        }
    }

    protected IObjectProp getPropInstance(int val) {
        return WfUserProp.getInstance(val);
    }
}
