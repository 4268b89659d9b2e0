package com.garderen.as.install.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;
import com.garderen.ext.templating.client.javabean.ContentSelectComponent;
import com.garderen.ext.templating.client.javabean.ExternalItemPage;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Template;

/**
 * vgn-ext-templating.zip as VgnExtInit imports it: the content types and content the templating code
 * names, and the extensible attributes the URL schemes are found by and read through.
 */
public class VgnExtTemplatingPackageTest
{
	private static final File BODY = new File("../../001_garderen/src/main/imports/vgn-ext-templating/packageBody.xml");
	private static final File APPSVCS = new File("../../001_garderen/src/main/resources/appsvcs.xml");

	@Test
	public void thePackageHoldsTheTypesAndContentTheCodeNames() throws Exception
	{
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(BODY).getDocumentElement();
		Map<String, Element> types = new HashMap<String, Element>();
		NodeList cts = root.getElementsByTagName("contentType");
		for (int i = 0; i < cts.getLength(); i++)
		{
			Element ct = (Element) cts.item(i);
			types.put(text(ct, "name"), ct);
			Set<Integer> ordinals = new HashSet<Integer>();
			NodeList ads = ct.getElementsByTagName("attributeDefinition");
			for (int j = 0; j < ads.getLength(); j++)
			{
				Element ad = (Element) ads.item(j);
				// an extensible attribute needs its value slot; a data attribute its column
				if ("1".equals(text(ad, "attributeTypeValue")))
					assertTrue(text(ad, "name"), ordinals.add(Integer.valueOf(text(ad, "extensibleOrdinal"))));
				else
					assertNotNull(text(ad, "name"), text(ad, "columnSource"));
			}
		}
		// the page type is found by the id Page names, keyed by the channel, with the regions the listener requires
		Element page = types.get(Page.CONTENT_TYPE_NAME);
		assertEquals(Page.getContentTypeRef().getId(), page.getAttribute("mgmtId"));
		assertTrue(bodyText(page).contains("<name>" + Page.ATTR_ID + "</name>"));
		assertTrue(bodyText(page).contains("<name>" + Page.ATTR_REGIONS_PAGEREGIONID + "</name>"));
		// its formats relation holds what Page.create and the console's page save write into a format row
		assertTrue(bodyText(page).contains("<name>" + Page.RELATION_FORMATS + "</name>"));
		for (String a : new String[] { Page.ATTR_FORMAT_PARENT_ID, Page.ATTR_FORMAT_NAME, Page.ATTR_FORMAT_TEMPLATE_ID,
				Page.ATTR_FORMAT_THEME_ID, Page.ATTR_FORMAT_PAGE_LAYOUT, Page.ATTR_TTL, Page.ATTR_STALE_PAGE_POLICY,
				Page.ATTR_SAVED_FEATURE })
			assertTrue(a, bodyText(page).contains("<name>" + a + "</name>"));
		// a format row (its saved feature a CLOB, which the agent's LOB step writes by the row's keys) is keyed by channel and name
		NodeList pads = page.getElementsByTagName("attributeDefinition");
		Set<String> keys = new HashSet<String>();
		for (int i = 0; i < pads.getLength(); i++)
			if ("true".equals(text((Element) pads.item(i), "key")))
				keys.add(text((Element) pads.item(i), "name"));
		assertTrue(keys.toString(), keys.contains(Page.ATTR_FORMAT_PARENT_ID) && keys.contains(Page.ATTR_FORMAT_NAME));

		// a template's regions, as Template.getRegionIds reads them
		assertTrue(bodyText(types.get(Template.CONTENT_TYPE_NAME)).contains("<name>" + Template.RELATION_REGIONS + "</name>"));
		assertTrue(bodyText(types.get(Template.CONTENT_TYPE_NAME)).contains("<name>" + Template.ATTR_REGION_ID + "</name>"));

		// the site content type format map the templating listener looks up on a site content type's save
		Element map = types.get(com.garderen.ext.templating.client.javabean.SiteCTFormatMap.CONTENT_TYPE_NAME);
		for (String a : new String[] { "SiteCTID", "SiteID", "ContentTypeID", "SiteContentTypeFormats", "FormatName", "TemplateID" })
			assertTrue(a, bodyText(map).contains("<name>" + a + "</name>"));

		// a region's component: the content select component with what ContentComponent and it read
		Element cc = types.get(ContentSelectComponent.CT_NAME);
		assertEquals(ContentSelectComponent.class.getName(), text(cc, "javaClassName"));
		for (String a : new String[] { ContentComponent.ATTR_COMPONENT_NAME, ContentComponent.ATTR_TITLE, ContentComponent.ATTR_HEADER,
				ContentComponent.ATTR_FOOTER, ContentComponent.ATTR_TTL, ContentComponent.ATTR_DISPLAY_VIEW_ID,
				ContentComponent.ATTR_RENDERING_TYPE, ContentSelectComponent.ATTR_CONTENTITEM_CONTENT_ITEM_ID })
			assertTrue(a, bodyText(cc).contains("<name>" + a + "</name>"));

		// a content item's page, found by its site and item when an item is requested
		for (String a : new String[] { ContentInstancePage.ATTR_SITE_ID, ContentInstancePage.ATTR_CONTENT_INSTANCE_ID })
			assertTrue(a, bodyText(types.get(ContentInstancePage.CONTENT_TYPE_NAME)).contains("<name>" + a + "</name>"));

		// every data attribute's column is a column of its table in appsvcs.xml, where the persistor writes it
		Set<String> columns = new HashSet<String>();
		NodeList tables = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(APPSVCS).getElementsByTagName("TABLE");
		for (int i = 0; i < tables.getLength(); i++)
		{
			NodeList cols = ((Element) tables.item(i)).getElementsByTagName("COLUMN");
			for (int j = 0; j < cols.getLength(); j++)
				columns.add(((Element) tables.item(i)).getAttribute("name") + "." + ((Element) cols.item(j)).getAttribute("name"));
		}
		NodeList sources = root.getElementsByTagName("columnSource");
		for (int i = 0; i < sources.getLength(); i++)
			assertTrue(sources.item(i).getTextContent(), columns.contains(sources.item(i).getTextContent()));

		// the template type's default project (the template provider's root) is a project of the package
		Set<String> projects = new HashSet<String>();
		NodeList ps = root.getElementsByTagName("projectPath");
		for (int i = 0; i < ps.getLength(); i++)
			projects.add(ps.item(i).getTextContent());
		assertTrue(projects.contains(ContentTypeData.buildFullPath("/", text(types.get(Template.CONTENT_TYPE_NAME), "defaultLogicalPath"))));

		// each instance names a type of the package; the URL schemes of both default styles and the format "default"
		Set<String> styles = new HashSet<String>();
		NodeList cis = root.getElementsByTagName("contentInstance");
		for (int i = 0; i < cis.getLength(); i++)
		{
			Element ci = (Element) cis.item(i);
			String type = ((Element) ci.getElementsByTagName("getId").item(0)).getAttribute("objectName");
			assertTrue(type, types.containsKey(type));
			NodeList attrs = ci.getElementsByTagName("attribute");
			for (int j = 0; j < attrs.getLength(); j++)
			{
				Element a = (Element) attrs.item(j);
				if (a.getAttribute("name").equals("resolutionStyle") || a.getAttribute("name").equals("Name"))
					styles.add(type + ":" + a.getTextContent());
			}
		}
		assertEquals(new HashSet<String>(java.util.Arrays.asList("VgnExtURLScheme:1", "VgnExtURLScheme:2", "VgnExtFormat:default")), styles);
	}

