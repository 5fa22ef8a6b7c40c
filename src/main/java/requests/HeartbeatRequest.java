/*
 * Event with no payload: data stays null and type reads HeartbeatRequest.
 */
package requests;

public class HeartbeatRequest extends ServerEvent {
}
