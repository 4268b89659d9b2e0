package com.garderen.ext.link.tag;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ImageTagTest
{
  @Test
  public void theTimestampJoinsAnExistingQueryString()
  {
    ImageTag tag = new ImageTag();
    tag.setSource("/media/pic.gif?w=100");
    tag.setTimestamp(true);

    String html = tag.render();

    assertTrue(html, html.contains("src=\"/media/pic.gif?w=100&timestamp="));
  }

  @Test
  public void aHostAndPortWithNoPathKeepTheColon()
  {
    ImageTag tag = new ImageTag();
    tag.setSource("http://media.example:8080");

    assertTrue(tag.getSource(), tag.getSource().equals("http://media.example:8080"));
  }
}
