/*
 * Holds the shared string constants for the community components: request and parameter-list
 * attribute keys, action and object type names, configuration property keys, message keys, status
 * values and search query parameter names. Because the members of an interface are implicitly
 * public static final, any class that implements it can use the names without qualifying them.
 * Every value is a String, including numeric-looking ones such as DEFAULT_NO_OF_LIST_ITEMS, so a
 * caller that needs a number has to parse it (for example Integer.parseInt("10")).
 */
package com.garderen.ext.templating.community.util;

/**
 * All Constants used across various Social Applications Components are defined
 * in this interface
 * 
 */
public interface CommunityComponentConstants {
	
	// constants for ParameterList attributes for Community Server components
	public static final String COMMUNITY_SERVER_ID = "communityServer";
	/**
	 * These values are attribute names under which component parameters are stored and read, so
	 * renaming one breaks every reader and writer that uses the literal key.
	 */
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
	public static final String ITEMS_PER_PAGE = "items.per.page";
	public static final String ITEMS_MOST_COMMENTED = "items.most.commented";
	public static final String ITEMS_TOP_RATED = "items.top.rated";
	public static final String CURRENT_PAGE_NUM = "currentPageNum";
	public static final String SORT_BY = "sortBy";
	public static final String SORT_TYPE = "sortType";
	public static final String MO_ID = "moId";
	
	// Constants
	public static final String DEFAULT_NO_OF_LIST_ITEMS = "10";
	public static final String NONE = "none";
	
	// Constants for Comments
	public static final String COMMENTS_OBJECT = "comments";
	/**
	 * COMMENT_VALUE, RATING_VALUE and TAG_VALUE follow the same pattern: each object name is
	 * paired with the attribute key that carries the submitted value.
	 */
	public static final String COMMENT_VALUE = "commentValue";
	
	// Constants for Ratings
	public static final String RATINGS_OBJECT = "ratings";
	public static final String RATING_VALUE = "ratingValue";
	public static final String RATING_DEF = "ratingDef";
	public static final String STAR_RATING_DEF = "5StarsRating";
	public static final String FIVE_STAR_RATING_DEF_ID = "1.89.1";
	
	// Constants for Tags
	public static final String TAGS_OBJECT = "tags";
	public static final String TAG_VALUE = "tagValue";

	// Constants for XHTML View Names
	public static final String RATINGS_XHTML_VIEW = "ratingsXHTMLView";
	public static final String COMMENTS_XHTML_VIEW = "commentsXHTMLView";
	public static final String TAGS_XHTML_VIEW = "tagsXHTMLView";

	// Constants for Status
	public static final String OK = "ok";
	public static final String ERROR = "error";
	/**
	 * STATUS and MESSAGE are keys, while OK and ERROR are the values expected under STATUS.
	 */
	public static final String STATUS = "status";
	public static final String MESSAGE = "message";
	public static final String EXTSYSTEMID = "2";
	public static final String EXTSYSTEMTYPE = "VCM";
	/**
	 * A complete XML document with an empty root element, usable as a well-formed empty result.
	 */
	public static final String EMPTYXML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><xapi/>";
	
	// Constants for Social Configuration Properties
	public static final String PROP_SOCIAL_REPOSITORY_ADMIN_NAME = "repository.<repositoryname>.user";
	public static final String PROP_SOCIAL_ANONYMOUS_USER_NAME = "anonymous.user.name";
	/**
	 * The literal <repositoryname> token marks where a repository id belongs in the same
	 * repository.<id>.<suffix> shape that RepositoryReferenceDataImpl builds by concatenation, so
	 * these constants are not usable keys until that token is replaced.
	 */
	public static final String PROP_REPOSITORY_MANAGER_EMAIL = "repository.<repositoryname>.manager.email"; 
	public static final String PROP_MANAGER_EMAIL = "manager.email";
	/**
	 * These two values equal RESOURCE_TYPE and RESOURCE_NAME in RepositoryReferenceDataImpl; a
	 * change here must be mirrored there, or the two classes will read different configuration
	 * nodes.
	 */
	public static final String SOCIAL_CONFIG_RESOURCE_TYPE = "Properties";
	public static final String SOCIAL_CONFIG_RESOURCE_NAME = "VgnExtSocialCommunities";
	
