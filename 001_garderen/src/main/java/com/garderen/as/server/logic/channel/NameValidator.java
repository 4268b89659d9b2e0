/*
 * Validates a channel's name and its localized names for length, forbidden characters, surrounding
 * whitespace and uniqueness among siblings, with uniqueness checked in the database. validate
 * opens one AS environment only when force is set or a checked property changed. It shares that
 * environment across every uniqueness query and closes its connection in finally, whether
 * validation passes, fails or hits a database error. SQL failures become an ApplicationException
 * with DB_ERROR. Rule failures surface as the ValidationException of the first check that fails.
 */
package com.garderen.as.server.logic.channel;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ChannelLocalizedData;
import com.garderen.as.client.common.ChannelTrackedProp;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.as.server.persist.dao.AsChannelDao;
import com.garderen.as.server.persist.dao.ChannelLocalizationInfoDao;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.dbms.EnvironBase;
import com.garderen.util.MsgObject;

import java.sql.SQLException;

public class NameValidator {

    /**
     * channel name cannot contain this character.
     */
    private static final String[] DISALLOWED_CHANNEL_NAME_CHARACTERS = new String[]{ "/", "\\" };

    /**
     * Checks channel names
     * @param channel
     *            - channel to validate.
     * @param force
     *            -if true then validate the name always, if false validate
     *            when the name has changed.
     * @exception ValidationException
     *                - if channel's name fails a rule.
     * @exception ApplicationException
     *                - unexpected error occurs during
     *                name validation.
     */
    public void validate(Channel channel, boolean force) throws ValidationException, ApplicationException {

        // Both flags are computed up front so the database environment is created only when at
        // least one group of checks will run.
        boolean nameChanged = force || channel.hasChanges(ChannelTrackedProp.NAME);
        boolean localizedNameChanged = force || channel.hasChanges(ChannelTrackedProp.LOCALIZED_DATA_NAME);
        if (nameChanged || localizedNameChanged) {
            Environ env = null;
            try {
              env = DaoUtil.createASEnviron();
              ChannelData channelData = channel.getData();
              String name = channelData.getName();

              // The format checks run before the uniqueness query, so a malformed name is rejected
              // without a database call.
              if (nameChanged) {
                checkLength(name, false);
                checkSlash(name, false);
                checkLeadAndTrailSpace(name, false);
                // unique name (I) new channel (II) existing channel
                checkUniquenessAcrossSiblings(env, channel);
              }

              if (localizedNameChanged) {
                ChannelLocalizedData[] checkLocalizedData = channel.getData().getLocalizedData();
                // Each non-null localized name gets the format checks and then a uniqueness query
                // for its own locale; null names are skipped.
                for (ChannelLocalizedData localizedData : checkLocalizedData) {
                  name = localizedData.getName();
                  if (name != null) {
                    checkLength(name, true);
                    checkSlash(name, true);
                    checkLeadAndTrailSpace(name, true);
                    checkUniquenessOfLocalizedName(env, channel, localizedData.getLocale(), name);
                  }
                }
              }
            } catch ( SQLException e ) {
                // The SQL message goes into the error text and the SQLException is kept as the
                // cause.
                MsgObject msg = ServerLogicCommonMsg.getMsgObject("31", e.getMessage());
                throw ApplicationException.getOne(ASErrorCode.DB_ERROR, NameValidator.class, msg, e);
            } finally {
                // Close failures are ignored so they cannot replace an exception already thrown
                // from the try block or turn a passing validation into a failure.
                try {
                    if (env != null) {
                        env.getConnection().close();
                    }
                } catch (Exception e) {
                    // do nothing
                }
            }
        }
    }

