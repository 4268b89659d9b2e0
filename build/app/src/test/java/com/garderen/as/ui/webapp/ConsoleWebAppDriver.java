package com.garderen.as.ui.webapp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Runs one of the console's web applications (an exploded folder under 001_garderen/src/main/webapps) the way
 * the container joins it: the servlet class and init parameters its web.xml names for *.do, initialised on a
 * servlet context that serves the folder's files; a request to an action path goes through the servlet's service
 * method and the path it forwards to is recorded. Requests, sessions and contexts are plain in-memory objects.
 */
public class ConsoleWebAppDriver {

	static final File WEBAPPS = new File("../../001_garderen/src/main/webapps");

	private final File root;
	private final String contextPath;
	private final Map contextAttrs = new HashMap();
	private final Map sessionAttrs = new HashMap();
	private final HttpServlet servlet;

	/** The path the last request was forwarded to, or null. */
	public String forwardedTo;
	/** The last request's attributes. */
	public Map requestAttrs;

	public ConsoleWebAppDriver(String context) throws Exception {
		this.root = new File(WEBAPPS, context);
		this.contextPath = "/" + context;
		String webXml = read(new File(root, "WEB-INF/web.xml"));
		Matcher m = Pattern.compile("<servlet-name>action</servlet-name>\\s*<servlet-class>([^<]+)</servlet-class>(.*?)</servlet>",
				Pattern.DOTALL).matcher(webXml);
		if (!m.find()) {
			throw new IllegalStateException("no action servlet in " + root);
		}
		final Map params = new HashMap();
		Matcher p = Pattern.compile("<param-name>([^<]+)</param-name>\\s*<param-value>([^<]+)</param-value>").matcher(m.group(2));
		while (p.find()) {
			params.put(p.group(1), p.group(2));
		}
		servlet = (HttpServlet) Class.forName(m.group(1)).newInstance();
		final ServletContext sc = servletContext();
		servlet.init((ServletConfig) proxy(ServletConfig.class, new InvocationHandler() {
			public Object invoke(Object o, Method mt, Object[] a) {
				String n = mt.getName();
				if (n.equals("getInitParameter")) return params.get(a[0]);
				if (n.equals("getInitParameterNames")) return new Vector(params.keySet()).elements();
				if (n.equals("getServletContext")) return sc;
				if (n.equals("getServletName")) return "action";
				return null;
			}
		}));
	}

	/** Sends a request for the action path (e.g. "/secure/find/user.do") with the given parameters. */
	public void request(final String path, final Map parameters) throws Exception {
		request(servlet, path, null, parameters);
	}

	/**
	 * Sends a request to the servlet that web.xml maps on servletPath + "/*" (e.g. "/editor"), with the path info.
	 */
	public void requestMapped(String servletPath, String pathInfo, Map parameters) throws Exception {
		String webXml = read(new File(root, "WEB-INF/web.xml"));
		Matcher mapping = Pattern.compile("<servlet-name>([^<]+)</servlet-name>\\s*<url-pattern>" + Pattern.quote(servletPath + "/*")
				+ "</url-pattern>").matcher(webXml);
		if (!mapping.find()) {
			throw new IllegalStateException("nothing mapped on " + servletPath + " in " + root);
		}
		Matcher decl = Pattern.compile("<servlet-name>" + Pattern.quote(mapping.group(1))
				+ "</servlet-name>\\s*<servlet-class>([^<]+)</servlet-class>").matcher(webXml);
		decl.find();
		HttpServlet mapped = (HttpServlet) Class.forName(decl.group(1)).newInstance();
		mapped.init(servlet.getServletConfig());
		request(mapped, servletPath, pathInfo, parameters);
	}

