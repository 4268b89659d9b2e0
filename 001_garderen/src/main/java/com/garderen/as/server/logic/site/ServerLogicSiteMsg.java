package com.garderen.as.server.logic.site;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message Catalog class for package com.garderen.as.server.logic.site.
 *
 */
public final class ServerLogicSiteMsg extends MsgCat
{
    /* ================================= MEMBERS ================================= */
    /** Package ID of message resources used in this class */
    private static final int PACKAGE_ID = 136;

    /** Full name of this class */
    private static final String BUNDLE = "com.garderen.as.server.logic.site.ServerLogicSiteMsg";

    /** Holds the singleton instance of this class */
    private static ServerLogicSiteMsg mInst = new ServerLogicSiteMsg(26, BUNDLE, PACKAGE_ID);

    /* ================================= TEXT MESSAGE IDS ================================= */
    /** Text - "Home" */
    public static final String TXT_LBL_HOME = "1";
    /** Text - "Unassigned" */
    public static final String TXT_LBL_UNASSIGNED_CONTENT = "2";
    /** Text - "Archived" */
    public static final String TXT_LBL_ARCHIVED_CONTENT = "3";
    /** Text - "Application Assets" */
    public static final String TXT_LBL_APPLICATION_ASSETS = "4";

    /* ================================= ERROR MESSAGE IDS ================================= */
    /** Error - "The site persist operations failed" */
    public static final String ERR_COMMIT_SITE_PERSIST_FAILED = "5";
    /** Error - "The attempt to create channel failed. Cause: {0}" */
    public static final String ERR_CREATE_CHANNEL_FAILED = "6";
    /** Error - "The attempt to remove site failed" */
    public static final String ERR_REMOVE_SITE = "7";
    /** Error - "The attempt to remove channel failed. Cause: {0}" */
    public static final String ERR_REMOVE_CHANNEL = "8";
    /** Error - "A site of {0} already exists." */
    public static final String ERR_DUPLICATE_SITE_ADD = "9";
    /** Error - "The site commit operation contains invalid parameter. Error: {0}" */
    public static final String ERR_INVALID_PARAMETER = "10";
    /** Error - "The attempt to find a site belonging to the site name of {0} failed." */
    public static final String ERR_DUPLICATE_SITE_BUSINESS = "12";
    /** Error - "The attempt to commit the site content type failed. Please try again or check the log for details." */
    public static final String ERR_COMMIT_SITE_CONTENT_TYPE = "13";
    /** Error - "The attempt to remove the site content type failed. Please try again or check the log for details." */
    public static final String ERR_REMOVE_SITE_CONTENT_TYPE = "14";
    /** Error - "Failed to check for duplicate SiteContentType objects; please see the log for details." */
    public static final String ERR_DUPLICATE_SITE_CONTENT_TYPE = "15";
    /** Error - "The attempt to commit site business objects failed. Cause: {0}" */
    public static final String ERR_COMMIT_SITE_BUSINESS = "16";
    /** Error - "Error removing site business association." */
    public static final String ERR_REMOVE_SITE_BUSINESS = "17";
    /** Error - "The attempt to find SiteContentType objects failed; please try again or check the log for details." */
    public static final String ERR_FIND_CONTENT_TYPES = "18";
    /** Error - "A site with the site URL of {0} already exists." */
    public static final String ERR_DUPLICATE_SITE_URL_ADD = "19";
    /** Text - "SUPPORTS CONTENT TYPES" */
    public static final String TXT_LBL_SITE_SUPPORT_CONTENT_TYPES = "20";
    /** Error - "Cannot delete published site without unpublishing first." */
    public static final String ERR_SITE_DELETION_OF_PUBLISHED_SITE_PROHIBITED = "21";
    /** Error - "Cannot delete published object without unpublishing first." */
    public static final String ERR_SITE_DELETION_OF_PUBLISHED_BUSINESS_OBJECT_PROHIBITED = "22";
    /** Error - "The site name contains leading or trailing space." */
    public static final String ERR_SITE_NAME_HAS_WHITESPACE = "23";
    /** Error - "The site URL contains leading or trailing space." */
    public static final String ERR_SITE_URL_HAS_WHITESPACE = "24";
    /** Error - "The site name is too long. (Maximum length = {0})" */
    public static final String ERR_SITE_NAME_LENGTH = "25";
    /** Error - "The site URL is too long. (Maximum length = {0})" */
    public static final String ERR_SITE_URL_LENGTH = "26";
    /** Error - "The site description is too long. (Maximum length = {0})" */
    public static final String ERR_SITE_DESCRIPTION_LENGTH = "27";
    /** Error - "The attempt to find a site belonging to the site name of {0} failed." */
    public static final String ERR_DUPLICATE_SITE_FIND = "28";
    /** Error - "The attempt to find a site belonging to the site URL of {0} failed." */
    public static final String ERR_DUPLICATE_SITE_URL_FIND = "29";
    /** Error - "The attempt to commit a site content type failed. {0} link already exists." */
    public static final String ERR_EXISTING_SITE_CONTENT_TYPE = "30";
    /** Error - "The site name contains restricted characters." */
    public static final String ERR_SITE_NAME_HAS_RESTRICTED_CHARACTERS = "31";
    /** Error - "The site URL is malformed." */
    public static final String ERR_SITE_URL_IS_MALFORMED = "32";
    /** Error - "The attempt to commit a stage association name failed. {0} link already exists." */
    public static final String ERR_EXISTING_STAGE_ASSOC_NAME = "33";
    /** Error - "Cannot get job ids for commit operation on site: {0}." */
    public static final String ERR_GET_JOBIDS = "34";
    /** Error - "Cannot get home of the bean {0} for commit operation." */
    public static final String ERR_EJB_REMOTE_EXCEPTION = "35";
    /** Error - "Could not find any active jobs for delivery site {0} where start time not equals to {1}." */
    public static final String ERR_FIND_ACTIVE_JOBS = "36";
    /** Error - "The attempt to remove business object association failed." */
    public static final String ERR_REMOVE_BO = "37";
    /** Error - "The request for a deployment policy failed. Please check log files." */
    public static final String ERR_GET_DEPPOLICY = "38";
    /** Error - "The site URL must not begin with a protocol. (e.g. http://, ftp://, file:///)" */
    public static final String ERR_SITE_URL_HAS_PROTOCOL = "39";
    /** Error - "The site URL cannot contain non-US_ASCII characters." */
    public static final String ERR_SITE_URL_HAS_NON_USASCII_CHARACTERS = "40";
    /** Error - "Retrieval of site attribute value name = {0} failed. Error: {1} " */
    public static final String ERR_RETRIEVING_SITE_ATTRIBUTE = "41";
    /** Error - "This functionality is deprecated with the introduction of Deployment Groups. Please use that instead." */
    public static final String ERR_DEPLOYMENT_GROUPS_DEPRECATED = "42";
    /** Error - "Deletion of sites with associated jobs is not allowed." */
    public static final String ERR_DELETE_SITE_WITH_JOBS = "43";
    /** Error - "The attempt to find a delivery site belonging name = {0} failed." */
    public static final String ERR_DUPLICATE_DELIVERY_SITE_NAME_FIND = "44";
    /** Error - "Name of a delivery site must be no longer than 75 characters." */
    public static final String ERR_DELIVERY_SITE_LENGTH = "45";
    /** Error - "Name of a delivery system type must be no longer than 75 characters." */
    public static final String ERR_DELIVERY_SYSTEM_TYPE_NAME_LENGTH = "46";
    /** Error - "Interval size must be a positive integer greater than 0." */
    public static final String ERR_INTERVAL_SIZE = "47";
    /** Error - "Interval type must be either 'MINUTE', 'HOUR' or 'DAY'." */
    public static final String ERR_INTERVAL_TYPE = "48";
    /** Error - "Buffer size must be a positive integer between 1 and 365." */
    public static final String ERR_BUFFER_SIZE = "49";
    /** Error - "Buffer type must be 'MINUTE', 'HOUR' or 'DAY'." */
    public static final String ERR_BUFFER_TYPE = "50";
    /** Error - "Start time for every scheduled operation must be 00:00 GMT." */
    public static final String ERR_STARTTIME_VALUE = "51";
    /** Error - "Buffer cannot be set when hint creation interval is defined." */
    public static final String ERR_STARTTIME_SCHEDULED_VALUE_DEFINED = "52";
    /** Error - "Cannot Set Buffer Value" */
    public static final String ERR_BUFFER_CANNOT_BE_SET = "53";
    /** Error - "Cannot Set Start Time Value" */
    public static final String ERR_STARTTIME_CANNOT_BE_SET = "54";
    /** Error - "Attempt to find scheduled operation failed" */
    public static final String ERR_FINDING_SCHEDULED_OPERATION = "55";
    /** Error - "Attempt to find delivery site failed during commit operation" */
    public static final String ERR_COMMITTING_SCHEDULED_OPERATION = "56";
    /** Text - "A format named: {0} already exists." */
    public static final String ERR_EXISTING_FORMAT = "57";
    /** Text - "Site must have at least one format." */
    public static final String ERR_MISSING_FORMAT = "58";
    /** Text - "Format must be associated with a template." */
    public static final String ERR_MISSING_TEMPLATE = "59";
    /** Text - "The operation has failed. A delivery site with the name {0} already exists." */
    public static final String ERR_SITE_DELIVERY_SITE_NOT_UNIQUE = "60";
    /** Text - "The delivery site root URI cannot contain non-US_ASCII characters." */
    public static final String ERR_DELIVERY_SITE_URI_HAS_NON_USASCII_CHARACTERS = "61";
    /** Error - "Site delivery system and job delivery system type do not match." */
    public static final String ERR_DELIVERY_SYSTEM_DOES_NOT_MATCH = "62";
    /** Text - "Template type must be specified." */
    public static final String ERR_INVALID_TEMPLATE_TYPE = "63";
    /** Text - "An Exception was encountered with a remote operation. '{0}'" */
    public static final String ERR_REMOTE_EXCEPTION = "64";
    /** Text - "Cannot delete format {0} because one or more templates are associated with the format and another is not." */
    public static final String ERR_TEMPLATE_ASSOCIATIONS_EXIST = "65";
    /** Error - "The site application instance name is too long. (Maximum length = {0})" */
    public static final String ERR_SITE_APPINSTANCENAME_LENGTH = "66";
    /** Error - "The site application instance URL cannot contain non-US_ASCII characters." */
    public static final String ERR_SITE_APPINSTANCENAME_HAS_NON_USASCII_CHARACTERS = "67";
    /** Error - "Retrieval for site application instance value name = {0} failed. Error: {1} " */
    public static final String ERR_RETRIEVING_APPINSTANCEVALUE = "68";
    /** "A new locales instance must be provided." */
    public static final String ERR_NO_LOCALE_FOR_LOCALIZED_DATA = "69";
    /** "Only one Localized Data per locale is allowed." */
    public static final String ERR_DUP_LOCALIZED_DATA_LOCALE = "70";
    /** Site name must be less than equal to 75 characters. */
    public static final String ERR_LOCALIZED_NAME_LENGTH = "71";
    /**
     * Localized FURL name length error. FurlNameValidator supplies two arguments: the rejected
     * name, then the limit 225. ERR_LOCALIZED_NAME_LENGTH is filled the same way, with the limit
     * 75.
     */
    public static final String ERR_LOCALIZED_FURL_NAME_LENGTH = "72";

