/*
 * Carries no data; only its type signals the event to receivers.
 */
package play.young.radio.data.event;

public class MainGuideFinishEvent {
}
