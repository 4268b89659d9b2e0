package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.api.beangen.ContentBeanMethod;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.community.client.services.common.NativeObject;
import com.garderen.community.client.services.common.RemoteObjectEntity;
import com.garderen.community.client.services.dataservice.ApplicationCreateAction;
import com.garderen.community.client.services.dataservice.BasicQuery;
import com.garderen.community.client.services.dataservice.CommunityDataServiceIf;
import com.garderen.community.client.services.dataservice.ModifyObjectAction;
import com.garderen.community.client.services.dataservice.NativeObjectQuery;
import com.garderen.community.client.services.dataservice.Query;
import com.garderen.community.client.services.dataservice.Response;
import com.garderen.community.client.services.dataservice.SimpleActionData;
import com.garderen.community.client.services.exceptions.CCSConnectionException;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.templating.community.service.CommunityService;
import com.garderen.ext.templating.community.util.CommunityComponentQueryUtils;
import com.garderen.ext.templating.community.util.CommunityResourceUtil;
import com.garderen.ext.templating.searchcomponent.SearchComponentConfig;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.ext.templating.util.TemplatingUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.jsp.PageContext;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import org.xml.sax.SAXException;

/**
 * Description - CommunityApplicationComponent class to get full URL for social
 * media applications. Attributes that drive this class are 1. App type - one of
 * Blog, wiki, photo library etc. 2. Strategy - one of auto or manual. If the
 * strategy is manual then we will use the manually entered OID If the strategy
 * is automatic, then we will check if a remote object mapping already exists or
 * not. If so, we reuse it or else we create a new app instance and map it back
 * to the corresponding object. 3. Realm - site name 4. context - channel name
 * 5. Content type - object type name 6. Identifier 7. Repository of the
 * social media application.
 */
public class CommunityApplicationComponent extends CommunityComponent {
	/** Logger */
	private static ContextLogger logger = LoggingManager
			.getContextLogger(CommunityApplicationComponent.class);

	/** Social media attributes names constants */
	public static final String CC_SOCIAL_APPTYPE_ATTRIBUTE = "vgnExtSocialComponentAppType";

	/** Label Attribute Name property variable */
	private static final String DESCRIPTION_ATTRIBUTE = "description";
	private static final String CURRENTPAGE_ATTRIBUTE = "currentPage";
	private static final String RESULTSPERPAGE_ATTRIBUTE = "resultsPerPage";

	/* Default socialMedia site properties */
	private static final String TAG_REPOSITORY_NAME = "<repositoryname>";
	private static final String PROP_SOCIAL_SITE_NAME = "repository."
			+ TAG_REPOSITORY_NAME + ".community.name";
	private static final String PROP_SOCIAL_SITE_URL_PREFIX = "repository."
			+ TAG_REPOSITORY_NAME + ".community.url.prefix";
	private static final String DEFAULT_SOCIAL_SITE_NAME = "socialmedia";
	private static final String PROP_SOCIAL_SITE_APP_RESOLVER = "repository."
			+ TAG_REPOSITORY_NAME + ".community.app.resolver";
	private static final String DEFAULT_SOCIAL_SITE_APP_RESOLVER = "/vca";

	private static final String SINGLE_SLASH = "/";

	private static final String CC_NAME_ATTRIBUTE = "vgnExtSocialComponentName";

	/* other constants */
	private static final String COMMA_SEPARATOR = ",";

	/* Known social media application local types */
	private static final String TYPE_PRESETATION_LIBRARY = "presentationlibrary";
	private static final String TYPE_FLASHLIBRARY = "flashlibrary";
	private static final String TYPE_FORUM = "forum";
	private static final String TYPE_PODCASTLIBRARY = "podcastlibrary";
	private static final String TYPE_CALENDAR = "calendar";
	private static final String TYPE_IDEALIBRARY = "idealibrary";
	private static final String TYPE_FILELIBRARY = "filelibrary";
	
	private static final String PARAM_OID = "oid";
	private static final String PARAM_INSTANCEOF = "instanceOf";
	private static final String PARAM_PARENTID = "parentId";


	/* Map containing Social Media application to template name */
	public static Map<String, String> VCA_SOCIAL_APPLICATION_TEMPLATE_MAP = new HashMap<String, String>();
	static {
		VCA_SOCIAL_APPLICATION_TEMPLATE_MAP.put("blog",
				"community_applications_blog_template");
		VCA_SOCIAL_APPLICATION_TEMPLATE_MAP.put("wiki",
				"community_applications_wiki_template");
		VCA_SOCIAL_APPLICATION_TEMPLATE_MAP.put("photolibrary",
				"community_applications_photo_library_template");
		VCA_SOCIAL_APPLICATION_TEMPLATE_MAP.put("videolibrary",
				"community_applications_video_library_template");
		VCA_SOCIAL_APPLICATION_TEMPLATE_MAP.put("forum",
				"community_applications_forum_template");
		VCA_SOCIAL_APPLICATION_TEMPLATE_MAP.put("podcastlibrary",
				"community_applications_podcast_library_template");
		VCA_SOCIAL_APPLICATION_TEMPLATE_MAP.put("calendar",
				"community_applications_calendar_template");
		VCA_SOCIAL_APPLICATION_TEMPLATE_MAP.put("idealibrary",
				"community_applications_idea_library_template");
		VCA_SOCIAL_APPLICATION_TEMPLATE_MAP.put("flashlibrary",
				"community_applications_flash_library_template");
		VCA_SOCIAL_APPLICATION_TEMPLATE_MAP.put("filelibrary",
				"community_applications_file_library_template");
	}

