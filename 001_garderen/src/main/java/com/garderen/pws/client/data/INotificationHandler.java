// INotificationHandler: receives the events of the workflow engine.
package com.garderen.pws.client.data;

import java.util.Properties;

public interface INotificationHandler
{
  void init(Properties props, int handlerType);

  void close();

  void sendNotification(NotificationEvent notification, Properties context);
}
