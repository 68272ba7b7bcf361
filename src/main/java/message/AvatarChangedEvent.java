package message;

/**
 * Posted on EventBus after the signed-in user's avatar changed.
 */
public class AvatarChangedEvent {
}
