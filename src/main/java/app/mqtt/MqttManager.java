/*
 * Process-wide MQTT hub kept in a static instance; every static method does nothing or returns
 * false/null until init creates it. Incoming messages go to three groups of weakly held listeners:
 * those registered for the message's code, the global ones, and one foreground listener. All are
 * called on the main-thread handler, except that per-code listeners of code 405 are called at once
 * on the caller's thread. login and logout drop or keep the client by keepConnected, and
 * reconnects run requestConfig through a delayed handler task.
 */
package app.mqtt;

import android.os.Handler;
import android.util.SparseArray;

import app.info.NetworkUtil;
import util.log.Logger;

import account.UserSession;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public class MqttManager {
    private static final String TAG = "Mqtt";
    /**
     * Null until init, and replaced by a fresh manager on each init call.
     */
    public static MqttManager instance;
    public ConfigLoader configLoader;
    public MessageParser parser;
    public MqttConnection client;
    /**
     * When true, login and logout both drop the client and schedule a reconnect; when false, login
     * asks for the config at once and logout only disconnects.
     */
    public boolean keepConnected = false;
    public Handler handler;

    /**
     * queueMessage inserts at index 0, so the newest message sits first. Example: queue A, then B,
     * giving [B, A], so flushPending dispatches B before A.
     */
    public List<PushMessage> pendingMessages;
    /**
     * Keyed by message code; a reference whose listener has been collected is pruned when a
     * message with that code is dispatched.
     */
    public SparseArray<List<WeakReference<MessageListener>>>  listenersByType;

    public List<WeakReference<MessageListener>>  globalListeners ;

    public Runnable reconnectTask;
    /**
     * Holds one listener at a time; setForegroundListener replaces it.
     */
    public WeakReference<MessageListener> foregroundRef;

    /**
     * Removing the pending task first keeps at most one reconnect queued, so each call restarts
     * the wait of delay ms.
     */
    public static void scheduleReconnect(int delay) {
        if (instance != null) {
          String log_reconnect = "reconnect after : " + delay;
            instance.handler.removeCallbacks(instance.reconnectTask);
            instance.handler.postDelayed(instance.reconnectTask, delay);
        }
    }


    public static void setForegroundListener(MessageListener listener) {
        if (instance != null) {
            instance.foregroundRef = new WeakReference<>(listener);
        }
    }

    public static void queueMessage(PushMessage message) {
        if (instance != null) {
            instance.pendingMessages.add(0, message);
        }
    }


    public static void dispatchMessage(final PushMessage message, final int qos) {
        if (instance == null || message == null) {
            Logger.debug(TAG, "dispatchMsg ignore:not init or msg null");
            return;
        }

        // SparseArray gives null for a code that has no list, and the per-code step is then
        // skipped.
        List<WeakReference<MessageListener>> list = instance.listenersByType.get(message.code);
        if (list != null && list.size() > 0) {
            Iterator<WeakReference<MessageListener>> iterator1 = list.iterator();
            while (iterator1.hasNext()) {
                final WeakReference<MessageListener> ref = iterator1.next();
                if (ref != null) {
                    if (ref.get() != null) {
                        // 405消息同步分发
                        if (message.code == 405) {
                            ref.get().onMessage(message, qos);
                        } else {
                            // The referent is read again when the task runs, and it may have been
                            // collected by then, in which case the message is skipped.
                            instance.handler.post(() -> {
                                MessageListener listener = ref.get();
                                if (listener != null) {
                                    listener.onMessage(message, qos);
                                }
                            });
                        }
                    } else {
                        // Removed through the iterator, so the list is changed safely during the
                        // walk.
                        iterator1.remove();
                    }
                } else {
                    Logger.warn(TAG, "ref is null");
                }
            }
        }

        if (instance.globalListeners.size() > 0) {
            Iterator<WeakReference<MessageListener>> iterator1 = instance.globalListeners.iterator();
            while (iterator1.hasNext()) {
                final WeakReference<MessageListener> ref = iterator1.next();
                if (ref.get() != null) {
                    instance.handler.post(() -> {
                        MessageListener listener = ref.get();
                        if (listener != null) {
                            listener.onMessage(message, qos);
                        }
                    });
                } else {
                    iterator1.remove();
                    Logger.warn(TAG, "ref is null");
                }
            }
        }

        // The foreground listener gets every message whatever its code. The task reads
        // foregroundRef when it runs, so a listener set in between receives it instead.
        if (instance.foregroundRef != null) {
            instance.handler.post(() -> {
                if (instance.foregroundRef.get() != null) {
                    instance.foregroundRef.get().onMessage(message, qos);
                }
            });
        } else {
            Logger.warn(TAG, "foreground ref is null");
        }

    }

    public static MqttManager getInstance() {
        return instance;
    }

    /**
     * Each pending message is dispatched with qos 1 and removed right after.
     */
    public static void flushPending() {
        if (instance != null) {
            if (instance.pendingMessages != null && instance.pendingMessages.size() > 0) {
                Iterator<PushMessage> iterator = instance.pendingMessages.iterator();
                while (iterator.hasNext()) {
                    PushMessage next = iterator.next();
                    dispatchMessage(next, 1);
                    iterator.remove();
                }
            }
        }
    }

    public static MessageParser getParser() {
        return instance != null ? instance.parser : null;
    }

    public static boolean isConnected() {
        return instance != null && instance.client != null && instance.client.isConnected();
    }

    public static boolean isClientBusy() {
        return instance != null && instance.client != null && instance.client.isBusy();
    }

    /**
     * With keepConnected and a live client, the client is closed and requestConfig runs after
     * getReconnectDelay; without a client, the config is asked for at once.
     */
    public static void login() {
        if (instance == null) {
            Logger.debug(TAG, "login ignore:not init");
            return;
        }
        if (instance.keepConnected) {
            Logger.debug(TAG, "login enable Mqtt when logout");
            if (instance.client == null) {
                requestConfig();
                return;
            }else {
                instance.disconnectClient(instance.client);
                instance.client = null;
                reconnectIfNeeded();
            }
        } else {
            Logger.debug(TAG, "login...start mqtt");
            requestConfig();
        }

    }

    public static void logout() {
        if (instance == null) {
            Logger.debug(TAG, "logout ignore:not init");
            return;
        }

        // After the client is cleared, the delayed requestConfig cancels the loader for a
        // logged-out user instead of loading.
        if (instance.keepConnected) {
            Logger.debug(TAG, "logout enable Mqtt when logout");
            instance.disconnectClient(instance.client);
            instance.client = null;
            reconnectIfNeeded();
        } else {
            Logger.debug(TAG, "logout...close");
            instance.disconnectClient(instance.client);
        }
    }

    /**
     * A connected client is disconnected with no quiesce time and a 1000 ms timeout and then
     * closed; a not-connected client is only closed. MQTT errors are logged, not thrown.
     */
    public final void disconnectClient(MqttConnection client) {
        if (client == null) {
            return;
        }
        try {
            if (client.isConnected()) {
                client.disconnectForcibly(0, 1000);
            }
            client.close();
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            Logger.warn(TAG, "disconnect " + e);
        }
    }

    /**
     * Creates the instance (nothing is dispatched before this): the main thread delivers, the
     * connection config comes from the push server (PushConfigLoader) and messages are read by
     * PushMessageParser; a reconnect asks for the config again.
     */
    public static synchronized void init() {
        // The old client is shut before replacing the instance; listeners and pending messages of
        // the old instance are not carried over.
        if (instance != null) {
            instance.disconnectClient(instance.client);
        }
        MqttManager manager = new MqttManager();
        // The main looper is used, so all posted deliveries and reconnects run on the main thread.
        manager.handler = new Handler(android.os.Looper.getMainLooper());
        manager.pendingMessages = new java.util.ArrayList<>();
        manager.listenersByType = new SparseArray<>();
        manager.globalListeners = new java.util.ArrayList<>();
        manager.configLoader = new PushConfigLoader();
        manager.parser = new PushMessageParser();
        manager.reconnectTask = MqttManager::requestConfig;
        instance = manager;
    }

    public static void reconnectIfNeeded() {
        if (instance != null) {
            int delay = instance.getReconnectDelay();
            scheduleReconnect(delay);
        }
    }

    /**
     * Checks run in order: the instance exists, the network is available, and there is no
     * connected or busy client. Then a logged-in user loads the config; a logged-out user cancels
     * it only when keepConnected is set, and otherwise nothing happens.
     */
    public static void requestConfig() {
        if (instance == null) {
            String log = "reqConfig ignore:not init";
            Logger.debug(TAG, log);
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            String log = "reqConfig stop net unavailable";
            Logger.debug(TAG, log);
            return;
        }
        if (isConnected() || isClientBusy()) {
            String log = "reqConfig stop connected or connecting";
            Logger.debug(TAG, log);
            return;
        }
        if (UserSession.isLoggedIn()) {
            instance.configLoader.load();
        } else {
            if (instance.keepConnected) {
                instance.configLoader.cancel();
            }
        }

    }

    /**
     * Reconnects always wait 3000 ms.
     */
    public final int getReconnectDelay() {
        return 3000;
    }
}
