package com.garderen.cms.server.timer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class IntervalTypeCodeTest
{
  @Test
  public void deserializedCodeIsFoundInHashSetAndNeverEqualsNull() throws Exception
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    out.writeObject(IntervalTypeCode.DAY);
    out.close();
    Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

    Set<IntervalTypeCode> codes = new HashSet<IntervalTypeCode>();
    codes.add(IntervalTypeCode.DAY);
    assertTrue(codes.contains(copy));
    assertFalse(IntervalTypeCode.DAY.equals(null));
  }
}
