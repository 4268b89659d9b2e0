/*
 * Serves thumbnail images for servlet requests, letting a shared ThumbnailCache decide whether a
 * stored file can be reused or a new one must be generated. A request passes through doFilter into
 * process, which checks authentication, the disabled state, a cache-clear directive and the parsed
 * URI, then finds or generates the file and either forwards or redirects to it with caching
 * headers. Failures thrown from process are retried a limited number of times with a growing
 * random delay, and then a default image is served instead. init() must run before requests,
 * because any error it records disables the filter for all later requests.
 */
package com.garderen.cms.server.thumbnail;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmMsg;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.Audit;
import com.garderen.as.client.common.ThumbnailSize;
import com.garderen.as.client.common.wrapper.ThumbnailManager;
import com.garderen.as.server.ejb.ThumbnailOpsBean;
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
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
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

public class ThumbnailFilter implements Filter {
	private static final ContextLogger log = LoggingManager.getContextLogger(ThumbnailFilter.class);

	public static final String DEFAULT_THUMBNAIL = "/defaultThumbnail.png";
	/**
	 * Default image for each of the six thumbnail sizes; consulted only for item-id URIs in
	 * sizeBasedDefaultThumbNail, while every other fallback uses DEFAULT_THUMBNAIL.
	 */
	private static final Map<ThumbnailSize, String> EXTERNAL_ITEM_DEFAULTTHUMBNAIL = new HashMap<ThumbnailSize,String>(6);
	
    private ThumbnailCache cache = null;
    public ThumbnailCache getCache() {
		return cache;
	}
    public void setCache(ThumbnailCache cache) {
        this.cache = cache;
    }
    
    private boolean failOnInitError = true;    
    public void setFailOnInitError(boolean failOnInitError) {
		this.failOnInitError = failOnInitError;
	}
    public boolean isFailOnInitError() {
		return failOnInitError;
	}
    
    private Throwable throwable = null;    
    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
    public Throwable getThrowable() {
        return throwable;
    }
    /**
     * Once any throwable is recorded, usually by init(), process serves the generic default image
     * to every authenticated request.
     */
    public boolean isDisabled() {
        return getThrowable() != null;
    }
    
    /**
     * Maximum age in seconds (Cache-Control max-age)
     * for static thumbnails.
     */
    public static final int DEFAULT_MAXAGE_STATIC = 24 * 60 * 60; // 24 hours
    
    /**
     * Defaults to 86400 seconds, so a static thumbnail expires one day after its file was last
     * modified.
     */
    private Integer maxAgeStatic = DEFAULT_MAXAGE_STATIC;
    public void setMaxAgeStatic(Integer maxAgeStatic) {
        this.maxAgeStatic = maxAgeStatic;
    }
    public Integer getMaxAgeStatic() {
        return maxAgeStatic;
    }
    
    /**
     * Maximum age in seconds (Cache-Control max-age)
     * for dynamic thumbnails.
     */
    public static final int DEFAULT_MAXAGE_DYNAMIC = 0; 
    
    /**
     * With the default of 0, dynamic thumbnails get max-age=0 and an Expires header equal to the
     * file's last-modified time.
     */
    private Integer maxAgeDynamic = DEFAULT_MAXAGE_DYNAMIC;
    public void setMaxAgeDynamic(Integer maxAgeDynamic) {
        this.maxAgeDynamic = maxAgeDynamic;
    }    
    public Integer getMaxAgeDynamic() {
        return maxAgeDynamic;
    }
    
    /**
     * Maximum number of retries when an
     * error occurs.
     * 
     * Default is 3.
     */
    public static final int DEFAULT_MAX_RETRY = 3;
    
    /**
     * Number of extra attempts after the first failure, so the default of 3 allows up to four
     * calls to process.
     */
    private Integer maxRetry = DEFAULT_MAX_RETRY;
    public void setMaxRetry(Integer maxRetry) {
        this.maxRetry = maxRetry;
    }    
    public Integer getMaxRetry() {
        return maxRetry;
    }
    