	/**
	 * Description:getFullURL method will return the Full URL of the social media
	 * application. If strategy is manual, the manually entered OID is used.
	 * Otherwise it will get the application instance OID for the RO, creating
	 * the application if needed. The URL is then built from the OID.
	 * 
	 * @param rc
	 * @return URL
	 * @throws ApplicationException
	 */
	@ContentBeanMethod
	public String getFullURL(RequestContext rc) throws ApplicationException {

		/*
		 * Get the component attributes first all are in rendered object(page or
		 * channel)
		 */
		String appType = (String) getAttributeValue(CC_SOCIAL_APPTYPE_ATTRIBUTE);
		String strategy = (String) getAttributeValue("vgnExtSocialComponentStrategy");

		/*
		 * Next we need to check if the strategy is manual or not.if manual then
		 * content attributes are not needed and this will just return the oid
		 * else we need more content component attributes
		 */

		String repository = getRepositoryAttribute();

		/*
		 * get realm, context, identifier and content type attributes
		 */
		String context = (String) getAttributeValue("vgnExtSocialComponentContext");
		String realm = (String) getAttributeValue("vgnExtSocialComponentRealm");
		String objectid = (String) getAttributeValue("vgnExtSocialComponentIdentifier");
		String manualObjectId = (String) getAttributeValue("vgnExtSocialComponentManualObjectId");
		String contentType = (String) getAttributeValue("vgnExtSocialComponentContextType");

		String domainParameter = getDomainParam(rc);

		String oidValue = null;
		String fullURL = null;

		/* Log the attributes for debugging */
		if (logger.isInfoEnabled()) {
			logger.info("** AppType :" + appType);
			logger.info("** strategy :" + strategy);
			logger.info("** repository :" + repository);
			logger.info("** context :" + context);
			logger.info("** realm :" + realm);
			logger.info("** objectid :" + objectid);
			logger.info("** manualObjectId :" + manualObjectId);
		}
		if ("manual".equalsIgnoreCase(strategy)) {
			/* No need to call anything. Just get the oid */
			oidValue = manualObjectId;
		} else {
			/* new app needs to be created or fetched from CCS */
			try {
				oidValue = getAppInstanceOID(rc, realm, objectid, context,
						contentType, repository, appType, domainParameter);
			} catch (CCSConnectionException ex) {
				if (logger.isErrorEnabled()) {
					logger.error("Error retrieving the connection", ex);
				}
				MsgObject msg = CustomerMsg.getMsgObject(
						"com.garderen.ext.templating.TemplatingJavaMsgs",
						"804");
				throw ApplicationException.getOne(
						CommunityApplicationComponent.class, msg, ex);
			} catch (ConfigException configException) {
				if (logger.isErrorEnabled()) {
					logger.error(
							"Exception while reading the repository details. ",
							configException);
				}
				MsgObject msg = CustomerMsg.getMsgObject(
						"com.garderen.ext.templating.TemplatingJavaMsgs",
						"805", new Object[] { repository });
				throw ApplicationException.getOne(
						CommunityApplicationComponent.class, msg,
						configException);

			} catch (Exception exception) {
				if (logger.isErrorEnabled()) {
					logger.error("Exception while fetching app instance oid ",
							exception);
				}
				String msg = exception.getMessage();
				if (StringUtil.isEmpty(msg)) {
					msg = CommunityResourceUtil.getMessage(
							"com.garderen.ext.templating.TemplatingJavaMsgs", rc
									.getLocale(), "806",
							new Object[] { repository });
				}
				throw new VgnRuntimeException(CustomerMsg.getMsgObject(msg));

			}
		}

		try {

			// if we didn't receive any app ID.
			if (StringUtil.isEmpty(oidValue)) {
				/*
				 * instead of displaying static message in content component we
				 * are throwing actual error and setting no cache. So preview
				 * and live mode will not cache the contents.
				 */
				rc.setNoCache(true);

				throw new Exception(CommunityResourceUtil.getMessage(
						"com.garderen.ext.templating.TemplatingJavaMsgs",
						rc.getLocale(), "807"));
			}
			/* build the URL from the oid */
			fullURL = buildFullURL(oidValue, repository);

		} catch (Exception exp) {
			/*
			 * throw the required exception showing there was a problem in URL
			 * creation
			 */
			if (logger.isErrorEnabled()) {
				logger
						.error("Error in building fullURL: "
								+ SysUtil.convertExceptionToString(exp));
			}
			throw SysUtil.getApplicationException(
					CommunityApplicationComponent.class, exp);
		}
		return fullURL;
	}

	/*
	 * Returns the community domain from the request, the component parameters
	 * or the repository configuration, in that order.
	 */
	private String getDomainParam(RequestContext rc) {

		String domainParameter = "";
		/* try to see if the domain was passed in the request */
		try {
			if (rc != null) {
				domainParameter = RequestUtil.getParameter(rc.getRequest(),
						"vgnextdomain");
				/*
				 * if the domain was not passed in the request then try to get
				 * it from component parameters and if that also is blank then get
				 * the default domain from config connsole for that repository.
				 */
				if (StringUtil.isEmpty(domainParameter)) {
					Map componentParamsMap = TemplatingUtil
							.stringToMap((String) this
									.getAttributeValue("vgnExtTemplatingComponentParameters"));
					domainParameter = (componentParamsMap != null) ? (String) componentParamsMap
							.get("community.domain")
							: "";
					if (logger.isDebugEnabled()) {
						logger
								.debug("*** domain from component params : "
										+ domainParameter);
					}
					// if domain not provided in component params then get the
					// default domain from config console for that repository.
					if (null == domainParameter || "".equals(domainParameter)) {
						domainParameter = CommunityComponentQueryUtils
								.getRepositoryDomainLogicalName(getRepositoryAttribute());
						if (logger.isDebugEnabled()) {
							logger.debug("*** domain from config console : "
									+ domainParameter);
						}
					}
				}
			}
		} catch (Exception ex) {
			if (logger.isErrorEnabled()) {
				logger.error("Error retreving the domain param ", ex);
			}
		}
		return domainParameter;
	}

