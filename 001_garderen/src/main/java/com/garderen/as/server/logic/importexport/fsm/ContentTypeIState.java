package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

public class ContentTypeIState extends AsoIState
{
    public ContentTypeIState(ImportAutomaton idfa)
    {
        super(idfa);
    }

    /**
     * Write a content type element to our buffer buf_
     * 
     * @param stag
     * 
     * @throws ApplicationException 
     * @throws ValidationException 
     * @throws AuthorizationException 
     */
    @Override
    public void contentTypeMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // Sets the current object's id from the vcmId attribute before genericMsg checks the
        // current object.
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
    public void contentTypeMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        genericMsg(etag);
        // Returns to the previous state only after the end tag is written and the element stack
        // popped.
        idfa_.previousState();
    }
}
