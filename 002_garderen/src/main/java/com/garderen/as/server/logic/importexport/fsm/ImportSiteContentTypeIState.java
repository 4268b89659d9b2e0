/*
 * Imports one site content type per wrapper element. The start tag records the start time, sets
 * the current object type to 12 and stores the import name. A nested site content type tag is
 * handed to the automaton's dedicated state, which gathers that element's XML. On the wrapper's
 * end tag, the gathered XML is imported as a managed object, and both states are then cleared.
 */
package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.SiteContentType;

import java.io.StringReader;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

public class ImportSiteContentTypeIState extends ImportAsoIState
{
    public ImportSiteContentTypeIState(ImportAutomaton idfa)
    {
        super(idfa);
    }

    @Override
    public void importSiteContentTypeMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // assign start time to the site content type
        idfa_.recordStartTime();
        idfa_.setCurrentObjectType(12);
        setImportName(stag);
    }

    @Override
    public void importSiteContentTypeMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        try
        {
            // Skipped when the automaton already marked the current object invalid; the cleanup in
            // the finally block still runs.
            if (idfa_.currentObjectValid())
            {
                // get the XML from the siteContentTypeIState
                String
                    xml = idfa_.getSiteContentTypeIState().getXML();
                if (logger_.isDebugEnabled())
                    logger_.debug(xml);
                importManagedObject(12, SiteContentType.getTypeObjectTypeRef(), idfa_.getCurrentObjectName(),
                        idfa_.getCurrentObjectId(), new StringReader(xml));
            }
        }
        finally
        {
            // Runs whether the import succeeds or throws, so the next object never sees leftover
            // name, XML or state from this one.
            reset();
            idfa_.getSiteContentTypeIState().reset();
            idfa_.requestHardReset();
        }
    }

    @Override
    public void siteContentTypeMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // we are about to add a siteContentType as a member object
        idfa_.checkObjectGroups();
        ImportState
            state = idfa_.getSiteContentTypeIState();
        idfa_.nextState(state);
        // The same start tag is replayed to the new state after switching, so that state also
        // records the opening element itself and not just its children.
        state.siteContentTypeMsg(stag);
    }

    @Override
    public void siteContentTypeMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // siteContentType end is handled by the siteContentTypeState (and ignored
        // here)
    }
}
