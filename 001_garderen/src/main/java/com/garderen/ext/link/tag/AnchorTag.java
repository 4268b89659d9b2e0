package com.garderen.ext.link.tag;

/**
 * Creates an instance of the <<KBD>A</KBD>> tag. As with all nested tags, you
 * can specify its content by calling the <<KBD>setNestedContent(String)</KBD>>
 * method.
 */
public class AnchorTag extends NestedTag
{
  private static final long serialVersionUID = 7573318728164369931L;

  /**
   * The constructor
   */
  public AnchorTag()
  {
    // Renders as an a element whose body is the nested content.
    setTagName("a");
  }
}
