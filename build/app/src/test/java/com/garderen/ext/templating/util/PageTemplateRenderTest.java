package com.garderen.ext.templating.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.FileSystemXmlApplicationContext;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.mvc.Controller;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.config.ConfigUtil;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.RegionFragment;
import com.garderen.ext.templating.client.javabean.Template;

/**
 * A channel's page rendered by the viewer's render servlet as its Spring file joins it, without a server: the /page
 * controller hands a page with a JSP template to that JSP in the viewer, a layout-managed or designed page to the
 * default page layout template; the page layout view fills a designed page's region placeholders.
 */
public class PageTemplateRenderTest
{
	private static final File RENDER = new File("../../001_garderen/src/main/webapps/vgn-ext-templating/WEB-INF/render-servlet.xml");

	private static final String REQUEST_CONTEXT = "com.garderen.extensions.page.requestContext";

	/** The viewer's settings (its context) from the server's configuration space. */
	@BeforeClass
	public static void useTheServersConfigurationSpace() throws Exception
	{
		ConfigUtil.initialize(new File("../../001_garderen/src/main/install/config/mgmt.cfg").getPath(), "/mgmt/cds/as");
		// the templating settings are read again from it, whatever an earlier test left
		SysUtil.reinitialize();
	}

	@AfterClass
	public static void forgetIt() throws Exception
	{
		ConfigUtil.reset();
		// the templating debug logs, which SysUtil writes under its default name (no log.debugLogFilename set)
		File logs = new File("c:");
		if (logs.isDirectory())
			try (java.util.stream.Stream<java.nio.file.Path> paths = java.nio.file.Files.walk(logs.toPath()))
			{
				paths.sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
			}
	}

	/** The paths dispatched in the viewer and what the response was told. */
	private static final class Answer
	{
		final List<String> dispatched = new ArrayList<String>();
		final StringWriter out = new StringWriter();
		int status = 200;
	}

	private static HttpServletRequest request(final Answer answer)
	{
		ClassLoader cl = PageTemplateRenderTest.class.getClassLoader();
		final Map<String, Object> attributes = new HashMap<String, Object>();
		// the viewer's servlet context: cross-context lookups find itself, its dispatchers record their path
		final ServletContext viewer = (ServletContext) Proxy.newProxyInstance(cl, new Class[] { ServletContext.class },
				(p, m, a) -> {
					switch (m.getName())
					{
					case "getContext": return p;
					case "getContextPath": return "/vgn-ext-templating";
					case "getRequestDispatcher":
						answer.dispatched.add((String) a[0]);
						return Proxy.newProxyInstance(cl, new Class[] { RequestDispatcher.class }, (p2, m2, a2) -> null);
					default: return null;
					}
				});
		final HttpSession session = (HttpSession) Proxy.newProxyInstance(cl, new Class[] { HttpSession.class },
				(p, m, a) -> "getServletContext".equals(m.getName()) ? viewer : null);
		return (HttpServletRequest) Proxy.newProxyInstance(cl, new Class[] { HttpServletRequest.class }, (p, m, a) -> {
			switch (m.getName())
			{
			case "getRequestURI": return "/vgn-ext-templating/render/page";
			case "getContextPath": return "/vgn-ext-templating";
			case "getServletPath": return "/render";
			case "getPathInfo": return "/page";
			case "getMethod": return "GET";
			case "getAttribute": return attributes.get(a[0]);
			case "setAttribute": attributes.put((String) a[0], a[1]); return null;
			case "removeAttribute": attributes.remove(a[0]); return null;
			case "getAttributeNames": return java.util.Collections.enumeration(new ArrayList<String>(attributes.keySet()));
			case "getSession": return session;
			case "getServletContext": return viewer;
			case "getLocale": return java.util.Locale.getDefault();
			case "getParameterMap": return new HashMap<String, String[]>();
			default: return null;
			}
		});
	}

	private static HttpServletResponse response(final Answer answer)
	{
		final PrintWriter writer = new PrintWriter(answer.out, true);
		return (HttpServletResponse) Proxy.newProxyInstance(PageTemplateRenderTest.class.getClassLoader(),
				new Class[] { HttpServletResponse.class }, (p, m, a) -> {
					switch (m.getName())
					{
					case "getWriter": return writer;
					case "sendError": case "setStatus": answer.status = (Integer) a[0]; return null;
					case "isCommitted": return Boolean.FALSE;
					case "getCharacterEncoding": return "UTF-8";
					default: return null;
					}
				});
	}

