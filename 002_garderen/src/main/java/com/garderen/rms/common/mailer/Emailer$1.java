/*
 * An empty package-private class that declares no fields or methods.
 */
package com.garderen.rms.common.mailer;

class Emailer$1
{
	
}
