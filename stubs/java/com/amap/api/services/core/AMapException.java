package com.amap.api.services.core;

/**
 * Stand-in for the AMap search SDK's error (the SDK is not served). Unchecked here, since the
 * geocoder stand-in answers from local data and never fails with it.
 */
public class AMapException extends RuntimeException {
    public AMapException(String message) {
        super(message);
    }
}
