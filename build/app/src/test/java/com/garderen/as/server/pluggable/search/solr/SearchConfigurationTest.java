package com.garderen.as.server.pluggable.search.solr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.search.solr.SolrClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Properties;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * The search engine's node of the server's configuration space (install/config/mgmt.cfg) as the
 * program reads it: the Solr factory, the server it talks to, and the cores of its
 * SOLR_CORE_CONFIGURATION, which the shipped solr-core.xsd accepts and the shipped Solr home holds.
 */
public class SearchConfigurationTest
{
	private static final String INSTALL = "../../001_garderen/src/main/install/";

	private static AppSvcsComponent as;

	@BeforeClass
	public static void readNodes() throws Exception
	{
		as = new AppSvcsComponent("/mgmt/cds/as", new ConfigSpaceLocal(new File(INSTALL + "config/mgmt.cfg").getPath()));
	}

	@Test
	public void theSearchNodeNamesTheSolrFactoryAndTheServersSolrApplication() throws Exception
	{
		assertTrue(as.isSearchConfigured());
		SolrProperties props = new SolrProperties(as.getPluggableComponent().getSearchComponent().getProperties());
		assertTrue(PluggableInterfaceFactory.getSearchFactory(props.getPluggableClass()) instanceof SolrFactory);
		SolrClient client = new SolrClient(props);
		assertEquals("http://localhost:18180/solr/default", client.getUriPrefix("default", SolrClient.RequestType.QUERY));
		assertEquals("default", client.getDefaultCore(props.getSolrCoreConfiguration()));
		// what a deployment to this stage raises reaches the search listener
		assertTrue(Arrays.asList(as.getEventContainerComponent().getEventListeners("Deployment.ManagedObjectCreate"))
			.contains("com.garderen.as.server.event.AsSearchRegListener"));
	}

	@Test
	public void theCoresAreValidAndInTheSolrHome() throws Exception
	{
		String cores = new SolrProperties(as.getPluggableComponent().getSearchComponent().getProperties()).getSolrCoreConfiguration();
		SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(new File(INSTALL + "adm/xmlschemas/" + SolrProperties.SOLR_CORE_XSD_FILENAME))
			.newValidator().validate(new StreamSource(new StringReader(cores)));
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		for (String element : new String[] { "default", "suggest" })
		{
			String name = ((Element) dbf.newDocumentBuilder().parse(new InputSource(new StringReader(cores)))
				.getElementsByTagNameNS("*", element).item(0)).getAttribute("name");
			Properties core = new Properties();
			try (FileInputStream in = new FileInputStream(INSTALL + "solr/" + name + "/core.properties"))
			{
				core.load(in);
			}
			assertEquals(name, core.getProperty("name"));
			assertTrue(new File(INSTALL + "solr/configsets/" + core.getProperty("configSet") + "/conf/schema.xml").isFile());
		}
	}
}
