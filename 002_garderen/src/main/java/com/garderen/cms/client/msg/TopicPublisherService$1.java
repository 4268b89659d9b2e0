/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.garderen.cms.client.msg;

class TopicPublisherService$1
{
}
