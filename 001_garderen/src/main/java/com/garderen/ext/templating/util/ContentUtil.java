/*
 * Looks up repository objects for templating and delivery: managed objects, channels and channel
 * paths, sites, templates, formats, locales, translations, labels and external item pages. Most
 * lookups follow one pattern against the object cache from SysUtil. A prefixed string key maps to
 * a content management id, and the id is resolved through getManagedObject, which checks the cache
 * first and then runs a typed query. Misses are either not cached or stored as a sentinel string
 * such as NO_CIPAGE_FOUND. The expireFromCache overloads remove entries locally and most of them
 * relay the request to delivery servers. A clear-cache request publishes an instance of a
 * dedicated content type and later unpublishes and deletes it, while fragment invalidation runs on
 * a background thread whose per-session progress lives in fragmentCacheStatus under mLock.
 */
package com.garderen.ext.templating.util;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ApprovalPolicy;
import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelInactiveFormatAssocData;
import com.garderen.as.client.common.ChannelLocalizedData;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstancePattern;
import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.DeploymentJobDefinition;
import com.garderen.as.client.common.JobReport;
import com.garderen.as.client.common.JobState;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.ObjectLabelRequestParameters;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.SiteDBQuery;
import com.garderen.as.client.common.SiteFormatAssocData;
import com.garderen.as.client.common.SiteLocalizedData;
import com.garderen.as.client.common.SiteWhereClause;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.common.TranslationGroupMember;
import com.garderen.as.client.common.labels.aspects.DomainLabel;
import com.garderen.as.client.common.labels.aspects.LabelAccess;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.TranslationGroup;
import com.garderen.as.common.util.ChannelUtil;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.as.server.persist.ObjectTypePersistor;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.authz.client.AuthzException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.furl.FurlMsg;
import com.garderen.ext.furl.cache.util.FriendlyURLLinkPrinterCacheUtil;
import com.garderen.ext.furl.config.FurlConfig;
import com.garderen.ext.templating.cache.IObjectCache;
import com.garderen.ext.templating.cache.IObjectCacheExt;
import com.garderen.ext.templating.cache.PurgeExpiredCacheFilesThread;
import com.garderen.ext.templating.cache.RenderedManagedObject;
import com.garderen.ext.templating.client.javabean.AbstractItemPage;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;
import com.garderen.ext.templating.client.javabean.ExternalContentConnection;
import com.garderen.ext.templating.client.javabean.ExternalItemPage;
import com.garderen.ext.templating.client.javabean.Feature;
import com.garderen.ext.templating.client.javabean.Format;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.PresentationFormat;
import com.garderen.ext.templating.client.javabean.Region;
import com.garderen.ext.templating.client.javabean.RegionComponent;
import com.garderen.ext.templating.client.javabean.SiteCTFormatMap;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.server.ejb.ClearDeliveryCacheExecutorBean;
import com.garderen.hpd.api.DependencyMgrException;
import com.garderen.hpd.api.Invalidator;
import com.garderen.hpd.api.InvalidatorUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.Executor;

import org.apache.log4j.Level;

/**
 * Every member but getAllSystemFeatures is static, so the class is used as a set of helpers. Many
 * methods call SysUtil.getObjectCache() and use the result without a null check, for example
 * getSiteByName, getChildChannelByName and the job entry helpers, so a cache must be configured
 * for them. Others, such as getManagedObject, getObjectTypeByName and getFirstChannel, check for a
 * missing cache and fall back to direct repository queries.
 */
public class ContentUtil {
	private static final ContextLogger logger = LoggingManager
	.getContextLogger(ContentUtil.class);

	/**
	 * Separator used by getChannelFromCache to split a channel path with StringTokenizer. Because
	 * the tokenizer skips empty tokens, consecutive, leading or trailing separators never produce
	 * an empty path segment.
	 */
	private static final String CHANNEL_PATH_DELIM = "/";


	/**
	 * Looked up by reflection in supportsRelationInstanceId. This lets the code detect at run time
	 * whether ContentInstance offers the method, without depending on it at compile time.
	 */
	private static final String GET_RELATION_INSTANCE_METHOD_NAME = "getRelationInstance";

	/**
	 * Loaded lazily by getCacheClearCTD or set directly by createClearCacheCTD. Once set, later
	 * clear-cache operations reuse it and skip the lookup by name.
	 */
	private static ContentType clearCacheCTD = null;

	/**
	 * Logical path of the clear-cache content type. createContentInstanceForCacheRefresh places
	 * each instance it creates under the System/DeletedComponents folder beneath this path.
	 */
	private static final String CLEAR_CACHE_CTD_LOGICAL_PATH = "/VgnExtTemplating";
	/**
	 * Prefix of the key that holds the pending job entries of one end point. For example, end
	 * point E1 uses the key jobEntries_E1. The get, put and remove helpers all build the key the
	 * same way, so they always address the same entry.
	 */
	private static final String JOB_ENTRIES_CACHE_KEY = "jobEntries_";
	// Hash Map to store the Fragment Invalidation status for different session

	private static HashMap fragmentCacheStatus = new HashMap();

	/**
	 * Created and started by the static initializer only when the code is not running on the
	 * management stage. clearFragmentCache hands work to it through its monitor.
	 */
	private static FragmentInvalidationThread sFragmentInvalidationThread;

	/**
	 * Guards every access to fragmentCacheStatus.
	 */
	private static final Object mLock = new Object();
	/**
	 * Assigned only inside purgeExpiredCacheFiles. That method is static and synchronized on the
	 * class, so at most one such thread is ever created. Later calls wake the existing thread
	 * instead of creating another one.
	 */
	private static PurgeExpiredCacheFilesThread purgeExpiredCacheFilesThread = null;

	/**
	 * First segment of the key built by getChanCINameCacheKey. That key joins this prefix, a
	 * channel id, the URL-encoded item name and an optional locale, using | as the separator.
	 */
	public static final String CHAN_ID_CI_NAME_KEY_PREFIX = "chanCIName";
	private static final String SITE_CHANNELS_WITH_TR_CACHE_KEY_PREFIX = "_site_channels_tr_.";
	private static final String ENRICHMENT_CACHE_KEY_PREFIX = "_enrichmentItem_.";
	private static final String EXTERNAL_ITEM_PAGE_CACHE_KEY_PREFIX = "_externalPage_.";
	private static final String MANAGED_OBJECT_LABELS_CACHE_KEY_PREFIX = "_managedObjectLabels_.";
	private static final String CACHE_KEY_DELIMITER = ".";
	/**
	 * TTL passed when getObjectTypeByName and getObjectTypeById store their name-to-id or id-to-id
	 * mappings. All other mappings in this class use SysUtil's default TTL or its mapping TTL
	 * instead.
	 */
	private static final int INFINITE_CACHE_TTL = -1;

	static {
		// Runs once, when the class is loaded. The daemon thread then waits on its own monitor
		// until clearFragmentCache gives it a set of fragments to clear. On the management stage
		// no thread is created, so sFragmentInvalidationThread stays null there.
		if (!ConfigUtil.isMgmtStage()) {
			// Initialize the Fragment Invalidation thread
			sFragmentInvalidationThread = new FragmentInvalidationThread();
			sFragmentInvalidationThread.setDaemon(true);
			sFragmentInvalidationThread.setName("FragmentInvalidationThread");
			sFragmentInvalidationThread.start();
		}
	}


	/**
	 * Loads a managed object by its ref, choosing the query by the object's type. Content
	 * instances and static files each get a typed query on the ref's id. Any other type is
	 * retrieved through the ref itself. Exactly one row is required for a result, so zero rows,
	 * several rows or a swallowed retrieval failure all give null. Validation and other unexpected
	 * errors are wrapped into an ApplicationException.
	 */
	public static ManagedObject findManagedObjectByRef(ManagedObjectRef moRef)
	throws ApplicationException {
		ManagedObject managedObject = null;
		try {
			new ObjectTypePersistor();
			boolean isCI = false;
			boolean isSF = false;
			ObjectTypeRef otRef = moRef.getObjectTypeRef();
			// The branch is chosen by instantiating an empty object of the ref's type and testing
			// its Java class. A ref without an object type skips both typed queries and goes to
			// the generic retrieval.
			if (otRef != null) {
				ObjectType ot = otRef.getObjectType();
				ManagedObject mo = ot.newInstance();
				isCI = mo instanceof ContentInstance;
				isSF = mo instanceof StaticFile;
			}

			// The content instance query needs a content type ref, and the ref's object type id is
			// used as that content type id.
			if (isCI) {
				ContentInstanceDBQuery query = new ContentInstanceDBQuery(
						new ContentTypeRef(moRef.getObjectTypeRef().getId()));
				ManagedObjectWhereClause clause = query.createWhereClause();
				clause.checkId(ObjectQueryOp.EQUAL, moRef);
				query.setWhereClause(clause);
				List results = QueryManager.execute(query,
						new RequestParameters(false)).asList();
				// Any count other than exactly one leaves the result null, so a missing id and an
				// ambiguous id are both reported as not found rather than as an error.
				if (results.size() == 1) {
					managedObject = (ManagedObject) results.get(0);
				}
			} else if (isSF) {
				StaticFileDBQuery query = new StaticFileDBQuery();
				StaticFileWhereClause clause = query.createWhereClause();
				clause.checkId(ObjectQueryOp.EQUAL, moRef);
				query.setWhereClause(clause);
				List results = QueryManager.execute(query,
						new RequestParameters(false)).asList();
				if (results.size() == 1) {
					managedObject = (ManagedObject) results.get(0);
				}
			} else {
				// For every other type the ref retrieves the object itself. An
				// ApplicationException here becomes a null result instead of an error.
				try {
					managedObject = moRef
					.retrieveManagedObject(new RequestParameters(false));
				} catch (ApplicationException aex) {
					// Do nothing 
				}
			}
		} catch (ValidationException vex) {
			throw SysUtil.getApplicationException(ContentUtil.class, vex);
		} catch (ApplicationException appEx) {
			// Rethrown unchanged so that the generic Exception clause below does not wrap it a
			// second time.
			throw appEx;
		} catch (Exception ex) {
			throw SysUtil.getApplicationException(ContentUtil.class, ex);
		}
		return managedObject;
	}

	/**
	 * Loads a managed object by its content management id in two steps. A first, lightweight query
	 * finds the single row and reveals its concrete type. A second query of that type then loads
	 * the full object. Types other than content instances and static files are loaded through
	 * findByContentManagementId, whose ApplicationException leaves the lightweight result in
	 * place. Validation and unexpected errors are wrapped. ApplicationExceptions from the queries
	 * pass through unchanged.
	 */
	public static ManagedObject findManagedObjectByVCMRef(ManagedObjectVCMRef vcmRef)
	throws ApplicationException {
		ManagedObject managedObject = null;

		new ObjectTypePersistor();
		try {
			ManagedObjectDBQuery query = new ManagedObjectDBQuery();
			ManagedObjectWhereClause clause = query.createWhereClause();
			clause.checkContentManagementId(ObjectQueryOp.EQUAL, vcmRef);
			query.setWhereClause(clause);

			// The first query only needs enough data to learn each row's type, so it asks for base
			// system data and identity-only user data.
			RequestParameters rp = new RequestParameters();
			rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.BASE);
			rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);

