/*
 * Reads, replaces and clears the groups granted the delegate-to-role capability, on either an
 * access control list or a capability mask, and provides helpers to compare and deep-copy access
 * control lists. Each set method first clears the capability from every entry that holds it, then
 * adds, for each group name, an entry that grants only that capability. Clearing keeps an entry
 * that grants other capabilities or revokes any and removes just this one capability; otherwise it
 * drops the entry (for an ACL, every entry of that agent). The ACL set method changes the list
 * passed in, while the mask set method returns the mask to use, which may be newly created.
 */
package com.garderen.as.server.logic.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CapabilityMask;
import com.garderen.cms.client.common.CapabilityMaskEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

public class DelegateToRoleUtil {
	/**
	 * Shared flags instance; the static block below turns on its ACL flag once, when the class
	 * loads.
	 */
	public static final CMSObjectBundleFlags BUNDLE_FLAGS = new CMSObjectBundleFlags();
	/**
	 * One-element grant array reused by every entry that setAuthorizedGroups builds, so each new
	 * entry grants only delegate-to-role and, with the empty revoke array, revokes nothing.
	 */
	private static final Capability[] ARRAY_CAPABILITY_DELEGATE_TO_ROLE = new Capability[] { Capabilities.DELEGATE_TO_ROLE };
	private static final Capability[] EMPTY_CAPABILITY_ARRAY = new Capability[0];
	private static final String[] EMPTY_STRING_ARRAY = new String[0];

	static
	{
		BUNDLE_FLAGS.setAcl();
	}

	/**
	 * Returns the agent names of entries granting delegate-to-role, sorted in natural String
	 * order; a null list yields the shared empty array, never null. Example: entries b (granted),
	 * c (not granted) and a (granted) give {a, b}.
	 */
	public static String[] getAuthorizedGroups(AccessControlList acl)
	{
		if (acl != null)
		{
			AccessControlEntry[] entries = acl.getEntries();
			ArrayList authzGroup = new ArrayList(entries.length);

			for (int i = 0; i < entries.length; i++)
			{
				if (!entries[i].isGranted(Capabilities.DELEGATE_TO_ROLE))
					continue;
				authzGroup.add(entries[i].getAgent().getName());
			}

			Collections.sort(authzGroup);
			return (String[])authzGroup.toArray(new String[authzGroup.size()]);
		}
		return EMPTY_STRING_ARRAY;
	}

	/**
	 * Same scan as the ACL overload, but the names keep the mask's entry order and are not sorted.
	 */
	public static String[] getAuthorizedGroups(CapabilityMask capabilityMask)
	{
		if (capabilityMask != null)
		{
			CapabilityMaskEntry[] entries = capabilityMask.getCapabilities();
			ArrayList authzGroup = new ArrayList(entries.length);

			for (int i = 0; i < entries.length; i++)
			{
				if (!entries[i].isGranted(Capabilities.DELEGATE_TO_ROLE))
					continue;
				authzGroup.add(entries[i].getAgent().getName());
			}
			return (String[])authzGroup.toArray(new String[authzGroup.size()]);
		}
		return EMPTY_STRING_ARRAY;
	}

	/**
	 * Clearing first means any group left out of groupNames loses the capability. groupNames must
	 * not be null; null elements in it are skipped.
	 */
	public static void setAuthorizedGroups(AccessControlList acl, String[] groupNames)
	{
		clearAuthorizedGroups(acl);

		for (int i = 0; i < groupNames.length; i++)
		{
			String groupName = groupNames[i];
			if (groupName != null)
			{
				AccessControlEntry ace = new AccessControlEntry(AuthzAgent.createAsGroup(groupName),
						ARRAY_CAPABILITY_DELEGATE_TO_ROLE, EMPTY_CAPABILITY_ARRAY);
				addDAEntryToACL(ace, acl);
			}
		}
	}

	public static void clearAuthorizedGroups(AccessControlList acl)
	{
		removeDAEntriesFromACL(acl);
	}

