/*
 * Sent to the event bus when the game activity pauses; it carries no data.
 */
package com.galvolin.event.exevent;

public class ActivityPauseEvent {
}
