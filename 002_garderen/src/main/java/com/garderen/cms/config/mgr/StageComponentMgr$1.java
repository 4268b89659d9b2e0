/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.garderen.cms.config.mgr;

class StageComponentMgr$1
{
}
