package play.young.radio.data.event;

/**
 * Marker event with no fields; posting it carries nothing beyond its type.
 */
public class VotEvent {
}
