/*
 * Builds community data services from the repository settings stored in the
 * VgnExtSocialCommunities configuration resource. Each of the four getters first calls
 * validateRepository, which asks getCDataConfiguration to turn the repository.* properties into
 * one text line per usable repository. The getter then resets the shared
 * CommunitySystemConfigurationFactory, loads that text into it, and asks
 * CommunityDataServiceFactory for a service acting as the given user. Only the two-argument admin
 * getter keeps its services in a static map and synchronizes on it; the other getters build a new
 * service on each call. getRepositories reads a resource of the same name separately and lists
 * repositories as RepositoryInfo beans.
 */
package com.garderen.ext.templating.community.service;

import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.community.client.services.dataservice.CommunityDataServiceFactory;
import com.garderen.community.client.services.dataservice.CommunityDataServiceIf;
import com.garderen.community.client.systemconfig.CommunitySystemConfigurationFactory;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.util.StringMsgObject;
import com.garderen.ext.templating.community.util.RepositoryInfo;
import com.garderen.ext.templating.util.TemplatingUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Reached only through getInstance, because the constructor is private. The instance has no fields
 * of its own: all shared state is static.
 */
public class CommunityService {

	/**
	 * Cached admin data services, keyed by community server id and admin user. Only the
	 * two-argument getCommunityDataServiceAsAdmin fills this map, and nothing removes entries.
	 */
	private static HashMap<String, CommunityDataServiceIf> adminservice = new HashMap<String, CommunityDataServiceIf>();
	private static CommunityService communityService = null;
	private static ContextLogger logger = LoggingManager.getContextLogger(CommunityService.class);
	/**
	 * Separates the ids in repository.ids, and also the positional fields in each generated
	 * configuration line.
	 */
	private static final String COMMSVCS_DATA_SEPERATOR = ",";
	public static final String RESOURCE_TYPE = "Properties";
	public static final String RESOURCE_NAME = "VgnExtSocialCommunities";

	/**
	 * Key of the value inside the configuration node that holds the properties text read by
	 * getRepositories.
	 */
	private static final String CONFIGDATA = "DATA";

	private static final String NAME = ".name";
	private static final String REPOSITORY_TYPE = ".type";

	/**
	 * Property keys are built as repository. plus id plus a suffix, so id a with HOSTNAME gives
	 * repository.a.hostName.
	 */
	private static final String PROPERTY_REPOSITORY = "repository.";
	private static final String REPOSITORY_IDS = PROPERTY_REPOSITORY + "ids";

	private static final String HOSTNAME = ".hostName";
	private static final String PORT = ".port";
	private static final String USER = ".user";
	private static final String SHAREDSECRET = ".sharedSecret";
	private static final String COMMSVCS_SYSTEM_TYPE = ".systemType";
	private static final String COMMSVCS_SYSTEM_ID = ".systemId";
	private static final String COMMSVCS_SECURITY_HANDLER = ".securityHandler";
	private static final String COMMSVCS_XML_API_GET_PREFIX = ".xmlAPIGetPrefix";
	private static final String COMMSVCS_XML_API_POST_PREFIX = ".xmlAPIPostPrefix";
	/**
	 * Written as a key=value pair at the end of each generated line, unlike the positional fields
	 * before it.
	 */
	private static final String COMMSVCS_VSSKEY = "vssKey";

	private CommunityService() {
	}

	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static CommunityService getInstance() {
		if (null == communityService) {
			communityService = new CommunityService();
		}
		return communityService;
	}

	/**
	 * @param communityServerId
	 * @param user
	 * @return CommunityDataServiceIf
	 * 
	 *         Data service acting as the given community user.
	 * @throws IOException
	 * @throws ConfigException
	 * 
	 */
	public CommunityDataServiceIf getCommunityDataService(String communityServerId, String user)
			throws ConfigException, IOException {

		// Builds and checks the whole configuration text, throwing ConfigException before the
		// shared factory is touched.
		String cDataConfig = validateRepository(communityServerId);

		CommunitySystemConfigurationFactory communitySystemConfigurationFactory = CommunitySystemConfigurationFactory.getInstance();
		// The factory instance is shared by every getter here, so its loaded flag is cleared and
		// the text just built is loaded as UTF-8 bytes before each service is created.
		communitySystemConfigurationFactory.setPropsLoaded(false);
		ByteArrayInputStream repositoryConfigStream = new ByteArrayInputStream(cDataConfig.getBytes("UTF-8"));
		communitySystemConfigurationFactory.loadConfigs(repositoryConfigStream);
		CommunityDataServiceIf dservice = CommunityDataServiceFactory.getInstance().createCommunityDataService(communityServerId, user, null);

		return dservice;
	}

