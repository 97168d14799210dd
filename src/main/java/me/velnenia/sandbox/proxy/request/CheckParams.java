/*
 * Holds the per-check values that LicenseCheckRequest.prepareParams fills and buildParams reads,
 * along with a link back to that request.
 */
package me.velnenia.sandbox.proxy.request;

class CheckParams {
    final LicenseCheckRequest owner;
    String firstRun;
    String rooted;
    String country;
    String camMain;
    String camPre;

    CheckParams(LicenseCheckRequest request) {
        owner = request;
    }
}
