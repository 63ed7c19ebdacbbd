package app.event;

/**
 * Posted on EventBus when a banner or native ad is put on screen.
 */
public class AdShowEvent {
}
