/*
 * String constants for the community templating code, gathered in an interface so that
 * implementing classes can use them without qualification. They cover several groups: request and
 * context parameter names, action and object names, view names, status keys, configuration
 * property keys and key patterns, search query parameter names, and content type names. Every
 * value is a plain text compared exactly, so a change must be matched wherever the same text is
 * written or read.
 */
package com.garderen.ext.templating.community.util;

public interface CommunityComponentConstants {

	// Ext system id and type for comments, ratings and tags.
	public static final String EXTSYSTEMID = "2";
	/**
	 * These differ from the defaults that CommunityService writes for a repository without
	 * systemId or systemType, which are 1 and collab.
	 */
	public static final String EXTSYSTEMTYPE = "VCM";
	/**
	 * A complete XML document made only of the declaration and an empty xapi root element.
	 */
	public static final String EMPTYXML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><xapi/>";

	/**
	 * Each value here is the name of a parameter or attribute, not its content.
	 */
	public static final String COMMUNITY_SERVER_ID = "communityServer";
	public static final String LOGGED_IN_USER = "user";
	public static final String CONTENT_ITEM_ID = "ciId";
	public static final String CHANNEL_NAME = "channelName";
	public static final String EXT_REALM = "extRealm";
	public static final String EXT_DOMAIN = "extDomain";
	public static final String CONTENT_ITEM_TYPE = "itemType";
	public static final String NEXT_VIEW = "nextView";
	public static final String OBJ_TYPE = "objType";
	public static final String ACTION_TYPE = "actionType";
	public static final String CREATE_ACTION = "create";
	public static final String LIST_ACTION = "list";
	public static final String UPDATE_ACTION = "update";
	/**
	 * These three have dotted values in the form of property keys, unlike the camel-case parameter
	 * names around them.
	 */
	public static final String ITEMS_PER_PAGE = "items.per.page";
	public static final String ITEMS_MOST_COMMENTED = "items.most.commented";
	public static final String ITEMS_TOP_RATED = "items.top.rated";

	public static final String CURRENT_PAGE_NUM = "currentPageNum";
	public static final String SORT_BY = "sortBy";
	public static final String SORT_TYPE = "sortType";
	public static final String MO_ID = "moId";
	
	/**
	 * Held as a String, so a caller must parse it before using it as a number.
	 */
	public static final String DEFAULT_NO_OF_LIST_ITEMS = "10";
	public static final String NONE = "none";
	
	// comments
	public static final String COMMENTS_OBJECT = "comments";
	public static final String COMMENT_VALUE = "commentValue";
	
	// ratings
	public static final String RATINGS_OBJECT = "ratings";
	public static final String RATING_VALUE = "ratingValue";
	public static final String RATING_DEF = "ratingDef";
	public static final String STAR_RATING_DEF = "5StarsRating";
	public static final String FIVE_STAR_RATING_DEF_ID = "1.89.1";
	
	// tags
	public static final String TAGS_OBJECT = "tags";
	public static final String TAG_VALUE = "tagValue";
	
	/**
	 * One view name for each of the three object types declared above: ratings, comments and tags.
	 */
	public static final String RATINGS_XHTML_VIEW = "ratingsXHTMLView";
	public static final String COMMENTS_XHTML_VIEW = "commentsXHTMLView";
	public static final String TAGS_XHTML_VIEW = "tagsXHTMLView";

	/**
	 * STATUS and MESSAGE hold key texts, while OK and ERROR hold lowercase value texts.
	 */
	public static final String OK = "ok";
	public static final String ERROR = "error";
	public static final String STATUS = "status";
	public static final String MESSAGE = "message";

	/**
	 * The text <repositoryname> is a literal placeholder; the real key has the repository id in
	 * its place, for example repository.a.user. That is the same key CommunityService reads with
	 * its USER suffix.
	 */
	public static final String PROP_SOCIAL_REPOSITORY_ADMIN_NAME = "repository.<repositoryname>.user";
	public static final String PROP_SOCIAL_ANONYMOUS_USER_NAME = "anonymous.user.name";
	public static final String PROP_REPOSITORY_MANAGER_EMAIL = "repository.<repositoryname>.manager.email";
	public static final String PROP_MANAGER_EMAIL = "manager.email";

	/**
	 * These equal RESOURCE_TYPE and RESOURCE_NAME in CommunityService and
	 * RepositoryReferenceDataImpl, so all three name one configuration resource.
	 */
	public static final String SOCIAL_CONFIG_RESOURCE_TYPE = "Properties";
	public static final String SOCIAL_CONFIG_RESOURCE_NAME = "VgnExtSocialCommunities";

	public static final String IS_MODERATION_ENABLED = "isModerationEnabled";
	/**
	 * Dotted property keys under a shared moderation. prefix.
	 */
	public static final String MODERATION_PROCESS_KEY = "moderation.process";
	public static final String MODERATION_POLICY_KEY = "moderation.policy";
	public static final String MODERATION_OWNER_KEY = "moderation.owner";

	public static final String STRATEGY_TYPE_MANUAL = "manual";
	public static final String STRATEGY_TYPE_VCM = "vcm-strategy";
	public static final String MANUAL_OBJECT_ID = "manualObjectId";