    /** "Site can have only on default locale." */
    public static final String ERR_MULTIPLE_DEFAULT_LOCALES = "73";
    /** "A new format instance must be provided." */
    public static final String ERR_NO_FORMAT_FOR_FORMAT_DATA = "74";
    /** "Site can have only on default format." */
    public static final String ERR_MULTIPLE_DEFAULT_FORMATS = "75";
    /** "Only one SiteFormatData per Format is allowed." */
    public static final String ERR_DUP_FORMAT_EXISTS_SITE_DATA = "76";
    /** "Requested locale: {0} for channel type: {1} in site: {2} was not found." */
    public static final String ERR_LOCALE_NOT_FOUND = "77";
    /** Cannot associated inactive format: {0} with locale: {1} in site: {2}. */
    public static final String ERR_LOCALE_NOT_ACTIVE = "78";
    /** Channel type: {0} in site: {1} is localized. To set default locale, use {2}. */
    public static final String ERR_CHANNEL_IS_LOCALIZED_SINGULAR = "79";
    /** Channel types: {0} in site: {1} are localized. To set default locale, use {2}. */
    public static final String ERR_CHANNEL_IS_LOCALIZED_PLURAL = "80";
    /** Cannot remove format: {0} from channel type: {1} in site: {2} because it is the default: {3} for: {4} on channel type: {5} */
    public static final String ERR_DEFAULT_FORMAT_NOT_ACTIVE = "81";
    /** Parameter instance of type: {0} is NOT instanceof: Site. */
    public static final String ERR_OBJECT_NOT_INSTANCEOF_SITE = "82";
    /** Error - "Site can have only one Localized Name. Found duplicate localizedName = {0}" */
    public static final String ERR_DUPLICATE_LOCALIZED_NAME_FOUND = "83";
    /** Error - "The FURL name is too long. (Maximum length = {0})" */
    public static final String ERR_FURL_NAME_EXCEEDS_MAXIMUM_LENGTH = "84";
    /** Error - "SegmentProfile via SegmentProfileRef can only be set for SiteLocalizedData if we have an associated locale." */
    public static final String ERR_NO_SEGMENTPROFILE_FOR_SEGMENTPROFILE_DATA = "85";
    /** Error - "Only one SiteSegmentProfileData per channel is allowed." */
    public static final String ERR_DUP_SEGMENTPROFILE_EXISTS_SITE_DATA = "86";
    /** Error - "Content type name: {0} for siteURl: {1} needs to be set as a responsive content type". */
    public static final String ERR_INVALID_CONTENT_TYPE_SET_FOR_SITE = "87";

