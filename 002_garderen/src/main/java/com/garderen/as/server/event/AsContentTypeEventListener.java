/*
 * Cleans up site configuration after a content type is removed. On a content-type remove event it
 * finds every site that refers to the content type. For each such site it drops every content-type
 * association whose content type id equals the removed reference, then commits that site's
 * content-type record. Other events are ignored. Exceptions from the lookups or the commit
 * propagate to the caller after the end-of-method log line.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AsContentTypeEventListener
	implements IEventListener{
	
	private final static ContextLogger logger = 
        LoggingManager.getContextLogger( AsContentTypeEventListener.class );	

	public AsContentTypeEventListener() {
	}

	public void consume(AsEvent event) throws ApplicationException, AuthorizationException,
			ValidationException {

        if (event instanceof AsContentTypeEvent == false) {
            return;
        }
    	
		logger.debug("LOG_BEGIN -- consume");	

        if (event.getType().equals(AsContentTypeEvent.CONTENT_TYPE_REMOVE) ) {
        	this.consumeRemoveEvent((AsContentTypeEvent) event);
        }
        
		logger.debug("LOG_END -- consume");	
	}

	public void initialize() throws ApplicationException, AuthorizationException,
			ValidationException {
	}

	public void cleanup() throws ApplicationException, AuthorizationException,
			ValidationException {
	}

	public int getPriority() {
		return 1000;
	}

	private void consumeRemoveEvent(AsContentTypeEvent event) throws ApplicationException, 
		AuthorizationException, ValidationException {
		
		try {
	    	logger.debug("LOG_BEGIN -- consumeRemoveEvent");
	    	
	    	final ContentTypeRef ctRef = event.getContentTypeRef();
	    	// A null or invalid reference ends handling quietly, as does a null or empty site list
	    	// below.
	    	if (ctRef == null || !ctRef.isValid()) { return; }
	    	
	    	final List list = Site.findSiteRefsByContentType(ctRef);
	    	if (list == null || list.isEmpty()) { return; }
	    	
	    	for (final Iterator it = list.iterator(); it.hasNext(); ) {
	    	    final SiteRef siteRef = (SiteRef) it.next();
	    	    final SiteContentType siteCT = SiteContentType.findBySite(siteRef);
	    	    final SiteContentTypeData siteCTData = siteCT.getData();
	    	    final SiteContentTypeAssocData[] sctadA = siteCTData.getContentTypeAssocs();
	    	    // Matches are collected first and removed afterwards, so the scan of sctadA is
	    	    // finished before the data is changed.
	    	    final ArrayList removeThese = new ArrayList();
	    	    
	    	    for (int i=0, n=sctadA.length; i<n; i++) {
	    	        if (ctRef.equals(sctadA[i].getContentTypeId())) {
	    	            removeThese.add(sctadA[i]);
	    	        }
	    	    }
	    	    
	    	    // Commits only sites that actually lost an association. For assocs [X, Y, X2]
	    	    // where X and X2 match, two removals are made and one commit follows.
	    	    if (!removeThese.isEmpty()) {
	    	    	final Iterator it2 = removeThese.iterator();
	    	    	while (it2.hasNext()) {
	    	            siteCTData.removeContentTypeAssocs((SiteContentTypeAssocData) it2.next());
	    	    	}
	    	        siteCT.commit();
	    	    }
	    	}
			return;	
		}		
		finally {
			// Logged on a normal return, an early return or an exception alike.
			logger.debug("LOG_END -- consumeRemoveEvent");	
		}
	}
}