    /**
     * Both service handles are looked up lazily and kept in static fields, so they are shared by
     * every filter instance after the first successful lookup.
     */
    private static IAuthzOps _authzOps = null;
    private static ThumbnailOpsBean thumbnailOps = null;
    private static final Capability[] vcmAdminCapabilities;
    
    static {
    	EXTERNAL_ITEM_DEFAULTTHUMBNAIL.put(ThumbnailSize.XLARGE,"/xlargeThumbnail.png");
    	EXTERNAL_ITEM_DEFAULTTHUMBNAIL.put(ThumbnailSize.LARGE, "/largeThumbnail.png");
    	EXTERNAL_ITEM_DEFAULTTHUMBNAIL.put(ThumbnailSize.MEDIUM,"/mediumThumbnail.png");
    	EXTERNAL_ITEM_DEFAULTTHUMBNAIL.put(ThumbnailSize.SMALL,	"/smallThumbnail.png");
    	EXTERNAL_ITEM_DEFAULTTHUMBNAIL.put(ThumbnailSize.TINY,	"/tinyThumbnail.png");
    	EXTERNAL_ITEM_DEFAULTTHUMBNAIL.put(ThumbnailSize.XSMALL, "/xsmallThumbnail.png");
    	
        // The single capability that isVcmAdmin requires before a cache-clear directive is obeyed.
        vcmAdminCapabilities = new Capability[]{
                new Capability("VCM", "ADMINISTRATOR")
        };
    }

