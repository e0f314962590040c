/*
 * Dispatched by the platform when the game activity resumes; it carries no data.
 */
package com.galvolin.event.exevent;

public class ActivityResumeEvent {
}
