package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.common.ImportExportConst;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExtensibleApplicationObject;
import com.garderen.as.server.logic.importexport.NameTypeResolver;
import com.garderen.as.server.logic.importexport.ServerLogicImportExportMsg;
import com.garderen.util.MsgObject;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.EmptyStackException;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

/**
 * Base state that copies one object's XML into buf_ while tracking open elements, so the name
 * element's text can become the current object's name.
 */
public abstract class AsoIState extends ImportState
{
    /**
     * Element name.
     */
    protected static final String EL_NAME = "name";

    /**
     * Attribute name.
     */
    protected static final String AT_VCMID = "vcmId";

    protected NameTypeResolver ntr_ = new NameTypeResolver();
    protected Deque<String> generics_ = new ArrayDeque<String>();
    protected StringBuilder buf_ = new StringBuilder(1024);
    protected StringBuilder nameBuf_ = new StringBuilder(128);

    public AsoIState(ImportAutomaton idfa)
    {
        super(idfa);
    }

    @Override
    public void reset()
    {
        super.reset();
        ntr_.resetCache();
        generics_.clear();
        buf_.delete(0, buf_.length());
        // A fresh buffer turns name capture back on, since the previous object's name left
        // nameBuf_ null.
        nameBuf_ = new StringBuilder(128);
    }

    /**
     * Returns the innermost open element name, or null when no element is open, because
     * ArrayDeque.peek returns null on an empty deque.
     */
    public String currentGeneric()
    {
        try
        {
            return generics_.peek();
        }
        catch (EmptyStackException ex)
        {
            return null;
        }
    }

    /**
     * Write a generic element to our buffer buf_.
     * 
     * Push the name of the element onto a stack so we will know the name when the matching end tag arrives.
     * 
     * @param stag
     * 
     * @throws ApplicationException 
     * @throws ValidationException 
     * @throws AuthorizationException 
     */
    @Override
    public void genericMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        if (idfa_.currentObjectValid())
        {
            buf_.append(toXML(stag));
        }
        // The name is pushed even for an invalid object, so the pop in genericMsg(EndTag) always
        // has a matching entry.
        generics_.push(stag.getLocalName());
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
            // Text is captured only while the name element itself is innermost, not inside its
            // children. Once a name has been taken nameBuf_ is null, so later name elements are
            // ignored until reset.
            if (nameBuf_ != null && getElementWithName().equals(currentGeneric())) nameBuf_.append(pcdata);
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
        // Popped before the validity check to keep the stack in step with every pushed start tag.
        // An end tag with no open element makes pop throw NoSuchElementException.
        String tagName = generics_.pop();
        if (idfa_.currentObjectValid())
        {
            buf_.append(toXML(etag));
            if (nameBuf_ != null && getElementWithName().equals(tagName))
            {
                idfa_.setCurrentObjectName(nameBuf_.toString());
                // Null marks the name as taken.
                nameBuf_ = null;
            }
        }
    }

    /**
     * Resolves the referenced object's id and writes it to buf_.
     * 
     * The object is found either through a cached reference or by its type and name.
     * 
     * @param stag
     * 
     * @throws ApplicationException 
     * @throws ValidationException 
     * @throws AuthorizationException 
     * 
     * @see com.garderen.as.server.logic.importexport.fsm.ImportState#getIdMsg(StartTag)
     */
    @Override
    public void getIdMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        if (idfa_.currentObjectValid())
        {
            doGetIdMsg(stag, buf_);
        }
    }

    /*
     * This space intentionally left blank.
     * @param etag
     * @throws ApplicationException @throws ValidationException @throws AuthorizationException
     */
    @Override
    public void getIdMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
    }

    /**
     * Helper for getIdMsg().
     */
    protected void doGetIdMsg(StartTag stag, CharSequence buf)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        String id = null;
        String name = null;
        String type = null;
        // A ref attribute takes precedence; objectName and objectType are read only when it is
        // absent.
        String ref = getAttributeValue(stag, "ref");
        if (ref != null)
        {
            id = idfa_.findIdFromCache(ref);
        }
        else
        {
            name = getAttributeValue(stag, "objectName");
            type = getAttributeValue(stag, "objectType");
            int typeInt = NameTypeResolver.getTypeInt(type);
            // Types outside the listed cases leave id null and end in the not-found exception
            // below.
            switch (typeInt)
            {
                case ImportExportConst.TAXONOMY :
                case ImportExportConst.PROJECT :
                case ImportExportConst.PROGRAM_TASK :
                case ImportExportConst.WORKFLOW :
                case ImportExportConst.STATIC_FILE :
                case ImportExportConst.OBJECT_LABEL :
                    ManagedObjectVCMRef vcmId = ntr_.resolve(typeInt, name);
                    if (vcmId != null) id = vcmId.getId();
                    break;
                case ImportExportConst.OBJECT_TYPE :
                case ImportExportConst.SITE :
                case ImportExportConst.CHANNEL :
                case ImportExportConst.CONTENT_TYPE :
                    ExtensibleApplicationObject eao = (ExtensibleApplicationObject) ntr_.resolveManagedObject(typeInt, name);
                    if (eao != null) id = eao.getId().getId();
                    break;
                default :
                    break;
            }
        }
        if (id != null)
        {
            // The id goes through genericMsg(String), so it is escaped and appended only while the
            // object is valid.
            genericMsg(id);
            return;
        }
        // Example: ref="r1" gives the text ref="r1"; without a ref it gives objectType="t"
        // objectName="n".
        StringBuilder attr = new StringBuilder(1024);
        if (ref != null)
        {
            attr.append("ref").append("=\"").append(ref).append('"');
        }
        else
        {
            attr.append("objectType").append("=\"").append(type).append("\" ");
            attr.append("objectName").append("=\"").append(name).append('"');
        }
        MsgObject msg = ServerLogicImportExportMsg.getMsgObject("17", attr.toString());
        throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, msg);
    }

    public String getXML()
    {
        return buf_.toString();
    }

    /**
     * Subclasses may override this to take the object name from another element.
     */
    protected String getElementWithName()
    {
        return EL_NAME;
    }
}
