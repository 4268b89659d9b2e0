package com.garderen.as.install.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.struts.action.ActionErrors;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.NodeList;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.persist.dao.DataObjectIdManager;
import com.garderen.as.server.persist.dao.XMLManager;
import com.garderen.as.ui.cm.coe.struts.logic.ObjectEditorLogic;
import com.garderen.as.ui.common.widgets.IWidget;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.util.PageUtil;

/**
 * The import packages' content types in the content editor: read as the program reads a content type's data (XMLManager),
 * each builds its widgets from the server's widget container (ObjectEditorLogic.buildWidgets: no CoeLogicMsg:13) and its
 * sheet shows every widget of its top relation in a place of its own (the sheet sorts them by their ordering); a template
 * made in the editor is named by the Name given on its sheet.
 */
public class PackageContentEditorTest
{
	private static final File IMPORTS = new File("../../001_garderen/src/main/imports");

	@BeforeClass
	public static void useTheServersConfigurationSpace() throws Exception
	{
		ConfigUtil.initialize(new File("../../001_garderen/src/main/install/config/mgmt.cfg").getPath(), "/mgmt/cds/as");
	}

	@AfterClass
	public static void forgetIt()
	{
		ConfigUtil.reset();
	}

	@Test
	public void everyTypeOfThePackagesOpensWithItsFields() throws Exception
	{
		for (String pkg : new String[] { "ContentTypes", "vgn-ext-templating", "vgn-ext-wmm-contents" })
		{
			for (ContentType type : types(pkg))
			{
				ActionErrors errors = new ActionErrors();
				IWidget[] sheet = ObjectEditorLogic.findWidgetsForRelation(ObjectEditorLogic.buildWidgets(type, errors),
					type.getData().getTopRelation());
				String name = type.getData().getName();
				assertEquals(name, 0, errors.size());
				assertTrue(name, sheet.length > 0);
				assertEquals(name, sheet.length, ObjectEditorLogic.sortWidgets(sheet).size());
			}
		}
	}

	@Test
	public void aTemplateIsNamedByTheNameGivenOnItsSheet() throws Exception
	{
		for (ContentType type : types("vgn-ext-templating"))
		{
			if (Template.CONTENT_TYPE_NAME.equals(type.getData().getName()))
			{
				// ContentInstance.getName names a new item by its default label attributes' values
				AttributeDefinitionData[] label = type.getData().getDefaultLabelAttrDef();
				assertEquals(1, label.length);
				assertEquals(PageUtil.TEMPLATE_NAME_ATTRIBUTE_NAME, label[0].getName());
				// and given on the sheet
				for (Object w : ObjectEditorLogic.sortWidgets(ObjectEditorLogic.findWidgetsForRelation(ObjectEditorLogic.buildWidgets(type,
					new ActionErrors()), type.getData().getTopRelation())).values())
				{
					if (((IWidget) w).getAttributeDefinitionData() == label[0])
						return;
				}
				throw new AssertionError("no field for " + label[0].getName());
			}
		}
		throw new AssertionError(Template.CONTENT_TYPE_NAME);
	}

	private static List<ContentType> types(String pkg) throws Exception
	{
		List<ContentType> types = new ArrayList<ContentType>();
		NodeList cts = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(IMPORTS, pkg + "/packageBody.xml"))
			.getElementsByTagName("contentType");
		for (int i = 0; i < cts.getLength(); i++)
		{
			StringWriter xml = new StringWriter();
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(cts.item(i)), new StreamResult(xml));
			ContentTypeData data = (ContentTypeData) XMLManager.unmarshal(new StringReader(xml.toString().replaceAll(" xmlns=\"[^\"]*\"",
				"")), ContentTypeData.class);
			// the ids a stored type's definitions have
			DataObjectIdManager.setIds(data, false, null);
			ContentType type = new ContentType();
			type.setData(data);
			types.add(type);
		}
		return types;
	}
}
