package com.garderen.ext.link.tag;

/**
 * A &lt;param name="..." value="..."&gt; tag nested in an &lt;object&gt; tag.
 */
public class ParamTag extends SimpleTag
{
  private static final long serialVersionUID = 1L;

  public ParamTag()
  {
    super("param");
  }

  public void setName(String name)
  {
    setAttribute("name", name);
  }

  public void setValue(String value)
  {
    setAttribute("value", value);
  }
}
