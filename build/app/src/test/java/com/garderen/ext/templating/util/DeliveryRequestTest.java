package com.garderen.ext.templating.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garderen.ext.furl.servlet.FriendlyURLFilter;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Test;
import org.springframework.context.support.FileSystemXmlApplicationContext;
import org.springframework.web.servlet.mvc.Controller;

/**
 * Requests through the delivery web applications as their Spring files join them, without a server: an unknown
 * friendly URL through vgn-furl's filter, and a page request whose id names no object through the viewer's
 * request context and its /page controller.
 */
public class DeliveryRequestTest {

    private static final File WEBAPPS = new File("../../001_garderen/src/main/webapps");

    /** What the response was told: its status (sendError / setStatus), 200 until then. */
    private static final class Answer {
        int status = 200;
        final List<String> dispatched = new ArrayList<String>();
    }

    private static HttpServletRequest request(final String uri, final Map<String, String> params, final Answer answer) {
        final Map<String, Object> attributes = new HashMap<String, Object>();
        ClassLoader cl = DeliveryRequestTest.class.getClassLoader();
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(cl, new Class[] { HttpSession.class },
                (p, m, a) -> null);
        return (HttpServletRequest) Proxy.newProxyInstance(cl, new Class[] { HttpServletRequest.class }, (p, m, a) -> {
            switch (m.getName()) {
            case "getRequestURI": return uri;
            case "getRequestURL": return new StringBuffer("http://localhost" + uri);
            case "getContextPath": return uri.substring(0, uri.indexOf('/', 1));
            case "getServletPath": return "";
            case "getPathInfo": return uri.substring(uri.indexOf('/', 1));
            case "getMethod": return "GET";
            case "getScheme": return "http";
            case "getServerName": return "localhost";
            case "getServerPort": return 80;
            case "getParameter": return params.get(a[0]);
            case "getParameterMap": return params;
            case "getAttribute": return attributes.get(a[0]);
            case "setAttribute": attributes.put((String) a[0], a[1]); return null;
            case "removeAttribute": attributes.remove(a[0]); return null;
            case "getSession": return session;
            case "getRequestDispatcher":
                final String path = (String) a[0];
                return (RequestDispatcher) Proxy.newProxyInstance(cl, new Class[] { RequestDispatcher.class },
                        (p2, m2, a2) -> { answer.dispatched.add(path); return null; });
            case "getLocale": return java.util.Locale.getDefault();
            case "isSecure": return Boolean.FALSE;
            default: return null;
            }
        });
    }

    private static HttpServletResponse response(final Answer answer) {
        return (HttpServletResponse) Proxy.newProxyInstance(DeliveryRequestTest.class.getClassLoader(),
                new Class[] { HttpServletResponse.class }, (p, m, a) -> {
                    switch (m.getName()) {
                    case "sendError": case "setStatus": answer.status = (Integer) a[0]; return null;
                    case "isCommitted": return Boolean.FALSE;
                    default: return null;
                    }
                });
    }

    @Test
    public void unknownFriendlyUrlIsAnsweredNotFoundAndNotForwardedToTheViewer() throws Exception {
        FileSystemXmlApplicationContext ctx = new FileSystemXmlApplicationContext(
                "file:" + new File(WEBAPPS, "vgn-furl/WEB-INF/applicationContext.xml").getAbsolutePath());
        try {
            FriendlyURLFilter filter = ctx.getBean("friendlyURLFilter", FriendlyURLFilter.class);
            final Answer answer = new Answer();
            HttpServletRequest req = request("/vgn-furl/no-such-site/no-such-page", new HashMap<String, String>(), answer);
            HttpServletResponse res = response(answer);
            // what the filter does not resolve goes on to the URL mapper, whose answer for no mapping is 404
            FilterChain mapper = (rq, rs) -> answer.status = 404;
            filter.doFilter(req, res, mapper);
            assertEquals(404, answer.status);
            assertTrue(answer.dispatched.toString(), answer.dispatched.isEmpty());
        } finally {
            ctx.close();
        }
    }

    @Test
    public void pageWhoseRequestedIdNamesNoObjectIsAnsweredNotFoundByThePageController() throws Exception {
        FileSystemXmlApplicationContext render = new FileSystemXmlApplicationContext(
                "file:" + new File(WEBAPPS, "vgn-ext-templating/WEB-INF/render-servlet.xml").getAbsolutePath());
        try {
            final Answer answer = new Answer();
            Map<String, String> params = new HashMap<String, String>();
            params.put("vgnextoid", "a1b2c3d4e5f6a7b8c9d0a1b2c3d4e5f6RCRD");
            HttpServletRequest req = request("/vgn-ext-templating/render/page", params, answer);
            HttpServletResponse res = response(answer);
            // the request context as /v/index.jsp leaves it when the primary object resolver finds no object
            RequestContext rc = new DefaultRequestContext(new SimplePageContext(req, res));
            rc.setRequestedOidNotFound(true);
            req.setAttribute("com.garderen.extensions.page.requestContext", rc);
            ((Controller) render.getBean("/page")).handleRequest(req, res);
            assertEquals(404, answer.status);
            assertTrue(answer.dispatched.toString(), answer.dispatched.isEmpty());
        } finally {
            render.close();
        }
    }
}
