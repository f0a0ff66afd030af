/*
 * Contract for push registration, and for binding a device to an account and unbinding it.
 */
package com.ralreza.prototype.push;

public interface PushManager {

    void register(String account);

    void unregister();

    void bind(String account);

    void unbind(String account);
}
