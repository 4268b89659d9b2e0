package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;

import java.io.StringReader;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

public class ImportAsLocaleIState extends ImportAsoIState
{
    public ImportAsLocaleIState(ImportAutomaton idfa)
    {
        super(idfa);
    }

    /**
     * Start importing an AsLocale.
     * 
     * @param stag
     * 
     * @throws ApplicationException 
     * @throws ValidationException 
     * @throws AuthorizationException
     */
    @Override
    public void importAsLocaleMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        idfa_.recordStartTime();
        idfa_.setCurrentObjectType(11);
        setImportName(stag);
    }

    /**
     * Import an AsLocale.
     * 
     * @param etag
     * 
     * @throws ApplicationException 
     * @throws ValidationException 
     * @throws AuthorizationException
     */
    @Override
    public void importAsLocaleMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        try
        {
            // An invalid object skips the import, but the finally block still clears state.
            if (idfa_.currentObjectValid())
            {
                String xml = idfa_.getAsLocaleIState().getXML();
                if (logger_.isDebugEnabled()) logger_.debug(xml);
                importManagedObject(11, AsLocale.getTypeObjectTypeRef(), idfa_
                    .getCurrentObjectName(), idfa_.getCurrentObjectId(), new StringReader(xml));
            }
        }
        finally
        {
            // Clearing in finally means a failed import does not leave its XML or name for the
            // next object in either state.
            reset();
            idfa_.getAsLocaleIState().reset();
            idfa_.requestHardReset();
        }
    }

    /**
     * Hands the AsLocale element over to the AsLocale state.
     * 
     * @throws ApplicationException 
     * @throws ValidationException 
     * @throws AuthorizationException
     * @see ImportState#asLocaleMsg(StartTag)
     */
    @Override
    public void asLocaleMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        idfa_.checkObjectGroups();
        ImportState state = idfa_.getAsLocaleIState();
        // The AsLocale state is made current before it handles the start tag. Its end-tag handler
        // calls previousState to return here.
        idfa_.nextState(state);
        state.asLocaleMsg(stag);
    }

    /**
     * This space intentionally left blank
     * 
     * @param etag
     * 
     * @throws ApplicationException 
     * @throws ValidationException 
     * @throws AuthorizationException
     */
    @Override
    public void asLocaleMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
    }
}