	/**
	 * Description: getAppInstanceOID will return the app instance oid for that
	 * corresponding RO. It will first query the RO. If found, the application
	 * name is kept in sync with the current name. If not found, it will create
	 * a new application and query again to return the corresponding id.
	 * 
	 * @param rc
	 * @param realm
	 * @param objectid
	 * @param context
	 * @param contentType
	 * @param repository
	 * @param appType
	 * @param domain
	 * @return
	 * @throws XPathExpressionException
	 * @throws ParserConfigurationException
	 * @throws IOException
	 * @throws SAXException
	 * @throws ApplicationException
	 */
	private String getAppInstanceOID(RequestContext rc, String realm,
			String objectid, String context, String contentType,
			String repository, String appType, String domain)
			throws XPathExpressionException, ParserConfigurationException,
			IOException, SAXException, ConfigException, ApplicationException,
			CCSConnectionException {

		String queryData = null;
		String oidValue = null;

		/* Create the remote obj query */
		RemoteObjectEntity completeRO = getRemoteObject(rc, realm, objectid,
				context, contentType, repository, domain);

		/* Native object will have RO and type which was changed to appType */
		NativeObject nativeObject = new NativeObject(completeRO, appType, null);
		Query nQuery = new NativeObjectQuery(nativeObject);

		CommunityDataServiceIf dservice = null;

		/*
		 * get the CommunityDataServiceIf as the repository admin
		 */
		String authRealm = CommunityComponentQueryUtils.getAuthRealmName(rc,
				repository);
		String userDomain = RequestUtil.getParameter(rc.getRequest(),
				"vgnextuserdomain");
		dservice = CommunityService
				.getInstance()
				.getCommunityDataServiceAsAdmin(
						repository,
						CommunityComponentQueryUtils
								.getRepositoryAdminUserName(repository),
						authRealm, userDomain, domain);

		/* First query the RO with the complete RO */
		Response resp = dservice.query(nQuery);
		Response createResp = null;
		if (null != resp) {
			if (resp.getResponseCode() == 200) {
				/* Retrieve the RO with application ID mapping */
				if (logger.isInfoEnabled()) {
					logger
							.info("*** Remote Object found. Check the name is consistent or not");
				}
				queryData = resp.getData();
				if (logger.isInfoEnabled()) {
					logger.info("***queryData ::\n" + queryData);
				}

				/* get corresponding app name from collab and remote object */
				String collabAppName = CommunityComponentQueryUtils
						.getNodeValue(queryData,
								"name");
				String currentAppName = getAppName(rc);

				/*
				 * if current app name is differnt from the CCS app name, then
				 * just replace the RO app name with our app name
				 */
				if (logger.isInfoEnabled()) {
					logger.info("**** collabAppName:: " + collabAppName
							+ "  currentAppName:: " + currentAppName);
				}
				if (collabAppName != null
						&& !collabAppName.equals(currentAppName)) {
					String oID = CommunityComponentQueryUtils.getNodeValue(
							queryData, "oid");
					if (logger.isInfoEnabled()) {
						logger
								.info("**** app name changed.. so changing it in collab. oID :: "
										+ oID);
					}
					int status = CommunityComponentQueryUtils
							.updateRemoteObjectName(dservice, oID,
									currentAppName);
					if (logger.isInfoEnabled()) {
						logger.info("**** status:: " + status);
					}
					if (status != 301) {
						logger.error("**** Failed to update the remote object");
					}
				}

			} else if (resp.getResponseCode() == 204) {
				if (logger.isInfoEnabled()) {
					logger
							.info("*** Remote Object not found. So creating new RO");
				}

				/*
				 * Create a new application for the RO
				 */
				ManagedObject mo = rc.getRenderedManagedObject();
				String managerEmailAddress = "";

				/* get the managerEmail from component or config console */
				if (mo instanceof ContentComponent) {
					Map componentParamsMap = TemplatingUtil
							.stringToMap((String) mo
									.getAttributeValue("vgnExtTemplatingComponentParameters"));
					managerEmailAddress = (componentParamsMap != null) ? (String) componentParamsMap
							.get("manager.email")
							: "";
					if (logger.isDebugEnabled()) {
						logger
								.debug("*** manager.email key value from advanced params : "
										+ managerEmailAddress);
					}
					if (StringUtil.isEmpty(managerEmailAddress)) {
						managerEmailAddress = CommunityComponentQueryUtils
								.getManagerEmailAddress(repository);
						if (logger.isDebugEnabled()) {
							logger
									.debug("*** managerEmailAddress from config console : "
											+ managerEmailAddress);
						}
					}
				}

				if (logger.isInfoEnabled()) {
					logger.info("*** Finally using managerEmailAddress:: "
							+ managerEmailAddress);
				}

				/* use the name of the Managed object */
				String appName = getAppName(rc);
				ApplicationCreateAction createAct = new ApplicationCreateAction(
						completeRO, appType, VCA_SOCIAL_APPLICATION_TEMPLATE_MAP
								.get(appType), managerEmailAddress, appName,
						false);

				createResp = dservice.execute(createAct, null);

				if (null != createResp) {
					/*
					 * Now re-do original query to get the Unique app ID in
					 * collab
					 */
					resp = dservice.query(nQuery);
					if (null != resp) {
						queryData = resp.getData();
					}
				}

			}
			// add the site context to the app instance if it has none
			updateWithSiteContext(rc, dservice, resp, domain, realm);

			/*
			 * if application id is found or if application create succeeds,
			 * we should get the Application ID from the response
			 */
			if (null != queryData) {
				oidValue = CommunityComponentQueryUtils.getNodeValue(queryData,
						"oid");
			}
		}
		if (logger.isInfoEnabled()) {
			logger.info("*** returning oID :: " + oidValue);
		}
		return oidValue;

	}