	public static void clearAuthorizedGroups(CapabilityMask capabilityMask)
	{
		removeDAEntriesFromCapabilityMask(capabilityMask);
	}

	/**
	 * Example: an entry granting delegate-to-role and read keeps read and is replaced; an entry
	 * granting only delegate-to-role with no revokes is removed along with all other entries for
	 * its agent.
	 */
	private static AccessControlList removeDAEntriesFromACL(AccessControlList acl)
	{
		AccessControlEntry[] entries = acl.getEntries();

		for (int i = 0; i < entries.length; i++)
		{
			if (!entries[i].isGranted(Capabilities.DELEGATE_TO_ROLE))
				continue;
			if ((entries[i].getGrantedCapabilities().length > 1) || (entries[i].getRevokedCapabilities().length > 0)) {
				AccessControlEntry entry = entries[i];
				entry.removeGrantedCapability(Capabilities.DELEGATE_TO_ROLE);
				acl.replaceEntry(entry);
			} else {
				acl.removeEntriesForAgent(entries[i].getAgent());
			}
		}

		return acl;
	}

	/**
	 * A null mask returns null. Entries are filtered through an ArrayList copy because the list
	 * from Arrays.asList is fixed-size and can't remove; the survivors are then written back with
	 * setCapabilities.
	 */
	private static CapabilityMask removeDAEntriesFromCapabilityMask(CapabilityMask mask)
	{
		if (mask == null) {
			return null;
		}
		CapabilityMaskEntry[] entries = mask.getCapabilities();
		ArrayList entriesList = new ArrayList(Arrays.asList(entries));
		Iterator entriesListIter = entriesList.iterator();
		while (entriesListIter.hasNext())
		{
			CapabilityMaskEntry entry = (CapabilityMaskEntry)entriesListIter.next();
			if (!entry.isGranted(Capabilities.DELEGATE_TO_ROLE))
				continue;
			if ((entry.getGrantedCapabilities().length > 1) || (entry.getRevokedCapabilities().length > 0))
				entry.removeGrantedCapability(Capabilities.DELEGATE_TO_ROLE);
			else {
				entriesListIter.remove();
			}
		}
		entries = (CapabilityMaskEntry[])entriesList.toArray(new CapabilityMaskEntry[entriesList.size()]);

		mask.setCapabilities(entries);
		return mask;
	}

	/**
	 * A null list is replaced by a new one. If an entry equal to daEntry exists without
	 * delegate-to-role, the capability is added to it and that entry is replaced in the list;
	 * otherwise daEntry itself is appended.
	 */
	private static AccessControlList addDAEntryToACL(AccessControlEntry daEntry, AccessControlList acl)
	{
		if (acl == null)
		{
			acl = new AccessControlList();
		}

		if (daEntry == null)
		{
			return acl;
		}

		AccessControlEntry[] entries = acl.getEntries();
		boolean existingDtrEntry = false;

		for (int i = 0; i < entries.length; i++)
		{
			if ((!daEntry.equals(entries[i])) || (entries[i].isGranted(Capabilities.DELEGATE_TO_ROLE))) {
				continue;
			}
			AccessControlEntry entry = entries[i];
			entry.addGrantedCapability(Capabilities.DELEGATE_TO_ROLE);
			acl.replaceEntry(entry);

			existingDtrEntry = true;
		}

		if (!existingDtrEntry)
		{
			acl.addEntry(daEntry);
		}

		return acl;
	}

	/**
	 * When the input mask is null, the first add creates a new one, so callers must use the
	 * returned mask. With null or empty groupNames, the result is the cleared input, which may be
	 * null.
	 */
	public static CapabilityMask setAuthorizedGroups(CapabilityMask capabilityMask, String[] groupNames)
	{
		clearAuthorizedGroups(capabilityMask);

		if (groupNames != null) {
			for (int i = 0; i < groupNames.length; i++)
			{
				String groupName = groupNames[i];
				CapabilityMaskEntry entry = new CapabilityMaskEntry(AuthzAgent.createAsGroup(groupName),
						ARRAY_CAPABILITY_DELEGATE_TO_ROLE, EMPTY_CAPABILITY_ARRAY);
				capabilityMask = addDAEntryToCapabilityMask(entry, capabilityMask);
			}
		}

		return capabilityMask;
	}

