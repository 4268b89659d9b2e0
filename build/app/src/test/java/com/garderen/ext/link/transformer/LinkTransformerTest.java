package com.garderen.ext.link.transformer;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class LinkTransformerTest
{
  @Test
  public void aWindowOpenCallWithSpacesGivesItsArguments()
  {
    LinkTransformer transformer = new ETLLinkTransformer();

    assertEquals(Arrays.asList("/news/a.html", "popup", "width=200"),
        transformer.getWindowOpenArgs("javascript: window.open ('/news/a.html','popup','width=200'); return false;"));
  }
}
