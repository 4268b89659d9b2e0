package com.garderen.as.ui.common.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.LinkedBlockingDeque;

import javax.xml.XMLConstants;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;

public class XSLTUtils {
  private static final ContextLogger logger = LoggingManager.getContextLogger(XSLTUtils.class.getName());
  /**
   * Each call takes a cache map exclusively for its duration. This means a cached Transformer,
   * which is not thread-safe, is never used by two calls at once.
   */
  private static final TransformerCachePool transformerCachePool = new TransformerCachePool();
  
  /**
   * The factory class is named explicitly. A null class loader makes TransformerFactory use the
   * thread context class loader.
   */
  private static final String TRANSFORMER_FACTORY_IMPL_CLASS_NAME = "org.apache.xalan.processor.TransformerFactoryImpl";

  private static class TransformerCachePool {
	  private final Deque<Map<String, Transformer>> pool = new LinkedBlockingDeque<Map<String, Transformer>>();
	  
	  public TransformerCachePool() {
	  }
	  
	  /**
	   * When the pool is empty, pop() throws, and a fresh map is created instead. The pool
	   * therefore grows to the peak number of concurrent calls.
	   */
	  public Map<String, Transformer> get() {
		  Map<String, Transformer> result;
		  
		  try {
			  result = this.pool.pop();
		  } catch(NoSuchElementException ignore) {
			  result = new HashMap<String, Transformer>();
		  }
		  
		  return result;
	  }
	  
	  public void put(final Map<String, Transformer> transformerCache) {
		  this.pool.push(transformerCache);
	  }
	  
	  /**
	   * Takes each idle map out of the pool, drops the entry for widgetName and returns it.
	   */
	  public void remove(final String widgetName) {
		  List<Map<String, Transformer>> drained = new ArrayList<Map<String, Transformer>>();
		  Map<String, Transformer> cache;
		  while ((cache = this.pool.pollFirst()) != null) {
			  cache.remove(widgetName);
			  drained.add(cache);
		  }
		  for (Map<String, Transformer> m : drained) {
			  this.pool.push(m);
		  }
	  }
  }
  
  /**
   * Transform will cause the inputted xml data to be transformed with the given
   * xsl template, and the results will be returned.
   *
   * @param xml Source
   * @param xsl Source
   * @return Result
   * @throws TransformerConfigurationException
   * @throws TransformerException
   */
  public static Result transform(Source xml, Source xsl, Result result, final Map params) throws TransformerConfigurationException, TransformerException {
	  // This delegates with no widget name, so nothing is cached, and secure processing is
	  // enabled.
	  transform(xml, xsl, result, params, null, false);
	  return result;
  }

  /**
   * Transformer will cause the inputted xml data to be transformed with the given
   * xsl template, and the results will be returned.
   * The transformer is cached under the widgetName. If templateChanged is true, a new
   * transformer is created and replaces the cached one.
   * @param xml Source
   * @param xsl Source
   * @param templateChanged boolean. indicates whether the input xsl template changed.
   * @return Result
   * @throws TransformerConfigurationException
   * @throws TransformerException
   */

  public static Result transform(Source xml, Source xsl, Result result, final Map params, String widgetName, boolean templateChanged) throws TransformerConfigurationException, TransformerException {
    return transform(xml, xsl, result, params, widgetName, templateChanged, true);
  }

  
  /*
   * Contract:
   * The widgetName is only used as a key, and there for however distinct the
   * key, the user of this method MUST make sure that the xsl template is
   * identical when requesting results with the same key.
   * 
   */
  public static Result transform(Source xml, Source xsl, Result result, final Map params, String widgetName, boolean templateChanged, boolean enableSecureProcessing) throws TransformerConfigurationException, TransformerException {
    Map<String, Transformer> transformerCache = transformerCachePool.get();
    try {
    Transformer transformer;

    // Caches are per pooled map, so templateChanged replaces the entry in the map this call
    // drew and removes it from the idle maps in the pool.
    if (widgetName != null && templateChanged) {
    	transformerCachePool.remove(widgetName);
    }
    if (widgetName!= null && !templateChanged && transformerCache.containsKey(widgetName)) {
    	transformer = transformerCache.get(widgetName);
    } else {
    	if (logger.isDebugEnabled()) { logger.debug("Creating new transformer"); }

    	TransformerFactory factory = TransformerFactory.newInstance(TRANSFORMER_FACTORY_IMPL_CLASS_NAME, null);
      if(enableSecureProcessing){
        factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
      }
    	transformer = factory.newTransformer(xsl);
    	if (widgetName!= null) {
    		transformerCache.put(widgetName, transformer);
    	}
    }

    // A cached transformer still holds the previous call's parameters, so they are cleared first.
    transformer.clearParameters();
    if (params != null) {
        for (Iterator i = params.keySet().iterator(); i.hasNext(); ) {
          String key = (String)i.next();
          Object val = params.get(key);
          // A null value becomes an empty string and a warning is logged.
          if (val == null) {
            MsgObject mo = UtilMsg.getMsgObject(UtilMsg.ERR_UNEXPECTED_NULL_VALUE_FOR_KEY, key);
            logger.warn(mo);
            val = "";
          }
          transformer.setParameter(key, val);
        }
    }
    transformer.transform(xml, result);
    } finally {
    	// The cache goes back to the pool even when the transform throws.
    	transformerCachePool.put(transformerCache);
    }

    return result;
  }
}
