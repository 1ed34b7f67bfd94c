/*
 * Kinds of error a CommCacheFile records; NONE means none was recorded.
 */
package cache;

public enum CommCacheErrors {
	NONE,
	HeaderErr,
	MacHashErr,
	MacIndexErr
}
