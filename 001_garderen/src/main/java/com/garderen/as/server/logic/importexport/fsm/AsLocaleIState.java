package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

public class AsLocaleIState extends AsoIState
{
    public AsLocaleIState(ImportAutomaton idfa)
    {
        super(idfa);
    }

    /**
     * Write an AsLocale element to our buffer buf_
     * 
     * @param stag
     * 
     * @throws ApplicationException 
     * @throws ValidationException 
     * @throws AuthorizationException 
     */
    @Override
    public void asLocaleMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // Sets the current object's id from the vcmId attribute before genericMsg runs its
        // validity check on the current object.
        idfa_.setCurrentObjectId(getAttributeValue(stag, AT_VCMID));
        genericMsg(stag);
    }

    /**
     * @param etag
     * @throws ApplicationException 
     * @throws ValidationException 
     * @throws AuthorizationException 
     */
    @Override
    public void asLocaleMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        genericMsg(etag);
        // Leaves this state only after genericMsg has written the end tag and popped the element
        // stack, so control returns to the state that forwarded the start tag.
        idfa_.previousState();
    }
}