	/**
	 * Description:getRemoteObject will form a RemoteObject with all possible
	 * attributes except AppID. The object id is the rendered primary object.
	 * If realm, context or content type is empty or automatic, the current
	 * site name, channel name and object type are used instead.
	 * 
	 * @param rc
	 * @return
	 * @throws ApplicationException
	 * @throws IOException
	 * @throws ConfigException
	 */
	private RemoteObjectEntity getRemoteObject(RequestContext rc, String realm,
			String objectid, String context, String contentType,
			String repository, String domain) throws ApplicationException,
			IOException, ConfigException {

		String currentSiteName = null;
		String renderedPrimaryObjectID = null;
		String channelName = null;
		String type = null;

		ManagedObject renderedPrimaryObject = rc.getPrimaryRequestedObject();
		Channel renderedChannel = rc.getRequestedChannel();
		RemoteObjectEntity ro = null;
		String extSystemType = null;
		String extSystemId = null;

		if (null != renderedChannel) {
			channelName = renderedChannel.getName();

		}

		if (rc.getCurrentSite() != null) {
			currentSiteName = rc.getCurrentSite().getName();
		}

		if (null != renderedPrimaryObject) {
			renderedPrimaryObjectID = renderedPrimaryObject
					.getContentManagementId().getId();
			if (renderedPrimaryObject instanceof ContentInstance) {
				type = renderedPrimaryObject
						.getObjectType().getData().getName();

				// If page on a content. then context will be page id.
				if (type != null
						&& "VgnExtPage"
								.equalsIgnoreCase(type)) {
					type = "Channel";
					renderedPrimaryObjectID = ((Page) renderedPrimaryObject)
							.getId();
				}

				else {
					if (null == channelName 
							|| "VgnExtTemplating".equals(channelName)) {
						channelName = ContentUtil.getFirstChannelByContentInstance(
								rc.getCurrentSite(),
								(ContentInstance) renderedPrimaryObject).getName();
					}
				}
			}
		}

		objectid = renderedPrimaryObjectID;

		// Check for the realm
		if (StringUtil.isEmpty(realm) // automatic
				|| "automatic"
						.equalsIgnoreCase(realm)) {
			realm = currentSiteName;
		}

		// Check for the context
		if (StringUtil.isEmpty(context) // automatic
				|| "automatic"
						.equalsIgnoreCase(context)) {
			context = channelName;
		}

		// Check for the content Type
		if (StringUtil.isEmpty(contentType) // automatic currentObjectType
				|| "automatic"
						.equalsIgnoreCase(contentType)) {
			contentType = type;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Context " + context);
			logger.debug("realm " + realm);
			logger.debug("contentType " + contentType);
		}

		/*
		 * Get the external system id and type of the repository, with
		 * defaults if not configured.
		 */
		if (repository != null) {
			extSystemId = CommunityComponentQueryUtils
					.getExternalSystemId(repository);
			extSystemType = CommunityComponentQueryUtils
					.getExternalSystemType(repository);
		}
		extSystemId = StringUtil.isEmpty(extSystemId) ? "2"
				: extSystemId;
		extSystemType = StringUtil.isEmpty(extSystemType) ? "VCM"
				: extSystemType;
		if (logger.isDebugEnabled()) {
			logger.debug("the extSystemId is " + extSystemId
					+ " for repository  " + repository);
			logger.debug("the extSystemType is " + extSystemType
					+ " for repository  " + repository);
		}
		/*
		 * Formally create RO and set the system Id and type
		 */
		ro = new RemoteObjectEntity(objectid, context, extSystemType,
				extSystemId, realm, contentType, domain, "");

		// Set the object status: 0 on the management stage, 1 otherwise.
		String otherval = "extObjStatus="
				+ (ConfigUtil.isMgmtStage() ? "0" : "1");
		ro.setOther(otherval);

		if (logger.isInfoEnabled()) {
			logger.info("The new RemoteObjectEntity created is "
					+ ro.toString());
		}

		return ro;
	}

	/*
	 * returns the application name set/entered for the social media component
	 * or returns the rendered primary object name.
	 */
	private String getAppName(RequestContext rc) throws ApplicationException {
		ManagedObject mo = rc.getRenderedManagedObject();
		String appName = (String) mo
				.getAttributeValue(CC_NAME_ATTRIBUTE);
		if (logger.isInfoEnabled()) {
			logger.info("*** in getAppName  appName :: " + appName);
		}
		if (appName == null || "".equals(appName)) {
			ManagedObject renderedPrimaryObject = rc.getPrimaryRequestedObject();
			if (renderedPrimaryObject != null) {
				appName = renderedPrimaryObject.getName();
				if (logger.isInfoEnabled()) {
					logger.info("*** in getAppName - renderedPrimaryObject.getName() :: " + appName);
				}
			}
		}
		return appName;
	}

