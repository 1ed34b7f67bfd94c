package cache.type;

/**
 * How a round of community-cache downloads ended.
 */
public enum TCommCacheDownloadResult {
    CCDR_SUCCESS,
    CCDR_PARTIAL,
    CCDR_FAILURE
}
