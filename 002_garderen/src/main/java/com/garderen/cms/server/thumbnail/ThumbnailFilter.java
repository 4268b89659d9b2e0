package com.garderen.cms.server.thumbnail;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmMsg;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.Audit;
import com.garderen.as.client.common.wrapper.ThumbnailManager;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSRuntimeException;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.security.Principal;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import javax.naming.InitialContext;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>The {@link ThumbnailFilter ThumbnailFilter} creates and caches images, and serves
 * up thumbnail images.
 * 
 * @see ThumbnailManager
 * @see ThumbnailCache
 * @see FileCache
 */
public class ThumbnailFilter
 implements Filter
{
    /**
     * Lazily shared by every filter instance. A failed lookup is not stored, so the next call
     * tries the JNDI lookup again.
     */
    private static final ContextLogger log = LoggingManager.getContextLogger(ThumbnailFilter.class);
    
    private ThumbnailCache cache = null;
    public void setCache(final ThumbnailCache cache) { this.cache = cache; }
    public ThumbnailCache getCache() { return this.cache; }
    
    private boolean failOnInitError = true;
    public void setFailOnInitError(final boolean failOnInitError) { this.failOnInitError = failOnInitError; }
    public boolean isFailOnInitError() { return this.failOnInitError; }

    private Throwable throwable = null;
    public void setThrowable(final Throwable throwable) { this.throwable = throwable; }
    public Throwable getThrowable() { return this.throwable; }
    /**
     * Any recorded init failure disables the filter. Nothing here clears it except calling
     * setThrowable(null).
     */
    public boolean isDisabled() { return getThrowable() != null; }

    /** The number of retries when generating a thumbnail (default 3). */
    private Integer maxRetry = DEFAULT_MAX_RETRY;
    /**
     * The value is unboxed in doFilter, so it must not be null. A value of 3 allows up to 4 calls
     * to process per request.
     */
    public void setMaxRetry(final Integer maxRetry) { this.maxRetry = maxRetry; }
    
    /** The number of retries when generating a thumbnail (default 3). */
    public Integer getMaxRetry() { return this.maxRetry; }
    public static final int DEFAULT_MAX_RETRY = 3;
    
    // thumbnail filter overrides
    // --------------------------------------------------------------------------------

    public void init(final FilterConfig config) throws ServletException {
        // no-op
    }

    /**
     * Initializes this instance by checking that the cache is set and initialized;
     * on failure this filter is disabled and the {@link Throwable throwable} is
     * raised if {@link #isFailOnInitError()} is set, otherwise an alarm is issued.
     * 
     * @throws Throwable on initialization failure 
     * @see #isFailOnInitError()
     * @see #setFailOnInitError(boolean)
     */
    public void init() throws Throwable {
        log.debug("init()");
        
        try {
            // Expires earlier thumbnail alarms before the check, so only the outcome of this init
            // stays active.
            Alarm.expire(AlarmSource.THUMBNAIL, new Date());
            
            assertNotNull(getCache(), "cache"); //$NON-NLS-1$
            // A failure recorded by the cache's own initialization becomes this filter's failure.
            if (getCache().getThrowable() != null)
            	throw getCache().getThrowable();
            
        } catch (final Throwable t) {
            setThrowable(t);
            // Rethrowing still leaves the throwable recorded, so the filter is disabled either
            // way.
            if (isFailOnInitError()) throw t;
            
            // DO NOT RETHROW, ISSUE AN ALARM INSTEAD
            try {
                final Alarm alarm = 
                    new Alarm(AlarmLevel.ERROR, AlarmSource.THUMBNAIL, "62", //$NON-NLS-1$
                        new String[] { "Thumbnail" }); //$NON-NLS-1$
                // The alarm carries the full stack trace as its data, since the alarm text itself
                // only names the module.
                alarm.setData(Audit.getByteArray(CustomerMsg.getMsgObject(getStackTrace(getThrowable()))));
                alarm.issue();
            } catch (final Throwable t2) { log.error(ThumbnailMsg.getMsgObject(ThumbnailMsg.EXCEPTION), t2); }
        }
    }

    /** The default number of seconds to set Cache-Control max-age (default 86400). */
    private Integer maxAgeStatic = DEFAULT_MAXAGE_STATIC;
    public void setMaxAgeStatic(final Integer maxAgeStatic) { this.maxAgeStatic = maxAgeStatic; }
    
    /** The default number of seconds to set Cache-Control max-age (default 86400). */
    public Integer getMaxAgeStatic() { return this.maxAgeStatic; }
    public static final int DEFAULT_MAXAGE_STATIC = 60 * 60 * 24;
    
    /** The default number of seconds to set Cache-Control max-age (default 0). */
    private Integer maxAgeDynamic = DEFAULT_MAXAGE_DYNAMIC;
    public void setMaxAgeDynamic(final Integer maxAgeDynamic) { this.maxAgeDynamic = maxAgeDynamic; }
    
    /** The default number of seconds to set Cache-Control max-age (default 0). */
    public Integer getMaxAgeDynamic() { return this.maxAgeDynamic; }
    public static final int DEFAULT_MAXAGE_DYNAMIC = 0;
    
    /**
     * {@inheritDoc}
     */
    public void doFilter(
        final ServletRequest servletRequest, 
        final ServletResponse servletResponse,
        final FilterChain filterChain)
    throws IOException, ServletException {
        final HttpServletRequest request = (HttpServletRequest) servletRequest;
        final HttpServletResponse response = (HttpServletResponse) servletResponse;
        
        // Only a Throwable from process is retried. Denied requests and default thumbnails return
        // normally and are not retried.
        int retry = 0;
        // The delay accumulates across retries. Each attempt waits longer than the previous one
        // plus a new random share.
        long DELAY = 0;
                
        while (true) {
            try {
                process(request, response);
                return;
            } catch (final Throwable t) {
                if (retry < getMaxRetry()) {
                    // exponential backoff with a random component
                    DELAY += (long) Math.pow(2, retry) * Math.abs((new Random().nextLong()) % 1000);
                    log.warn(ThumbnailMsg.getMsgObject(ThumbnailMsg.RETRY, retry+1, DELAY));
                    try { Thread.sleep(DELAY); } catch (final InterruptedException ignore) { }
                    retry++;
                    continue;
                } else {
                    log.error(ThumbnailMsg.getMsgObject(ThumbnailMsg.EXCEPTION), t);
                    // BAIL OUT
                    defaultThumbnail(request, response, DEFAULT_THUMBNAIL);
                    return;
                }
            }
        }
    }
    /**
     * Forwarded inside this context. It is served with no-cache, so clients refetch once a real
     * thumbnail exists.
     */
    public static final String DEFAULT_THUMBNAIL = "/defaultThumbnail.png"; //$NON-NLS-1$

    /**
     * Called for every hit of the
     * {@link #doFilter(ServletRequest, ServletResponse, FilterChain) doFilter}.
     * This method is responsible for caching the generated file, and either
     * forwarding (direct access) or redirecting an http response so the client
     * can access the file on another servlet path.
     *  
     * @param request
     * @param response
     * @throws Exception
     */
    protected void process(final HttpServletRequest request, final HttpServletResponse response) throws Exception {
        // AUTHENTICATE
        if (!isAuthenticated(request, response)) {
            // Authentication is checked before the disabled state, so anonymous callers get 403
            // even when the filter is disabled.
            log.warn(ThumbnailMsg.getMsgObject(ThumbnailMsg.ACCESSED_DENIED, getUser(request)));
            deny(request, response, ThumbnailMsg.getMsgObject(ThumbnailMsg.UNAUTHENTICATED));
            return;
        }
        
        // CHECK IF DISABLED
        if (isDisabled()) {
            log.error(AlarmMsg.getMsgObject("62", new String[] { "Thumbnail" })); //$NON-NLS-1$ //$NON-NLS-2$
            defaultThumbnail(request, response, DEFAULT_THUMBNAIL);
            return;
        }
        
        // CHECK FOR CLEAR DIRECTIVE
        final String requestUri = request.getServletPath();
        // Checked before URI parsing, so the clear path never falls through to the invalid-URI
        // default.
        if (ThumbnailManager.isClearDirective(requestUri)) {
            // ONLY ADMIN CAN CLEAR
            if (!isVcmAdmin()) {
                deny(request, response, ThumbnailMsg.getMsgObject(ThumbnailMsg.UNAUTHORIZED)); // 403 forbidden
                return;
            }
            // CLEAR THE CACHE
            log.info(ThumbnailMsg.getMsgObject(ThumbnailMsg.CLEAR));
            // Writes no response body; the client receives an empty response.
            getCache().clear();
            return;
        }

        // CHECK FOR VALID URI
        final ThumbnailManager.Uri uri = ThumbnailManager.Uri.fromString(requestUri);
        // Unparseable paths get the placeholder image rather than an error status.
        if (uri == null) {
            log.warn(ThumbnailMsg.getMsgObject(ThumbnailMsg.INVALID_URI, requestUri));
            defaultThumbnail(request, response, DEFAULT_THUMBNAIL);
            return;
        }
            
        // CREATE AN ENTRY FROM THE URI
        final ThumbnailCache.Entry entry = ThumbnailCache.Entry.getInstance(uri);
        
        // THE ACTUAL CACHE FILE KEY
        FileCache.Key key = getCache().getKey(entry);
        // INVALIDATE THE CACHE, IF REQUESTED
        if (isRefresh(request)) {
            log.info(ThumbnailMsg.getMsgObject(ThumbnailMsg.REFRESH, requestUri));
            // Invalidating before the lookup forces the get below to miss and regenerate.
            getCache().invalidateFile(key);
        }

        // GETTING FROM CACHE
        File file = getCache().get(key);
        
        // CACHE HIT
        if (file != null) {
            log.debug("cache hit " + key); //$NON-NLS-1$
        // CACHE MISS, GENERATE THE FILE
        } else {    
            // The file is regenerated, stored, then read back, so the response always uses what
            // the cache holds for the key. If that read returns null, the dereference below throws
            // and doFilter retries.
            log.debug("cache miss " + key); //$NON-NLS-1$
            
            // GENERATE THE FILE
        	file = entry.generate(key);
        	
            // ADD THE NEW FILE TO THE CACHE
            getCache().put(key, file);
            
            // GET THE CACHED FILE
            file = getCache().get(key);
        }
        
        // SET THE CACHE-CONTROL HEADERS
        final int maxAge = entry.isDynamic(file) ? getMaxAgeDynamic() : getMaxAgeStatic();
        // The long literal keeps the multiply in long arithmetic. For example, 86400 s becomes
        // 86,400,000 ms, one day after the file's modification time. With the dynamic default of
        // 0, Expires equals lastModified.
        final long expires = file.lastModified() + (maxAge * 1000L); //file.lastModified() + expires(seconds)

        response.addHeader("Cache-Control", "max-age=" + maxAge);  //$NON-NLS-1$//$NON-NLS-2$
        response.addDateHeader("Expires", expires); //$NON-NLS-1$
        
        // write out the file
        final String responseUri = entry.getResponse(getCache(), key, file);
        // A direct URI streams the file within this request. Otherwise the client is sent to the
        // cache path.
        if (uri.isDirect()) forward(request, response, responseUri);
        else redirect(request, response, responseUri);
    }
    
    /**
     * Forwards the response to the specified <i>responseUri</i>.
     * @param request http request
     * @param response http response
     * @param responseUri where to forward the response
     * @throws IOException
     * @throws ServletException
     */
    protected void forward(final HttpServletRequest request, final HttpServletResponse response, final String responseUri) throws IOException, ServletException{
        log.debug("forward = " + responseUri); //$NON-NLS-1$
        final RequestDispatcher dispatcher = request.getRequestDispatcher(responseUri);
        dispatcher.forward(request, response);
    }

    /**
     * Redirects the response to <i>responseUri</i>.
     * @param request http request
     * @param response http response
     * @param responseUri
     * @throws IOException
     * @throws ServletException
     */
    protected void redirect(final HttpServletRequest request, final HttpServletResponse response, final String responseUri) throws IOException, ServletException{
        // With a context of "/app" and a responseUri of "a/b.png", this yields
        // "/app/cache/a/b.png".
        final StringBuilder sb = new StringBuilder(request.getContextPath());
        sb.append("/").append("cache").append("/").append(responseUri); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
        
        // Passes refresh on, so the redirected request also invalidates its cache file.
        if (isRefresh(request))
            sb.append("?").append("refresh").append("=").append(Boolean.TRUE.toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        
        log.debug("redirect = " + sb.toString()); //$NON-NLS-1$
        // Encoding may append the session id when cookies are not in use.
        response.sendRedirect(response.encodeRedirectURL(sb.toString()));
    }
    
    /**
     * Used for error handling.
     * @param request http request
     * @param response http response
     * @param responseUri
     * @throws IOException
     * @throws ServletException
     */
    protected void defaultThumbnail(final HttpServletRequest request, final HttpServletResponse response, final String responseUri) throws IOException, ServletException{
        log.debug("default = " + responseUri); //$NON-NLS-1$
        
        // SET NO CACHE FOR DEFAULT FILES
        response.addHeader("Cache-Control", "no-cache");

        final RequestDispatcher dispatcher = request.getRequestDispatcher(responseUri);
        dispatcher.forward(request, response);
    }
    
    /**
     * @param request http request
     * @return <code>true</code> of the request indicates an invalidation of the cache file
     */
    protected boolean isRefresh(final HttpServletRequest request) {
        final String refresh = request.getParameter("refresh"); //$NON-NLS-1$
        // Boolean.parseBoolean accepts "true" in any letter case; any other value means no
        // refresh.
        return refresh != null && Boolean.parseBoolean(refresh);
    }
    
    /**
     * Convenience method to deny access to a request
     * because of authentication or authorization.
     * @param request http request
     * @param response http response
     * @param msg the message explaining why the access is denied
     * @throws IOException
     */
    protected void deny(final HttpServletRequest request, final HttpServletResponse response, final MsgObject msg) throws IOException {
        final Locale locale = request.getLocale();
        // Both unauthenticated and unauthorized requests get 403. The message is localized to the
        // client's locale.
        response.sendError(HttpServletResponse.SC_FORBIDDEN, msg.localize(locale)); // HttpServletResponse.SC_FORBIDDEN = 403
    }

    /**
     * @param servletRequest http request
     * @param servletResponse http response
     * @return <code>true</code> if the user has been authenticated, <code>false</code> otherwise
     */
    protected boolean isAuthenticated(final HttpServletRequest servletRequest, final HttpServletResponse servletResponse) {
        try {
            final String user = getUser(servletRequest);
            // A missing principal, or any exception from the authz lookup, counts as not
            // authenticated.
            return user != null && getAuthzOps().isUserValid(user);
        } catch (final Exception e) {
            log.error(ThumbnailMsg.getMsgObject(ThumbnailMsg.EXCEPTION), e);
            return false;
        }
    }

    /**
     * @return the name of the request's user principal, or <code>null</code> if none
     */
    protected String getUser(final HttpServletRequest request) {
        final Principal p = request.getUserPrincipal();
        if (p != null) return p.getName();
        else return null;
    }

    /** cached on first use */
    private static IAuthzOps _authzOps = null;
    private static IAuthzOps getAuthzOps() throws ServletException {
        if (_authzOps == null) {
            try {
                final CMS cms = new CMS(new InitialContext());
                _authzOps = cms.getAuthzOps();
            } catch(final Exception e) {
                log.error(ThumbnailMsg.getMsgObject(ThumbnailMsg.EXCEPTION), e);
                throw new ServletException(e);
            }
        }
        return _authzOps;
    }

    private static final Capability[] vcmAdminCapabilities = new Capability[] { new Capability("VCM", "ADMINISTRATOR") }; //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * @return <code>true</code> if the current user has the VCM administrator capability
     */
    private static boolean isVcmAdmin() {
        try {
            // Failures are wrapped as unchecked, so they leave process and feed doFilter's retry
            // loop.
            return getAuthzOps().hasCapabilities(vcmAdminCapabilities).isOk();
        } catch (final Exception e) {
            throw new VgnRuntimeException(e);
        }
    }
    
    /** Utility to assert the specified <i>value</i> is not null. */
    public static void assertNotNull(final Object value, final String propertyName) {
        if (value == null) {
            final MsgObject msg = ThumbnailMsg.getMsgObject(ThumbnailMsg.PROPERTY_UNDEFINED, propertyName);
            throw new VgnRuntimeException(msg);
        }
    }
    
    /** Utility to throw an appropriate {@link CMSRuntimeException} <i>IO_ERROR</i>. */
    public static void fileSystemException(final String reason) {
        final MsgObject msg = ThumbnailMsg.getMsgObject(ThumbnailMsg.FILE_SYSTEM_EXCEPTION, reason);
        // Always throws; it never returns normally.
        throw CMSRuntimeException.getOne(CMSErrorCode.IO_ERROR, ThumbnailFilter.class, msg);
    }
    
    /**
     * Utility to returns the stack trace as a string for the specified <i>throwable</i>.
     * @param t the throwable
     * @return the stack trace as a string
     */
    private String getStackTrace(final Throwable t) {
        // A null throwable yields null alarm data content.
        if (t == null) return null;
        ByteArrayOutputStream os = null;
        try {
            os = new ByteArrayOutputStream();
            final PrintStream ps = new PrintStream(os);
            t.printStackTrace(ps);
            // Uses the platform default charset, matching the PrintStream's encoding.
            return os.toString();
        } catch (final Exception ignore) {
            return null;
        } finally {
            try { os.close(); } catch (final Exception ignore) { }
        }
    }
}
