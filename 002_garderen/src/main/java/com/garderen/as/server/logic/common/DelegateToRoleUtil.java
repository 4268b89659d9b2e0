package com.garderen.as.server.logic.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CapabilityMask;
import com.garderen.cms.client.common.CapabilityMaskEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

/**
 * This class contains utility methods for getting and setting DelegateToRole Groups. All methods are static. The
 * underlying implementation for storing these groups is an ACE with a single capability of DELEGATE_TO_ROLE.
 * <p>
 */
public class DelegateToRoleUtil {
    /**
     * Bundle flags with the ACL set.
     */
    public static final CMSObjectBundleFlags BUNDLE_FLAGS = new CMSObjectBundleFlags();
    static {
        // Set once in the static block, so every user of this shared instance sees the ACL flag
        // already set.
        BUNDLE_FLAGS.setAcl();
    }

    /**
     * The following fields are private and final. They are shared constant arrays.
     */
    private static final Capability[] ARRAY_CAPABILITY_DELEGATE_TO_ROLE = new Capability[] {
            (AuthzCapabilities.DELEGATE_TO_ROLE) };

    /**
     * Shared empty arrays. Nothing in this class writes to them, so one instance serves every
     * call.
     */
    private static final Capability[] EMPTY_CAPABILITY_ARRAY = new Capability[0];

    private static final String[] EMPTY_STRING_ARRAY = new String[0];

    /**
     * Returns the names of all authorized groups that have delegate to role on the specified ACL.
     * <p>
     * 
     * @return String[] The sorted, non-null array of names of the groups that this ACL is authorized to delegate to role
     *         for. May be empty, but never <code>null</code>.
     */
    public static String[] getAuthorizedGroups(AccessControlList acl) {

        // A null ACL yields an empty array, never null.
        String[] rv = EMPTY_STRING_ARRAY;

        if (acl != null) {
            AccessControlEntry[] entries = acl.getEntries();
            ArrayList authzGroup = new ArrayList(entries.length);
            for (int i = 0; i < entries.length; i++) {
                // Only granted delegate-to-role counts. A revoked one, or an entry without it, is
                // skipped.
                if (entries[i].isGranted(AuthzCapabilities.DELEGATE_TO_ROLE)) {
                    // add the group name to the local group
                    authzGroup.add(entries[i].getAgent().getName());
                }
            }

            // sort the group names
            Collections.sort(authzGroup);
            // Sorted, so the same set of groups always comes back in the same order.
            rv = (String[]) (String[]) authzGroup.toArray(new String[authzGroup.size()]);
        }

        return rv;
    }

    /**
     * Returns the names of all authorized groups that have dtr on the specified capabilitymask.
     * <p>
     * 
     * @param capabilityMask
     * @return String[] The non-null array of names of the groups that this mask is authorized to delegate to role for.
     *         May be empty, but never <code>null</code>.
     */
    public static String[] getAuthorizedGroups(CapabilityMask capabilityMask) {
        // A null mask yields an empty array, never null.
        String[] rv = EMPTY_STRING_ARRAY;
        if (capabilityMask != null) {
            CapabilityMaskEntry[] entries = capabilityMask.getCapabilities();
            ArrayList authzGroup = new ArrayList(entries.length);
            for (int i = 0; i < entries.length; i++) {
                if (entries[i].isGranted(AuthzCapabilities.DELEGATE_TO_ROLE)) {
                    // then add the group name to the local group
                    authzGroup.add(entries[i].getAgent().getName());
                }
            }
            // Unlike the ACL overload, these names keep the order of the mask entries.
            rv = (String[]) (String[]) authzGroup.toArray(new String[authzGroup.size()]);
        }
        return rv;
    }

    /**
     * Removes all and sets DTR (delegate to role) capabilities corresponding to the list provided. The non-null items in
     * the <code>groupNames</code> array will ALWAYS be authorized (i.e. have an ACE with DTR granted).
     * <p>
     * 
     * @param groupNames The groups that will be authorized when this method is completed.
     */
    public static void setAuthorizedGroups(AccessControlList acl, String[] groupNames) {
        // first remove all DTR capabilities
        clearAuthorizedGroups(acl);

        // now, add DTR capabilities as required
        for (int i = 0; i < groupNames.length; i++) {
            // skip missing group names
            String groupName = groupNames[i];
            // Null names are skipped. A null groupNames array throws NullPointerException on
            // length.
            if (groupName != null) {
                AccessControlEntry ace = new AccessControlEntry(AuthzAgent.createAsGroup(groupName),
                        ARRAY_CAPABILITY_DELEGATE_TO_ROLE, EMPTY_CAPABILITY_ARRAY);
                // The returned ACL is not used; acl is changed in place and is never null here,
                // since clearing it already dereferenced it.
                addDAEntryToACL(ace, acl);
            }
        }
    }

    /**
     * Removes all DTR (delegate to role) capabilities.
     * <p>
     */
    public static void clearAuthorizedGroups(AccessControlList acl) {
        // first remove all DTR capabilities
        removeDAEntriesFromACL(acl);
    }

