package com.garderen.config.util;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.garderen.config.util.ConfigInfo.Authenticators;
import com.garderen.config.util.ConfigInfo.DataSource;
import com.garderen.config.util.ConfigInfo.IdentityAsserter;
import com.garderen.config.util.ConfigInfo.IdentityStore;
import com.garderen.config.util.ConfigInfo.JTA;
import com.garderen.config.util.ConfigInfo.LDAP;
import com.garderen.config.util.ConfigInfo.OTDS;
import com.garderen.config.util.ConfigInfo.Server;
import com.garderen.config.util.ConfigInfo.ServerStart;
import com.garderen.config.util.ConfigInfo.TrustStore;

import weblogic.security.internal.SerializedSystemIni;
import weblogic.security.internal.encryption.ClearOrEncryptedService;

public class WebLogicConfigInfo {
	private static final String RAC_NODES="multi-data-source-list";
	private DocumentBuilder builder;
	private Document doc;

	private Path domainDir;

	private ClearOrEncryptedService encryptionService;

	private XPath xp;

	// hairy.  No easy way to tell if a data source is a SingleDataSource or a MultiDataSource. 
	// Assume SingleDataSource until we discover a MultiDataSource
	private static List<DataSource> processMultiDataSources(List<DataSource> dataSources)
	{
        // Keyed by JNDI name. A later data source with the same JNDI name replaces an earlier one,
        // and names in a multi data source's list only resolve when they equal a member's JNDI
        // name.
        HashMap<String, DataSource> concreteDataSources = new HashMap<>();
        List<DataSource> multiDataSources = new ArrayList<>();
        
        // The first pass must finish before any multi data source is resolved, so every member is
        // in the map whatever order the files were listed in.
        for (DataSource dataSource : dataSources)
        {
            String dataSourceList = dataSource.properties.getProperty(RAC_NODES);
            if (null == dataSourceList)
            {
                concreteDataSources.put(dataSource.jndiName, dataSource);
            }
            else
            {
                multiDataSources.add(dataSource);
            }
        }

        for (DataSource multiDataSource : multiDataSources)
        {           
            DataSource combinedDataSource = null;
            // For example "dsA,dsB" gives two names. Entries are not trimmed, so "dsA, dsB" looks
            // up " dsB".
            String[] dataSourceList = multiDataSource.properties
                                                    .getProperty(RAC_NODES)
                                                    .split(",");            
            List<DataSource> children = new ArrayList<>();
            for (String childName : dataSourceList)
            {
                DataSource child = concreteDataSources.get(childName);
                if (null != child)
                {
                	// the first child found supplies the settings of the combined data source
                	if (null == combinedDataSource)
                	{
	                    combinedDataSource =  child.clone();
	                    combinedDataSource.jndiName(multiDataSource.jndiName)
	                        .name(multiDataSource.name);
                	}
                	
                	children.add(child);                       
                    // Removing the member means it is returned only inside the combined data
                    // source. A member named by two multi data sources goes to the first one
                    // processed.
                    concreteDataSources.remove(childName);                   
                }
            }
            
            // A multi data source whose listed members all fail to resolve is left out of the
            // result.
            if (null != combinedDataSource)
            {
            	combinedDataSource.children(children);
	          	concreteDataSources.put(multiDataSource.jndiName, combinedDataSource);
        
            }           
        }
        // The order follows HashMap iteration, not file order.
        return new ArrayList<>(concreteDataSources.values());
	}
		
	/**
	 * config.xml is parsed once here, and every config.xml getter queries that document.
	 * getDataSources re-reads the jdbc directory on each call.
	 */
	public WebLogicConfigInfo(Path domainDir) throws Exception {
		this.domainDir = domainDir;

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// keep external entities out of the parsed config files
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder = factory.newDocumentBuilder();
		xp = XPathFactory.newInstance().newXPath();
		doc = parseConfigFile();
		// Must run after domainDir is set, since the service is built from it. Every decrypt call
		// depends on this field.
		encryptionService = getEncryptionService();
	}

	private String decrypt(String data) {
		return encryptionService.decrypt(data);
	}

	public Server getAdminServer() throws Exception {
		final String serverXP = "/domain/server[name/text() = 'VgnAdminServer']";
		Node server = (Node) xp.evaluate(serverXP, doc, XPathConstants.NODE);
		// These defaults apply only when the server element has no listen-port or ssl/listen-port.
		return getServer(server, "7001", "7002");
	}

