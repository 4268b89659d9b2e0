package com.garderen.as.server.logic.channel;

import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.logic.common.IManagedObjectValidator;
import com.garderen.util.MsgObject;

/**
 * Rejects objects that are not channels, and channel descriptions longer than
 * MAX_DESCRIPTION_LENGTH.
 */
public class DescriptionValidator implements IManagedObjectValidator {
    /**
     * maximum length of channel description internal text field
     */
    public static final int MAX_DESCRIPTION_LENGTH = 255;

    /**
     * Channel validation without side-effect.
     *
     * @param managedObj
     *            managed object to validate.
     * @exception ValidationException
     *                - if managed object validation fails.
     * @exception ApplicationException -
     *                if exception occurs during the validation.
     */
    @Override
    public void validate(ManagedObject managedObj) throws ValidationException, ApplicationException {
        // Any other managed object fails validation instead of failing on the cast below.
        if (!(managedObj instanceof Channel)) {
            MsgObject msg = ServerLogicChannelMsg.getMsgObject("1");
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
        }
        Channel channel = (Channel) managedObj;
        checkValidLength(channel);
    }

    /**
     * Checks whether the description does not exceed the documented limit.
     * @param channel
     *            Channel instance.
     * @exception ValidationException
     *                - if channel's description exceeds the max. allowed length.
     */
    private void checkValidLength(Channel channel) throws ValidationException {
        ChannelData channelData = channel.getData();
        String description = channelData.getDescription();
        // A null description passes. Length counts UTF-16 chars: 255 passes and 256 is rejected.
        if (description != null && description.length() > MAX_DESCRIPTION_LENGTH) {
            MsgObject mo = ServerLogicChannelMsg.getMsgObject("13", description);
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, mo);
        }
    }
}
