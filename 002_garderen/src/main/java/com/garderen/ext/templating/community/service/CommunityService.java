/*
 * Builds community data service clients from repository settings held as a Properties text
 * resource, and lists the configured repositories. Each service getter turns the repository
 * properties into a line-per-repository text through getCDataConfiguration. It then resets the
 * shared system-configuration factory's loaded flag, loads that text into it, and asks the data
 * service factory for a client. Only the two-argument admin getter caches the client it creates,
 * in a static map shared by all callers. getRepositories reads the same settings through the stage
 * component and turns each complete repository entry into a RepositoryInfo bean.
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

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;

public class CommunityService
{
  /**
   * Admin services cached by community server id and admin user. It is static, so all callers
   * share it.
   */
  private static HashMap<String, CommunityDataServiceIf> adminservice = new HashMap<String, CommunityDataServiceIf>();
  /**
   * Created lazily by getInstance; the constructor is private, so this is the only instance handed
   * out.
   */
  private static CommunityService communityService;
  private static ContextLogger logger = LoggingManager.getContextLogger(CommunityService.class);
  /**
   * Separates the fields within one repository line built by getCDataConfiguration.
   */
  private static final String COMMSVCS_DATA_SEPERATOR = ",";
  public static final String RESOURCE_TYPE = "Properties";
  public static final String RESOURCE_NAME = "VgnExtSocialCommunities";

  /**
   * Value key under which getRepositories reads the raw properties text of the resource node.
   */
  private static final String CONFIGDATA = "DATA";
  private static final String NAME = ".name";
  private static final String REPOSITORY_TYPE = ".type";
  private static final String PROPERTY_REPOSITORY = "repository.";
  private static final String REPOSITORY_IDS = "repository.ids";
  private static final String HOSTNAME = ".hostName";
  private static final String PORT = ".port";
  private static final String USER = ".user";
  private static final String SHAREDSECRET = ".sharedSecret";

  /**
   * Community Services Configuration specific constants
   */
  private static final String COMMSVCS_SYSTEM_TYPE = ".systemType";
  private static final String COMMSVCS_SYSTEM_ID = ".systemId";
  private static final String COMMSVCS_SECURITY_HANDLER = ".securityHandler";
  private static final String COMMSVCS_XML_API_GET_PREFIX = ".xmlAPIGetPrefix";
  private static final String COMMSVCS_XML_API_POST_PREFIX = ".xmlAPIPostPrefix";
  private static final String COMMSVCS_VSSKEY = "vssKey";

  private CommunityService()
  {

  }

  public static CommunityService getInstance()
  {
    if (null == communityService)
    {
      communityService = new CommunityService();
    }
    return communityService;
  }

  /**
   * Rebuilds and reloads the repository configuration on every call before creating a client for
   * the given server and user, and nothing is cached.
   */
  public CommunityDataServiceIf getCommunityDataService(String communityServerId, String user)
      throws ConfigException, IOException
  {
    CommunitySystemConfigurationFactory communitySystemConfigurationFactory = CommunitySystemConfigurationFactory.getInstance();
    // Each getter resets the loaded flag immediately before loadConfigs, so the two calls stay
    // paired and in this order.
    communitySystemConfigurationFactory.setPropsLoaded(false);

    // The configuration text is encoded as UTF-8 bytes and read back through an in-memory stream,
    // which loadConfigs needs as input.
    ByteArrayInputStream repositoryConfigStream = new ByteArrayInputStream(getCDataConfiguration().getBytes("UTF-8"));

    communitySystemConfigurationFactory.loadConfigs(repositoryConfigStream);
    CommunityDataServiceIf dservice = CommunityDataServiceFactory
        .getInstance().createCommunityDataService(communityServerId, user, null);
    return dservice;
  }

  /**
   * Same reload sequence as getCommunityDataService; the factory call takes userDomain, authRealm,
   * user, null and requestDomain, in that order, which differs from this method's parameter order.
   */
  public CommunityDataServiceIf getCommunityDataServiceWithRealmAndDomainInfo(
      String communityServerId, String user, String authRealm, String userDomain,
      String requestDomain) throws ConfigException, IOException
  {
    CommunitySystemConfigurationFactory communitySystemConfigurationFactory = CommunitySystemConfigurationFactory.getInstance();
    communitySystemConfigurationFactory.setPropsLoaded(false);

    ByteArrayInputStream repositoryConfigStream = new ByteArrayInputStream(getCDataConfiguration().getBytes("UTF-8"));

    communitySystemConfigurationFactory.loadConfigs(repositoryConfigStream);
    CommunityDataServiceIf dservice = CommunityDataServiceFactory
        .getInstance().createCommunityDataService(communityServerId, userDomain, authRealm, user,
        null, requestDomain);
    return dservice;
  }

  /**
   * The admin data service is created once per community server and admin user, and cached.
   */
  public CommunityDataServiceIf getCommunityDataServiceAsAdmin(String communityServerId,
      String adminUser) throws ConfigException, IOException
  {
    // The cache key is the server id together with adminUser, so each admin user gets its own
    // service.
    String cacheKey = communityServerId + "\n" + adminUser;
    // Lookup, creation and insertion all run under the map's lock, so concurrent callers with the
    // same key create at most one service and only one of them reloads the configuration at a
    // time.
    synchronized (adminservice)
    {
    // On a cache hit the configuration is not reloaded, so a cached service keeps the settings
    // that were current when it was built.
    if (adminservice.get(cacheKey) == null)
    {
      CommunitySystemConfigurationFactory communitySystemConfigurationFactory = CommunitySystemConfigurationFactory.getInstance();
      communitySystemConfigurationFactory.setPropsLoaded(false);

      ByteArrayInputStream repositoryConfigStream = new ByteArrayInputStream(getCDataConfiguration().getBytes("UTF-8"));

      communitySystemConfigurationFactory.loadConfigs(repositoryConfigStream);
      CommunityDataServiceIf repositoryAdminService = CommunityDataServiceFactory
          .getInstance().createCommunityDataService(communityServerId, adminUser, null);

      adminservice.put(cacheKey, repositoryAdminService);
    }
    return adminservice.get(cacheKey);
    }
  }

  /**
   * Unlike the two-argument overload, this variant is not cached and reloads the configuration on
   * every call.
   */
  public CommunityDataServiceIf getCommunityDataServiceAsAdmin(String communityServerId,
      String adminUser, String authRealm, String userDomain, String requestDomain)
      throws ConfigException, IOException
  {
    CommunitySystemConfigurationFactory communitySystemConfigurationFactory = CommunitySystemConfigurationFactory.getInstance();
    communitySystemConfigurationFactory.setPropsLoaded(false);

    ByteArrayInputStream repositoryConfigStream = new ByteArrayInputStream(getCDataConfiguration().getBytes("UTF-8"));

    communitySystemConfigurationFactory.loadConfigs(repositoryConfigStream);
    CommunityDataServiceIf repositoryAdminService = CommunityDataServiceFactory
        .getInstance().createCommunityDataService(communityServerId, userDomain, authRealm,
        adminUser, null, requestDomain);
    return repositoryAdminService;

  }

  /**
   * Reads the generic resource of type "Properties" and name RESOURCE_NAME and parses its text
   * into Properties.
   */
  public static Properties getSocialRepositoryConfig() throws ConfigException
  {
    if (logger.isInfoEnabled())
    {
      logger.info("executing getSocialRepositoryConfig ");
    }
    String repositoryConfigData = ConfigUtil.getGenericResourceValue(RESOURCE_TYPE, RESOURCE_NAME);
    return ConfigComponent.stringToProps(repositoryConfigData);
  }

  /**
   * Builds one line per usable repository in the form
   * id=systemType,systemId,hostName,port,getPrefix,postPrefix,securityHandler,vssKey=secret. For
   * example, repository.ids=a with only repository.a.hostName=h and repository.a.port=80 set gives
   * "a=collab,1,h,80,/xapi/,/xapi/,com.garderen.community.client.services.security.VssSecurityHandler,vssKey=null\n".
   */
  public static String getCDataConfiguration() throws ConfigException
  {
    // repository.ids holds a comma-separated list of repository ids, and each id prefixes that
    // repository's own keys.
    Properties props = getSocialRepositoryConfig();
    String repIds = props.getProperty(REPOSITORY_IDS);

    // With no ids the method returns null, not an empty string.
    if (isNullOrEmpty(repIds))
    {
      if (logger.isInfoEnabled())
        logger.info("Skipping reading repositories, no property value provided for : "
            + REPOSITORY_IDS);
      return null;
    }

    StringBuilder commSvcsString = new StringBuilder();

    StringTokenizer st = new StringTokenizer(repIds, ",");
    while (st.hasMoreTokens())
    {
      // Tokens are trimmed, so "a, b" yields ids "a" and "b"; StringTokenizer returns no empty
      // tokens for consecutive commas.
      String repId = st.nextToken().trim();
      String prefix = PROPERTY_REPOSITORY + repId;

      // if hostName or port is empty, skip this repository
      if (isNullOrEmpty(props.getProperty(prefix + HOSTNAME))
          || isNullOrEmpty(props.getProperty(prefix + PORT)))
      {
        if (logger.isInfoEnabled())
          logger.info("Skipping repository information for : " + repId
              + ", not enough information provided");
        continue;
      }

      // Fields are written in a fixed order: missing systemType, systemId, get and post prefixes
      // and security handler each get a default, while hostName and port are written as set.
      commSvcsString.append(repId).append("=");
      String value = props.getProperty(prefix + COMMSVCS_SYSTEM_TYPE);
      commSvcsString.append(isNullOrEmpty(value) ? "collab" : value);
      commSvcsString.append(COMMSVCS_DATA_SEPERATOR);

      value = props.getProperty(prefix + COMMSVCS_SYSTEM_ID);
      commSvcsString.append(isNullOrEmpty(value) ? "1" : value);
      commSvcsString.append(COMMSVCS_DATA_SEPERATOR);

      value = props.getProperty(prefix + HOSTNAME);
      // hostName and port need no default because the check above has already skipped any
      // repository where either is empty.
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
      commSvcsString.append(isNullOrEmpty(value) ? "com.garderen.community.client.services.security.VssSecurityHandler"
          : value);
      commSvcsString.append(COMMSVCS_DATA_SEPERATOR);

      value = props.getProperty(prefix + SHAREDSECRET);
      // The shared secret is the last field and gets no default, so the line carries whatever
      // getProperty returns.
      commSvcsString.append(COMMSVCS_VSSKEY).append("=").append(value);

      // Each repository ends with a newline; when every id is skipped the result is an empty
      // string rather than null.
      commSvcsString.append("\n");
    }
    return commSvcsString.toString();
  }

  /**
   * Only null and "" count as empty; a value of spaces passes as set.
   */
  public static boolean isNullOrEmpty(String s)
  {
    return (s == null || s.equals(""));
  }

  /**
   * Reads the DATA value of the resource node through the stage component instead of using
   * getSocialRepositoryConfig, and returns whatever beans were built before any failure.
   */
  public Collection<RepositoryInfo> getRepositories()
  {
    Collection<RepositoryInfo> repositories = new ArrayList<RepositoryInfo>();
    try
    {
      GenericResourceComponent genericResource = ((GenericResourceComponent) ConfigUtil
          .getStageComponent().getResource(GenericResourceComponent.NODE_NAME, RESOURCE_NAME));

      // This ConfigException, and the one for empty data below, are caught by the catch at the end
      // of the method, so the caller gets an empty list.
      if (genericResource == null)
      {
        throw new ConfigException(new StringMsgObject(
            "Vignette Community Applications config space node is not configured"));
      }

      String data = genericResource.getValue(CONFIGDATA);
      if (logger.isDebugEnabled())
        logger.debug("Data in Vignette Community Applications node : " + data);

      if (TemplatingUtil.isNullOrEmpty(data))
        throw new ConfigException(new StringMsgObject(
            "Misconfiguration of Vignette Community Applications config space node"));

      Properties props = ConfigComponent.stringToProps(data);
      String repIds = props.getProperty(REPOSITORY_IDS);

      if (TemplatingUtil.isNullOrEmpty(repIds))
      {
        logger.debug("No repositories specified");
        return repositories;
      }

      StringTokenizer st = new StringTokenizer(repIds, ",");
      while (st.hasMoreTokens())
      {
        // Unlike getCDataConfiguration, tokens are not trimmed here, so "a, b" looks up keys under
        // "repository. b".
        String repId = st.nextToken();
        String prefix = PROPERTY_REPOSITORY + repId;
        String repName = props.getProperty(prefix + NAME);
        String username = props.getProperty(prefix + USER);
        // A name is required here as well as hostName and port; the user may be missing and is
        // stored as null.
        if (TemplatingUtil.isNullOrEmpty(props.getProperty(prefix + HOSTNAME))
            || TemplatingUtil.isNullOrEmpty(props.getProperty(prefix + PORT))
            || TemplatingUtil.isNullOrEmpty(repName))
        {

          // if name, hostName or port is empty, skip this repository
          if (logger.isInfoEnabled())
            logger.info("Skipping repository information for : " + repId
                + ", not enough information provided");
          continue;
        }

        RepositoryInfo bean = new RepositoryInfo();

        bean.setName(repName);
        bean.setId(repId);
        bean.setUser(username);
        String type = props.getProperty(prefix + REPOSITORY_TYPE);
        if (TemplatingUtil.isNullOrEmpty(type))
        {
          // A missing type defaults to the string form of the VCA constant.
          type = RepositoryInfo.Type.VCA + "";
        }
        // valueOf needs an exact, case-sensitive constant name. Any other value throws
        // IllegalArgumentException, which is logged and skips only this repository.
        try
        {
          // The bean is built before its type is checked, and an unknown type drops the bean.
          bean.setType(RepositoryInfo.Type.valueOf(type));
        }
        catch (IllegalArgumentException ex)
        {
          logger.error(ex);
          continue;
        }
        // Only beans whose type parsed are added, in the order their ids are listed.
        repositories.add(bean);

      }
    }
    catch (Exception th)
    {
      // Any exception ends the loop; beans added before it stay in the returned list.
      logger.error(th);
    }
    return repositories;
  }
}
