package com.garderen.as.ui.cm.ctm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.cm.multicoe.struts.form.BaseMultiCOESheet;
import com.garderen.as.ui.cm.multicoe.struts.form.MultiCOERelationSheet;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEUserObject;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetBuilder;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetMgr;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.as.ui.common.widgets.WidgetFactory;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A child relation and its multi-item relator made through the content type editor, with the
 * server's widget container (mgmt.cfg): the widget dialog makes a widget from the container and
 * its page service takes the dialog's fields (WidgetCommandStateMgr's apply), the content type's
 * OK builds it again from the attribute's widget data and lets it establish its references
 * (CTMPersistor), the content editor renders the relator (WidgetFactory), and the multi-item
 * editor reads the relator's settings (MultiCOERelationSheet) and keeps its relation, whose rows it
 * lists and writes back.
 */
public class ChildRelationWidgetsTest
{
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

	private static AttributeDefinitionData column(RelationData relation, String name, String source, boolean key)
	{
		AttributeDefinitionData ad = new AttributeDefinitionData();
		ad.setName(name);
		ad.setColumnSource(source);
		ad.setId(AppObjectId.generateNew());
		ad.setDataType(DataType.STRING);
		ad.setKey(key);
		relation.addAttributeDefinition(ad);
		return ad;
	}

	private static RelationData relation(ContentTypeData ctd, String name)
	{
		RelationData relation = new RelationData();
		relation.setName(name);
		relation.setSchema("public");
		ctd.addRelation(relation);
		return relation;
	}

	/** The widget dialog: a widget of the container, its fields through its page service, the attribute's widget. */
	private static void dialog(AttributeDefinitionData ad, String widgetName, Map<String, String> fields) throws Exception
	{
		VCMWidget widget = (VCMWidget) new VCMWidgetBuilder().newWidget(widgetName);
		VgnActionErrors errors = new VgnActionErrors();
		widget.getWidgetPageService().edit(widget, new HashMap<String, String>(fields), errors);
		assertTrue(errors.empty());
		ad.setWidgetData(widget.toXML());
		ad.setWidgetName(widget.getType());
	}

	@Test
	public void theLinkColumnsRelatorMakesTheChildRelationAndShowsNothingInTheEditor() throws Exception
	{
		ContentType ct = new ContentType();
		ContentTypeData ctd = ct.getData();
		RelationData fruit = relation(ctd, "public-fruit");
		column(fruit, "fruit-id", "fruit.id", true);
		RelationData tag = relation(ctd, "public-fruit-tag");
		column(tag, "fruit-tag-id", "fruit_tag.id", true);
		AttributeDefinitionData link = column(tag, "fruit-tag-fruit-id", "fruit_tag.fruit_id", false);

		Map<String, String> fields = new HashMap<String, String>();
		fields.put("_Reference", "fruit.id");
		fields.put("_Nested", "nested");
		fields.put("_MinEntries", "0");
		fields.put("_MaxEntries", "0");
		dialog(link, "VCMRelatorWidget", fields);

		// the content type's OK
		VCMWidget widget = (VCMWidget) new VCMWidgetBuilder().newWidget(link.getWidgetName());
		widget.build(VCMWidgetMgr.getWidgetDataAsDocument(link).getDocumentElement());
		VgnActionErrors errors = new VgnActionErrors();
		widget.establishReferences(link, ctd.getAllAttributeDefinitions(), ctd, errors);
		assertTrue(errors.empty());
		assertEquals("public-fruit", tag.getParentRelation());
		assertEquals("fruit-id", link.getReferencedAttributeDefinition());

		// the content editor's field of the relator
		TransformingWidget relator = WidgetFactory.createWidgets(new AttributeDefinitionData[] { link })[0];
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(TransformingWidget.OUTPUT_CONTEXT, TransformingWidget.OUTPUT_CONTEXT_BODY);
		assertEquals("", relator.transform(params).trim());
	}

