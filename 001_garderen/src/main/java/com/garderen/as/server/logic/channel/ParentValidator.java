/*
 * Checks that a channel's parent channel reference points to an existing channel. For a saved
 * channel it also checks that the move neither changes its site nor makes it its own ancestor. A
 * channel with no parent channel reference passes without any check. Each failure throws a
 * ValidationException with its own message, and a remote failure while loading the parent becomes
 * an ApplicationException.
 */
package com.garderen.as.server.logic.channel;

import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.logic.common.IManagedObjectValidator;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

public class ParentValidator implements IManagedObjectValidator {
    @Override
    public void validate(ManagedObject managedObj) throws ValidationException, ApplicationException {

        // Anything other than a Channel is rejected before the cast.
        if (!(managedObj instanceof Channel)) {
            MsgObject msg = ServerLogicChannelMsg.getMsgObject("1");
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
        }

        Channel channel = (Channel) managedObj;
        ChannelData channelData = channel.getData();
        ChannelRef parentChannelRef = channelData.getParentChannelRef();

        // case A: subchannel case
        if (parentChannelRef != null) {
            // check to see if the parent-channel exists
            Channel parentChannel = null;
            try {
                parentChannel = parentChannelRef.getChannel(new RequestParameters(true));
            } catch (RemoteException re) {
                MsgObject mo = ServerLogicChannelMsg.getMsgObject("30");
                throw ApplicationException.getOne(ParentValidator.class, mo, re);
            }

            // A reference that resolves to no channel means the named parent does not exist.
            if (parentChannel == null) {
                MsgObject msg = ServerLogicChannelMsg.getMsgObject("10");
                throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
            }

            // The site and cycle checks compare against the stored copy of the channel, so they
            // run only for a saved channel.
            if (!channel.isNew()) {
                Channel persistedChannel = Channel.findById(new ChannelRef(channel), new RequestParameters(true));
                ChannelData persistedChannelData = persistedChannel.getData();

                // Ensure that persisted channel and new channel belong to same site (validate for site reassignment)
                SiteRef oldSiteRef = persistedChannelData.getSiteRef();
                SiteRef newSiteRef = channelData.getSiteRef();
                // The check is skipped when either site reference is null. Otherwise differing ids
                // mean the channel would move to another site.
                if (newSiteRef != null && oldSiteRef != null && !oldSiteRef.getId().equals(newSiteRef.getId())) {
                    MsgObject msg = ServerLogicChannelMsg.getMsgObject("20");
                    throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
                }

                // check for cycle; can't be parent to itself
                Channel[] channelPath = parentChannel.getBreadcrumbPath(false);
                for (int i = 0; i < channelPath.length; i++) {
                    if (channel.equals(channelPath[i])) {
                        MsgObject msg = ServerLogicChannelMsg.getMsgObject("19");
                        throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
                    }
                }

            }
        } // end case A
    } // validate(ManagedObject managedObj)

}