	public String getUserName() throws Exception {
		final String serverXP = "/domain/server[name/text() = 'VgnVCMServer']";
		Node server = (Node) xp.evaluate(serverXP, doc, XPathConstants.NODE);
		return getXPathAsString(server, "server-start/username/text()");
	}

	public String getPassword() throws Exception {
		final String serverXP = "/domain/server[name/text() = 'VgnVCMServer']";
		Node server = (Node) xp.evaluate(serverXP, doc, XPathConstants.NODE);
		return decrypt(getXPathAsString(server, "server-start/password-encrypted/text()"));
	}

	public List<Server> getClusterServers() throws Exception {
		final String serversXP = "/domain/server[cluster/text() = 'VgnCluster']";
		NodeList nodes = (NodeList) xp.evaluate(serversXP, doc, XPathConstants.NODESET);

		List<Server> servers = new ArrayList<Server>(nodes.getLength());
		for (int i = 0; i < nodes.getLength(); i++) {
			// Cluster members default to ports 27110 and 27111.
			servers.add(getServer(nodes.item(i), "27110", "27111"));
		}
		return servers;
	}

	private DataSource getDataSource(File jdbcFile) throws Exception {
		final String tpc = "TwoPhaseCommit";		
		
		Element element =  builder.parse(jdbcFile).getDocumentElement();
		
		Properties driverProperties = new Properties();
		NodeList nodes = (NodeList) xp.evaluate("jdbc-driver-params/properties/property", element, XPathConstants.NODESET);
		for (int i = 0; i < nodes.getLength(); i++)
			driverProperties.setProperty(getXPathAsString(nodes.item(i), "name/text()"), getXPathAsString(nodes.item(i),"value/text()"));
		
		// Only multi data sources carry data-source-list. Its value is stored under RAC_NODES so
		// processMultiDataSources can tell the two kinds apart.
		String dataSourceList = getXPathAsString(element, "jdbc-data-source-params/data-source-list/text()"); // Multi
		if (null != dataSourceList)
			driverProperties.setProperty(RAC_NODES, dataSourceList);
		
		// the vignette config and auth non-tx jndi names are left out

		DataSource ds =  new DataSource()
				.driver(getXPathAsString(element, "jdbc-driver-params/driver-name/text()"))
				.jndiName(getXPathAsString(element, "jdbc-data-source-params/jndi-name[not(contains(text(), 'vignette.jdbc.ConfigNonTxDataSource') or contains(text(), 'vignette.jdbc.AuthNonTxDataSource'))]"))
				.name(getXPathAsString(element, "name/text()"))
				.password(decrypt(getXPathAsString(element, "jdbc-driver-params/password-encrypted/text()")))
				.properties(driverProperties)
				.url(getXPathAsString(element, "jdbc-driver-params/url/text()"))
				.user(getXPathAsString(element, "jdbc-driver-params/properties/property/name[text()='user']/following-sibling::value/text()"))
				.xaEnabled(tpc.equals(getXPathAsString(element, "jdbc-data-source-params/global-transactions-protocol/text()")));
		
		// The JNDI name is the first jndi-name that is not one of the two non-tx names. A module
		// listing only those gets a null JNDI name, which processMultiDataSources then uses as a
		// map key. xaEnabled is true only for the exact text "TwoPhaseCommit".
		return ds;
		
	}

	// special handling for data sources using multi-data-source-list
	// (vs data-source-list)
	public List<DataSource> getDataSources() throws Exception {
		List<File> jdbcFiles = new ArrayList<>();
		// Only *.xml files directly in config/jdbc are read. The directory stream is closed before
		// any file is parsed.
		try (DirectoryStream<Path> dirStream = Files.newDirectoryStream(domainDir.resolve("config/jdbc"), "*.xml")) {
			for (Path entry : dirStream)
				jdbcFiles.add(entry.toFile());
		};

		List<DataSource> dataSources = new ArrayList<>(jdbcFiles.size());
		for (File file : jdbcFiles) {
			dataSources.add(getDataSource(file));
		}
		return processMultiDataSources(dataSources);
	}

	private ClearOrEncryptedService getEncryptionService() {
		return new ClearOrEncryptedService(SerializedSystemIni.getEncryptionService(domainDir.toString()));
	}

