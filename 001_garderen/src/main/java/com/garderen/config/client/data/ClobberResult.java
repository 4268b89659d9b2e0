/*
 * Collects the node paths related to one node, in two directions, and turns them into a readable
 * impact message. Each add method records a path in its direction list and in a combined list,
 * skipping duplicates with a linear contains check, so the combined list is the union of both
 * directions. hasImpact reads only the combined list, while getImpactMessage reads only the two
 * direction lists. The array getters and setters expose the lists as String arrays; each setter
 * replaces one list wholesale and does not touch the other two.
 */
package com.garderen.config.client.data;

import com.garderen.translate.ITranslatableJavaBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class ClobberResult implements Serializable,
        ITranslatableJavaBean
{

    private String mNodePath;
    private ArrayList mAllNodePaths = new ArrayList();
    private ArrayList mRelatedToNodePaths = new ArrayList();
    private ArrayList mRelatedFromNodePaths = new ArrayList();

    public ClobberResult ()
    {

    }

    public void setNodePath (String val)
    {
        mNodePath = val;
    }

    public String getNodePath ()
    {
        return mNodePath;
    }

    /**
     * True as soon as any add call has recorded a path, or once setAllNodePaths has been given a
     * non-empty array.
     */
    public boolean hasImpact ()
    {
        if (mAllNodePaths.size() > 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    /**
     * Builds one line for each non-empty direction, with paths joined by commas and no spaces. For
     * related-to paths x and y the result is the related-to header, then x,y, then a newline. When
     * both lists are empty the result is an empty string.
     */
    public String getImpactMessage()
    {
         String msg = new String();

         if (mRelatedToNodePaths.size() > 0)
         {
              msg = msg + "The following nodes are related to the node:";
              Iterator iter = mRelatedToNodePaths.iterator();
              while (iter.hasNext())
              {
                   msg = msg + (String)iter.next();
                   if (iter.hasNext())
                   {
                        msg = msg + ",";
                   }
              }
              msg = msg + "\n";
         }
         if (mRelatedFromNodePaths.size() > 0)
         {
              msg = msg + "The node is related to the following nodes:";
              Iterator iter = mRelatedFromNodePaths.iterator();
              while (iter.hasNext())
              {
                   msg = msg + (String)iter.next();
                   if (iter.hasNext())
                   {
                        msg = msg + ",";
                   }
              }
              msg = msg + "\n";
         }
         return msg;
    }

    /**
     * A path added in both directions appears once in the combined list but once in each direction
     * list.
     */
    public void addRelatedToNodePath (String nodePath)
    {
        if (!mAllNodePaths.contains(nodePath))
        {
            mAllNodePaths.add(nodePath);
        }
        if (!mRelatedToNodePaths.contains(nodePath))
        {
            mRelatedToNodePaths.add(nodePath);
        }
    }
    public void addRelatedFromNodePath (String nodePath)
    {
        if (!mAllNodePaths.contains(nodePath))
        {
            mAllNodePaths.add(nodePath);
        }
        if (!mRelatedFromNodePaths.contains(nodePath))
        {
            mRelatedFromNodePaths.add(nodePath);
        }
    }

    public String[] getAllNodePaths ()
    {
        String[] array = new String[mAllNodePaths.size()];
        return (String[])mAllNodePaths.toArray(array);
    }
    public String[] getRelatedToNodePaths ()
    {
        String[] array = new String[mRelatedToNodePaths.size()];
        return (String[])mRelatedToNodePaths.toArray(array);
    }
    public String[] getRelatedFromNodePaths ()
    {
        String[] array = new String[mRelatedFromNodePaths.size()];
        return (String[])mRelatedFromNodePaths.toArray(array);
    }

    /**
     * Copies the entries in array order with no duplicate check; a null array throws
     * NullPointerException.
     */
    public void setAllNodePaths (String[] array)
    {
        mAllNodePaths = new ArrayList();
        for (int i = 0; i < array.length; i++)
        {
            mAllNodePaths.add(array[i]);
        }
    }
    public void setRelatedToNodePaths (String[] array)
    {
        mRelatedToNodePaths = new ArrayList();
        for (int i = 0; i < array.length; i++)
        {
            mRelatedToNodePaths.add(array[i]);
        }
    }

    public void setRelatedFromNodePaths (String[] array)
    {
        mRelatedFromNodePaths = new ArrayList();
        for (int i = 0; i < array.length; i++)
        {
            mRelatedFromNodePaths.add(array[i]);
        }
    }
}
