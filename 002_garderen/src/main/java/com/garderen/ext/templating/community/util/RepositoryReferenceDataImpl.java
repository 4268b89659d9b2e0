/*
 * Produces the drop-down values for community components by reading the DATA text of the
 * VgnExtSocialCommunities properties node, parsing it into Properties and turning each id listed
 * in repository.ids into a RepositoryInfo bean. getReferenceData keeps only beans of type VCA,
 * maps id to name and renders the map with mapToXml. Configuration errors are logged, not thrown,
 * so callers receive an empty or partial map.
 */
package com.garderen.ext.templating.community.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.util.StringMsgObject;
import com.garderen.ext.templating.ui.AbstractReferenceDataImpl;
import com.garderen.ext.templating.util.TemplatingUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * This class provides the values to be used in drop down in all Community Server based components
 *
 */
public class RepositoryReferenceDataImpl extends AbstractReferenceDataImpl {

    private static ContextLogger LOG = LoggingManager.getContextLogger(RepositoryReferenceDataImpl.class);
    public static final String RESOURCE_TYPE = "Properties";
    /**
     * These duplicate SOCIAL_CONFIG_RESOURCE_TYPE and SOCIAL_CONFIG_RESOURCE_NAME in
     * CommunityComponentConstants and must stay equal to them.
     */
    public static final String RESOURCE_NAME = "VgnExtSocialCommunities";
    private static final String PROPERTY_REPOSITORY = "repository.";
    private static final String CONFIGDATA = "DATA";
    private static final String REPOSITORY_IDS = "repository.ids";
    /**
     * The suffixes are appended to "repository." plus an id, so id r1 yields repository.r1.name,
     * repository.r1.hostName and so on.
     */
    private static final String NAME = ".name";
    private static final String HOSTNAME = ".hostName";
    private static final String PORT = ".port";
    private static final String REPOSITORY_TYPE = ".type";

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.garderen.ext.templating.ui.IReferenceData#getReferenceData(java
     * .util.Map)
     */
    @Override
    public Object getReferenceData(Map context) throws ApplicationException {

	HashMap repositoriesMap = new HashMap();
	try {
	    Collection<RepositoryInfo> repositories = getRepositories();

	    for (RepositoryInfo repository : repositories) {
		// A repository that has no type set defaults to VCA in getRepositories, so it appears
		// here; if the same id is listed twice, put keeps only the last bean.
		if (repository.getType() == RepositoryInfo.Type.VCA) {
		    repositoriesMap.put(repository.getId(), repository.getName());
		}
	    }
	} catch (Exception ex) {
	    LOG.error(ex);
	}
	return mapToXml(repositoriesMap);
    }

    /**
     * This method returns the repository information as a list of
     * RepositoryInfo beans
     * 
     * @return a List of RepositoryInfo Beans
     */
    private Collection<RepositoryInfo> getRepositories() {

	String repName;
	Collection<RepositoryInfo> repositories = new ArrayList<RepositoryInfo>();
	Properties props;

	try {
	    // A missing node throws a ConfigException, which the catch at the end turns into a log
	    // entry and an empty list.
	    GenericResourceComponent genericResource = (GenericResourceComponent) ConfigUtil.getStageComponent()
		    .getResource(GenericResourceComponent.NODE_NAME, RESOURCE_NAME);

	    if (genericResource == null) {
		throw new ConfigException(new StringMsgObject(
			"Vignette Community Applications config space node is not configured"));
	    }
	    String data = genericResource.getValue(CONFIGDATA);
	    if (LOG.isDebugEnabled()) {
		LOG.debug("Data in Vignette Community Applications node : " + data);
	    }
	    if (TemplatingUtil.isNullOrEmpty(data)) {
		throw (new ConfigException(new StringMsgObject(
			"Misconfiguration of Vignette Community Applications config space node")));
	    }
	    props = ConfigComponent.stringToProps(data);

	    String repIds = props.getProperty(REPOSITORY_IDS);
	    if (TemplatingUtil.isNullOrEmpty(repIds)) {
		LOG.debug("No repositories specified");
		// There are no repositories specified so return the empty list
		// of repositories
		return repositories;
	    }

	    // Only commas are delimiters, so "a, b" gives the ids "a" and " b", and the second one
	    // looks up keys such as "repository. b.name"; empty tokens, as in "a,,b", are skipped.
	    StringTokenizer st = new StringTokenizer(repIds, ",");

	    while (st.hasMoreTokens()) {
		String repId = st.nextToken();
		String prefix = PROPERTY_REPOSITORY + repId;
		repName = props.getProperty(prefix + NAME);
		// The host and port are only checked for presence and are not copied onto the bean.
		if (TemplatingUtil.isNullOrEmpty(props.getProperty(prefix + HOSTNAME)) || TemplatingUtil.isNullOrEmpty(props.getProperty(prefix + PORT))
			|| TemplatingUtil.isNullOrEmpty(repName)) {
		    // The repository information is insufficient so let's
		    // ignore this repository
		    if (LOG.isInfoEnabled()) {
			LOG.info("Skipping repository information for : " + repId + ", not enough information provided");
		    }
		    continue;
		}
		RepositoryInfo bean = new RepositoryInfo();
		bean.setName(repName);
		bean.setId(repId);
		String type = props.getProperty(prefix + REPOSITORY_TYPE);
		if (TemplatingUtil.isNullOrEmpty(type)) {
		    type = String.valueOf(RepositoryInfo.Type.VCA);
		}
		// valueOf is case-sensitive. An unknown type is logged and that repository is skipped.
		try {
		    bean.setType(RepositoryInfo.Type.valueOf(type));
		} catch (IllegalArgumentException ex) {
		    LOG.error(ex);
		    continue;
		}
		repositories.add(bean);
	    }

	} catch (Exception th) {
	    LOG.error(th);
	}

	// If an exception occurs partway through, the beans already added are still returned.
	return repositories;
    }

}
