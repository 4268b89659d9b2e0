/*
 * Drives the import of one site content type from the definition file. A start tag records the
 * start time, sets type code 13 and takes the import name. A site content type start tag runs the
 * group check, switches the automaton to its site content type state and forwards the tag so that
 * state gathers the XML. At the end tag, a still-valid object's XML is passed to
 * importManagedObject with the same code 13.
 */
package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.SiteContentType;

import java.io.StringReader;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

/**
 * State class for SiteContentType import export definition file parsing
 */
public class ImportSiteContentTypeIState extends ImportAsoIState {
    
	public ImportSiteContentTypeIState(ImportAutomaton anAutomaton) {
		super(anAutomaton);
	}

	public void importSiteContentTypeMsg(StartTag stag) 
			throws ApplicationException, AuthorizationException, 
				   ValidationException {
		idfa_.recordStartTime();
		idfa_.setCurrentObjectType(13);
		setImportName(stag);
	}
	
	public void importSiteContentTypeMsg(EndTag etag) 
			throws ApplicationException, AuthorizationException, 
				   ValidationException {
		try {
			if(idfa_.currentObjectValid()) {
				String strXml = idfa_.getSiteContentTypeIState().getXML();
				if(logger_.isDebugEnabled()) {
					logger_.debug(strXml);
				}
				importManagedObject(13, 
    					SiteContentType.getTypeObjectTypeRef(), 
    					idfa_.getCurrentObjectName(), 
    					idfa_.getCurrentObjectId(),
						new StringReader(strXml));
			}
		}
		finally {
			// Reset in finally, so a failed import still leaves both states and the automaton
			// ready for the next object.
			reset();
			idfa_.getSiteContentTypeIState().reset();
			idfa_.requestHardReset();
		}
	}
	
	public void siteContentTypeMsg(StartTag stag) 
			throws ApplicationException, AuthorizationException, 
				   ValidationException {
		// The group check precedes the switch, and the tag is forwarded after nextState so the new
		// state handles it.
		idfa_.checkObjectGroups();
		ImportState state = idfa_.getSiteContentTypeIState();
		idfa_.nextState(state);
		state.siteContentTypeMsg(stag);
	}

	public void siteContentTypeMsg(EndTag etag) 
			throws ApplicationException, AuthorizationException,
				ValidationException {}
}