	/** A content type of the package: its name and top relation with the given extensible attributes. */
	private static ContentType type(String id, String name, String top, String... attributes)
	{
		ContentTypeData data = new ContentTypeData();
		data.setId(new AppObjectId(id));
		data.setName(name);
		RelationData relation = new RelationData();
		relation.setName(top);
		for (int i = 0; i < attributes.length; i++)
		{
			AttributeDefinitionData def = new AttributeDefinitionData();
			def.setId(new AppObjectId("4f0c2b9e8d7a4c6b5a4f3e2d1c0b9a8f7e6" + i + "____"));
			def.setName(attributes[i]);
			def.setDataTypeValue(1);
			def.setAttributeTypeValue(1);
			def.setExtensibleOrdinal(i + 1);
			relation.addAttributeDefinition(def);
		}
		data.addRelation(relation);
		ContentType ct = new ContentType();
		ct.setData(data);
		ObjectOpener.setId(ct, data.getId());
		return ct;
	}

	/** A template of the package's template type (its extensible attributes, as VgnExtTemplate holds them). */
	private static Template template(String type, String attribute, String value) throws Exception
	{
		Template template = new Template();
		ObjectOpener.setObjectType(template, type("3f0c2b9e8d7a4c6b5a4f3e2d1c0b9a8f7e6d____", Template.CONTENT_TYPE_NAME,
				"Template", Template.ATTR_URI_OR_MENU_ITEM, Template.ATTR_TYPE, Template.ATTR_LAYOUT_HTML));
		template.setAttributeValue(Template.ATTR_TYPE, type);
		if (attribute != null)
			template.setAttributeValue(attribute, value);
		return template;
	}

	private static RequestContext context(HttpServletRequest req, HttpServletResponse res, Template template) throws Exception
	{
		RequestContext rc = new DefaultRequestContext(new SimplePageContext(req, res));
		Page page = new Page();
		ObjectOpener.setObjectType(page, type(Page.getContentTypeRef().getId(), Page.CONTENT_TYPE_NAME, "Page"));
		rc.setPrimaryRequestedObject(page);
		rc.setTemplateForRequest(template);
		req.setAttribute(REQUEST_CONTEXT, rc);
		return rc;
	}

	@Test
	public void aPageGoesToTheRendererOfItsTemplateKind() throws Exception
	{
		FileSystemXmlApplicationContext render = new FileSystemXmlApplicationContext("file:" + RENDER.getAbsolutePath());
		try
		{
			Controller page = (Controller) render.getBean("/page");
			Object[][] kinds = {
				// a JSP template names its JSP with the web application's context
				{ template("2", Template.ATTR_URI_OR_MENU_ITEM, "/vgn-ext-templating/templates/hello.jsp"), "/templates/hello.jsp" },
				// layout-managed and designed pages: the default page layout template, whose tags render the rest
				{ template("3", null, null), "/templates/defaultPageLayoutTemplate.jsp" },
				{ template("4", Template.ATTR_LAYOUT_HTML, "<h1>designed</h1>"), "/templates/defaultPageLayoutTemplate.jsp" } };
			for (Object[] kind : kinds)
			{
				Answer answer = new Answer();
				HttpServletRequest req = request(answer);
				HttpServletResponse res = response(answer);
				context(req, res, (Template) kind[0]);
				page.handleRequest(req, res);
				assertEquals(200, answer.status);
				assertEquals(Arrays.asList(kind[1]), answer.dispatched);
			}
		}
		finally
		{
			render.close();
		}
	}

	@Test
	public void aDesignedPageHasItsRegionPlaceholdersFilledByTheRegionFragments() throws Exception
	{
		FileSystemXmlApplicationContext render = new FileSystemXmlApplicationContext("file:" + RENDER.getAbsolutePath());
		try
		{
			Answer answer = new Answer();
			HttpServletRequest req = request(answer);
			HttpServletResponse res = response(answer);
			RequestContext rc = context(req, res, template("4", Template.ATTR_LAYOUT_HTML,
					"<h1>designed</h1><vgnRegion idx=\"1\"/><vgnRegion name=\"side\"/><vgnRegion name=\"none\"/>"));
			// the first fragment by its place, the second by its name; a placeholder without a fragment stays
			RegionFragment main = new RegionFragment();
			main.setName("main");
			main.setData("<p>main region</p>");
			RegionFragment side = new RegionFragment();
			side.setName("side");
			side.setData("<p>side region</p>");
			rc.setRegionFragments(Arrays.asList(main, side));
			((View) render.getBean("vgnExtPageLayoutView")).render(new HashMap<String, Object>(), req, res);
			assertEquals("<h1>designed</h1><p>main region</p><p>side region</p><vgnRegion name=\"none\"/>",
					answer.out.toString().trim());
		}
		finally
		{
			render.close();
		}
	}
}
