package com.garderen.as.endpoints.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType;
import com.garderen.as.client.common.xmlbeans.MappingType;
import com.garderen.as.config.ConfigUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A custom search indexing configuration, the SEARCH_TERMS_MAPPING setting of the server's configuration space
 * (install/config/mgmt.cfg), as CustomIndexSettings reads it for a type's registration: parsed and validated through
 * the XMLBeans type system that the build compiles from indexing-config.xsd.
 */
public class CustomIndexSettingsTest
{
	@BeforeClass
	public static void useTheServersConfigurationSpaceWithACustomConfiguration() throws Exception
	{
		String mapping = "<indexing-config xmlns='http://as.garderen.com' hot-deploy='false'>"
			+ "<ignore-content-types><content-type xmlname='Draft'/></ignore-content-types>"
			+ "<custom-content-type-mappings><content-type xmlname='Fruit' attribute-mapping-policy='XML-NAMES'>"
			+ "<attribute-mapping-override><xml-name>fruit-body</xml-name><index-as>text</index-as></attribute-mapping-override>"
			+ "</content-type></custom-content-type-mappings></indexing-config>";
		useTheServersConfigurationSpaceWith("<VAR NAME=\"SEARCH_TERMS_MAPPING\" VALUE=\"\"/>",
			"<VAR NAME=\"SEARCH_TERMS_MAPPING\" VALUE=\"" + mapping.replace("<", "&lt;").replace(">", "&gt;") + "\"/>");
	}

	/** Initializes the configuration from the server's space (install/config/mgmt.cfg) with one text replaced. */
	private static void useTheServersConfigurationSpaceWith(String text, String replacement) throws Exception
	{
		String space = new String(Files.readAllBytes(Paths.get("../../001_garderen/src/main/install/config/mgmt.cfg")), StandardCharsets.UTF_8)
			.replace(text, replacement);
		File cfg = File.createTempFile("mgmt", ".cfg");
		cfg.deleteOnExit();
		Files.write(cfg.toPath(), space.getBytes(StandardCharsets.UTF_8));
		ConfigUtil.initialize(cfg.getPath(), "/mgmt/cds/as");
	}

	@Test
	public void itLoadsWithoutASearchNode() throws Exception
	{
		// a space without its search node: the lookup of the settings' constructor fails with a ConfigException
		useTheServersConfigurationSpaceWith("TYPE=\"vcm.search\"", "TYPE=\"vcm.none\"");
		try {
			// a loader of its own, so that the class is loaded and initialized again in this space
			ClassLoader loader = new ClassLoader(getClass().getClassLoader()) {
				protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
					if (!name.equals(CustomIndexSettings.class.getName()))
						return super.loadClass(name, resolve);
					try {
						byte[] b = Files.readAllBytes(Paths.get(getParent().getResource(name.replace('.', '/') + ".class").toURI()));
						return defineClass(name, b, 0, b.length);
					} catch (Exception e) {
						throw new ClassNotFoundException(name, e);
					}
				}
			};
			assertNotNull(Class.forName(CustomIndexSettings.class.getName(), true, loader).getMethod("getSettings").invoke(null));
		} finally {
			useTheServersConfigurationSpaceWithACustomConfiguration();
		}
	}

	@AfterClass
	public static void forgetIt()
	{
		ConfigUtil.reset();
	}

	@Test
	public void itsSettingsAreReadAndAnInvalidOneIsNot() throws Exception
	{
		CustomIndexSettings settings = CustomIndexSettings.getSettings();
		assertEquals(Arrays.asList("Draft"), settings.getContentTypesToBeIgnored());
		assertFalse(settings.getHotDeploy());
		// the schema's default policy, the one a registration takes without a configuration
		assertEquals(MappingType.CII, settings.getDefaultMappingPolicy());
		ContentType fruit = settings.getCustomMappingsForContentType("Fruit");
		assertEquals(MappingType.XML_NAMES, fruit.getAttributeMappingPolicy());
		assertEquals("text", fruit.getAttributeMappingOverrideArray(0).getIndexAs());
		// a policy the schema does not name: not valid, so no configuration is read
		assertNull(settings.getIndexingConfigFromXml("<indexing-config xmlns='http://as.garderen.com' default-mapping-policy='FIELDS'/>"));
	}
}
