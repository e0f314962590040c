/*
 * Sent when the game activity is destroyed; it carries no data.
 */
package com.galvolin.event;

public class PlatformReleaseEvent {
}