	private IdentityStore getIdentityStore(Node server) throws Exception {
		return new IdentityStore()
				.password(decrypt(getXPathAsString(server, "custom-identity-key-store-pass-phrase-encrypted/text()")))
				.path(getXPathAsString(server, "custom-identity-key-store-file-name/text()"))
				.privateKeyAlias(getXPathAsString(server, "ssl/server-private-key-alias/text()"))
				.privateKeyPassword(decrypt(getXPathAsString(server, "ssl/server-private-key-pass-phrase-encrypted/text()")));
	}
	private LDAP getLDAP(Node authProvider) throws Exception {
		final String subtree = "subtree";	
		// Example: "(&(cn=%g)(objectclass=groupofnames))" gives "(&(cn" before "=%g)" and then
		// "cn" after the last '('. A null filter gives a null group name.
		String groupFilter = getXPathAsString(authProvider, "group-from-name-filter/text()");
		// groupname is between '(' and '=%g)'
		String groupName = StringUtils.substringAfterLast(StringUtils.substringBefore(groupFilter, "=%g)"),"(");
		
		// A missing port becomes 389, ssl-enabled becomes false and the search scopes become
		// "subtree". A non-numeric port throws NumberFormatException.
		return new LDAP()
				.type(getXPathAsString(authProvider, "./@type"))
				.bindPassword(decrypt(getXPathAsString(authProvider, "credential-encrypted/text()")))
				.bindUser(getXPathAsString(authProvider, "principal/text()"))
				.groupBase(getXPathAsString(authProvider, "group-base-dn/text()"))
				.groupFilter(groupFilter)
				.groupName(groupName)
				.groupSubtree(getXPathAsString(authProvider, "group-search-scope/text()", subtree))
				.groupObjectClass(getXPathAsString(authProvider, "static-group-object-class/text()"))
				.host(getXPathAsString(authProvider, "host/text()"))
				.port(Integer.valueOf(getXPathAsString(authProvider, "port/text()", "389")))
				.sslEnabled(Boolean.valueOf(getXPathAsString(authProvider, "ssl-enabled/text()", "false")))
				.userBase(getXPathAsString(authProvider, "user-base-dn/text()"))
				.userFilter(getXPathAsString(authProvider, "user-from-name-filter/text()"))
				.userSubtree(getXPathAsString(authProvider, "user-search-scope/text()", subtree))
				.userName(getXPathAsString(authProvider, "user-name-attribute/text()"))
				.userObjectClass(getXPathAsString(authProvider,"user-object-class/text()"))
				.membershipFilter(getXPathAsString(authProvider, "static-group-dns-from-member-dn-filter/text()"))
				.memberDNAttribute(getXPathAsString(authProvider, "static-member-dn-attribute/text()"));
	}

	public IdentityAsserter getIdentityAsserterSharedSecret() throws Exception {
		final String identityAsserterXP = "/domain/security-configuration/realm/authentication-provider[" +
				"    contains(@type, 'vgn-identity-asserterType')]";
		if (identityAsserterXP != null) {
			Node identityAsserter = (Node) xp.evaluate(identityAsserterXP, doc, XPathConstants.NODE);
			return new IdentityAsserter()
					.sharedSecret(decrypt(getXPathAsString(identityAsserter, "shared-secret-encrypted/text()")));
		}
		return null;
	}
	 

	public Authenticators getAuthenticators() throws Exception {
		// getOTDS returns null when no OTDS provider exists. The LDAP list is empty when none
		// match.
		return new Authenticators().ldaps(getLDAPs()).otds(getOTDS());
	}

	private OTDS getOTDS() throws Exception {
		final String otdsAuthProviderXP = "/domain/security-configuration/realm/authentication-provider[ contains(@type, 'otds-authenticatorType')]";

		// Only the first OTDS provider is used. A missing SSL port defaults to 8443.
		Node otdsAuthProvider = (Node) xp.evaluate(otdsAuthProviderXP, doc, XPathConstants.NODE);

		if (otdsAuthProvider != null) {
			return new OTDS()
					.host(getXPathAsString(otdsAuthProvider, "ldap-server-host/text()"))
					.sslPort(Integer.valueOf(getXPathAsString(otdsAuthProvider, "otds-ssl-port/text()", "8443")))
					.domain(getXPathAsString(otdsAuthProvider, "otds-domain/text()"))
					.resourceId(getXPathAsString(otdsAuthProvider,"otds-resource-id/text()"))
					.secretKey(decrypt(getXPathAsString(otdsAuthProvider, "otds-secret-key-encrypted/text()")))
					.partitionName(getXPathAsString(otdsAuthProvider, "otdsPartitionName/text()"));
		}
		return null;
	}
	
