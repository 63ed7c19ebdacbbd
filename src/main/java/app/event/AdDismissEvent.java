package app.event;

/**
 * Posted on EventBus when a banner or native ad is taken off screen.
 */
public class AdDismissEvent {
}