    /** Error - "Channel type: {0}, Site: {1} has : {2} active localized formats: {3} which are not active for site." */
    public static final String ERR_CHANNEL_HAS_INACTIVE_FORMAT_SINGULAR = "88";
    /** Error - "Channel type: {0}, Site: {1} has : {2} active localized formats: {3} which are not active for site." */
    public static final String ERR_CHANNEL_HAS_INACTIVE_FORMAT_PLURAL = "89";

    /** Cannot remove format: {0} from channel type: {1} in site: {2} because it is used on channel: {3} of channel type: {1} in site: {2} */
    public static final String ERR_FORMAT_IN_USE_BY_CHANNEL_PAGE_SINGULAR = "90";
    /** Cannot remove format: {0} from channel type: {1} in site: {2} because it is used on channels: {3} of channel type: {4} in site: {5} */
    public static final String ERR_FORMAT_IN_USE_BY_CHANNEL_PAGE_PLURAL = "91";
    /** Cannot remove format: {0} from channel type: {1} in site: {2} because it is used on CIPAge: {3} of type: {4}. */
    public static final String ERR_FORMAT_IN_USE_BY_CI_PAGE_SINGULAR = "92";
    /** Cannot remove format: {0} from channel type: {1} in site: {2} because it is used on CIPages: {3} of type: {4}. */
    public static final String ERR_FORMAT_IN_USE_BY_CI_PAGE_PLURAL = "93";