    /**
     * Removes all DTR (delegate to role) capabilities.
     * <p>
     */
    public static void clearAuthorizedGroups(CapabilityMask capabilityMask) {
        // first remove all DTR capabilities
        removeDAEntriesFromCapabilityMask(capabilityMask);
    }

    /**
     * Removes all DTR entries from an ACL. If an entry contains a DTR entry along with other capabilities, only the DTR
     * capability is removed except in the case of only one or fewer capabilities are associated with the DTR entry. In
     * this case the entire entry is removed.
     * <p>
     * 
     * @param acl The ACL to remove DtR entires from.
     * @return AccessControlList The ACL with DAEntries removed.
     */
    private static AccessControlList removeDAEntriesFromACL(AccessControlList acl) {
        // check the entries
        AccessControlEntry[] entries = acl.getEntries();
        // Loops over the snapshot from getEntries taken before any entry is replaced or removed.
        for (int i = 0; i < entries.length; i++) {
            if (entries[i].isGranted(AuthzCapabilities.DELEGATE_TO_ROLE)) {
                // The entry is kept if it grants anything else or revokes anything. For example,
                // granted {DTR, READ} becomes {READ}, while granted {DTR} with no revokes is
                // removed entirely.
                if (entries[i].getGrantedCapabilities().length > 1 || entries[i].getRevokedCapabilities().length > 0) {
                    // remove DTR from the entry.
                    AccessControlEntry entry = entries[i];
                    entry.removeGrantedCapability(AuthzCapabilities.DELEGATE_TO_ROLE);
                    // The changed entry is written back to the ACL.
                    acl.replaceEntry(entry);
                } else {
                    // remove entire entry
                    acl.removeEntriesForAgent(entries[i].getAgent());
                }
            }
        }
        return acl;
    }

    /**
     * Removes all DTR capabilities
     * <p>
     * 
     */
    private static CapabilityMask removeDAEntriesFromCapabilityMask(CapabilityMask mask) {
        // A null mask returns null, so clearing a null mask does nothing.
        if (mask == null) {
            return null;
        }
        CapabilityMaskEntry[] entries = mask.getCapabilities();
        // The entries are copied into an ArrayList because the list from Arrays.asList is
        // fixed-size and its iterator cannot remove.
        ArrayList entriesList = new ArrayList(Arrays.asList(entries));
        // check the entries
        Iterator entriesListIter = entriesList.iterator();
        while (entriesListIter.hasNext()) {
            CapabilityMaskEntry entry = (CapabilityMaskEntry) entriesListIter.next();
            if (entry.isGranted(AuthzCapabilities.DELEGATE_TO_ROLE)) {
                // Same rule as the ACL version: keep the entry if anything else is granted or
                // revoked, otherwise drop it.
                if (entry.getGrantedCapabilities().length > 1 || entry.getRevokedCapabilities().length > 0) {
                    // remove only the dtr
                    entry.removeGrantedCapability(AuthzCapabilities.DELEGATE_TO_ROLE);
                } else {
                    // except for the dtr entry, the entry is no longer needed
                    entriesListIter.remove();
                }
            }
        }

        entries = (CapabilityMaskEntry[]) (CapabilityMaskEntry[]) entriesList.toArray(new CapabilityMaskEntry[entriesList
                .size()]);
        // The filtered entries are written back, so the mask no longer holds removed entries.
        mask.setCapabilities(entries);

        return mask;
    }

    /**
     * @param daEntry The DtR entry to add.
     * @param acl The ACL to add the DtR group to.
     * @return The updated ACL, or a new one if <code>acl</code> was null.
     */
    private static AccessControlList addDAEntryToACL(AccessControlEntry daEntry, AccessControlList acl) {
        if (acl == null)
            acl = new AccessControlList();
        if (daEntry == null)
            return acl;

        AccessControlEntry[] entries = acl.getEntries();
        boolean existingDtrEntry = false;

        for (int i = 0; i < entries.length; i++) {
            // An equal entry that lacks delegate-to-role gets it added in place instead of a
            // second entry being added. What counts as equal is decided by equals.
            if (daEntry.equals(entries[i]) && !entries[i].isGranted(AuthzCapabilities.DELEGATE_TO_ROLE)) {
                AccessControlEntry entry = entries[i];
                entry.addGrantedCapability(AuthzCapabilities.DELEGATE_TO_ROLE);
                // replace entry
                acl.replaceEntry(entry);
                existingDtrEntry = true;
            }
        }

        // With no merge, the new entry is appended.
        if (!existingDtrEntry) {
            acl.addEntry(daEntry);
            return acl;
        }
        return acl;
    }

