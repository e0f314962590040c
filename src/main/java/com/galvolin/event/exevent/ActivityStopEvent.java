/*
 * Sent to the event bus when the game activity stops; it carries no data.
 */
package com.galvolin.event.exevent;

public class ActivityStopEvent {
}