	// Constants for Moderation
	public static final String IS_MODERATION_ENABLED = "isModerationEnabled";
	/**
	 * The moderation keys use dotted property-style names, unlike the camelCase
	 * IS_MODERATION_ENABLED attribute above.
	 */
	public static final String MODERATION_PROCESS_KEY = "moderation.process";
	public static final String MODERATION_POLICY_KEY = "moderation.policy";
	public static final String MODERATION_OWNER_KEY = "moderation.owner";
	public static final String STRATEGY_TYPE_MANUAL = "manual";
	public static final String STRATEGY_TYPE_VCM = "vcm-strategy";
	public static final String MANUAL_OBJECT_ID = "manualObjectId";
	
	// Constants for Messages
	public static final String MSG_GUEST_USER_NOT_CONFIG = "comment.guest.user.config.msg";
	/**
	 * Every value in this group is a dotted message key, not display text, so editing one changes
	 * which entry is looked up rather than the wording shown.
	 */
	public static final String MSG_DISPLAYVIEW_MANUAL_STRATEGY = "displayview.manual.strategy";
	public static final String MSG_REMOTE_OBJECT_CREATION_FAILED = "remoteobj.creation.failed";
	public static final String MSG_COMMENT_SENT_FOR_MODERATION = "comment.sent.for.moderation";
	public static final String MSG_COMMENT_PERSISTING_ERROR = "comment.persisting.error";
	public static final String MSG_RATING_PERSISTING_ERROR = "rating.persisting.error";
	public static final String MSG_COMMUNITY_SERVICE_ERROR = "community.service.error";
	public static final String MSG_MANAGED_OBJECT_ERROR = "managed.object.error";
	public static final String MSG_SELECT_PROPER_DISPLAYVIEW = "select.proper.display.view";
	
	// Constants for Social Application
	public static final String SEARCH_APPTYPE = "search";
	/**
	 * Search parameters come in groups that share a digit: P6, O6 and F6 together describe the
	 * site-context condition, and P7, O7 and F7 the instance-of condition.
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
	 * The short type names here correspond to the CTD_ type names and sub-item names below, for
	 * example blog with CTD_Blog and article with CTD_BlogArticle.
	 */
	public static final String TYPE_BLOG = "blog";
	public static final String TYPE_WIKI = "wiki";
	public static final String TYPE_PHOTO = "photo";
	public static final String TYPE_VIDEO = "video";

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
	public static final String TYPE_PHOTO_LIBRARY = "photolibrary";
	public static final String TYPE_VIDEO_LIBRARY = "videolibrary";

	public static final String SEARCH_APP_TYPES = "search.apptypes";

	/**
	 * As with the keys above, each of these contains the <repositoryname> placeholder and must be
	 * resolved per repository before lookup.
	 */
	public static final String PROP_REPOSITORY_SEARCH_DOMAIN = "repository.<repositoryname>.domain";
	public static final String PROP_REPOSITORY_REALM = "repository.<repositoryname>.realm";
	public static final String PROP_REPOSITORY_INCLUDE_DOMAIN = "repository.<repositoryname>.includeDomain";
	public static final String PROP_REPOSITORY_SYSTEM_TYPE = "repository.<repositoryname>.systemType";
	public static final String PROP_REPOSITORY_SYSTEM_ID = "repository.<repositoryname>.systemId";

	public static final String COMMUNITY_DOMAIN = "community.domain";
	public static final String COMMUNITY_REALM = "community.realm";
	
	/**
	 * The affix and prefix are concatenated with attribute names, so changing either alters every
	 * derived custom-attribute key.
	 */
	public static final String CUSTOM_ATTR_SITE_CONTEXT_AFFIX = "_";
	public static final String CUSTOM_ATTR_VALUE_PREFIX = "attrvalue_of_";
	public static final String CUSTOM_ATTR_SITE_CONTEXT_NAME = "ITS_site_context";
	public static final String ERROR_MSG_VALUE_SHOULD_BE_INTEGER = "error.msg.value.should.be.integer";
	public static final String ERROR_MSG_REPOSITORY_CONNECT = "error.msg.repository.connect";

	public static final String CONSTANT_USER_AUTH_REALM = "authRealm";
	public static final String CONSTANT_USER_DOMAIN = "userDomain";
	/**
	 * These fully qualified names are kept apart from the short attribute keys above.
	 */
	public static final String PORTAL_SITE_DOMAIN_NAME = "com.garderen.ext.templating.portal.site.domain.name";
	public static final String PORTAL_USER_DOMAIN_NAME = "com.garderen.ext.templating.portal.user.domain.name";
	public static final String PORTAL_USER_REALM_NAME = "com.garderen.ext.templating.portal.user.realm.name";

	public static final String CC_TEMPLATE_PARAMS_ATTRIBUTE = "vgnExtTemplatingComponentParameters";
	public static final String CONSTANT_REALM_DEFAULT_VALUE = "realmdsm";

}
