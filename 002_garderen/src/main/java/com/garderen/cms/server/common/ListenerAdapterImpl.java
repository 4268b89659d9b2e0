package com.garderen.cms.server.common;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.IListenerAdapter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Properties;

public class ListenerAdapterImpl implements IListenerAdapter {
  private static final ContextLogger logger = LoggingManager
      .getContextLogger(ListenerAdapterImpl.class);

  private static String APPSVC_IMPL = "com.garderen.as.server.event.ListenerAdapterImpl";

  private static IListenerAdapter mAdapter;

  private static ListenerAdapterImpl mInstance;

  static {
    mAdapter = null;
    // The instance is created before the load attempt, so getInstance never returns null.
    mInstance = new ListenerAdapterImpl();
    try {
      // Loaded reflectively by name. If that fails, the failure is logged only at debug level and
      // mAdapter stays null.
      mAdapter = (IListenerAdapter) Class.forName(APPSVC_IMPL).newInstance();
    } catch (Exception e) {
      logger.debug(APPSVC_IMPL, e);
    }
  }

  /**
   * Singleton class so this should not be created by the caller
   */
  private ListenerAdapterImpl() {
  }

  /**
   * ListenerAdapterImpl instance
   *
   * @return ListenerAdapterImpl
   */
  public static IListenerAdapter getInstance() {
    return mInstance;
  }

  /**
   * Forwards the event to the loaded adapter, if any.
   *
   * @param props event properties
   */
  public void fireEvent(Properties props) throws CMSException {
    logger.debug("fireEvent " + mAdapter);

    // With no adapter loaded, events are dropped without notice.
    if (mAdapter != null) {
      mAdapter.fireEvent(props);
    }
  }
}
