package com.garderen.as.ui.cm.ctm.struts.commands;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.logging.Category;

import java.util.SortedMap;

public class MoveUpCommand extends BaseMoveCommand
{

	private static Category log = Category.getInstance(MoveUpCommand.class.getName());

	public void switchOrder(AttributeDefinitionData add, SortedMap treeMap) 
	{
		// get the original index of the element
		int currentPosition = add.getOrdering();
					
		// can't move things up, if it's already first
		if (currentPosition == ((Integer)(treeMap.firstKey())).intValue()) {
			return;
		}

		// find the closest occupied position before the current one
		int switchPosition = currentPosition - 1;
		// Walks down past gaps: with occupied keys 1, 4 and 7 and current 7, it checks 6 and 5 and
		// picks 4. Position 0 is read but never passed.
		while((switchPosition > 0) && (!treeMap.containsKey(new Integer(switchPosition)))) {
			switchPosition--;
		}
	
		AttributeDefinitionData add2 = (AttributeDefinitionData)treeMap.get(new Integer(switchPosition));
		
		// Only the two ordering values swap; the map keeps its keys. No neighbour found means no
		// change.
		if (add2 != null) {
			add.setOrdering(switchPosition);
			add2.setOrdering(currentPosition);
		}		
	}

}
