/*
 * Supplies the configured repositories of type VCA as reference data. getRepositories parses the
 * DATA value of the VgnExtSocialCommunities node into RepositoryInfo beans. getReferenceData keeps
 * the id-to-name pairs of type VCA and hands that map to the inherited mapToXml, and
 * isSortByValues reports true to the base class. Errors are logged rather than thrown, so a
 * configuration problem still yields XML, built from an empty or partial map.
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

public class RepositoryReferenceDataImpl extends AbstractReferenceDataImpl {
	private static ContextLogger LOG = LoggingManager.getContextLogger(RepositoryReferenceDataImpl.class);
    public static final String RESOURCE_TYPE = "Properties";
    public static final String RESOURCE_NAME = "VgnExtSocialCommunities";
    private static final String PROPERTY_REPOSITORY = "repository.";
    private static final String CONFIGDATA = "DATA";
	private static final String REPOSITORY_IDS = PROPERTY_REPOSITORY + "ids";
	private static final String NAME = ".name";
	private static final String HOSTNAME = ".hostName";
	private static final String PORT = ".port";
	private static final String REPOSITORY_TYPE = ".type";

	@Override
	public Object getReferenceData(Map context) throws ApplicationException {
		// Keyed by repository id; a repeated id overwrites the earlier name.
		HashMap repositoriesMap = new HashMap();
		try {
			Collection<RepositoryInfo> repositories = getRepositories();
			for (RepositoryInfo repository : repositories) {
				// Repositories of any other type are left out. Comparing with == is enough because
				// each enum constant is a single instance.
				if (repository.getType() == RepositoryInfo.Type.VCA) {
					repositoriesMap.put(repository.getId(), repository.getName());
				}
			}
		} catch (Exception ex) {
			// getRepositories already catches its own errors, so this catch only covers failures
			// while filling the map, and what was put so far is still converted.
			LOG.error(ex);
		}
		return mapToXml(repositoriesMap);
	}

	/**
	 * The true result is read by AbstractReferenceDataImpl, not by this class.
	 */
	@Override
	protected boolean isSortByValues() {
		return true;
	}
    
	/**
	 * Same parsing as CommunityService.getRepositories, except that the user is not read. A
	 * missing node or empty DATA raises a ConfigException that the catch below logs, leaving the
	 * result empty. Other errors end the scan with what was collected.
	 */
	private Collection<RepositoryInfo> getRepositories() {
		Collection<RepositoryInfo> repositories = new ArrayList<RepositoryInfo>();
		try {
			GenericResourceComponent genericResource = (GenericResourceComponent) ConfigUtil.getStageComponent().getResource(
					GenericResourceComponent.NODE_NAME, RESOURCE_NAME);
			if (genericResource == null) {
				throw new ConfigException(new StringMsgObject(
						"Vignette Community Applications config space node is not configured"));
			}
			String data = genericResource.getValue(CONFIGDATA);
			if (LOG.isDebugEnabled()) {
				LOG.debug("Data in Vignette Community Applications node : " + data);
			}
	
			if (TemplatingUtil.isNullOrEmpty(data)) {
				throw new ConfigException(new StringMsgObject(
						"Misconfiguration of Vignette Community Applications config space node"));
			}
			Properties props = ConfigComponent.stringToProps(data);
			String repIds = props.getProperty(REPOSITORY_IDS);
			if (TemplatingUtil.isNullOrEmpty(repIds)) {
				LOG.debug("No repositories specified");
				return repositories;
			}
	
			StringTokenizer st = new StringTokenizer(repIds, ",");
			while (st.hasMoreTokens()) {
				// Not trimmed, so a, b looks up keys under repository. b, with the space kept.
				String repId = st.nextToken();
				String prefix = PROPERTY_REPOSITORY + repId;
				String repName = props.getProperty(prefix + NAME);
				// Host, port and name are all required; a repository missing any of them is logged
				// and skipped.
				if (TemplatingUtil.isNullOrEmpty(props.getProperty(prefix + HOSTNAME))
						|| TemplatingUtil.isNullOrEmpty(props.getProperty(prefix + PORT))
						|| TemplatingUtil.isNullOrEmpty(repName)) {
					if (LOG.isInfoEnabled()) {
						LOG.info("Skipping repository information for : " + repId
								+ ", not enough information provided");
					}
				} else {
					RepositoryInfo bean = new RepositoryInfo();                    
					bean.setName(repName);
					bean.setId(repId);
					String type = props.getProperty(prefix + REPOSITORY_TYPE);
					if (TemplatingUtil.isNullOrEmpty(type)) {
						// Without a type, the repository counts as VCA and so appears in
						// getReferenceData.
						type = String.valueOf(RepositoryInfo.Type.VCA);
					}
					// valueOf throws for a type that is not an exact constant name. That is
					// logged and only this repository is skipped.
					try {
						bean.setType(RepositoryInfo.Type.valueOf(type));
					} catch (IllegalArgumentException ex) {
						LOG.error(ex);
						continue;
					}
					repositories.add(bean);
				}
			}
		} catch (Exception th) {
			LOG.error(th);
		}
		return repositories;
	}

}
