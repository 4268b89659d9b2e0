/*
 * Static helpers that turn form input and id strings from the service-provider site screens into
 * calls on Channel, ContentItem, Site and ManagedObject objects. String content management ids are
 * wrapped in ManagedObjectVCMRef and resolved through the find methods. Wherever content is
 * assigned, moved or unlinked, deriveChannel lets a Site id stand for that site's
 * unassigned-content channel. commitChanges expects the PropertyPage to carry the ChannelForm and
 * SchedulingSheet sheets and, when editing an existing channel, the Channel stored under
 * CHANNEL_OBJ. Each write method either commits the objects it changes or hands the whole batch to
 * a static Channel operation, and no state is kept between calls.
 */
package com.garderen.as.ui.serviceprovider.site.struts.logic;

import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.sheets.struts.form.SchedulingSheet;
import com.garderen.as.ui.serviceprovider.channel.struts.logic.ServiceProviderChannelLogicMsg;
import com.garderen.as.ui.serviceprovider.managedobject.helper.ChannelSubChannelsPagingList;
import com.garderen.as.ui.serviceprovider.site.struts.form.ChannelForm;
import com.garderen.as.ui.serviceprovider.site.struts.form.ChannelOrderSubChannelsForm;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is a helper class for managing Channels <br>.
 */

public class ChannelLogic {
    /**
     * Attribute name used to store Channel object in the PropertyPage.
     */
    public static final String CHANNEL_OBJ = "VgnChannel";

    /**
     * Used only for debug tracing at the entry of the content assign, move, remove and delete
     * methods.
     */
    private static ContextLogger logger = LoggingManager.getContextLogger(ChannelLogic.class.getName());

    /**
     * Private so the class is used only through its static methods.
     */
    private ChannelLogic() {
    }

    /**
     * This method is called to prepare Channel for commiting properties changes.
     * 
     * @param page
     *            PropertyPage to get sheets with changed properties
     * @return String representing contentManagementId of channel object
     */
    public static final String commitChanges(final PropertyPage page) throws ApplicationException, RemoteException,
            AuthorizationException, ValidationException {
        Channel channel = null;
        ChannelData cdata = null;
        ChannelForm cform = (ChannelForm) page.getSheet(ChannelForm.class);
        boolean doCommit = false;
        boolean isNew = false;
        // A missing form or a blank channel id means the page is creating a channel, so a fresh
        // Channel is built. Otherwise the Channel loaded earlier must already be on the page under
        // CHANNEL_OBJ, because later calls use it without a null check.
        if (cform == null || cform.getChannelId() == null || cform.getChannelId().length() == 0) {
            isNew = true;
            channel = Channel.newInstance();
        } else {
            channel = (Channel) page.getAttribute(CHANNEL_OBJ);
        }
        // Channel fields are copied only when the form changed. An existing channel edits its
        // current data, while a new one gets new ChannelData whose parent is looked up from the
        // form's parent id.
        if (cform != null && cform.isDirty()) {
            if (!isNew) {
                cdata = channel.getData();
            } else {
                cdata = new ChannelData();
                Channel parentChannel = findChannelByCMId(cform.getParentId(), new RequestParameters(true));
                cdata.setParentChannelRef(new ChannelRef(parentChannel));
            }
            cdata.setName(cform.getChannelName());
            cdata.setActive(cform.getActive());
            cdata.setDescription(cform.getDescription());

            // The data is set back on the channel after all fields are filled, which is also how a
            // new channel receives the ChannelData created above.
            channel.setData(cdata);

            channel.setCascadeActivationUpdate(cform.getCascadeActivationUpdate());
            doCommit = true;
        }

        // set publish date property
        SchedulingSheet schedule = (SchedulingSheet) page.getSheet(SchedulingSheet.class);
        // The publish date is handled apart from the channel form, so a scheduling change alone
        // still leads to a commit.
        if (schedule != null && schedule.isDirty()) {
            channel.setPublishDate(schedule.getPublishDate());
            doCommit = true;
        }

        // A commit happens only if at least one sheet was dirty, so saving an unchanged page
        // commits nothing.
        if (doCommit) {
            channel.commit();
        }

        // The channel's content management id string is returned whether or not a commit took
        // place.
        return channel.getContentManagementId().getId();
    }

