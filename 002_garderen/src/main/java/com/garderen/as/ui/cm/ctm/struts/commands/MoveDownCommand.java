package com.garderen.as.ui.cm.ctm.struts.commands;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.SortedMap;

/**
 * Moves an attribute one position down in the ordering.
 * This class happens to be a subclass of the BaseMoveCommand so
 * must implement a switchOrder() method in order to move the
 * attribute into the new position in the view. Specifically,
 * it swaps the ordering key of the attribute being repositioned
 * with that of the next attribute to the right of it.
 */
public class MoveDownCommand extends BaseMoveCommand
{
    /**
     * Swaps the ordering using the attribute def added to this
     * call as the attribute to move and the attribute to its
     * immediate right as the attribute whose order should be reduced.
     * 
     * @pre              attribute's current order not equal to the furthest
     *                   right's (i.e., attr must not already be last in view)
     * @param add        the attribute definition being reordered
     * @param treeMap    sorted list of AttributeDefinitionData
     */
    public void switchOrder(AttributeDefinitionData add, SortedMap treeMap)
    {        
        // treeMap must not be empty, because lastKey throws on an empty SortedMap.
        int endPosition = ((Integer) treeMap.lastKey()).intValue();
        int startPosition = add.getOrdering();
        
        // can't move further right
        if (startPosition == endPosition)
        {
            return;
        }
        else
        {
            // find next in rank order that is in the tree
            int nextPosition = startPosition+1;
            // Skips gaps in the ordering. For example, with orders 2, 5, 9, moving 2 probes 3 and
            // 4, stops at 5, and swaps 2 with 5. The loop stops at endPosition, which is always a
            // key.
            while(nextPosition < endPosition && !treeMap.containsKey(new Integer(nextPosition)))
            {
                ++nextPosition;
            }
            
            AttributeDefinitionData nextAd = (AttributeDefinitionData) treeMap.get(new Integer(nextPosition));
            // If no attribute is found at the chosen position, both orderings are left unchanged.
            if (nextAd != null)
            {
                // Exchanging the two values keeps the set of order numbers the same, so no
                // duplicates or new gaps appear.
                add.setOrdering(nextPosition);
                nextAd.setOrdering(startPosition);
            }
        }
    }

    // need the static context logger
    private static ContextLogger log = LoggingManager.getContextLogger(
        MoveDownCommand.class.getName());
}
