package com.garderen.as.ui.cm.ctm.struts.commands;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.logging.Category;

import java.util.SortedMap;

/**
 * This command moves down attributes within the Table Elements sheet of the
 * ContentType property page.
 */
public class MoveDownCommand extends BaseMoveCommand {

  /**
   * The classname used by the logging system
   */
  private static Category log = Category.getInstance(MoveDownCommand.class.getName());

  /**
   * Method switchOrder.
   * 
   * @param add
   * @param treeMap
   */
  public void switchOrder(AttributeDefinitionData add, SortedMap treeMap) {

    // Find the highest position in the treeMap
    // The reason I don't just increase the current attribute by 1
    // is because the get ordering doesn't take into account extensible attrs
    int lastKey = ((Integer) treeMap.lastKey()).intValue();
    // This is the attribute's own ordering. A map key can differ from it when a duplicate ordering
    // was shifted.
    int currentPosition = (add.getOrdering());

    // Check to see if the current one is already at the bottom
    if (currentPosition == lastKey) {
      // This is already the bottom, bail and leave the ordering as is
      return;
    }
    // In this case we have found an alternative swap
    int switchPosition = currentPosition + 1;

    // may need to increase the counter because of some holes in the ordering
    while ((switchPosition < lastKey) && (!treeMap.containsKey(new Integer(switchPosition)))) {
      // This skips gaps in the ordering, stopping at lastKey. With current 2 and keys 2 and 5, the
      // search steps through 3 and 4 to 5.
      switchPosition++;
    }
    AttributeDefinitionData add2 = (AttributeDefinitionData) treeMap.get(new Integer(switchPosition));

    // With no attribute at the found position, nothing changes. Otherwise the two ordering values
    // are exchanged.
    if (add2 != null) {
      add.setOrdering(switchPosition);
      add2.setOrdering(currentPosition);
    }

  }

}
