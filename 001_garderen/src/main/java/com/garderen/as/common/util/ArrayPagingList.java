/*
 * Serves an in-memory array as a paging list, where subList takes an inclusive end index, clamps
 * it to the last element and reports bad ranges as ApplicationException.
 */
package com.garderen.as.common.util;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.PagingList;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This is a simple implementation of a PagingList backed by an array in memory.
 *
 * <hr>
 */
public class ArrayPagingList extends PagingList {

    /**
     * @param objects
     */
    public ArrayPagingList(Object[] objects) {
        // A null or zero-length array leaves the empty ArrayList from the field initializer, so
        // size() returns 0 and every subList call fails the beginIndex check.
        if (objects != null && objects.length > 0) {
            // Arrays.asList gives a fixed-size list view over the caller's array rather than a
            // copy.
            objectList = Arrays.asList(objects);
        }
    }

    /**
     * @see com.garderen.as.client.javabean.PagingList#subList(int, int)
     */
    public List subList(int beginIndex, int endIndex) throws com.garderen.as.client.exception.ApplicationException {
        // check if beginIndex > endIndex
        if (beginIndex > endIndex) {
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ClientCommonMsg.getMsgObject("50"));
        }
        // if beginIndex < 0 or endIndex < 0
        if (beginIndex < 0 || endIndex < 0) {
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ClientCommonMsg.getMsgObject("51"));
        }
        // if beginIndex >= Size
        if (beginIndex >= size()) {
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ClientCommonMsg.getMsgObject("154"));
        }
        // if endIndex >= Size
        if (endIndex >= size()) {
            // With 7 elements, subList(5, 10) is clamped to subList(5, 6) and returns two items.
            endIndex = size() - 1;
        }

        try {
            // The +1 turns the inclusive endIndex into the exclusive bound that java.util.List
            // expects, so subList(1, 4) yields four items, at indexes 1 through 4.
            return objectList.subList(beginIndex, endIndex + 1);
        } catch (Exception e) {
            MsgObject mo = CommonUtilMsg.getMsgObject(CommonUtilMsg.ERR_SUBLIST);
            throw ApplicationException.getOne(this, mo, e);
        }
    }

    /**
     * @see com.garderen.as.client.javabean.PagingList#size()
     */
    public int size() {
        return objectList.size();
    }

    private List<Object> objectList = new ArrayList<Object>();
}