	@Test
	public void aRelatorToATableTheTypeDoesNotHoldIsAnErrorOnOK() throws Exception
	{
		ContentType ct = new ContentType();
		ContentTypeData ctd = ct.getData();
		column(relation(ctd, "public-fruit"), "fruit-id", "fruit.id", true);
		AttributeDefinitionData link = column(relation(ctd, "public-fruit-tag"), "fruit-tag-veg-id", "fruit_tag.veg_id", false);
		Map<String, String> fields = new HashMap<String, String>();
		fields.put("_Reference", "veg.id");
		fields.put("_Nested", "nested");
		fields.put("_MinEntries", "0");
		fields.put("_MaxEntries", "0");
		dialog(link, "VCMRelatorWidget", fields);

		VCMWidget widget = (VCMWidget) new VCMWidgetBuilder().newWidget(link.getWidgetName());
		widget.build(VCMWidgetMgr.getWidgetDataAsDocument(link).getDocumentElement());
		VgnActionErrors errors = new VgnActionErrors();
		widget.establishReferences(link, ctd.getAllAttributeDefinitions(), ctd, errors);
		assertEquals(1, errors.size());
	}

	@Test
	public void theMultiItemRelatorsSettingsAreTheOnesTheMultiItemEditorReads() throws Exception
	{
		ContentType ct = new ContentType();
		RelationData tag = relation(ct.getData(), "public-fruit-tag");
		AttributeDefinitionData item = column(tag, "fruit-tag-tag", "fruit_tag.tag", false);

		Map<String, String> fields = new HashMap<String, String>();
		fields.put("_SubTableColumn", "fruit_tag.tag");
		fields.put("_IdType", "GUID");
		fields.put("_DefaultProjectSelectionType", "2");
		fields.put("_MinEntries", "1");
		fields.put("_MaxEntries", "3");
		fields.put("_MiscValue", "<show-type>true</show-type>");
		dialog(item, "WCMContentRelatorMultiCOEWidget", fields);

		assertEquals("WCMContentRelatorMultiCOEWidget", item.getWidgetName());
		com.garderen.wcm.widgets.wcmrelatormulticoe.WCMContentRelatorMultiCOEWidget read =
			new com.garderen.wcm.widgets.wcmrelatormulticoe.WCMContentRelatorMultiCOEWidget(item.getWidgetData());
		assertEquals("2", read.getDefaultProjectSelectionType());
		assertEquals(Integer.valueOf(1), read.getMinEntries());
		assertEquals(Integer.valueOf(3), read.getMaxEntries());
		Map<?, ?> data = item.getWidgetDataMap();
		assertEquals("fruit_tag.tag", data.get("subTableColumn"));
		assertEquals("GUID", data.get("idType"));
		assertEquals("<show-type>true</show-type>", data.get("miscValue"));
	}

	@Test
	public void theMultiItemEditorKeepsTheRelationOfARelatorWithNoUserObjectSettings() throws Exception
	{
		ContentType ct = new ContentType();
		ContentTypeData ctd = ct.getData();
		column(relation(ctd, "public-fruit"), "fruit-id", "fruit.id", true);
		AttributeDefinitionData item = column(relation(ctd, "public-fruit-tag"), "fruit-tag-tag", "fruit_tag.tag", false);
		Map<String, String> fields = new HashMap<String, String>();
		fields.put("_SubTableColumn", "fruit_tag.tag");
		dialog(item, "WCMContentRelatorMultiCOEWidget", fields);

		// the multi-item editor's sheet on the attribute (as MultiCOERelationGeneralSheet's load initializes it)
		final HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] { HttpServletRequest.class }, (proxy, method, args) -> null);
		class Sheet extends MultiCOERelationSheet
		{
			public String getRelationAttrName()
			{
				return "fruit-tag-tag";
			}

			protected void customInitialize(PropertyPage page, HttpServletRequest request, ActionErrors errors)
			{
			}

			MultiCOEUserObject open(ContentType master) throws Exception
			{
				baseMultiCOESheet = new BaseMultiCOESheet();
				getUserObject().setMasterContentType(master);
				initialize(null, request, new ActionErrors());
				return getUserObject();
			}
		}
		MultiCOEUserObject userObject = new Sheet().open(ct);
		assertEquals("public-fruit-tag", userObject.getRelationName());
		assertEquals("fruit-tag-tag", userObject.getLinkAttrName());
	}
}
