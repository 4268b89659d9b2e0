/*
 * Concrete URLAction that adds nothing; all state and request helpers are inherited.
 */
package com.garderen.as.ui.spf;

public class TextLinkURLAction extends URLAction {
}
