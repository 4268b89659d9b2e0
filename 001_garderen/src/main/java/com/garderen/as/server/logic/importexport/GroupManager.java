/*
 * Tracks which named groups each input object belongs to and hands out fresh group names.
 * Memberships live in one map from a key to a set of names; the key may be a ManagedObjectVCMRef
 * or a String id, and both overload families share that map, so a lookup finds a membership only
 * when the key equals the one used when adding. Adding the same group twice leaves a single entry,
 * and getNewGroup numbers names from a counter kept in this instance.
 */
package com.garderen.as.server.logic.importexport;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;

import java.util.HashMap;
import java.util.HashSet;

public class GroupManager {

    private static final String PREFIX = "VGNGRP_";
    /**
     * Next suffix for getNewGroup; starts at 1 and lives only in this object, so names are unique
     * only among calls on the same manager.
     */
    private int incr_ = 1;

    /** map from input id to set of group names */
    private HashMap membershipMap_;
    /**
     * Shared zero-length result for keys with no groups, so callers always get an array and never
     * null.
     */
    private static final String[] EMPTY_STRING_ARRAY = new String[0];

    public GroupManager()
    {
        membershipMap_ = new HashMap();
    }

    public void addMembership(ManagedObjectVCMRef inputVcmRef, String group)
    {
        // The set is created on the first membership for this key; both addMembership overloads
        // work this way.
        HashSet groups = (HashSet) membershipMap_.get(inputVcmRef);
        if (groups == null) {
            groups = new HashSet();
            membershipMap_.put(inputVcmRef, groups);
        }
        groups.add(group);

    }

    public void addMembership(String inputVcmId, String group)
    {
        HashSet groups = (HashSet) membershipMap_.get(inputVcmId);
        if (groups == null) {
            groups = new HashSet();
            membershipMap_.put(inputVcmId, groups);
        }
        groups.add(group);
    }

    public String[] getMembership(ManagedObjectVCMRef inputVcmRef)
    {
        HashSet groups = (HashSet) membershipMap_.get(inputVcmRef);
        if (groups != null) {
            // Returns a new array copied from the set; its order follows HashSet iteration, not
            // the order in which groups were added.
            return (String[]) groups.toArray(new String[groups.size()]);
        }
        return EMPTY_STRING_ARRAY;
    }

    public String[] getMembership(String inputVcmId)
    {
        HashSet groups = (HashSet) membershipMap_.get(inputVcmId);
        if (groups != null) {
            return (String[]) groups.toArray(new String[groups.size()]);
        }
        return EMPTY_STRING_ARRAY;
    }

    public boolean isMember(ManagedObjectVCMRef inputVcmRef, String group)
    {
        HashSet groups = (HashSet) membershipMap_.get(inputVcmRef);
        // A key that was never added and a group missing from an existing set both give false.
        if (groups != null && groups.contains(group)) {
            return true;
        }
        return false;
    }

    public boolean isMember(String inputVcmId, String group)
    {
        HashSet groups = (HashSet) membershipMap_.get(inputVcmId);
        if (groups != null && groups.contains(group)) {
            return true;
        }
        return false;
    }

    /**
     * This method returns a new unique group name.
     */
    public String getNewGroup()
    {
        // Post-increment: the first call returns "VGNGRP_1", the second "VGNGRP_2".
        return PREFIX + incr_++;
    }
}
