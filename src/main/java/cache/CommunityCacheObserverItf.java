package cache;

import cache.type.TCommCacheDownloadResult;

import com.bratenor.net.TWfHttpResult;

import java.util.ArrayList;

/**
 * Hears of the community cache.
 */
public interface CommunityCacheObserverItf {
    void CommCache_OnLoadStart();

    void CommCache_OnLoadComplete();

    /**
     * The cache's files changed (also after the first load).
     */
    void CommCache_OnChange(ArrayList<WfCacheFileInfoItf> filesInfo);

    void CommCache_OnDownloadStart();

    void CommCache_OnDowloadComplete(String baseUrl, String savedPath, TWfHttpResult result);

    void CommCache_OnAllDownloadsComplete(TCommCacheDownloadResult result);
}
