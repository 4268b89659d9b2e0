package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ManagedObjectWorkflowMode;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.rmi.RemoteException;
import java.util.HashSet;

/**
 * Channel import
 */
public class ChannelHandler
        extends ExtensibleApplicationObjectHandler {

    /**
     * Base Constructor
     */
    public ChannelHandler(ObjectTypeRef otr, IImportXMLControl importControl) {
        super(otr, importControl);
    }

    /**
     * Override to true as Channel can have scheduling dates specified
     * on its generic element definition.
     *
     * @see ManagedObjectHandler#supportsSchedulingDates()
     */
    protected boolean supportsSchedulingDates() {
        return true;
    }

    /**
     * @see ExtensibleApplicationObjectHandler#populateValueElementNames
     */
    protected void populateValueElementNames(HashSet elementNames)
            throws VgnException {
        // Base element names are registered first. The set ignores duplicates, so repeating a name
        // here is harmless.
        super.populateValueElementNames(elementNames);

        // NAME element
        elementNames.add("name");

        // DESCRIPTION element
        elementNames.add("description");

        // PARENT CHANNEL ID element
        elementNames.add(ChannelSerializer.CHANNEL_PARENTCHANNELID_ELEMENT);

        // ACTIVE element
        elementNames.add(ChannelSerializer.CHANNEL_ACTIVE_ELEMENT);

        // PAGE REF element
        elementNames.add(ChannelSerializer.CHANNEL_PAGEREF_ELEMENT);

        // ORDER AS SIBLING element
        elementNames.add(ChannelSerializer.CHANNEL_ORDERASSIBLING_ELEMENT);

        // WRAPPER SPEC element
        elementNames.add(ChannelSerializer.CHANNEL_WRAPPERSPEC_ELEMENT);

    }

    /**
     * @see ExtensibleApplicationObjectHandler#getValueElementType
     */
    public Object getValueElementType(String elementName)
            throws VgnException {
        // Only active and orderAsSibling get typed values. populateInstance casts them to Boolean
        // and Integer, so these mappings must stay in step with those casts.
        if (elementName.equals(ChannelSerializer.CHANNEL_ACTIVE_ELEMENT)) {
            return DataType.BOOLEAN;
        } else if (elementName.equals(ChannelSerializer.CHANNEL_ORDERASSIBLING_ELEMENT)) {
            return DataType.INT;
        }

        return super.getValueElementType(elementName);
    }

    /**
     * @see ExtensibleApplicationObjectHandler#populateNestedElementNames
     */
    protected void populateNestedElementNames(HashSet elementNames)
            throws VgnException {
        super.populateNestedElementNames(elementNames);

        // CHANNEL CONTENT ASSOCIATIONS
        elementNames.add("channelAssociation");
    }

    /**
     * @see ExtensibleApplicationObjectHandler#getNestedElementHandler
     */
    protected VgnObjectXmlHandler getNestedElementHandler(String qName)
            throws VgnException {
        // CHANNEL CONTENT ASSOCIATIONS
        if (qName.equals("channelAssociation")) {
            // A new handler is created for each channelAssociation element.
            return new ChannelContentAssociationHandler(getImportControl());
        }

        return super.getNestedElementHandler(qName);
    }

    /**
     * Used to populate the Channel Data bundle
     *
     * @see VgnObjectXmlHandler#populateInstance
     */
    public void populateInstance(Object obj)
            throws VgnException {
        // Base properties are populated first. Each channel setter below runs only when its
        // element is present, so absent elements leave the existing value unchanged.
        super.populateInstance(obj);

        // Now populate Channel-specific properties
        Channel channel = (Channel) obj;
        ChannelData channelData = (ChannelData) channel.getData();

        // NAME element
        if (hasElementValue("name")) {
            channelData.setName((String) getElementValue("name"));
        }

        // DESCRIPTION element
        if (hasElementValue("description")) {
            channelData.setDescription((String) getElementValue("description"));
        }

        // PARENT CHANNEL ID element
        if (hasElementValue(ChannelSerializer.CHANNEL_PARENTCHANNELID_ELEMENT)) {
            // The parent is exported as an id string, and a ChannelRef is rebuilt from it here.
            ChannelRef channelRef = new ChannelRef((String)
                    getElementValue(ChannelSerializer.CHANNEL_PARENTCHANNELID_ELEMENT));
            channelData.setParentChannelRef(channelRef);
        }

        // ACTIVE element
        if (hasElementValue(ChannelSerializer.CHANNEL_ACTIVE_ELEMENT)) {
            channelData.setActive(((Boolean) getElementValue(ChannelSerializer.CHANNEL_ACTIVE_ELEMENT)).booleanValue());
        }

        // PAGE REF element
        if (hasElementValue(ChannelSerializer.CHANNEL_PAGEREF_ELEMENT)) {
            channelData.setPageRef((String) getElementValue(ChannelSerializer.CHANNEL_PAGEREF_ELEMENT));
        }

        // ORDER AS SIBLING element
        if (hasElementValue(ChannelSerializer.CHANNEL_ORDERASSIBLING_ELEMENT)) {
            channelData.setOrderAsSibling(((Integer) getElementValue(ChannelSerializer.CHANNEL_ORDERASSIBLING_ELEMENT)).intValue());
        }

        // WRAPPER SPEC element
        if (hasElementValue(ChannelSerializer.CHANNEL_WRAPPERSPEC_ELEMENT)) {
            channelData.setWrapperSpec((String) getElementValue(ChannelSerializer.CHANNEL_WRAPPERSPEC_ELEMENT));
        }
    }

    /**
     * @see VgnObjectXmlHandler#commit
     */
    protected void commit(Object obj)
            throws VgnException {
        // The normal import path always resolves content associations after committing.
        commit(obj, true);
    }

    /**
     * Used to import/create the root channel(s) of a site.
     */
    protected Channel commitRootChannel()
            throws VgnException {
        // The channel is the instance this handler populated from the XML.
        Channel channel = (Channel) getInstance();

        // Indicate that we are creating the channel from the system.
        // This allows root channels for a site to be created.
        ObjectOpener.setCreatingFromSystem(channel, true);

        // Passing false means a root channel is committed without resolving its content
        // associations.
        commit(channel, false);
        return channel;
    }

    /**
     * @see VgnObjectXmlHandler#commit
     */
    protected void commit(Object obj, boolean resolveChannelAssocs)
            throws VgnException {

        // Commit first
        super.commit(obj);
        // Commit the channel itself before its content associations, because the ChannelRef built
        // in commitContentAssociations refers to this channel.
        Channel channel = (Channel) obj;

        if (resolveChannelAssocs) {
            // Now handle content associations
            commitContentAssociations(channel);
        }
    }


    /**
     * Handles creation of content to channel associations
     */
    protected void commitContentAssociations(Channel channel)
            throws VgnException {

        // Do nothing if there were no content assocs in import file
        if (!hasElementValue("channelAssociation")) {
            return;
        }

        // Only the first handler is used in this context
        ChannelContentAssociationHandler[] handlers = (ChannelContentAssociationHandler[])
                getElementValue("channelAssociation");

        // Only the first channelAssociation handler is read. Any later channelAssociation elements
        // in the file are ignored.
        ManagedObjectVCMRef[] contentRefs = handlers[0].getContentRefs();

        if (contentRefs.length > 0) {
            ChannelRef channelRef = new ChannelRef(channel);

            ManagedObjectVCMRef moRef;
            try {
                for (int x = 0; x < contentRefs.length; x++) {
                    moRef = (ManagedObjectVCMRef) contentRefs[x];
                    ContentItem contentItem = (ContentItem)
                            moRef.retrieveManagedObject();

                    // A content reference that cannot be found aborts the import with FINDER_ERROR
                    // and message "100", which names the missing id. Items earlier in the loop
                    // have already had commit called.
                    if (contentItem == null) {
                        throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR,
                                this,
                                ServerPersistMsg.getMsgObject("100", moRef.getId()));
                    }

                    contentItem.addChannelAssociation(channelRef);
                    contentItem.setResetStatusAfterCommit(false);

                    // Indicate dont perform WFL actions on the object
                    IImportXMLControl control = getImportControl();
                    // A missing import control means workflows are not suppressed. Suppression
                    // applies only when the control exists and asks for it.
                    if (control != null &&
                            control.getSuppressWorkflows()) {
                        contentItem.setUpdateWorkflowMode(ManagedObjectWorkflowMode.SUPPRESSED);
                    }

                    // Each content item is committed separately, one call per reference.
                    contentItem.commit();
                }
            } catch (RemoteException re) {
                // A RemoteException from any item in the loop is rethrown as REMOTE_ERROR with
                // message "42".
                MsgObject msgObj = ServerPersistMsg.getMsgObject("42");
                throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR,
                        this, msgObj, re);
            }
        }
    }

    /**
     * Helper method to extract the Channel specific attribute for
     * adding the Channel to the Site
     */
    protected String getChannelType()
            throws VgnException {
        // This reads the channelType attribute written by ChannelSerializer.generateBeginXML:
        // home, unassignedContent, archivedContent, applicationAssets or subChannel.
        return (String) getAttributeValue(ChannelSerializer.CHANNEL_TYPE_ATTRIBUTE);

    }
}
