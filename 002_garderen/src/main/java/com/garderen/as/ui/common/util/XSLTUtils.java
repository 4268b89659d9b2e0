package com.garderen.as.ui.common.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;

public class XSLTUtils {
	
	private static final ContextLogger logger = LoggingManager.getContextLogger( XSLTUtils.class.getName() );

		//---------------------------------------------------------------------------------------------

	/**
	 * Transformer cache pool
	 */
	private static final TransformerCachePool transformerCachePool = new TransformerCachePool();

	/**
	 * Pool of transformer caches.
	 * Transformer caches map a widget name to a Transformer object.
	 */
	private static class TransformerCachePool {
		private final Stack pool;
		public TransformerCachePool() {
			pool = new Stack();
		}
		/**
		 * An empty pool yields a fresh, empty cache with initial capacity 64. Caches checked out
		 * by other threads cannot be seen, so a widget may get a second transformer built in
		 * another cache.
		 */
		public synchronized HashMap get() {
			if ( pool.empty() ) {
				return new HashMap( 64 );
			} else {
				return (HashMap)pool.pop();
			}
		}
		/**
		 * Stack.contains compares with equals, which for maps compares entries. A map with the
		 * same entries as one already pooled is not pushed and is simply dropped.
		 */
		public synchronized void put( HashMap m_hFrom ) {
			
			if(pool.contains( m_hFrom )){
				if ( logger.isDebugEnabled() ){
					logger.debug( "Attempt to put same cache into pool multiple times." );	
				}
			}else{
				pool.push( m_hFrom );
			}
		}
	}


	//---------------------------------------------------------------------------------------------


	/**
	 * Transforms the XML source with the XSL source without caching the transformer.
	 * 
	 * @param xml XML Source
	 * @param xsl XSL Source
	 * @param result Result
	 * @param params Params
	 * @return Result containing the transform
	 * @throws TransformerConfigurationException TransformerConfigurationException
	 * @throws TransformerException TransformerException
	 */
	public static Result transform( Source xml, Source xsl, Result result, Map params ) throws TransformerConfigurationException, TransformerException {

		// A null widget name means the new transformer is never stored in any cache.
		XSLTUtils.transform( xml, xsl, result, params, null, false );
		return result;
	}


	/**
	 * Reuses the transformer cached under <tt>widgetName</tt> if the <tt>newXsl</tt> 
	 * flag is set to false.  Caches are taken from a pool, so a cache
	 * is only used by one caller at a time, since transformers themselves 
	 * are not thread safe.
	 * 
	 * @param xml XML
	 * @param xsl XSL
	 * @param result Result
	 * @param params Parameters
	 * @param widgetName name the transformer is cached under
	 * @param newXsl true to create a new transformer from the XSL
	 * @return Result
	 * @throws TransformerConfigurationException TransformerConfigurationException
	 * @throws TransformerException TransformerException
	 */
	public static Result transform( Source xml, Source xsl, Result result, Map params, String widgetName, boolean newXsl ) throws TransformerConfigurationException, TransformerException {
		
		Transformer transformer;
		// The cache is checked out here and must be returned in the finally block even when
		// creation or transformation throws.
		HashMap transformerCache = transformerCachePool.get();
		try {
			// A cached transformer is reused only for a non-null widget name when newXsl is false.
			// Otherwise a new one is built and, if a name is given, replaces any cached one.
			if ( widgetName != null && !newXsl && transformerCache.containsKey( widgetName ) ) {
				// Use cached transformer.
				transformer = (Transformer)transformerCache.get( widgetName );
			} else {
				// Either no transformer exists in the cache for this widget name, or a new
				// XSL is requested, and we need to create a new transformer.
				if ( logger.isDebugEnabled() ) {
					logger.debug( "Creating new transformer" );
				}
				
				transformer = TransformerFactory.newInstance().newTransformer( xsl );
				
				if ( widgetName != null ){
					// Cache the transformer under its widget name.
					transformerCache.put( widgetName, transformer );
				}
			}

            // A reused transformer still holds the parameters of its previous call, so they are
            // cleared before the new ones are set.
            transformer.clearParameters();
			
			if ( params != null ) {
				for ( Iterator it = params.keySet().iterator(); it.hasNext(); ) {
					// Parameter keys must be Strings, or this cast throws ClassCastException.
					String key = (String)it.next();
					Object val = (Object)params.get( key );
					// Transformer.setParameter does not accept a null value, so a null is logged
					// and passed as an empty string.
					if ( val == null ) {
						MsgObject mo = UtilMsg.getMsgObject( "18", key );
						logger.warn( mo );	
						val = "";
					}
					transformer.setParameter( key, val );			
				}
			}			
			transformer.transform( xml, result );
		} finally {
			transformerCachePool.put( transformerCache );
		}		
		return result;		
	}
}
