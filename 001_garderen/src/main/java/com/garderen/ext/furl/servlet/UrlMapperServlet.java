/*
 * Resolves a friendly URL to a target resource and either forwards to it or sends a permanent
 * redirect. init registers the mappers through FurlUtil, passing the servlet config under the key
 * "servletConfig". Requests whose URI contains "/mapperconsole" are sent to console JSPs. For all
 * other requests the relative path is looked up first in the cache when caching is enabled, then
 * in the registered mappers in list order. With no mapping the result is a 404. With a mapping,
 * dependencies may be registered on the production stage, and redirectForward then merges the
 * format parameter and query string before dispatching.
 */
package com.garderen.ext.furl.servlet;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.furl.FurlMsg;
import com.garderen.ext.furl.cache.util.FurlCacheUtil;
import com.garderen.ext.furl.config.FurlConfig;
import com.garderen.ext.furl.javabean.UrlMapping;
import com.garderen.ext.furl.mappers.AbstractUrlMapperExt;
import com.garderen.ext.furl.mappers.IURLMapper;
import com.garderen.ext.furl.mappers.IURLMapperExt;
import com.garderen.ext.furl.mappers.util.MapperUtil;
import com.garderen.ext.furl.util.FurlUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UrlMapperServlet extends HttpServlet
{
    private static ContextLogger logger = LoggingManager.getContextLogger(UrlMapperServlet.class);

    /**
     * Set to a cookie holding the unmatched relative URL when no mapping is found. Read by the
     * do404 overload that sends it with the console 404 page.
     */
    private Cookie furl;

    public void init(ServletConfig servletConfig) throws ServletException
    {
        super.init(servletConfig);

        Map context = new HashMap();

        context.put("servletConfig", servletConfig);

        FurlUtil.initMappers(context);
    }

    public void destroy()
    {
        if (logger.isDebugEnabled()) {
            MsgObject msg = FurlMsg.getMsgObject("17", toString());
            logger.debug(msg.localize());
        }
    }

    protected void doGet(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
            throws ServletException, IOException
    {
        doRequest(httpServletRequest, httpServletResponse);
    }

    protected void doPost(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
            throws ServletException, IOException
    {
        doRequest(httpServletRequest, httpServletResponse);
    }

    protected void doRequest(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
            throws ServletException, IOException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("Incoming URI is " + httpServletRequest.getRequestURI());
        }


        // Matches "/mapperconsole" anywhere in the URI. Servlet path "/mapperconsole" with path
        // info "/list.jsp" forwards to "/mapperconsole/list.jsp", while "/mapperconsole/logo.png"
        // or "/mapperconsole" alone falls back to index.jsp.
        if (httpServletRequest.getRequestURI().indexOf("/mapperconsole") != -1) {
            String consolePath = httpServletRequest.getServletPath()
                    + (httpServletRequest.getPathInfo() == null ? "" : httpServletRequest.getPathInfo());
            if (consolePath.startsWith("/mapperconsole/") && consolePath.endsWith(".jsp")){
                httpServletRequest.getRequestDispatcher(consolePath).forward(httpServletRequest, httpServletResponse);
            } else  {
                httpServletRequest.getRequestDispatcher("/mapperconsole/index.jsp").forward(httpServletRequest, httpServletResponse);
            }
        } else {
            processRequest(httpServletRequest, httpServletResponse);
        }
    }

    public void processRequest(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
            throws ServletException, IOException
    {
        String url = null;
        try {
            // An ApplicationException from path resolution ends the request with a 404.
            url = FurlUtil.getRelativePath(httpServletRequest.getRequestURI());
        }
        catch (ApplicationException ae) {
            MsgObject mo = FurlMsg.getMsgObject("101");
            logger.error(mo.localize(), ae);
            send404(httpServletResponse, mo.localize());
            return;
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("Relative path is " + url);
        }
        UrlMapping mapping = null;

        // The cache is keyed by the decoded friendly URL. If decoding fails, path stays null and
        // the cache is skipped without ending the request.
        if (FurlConfig.isCacheEnabled())
        {
            String path = null;
            try {
                path = MapperUtil.getDecodedFriendlyURL(url);
            } catch (ApplicationException ae) {
                MsgObject mo = FurlMsg.getMsgObject("171", url);
                logger.error(mo.localize(), ae);
            }
            if (logger.isDebugEnabled())
            {
                logger.debug("URLMapperServlet: The decoded URL is:" + path);
            }
            if (path != null)
            {
                if (logger.isInfoEnabled())
                {
                    MsgObject mo = FurlMsg.getMsgObject("18", path);
                    logger.info(mo.localize());
                }
                try {
                    // A cache error is only logged; mapping stays null, so the mapper loop below
                    // still runs.
                    mapping = FurlCacheUtil.getUrlMapping(path);
                }
                catch (ApplicationException ae) {
                    MsgObject mo = FurlMsg.getMsgObject("102");
                    logger.error(mo.localize(), ae);
                }

                if (logger.isInfoEnabled())
                {
                    if (mapping == null) {
                        MsgObject mo = FurlMsg.getMsgObject("172", path);
                        logger.info(mo.localize());
                    } else {
                        MsgObject mo = FurlMsg.getMsgObject("173", path, mapping);
                        logger.info(mo.localize());
                    }
                }
            }
        }

        // fall back to the registered mappers; the first one returning a mapping wins
        if ((mapping == null) || (mapping.getMappedUrl().getLinkUrl() == null))
        {
            List mappers = FurlUtil.getMappers();

            Object mapper = null;
            for (int i = 0; i < mappers.size(); i++)
            {
                mapper = mappers.get(i);

                // Extended mappers are checked first and also receive the request. An object
                // implementing both interfaces is therefore always treated as extended.
                if ((mapper instanceof IURLMapperExt))
                {
                    AbstractUrlMapperExt currentMapper = (AbstractUrlMapperExt)mapper;
                    if (currentMapper.accept(httpServletRequest))
                    {
                        if (logger.isDebugEnabled())
                        {
                            logger.debug("Mapper: " + currentMapper.getName() + " has accepted url: " + url);
                        }
                        mapping = currentMapper.getMapping(url, httpServletRequest);
                        if (mapping != null)
                        {
                            if (logger.isDebugEnabled())
                            {
                                logger.debug(currentMapper.getName() + " returned a mapping for uri: " + url);
                            }
                            break;
                        }
                    }
                }
                else if ((mapper instanceof IURLMapper))
                {
                    IURLMapper currentMapper = (IURLMapper)mapper;
                    if (currentMapper.accept(httpServletRequest))
                    {
                        if (logger.isDebugEnabled())
                        {
                            logger.debug("Mapper: " + currentMapper.getName() + " has accepted url: " + url);
                        }
                        mapping = currentMapper.getMapping(url);
                        if (mapping != null)
                        {
                            if (logger.isDebugEnabled())
                            {
                                logger.debug(currentMapper.getName() + " returned a mapping for uri: " + url);
                            }
                            break;
                        }
                    }
                }
            }

        }

        // Reached when neither the cache nor any mapper produced a mapping. The one-argument
        // send404 only calls sendError, so the stored cookie is not sent on this path.
        if (mapping == null)
        {
            this.furl = new Cookie("name", url);
            MsgObject mo = FurlMsg.getMsgObject("91", url);
            send404(httpServletResponse, mo.localize());
            return;
        }

        // Dependency registration is off unless the "dynamicDependencyMgmt" setting equals "true",
        // compared case-insensitively; the default is "false".
        boolean isDynDepMgmt = SysUtil.getConfigVal("dynamicDependencyMgmt", "false").equalsIgnoreCase("true");

        if (isDynDepMgmt)
        {
            try
            {
                // Registration happens only on the production stage. Each failing dependency is
                // logged on its own so the rest are still registered, and a failure to read the
                // stage is logged without stopping the request.
                if (ConfigUtil.getStageComponent().isProductionStage()) {
                    List dependencies = mapping.getDependencies();
                    if (dependencies != null)
                        for (int i = 0; i < dependencies.size(); i++)
                            try
                            {
                                RequestContext.registerExternalDependencyWithHPD((String)dependencies.get(i), httpServletRequest);
                            }
                            catch (ApplicationException ae) {
                                MsgObject mo = FurlMsg.getMsgObject("174", dependencies.get(i));
                                logger.error(mo.localize(), ae);
                            }
                }
            }
            catch (ConfigException ce)
            {
                MsgObject mo = FurlMsg.getMsgObject("176");
                logger.error(mo.localize(), ce);
            }
        }

        // The link URL is used when present; otherwise the mapped URL's string form is the target.
        String redirect = mapping.getMappedUrl().getLinkUrl();

        if (redirect == null)
            redirectForward(mapping.getMappedUrl().toString(), mapping, httpServletRequest, httpServletResponse);
        else
            redirectForward(redirect, mapping, httpServletRequest, httpServletResponse);
    }

    /**
     * Builds the final target and dispatches it. Example: url "/site/page?vgnextfmt=std&x=1",
     * request parameter vgnextfmt=print and query "a=2" give "/site/page?vgnextfmt=print&x=1&a=2".
     */
    protected void redirectForward(String url, UrlMapping mapping, HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException
    {
        String userRequestedFormat = request.getParameter("vgnextfmt");
        if (!StringUtil.isEmpty(userRequestedFormat))
        {
            String token = null;
            String formatInUrl = null;
            // Finds the first "?" or "&" separated token starting with "vgnextfmt" and swaps the
            // user's value in. If the target URL has no such token, nothing is added at this step.
            StringTokenizer st = new StringTokenizer(url, "?&");
            while (st.hasMoreTokens())
            {
                token = st.nextToken();
                if (token.startsWith("vgnextfmt"))
                {
                    formatInUrl = token;
                    break;
                }
            }
            userRequestedFormat = "vgnextfmt=" + userRequestedFormat;

            if (formatInUrl != null)
                url = url.replace(formatInUrl, userRequestedFormat);
        }

        // Decides whether the incoming query string is joined with "&" or starts a new query with
        // "?".
        boolean urlHasQueryString = url.indexOf("?") > 0;

        String requestQueryString = request.getQueryString();
        if (!StringUtil.isEmpty(requestQueryString))
        {
            StringBuilder urlSb = new StringBuilder(url);

            if (logger.isInfoEnabled())
            {
                logger.info(FurlMsg.getMsgObject("20", requestQueryString).localize());
            }
            urlSb.append(urlHasQueryString ? "&" : "?").append(requestQueryString);
            url = urlSb.toString();
        }

        if (!mapping.getMappedUrl().isRedirect())
        {
            // the first path segment names the target web application context
            String contextName = url.substring(0, url.indexOf("/", 1));
            String page = url.substring(contextName.length());
            if (logger.isInfoEnabled())
            {
                logger.info(FurlMsg.getMsgObject("21", url, contextName, page).localize());
            }
            // Per the servlet API, getContext can return null when the container restricts
            // cross-context access, and the next line then fails.
            ServletContext context = getServletContext().getContext(contextName);
            RequestDispatcher rd = context.getRequestDispatcher(page);
            rd.forward(request, response);
        }
        else {
            if (logger.isInfoEnabled())
            {
                logger.info(FurlMsg.getMsgObject("19", url).localize());
            }
            // Sends a 301 with the target in Location and asks the client to close the connection;
            // no body is written.
            response.setStatus(HttpServletResponse.SC_MOVED_PERMANENTLY);
            response.setHeader("Location", url);
            response.setHeader("Connection", "close");
        }
    }

    /**
     * Each send404 variant logs its message or exception at error level and then delegates to the
     * matching do404.
     */
    protected void send404(HttpServletResponse httpServletResponse, String msg) throws IOException
    {
        logger.error(msg);
        do404(httpServletResponse);
    }

    protected void send404(HttpServletResponse httpServletResponse, HttpServletRequest httpServletRequest, String msg)
            throws IOException, ServletException
    {
        logger.error(msg);
        do404(httpServletResponse, httpServletRequest);
    }

    protected void send404(HttpServletResponse httpServletResponse, Exception e) throws IOException
    {
        logger.error(e.getMessage(), e);
        do404(httpServletResponse);
    }

    protected void do404(HttpServletResponse httpServletResponse) throws IOException
    {
        httpServletResponse.sendError(HttpServletResponse.SC_NOT_FOUND);
    }

    protected void do404(HttpServletResponse httpServletResponse, HttpServletRequest httpServletRequest) throws IOException,
            ServletException
    {
        // Sends the cookie recorded on the not-found path and then forwards to the console's 404
        // page instead of calling sendError.
        httpServletResponse.addCookie(this.furl);
        httpServletRequest.getRequestDispatcher("/mapperconsole/404.jsp").forward(httpServletRequest, httpServletResponse);
    }
}
