package com.garderen.ext.link.tag;

/**
 * A &lt;source&gt; tag nested in an &lt;audio&gt; or &lt;video&gt; tag; its src, type and other
 * attributes are set with setAttribute.
 */
public class SourceTag extends SimpleTag
{
  private static final long serialVersionUID = 1L;

  public SourceTag()
  {
    super("source");
  }
}
