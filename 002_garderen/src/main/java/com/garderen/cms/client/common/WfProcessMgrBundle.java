/*
 * Holds five optional properties, a name, category, description, version and an AccessControlList,
 * on top of what WfEntityBundle already carries, each paired with a presence flag. Callers use
 * either the typed accessors or the generic get, set and remove methods, which switch on the
 * property's int value and pass any value not listed here to the superclass. A setter stores the
 * value and sets its flag in the inherited _flags, and a remover nulls the field and clears the
 * flag. A getter throws VgnIllegalStateException whenever the matching has method reports the
 * property absent, so callers test has before get.
 */
package com.garderen.cms.client.common;

import com.garderen.authz.client.AccessControlList;
import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;

public class WfProcessMgrBundle extends WfEntityBundle implements Serializable, ITranslatableBundle {
    /**
     * Each of these fields is meaningful only while its flag is set; the removers reset it to
     * null.
     */
    private String name;
    private String category;
    private String description;
    private String version;
    private AccessControlList acl;

    /**
     * Supplies a new WfProcessMgrBundleFlags as the flag store that the setters and removers
     * update.
     */
    public WfProcessMgrBundle() {
        super(new WfProcessMgrBundleFlags());
    }

    /**
     * Lets a bundle be built around a flags object the caller already has.
     */
    public WfProcessMgrBundle(WfProcessMgrBundleFlags flags) {
        super(flags);
    }

    /**
     * The type is the same for every instance, which is why hasObjectType returns true
     * unconditionally and the setter ignores its argument.
     */
    public CMSObjectType getObjectType() {
        return CMSConstants.WfProcessMgr.TYPE;
    }

    public void setObjectType(CMSObjectType type) {
        // No op because this is a fake set method. We can only get the type.
    }

    public boolean hasObjectType() {
        return true;
    }

    /**
     * The prop must be an EnumObject or the cast throws ClassCastException. Only its int value is
     * compared, so values 1 to 5 select this class's fields and every other value, including 0 for
     * id, is answered by WfEntityBundle. A getter reached from here still throws if its property
     * is absent.
     */
    public Object get(IObjectProp prop) {
        switch (((EnumObject) prop).getValue()) {
        case WfProcessMgrProp.NAME_VAL:
            return getName();
        case WfProcessMgrProp.CATEGORY_VAL:
            return getCategory();
        case WfProcessMgrProp.DESCRIPTION_VAL:
            return getDescription();
        case WfProcessMgrProp.VERSION_VAL:
            return getVersion();
        case WfProcessMgrProp.ACL_VAL:
            return getAcl();
        default:
            return super.get(prop);
        }
    }

    /**
     * val is cast to the field's type, so passing, say, an Integer for NAME throws
     * ClassCastException before anything is stored or flagged; unmatched values, including 0 for
     * id, go to the superclass.
     */
    public void set(IObjectProp prop, Object val) {
        switch (((EnumObject) prop).getValue()) {
        case WfProcessMgrProp.NAME_VAL:
            setName((String) val);
            break;
        case WfProcessMgrProp.CATEGORY_VAL:
            setCategory((String) val);
            break;
        case WfProcessMgrProp.DESCRIPTION_VAL:
            setDescription((String) val);
            break;
        case WfProcessMgrProp.VERSION_VAL:
            setVersion((String) val);
            break;
        case WfProcessMgrProp.ACL_VAL:
            setAcl((AccessControlList) val);
            break;
        default:
            super.set(prop, val);
            break;
        }
    }

    /**
     * Mirrors set: values 1 to 5 null the field and clear its flag, and all others are removed by
     * the superclass.
     */
    public void remove(IObjectProp prop) {
        switch (((EnumObject) prop).getValue()) {
        case WfProcessMgrProp.NAME_VAL:
            removeName();
            break;
        case WfProcessMgrProp.CATEGORY_VAL:
            removeCategory();
            break;
        case WfProcessMgrProp.DESCRIPTION_VAL:
            removeDescription();
            break;
        case WfProcessMgrProp.VERSION_VAL:
            removeVersion();
            break;
        case WfProcessMgrProp.ACL_VAL:
            removeAcl();
            break;
        default:
            super.remove(prop);
            break;
        }
    }

    /**
     * Maps an int to its WfProcessMgrProp constant; values outside 0 to 5 make getInstance throw
     * VgnIllegalArgumentException.
     */
    protected IObjectProp getPropInstance(int val) {
        return WfProcessMgrProp.getInstance(val);
    }

    public boolean hasName() {
        return has(WfProcessMgrProp.NAME);
    }

    public String getName() {
        // The check uses has() rather than testing the field for null, and setName(null) still
        // sets the NAME flag.
        if (!hasName()) {
            MsgObject mo = VgnUtilMsg.getMsgObject(
                    "41",
                    "name");
            throw new VgnIllegalStateException(mo);
        }
        return name;
    }

    public void setName(String val) {
        name = val;
        // The flag is set even when val is null.
        _flags.set(WfProcessMgrProp.NAME);
    }

    public void removeName() {
        // The field is nulled as well as unflagged, so the bundle stops holding the old value.
        name = null;
        _flags.clear(WfProcessMgrProp.NAME);
    }

    public boolean hasCategory() {
        return has(WfProcessMgrProp.CATEGORY);
    }

    public String getCategory() {
        if (!hasCategory()) {
            MsgObject mo = VgnUtilMsg.getMsgObject(
                    "41",
                    "category");
            throw new VgnIllegalStateException(mo);
        }
        return category;
    }

    public void setCategory(String val) {
        category = val;
        _flags.set(WfProcessMgrProp.CATEGORY);
    }

    public void removeCategory() {
        category = null;
        _flags.clear(WfProcessMgrProp.CATEGORY);
    }

    public boolean hasDescription() {
        return has(WfProcessMgrProp.DESCRIPTION);
    }

    public String getDescription() {
        if (!hasDescription()) {
            MsgObject mo = VgnUtilMsg.getMsgObject(
                    "41",
                    "description");
            throw new VgnIllegalStateException(mo);
        }
        return description;
    }

    public void setDescription(String val) {
        description = val;
        _flags.set(WfProcessMgrProp.DESCRIPTION);
    }

    public void removeDescription() {
        description = null;
        _flags.clear(WfProcessMgrProp.DESCRIPTION);
    }

    public boolean hasVersion() {
        return has(WfProcessMgrProp.VERSION);
    }

    public String getVersion() {
        if (!hasVersion()) {
            MsgObject mo = VgnUtilMsg.getMsgObject(
                    "41",
                    "version");
            throw new VgnIllegalStateException(mo);
        }
        return version;
    }

    public void setVersion(String val) {
        version = val;
        _flags.set(WfProcessMgrProp.VERSION);
    }

    public void removeVersion() {
        version = null;
        _flags.clear(WfProcessMgrProp.VERSION);
    }

    public boolean hasAcl() {
        return has(WfProcessMgrProp.ACL);
    }

    public AccessControlList getAcl() {
        // Same guard as the other getters; when present, the stored reference itself is returned.
        if (!hasAcl()) {
            MsgObject mo = VgnUtilMsg.getMsgObject(
                    "41",
                    "acl");
            throw new VgnIllegalStateException(mo);
        }
        return acl;
    }

    public void setAcl(AccessControlList val) {
        acl = val;
        _flags.set(WfProcessMgrProp.ACL);
    }

    public void removeAcl() {
        acl = null;
        _flags.clear(WfProcessMgrProp.ACL);
    }
}