	/*
	 * This method adds the site context to an app instance. If the app
	 * instance has no site context yet, the current site context is set on it.
	 * An existing site context is left as it is.
	 */
	private void updateWithSiteContext(RequestContext rc,
			CommunityDataServiceIf privilegedService, Response responseContent,
			String domain, String site) {
		if ((domain != null) && !"".equals(domain)) {
			try {
				/* Auto mode. Get the current site context */
				if (StringUtil.isEmpty(site) || "automatic".equalsIgnoreCase(site)) {
					site = getCurrentSiteName(rc);
				}
				
				String existingSiteCtx = responseContent
						.getHeader("x-vgn-sitectx");
				 
				String newSiteCtx = "_" + domain.trim() + site + "_";
							
				
				if (logger.isInfoEnabled()) {
					logger.info("site is " + site);
					logger.info("Existing site context is " + existingSiteCtx);
					logger.info("New site context is " + newSiteCtx);
				}
				
				if ((existingSiteCtx == null) || (existingSiteCtx.equals(""))) {
					
					
					/*
					 * There is no site context information available for this
					 * app instance. Adding this site context to this app
					 * instance
					 */
					String oid = responseContent.getHeader("x-vgn-oid");
					
					ModifyObjectAction modifyAction = new ModifyObjectAction();
					SimpleActionData actionData = new SimpleActionData();
					actionData.addParam("attrvalue_of_ITS_site_context",
							newSiteCtx);
					actionData.addParam("object", oid);
					modifyAction.execute(privilegedService.getClientService(),
							actionData);
				}
			}catch (Exception ex) {
				if (logger.isErrorEnabled()) {
					logger.error("Error updating the site context for app instance ", ex);
				}
			}
		}

	}

	/**
	 * 
	 * @param rc
	 * @return
	 * @throws ApplicationException
	 */
	private String getCurrentSiteName(RequestContext rc)
			throws ApplicationException {
		if (rc.getCurrentSite() != null) {
			return rc.getCurrentSite().getName();
		}
		return null;
	}

	/**
	 * @return
	 * @throws ApplicationException
	 */
	@ContentBeanMethod
	public String getLocalType() throws ApplicationException {
		String appType = (String) getAttributeValue(CC_SOCIAL_APPTYPE_ATTRIBUTE);
		if (TYPE_FLASHLIBRARY.equalsIgnoreCase(appType)) {
			/*
			 * flashlibrary app types are served as presentationlibrary
			 */
			return TYPE_PRESETATION_LIBRARY;
		} else {
			return appType;
		}
	}

	/**
	 * @return
	 * @throws ApplicationException
	 */
	@ContentBeanMethod
	public String getImageName() throws ApplicationException {
		String appType = getLocalType();
		String imageName = "";
		if ("blog".equalsIgnoreCase(appType)
				|| "article".equals(appType)) {
			imageName = "blog64_b24";
		} else if ("wiki".equalsIgnoreCase(appType)
				|| "page".equals(appType)) {
			imageName = "wiki64_b24";
		} else if ("photolibrary".equalsIgnoreCase(appType)
				|| "photo".equals(appType)) {
			imageName = "photo64_b24";
		} else if ("videolibrary".equalsIgnoreCase(appType)
				|| "video".equals(appType)) {
			imageName = "video64_b24";
		} else if (TYPE_FORUM.equalsIgnoreCase(appType)) {
			imageName = "forum64_b24";
		} else if (TYPE_PODCASTLIBRARY.equalsIgnoreCase(appType)) {
			imageName = "podcast64_b24";
		} else if (TYPE_CALENDAR.equalsIgnoreCase(appType)) {
			imageName = "event64_b24";
		} else if (TYPE_IDEALIBRARY.equalsIgnoreCase(appType)) {
			imageName = "ideas64_b24";
		} else if (TYPE_PRESETATION_LIBRARY
				.equalsIgnoreCase(appType)) {
			imageName = "presentation64_b24";
		} else if (TYPE_FILELIBRARY.equalsIgnoreCase(appType)) {
			imageName = "file64_b24";
		}
		return imageName;
	}

	/**
	 * 
	 * @param oid
	 * @param repository
	 * @return
	 * @throws ApplicationException
	 * @throws ConfigException
	 * @throws IOException
	 */
	private String buildFullURL(String oid, String repository)
			throws ApplicationException, ConfigException, IOException {
		String localType = getLocalType();
		StringBuilder fullURL = new StringBuilder(100);
		Properties repositoryConfig = CommunityService
				.getSocialRepositoryConfig();
		if (logger.isInfoEnabled()) {
			logger.info("Repository configuration " + repositoryConfig);
		}

		fullURL.append(getSocialSitePrefix(repositoryConfig, repository));
		fullURL.append(getSocialSiteName(repositoryConfig, repository));
		fullURL.append(getSocialSiteAppResolver(repositoryConfig, repository));
		fullURL.append(SINGLE_SLASH);
		fullURL.append(localType);
		fullURL.append(SINGLE_SLASH);
		fullURL.append(oid);

		if (TYPE_FILELIBRARY.equals(localType)) {
			fullURL.append(SINGLE_SLASH);
			fullURL.append("listfiles");
		}
		return fullURL.toString();
	}

	/**
	 * 
	 * @param repositoryConfig
	 * @return
	 * @throws IOException
	 * @throws ConfigException
	 */
	private String getSocialSiteName(Properties repositoryConfig,
			String repositoryId) throws IOException, ConfigException {
		/*
		 * We will get the socialSiteName (which is external site) from the
		 * repository configuration.
		 */
		String socialSiteName = repositoryConfig
				.getProperty(PROP_SOCIAL_SITE_NAME.replaceAll(
						TAG_REPOSITORY_NAME, repositoryId));
		if (logger.isInfoEnabled()) {
			logger.info("Social Site Name is " + socialSiteName);
		}
		return (null != socialSiteName && !"".equals(socialSiteName)) ? socialSiteName
				: DEFAULT_SOCIAL_SITE_NAME;
	}

	/**
	 * 
	 * @param repositoryConfig
	 * @return
	 * @throws IOException
	 * @throws ConfigException
	 */
	private String getSocialSitePrefix(Properties repositoryConfig,
			String repositoryId) throws IOException, ConfigException {
		/*
		 * We will get the socialSiteName prefix from the Property file
		 */
		return repositoryConfig.getProperty(PROP_SOCIAL_SITE_URL_PREFIX
				.replaceAll(TAG_REPOSITORY_NAME, repositoryId), "");

	}

