package com.garderen.wmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.garderen.as.client.common.PkgFile;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.EventComponent;
import com.garderen.as.config.component.EventContainerComponent;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.wmm.util.WMMUtil;

/**
 * Media management as the install joins it: imports/vgn-ext-wmm-contents (WMMUtil.CTD_ZIP_NAME, a valid package as the
 * import reads it) holds the media content types WMMUtil finds by name, each with every attribute WMMUtil names (the
 * format and custom-attribute ones in the relations it names), each stored in a column of wmm.xml's createWMM tables;
 * and the install's configuration (install/config/mgmt.cfg) already holds what WMMUtil.registerListener appends for
 * NewVMCActionMgr's WMM step, so that step changes no event's listeners.
 */
public class WMMContentsTest
{
	private static final File MAIN = new File("../../001_garderen/src/main");

	@Test
	public void thePackageHoldsTheMediaTypesWithTheAttributesTheCodeNames() throws Exception
	{
		File dir = new File(MAIN, "imports/" + WMMUtil.CTD_ZIP_NAME.replace(".zip", ""));
		File zip = Files.createTempFile("wmm", ".zip").toFile();
		zip.deleteOnExit();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)))
		{
			for (File f : dir.listFiles())
			{
				out.putNextEntry(new ZipEntry(f.getName()));
				out.write(Files.readAllBytes(f.toPath()));
			}
		}
		new PkgFile(zip, true);

		Set<String> columns = new HashSet<String>();
		NodeList tables = xml(new File(MAIN, "resources/wmm.xml")).getElementsByTagName("TABLE");
		for (int i = 0; i < tables.getLength(); i++)
		{
			NodeList cols = ((Element) tables.item(i)).getElementsByTagName("COLUMN");
			for (int j = 0; j < cols.getLength(); j++)
			{
				columns.add(((Element) tables.item(i)).getAttribute("name") + "." + ((Element) cols.item(j)).getAttribute("name"));
			}
		}
		NodeList created = xml(new File(MAIN, "resources/wmm.xml")).getElementsByTagName("ACTION");
		Set<String> createWMM = new HashSet<String>();
		for (int i = 0; i < created.getLength(); i++)
		{
			Element a = (Element) created.item(i);
			if (((Element) a.getParentNode()).getAttribute("name").equals("createWMM"))
				createWMM.add(a.getAttribute("name"));
		}

		Set<String> named = new HashSet<String>();
		for (Field f : WMMUtil.class.getFields())
		{
			if (f.getName().startsWith("ATTR_") && f.getType() == String.class)
				named.add((String) f.get(null));
		}
		Set<String> types = new HashSet<String>();
		NodeList ts = xml(new File(dir, "packageBody.xml")).getElementsByTagNameNS("*", "contentType");
		for (int i = 0; i < ts.getLength(); i++)
		{
			Element type = (Element) ts.item(i);
			String name = type.getElementsByTagNameNS("*", "name").item(0).getTextContent();
			assertTrue(name, WMMUtil.isWMMContentType(name));
			types.add(name);
			Map<String, String> relationOf = new HashMap<String, String>();
			NodeList defs = type.getElementsByTagNameNS("*", "attributeDefinition");
			for (int j = 0; j < defs.getLength(); j++)
			{
				Element def = (Element) defs.item(j);
				String column = def.getElementsByTagNameNS("*", "columnSource").item(0).getTextContent();
				assertTrue(column, columns.contains(column) && createWMM.contains(column.substring(0, column.indexOf('.'))));
				Element relation = (Element) def.getParentNode();
				relationOf.put(def.getElementsByTagNameNS("*", "name").item(0).getTextContent(),
					relation.getElementsByTagNameNS("*", "name").item(0).getTextContent());
			}
			for (String attr : named)
			{
				String relation = attr.startsWith("FORMAT-") ? WMMUtil.MEDIA_RELATION_FORMAT
					: attr.startsWith("ATTRIBUTES-") ? WMMUtil.MEDIA_RELATION_ATTRIBUTES : relationOf.get("MEDIAID");
				assertEquals(name + " " + attr, relation, relationOf.get(attr));
			}
		}
		assertEquals(new HashSet<String>(Arrays.asList(WMMUtil.IMAGE_XML_NAME, WMMUtil.VIDEO_XML_NAME, WMMUtil.PODCAST_XML_NAME,
			WMMUtil.RIA_XML_NAME)), types);
	}

	@Test
	public void theInstallRegistersTheListenerAsTheWMMStepDoes() throws Exception
	{
		File cfg = Files.createTempFile("mgmt", ".cfg").toFile();
		cfg.deleteOnExit();
		Files.copy(new File(MAIN, "install/config/mgmt.cfg").toPath(), cfg.toPath(), StandardCopyOption.REPLACE_EXISTING);
		AppSvcsComponent as = new AppSvcsComponent("/mgmt/cds/as", new ConfigSpaceLocal(cfg.getPath()));
		EventContainerComponent ec = as.getEventContainerComponent();
		Map<String, String> before = new HashMap<String, String>();
		for (String event : ec.getEventNames())
		{
			before.put(event, Arrays.asList(ec.getEventComponent(event).getListeners()).toString());
		}

		assertTrue(WMMUtil.registerListener(as, true).isOK());

		for (String event : ec.getEventNames())
		{
			EventComponent e = ec.getEventComponent(event);
			assertEquals(event, before.get(event), Arrays.asList(e.getListeners()).toString());
		}
		assertTrue(Arrays.asList(ec.getEventComponent("PrePersistence.Create").getListeners()).contains(WMMUtil.WMM_OBJECT_LISTENER));
	}

	private static Element xml(File f) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(f).getDocumentElement();
	}
}
