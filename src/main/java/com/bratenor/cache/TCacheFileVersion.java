package com.bratenor.cache;

public class  TCacheFileVersion {
    /**
     * Value used on file, which is used to identify valid cache files as ones we know.
     * Might be used to identify upgrades in cache file structure.
     */
    public static final int ECacheVersion1 = 0xF55F0001;
    /**
     * Both hex literals have the top bit set, so as Java ints they are negative. Widening them to
     * long sign-extends.
     */
    public static final int ECacheVersion2 = 0xF55F0002;

    /**
     * Value of signature as it is saved. May be different from currently supported signature
     * only if there was an upgrade in library.
     */
    public static final int fileVersion = ECacheVersion2;
}
