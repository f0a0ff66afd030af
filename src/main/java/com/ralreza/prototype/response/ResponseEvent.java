package com.ralreza.prototype.response;

/**
 * An API response posted on the event bus.
 */
public class ResponseEvent {
}
