/*
 * Carries the id of the object group an item belongs to, on top of the shared bundle properties,
 * with a flag bit tracking whether the id is present. The generic get, set and remove send
 * property value 26 to the group-id accessors and every other value to CMSObjectBundle. The typed
 * setter and remover update the field and its bit together.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;

public class CMSObjectGroupItemBundle extends CMSObjectBundle implements Serializable, ITranslatableBundle {
    /**
     * Read only through getObjectGroupId, which refuses access while the flag is clear.
     */
    private ObjectId objectGroupId;

    public CMSObjectGroupItemBundle() {
        super(new CMSObjectGroupItemBundleFlags());
    }
    public CMSObjectGroupItemBundle(CMSObjectGroupItemBundleFlags flags) {
        super(flags);
    }


    public Object get(IObjectProp prop) {
        switch (((EnumObject) prop).getValue()) {
            case 26: return getObjectGroupId();
            default:
                return super.get(prop);
        }  // switch
    }


    public void set(IObjectProp prop, Object val) {
        switch (((EnumObject) prop).getValue()) {
            // val must be an ObjectId or null; anything else makes the cast throw
            // ClassCastException before anything is stored.
            case 26: setObjectGroupId((ObjectId)val); break;
            default:
                super.set(prop, val);
        }  // switch
    }


    public void remove(IObjectProp prop) {
        switch (((EnumObject) prop).getValue()) {
            case 26: removeObjectGroupId(); break;
            default:
                super.remove(prop);
        }  // switch
    }


    protected IObjectProp getPropInstance(final int val) {
        return CMSObjectGroupItemProp.getInstance(val);
    }  // getPropInstance


    public boolean hasObjectGroupId() {
        return has(CMSObjectGroupItemProp.OBJECT_GROUP_ID);
    }  // hasObjectGroupId


    public ObjectId getObjectGroupId() {
        // Throws VgnIllegalStateException instead of returning null when the id is absent; a null
        // passed to setObjectGroupId comes back as null, because the setter still sets the flag.
        if (!hasObjectGroupId()) {
            MsgObject mo = VgnUtilMsg.getMsgObject("41", "objectGroupId");
            throw new VgnIllegalStateException(mo); }
        return objectGroupId;
    }  // getObjectGroupId

    public void setObjectGroupId(ObjectId val) {
        objectGroupId = val;
        _flags.set(CMSObjectGroupItemProp.OBJECT_GROUP_ID);
    }  // setObjectGroupId

    public void removeObjectGroupId() {
        objectGroupId = null;
        _flags.clear(CMSObjectGroupItemProp.OBJECT_GROUP_ID);
    }



}