    /**
     * The sibling scope is the parent channel when one is set, otherwise the channel's site. With
     * neither, no query runs and the name is accepted.
     */
    private void checkUniquenessAcrossSiblings(EnvironBase env, Channel channel) throws ApplicationException, ValidationException, SQLException {
        ChannelData channelData = channel.getData();
        String name = channelData.getName();

        ChannelRef parentChannelRef = channelData.getParentChannelRef();
        // A new channel has no id yet, so null is passed; a saved channel passes its own id to the
        // query.
        ObjectId channelId = channel.isNew() ? null : new ObjectId(new ChannelRef(channel).getId());
        boolean nameExists = false;

        // case a: child under a channel
        if (parentChannelRef != null) {
            // The last argument is false when the scope id is a parent channel's, and true at the
            // site branch below.
            nameExists = AsChannelDao.exists(env, channelId, name, new ObjectId(parentChannelRef.getId()), false);
        }
        // case b: root channel under a site
        else {
            SiteRef siteRef = channelData.getSiteRef();
            if (siteRef != null) {
                nameExists = AsChannelDao.exists(env, channelId, name, new ObjectId(siteRef.getId()), true);
            }
        }

        if (nameExists) {
            MsgObject mo = ServerLogicChannelMsg.getMsgObject("12", name);
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, mo);
        }
    }

    /**
     * Uses the same scope choice as the sibling check, but the query also gets the locale and the
     * localized name, and ids are passed as AppObjectId rather than ObjectId.
     */
    private void checkUniquenessOfLocalizedName(EnvironBase env, Channel channel, AsLocaleRef locale, String name) throws ApplicationException, ValidationException, SQLException {
        ChannelData channelData = channel.getData();

        ChannelRef parentChannelRef = channelData.getParentChannelRef();
        // Unlike the sibling check, the id here comes straight from channel.getId().
        AppObjectId channelId = channel.isNew() ? null : channel.getId();
        boolean nameExists = false;
        // case a: child under a channel
        if (parentChannelRef != null) {
            nameExists = ChannelLocalizationInfoDao.exists(env, channelId, new AppObjectId(parentChannelRef.getId()), locale, name, false, false);
        }
        // case b: root channel under a site
        else {
            SiteRef siteRef = channelData.getSiteRef();
            if (siteRef != null) {
                nameExists = ChannelLocalizationInfoDao.exists(env, channelId, new AppObjectId(siteRef.getId()), locale, name, false, true);
            }
        }

        if (nameExists) {
            MsgObject mo = ServerLogicChannelMsg.getMsgObject("57", name);
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, mo);
        }
    }

    /**
     * length of channel name cannot be more than the allowed limit.
     */
    private void checkLength(String name, boolean isLocalizedName) throws ValidationException {
        ArgumentValidator.checkNotNull(name, "name");
        // The limit is 150 characters for both kinds of name. The localized message is given the
        // limit, while the main-name message gets only the name.
        if (name != null && name.length() > 150) {
            MsgObject mo;
            if (isLocalizedName) {
                mo = ServerLogicChannelMsg.getMsgObject("53", name, 150);
            } else {
                mo = ServerLogicChannelMsg.getMsgObject("11", name);
            }
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, mo);
        }
    }

    /**
     * channel name cannot contain slash.
     */
    private void checkSlash(String name, boolean isLocalizedName) throws ValidationException {
        // A name holding "/" or a single backslash anywhere is rejected, as with "a/b".
        for (int i = 0; i < DISALLOWED_CHANNEL_NAME_CHARACTERS.length; i++) {
            int idx = name.indexOf(DISALLOWED_CHANNEL_NAME_CHARACTERS[i]);
            if (idx > -1) {
                MsgObject msg;
                if (isLocalizedName) {
                    msg = ServerLogicChannelMsg.getMsgObject("64");
                } else {
                    msg = ServerLogicChannelMsg.getMsgObject("25");
                }
                throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
            }
        }
    }

    /**
     * channel name cannot contain leading or trailing space
     */
    private void checkLeadAndTrailSpace(String name, boolean isLocalizedName) throws ValidationException {
        // trim strips every character up to U+0020 at both ends, so "Sales " (6 characters, 5
        // after trim) fails while "Sales Team" passes.
        if (name.length() != name.trim().length()) {
            MsgObject msg;
            if (isLocalizedName) {
                msg = ServerLogicChannelMsg.getMsgObject("65");
            } else {
                msg = ServerLogicChannelMsg.getMsgObject("26");
            }
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
        }
    }

}
