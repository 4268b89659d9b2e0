package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

/**
 * Provides a generic implementation shared by classes representing
 * an ASObject's contents import state.
 *
 */
public abstract class ImportAsoContentsIState extends ImportAsoIState
{
    /**
     * Value of the "entry" attribute from the latest contents start tag. It stays null until one
     * is seen, and reset() sets it back to null.
     */
    String contentsEntry_ = null;


    /**
     * @param idfa The shared state machine.
     */
    public ImportAsoContentsIState(
        ImportAutomaton idfa)
    {
        super(idfa);
    }


    /**
     * Reset all saved state info.
     */
    public void reset()
    {
        super.reset();
        contentsEntry_ = null;
    }


    public void contentsMsg(StartTag stag) throws
        ApplicationException,
        AuthorizationException,
        ValidationException
    {
        // A later contents tag overwrites the earlier value. The end tag does nothing, so the
        // value lasts until reset.
        contentsEntry_ = getAttributeValue(stag, "entry");
    }


    public void contentsMsg(EndTag etag) throws
        ApplicationException,
        AuthorizationException,
        ValidationException
    {
    }
}