	/**
	 * @param communityServerId
	 * @param user
	 * @param authRealm
	 * @param userDomain
	 * @param requestDomain
	 * @return CommunityDataServiceIf
	 * 
	 *         Data service acting as the given community user, with realm and domain information.
	 * @throws IOException
	 * @throws ConfigException
	 * 
	 */
	public CommunityDataServiceIf getCommunityDataServiceWithRealmAndDomainInfo(String communityServerId, String user,
			String authRealm, String userDomain, String requestDomain) throws ConfigException, IOException {

		String cDataConfig = validateRepository(communityServerId);
		CommunitySystemConfigurationFactory communitySystemConfigurationFactory = CommunitySystemConfigurationFactory.getInstance();
		communitySystemConfigurationFactory.setPropsLoaded(false);
		ByteArrayInputStream repositoryConfigStream = new ByteArrayInputStream(cDataConfig.getBytes("UTF-8"));
		communitySystemConfigurationFactory.loadConfigs(repositoryConfigStream);
		// The factory overload takes userDomain before authRealm and user, an order that differs
		// from this method's parameters.
		CommunityDataServiceIf dservice = CommunityDataServiceFactory.getInstance().createCommunityDataService(communityServerId,
				userDomain, authRealm, user, null, requestDomain);

		return dservice;
	}

	/**
	 * @param communityServerId
	 * @param adminUser
	 * @return CommunityDataServiceIf
	 * 
	 *         Data service acting as the admin user; one instance is cached per community server
	 *         and admin user.
	 * @throws IOException
	 * @throws ConfigException
	 * 
	 */
	public CommunityDataServiceIf getCommunityDataServiceAsAdmin(String communityServerId, String adminUser)
			throws ConfigException, IOException {

		String cDataConfig = validateRepository(communityServerId);
		// The configuration is still read and validated on every call, so an empty configuration
		// throws even when a service is already cached. The reload happens only when nothing is
		// cached for this id and user yet.
		String cacheKey = communityServerId + "\n" + adminUser;
		// The lookup, the factory reset and load, and the put all run under one lock for callers
		// of this method, so two threads asking for the same key end with one stored service.
		synchronized (adminservice) {
		// Key example: server a with admin bob gives a, a newline, then bob. The separator keeps
		// pairs such as (ab, c) and (a, bc) apart, unless a part itself contains a newline.
		if (adminservice.get(cacheKey) == null) {
			CommunitySystemConfigurationFactory communitySystemConfigurationFactory = CommunitySystemConfigurationFactory.getInstance();
			communitySystemConfigurationFactory.setPropsLoaded(false);
			ByteArrayInputStream repositoryConfigStream = new ByteArrayInputStream(cDataConfig.getBytes("UTF-8"));
			communitySystemConfigurationFactory.loadConfigs(repositoryConfigStream);

			CommunityDataServiceIf repositoryAdminService = CommunityDataServiceFactory.getInstance().createCommunityDataService(
					communityServerId, adminUser, null);
			adminservice.put(cacheKey, repositoryAdminService);
		}
		// Read inside the lock, so the value returned is the one now stored for the key.
		return adminservice.get(cacheKey);
		}

	}

	/**
	 * @param communityServerId
	 * @param adminUser
	 * @param authRealm
	 * @param userDomain
	 * @param requestDomain
	 * @return CommunityDataServiceIf
	 * 
	 *         Data service acting as the admin user, with realm and domain information.
	 * @throws IOException
	 * @throws ConfigException
	 * 
	 */
	public CommunityDataServiceIf getCommunityDataServiceAsAdmin(String communityServerId, String adminUser,
			String authRealm, String userDomain, String requestDomain) throws ConfigException, IOException {

		// Unlike the two-argument form, this overload caches nothing and builds a new service on
		// every call.
		String cDataConfig = validateRepository(communityServerId);

		CommunitySystemConfigurationFactory communitySystemConfigurationFactory = CommunitySystemConfigurationFactory.getInstance();
		communitySystemConfigurationFactory.setPropsLoaded(false);
		ByteArrayInputStream repositoryConfigStream = new ByteArrayInputStream(cDataConfig.getBytes("UTF-8"));
		communitySystemConfigurationFactory.loadConfigs(repositoryConfigStream);

		CommunityDataServiceIf repositoryAdminService = CommunityDataServiceFactory.getInstance().createCommunityDataService(
				communityServerId, userDomain, authRealm, adminUser, null, requestDomain);
		return repositoryAdminService;
	}

