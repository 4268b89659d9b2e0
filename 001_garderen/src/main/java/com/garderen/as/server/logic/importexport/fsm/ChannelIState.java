package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

/**
 * Also captures the text of parentChannelId so it can be read through getParentChannelId after
 * that element ends.
 */
public class ChannelIState extends AsoIState
{
    /**
     * Element holding the parent channel's id.
     */
    private static final String EL_PARENTCHANNELID = "parentChannelId";

    private StringBuilder parentChannelIdBuf_ = new StringBuilder(256);
    private String parentChannelId_ = null;

    public ChannelIState(ImportAutomaton idfa)
    {
        super(idfa);
    }

    @Override
    public void reset()
    {
        super.reset();
        // New buffers let the next channel capture its name and parent id again, and the parent id
        // reads null until then.
        parentChannelIdBuf_ = new StringBuilder(256);
        parentChannelId_ = null;
    }

    public String getParentChannelId()
    {
        return parentChannelId_;
    }

    /**
     * Write a channel element to our buffer buf_
     * 
     * @param stag
     * 
     * @throws ApplicationException 
     * @throws ValidationException 
     * @throws AuthorizationException 
     */
    @Override
    public void channelMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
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
    public void channelMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        genericMsg(etag);
        idfa_.previousState();
    }

    /**
     * Write PCDATA to our buffer buf_.
     * 
     * If the name is needed (which we know by looking at the name of the current element) then we also write it to our name buffer nameBuf_.
     * 
     * @param pcdata
     * 
     * @throws ApplicationException 
     * @throws ValidationException 
     * @throws AuthorizationException 
     */
    @Override
    public void genericMsg(String pcdata)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        if (idfa_.currentObjectValid())
        {
            String text = xmlEscape(pcdata);
            buf_.append(text);
            // The else-if is safe because only one element can be innermost. Each buffer is filled
            // only by its own element and stops once its value is taken.
            if (nameBuf_ != null && EL_NAME.equals(currentGeneric()))
            {
                nameBuf_.append(pcdata);
            }
            else if (parentChannelIdBuf_ != null && EL_PARENTCHANNELID.equals(currentGeneric()))
            {
                parentChannelIdBuf_.append(text);
            }
        }
    }

    /**
     * Write an end element to our buffer buf_.
     * 
     * @param etag
     * 
     * @throws ApplicationException 
     * @throws ValidationException 
     * @throws AuthorizationException 
     */
    @Override
    public void genericMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        String tagName = generics_.pop();
        if (idfa_.currentObjectValid())
        {
            buf_.append(toXML(etag));
            // This uses EL_NAME directly, so overriding getElementWithName has no effect in this
            // state.
            if (nameBuf_ != null && EL_NAME.equals(tagName))
            {
                idfa_.setCurrentObjectName(nameBuf_.toString());
                nameBuf_ = null;
            }
            else if (parentChannelIdBuf_ != null && EL_PARENTCHANNELID.equals(tagName))
            {
                // Only the first parentChannelId element sets the value. Nulling the buffer makes
                // later ones pass through to buf_ unrecorded.
                parentChannelId_ = parentChannelIdBuf_.toString();
                parentChannelIdBuf_ = null;
            }
        }
    }
}
