package com.garderen.as.ui.cm.coe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.as.config.component.WidgetComponent;
import com.garderen.as.ui.cm.ctm.shared.common.IRUtils;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetBuilder;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.as.ui.common.widgets.BasicSubmitEventListener;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.as.ui.common.widgets.WidgetFactory;
import com.garderen.as.ui.common.widgets.WidgetSubmitEvent;
import com.garderen.as.ui.spf.ConsoleRegistryTest;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.server.template.CfgTemplateProcessor;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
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

	// the value the widget's submit listener reads back from the field coe_1 of a request in the US locale
	private static Object submitted(TransformingWidget widget, String value) throws Exception
	{
		widget.setFormName("coe_1");
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(ContentEditorWidgetsTest.class.getClassLoader(),
			new Class[] { HttpServletRequest.class }, (p, m, a) -> m.getName().equals("getParameterNames") ? Collections.enumeration(
				Collections.singleton("coe_1")) : m.getName().equals("getParameter") ? value : m.getName().equals("getLocale") ? Locale.US : null);
		WidgetSubmitEvent evt = new WidgetSubmitEvent(request, widget, null, (ManagedObject) null, (IAttributedObject) null);
		new BasicSubmitEventListener().submitPerformed(evt);
		return evt.getValue();
	}

	@Test
	public void theColumnWizardsDateBooleanAndLargeObjectWidgetsGiveFieldsTheirListenersReadBack() throws Exception
	{
		AttributeDefinitionData sown = attribute("sown", DataType.DATE, IRUtils.getPreferredWidgetType(DataType.DATE));
		AttributeDefinitionData watered = attribute("watered", DataType.BOOLEAN, IRUtils.getPreferredWidgetType(DataType.BOOLEAN));
		AttributeDefinitionData notes = attribute("notes", DataType.CLOB, IRUtils.getPreferredWidgetType(DataType.CLOB));
		// the radio buttons as the widget dialog stores them
		VCMWidget radio = (VCMWidget) new VCMWidgetBuilder().newWidget(watered.getWidgetName());
		HashMap<String, String> fields = new HashMap<String, String>();
		fields.put("_ButtonOrder", "1,2");
		fields.put("1_Label", "yes");
		fields.put("1_Value", "true");
		fields.put("2_Label", "no");
		fields.put("2_Value", "false");
		fields.put("_RadioChecked", "2");
		radio.getWidgetPageService().edit(radio, fields, new VgnActionErrors());
		watered.setWidgetData(radio.toXML());
		TransformingWidget[] widgets = WidgetFactory.createWidgets(new AttributeDefinitionData[] { sown, watered, notes });

		// the date in the request locale's short format
		assertEquals("<input type=\"text\" name=\"coe_1\" id=\"coe_1\" value=\"4/12/2025\">", body(widgets[0], "4/12/2025").trim());
		assertEquals(java.sql.Date.valueOf("2025-04-12"), submitted(widgets[0], "4/12/2025"));
		try
		{
			submitted(widgets[0], "next May");
			fail();
		}
		catch (ApplicationException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("UiCommonWidgetsMsg:26 [next May]"));
		}
		// a radio button per button, the value's checked; a new item's the checked one
		assertEquals("<input type=\"radio\" name=\"coe_1\" value=\"true\">yes<input type=\"radio\" name=\"coe_1\" value=\"false\" checked>no",
			body(widgets[1], "false").trim());
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(TransformingWidget.OUTPUT_CONTEXT, TransformingWidget.OUTPUT_CONTEXT_BODY);
		params.put(TransformingWidget.INPUT_NAME, "coe_1");
		params.put("considerDefault", "true");
		assertTrue(widgets[1].transform(params).contains("value=\"false\" checked>no"));
		assertEquals(Boolean.TRUE, submitted(widgets[1], "true"));
		// the large object widget takes the item's value (its stream, or none)
		widgets[2].setValue(null);
	}

	@Test
	public void anIntegerFieldKeepsATrailingMinusAndRefusesANumberBeyondTheIntegerRange() throws Exception
	{
		TransformingWidget count = WidgetFactory.createWidgets(new AttributeDefinitionData[] {
			attribute("count", DataType.INT, "VCMTextWidget") })[0];
		assertEquals(Integer.valueOf(-5), submitted(count, "5-"));
		try
		{
			submitted(count, "3000000000");
			fail();
		}
		catch (ValidationException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("UtilMsg:11 [3000000000"));
		}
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
