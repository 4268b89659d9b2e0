/*
 * Describes an embed element whose width, height, source and type are copied into attributes only
 * at render time. Null values are dropped by setAttribute. When a MediaPlayer is attached,
 * rendering also hands it the raw source and this tag before the SimpleTag rendering runs.
 */
package com.garderen.ext.link.tag;

import com.garderen.ext.link.tag.player.MediaPlayer;

/**
 * Creates an instance of the <<KBD>EMBED</KBD>> source tag.
 */
public class EmbedTag extends SimpleTag implements IMediaTag
{
  private static final long serialVersionUID = -706788826040022515L;
  private String width = null;
  private String height = null;
  private String source = null;
  private String type = null;
  private MediaPlayer player = null;

  /**
   * The constructor
   */
  public EmbedTag()
  {
    setTagName("embed");
  }

  public String getWidth()
  {
    return width;
  }

  public void setWidth(String width)
  {
    this.width = width;
  }

  public String getHeight()
  {
    return height;
  }

  public void setHeight(String height)
  {
    this.height = height;
  }

  public String getSource()
  {
    return source;
  }

  public void setSource(String source)
  {
    this.source = source;
  }

  public String getType()
  {
    return type;
  }

  public void setType(String type)
  {
    this.type = type;
  }

  public MediaPlayer getPlayer()
  {
    return player;
  }

  public void setPlayer(MediaPlayer player)
  {
    this.player = player;
  }

  @Override
  protected void renderAttributes(StringBuffer sb)
  {
    setAttribute("type", getType());
    setAttribute("width", getWidth());
    setAttribute("height", getHeight());
    setAttribute("src", getSource());
    // The player is updated after the four attributes are stored and before super.renderAttributes
    // is called, so assign sees them.
    if (getPlayer() != null)
    {
      getPlayer().setSource(getSource());
      getPlayer().assign(this);
    }
    super.renderAttributes(sb);
  }
}
