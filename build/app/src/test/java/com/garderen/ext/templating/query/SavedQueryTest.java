package com.garderen.ext.templating.query;

import static org.junit.Assert.assertEquals;

import com.garderen.as.client.common.RequestParameters;

import java.io.StringReader;

import org.junit.Test;

public class SavedQueryTest
{
  @Test
  public void aStartIndexWithoutAMaximumSizeStartsTheResultsThere() throws Exception
  {
    SavedQuery query = SavedQuery.createFromXML(new StringReader(
        "<query itemType=\"ManagedObject\" version=\"1.0\" startIndex=\"10\"/>"));

    RequestParameters parameters = query.generateRequestParameters(null, null);
    assertEquals(10, parameters.getBeginListIndex());
    assertEquals(Integer.MAX_VALUE, parameters.getEndListIndex());
  }
}
