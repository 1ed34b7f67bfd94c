package cache;

import cache.type.TCommCacheDownloadResult;

import com.bratenor.net.TWfHttpResult;

import java.util.ArrayList;

/**
 * Keeps the community cache's state (loading or not, its files) and tells the observers of it.
 * Whoever loads or downloads cache files reports through the On* methods.
 */
public class CommunityCacheMgr implements CommunityCacheItf {
    private final ArrayList<CommunityCacheObserverItf> mObservers = new ArrayList<CommunityCacheObserverItf>();
    private boolean mLoading;
    private boolean mDownloading;
    private ArrayList<WfCacheFileInfoItf> mFiles = new ArrayList<WfCacheFileInfoItf>();

    public static CommunityCacheMgr Create() {
        return new CommunityCacheMgr();
    }

    public synchronized void RegisterObserver(CommunityCacheObserverItf observer) {
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    @Override
    public synchronized boolean IsUpdating() {
        return mLoading || mDownloading;
    }

    private synchronized ArrayList<CommunityCacheObserverItf> Observers() {
        return new ArrayList<CommunityCacheObserverItf>(mObservers);
    }

    public void OnLoadStart() {
        synchronized (this) {
            mLoading = true;
        }
        for (CommunityCacheObserverItf o : Observers()) {
            o.CommCache_OnLoadStart();
        }
    }

    /**
     * Loading ended with these files; the observers hear of the end and of the change.
     */
    public void OnLoadComplete(ArrayList<WfCacheFileInfoItf> files) {
        ArrayList<WfCacheFileInfoItf> copy;
        synchronized (this) {
            mLoading = false;
            mFiles = files == null ? new ArrayList<WfCacheFileInfoItf>() : new ArrayList<WfCacheFileInfoItf>(files);
            copy = new ArrayList<WfCacheFileInfoItf>(mFiles);
        }
        for (CommunityCacheObserverItf o : Observers()) {
            o.CommCache_OnLoadComplete();
            o.CommCache_OnChange(copy);
        }
    }

    public void OnDownloadStart() {
        synchronized (this) {
            mDownloading = true;
        }
        for (CommunityCacheObserverItf o : Observers()) {
            o.CommCache_OnDownloadStart();
        }
    }

    public void OnDownloadComplete(String baseUrl, String savedPath, TWfHttpResult result) {
        for (CommunityCacheObserverItf o : Observers()) {
            o.CommCache_OnDowloadComplete(baseUrl, savedPath, result);
        }
    }

    public void OnAllDownloadsComplete(TCommCacheDownloadResult result) {
        synchronized (this) {
            mDownloading = false;
        }
        for (CommunityCacheObserverItf o : Observers()) {
            o.CommCache_OnAllDownloadsComplete(result);
        }
    }
}
