package com.bratenor.behave;

import com.bratenor.file.WfBinFileReader;
import com.bratenor.file.WfBinFileWriter;
import com.bratenor.util.lang.lang.WfUnknownItf;

import java.io.IOException;

//##############################################################################
//#
//#    Storage Item class
//#    (Just an Interface... please override me :-) )
//#
//##############################################################################
public interface StorageItemItf extends WfUnknownItf {


    //--------------------------------------------
    //   Storage fields
    //--------------------------------------------
    int GetStorageItemType(); // the return value should come from TStorageItemType
    /**
     * Implementers that don't override this report SIT_UNKNOWN; the int and enum forms are
     * separate and need not agree. The file serialization defaults below write and read nothing.
     */
    default TStorageItemType getStorageItemType() { return TStorageItemType.SIT_UNKNOWN; } // returns the storage object

    //--------------------------------------------
    //  Generic Serialization (TO object)
    //--------------------------------------------
    default void ToFile(WfBinFileWriter out) throws IOException { };

    //--------------------------------------------
    //  Generic Serialization (FROM object)
    //--------------------------------------------
    default void FromFile(WfBinFileReader in, long timeStampRebase) throws IOException { };
}
