/*
 * Copies a content-instance element and its children into the shared buffer and captures two
 * values along the way: the object's name, which is passed to the automaton, and the text of the
 * first contentTypeId element, which is kept for getContentTypeId. The start handler records the
 * vcmId attribute as the current object id before writing. The end handler writes the closing tag
 * before returning to the previous state. Both captures happen only while the automaton reports
 * the current object as valid.
 */
package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

public class ContentInstanceIState extends AsoIState
{
    /**
     * Element holding the content type's id.
     */
    private static final String EL_CONTENTTYPEID = "contentTypeId";

    /**
     * Set to null once the first contentTypeId element closes, so later ones are not captured;
     * reset restores it.
     */
    private StringBuilder contentTypeIdBuf_ = new StringBuilder(128);
    /**
     * Holds the escaped text, unlike the name, which is collected from the raw PCDATA.
     */
    private String contentTypeId_ = null;

    public ContentInstanceIState(ImportAutomaton idfa)
    {
        super(idfa);
    }

    @Override
    public void reset()
    {
        super.reset();
        contentTypeIdBuf_ = new StringBuilder(128);
        contentTypeId_ = null;
    }

    public String getContentTypeId()
    {
        return contentTypeId_;
    }

    /**
     * Write a content instance element to buf_
     * 
     * @param stag
     * 
     * @throws ApplicationException 
     * @throws ValidationException 
     * @throws AuthorizationException 
     */
    @Override
    public void contentInstanceMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        idfa_.setCurrentObjectId(getAttributeValue(stag, AT_VCMID));
        genericMsg(stag);
    }

    /**
     * We are at the end of the content instance.
     * 
     * @param etag
     * @throws ApplicationException 
     * @throws ValidationException 
     * @throws AuthorizationException 
     */
    @Override
    public void contentInstanceMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        genericMsg(etag);
        // Control goes back to the previous state only after the closing tag is in the buffer.
        idfa_.previousState();
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.garderen.as.server.logic.importexport.fsm.AsoIState#genericMsg(java.lang.String)
     */
    @Override
    public void genericMsg(String pcdata)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        if (idfa_.currentObjectValid())
        {
            String text = xmlEscape(pcdata);
            buf_.append(text);
            // Text inside a name element feeds the name buffer and text inside contentTypeId feeds
            // the type buffer; in both cases the text is also appended to buf_.
            if (nameBuf_ != null && EL_NAME.equals(currentGeneric()))
            {
                nameBuf_.append(pcdata);
            }
            else if (contentTypeIdBuf_ != null && EL_CONTENTTYPEID.equals(currentGeneric()))
            {
                contentTypeIdBuf_.append(text);
            }
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.garderen.as.server.logic.importexport.fsm.AsoIState#genericMsg(org.gjt.xpp.impl.tag.EndTag)
     */
    @Override
    public void genericMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // The pop happens even for invalid objects, matching the unconditional push made for every
        // start tag.
        String tagName = generics_.pop();
        if (idfa_.currentObjectValid())
        {
            buf_.append(toXML(etag));
            if (nameBuf_ != null && EL_NAME.equals(tagName))
            {
                idfa_.setCurrentObjectName(nameBuf_.toString());
                nameBuf_ = null;
            }
            else if (contentTypeIdBuf_ != null && EL_CONTENTTYPEID.equals(tagName))
            {
                contentTypeId_ = contentTypeIdBuf_.toString();
                contentTypeIdBuf_ = null;
            }
        }
    }
}