	public static Properties getSocialRepositoryConfig() throws ConfigException {
		if (logger.isInfoEnabled()) {
			logger.info("executing getSocialRepositoryConfig ");
		}
		// Reads the text of the Properties resource named RESOURCE_NAME and parses it into
		// key/value pairs.
		String repositoryConfigData = ConfigUtil.getGenericResourceValue(RESOURCE_TYPE, RESOURCE_NAME);
		return ConfigComponent.stringToProps(repositoryConfigData);
	}

	/**
	 * Emits one line per usable repository, of the form
	 * id=systemType,systemId,host,port,getPrefix,postPrefix,securityHandler,vssKey=secret. For
	 * example, id "a" with host "h", port "80", secret "s" and nothing else set gives
	 * "a=collab,1,h,80,/xapi/,/xapi/,com.garderen.community.client.services.security.VssSecurityHandler,vssKey=s".
	 */
	public static String getCDataConfiguration() throws ConfigException {
		Properties props = getSocialRepositoryConfig();
		// Returns null when repository.ids is missing or empty; the getters then reach
		// validateRepository with that null.
		String repIds = props.getProperty(REPOSITORY_IDS);
		if (isNullOrEmpty(repIds)) {
			if (logger.isInfoEnabled()) {
				logger.info("Skipping reading repositories, no property value provided for : " + REPOSITORY_IDS);
			}
			return null;
		}

		StringBuilder commSvcsString = new StringBuilder();
		// StringTokenizer drops empty tokens, so a,,b yields a and b. A blank token between commas
		// trims to an empty id, which goes through the same checks.
		StringTokenizer st = new StringTokenizer(repIds, COMMSVCS_DATA_SEPERATOR);
		while (st.hasMoreTokens()) {
			String repId = st.nextToken().trim();
			String prefix = PROPERTY_REPOSITORY + repId;
			// Host and port are the only required fields, which is why they are appended below
			// without defaults. A repository missing either is logged and left out. If every
			// repository is left out, the result is an empty string rather than null.
			if (isNullOrEmpty(props.getProperty(prefix + HOSTNAME))
					|| isNullOrEmpty(props.getProperty(prefix + PORT))) {
				if (logger.isInfoEnabled()) {
					logger.info("Skipping repository information for : " + repId
							+ ", not enough information provided");
				}
				continue;
			}

			// Duplicate ids in the list produce duplicate lines.
			commSvcsString.append(repId).append("=");

			// The fields are positional, so the order of these appends fixes the layout of the
			// line that the factory loads.
			String value = props.getProperty(prefix + COMMSVCS_SYSTEM_TYPE);
			commSvcsString.append(isNullOrEmpty(value) ? "collab" : value);
			commSvcsString.append(COMMSVCS_DATA_SEPERATOR);
			
			value = props.getProperty(prefix + COMMSVCS_SYSTEM_ID);
			commSvcsString.append(isNullOrEmpty(value) ? "1" : value);
			commSvcsString.append(COMMSVCS_DATA_SEPERATOR);
			
			value = props.getProperty(prefix + HOSTNAME);
			commSvcsString.append(value);
			commSvcsString.append(COMMSVCS_DATA_SEPERATOR);
			
			value = props.getProperty(prefix + PORT);
			commSvcsString.append(value);
			commSvcsString.append(COMMSVCS_DATA_SEPERATOR);
			
			value = props.getProperty(prefix + COMMSVCS_XML_API_GET_PREFIX);
			commSvcsString.append(isNullOrEmpty(value) ? "/xapi/" : value);
			commSvcsString.append(COMMSVCS_DATA_SEPERATOR);
			
			value = props.getProperty(prefix + COMMSVCS_XML_API_POST_PREFIX);
			commSvcsString.append(isNullOrEmpty(value) ? "/xapi/" : value);
			commSvcsString.append(COMMSVCS_DATA_SEPERATOR);
			
			value = props.getProperty(prefix + COMMSVCS_SECURITY_HANDLER);
			commSvcsString.append(isNullOrEmpty(value) ? "com.garderen.community.client.services.security.VssSecurityHandler" : value);
			commSvcsString.append(COMMSVCS_DATA_SEPERATOR);
			
			// The secret has no default, unlike the optional fields above.
			value = props.getProperty(prefix + SHAREDSECRET);
			commSvcsString.append(COMMSVCS_VSSKEY).append("=").append(value);
			
			commSvcsString.append("\n");

		}
		return commSvcsString.toString();
	}

