/*
 * Holds an object group's optional membership query on top of the shared bundle properties.
 * Whether the query is present is tracked by a bit in the flags object passed to the base class.
 * The generic get, set and remove read the property's integer value, handle 26 here and pass every
 * other value up to CMSObjectBundle. The typed setter and remover change the field and its flag
 * bit together.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;

public class CMSObjectGroupBundle extends CMSObjectBundle implements Serializable, ITranslatableBundle {
    /**
     * Holds a value only while the membership-query flag is set; removeMembershipQuery sets it
     * back to null when it clears the flag.
     */
    private CMSObjectQuery membershipQuery;

    public CMSObjectGroupBundle() {
        super(new CMSObjectGroupBundleFlags());
    }
    public CMSObjectGroupBundle(CMSObjectGroupBundleFlags flags) {
        super(flags);
    }


    public CMSObjectType getObjectType() {
        return CMSConstants.CMSObjectGroup.TYPE;
    }
    /**
     * The type is fixed to the group type, so this setter ignores its argument and hasObjectType
     * always answers true.
     */
    public void setObjectType(CMSObjectType val) {}
    public boolean hasObjectType() {
        return true;
    }


    public Object get(IObjectProp prop) {
        // prop must be an EnumObject, or the cast throws ClassCastException; for value 26 the read
        // goes through getMembershipQuery, so it throws when no query is present.
        switch (((EnumObject) prop).getValue()) {
            case 26: return getMembershipQuery();
            default:
                return super.get(prop);
        }  // switch
    }


    public void set(IObjectProp prop, Object val) {
        switch (((EnumObject) prop).getValue()) {
            case 26: setMembershipQuery((CMSObjectQuery)val); break;
            default:
                super.set(prop, val);
        }  // switch
    }


    public void remove(IObjectProp prop) {
        switch (((EnumObject) prop).getValue()) {
            case 26: removeMembershipQuery(); break;
            default:
                super.remove(prop);
        }  // switch
    }


    protected IObjectProp getPropInstance(final int val) {
        return CMSObjectGroupProp.getInstance(val);
    }  // getPropInstance


    public boolean hasMembershipQuery() {
        return has(CMSObjectGroupProp.MEMBERSHIP_QUERY);
    }  // hasMembershipQuery


    public CMSObjectQuery getMembershipQuery() {
        // Throws instead of returning null when the flag is clear, so callers check
        // hasMembershipQuery first; a null passed to the setter is still returned, because the
        // setter sets the flag anyway.
        if (!hasMembershipQuery()) {
            MsgObject mo = VgnUtilMsg.getMsgObject("41", "membershipQuery");
            throw new VgnIllegalStateException(mo); }
        return membershipQuery;
    }  // getMembershipQuery

    public void setMembershipQuery(CMSObjectQuery val) {
        membershipQuery = val;
        _flags.set(CMSObjectGroupProp.MEMBERSHIP_QUERY);
    }  // setMembershipQuery

    public void removeMembershipQuery() {
        membershipQuery = null;
        _flags.clear(CMSObjectGroupProp.MEMBERSHIP_QUERY);
    }



}
