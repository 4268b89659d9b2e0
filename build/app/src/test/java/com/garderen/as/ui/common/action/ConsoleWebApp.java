package com.garderen.as.ui.common.action;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * One of the console's web applications as the container joins it, for tests: its folder under
 * 001_garderen/src/main/webapps, a servlet context that serves the folder's files and knows the
 * other console contexts (cross-context dispatch), and the Struts servlet of its web.xml
 * initialised from its WEB-INF/struts-config.xml. Requests are plain proxies; every forward,
 * include and redirect is recorded as "context path" (redirects as "redirect URL").
 */
public class ConsoleWebApp
{
	private static final File WEBAPPS = new File(System.getProperty("garderen.webapps", "../../001_garderen/src/main/webapps"));

	private static final Map<String, ConsoleWebApp> APPS = new HashMap<String, ConsoleWebApp>();

	/** What the requests of every context dispatched to, in order. */
	public static final List<String> DISPATCHED = new ArrayList<String>();

	private final String contextPath;
	private final File root;
	private final Map<String, Object> attributes = new HashMap<String, Object>();
	private final ServletContext context;
	private VgnActionServlet servlet;

	public static synchronized ConsoleWebApp get(String contextPath) throws ServletException
	{
		ConsoleWebApp app = APPS.get(contextPath);
		if (app == null) {
			app = new ConsoleWebApp(contextPath);
			APPS.put(contextPath, app);
			app.start();
		}
		return app;
	}

	private ConsoleWebApp(String contextPath)
	{
		this.contextPath = contextPath;
		this.root = new File(WEBAPPS, contextPath.substring(1));
		this.context = (ServletContext) proxy(ServletContext.class, (p, m, a) -> {
			switch (m.getName()) {
			case "getResourceAsStream": return open((String) a[0]);
			case "getResource": return file((String) a[0]).exists() ? file((String) a[0]).toURI().toURL() : null;
			case "getRealPath": return file((String) a[0]).getPath();
			case "getContextPath": return this.contextPath;
			case "getServletContextName": return this.contextPath.substring(1);
			case "getAttribute": return attributes.get(a[0]);
			case "setAttribute": attributes.put((String) a[0], a[1]); return null;
			case "removeAttribute": attributes.remove(a[0]); return null;
			case "getAttributeNames": return Collections.enumeration(new ArrayList<String>(attributes.keySet()));
			case "getInitParameterNames": return Collections.emptyEnumeration();
			case "getContext": return contextFor((String) a[0]);
			case "getRequestDispatcher": return dispatcher((String) a[0]);
			case "getMajorVersion": return 3;
			case "getMinorVersion": return 0;
			case "getMimeType": return null;
			case "log": return null;
			default: return null;
			}
		});
	}

	private File file(String path)
	{
		return new File(root, path);
	}

	private InputStream open(String path) throws IOException
	{
		File f = file(path);
		return f.isFile() ? new FileInputStream(f) : null;
	}

	private ServletContext contextFor(String uri)
	{
		for (String name : new ArrayList<String>(APPS.keySet())) {
			if (uri.equals(name) || uri.startsWith(name + "/")) {
				return APPS.get(name).context;
			}
		}
		File folder = new File(WEBAPPS, uri.substring(1).split("/")[0]);
		if (folder.isDirectory()) {
			try {
				return get("/" + folder.getName()).context;
			}
			catch (ServletException e) {
				throw new IllegalStateException(e);
			}
		}
		return null;
	}

	private RequestDispatcher dispatcher(String path)
	{
		return (RequestDispatcher) proxy(RequestDispatcher.class, (p, m, a) -> {
			DISPATCHED.add(contextPath + " " + path);
			return null;
		});
	}

	private void start() throws ServletException
	{
		servlet = new VgnActionServlet();
		final Map<String, String> init = new HashMap<String, String>();
		init.put("config", "/WEB-INF/struts-config.xml");
		servlet.init((ServletConfig) proxy(ServletConfig.class, (p, m, a) -> {
			switch (m.getName()) {
			case "getServletContext": return context;
			case "getInitParameter": return init.get(a[0]);
			case "getInitParameterNames": return Collections.enumeration(init.keySet());
			case "getServletName": return "action";
			default: return null;
			}
		}));
	}

	public VgnActionServlet getServlet()
	{
		return servlet;
	}

