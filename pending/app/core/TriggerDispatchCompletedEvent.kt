/*
 * Event value holding the trigger request whose dispatch has finished.
 */
package app.core

data class TriggerDispatchCompletedEvent(val request: TriggerRequest)
