/*
 * Holds an editing widget's settings as plain strings and converts them to and from XML. toXML
 * writes every field as a sibling element named by the tag constants. build reads those elements
 * back from the children of a DOM node and uses processNodeData to take each child's text. Both
 * directions use the same constants, and each of the twelve tags that toXML writes has a matching
 * branch in build. The widget also gives a new page service, and a transforming widget bound to an
 * attribute definition, on each request.
 */
package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.ui.cm.ctm.shared.common.VCMHTMLEncoder;
import com.garderen.as.ui.cm.ctm.shared.features.VCMFeatureException;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMEditLiveJavaWidgetPageService;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.widgets.EditLiveJavaTransformingWidget;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.util.MsgObject;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * EditLive Java editing widget
 */
public class VCMEditLiveJavaWidget extends VCMWidget
{
    // Live Java Attributes
    private String                                          elDefaultContent;

    /**
     * Each el field holds the raw string read by build or passed to its setter; nothing parses or
     * checks it, so width and height may hold any text.
     */
    private String                                          elWidth;

    private String                                          elHeight;

    private String                                          elShowAsButton;

    private String                                          elConfigurationFile;

    private String                                          elBaseURL;

    private String                                          elCookie;

    private String                                          elDebugLevel;

    private String                                          elLocalDeployment;

    /**
     * These two start as "" while the other fields start as null. toXML writes an unset field,
     * except the default content, as an empty element, the same as these two.
     */
    private String                                          elJREDownloadURL      = "";

    private String                                          elMinimumJREVersion   = "";

    private String                                          elLocale;

    // Tag class constants
    protected final static String DEFAULT_VALUE_ELEMENT             = "elDefaultValue";

    /**
     * toXML writes these names and build matches them with String.equals, so matching is
     * case-sensitive and changing a name here changes both sides at once.
     */
    protected final static String EL_WIDTH_ELEMENT                  = "elWidth";

    protected final static String EL_HEIGHT_ELEMENT                 = "elHeight";

    protected final static String EL_SHOWASBUTTON_ELEMENT           = "elShowAsButton";

    protected final static String EL_BASEURL_ELEMENT                = "elBaseURL";

    protected final static String EL_CONFIGURATION_FILE_ELEMENT     = "elConfigurationFile";

    protected final static String EL_COOKIE_ELEMENT                 = "elCookie";

    protected final static String EL_DEBUG_LEVEL_ELEMENT            = "elDebugLevel";

    protected final static String EL_JRE_DOWNLOAD_URL_ELEMENT       = "elJREDownloadURL";

    protected final static String EL_LOCAL_DEPLOYMENT_ELEMENT       = "elLocalDeployment";

    protected final static String EL_LOCALE_ELEMENT                 = "elLocale";

    protected final static String EL_MINIMUM_JRE_VERSION_ELEMENT    = "elMinimumJREVersion";

    protected final static String EL_CHARSET_ELEMENT                = "elCharset";

    /**
     * @see com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidget#getWidgetPageService()
     */
    public VCMWidgetPageService getWidgetPageService()
    {
        // A new page service is created on every call; the widget does not keep one.
        return new VCMEditLiveJavaWidgetPageService();
    }

    /**
     * Gets the content of the element
     */
    public String getDefaultContent()
    {
        return elDefaultContent;
    }

    /**
     * Sets the content of the element
     */
    public void setDefaultContent(String value)
    {
        elDefaultContent = value;
    }

    /**
     * Gets the width of the element
     */
    public String getWidth()
    {
        return elWidth;
    }

    /**
     * Sets the width of the element
     */
    public void setWidth(String value)
    {
        elWidth = value;
    }

    /**
     * Gets the height of the element
     */
    public String getHeight()
    {
        return elHeight;
    }

    /**
     * Sets the height of the element
     */
    public void setHeight(String value)
    {
        elHeight = value;
    }

