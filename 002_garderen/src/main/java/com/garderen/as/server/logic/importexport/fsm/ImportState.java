/*
 * Base class for every state of the import automaton, which feeds parsed XML start tags, end tags
 * and character data to a state through one handler per element kind. By default each handler
 * rejects its input with a ValidationException naming the tag, so a subclass overrides only the
 * handlers that are legal in that state. All states share the automaton through idfa_ and the
 * static logger. The helpers read attributes tolerantly and turn tags back into XML text.
 */
package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.importexport.ServerLogicImportExportMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

public abstract class ImportState
{
    /**
     * Package-visible and static, so every state subclass in this package logs through this one
     * logger.
     */
    static final ContextLogger
        logger_ = LoggingManager.getContextLogger(ImportState.class);
    /**
     * Set once by the constructor; the states use it to switch state, read and set the current
     * object and reach the other states.
     */
    protected ImportAutomaton
        idfa_  = null;

    public ImportState(ImportAutomaton idfa)
    {
        idfa_ = idfa;
    }

    /**
     * Does nothing here; states that hold per-object data override it, and importers call it in
     * their finally blocks so each object starts empty.
     */
    public void reset()
    {
    }

    /**
     * Shared by every default handler. It always throws, so a handler that is not overridden turns
     * an unexpected element into a validation failure, with the offending name passed into message
     * "12".
     */
    private void throwException(String name)
        throws ValidationException
    {
        MsgObject
            msg = ServerLogicImportExportMsg.getMsgObject("12", name);
        throw ValidationException.getOne(ASErrorCode.UNKNOWN, this, msg);
    }

    /**
     * The handlers below come in pairs, one for the start tag and one for the end tag of an
     * element kind. Each default passes the tag's local name, without its prefix, to
     * throwException.
     */
    public void packageBodyMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void packageBodyMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    public void importSiteMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void importSiteMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    /**
     * The site content type importer overrides this pair, so it is accepted only while that state
     * is current.
     */
    public void importSiteContentTypeMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void importSiteContentTypeMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    public void siteMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void siteMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    /**
     * Overridden by the importer state, which switches to the dedicated state and replays the
     * start tag; the end tag is ignored there.
     */
    public void siteContentTypeMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void siteContentTypeMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    public void importChannelMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void importChannelMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    public void channelMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void channelMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    public void importContentTypeMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void importContentTypeMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    public void contentTypeMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void contentTypeMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    public void importObjectTypeMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void importObjectTypeMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    public void objectTypeMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void objectTypeMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    public void importContentInstanceMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void importContentInstanceMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    public void contentInstanceMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void contentInstanceMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    /**
     * Overridden by the static file importer state in the same way as the site content type pair
     * above.
     */
    public void importStaticFileMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void importStaticFileMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    public void staticFileMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void staticFileMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    public void importWorkflowMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void importWorkflowMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    public void workflowMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void workflowMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    public void importProgramTaskMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void importProgramTaskMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    public void programTaskMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void programTaskMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    public void importProjectMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void importProjectMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    public void projectMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void projectMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    public void importConfigNodeMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void importConfigNodeMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    public void configNodeMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void configNodeMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    public void importPreferencesMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void importPreferencesMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    public void preferencesMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void preferencesMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    public void importTaxonomyMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void importTaxonomyMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    public void taxonomyMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void taxonomyMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    public void importRolesMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void importRolesMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    public void rolesMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void rolesMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    /**
     * Like the element-kind handlers, delete, group, contents and getId are accepted only in
     * states that override them.
     */
    public void deleteMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void deleteMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    public void groupMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void groupMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    public void contentsMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void contentsMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    public void getIdMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    public void getIdMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    /**
     * Fallback for elements with no dedicated handler; a state that collects raw XML overrides it.
     */
    public void genericMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(stag.getLocalName());
    }

    /**
     * Here the rejected value is the character data itself, not a tag name, so the error message
     * shows the text content.
     */
    public void genericMsg(String pcdata)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(pcdata);
    }

    public void genericMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        throwException(etag.getLocalName());
    }

    /**
     * Tries three lookups in turn and returns the first non-null value, or null if all fail. For
     * example, if name is "id" and the raw name and namespace lookups both miss, the loop still
     * returns the value of a prefixed attribute whose local name is "id".
     */
    protected String getAttributeValue(StartTag stag, String name)
    {
        // first try by raw name
        String
            value = stag.getAttributeValueFromRawName(name);
        if (value != null)
            return value;
        // then try by namespace URI and name
        String
            uri = stag.getNamespaceUri();
        // An empty namespace URI is turned into null before the namespace lookup, so elements
        // without a namespace are looked up as "no namespace".
        if (uri != null && uri.length() == 0)
            uri = null;
        value = stag.getAttributeValueFromName(uri, name);
        if (value != null)
            return value;
        // finally search through all attributes by local name
        for (int i = 0; i < stag.getAttributeCount(); i++)
            if (name.equals(stag.getAttributeLocalName(i)))
                return stag.getAttributeValue(i);
        return null;
    }

    /**
     * Writes the tag with local names only and no namespace declarations. It is used to put
     * captured elements back together as text that can be parsed again.
     */
    protected static String toXML(StartTag stag)
    {
        // builds the start tag text by hand
        int
            attrCount = stag.getAttributeCount();
        StringBuilder
            buf = new StringBuilder(128 + attrCount << 6);
        // The element's prefix is dropped here too, so an element named p:site is written as
        // <site>.
        buf.append('<').append(stag.getLocalName());
        for (int i = 0; i < attrCount; i++)
        {
            // local name, without any prefix
            String
                attrName = stag.getAttributeLocalName(i);
            String
                attrValue = stag.getAttributeValue(i);
            // Values are escaped because the parser hands them back with entities resolved. For
            // example, a value a<b is written back as a&lt;b so the output parses again.
            buf.append(' ').append(attrName).append("=\"").append(xmlEscape(attrValue)).append('"');
        }
        buf.append('>');
        return buf.toString();
    }

    /**
     * Pairs with the start tag output above: only the local name is written.
     */
    protected static String toXML(EndTag etag)
    {
        // always written as a separate end tag, never as an empty element
        return "</" + etag.getLocalName() + '>';
    }

    /**
     * Replaces the five characters that XML treats as special and copies every other character
     * unchanged. For example, Tom's "A&B" becomes Tom&apos;s &quot;A&amp;B&quot;.
     */
    protected static String xmlEscape(String str)
    {
        // Reserves four times the input length, so most inputs fit without the buffer growing.
        StringBuilder buf = new StringBuilder(str.length() << 2);
        for (int i = 0; i < str.length(); i++)
        {
            char
                c;
            switch (c = str.charAt(i))
            {
                case '<' :
                    buf.append("&lt;");
                    break;
                case '>' :
                    buf.append("&gt;");
                    break;
                // Ampersands are escaped like every other special character in this single pass,
                // so entities added by this method are never escaped twice.
                case '&' :
                    buf.append("&amp;");
                    break;
                case '"' :
                    buf.append("&quot;");
                    break;
                case '\'' :
                    buf.append("&apos;");
                    break;
                default :
                    buf.append(c);
            }
        }
        return buf.toString();
    }
}
