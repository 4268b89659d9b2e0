/*
 * Declares an empty package-private class with no members.
 */
package com.garderen.cms.client.common;

class ImportTree$1 {
}
