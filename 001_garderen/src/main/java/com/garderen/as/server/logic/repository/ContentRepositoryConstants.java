package com.garderen.as.server.logic.repository;

/**
 * <p>Interface defining constants used by the Server Logic Repository package.
 */
public interface ContentRepositoryConstants
{
  /**
   * Supported value for <code>sortCriterion</code>
   */
  static final String SORT_CRITERION_NAME = ServerLogicRepositoryMsg.getMsgObject("6").localize();

  /**
   * Supported value for <code>sortCriterion</code>
   */
  static final String SORT_CRITERION_CREATED = ServerLogicRepositoryMsg.getMsgObject("7").localize();

  /**
   * Supported value for <code>sortCriterion</code>
   */
  static final String SORT_CRITERION_CREATOR = ServerLogicRepositoryMsg.getMsgObject("8").localize();

  /**
   * Supported value for <code>sortCriterion</code>
   */
  static final String SORT_CRITERION_MODIFIED = ServerLogicRepositoryMsg.getMsgObject("9").localize();

  /**
   * Supported value for <code>sortCriterion</code>
   */
  static final String SORT_CRITERION_MODIFIER = ServerLogicRepositoryMsg.getMsgObject("10").localize();

  /**
   * Default value for <code>sortCriterion</code>
   */
  static final String DEFAULT_SORT_CRITERION = SORT_CRITERION_NAME;

  /**
   * Default value for <code>sortAscending</code> flag.
   */
  static final boolean DEFAULT_SORT_DIRECTION = true;  // ascending
}
