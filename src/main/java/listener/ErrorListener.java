package listener;

/**
 * The camera could not be opened (onError) or recording lacks the microphone.
 */
public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