	/**
	 * Works like addDAEntryToACL, but changes the matching entry in place with no replace call,
	 * and appends daEntry when no equal entry lacking the capability is found.
	 */
	private static CapabilityMask addDAEntryToCapabilityMask(CapabilityMaskEntry daEntry, CapabilityMask capabilityMask)
	{
		if (capabilityMask == null)
		{
			capabilityMask = new CapabilityMask();
		}

		if (daEntry == null)
		{
			return capabilityMask;
		}

		CapabilityMaskEntry[] entries = capabilityMask.getCapabilities();
		boolean existingDtrEntry = false;

		for (int i = 0; i < entries.length; i++)
		{
			if ((!daEntry.equals(entries[i])) || (entries[i].isGranted(Capabilities.DELEGATE_TO_ROLE))) {
				continue;
			}
			AccessControlEntry entry = entries[i];
			entry.addGrantedCapability(Capabilities.DELEGATE_TO_ROLE);

			existingDtrEntry = true;
		}

		if (!existingDtrEntry)
		{
			capabilityMask.addEntry(daEntry);
		}

		return capabilityMask;
	}

	/**
	 * Compares the two entry arrays element by element with equals, so order counts: the same
	 * entries in a different order return true. Both ACLs null counts as unchanged; exactly one
	 * null counts as changed.
	 */
	public static boolean hasAclChanged(ManagedObject newMo, ManagedObject oldMo)
			throws AuthorizationException, ApplicationException
			{
		AccessControlList newAcl = ObjectOpener.getAcl(newMo);
		AccessControlList oldAcl = ObjectOpener.getAcl(oldMo);
		AccessControlEntry[] newEntries = null;
		AccessControlEntry[] oldEntries = null;

		if (newAcl != null) {
			newEntries = newAcl.getEntries();
		}
		if (oldAcl != null) {
			oldEntries = oldAcl.getEntries();
		}
		return !Arrays.equals(newEntries, oldEntries);
			}

	/**
	 * Each granted and revoked Capability is rebuilt from its application name and name, so the
	 * copy's capability arrays hold new objects; the source agent is passed to setAgent as is.
	 * sourceAcl must not be null.
	 */
	public static AccessControlList cloneACL(AccessControlList sourceAcl)
	{
		AccessControlList newAcl = new AccessControlList();
		AccessControlEntry[] sourceAces = sourceAcl.getEntries();
		AccessControlEntry[] newAces = new AccessControlEntry[sourceAces.length];

		for (int i = 0; i < sourceAces.length; i++)
		{
			newAces[i] = new AccessControlEntry();

			newAces[i].setAgent(sourceAces[i].getAgent());
			Capability[] sourceGranted = sourceAces[i].getGrantedCapabilities();
			Capability[] newGranted = new Capability[sourceGranted.length];
			for (int j = 0; j < sourceGranted.length; j++)
			{
				newGranted[j] = new Capability(sourceGranted[j].getApplicationName(),
						sourceGranted[j].getName());
			}
			newAces[i].setGrantedCapabilities(newGranted);

			Capability[] sourceRevoked = sourceAces[i].getRevokedCapabilities();
			Capability[] newRevoked = new Capability[sourceRevoked.length];
			for (int j = 0; j < sourceRevoked.length; j++)
			{
				newRevoked[j] = new Capability(sourceRevoked[j].getApplicationName(),
						sourceRevoked[j].getName());
			}
			newAces[i].setRevokedCapabilities(newRevoked);
		}
		newAcl.setEntries(newAces);
		return newAcl;
	}
}