    /**
     * Gets the show as button variable
     */
    public String getShowAsButton()
    {
        return elShowAsButton;
    }

    /**
     * Sets the show as button variable
     */
    public void setShowAsButton(String value)
    {
        elShowAsButton = value;
    }

    /**
     * Gets the base URL variable
     */
    public String getBaseURL()
    {
        return elBaseURL;
    }

    /**
     * Sets the base URL variable
     */
    public void setBaseURL(String value)
    {
        elBaseURL = value;
    }

    /**
     * Gets the configuration file variable
     */
    public String getConfigurationFile()
    {
        return elConfigurationFile;
    }

    /**
     * Sets the configuration file variable
     */
    public void setConfigurationFile(String value)
    {
        elConfigurationFile = value;
    }

    /**
     * Gets the cookie variable
     */
    public String getCookie()
    {
        return elCookie;
    }

    /**
     * Sets the cookie variable
     */
    public void setCookie(String value)
    {
        elCookie = value;
    }

    /**
     * Gets the debug level variable
     */
    public String getDebugLevel()
    {
        return elDebugLevel;
    }

    /**
     * Sets the debug level variable
     */
    public void setDebugLevel(String value)
    {
        elDebugLevel = value;
    }

    /**
     * Gets the JRE Download URL
     */
    public String getJREDownloadURL()
    {
        // Returns "" rather than null until it is set, because of the field's initializer.
        return elJREDownloadURL;
    }

    /**
     * Sets the JRE Download URL
     */
    public void setJREDownloadURL(String value)
    {
        elJREDownloadURL = value;
    }

    /**
     * Gets the local deployment
     */
    public String getLocalDeployment()
    {
        return elLocalDeployment;
    }

    /**
     * Sets the local deployment
     */
    public void setLocalDeployment(String value)
    {
        elLocalDeployment = value;
    }

    /**
     * Gets the locale
     */
    public String getLocale()
    {
        return elLocale;
    }

    /**
     * Sets the locale
     */
    public void setLocale(String value)
    {
        elLocale = value;
    }

    /**
     * Gets the minimum JRE version
     */
    public String getMinimumJREVersion()
    {
        return elMinimumJREVersion;
    }

    /**
     * Sets the minimum JRE version
     */
    public void setMinimumJREVersion(String value)
    {
        elMinimumJREVersion = value;
    }

