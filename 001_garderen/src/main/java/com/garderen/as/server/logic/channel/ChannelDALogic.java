/*
 * Supplies a channel's parent, the parent's ACL and the parent's authorized groups to the shared
 * managed-object access logic, and pushes a channel's authorized groups down to its subchannels.
 * The parent is the parent channel when one is set. Otherwise, for a saved channel, it is the site
 * that holds the channel. getParentAcl and getParentAuthorizedGroups both go through getParent, so
 * they agree on which object counts as the parent.
 */
package com.garderen.as.server.logic.channel;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.as.server.logic.common.ManagedObjectDALogic;
import com.garderen.authz.client.AccessControlList;

public class ChannelDALogic extends ManagedObjectDALogic {

    private ManagedObject parent = null;
    /**
     * Null until first asked, then fixed for the life of this object, even if the parent reference
     * changes later.
     */
    private Boolean inheritFullAcl = null;

    public ChannelDALogic(Channel channel) {
        super(channel);
    }

    protected Channel getChannel() {
        return (Channel) super.getManagedObject();
    }

    /**
     * For a new channel only the parent channel reference is used, and the result is not cached. A
     * saved channel without a parent channel falls back to the site found for it, and the result
     * is cached in parent. A null result is not cached, so the lookup runs again next time.
     */
    protected ManagedObject getParent() throws ApplicationException, ValidationException {
        if (parent == null) {
            if (getChannel().isNew()) {
                ManagedObjectRef parentRef = getChannel().getData().getParentChannelRef();
                if (parentRef != null) {
                    return parentRef.retrieveManagedObject();
                }
                return null;
            }
            ManagedObjectRef parentRef = getChannel().getData().getParentChannelRef();
            if (parentRef == null) {
                Site parentSite = Site.findByChannel(new ChannelRef(getChannel()));
                if (parentSite != null) {
                    parentRef = parentSite.getManagedObjectRef();
                }
            }
            if (parentRef != null) {
                parent = parentRef.retrieveManagedObject();
            }
        }

        return parent;
    }

    @Override
    protected synchronized boolean isFullAclInherited() {
        if (inheritFullAcl == null) {
            // Only a channel under another channel inherits the full ACL. A root channel returns
            // false even though getParent gives its site.
            inheritFullAcl = (getChannel().getData().getParentChannelRef() == null) ? Boolean.FALSE : Boolean.TRUE;
        }
        return inheritFullAcl;
    }

    @Override
    protected synchronized AccessControlList getParentAcl() throws ApplicationException, AuthorizationException, ValidationException {
        // With no parent, parentAcl stays null and the lookup is repeated on the next call.
        if (parentAcl == null) {
            ManagedObject parent = getParent();
            if (parent != null) {
                setParentAcl(ObjectOpener.getAcl(parent));
            }
        }
        return parentAcl;
    }

    @Override
    public void propagateAuthorizedGroups(InheritanceLevelType inheritanceLevel) throws ApplicationException, AuthorizationException, ValidationException {
        if (getChannel().isNew()) {
            return;
        }

        switch ( inheritanceLevel.getValue() ) {
            // Only level value 1 copies groups down; any other value does nothing.
            case 1:
                String[] authorizedGroups = ObjectOpener.getAuthorizedGroups(getChannel());

                // Get all the subchannels
                Channel[] subChannels = getChannel().getAllSubchannels();
                // Each subchannel gets the same group array and level and is committed on its own,
                // so an exception partway leaves the earlier ones already committed.
                for (Channel subChannel : subChannels) {
                    // Update the subchannels to use the currently authorized groups
                    subChannel.setAuthorizedGroups(authorizedGroups);

                    // Set the same inheritance settings
                    ObjectOpener.setInheritanceLevel(subChannel, inheritanceLevel);

                    // Save the subchannel
                    subChannel.commit();
                }
            default:
                break;
        }
    }

    /**
     * @return the authorized groups of the parent, or null if there is no parent
     */
    @Override
    protected String[] getParentAuthorizedGroups() throws ApplicationException, AuthorizationException, ValidationException {
        ManagedObject parent = getParent();
        if (parent != null) {
            return ObjectOpener.getAuthorizedGroups(parent);
        }
        return null;
    }
}
