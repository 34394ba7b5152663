package com.test.rommatch.service;

import android.service.notification.NotificationListenerService;

/**
 * The app's notification listener: once the user enables it, the app may read the active media sessions.
 */
public class NotificationService extends NotificationListenerService {
}
