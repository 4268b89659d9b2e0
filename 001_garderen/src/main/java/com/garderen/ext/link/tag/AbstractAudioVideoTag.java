/*
 * Holds the shared state of audio and video elements and turns it into markup when
 * renderAttributes runs. Each render rebuilds the nested content from the source tags' rendered
 * output, in list order, followed by the optional text. The boolean flags go into the buffer as
 * bare words. The string fields become attributes before the NestedTag rendering is called.
 * Because setAttribute ignores null values and nothing here removes entries, an attribute stored
 * by an earlier render stays in the map after its field is set back to null.
 */
package com.garderen.ext.link.tag;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractAudioVideoTag extends NestedTag implements IMediaTag
{
  private static final long serialVersionUID = 5514514663719557080L;
  /**
   * The list starts empty and is returned live by getSourceTags. Replacing it with null makes the
   * render loop throw.
   */
  private List<SourceTag> sourceTags = new ArrayList<SourceTag>();
  private String text = null;
  /**
   * Written out as the preload attribute only when it is non-null.
   */
  private String prelaod = null;
  private boolean autoplay = false;
  private boolean controls = false;
  private boolean loop = false;
  private boolean muted = false;

  protected AbstractAudioVideoTag(String pTagName)
  {
    super(pTagName);
  }

  public boolean isAutoplay()
  {
    return autoplay;
  }

  public void setAutoplay(boolean autoplay)
  {
    this.autoplay = autoplay;
  }

  public boolean isControls()
  {
    return controls;
  }

  public void setControls(boolean controls)
  {
    this.controls = controls;
  }

  public boolean isLoop()
  {
    return loop;
  }

  public void setLoop(boolean loop)
  {
    this.loop = loop;
  }

  public boolean isMuted()
  {
    return muted;
  }

  public void setMuted(boolean muted)
  {
    this.muted = muted;
  }

  public String getPrelaod()
  {
    return prelaod;
  }

  public void setPrelaod(String prelaod)
  {
    this.prelaod = prelaod;
  }

  public String getText()
  {
    return this.text;
  }

  public void setText(String pText)
  {
    this.text = pText;
  }

  public void addSourceTag(SourceTag pSourceTag)
  {
    sourceTags.add(pSourceTag);
  }

  public List<SourceTag> getSourceTags()
  {
    return sourceTags;
  }

  public void setSourceTags(List<SourceTag> sourceTags)
  {
    this.sourceTags = sourceTags;
  }

  private String width = null;
  private String height = null;
  private String type = null;
  private String source = null;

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

  @Override
  protected void renderAttributes(StringBuffer sb)
  {
    // The nested content is replaced on every render, so source tags added after one render appear
    // in the next render.
    StringBuilder sourceTagBuilder = new StringBuilder();
    for (SourceTag sourceTag : sourceTags)
    {
      sourceTagBuilder.append(sourceTag.render());
    }
    if (getText() != null)
    {
      sourceTagBuilder.append(getText());
    }

    setNestedContent(sourceTagBuilder.toString());

    // The flags are appended in the fixed order controls, autoplay, muted, loop. For example,
    // controls and loop set yields "controls loop " ahead of the stored attributes.
    if (isControls())
    {
      sb.append("controls").append(" ");
    }

    if (isAutoplay())
    {
      sb.append("autoplay").append(" ");
    }

    if (isMuted())
    {
      sb.append("muted").append(" ");
    }

    if (isLoop())
    {
      sb.append("loop").append(" ");
    }

    // Null fields are skipped here, and setAttribute would ignore them anyway.
    if (getWidth() != null)
    {
      setAttribute("width", getWidth());
    }

    if (getHeight() != null)
    {
      setAttribute("height", getHeight());
    }

    if (getType() != null)
    {
      setAttribute("type", getType());
    }

    if (getSource() != null)
    {
      setAttribute("src", getSource());
    }

    if (getPrelaod() != null)
    {
      setAttribute("preload", getPrelaod());
    }
    super.renderAttributes(sb);
  }
}
