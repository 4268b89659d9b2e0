package com.garderen.as.install.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.install.InstallInit;
import com.garderen.as.server.persist.dao.DataObjectIdManager;
import com.garderen.as.server.persist.dao.XMLManager;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The object-type definitions that ObjectTypeInit imports, read as the import reads them: through
 * XMLManager with the Castor mapping that the server's configuration space (install/config/mgmt.cfg,
 * its as.castor node) names; then given their ids as a new object's commit gives them.
 */
public class ObjectTypeDefinitionsTest
{
	/** The types ObjectTypeInit creates, in its order. */
	private static final String[] TYPES = { "ObjectType", "ContentType", "ObjectLabel", "AsLocale", "StaticFile", "Site",
			"Channel", "SiteContentType", "SiteBusiness" };

	private static final String[] RESOURCES = { "object-type", "content-type", "object-label", "as-locale", "static-file",
			"site", "channel", "site-content-type", "site-business" };

	@BeforeClass
	public static void useTheServersConfigurationSpace() throws Exception
	{
		File cfg = new File("../../001_garderen/src/main/install/config/mgmt.cfg");
		ConfigUtil.initialize(cfg.getPath(), "/mgmt/cds/as");
	}

	@AfterClass
	public static void forgetIt()
	{
		ConfigUtil.reset();
	}

	@Test
	public void eachDefinitionIsItsTypeOverItsRecordSourcesTables() throws Exception
	{
		for (int i = 0; i < TYPES.length; i++)
		{
			ObjectTypeData data = read(TYPES[i], RESOURCES[i]);
			assertEquals(TYPES[i], AsObjectType.getInstance(TYPES[i]).toId(), data.getId().getId());
			assertEquals(TYPES[i], data.getName());
			assertEquals("v8", data.getEditorStyle());

			Document rs = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(ObjectTypeInit.class.getClassLoader()
					.getResourceAsStream("resources/recordSourceDefinitions/" + TYPES[i] + ".xml"));
			Element primary = (Element) rs.getElementsByTagName("primaryTable").item(0);
			RelationData top = data.getTopRelation();
			assertEquals(TYPES[i], primary.getAttribute("name"), top.getTable());
			assertEquals(TYPES[i], keys(primary), keyAttributes(top));

			NodeList tables = rs.getElementsByTagName("table");
			assertEquals(TYPES[i], tables.getLength() + 1, data.getRelationCount());
			for (int t = 0; t < tables.getLength(); t++)
			{
				Element table = (Element) tables.item(t);
				RelationData relation = data.getRelation(table.getAttribute("name"));
				assertNotNull(TYPES[i] + " " + table.getAttribute("name"), relation);
				assertEquals(relation.getName(), keys(table), keyAttributes(relation));
				String left = ((Element) table.getElementsByTagName("relation").item(0)).getAttribute("left");
				assertEquals(relation.getName(), left, data.getRelation(relation.getParentRelation()).getTable());
			}
		}
	}

	@Test
	public void aNewTypeKeepsItsIdAndItsRelationsAndAttributesGetIdsAndParents() throws Exception
	{
		ObjectTypeData data = read("Channel", "channel");
		data.preserveAppId(true);
		ApplicationObjectData stored = DataObjectIdManager.setIds(data, false, null);

		assertEquals(AsObjectType.CHANNEL_ID, stored.getId().getId());
		List<String> ids = new ArrayList<String>();
		for (RelationData relation : data.getRelation())
		{
			assertSame(data, relation.getParentData());
			ids.add(relation.getId().getId());
			for (AttributeDefinitionData attribute : relation.getAttributeDefinition())
			{
				assertSame(relation, attribute.getParentData());
				ids.add(attribute.getId().getId());
			}
		}
		assertEquals(3 + 20, ids.size());
		assertEquals("every id is its own", ids.size(), new TreeSet<String>(ids).size());
	}

	private static ObjectTypeData read(String type, String resource) throws Exception
	{
		String xml = InstallInit.getResourceBody(ObjectTypeInit.class, "resources/objectTypeDefinitions/" + resource + "-object-type.xml");
		ObjectTypeData data = (ObjectTypeData) XMLManager.unmarshal(new StringReader(xml), ObjectTypeData.class);
		assertTrue(type, data.getRelationCount() > 0);
		return data;
	}

	private static Set<String> keys(Element table)
	{
		Set<String> keys = new TreeSet<String>();
		NodeList list = table.getChildNodes();
		for (int i = 0; i < list.getLength(); i++)
		{
			if (list.item(i) instanceof Element && ((Element) list.item(i)).getTagName().equals("key"))
			{
				keys.add(((Element) list.item(i)).getAttribute("name"));
			}
		}
		return keys;
	}

	private static Set<String> keyAttributes(RelationData relation)
	{
		Set<String> keys = new TreeSet<String>();
		for (AttributeDefinitionData attribute : relation.getAttributeDefinition())
		{
			if (attribute.getKey())
			{
				keys.add(attribute.getName());
			}
		}
		return keys;
	}
}
