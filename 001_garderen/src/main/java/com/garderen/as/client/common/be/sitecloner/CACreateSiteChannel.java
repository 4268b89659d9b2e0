package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.ConcreteCloneAction;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ManagedObjectSystemMetadata;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base class for the site and channel clone actions. Every subclass requires groupMap, which is
 * used to remap group entries in cloned ACLs.
 */
public abstract class CACreateSiteChannel extends ConcreteCloneAction implements SiteCloneConstants {
	private static final long serialVersionUID = -3901315826796203175L;

	public CACreateSiteChannel(String sourceObjectId) {
		super(sourceObjectId);
	}

	public void defineParamTypes() {
		defineParamType("groupMap", Map.class, true);
	} 
	
	/**
	 * Builds the ACL for a cloned object from the source object's ACL.
	 * An entry for the creator of the source object is given to the given user;
	 * a group entry is kept only if the group is mapped, and then uses the mapped group.
	 * All other entries are copied as they are.
	 */
	protected AccessControlList getACL(
			String user, 
			ManagedObjectVCMRef sourceRef, 
			Map<String, String>groupMap
			) throws AuthorizationException, ApplicationException, ValidationException{
		AccessControlList 				targetACL = new AccessControlList();
		List<AccessControlEntry> 		entries = new ArrayList<AccessControlEntry>();
		AccessControlEntry[] 			sourceACEArray;
		AccessControlList 				sourceACL = ContentManagementOps.getAcl(sourceRef);
		ManagedObjectSystemMetadata 	mosm =	ContentManagementOps.getManagedObjectSystemMetadata(sourceRef);
		String							creator = mosm.getCreator();

		sourceACEArray = sourceACL.getEntries();
		// A source ACL with no entries yields an empty target ACL.
		if (sourceACEArray != null) {for (AccessControlEntry ace : sourceACEArray) {
			AuthzAgent agent = ace.getAgent();
			// The creator's entry is reassigned to the cloning user. Other users' entries fall
			// through and are copied unchanged.
			if (agent.isUser() && creator.equals(agent.getName())){
				// The entry from the source ACL is renamed and reused, not copied.
				agent.setName(user);
				entries.add(ace);
			}
			else if (agent.isGroup()){
				String sourceGroup = agent.getName();
				String targetGroup = groupMap.get(sourceGroup);
				// Groups that are unmapped or mapped to an empty string lose their entry. For
				// example, {"editors" -> ""} drops the editors entry.
				if (targetGroup != null && targetGroup.length() > 0){
					if (!targetGroup.equals(sourceGroup)){
						agent.setName(targetGroup);
						entries.add(ace);
					}
					else entries.add(ace);
				}
			}
			else entries.add(ace);
		}}
		targetACL.setEntries(
				entries.toArray(
						new AccessControlEntry[entries.size()]
				)
		);
		return targetACL;
	}

}
