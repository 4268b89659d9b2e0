/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.garderen.as.config.mgr;

class NewDeliveryStageActionMgr$1
{
}
