package com.garderen.rms.common.util;

import java.util.ArrayList;
import java.util.EmptyStackException;

/**
 * Extends ArrayList to add a Stack interface to ArrayList.
 */
public class ArrayListStack extends ArrayList {

	/**
	 * Puts an item onto the top of the stack.
	 * @param item Object to push onto the stack.
	 * @return The pushed object.
	 */
	public Object push(Object item) {
		// The end of the list is the top of the stack, so push, pop and peek touch only the last
		// element.
		add(item);
		return item;
	}

	/**
	 * Removes an object from the current top of the stack and returns it.
	 * @return The object at the top of the stack.
	 * @throws EmptyStackException if stack is empty.
	 */
	public Object pop() throws EmptyStackException {
			int nItems = size();
			if(nItems <= 0) {
				throw new EmptyStackException();
			}
			return remove(nItems - 1);
	}
	
	/**
	 * Returns the object at the top of the object stack.
	 * @return Object on top of the object stack.
	 * @throws EmptyStackException if stack is empty.
	 */
	Object peek() throws EmptyStackException {
		// peek has package access only; it reads the top element without removing it.
		int nItems = size();
		if(nItems <= 0) {
			throw new EmptyStackException();
		}
		return get(nItems - 1);
	}

	/**
	 * Determines whether this object stack is empty.
	 * @return True if this object stack is empty. False otherwise.
	 */
	public boolean empty() {
		return size() == 0;
	}

	/**
	 * Finds the 1 based index of the object on the stack, with the index of the
	 * object on the top of the stack being 1. If the object is not on the stack
	 * then -1 is returned.
	 * @param o Object to look for.
	 * @return The index of the object on the stack with the object on the top
	 * of the stack having an index of 1. Returns -1 if Object was not on stack.
	 */
	public int search(Object o) {
		int nItems = size();
		int ret = -1;
		// Scans down from the top. With a, b, c pushed, search(a) gives 3 and search(c) gives 1. A
		// null argument throws NullPointerException.
		for(int i=nItems-1;i>=0;i--) {
			if(o.equals(get(i))) {
				ret = nItems - i;
				break;
			}
		}
		return ret;
	}
}
