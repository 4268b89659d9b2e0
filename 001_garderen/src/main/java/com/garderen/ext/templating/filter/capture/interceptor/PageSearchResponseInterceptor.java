package com.garderen.ext.templating.filter.capture.interceptor;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.server.pluggable.service.pagesearch.PageSearchable;
import com.garderen.ext.templating.cache.IObjectCache;
import com.garderen.ext.templating.filter.capture.ResponseWrapper;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>Implementation of the ResponseInterceptor interface that handles
 * calling {@link PageSearchable#reindex} on the configured
 * {@link PageSearchable} providers that support reindexing.  This class will work with multiple Providers.
 * </p>
 * 
 */
public class PageSearchResponseInterceptor implements ResponseInterceptor
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(PageSearchResponseInterceptor.class);

    /**
     * Marks a page with no cached checksum. CRC32 values are never negative, so -1 never equals a
     * real checksum.
     */
    public static final long NO_CACHE = -1L;

    private List<PageSearchable> getProviders(HttpServletRequest request, ResponseWrapper wrapper)
        throws ASException {
        // Get the providers that support reindex.
        RequestContext requestContext = PageUtil.getCurrentRequestContext(request, (HttpServletResponse)wrapper.getResponse());
        return getReindexProviders(requestContext);
    }

    public PageSearchResponseInterceptor()
    {
    }


    public void intercept(HttpServletRequest request, ResponseWrapper wrapper)
    {
        if(logger.isDebugEnabled()) {
          logger.debug("Start of PageSearchResponseInterceptor intercept()");
        }

        try
        {
            // only go through the motions if it is needed...
            List<PageSearchable> providers = getProviders(request, wrapper);
            if(providers.size() == 0) {
              return;
            }

            RequestContext requestContext = PageUtil.getCurrentRequestContext(request, (HttpServletResponse)wrapper.getResponse());

            // Get the original request url from the request context
            String originalUrl = requestContext.getOriginalRequestUrl();

            // Pages without an original URL are skipped, because that URL is the cache key.
            if ((requestContext.isPageSearchIndexable()) && (originalUrl != null))
            {
                // Get the generated page destined for the client
                byte[] bytes = wrapper.getGeneratedPage();

                // Compute a CRC32 checksum for this page
                Checksum checksum = new CRC32();
                // The whole page is checksummed, so identical bytes give the same value and an
                // unchanged page triggers nothing.
                checksum.update(bytes, 0, bytes.length);
                long checksumValue = checksum.getValue();

                // Get current Cache information
                long cacheChecksumValue = NO_CACHE;
                IObjectCache cache = requestContext.getObjectCache();
                // The checksum is cached as a decimal String. An unparsable value is logged and
                // treated as NO_CACHE, so the page counts as changed.
                Object cacheobj = cache.getSimpleObject(originalUrl);
                if (cacheobj != null)
                {
                    try {
                        cacheChecksumValue = Long.parseLong((String) cacheobj);
                    }
                    catch(NumberFormatException nfe) {
                        logger.error("Error getting cached checksum value", nfe);
                    }
                }

                /*
                 * The compare method compares the two long values and returns
                 * 0 if they are equal. If we do not see the page at hand, then
                 * the checksum in the cache will be -1 and we will also need to
                 * index the page.
                 */
                if (Long.compare(cacheChecksumValue, checksumValue) != 0)
                {
                    Iterator<PageSearchable> it = providers.iterator();
                    while(it.hasNext()) {
                        PageSearchable provider = it.next();
                        // If we are doing a Conservative reindex and we don't have an entry currently in the cache, add it
                        if((provider.getReindexPolicy() == PageSearchable.ReindexPolicy.CONSERVATIVE) && (cacheChecksumValue == NO_CACHE)) {
                            if(logger.isDebugEnabled()) {
                                logger.debug("Adding page to cache, url: " + originalUrl + ", checksumValue:" + checksumValue);
                            }
                            cache.putSimpleObject(originalUrl, String.valueOf(checksumValue), -1L);
                        }
                        else {
                            // Otherwise kick off a reindex
                            if (logger.isDebugEnabled())
                            {
                                logger.debug("Need to reindex this url: " + originalUrl + ", locale:" + requestContext.getLocale().toString() + ", checksumValue:" + checksumValue);
                            }
                            // The cache is updated only when the provider calls onCompletion, so
                            // until then every render of the changed page asks for a reindex
                            // again.
                            provider.reindex(originalUrl, requestContext.getLocale(), new ReindexCallback(checksumValue));
                        }
                    }
                }
            }
            else
            {
                if(originalUrl != null) {
                    // Only log messages for pages that should index but can't
                    if(logger.isDebugEnabled()) {
                        logger.debug("Current Page [" + originalUrl + "] is not indexable.");
                    }
                }
            }
        }
        catch (IOException ioe) {
            logger.error("Error getting generated page from response wrapper", ioe);
        }
        catch (Exception ex) {
            logger.error("Error in PageSearchResponseInterceptor", ex);
        }

        if(logger.isDebugEnabled()) {
          logger.debug("End of PageSearchResponseInterceptor intercept()");
        }
    }

    /**
     * Keeps only providers whose supportsReindex is true, e.g. three configured with one
     * supporting reindex gives a list of one. No providers gives an empty list.
     */
    private List<PageSearchable> getReindexProviders(RequestContext requestContext) throws ASException {
      Map<String, PageSearchable> providers = requestContext.getConfiguredPageSearchableProviders();
      List<PageSearchable> psProviders = new ArrayList<>();
      Iterator<PageSearchable> it = providers.values().iterator();
      while(it.hasNext()) {
          PageSearchable provider = it.next();
          if(provider.supportsReindex()) {
              psProviders.add(provider);
          }
      }
      return psProviders;
    }

}