    /**
     * Removes all and sets DTR (delegate to role) capabilities corresponding to the list provided. The items in the
     * <code>groupNames</code> array will ALWAYS be authorized (i.e. have an ACE with DTR granted).
     * <p>
     */
    public static CapabilityMask setAuthorizedGroups(CapabilityMask capabilityMask, String[] groupNames) {
        // first remove all DTR capabilities
        DelegateToRoleUtil.clearAuthorizedGroups(capabilityMask);
        // A null groupNames array only clears the existing groups.
        if (groupNames != null) {
            // now, add DTR capabilities as required
            for (int i = 0; i < groupNames.length; i++) {
                // add the group name to the group
                String groupName = groupNames[i];
                CapabilityMaskEntry entry = new CapabilityMaskEntry(AuthzAgent.createAsGroup(groupName),
                        ARRAY_CAPABILITY_DELEGATE_TO_ROLE, EMPTY_CAPABILITY_ARRAY);
                // Reassigned because a null mask is replaced by a new one on the first add.
                capabilityMask = addDAEntryToCapabilityMask(entry, capabilityMask);
            }
        }
        return capabilityMask;
    }

    /**
     * @param daEntry The DtR entry to add.
     * @param capabilityMask The mask to add the DtR group to.
     * @return The updated mask, or a new one if <code>capabilityMask</code> was null.
     */
    private static CapabilityMask addDAEntryToCapabilityMask(CapabilityMaskEntry daEntry, CapabilityMask capabilityMask) {
        if (capabilityMask == null) {
            capabilityMask = new CapabilityMask();
        }
        if (daEntry == null) {
            return capabilityMask;
        }
        CapabilityMaskEntry[] entries = capabilityMask.getCapabilities();
        boolean existingDtrEntry = false;
        for (int i = 0; i < entries.length; i++) {
            // An equal entry that lacks delegate-to-role gets it added in place instead of a
            // second entry being added.
            if (daEntry.equals(entries[i]) && !entries[i].isGranted(AuthzCapabilities.DELEGATE_TO_ROLE)) {
                AccessControlEntry entry = entries[i];
                entry.addGrantedCapability(AuthzCapabilities.DELEGATE_TO_ROLE);
                existingDtrEntry = true;
            }
        }
        // With no merge, the new entry is appended to the mask.
        if (!existingDtrEntry) {
            capabilityMask.addEntry(daEntry);
        }
        return capabilityMask;
    }

    /**
     * Convenience method for use primarily by save methods performing a comparison of two MO.
     * <p>
     * 
     * @param newMo The updated or new MO.
     * @param oldMo The existing MO.
     * @return boolean Whether the acl has changed
     * @throws AuthorizationException If an error occurs during the acl retrieval.
     * @throws ApplicationException If an error occurs during the acl retrieval.
     */
    public static boolean hasAclChanged(ManagedObject newMo, ManagedObject oldMo) throws AuthorizationException,
            ApplicationException {
        // Both ACLs are read through ObjectOpener, and the entry arrays are compared below.
        AccessControlList newAcl = ObjectOpener.getAcl(newMo);
        AccessControlList oldAcl = ObjectOpener.getAcl(oldMo);

        // Validation is achieved against the capabilities for two ACLs
        // NOTE: Ordering is assumed to be the same
        AccessControlEntry[] newEntries = null;
        AccessControlEntry[] oldEntries = null;

        if (newAcl != null) {
            newEntries = newAcl.getEntries();
        }

        if (oldAcl != null) {
            oldEntries = oldAcl.getEntries();
        }

        // If the two acls are not equal, then it is assumed one or the other has changed
        return !Arrays.equals(newEntries, oldEntries);

    }

    /**
     * Clones a source ACL preserving all of its ACEs and capabilities (including granted and revoked).
     * <p>
     * 
     * @param sourceAcl The ACL to clone
     * @return A copy of the source ACL.
     */
    public static AccessControlList cloneACL(AccessControlList sourceAcl) {

        AccessControlList newAcl = new AccessControlList();

        // A null sourceAcl throws NullPointerException here.
        AccessControlEntry[] sourceAces = sourceAcl.getEntries();
        AccessControlEntry[] newAces = new AccessControlEntry[sourceAces.length];

        for (int i = 0; i < sourceAces.length; i++) {

            newAces[i] = new AccessControlEntry();
            // The agent object is shared with the source entry, not copied.
            newAces[i].setAgent(sourceAces[i].getAgent());

            Capability[] sourceGranted = sourceAces[i].getGrantedCapabilities();
            Capability[] newGranted = new Capability[sourceGranted.length];
            for (int j = 0; j < sourceGranted.length; j++) {
                // Each capability is rebuilt from its application and name, so the clone's
                // capability arrays share nothing with the source's.
                newGranted[j] = new Capability(sourceGranted[j].getApplicationName(), sourceGranted[j].getName());
            }
            newAces[i].setGrantedCapabilities(newGranted);

            Capability[] sourceRevoked = sourceAces[i].getRevokedCapabilities();
            Capability[] newRevoked = new Capability[sourceRevoked.length];
            for (int j = 0; j < sourceRevoked.length; j++) {
                newRevoked[j] = new Capability(sourceRevoked[j].getApplicationName(), sourceRevoked[j].getName());
            }
            newAces[i].setRevokedCapabilities(newRevoked);

        } // end-for

        // the new acl gets the copied entries
        newAcl.setEntries(newAces);

        return newAcl;
    }

}
