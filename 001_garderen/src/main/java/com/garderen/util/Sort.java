package com.garderen.util;

import java.util.List;

/**
 * Conventional quick sort utility class
 */
public final class Sort
{
  /**
   * @param arr object array
   * @param cmp comparator
   */
  public static void quickSort(final Object[] arr, final VComparator cmp)
  {
    // A null array is ignored; an empty one yields right = -1, which the range check below returns
    // on.
    if (arr == null)
    {
      return;
    }

    Sort.quickSort(arr, 0, arr.length - 1, cmp);
  }

  /**
   * @param arr object array
   * @param left left internal offset
   * @param right right internal offset
   * @param cmp comparator
   */
  public static void quickSort(final Object[] arr, int left, int right, final VComparator cmp)
  {
    if (left >= right)
    {
      return;
    }

    /* start with left, mid, rigth */
    int mid = (left + right) >> 1;
    // Median of three: afterwards arr[left] <= arr[mid] <= arr[right], so 3, 1, 2 at left, mid,
    // right becomes 1, 2, 3.
    if (cmp.compare(arr[left], arr[mid]) > 0)
    {
      Object o = arr[left];
      arr[left] = arr[mid];
      arr[mid] = o;
    }
    if (cmp.compare(arr[mid], arr[right]) > 0)
    {
      Object o = arr[mid];
      arr[mid] = arr[right];
      arr[right] = o;
      if (cmp.compare(arr[left], arr[mid]) > 0)
      {
        Object o1 = arr[left];
        arr[left] = arr[mid];
        arr[mid] = o1;
      }
    }

    /* Save the middle value */
    int pivot_i = left + 1;
    int pivot_j = right - 1;
    // Ranges of two or three elements are already sorted by the median-of-three step.
    if (pivot_i >= pivot_j)
    {
      return;
    }
    // The pivot is held by reference because the swaps below may move this element away from mid.
    Object pivot = arr[mid];

    // The first downward scan stops at mid at the latest, and later scans stop at the element just
    // swapped to pivot_i, so pivot_j never drops below pivot_i.
    while (true)
    {
      /* Search forward from top for item larger than pivot */
      while (cmp.compare(arr[pivot_j], pivot) > 0)
      {
        pivot_j--;
      }

      /* Search backward from bot for item smaller than pivot */
      while (pivot_i < pivot_j)
      {
        if (cmp.compare(arr[pivot_i], pivot) <= 0)
        {
          pivot_i++;
        }
        else
        {
          break;
        }
      }

      if (pivot_i >= pivot_j)
      {
        break;
      }

      /* Swap positions pivot_i and pivot_j, move toward middle */
      Object temp = arr[pivot_i];
      arr[pivot_i] = arr[pivot_j];
      arr[pivot_j] = temp;
      pivot_j--;
    }

    /* At this point, pivot_i >= pivot_j */

    /* Sort the two halves */
    Sort.quickSort(arr, left, pivot_i, cmp);
    // pivot_i lies in [left + 1, right - 1], so both halves are shorter than the range and the
    // recursion ends.
    Sort.quickSort(arr, pivot_i + 1, right, cmp);
  }

  /**
   * @param list any list
   * @param cmp comparator
   */
  public static void quickSort(final List list, final VComparator cmp)
  {
    if (list == null)
    {
      return;
    }

    // An empty list yields right = -1 and returns at once; the list must support set.
    Sort.quickSort(list, 0, list.size() - 1, cmp);
  }

  /**
   * @param list any list
   * @param left left internal offset
   * @param right right internal offset
   * @param cmp comparator
   */
  public static void quickSort(final List list, int left, int right, final VComparator cmp)
  {
    if (left >= right)
    {
      return;
    }

    /* start with left, mid, rigth */
    int mid = (left + right) >> 1;
    if (cmp.compare(list.get(left), list.get(mid)) > 0)
    {
      Object o = list.get(left);
      list.set(left, list.get(mid));
      list.set(mid, o);
    }
    if (cmp.compare(list.get(mid), list.get(right)) > 0)
    {
      Object o = list.get(mid);
      list.set(mid, list.get(right));
      list.set(right, o);
      if (cmp.compare(list.get(left), list.get(mid)) > 0)
      {
        o = list.get(left);
        list.set(left, list.get(mid));
        list.set(mid, o);
      }
    }

    /* Save the middle value */
    int pivot_i = left + 1;
    int pivot_j = right - 1;
    if (pivot_i >= pivot_j)
    {
      return;
    }
    Object pivot = list.get(mid);

    while (true)
    {
      /* Search forward from top for item larger than pivot */
      while (cmp.compare(list.get(pivot_j), pivot) > 0)
      {
        pivot_j--;
      }

      /* Search backward from bot for item smaller than pivot */
      while (pivot_i < pivot_j)
      {
        if (cmp.compare(list.get(pivot_i), pivot) <= 0)
        {
          pivot_i++;
        }
        else
        {
          break;
        }
      }

      if (pivot_i >= pivot_j)
      {
        break;
      }

      /* Swap positions pivot_i and pivot_j, move toward middle */
      Object temp = list.get(pivot_i);
      list.set(pivot_i, list.get(pivot_j));
      list.set(pivot_j, temp);
      pivot_j--;
    }

    /* At this point, pivot_i >= pivot_j */

    /* Sort the two halves */
    Sort.quickSort(list, left, pivot_i, cmp);
    Sort.quickSort(list, pivot_i + 1, right, cmp);
  }

  /**
   * Private constructor to hide the implicit public one.
   */
  private Sort()
  {

  }

} // end Class Sort