    /**
     * Writes sibling elements with no enclosing root, one per field. For example, width "400"
     * becomes <elWidth>400</elWidth>. Only the default content is wrapped in CDATA; every other
     * value is appended with its markup characters escaped. The tag names must match those that
     * build compares against.
     */
    public String toXML()
    {
        StringBuffer resultXML = new StringBuffer();
        // The default content is appended raw inside CDATA, so markup such as <p> is kept without
        // escaping, and build gets it back as that section's node value.
        resultXML.append("<" + DEFAULT_VALUE_ELEMENT + ">");
        resultXML.append("<![CDATA[" + elDefaultContent + "]]>");
        resultXML.append("</" + DEFAULT_VALUE_ELEMENT + ">");
        // The other elements follow in a fixed order, but build matches each one by name, so it
        // can read them in any order.
        resultXML.append("<" + EL_WIDTH_ELEMENT + ">");
        resultXML.append(VCMHTMLEncoder.encodeXML(elWidth));
        resultXML.append("</" + EL_WIDTH_ELEMENT + ">");
        resultXML.append("<" + EL_HEIGHT_ELEMENT + ">");
        resultXML.append(VCMHTMLEncoder.encodeXML(elHeight));
        resultXML.append("</" + EL_HEIGHT_ELEMENT + ">");
        resultXML.append("<" + EL_SHOWASBUTTON_ELEMENT + ">");
        resultXML.append(VCMHTMLEncoder.encodeXML(elShowAsButton));
        resultXML.append("</" + EL_SHOWASBUTTON_ELEMENT + ">");
        resultXML.append("<" + EL_BASEURL_ELEMENT + ">");
        resultXML.append(VCMHTMLEncoder.encodeXML(elBaseURL));
        resultXML.append("</" + EL_BASEURL_ELEMENT + ">");
        resultXML.append("<" + EL_CONFIGURATION_FILE_ELEMENT + ">");
        resultXML.append(VCMHTMLEncoder.encodeXML(elConfigurationFile));
        resultXML.append("</" + EL_CONFIGURATION_FILE_ELEMENT + ">");
        resultXML.append("<" + EL_COOKIE_ELEMENT + ">");
        resultXML.append(VCMHTMLEncoder.encodeXML(elCookie));
        resultXML.append("</" + EL_COOKIE_ELEMENT + ">");
        resultXML.append("<" + EL_DEBUG_LEVEL_ELEMENT + ">");
        resultXML.append(VCMHTMLEncoder.encodeXML(elDebugLevel));
        resultXML.append("</" + EL_DEBUG_LEVEL_ELEMENT + ">");
        resultXML.append("<" + EL_JRE_DOWNLOAD_URL_ELEMENT + ">");
        resultXML.append(VCMHTMLEncoder.encodeXML(elJREDownloadURL));
        resultXML.append("</" + EL_JRE_DOWNLOAD_URL_ELEMENT + ">");
        resultXML.append("<" + EL_LOCAL_DEPLOYMENT_ELEMENT + ">");
        resultXML.append(VCMHTMLEncoder.encodeXML(elLocalDeployment));
        resultXML.append("</" + EL_LOCAL_DEPLOYMENT_ELEMENT + ">");
        resultXML.append("<" + EL_LOCALE_ELEMENT + ">");
        resultXML.append(VCMHTMLEncoder.encodeXML(elLocale));
        resultXML.append("</" + EL_LOCALE_ELEMENT + ">");
        resultXML.append("<" + EL_MINIMUM_JRE_VERSION_ELEMENT + ">");
        resultXML.append(VCMHTMLEncoder.encodeXML(elMinimumJREVersion));
        resultXML.append("</" + EL_MINIMUM_JRE_VERSION_ELEMENT + ">");
        // The result has several top-level elements and no root, so it must sit inside an
        // enclosing element to be parsed back; build takes that enclosing node and reads its
        // children.
        return resultXML.toString();
    }