			List results = QueryManager.execute(query, rp).asList();
			if (results.size() == 1) {
				managedObject = (ManagedObject) results.get(0);
				// The lightweight result is replaced only when the typed re-query returns exactly
				// one row. Otherwise the object from the first query is what the caller receives.
				if (managedObject instanceof ContentInstance) {

					query = new ContentInstanceDBQuery(new ContentTypeRef(managedObject.getObjectTypeRef().getId()));
					clause = query.createWhereClause();
					clause.checkContentManagementId(ObjectQueryOp.EQUAL,
							vcmRef);

					query.setWhereClause(clause);
					results = QueryManager.execute(query,
							new RequestParameters(false)).asList();
					if (results.size() == 1) {
						managedObject = (ManagedObject) results.get(0);
					}
				} else if (managedObject instanceof StaticFile) {
					query = new StaticFileDBQuery();
					StaticFileWhereClause sfclause = (StaticFileWhereClause) query
					.createWhereClause();
					sfclause.checkContentManagementId(ObjectQueryOp.EQUAL,
							vcmRef);
					query.setWhereClause(sfclause);
					results = QueryManager.execute(query,
							new RequestParameters(false)).asList();
					if (results.size() == 1) {
						managedObject = (ManagedObject) results.get(0);
					}

				} else {
					// Any other object type is looked up directly by its
					// content management id.
					try {
						managedObject = ManagedObject.findByContentManagementId(vcmRef);
					} catch(ApplicationException aex) {
						// Do nothing
					}
				}
			}
		} catch (ValidationException vex) {
			throw SysUtil.getApplicationException(ContentUtil.class, vex);
		} catch (ApplicationException appEx) {
			throw appEx;
		} catch (Exception ex) {
			throw SysUtil.getApplicationException(ContentUtil.class, ex);
		}

		return managedObject;
	}

	/**
	 * Central cache-first lookup by content management id. It tries the cache, then
	 * findManagedObjectByVCMRef, and stores any result found. A null ref gives null. Without a
	 * cache, every call queries the repository. Most other lookups in this class end here, so
	 * changes to it affect nearly every method.
	 */
	public static ManagedObject getManagedObject(ManagedObjectVCMRef vcmRef)
	throws ApplicationException {
		ManagedObject managedObject = null;

		if (vcmRef != null) {
			IObjectCache cache = SysUtil.getObjectCache();
			if (cache != null) {
				managedObject = cache.getManagedObject(vcmRef);
			}

			if (managedObject == null) {
				managedObject = findManagedObjectByVCMRef(vcmRef);
				if (managedObject != null && cache != null) {
					cache.putManagedObject(managedObject);
					// Variations are only available on the extended cache. For a channel, this
					// step also stores its parent, name and locale keys, so getChildChannelByName
					// can later find the channel without a query.
					if (cache instanceof IObjectCacheExt) {
						addVariationsToCache(managedObject);
					}
				}
			}
		}
		return managedObject;
	}

	/**
	 * An empty or null id gives null. Otherwise the id is wrapped as a ref of the VgnExtTemplate
	 * type and resolved cache-first through getManagedObject.
	 */
	public static Template getTemplate(String templateId) throws ApplicationException {
		Template ret = null;

		if(!StringUtil.isEmpty(templateId)) {
			ManagedObjectRef templateRef = PageUtil.buildManagedObjectRef("VgnExtTemplate", templateId);
			ret = (Template) getManagedObject(templateRef);
		}

		return ret;
	}

	/**
	 * Reads the cache only and never queries the repository. A miss, a null ref or a missing cache
	 * all give null.
	 */
	public static ManagedObject getManagedObjectFromCache(ManagedObjectVCMRef vcmRef)
	throws ApplicationException {
		ManagedObject managedObject = null;
		if (vcmRef != null) {
			IObjectCache cache = SysUtil.getObjectCache();
			if (cache != null) {
				managedObject = cache.getManagedObject(vcmRef);
			}
		}
		return managedObject;
	}

	/**
	 * Channels are the only type that gets extra keys. Any other object is left exactly as it was
	 * stored.
	 */
	private static void addVariationsToCache(ManagedObject managedObject) throws ApplicationException {
		if(managedObject instanceof Channel) {
			addChannelVariations((Channel)managedObject);
		}
	}

	/**
	 * Stores the keys under which getChildChannelByName looks a channel up by parent, furl name
	 * and locale. Each key maps to the channel's id and is registered as a variation of the
	 * channel. The cache must be the extended one, since it is cast without a check. Callers only
	 * reach this method after testing for IObjectCacheExt.
	 */
	private static void addChannelVariations(Channel channel) throws ApplicationException {
		IObjectCacheExt cache = (IObjectCacheExt)SysUtil.getObjectCache();
		ManagedObjectVCMRef vcmRef = channel.getContentManagementId();
		ChannelRef parentRef = channel.getParentChannelRef();
		try {
			String parentId;
			// The parent part of each key must be built the same way as the parent id in
			// getCachedChildChannelIdByName, or later lookups will miss. A channel without a
			// parent uses TOP_LEVEL_CHANNEL instead.
			if(parentRef != null) {
				parentId = parentRef.asManagedObjectVCMRef().getId();
			} else {
				parentId = "TOP_LEVEL_CHANNEL";
			}
			ChannelLocalizedData [] localizedData = channel.getData().getLocalizedData();
			if(localizedData != null && localizedData.length > 0) {
				// One key per localized entry, using the Java locale's toString form. For example,
				// parent P1, furl name 'about us' and locale en_US give P1|about+us|en_US, mapped
				// to this channel's id.
				for(int i = 0; i < localizedData.length; i++) {
					String furlName = localizedData[i].getFurlName();
					String locale = localizedData[i].getLocale().getJavaLocale().toString();
					String channelLocaleKey = getSubChanKeyByNameAndParent(parentId, furlName, locale);
					cache.putSimpleObject(channelLocaleKey, channel.getContentManagementId().getId());
					cache.addVariation(channel.getContentManagementId(), channelLocaleKey);
				}
			} 
			// The channel's own furl name is stored under the DEFAULT_LOCALE key. This is the key
			// getChildChannelByName builds when it is called without a locale.
			String channeTopRelationKey = getSubChanKeyByNameAndParent(parentId, channel.getFurlName(), "DEFAULT_LOCALE");
			addVariation(vcmRef.getId(),channeTopRelationKey,true);
		} catch (RemoteException rex) {
			logger.warn("Encoutnered Exception while adding Channel variations for channel: " + channel.getName() + SysUtil.convertExceptionToString(rex));
		}
	}

	/**
	 * Returns the map that putPendingJobEntries stored, or null when nothing is cached or the
	 * entry has gone. The cache must exist.
	 */
	public static HashMap getPendingJobEntries(String endPointId) throws ApplicationException {
		IObjectCache cache = SysUtil.getObjectCache();
		return (HashMap) cache.getSimpleObject(JOB_ENTRIES_CACHE_KEY + endPointId);
	}

	public static void removePendingJobEntries(String endPointId) throws ApplicationException {
		IObjectCache cache = SysUtil.getObjectCache();
		cache.removeSimpleObject(JOB_ENTRIES_CACHE_KEY + endPointId);
	}

	/**
	 * Stored without a TTL argument, under the same key that getPendingJobEntries reads and
	 * removePendingJobEntries clears.
	 */
	public static void putPendingJobEntries(String endPointId, HashMap jobEntries) throws ApplicationException {
		IObjectCache cache = SysUtil.getObjectCache();
		cache.putSimpleObject(JOB_ENTRIES_CACHE_KEY + endPointId, jobEntries);

	}

	/**
	 * Stores the channel under its own ref only. Unlike getManagedObject, it adds no name or
	 * locale variation keys, and it needs a cache to exist.
	 */
	public static void putChanneltoCache(Channel channel) throws ApplicationException {
		IObjectCache cache = SysUtil.getObjectCache();
		cache.putManagedObject(channel);
	}

	/**
	 * Key under which getFirstTemplateByURIOrMenuItem keeps a template's content management id.
	 * For example, /home gives _layoutLoc_./home.
	 */
	private static String getTemplateLayoutCacheKey(String key) {
		return "_layoutLoc_." + key;
	}

	/**
	 * Finds the template for a URI or menu item. It remembers the chosen template's id under a
	 * layout key with the default TTL, so later calls resolve the id instead of running the finder
	 * again. An empty result returns null and caches nothing. Authorization and validation errors
	 * from the finder are wrapped into ApplicationException.
	 */
	public static Template getFirstTemplateByURIOrMenuItem(String uriOrMenuItem) throws ApplicationException {
		Template template = null;
		IObjectCache cache = SysUtil.getObjectCache();
		String cacheKey = getTemplateLayoutCacheKey(uriOrMenuItem);
		String templateVCMId = (String)cache.getSimpleObject(cacheKey);
		if(templateVCMId == null){
			try{
				IPagingList list = Template.findByURIOrMenuItem(uriOrMenuItem);
				List templates = list.asList();
				if(templates!=null) {
					Iterator iterator = templates.iterator();
					// Keeps the first template whose default channel path is set and is not '/'.
					// If no template qualifies, the loop ends on the last one. For example,
					// A('/'), B('/news'), C gives B, and A('/') alone gives A.
					while(iterator.hasNext()) {
						template = (Template)iterator.next();
						String defaultVCMChannel = template.getDefaultVCMChannelPath();
						if(defaultVCMChannel!=null && !defaultVCMChannel.equals("/")) {
							break;
						}
					}
					// The id mapping is stored first. The template is then reloaded through
					// getManagedObject so that the cached object is the fully loaded one rather
					// than the finder's result.
					if(template!=null){
						cache.putSimpleObject(cacheKey, template.getContentManagementId().toString(), SysUtil.getDefaultTTL());
						template = (Template)getManagedObject(template.getContentManagementId());
						cache.putManagedObject(template);
					}
					return template;
				}
			}catch(AuthorizationException ex){
				throw SysUtil.getApplicationException(ContentUtil.class, ex);

			}
			catch(ValidationException ex){
				throw SysUtil.getApplicationException(ContentUtil.class, ex);

			}
		}
		else{
			// On a cache hit the stored id is resolved again. If the object itself has been
			// evicted, this queries the repository.
			template = (Template)getManagedObject(new ManagedObjectVCMRef(templateVCMId));
		}
		return template;
	}

	private static String getSiteCacheKey(String otName) {
		return "_site_." + otName;
	}

	private static String getObjectTypeCacheKey(String otName) {
		return "_ot_." + otName;
	}

	private static String getObjectTypeIdCacheKey(String otId) {
		return "_ot_Id_." + otId;
	}

	/**
	 * For example, site S1 and content type T2 give _sctfm_.S1.T2. expireSiteCTFormatMapCacheKey
	 * builds the same key when it removes the entry.
	 */
	private static String getSiteCTFormatMapCacheKey(String siteId, String contentTypeId) {
		return "_sctfm_." + siteId + "." + contentTypeId;
	}

	private static String getChannelSiteCacheKey(String channelId) {
		return "_channelSite_." + channelId;
	}

	/**
	 * For example, site S1 and instance C9 give _ciPage_.S1.C9.
	 * getItemPageBySiteAndContentInstanceId also registers this key as a variation of the
	 * instance.
	 */
	private static String getCIPageCacheKey(String siteId, String ciId) {
		return "_ciPage_." + siteId + "." + ciId;
	}

	private static String getStaticFilePlacementPathCacheKey(String path) {
		return "_sfpath_." + path;
	}

	/**
	 * Resolves a static file by its placement path. The path maps to the file's id, and the id is
	 * then resolved cache-first. The query asks for identity data only, because only the id is
	 * needed from it.
	 */
	public static StaticFile findStaticFileByPlacementPath(String path) throws ApplicationException {
		IObjectCache cache = SysUtil.getObjectCache();
		String pathKey = getStaticFilePlacementPathCacheKey(path);
		String id = (String)cache.getSimpleObject(pathKey);
		if(id == null){
			try {
				StaticFileDBQuery query = new StaticFileDBQuery();
				StaticFileWhereClause wc = query.createWhereClause();
				wc.checkPlacementPath(StringQueryOp.EQUAL, path);
				query.addWhereClause(wc);
				RequestParameters rp = new RequestParameters();
				rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
				rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
				List<StaticFile> results = QueryManager.execute(query, rp).asList();
				// Only the first match is used. A miss is not cached, so each later call for an
				// unknown path queries the repository again.
				if(results.size() > 0) {
					id = results.get(0).getContentManagementId().getId();
					cache.putSimpleObject(pathKey, id, SysUtil.getDefaultTTL());
				}
			}catch (ValidationException e) {
				throw SysUtil.getApplicationException(ContentUtil.class, e);
			}
		}
		return (id == null ? null : (StaticFile)getManagedObject(new ManagedObjectVCMRef(id)));
	}

	/**
	 * Returns script text for a path. The text itself is cached under a path key rather than an
	 * id.
	 */
	public static String getScriptByPath(String path, RequestContext rc) throws ApplicationException{

		if(path == null) {
			return null;
		}

		IObjectCache cache = SysUtil.getObjectCache();
		String pathKey = getScriptByPathCacheKey(path);
		String scriptContent = (String)cache.getSimpleObject(pathKey);
		// Successful results are stored with the mapping TTL. Empty results are not cached, so
		// they are fetched again on the next call.
		if(scriptContent == null){
			try {
				scriptContent = TemplatingUtil.getJavaScriptFromPath(path,rc);
				if(!StringUtil.isEmpty(scriptContent)) {
					cache.putSimpleObject(pathKey, scriptContent, SysUtil.getDefaultMappingTTL());
				}
			} catch (Exception e) {
				if (logger.isErrorEnabled()) {
					logger.error("Error while loading the file", e);
				}
				throw SysUtil.getApplicationException(ContentUtil.class, e);
			}
		}
		return scriptContent;
	}

	/**
	 * Reads text either from a static file with the given id or, when no id is given, from the
	 * script at the path. With neither an id nor a path, the result is null.
	 */
	public static String getFileContents(String staticFileId, String path, RequestContext rc)
	throws ApplicationException {
		String contents = null;
		// A static file id takes precedence over the path. When an id is given but no file is
		// found, the error is logged and null is returned without trying the path.
		if (!StringUtil.isEmpty(staticFileId)) {
			StaticFile dvfile = (StaticFile) ContentUtil.getManagedObject(new ManagedObjectVCMRef(staticFileId));
			if (dvfile != null) {
				try {
					contents = TemplatingUtil.inputStreamToString(dvfile.getFileContents());
				} catch (Exception io) {
					if (logger.isErrorEnabled()) {
						logger.error("Error while getting file contents", io);
					}
					throw SysUtil.getApplicationException(ContentUtil.class, io);
				}
			} else if (logger.isErrorEnabled()) {
				logger.error("ContentUtil:getContentFromFileEntry :: Could not find the file with id - + "
						+ staticFileId);
			}
		} else if (path != null) {
			contents = getScriptByPath(path, rc);
		}
		return contents;
	}

	private static String getScriptByPathCacheKey(String path) {
		return "_scriptpath_." + path;
	}
	/**
	 * Return a key that will be used for caching the  channel object
	 * when a path is being used to resolve the channel.
	 * 
	 */
	public static String getChannelPathCacheKey(Site site, String path) {
		// For example, site id S1 and path /news/sports give _channelPath_.S1./news/sports.
		return "_channelPath_." + site.getId() + "." + path;
	}

	/**
	 * Cache-first lookup by a general ref. It tries the cache, then any object the ref already
	 * holds, then a typed query by ref, and stores whatever it finds. A null ref gives null.
	 */
	public static ManagedObject getManagedObject(ManagedObjectRef moRef)
	throws ApplicationException {

		if (moRef != null) {
			IObjectCache cache = SysUtil.getObjectCache();
			ManagedObject managedObject = null;

			if (cache != null) {
				managedObject = cache.getManagedObject(moRef);
			}

			if (managedObject == null) {
				// An object held by the ref is only used to learn its content management id. It is
				// then resolved through the VCM-ref lookup, so a fully loaded cached copy is
				// preferred over the ref's own copy.
				managedObject = moRef.getCachedObject();
				if (managedObject != null) {
					managedObject = getManagedObject(managedObject.getContentManagementId());
				}

				// A read-only proxy is not accepted as the result, so the ref is resolved again
				// through findManagedObjectByRef.
				if (managedObject == null || managedObject.isReadOnlyProxy()) {
					managedObject = findManagedObjectByRef(moRef);
				}

				// Stored under its own refs, so the next call for the same ref is answered by the
				// cache on its first check.
				if (managedObject != null && cache != null) {
					cache.putManagedObject(managedObject);
				}
			}
			return managedObject;
		}
		return null;
	}

	/**
	 * Finds the map from a site and content type to templates by format. The pair maps to the
	 * map's id with the default TTL, and the map object is cached alongside it.
	 */
	public static SiteCTFormatMap findSiteCTFormat(String siteId, String contentTypeId) throws ApplicationException {
		IObjectCache cache = SysUtil.getObjectCache();
		String cacheKey = getSiteCTFormatMapCacheKey(siteId, contentTypeId);
		String siteCTFormatMapVCMId = (String)cache.getSimpleObject(cacheKey);
		SiteCTFormatMap siteCTFormatMap = null;
		// Nothing is stored when no map exists, so a site and type pair without a map is queried
		// again on each call.
		if(siteCTFormatMapVCMId  == null) {
			siteCTFormatMap = SiteCTFormatMap.findSiteCTFormatMapBySiteCT(siteId, contentTypeId);
			if(siteCTFormatMap != null){
				cache.putSimpleObject(cacheKey, siteCTFormatMap.getContentManagementId().toString(), SysUtil.getDefaultTTL());
				cache.putManagedObject(siteCTFormatMap);
			}
		} else {
			siteCTFormatMap = (SiteCTFormatMap)getManagedObject(new ManagedObjectVCMRef(siteCTFormatMapVCMId));
		}
		return siteCTFormatMap;
	}

	public static void expireSiteCTFormatMapCacheKey(String siteId, String contentTypeId) throws ApplicationException {
		expireFromCache(getSiteCTFormatMapCacheKey(siteId, contentTypeId));
	}

	/**
	 * Resolves the site and content type map, asks it for the template id of the format, and loads
	 * that template cache-first. A null at any step gives null.
	 */
	public static Template findTemplateBySiteCTFormat(String siteId, String contentTypeId, String formatName) throws ApplicationException {
		SiteCTFormatMap siteCTFormatMap = findSiteCTFormat(siteId, contentTypeId);
		Template template = null;
		if(siteCTFormatMap != null) {
			String templateId = siteCTFormatMap.getTemplateIdForFormat(formatName);
			if(templateId != null ) {
				ManagedObjectRef templateRef = PageUtil.buildManagedObjectRef("VgnExtTemplate", templateId);
				template = (Template)getManagedObject(templateRef);
			}
		}
		return template;
	}

	/**
	 * Follows the same chain as findTemplateBySiteCTFormat, but asks the map through
	 * getTemplateIdForSpecifiedFormat.
	 */
	public static Template findTemplateBySpecificSiteCTFormat(String siteId, String contentTypeId, String formatName) throws ApplicationException {

		Template template = null;
		SiteCTFormatMap siteCTFormatMap = findSiteCTFormat(siteId, contentTypeId);
		if(siteCTFormatMap != null) {
			String templateId = siteCTFormatMap.getTemplateIdForSpecifiedFormat(formatName);
			if(templateId!= null ) {
				ManagedObjectRef templateRef = PageUtil.buildManagedObjectRef("VgnExtTemplate", templateId);
				template = (Template)getManagedObject(templateRef);
			}
		}
		return template;
	}


	/**
	 * Finds the item page of a content instance in a site. Both hits and misses are cached for the
	 * default TTL: a hit as the page id, a miss as the NO_CIPAGE_FOUND sentinel. Without a cache
	 * the finder runs on every call. Finder errors are wrapped.
	 */
	public static ContentInstancePage getItemPageBySiteAndContentInstanceId(String siteId, String ciId) throws ApplicationException {

		ContentInstancePage result = null;

		IObjectCache cache = SysUtil.getObjectCache();

		String ciPageCacheKey = getCIPageCacheKey(siteId,ciId);
		String ciPageId = null;
		if(cache != null) {
			ciPageId = (String)cache.getSimpleObject(ciPageCacheKey);
			// The sentinel marks pairs already known to have no page, so repeated misses skip the
			// finder until the TTL runs out.
			if("NO_CIPAGE_FOUND".equals(ciPageId)){
				return result;
			}
			// The GUID check keeps a sentinel or malformed value from being used as an id. The
			// page is read directly from the cache, and if it has been evicted the finder runs
			// again.
			if(ciPageId != null && GUID.isValid(ciPageId)){
				result = (ContentInstancePage)cache.getManagedObject(new ManagedObjectVCMRef(ciPageId));
			}
		}

		if((ciPageId == null || result == null)) {
			try{
				result = ContentInstancePage.findBySiteAndContentInstanceId(siteId, ciId);
			}catch(ValidationException e){
				throw SysUtil.getApplicationException(ContentUtil.class, e);
			}catch (AuthorizationException e) {
				throw SysUtil.getApplicationException(ContentUtil.class, e);
			}
			if(cache != null){
				if(result != null){
					if (logger.isDebugEnabled()) {
						logger.debug("Found CiPage for the combination of siteId : " + siteId
								+ " contentInstanceId : " + ciId);
					}
					ciPageId = result.getContentManagementId().getId();
					cache.putManagedObject(result);
				}else{
					if (logger.isDebugEnabled()) {
						logger.debug("Oops, no CiPage found for the combination of siteId : " + siteId
								+ " contentInstanceId : " + ciId);
					}
					ciPageId = "NO_CIPAGE_FOUND";
				}
				// Both a found page id and the sentinel are stored with the default TTL.
				cache.putSimpleObject(ciPageCacheKey, ciPageId, SysUtil.getDefaultTTL());
				// The key is registered as a variation of the content instance, not of the page,
				// so the mapping is tied to the instance's entry in the extended cache.
				if(cache instanceof IObjectCacheExt){
					((IObjectCacheExt)cache).addVariation(new ManagedObjectVCMRef(ciId), ciPageCacheKey);
				}
			}
		}
		return result;
	}

	/**
	 * Only Page and AbstractItemPage containers carry a mapping from format to template id. Any
	 * other container, or a format without a template, gives null.
	 */
	public static Template getTemplateForFormat(ContentComponentContainer container, String format) throws ApplicationException {

		String templateId = null;
		if(container instanceof Page) {
			templateId = ((Page)container).getTemplateIdForFormat(format,true);
		} else if(container instanceof AbstractItemPage){
			templateId = ((AbstractItemPage)container).getTemplateIdForFormat(format,true);
		}
		if(templateId != null) {
			ManagedObjectRef templateRef = PageUtil.buildManagedObjectRef("VgnExtTemplate", templateId);
			return (Template)getManagedObject(templateRef);
		}
		return null;
	}

	/**
	 * Resolves an object type by name. The name maps to the type's id with INFINITE_CACHE_TTL. A
	 * null name gives null, and the method works without a cache by querying directly.
	 */
	public static ObjectType getObjectTypeByName(String name)
	throws ApplicationException, ValidationException {
		ObjectType otype = null;

		if (name != null) {
			IObjectCache cache = SysUtil.getObjectCache();
			String cacheKey = getObjectTypeCacheKey(name);
			String objectTypeVCMId = null;
			if (cache != null) {
				objectTypeVCMId = (String) cache.getSimpleObject(cacheKey);
			}

			if (objectTypeVCMId != null) {
				otype = (ObjectType) getManagedObject(new ManagedObjectVCMRef(
						objectTypeVCMId));
			}

			if (otype == null) {
				try {
					otype = ObjectType.findByName(name);
				} catch (ApplicationException aex) {
					// A finder error means no type has that name, so it becomes null. Any other
					// ApplicationException is rethrown.
					if (!ASErrorCode.FINDER_ERROR.equals(aex.getErrorCode())) { 
						throw aex;
					} else {
						otype = null;
					}
				}
				// Only found types are stored, so an unknown name is queried again on each call.
				if (cache != null && otype != null) {
					cache.putSimpleObject(cacheKey, otype.getContentManagementId()
							.toString(), INFINITE_CACHE_TTL);
					cache.putManagedObject(otype);
				}
			}
		}
		return otype;
	}


	/**
	 * Resolves an object type by its id through a content type ref, cached with the same pattern
	 * and TTL as getObjectTypeByName.
	 */
	public static ObjectType getObjectTypeById(String otId)
	throws ApplicationException, ValidationException {
		ObjectType otype = null;

		if (otId != null) {
			IObjectCache cache = SysUtil.getObjectCache();
			String cacheKey = getObjectTypeIdCacheKey(otId);
			String objectTypeVCMId = null;
			if (cache != null) {
				objectTypeVCMId = (String) cache.getSimpleObject(cacheKey);
			}

			if (objectTypeVCMId != null) {
				otype = (ObjectType) getManagedObject(new ManagedObjectVCMRef(
						objectTypeVCMId));
			}

			if (otype == null) {
				try {
					ContentTypeRef ctr = new ContentTypeRef(otId);
					// exists() is checked first, so an unknown id yields null instead of an error
					// from getObjectType.
					otype = (!ctr.exists()) ? null : ctr.getObjectType();
				} catch (ApplicationException aex) {
					if (!ASErrorCode.FINDER_ERROR.equals(aex.getErrorCode())) { 
						throw aex;
					} else {
						otype = null;
					}
				}
				if (cache != null && otype != null) {
					cache.putSimpleObject(cacheKey, otype.getContentManagementId()
							.toString(), INFINITE_CACHE_TTL);
					cache.putManagedObject(otype);
				}
			}
		}
		return otype;
	}

	/**
	 * The site comes from the channel's own site ref and is resolved cache-first. A null channel
	 * gives null.
	 */
	public static Site getSiteByChannel(Channel channel)
	throws ApplicationException {
		return (channel == null) ? null : (Site)getManagedObject(channel.getData().getSiteRef());
	}

	public static Site getSiteByChannel(String channelId) throws ApplicationException, ValidationException {
		return (channelId == null) ? null : getSiteByChannel((Channel)getManagedObject(new ManagedObjectVCMRef(channelId)));
	}

	/**
	 * Collects every channel whose name is in chanNames from the subtree rooted at channelId,
	 * including that channel itself, in depth-first order.
	 */
	public static List /*of Channels*/ getAllMatchingSubChannels(String channelId, List<String> chanNames) throws ApplicationException {
		List /*of Channels*/ subChannels = new ArrayList();
		getAllSubChannels(channelId, subChannels, chanNames);
		return subChannels;
	}

	/**
	 * Recursive worker for getAllMatchingSubChannels. It appends matches to subChannels and
	 * descends into each sub channel ref that resolves to a channel. Remote and validation errors
	 * are wrapped.
	 */
	public static void getAllSubChannels(String channelId, List subChannels, List<String> chanNames) throws ApplicationException {

		ManagedObject mo = getManagedObject( new ManagedObjectVCMRef(channelId));
		// Matching uses the channel's name, not its furl name. Two channels with the same name are
		// both added.
		if ( mo != null && chanNames.contains(mo.getName())) {
			subChannels.add(mo);

			// Once the list holds as many channels as there are names, this call returns without
			// visiting its own children.
			if ( subChannels.size() == chanNames.size() ) {
				return;
			}
		}

		Channel ch = (Channel)mo;

		if (ch != null) {
			try {
				List<ChannelRef> subChannelIds = ch.getAllSubChannelRefs();
				Iterator iterator = subChannelIds.iterator();
				while (iterator.hasNext()) {
					ChannelRef channelRef = (ChannelRef) iterator.next();

					Channel channel = getChannelFromChannelRef(channelRef);

					if (channel != null) {
						String id = channel
						.getContentManagementId().getId();

						getAllSubChannels(id, subChannels, chanNames);
					}
				}
			} catch (RemoteException e) {
				throw SysUtil.getApplicationException(ContentUtil.class, e);
			} catch (ValidationException e) {
				throw SysUtil.getApplicationException(ContentUtil.class, e);
			}
		}
		return;
	}

	public static Channel[] getSubchannels(Channel c)
	throws ApplicationException {
		return getSubchannels(c,false); 
	}

	/**
	 * Returns the direct child channels of c in the order of its ref list. A null channel gives an
	 * empty array.
	 */
	public static Channel[] getSubchannels(Channel c, boolean includeInactive) throws ApplicationException {
		ArrayList children = new ArrayList();
		if (c != null) {
			if (logger.isDebugEnabled()) {
				logger.debug("Invoking the getSubChannels method to get the Subchannels for Channel: "+ c.getContentManagementId().getId());
			}
			try {
				List<ChannelRef> channelRefList = null;
				// includeInactive selects all sub channel refs instead of only the active ones.
				if(includeInactive) {
					channelRefList = c.getAllSubChannelRefs();
				} else {
					channelRefList = c.getActiveSubChannelRefs();
				}
				ChannelRef cRef = new ChannelRef(c);

				if (channelRefList != null) {
					Iterator iterator = channelRefList.iterator();
					while (iterator.hasNext()) {
						ChannelRef channelRef = (ChannelRef) iterator.next();

						Channel channel = getChannelFromChannelRef(channelRef);

						// Only channels whose parent ref equals c are kept, so anything in the ref
						// list other than a direct child is dropped.
						if (channel != null && channel.getParentChannelRef().equals(cRef)) {
							children.add(channel);
						}
					}
				}
				if (logger.isDebugEnabled()) {
					logger.debug("Got the Subchannels for Channel: " + c.getContentManagementId().getId());
				}
			}catch (ValidationException e) {
				throw SysUtil.getApplicationException(ContentUtil.class, e);
			} catch (RemoteException e) {
				throw SysUtil.getApplicationException(ContentUtil.class, e);
			}
		}
		Channel[] dummy = new Channel[0];
		return (Channel[]) children.toArray(dummy);
	}

	/**
	 * Id-based variant. It always takes all sub channel refs, active or not, and returns the
	 * content management ids of the direct children. An id that does not resolve gives an empty
	 * list.
	 */
	public static List<String> getSubchannels(String id)
	throws ApplicationException {

		ArrayList<String> children = new ArrayList<String>();

		Channel c = (Channel)ContentUtil.getManagedObject(new ManagedObjectVCMRef(id));

		if (c != null) {
			if (logger.isDebugEnabled()) {
				logger.debug("Invoking the getSubChannels method to get the Subchannels for Channel: "+ c.getContentManagementId().getId());
			}
			try {
				// Getting all immediate children of this channel c
				List<ChannelRef> channelRefList = c.getAllSubChannelRefs();
				ChannelRef cRef = new ChannelRef(c);

				if (channelRefList != null) {
					// Appending non navigational children to the children
					// list
					Iterator iterator = channelRefList.iterator();
					while (iterator.hasNext()) {
						ChannelRef channelRef = (ChannelRef) iterator.next();
						Channel channel = getChannelFromChannelRef(channelRef);
						if (channel != null) {
							// Only filter on parent id
							if (channel.getParentChannelRef().equals(cRef)) {
								children.add(channel.getContentManagementId().getId());
							}
						}
					}
				}
				if (logger.isDebugEnabled()) {
					logger.debug("Got the Subchannels for Channel: "
							+ c.getContentManagementId().getId());
				}
			} catch (ValidationException e) {
				throw SysUtil.getApplicationException(ContentUtil.class, e);
			} catch (RemoteException e) {
				throw SysUtil.getApplicationException(ContentUtil.class, e);
			}
		}
		return children;
	}

	/**
	 * Returns the content management ids of the navigation entries of the channel with the given
	 * id. An id that does not resolve gives an empty list.
	 */
	public static List<String> getNavigationSubchannels(String id)
	throws ApplicationException {

		ArrayList<String> children = new ArrayList<String>();

		Channel c = (Channel)ContentUtil.getManagedObject(new ManagedObjectVCMRef(id));

		if (c != null) {
			if (logger.isDebugEnabled()) {
				logger.debug("Invoking the getNavigationSubchannels method to get the Navigation Subchannels for Channel: "+ c.getContentManagementId().getId());
			}
			try {
				// Getting the navigation children of this channel c
				List<ManagedObjectRef> navChannelRefList = c.getNavigationSubChannelRefs();
				new ChannelRef(c);

				if (navChannelRefList != null) {

					Iterator iterator = navChannelRefList.iterator();
					while (iterator.hasNext()) {

						ManagedObjectRef navChannelRef = (ManagedObjectRef) iterator.next();

						// Navigation entries are general managed object refs, so the returned ids
						// are not limited to channels.
						ManagedObject navChannel = getManagedObject(navChannelRef);
						if (navChannel != null) {
							children.add(navChannel.getContentManagementId().getId());
						}
					}
				}
				if (logger.isDebugEnabled()) {
					logger.debug("Got the Navigation Subchannels for Channel: "+ c.getContentManagementId().getId());
				}
			} catch (ValidationException e) {
				throw SysUtil.getApplicationException(ContentUtil.class, e);
			}
		}
		return children;
	}

	/**
	 * Returns the content management id of the channel's parent, or null when the channel does not
	 * resolve or has no parent.
	 */
	public static String getParentChannelId(String id)
	throws ApplicationException {
		String parentChannelId= null;
		Channel c = (Channel)ContentUtil.getManagedObject(new ManagedObjectVCMRef(id));

		if (c != null) {
			try {
				ChannelRef parentChannelRef = c.getParentChannelRef();
				if(parentChannelRef != null){
					parentChannelId = parentChannelRef.getChannel().getContentManagementId().getId();
				}
			} catch (ValidationException e) {
				throw SysUtil.getApplicationException(ContentUtil.class, e);
			} catch (RemoteException e) {
				throw SysUtil.getApplicationException(ContentUtil.class, e);
			}
		}
		return parentChannelId;
	}

	/**
	 * An unknown site name, or a failure while looking it up, leaves site null, and the check
	 * below then returns false.
	 */
	public static boolean isFormatActiveForSite(String siteName, String formatName) {
		Site site = null;

		try {
			site = ContentUtil.getSiteByName(siteName);
		} catch(ApplicationException aexp) {
			if(logger.isDebugEnabled()) {
				logger.debug("Encountered Exception: " + aexp.getMessage());
			}
		}
		return isFormatActiveForSite(site, formatName);

	}

	/**
	 * A format counts as active only when the site has an association for it and that association
	 * is flagged active. A null site or an empty format name gives false.
	 */
	public static boolean isFormatActiveForSite(Site site, String formatName) {
		boolean isActive = false;
		if(site != null && !StringUtil.isEmpty(formatName)) {
			try {
				if(logger.isDebugEnabled()) {
					logger.debug("isFormatActiveForSite Site Level " + site.getName() + "  Format:: "+ formatName);
				}
				PresentationFormat formatObj = ContentUtil.getPresentationFormatByName(formatName);
				SiteFormatAssocData siteFormatAssocData = null;
				if(formatObj != null){
					// The site records formats by content management id, so the name is first
					// turned into a PresentationFormat. An unknown name leaves no association, and
					// the result is false.
					siteFormatAssocData = site.getData().getFormatData(formatObj.getContentManagementId());
				}
				if(siteFormatAssocData != null && siteFormatAssocData.getActive()){
					if(logger.isDebugEnabled()){
						logger.debug("Format is marked active at Site Level ");
					}
					isActive = true;
				}
			} catch(ApplicationException ex) {
				// Lookup failures are logged at debug level and reported as inactive rather than
				// thrown.
				if(logger.isDebugEnabled()) {
					logger.debug("Encountered Exception: " + ex.getMessage());
				}
			}
		}
		return isActive;
	}

	/**
	 * Same as the Site overload after resolving the site by name. A failed lookup counts as
	 * inactive.
	 */
	public static boolean isLocaleActiveForSite(String siteName, Locale locale) {
		Site site = null;

		try {
			site = ContentUtil.getSiteByName(siteName);
		} catch(ApplicationException aexp) {
			if(logger.isDebugEnabled()) {
				logger.debug("Encountered Exception: " + aexp.getMessage());
			}
		}
		return isLocaleActiveForSite(site, locale);

	}

	/**
	 * A locale counts as active only when the site has localized data for it and that data is
	 * flagged active. A null site or locale gives false, and errors are logged and reported as
	 * inactive.
	 */
	public static boolean isLocaleActiveForSite(Site site, Locale locale) {
		boolean isActive = false;
		if(site != null && locale != null ) {
			try {
				if(logger.isDebugEnabled()) {
					logger.debug("isLocaleActiveForSite Site Level " + site.getName() + "  locale:: "+ locale);
				}
				AsLocaleRef localeRef = new AsLocaleRef(locale);
				SiteLocalizedData siteLocalizedData = site.getData().getLocalizedData(localeRef);

				if(siteLocalizedData != null && siteLocalizedData.getActive()){
					if(logger.isDebugEnabled()){
						logger.debug("Locale is marked active at Site Level ");
					}
					isActive = true;
				}
			} catch(ApplicationException ex) {
				if(logger.isDebugEnabled()) {
					logger.debug("Encountered Exception: " + ex.getMessage());
				}
			}
		}
		return isActive;
	}

	/**
	 * Convenience form with no hidden channels and no request context.
	 */
	public static Channel[] getEligibleSubChannels(Channel c, String format,
			Locale locale) throws ApplicationException{
		return getContextEligibleSubChannels(c, format, locale, null,null);
	}

	/**
	 * Returns the direct, active sub channels of c that suit the format and locale. A null channel
	 * or format, or c itself being hidden, gives an empty array. If the format or locale is
	 * inactive for c's site, the result is also empty. rc is not read.
	 */
	public static Channel[] getContextEligibleSubChannels(Channel c, String format,
			Locale locale, List hiddenChans, RequestContext rc) throws ApplicationException {
		ArrayList children = new ArrayList();
		Channel[] emptyChanArray = new Channel[0];

		if(c == null || format == null) {
			return emptyChanArray;
		}

		if(hiddenChans == null) {
			hiddenChans = new ArrayList();
		}

		if (logger.isDebugEnabled()) {
			logger.debug("In getContextEligibleSubChannels to get the Subchannels for Channel: "+ c.getContentManagementId().getId() + " format:: " + format + " Locale:: " + locale);

		}

		// The site-level checks run first. The format must be active for the channel's site, and
		// so must the locale when one is given. A null locale counts as active.
		Site site = getSiteByChannel(c);
		boolean isFormatActive = isFormatActiveForSite(site, format);
		boolean isLocaleActive = (locale != null) ? isLocaleActiveForSite(site, locale) : true;

		// Only c itself is checked against hiddenChans. Its children are not filtered by that
		// list.
		if(hiddenChans.contains(c.getContentManagementId().getId())) {
			return emptyChanArray;
		}

		if(isFormatActive && isLocaleActive) {

			if (logger.isDebugEnabled()) {
				logger.debug("Got the Subchannels for Channel: " + c.getContentManagementId().getId());
			}
			// The locale ref is built from the locale's string form, such as en_US. With no locale
			// it stays null, and isLocaleEligible then accepts every channel.
			AsLocaleRef localeRef = (locale == null ) ? null : new AsLocaleRef(AsLocale.calculateLocaleId(locale.toString())); 

			try {
				c.getNavigationSubChannelRefs();

				// Getting all immediate children of this channel c
				List<ChannelRef> channelRefList = c.getActiveSubChannelRefs();
				ChannelRef cRef = new ChannelRef(c);

				if (channelRefList != null) {
					Iterator iterator = channelRefList.iterator();
					while (iterator.hasNext()) {
						ChannelRef channelRef = (ChannelRef) iterator.next();
						Channel channel = getChannelFromChannelRef(channelRef);
						if (channel != null) {
							if (channel.getParentChannelRef().equals(cRef)) {
								if (isFormatEligible(channel, format) && isLocaleEligible(channel,localeRef)) {
									children.add(channel);
								}
							}
						}
					}
				}
			}catch (ValidationException e) {
				throw SysUtil.getApplicationException(ContentUtil.class, e);
			} catch (RemoteException e) {
				throw SysUtil.getApplicationException(ContentUtil.class, e);
			}
			if (logger.isDebugEnabled()) {
				logger.debug(" Returning the following channels:" + children + " as subchannels of :" + c.getName());
			}
			return (Channel[]) children.toArray(emptyChanArray);	
		} else {
			if (logger.isDebugEnabled()) {
				logger.debug("Format or Locale is marked inactive at Site Level, hence returning Empty Eligible SubChannels " + " format: " + format +" Site level Status: "+isFormatActive+ " locale: " + locale +"Site level Status: "+isLocaleActive );				
			}
			return emptyChanArray;	
		}

	}

	/**
	 * Navigation counterpart of getContextEligibleSubChannels, with the same site-level checks and
	 * hidden-channel rule. It returns channels and other navigation objects, in the order of the
	 * active navigation refs. rc is not read. Validation, authorization and remote errors are
	 * wrapped.
	 */
	public static ManagedObject[] getEligibleNavigationSubChannelRefs(Channel c, String format, Locale locale, List<String> hiddenChans, RequestContext rc) throws ApplicationException {
		ArrayList children = new ArrayList();

		ManagedObject[] emptyChanArray = new ManagedObject[0];

		if(c == null || format == null) {
			return emptyChanArray;
		}

		if(hiddenChans == null) {
			hiddenChans = new ArrayList<String>();
		}

		if (logger.isDebugEnabled()) {
			logger.debug("In getEligibleNavigationSubChannelRefs to get the Subchannels for Channel: "+ c.getContentManagementId().getId() + " format:: " + format + " Locale:: " + locale + " hideenchannels::" + hiddenChans);
		}

		Site site = getSiteByChannel(c);
		boolean isFormatActive = isFormatActiveForSite(site, format);
		boolean isLocaleActive = (locale != null) ? isLocaleActiveForSite(site, locale) : true;

		if(hiddenChans.contains(c.getContentManagementId().getId())) {
			return emptyChanArray;
		}

		if(isFormatActive && isLocaleActive) {

			if (logger.isDebugEnabled()) {
				logger.debug("Got the Subchannels for Channel: " + c.getContentManagementId().getId());
			}

			AsLocaleRef localeRef = (locale == null ) ? null : new AsLocaleRef(AsLocale.calculateLocaleId(locale.toString())); 
			List<ManagedObjectRef> activeChildrenRefs = null;
			try {
				activeChildrenRefs = c.getActiveNavigationSubChannelRefs();

				ChannelRef channelRef = new ChannelRef(c);

				if(activeChildrenRefs != null) {
					// Each active navigation entry is resolved cache-first. Channels and
					// non-channel objects then go through different checks.
					for(ManagedObjectRef managedObjectRef : activeChildrenRefs) {
						ManagedObject mo = getManagedObjectFromMoRef(managedObjectRef);
						if(mo instanceof Channel) {
							Channel channel = (Channel) mo;
							ChannelRef pcr = channel.getParentChannelRef();
							// A channel without a parent ref is logged and left out of the result.
							if (pcr == null) {
								logger.warn("parent reference is null for subchannel: " + managedObjectRef);
							} 
							else {
								if (pcr.equals(channelRef)) {
									if (isFormatEligible(channel, format) && isLocaleEligible(channel, localeRef)) {
										children.add(mo);
									}
								}
							}
						} else {
							// Any non-channel entry is cast to ContentInstance and kept only if it
							// is associated with c.
							if(mo != null && ((ContentInstance)mo).hasChannelAssociation(channelRef)) {
								children.add(mo);
							}
						}
					}
				}

			} catch (ValidationException vEx) {
				throw SysUtil.getApplicationException(ContentUtil.class, vEx);
			} catch (AuthorizationException authEx) {
				throw SysUtil.getApplicationException(ContentUtil.class, authEx);
			}catch(RemoteException rEx){
				throw SysUtil.getApplicationException(ContentUtil.class, rEx);
			}

			if (logger.isDebugEnabled()) {
				logger.debug(" Returning the following channels:" + children + " as subchannels of :" + c.getName());
			}
			return (ManagedObject[]) children.toArray(emptyChanArray);	
		} else {
			if (logger.isDebugEnabled()) {
				logger.debug("Format or Locale is marked inactive at Site Level, hence returning Empty Eligible SubChannels " + " format: " + format +" Site level Status: "+isFormatActive+ " locale: " + locale +"Site level Status: "+isLocaleActive );
			}
			return emptyChanArray;	
		}

	}


	/**
	 * Decides whether a channel should be shown for a format. A null channel is always eligible.
	 */
	public static boolean isFormatEligible(Channel channel, String format) throws ApplicationException {
		if(channel == null) {
			return true;
		}

		if(logger.isDebugEnabled()) {
			logger.debug("In isFormatEligible check for channel: " + channel.getName() + " for the format: " + format);
		}

		// Starting value: the channel is eligible unless it hides missing formats.
		boolean isEligible = !channel.getData().getHideMissingFormats();
		if(channel.getPageRef() != null) {
			Page page = (Page)ContentUtil.getManagedObject(new ManagedObjectVCMRef(channel.getPageRef()));
			// A page that defines the format makes the channel eligible even when missing formats
			// are hidden, unless the channel lists that format as inactive. Without a page, or
			// when the page lacks the format, the starting value stands.
			if(page != null && page.getFormat(format,false) != null) {
				isEligible = true;
				ChannelInactiveFormatAssocData [] inactiveFormats = channel.getData().getInactiveFormatData();
				if( inactiveFormats != null && inactiveFormats.length > 0) {
					for(ChannelInactiveFormatAssocData assocData : inactiveFormats ) {
						PresentationFormat presformat = (PresentationFormat )getManagedObject(assocData.getFormatId());
						// Names are compared ignoring case. For example, a page with format html
						// and an inactive list holding HTML makes the result false.
						if(presformat.getName().equalsIgnoreCase(format)) {
							isEligible = false;
							break;
						}
					}
				}
			} 
		}

		if(logger.isDebugEnabled()) {
			logger.debug("Returning isFormatEligible check for channel: " + channel.getName() + " for the format: " + format + " as: " +isEligible);
		}
		return isEligible;
	}

	/**
	 * Decides whether a channel should be shown for a locale. A null locale ref or channel is
	 * always eligible.
	 */
	public static boolean isLocaleEligible(Channel channel, AsLocaleRef localeRef) throws ApplicationException {
		if((localeRef == null) ||  (channel == null)) {
			return true;
		}
		if(logger.isDebugEnabled()) {
			logger.debug("In isLocaleEligible check for channel: " + channel.getName() + " for the locale: " + localeRef);
		}
		boolean isEligible = false;
		ChannelLocalizedData localizedData = channel.getData().getLocalizedData(localeRef);
		// If the channel has localized data for the locale, its active flag decides. If it has
		// none, the channel is eligible unless it hides missing locales.
		isEligible = (localizedData != null) ? localizedData.getActive() : !channel.getData().getHideMissingLocales();
		if(logger.isDebugEnabled()) {
			logger.debug("In isLocaleEligible check for channel: " + channel.getName() + " for the locale: " + localeRef + " as: "+isEligible);
		}
		return isEligible;
	}

	/**
	 * An empty code is always eligible. A code that matches no AsLocale, or one that fails
	 * validation, makes the channel ineligible.
	 */
	public static boolean isLocaleEligible(Channel channel, String localeCode) throws ApplicationException{
		if(StringUtil.isEmpty(localeCode)) {
			return true;
		}
		try {
			AsLocale asLocale = AsLocale.findByLocaleCode(localeCode, null); 
			if(asLocale == null) {
				return false;
			}
			AsLocaleRef localeRef = asLocale.getManagedObjectRef();
			return isLocaleEligible(channel, localeRef);
		}catch(ValidationException vaexp) {
			return false;
		}
	}

	public static void refreshChannelChildren() throws ApplicationException {

	}

	/**
	 * Removes the channel mapping cached by getFirstChannel for the given site and
	 * content instance (without home, format and locale constraints), and the one
	 * cached for no site.
	 * @param site
	 * @param ci
	 * @throws ApplicationException
	 */
	public static void invalidateSiteCiToChannelCache(Site site, ContentInstance ci) throws ApplicationException {
		if (ci == null || ci.getContentManagementId() == null) {
			return;
		}
		IObjectCache cache = SysUtil.getObjectCache();
		// For example, site S1 and instance C9 give site_ci_S1_C9_false_null_null. Keys that
		// getFirstChannel built with underHome set, a format or a locale are not removed here.
		String cacheKey = getSiteCiToChannelCacheKey(site, ci, false, null, null);
		if (cache != null) {
			String channelVCMId = (String) cache.getSimpleObject(cacheKey);
			if (channelVCMId != null) {
				cache.removeSimpleObject(cacheKey);
			}
			//removing cache value for null site if any
			if (site != null) {
				cacheKey = getSiteCiToChannelCacheKey(null, ci, false, null, null);
				channelVCMId = (String) cache.getSimpleObject(cacheKey);
				if (channelVCMId != null) {
					cache.removeSimpleObject(cacheKey);
				}	
			}
		}
	}

	/**
	 * Every argument is appended, and null values appear as the text null. For example, site S1,
	 * instance C9, underHome true, format html and locale null give site_ci_S1_C9_true_html_null.
	 */
	private static String getSiteCiToChannelCacheKey(Site site, ContentInstance ci, boolean underHome, String format,
			String locale) {
		//Cache key: site_ci_siteId_ciId_underHome_format_locale
		StringBuilder cacheKey = new StringBuilder("site_ci");
		cacheKey.append("_").append(site == null ? "null" : site.getContentManagementId().getId());
		cacheKey.append("_").append(ci.getContentManagementId().getId());
		cacheKey.append("_").append(underHome);
		cacheKey.append("_").append(format);
		cacheKey.append("_").append(locale);
		return cacheKey.toString();
	}

	/**
	 * Finds the first eligible channel of a content instance. The result is cached per site,
	 * instance and constraint combination with the mapping TTL. A null instance gives null.
	 */
	public static Channel getFirstChannel(Site site, ContentInstance ci,
			boolean underHome, String format, String locale)
			throws ApplicationException {
		if (ci == null) {
			return null;
		}
		IObjectCache cache = SysUtil.getObjectCache();
		String cacheKey = getSiteCiToChannelCacheKey(site, ci, underHome, format, locale);
		if (cache != null) {
			String channelId = (String) cache.getSimpleObject(cacheKey);
			if (channelId == null) {
				Channel channel = findFirstChannel(site, ci, underHome, format, locale);
				if (channel != null) {
					cache.putSimpleObject(cacheKey, channel
							.getContentManagementId().getId(), SysUtil
							.getDefaultMappingTTL());
					return channel;
				}
			} else {
				Channel channel = (Channel) getManagedObject(new ManagedObjectVCMRef(channelId));
				// A cached id is only used while its channel still passes isEligible. A stale
				// entry is removed and the search is run again.
				if (isEligible(channel, site, underHome, format, locale)) {
					return channel;
				}
				cache.removeSimpleObject(cacheKey);
				channel = findFirstChannel(site, ci, underHome, format, locale);
				if (channel != null) {
					cache.putSimpleObject(cacheKey, channel
							.getContentManagementId().getId(), SysUtil
							.getDefaultMappingTTL());
					return channel;
				}
			}
		}
		// With a cache, a search that finds nothing returns null and caches nothing. Without a
		// cache, the search runs directly on every call.
		return (cache == null) ? findFirstChannel(site, ci, underHome, format, locale) : null;
	}

	/**
	 * Returns the first associated channel, in id order, that passes isEligible. Authorization and
	 * validation errors are wrapped.
	 */
	private static Channel findFirstChannel(Site site, ContentInstance ci,
			boolean underHome, String format, String locale)
			throws ApplicationException {
		try {
			ChannelRef[] refs = ci.getChannelAssociations();
			// Sorting the associations by channel id makes the choice independent of the order in
			// which the instance returns them.
			Arrays.sort(refs, new ChannelComparator(true));
			for (ChannelRef ref : refs) {
				Channel channel = (Channel) getManagedObject(ref);
				if (isEligible(channel, site, underHome, format, locale)) {
					return channel;
				}
			}
		} catch (AuthorizationException e) {
			throw SysUtil.getApplicationException(ContentUtil.class, e);
		} catch (ValidationException e) {
			throw SysUtil.getApplicationException(ContentUtil.class, e);
		}
		return null;
	}

	/**
	 * The checks run in order and stop at the first failure. The home check runs only when
	 * underHome is set, and the format and locale checks only for non-null values.
	 */
	private static boolean isEligible(Channel channel, Site site, boolean underHome, String format, String locale)
			throws ApplicationException {
		return channel != null && 
		(!underHome || isInHomeChannelHierarchy(site, channel)) &&
		(format == null || isFormatEligible(channel, format)) &&
		(locale == null || isLocaleEligible(channel, locale));
	}


	public static Channel getFirstChannelByContentInstance(Site site,
			ContentInstance ci) throws ApplicationException {
		return getFirstChannel(site, ci, false, null, null);
	}

	public static Channel getFirstQualifiedChannelUnderHomeByContentInstance(
			Site site, ContentInstance ci, String format, String localeStr)
			throws ApplicationException {
		return getFirstChannel(site, ci, true, format, localeStr);
	}

	public static Channel getFirstChannelUnderHomeByContentInstance(Site site,
			ContentInstance ci) throws ApplicationException {
		return getFirstChannel(site, ci, true, null, null);
	}

	/**
	 * True when the channel's topmost ancestor carries the same furl name as the home channel of
	 * the channel's own site. A site must also be given and match, or, with no site given, the
	 * channel's site must belong to the current application instance.
	 */
	private static boolean isInHomeChannelHierarchy(Site site, Channel channel)
	throws ApplicationException {
		boolean isUnderHomeChannel = false;

		Site candidateSite = getSiteByChannel(channel);

		// Channel path from the top level channel down to this channel
		String[] channelPath = ContentUtil.getBreadcrumbNamePath(channel, true);

		Channel candidateHome = null;

		if (candidateSite != null) {
			ChannelRef chanRef = candidateSite.getData().getHomeChannelId();
			candidateHome = (Channel) ContentUtil.getManagedObject(chanRef);
		}

		// Index 0 of the descending path is the top ancestor's furl name, or its name when it has
		// none. For example, the path home/news/sports lies under a home channel whose furl name
		// is home.
		if ((candidateHome != null) && candidateHome.getFurlName().equals(channelPath[0])) {
			if (site == null) {
				// Don't care about site association so just compare the app instance.
				if (SysUtil.getDefaultAppInstanceNameIfNull(candidateSite)
						.equals(SysUtil.getAppInstanceName())) {
					isUnderHomeChannel = true;
				}
			} else {
				if (candidateSite.getContentManagementId().equals(site.getContentManagementId())) {
					isUnderHomeChannel = true;
				}
			}
		}
		return isUnderHomeChannel;
	}

	public static Channel getChildChannelByName(Channel channel, String childName) throws ApplicationException {
		return  getChildChannelByName(channel, childName, null);
	}

	/**
	 * Builds parent|encodedName|locale, and a null locale becomes DEFAULT_LOCALE. The name is
	 * URL-encoded, so a | inside it becomes %7C and cannot be confused with the separator. For
	 * example, P1, 'a b' and null give P1|a+b|DEFAULT_LOCALE.
	 */
	private static String getSubChanKeyByNameAndParent(String parentChannelId, String childName, String locale) {
		StringBuffer cacheKey = new StringBuffer();

		cacheKey.append(parentChannelId);
		cacheKey.append("|");
		cacheKey.append(ContentUtil.getEncodedString(childName));
		cacheKey.append("|");
		locale = (locale == null) ? "DEFAULT_LOCALE" : locale;
		cacheKey.append(locale);
		return cacheKey.toString();
	}

	/**
	 * Returns the cached child id, the NO_SUBCHANNEL_FOUND sentinel, or null when nothing is
	 * cached. The cache must exist.
	 */
	public static String getCachedChildChannelIdByName(Channel parentChannel, String childName, String locale) throws ApplicationException {
		if (logger.isDebugEnabled()) {
			logger.debug("ContentUtil.getCachedChildChannelByName : "
					+ "parentChannel Name : " + parentChannel.getName() + " childName : "
					+ childName + " locale : " + locale);
		}
		String cacheKey = ContentUtil.getSubChanKeyByNameAndParent(
				parentChannel.getContentManagementId().getId(), childName,
				locale);
		String moId = (String) SysUtil.getObjectCache().getSimpleObject(cacheKey);
		if (logger.isDebugEnabled()) {
			logger.debug("ContentUtil.getCachedChildChannelByName : " + " cacheKey : " + cacheKey + " moId : " + moId);
		}
		return moId;
	}

	/**
	 * Resolves a child channel by furl name under a parent, optionally for a locale. It checks the
	 * cache first, then queries by parent and furl name, falling back to the plain name when no
	 * locale is given. Hits are cached with their variation keys, and misses are cached as a
	 * sentinel. A localized miss is retried without a locale.
	 */
	public static Channel getChildChannelByName(Channel parentChannel, String childName, String locale) throws ApplicationException {
		if (logger.isDebugEnabled()) {
			logger.debug("ContentUtil.getChildChannelByName : " + 
					"parentChannel name : " + parentChannel.getName() + " childName : " + childName + " locale : " + locale );
		}
		try {
			Channel channel = null;
			String channelId = getCachedChildChannelIdByName(parentChannel, childName, locale);
			// The sentinel means an earlier search failed. A cached id that no longer resolves to
			// a channel falls through to a fresh query.
			if ( channelId != null && !"NO_SUBCHANNEL_FOUND".equals(channelId)) {
				ManagedObject mo = ContentUtil.getManagedObject(new ManagedObjectVCMRef(channelId));
				if(mo instanceof Channel) {
					channel = (Channel) mo;
				}
				if (channel != null) {
					if (logger.isDebugEnabled()) {
						logger.debug("ContentUtil.getChildChannelByName : channel name : "
								+ channel.getName());
						}
					return channel;
				}
			}
			if(!"NO_SUBCHANNEL_FOUND".equals(channelId)) { // start the search if NO_SUBCHANNEL_FOUND is not returned from cache
				
				ChannelWhereClause clause = new ChannelWhereClause();
				ChannelDBQuery query = new ChannelDBQuery();
				ChannelRef channelRef = new ChannelRef(parentChannel);
				// setMatchAny(false) makes every condition added to the clause apply together.
				clause.setMatchAny(false);
				clause.checkParentChannelRef(ObjectQueryOp.EQUAL, channelRef);				
				// With a locale, the match is on that locale's localized furl name. The string is
				// first turned into a Java locale through the locale repository.
				if(locale != null ){
					clause.checkLocale(ObjectQueryOp.EQUAL,new AsLocaleRef(getLocaleFromString(locale)));
					clause.checkLocalizedFurlName(StringQueryOp.EQUAL, childName);
				} else {
					clause.checkFurlName(StringQueryOp.EQUAL, childName);
				}
				query.setWhereClause(clause);
				IPagingList ipl = QueryManager.execute(query);
				List list = ipl.asList();
				if(list.size() > 0){
					channel = (Channel) list.get(0);

				} else if (locale == null) {
					// A channel that keeps no furl name of its own goes by its name, as its links
					// are printed (getBreadcrumbNamePath) and as a site is found (findSiteByName).
					clause = new ChannelWhereClause();
					clause.checkParentChannelRef(ObjectQueryOp.EQUAL, channelRef);
					clause.checkFurlName(StringQueryOp.EQUAL, null);
					clause.checkName(StringQueryOp.EQUAL, childName);
					query.setWhereClause(clause);
					list = QueryManager.execute(query).asList();
					channel = list.isEmpty() ? null : (Channel) list.get(0);
				}
			}
			IObjectCache cache = SysUtil.getObjectCache();
			if(channel == null) {
				if (logger.isDebugEnabled()) {
					logger.debug("Whoops, no subchannel by that name: " + childName + " for that locale: " + locale);
				}
				String cacheKey = getSubChanKeyByNameAndParent(
						parentChannel.getContentManagementId().getId(), childName,
						locale);
				// The miss is cached under the key for the requested locale, so the next call with
				// the same arguments skips the query until the mapping TTL ends.
				cache.putSimpleObject(cacheKey, "NO_SUBCHANNEL_FOUND",
						SysUtil.getDefaultMappingTTL());
				// For a real locale the search is repeated without one. For example, locale fr_FR
				// and name actualites not found caches the sentinel under P1|actualites|fr_FR,
				// then looks under P1|actualites|DEFAULT_LOCALE.
				if (!StringUtil.isEmpty(locale)	&& !"DEFAULT_LOCALE".equals(locale)) {
					channel = getChildChannelByName(parentChannel, childName, null);
				}
			} else {
				if (logger.isDebugEnabled()) {
					logger.debug("End : ContentUtil.getChildChannelByName  : channel name : "
							+ channel.getName());
				}
				// A found channel is cached. With the extended cache, its parent, name and locale
				// keys are stored too, so later lookups by any of its furl names skip the query.
				cache.putManagedObject(channel);
				if (cache instanceof IObjectCacheExt) {
					addChannelVariations(channel);
				}
				if(logger.isDebugEnabled()) {
					logger.debug("ContentUtil.getChildChannelByName : Put the channel variations in cache with below details ::: ");
				}
			}
			return channel;
		} catch(ValidationException e){
			throw SysUtil.getApplicationException(ContentUtil.class, e);
		}
	}

	/**
	 * Resolves a site by name through a name-to-id mapping stored with the default TTL. An empty
	 * name gives null.
	 */
	public static Site getSiteByName(String siteName)
	throws ApplicationException {

		if (StringUtil.isEmpty(siteName)) {
			return null;
		}

		Site site = null;

		IObjectCache cache = SysUtil.getObjectCache();

		String cacheKey = getSiteCacheKey(siteName);
		// The cache must exist here. Only found sites are mapped, so an unknown name is queried on
		// every call.
		String siteVCMId = (String) cache.getSimpleObject(cacheKey);
		if (siteVCMId == null) {
			site = findSiteByName(siteName);
			if (site != null) {
				siteVCMId = site.getContentManagementId().getId();
				cache.putSimpleObject(cacheKey, siteVCMId, SysUtil
						.getDefaultTTL());
			}
		}

		if (siteVCMId != null) {
			site = (Site) getManagedObject(new ManagedObjectVCMRef(siteVCMId));
		}

		return site;
	}

	/**
	 * Tries the localized furl name, then the furl name, then the plain name, and the first site
	 * found wins. Validation errors from the last lookup are wrapped.
	 */
	public static Site findSiteByName(String siteName)
	throws ApplicationException {
		Site site = null;

		try {
			site = findSiteByLocalizedFurlName(siteName);
			if (site == null) {
				site = findSiteByFurlName(siteName);
			}
			if (site == null) {
				site = Site.findByName(siteName);
			}
		} catch (ValidationException vex) {
			throw SysUtil.getApplicationException(ContentUtil.class, vex);
		}

		return site;
	}

	/**
	 * For example, path /news and instance C9 give channelPath_ci_/news_ followed by the instance
	 * ref's text. Without a path, the path part and its separator are left out.
	 */
	private static String getCiToChannelPathCacheKey(String channelPath, ContentInstance ci) {
		String cacheKey = null;
		if(channelPath != null) {
			cacheKey = "channelPath_ci_" + channelPath + "_" + ci.getContentManagementId();
		} else {
			cacheKey = "channelPath_ci_" + ci.getContentManagementId();
		}
		return cacheKey;
	}

	/**
	 * Picks, among the channels a content instance is placed in, the one that the given path
	 * resolves to in that channel's own site. The chosen id is cached with the mapping TTL. A null
	 * instance, or one without an id, gives null.
	 */
	public static Channel getChannelByContentInstanceWithPath(
			ContentInstance ci, String channelPath) throws ApplicationException {
		Channel channel = null;
		if (ci != null && ci.getContentManagementId() != null) {

			IObjectCache cache = SysUtil.getObjectCache();
			String cacheKey = getCiToChannelPathCacheKey(channelPath, ci);
			String channelVCMId = (String) cache.getSimpleObject(cacheKey);
			if (channelVCMId == null) {
				try {
					IPagingList channels = Channel.findByContentItem(
							ci.getContentManagementId(), new RequestParameters(
									true));
					if (channels != null) {
						List channelList = channels.asList();
						Collections.sort(channelList, new ChannelComparator(
								false));
						Iterator iter = channelList.iterator();
						while (iter.hasNext()) {
							Channel candidate = (Channel) iter.next();
							Site candidateSite = ContentUtil
							.getSiteByChannel(candidate);
							// Candidates without a site are skipped. A candidate that is the
							// channel the path resolves to in its own site wins at once.
							// Otherwise, the first candidate with a site is kept as the fallback.
							if (candidateSite != null) {
								Channel pathChannel = ContentUtil.getChannelByPath(
										candidateSite, channelPath);
								if (pathChannel != null && candidate
										.getContentManagementId()
										.getId()
										.equals(pathChannel
												.getContentManagementId()
												.getId())) {
									channel = candidate;
									break;
								} else if (channel == null) {
									channel = candidate;
								}
							}
						}
					}
					if (channel != null) {
						cache.putSimpleObject(cacheKey, channel
								.getContentManagementId().toString(), SysUtil
								.getDefaultMappingTTL());
						cache.putManagedObject(channel);
					}
				} catch (ValidationException vex) {
					throw SysUtil.getApplicationException(ContentUtil.class, vex);
				}
			} else {
				channel = (Channel) ContentUtil
				.getManagedObject(new ManagedObjectVCMRef(channelVCMId));
			}
		}
		return channel;
	}

	public static Channel getChannelByPath(Site site, String path)
	throws ApplicationException {
		return (getFurlChannelByPath(site, path, null));
	}


	public static Channel getChannelByPath(Site site, String path, String locale)
	throws ApplicationException {
		return (getFurlChannelByPath(site, path, locale));
	}


	public static Channel getFurlChannelByPath(Site site, String path)
	throws ApplicationException {
		return getFurlChannelByPath(site, path,  null);
	}


	/**
	 * A null site or path gives null. Otherwise the path is walked from the site's home channel.
	 */
	public static Channel getFurlChannelByPath(Site site, String path, String locale) 
	throws ApplicationException {
		if (logger.isDebugEnabled()) {
			logger.debug("ContentUtil.getFurlChannelByPath: site name : " + site.getName() + 
					" site id : " + site.getContentManagementId().getId()+ " path : " + 
					path + " locale : " + locale);
		}

		Channel channel = null;
		if ((site != null) && (path != null)) {
			channel = getChannelFromCache(path, site, locale);
		}
		return channel;
	}


	/**
	 * Walks the path one segment at a time, from the site's home channel down, and returns the
	 * last channel reached. It returns null as soon as a segment has no matching child.
	 */
	private static Channel getChannelFromCache(String path, Site site, String locale)   throws ApplicationException {
		String channelName = null;
		// For example, /news//sports/ yields news and then sports. An empty path, or just /,
		// leaves the site's home channel as the result.
		StringTokenizer pathTok = new StringTokenizer(path, CHANNEL_PATH_DELIM);
		Channel channel = (Channel)getManagedObject(site.getData().getHomeChannelId());
		while (pathTok.hasMoreTokens()) {
			channelName = pathTok.nextToken();

			// Each step goes through getChildChannelByName, which uses the cache and queries the
			// repository on a miss.
			channel = ContentUtil.getChildChannelByName(channel, channelName, locale);

			if (channel == null) {
				if (logger.isDebugEnabled()) {
					logger.debug("ContentUtil.getChannelFromCache : no channel found with path: " + path);
				}
				break;
			}
		}
		return channel;
	}

	public static Channel[] getBreadcrumbPath(Channel c)
	throws ApplicationException {
		return getBreadcrumbPath(c, false);
	}

	/**
	 * Lists c and all its ancestors. Each parent is resolved cache-first.
	 */
	public static Channel[] getBreadcrumbPath(Channel c, boolean inDescendingOrder) 
	throws ApplicationException {
		ArrayList tmpList = new ArrayList();
		tmpList.add(c);
		Channel parent = getParentChannel(c);
		// Walks parent refs until one is missing. The list starts at c, so it reads [sports, news,
		// home] by default and [home, news, sports] when inDescendingOrder is set.
		while(parent!= null) {
			tmpList.add(parent);
			parent = getParentChannel(parent);
		}
		if ( inDescendingOrder ) {
			Collections.reverse( tmpList );
		}
		return (Channel[])tmpList.toArray(new Channel[tmpList.size()]);
	}

	public static String[] getBreadcrumbNamePath(Channel c)
	throws ApplicationException {
		return getBreadcrumbNamePath(c,false);
	}

	public static String[] getBreadcrumbNamePath(Channel c, boolean inDescendingOrder)
	throws ApplicationException {
		Channel[] bp = getBreadcrumbPath(c, inDescendingOrder);
		String[] result = new String[bp.length];
		for(int i=0;i<bp.length;i++) {
			result[i] = bp[i].getFurlName() == null ? bp[i].getName() : bp[i].getFurlName();	
		}
		return result;
	}


	public static Channel getParentChannel(Channel c) throws ApplicationException {
		ChannelRef pr = (c != null) ? c.getData().getParentChannelRef() : null;
		return (pr != null) ? (Channel)getManagedObject(pr) : null;
	}

	public static void expireFromCache(ManagedObject managedObject)
	throws ApplicationException {
		ManagedObjectVCMRef vcmId = managedObject.getContentManagementId();
		expireFromCache(vcmId);

	}

	/**
	 * Removes one managed object from the local cache, updates the furl link printer cache when it
	 * is enabled, and relays the id to delivery servers.
	 */
	public static void expireFromCache(ManagedObjectVCMRef managedObjVCMRef)
	throws ApplicationException {
		IObjectCache cache = SysUtil.getObjectCache();
		String managedObjVCMRefId = null;
		if(managedObjVCMRef != null) {
			managedObjVCMRefId = managedObjVCMRef.getId();
		}

		// A null ref or a null id does nothing at all, not even the relay.
		if(managedObjVCMRefId != null){
			cache.removeManagedObject(managedObjVCMRef);
			// If cached by FURL, then remove CI objects required
			// for FURL
			if (FurlConfig.isCacheEnabled()) {
				FriendlyURLLinkPrinterCacheUtil.handleFriendlyURLLinkPrinterCache(managedObjVCMRefId);
			}
			// relay this on over to qualified remote sites if they are set up as such
			SysUtil.performDeliveryServerAction("expireFromCache", managedObjVCMRef.getId());
		}
	}

	/**
	 * Removes each name as a simple-object key in the local cache only. Unlike the other
	 * overloads, nothing is relayed. Each element must be a String.
	 */
	public static void expireFromCache(Collection depSetNames)
	throws ApplicationException {
		IObjectCache cache = SysUtil.getObjectCache();
		Iterator it = depSetNames.iterator();
		while (it.hasNext()) {
			String depSetName = (String) it.next();
			cache.removeSimpleObject(depSetName);
		}
	}
	/**
	 * This method returns a Collection containing the most recently used ManagedObjects
	 * @param maxListSize = specified size of the list
	 * @return the Collection of ManagedObjects; null if the cache does not support MRU lists
	 * @throws ApplicationException
	 */
	public static Collection getMRUList(int maxListSize) throws ApplicationException {
		IObjectCache cache = SysUtil.getObjectCache();
		if (cache instanceof IObjectCacheExt) {
			return ((IObjectCacheExt) cache).getMRUList(maxListSize);
		}
		return null;
	}


	/**
	 * Empties the whole local cache, then relays an expire action without an id to the delivery
	 * servers.
	 */
	public static void clearCache() throws ApplicationException {
		IObjectCache cache = SysUtil.getObjectCache();
		cache.removeAll();
		// relay this on over to qualified remote sites if they are set up as such
		SysUtil.performDeliveryServerAction("expireFromCache");
	}


	/**
	 * True when ContentInstance declares a public getRelationInstance(AppObjectId). A missing
	 * method is reported as false.
	 */
	public static boolean supportsRelationInstanceId() {
		boolean result = false;
		try {
			Method getRIMethod = ContentInstance.class.getMethod(GET_RELATION_INSTANCE_METHOD_NAME,
					new Class[] { AppObjectId.class});
			if (getRIMethod != null) {
				result = true;
			}
		} catch(NoSuchMethodException nsmEx) {
			// Do nothing
		}    	
		return result;
	}


	/**
	 * Creates and commits an instance of the clear-cache content type. Its four attributes carry
	 * the page, template, region and content instance ids that publishCacheClearCI later reads
	 * back. The commit comes first, because the publish job pattern refers to the instance by its
	 * content management id.
	 */
	private static ContentInstance createContentInstanceForCacheRefresh(String pageId,
			String regionName, String templateId, String contentInstanceId)
	throws ApplicationException, ValidationException, AuthorizationException {

		if (logger.isDebugEnabled()) {
			logger.debug(
					" createContentInstanceForCacheRefresh(): Creating cacheClearCTD's instance ");
		}

		ContentType ct = ContentUtil.getCacheClearCTD();
		ContentInstance ci = null;

		ci = (ContentInstance) ct.newInstance();
		// Assign the values to attributes
		ci.setAttributeValue("PageId", pageId);
		ci.setAttributeValue("TemplateId", templateId);
		ci.setAttributeValue("RegionName", regionName);
		ci.setAttributeValue("ContentInstanceId", contentInstanceId);
		ci.setLogicalPath(CLEAR_CACHE_CTD_LOGICAL_PATH
				+ "/System/DeletedComponents");
		ci.commit(); // Let the commit happen before we go on.

		if (logger.isDebugEnabled()) {
			logger.debug(
					"createContentInstanceForCacheRefresh(): Creation of cacheClearCTD's instance is done");
		}
		return ci;
	}


	/**
	 * Linear scan over the site's content type associations. It returns true at the first
	 * association for ctRef.
	 */
	private static boolean siteContentTypeAssocAlreadyExist(ContentTypeRef ctRef, SiteContentType sct) {
		SiteContentTypeData sctd = sct.getData();
		SiteContentTypeAssocData [] ac = sctd.getContentTypeAssocs();

		for(int i=0; i<ac.length; i++) {
			if(ctRef.equals(ac[i].getContentTypeId())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Makes sure the clear-cache content type is associated with the site, so the instance can be
	 * published there.
	 */
	private static void associateCacheClearCTDtoSite(Site site, ContentType ct) 
	throws ValidationException, ApplicationException, AuthorizationException {

		SiteRef siteRef = new SiteRef(site);
		SiteContentType siteCT = SiteContentType.findBySite(siteRef);
		ContentTypeRef ctRef = new ContentTypeRef(ct);
		if(logger.isDebugEnabled()) {
			logger.debug("associateCacheClearCTDToSite(): "
					+ "associating cacheClearCTD to Site-"+site.getName());;	
		}
		// A site without a SiteContentType gets a new one carrying the association. An existing
		// one that already has the association is left unchanged.
		if (siteCT == null) {
			siteCT = new SiteContentType();
		} else if (siteContentTypeAssocAlreadyExist(ctRef, siteCT)) {
			if (logger.isDebugEnabled()) {
				logger.debug("associateCacheClearCTDToSite(): " 
						+ "Did not associate ContentType to Site because it's already associated.");
			}
			return;
		}

		SiteContentTypeAssocData siteCTAssocData = new SiteContentTypeAssocData();
		siteCTAssocData.setContentTypeId(ctRef);

		SiteContentTypeData siteCTData = siteCT.getData();
		siteCTData.setSiteId(siteRef);
		siteCTData.addContentTypeAssocs(siteCTAssocData);
		siteCT.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
		siteCT.commit();
		if(logger.isDebugEnabled()) {
			logger.debug("associateCacheClearCTDToSite(): "
					+ "associating cacheClearCTD to Site-"+site.getName() +" is done");
		}
	}


	public static void doClearCacheOperation(String pageId,
			String regionName, String templateId, String contentInstanceId, String siteId) 
	throws ApplicationException, ValidationException, AuthorizationException {

		ContentInstance ci = null;
		try {
			if (logger.isDebugEnabled()) {
				logger.debug("doClearCacheOperation(): starting clearCache operation");
			}
			// Create an instance of the clear cache content type
			ci = ContentUtil.createContentInstanceForCacheRefresh(pageId,regionName,templateId,contentInstanceId);
			// publish the instance for which the job has to be launch
			publishCacheClearCI(ci, siteId);

			if (logger.isDebugEnabled()) {
				logger.debug("doClearCacheOperation(): Publish job is invoked for the clearCacheInstance");
			}
		} catch(AuthorizationException aex) {
			logger.error("doClearCacheOperation(): Authorization Exception "+SysUtil.convertExceptionToString(aex));
			throw aex;
		}catch (Exception e) {
			// Any other failure is only logged, so the caller returns normally even when
			// publishing did not happen.
			logger.error("doClearCacheOperation(): Exception "+SysUtil.convertExceptionToString(e));
		}
	}

	/**
	 * Publishes the clear-cache instance to the target sites, collecting one publish job per site
	 * in finalSites. It then hands the instance and that map to CacheClearCIUnpublish on the
	 * executor. Authorization errors are wrapped, and outside the server EAR the method throws
	 * UnsupportedOperationException.
	 */
	private static void publishCacheClearCI(ContentInstance clearCacheContentInstance, String siteId)
	throws ApplicationException, ValidationException, RemoteException, AuthzException {

		String templateId = (String)clearCacheContentInstance.getAttributeValue("TemplateId");
		String pageId = (String)clearCacheContentInstance.getAttributeValue("PageId");
		String contentInstanceId = (String)clearCacheContentInstance.getAttributeValue("ContentInstanceId");
		Site site = null;
		SiteRef siteRef = null;
		/*map of job to corresponding target site*/
		Map finalSites = new HashMap();
		try {
			// A template id on its own selects every site the template is associated with. Any
			// page or content instance id sends the instance to the single given site instead.
			if(templateId != null && pageId == null && contentInstanceId == null) {
				Template temp = Template.findById(templateId);
				List siteRefs = Site.findSiteRefsByAssociatedManagedObjectVCMRef(temp.getContentManagementId());
				Map stageMap = new HashMap ();
				Site associatedSite = null;
				String siteID = null;
				int n = siteRefs.size(); 
				for(int i=0; i<n; i++){
					associatedSite = ((SiteRef)siteRefs.get(i)).getSite();
					siteID = associatedSite.getId().getId();
					/*getting list of all the stages for the current site.*/
					StageInfo[] stages = DeploymentUtil.getStageInfoForSite(siteID, true); 
					/*add the map, stageName -> siteId, that have atleast one
					 * entry matching the stageName*/
					for(int j=0; j< stages.length; j++) { 
						String stageName = stages[j].getName();
						// Each stage is claimed by the first published site in list order. For
						// example, with S1 on live and preview and S2 on live and staging, both
						// published, the map is live to S1, preview to S1 and staging to S2, so
						// both sites get a job.
						if(!stageMap.containsKey(stageName) &&
								DeploymentUtil.isPublished(associatedSite.getContentManagementId()
										.getObjectId()))
							stageMap.put(stageName,siteID);
					}
				}
				Set sites = new HashSet (stageMap.values());
				Iterator siteIterator = sites.iterator();
				/*run in loop to associate CI to all the target sites
				 * and publish to it*/
				while(siteIterator.hasNext()) {
					siteRef = new SiteRef((String)siteIterator.next());
					try {
						site = siteRef.getSite();
						associateAndPublishCI(site, clearCacheContentInstance, finalSites );
					} catch (RemoteException e) {
						logger.error("publisheCacheClearCI(): Exception :"+SysUtil.convertExceptionToString(e));
						throw SysUtil.getApplicationException(ContentUtil.class, e);
					}
				}
			} else {
				siteRef = new SiteRef(siteId);
				site = Site.findById(siteRef);
				associateAndPublishCI(site, clearCacheContentInstance, finalSites );
			}
		} catch(AuthorizationException aex) {
			logger.error("publisheCacheClearCI(): Authorization Exception: "+SysUtil.convertExceptionToString(aex));
			throw SysUtil.getApplicationException(ContentUtil.class, aex);
		}
		/*for each site invoke Unpublish for clearCache CI
		 * using a separate thread*/
		if (ConfigUtil.isInsideVCMEAR()) { // We are on the server, this is where we want to be
			// Asynchronously call execute on the executor bean
			Executor executor = (Executor) OpsFactory.createLocalOps(ClearDeliveryCacheExecutorBean.class);
			// The unpublish work runs later on the executor, and finalSites then holds one publish
			// job id for each site.
			executor.execute( new CacheClearCIUnpublish( clearCacheContentInstance, finalSites) );
		} else { // we are not in the EAR, we shouldn't be here at all
			throw new UnsupportedOperationException("method only supported in the server");
		}
	}

	/**
	 * Associates the clear-cache type with the site, attaches the instance to the site's
	 * unassigned content channel, approves and commits it, then creates and launches a publish job
	 * for just that instance. The job id is recorded against the site.
	 */
	private static void associateAndPublishCI(Site site, ContentInstance clearCacheContentInstance, Map finalSites) 
	throws ValidationException, ApplicationException, RemoteException, AuthzException {
		DeploymentClient dc = null;
		DeploymentJobDefinition jobdef = null;
		JobReport jobReport = null;
		ObjectId jobId = null;
		String currentUser = null;
		try {
			currentUser = ConfigUtil.getAuthzOps().getCurrentUser();
			ContentUtil.associateCacheClearCTDtoSite(site, ContentUtil.getCacheClearCTD());
			Channel unassignedChannel = site.getUnassignedContentChannel();
			// The unassigned channel is approved and committed if needed before the instance is
			// associated with it and committed.
			if(!ManagedObjectStatus.APPROVED.equals(unassignedChannel.getManagedObjectStatus())) {
				unassignedChannel.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
				unassignedChannel.commit();
			}
			clearCacheContentInstance.addChannelAssociation(new ChannelRef(unassignedChannel));
			clearCacheContentInstance.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
			clearCacheContentInstance.commit(); // let this commit happen before we go on
		} catch(AuthorizationException aex) {
			logger.error("associateAndPublishCI():Authorization Exception: "+SysUtil.convertExceptionToString(aex));
			throw SysUtil.getApplicationException(ContentUtil.class, aex);
		} catch (ConfigException e) {
			logger.error("associateAndPublishCI():Config Exception: "+SysUtil.convertExceptionToString(e));
			throw SysUtil.getApplicationException(ContentUtil.class, e);
		}
		dc = new DeploymentClient(new SiteRef(site));
		ContentInstancePattern contentPattern = new ContentInstancePattern(clearCacheContentInstance.getContentManagementId());
		ApprovalPolicy policy = new ApprovalPolicy();
		policy.setTimeEligibilityPolicy(2);
		contentPattern.setApprovalPolicy(policy);
		// The job pattern names only this instance. The job id and its site are put in finalSites,
		// so CacheClearCIUnpublish can wait on the job.
		jobdef = new DeploymentJobDefinition("CacheClearPublishJob",JobType.PUBLISH);
		jobdef.setRequestor(currentUser);
		jobdef.setContentPattern(contentPattern, false);
		jobReport = dc.createJob2(jobdef);
		jobId = jobReport.getJobData().getId();
		dc.launchJob(jobId);
		finalSites.put(jobId, site);
	}

	// Looks up the clear cache content type once and keeps it
	private static ContentType getCacheClearCTD() throws ValidationException, ApplicationException {
		if (clearCacheCTD == null) {
			clearCacheCTD = ContentType.findByName("ClearCacheContentType");
		}
		return clearCacheCTD;
	}

	// Imports the clear cache content type from its XML definition and keeps it
	public static void createClearCacheCTD(String xml)
	throws ValidationException, ApplicationException, AuthorizationException {
		ContentType ct = null;
		ct = (ContentType) ManagedObject.importXML(ContentType.getTypeObjectTypeRef(), xml, false);
		ct.setLogicalPath(CLEAR_CACHE_CTD_LOGICAL_PATH);
		ct.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
		ct.commit();
		clearCacheCTD = ct;
	}

	/**
	 * Returns the default format of the site that an object belongs to. The site is found in a
	 * different way for each supported type.
	 */
	public static String getSiteDefaultFormatForMO(ManagedObject mo) throws ApplicationException {
		if (null == mo) {
			return null;
		}
		Site site = null;
		try {
			if (mo instanceof SiteCTFormatMap) {
				String siteId = ((SiteCTFormatMap) mo).getSiteId();
				site = (Site) getManagedObject(new SiteRef(siteId));
			} else if (mo instanceof Page) {
				// A Page's id is used as a channel id to find its site.
				String channelVcmId = ((Page) mo).getId();
				site = getSiteByChannel(channelVcmId);
			} else if (mo instanceof AbstractItemPage) {
				String siteId = ((AbstractItemPage) mo).getSiteId();
				site = (Site) getManagedObject(new SiteRef(siteId));
			} else if (mo instanceof Channel) {
				site = getSiteByChannel((Channel) mo);
			}
		} catch (ASException asEx) {
			MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "793");
			throw ApplicationException.getOne(ContentUtil.class, msg, asEx);
		}
		// Objects of any other type leave site null, and the result is then null.
		return getDefaultFormatForSite(site);
	}

	/**
	 * Runnable passed to the executor, not started as a thread here. For each entry in the map of
	 * publish job id to site, it waits for the publish job, then runs and waits for an unpublish
	 * job. The instance is deleted only when every unpublish succeeds.
	 */
	public static class CacheClearCIUnpublish extends Thread {

		private ContentInstance cacheClearCI;
		private Map sites;

		public CacheClearCIUnpublish(ContentInstance cacheClearCI, Map sites) {
			this.cacheClearCI = cacheClearCI;
			this.sites = sites;
		}
		/**
		 * Both values come from configuration, with defaults from SysUtil, and are passed to every
		 * waitForJob call.
		 */
		private int getCacheClearUnpublishTimeOut() {
			return (int)SysUtil.getConfigValLong("cache.clear.unpublish.sleep.time", SysUtil.DEFAULT_VALUE_CLEAR_CACHE_UNPUBLISH_TIMEOUT);
		}
		private int getCacheClearUnpublishRetries() {
			return (int)SysUtil.getConfigValLong("cache.clear.unpublish.retries.number", SysUtil.DEFAULT_VALUE_CLEAR_CACHE_NUMBER_OF_RETRIES);
		}
		public void run() {
			Iterator siteIterator = sites.keySet().iterator();
			Site site = null;
			DeploymentClient dc = null;
			DeploymentJobDefinition jobdef = null;
			JobReport jobReport = null;
			JobState jobState = null;
			ObjectId jobId = null;
			SiteRef siteRef = null;
			/*Sleep time for the current thread.*/
			int sleepTime = getCacheClearUnpublishTimeOut();
			/*specifies number of times thread will wake up
			 * intermittently to check whether or not the job
			 * has finished.*/
			int numberOfRetries = getCacheClearUnpublishRetries();
			boolean isUnpublishJobLaunced = false;
			boolean isCacheClearInstanceDeleted = false;
			try {
				String currentUser = ConfigUtil.getAuthzOps().getCurrentUser();
				int unpublishedSites = 0;
				// For each publish job: wait for it, and only if it succeeded launch an UNPUBLISH
				// job for the same instance. Then wait again. The instance is removed after the
				// loop once the unpublish job succeeded for every site.
				while(siteIterator.hasNext()) {
					jobId = (ObjectId)siteIterator.next();
					site = (Site)sites.get(jobId);
					siteRef = new SiteRef(site);
					dc = new DeploymentClient(siteRef);
					dc.waitForJob(jobId, numberOfRetries, sleepTime);
					jobReport = DeploymentUtil.getJobReport(jobId);
					jobState = jobReport.getJobData().getState();
					// A site whose publish job did not succeed gets no unpublish job and is not
					// counted.
					if(JobState.DPSUCCEEDED.equals(jobState)) {
						jobdef = new DeploymentJobDefinition("CacheClearUnpublishJob", JobType.UNPUBLISH);
						jobdef.setRequestor(currentUser);
						jobdef.setContentPattern((new ContentInstancePattern(cacheClearCI.getContentManagementId())), false);
						jobReport = dc.createJob2(jobdef);
						jobId = jobReport.getJobData().getId();
						dc.launchJob(jobId);
						isUnpublishJobLaunced = true;
						dc.waitForJob(jobId, numberOfRetries, sleepTime);
						jobReport = DeploymentUtil.getJobReport(jobId);
						jobState = jobReport.getJobData().getState();
						if(JobState.DPSUCCEEDED.equals(jobState)) {
							unpublishedSites++;
						}
					}
				}
				// The instance is removed only when every site's unpublish succeeded. For example,
				// two sites with one success keep the instance, and an empty map never removes it.
				if(unpublishedSites > 0 && unpublishedSites == sites.size()) {
					cacheClearCI.remove();
					isCacheClearInstanceDeleted = true;
				}
				// The unpublish flag is shared across all sites, so one site launching its job is
				// enough for its success message.
				if(isUnpublishJobLaunced) {
					if (logger.isDebugEnabled()) 
						logger.debug("CacheClearCIUnpublish.run() :: " + 
								"clear cache content instance is unpublished");
				} else {
					logger.info("CacheClearCIUnpublish.run() :: " + 
					"Unpublishing of clear cache content instance is not done because of timeout");
				}
				if(isCacheClearInstanceDeleted) {
					if(logger.isDebugEnabled())
						logger.debug("CacheClearCIUnpublish.run():: "+
								"clear cache content instance is deleted");
				} else {
					logger.info("CacheClearCIUnpublish.run() :: "+
					"Deletion of clear cache content instance is not done because of timeout");
				}
			} catch(Exception e) {
				// Any error ends the run and is only logged.
				logger.error("CacheClearUnpublishThread():: Exception "+
						SysUtil.convertExceptionToString(e));
			}
		}
	}

	/**
	 * Removes the managed objects with the given ids from the cache and relays the
	 * request to the delivery servers.
	 * @param expiredIds
	 * @return always true
	 * @throws ApplicationException
	 */
	public static boolean expireFromCache(String [] expiredIds) throws ApplicationException {
		if (logger.isDebugEnabled()) {
			logger.debug("expireFromCache:: got the ids to be expired:: " + expiredIds);
		}
		IObjectCache cache = SysUtil.getObjectCache();
		// Each id is removed locally, and the whole array is relayed once after the loop.
		for (int i = 0; i < expiredIds.length; i++) {
			String managedObjVCMRefId = expiredIds[i];

			ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(managedObjVCMRefId);
			cache.removeManagedObject(vcmRef);

			// If cached by FURL, then remove CI objects required for FURL
			if (FurlConfig.isCacheEnabled()) {
				FriendlyURLLinkPrinterCacheUtil.handleFriendlyURLLinkPrinterCache(managedObjVCMRefId);
			}
		}
		// relay this on over to qualified remote sites if they are set up as such
		SysUtil.performDeliveryServerAction("expireListFromCache", new Object[]{expiredIds});
		return true;

	}

	/**
	 * Retrieves the dependency sets invalidated for the given session id and hands them
	 * to the fragment invalidation thread. The progress is tracked per session in
	 * fragmentCacheStatus; -1 means done.
	 * @param sessionID
	 * @return the session id
	 * @throws ApplicationException
	 */
	public static String clearFragmentCache(String sessionID) throws ApplicationException {
		Invalidator invalidator = com.garderen.hpd.api.InvalidatorUtil
		.getInvalidator();

		// get the list of sets which has been invalidated
		Set invalidatedSets = null;
		try {
			invalidatedSets = invalidator.retrieveSetsInvalidated(sessionID);
		} catch (DependencyMgrException depMgrException) {
			throw SysUtil.getApplicationException(ContentUtil.class, depMgrException);
		}
		if (logger.isDebugEnabled()) {
			logger.debug(" Got the invalidated Fragment Sets as :: " + invalidatedSets);
		}

		// invalidated sets has some value then proceed else just return
		if (invalidatedSets != null && invalidatedSets.size() > 0) {
			synchronized (mLock) {
				// The status starts at 1 before the thread has cleared anything. The thread then
				// writes its running count and finally -1.
				fragmentCacheStatus.put(sessionID, new Integer(1));
			}
			// The thread holds one set and one session id at a time, and each call replaces both.
			// Setting them and calling notify() happen under the thread's monitor, the same one
			// its wait() uses.
			synchronized (sFragmentInvalidationThread) {
				sFragmentInvalidationThread.setInvalidationSet(invalidatedSets);
				sFragmentInvalidationThread.setSessionId(sessionID);
				sFragmentInvalidationThread.notify();

			} // end of synchronized(sFragmentInvalidationThread)
		} else {

			// place the status with -1 indicating that we have done cache clear
			// i.e. there was no object cache to clear from the start
			synchronized (mLock) {
				fragmentCacheStatus.put(sessionID, new Integer(-1));
			}

		} // end of else for invalidatedSets
		// return SessionID after putting the information in a map
		return sessionID;
	} // end of method clearFragmentCache

	/**
	 * Returns the current status of the clear fragment cache operation for a session:
	 * -1 when the operation is done, otherwise the number of fragments cleared so far.
	 * 
	 *  @param sessionID
	 *  @return the status
	 */
	public synchronized static Integer getClearFragmentCacheOpStatus(String sessionID) {
		Integer status;
		synchronized (mLock) {
			status = (Integer) fragmentCacheStatus.get(sessionID);
		}
		if (logger.isDebugEnabled()) {
			logger.debug(" Returning the clearcache fragment status for session id :: "
					+ status.intValue() + "objects cleared till now");
		}
		return status;
	}

	/***
	 * This method expires the status maintained in the map for a particular session Id
	 * 
	 * @param sessionId
	 */
	public static void expireFragmentCacheStatusMap(String sessionId) {
		synchronized (mLock) {
			fragmentCacheStatus.remove(sessionId);
		}
		if (logger.isDebugEnabled()) {
			logger.debug(" Removed the fragment status for session id :: "
					+ sessionId + " from Map");
		}

	} // end of method expireFragmentCacheStatusMap

	/**
	 * This method would be invoked on a request to expire a certain key in the cache
	 * @param key
	 * @throws ApplicationException
	 */
	public static void expireFromCache(String key)
	throws ApplicationException {
		IObjectCache cache = SysUtil.getObjectCache();
		if (cache != null) {
			cache.removeSimpleObject(key);
		}
		// relay this on over to qualified remote sites if they are set up as such
		SysUtil.performDeliveryServerAction("expireFromCache", key);

	}

	/**
	 * A null locale or object returns mo unchanged. Any failure during the lookup is logged at
	 * debug level and gives null.
	 */
	public static ManagedObject getTranslation(ManagedObject mo, Locale locale) throws ApplicationException{
		if ((locale == null) || (mo == null)) {
			return mo;
		}
		ManagedObject translation = null;
		try {
			translation = getTranslation(mo, new AsLocaleRef(locale));
		}catch(Exception ex) {
			logger.debug("Encountered Exception while fetching translation for MO : " + mo.getName() +" for locale: " + locale);
		}
		return translation;
	}

	/**
	 * A null object or locale ref returns mo unchanged. Otherwise the translated member is looked
	 * up through a cached translation group.
	 */
	public static ManagedObject getTranslation(ManagedObject mo,
			AsLocaleRef localeRef) throws ApplicationException {

		if (mo == null || localeRef == null) {
			return mo;
		}
		return getTranslatedMember(mo, localeRef);
	}

	/**
	 * Returns the member of mo's translation group for the locale, resolved cache-first.
	 */
	private static ManagedObject getTranslatedMember(ManagedObject mo,
			AsLocaleRef localeRef) throws ApplicationException {
		if ((mo == null || localeRef == null)) {
			return mo;
		}
		ManagedObject translation = mo;
		if (logger.isDebugEnabled()) {
			logger.debug(" Retrieve the translated member component "
					+ "for the managed object " + mo.getName()
					+ "with locale as " + localeRef.getJavaLocale().getDisplayName());
		}
		TranslationGroup translationGroup = getTranslationGroup(mo, true);
		if (translationGroup != null) {

			java.util.List<TranslationGroupMember> members = translationGroup
			.getMembersByLocale(localeRef);
			// The first member for the locale wins. With no group, or no member for the locale, mo
			// itself is the result.
			if (members != null && members.size() > 0) {

				translation = getManagedObject(members.get(0).getContentManagementId());
			}
		}
		if (logger.isDebugEnabled()) {
			logger
			.debug(" The translated member component for the given locale is "
					+ translation.getName());
		}
		return translation;
	}

	/**
	 * Returns the other translations of mo, excluding mo itself and matching by content management
	 * id. A null object gives an empty list.
	 */
	public static List<ManagedObject> getTranslations(ManagedObject mo, boolean useCache) throws ApplicationException{
		List<ManagedObject> allTranslationsList = new ArrayList<ManagedObject>();
		if (mo == null) {
			return allTranslationsList;
		}

		// Only multilingual objects that belong to a group have translations. Any other object
		// gets an empty list.
		if (mo.getMultilingual() && mo.getTranslationGroupId() != null ) {
			if (logger.isDebugEnabled()) {
				logger.debug("Get translations for the given managed object "
						+ mo.getName());
			}

			allTranslationsList = getAllTranslations(mo,  useCache);
			// Now we need to remove the incoming managed object 
			// itself from the List
			List<ManagedObject> returnList = new ArrayList<ManagedObject>();
			String originalId = mo.getContentManagementId().getId();
			for (ManagedObject translation : allTranslationsList) {
				String id = translation.getContentManagementId().getId();
				if (!id.equals(originalId)) {
					returnList.add(translation);
				}
			}
			if (logger.isDebugEnabled()) {
				logger.debug("Retrieved " + returnList.size()
						+ " translations for the given managed object "
						+ mo.getName());
			}
			return returnList;

		}
		return allTranslationsList;
	}



	/**
	 * Unlike getTranslations, the list includes mo's own id, and an object without a group yields
	 * only its own id.
	 */
	public static List<ManagedObjectVCMRef> getAllTranslationIds(ManagedObject mo, boolean useCache) throws ApplicationException{
		List<ManagedObjectVCMRef> translationVCMRefsList = new ArrayList<ManagedObjectVCMRef>();
		if(mo == null) {
			return translationVCMRefsList;
		}

		if(logger.isDebugEnabled()) {
			logger.debug(" Get all translations' ids for the given managed object with name : " + mo.getName() + " and id : " + mo.getContentManagementId().getId() );
		}
		List<ManagedObject> translationsList = getAllTranslations(mo,useCache);
		for(ManagedObject translation : translationsList) {
			translationVCMRefsList.add(translation.getContentManagementId());
		}
		if (logger.isDebugEnabled()) {
			logger.debug(" Retrieved " + translationVCMRefsList.size()
					+ "translations ids for the given managed object "
					+ mo.getName());
		}
		return translationVCMRefsList;
	}

	/**
	 * Lists every member of mo's translation group, including mo, in the group's order. A null
	 * object gives an empty list.
	 */
	public static List<ManagedObject> getAllTranslations(ManagedObject mo, boolean useCache) throws ApplicationException {
		List<ManagedObject> componentList = new ArrayList<ManagedObject>();

		if (mo == null) {
			return componentList;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(" Get all translations for the given managed object "
					+ mo.getName());
		}

		ManagedObject translation = mo;
		TranslationGroup translationGroup = getTranslationGroup(mo,  useCache);
		if (translationGroup != null) {
			java.util.List<TranslationGroupMember> members = translationGroup
			.getMembers();
			if (members != null) {
				for (Iterator iter = members.iterator(); iter.hasNext();) {
					// useCache picks either a cache-first lookup or a direct query that bypasses
					// the cache.
					if (useCache) {
						translation = getManagedObject(((TranslationGroupMember) iter.next())
								.getContentManagementId());
				} else {
					translation = findManagedObjectByVCMRef(((TranslationGroupMember) iter
							.next()).getContentManagementId());	
				}
				componentList.add(translation);
			}
		}
	} else {
		// An object that is not in a group forms the whole list by itself.
		componentList.add(mo);
			}

	if (logger.isDebugEnabled()) {
		logger
		.debug(" Retrieved " + componentList.size()
				+ "translations for the given managed object "
				+ mo.getName());
	}
	return componentList;
			}


	/**
	 * Returns the member flagged as sharable translation, resolved cache-first, or mo itself when
	 * there is no group or no flagged member.
	 */
	public static ManagedObject getMasterTranslation(ManagedObject mo)
	throws ApplicationException, ValidationException, AuthorizationException {

		if (logger.isDebugEnabled()) {
			logger.debug(" Retrieve the Master translation component "
					+ "for the managed object " + mo.getName());
		}
		// The group itself is read directly, without the cache.
		TranslationGroup translationGroup = getTranslationGroup(mo, false);
		if (translationGroup != null) {
			java.util.List<TranslationGroupMember> members = translationGroup
			.getMembers();
			for (Iterator iter = members.iterator(); iter.hasNext();) {
				TranslationGroupMember translationMember = (TranslationGroupMember) iter
				.next();
				if (translationMember.getSharableTranslation()) {
					return getManagedObject(translationMember
							.getContentManagementId());
				}
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug(" Return the Master translation component "
					+ "for the managed object " + mo.getName());
		}
		return mo;
	}


	/**
	 * Loads mo's translation group, either through the cached lookup or directly. An object
	 * without a group gives null.
	 */
	private static TranslationGroup getTranslationGroup(ManagedObject mo, boolean useCache) throws ApplicationException {
		if (logger.isDebugEnabled()) {
			logger
			.debug(" Get the translation group to which this managed object - "
					+ mo.getName() + "belongs");
		}
		if (mo == null) {
			return null;
		}

		TranslationGroupRef translationGroupRef = mo
		.getTranslationGroupId();

		TranslationGroup translationGroup = null;

		try {
			if (translationGroupRef != null) {
				if(useCache) {
					translationGroup = ContentUtil
					.getTranslationGroup(translationGroupRef);

				} else {
					translationGroup = TranslationGroup.findById(translationGroupRef);
				}
			}
		}catch(AuthorizationException aex) {
			// Authorization and validation failures are logged at debug level and give a null
			// group.
			logger.debug("Encountered Authorization Exception while fetching the translations for :" + mo.getName());
		}catch(ValidationException val) {
			logger.debug("Encountered Validation Exception while fetching the translations for :" + mo.getName());
		}

		if (logger.isDebugEnabled()) {
			logger
			.debug(" Fetched the translation group to which this managed object - "
					+ mo.getName() + "belongs to");
		}
		return translationGroup;

	}

	/**
	 * Cached lookup of a translation group. A null ref gives null, and lookup failures are logged
	 * and leave the group null.
	 */
	public static TranslationGroup getTranslationGroup(
			TranslationGroupRef translationGroupRef) throws ApplicationException {

		if (translationGroupRef == null) {
			return null;
		}

		TranslationGroup translationGroup = null;
		// The whole group object is cached under the bare group id, without a prefix and without a
		// TTL argument.
		Object cachedObject = SysUtil.getObjectCache().getSimpleObject(
				translationGroupRef.getId());
		if (cachedObject != null) {
			translationGroup = (TranslationGroup) cachedObject;
		} else {
			try {
				translationGroup = TranslationGroup
				.findById(translationGroupRef);
			} catch (AuthorizationException e) {
				logger
				.debug("Encountered Authorization Exception while fetching the translations for translationGroupRef :"
						+ translationGroupRef.getId());
			} catch (ValidationException e) {
				logger
				.debug("Encountered Validation Exception while fetching the translations for translationGroupRef:"
						+ translationGroupRef.getId());
			}

			SysUtil.getObjectCache().putSimpleObject(
					translationGroupRef.getId(), translationGroup);
		}
		return translationGroup;
	}

	/**
	 * Background worker for clearFragmentCache. It removes the rendered fragments named by the
	 * current dependency sets and publishes its progress in fragmentCacheStatus under mLock. It
	 * then clears its set and waits for the next one. Fragments are only removed when the cache is
	 * the extended one.
	 */
	private static class FragmentInvalidationThread extends Thread {
		Set fragmentInvalidationSet = null;
		String sessionId = null;

		/***
		 * Constructs the Fragment cache invalidation thread
		 * 
		 */
		public FragmentInvalidationThread() {
			setDaemon(true);
		}

		/***
		 * Sets the set of cache keys which needs to be invalidated
		 * 
		 * @param fragmentInvalidationSet
		 */
		public synchronized void setInvalidationSet(Set fragmentInvalidationSet) {
			this.fragmentInvalidationSet = fragmentInvalidationSet;
		}

		/***
		 * Sets the sessionId for which fragment cache status needs to be stored
		 * 
		 * @param sessionId
		 */
		public synchronized void setSessionId(String sessionId) {
			this.sessionId = sessionId;
		}

		/***
		 * The implemented run method
		 */
		public void run() {
			while (true) {
				if (fragmentInvalidationSet != null) {
					IObjectCache objCache = SysUtil.getObjectCache();
					if (objCache instanceof IObjectCacheExt) {
						IObjectCacheExt objCacheExt = (IObjectCacheExt) objCache;
						int numberOfObjectCleared = 0;
						for (Iterator it = fragmentInvalidationSet.iterator(); it
						.hasNext();) {
							// Each dependency set name encodes both the managed object id and the
							// fragment key, and RenderedManagedObject extracts each of them.
							String setName = (String) it.next();
							// get the vcm ref for this setName
							ManagedObjectVCMRef vcmRef = RenderedManagedObject
							.extractVcmIdFromDepSetName(setName);
							// get the cache key for the fragment for this
							// setName
							String fragmentKey = RenderedManagedObject
							.extractFragmentKeyFromDepSetName(setName);
							if (logger.isDebugEnabled()) {
								logger
								.debug(" Removing the fragment  "
										+ fragmentKey
										+ " for session id :: "
										+ sessionId
										+ " from Map");
							}
							// remove the rendered fragment from the cache
							try {
								objCacheExt.removeRenderedManagedObject(vcmRef,
										fragmentKey);
							} catch (Throwable thr) {
								// A failure on one fragment is logged, and the count still goes
								// up, so the loop continues with the rest.
								logger
								.error(
										" Encountered exception while trying to expire fragment cache for key : "
										+ setName,
										thr);
							}

							// Progress is written after each fragment. With three sets, the status
							// goes 1, 2, 3 and then -1.
							numberOfObjectCleared++;
							// mark the status that we have cleared informaion
							// for 'numberOfObjectCleared' objects
							synchronized (mLock) {
								if (logger.isDebugEnabled())
									logger
									.debug(" Setting the number of fragments cleared till now for sesion "
											+ sessionId
											+ "as "
											+ numberOfObjectCleared);
								fragmentCacheStatus.put(sessionId, new Integer(
										numberOfObjectCleared));

							}
						} // end of iterator loop

						// once all fragments have been handled, mark the
						// operation as done (-1) for this sessionId
						synchronized (this) {
							if (logger.isDebugEnabled()) {
								logger
								.debug(" Setting the clearcache fragment status as true for sesion "
										+ sessionId);
							}
							synchronized (mLock) {
								fragmentCacheStatus.put(sessionId, new Integer(-1));
							}
							//	Reset the invalidation set
							fragmentInvalidationSet = null;
						}
					} // end of if for obj-cache instace of ext interface
				} // end ofif for fragmentInvalidation set not null
				else {
					// wait untill we get something added by the
					// clearfragmentcache operation which is called by the
					// requesthandling thread[servers thread]
					synchronized (this) {
						try {
							// The null check inside the lock stops the thread from waiting when a
							// set arrived between the outer check and here. An interrupt is
							// logged, and the loop checks again.
							if (fragmentInvalidationSet == null) {
								wait();
							}
						} catch (InterruptedException iex) {
							logger.debug("Thread interrupted");
						} catch (Throwable th) {
							th.printStackTrace();
						}
					}
				}
			}
		}
	}
	/**
	 * Purges the expired cache files. Creates and starts the PurgeExpiredCacheFilesThread
	 * as a daemon thread if it does not exist yet, otherwise notifies the existing thread.
	 * 
	 * @param node
	 * @return "true" on success, "false" otherwise
	 */
	public static synchronized String purgeExpiredCacheFiles(String node) {
		try {

			if(logger.isDebugEnabled()) {
				logger.debug("PurgeExpiredCacheFilesThread, execution has started on the node : " + node);
			}
			if (purgeExpiredCacheFilesThread == null) {
				purgeExpiredCacheFilesThread = new PurgeExpiredCacheFilesThread();
				if(logger.isDebugEnabled()) {
					logger.debug("Created new PurgeExpiredCacheFilesThread object. ");
				}
				purgeExpiredCacheFilesThread.setName("PurgeExpiredCacheFilesThread");
				purgeExpiredCacheFilesThread.setDaemon(true);
				purgeExpiredCacheFilesThread.start();
			} else {
				if(logger.isDebugEnabled()) {
					logger.debug("Calling notify() method on purgeExpiredCacheFilesThread object.. ");
				}
				// notify() requires the thread's monitor, so it is taken here first.
				synchronized (purgeExpiredCacheFilesThread) {
					purgeExpiredCacheFilesThread.notify(); 
				}
				if(logger.isDebugEnabled()) {
					logger.debug("notify() method has been called");
				}
			}
			return Boolean.TRUE.toString();
		} catch(Throwable t) {
			if(logger.isDebugEnabled()) {
				logger.debug(t);
			}
			return  Boolean.FALSE.toString();
		}
	}

	/**
	 * True when the content type with that XML name maps to a Java class that is ContentComponent
	 * or a subclass of it. Lookup and class-loading errors are logged and give false.
	 */
	public static boolean isContentComponent(String contentTypeXmlName) {
		boolean isContentComponent = false;
		ContentType contentType = null;
		ObjectTypeData otData = null;
		try {
			contentType = (ContentType) getObjectTypeByName(contentTypeXmlName);
		}catch (ASException asEx) {
			if(logger.isEnabledFor(Level.ERROR)) {
				logger.error(asEx);
			}
		}

		otData = (contentType != null) ? contentType.getData() : null;

		if(otData != null && otData.getJavaClassName() != null) {
			try {
				// The class is loaded by name with Class.forName and tested with isAssignableFrom.
				isContentComponent = ContentComponent.class.isAssignableFrom(Class.forName(otData.getJavaClassName()));
			}catch (ClassNotFoundException cnfEx) {
				if(logger.isEnabledFor(Level.ERROR)) {
					logger.error(cnfEx);
				}
			}
		}
		return isContentComponent;
	}


	public void getAllSystemFeatures()throws ApplicationException, ValidationException {
		ArrayList<Map<String, String>> availableFeatures = new ArrayList<Map<String, String>>();

		ArrayList<Feature> ctArray = new ArrayList<Feature>(Feature.findAll().asList());
		for (Feature featureInstance : ctArray) {
			Map<String, String> ctEntry = new HashMap<String, String>();
			ctEntry.put("id", featureInstance.getId());
			ctEntry.put("name", featureInstance.getName());
			ctEntry.put("displayName", featureInstance.getDisplayName());
			ctEntry.put("active", Integer.toString(featureInstance.getFeatureStatus()));

			availableFeatures.add(ctEntry);
		}
	}

	/**
	 * Maps each associated format name to its default flag, not its active flag. For example, html
	 * as the default and print as not the default give {html=true, print=false}.
	 */
	public static Map<String, Boolean> getAllFormatsForSite(Site site) throws ApplicationException, ValidationException {

		Map<String, Boolean> formatStatusMap = new HashMap<String, Boolean>();

		SiteFormatAssocData[] formatData = site.getData().getFormatData();
		for (SiteFormatAssocData formatDatum : formatData) {
			// get the format name corresponding to formats[i].getId()
			   PresentationFormat formatObject = (PresentationFormat) getManagedObject(formatDatum.getFormatId());
			   formatStatusMap.put(formatObject.getName(), formatDatum.getDefault());
		}
		return formatStatusMap;
	}

	/**
	 * Lists the names of the site's active formats with the default format first and the rest
	 * sorted by name. A null site gives an empty list.
	 */
	public static List<String> getActiveFormatsForSite(Site site) throws ApplicationException, ValidationException {
		List<String> activeFormats = new ArrayList<String>();
		if (site == null) return activeFormats;
		SiteFormatAssocData[] formatData = site.getData().getFormatData();
		for (SiteFormatAssocData formatDatum : formatData) {
			if(formatDatum.getActive()) {
				// get the format name corresponding to formats[i].getId()
				PresentationFormat formatObject = (PresentationFormat) getManagedObject(formatDatum.getFormatId());
				if(formatObject != null) {
					activeFormats.add(formatObject.getName());
				}
			}
		}

		// For example, active [print, html, mobile] with default html gives [html, mobile, print].
		// The default is placed first even when it is not marked active, and a site without a
		// default gets null at index 0.
		String defaultFormat = getDefaultFormatForSite(site);
		if (activeFormats.contains(defaultFormat)) {
			activeFormats.remove(defaultFormat);
		}
		Collections.sort(activeFormats);

		activeFormats.add(0, defaultFormat);
		return activeFormats;
	}
	/**
	 * Returns the name of the first format association flagged as default, or null when there is
	 * none or the site is null.
	 */
	public static String getDefaultFormatForSite(Site site) throws ApplicationException {
		if (null == site ) {
			return null;
		}
		String defaultFormat = null;
		SiteFormatAssocData[] formatData = site.getData().getFormatData();
		for (SiteFormatAssocData formatDatum : formatData) {
			if(formatDatum.getDefault()) {
				// get the format name corresponding to formats[i].getId()
				PresentationFormat formatObject = (PresentationFormat) getManagedObject(formatDatum.getFormatId());
				defaultFormat = formatObject.getName();
				break;
			}
		}
		return defaultFormat;
	}

	/**
	 * Turns a locale code into a Java locale through the locale repository. An empty code or an
	 * unknown code gives null, and validation errors are wrapped.
	 */
	public static Locale getLocaleFromString(String localeStr) throws ApplicationException{
		Locale locale = null;
		if (logger.isDebugEnabled()) {
			logger.debug(" In getLocaleFromString:  for " + localeStr);
		}

		if(StringUtil.isEmpty(localeStr)) {
			return locale;
		}
		try{
			AsLocale asLocale = AsLocale.findByLocaleCode(localeStr, RequestParameters.getImmutableInstanceTopRelationOnly());
			if(asLocale!= null){
				locale = asLocale.getJavaLocale();
			}
		}
		catch(ValidationException vaexp){

			throw ApplicationException.getOne(ContentUtil.class, vaexp); 
		}

		if (logger.isDebugEnabled()) {
			logger.debug(" Exit from getLocaleFromString:  for " + localeStr + " with Locale:  "+locale);
		}
		return locale;
	}

	/**
	 * Returns the locale of the first localized entry flagged as default, or null when there is
	 * none. The site must not be null.
	 */
	public static AsLocale getDefaultLocaleForSite(Site site) throws ApplicationException {
		AsLocale defaultLocale = null;

		if (logger.isDebugEnabled()) {
			logger.debug(" In getDefaultLocaleForSite for Site: " + site.getName());
		}

		SiteLocalizedData[] localeData = site.getData().getLocalizedData();
		for (SiteLocalizedData siteLocale : localeData) {
			if(siteLocale.getDefault()) {
				defaultLocale = siteLocale.getLocale().retrieveManagedObject();
				break;
			}

		}
		if (logger.isDebugEnabled()) {
			logger.debug(" Exiting getDefaultLocaleForSite for Site: " + site.getName() +" with the locale as: "+defaultLocale);
		}

		return defaultLocale;
	}

	/**
	 * Cache-first lookup of a presentation format by name. An empty name gives null, and
	 * validation errors are wrapped.
	 */
	public static PresentationFormat getPresentationFormatByName(String formatName)throws ApplicationException {
		PresentationFormat format = null;


		if (logger.isDebugEnabled()) {
			logger.debug(" In getPresentationFormatByName for format name: " + formatName);
		}

		try{
			if (!StringUtil.isEmpty(formatName)) {
				IObjectCache cache = SysUtil.getObjectCache();
				// Get the format object from the cache
				format = (PresentationFormat) cache.getSimpleObject(formatName);
				//If not found in the cache then get from DB
				if (format == null) {
					// Only the first match is used and cached. The object itself is stored under
					// the bare format name, with no prefix and no TTL argument.
					IPagingList list = PresentationFormat.findByName(formatName);
					if(list.size()>0) {
						format = (PresentationFormat)list.get(0);
						// Store name and object in cache for future references.
						cache.putSimpleObject(formatName, format);
					}

				}

			}

		}catch(ValidationException vex){
			throw SysUtil.getApplicationException(ContentUtil.class, vex);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(" Exiting getPresentationFormatByName for format name : "+ formatName +"presentation format: "+format);
		}

		return format;	
	}

	/***
	 * Find a site based on the FURL Name of the site.
	 * 
	 * The furl name of the site is specified as property of the site data.
	 * 
	 * @param siteFurlName
	 * @return the site, or null if none is found
	 */
	public static Site findSiteByFurlName(String siteFurlName) {
		if(logger.isDebugEnabled()) {
			logger.debug(" In findSiteByFurlName for Site furl name: " + siteFurlName);
		}
		Site site = null;
		try {
			SiteWhereClause wc = new SiteWhereClause();
			wc.checkFurlName(StringQueryOp.EQUAL, siteFurlName);
			SiteDBQuery q = new SiteDBQuery();
			q.setWhereClause(wc);
			java.util.List list =  QueryManager.execute(q).asList();
			// The first site with that furl name is returned. Query failures are logged at warn
			// level and give null.
			if (list != null && list.size() > 0) {
				site = (Site) list.get(0);
			}
		}
		catch(ApplicationException aexp) {
			if(logger.isWarnEnabled()) {
				logger.warn(" Encountered ApplicationExcception In findSiteByFurlName for Site furl name: " + siteFurlName+SysUtil.convertExceptionToString(aexp));
			}
		}
		catch(ValidationException vexp) {
			if(logger.isWarnEnabled()) {
				logger.warn(" Encountered ValidationExcception In findSiteByFurlName for Site furl name: " + siteFurlName+SysUtil.convertExceptionToString(vexp));
			}
		}
		if(logger.isDebugEnabled()) {
			logger.debug(" In findSiteByFurlName for Site furl name: " + siteFurlName + " with the site as: "+site);
		}
		return site;
	}

	/***
	 * find the site based on the FURL name of the site which gets set in the siteLocalized data 
	 * 
	 * @param siteLocalizedFurlName
	 * @return the site, or null if none is found
	 */
	public static Site findSiteByLocalizedFurlName(
			String siteLocalizedFurlName) {
		if(logger.isDebugEnabled()) {
			logger.debug(" In findSiteByLocalizedFurlName for Site furl name: " + siteLocalizedFurlName);
		}
		Site site = null;
		try {
			SiteWhereClause wc = new SiteWhereClause();
			wc.checkLocalizedFurlName(StringQueryOp.EQUAL, siteLocalizedFurlName,
			true);
			SiteDBQuery q = new SiteDBQuery();
			q.setWhereClause(wc);
			java.util.List list =  QueryManager.execute(q).asList();
			// The first site with that localized furl name is returned. Query failures are logged
			// at warn level and give null.
			if (list != null && list.size() > 0) {
				site = (Site) list.get(0);
			}
		}
		catch(ApplicationException aexp) {
			if(logger.isWarnEnabled()) {
				logger.warn(" Encountered ApplicationExcception In findSiteByLocalizedFurlName for Site localized furl name: " + siteLocalizedFurlName+SysUtil.convertExceptionToString(aexp));
			}
		}
		catch(ValidationException vexp) {
			if(logger.isWarnEnabled()) {
				logger.warn(" Encountered ValidationExcception In findSiteByLocalizedFurlName for Site localized furl name: " + siteLocalizedFurlName+SysUtil.convertExceptionToString(vexp));
			}
		}
		if(logger.isDebugEnabled()) {
			logger.debug(" In findSiteByLocalizedFurlName for Site localized furl name: " + siteLocalizedFurlName + " with the site as: "+site);
		}
		return site;
	}

	/**
	 * Returns the site's association data for the named format, or null when the format is unknown
	 * or a lookup fails. Failures are logged at warn level.
	 */
	public static SiteFormatAssocData getAssociatedFormat(String formatName, String siteName) {
		if (logger.isDebugEnabled()) {
			logger.debug(" In getAssociatedFormat for format name: " + formatName + " siteName : "+siteName);
		}

		SiteFormatAssocData formatAssoc = null;
		try {
			Site site = ContentUtil.getSiteByName(siteName);
			PresentationFormat format = ContentUtil.getPresentationFormatByName(formatName);
			if(format != null) {
				formatAssoc = site.getData().getFormatData(format.getContentManagementId());
			}
		}catch(ApplicationException ex) {
			if(logger.isWarnEnabled()) {
				logger.warn(" Encountered Exception while getting the associated format data for format: " + formatName
						+ " for Site : " + siteName+SysUtil.convertExceptionToString(ex));
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug(" Exit from getAssociatedFormat for format name: " + formatName + " siteName : "+siteName + "   siteFormatAssoc data: "+formatAssoc);
		}

		return formatAssoc;
	}

	/**
	 * Get the list of region components from a region for a given locale
	 * 
	 * @param region - Region
	 * @param locale - Java Locale
	 * @return List<RegionComponent>
	 * @throws ApplicationException  
	 */
	public static List<RegionComponent> getRegionComponents(Region region,Locale locale) throws ApplicationException {

		List<RegionComponent> contentComponentsList = new ArrayList <RegionComponent>();

		// A null region gives an empty list rather than null.
		if(region != null) {
			contentComponentsList = region.getRegionComponents(locale);
		}
		return contentComponentsList;
	}

	/**
	 * Method to detect MLC attribute changes
	 * 
	 * @param oldBundle
	 * @param newBundle
	 * @return boolean
	 */
	public static boolean hasMLCAttributesChanged(CMSObjectBundle oldBundle, CMSObjectBundle newBundle) {

		// A missing id and an ObjectId whose isNull() is true are both normalized to null, so they
		// compare as equal.
		ObjectId oldTranslationGroupId = (oldBundle != null && oldBundle.hasTranslationGroupId()) ? oldBundle.getTranslationGroupId() : null;
		if (oldTranslationGroupId != null && oldTranslationGroupId.isNull()) {
			oldTranslationGroupId = null;
		}
		ObjectId newTranslationGroupId = (newBundle != null && newBundle.hasTranslationGroupId()) ? newBundle.getTranslationGroupId() : null;
		if (newTranslationGroupId != null && newTranslationGroupId.isNull()) {
			newTranslationGroupId = null;
		}
		ObjectId oldLocaleId = (oldBundle != null && oldBundle.hasLocaleId()) ? oldBundle.getLocaleId() : null;
		if (oldLocaleId != null && oldLocaleId.isNull()) {
			oldLocaleId = null;
		}
		ObjectId newLocaleId = (newBundle != null && newBundle.hasLocaleId()) ? newBundle.getLocaleId() : null;
		if (newLocaleId != null && newLocaleId.isNull()) {
			newLocaleId = null;
		}

		boolean familyChanged = false;
		boolean localeChanged = false;

		if (oldTranslationGroupId != null) {
			if (newTranslationGroupId == null || !oldTranslationGroupId.equals(newTranslationGroupId)) {
				familyChanged = true;
			}
		} else {
			if (newTranslationGroupId != null) {
				familyChanged = true;
			}
		}

		// The locale is compared only when the group did not change. For example, G1/L1 to G1/L2
		// gives true, G1 to no group gives true, and no group with L1 to no group with L1 gives
		// false.
		if (!familyChanged) {
			if (oldLocaleId != null) {
				if (newLocaleId == null || !oldLocaleId.equals(newLocaleId)) {
					localeChanged = true;
				}
			} else {
				if (newLocaleId != null) {
					localeChanged = true;
				}
			}
		}

		return (familyChanged || localeChanged);
	}

	/**
	 * Formats the locale with the given id as a code string. An empty id, or a failed lookup,
	 * gives null.
	 */
	public static String getLocaleAsString(String localeId) {
		if (logger.isDebugEnabled()) {
			logger.debug("Computing the  locale String for the passed in Locale Id : " + localeId);
		}
		if (StringUtil.isEmpty(localeId)) {
			return null;
		}

		String locale = null;
		try {
			AsLocale asLocale = (AsLocale)getManagedObject(new ManagedObjectVCMRef(localeId));
			locale = asLocale.formatLocaleCode(false);
		} catch(ApplicationException aexp) {
			if (logger.isDebugEnabled()) {
				logger.debug("Encountered Exception in computing the  locale for the passed in Locale Id : " + localeId);
			}
		}
		return locale;
	}

	/**
	 * Method to get the display name of the provided managedobject for the provided id.
	 * 
	 * @param id
	 * @param locale
	 * @return (String) display name
	 * @throws ApplicationException 
	 */
	public static String getDisplayName (String id, Locale locale) throws ApplicationException {
		String ret = "";
		// Ids that are not valid GUIDs, or that resolve to nothing, give the empty string.
		if (GUID.isValid(id)) {
			ManagedObject mo = getManagedObject(new ManagedObjectVCMRef(id));
			if (mo != null) {
				// Object types use their localized display name, presentation formats their
				// display name, and locales their name in the given locale. Everything else uses
				// its plain name.
				if (mo instanceof ObjectType) {
					ret = ((ObjectType)mo).getData().getDisplayName(locale);
				} else {
					if (mo instanceof PresentationFormat) {
						ret = ((PresentationFormat)mo).getDisplayName();
					} else {
						if (mo instanceof AsLocale && locale != null) {
							try {
								ret = ((AsLocale)mo).getName(new AsLocaleRef(AsLocale.findByLocale(locale, null)));
							} catch (ASException e) {
								throw ApplicationException.getOne(ContentUtil.class, e);
							}
						} else {
							ret = mo.getName();
						}
					}
				}
			}
		}
		return ret;	
	}

	/**
	 * Rebuilds a fresh VCM ref from the ref's id, so the lookup takes getManagedObject's
	 * cache-first path. A null ref, or one without a VCM form, gives null.
	 */
	private static ManagedObject getManagedObjectFromMoRef(ManagedObjectRef moRef) throws ApplicationException, RemoteException {
		ManagedObject mo = null;
		if(moRef != null) {
			ManagedObjectVCMRef moVcmRef = moRef.asManagedObjectVCMRef();
			if(moVcmRef!= null) {
				mo = getManagedObject(new ManagedObjectVCMRef(moVcmRef.getId()));
			}
		}
		return mo;
	}

	/**
	 * Same resolution as getManagedObjectFromMoRef, cast to Channel.
	 */
	private static Channel getChannelFromChannelRef(ChannelRef channelRef) throws ApplicationException, RemoteException {
		Channel channel = null;
		if(channelRef != null) {
			ManagedObjectVCMRef moVcmRef = channelRef.asManagedObjectVCMRef();
			if(moVcmRef!= null) {
				channel = (Channel) getManagedObject(new ManagedObjectVCMRef(moVcmRef.getId()));
			}
		}
		return channel;
	}

	/**
	 * Scans all active locales on each call and compares Java locales with equals, so language,
	 * country and variant must all match. Any error gives false.
	 */
	public static boolean isLocaleActive(Locale locale) {
		boolean isActive = false;
		try {

			IPagingList list = AsLocale.findActive(RequestParameters.getImmutableInstanceTopRelationOnly());
			if(list.size() > 0) {
				java.util.List localeList = list.asList();
				Iterator iterator = localeList.iterator();
				while(iterator.hasNext()) {
					AsLocale asLocale = (AsLocale)iterator.next();
					if(asLocale.getJavaLocale().equals(locale)) {
						isActive = true;
						break;
					}
				}
			}
		}catch(Exception exp) {
			if(logger.isDebugEnabled()) {
				logger.debug("Encountered error while checking the Locale Active Status for locale: " +locale);				
			}
		}
		return isActive;
	}

	/**
	 * True when the channel's page, built from the VgnExtPage type and the channel id, defines the
	 * format with a template id. Lookup errors are logged and give false.
	 */
	public static boolean hasExplicitFormatAssociation(Channel channel,
			String format) {
		boolean hasExplicitFormatAssoc = false;
		Page page = null;
		try {
			ManagedObjectRef pageRef = PageUtil
			.buildManagedObjectRef(
					"VgnExtPage",
					channel
					.getContentManagementId()
					.getId());
			if (logger.isDebugEnabled()) {
				logger
				.debug("ContentUtil.hasExplicitFormatAssociation: mo is instance of channel.");
			}
			page = (Page) ContentUtil.getManagedObject(pageRef);
			if (page != null) {
				Format formatBean = page.getFormat(format, false);
				if (formatBean != null && formatBean.getTemplateId() != null) {
					hasExplicitFormatAssoc = true;
				}
			}
		} catch (ApplicationException aexp) {
			if (logger.isDebugEnabled()) {
				logger
				.debug("Encountered error while checking the Format association : "
						+ format
						+ " with channel : "
						+ channel);
			}
		}
		return hasExplicitFormatAssoc;
	}

	/**
	 * True when the channel has any localized data for the locale, whatever its active flag.
	 * Errors give false.
	 */
	public static boolean hasExplicitLocaleAssociation(Channel channel,
			String locale) {
		boolean hasExplicitLocaleAssoc = false;
		try {
			if (logger.isDebugEnabled()) {
				logger
				.debug("ContentUtil.hasExplicitLocaleAssociation: mo is instance of channel.");
			}
			String localeId = AsLocale.calculateLocaleId(locale);

			AsLocaleRef localeRef = new AsLocaleRef(localeId);

			hasExplicitLocaleAssoc = channel.getData().getLocalizedData(
					localeRef) != null;
		} catch (Exception aexp) {
			if (logger.isDebugEnabled()) {
				logger
				.debug("Encountered error while checking the Locale association : "
						+ locale + " with channel : " + channel);
			}
		}
		return hasExplicitLocaleAssoc;
	}

	/**
	 * For example, channel C1, name 'my item' and locale en_US give chanCIName|C1|my+item|en_US. A
	 * null locale drops the last part.
	 */
	private static String getChanCINameCacheKey(String channelId, String ciName, Locale locale) {
		StringBuffer sb = new StringBuffer();
		sb.append(CHAN_ID_CI_NAME_KEY_PREFIX);
		sb.append("|");
		sb.append(channelId);
		sb.append("|");
		sb.append(getEncodedString(ciName));
		if(locale != null) {
			sb.append("|");
			sb.append(locale.toString());
		}
		return sb.toString();
	}

	/**
	 * Only a cached value that is a valid GUID is used as an id. A sentinel or malformed value
	 * counts as a miss.
	 */
	private static ContentInstance getCIWithMatchingNameFromCache(Channel channel, String ciName, Locale locale)
	throws ApplicationException { 
		String ciId = null;
		ContentInstance ci = null;
		String key = ContentUtil.getChanCINameCacheKey(channel.getContentManagementId().getId(),ciName, locale);
		IObjectCache cache = SysUtil.getObjectCache();
		Object object = cache.getSimpleObject(key);
		if (object != null && GUID.isValid((String) object)) {
			ciId = (String) object;
		}
		if (ciId != null) {
			ci = (ContentInstance) ContentUtil
			.getManagedObject(new ManagedObjectVCMRef(ciId));
		}
		return ci;
	}
	/**
	 * Method for adding simple object and its managed object as variation
	 * @throws ApplicationException 
	 */
	public static void addVariation(String vcmId, String cacheKey, boolean putSimpleObj) throws ApplicationException {
		IObjectCache cache = SysUtil.getObjectCache();
		// Only the extended cache keeps variations. With a plain cache, or none, nothing is
		// stored, not even the simple object.
		if (cache != null && cache instanceof IObjectCacheExt) {
			if(putSimpleObj)
				cache.putSimpleObject(cacheKey, vcmId, SysUtil.getDefaultMappingTTL());
			((IObjectCacheExt)cache).addVariation(new ManagedObjectVCMRef(vcmId), cacheKey);
		}
	}
	/**
	 * Maps the channel, name and locale key to the instance id with the default TTL, unlike
	 * addVariation, which uses the mapping TTL. It then registers the key as a variation of the
	 * instance. The cache must be the extended one.
	 */
	private static void addCIWithMatchingNameToCache(Channel channel,
			String ciName, ContentInstance ci, Locale locale) throws ApplicationException {
		String chanCINameCachekey = ContentUtil.getChanCINameCacheKey(channel
				.getContentManagementId().getId(), ciName, locale);
		IObjectCacheExt cache = (IObjectCacheExt) SysUtil.getObjectCache();
		cache.putSimpleObject(chanCINameCachekey, ci.getContentManagementId()
				.getId(), SysUtil.getDefaultTTL());
		cache.addVariation(ci.getContentManagementId(), chanCINameCachekey);
	}
	/**
	 * This method does the following:
	 *  # Tries to get the CI from the cache for channel,ciName key and locale. 
	 *  # If no cached CI found; tries to get the CI in default locale from the cache for channel, ciName key.
	 *  # If not still found hits the DB with channel,ciName key.
	 *  # If a CI found, ensures that is matching the requested locale or the locale translation in the same translation group.
	 *  OR default locale translation of the CI.  
	 * @param channel
	 * @param ciName
	 * @param locale
	 * @return ci
	 * @throws ApplicationException
	 */
	public static ContentInstance getCIWithMatchingName(Channel channel,
			String ciName, Locale locale) throws ApplicationException {
		if (logger.isDebugEnabled()) {
			logger.debug(" Entered getCIWithMatchingName with channel: "
					+ channel.getName() + " CI Name : " + ciName + " Locale: "
					+ locale);
		}

		ContentInstance ci = null;

		// Firstly look in the cache with the passed in Locale:
		ci = getCIWithMatchingNameFromCache(channel, ciName, locale);
		// A hit for the exact locale is returned as it is, without the translation check below.
		if(ci != null) {
			return ci;
		}
		// Secondly look in the cache with no Locale
		ci = getCIWithMatchingNameFromCache(channel, ciName, null);

		// Thirdly if the CI is null; look through the database
		if (ci == null) {
			// The repository query ignores the locale. Choosing the right translation is left to
			// getLocaleSensitiveCI.
			ci = getCIFromDB(channel, ciName, null);
			if (ci != null) {
				addCIWithMatchingNameToCache(channel, ciName, ci, null);
			}
		}

		ci = getLocaleSensitiveCI(channel, ci, ciName, locale);


		if (logger.isDebugEnabled()) {
			logger.debug(" Exiting getCIWithMatchingName with CI as : " + ci);
		}

		return ci;
	}

	/**
	 * Picks the member of ci's translation group that best fits the requested name and locale. On
	 * the way, it caches every member under its own furl name and locale, which feeds later
	 * lookups in getCIWithMatchingName.
	 */
	private static ContentInstance getLocaleSensitiveCI(Channel channel,
			ContentInstance ci, String ciName, Locale locale)
	throws ApplicationException {
		ContentInstance relevantCI = null;

		boolean actualLocaleMatchFound = false;
		if (ci == null)
			return null;

		TranslationGroupRef ciTranslationGroupRef = ci.getTranslationGroupId();
		if (locale != null && ciTranslationGroupRef != null) {
			// if the CI with the specified locale has not been included in
			// the group then we would need to give priority to the relevantCI
			// whose locale matches the default locale for the site and not
			// anythiing else if we need to go deeper and find all the 
			// CIS[siblings]
			TranslationGroup tg = getTranslationGroup(ciTranslationGroupRef);
			if (tg != null && tg.getMembers() != null) {

				for (TranslationGroupMember member : tg.getMembers()) {
					ContentInstance contentInstance = (ContentInstance) getManagedObject(member
							.getContentManagementId());

					if (contentInstance == null) {
						continue;
					}
					Locale ciLocale = (contentInstance.getLocale() != null) ? contentInstance
							.getLocale().getJavaLocale()
							: null;
					// Let us add this siblings CI to the cache
					ContentUtil.addCIWithMatchingNameToCache(
							channel,
							contentInstance.getFurlName(), 
							(contentInstance), ciLocale);

					// Among members with the requested furl name, the last one seen is kept until
					// one matches the locale exactly, and that one then stays. For example, EN(en,
					// news) then FR(fr, news), asked for de, gives FR at this point.
					if (ciName.equals(contentInstance.getFurlName())) {
						// let us give this instance a high priority until we
						// have an exact match.
						if (!actualLocaleMatchFound) {
							relevantCI = contentInstance;
						}
						if (locale.equals(ciLocale)) {
							actualLocaleMatchFound = true;
						}
					}
				}
			}

			// Without an exact match, the cached entry for the site's default locale wins if
			// present. In the example, with default en, EN (cached by the loop above) is returned.
			// If no member has the name, the result is null.
			if (relevantCI != null && !actualLocaleMatchFound) {
				// Lets query with the default locale as there might be CI
				// already stored with the default locale for the CI name in the cache
				Site site = ContentUtil.getSiteByChannel(channel);
				AsLocale defaultLocale = ContentUtil.getDefaultLocaleForSite(site);
				ContentInstance defaultLocaleTranslation = (defaultLocale == null) ? null : ContentUtil
				.getCIWithMatchingNameFromCache(
						channel,
						ciName,
						defaultLocale
						.getJavaLocale());
				if (defaultLocaleTranslation != null) {
					relevantCI = defaultLocaleTranslation;
				}
			}
			return relevantCI;
		}

		// Without a locale, or without a group, the instance found is returned unchanged.
		return ci;
	}

	/**
	 * Queries the channel for a managed object with the furl name, optionally in a locale.
	 * Failures are rethrown with message 35, naming the channel and the item.
	 */
	private static ContentInstance getCIFromDB(Channel channel, String ciName,
			Locale locale) throws ApplicationException {
		ContentInstance ci = null;
		try {
			ChannelRef channelRef = new ChannelRef(channel);
			ManagedObjectWhereClause c = new ManagedObjectWhereClause();
			c.checkChannel(ObjectQueryOp.EQUAL, channelRef);
			c.checkFurlName(StringQueryOp.EQUAL, ciName);
			if (locale != null)
				c.checkLocale(ObjectQueryOp.EQUAL, new AsLocaleRef(locale));
			ManagedObjectDBQuery q = new ManagedObjectDBQuery();
			q.setWhereClause(c);
			RequestParameters rp = new RequestParameters();
			rp
			.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
			rp
			.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
			java.util.List list = QueryManager.execute(q, rp).asList();
			if (list.size() > 0) {
				ci = (ContentInstance) list.get(0);
				// The query returns identity data only, so the first hit is reloaded in full
				// through the cache.
				ci = (ContentInstance) ContentUtil.getManagedObject(ci
						.getContentManagementId());
			}
			return ci;
		} catch (ApplicationException aexp) {
			MsgObject mo = FurlMsg.getMsgObject("35",
					channel.getData().getName(), ciName);
			throw ApplicationException.getOne(ContentUtil.class, mo, aexp);
		} catch (ValidationException ve) {
			MsgObject mo = FurlMsg.getMsgObject("35",
					channel.getData().getName(), ciName);
			throw ApplicationException.getOne(ContentUtil.class, mo, ve);
		}
	}

	public static ContentInstance getCIWithMatchingName(Channel channel,
			String ciName) throws ApplicationException {
		return getCIWithMatchingName(channel, ciName, null);
	}

	/**
	 * Form URL encoding in UTF-8, so 'a b/c' becomes a+b%2Fc. A null or empty string comes back
	 * unchanged, as does the input if the encoding fails.
	 */
	public static String getEncodedString(String string) {
		String encodedString = string;
		if(!StringUtil.isEmpty(string)) {
			try {
				encodedString = URLEncoder.encode(string, "UTF-8");
			} catch (UnsupportedEncodingException unSuppEx) {
				if (logger.isTraceEnabled()) {
					logger.trace("In ContentUtil.getEncodedString : Unable to encode the string : "
							+ string + "using UTF-8 encoding scheme : ", unSuppEx);
				}
			}
		}
		return encodedString;
	}

	/**
	 * Returns the cache key for the list of channels of a site that have
	 * targeting rules defined.
	 *
	 * @param siteId
	 * @return the cache key
	 */
	public static String getSiteChannelTRListCacheKey(String siteId) {
		StringBuilder cacheKey = new StringBuilder(SITE_CHANNELS_WITH_TR_CACHE_KEY_PREFIX);
		cacheKey.append(siteId);
		return cacheKey.toString();
	}
	/**
	 * Returns the List of Channel that has targeting rule defined.
	 *
	 * @param SiteRef siteRef
	 * @return  List <Channel>
	 * @throws ApplicationException
	 */
	public static List<Channel> getChannelsWithTargetingRulesBySite(SiteRef siteRef)
	throws ApplicationException {
		if (logger.isDebugEnabled()) {
			logger.debug("Entered ContentUtil.getChannelsWithTargetingRulesBySite with siteRef : "
					+ siteRef.getId());
		}
		List<Channel> channelTRList = new ArrayList<Channel>();
		Object resultFromCache = null;
		String NO_CHANNELS_WITH_TR_FOUND = "NO_CHANNELS_WITH_TR_FOUND";
		IObjectCache cache = SysUtil.getObjectCache();
		String siteChannelCacheKey = getSiteChannelTRListCacheKey(siteRef.getId());
		if(cache != null) {
			resultFromCache = cache.getSimpleObject(siteChannelCacheKey);
			if (logger.isDebugEnabled()) {
				logger.debug("ContentUtil.getChannelsWithTargetingRulesBySite :  resultFromCache "
						+ resultFromCache);
			}
			// The cache holds either the list of channels or the NO_CHANNELS_WITH_TR_FOUND
			// sentinel, and the sentinel is returned as an empty list.
			if( (resultFromCache instanceof String) && NO_CHANNELS_WITH_TR_FOUND.equals(resultFromCache) ) {
				return Collections.EMPTY_LIST;
			} else if(resultFromCache instanceof List<?>) {
				return (List<Channel>)resultFromCache;
			}
		}
		if (resultFromCache == null) {
			try {
				RequestParameters rpTopOnly = new RequestParameters();
				rpTopOnly.setTopRelationOnly(true);
				channelTRList = ChannelUtil.findChannelsWithTargetingRulesBySite(
						siteRef, rpTopOnly).asList();
				if (logger.isDebugEnabled()) {
					logger.debug("ContentUtil.getChannelsWithTargetingRulesBySite : "
							+ "channelTRList fetched from DB. Size : " + resultFromCache);
				}
			} catch (ValidationException vex) {
				MsgObject msg = CustomerMsg.getMsgObject(
						"com.garderen.ext.templating.TemplatingJavaMsgs", "798", siteRef
						.getId());
				throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
						ContentUtil.class, msg, vex);
			}
			if (cache != null) {
				Object result = (channelTRList.size() > 0 ? (Object) channelTRList
						: NO_CHANNELS_WITH_TR_FOUND);
				if (logger.isDebugEnabled()) {
					logger.debug("ContentUtil.getChannelsWithTargetingRulesBySite : "
							+ "Channnels having TR defined for the site: "
							+ siteRef + "are :: " + result);
					logger.debug("ContentUtil.getChannelsWithTargetingRulesBySite : "
							+ "Adding simple object to cache with siteChannelCacheKey : "
							+ siteChannelCacheKey
							+ " and result : " + result + " with a ttl of "
							+ SysUtil.getDefaultMappingTTL());
				}
				cache.putSimpleObject(siteChannelCacheKey, result, SysUtil
						.getDefaultMappingTTL());
			}
		}
		return channelTRList;
	}

	public static void expireSiteChannelTRListCacheKey(String siteId)
	throws ApplicationException {
		expireFromCache(getSiteChannelTRListCacheKey(siteId));
	}

	/**
	 * Requires an id that has the GUID form and exists in the repository. A null id gives false.
	 */
	public static boolean isValidWEMObjectId(String id) throws ApplicationException 
	{
		if (id != null && GUID.isValid(id)) {
			ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(id);
			if (vcmRef.exists()) {
				return true;
			}
		}
		return false; 
	}


	/**
	 * Finds the template for an external item, checking the external item page of the site first
	 * and then the connection's mapping by item type and format.
	 */
	public static Template getTemplateForECCByTypeAndFormat(ExternalContentConnection eccObject,String siteId, String externalItemId, String formatName) throws ApplicationException {

		Template template = null;
		ExternalItemPage externalItemPage = getExternalItemPageBySiteAndItemId(siteId, externalItemId);
		if(externalItemPage != null){
			template = externalItemPage.getTemplateForFormat(formatName);
		}
		// Falls back to the connection's mapping when there is no item page, or when the page has
		// no template for the format. The item type comes from the external item id.
		if((externalItemPage == null) || (template == null)){
			String externalItemType = ItemId.fromString(externalItemId).getTypeName();
			String templateId = eccObject.getTemplateByTypeAndFormat(externalItemType, formatName);
			if(!StringUtil.isEmpty(templateId) && GUID.isValid(templateId)){
				ManagedObjectRef templateRef = PageUtil.buildManagedObjectRef("VgnExtTemplate", templateId);
				template = (Template)getManagedObject(templateRef);
			}
		}
		return template;
	}


	public static String getEnrichmentItemCacheKey(String externalItemId) {
		return ENRICHMENT_CACHE_KEY_PREFIX + externalItemId;
	}


	public static void expireEnrichmentItemCacheKey(String externalItemId) throws ApplicationException {
		expireFromCache(getEnrichmentItemCacheKey(externalItemId));
	}

	
	/**
	 * Finds the managed object enriching an external item. Hits are cached as the object id and
	 * misses as NO_ENRICHMENT_ITEM_FOUND, both with the default TTL. An empty id gives null.
	 */
	public static ManagedObject getEnrichmentItemByExternalItemId(String externalItemId)
			throws ApplicationException, ValidationException {
		ManagedObject result = null;

		if (StringUtil.isEmpty(externalItemId)) {
			return result;
		}

		IObjectCache cache = SysUtil.getObjectCache();

		String enrichmentItemCacheKey = getEnrichmentItemCacheKey(externalItemId);
		String enrichmentItemId = null;

		if (cache != null) {
			enrichmentItemId = (String) cache
					.getSimpleObject(enrichmentItemCacheKey);
			if ("NO_ENRICHMENT_ITEM_FOUND"
					.equals(enrichmentItemId)) {
				return result;
			}
			if (enrichmentItemId != null && GUID.isValid(enrichmentItemId)) {
				result = getManagedObject(new ManagedObjectVCMRef(
						enrichmentItemId));
			}
		}

		if ((enrichmentItemId == null) || (result == null)) {
			ManagedObjectDBQuery query = new ManagedObjectDBQuery();
			ManagedObjectWhereClause clause = new ManagedObjectWhereClause();
			clause.checkAssetExternalIdentifier(StringQueryOp.EQUAL,
					externalItemId);

			query.setWhereClause(clause);
			RequestParameters rp = new RequestParameters(
					RequestParameters.DataReturnMode.IDENTITY,
					RequestParameters.DataReturnMode.IDENTITY);
			List items = QueryManager.execute(query, rp).asList();
			if (null != items && items.size() > 0) {
				// Several matches are logged at warn level, and the first one is used.
				if (items.size()>1) {
					logger.warn("Found more than one Enrichment Item for externalItemId : " + externalItemId);
				}
				result = (ManagedObject) items.get(0);
			}
			if (cache != null) {
				if (result != null) {
					if (logger.isDebugEnabled()) {
						logger
								.debug("Found Enrichment Item for externalItemId : "
										+ externalItemId);
					}
					enrichmentItemId = result.getContentManagementId().getId();
					// The query returned identity data only, so the item is reloaded in full
					// through getManagedObject.
					result = getManagedObject(new ManagedObjectVCMRef(enrichmentItemId));
					if (result != null) {
						cache.putManagedObject(result);
					}
				} else {
					if (logger.isDebugEnabled()) {
						logger
								.debug("Oops, no Enrichment Item found for externalItemId : "
										+ externalItemId);
					}
					enrichmentItemId = "NO_ENRICHMENT_ITEM_FOUND";
				}
				cache.putSimpleObject(enrichmentItemCacheKey,
						enrichmentItemId, SysUtil.getDefaultTTL());

				// Only a real id gets a variation. The mapping was already stored above, so the
				// simple object is not put again.
				if (GUID.isValid(enrichmentItemId)) {
					addVariation(enrichmentItemId,
							enrichmentItemCacheKey, false);
				}
			}
		}
		return result;
	}


	/**
	 * Finds the external item page of a site, caching hits as the page id and misses as
	 * NO_EXTERNAL_ITEM_PAGE_FOUND, both with the default TTL. Finder errors are wrapped.
	 */
	public static ExternalItemPage getExternalItemPageBySiteAndItemId(String siteId, String eiId) throws ApplicationException{
		if (logger.isDebugEnabled()) {
			logger.debug("Getting External Item page from cache with siteId : " + siteId + " externalItemId : " + eiId);
		}
		ExternalItemPage result = null;

		IObjectCache cache = SysUtil.getObjectCache();

		String eiPageCacheKey = ContentUtil.getEIPageCacheKey(siteId,eiId);
		String eiPageId = null;
		if(cache != null) {
			eiPageId = (String)cache.getSimpleObject(eiPageCacheKey);
			if("NO_EXTERNAL_ITEM_PAGE_FOUND".equals(eiPageId)){
				return result;
			}
			if(eiPageId != null && GUID.isValid(eiPageId)){
				result = (ExternalItemPage)cache.getManagedObject(new ManagedObjectVCMRef(eiPageId));
			}
		}

		// An empty cached id, or an evicted page object, leads to the finder. Unlike the content
		// instance page, no variation is registered.
		if(StringUtil.isEmpty(eiPageId) || result==null) {
			try{
				result = ExternalItemPage.findBySiteAndExternalItemId(siteId, eiId);
			}catch(ValidationException ve){
				if (logger.isDebugEnabled()) {
					logger
					.debug("Encountered exception while retirieving External Item Page for the combination of siteId : "
							+ siteId
							+ " externalItemId : "
							+ eiId+" : "+ve.getMessage());
				}
				throw SysUtil.getApplicationException(ContentUtil.class, ve);
			}catch (AuthorizationException ae){
				if (logger.isDebugEnabled()) {
					logger
					.debug("Encountered exception while retirieving External Item Page for the combination of siteId : "
							+ siteId
							+ " externalItemId : "
							+ eiId+" : "+ae.getMessage());
				}
				throw SysUtil.getApplicationException(ContentUtil.class, ae);
			}
			if(cache != null){
				if(result != null){
					if (logger.isDebugEnabled()) {
						logger
						.debug("Found External Item page for the combination of siteId : "
								+ siteId
								+ " externalItemId : "
								+ eiId);
					}
					eiPageId = result.getContentManagementId().getId();
					cache.putManagedObject(result);
				}else{
					if (logger.isDebugEnabled()) {
						logger
						.debug("Oops, no External Item page found for the combination of siteId : "
								+ siteId
								+ " externalItemId : "
								+ eiId);
					}
					eiPageId = "NO_EXTERNAL_ITEM_PAGE_FOUND";
				}
				cache.putSimpleObject(eiPageCacheKey, eiPageId, SysUtil.getDefaultTTL());
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Returning External Item page : " + result + " from cahce with siteId : " + siteId + " externalItemId : " + eiId);
		}
		return result;
	}

	/**
	 * For example, site S1 and item E7 give _externalPage_.S1.E7.
	 */
	public static String getEIPageCacheKey(String siteId, String eiId) {
		return EXTERNAL_ITEM_PAGE_CACHE_KEY_PREFIX + siteId
		+ CACHE_KEY_DELIMITER + eiId;
	}



	public static void expireExternalItemPageCacheKey(String siteId, String eiId) throws ApplicationException {
		expireFromCache(getEIPageCacheKey(siteId, eiId));
	}

	public static List<ObjectLabel> getManagedObjectLabelsByDomain(
			String vcmId, String domainId) throws ApplicationException {
		List<ObjectLabelRef> list = new ArrayList<ObjectLabelRef>();
		list.add(new ObjectLabelRef(domainId));
		return ContentUtil.getManagedObjectLabelsByDomain(
				new ManagedObjectVCMRef(vcmId), list);

	}

	/**
	 * Keeps only the labels whose domain label ref is in domainList. A null or empty domainList
	 * returns every label.
	 */
	public static List<ObjectLabel> getManagedObjectLabelsByDomain(
			ManagedObjectVCMRef ref, List<ObjectLabelRef> domainList)
	throws ApplicationException {
		List<ObjectLabel> list = getManagedObjectLabels(ref);
		if (domainList == null || domainList.size() == 0) {
			return list;

		}

		Set domainSet = new HashSet(domainList);
		List<ObjectLabel> returnList = new ArrayList<ObjectLabel>();
		for (ObjectLabel label : list) {
			ObjectLabelRef olRef = label.getData().getDomainLabel();
			if (domainSet.contains(olRef)) {
				returnList.add(label);
			}
		}
		return returnList;
	}

	/**
	 * Returns the labels that have ref as a member. The cache holds the set of their ids with the
	 * mapping TTL, and a null ref gives an empty list.
	 */
	public static List<ObjectLabel> getManagedObjectLabels(ManagedObjectVCMRef ref)
	throws ApplicationException {
		List<ObjectLabel> returnList = new ArrayList<ObjectLabel>();
		if (ref == null) {
			return returnList;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Getting Managed Object Labels from cache with id : "
					+ ref.getId());
		}

		IObjectCache cache = SysUtil.getObjectCache();
		String cacheKey = getManagedObjectLabelsCacheKey(ref.getId());
		Set labelSet = null;
		if (cache != null) {
			// The cached value is a set of label ids. Each label is reloaded and kept only if it
			// still lists ref as a member, and labels that fail to load are skipped.
			labelSet = (HashSet) cache.getSimpleObject(cacheKey);
			if (labelSet != null) {
				Iterator iter = labelSet.iterator();
				while (iter.hasNext()) {
					String labelId = (String) iter.next();
					try {
						ObjectLabel label = (ObjectLabel) ContentUtil
						.getManagedObject(new ManagedObjectVCMRef(
								labelId));
						if (label != null
								&& label.getData().hasMemberData(ref)) {
							returnList.add(label);
						}
					} catch (ApplicationException ae) {
						if (logger.isDebugEnabled()) {
							logger
							.debug("Encountered exception while retrieving labels for : "
									+ ref.getId()
									+ " : skipping labelId : "
									+ labelId
									+ " : " + ae.getMessage());
						}
					}
				}
			}
		}

		// On a cache miss, labels are loaded from their refs and their ids are cached as a set. A
		// label whose lookup throws RemoteException is logged and skipped.
		if (labelSet == null) {
			labelSet = new HashSet();
			try {
				List<ObjectLabelRef> refList = ObjectLabel.getObjectLabelRefs(ref, null);
				Iterator iter = refList.iterator();
				while (iter.hasNext()) {
					ObjectLabelRef labelRef = (ObjectLabelRef) iter.next();
					try {
						ManagedObjectVCMRef vcmRef = labelRef.asManagedObjectVCMRef();
						ObjectLabel label = (ObjectLabel) getManagedObject(vcmRef);
						if (label != null) {
							returnList.add(label);
							labelSet.add(label.getContentManagementId().getId());
						}
					} catch (RemoteException re) {
						// Ok to skip this in this case
						logger.error(re);
					}
				}
			} catch (ValidationException ve) {
				if (logger.isDebugEnabled()) {
					logger
					.debug("Encountered exception while retrieving labels for : "
							+ ref.getId() + " : " + ve.getMessage());
				}
				throw SysUtil.getApplicationException(ContentUtil.class, ve);
			} catch (AuthorizationException ae) {
				if (logger.isDebugEnabled()) {
					logger
					.debug("Encountered exception while retrieving labels for : "
							+ ref.getId() + " : " + ae.getMessage());
				}
				throw SysUtil.getApplicationException(ContentUtil.class, ae);
			}

			if (cache != null && labelSet != null) {
				if (logger.isDebugEnabled()) {
					logger
					.debug("Found labels for ManagedObject : " + ref.getId() + " : "
							+ labelSet.size());
				}
				cache.putSimpleObject(getManagedObjectLabelsCacheKey(ref
						.getId()), labelSet, SysUtil.getDefaultMappingTTL());
			}
		}

		return returnList;
	}

	public static List<ObjectLabel> getManagedObjectLabels(ManagedObjectVCMRef ref, ObjectLabelRequestParameters params)
	throws ApplicationException {

		List<ObjectLabel> labelList = ContentUtil.getManagedObjectLabels(ref);

		if (params == null || params.isAllInclusive() == true) {
			return labelList;
		}

		Map<ObjectLabelRef, List<ObjectLabel>> labelMap = new HashMap<ObjectLabelRef, List<ObjectLabel>>(labelList.size());

		// Labels are grouped by domain, so each domain's flags are read once per domain.
		for(ObjectLabel label : labelList) {
			ObjectLabelRef domainRef = label.getData().getDomainLabel();

			List<ObjectLabel> labels = labelMap.get(domainRef);
			if (labels == null) {
				labels = new ArrayList<ObjectLabel>();
				labelMap.put(domainRef, labels);
			}
			labels.add(label);
		}
		labelList = new ArrayList<ObjectLabel>(labelList.size());

		// The output order follows the map's key order, not the order of the original list.
		Set<ObjectLabelRef> domainRefs = labelMap.keySet();
		for(ObjectLabelRef domainRef : domainRefs) {
			ObjectLabel domainLabel = (ObjectLabel) ContentUtil.getManagedObject(domainRef);
			if (domainLabel == null) {
				continue;
			}
			DomainLabel domain = null;
			try {
				domain = domainLabel.getAsAspect(DomainLabel.class);
			} catch (AuthorizationException | ValidationException e) {
				throw SysUtil.getApplicationException(ContentUtil.class, e);
			}
			// A domain is dropped when the request excludes its kind: protected or unprotected,
			// owner-restricted or not.
			if ((params.getProtectedLabels() == false && domain.isProtected() == true) ||
					(params.getUnprotectedLabels() == false && domain.isProtected() == false) ||
					(params.getSingleUserLabels() == false && domain.isOwnerRestricted() == true) ||
					(params.getMultiUserLabels() == false && domain.isOwnerRestricted() == false) ) {
				continue;
			}

			List<ObjectLabel> labels = labelMap.get(domainRef);
			// For owner-restricted domains with an owner given, only that owner's labels are kept.
			if (domain.isOwnerRestricted() == true && params.getLabelOwner() != null) {
				for(ObjectLabel label : labels) {
					LabelAccess access = null;
					try {
						access = label.getAsAspect(LabelAccess.class);
					} catch (AuthorizationException | ValidationException e) {
						throw SysUtil.getApplicationException(ContentUtil.class, e);
					}
					if (params.getLabelOwner().equals(access.getLabelOwner()) == true) {
						labelList.add(label);
					}
				}

			} else {
				labelList.addAll(labels);
			}
		}

		return labelList;
	}

	private static String getManagedObjectLabelsCacheKey(String id) {
		return MANAGED_OBJECT_LABELS_CACHE_KEY_PREFIX + id;
	}

	public static void expireManagedObjectLabelsCacheKey(String id) throws ApplicationException {
		ContentUtil.expireFromCache(getManagedObjectLabelsCacheKey(id));
	}

	/**
	 * Cache-first lookup of a feature by name. The name maps to its id with the default TTL, and
	 * an empty name gives null.
	 */
	public static Feature getFeatureByName(String featureName) throws ApplicationException, ValidationException {
		if (StringUtil.isEmpty(featureName)) {
			return null;
		}
		IObjectCache cache = SysUtil.getObjectCache();
		String cacheKey = getFeatureCacheKey(featureName);
		String featureVCMId = (String) cache.getSimpleObject(cacheKey);
		Feature feature = null;
		if (featureVCMId == null) {
			feature = Feature.findByName(featureName);
			if (feature != null) {
				cache.putSimpleObject(cacheKey, feature.getContentManagementId().toString(), SysUtil.getDefaultTTL());
				cache.putManagedObject(feature);
			}
		} else {
			feature = (Feature) ContentUtil.getManagedObject(new ManagedObjectVCMRef(featureVCMId));
			// When a cached mapping's object is gone, the name is queried again, and the mapping
			// itself is left as it was.
			if (feature == null) {
				feature = Feature.findByName(featureName);
			}
			if (feature != null) {
				cache.putManagedObject(feature);
			}
		}
		return feature;
	}

	private static String getFeatureCacheKey(String featureName) {
		return "_feature_" + "." + featureName;
	}


	/**
	 * Orders channels, or channel refs when channelRefs is true, by their id strings.
	 */
	private static class ChannelComparator implements Comparator {
		private boolean channelRefs = false;

		public ChannelComparator(boolean channelRefs) {
			this.channelRefs = channelRefs;
		}

		public int compare(Object o1, Object o2) {
			final int POSITIVE = 1;
			final int ZERO = 0;
			final int NEGATIVE = -1;

			// Nulls sort first, both for elements and for ids. Otherwise ids compare as strings,
			// so C10 sorts before C9.
			if (o1 == null) {
				return (o2 == null) ? ZERO : NEGATIVE;
			}
			if (o2 == null) {
				return POSITIVE;
			}

			// OK, let do the compare for real
			String v1 = null;
			String v2 = null;
			if (channelRefs) {
				v1 = ((ChannelRef) o1).getId();
				v2 = ((ChannelRef) o2).getId();
			} else {
				v1 = ((Channel) o1).getId().getId();
				v2 = ((Channel) o2).getId().getId();
			}

			if (v1 == null) {
				return (v2 == null) ? ZERO : NEGATIVE;
			} else if (v2 == null) {
				return POSITIVE;
			} else {
				return v1.compareTo(v2);
			}

		}
	} // end of inner class ChannelComparator	

}
