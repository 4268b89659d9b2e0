package com.garderen.as.server.logic.cm.recordSource;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * The record source definition a content type's record source is built into, read back as XML.
 */
public class RecordSourceXmlTest
{
	@Test
	public void aFileReferenceIsWrittenAsAFileElement() throws Exception
	{
		RecordSource rs = new RecordSource();
		rs.setPrimaryTableName("article");
		Table table = rs.getPrimaryTable("article");
		table.addKey("id");
		Reference body = table.getReference("body");
		body.setTypeFile();
		body.addKey("path");

		Document doc = parse(rs.generateXML());
		assertEquals(1, doc.getElementsByTagName("file").getLength());
	}

	@Test
	public void aRelationKeyGivenOnceJoinsTheSameColumnOnBothSides() throws Exception
	{
		RecordSource rs = new RecordSource();
		rs.setPrimaryTableName("article");
		rs.getPrimaryTable("article").addKey("id");
		rs.getTable("article_tag").getRelation("article", "tags").addKey("id");

		Element relation = (Element) parse(rs.generateXML()).getElementsByTagName("relation").item(0);
		Element key = (Element) relation.getElementsByTagName("key").item(0);
		// the deployment's table set refuses a relation key with an empty side (XMLTableSet)
		assertEquals("id", key.getAttribute("left"));
		assertEquals("id", key.getAttribute("right"));
	}

	private static Document parse(String xml) throws Exception
	{
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}
}
