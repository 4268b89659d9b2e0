package com.garderen.as.ui.cm.coe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.as.config.component.WidgetComponent;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.as.ui.common.widgets.WidgetFactory;
import com.garderen.as.ui.spf.ConsoleRegistryTest;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.server.template.CfgTemplateProcessor;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The content editor's widgets as its sheet builds them (ObjectEditorLogic.buildWidgets → WidgetFactory →
 * VCMWidgetMgr) from the server's widget container (mgmt.cfg): an attribute's widget renders its field through the
 * widget's XSLT under the name and with the value its submit listener reads back.
 */
public class ContentEditorWidgetsTest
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

	private static AttributeDefinitionData attribute(String name, DataType type, String widget)
	{
		AttributeDefinitionData ad = new AttributeDefinitionData();
		ad.setName(name);
		ad.setDataType(type);
		ad.setWidgetName(widget);
		return ad;
	}

	private static String body(TransformingWidget widget, String value) throws Exception
	{
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(TransformingWidget.OUTPUT_CONTEXT, TransformingWidget.OUTPUT_CONTEXT_BODY);
		params.put(TransformingWidget.INPUT_NAME, "coe_1");
		params.put(TransformingWidget.INPUT_VALUE, value);
		return widget.transform(params);
	}

	@Test
	public void anAttributesWidgetRendersItsFieldUnderTheFormName() throws Exception
	{
		TransformingWidget[] widgets = WidgetFactory.createWidgets(new AttributeDefinitionData[] {
			attribute("id", DataType.STRING, "VCMHiddenWidget"), attribute("title", DataType.STRING, "VCMTextWidget"),
			attribute("body", DataType.CLOB, "VCMTextAreaWidget"), attribute("other", DataType.STRING, "NoSuchWidget") });
		assertFalse(widgets[0].getVisible());
		assertEquals("<input type=\"hidden\" name=\"coe_1\" value=\"k\">", body(widgets[0], "k").trim());
		assertEquals("<input type=\"text\" name=\"coe_1\" id=\"coe_1\" value=\"a &quot;b&quot;\">", body(widgets[1], "a \"b\"").trim());
		assertEquals("<textarea name=\"coe_1\" id=\"coe_1\">a &lt;b&gt;</textarea>", body(widgets[2], "a <b>").trim());
		// a widget the container does not hold gives the attribute no field
		assertNull(widgets[3]);
		// the page's header part of a widget is empty
		Map<String, Object> head = new HashMap<String, Object>();
		head.put(TransformingWidget.OUTPUT_CONTEXT, TransformingWidget.OUTPUT_CONTEXT_HEAD);
		assertEquals("", widgets[1].transform(head).trim());
	}

	@Test
	public void theInstallersTemplateCreatesTheSameWidgets() throws Exception
	{
		ConfigSpaceLocal cs = new ConfigSpaceLocal();
		new CfgTemplateProcessor(getClass().getClassLoader(), cs).processTemplate("/com/garderen/as/config/template/vmc_cfg.xml",
			new ConsoleRegistryTest.VmcIds());
		WidgetComponent[] installed = new VMCComponent("/mgmt/cds/cms/vmc", cs).getWidgetContainerComponent().getWidgetComponents();
		Map<String, String> xslts = new HashMap<String, String>();
		for (WidgetComponent widget : ConfigUtil.getVMCWidgetComponents()) {
			xslts.put(widget.getClassName(), widget.getXSLT());
		}
		assertEquals(xslts.size(), installed.length);
		for (WidgetComponent widget : installed) {
			assertEquals(widget.getClassName(), xslts.get(widget.getClassName()), widget.getXSLT());
		}
	}
}
