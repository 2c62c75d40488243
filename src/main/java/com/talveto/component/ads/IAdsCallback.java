/*
 * Callback through which an ads request reports an action code and a message.
 */
package com.talveto.component.ads;

/**
 * Receives an ads plugin's result codes (see AdsIronsrcImpl) for one showAds request.
 */
public interface IAdsCallback {
    void callback(int action, String msg);
}
