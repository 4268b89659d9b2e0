package com.garderen.cms.server.thumbnail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garderen.as.client.common.wrapper.ThumbnailManager;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Test;
import org.springframework.context.support.FileSystemXmlApplicationContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The management server's thumbnails at /thumbnail (webapps/thumbnail): a request's servlet path as the container
 * gives it from the web app's mappings, through ThumbnailFilter (its cache from the web app's Spring file): an
 * object's thumbnail redirects to the direct uri, which forwards to the cached file, found in the context's files
 * (META-INF/context.xml).
 */
public class ThumbnailWebAppTest
{
	private static final File APP = new File("../../001_garderen/src/main/webapps/thumbnail");
	private static final String CONTEXT = "/" + APP.getName();

	@After
	public void forgetIt()
	{
		System.clearProperty("com.garderen.workingDir");
	}

	@Test
	public void anImagesThumbnailIsTheCachedFile() throws Exception
	{
		File home = Files.createTempDirectory("thumbnails").toFile();
		new File(home, "thumbnails").mkdir();
		System.setProperty("com.garderen.workingDir", home.getPath());
		FileSystemXmlApplicationContext ctx = new FileSystemXmlApplicationContext(
				"file:" + new File(APP, "WEB-INF/applicationContext.xml").getAbsolutePath());
		try
		{
			ThumbnailCache cache = ctx.getBean("thumbnailCache", ThumbnailCache.class);
			// a user the console's single sign-on carries here
			ThumbnailFilter filter = new ThumbnailFilter()
			{
				protected boolean isAuthenticated(HttpServletRequest request, HttpServletResponse response)
				{
					return true;
				}
			};
			filter.setCache(cache);

			// what the cache holds: the object's link to its image's id, and the image's thumbnail
			String id = "0f372ddd13ae48e4afc9e8e67dcaee041854STFL";
			File link = new File(cache.getKey(ThumbnailCache.Entry.getInstance(ThumbnailManager.Uri.fromString("/" + id + "/small.png"))).getAbsolutePath());
			link.getParentFile().mkdirs();
			Files.write(link.toPath(), id.getBytes("UTF-8"));
			File image = new File(cache.getKey(ThumbnailCache.Entry.getInstance(ThumbnailManager.Uri.fromString("/cache/" + id + "/small.png"))).getAbsolutePath());
			image.getParentFile().mkdirs();
			Files.write(image.toPath(), new byte[] { (byte) 0x89, 'P', 'N', 'G' });

			List<String> answer = new ArrayList<String>();
			filter.doFilter(request(CONTEXT + "/" + id + "/small.png", answer), response(answer), null);
			assertEquals("redirect " + CONTEXT + "/cache/" + id + "/small.png", answer.get(0));

			String location = answer.get(0).substring("redirect ".length());
			answer.clear();
			filter.doFilter(request(location, answer), response(answer), null);
			assertTrue(answer.toString(), answer.get(0).startsWith("forward /"));
			// the forward's path in the context's files
			Element mount = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new File(APP, "META-INF/context.xml")).getElementsByTagName("PostResources").item(0);
			assertEquals("/", mount.getAttribute("webAppMount"));
			File served = new File(mount.getAttribute("base").replace("${com.garderen.workingDir}", home.getPath()),
					answer.get(0).substring("forward ".length()));
			assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(served.toPath()));
		}
		finally
		{
			ctx.close();
		}
	}

	/** The servlet path of a request for the uri in this context: a servlet's prefix mapping, else the default servlet's. */
	private static String servletPath(String uri) throws Exception
	{
		String path = uri.substring(CONTEXT.length());
		Document web = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(APP, "WEB-INF/web.xml"));
		NodeList patterns = web.getElementsByTagName("url-pattern");
		boolean filtered = false;
		String servletPath = path;
		for (int i = 0; i < patterns.getLength(); i++)
		{
			Element pattern = (Element) patterns.item(i);
			String p = pattern.getTextContent().trim();
			boolean matches = p.endsWith("/*") && (path + "/").startsWith(p.substring(0, p.length() - 1));
			if (matches && pattern.getParentNode().getNodeName().equals("filter-mapping"))
				filtered = true;
			else if (matches)
				servletPath = p.substring(0, p.length() - 2);
		}
		assertTrue(uri + " reaches the filter", filtered);
		return servletPath;
	}

	private static HttpServletRequest request(final String uri, final List<String> answer) throws Exception
	{
		final String servletPath = servletPath(uri);
		return (HttpServletRequest) Proxy.newProxyInstance(ThumbnailWebAppTest.class.getClassLoader(),
				new Class[] { HttpServletRequest.class }, (p, m, a) -> {
					switch (m.getName())
					{
					case "getServletPath": return servletPath;
					case "getContextPath": return CONTEXT;
					case "getRequestDispatcher":
						return (RequestDispatcher) Proxy.newProxyInstance(ThumbnailWebAppTest.class.getClassLoader(),
								new Class[] { RequestDispatcher.class }, (p2, m2, a2) -> answer.add("forward " + a[0]));
					default: return null;
					}
				});
	}

	private static HttpServletResponse response(final List<String> answer)
	{
		return (HttpServletResponse) Proxy.newProxyInstance(ThumbnailWebAppTest.class.getClassLoader(),
				new Class[] { HttpServletResponse.class }, (p, m, a) -> {
					switch (m.getName())
					{
					case "encodeRedirectURL": return a[0];
					case "sendRedirect": answer.add("redirect " + a[0]); return null;
					case "sendError": answer.add("error " + a[0]); return null;
					default: return null;
					}
				});
	}
}
