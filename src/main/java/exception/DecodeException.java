package exception;

/** Thrown when a response cannot be decoded. */
public class DecodeException extends RuntimeException {
    public DecodeException(String message) {
        super(message);
    }
}
