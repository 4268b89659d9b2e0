package com.garderen.as.server.logic.site;

import com.garderen.as.client.common.ManagedObjectTrackedProp;
import com.garderen.as.client.common.SiteLocalizedData;
import com.garderen.as.client.common.SiteTrackedProp;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.common.util.StringUtil;
import com.garderen.util.MsgObject;

/**
 * Common validatione for FURL name.
 */
public class FurlNameValidator
{
    /**
     * Validate field value.
     *
     * @param site site
     * @throws com.garderen.as.client.exception.ValidationException
     *          if validation exception happens
     * @throws com.garderen.as.client.exception.ApplicationException
     *          if application exception happens caused by other reason
     */
    public void validate(Site site) throws ValidationException,
            ApplicationException
    {
        /**
         * We do following checkings and will follow-up with format names on site-channel-sync: 1. FURL name does not contain
         * '/', '\\', '?' 2. Leading and trailing spaces check. 3. Total length is less than equal to 225.
         */

        if (site.hasChanges(ManagedObjectTrackedProp.FURL_NAME))
        {
            // Only the site-level FURL name is checked here, and only when it is marked changed
            // (a name change marks it too). An unchanged value is never re-validated. A site that
            // keeps no FURL name of its own is reached by its name (Site.getFurlName(AsLocaleRef)),
            // so that is the name checked, as a channel's.
            String furlName = site.getFurlName();
            if (furlName == null)
                furlName = site.getName();

            // The checks run in this order: length, then restricted characters, then surrounding
            // whitespace. The first failure throws, so a bad name yields exactly one error.
            checkLength(furlName, false);
            checkSlash(furlName, false);
            checkLeadAndTrailSpace(furlName, false);
        }

        if (site.hasChanges(SiteTrackedProp.LOCALIZED_DATA_FURL_NAME))
        {
            SiteLocalizedData[] checkLocalizedData = site.getData().getLocalizedData();
            for (SiteLocalizedData localizedData : checkLocalizedData)
            {
                String furlName = localizedData.getFurlName();
                // A localized entry with no FURL name is skipped, so a locale may leave it unset.
                // The loop stops at the first entry that fails.
                if (!StringUtil.isEmpty(furlName))
                {
                    checkLength(furlName, true);
                    checkSlash(furlName, true);
                    checkLeadAndTrailSpace(furlName, true);

                }
            }
        }
    }

    /** Disallowed site name characters */
    private static final String[] DISALLOWED_SITE_NAME_CHARACTERS = new String[]
            {"/", "\\", "?"};

    /**
     * The limit is 225 characters inclusive, so 225 passes and 226 fails. The flag only chooses
     * which message is raised.
     */
    private void checkLength(String furlName, boolean isLocalizedFurlName) throws ValidationException
    {
        ArgumentValidator.checkNotNull(furlName, isLocalizedFurlName ? "localizedFurlName" : "furlName");
        if (furlName != null && furlName.length() > 225)
        {
            MsgObject mo;

            if (isLocalizedFurlName)
            {
                // This message receives two arguments: the rejected name and the limit 225.
                mo = ServerLogicSiteMsg.getMsgObject(ServerLogicSiteMsg.ERR_LOCALIZED_FURL_NAME_LENGTH,
                        furlName, 225);
            }
            else
            {
                mo = ServerLogicSiteMsg.getMsgObject(ServerLogicSiteMsg.ERR_FURL_NAME_EXCEEDS_MAXIMUM_LENGTH,
                        furlName);
            }

            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, mo);
        }
    }

    private void checkSlash(String name, boolean isLocalizedFurlName) throws ValidationException
    {
        int i;

        // A single '/', '\' or '?' anywhere in the name rejects it, e.g. "news?x" fails.
        for (i = 0; i < DISALLOWED_SITE_NAME_CHARACTERS.length; i++)
        {
            if (name.indexOf(DISALLOWED_SITE_NAME_CHARACTERS[i]) > -1)
            {

                MsgObject msg;

                if (isLocalizedFurlName)
                {
                    msg = ServerLogicSiteMsg.getMsgObject(ServerLogicSiteMsg.ERR_LOCALIZED_FURL_NAME_HAS_RESTRICTED_CHARACTERS);
                }
                else
                {
                    msg = ServerLogicSiteMsg.getMsgObject(ServerLogicSiteMsg.ERR_FURL_NAME_HAS_RESTRICTED_CHARACTERS);
                }

                throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
            }

        }
    }

    private void checkLeadAndTrailSpace(String name, boolean isLocalizedFurlName) throws ValidationException
    {
        // String.trim strips every leading and trailing char at or below U+0020, so tabs and
        // control chars are rejected as well. Inner spaces pass: "a b" passes, " ab" fails, and an
        // empty name passes.
        if (name.length() != name.trim().length())
        {
            MsgObject msg  ;
            if(isLocalizedFurlName)
            {
                 msg = ServerLogicSiteMsg.getMsgObject(ServerLogicSiteMsg.ERR_LOCALIZED_FURL_NAME_HAS_WHITESPACE);
            }
            else
            {
                msg = ServerLogicSiteMsg.getMsgObject(ServerLogicSiteMsg.ERR_FURL_NAME_HAS_WHITESPACE);

            }
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
        }

    }

}