    /**
     * This method moves specified Channel to new parent Channel
     * 
     * @param cid
     *            String representing ContentManagementId of channel object
     * @param pid
     *            String representing ContentManagementId of new parent channel object to move Channel to
     */
    public static final void moveChannel(final String cid, final String pid) throws ApplicationException,
            RemoteException, AuthorizationException, ValidationException {
        // The parent id is checked before the child id, so when both are blank the error reported
        // is the one for the parent.
        if (pid == null || pid.length() == 0) {
            MsgObject msg = ServiceProviderChannelLogicMsg.getMsgObject("10");
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, pid, msg);
        }

        if (cid == null || cid.length() == 0) {
            MsgObject msg = ServiceProviderChannelLogicMsg.getMsgObject("11");
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, cid, msg);
        }

        // Only the child's parent reference is changed and committed; the new parent is loaded
        // just to build the reference.
        Channel parentChannel = findChannelByCMId(pid, new RequestParameters(true));
        Channel childChannel = findChannelByCMId(cid, new RequestParameters(false));
        ChannelData cData = childChannel.getData();
        cData.setParentChannelRef(new ChannelRef(parentChannel));
        childChannel.commit();
    }

    /**
     * This method moves specified Channels to new parent Channel
     * 
     * @param cids
     *            String[] representing ContentManagementIds of channel objects
     * @param pid
     *            String representing ContentManagementId of new parent channel object to move Channel to
     */
    public static final void moveChannels(final String[] cids, final String pid) throws ApplicationException,
            RemoteException, AuthorizationException, ValidationException {
        // Each id is moved and committed one at a time. If one move throws, channels already moved
        // stay moved and the remaining ids are not attempted.
        for (int i = 0; i < cids.length; i++) {
            moveChannel(cids[i], pid);
        }
    }

    public static final void assignChannelsToContentItems(final ManagedObjectVCMRef[] movrArray,
            final String[] channelIds) throws ApplicationException, RemoteException, AuthorizationException,
            ValidationException {
        logger.debug("assignChannelsToContentItems");
        // A null or empty channel list is rejected before any content item is touched.
        if (channelIds == null || channelIds.length == 0) {
            MsgObject msg = ServiceProviderChannelLogicMsg.getMsgObject("5");
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, channelIds, msg);
        }

        ChannelRef chRefs[] = new ChannelRef[channelIds.length];
        // All channels are resolved up front, so an id that is neither a Channel nor a Site fails
        // before any content item is changed.
        for (int i = 0; i < channelIds.length; i++) {
            Channel channel = deriveChannel(channelIds[i]);
            chRefs[i] = new ChannelRef(channel);
        }

        // Each content item is loaded, given every channel reference and committed on its own, so
        // a failure part way leaves the earlier items committed.
        for (int i = 0; i < movrArray.length; i++) {
            ContentItem ci = (ContentItem) movrArray[i].retrieveManagedObject();
            ci.addChannelAssociations(chRefs);
            ci.commit();
        }
    }

    public static final void assignContentInstancesToChannels(final String[] contentInstanceIds, final String[] channelIds)
            throws ApplicationException, RemoteException, AuthorizationException, ValidationException {
        logger.debug(" assigningContentInstancesToChannels");
        // Each id only becomes a reference here; loading and committing happen in
        // assignChannelsToContentItems.
        ManagedObjectVCMRef[] movr = new ManagedObjectVCMRef[contentInstanceIds.length];

        for (int i = 0; i < contentInstanceIds.length; i++) {
            movr[i] = new ManagedObjectVCMRef(contentInstanceIds[i]);
        }
        assignChannelsToContentItems(movr, channelIds);
    }

    /**
     * Follows the same path as assignContentInstancesToChannels, handing static file ids to the
     * shared content item method.
     */
    public static final void assignStaticFilesToChannels(final String[] sfIds, final String[] channelIds)
            throws ApplicationException, RemoteException, AuthorizationException, ValidationException {
        logger.debug(" assigningStaticFilesToChannels");
        ManagedObjectVCMRef[] movr = new ManagedObjectVCMRef[sfIds.length];
        for (int i = 0; i < sfIds.length; i++) {
            movr[i] = new ManagedObjectVCMRef(sfIds[i]);
        }
        assignChannelsToContentItems(movr, channelIds);
    }

    public static final void moveContentItemsToChannel(final String[] contentItemIds, final String fromChannelId,
            final String toChannelId) throws ApplicationException, RemoteException, AuthorizationException,
            ValidationException {
        logger.debug(" moveContentItemsToChannel");
        // The target channel is checked before the source, so with both blank the target error is
        // raised.
        if (toChannelId == null || toChannelId.length() == 0) {
            MsgObject msg = ServiceProviderChannelLogicMsg.getMsgObject("8");
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, toChannelId, msg);
        }

        if (fromChannelId == null || fromChannelId.length() == 0) {
            MsgObject msg = ServiceProviderChannelLogicMsg.getMsgObject("9");
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, fromChannelId, msg);
        }

        // Either id may name a Site, in which case that site's unassigned-content channel is used.
        ChannelRef fromChannelRef = new ChannelRef(deriveChannel(fromChannelId));
        ChannelRef toChannelRef = new ChannelRef(deriveChannel(toChannelId));
        int size = contentItemIds.length;
        ManagedObjectVCMRef[] ciRefs = new ManagedObjectVCMRef[size];
        for (int i = 0; i < size; i++) {
            ciRefs[i] = new ManagedObjectVCMRef(contentItemIds[i]);
        }

        // All items move in a single Channel.moveContentAssociations call rather than through one
        // commit per item.
        Channel.moveContentAssociations(fromChannelRef, ciRefs, toChannelRef);
    }

    /**
     * Adds only a debug line before delegating to moveContentItemsToChannel;
     * moveStaticFilesToChannel does the same.
     */
    public static final void moveContentInstancesToChannel(final String[] contentInstanceList,
            final String fromChannelId, final String toChannelId) throws ApplicationException, RemoteException,
            AuthorizationException, ValidationException {
        logger.debug(" moveContentInstancesToChannel");
        moveContentItemsToChannel(contentInstanceList, fromChannelId, toChannelId);
    }

    public static final void moveStaticFilesToChannel(final String[] sfIds, final String fromChannelId,
            final String toChannelId) throws ApplicationException, RemoteException, AuthorizationException,
            ValidationException {
        logger.debug(" moveStaticFilesToCahnnel");
        moveContentItemsToChannel(sfIds, fromChannelId, toChannelId);
    }

    public static final void removeContentAssociations(final String[] ciIds, final String channelId)
            throws ApplicationException, RemoteException, AuthorizationException, ValidationException {
        logger.debug(" removeContentAssociations");

        // The channel id goes straight to deriveChannel, so a Site id removes the items from that
        // site's unassigned-content channel.
        ChannelRef channelRef = new ChannelRef(deriveChannel(channelId));
        int size = ciIds.length;
        ManagedObjectVCMRef[] ciRefs = new ManagedObjectVCMRef[size];
        for (int i = 0; i < size; i++) {
            ciRefs[i] = new ManagedObjectVCMRef(ciIds[i]);
        }

        // A single call removes the associations for all the given items.
        Channel.removeContentAssociations(channelRef, ciRefs);
    }

    /**
     * Delegates to removeContentAssociations, using the parent as the channel; deleteStaticFiles
     * does the same for static file ids.
     */
    public static final void deleteContentInstances(final String[] ciIds, final String parentId)
            throws ApplicationException, RemoteException, AuthorizationException, ValidationException {
        logger.debug(" deleteContentInstances");
        removeContentAssociations(ciIds, parentId);
    }

    public static final void deleteStaticFiles(final String[] sfIds, final String parentId)
            throws ApplicationException, RemoteException, AuthorizationException, ValidationException {
        logger.debug(" deleteStaticFiles");
        removeContentAssociations(sfIds, parentId);
    }

    public static final Channel[] getSubChannels(final String channelId,
            com.garderen.as.ui.spf.RequestParameters reqParams)
            throws ApplicationException, ValidationException, RemoteException {
        // A null argument is replaced by a default so the paging list always receives parameters.
        // This is the ui.spf RequestParameters type, not the client one used by the find methods.
        if (reqParams == null) {
            reqParams = new com.garderen.as.ui.spf.RequestParameters();
        }

        // The parent is loaded through the one-argument finder, which passes null request
        // parameters.
        ChannelRef parentChRef = new ChannelRef(findChannelByCMId(channelId));

        ChannelSubChannelsPagingList subChPagingList = new ChannelSubChannelsPagingList(parentChRef, reqParams);
        // The paging list is flattened to a List and copied into a Channel array in list order.
        List subChList = subChPagingList.asList();
        return ((Channel[]) subChList.toArray(new Channel[subChList.size()]));
    }

    public static final Channel findChannelByCMId(final String id) throws ApplicationException, RemoteException,
            ValidationException {
        return findChannelByCMId(id, null);
    }

    public static final Channel findChannelByCMId(final String id, final RequestParameters reqParams)
            throws ApplicationException, RemoteException, ValidationException {
        ManagedObjectVCMRef movcmRef = new ManagedObjectVCMRef(id);
        // The result is cast to Channel, so an id that refers to another object type fails with a
        // ClassCastException.
        return (Channel) Channel.findByContentManagementId(movcmRef, reqParams);
    }

    public static final Channel[] findChannelsByCMIds(final String[] ids, final RequestParameters reqParams)
            throws ApplicationException, RemoteException, ValidationException {
        ManagedObjectVCMRef[] movcmRefs = new ManagedObjectVCMRef[ids.length];
        for (int i = 0; i < ids.length; i++) {
            movcmRefs[i] = new ManagedObjectVCMRef(ids[i]);
        }

        List chList = Channel.findByContentManagementIds(movcmRefs, reqParams).asList();
        // The array is indexed like ids and filled by matching each found channel's content
        // management id, so the order follows the input and ids with no match stay null. For
        // example, for ids {"a","b","c"} where only b and a are found, the result is {a, b, null}.
        Channel[] channels = new Channel[ids.length];
        for (Iterator iter = chList.iterator(); iter.hasNext();) {
            Channel ch = (Channel) iter.next();
            String chId = ch.getContentManagementId().getId();
            for (int i = 0; i < ids.length; i++) {
                // The break fills only the first index that holds a given id, so a repeated id
                // leaves its later slots null.
                if (ids[i].equals(chId)) {
                    channels[i] = ch;
                    break;
                }
            }
        }

        return channels;
    }

    public static final ManagedObject findManagedObjectByCMId(final String id) throws ApplicationException,
            RemoteException, ValidationException {
        return findManagedObjectByCMId(id, null);
    }

    public static final ManagedObject findManagedObjectByCMId(final String id, final RequestParameters reqParams)
            throws ApplicationException, RemoteException, ValidationException {
        ManagedObjectVCMRef movcmRef = new ManagedObjectVCMRef(id);
        // Returns whatever object type the id refers to; deriveChannel type-checks the result.
        return movcmRef.retrieveManagedObject(reqParams);
    }

    private static final Channel deriveChannel(final String channelId) throws ValidationException,
            ApplicationException, RemoteException {
        Channel channel = null;
        // The object is loaded without assuming its type so that both channel ids and site ids are
        // accepted.
        ManagedObject mo = findManagedObjectByCMId(channelId, new RequestParameters(true));
        String moObjectTypeRefId = mo.getObjectTypeRef().getId();
        // Types are compared by object type reference id. A Channel is returned as is, a Site
        // yields its unassigned-content channel, and any other type raises a validation error
        // carrying the given id.
        if (moObjectTypeRefId.equals(Channel.getTypeObjectTypeRef().getId())) {
            channel = (Channel) mo;
        } else if (moObjectTypeRefId.equals(Site.getTypeObjectTypeRef().getId())) {
            channel = ((Site) mo).getData().getUnassignedContentChannelId().getChannel();
        } else {
            MsgObject msg = ServiceProviderChannelLogicMsg.getMsgObject("6");
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, channelId, msg);
        }

        return channel;
    }

    public static final List getSubChannelNames(final Channel[] channels) {
        // Names are in array order, so they match getSubChannelIds position by position.
        int size = channels.length;
        List names = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            names.add(channels[i].getData().getName());
        }
        return names;
    }

    public static final List getSubChannelIds(final Channel[] channels) {
        int size = channels.length;
        List ids = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            // Uses getId() rather than the content management id used by the find methods.
            ids.add(channels[i].getId().getId());
        }
        return ids;
    }

    public static final void saveReorderedSubChannels(final ChannelOrderSubChannelsForm chForm)
            throws ValidationException, ApplicationException, AuthorizationException {
        // The list order is the new order. Each entry is a string turned into a ChannelRef, and
        // only these references are passed to Channel.reorderSubchannels.
        List orderedSubChannels = chForm.getOrderedSubChannels();
        int size = orderedSubChannels.size();
        ChannelRef subchannelRefs[] = new ChannelRef[size];
        for (int i = 0; i < size; i++) {
            subchannelRefs[i] = new ChannelRef((String) orderedSubChannels.get(i));
        }
        Channel.reorderSubchannels(subchannelRefs);
    }
}