	// related search connector
	public static final String SEARCH_APPTYPE = "search";
	/**
	 * Query parameter names: P, O and F entries with the same digit belong together, 6 for site
	 * context and 7 for instance-of.
	 */
	public static final String SEARCH_KEYWORD_PARAM = "P1";
	public static final String SEARCH_SITE_CONTEXT_PARAM = "P6";
	public static final String SEARCH_SITE_CONTEXT_OPERATOR_PARAM = "O6";
	public static final String SEARCH_SITE_CONTEXT_FIELD_PARAM = "F6";
	public static final String SEARCH_INSTANCE_OF_PARAM = "P7";
	public static final String SEARCH_INSTANCE_OF_OPERATOR_PARAM = "O7";
	public static final String SEARCH_INSTANCE_OF_FIELD_PARAM = "F7";
	public static final String SEARCH_MAX_HITS = "MH";
	public static final String SEARCH_TRUE_PARAM = "TR";
	public static final String SEARCH_START_INDEX_PARAM = "ST";

	/**
	 * Short type names. The CTD_ names below pair with them, for example blog with CTD_Blog and
	 * article with CTD_BlogArticle.
	 */
	public static final String TYPE_BLOG = "blog";
	public static final String TYPE_WIKI = "wiki";
	public static final String TYPE_PHOTO = "photo";
	public static final String TYPE_VIDEO = "video";

	// important ctdTypes for search
	public static final String CTD_TYPE_BLOG = "CTD_Blog";
	public static final String CTD_TYPE_BLOG_ARTICLE = "CTD_BlogArticle";
	public static final String CTD_TYPE_WIKI_PAGE = "CTD_WikiPage";
	public static final String CTD_TYPE_WIKI = "CTD_Wiki";
	public static final String CTD_TYPE_VIDEO_LIBRARY = "CTD_VideoLibrary";
	public static final String CTD_TYPE_VIDEO = "CTD_Video";
	public static final String CTD_TYPE_PHOTO_LIBRARY = "CTD_PhotoLibrary";
	public static final String CTD_TYPE_PHOTO = "CTD_Photo";

	public static final String TYPE_BLOG_ARTICLE = "article";
	public static final String TYPE_WIKI_PAGE = "page";

	// photo libraries and video libraries
	public static final String TYPE_PHOTO_LIBRARY = "photolibrary";
	public static final String TYPE_VIDEO_LIBRARY = "videolibrary";

	public static final String SEARCH_APP_TYPES = "search.apptypes";

	/**
	 * More placeholder patterns in the same repository.<repositoryname>. form as the user and
	 * manager keys above.
	 */
	public static final String PROP_REPOSITORY_SEARCH_DOMAIN = "repository.<repositoryname>.domain";
	public static final String PROP_REPOSITORY_REALM = "repository.<repositoryname>.realm";
	public static final String PROP_REPOSITORY_INCLUDE_DOMAIN = "repository.<repositoryname>.includeDomain";
	public static final String PROP_REPOSITORY_SYSTEM_TYPE = "repository.<repositoryname>.systemType";
	public static final String PROP_REPOSITORY_SYSTEM_ID = "repository.<repositoryname>.systemId";
	public static final String PROP_REPOSITORY_INHERIT_MODERATION = "repository.<repositoryname>.inheritModeration";

	/**
	 * Dotted property keys, unlike the camel-case names that follow.
	 */
	public static final String COMMUNITY_DOMAIN = "community.domain";
	public static final String COMMUNITY_REALM = "community.realm";
	/**
	 * Fragments for composing names, not complete keys in themselves.
	 */
	public static final String CUSTOM_ATTR_SITE_CONTEXT_AFFIX = "_";
	public static final String CUSTOM_ATTR_VALUE_PREFIX = "attrvalue_of_";
	public static final String CUSTOM_ATTR_SITE_CONTEXT_NAME = "ITS_site_context";
	public static final String CONSTANT_USER_AUTH_REALM = "authRealm";
	public static final String CONSTANT_USER_DOMAIN = "userDomain";
	public static final String PORTAL_SITE_DOMAIN_NAME = "vgnextdomain";
	public static final String PORTAL_USER_DOMAIN_NAME = "vgnextuserdomain";
	public static final String PORTAL_USER_REALM_NAME = "vgnextuserrealm";
	public static final String CC_TEMPLATE_PARAMS_ATTRIBUTE = "vgnExtTemplatingComponentParameters";
	public static final String CONSTANT_REALM_DEFAULT_VALUE = "realmdsm";
	public static final String CONSTANT_LOCALE_VALUE = "vgnExtLocale";
	public static final String CONSTANT_HYPHEN_DELIMITER = "-";
	public static final String MODERATION_ENABLED = "moderationEnabled";
	public static final String SITE_NAME = "siteName";
	public static final String CONSTANT_INHERIT_MODERATION = "inheritModeration";
	/**
	 * Ends with a space, so text appended to it is already separated.
	 */
	public static final String CONSTANT_COMMENT_BY = "Comment by ";
	public static final String STRATEGY_ATTRIBUTE_VALUE_AUTOMATIC = "automatic";

}
