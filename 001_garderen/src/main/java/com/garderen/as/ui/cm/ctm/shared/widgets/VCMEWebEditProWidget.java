/*
 * Holds the settings of an editor widget (default value, window width and height in two forms,
 * config file, style sheet and an inline flag) and converts them to and from XML. toXML writes the
 * settings as sibling elements. build reads elements of the same names from the children of a DOM
 * node back into the fields through the setters, so the two methods must agree on element names.
 * The constructor starts every string at "" and the inline flag at TRUE, and build leaves a
 * setting unchanged when its element is absent. getWidgetPageService and getTransformingWidget
 * each return a new helper object for this widget type.
 */
package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.ui.cm.ctm.shared.features.VCMFeatureException;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMEWebEditProWidgetPageService;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.widgets.EWebEditProTransformingWidget;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class VCMEWebEditProWidget extends VCMWidget {
   /**
    * Used only in toXML, to log the generated XML at debug level.
    */
   private static Category log = Category.getInstance(VCMEWebEditProWidget.class.getName());
   private String _defaultValue;
   private String _windowWidth;
   private String _windowWidthColumns;
   private String _windowHeight;
   private String _windowHeightRows;
   private String _configFile;
   private String _styleSheet;
   /**
    * Kept as a Boolean object because build fills it from element text with Boolean.valueOf, and
    * toXML writes it back through StringBuffer.append as "true" or "false".
    */
   private Boolean _displayInline;
   private static final String DEFAULT_VALUE_NODE_NAME = "defaultValue";
   private static final String WINDOW_WIDTH_NODE_NAME = "windowWidth";
   private static final String WINDOW_HEIGHT_NODE_NAME = "windowHeight";
   private static final String WINDOW_WIDTH_COLUMNS_NODE_NAME = "windowWidthColumns";
   private static final String WINDOW_HEIGHT_ROWS_NODE_NAME = "windowHeightRows";
   private static final String CONFIG_FILE_NODE_NAME = "configFile";
   private static final String STYLE_SHEET_NODE_NAME = "styleSheet";
   private static final String DISPLAY_INLINE_NODE_NAME = "displayInline";

   /**
    * These defaults are what toXML writes for a widget that build never touched, and what remains
    * for any element missing from the XML handed to build.
    */
   public VCMEWebEditProWidget() {
      this._defaultValue = "";
      this._displayInline = Boolean.TRUE;
      this._windowWidth = "";
      this._windowWidthColumns = "";
      this._windowHeight = "";
      this._windowHeightRows = "";
      this._configFile = "";
      this._styleSheet = "";
   }

   public VCMWidgetPageService getWidgetPageService() {
      return new VCMEWebEditProWidgetPageService();
   }

   public String getDefaultValue() {
      return this._defaultValue;
   }

   public void setDefaultValue(String val) {
      this._defaultValue = val;
   }

   public String getWindowHeight() {
      return this._windowHeight;
   }

   public void setWindowHeight(String value) {
      this._windowHeight = value;
   }

   public String getWindowHeightRows() {
      return this._windowHeightRows;
   }

   public void setWindowHeightRows(String value) {
      this._windowHeightRows = value;
   }

   public String getWindowWidth() {
      return this._windowWidth;
   }

   public void setWindowWidth(String value) {
      this._windowWidth = value;
   }

   public String getWindowWidthColumns() {
      return this._windowWidthColumns;
   }

   public void setWindowWidthColumns(String value) {
      this._windowWidthColumns = value;
   }

   public String getConfigFile() {
      return this._configFile;
   }

   public void setConfigFile(String value) {
      this._configFile = value;
   }

   public String getStyleSheet() {
      return this._styleSheet;
   }

   public void setStyleSheet(String value) {
      this._styleSheet = value;
   }

   public Boolean isDisplayInline() {
      return this._displayInline;
   }

   public void setDisplayInline(Boolean displayInline) {
      this._displayInline = displayInline;
   }

   /**
    * Emits the eight elements in a fixed order with no enclosing root, so the caller must wrap
    * them. Only defaultValue is placed in a CDATA section. The other values are appended as they
    * are, so they must not contain markup characters, or the output will not parse back through
    * build.
    */
   public String toXML() {
      StringBuffer result = new StringBuffer();
      result.append("<");
      result.append("defaultValue");
      result.append("><![CDATA[");
      result.append(this.getDefaultValue());
      result.append("]]></");
      result.append("defaultValue");
      result.append("><");
      result.append("windowWidth");
      result.append(">");
      result.append(this.getWindowWidth());
      result.append("</");
      result.append("windowWidth");
      result.append("><");
      result.append("windowHeight");
      result.append(">");
      result.append(this.getWindowHeight());
      result.append("</");
      result.append("windowHeight");
      result.append("><");
      result.append("windowWidthColumns");
      result.append(">");
      result.append(this.getWindowWidthColumns());
      result.append("</");
      result.append("windowWidthColumns");
      result.append("><");
      result.append("windowHeightRows");
      result.append(">");
      result.append(this.getWindowHeightRows());
      result.append("</");
      result.append("windowHeightRows");
      result.append("><");
      result.append("configFile");
      result.append(">");
      result.append(this.getConfigFile());
      result.append("</");
      result.append("configFile");
      result.append("><");
      result.append("displayInline");
      result.append(">");
      result.append(this.isDisplayInline());
      result.append("</");
      result.append("displayInline");
      result.append("><");
      result.append("styleSheet");
      result.append(">");
      result.append(this.getStyleSheet());
      result.append("</");
      result.append("styleSheet");
      result.append(">");
      // The guard keeps the extra string copy for the log message from being built when debug
      // logging is off.
      if (log.isDebugEnabled()) {
         log.debug(new StringBuffer().append("eWebEditProWidget.toXML is returning ").append(result.toString()).toString());
      }

      return result.toString();
   }

   /**
    * Walks every child of node in document order and stores each child's text in the matching
    * setting. If an element name repeats, the later value wins. Any child whose name matches none
    * of the eight settings aborts the whole build. That includes whitespace text nodes between
    * elements (their DOM name is "#text"), so the input must hold element children only.
    */
   public Object build(Node node) throws VCMFeatureException {
      NodeList children = node.getChildNodes();

      for(int i = 0; i < children.getLength(); ++i) {
         Node currentItem = children.item(i);

         try {
            String nodeName = currentItem.getNodeName();
            // Fails with message 13 before any equals call below can be made on a null name.
            if (nodeName == null) {
               MsgObject mo = CtmWidgetsMsg.getMsgObject("13");
               throw new VCMFeatureException(this, mo);
            }

            Node childNode;
            String data;
            // Each branch stores only the first child's node value. A missing child stores "". So
            // does a first child with a null value, such as a nested element, since DOM element
            // nodes have no value.
            if (nodeName.equals("windowWidth")) {
               childNode = currentItem.getFirstChild();
               if (childNode != null) {
                  data = childNode.getNodeValue();
                  if (data != null) {
                     this.setWindowWidth(data);
                  } else {
                     this.setWindowWidth("");
                  }
               } else {
                  this.setWindowWidth("");
               }
            } else if (nodeName.equals("windowHeight")) {
               childNode = currentItem.getFirstChild();
               if (childNode != null) {
                  data = childNode.getNodeValue();
                  if (data != null) {
                     this.setWindowHeight(data);
                  } else {
                     this.setWindowHeight("");
                  }
               } else {
                  this.setWindowHeight("");
               }
            } else if (nodeName.equals("windowWidthColumns")) {
               childNode = currentItem.getFirstChild();
               if (childNode != null) {
                  data = childNode.getNodeValue();
                  if (data != null) {
                     this.setWindowWidthColumns(data);
                  } else {
                     this.setWindowWidthColumns("");
                  }
               } else {
                  this.setWindowWidthColumns("");
               }
            } else if (nodeName.equals("windowHeightRows")) {
               childNode = currentItem.getFirstChild();
               if (childNode != null) {
                  data = childNode.getNodeValue();
                  if (data != null) {
                     this.setWindowHeightRows(data);
                  } else {
                     this.setWindowHeightRows("");
                  }
               } else {
                  this.setWindowHeightRows("");
               }
            } else if (nodeName.equals("defaultValue")) {
               childNode = currentItem.getFirstChild();
               if (childNode != null) {
                  data = childNode.getNodeValue();
                  if (data != null) {
                     this.setDefaultValue(data);
                  } else {
                     this.setDefaultValue("");
                  }
               } else {
                  this.setDefaultValue("");
               }
            } else if (nodeName.equals("configFile")) {
               childNode = currentItem.getFirstChild();
               if (childNode != null) {
                  data = childNode.getNodeValue();
                  if (data != null) {
                     this.setConfigFile(data);
                  } else {
                     this.setConfigFile("");
                  }
               } else {
                  this.setConfigFile("");
               }
            } else if (nodeName.equals("displayInline")) {
               childNode = currentItem.getFirstChild();
               if (childNode != null) {
                  data = childNode.getNodeValue();
                  if (data != null) {
                     this.setDisplayInline(Boolean.valueOf(data));
                  } else {
                     this.setDisplayInline(Boolean.TRUE);
                  }
               } else {
                  this.setDisplayInline(Boolean.TRUE);
               }
            } else {
               // styleSheet is handled in this else branch. Every other unknown name is reported
               // with message 14, which carries the offending name.
               if (!nodeName.equals("styleSheet")) {
                  MsgObject mo = CtmWidgetsMsg.getMsgObject("14", nodeName);
                  throw new VCMFeatureException(this, mo);
               }

               childNode = currentItem.getFirstChild();
               if (childNode != null) {
                  data = childNode.getNodeValue();
                  if (data != null) {
                     this.setStyleSheet(data);
                  } else {
                     this.setStyleSheet("");
                  }
               } else {
                  this.setStyleSheet("");
               }
            }
         } catch (DOMException e) {
            MsgObject mo = CtmWidgetsMsg.getMsgObject("88");
            throw new VCMFeatureException(this, mo, e);
         }
      }

      // Returns this same instance, now filled, rather than a new widget.
      return this;
   }

   public TransformingWidget getTransformingWidget(AttributeDefinitionData attributeDefData) {
      return new EWebEditProTransformingWidget(attributeDefData);
   }
}
