/*
 * An ArrayList subclass that adds no members of its own.
 */
package com.garderen.as.ui.common.util;

import java.util.ArrayList;

public class TransferableList extends ArrayList
{
}
