package com.garderen.ext.templating.client.javabean;

import static org.junit.Assert.assertEquals;

import com.garderen.ext.templating.client.javabean.util.FeatureBean;

import java.io.StringReader;
import java.util.HashMap;

import org.junit.Test;

public class SavedFeatureTest
{
  @Test
  public void theHeaderOfWrittenFeaturesIsReadBack()
  {
    HashMap<String, FeatureBean> features = new HashMap<String, FeatureBean>();
    features.put("print", new FeatureBean("f1", "print", "Print", "1", "0", "1", "1"));
    String xml = SavedFeature.toXml("page1", "Page", "default", features);

    SavedFeature read = SavedFeature.createFeatureFromXML(new StringReader(xml));

    assertEquals("page1", read.getParentId());
    assertEquals("Page", read.getParentType());
    assertEquals("default", read.getFormat());
    assertEquals("Print", read.getFeatures().get("print").getDisplayName());
  }
}