	/**
	 * Only null and the exact empty string count as empty; a value such as a single space does
	 * not.
	 */
	public static boolean isNullOrEmpty(String s) {
		return (s == null || s.equals(""));
	}

	/**
	 * Reads the DATA value of the configuration node directly, unlike getCDataConfiguration, and
	 * returns one RepositoryInfo per id that has a host, a port and a name. Any exception is
	 * logged and ends the scan, and the method returns what was collected so far. This includes
	 * the ConfigException for a missing node or empty data, in which case the list is empty.
	 */
	public Collection<RepositoryInfo> getRepositories() {
		Collection<RepositoryInfo> repositories = new ArrayList<RepositoryInfo>();
		try {
			GenericResourceComponent genericResource = (GenericResourceComponent) ConfigUtil.getStageComponent().getResource(
					GenericResourceComponent.NODE_NAME, RESOURCE_NAME);
			if (genericResource == null) {
				throw new ConfigException(new StringMsgObject(
						"Vignette Community Applications config space node is not configured"));
			}
			String data = genericResource.getValue(CONFIGDATA);
			if (logger.isDebugEnabled()) {
				logger.debug("Data in Vignette Community Applications node : " + data);
			}

			if (TemplatingUtil.isNullOrEmpty(data)) {
				throw new ConfigException(new StringMsgObject(
						"Misconfiguration of Vignette Community Applications config space node"));
			}
			Properties props = ConfigComponent.stringToProps(data);
			String repIds = props.getProperty(REPOSITORY_IDS);
			if (TemplatingUtil.isNullOrEmpty(repIds)) {
				logger.debug("No repositories specified");
				return repositories;
			}

			StringTokenizer st = new StringTokenizer(repIds, ",");
			while (st.hasMoreTokens()) {
				// Ids are not trimmed here, so a, b looks up keys under repository. b, with the
				// space kept.
				String repId = st.nextToken();
				String prefix = PROPERTY_REPOSITORY + repId;
				String repName = props.getProperty(prefix + NAME);
				// The user is copied as found and may be null; it is not among the required
				// fields.
				String username = props.getProperty(prefix + USER);
				if (TemplatingUtil.isNullOrEmpty(props.getProperty(prefix + HOSTNAME))
						|| TemplatingUtil.isNullOrEmpty(props.getProperty(prefix + PORT))
						|| TemplatingUtil.isNullOrEmpty(repName)) {
					if (logger.isInfoEnabled()) {
						logger.info("Skipping repository information for : " + repId
								+ ", not enough information provided");
					}
				} else {
					RepositoryInfo bean = new RepositoryInfo();
					bean.setName(repName);
					bean.setId(repId);
					bean.setUser(username);
					String type = props.getProperty(prefix + REPOSITORY_TYPE);
					if (TemplatingUtil.isNullOrEmpty(type)) {
						// A missing type falls back to the text of RepositoryInfo.Type.VCA.
						type = String.valueOf(RepositoryInfo.Type.VCA);
					}
					// valueOf is case sensitive and throws for any text that is not a constant
					// name. That is logged and only this repository is dropped.
					try {
						bean.setType(RepositoryInfo.Type.valueOf(type));
					} catch (IllegalArgumentException ex) {
						logger.error(ex);
						continue;
					}
					repositories.add(bean);
				}
			}

		} catch (Exception th) {
			logger.error(th);
		}

		return repositories;
	}

	/**
	 * The repositoryId argument appears only in the log and exception texts. The check covers the
	 * whole generated configuration, not whether this id is in it.
	 */
	private String validateRepository(String repositoryId) throws ConfigException {
		String cDataConfig = getCDataConfiguration();
		if (StringUtil.isEmpty(cDataConfig)) {
			logger.error("No value provided for property " + REPOSITORY_IDS + ". Check the configuration details for the repository "
					+ repositoryId);
			throw new ConfigException(new StringMsgObject("The repository " + repositoryId
					+ "  is not configured. Please check the relevant configuration."));
		}
		return cDataConfig;
	}

}