	/**
	 * A site's deletion (VgnExtTemplatingObjectListener.handleSitePreDelete) finds the external item pages of
	 * the site (ExternalItemPage.findBySiteId): the package holds their type, as ExternalItemPage names it,
	 * with the site and item it is queried by, its key a column of appsvcs.xml.
	 */
	@Test
	public void aSitesDeletionFindsTheExternalItemPageType() throws Exception
	{
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(BODY).getDocumentElement();
		Element page = null;
		NodeList cts = root.getElementsByTagName("contentType");
		for (int i = 0; i < cts.getLength(); i++)
			if (ExternalItemPage.CONTENT_TYPE_NAME.equals(text((Element) cts.item(i), "name")))
				page = (Element) cts.item(i);
		assertNotNull(page);
		assertEquals(ExternalItemPage.class.getName(), text(page, "javaClassName"));
		Map<String, Element> ads = new HashMap<String, Element>();
		NodeList l = page.getElementsByTagName("attributeDefinition");
		for (int i = 0; i < l.getLength(); i++)
			ads.put(text((Element) l.item(i), "name"), (Element) l.item(i));
		for (String a : new String[] { ExternalItemPage.ATTR_SITE_ID, ExternalItemPage.ATTR_ITEM_ID })
			assertEquals(a, "1", text(ads.get(a), "attributeTypeValue"));
		assertEquals("true", text(ads.get(ExternalItemPage.ATTR_EIPAGE_ID), "key"));
		assertTrue(new String(java.nio.file.Files.readAllBytes(APPSVCS.toPath()), "UTF-8").contains("<ACTION type=\"createTable\" name=\""
			+ text(ads.get(ExternalItemPage.ATTR_EIPAGE_ID), "columnSource").split("\\.")[0] + "\""));
	}

	@Test
	public void anExtensibleAttributeIsKeptInItsValueSlot() throws Exception
	{
		ContentTypeData data = new ContentTypeData();
		data.setId(new AppObjectId("1cf7292db21541d3969291100253e069bd94____"));
		data.setName("VgnExtURLScheme");
		RelationData top = new RelationData();
		top.setName("URLScheme");
		AttributeDefinitionData style = new AttributeDefinitionData();
		style.setId(new AppObjectId("2cf7292db21541d3969291100253e069bd94____"));
		style.setName("resolutionStyle");
		style.setDataTypeValue(1);
		style.setAttributeTypeValue(1);
		style.setExtensibleOrdinal(1);
		top.addAttributeDefinition(style);
		data.addRelation(top);
		ContentType type = new ContentType();
		type.setData(data);

		// set through the javabean, stored by the persistor from the slot
		ContentInstance set = new ContentInstance();
		ObjectOpener.setObjectType(set, type);
		set.setAttributeValue("resolutionStyle", "2");
		assertEquals("2", set.getExtensibleAttributes().getStringVal1());

		// loaded into the slot, read through the javabean (URLScheme.getResolutionStyle)
		ContentInstance loaded = new ContentInstance();
		ObjectOpener.setObjectType(loaded, type);
		loaded.getExtensibleAttributes().setStringVal1("1");
		assertEquals("1", loaded.getAttributeValue("resolutionStyle"));
		assertEquals(null, loaded.getAttributeValue("nosuch"));
	}

	private static String text(Element e, String child)
	{
		NodeList l = e.getElementsByTagName(child);
		return l.getLength() == 0 ? null : l.item(0).getTextContent();
	}

	private static String bodyText(Element e) throws Exception
	{
		java.io.StringWriter w = new java.io.StringWriter();
		javax.xml.transform.TransformerFactory.newInstance().newTransformer()
			.transform(new javax.xml.transform.dom.DOMSource(e), new javax.xml.transform.stream.StreamResult(w));
		return w.toString();
	}
}
