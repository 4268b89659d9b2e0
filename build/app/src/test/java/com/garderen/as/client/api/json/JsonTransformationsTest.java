package com.garderen.as.client.api.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.garderen.as.client.api.json.JsonTransformations.KeyPath;

import org.junit.Test;

public class JsonTransformationsTest
{
  /** A key path formats root first with trimmed keys, and equality follows the whole chain in order. */
  @Test
  public void keyPathFormatsAndComparesTheWholeChain() throws Exception
  {
    KeyPath title = new KeyPath(new KeyPath(JsonTransformations.USER_DATA), " title ");
    assertEquals("/userData/title", title.format());
    assertEquals(title, new KeyPath(new KeyPath("userData"), "title"));
    assertFalse(new KeyPath(new KeyPath("a"), "b").equals(new KeyPath(new KeyPath("b"), "a")));
  }
}
