package com.garderen.ext.link.delivery;

import static org.junit.Assert.assertEquals;

import net.htmlparser.jericho.Config;
import net.htmlparser.jericho.LoggerProvider;

import org.junit.Test;

public class ETLDeliveryTranslatorTest
{
  @Test
  public void anEditTimeImageWithNoMediaBecomesItsAltText() throws Exception
  {
    // the parser's own logging is not needed here
    Config.LoggerProvider = LoggerProvider.DISABLED;
    String img = "<img name=\"vgn_ext_templ_rewrite?vgnextfmt=default/vgn_ext_templ_rewrite\" alt=\"Logo\">";

    assertEquals("Logo", new ETLDeliveryTranslator().translateMediaTag(img, null));
  }
}