    /** Error - "The localized site name contains restricted characters." */
    public static final String ERR_LOCALIZED_NAME_HAS_RESTRICTED_CHARACTERS = "94";
    /** Error - "The localized site name contains leading or trailing space." */
    public static final String ERR_LOCALIZED_NAME_HAS_WHITESPACE = "95";
    /** Error - "The FURL name contains restricted characters." */
    public static final String ERR_FURL_NAME_HAS_RESTRICTED_CHARACTERS = "96";
    /** Error - "The FURL name contains leading or trailing space." */
    public static final String ERR_FURL_NAME_HAS_WHITESPACE = "97";
    /** Error - "The localized FURL name contains restricted characters." */
    public static final String ERR_LOCALIZED_FURL_NAME_HAS_RESTRICTED_CHARACTERS = "98";
    /** Error - "The localized FURL name contains leading or trailing space." */
    public static final String ERR_LOCALIZED_FURL_NAME_HAS_WHITESPACE = "99";
    /**
     * IDs 100 to 104 have no message text in this class. Every ID here must stay distinct, because
     * getMO receives only the ID string to pick the message.
     */
    public static final String ERR_RESPONSIVE_OPTIONS_IN_USE_BY_SITE_COMPONENTS = "100";
    public static final String ERR_SITE_DISPLAY_VIEW_PROVIDER_NAME_REQUIRED = "101";
    public static final String ERR_SITE_DISPLAY_VIEW_PROVIDER_NAME_LENGTH = "102";
    public static final String ERR_SITE_DISPLAY_VIEW_PROVIDER_CONTENT_TYPE_REQUIRED = "103";
    public static final String ERR_EXISTING_SITE_DISPLAY_VIEW_PROVIDER_NAME_PROVIDERE_CONTENT_TYPE = "104";
    /** Text - "A SiteContentTypeAssoc with the site URL of {0} and content type name {1} does not exist." */
    public static final String ERR_SITE_CONTENT_TYPE_ASSOC_NOT_EXISTS ="105";
    /** Site '{0}' contains a content type association for '{1}' but multi item display views are not allowed for that content type. Remove the display views for the site content type association. */
    public static final String ERR_MULTI_ITEM_DISPLAY_VIEW_NOT_ALLOWED ="106";
    
