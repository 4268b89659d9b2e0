package com.garderen.rms.common.util;

/**
 * Linear searching routines complementing java.util.Arrays.
 */

public class ArraysPlus
{
    /**
     * Used to search for a particular value in a range of the array.
     * If the key is not found this will return a value of -1.
     *
     * @param arr       the array to search
     * @param key       the key to search for
     * @param fromIdx   the array offset at which you wish to start
     *                  searching the array.
     * @param toIdx     the array offset at which you wish to stop
     *                  searching the array.
     */
    public static int search(byte[] arr, byte key, int fromIdx, int toIdx)
    {
        // toIdx is inclusive, and the match at the lowest index wins. If fromIdx > toIdx, nothing
        // is read and -1 comes back. Indices outside the array throw
        // ArrayIndexOutOfBoundsException. For {4, 7, 7}, search(arr, 7, 0, 2) is 1 and search(arr,
        // 7, 2, 2) is 2.
        int idx = -1;

        for (int i = fromIdx; i <= toIdx; i++)
        {
            if (key == arr[i])
            {
                idx = i;
                break;
            }
        }
        return idx;
    }

    /**
     * Used to search for a particular value in a range of the array.
     * If the key is not found this will return a value of -1.
     *
     * @param arr       the array to search
     * @param key       the key to search for
     * @param fromIdx   the array offset at which you wish to start
     *                  searching the array.
     * @param toIdx     the array offset at which you wish to stop
     *                  searching the array.
     */
    public static int search(short[] arr, short key, int fromIdx, int toIdx)
    {
        // Same contract as the byte version: inclusive toIdx, lowest matching index, and -1 when
        // the range holds no match.
        int idx = -1;

        for (int i = fromIdx; i <= toIdx; i++)
        {
            if (key == arr[i])
            {
                idx = i;
                break;
            }
        }
        return idx;
    }

    /**
     * Used to search for a particular value in a range of the array.
     * If the key is not found this will return a value of -1.
     *
     * @param arr       the array to search
     * @param key       the key to search for
     * @param fromIdx   the array offset at which you wish to start
     *                  searching the array.
     * @param toIdx     the array offset at which you wish to stop
     *                  searching the array.
     */
    public static int search(int[] arr, int key, int fromIdx, int toIdx)
    {
        // Values are compared with ==, so only exact equality matches. For {3, 5}, searching for 5
        // over 0..1 gives 1.
        int idx = -1;

        for (int i = fromIdx; i <= toIdx; i++)
        {
            if (key == arr[i])
            {
                idx = i;
                break;
            }
        }
        return idx;
    }

    /**
     * Used to search for a particular value in a range of the array.
     * If the key is not found this will return a value of -1.
     *
     * @param arr       the array to search
     * @param key       the key to search for
     * @param fromIdx   the array offset at which you wish to start
     *                  searching the array.
     * @param toIdx     the array offset at which you wish to stop
     *                  searching the array.
     */
    public static int search(long[] arr, long key, int fromIdx, int toIdx)
    {
        // Key and elements share the long type, so the == test involves no widening or narrowing.
        int idx = -1;

        for (int i = fromIdx; i <= toIdx; i++)
        {
            if (key == arr[i])
            {
                idx = i;
                break;
            }
        }
        return idx;
    }

    /**
     * Used to search for a particular value in a range of the array.
     * If the key is not found this will return a value of -1.
     *
     * @param arr       the array to search
     * @param key       the key to search for
     * @param fromIdx   the array offset at which you wish to start
     *                  searching the array.
     * @param toIdx     the array offset at which you wish to stop
     *                  searching the array.
     */
    public static int search(float[] arr, float key, int fromIdx, int toIdx)
    {
        // Because float == is used, a NaN key never matches, not even a NaN element, and 0.0f
        // matches -0.0f.
        int idx = -1;

        for (int i = fromIdx; i <= toIdx; i++)
        {
            if (key == arr[i])
            {
                idx = i;
                break;
            }
        }
        return idx;
    }

