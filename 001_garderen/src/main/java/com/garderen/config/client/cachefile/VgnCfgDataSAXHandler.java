package com.garderen.config.client.cachefile;

import com.garderen.config.client.data.ConfigVarFlags;
import com.garderen.config.util.ConfigUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

    /**
     * VgnCfgDataSAXHandler
     * Rebuilds the component tree from the XML written by the serialize methods: CONFIG_CACHEFILE
     * is the root, NODE elements nest, VAR and ASSOCIATION elements are leaves. Values of
     * variables flagged encrypted are decrypted, since the tree holds them unencrypted.
     */
    class VgnCfgDataSAXHandler extends DefaultHandler
    {

private VgnConfigComponent m_root;
/**
 * Open elements; the last one receives the components read next.
 */
private ArrayList m_open = new ArrayList();


/**
 * Return the root read, or null if the document had no CONFIG_CACHEFILE element
 */
public VgnConfigComponent getRootComponent()
{
    return m_root;
}


public void startElement(String uri, String localName, String qName, Attributes atts)
{
    String tag = (localName != null && localName.length() > 0) ? localName : qName;
    VgnConfigComponent comp = null;
    if (tag.equals("CONFIG_CACHEFILE"))
    {
        comp = new VgnConfigCachefile();
        m_root = comp;
    } else if (tag.equals("NODE"))
    {
        comp = new VgnConfigNode(atts.getValue("NAME"), atts.getValue("TYPE"));
    } else if (tag.equals("VAR"))
    {
        String flagText = atts.getValue("FLAGS");
        int flags = (flagText != null) ? Integer.parseInt(flagText) : 0;
        String value = atts.getValue("VALUE");
        String defValue = atts.getValue("DEFAULT");
        if (new ConfigVarFlags(flags).getEncrypted())
        {
            value = ConfigUtil.decrypt(value);
            defValue = ConfigUtil.decrypt(defValue);
        }
        comp = new VgnConfigVariableXML(atts.getValue("NAME"), value, defValue, flags);
    } else if (tag.equals("ASSOCIATION"))
    {
        comp = new VgnConfigRelationship(atts.getValue("FROM"), atts.getValue("TO"), atts.getValue("TYPE"));
    }
    if (comp != null && comp != m_root && !m_open.isEmpty())
    {
        ((VgnConfigComponent)m_open.get(m_open.size() - 1)).addComponent(comp);
    }
    // Every element is pushed, so endElement always pops its own entry.
    m_open.add(comp != null ? comp : (m_open.isEmpty() ? null : m_open.get(m_open.size() - 1)));
}


public void endElement(String uri, String localName, String qName)
{
    m_open.remove(m_open.size() - 1);
}
    }
