package com.garderen.as.client.javabean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.common.util.ArrayPagingList;

import java.util.Arrays;
import java.util.Iterator;

import org.junit.Test;

public class PagingListTest
{
  private final IPagingList list = new ArrayPagingList(new Object[] { "a", "b", "c", "d", "e", "f", "g" });

  /** Pages hold pageSize elements in order; the last page holds only the rest. */
  @Test
  public void pagesCoverTheListWithAShortLastPage() throws Exception
  {
    Iterator pages = list.pageIterator(3);
    assertEquals(Arrays.asList("a", "b", "c"), pages.next());
    assertEquals(Arrays.asList("d", "e", "f"), pages.next());
    assertEquals(Arrays.asList("g"), pages.next());
    assertFalse(pages.hasNext());
    assertEquals("e", list.get(4));
  }

  /** Ranges are inclusive, an end past the list is cut to the last element, a start past it fails. */
  @Test
  public void inclusiveRangeIsClampedAtTheEnd() throws Exception
  {
    assertEquals(Arrays.asList("c", "d", "e", "f", "g"), list.subList(2, 10));
    assertEquals(7, list.size());
    try
    {
      list.subList(7, 8);
      fail("start past the last element must fail");
    }
    catch (ApplicationException expected)
    {
    }
  }
}