    /**
     * Used to search for a particular value in a range of the array.
     * If the key is not found this will return a value of -1.
     *
     * @param arr       the array to search
     * @param key       the key to search for
     * @param fromIdx   the array offset at which you wish to start
     *                  searching the array.
     * @param toIdx     the array offset at which you wish to stop
     *                  searching the array.
     */
    public static int search(double[] arr, double key, int fromIdx, int toIdx)
    {
        // As in the float version, NaN is never found, and positive and negative zero match each
        // other.
        int idx = -1;

        for (int i = fromIdx; i <= toIdx; i++)
        {
            if (key == arr[i])
            {
                idx = i;
                break;
            }
        }
        return idx;
    }

    /**
     * Used to search for a particular value in a range of the array.
     * If the key is not found this will return a value of -1.
     *
     * @param arr       the array to search
     * @param key       the key to search for
     * @param fromIdx   the array offset at which you wish to start
     *                  searching the array.
     * @param toIdx     the array offset at which you wish to stop
     *                  searching the array.
     */
    public static int search(char[] arr, char key, int fromIdx, int toIdx)
    {
        // chars compare by code unit, so 'a' does not match 'A'.
        int idx = -1;

        for (int i = fromIdx; i <= toIdx; i++)
        {
            if (key == arr[i])
            {
                idx = i;
                break;
            }
        }
        return idx;
    }

    /**
     * Used to search for a particular value in a range of the array.
     * If the key is not found this will return a value of -1.
     *
     * @param arr       the array to search
     * @param key       the key to search for
     * @param fromIdx   the array offset at which you wish to start
     *                  searching the array.
     * @param toIdx     the array offset at which you wish to stop
     *                  searching the array.
     */
    public static int search(Object[] arr, Object key, int fromIdx, int toIdx)
    {
        // Uses key.equals, so a null key throws NullPointerException while null elements never
        // match. The element class's equals decides what counts as a match.
        int idx = -1;

        for (int i = fromIdx; i <= toIdx; i++)
        {
            if (key.equals(arr[i]) == true)
            {
                idx = i;
                break;
            }
        }
        return idx;
    }

    /**
     * Used to search for a particular value in the entire array.
     * If the key is not found this will return a value of -1.
     *
     * @param arr       the array to search
     * @param key       the key to search for
     */
    public static int search(byte[] arr, byte key)
    {
        // An empty array gives toIdx -1, so the range search reads nothing and returns -1. A null
        // array throws NullPointerException.
        return search(arr, key, 0, arr.length - 1);
    }

    /**
     * Used to search for a particular value in the entire array.
     * If the key is not found this will return a value of -1.
     *
     * @param arr       the array to search
     * @param key       the key to search for
     */
    public static int search(short[] arr, short key)
    {
        // Same whole-array range as the byte form; an empty array returns -1.
        return search(arr, key, 0, arr.length - 1);
    }

    /**
     * Used to search for a particular value in the entire array.
     * If the key is not found this will return a value of -1.
     *
     * @param arr       the array to search
     * @param key       the key to search for
     */
    public static int search(int[] arr, int key)
    {
        return search(arr, key, 0, arr.length - 1);
    }

    /**
     * Used to search for a particular value in the entire array.
     * If the key is not found this will return a value of -1.
     *
     * @param arr       the array to search
     * @param key       the key to search for
     */
    public static int search(long[] arr, long key)
    {
        return search(arr, key, 0, arr.length - 1);
    }

    /**
     * Used to search for a particular value in the entire array.
     * If the key is not found this will return a value of -1.
     *
     * @param arr       the array to search
     * @param key       the key to search for
     */
    public static int search(float[] arr, float key)
    {
        return search(arr, key, 0, arr.length - 1);
    }

    /**
     * Used to search for a particular value in the entire array.
     * If the key is not found this will return a value of -1.
     *
     * @param arr       the array to search
     * @param key       the key to search for
     */
    public static int search(double[] arr, double key)
    {
        return search(arr, key, 0, arr.length - 1);
    }

    /**
     * Used to search for a particular value in the entire array.
     * If the key is not found this will return a value of -1.
     *
     * @param arr       the array to search
     * @param key       the key to search for
     */
    public static int search(char[] arr, char key)
    {
        return search(arr, key, 0, arr.length - 1);
    }

    /**
     * Used to search for a particular value in the entire array.
     * If the key is not found this will return a value of -1.
     *
     * @param arr       the array to search
     * @param key       the key to search for
     */
    public static int search(Object[] arr, Object key)
    {
        // The range is 0 through arr.length - 1, and the null-key rule of the range version
        // applies.
        return search(arr, key, 0, arr.length - 1);
    }
}
