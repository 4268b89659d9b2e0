/*
 * Paging list over finder results that checks each page it hands out. subList returns the slice
 * only when no entry is null or a ManagedObjectRef; otherwise it throws a FINDER_ERROR
 * ApplicationException.
 */
package com.garderen.as.common.util;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;

public class FindByIdsPagingList extends ArrayPagingList
{

  public FindByIdsPagingList(Object[] objects)
  {
    super(objects);
  }

  /**
   * The check runs on every slice requested, so a bad entry fails only the pages that contain it.
   */
  public List subList(int beginIndex, int endIndex) throws ApplicationException
  {
    List retList = super.subList(beginIndex, endIndex);
    checkForException(retList);
    return retList;
  }

  // Entries still holding a ref instead of the found object were not found.
  private void checkForException(List list) throws ApplicationException
  {
    int size = list.size();

    List notFoundRefs = new ArrayList(size);
    for (int i = 0; i < size; i++)
    {
      Object o = list.get(i);
      // The index reported is the position within the slice, counted from zero, not within the
      // whole list; a null or invalid ref stops the check at once.
      if (o == null)
      {
        throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, ClientCommonMsg.getMsgObject("155", 
          Integer.valueOf(i)));
      }

      if (o instanceof ManagedObjectRef)
      {
        ManagedObjectRef ref = (ManagedObjectRef)o;
        if (!ref.isValid()) {
          throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, ClientCommonMsg.getMsgObject("155", 
            Integer.valueOf(i)));
        }
        notFoundRefs.add(ref);
      }
    }

    if (!notFoundRefs.isEmpty()) {
      MsgObject msg = getFinderErrorMessage(notFoundRefs, 10);
      throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, msg);
    }
  }

  /**
   * Lists at most maxToReport ids, each followed by a newline and tab; with more, message 157 also
   * carries the count left out, so 13 refs with a limit of 10 report 3.
   */
  private MsgObject getFinderErrorMessage(List idList, int maxToReport)
  {
    int total = idList.size();
    StringBuilder strList = new StringBuilder();
    for (int i = 0; (i < maxToReport) && (i < total); i++){
      strList.append(idList.get(i).toString()).append("\n\t");
    }

    if (total <= maxToReport) {
      return ClientCommonMsg.getMsgObject("156", strList.toString());
    }

    return ClientCommonMsg.getMsgObject("157", strList.toString(), Integer.valueOf(total - maxToReport));
  }
}
