package com.garderen.cms.client.common;

/**
 * Interface that is used as an input to the ObjectManager methods.
 * This interface is implemented whenever a method requires a policy traversal strategy.
 * Policy traversal strategy is used for recursive traversal of related objects across object references.
 * The strategy specifies how and when an object traversal method traverses the related objects across the references depending
 * on the user defined policies.
 */
public interface ITraversalStrategy
{
}
