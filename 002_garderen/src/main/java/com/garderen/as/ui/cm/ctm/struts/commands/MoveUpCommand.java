package com.garderen.as.ui.cm.ctm.struts.commands;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.SortedMap;

/**
 * Moves an attribute one position up in the ordering.
 * This class happens to be a subclass of the BaseMoveCommand so
 * must implement a switchOrder() method in order to move the
 * attribute into the new position in the view. Specifically,
 * it swaps the ordering key of the attribute being repositioned
 * with that of the previous attribute to the left of it.
 */
public class MoveUpCommand extends BaseMoveCommand
{
    /**
     * Swaps the ordering using the attribute def added to this
     * call as the attribute to move and the attribute to its immediate
     * left as the attribute whose order should be increased.
     * 
     * @pre              attribute's current order not equal to the furthest
     *                   left's (i.e., attr must not already be first in view)
     * @param add        the attribute definition being reordered
     * @param treeMap    sorted list of AttributeDefinitionData
     */
    public void switchOrder(AttributeDefinitionData add, SortedMap treeMap)
    {        
        // treeMap must not be empty, because firstKey throws on an empty SortedMap.
        int startPosition = add.getOrdering();
        // can't move further left
        if (startPosition == ((Integer) treeMap.firstKey()).intValue())
        {
            return;
        }
        else
        {
            // find previous in rank order that is in the tree
            int nextPosition = startPosition-1;
            // Skips gaps downward. For example, with orders 1, 4, 6, moving 6 probes 5, stops at
            // 4, and swaps them. The search stops at 0 whether or not 0 is a key.
            while(nextPosition > 0 && !treeMap.containsKey(new Integer(nextPosition)))
            {
                --nextPosition;
            }
            AttributeDefinitionData nextAd = (AttributeDefinitionData) treeMap.get(new Integer(nextPosition));
            // If no attribute sits at the reached position (for example, at 0), nothing is moved.
            if (nextAd != null)
            {
                // The two orderings are exchanged, so the set of order values is unchanged.
                add.setOrdering(nextPosition);
                nextAd.setOrdering(startPosition);
            }
        }
    }

    // need the static context logger
    private static ContextLogger log = LoggingManager.getContextLogger(
        MoveUpCommand.class.getName());
}