	/**
	 * 
	 * @param repositoryConfig
	 * @return
	 * @throws IOException
	 * @throws ConfigException
	 */
	private String getSocialSiteAppResolver(Properties repositoryConfig,
			String repositoryId) throws IOException, ConfigException {
		/*
		 * We will get the social resolver from the Property file
		 */
		String appResolver = repositoryConfig
				.getProperty(PROP_SOCIAL_SITE_APP_RESOLVER.replaceAll(
						TAG_REPOSITORY_NAME, repositoryId));

		if (null == appResolver || "".equals(appResolver)) {
			appResolver = DEFAULT_SOCIAL_SITE_APP_RESOLVER;
		}
		if (logger.isInfoEnabled()) {
			logger.info("Social Site App Resolver is " + appResolver);
		}
		return appResolver;
	}

	/**
	 * 
	 * Purpose: This method pulls back results from a CCS search query
	 * 
	 * @param rc
	 * @return String containing the search results data
	 */
	@ContentBeanMethod
	public String getResults(RequestContext rc) throws ApplicationException {
		String responseData = "";
		int pageNumber;
		try {
			pageNumber = Integer.parseInt(rc
					.getParameter(SearchComponentConfig.RP_PAGE_NO));
		} catch (Exception e) {
			pageNumber = 1;
		}
		rc.getPageContext().setAttribute(CURRENTPAGE_ATTRIBUTE, pageNumber);

		// Get the number of results to show per page
		int resultsPerPage = getResultsPerPage(rc);
		Map componentParamsMap = TemplatingUtil
    			.stringToMap((String)this.getAttributeValue("vgnExtTemplatingComponentParameters"));
		String appTypesParameter = (componentParamsMap != null) ? (String) componentParamsMap
    			.get("search.apptypes") : "";
		int startIndex = (pageNumber - 1) * resultsPerPage + 1;
		String realm = (String) getAttributeValue("vgnExtSocialComponentRealm");
		String domain = getDomainParam(rc);

		if (null == realm || "".equals(realm)
				|| "automatic".equalsIgnoreCase(realm)) {
			realm = getCurrentSiteName(rc);
		}

		String types = getTypesParam(appTypesParameter);

		String siteContext = "_" + ((domain != null) ? domain.trim() : "") + realm + "_";

		String searchKeyword = rc.getRequest().getParameter(
				SearchComponentConfig.RP_KEYWORD);

		String repository = getRepositoryAttribute();

		try {
			responseData = getSearchResults(rc, domain,
					(searchKeyword != null) ? searchKeyword.trim() : "", repository, siteContext, types,
					startIndex, resultsPerPage);
		} catch (CCSConnectionException ex) {
			if (logger.isErrorEnabled()) {
				logger.error("Error retrieving the connection", ex);
			}
			MsgObject msg = CustomerMsg.getMsgObject(
					"com.garderen.ext.templating.TemplatingJavaMsgs",
					"804");
			throw ApplicationException.getOne(
					CommunityApplicationComponent.class, msg, ex);
		} catch (ConfigException configException) {
			if (logger.isErrorEnabled()) {
				logger.error(
						"Exception while reading the repository details. ",
						configException);
			}
			MsgObject msg = CustomerMsg.getMsgObject(
					"com.garderen.ext.templating.TemplatingJavaMsgs",
					"805", new Object[] { repository });
			throw ApplicationException.getOne(
					CommunityApplicationComponent.class, msg, configException);

		} catch (Exception exception) {
			if (logger.isErrorEnabled()) {
				logger
						.error("Exception while fetching community search results ",
								exception);
			}
			String msg = exception.getMessage();
			if (StringUtil.isEmpty(msg)) {
				msg = CommunityResourceUtil.getMessage(
						"com.garderen.ext.templating.TemplatingJavaMsgs", rc
								.getLocale(), "806",
						new Object[] { repository });
			}
			throw new VgnRuntimeException(CustomerMsg.getMsgObject(msg));

		}
		if (logger.isDebugEnabled()) {
			logger.debug("*** response data is  : " + responseData);
		}
		return responseData;
	}

	/**
	 * converts the semicolon-separated types data into
	 * comma-separated app types like
	 * "CTD_Blog,CTD_BlogArticle,CTD_Wiki,CTD_WikiPage,CTD_PhotoLibrary,CTD_Photo,CTD_VideoLibrary,CTD_Video,"
	 * 
	 * 
	 * @return : comma-separated app types
	 */
	private String getTypesParam(String types) {
		StringBuffer result = new StringBuffer();

		// if types param is empty, all known app types are used
		StringTokenizer st = null;
		if (types != null && types.length() > 0)
			st = new StringTokenizer(types, ";");

		if (st != null && st.countTokens() > 0) {

			while (st.hasMoreTokens()) {

				String token = st.nextToken();

				if (token.equalsIgnoreCase("blog")) {
					result.append("CTD_Blog");
					result
							.append(COMMA_SEPARATOR);
					result.append("CTD_BlogArticle");
					result
							.append(COMMA_SEPARATOR);
				}

				else if (token.equalsIgnoreCase("wiki")) {
					result.append("CTD_Wiki");
					result
							.append(COMMA_SEPARATOR);
					result.append("CTD_WikiPage");
					result
							.append(COMMA_SEPARATOR);

				} else if (token.equalsIgnoreCase("photo")) {
					result
							.append("CTD_PhotoLibrary");
					result
							.append(COMMA_SEPARATOR);
					result.append("CTD_Photo");
					result
							.append(COMMA_SEPARATOR);
				} else if (token.equalsIgnoreCase("video")) {
					result
							.append("CTD_VideoLibrary");
					result
							.append(COMMA_SEPARATOR);
					result.append("CTD_Video");
					result
							.append(COMMA_SEPARATOR);
				}

			}
		} else {
			result.append("CTD_Blog");
			result
					.append(COMMA_SEPARATOR);
			result.append("CTD_BlogArticle");
			result
					.append(COMMA_SEPARATOR);
			result.append("CTD_Wiki");
			result
					.append(COMMA_SEPARATOR);
			result.append("CTD_WikiPage");
			result
					.append(COMMA_SEPARATOR);
			result
					.append("CTD_PhotoLibrary");
			result
					.append(COMMA_SEPARATOR);
			result.append("CTD_Photo");
			result
					.append(COMMA_SEPARATOR);
			result
					.append("CTD_VideoLibrary");
			result
					.append(COMMA_SEPARATOR);
			result.append("CTD_Video");
			result
					.append(COMMA_SEPARATOR);
		}

		return result.toString();
	}

