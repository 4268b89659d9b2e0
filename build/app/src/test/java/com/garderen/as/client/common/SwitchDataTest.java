package com.garderen.as.client.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.garderen.as.client.exception.ValidationException;

import org.junit.Test;

public class SwitchDataTest
{
  private static String chars(int n)
  {
    return new String(new char[n]).replace('\0', 'x');
  }

  /** Names are required and at most 32 characters; an empty description keeps the current one. */
  @Test
  public void validatesNameLengthAndKeepsDescriptionWhenEmpty() throws Exception
  {
    SwitchData data = new SwitchData(chars(32), "a.B", "first");
    data.setDescription("");
    assertEquals("first", data.getDescription());
    for (String name : new String[] { null, "", chars(33) })
    {
      try
      {
        data.setName(name);
        fail("name " + name + " must be rejected");
      }
      catch (ValidationException expected)
      {
      }
    }
    assertEquals(chars(32), data.getName());
  }
}
