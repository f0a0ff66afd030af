package com.ralreza.prototype.base;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one event bus.
 */
public class AppEventBus extends EventBus {
}
