/*
 * Adds, to a content item, associations to the cloned counterparts of the channels it is already
 * in, using the source-to-target channel id map filled as channels are cloned. The item is
 * committed at most once per clone run: its id goes into the shared copy registry after a commit,
 * and items already in the registry are skipped. A missing item, an item the user may not read, or
 * an item none of whose channels has a clone gives false and no commit.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteAction;
import com.garderen.as.client.common.be.ConcreteCloneAction;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.authz.client.Capability;
import com.garderen.util.MsgObject;

import java.util.Map;
import java.util.Set;

public class CACopyContentItemAssociation extends ConcreteCloneAction implements SiteCloneConstants {
	private static final long serialVersionUID = 5144793832128826070L;

	public CACopyContentItemAssociation(String sourceObjectId) {
		super(sourceObjectId);
	}

	public void defineParamTypes() {
		defineParamType("channelIdRegistry", Map.class, true);
		defineParamType("ciCopyRegistry", Set.class, true);
	}

	protected boolean execute(String user, Map<String, Object> inputParams)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		boolean ret = false;
		String ciId = getSourceObjectId();
		Set ciCopyRegistry = (Set) inputParams.get("ciCopyRegistry");
		if (!ciCopyRegistry.contains(ciId)) {
			ContentItem ci = (ContentItem) ContentItem.findByContentManagementId(new ManagedObjectVCMRef(ciId));
			try {
				// The READ check runs only for a found item; its AuthorizationException is caught
				// below, so a user without read access gets false rather than an error.
				if (ci != null)
				checkAuthorization(
						user,
						ContentManagementOps
								.getAcl(ci.getContentManagementId()),
						new Capability[] { ConcreteAction
								.getContentItemCapability(ci,
										"READ") }, ci.getName());

				boolean doCommit = false;
				if (ci != null) {
					Map channelIdRegistry = (Map) inputParams.get("channelIdRegistry");
					ChannelRef[] channelRefArray = ci.getChannelAssociations();
					if (channelRefArray != null) {
						for (int i = 0; i < channelRefArray.length; i++) {
							ChannelRef sourceChannelRef = channelRefArray[i];
							// Example: an item in channels A and B with the registry {A→A2} gets
							// A2 added; B is passed over, and doCommit becomes true.
							String targetChannelId = (String) channelIdRegistry.get(sourceChannelRef.getId());
							if (targetChannelId != null) {
								ci.addChannelAssociation(new ChannelRef(targetChannelId));
								doCommit = true;
							}
						}
					}
				}
				if (doCommit) {
					addToMsgArgs(ci.getObjectType().getName());
					addToMsgArgs(ci.getName());
					ci.setManagedObjectStatus(ci.getManagedObjectStatus());
					ci.commit();
					// The id is registered only after the commit returns, so an item whose commit
					// throws is not marked as copied.
					ciCopyRegistry.add(ciId);
					ret = true;
				}
			} catch (AuthorizationException e) {

			}
		}
		return ret;
	}

	public MsgObject getMsgObject() {
		return BEMsg.getMsgObject("7");
	}
}
