package net.rentarex;

/**
 * Common supertype of the listeners in ResponseCallbacks, accepted by NetworkClient.executeAsync.
 */
public interface Callback {
}
