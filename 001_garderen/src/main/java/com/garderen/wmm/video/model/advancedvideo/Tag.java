/*
 * Wraps the text of one tag node in a string, which can later be replaced through setTag.
 */
package com.garderen.wmm.video.model.advancedvideo;

import com.garderen.wmm.util.XMLUtil;

import org.w3c.dom.Node;

public class Tag {

  public String tag ;

  public Tag(Node tagNode)
  {
    tag = XMLUtil.getNodeValue(tagNode);
  }

  public String getTag() {
    return tag;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

}
