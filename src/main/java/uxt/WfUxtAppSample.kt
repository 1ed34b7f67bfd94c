package uxt

/**
 * Traffic sample of a single application.
 */
data class WfUxtAppSample(var mAppIdHash: Int) : WfUxtTrafficSample() {

}
