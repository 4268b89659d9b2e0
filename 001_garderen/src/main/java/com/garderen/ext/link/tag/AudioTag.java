/*
 * Audio element rendered through the shared audio and video tag logic.
 */
package com.garderen.ext.link.tag;

public class AudioTag extends AbstractAudioVideoTag
{
  private static final long serialVersionUID = -3842779957717726173L;

  public AudioTag()
  {
    super("audio");
  }
}
