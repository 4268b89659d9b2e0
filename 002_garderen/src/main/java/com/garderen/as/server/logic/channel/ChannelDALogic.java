/*
 * Supplies the parent object, parent ACL and parent authorized groups that a channel inherits
 * from, and pushes a channel's ACL and groups down to its subchannels. getParent is the shared
 * step: the parent ACL and the parent groups are both read from the object it returns. That object
 * is the parent channel or, for a saved channel with no parent channel, the site that holds it.
 * The parent is cached only for saved channels, while the parent ACL is cached once it has been
 * set.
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

public class ChannelDALogic extends ManagedObjectDALogic
{
    /**
     * Cached parent. It stays null for new channels and when no parent was found, so those cases
     * repeat the lookup on every call.
     */
    private ManagedObject parent = null;
    /**
     * Boolean wrapper so that null can mean not yet computed.
     */
    private Boolean inheritFullAcl = null;

    public ChannelDALogic(Channel pOwnerChannel)
    {
        super(pOwnerChannel);
    }

    protected Channel getChannel()
    {
        return (Channel) getManagedObject();
    }

    protected ManagedObject getParent() throws ApplicationException, ValidationException {
        if (this.parent == null) {
            ManagedObjectRef parentRef;
            if (getChannel().isNew()) {
                // a new channel's parent is looked up each time, not cached
                parentRef = getChannel().getData().getParentChannelRef();
                if (parentRef != null) return parentRef.retrieveManagedObject(); 
            }
            else {
                parentRef = getChannel().getData().getParentChannelRef();
                if (parentRef == null) {
                    // A saved channel without a parent channel takes the site found for it as its
                    // parent.
                    Site parentSite = Site.findByChannel(new ChannelRef(getChannel()));
                    if (parentSite != null) parentRef = parentSite.getManagedObjectRef(); 
                }
                if (parentRef != null) this.parent = parentRef.retrieveManagedObject(); 
            }
        }  
        return this.parent;
    }

    protected synchronized boolean isFullAclInherited() {
        if (this.inheritFullAcl == null) {
            // True exactly when the data holds a parent channel ref, so a channel that sits only
            // under a site reports false; the answer is fixed after the first call on this
            // instance.
            this.inheritFullAcl = getChannel().getData().getParentChannelRef() == null ? Boolean.FALSE : Boolean.TRUE;
        }
        return this.inheritFullAcl.booleanValue();
    }

    protected synchronized AccessControlList getParentAcl() throws ApplicationException, AuthorizationException, ValidationException  {
        // parentAcl lives in the superclass. It is set only when a parent exists, so a channel
        // without one returns null and retries the lookup on each call.
        if (this.parentAcl == null) {
            ManagedObject parent = getParent();
            if (parent != null) {
                 setParentAcl(ObjectOpener.getAcl(parent));
            }
        }
        return this.parentAcl;
    }


    /**
     * Only an inheritance level whose value is 1 changes anything; any other value returns without
     * writing. The ACL and groups are read once from this channel, and the same values are given
     * to every channel returned by getAllSubchannels.
     */
    public void propagateAuthorizedGroups(InheritanceLevelType inheritanceLevel)
    throws ApplicationException, AuthorizationException, ValidationException
    {
        // New channels are skipped, so nothing is read or committed for them.
        if (getChannel().isNew()) return;
        
        Channel[] childChannels = getChannel().getAllSubchannels();
        AccessControlList acl = ObjectOpener.getAcl(getChannel());
        String[] authorizedGroups = ObjectOpener.getAuthorizedGroups(getChannel());

        switch(inheritanceLevel.getValue()) {
            case 1 :
                for (int i = 0; i < childChannels.length; i++) {
                    childChannels[i].setAcl(acl);
                    childChannels[i].setAuthorizedGroups(authorizedGroups);
                    ObjectOpener.setInheritanceLevel(childChannels[i], inheritanceLevel);
                    // Each subchannel is committed separately, as soon as its ACL, groups and
                    // inheritance level are set.
                    childChannels[i].commit();
                }
                break;
            default :
                break;
        }
    }

    protected String[] getParentAuthorizedGroups() throws ApplicationException, AuthorizationException, ValidationException {
        ManagedObject parent = getParent();
        // Null when getParent finds no parent, for example a new channel with no parent channel
        // ref.
        if (parent != null) return ObjectOpener.getAuthorizedGroups(parent);
        return null;
    }
}
