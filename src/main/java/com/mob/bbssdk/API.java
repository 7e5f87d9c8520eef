package com.mob.bbssdk;

/**
 * A group of server calls of the SDK. It is handed back to every {@link APICallback}.
 */
public interface API {
}
