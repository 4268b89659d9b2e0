/*
 * Holds the settings of an editor widget as plain strings and converts them to and from XML. toXML
 * writes each setting as a named element. build walks the children of a DOM node, uses
 * processNodeData to extract each child's text, and stores it in the field whose element name
 * matches, so both methods must use the same names. The two JRE fields start as "" and the rest
 * start null until a setter or build fills them. Unknown children are skipped without error, and a
 * setting whose element is absent keeps its current value.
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

public class VCMEditLiveJavaWidget extends VCMWidget {
   /**
    * Stored under the element name elDefaultValue. build assigns it directly instead of through
    * setDefaultContent.
    */
   private String elDefaultContent;
   private String elWidth;
   private String elHeight;
   private String elShowAsButton;
   private String elConfigurationFile;
   private String elBaseURL;
   private String elCookie;
   private String elDebugLevel;
   private String elLocalDeployment;
   /**
    * Starts as "" rather than null, as does the minimum JRE version below, so both always have
    * text before build runs.
    */
   private String elJREDownloadURL = "";
   private String elMinimumJREVersion = "";
   private String elLocale;
   protected static final String DEFAULT_VALUE_ELEMENT = "elDefaultValue";
   protected static final String EL_WIDTH_ELEMENT = "elWidth";
   protected static final String EL_HEIGHT_ELEMENT = "elHeight";
   protected static final String EL_SHOWASBUTTON_ELEMENT = "elShowAsButton";
   protected static final String EL_BASEURL_ELEMENT = "elBaseURL";
   protected static final String EL_CONFIGURATION_FILE_ELEMENT = "elConfigurationFile";
   protected static final String EL_COOKIE_ELEMENT = "elCookie";
   protected static final String EL_DEBUG_LEVEL_ELEMENT = "elDebugLevel";
   protected static final String EL_JRE_DOWNLOAD_URL_ELEMENT = "elJREDownloadURL";
   protected static final String EL_LOCAL_DEPLOYMENT_ELEMENT = "elLocalDeployment";
   protected static final String EL_LOCALE_ELEMENT = "elLocale";
   protected static final String EL_MINIMUM_JRE_VERSION_ELEMENT = "elMinimumJREVersion";
   protected static final String EL_CHARSET_ELEMENT = "elCharset";

   public VCMWidgetPageService getWidgetPageService() {
      return new VCMEditLiveJavaWidgetPageService();
   }

   public String getDefaultContent() {
      return this.elDefaultContent;
   }

   public void setDefaultContent(String elDefaultContent) {
      this.elDefaultContent = elDefaultContent;
   }

   public String getWidth() {
      return this.elWidth;
   }

   public void setWidth(String elWidth) {
      this.elWidth = elWidth;
   }

   public String getHeight() {
      return this.elHeight;
   }

   public void setHeight(String elHeight) {
      this.elHeight = elHeight;
   }

   public String getShowAsButton() {
      return this.elShowAsButton;
   }

   public void setShowAsButton(String elShowAsButton) {
      this.elShowAsButton = elShowAsButton;
   }

   public String getBaseURL() {
      return this.elBaseURL;
   }

   public void setBaseURL(String elBaseURL) {
      this.elBaseURL = elBaseURL;
   }

   public String getConfigurationFile() {
      return this.elConfigurationFile;
   }

   public void setConfigurationFile(String elConfigurationFilename) {
      this.elConfigurationFile = elConfigurationFilename;
   }

   public String getCookie() {
      return this.elCookie;
   }

   public void setCookie(String elCookie) {
      this.elCookie = elCookie;
   }

   public String getDebugLevel() {
      return this.elDebugLevel;
   }

   public void setDebugLevel(String elDebugLevel) {
      this.elDebugLevel = elDebugLevel;
   }

   public String getJREDownloadURL() {
      return this.elJREDownloadURL;
   }

   public void setJREDownloadURL(String elJREDownloadURL) {
      this.elJREDownloadURL = elJREDownloadURL;
   }

   public String getLocalDeployment() {
      return this.elLocalDeployment;
   }

   public void setLocalDeployment(String elLocalDeployment) {
      this.elLocalDeployment = elLocalDeployment;
   }

   public String getLocale() {
      return this.elLocale;
   }

   public void setLocale(String elLocale) {
      this.elLocale = elLocale;
   }

   public String getMinimumJREVersion() {
      return this.elMinimumJREVersion;
   }

   public void setMinimumJREVersion(String elMinimumJREVersion) {
      this.elMinimumJREVersion = elMinimumJREVersion;
   }

   /**
    * Writes twelve sibling elements with no enclosing root, so the caller must wrap them. Only the
    * default content is in CDATA. A setting that is still null is written as an empty element, and
    * build reads that back as "".
    */
   public String toXML() {
      StringBuffer resultXML = new StringBuffer();
      resultXML.append("<" + "elDefaultValue" + ">");
      // A null default becomes an empty CDATA section, so this element is always well formed. The
      // content is not encoded because CDATA keeps it literal.
      String tempStr = "<![CDATA[" + (this.elDefaultContent == null ? "" : this.elDefaultContent) + "]]>";
      resultXML.append(tempStr);
      resultXML.append("</" + "elDefaultValue" + ">");
      resultXML.append("<" + "elWidth" + ">");
      // Every value other than the default content goes through VCMHTMLEncoder.encodeXML instead
      // of CDATA.
      resultXML.append(VCMHTMLEncoder.encodeXML(this.elWidth));
      resultXML.append("</" + "elWidth" + ">");
      resultXML.append("<" + "elHeight" + ">");
      resultXML.append(VCMHTMLEncoder.encodeXML(this.elHeight));
      resultXML.append("</" + "elHeight" + ">");
      resultXML.append("<" + "elShowAsButton" + ">");
      resultXML.append(VCMHTMLEncoder.encodeXML(this.elShowAsButton));
      resultXML.append("</" + "elShowAsButton" + ">");
      resultXML.append("<" + "elBaseURL" + ">");
      resultXML.append(VCMHTMLEncoder.encodeXML(this.elBaseURL));
      resultXML.append("</" + "elBaseURL" + ">");
      resultXML.append("<" + "elConfigurationFile" + ">");
      resultXML.append(VCMHTMLEncoder.encodeXML(this.elConfigurationFile));
      resultXML.append("</" + "elConfigurationFile" + ">");
      resultXML.append("<" + "elCookie" + ">");
      resultXML.append(VCMHTMLEncoder.encodeXML(this.elCookie));
      resultXML.append("</" + "elCookie" + ">");
      resultXML.append("<" + "elDebugLevel" + ">");
      resultXML.append(VCMHTMLEncoder.encodeXML(this.elDebugLevel));
      resultXML.append("</" + "elDebugLevel" + ">");
      resultXML.append("<" + "elJREDownloadURL" + ">");
      resultXML.append(VCMHTMLEncoder.encodeXML(this.elJREDownloadURL));
      resultXML.append("</" + "elJREDownloadURL" + ">");
      resultXML.append("<" + "elLocalDeployment" + ">");
      resultXML.append(VCMHTMLEncoder.encodeXML(this.elLocalDeployment));
      resultXML.append("</" + "elLocalDeployment" + ">");
      resultXML.append("<" + "elLocale" + ">");
      resultXML.append(VCMHTMLEncoder.encodeXML(this.elLocale));
      resultXML.append("</" + "elLocale" + ">");
      resultXML.append("<" + "elMinimumJREVersion" + ">");
      resultXML.append(VCMHTMLEncoder.encodeXML(this.elMinimumJREVersion));
      resultXML.append("</" + "elMinimumJREVersion" + ">");
      return resultXML.toString();
   }

   /**
    * Reads each child's text via processNodeData and stores it by element name. Names that match
    * no setting fall through the chain silently, including whitespace "#text" nodes, so formatted
    * XML is accepted. If an element repeats, the later value wins.
    */
   public Object build(Node inputNode) throws VCMFeatureException {
      NodeList childNodes = inputNode.getChildNodes();

      for(int index = 0; index < childNodes.getLength(); ++index) {
         Node currentNode = childNodes.item(index);
         String currentNodeName = currentNode.getNodeName();

         try {
            // processNodeData runs before any name comparison. It throws message 118 for a null
            // name, which keeps the equals calls below from running on null. It never returns
            // null.
            String childNodeData = this.processNodeData(currentNode);
            if (currentNodeName.equals("elDefaultValue")) {
               // Because processNodeData returns "" for an empty element, an empty elDefaultValue
               // clears any earlier content rather than leaving it.
               this.elDefaultContent = childNodeData;
            } else if (currentNodeName.equals("elWidth")) {
               try {
                  // An empty or absent value is normalised to "" here, so width and height are
                  // never left null once their element has been seen.
                  if (childNodeData != null && childNodeData.length() != 0) {
                     this.setWidth(childNodeData);
                  } else {
                     this.setWidth("");
                  }
               } catch (NumberFormatException nfe) {
                  MsgObject mo = CtmWidgetsMsg.getMsgObject("119", nfe.getLocalizedMessage());
                  throw new VCMFeatureException(this, mo);
               }
            } else if (currentNodeName.equals("elHeight")) {
               try {
                  if (childNodeData != null && childNodeData.length() != 0) {
                     this.setHeight(childNodeData);
                  } else {
                     this.setHeight("");
                  }
               } catch (NumberFormatException nfe) {
                  MsgObject mo = CtmWidgetsMsg.getMsgObject("119", nfe.getLocalizedMessage());
                  throw new VCMFeatureException(this, mo);
               }
            } else if (currentNodeName.equals("elShowAsButton")) {
               // The remaining settings are stored exactly as read, with no validation. For
               // example, elDebugLevel text "3" is kept as the string "3".
               this.setShowAsButton(childNodeData);
            } else if (currentNodeName.equals("elBaseURL")) {
               this.setBaseURL(childNodeData);
            } else if (currentNodeName.equals("elConfigurationFile")) {
               this.setConfigurationFile(childNodeData);
            } else if (currentNodeName.equals("elCookie")) {
               this.setCookie(childNodeData);
            } else if (currentNodeName.equals("elDebugLevel")) {
               this.setDebugLevel(childNodeData);
            } else if (currentNodeName.equals("elJREDownloadURL")) {
               this.setJREDownloadURL(childNodeData);
            } else if (currentNodeName.equals("elLocalDeployment")) {
               this.setLocalDeployment(childNodeData);
            } else if (currentNodeName.equals("elLocale")) {
               this.setLocale(childNodeData);
            } else if (currentNodeName.equals("elMinimumJREVersion")) {
               this.setMinimumJREVersion(childNodeData);
            }
         } catch (DOMException e) {
            MsgObject mo = CtmWidgetsMsg.getMsgObject("88");
            throw new VCMFeatureException(this, mo);
         }
      }

      // Returns this same instance with its fields updated.
      return this;
   }

   /**
    * Returns the node value of the first child. For example, <elLocale>de</elLocale> gives "de".
    * <elLocale/> gives "", and a first child that is an element also gives "" because element
    * nodes carry no value. Later children are ignored, so only the first text segment is read. A
    * null node name fails with message 118. The method is protected, which lets subclasses reuse
    * it in their own build logic.
    */
   protected String processNodeData(Node inputNode) throws VCMFeatureException {
      String retVal = null;
      String inputNodeName = inputNode.getNodeName();
      if (inputNodeName == null) {
         MsgObject mo = CtmWidgetsMsg.getMsgObject("118");
         throw new VCMFeatureException(this, mo);
      } else {
         Node inputChild = inputNode.getFirstChild();
         if (inputChild != null) {
            String childData = inputChild.getNodeValue();
            if (childData != null) {
               retVal = childData;
            } else {
               retVal = "";
            }
         } else {
            retVal = "";
         }

         return retVal;
      }
   }

   /**
    * Each call creates a new transforming widget built from attributeDefData. This widget's own
    * settings are not passed to it.
    */
   public TransformingWidget getTransformingWidget(AttributeDefinitionData attributeDefData) {
      return new EditLiveJavaTransformingWidget(attributeDefData);
   }
}