	/** Runs a request for servletPath (such as /secure/windowClose.do) with the given parameters. */
	public String perform(String servletPath, Map<String, String> parameters, HttpSession session) throws IOException, ServletException
	{
		final Map<String, Object> reqAttributes = new HashMap<String, Object>();
		final StringWriter body = new StringWriter();
		final PrintWriter writer = new PrintWriter(body);
		HttpServletRequest request = (HttpServletRequest) proxy(HttpServletRequest.class, (p, m, a) -> {
			switch (m.getName()) {
			case "getServletPath": return servletPath;
			case "getRequestURI": return contextPath + servletPath;
			case "getRequestURL": return new StringBuffer("http://localhost" + contextPath + servletPath);
			case "getContextPath": return contextPath;
			case "getMethod": return "GET";
			case "getScheme": return "http";
			case "getServerName": return "localhost";
			case "getServerPort": return 80;
			case "getLocale": return Locale.US;
			case "getLocales": return Collections.enumeration(Collections.singletonList(Locale.US));
			case "getParameter": return parameters.get(a[0]);
			case "getParameterValues": return parameters.containsKey(a[0]) ? new String[] { parameters.get(a[0]) } : null;
			case "getParameterNames": return Collections.enumeration(parameters.keySet());
			case "getParameterMap": {
				Map<String, String[]> map = new HashMap<String, String[]>();
				for (Map.Entry<String, String> e : parameters.entrySet()) map.put(e.getKey(), new String[] { e.getValue() });
				return map;
			}
			case "getAttribute": return reqAttributes.get(a[0]);
			case "setAttribute": reqAttributes.put((String) a[0], a[1]); return null;
			case "removeAttribute": reqAttributes.remove(a[0]); return null;
			case "getAttributeNames": return Collections.enumeration(new ArrayList<String>(reqAttributes.keySet()));
			case "getSession": return session;
			case "getHeaderNames": return Collections.emptyEnumeration();
			case "getHeaders": return Collections.emptyEnumeration();
			case "getDateHeader": return -1L;
			case "getIntHeader": return -1;
			case "getContentLength": return -1;
			case "getRemoteUser": return "admin";
			case "isUserInRole": return true;
			case "getCharacterEncoding": return "UTF-8";
			default: return null;
			}
		});
		HttpServletResponse response = (HttpServletResponse) proxy(HttpServletResponse.class, (p, m, a) -> {
			switch (m.getName()) {
			case "isCommitted": return false;
			case "encodeURL": case "encodeRedirectURL": case "encodeUrl": case "encodeRedirectUrl": return a[0];
			case "sendRedirect": DISPATCHED.add("redirect " + a[0]); return null;
			case "getWriter": return writer;
			case "containsHeader": return false;
			case "getCharacterEncoding": return "UTF-8";
			default: return null;
			}
		});
		servlet.service(request, response);
		writer.flush();
		return body.toString();
	}

	/** A session that keeps its attributes. */
	public static HttpSession newSession()
	{
		final Map<String, Object> attributes = new HashMap<String, Object>();
		final String id = "s" + System.nanoTime();
		return (HttpSession) proxy(HttpSession.class, (p, m, a) -> {
			switch (m.getName()) {
			case "getId": return id;
			case "getAttribute": case "getValue": return attributes.get(a[0]);
			case "setAttribute": case "putValue": attributes.put((String) a[0], a[1]); return null;
			case "removeAttribute": case "removeValue": attributes.remove(a[0]); return null;
			case "getAttributeNames": return Collections.enumeration(new ArrayList<String>(attributes.keySet()));
			case "isNew": return false;
			case "getCreationTime": case "getLastAccessedTime": return 0L;
			case "getMaxInactiveInterval": return 1800;
			default: return null;
			}
		});
	}

	private static Object proxy(Class<?> type, InvocationHandler handler)
	{
		return Proxy.newProxyInstance(ConsoleWebApp.class.getClassLoader(), new Class[] { type }, (p, m, a) -> {
			if (m.getDeclaringClass() == Object.class) {
				switch (m.getName()) {
				case "hashCode": return System.identityHashCode(p);
				case "equals": return p == a[0];
				default: return type.getSimpleName();
				}
			}
			Object r = handler.invoke(p, m, a);
			if (r == null && m.getReturnType().isPrimitive()) {
				Class<?> t = m.getReturnType();
				if (t == boolean.class) return false;
				if (t == void.class) return null;
				if (t == long.class) return 0L;
				return 0;
			}
			return r;
		});
	}
}
