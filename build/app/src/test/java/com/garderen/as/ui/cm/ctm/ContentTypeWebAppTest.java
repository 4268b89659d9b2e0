package com.garderen.as.ui.cm.ctm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.common.util.database.ColumnMetadata;
import com.garderen.as.common.util.database.DBColumn;
import com.garderen.as.common.util.database.DBTable;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMEditLiveJavaWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMStaticSelectWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetMgr;
import com.garderen.as.ui.cm.ctm.ui.beans.ContentTypePageService;
import com.garderen.as.ui.common.action.ConsoleWebApp;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;

import java.lang.reflect.Proxy;
import java.sql.Types;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.junit.Test;

/**
 * The /ctm web application as the container joins it: the Struts servlet of its web.xml reads its
 * struts-config.xml and runs its actions; and the content type editor's attributes sheet as its
 * page service reads it back.
 */
public class ContentTypeWebAppTest
{
	@Test
	public void aNewContentTypeWithoutItsTypeSpecificationEndsOnTheErrorPage() throws Exception
	{
		// Without a configuration space no type specification is found for the new content type; the console's error page shows it.
		ConsoleWebApp app = ConsoleWebApp.get("/ctm");
		ConsoleWebApp.DISPATCHED.clear();
		app.perform("/secure/ctmNewInstance.do", new HashMap<String, String>(), ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/AppConsole /secure/common/errorpage.jsp"), ConsoleWebApp.DISPATCHED);
	}

	@Test
	public void theNewContentTypesPropertiesForwardCrossesIntoTheConsole() throws Exception
	{
		// NewObjectAction hands its page descriptor to the console's property page action in /AppConsole;
		// ContextUtils reads the context of forwards declared as VgnActionForward.
		ActionForward properties = ConsoleWebApp.get("/ctm").getServlet().findMapping("/secure/ctmNewInstance").findForward("properties");
		assertTrue(properties instanceof VgnActionForward);
		assertEquals("/AppConsole", ((VgnActionForward) properties).getContext());
		assertEquals("/secure/properties.do", properties.getPath());
	}

	@Test
	public void theDataSourceWizardOpensOnItsPage() throws Exception
	{
		// The attributes sheet's first wizard: its load lists the data sources (none without a configuration space) on its page.
		ConsoleWebApp app = ConsoleWebApp.get("/ctm");
		ConsoleWebApp.DISPATCHED.clear();
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("subCmd", "load");
		parameters.put("pageKey", "consoleProperties");
		app.perform("/secure/connect.do", parameters, ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/ctm /secure/connect.jsp"), ConsoleWebApp.DISPATCHED);
	}

	/**
	 * The attributes sheet's fields (_vgnId_<attribute id>_<field>) set the attribute, and a required attribute marks
	 * the database column it maps: the column is found in the page's column metadata by the attribute's column source
	 * (TABLE.COLUMN), the name the database column wizard lists it under. A flag not sent is cleared.
	 */
	@Test
	public void theAttributesSheetSetsTheAttributeAndTheColumnItsSourceNames() throws Exception
	{
		ContentType ct = new ContentType();
		ContentTypeData ctd = ct.getData();
		RelationData relation = new RelationData();
		relation.setName("public-note");
		relation.setSchema("public");
		ctd.addRelation(relation);
		AttributeDefinitionData title = new AttributeDefinitionData();
		title.setName("note-title");
		title.setColumnSource("note.title");
		title.setId(AppObjectId.generateNew());
		title.setSearchable(true);
		relation.addAttributeDefinition(title);

		DBTable table = new DBTable();
		table.setName("note");
		DBColumn column = new DBColumn(table, "title", Types.VARCHAR, "varchar", 250, 0, true, true, false);
		ColumnMetadata metadata = new ColumnMetadata();
		metadata.addDBColumn(column);
		assertEquals("note.title", column.getDisplayName());

		PropertyPage page = new PropertyPage();
		PropertyUtils.setAttribute(page, "columnMetadata", metadata);
		String field = "_vgnId_" + title.getId().getId() + "_";
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put(field + "xmlName", "title");
		parameters.put(field + "displayName", "Title");
		parameters.put(field + "defaultLabel", "on");
		parameters.put(field + "required", "on");
		new ContentTypePageService().edit(ct, request(parameters), page);

		assertSame(title, ctd.getAttributeDefinition("title"));
		assertEquals("Title", title.getDisplayName());
		assertTrue(title.getDefaultLabel());
		assertTrue(title.getRequired());
		assertFalse(title.getSearchable());
		assertSame(column, metadata.getDBColumn(title.getColumnSource()));
		assertTrue(column.isUserRequired());
	}

	/**
	 * The EditLive Java widget's settings saved as the attribute's widget data (WidgetCommandStateMgr's apply) come back
	 * when the widget is built from it again: a base URL with a query, and a cookie never set, stays empty.
	 */
	@Test
	public void theEditLiveJavaWidgetsSettingsComeBackFromItsWidgetData() throws Exception
	{
		VCMEditLiveJavaWidget widget = new VCMEditLiveJavaWidget();
		widget.setBaseURL("http://cms.example/edit?site=1&lang=en");
		AttributeDefinitionData body = new AttributeDefinitionData();
		body.setWidgetData(widget.toXML());

		VCMEditLiveJavaWidget again = new VCMEditLiveJavaWidget();
		again.build(VCMWidgetMgr.getWidgetDataAsDocument(body).getDocumentElement());
		assertEquals("http://cms.example/edit?site=1&lang=en", again.getBaseURL());
		assertEquals("", again.getCookie());
	}

	/** A static select widget's selected value is kept in its widget data and comes back when it is built again. */
	@Test
	public void theStaticSelectWidgetsSelectedValueComesBackFromItsWidgetData() throws Exception
	{
		VCMStaticSelectWidget widget = new VCMStaticSelectWidget();
		widget.setSelected("pear");
		AttributeDefinitionData kind = new AttributeDefinitionData();
		kind.setWidgetData(widget.toXML());

		VCMStaticSelectWidget again = new VCMStaticSelectWidget();
		again.build(VCMWidgetMgr.getWidgetDataAsDocument(kind).getDocumentElement());
		assertEquals("pear", again.getSelected());
	}

	private static HttpServletRequest request(final Map<String, String> parameters)
	{
		return (HttpServletRequest) Proxy.newProxyInstance(ContentTypeWebAppTest.class.getClassLoader(), new Class[] { HttpServletRequest.class }, (p, m, a) -> {
			switch (m.getName()) {
			case "getParameterNames": return new Vector<String>(parameters.keySet()).elements();
			case "getParameterValues": return parameters.containsKey(a[0]) ? new String[] { parameters.get(a[0]) } : null;
			case "getParameter": return parameters.get(a[0]);
			default: return null;
			}
		});
	}
}
