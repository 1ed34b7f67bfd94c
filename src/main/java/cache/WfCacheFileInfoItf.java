package cache;

/**
 * One file of the community cache.
 */
public interface WfCacheFileInfoItf {
}
