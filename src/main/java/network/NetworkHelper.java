package network;

/**
 * Last known network status; 0 until something sets it.
 */
public final class NetworkHelper {
    public static int status;
}
