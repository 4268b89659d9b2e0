package com.garderen.ext.furl.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The URL mapper's console as vgn-furl's web.xml joins it: UrlMapperServlet (on /mapperconsole/*) forwards
 * /mapperconsole/ to /mapperconsole/index.jsp and a page's own path to that path. Each request and forward is resolved
 * by the web.xml's mappings in the servlet specification's order (an exact path, the longest path prefix, an
 * extension, the default); the forward must end at the console's page, a file of the web application, and not at the
 * servlet again (which forwarded to itself until a StackOverflowError).
 */
public class UrlMapperConsoleTest
{
	private static final File WEBAPP = new File("../../001_garderen/src/main/webapps/vgn-furl");

	private final Map<String, String> servlets = new HashMap<String, String>();
	private final List<String[]> mappings = new ArrayList<String[]>();

	@Test
	public void theConsoleAndItsPagesAreReached() throws Exception
	{
		Document webXml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(WEBAPP, "WEB-INF/web.xml"));
		NodeList list = webXml.getElementsByTagName("servlet");
		for (int i = 0; i < list.getLength(); i++)
		{
			Element s = (Element) list.item(i);
			String target = text(s, "servlet-class");
			servlets.put(text(s, "servlet-name"), target.isEmpty() ? text(s, "jsp-file") : target);
		}
		list = webXml.getElementsByTagName("servlet-mapping");
		for (int i = 0; i < list.getLength(); i++)
		{
			Element m = (Element) list.item(i);
			mappings.add(new String[] { text(m, "url-pattern"), text(m, "servlet-name") });
		}

		assertEquals("/mapperconsole/index.jsp", page("/mapperconsole/"));
		assertEquals("/mapperconsole/index.jsp", page("/mapperconsole/x"));
		assertEquals("/mapperconsole/index.jsp", page("/mapperconsole/index.jsp"));
		assertEquals("/mapperconsole/404.jsp", page("/mapperconsole/404.jsp"));
	}

	/** The page a request for the path ends at, through the servlet's forwards. */
	private String page(String path) throws Exception
	{
		UrlMapperServlet servlet = new UrlMapperServlet();
		for (int forwards = 0; forwards < 10; forwards++)
		{
			String target = servlets.get(resolve(path));
			if (!UrlMapperServlet.class.getName().equals(target))
			{
				assertTrue(target, new File(WEBAPP, target).isFile());
				return target;
			}
			String[] forwarded = new String[1];
			final String uri = path;
			HttpServletRequest request = (HttpServletRequest) proxy(HttpServletRequest.class, (p, m, a) -> {
				if (m.getName().equals("getRequestURI"))
					return uri;
				if (m.getName().equals("getRequestDispatcher"))
					return proxy(RequestDispatcher.class, (p2, m2, a2) -> forwarded[0] = (String) a[0]);
				return null;
			});
			servlet.doRequest(request, (HttpServletResponse) proxy(HttpServletResponse.class, (p, m, a) -> null));
			path = forwarded[0];
		}
		throw new AssertionError("UrlMapperServlet forwards " + path + " to itself");
	}

	private String resolve(String path)
	{
		String prefix = null;
		String found = null;
		for (String[] m : mappings)
		{
			String pattern = m[0];
			if (pattern.equals(path))
				return m[1];
			if (pattern.endsWith("/*") && (path + "/").startsWith(pattern.substring(0, pattern.length() - 1))
				&& (prefix == null || pattern.length() > prefix.length()))
			{
				prefix = pattern;
				found = m[1];
			}
		}
		if (found != null)
			return found;
		for (String[] m : mappings)
		{
			if (m[0].startsWith("*.") && path.endsWith(m[0].substring(1)))
				return m[1];
		}
		for (String[] m : mappings)
		{
			if (m[0].equals("/"))
				return m[1];
		}
		return null;
	}

	private static String text(Element e, String tag)
	{
		NodeList l = e.getElementsByTagName(tag);
		return l.getLength() == 0 ? "" : l.item(0).getTextContent().trim();
	}

	private static Object proxy(Class<?> type, java.lang.reflect.InvocationHandler handler)
	{
		return Proxy.newProxyInstance(UrlMapperConsoleTest.class.getClassLoader(), new Class[] { type }, (p, m, a) -> {
			if (m.getDeclaringClass() == Object.class)
				return m.getName().equals("hashCode") ? System.identityHashCode(p) : m.getName().equals("equals") ? p == a[0] : type.getName();
			Object r = handler.invoke(p, m, a);
			return r == null && m.getReturnType() == boolean.class ? Boolean.FALSE : r;
		});
	}
}