    /**
     * Reads each child of inputNode and, when the child's name is one of the tag constants, stores
     * its text in the matching field. Other children, such as whitespace text nodes between
     * elements, are read but otherwise ignored. A field whose element is absent keeps its current
     * value, and a repeated element overwrites the earlier one, so the last one wins. Returns this
     * widget itself, typed as Object.
     */
    public Object build(Node inputNode) throws VCMFeatureException
    {
        // getChildNodes gives direct children only, so anything nested deeper than one level is
        // never visited.
        NodeList childNodes = inputNode.getChildNodes();
        MsgObject mo = null;
        for (int index = 0; index < childNodes.getLength(); index++)
        {
            Node currentNode = childNodes.item(index);
            String currentNodeName = currentNode.getNodeName();

            try
            {
                // Take the text of the first child (e.g. the CDATA content)
                String childNodeData = processNodeData(currentNode);
                // processNodeData runs before the name check, so even a child with an unrecognised
                // name must pass its null-name check, or the whole build fails.
                if (currentNodeName.equals(DEFAULT_VALUE_ELEMENT))
                {
                    // The default content is assigned to the field directly, while every other
                    // field is set through its setter.
                    elDefaultContent = childNodeData;
                }
                else if (currentNodeName.equals(EL_WIDTH_ELEMENT))
                {
                    try
                    {
                        // childNodeData is never null here because processNodeData returns ""
                        // instead; an empty <elWidth/> therefore stores "".
                        if (childNodeData == null || childNodeData.length() == 0)
                        {
                            setWidth("");
                        }
                        else
                        {
                            setWidth(childNodeData);
                        }
                    }
                    catch (NumberFormatException nfe)
                    {
                        mo = CtmWidgetsMsg.getMsgObject("119", nfe.getLocalizedMessage());
                        throw new VCMFeatureException(this, mo);
                    }
                }
                else if (currentNodeName.equals(EL_HEIGHT_ELEMENT))
                {
                    try
                    {
                        // Same as width: empty text stores "", and any other text is stored
                        // unchanged.
                        if (childNodeData == null || childNodeData.length() == 0)
                        {
                            setHeight("");
                        }
                        else
                        {
                            setHeight(childNodeData);
                        }
                    }
                    catch (NumberFormatException nfe)
                    {
                        mo = CtmWidgetsMsg.getMsgObject("119", nfe.getLocalizedMessage());
                        throw new VCMFeatureException(this, mo);
                    }
                }
                else if (currentNodeName.equals(EL_SHOWASBUTTON_ELEMENT))
                {
                    // The remaining elements are stored exactly as read, including "" for an empty
                    // element.
                    setShowAsButton(childNodeData);
                }
                else if (currentNodeName.equals(EL_BASEURL_ELEMENT))
                {
                    setBaseURL(childNodeData);
                }
                else if (currentNodeName.equals(EL_CONFIGURATION_FILE_ELEMENT))
                {
                    setConfigurationFile(childNodeData);
                }
                else if (currentNodeName.equals(EL_COOKIE_ELEMENT))
                {
                    setCookie(childNodeData);
                }
                else if (currentNodeName.equals(EL_DEBUG_LEVEL_ELEMENT))
                {
                    setDebugLevel(childNodeData);
                }
                else if (currentNodeName.equals(EL_JRE_DOWNLOAD_URL_ELEMENT))
                {
                    setJREDownloadURL(childNodeData);
                }
                else if (currentNodeName.equals(EL_LOCAL_DEPLOYMENT_ELEMENT))
                {
                    setLocalDeployment(childNodeData);
                }
                else if (currentNodeName.equals(EL_LOCALE_ELEMENT))
                {
                    setLocale(childNodeData);
                }
                else if (currentNodeName.equals(EL_MINIMUM_JRE_VERSION_ELEMENT))
                {
                    setMinimumJREVersion(childNodeData);
                }

            }
            catch (DOMException e)
            {
                // A DOMException raised while reading a node, for example by getNodeValue when a
                // value is too large for a DOM string, is rethrown as a VCMFeatureException.
                // Fields assigned before that point keep their new values.
                mo = CtmWidgetsMsg.getMsgObject("88");
                throw new VCMFeatureException(this, mo);
            }
        }
        // The same instance is returned, now holding the values read above.
        return (this);
    }

    /**
     * Returns the value of the node's first child, or "" when there is no first child or its value
     * is null. For <elWidth>400</elWidth> the first child is a text node, so the result is "400".
     * For <elDefaultValue><![CDATA[a<b]]></elDefaultValue> the result is "a<b". For an element
     * whose first child is another element the result is "", because element nodes have a null
     * node value. Only the first child is read, so text split across several children yields just
     * its first piece.
     */
    protected String processNodeData(Node inputNode) throws VCMFeatureException
    {
        String inputNodeName = inputNode.getNodeName();
        MsgObject mo = null;
        // A null node name aborts with a VCMFeatureException instead of returning a value.
        if (inputNodeName == null)
        {
            mo = CtmWidgetsMsg.getMsgObject("118");
            throw new VCMFeatureException(this, mo);
        }
        Node inputChild = inputNode.getFirstChild();
        if (inputChild != null)
        {
            String childData = inputChild.getNodeValue();
            if (childData != null)
            {
                return childData;
            }
        }
        return "";
    }
    
    public TransformingWidget getTransformingWidget(AttributeDefinitionData data)
    {
        // A new transforming widget is made on each call and bound to the given attribute
        // definition.
        return new EditLiveJavaTransformingWidget(data);
    }
}