	/**
	 * 
	 * @param rc
	 * @param domain
	 * @param keyword
	 * @param repository
	 * @param siteContext
	 * @param types
	 * @param startIndex
	 * @param resultsPerPage
	 * @return
	 * @throws XPathExpressionException
	 * @throws ParserConfigurationException
	 * @throws IOException
	 * @throws SAXException
	 * @throws ApplicationException
	 */
	private String getSearchResults(RequestContext rc, String domain,
			String keyword, String repository, String siteContext,
			String types, int startIndex, int resultsPerPage)
			throws XPathExpressionException, ParserConfigurationException,
			IOException, SAXException, ConfigException, ApplicationException,
			CCSConnectionException {

		CommunityDataServiceIf dservice = null;

		String authRealm = CommunityComponentQueryUtils.getAuthRealmName(rc,
				repository);
		String userDomain = RequestUtil.getParameter(rc.getRequest(),
				"vgnextuserdomain");
		dservice = CommunityService
				.getInstance()
				.getCommunityDataServiceAsAdmin(
						repository,
						CommunityComponentQueryUtils
								.getRepositoryAdminUserName(repository),
						authRealm, userDomain, domain);

		/*
		 * create a query which can pull back all blogs, blog articles, wikis,
		 * wiki pages, image galleries, images, video galleries and videos
		 * CTD_Blog, CTD_BlogArticle, CTD_Wiki, CTD_WikiPage CTD_PhotoLibrary,
		 * CTD_Photo CTD_VideoLibrary, CTD_Video
		 */
		Query nQuery = new BasicQuery("object/search/");
		/* search key word is there, add it first */
		nQuery.addAdditionalParam("P1", keyword);

		/*
		 * The space here defines the scope for this search request, which is
		 * individual social media sites.The property to specify this site
		 * context is "ITS_site_context".
		 * 
		 */

		if (null != siteContext && !siteContext.equals("")) {
			nQuery.addAdditionalParam("P6", siteContext);
			nQuery.addAdditionalParam("F6", "ITS_site_context");
		}
		if (null != types && !types.equals("")) {
			nQuery.addAdditionalParam("P7", types);
			nQuery.addAdditionalParam("F7", "ITS_instance_of");
			nQuery.addAdditionalParam("O7", "any");
		}
		/*
		 * Paging: MH is the number of results per page, ST the start index.
		 */
		nQuery.addAdditionalParam("MH", Integer.toString(resultsPerPage));
		nQuery.addAdditionalParam("ST", Integer.toString(startIndex));
		nQuery.addAdditionalParam("TR", "true");

		/* Now do the query with key word as well */
		Response resp = dservice.query(nQuery);
		return resp.getData();
	}

	/**
	 * 
	 * @param rc
	 * @return
	 * @throws ApplicationException
	 * @throws IOException
	 * @throws ConfigException
	 */
	@ContentBeanMethod
	public String getSearchFullURL(RequestContext rc)
			throws ApplicationException, IOException, ConfigException {
		PageContext pageContext = rc.getPageContext();
		String oid = (String) pageContext.getAttribute(PARAM_OID);
		String instanceOf = (String)pageContext.getAttribute(PARAM_INSTANCEOF);
		String parentId = (String)pageContext.getAttribute(PARAM_PARENTID);
		StringBuilder fullURL = new StringBuilder(100);
		if (oid != null) {
		  String localType = getAppType(instanceOf);
		  Properties repositoryConfig = CommunityService.getSocialRepositoryConfig();
		  if (logger.isInfoEnabled()) {
		    logger.info("Repository configuration " + repositoryConfig);
		  }
		  /* get the repository from the search component */
		  String repository = getRepositoryAttribute();
		  if (!StringUtil.isEmpty(repository)) {
		    fullURL.append(getSocialSitePrefix(repositoryConfig, repository));
		    fullURL.append(getSocialSiteName(repositoryConfig, repository));
		    fullURL.append(getSocialSiteAppResolver(repositoryConfig, repository));
		    fullURL.append(SINGLE_SLASH);
		    if (localType.equals("blog") || 
		    localType.equals("wiki") ||
		    localType.equals("photolibrary") ||
		    localType.equals("videolibrary")) {
		      fullURL.append(localType);
		      fullURL.append(SINGLE_SLASH);
		      fullURL.append(oid);
		      }
		    else if (localType.equals("article") || 
		    localType.equals("page") ||
		    localType.equals("photo") ||
		    localType.equals("video")) {
		      fullURL.append(getParentType(localType));
		      fullURL.append(SINGLE_SLASH);
		      fullURL.append(parentId);
		      fullURL.append(SINGLE_SLASH);
		      fullURL.append(localType);
		      fullURL.append(SINGLE_SLASH);
		      fullURL.append(oid);
		      } 
		  } 
		  return fullURL.toString();
		  } 
		else {
		   /*
		    * instead of displaying static message in content component
		    * we are throwing actual error and setting no cache. So
		    * preview and live mode will not cache the contents.
		    */
					  rc.setNoCache(true);
					  String msg = CommunityResourceUtil.getMessage(
							  "com.garderen.ext.templating.TemplatingJavaMsgs",
							  rc.getLocale(),
							  "809");
					  throw new VgnRuntimeException(CustomerMsg.getMsgObject(msg));
							  }
				  }

