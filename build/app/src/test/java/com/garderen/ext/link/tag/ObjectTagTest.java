package com.garderen.ext.link.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ObjectTagTest
{
  @Test
  public void paramsAreRenderedInNameOrderBeforeTheNestedContent()
  {
    ObjectTag tag = new ObjectTag();
    tag.setSource("/media/clip.swf");
    tag.setNestedContent("fallback");
    tag.addParam("quality", "high");
    tag.addParam("movie", "/media/clip.swf");

    String html = tag.render();

    int movie = html.indexOf("name=\"movie\" value=\"/media/clip.swf\"");
    int quality = html.indexOf("name=\"quality\" value=\"high\"");
    assertTrue(html, html.startsWith("<object "));
    assertTrue(html, movie > html.indexOf("<param") && quality > movie);
    assertTrue(html, html.indexOf("fallback") > quality);
    assertTrue(html, html.endsWith("</object>"));
  }

  @Test
  public void addingAValueToAnExistingParamReplacesItsValue()
  {
    ObjectTag tag = new ObjectTag();
    tag.addParam("autoplay", "true");
    tag.addParam("autoplay", "false");

    String html = tag.render();

    assertEquals(html, 1, html.split("<param ", -1).length - 1);
    assertTrue(html, html.contains("value=\"false\""));
  }

  @Test
  public void renderingAgainGivesTheSameMarkup()
  {
    ObjectTag tag = new ObjectTag();
    tag.setNestedContent("fallback");
    tag.addParam("quality", "high");
    EmbedTag embed = new EmbedTag();
    embed.setSource("/media/clip.swf");
    tag.setEmbedTag(embed);

    String first = tag.render();

    assertEquals(first, tag.render());
  }
}