    /** Error- "The site URL must not be greater than 255 characters." */
    public static final String ERR_SITE_URL_DATA_URL_LENGTH ="107";
    /** Error- "The display name must not be greater than 75 characters." */
    public static final String ERR_SITE_URL_DATA_DISPLAYNAME_LENGTH ="108";
    /** Error- "The provider name must not be greater than 150 characters." */
    public static final String ERR_SITE_PROVIDER_DATA_PROVIDERNAME_LENGTH ="109";
    /**
     * The ID sequence in this class runs from 1 to 110, and 11 is not used.
     */
    public static final String ERR_RESPONSIVE_OPTIONS_IN_USE_BY_SITE_REGIONS = "110";
    /* ================================= METHODS ================================= */

    /** Private constructor to defeat instantiation */
    private ServerLogicSiteMsg(int productId, String bundleName, int packageId)
    {
        // mInst holds the only instance, so every lookup shares one catalog bound to BUNDLE and
        // PACKAGE_ID.
        super(productId, bundleName, packageId);
    }

    /**
     * Get a localized MsgObject by msgId.
     *
     * @param msgId
     * @param args
     * @return MsgObject
     */
    public static MsgObject getMsgObject(String msgId, Object[] args)
    {
        // Lookups without a loader argument use the loader of this class; the ClassLoader
        // overloads let callers supply another. An array argument binds to this overload and
        // becomes the whole argument list. To pass an array as a single argument, cast it to
        // Object.
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
    }

    /**
     * Get a localized MsgObject by msgId.
     *
     * @param msgId
     * @return MsgObject
     */
    public static MsgObject getMsgObject(String msgId)
    {
        // With no arguments, null is passed rather than an empty array.
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, null);
    }

    /**
     * Get a localized MsgObject by msgId.
     *
     * @param msgId
     * @param arg
     * @return MsgObject
     */
    public static MsgObject getMsgObject(String msgId, Object arg)
    {
        // One argument, even null, becomes a one-element array, so it still counts as one
        // argument.
        Object[] args =
                {arg};

        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
    }

    /**
     * Get a localized MsgObject by msgId.
     *
     * @param msgId
     * @param arg1
     * @param arg2
     * @return MsgObject
     */
    public static MsgObject getMsgObject(String msgId, Object arg1, Object arg2)
    {
        // Primitive arguments are boxed. The 225 from FurlNameValidator and the 75 from
        // NameValidator arrive here as Integer.
        Object[] args =
                {arg1, arg2};

        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
    }

    /**
     * Get a localized MsgObject by msgId.
     *
     * @param msgId
     * @param arg1
     * @param arg2
     * @param arg3
     * @return MsgObject
     */
    public static MsgObject getMsgObject(String msgId, Object arg1, Object arg2, Object arg3)
    {
        // Three arguments keep their order in the array.
        Object[] args =
                {arg1, arg2, arg3};

        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
    }

    /**
     * Get a localized MsgObject by msgId.
     *
     * @param classLoader
     * @param msgId
     * @param args
     * @return MsgObject the MsgObject
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String msgId, Object[] args)
    {

        // The caller's loader replaces the loader of this class. An array argument is used as the
        // whole argument list.
        return mInst.getMO(classLoader, msgId, args);
    }

    /**
     * Get a localized MsgObject by msgId.
     *
     * @param classLoader
     * @param msgId
     * @return MsgObject
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String msgId)
    {
        // With no arguments, null is passed rather than an empty array.
        return mInst.getMO(classLoader, msgId, null);
    }

    /**
     * Get a localized MsgObject by msgId.
     *
     * @param classLoader
     * @param msgId
     * @param arg
     * @return MsgObject
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String msgId, Object arg)
    {
        // One argument, even null, becomes a one-element array.
        Object[] args =
                {arg};

        return mInst.getMO(classLoader, msgId, args);
    }

    /**
     * Get a localized MsgObject by msgId.
     *
     * @param classLoader
     * @param msgId
     * @param arg1
     * @param arg2
     * @return MsgObject
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String msgId, Object arg1, Object arg2)
    {
        // Both arguments keep their order, and primitives are boxed.
        Object[] args =
                {arg1, arg2};

        return mInst.getMO(classLoader, msgId, args);
    }

    /**
     * Get a localized MsgObject by msgId.
     *
     * @param classLoader
     * @param msgId
     * @param arg1
     * @param arg2
     * @param arg3
     * @return MsgObject
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String msgId, Object arg1, Object arg2, Object arg3)
    {
        // Three arguments keep their order in the array.
        Object[] args =
                {arg1, arg2, arg3};

        return mInst.getMO(classLoader, msgId, args);
    }
}
