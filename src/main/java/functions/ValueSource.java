package functions;

/**
 * Yields a value on demand.
 */
public interface ValueSource {
    Object getValue();
}