    /**
     * Separate from the empty servlet init(FilterConfig): the thumbnail service and the cache are
     * checked only when this method is called, after setCache.
     */
    public void init() throws Throwable {
        log.debug("init()");
        try {
            /*
             * Expire all alarms on startup.
             */
            getThumbnailOps().expireAlarm(AlarmSource.THUMBNAIL, 
                    					  new Date());
            /*
             * Propagate exception from cache.
             */
            assertNotNull(getCache(), 
                     	  "cache");
            // The cache can carry an error from its own setup; rethrowing it routes that error
            // through the same handling as a local failure.
            if (getCache().getThrowable() != null) {
                throw getCache().getThrowable();
            }
        } catch (Throwable t) {
            // The throwable is recorded before the fail-fast check, so even when init rethrows,
            // the filter stays disabled.
            setThrowable(t);
            if (isFailOnInitError()) {
                throw t;
            }
            try {
            	// The same alarm code and argument are logged by process on each request while the
            	// filter is disabled.
            	String[] args = {"Thumbnail"};
                final Alarm alarm = new Alarm(AlarmLevel.ERROR,	                								  
                									AlarmSource.THUMBNAIL, 
                									"62", 
                									args);
                // The alarm data is the printed stack trace of the recorded throwable, wrapped as
                // a customer message and converted to bytes.
                alarm.setData(Audit.getByteArray(CustomerMsg.getMsgObject(getStackTrace(getThrowable()))));
                getThumbnailOps().issueAlarm(alarm);
            } catch (Throwable execution) {
                log.error(ThumbnailMsg.getMsgObject(ThumbnailMsg.EXCEPTION), 
                          execution);
            }
        }
    }

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
    }
    
    @Override
    public void destroy() {
    	// nothing to destroy
    }

    @Override
    public void doFilter(ServletRequest servletRequest,
                         ServletResponse servletResponse,
                         FilterChain filterChain) throws IOException, ServletException {

        final HttpServletRequest request = (HttpServletRequest) servletRequest;
        final HttpServletResponse response = (HttpServletResponse) servletResponse;
        
        // retry counts completed retries, and DELAY keeps growing across them instead of being
        // reset.
        int retry = 0;
        long DELAY = 0l;
        
        while (true) {
	        try {
	            /*
	             * Run an instance.
	             */
	            process(request, response);
	            return;
	        } catch (ThumbnailCache.VgnThumbnailRejection rejection) {
	            log.warn(rejection.getMsgObject());
	            // TODO reconsider rejection handling.
	            // options:
	            // 	1. uncaught ServletException
	            //  2. default thumbnail
	            sizeBasedDefaultThumbNail(request, response);
	            return;
	        } catch (Throwable t) {
	            if (retry < getMaxRetry()) {
	            	// calculate delay, exponential one-step lag
	            	DELAY += (long)Math.pow(2,retry)*Math.abs(new Random().nextLong() % 1000);
	                log.warn(ThumbnailMsg.getMsgObject(ThumbnailMsg.RETRY, retry+1, DELAY));
	                
	                // wait thread for the calculated amount; an interrupt ends the retries and falls
	                // through to the error and the default image below
	                try {
	                	Thread.sleep(DELAY);
	                	retry++;
	                	continue;
	                } catch(InterruptedException e) {
	                	// The interrupt flag is restored so callers can still see it, and the loop
	                	// does not continue, so no further attempt is made.
	                	Thread.currentThread().interrupt();
	                }
	            }
	
	            log.error(ThumbnailMsg.getMsgObject(ThumbnailMsg.EXCEPTION), 
	                      t);
	        }
	        
	        // Reached after retries are exhausted or the sleep is interrupted; the request is then
	        // answered with a default image and not an error status.
	        sizeBasedDefaultThumbNail(request, response);
	        return;
        }
    }
    
    /**
     * Starts from the generic default and switches to the per-size image only when the servlet
     * path parses as an item-id URI. Parse errors are logged and not thrown, so the forward below
     * always runs.
     */
    private void sizeBasedDefaultThumbNail(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {

    	String defaultThumbNail = DEFAULT_THUMBNAIL;
    	try {
    		final String requestUri = request.getServletPath();
    		final ThumbnailManager.Uri uri = ThumbnailManager.Uri.fromString(requestUri);
    		if (uri == null)
    		{
    			log.warn(ThumbnailMsg.getMsgObject(ThumbnailMsg.INVALID_URI, 
    					requestUri));
    		}
    		else if (uri.isItemId())
    		{	// external item support
    			final ThumbnailSize size = uri.getSize();
    			defaultThumbNail = EXTERNAL_ITEM_DEFAULTTHUMBNAIL.get(size);
    		}
    	} catch (Exception e) {
    		log.warn(ThumbnailMsg.getMsgObject(ThumbnailMsg.EXCEPTION), e);
    	}
        defaultThumbnail(request, 
                		 response, 
                		 defaultThumbNail);
    }

    /**
     * Entry point.
     */
    protected void process(HttpServletRequest request, 
                           HttpServletResponse response) 
    						throws Exception {
        // Authentication is checked before anything else, so even the disabled-state default image
        // needs a valid user. A failed check returns 403, not 401.
        if (!isAuthenticated(request, 
        					 response)) {
            log.warn(ThumbnailMsg.getMsgObject(ThumbnailMsg.ACCESSED_DENIED, 
                					   getUser(request)));
            deny(request, 
                response, 
                ThumbnailMsg.getMsgObject(ThumbnailMsg.UNAUTHENTICATED));
            return;
        }

        if (isDisabled())
        {	// inactive servlet.
            log.error(AlarmMsg.getMsgObject("62", 
                    						new String[]{"Thumbnail"}));
            defaultThumbnail(request, 
            		response, 
            		DEFAULT_THUMBNAIL);
            return;
        }
        
        final String requestUri = request.getServletPath();
        // A clear directive empties the whole cache and returns without writing a body, but only
        // for callers that pass isVcmAdmin.
        if (ThumbnailManager.isClearDirective(requestUri)) {
	        if (!isVcmAdmin())
	        {	// access denied.
	            deny(request, 
	            	response, 
	            	ThumbnailMsg.getMsgObject(ThumbnailMsg.UNAUTHORIZED));
	            return;
	        }
	        
	        log.info(ThumbnailMsg.getMsgObject(ThumbnailMsg.CLEAR));
	        getCache().clear();
	        return;
        }
        
		final ThumbnailManager.Uri uri = ThumbnailManager.Uri.fromString(requestUri);
		if (uri == null)
		{	// invalid uri
			log.warn(ThumbnailMsg.getMsgObject(ThumbnailMsg.INVALID_URI, 
												requestUri));
			defaultThumbnail(request, 
							 response, 
							 DEFAULT_THUMBNAIL);
			return;
		} 
		
		// The entry is built from the parsed URI, and the cache derives from it the key used for
		// every lookup, invalidation and store below.
		final ThumbnailCache.Entry entry = ThumbnailCache.Entry.getInstance(uri);
		final FileCache.Key key = getCache().getKey(entry);
		
		// A refresh removes the cached file first, so the lookup below misses and the thumbnail is
		// generated again.
		if (isRefresh(request))
		{	// handle refresh request
			log.info(ThumbnailMsg.getMsgObject(ThumbnailMsg.REFRESH, 
											   requestUri));
			getCache().invalidateFile(key);
		}
		
		// check the cache directory
		// prior to generate.
		File file = getCache().get(key);
		if (file != null)
		{	// cache hit
			log.debug("cache hit " + key);
		}
		else 
		{	// cache miss
			log.debug("cache miss " + key);
			// After generating, the file is stored and then read back through get, so later steps
			// use what the cache returns for the key.
			file = entry.generate(key);
			getCache().put(key,file);			
			file = getCache().get(key);			
		}
		
		// REVIEW: should we expire all assets when the vcm:ThumbnailProperties is modified?
		final int relativeSeconds = entry.isDynamic(file) ? getMaxAgeDynamic() : getMaxAgeStatic();
		// 1000L makes the multiplication long. For example, a file modified at time T with the
		// static default expires at T + 86,400,000 ms, and large max-age values cannot overflow an
		// int.
		final long absoluteMillis = (file.lastModified())+(relativeSeconds*1000L);
		
		// Headers are added before the forward or redirect, because they can no longer change once
		// the response is committed.
		response.addHeader("Cache-Control", "max-age="+relativeSeconds);
		response.addDateHeader("Expires", absoluteMillis);
		// obtain the suggested response uri.
		final String responseUri = entry.getResponse(getCache(),key,file);
		// Direct URIs are served inside the server through a forward; all others send the client a
		// redirect to the cache path.
		if (uri.isDirect())
		{	// Forward
			forward(request, response, responseUri);
		}
		else
		{	// redirect
			redirect(request, response, responseUri);			
		}
	}
    
    protected void forward(final HttpServletRequest request, final HttpServletResponse response, final String uri) throws IOException, ServletException {
    	log.debug("forward = " + uri);
		final RequestDispatcher dispatcher = request.getRequestDispatcher(uri);
        dispatcher.forward(request, response);
    }
    
    protected void redirect(final HttpServletRequest request, final HttpServletResponse response, final String uri) throws IOException, ServletException {

    	// Builds contextPath + "/cache/" + uri. For context "/cms", uri "a/b.png" and a refresh
    	// request, this gives "/cms/cache/a/b.png?refresh=true", so the refresh flag carries over
    	// to the redirected request.
    	final StringBuilder sb = new StringBuilder(request.getContextPath());
    	sb.append("/").append("cache");
    	sb.append("/").append(uri);
    	if (isRefresh(request)) {
    		sb.append("?").append("refresh").append("=").append(Boolean.TRUE.toString());
    	}
    	log.debug("redirect = " + sb.toString());
    	response.sendRedirect(response.encodeRedirectURL(sb.toString()));

    }
    
    /**
     * Fallback images are marked no-cache, so a client asks again later and can get the real
     * thumbnail once it is available.
     */
    protected void defaultThumbnail(final HttpServletRequest request, final HttpServletResponse response, final String uri) throws IOException, ServletException {
    	log.debug("default = " + uri);
		// disable any cache
    	response.addHeader("Cache-Control", "no-cache");
		final RequestDispatcher dispatcher = request.getRequestDispatcher(uri);
        dispatcher.forward(request, response);
    }
    
    protected boolean isRefresh(final HttpServletRequest request) {
    	final String refresh = request.getParameter("refresh");
    	// parseBoolean accepts "true" in any letter case; every other value, or a missing
    	// parameter, means no refresh.
    	return (refresh!=null) && Boolean.parseBoolean(refresh);
    }

    /**
     * Sends 403 with the message localized to the request's locale.
     */
    protected void deny(final HttpServletRequest request, 
                        final HttpServletResponse response, 
                        final MsgObject msg) throws IOException {
        final Locale locale = request.getLocale();
        response.sendError(HttpServletResponse.SC_FORBIDDEN, 
                           msg.localize(locale));
    }

    /**
     * Needs both a principal name and the authorization service's confirmation. Any exception,
     * including a failed service lookup, is logged and counts as not authenticated.
     */
    protected boolean isAuthenticated( final HttpServletRequest servletRequest, final HttpServletResponse servletResponse ) {
        try {
        	final String user = getUser(servletRequest);
        	return (user!=null 
        			&& 
        			getAuthzOps().isUserValid(user));
        } catch (Exception e) {
        	log.error(ThumbnailMsg.getMsgObject(ThumbnailMsg.EXCEPTION),e);
            return false;
        }
    }

    protected String getUser(HttpServletRequest request) {
        final Principal p = request.getUserPrincipal();
        // Returns null when the request has no user principal, which isAuthenticated treats as a
        // failure.
        if(p!=null){ return p.getName(); }
        return null;
    }

    /**
     * A failed lookup leaves the field null, so the next call tries JNDI again. The error is
     * logged and rethrown as ServletException.
     */
    private static IAuthzOps getAuthzOps() throws ServletException {
        if (_authzOps == null) {
            try {
                CMS cms = new CMS(new InitialContext());
                _authzOps = cms.getAuthzOps();
            } catch (Exception e) {
                log.error(ThumbnailMsg.getMsgObject(ThumbnailMsg.EXCEPTION),
                          e);
                throw new ServletException(e);
            }
        }

        return _authzOps;
    }

    /**
     * Looked up by the JNDI name "ThumbnailOpsLocalBean", cached on success and retried on the
     * next call after a failure.
     */
    private static ThumbnailOpsBean getThumbnailOps() throws ServletException {
        if (thumbnailOps == null) {
            try {
                final InitialContext context = new InitialContext();
                thumbnailOps = (ThumbnailOpsBean)
                	context.lookup("ThumbnailOpsLocalBean");
            } catch (Exception e) {
                log.error(ThumbnailMsg.getMsgObject(ThumbnailMsg.EXCEPTION),
                          e);
                throw new ServletException(e);
            }
        }

        return thumbnailOps;
    }

    /**
     * Any failure becomes an unchecked VgnRuntimeException. In doFilter it is caught like other
     * throwables, so it is retried and then answered with a default image.
     */
    private static boolean isVcmAdmin() {
        try {
            return getAuthzOps().hasCapabilities(vcmAdminCapabilities).isOk();
        } catch (Exception e) {
            throw new VgnRuntimeException(e);
        }
    }

	/**
	 * Throws a localized PROPERTY_UNDEFINED error that names the missing property; init uses it to
	 * require a cache.
	 */
	public static void assertNotNull(Object object, String name) {
        if (object==null) {
            final MsgObject msg = ThumbnailMsg.getMsgObject(ThumbnailMsg.PROPERTY_UNDEFINED, name);
            throw new VgnRuntimeException(msg);
        }
	}
	
	/**
	 * Never returns normally: it always throws an IO_ERROR CMSRuntimeException carrying the given
	 * cause.
	 */
	public static void fileSystemException(String cause) {
        final MsgObject msg = ThumbnailMsg.getMsgObject(ThumbnailMsg.FILE_SYSTEM_EXCEPTION, cause);
		throw CMSRuntimeException.getOne(CMSErrorCode.IO_ERROR, ThumbnailFilter.class, msg);
	}
	
     /**
     * Formats a Throwable as a String
     * @param t
     * @return string representation of exception
     */
    private String getStackTrace(Throwable t) {
        // Prints the trace into an in-memory buffer and returns it as text; a null throwable or a
        // formatting failure yields null.
        if (t == null) {
            return null;
        }

        ByteArrayOutputStream os = null;
        try {
            os = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(os);
            t.printStackTrace(ps);
            return os.toString();

        } catch (Exception e) {
            return null;
        } finally {
            try {
                os.close();
            } catch (Exception e) {
                // ignore.
            }
        }
    }  
	

}
