package com.garderen.as.client.javabean;

import static org.junit.Assert.assertEquals;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.DataType;

import org.junit.Test;

public class ExtensibleObjectTest
{
  /**
   * A boolean extensible attribute takes a double value slot, where true is kept as 1.
   */
  @Test
  public void aBooleanExtensibleAttributeIsKeptInItsDoubleSlot() throws Exception
  {
    AttributeDefinitionData flag = new AttributeDefinitionData("flag", AttributeType.EXTENSIBLE);
    flag.setDataType(DataType.BOOLEAN);
    flag.setExtensibleOrdinal(1);
    AsLocale locale = new AsLocale();
    locale.setAttribute(new AttributeData(flag, Boolean.TRUE, null));
    assertEquals(Double.valueOf(1), locale.getExtensibleAttributes().getDoubleVal1());
  }
}