	private List<LDAP> getLDAPs() throws Exception {
		final String authProvidersXP = 
				"/domain/security-configuration/realm/authentication-provider["
				+ "    contains(@type, 'active-directory-authenticatorType')"
				+ " or contains(@type, 'iplanet-authenticatorType')"
				+ " or contains(@type, 'novell-authenticatorType')"
				+ " or contains(@type, 'open-ldap-authenticatorType')"
				+ " or contains(@type, 'oracle-internet-directory-authenticatorType')]";

		// One LDAP entry per matching provider, in document order. contains() matches the type
		// name wherever it appears in the attribute, so a namespace prefix does not matter.
		NodeList authProviders = (NodeList) xp.evaluate(authProvidersXP, doc, XPathConstants.NODESET);

		List<LDAP> ldaps = new ArrayList<LDAP>(authProviders.getLength());
		for (int i = 0; i < authProviders.getLength(); i++) {
			ldaps.add(getLDAP(authProviders.item(i)));
		}
		return ldaps;

	}

	public boolean isEmbeddedLdap() throws Exception {
		final String serverXP = "/domain/security-configuration/realm/authentication-provider";
		Node ldap = (Node) xp.evaluate(serverXP, doc, XPathConstants.NODE);
		// Walks the first provider and its following siblings. Whitespace text siblings have no
		// attributes, so hasAttributes() skips them.
		while (ldap != null) {
			if (ldap.hasAttributes() && "wls:default-authenticatorType".equalsIgnoreCase(
					ldap.getAttributes().getNamedItem("xsi:type").getNodeValue()))
				return true;
			ldap = ldap.getNextSibling();
		}
		return false;
	}

	/**
	 * The host comes from the server's listen-address, then its machine's node-manager
	 * listen-address, then the local host name, and finally "localhost".
	 */
	private Server getServer(Node server, String port, String sslPort) throws Exception {
		String host = getXPathAsString(server, "listen-address/text()");
		if (null == host) {
			String machine = getXPathAsString(server, "machine/text()");
			host = getXPathAsString(doc,
					"/domain/machine[name/text() = '" + machine + "']/node-manager/listen-address/text()");

			if (null == host) {
				try {
					host = InetAddress.getLocalHost().getHostName();
				} catch (Exception ignore) {
					host = "localhost";
				}
			}
		}
		return new Server()
				.host(host)
				.identityStore(getIdentityStore(server))
				.name(getXPathAsString(server, "name/text()"))
				.port(Integer.valueOf(getXPathAsString(server, "listen-port/text()", port)))
				.sslEnabled(Boolean.valueOf(getXPathAsString(server, "ssl/enabled/text()", "false")))
				.sslPort(Integer.valueOf(getXPathAsString(server, "ssl/listen-port/text()", sslPort)))
				.trustStore(getTrustStore(server))
				.serverStart(getServerStart(server));
	}

	private ServerStart getServerStart(Node server) throws Exception {
		return new ServerStart()
				.classPath(getXPathAsString(server, "server-start/class-path/text()"))
				.arguments(getXPathAsString(server, "server-start/arguments/text()"));
	}

	public JTA getJTA() throws Exception {
		// Kept as text, and null when timeout-seconds is absent.
		return new JTA().timeout(getXPathAsString(doc, "/domain/jta/timeout-seconds/text()"));
	}

	private TrustStore getTrustStore(Node server) throws Exception {
		return new TrustStore()
				.password(decrypt(getXPathAsString(server, "custom-trust-key-store-pass-phrase-encrypted/text()")))
				.path(getXPathAsString(server, "custom-trust-key-store-file-name/text()"));
	}

	private String getXPathAsString(Node node, String xpath) throws Exception {
		return getXPathAsString(node, xpath, null);
	}

	/**
	 * An empty result, whether from no match or from empty text, becomes defaultValue, so callers
	 * get null or the default and never "". Example: an absent port/text() with default "389"
	 * returns "389".
	 */
	private String getXPathAsString(Node node, String xpath, String defaultValue) throws Exception {
		String value = (String) xp.evaluate(xpath, node, XPathConstants.STRING);
		return StringUtils.isNotEmpty(value) ? value : defaultValue;
	}

	private Document parseConfigFile() throws Exception {
		try (InputStream configFile = Files.newInputStream(domainDir.resolve("config/config.xml"))) {
			return builder.parse(configFile);
		}
	}

}