	/**
	 * 
	 * @param instanceOf
	 * @return
	 */
	private String getAppType(String instanceOf) {
		if ("CTD_Blog".equalsIgnoreCase(instanceOf)) {
			return "blog";
		} else if ("CTD_BlogArticle"
				.equalsIgnoreCase(instanceOf)) {
			return "article";
		} else if ("CTD_Wiki"
				.equalsIgnoreCase(instanceOf)) {
			return "wiki";
		} else if ("CTD_WikiPage"
				.equalsIgnoreCase(instanceOf)) {
			return "page";
		} else if ("CTD_PhotoLibrary"
				.equalsIgnoreCase(instanceOf)) {
			return "photolibrary";
		} else if ("CTD_Photo"
				.equalsIgnoreCase(instanceOf)) {
			return "photo";
		} else if ("CTD_VideoLibrary"
				.equalsIgnoreCase(instanceOf)) {
			return "videolibrary";
		} else if ("CTD_Video"
				.equalsIgnoreCase(instanceOf)) {
			return "video";
		} else {
			return null;
		}

	}

	private String getRepositoryAttribute() throws ApplicationException {
		return (String) getAttributeValue("vgnExtSocialComponentRepository");
	}

	private String getParentType(String localType) {

		if (localType.equalsIgnoreCase("article")) {
			return "blog";
		} else if (localType.equalsIgnoreCase("page")) {
			return "wiki";
		} else if (localType.equalsIgnoreCase("photo")) {
			return "photolibrary";
		} else if (localType.equalsIgnoreCase("video")) {
			return "videolibrary";
		}
		return null;

	}

	/**
	 * @param rc
	 * @return
	 */
	@ContentBeanMethod
	public String getImageNameForSearchResults(RequestContext rc) {
		String imageName = "";
		String instanceOf = (String) rc.getPageContext().getAttribute(PARAM_INSTANCEOF);
		String localType = getAppType(instanceOf);

		if ("blog".equalsIgnoreCase(localType)
				|| "article".equals(localType)) {
			imageName = "blog24_b24";
		} else if ("wiki".equalsIgnoreCase(localType)
				|| "page".equals(localType)) {
			imageName = "wiki24_b24";
		} else if ("photolibrary".equalsIgnoreCase(localType)
				|| "photo".equals(localType)) {
			imageName = "photo24_b24";
		} else if ("videolibrary".equalsIgnoreCase(localType)
				|| "video".equals(localType)) {
			imageName = "video24_b24";
		}
		return imageName;
	}

	/**
	 * 
	 * @param rc
	 * @return
	 */
	@ContentBeanMethod
	public String getDisplayDescription(RequestContext rc) {

		String description = "";

		if (!StringUtil.isEmpty(rc.getPageContext().getAttribute(
				DESCRIPTION_ATTRIBUTE))) {

			description = (String) rc.getPageContext().getAttribute(
					DESCRIPTION_ATTRIBUTE);

			/*
			 * cut down the description to 100 charactes, if it is more than
			 * 100s.
			 */
			int len = (description.length() > 100) ? 100 : description.length();
			description = description.substring(0, len);
		}

		return description;
	}

	/**
	 * 
	 * @param rc
	 * @return
	 * @throws ApplicationException
	 */
	private int getResultsPerPage(RequestContext rc)
			throws ApplicationException {
		String itemsPerPage = "";
		ManagedObject mo = rc.getRenderedManagedObject();
		if (mo instanceof ContentComponent) {
			try {
				Map componentParamsMap = TemplatingUtil
						.stringToMap((String) this
								.getAttributeValue("vgnExtTemplatingComponentParameters"));
				itemsPerPage = (componentParamsMap != null) ? (String) componentParamsMap
						.get("items.per.page") : "";
				if (logger.isDebugEnabled()) {
					logger.debug("*** itemsPerPage from component params : " + itemsPerPage);
				}
				if (null == itemsPerPage || "".equals(itemsPerPage)) {
					itemsPerPage = CommunityComponentQueryUtils.getItemsPerPage();
					itemsPerPage = (null != itemsPerPage) ? itemsPerPage : "";
					if(logger.isDebugEnabled()){
						logger.debug("*** itemsPerPage from config console : " + itemsPerPage);
					}
				} else {
					// check if itemsPerPage is wellformed
					if (!StringUtil.isInt(itemsPerPage) || Integer.parseInt(itemsPerPage) < 1) {
						String message = CommunityResourceUtil.getMessage(
								"com.garderen.ext.templating.TemplatingJavaMsgs", rc.getLocale(),
								"808");
						throw new VgnRuntimeException(CustomerMsg.getMsgObject("<p class='vgn-vcs-errormsg'> "+message+"</p>"));
					}
				}
			} catch (VgnRuntimeException vre) {
				throw vre;
			} catch (Exception ex) {
				logger.error("Error retreving the domain / search apptype / items per page params", ex);
			}
		}
		int resultsPerPage = Integer.parseInt(itemsPerPage);
		rc.getPageContext().setAttribute(RESULTSPERPAGE_ATTRIBUTE, resultsPerPage);
		return resultsPerPage;
	}
}
