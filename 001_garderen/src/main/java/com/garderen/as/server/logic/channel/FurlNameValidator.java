/*
 * Checks a channel's furl name and each of its localized furl names against length, character and
 * whitespace rules. It throws a ValidationException with a rule-specific message at the first
 * failure. validate runs each group of checks only when force is set or the matching tracked
 * property has changed. Within a group the checks run in order: length, forbidden characters, then
 * surrounding whitespace.
 */
package com.garderen.as.server.logic.channel;

import com.garderen.as.client.common.ChannelLocalizedData;
import com.garderen.as.client.common.ChannelTrackedProp;
import com.garderen.as.client.common.ManagedObjectTrackedProp;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.util.MsgObject;

public class FurlNameValidator {

    /**
     * furl name cannot contain this character.
     */
    private static final String[] DISALLOWED_SITE_NAME_CHARACTERS = new String[]{ "/", "\\" };

    /**
     * Channel validation without side-effect.
     *
     * @param channel
     *            channel to validate.
     * @param force
     *            indication to validate the furlname even though it was not
     *            changed.
     * @exception ValidationException
     *                - if managed object validation fails.
     * @exception ApplicationException -
     *                if exception occurs during the validation.
     */

    public void validate(Channel channel, boolean force) throws ValidationException, ApplicationException {

        // With force false and an unchanged furl name, none of the main-name checks run.
        boolean nameChanged = force || channel.hasChanges(ManagedObjectTrackedProp.FURL_NAME);
        if (nameChanged) {
            String furlName = channel.getFurlName();
            checkLength(furlName, false);
            checkSlash(furlName, false);
            checkLeadAndTrailSpace(furlName, false);
        }

        boolean localizedFurlNameChanged = force || channel.hasChanges(ChannelTrackedProp.LOCALIZED_DATA_FURL_NAME);
        if (localizedFurlNameChanged) {
            ChannelLocalizedData[] checkLocalizedData = channel.getData().getLocalizedData();
            // Entries whose furl name is null are skipped, and the loop stops at the first entry
            // that fails a check.
            for (ChannelLocalizedData localizedData : checkLocalizedData) {
                String furlName = localizedData.getFurlName();
                if (furlName != null) {
                    checkLength(furlName, true);
                    checkSlash(furlName, true);
                    checkLeadAndTrailSpace(furlName, true);
                }
            }
        }

    }

    /**
     * length of furl name cannot be more than the allowed limit.
     */
    private void checkLength(String name, boolean isLocalizedName) throws ValidationException {
        // The label tells the main and localized furl name apart in the not-null check.
        ArgumentValidator.checkNotNull(name, isLocalizedName ? "localizedFurlName" : "furlName");
        // The limit is 225 characters: a 226-character name fails and a 225-character name passes.
        // Only the localized message is given the limit as an argument.
        if (name != null && name.length() > 225) {
            MsgObject mo;
            if (isLocalizedName) {
                mo = ServerLogicChannelMsg.getMsgObject("54", name, 225);
            } else {
                mo = ServerLogicChannelMsg.getMsgObject("58", name);
            }
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, mo);
        }
    }

    /**
     * furl name cannot contain slash.
     */
    private void checkSlash(String name, boolean isLocalizedFurlName) throws ValidationException {
        // Either character anywhere in the name fails it, so "news/today" is rejected.
        for (int i = 0; i < DISALLOWED_SITE_NAME_CHARACTERS.length; i++) {
            int idx = name.indexOf(DISALLOWED_SITE_NAME_CHARACTERS[i]);
            if (idx > -1) {
                MsgObject msg;
                if (isLocalizedFurlName) {
                    msg = ServerLogicChannelMsg.getMsgObject("68");
                } else {
                    msg = ServerLogicChannelMsg.getMsgObject("66");
                }
                throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
            }
        }
    }

    /**
     * furl name cannot contain leading or trailing space
     */
    private void checkLeadAndTrailSpace(String name, boolean isLocalizedFurlName) throws ValidationException {
        // trim drops every leading and trailing character up to U+0020, so tabs and line breaks
        // count too. " abc" has length 4 but trims to 3 and is rejected, while an inner space, as
        // in "a b", is allowed.
        if (name.length() != name.trim().length()) {
            MsgObject msg;
            if (isLocalizedFurlName) {
                msg = ServerLogicChannelMsg.getMsgObject("69");
            } else {
                msg = ServerLogicChannelMsg.getMsgObject("67");
            }
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
        }
    }
}
