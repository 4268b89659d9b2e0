package com.garderen.ext.templating.client.javabean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ObjectOpener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class PageHelperTest
{
  @Test
  public void aPageIsSavedWithNonLocalizedSeoDataAlone() throws Exception
  {
    ContentTypeData data = new ContentTypeData();
    data.setId(new AppObjectId(Page.getContentTypeRef().getId()));
    data.setName(Page.CONTENT_TYPE_NAME);
    RelationData top = new RelationData();
    top.setName("Page");
    String[] attributes = { "MetaTitle", "MetaDescription", "MetaKeywords" };
    for (int i = 0; i < attributes.length; i++)
    {
      AttributeDefinitionData def = new AttributeDefinitionData();
      def.setId(new AppObjectId("4f0c2b9e8d7a4c6b5a4f3e2d1c0b9a8f7e6" + i + "____"));
      def.setName(attributes[i]);
      def.setDataTypeValue(1);
      def.setAttributeTypeValue(1);
      def.setExtensibleOrdinal(i + 1);
      top.addAttributeDefinition(def);
    }
    data.addRelation(top);
    RelationData seo = new RelationData();
    seo.setName(PageHelper.ATTR_LOCALIZED_SEO_RELATION);
    data.addRelation(seo);
    ContentType type = new ContentType();
    type.setData(data);
    ObjectOpener.setId(type, data.getId());
    Page page = new Page();
    ObjectOpener.setObjectType(page, type);
    Map<String, String> values = new HashMap<String, String>();
    values.put(PageHelper.META_TITLE, "Title");
    Map<String, Map<String, Map<String, String>>> seoMap = new HashMap<String, Map<String, Map<String, String>>>();
    seoMap.put(PageHelper.NON_LOCALIZED_SEO, Collections.singletonMap(PageHelper.NON_LOCALE, values));

    assertSame(page, PageHelper.updateContainerWithSeoMetaData(page, seoMap));
    assertEquals("Title", page.getAttributeValue("MetaTitle"));
  }
}
