/*
 * Copies a configuration-node element into the shared import buffer, rewriting its path attribute
 * so that the first path segment becomes the configuration id of the target product, and records
 * that rewritten path as the current object's name. The start tag is rebuilt by hand rather than
 * by the generic copy, so that the attribute can be changed. The end tag goes through the
 * inherited generic handling, which pops the element name pushed here and then hands control back
 * to the previous state.
 */
package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.importexport.ServerLogicImportExportMsg;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.component.CSComponent;
import com.garderen.util.MsgObject;

import java.util.StringTokenizer;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

public class ConfigNodeIState extends AsoIState
{
    private static final String AT_CONFIGNODE_PATH = "path";
    /**
     * Product configuration id, fetched when the first path attribute is seen and reused
     * afterwards; reset does not clear it, so it lasts as long as this state object.
     */
    private String vcmProdId_ = null;

    public ConfigNodeIState(ImportAutomaton idfa)
    {
        super(idfa);
    }

    /**
     * {@inheritDoc}
     * 
     * @see ImportState#configNodeMsg(StartTag)
     */
    @Override
    public void configNodeMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        String tagName = stag.getLocalName();
        if (idfa_.currentObjectValid())
        {
            // The tag is built in a local buffer and copied into buf_ only once it is complete, so
            // a ConfigException thrown partway leaves no half-written tag in buf_.
            StringBuilder buf = new StringBuilder(1024);
            String attrName = null;
            try
            {
                buf.append('<' + tagName);
                for (int i = 0; i < stag.getAttributeCount(); i++)
                {
                    attrName = stag.getAttributeLocalName(i);
                    buf.append(' ').append(attrName).append("=\"");
                    // Attributes other than path are copied with escaped values; attribute names
                    // are written as they are.
                    if (!attrName.equals(AT_CONFIGNODE_PATH))
                    {
                        String path = stag.getAttributeValue(i);
                        buf.append(xmlEscape(path));
                    }
                    else
                    {
                        if (vcmProdId_ == null)
                        {
                            vcmProdId_ = CSComponent
                                .getCSComponent(idfa_.getImportConfigNodeIState().getIConfigSpaceCS()).getCMSProduct().getConfigId();
                            if (vcmProdId_ == null)
                            {
                                MsgObject msg = ServerLogicImportExportMsg.getMsgObject("13");
                                throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, msg);
                            }
                        }
                        StringBuilder pathBuf = new StringBuilder(256);
                        pathBuf.append(vcmProdId_);
                        // StringTokenizer skips empty tokens, so /old/a/b yields old, a and b and
                        // becomes prodId/a/b, while a one-segment or empty path becomes just the
                        // product id.
                        StringTokenizer tok = new StringTokenizer(stag.getAttributeValue(i), "/");
                        if (tok.countTokens() > 1)
                        {
                            tok.nextToken(); // replace the first path segment with the product id

                            while (tok.hasMoreTokens())
                                pathBuf.append('/').append(tok.nextToken());
                        }
                        idfa_.setCurrentObjectName(pathBuf.toString());
                        buf.append(xmlEscape(pathBuf.toString()));
                    }
                    buf.append('"');
                }
                buf.append('>');
            }
            catch (ConfigException ex)
            {
                throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, ex);
            }
            buf_.append(buf);
        }
        // The name is pushed even when the object is not valid, so the pop in the end-tag handling
        // stays matched.
        generics_.push(tagName);
    }

    /**
     * @param etag
     * @throws ApplicationException 
     * @throws ValidationException 
     * @throws AuthorizationException 
     */
    @Override
    public void configNodeMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        genericMsg(etag);
        idfa_.previousState();
    }
}