	private void request(HttpServlet target, final String path, final String pathInfo, final Map parameters) throws Exception {
		forwardedTo = null;
		final Map attrs = new HashMap();
		requestAttrs = attrs;
		final HttpSession session = (HttpSession) proxy(HttpSession.class, new InvocationHandler() {
			public Object invoke(Object o, Method mt, Object[] a) {
				String n = mt.getName();
				if (n.equals("getAttribute")) return sessionAttrs.get(a[0]);
				if (n.equals("setAttribute")) { sessionAttrs.put(a[0], a[1]); return null; }
				if (n.equals("removeAttribute")) { sessionAttrs.remove(a[0]); return null; }
				if (n.equals("getAttributeNames")) return new Vector(sessionAttrs.keySet()).elements();
				if (n.equals("getId")) return "session-" + contextPath;
				if (n.equals("isNew")) return Boolean.FALSE;
				if (n.equals("getServletContext")) return servlet.getServletContext();
				return defaultValue(mt);
			}
		});
		HttpServletRequest req = (HttpServletRequest) proxy(HttpServletRequest.class, new InvocationHandler() {
			public Object invoke(Object o, Method mt, Object[] a) {
				String n = mt.getName();
				if (n.equals("getAttribute")) return attrs.get(a[0]);
				if (n.equals("setAttribute")) { attrs.put(a[0], a[1]); return null; }
				if (n.equals("removeAttribute")) { attrs.remove(a[0]); return null; }
				if (n.equals("getAttributeNames")) return new Vector(attrs.keySet()).elements();
				if (n.equals("getParameter")) { String[] v = (String[]) parameters.get(a[0]); return v == null ? null : v[0]; }
				if (n.equals("getParameterValues")) return parameters.get(a[0]);
				if (n.equals("getParameterNames")) return new Vector(parameters.keySet()).elements();
				if (n.equals("getParameterMap")) return Collections.unmodifiableMap(parameters);
				if (n.equals("getServletPath")) return path;
				if (n.equals("getPathInfo")) return pathInfo;
				if (n.equals("getRequestURI")) return contextPath + path + (pathInfo == null ? "" : pathInfo);
				if (n.equals("getRequestURL")) return new StringBuffer("http://localhost" + contextPath + path);
				if (n.equals("getContextPath")) return contextPath;
				if (n.equals("getMethod")) return "POST";
				if (n.equals("getSession")) return session;
				if (n.equals("getLocale")) return java.util.Locale.ENGLISH;
				if (n.equals("getLocales")) return new Vector(Collections.singleton(java.util.Locale.ENGLISH)).elements();
				if (n.equals("getHeaders")) return new Vector().elements();
				if (n.equals("getHeaderNames")) return new Vector().elements();
				if (n.equals("getCharacterEncoding")) return "UTF-8";
				if (n.equals("getScheme")) return "http";
				if (n.equals("getServerName")) return "localhost";
				if (n.equals("getRemoteUser")) return "console-test";
				if (n.equals("isUserInRole")) return Boolean.TRUE;
				return defaultValue(mt);
			}
		});
		HttpServletResponse resp = (HttpServletResponse) proxy(HttpServletResponse.class, new InvocationHandler() {
			public Object invoke(Object o, Method mt, Object[] a) {
				String n = mt.getName();
				if (n.startsWith("encode")) return a[0];
				if (n.equals("sendRedirect")) { forwardedTo = "redirect:" + a[0]; return null; }
				if (n.equals("sendError")) { forwardedTo = "error:" + a[0]; return null; }
				return defaultValue(mt);
			}
		});
		target.service(req, resp);
	}

	private ServletContext servletContext() {
		return (ServletContext) proxy(ServletContext.class, new InvocationHandler() {
			public Object invoke(Object o, Method mt, Object[] a) throws Exception {
				String n = mt.getName();
				if (n.equals("getResourceAsStream")) {
					File f = new File(root, (String) a[0]);
					return f.isFile() ? (InputStream) new FileInputStream(f) : null;
				}
				if (n.equals("getResource")) {
					File f = new File(root, (String) a[0]);
					return f.isFile() ? f.toURI().toURL() : (URL) null;
				}
				if (n.equals("getRealPath")) return new File(root, (String) a[0]).getPath();
				if (n.equals("getAttribute")) return contextAttrs.get(a[0]);
				if (n.equals("setAttribute")) { contextAttrs.put(a[0], a[1]); return null; }
				if (n.equals("removeAttribute")) { contextAttrs.remove(a[0]); return null; }
				if (n.equals("getAttributeNames")) return new Vector(contextAttrs.keySet()).elements();
				if (n.equals("getInitParameterNames")) return new Vector().elements();
				if (n.equals("getContextPath")) return contextPath;
				if (n.equals("getRequestDispatcher")) return dispatcher((String) a[0]);
				if (n.equals("getMajorVersion")) return Integer.valueOf(3);
				if (n.equals("getMinorVersion")) return Integer.valueOf(0);
				return defaultValue(mt);
			}
		});
	}

	private RequestDispatcher dispatcher(final String path) {
		return (RequestDispatcher) proxy(RequestDispatcher.class, new InvocationHandler() {
			public Object invoke(Object o, Method mt, Object[] a) {
				if (mt.getName().equals("forward") || mt.getName().equals("include")) {
					forwardedTo = path;
				}
				return null;
			}
		});
	}

	private static Object defaultValue(Method m) {
		Class t = m.getReturnType();
		if (t == boolean.class) return Boolean.FALSE;
		if (t == int.class) return Integer.valueOf(0);
		if (t == long.class) return Long.valueOf(-1);
		return null;
	}

	private static Object proxy(Class type, InvocationHandler h) {
		return Proxy.newProxyInstance(ConsoleWebAppDriver.class.getClassLoader(), new Class[] {type}, h);
	}

	private static String read(File f) throws Exception {
		if (!f.isFile()) throw new FileNotFoundException(f.getPath());
		return new String(java.nio.file.Files.readAllBytes(f.toPath()), "UTF-8");
	}

	/** Parameters as the request holds them. */
	public static Map params(String... nameValue) {
		Map m = new HashMap();
		for (int i = 0; i < nameValue.length; i += 2) m.put(nameValue[i], new String[] {nameValue[i + 1]});
		return m;
	}
}
