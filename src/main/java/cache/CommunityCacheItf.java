package cache;

/**
 * The community cache as the server talker sees it.
 */
public interface CommunityCacheItf {
    /**
     * Whether cache files are being loaded or downloaded.
     */
    boolean IsUpdating();
}
