/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.garderen.cms.server.monitor;

class MDBMonitorSearch$1
{
}
