/*
 * Holds one session measurement as public mutable fields, where -1, a zeroed BSSID, null cell data
 * and the unknown status codes mark values not yet known. Create builds an instance and runs
 * Initialize, which can also be called again to reset an instance for reuse, and Copy overwrites
 * every field from another instance. FromFile and ToFile serialize the fields in one fixed order
 * with fixed widths, so the two methods must change together or stored records become unreadable.
 */
package com.bratenor.behave;

import com.bratenor.file.WfBinFileReader;
import com.bratenor.file.WfBinFileWriter;
import com.bratenor.types.Bssid;
import com.bratenor.types.hes.TDisconnectReason;
import com.bratenor.types.hes.TProfileStatus;

import java.io.IOException;

import wefi.cl.CellData;

class Measurement implements StorageItemItf {
    public int recType;
    public long cnu;
    public long cnr;
    public long crTmSrvr;
    public long crTmLcl;
    public long duration;
    public int sessType;
    public long wifiRx; 
    public long wifiTx;
    public long cellRx;
    public long cellTx;
    public long totalConnTm;
    public long apConnTm;
    public int  bw;
    public int  rssi;
    public int  latency;
    public int  connDev;
    public long connDevMask;
    public byte connAttempts;
    public byte candidatesWiFi;
    public byte candidatesCell;
    public byte disconnectReason;
    public Bssid  bssid;
    public CellData cellData;
    public byte profileStatus;
    public int  provId;

    /**
     * Factory method.
     * 
     * @return A new instance.
     */
    public static Measurement Create() {
        Measurement self = new Measurement();
        self.Initialize();
        return self;
    }

    /**
     * Hidden constructor, use Create.
     * The remaining fields are set in Initialize.
     */
    private Measurement() {
        // Initialize, which Create runs right after this, sets these two again along with every
        // other field.
        recType = TRecType.EWiFiSessionMeasurement.ordinal();
        sessType = TSessType.EExternalWiFi.ordinal();
    }
    
    /**
     * Initializing method.
     */
    public void Initialize() {
        recType = TRecType.EWiFiSessionMeasurement.ordinal();
        cnu = -1L;
        cnr = 0;
        crTmSrvr = -1L;
        crTmLcl = -1L;
        duration = -1L;
        sessType = TSessType.EExternalWiFi.ordinal();
        wifiRx = -1L; 
        wifiTx = -1L;
        cellRx = -1L;
        cellTx = -1L;
        totalConnTm = -1L;
        apConnTm = -1L;
        bw = -1;
        rssi = -1;
        latency = -1;
        connDev = -1;
        connDevMask = 0L;
        // The first Initialize, from Create, allocates the Bssid; later calls keep the same object
        // and only zero it, so Copy and FromFile have an object to write into.
        if (bssid == null) {
            bssid = new Bssid();
        }
        bssid.Zero();
        cellData = null;
        // Status codes are stored as bytes, so the enum's integer code is narrowed here.
        profileStatus = (byte) TProfileStatus.PFS_UNKNOWN.FromEnumToInt();
        provId = -1;
        connAttempts = -1;
        candidatesWiFi = -1;
        candidatesCell = -1;
        disconnectReason = (byte) TDisconnectReason.DSR_UNKNOWN.FromEnumToInt();
    }
    
    /**
     * Copy all fields from another object.
     * 
     * @param other The object to copy from.
     * @return this object.
     */
    public Measurement Copy(Measurement other) {
        // Scalar fields are assigned directly, while the BSSID is copied into this object's own
        // Bssid instead of sharing the other's, and cell data goes through
        // BehaveUtils.CopyCellData.
        recType = other.recType;
        cnu = other.cnu;
        cnr = other.cnr;
        crTmSrvr = other.crTmSrvr;
        crTmLcl = other.crTmLcl;
        duration = other.duration;
        sessType = other.sessType;
        wifiRx = other.wifiRx; 
        wifiTx = other.wifiTx;
        cellRx = other.cellRx;
        cellTx = other.cellTx;
        totalConnTm = other.totalConnTm;
        apConnTm = other.apConnTm;
        bw = other.bw;
        rssi = other.rssi;
        latency = other.latency;
        connDev = other.connDev;
        connDevMask = other.connDevMask;
        bssid.Copy(other.bssid);
        cellData = BehaveUtils.CopyCellData(other.cellData);
        profileStatus = other.profileStatus; 
        provId = other.provId;
        connAttempts = other.connAttempts;
        candidatesWiFi = other.candidatesWiFi;
        candidatesCell = other.candidatesCell;
        disconnectReason = other.disconnectReason;
        return this;
    }
    
    /**
     * Read from file.
     * 
     * @param in File reader object to use.
     * @throws IOException 
     */
    @Override
    public void FromFile(WfBinFileReader in) throws IOException {
        // Field order and widths here mirror ToFile: int fields as Int32, long fields as Int64,
        // byte fields as Int8, with the BSSID right after cnr.
        recType = in.ReadInt32();        
        cnu = in.ReadInt64();        
        cnr = in.ReadInt64();        
        // The BSSID is read as exactly 6 raw bytes into a fresh buffer and then handed to
        // bssid.Set, so the existing Bssid object is filled rather than replaced.
        byte[] buffer = new byte[6]; // temporary for safety.
        in.Read(buffer, 0, 6);
        bssid.Set(buffer, 6);       
        crTmSrvr = in.ReadInt64();       
        crTmLcl = in.ReadInt64();
        duration = in.ReadInt64();        
        sessType = in.ReadInt32();        
        wifiRx = in.ReadInt64(); 
        wifiTx = in.ReadInt64(); 
        cellRx = in.ReadInt64();        
        cellTx = in.ReadInt64();
        totalConnTm = in.ReadInt64(); 
        apConnTm = in.ReadInt64(); 
        bw = in.ReadInt32();        
        rssi = in.ReadInt32();       
        latency = in.ReadInt32();       
        connDev = in.ReadInt32();       
        connDevMask = in.ReadInt64();
        // Cell data is read by BehaveUtils between connDevMask and profileStatus; the number of
        // bytes it consumes is decided there, so every later field depends on it.
        cellData = BehaveUtils.ReadCellData(in);
        profileStatus = in.ReadInt8();
        provId = in.ReadInt32();
        connAttempts = in.ReadInt8();
        candidatesWiFi = in.ReadInt8();
        candidatesCell = in.ReadInt8();
        disconnectReason = in.ReadInt8();
    }

    /**
     * Write to file.
     * 
     * @param out File writer to use.
     * @throws IOException 
     */
    @Override
    public void ToFile(WfBinFileWriter out) throws IOException {
        // Writes in the same order that FromFile reads; any field added must be appended in both
        // methods at matching positions and widths.
        out.WriteInt32(recType);        
        out.WriteInt64(cnu);        
        out.WriteInt64(cnr);        
        out.Write(bssid.Value(), 0, bssid.Length());        
        out.WriteInt64(crTmSrvr);        
        out.WriteInt64(crTmLcl);
        out.WriteInt64(duration);        
        out.WriteInt32(sessType);        
        out.WriteInt64(wifiRx); 
        out.WriteInt64(wifiTx);
        out.WriteInt64(cellRx);        
        out.WriteInt64(cellTx);        
        out.WriteInt64(totalConnTm); 
        out.WriteInt64(apConnTm); 
        out.WriteInt32(bw);        
        out.WriteInt32(rssi);       
        out.WriteInt32(latency);       
        out.WriteInt32(connDev);       
        out.WriteInt64(connDevMask);
        BehaveUtils.WriteCellData(out, cellData);
        out.WriteInt8(profileStatus);
        out.WriteInt32(provId);
        out.WriteInt8(connAttempts);
        out.WriteInt8(candidatesWiFi);
        out.WriteInt8(candidatesCell);
        out.WriteInt8(disconnectReason);
    }

    /**
     * Type of this item.
     * 
     * @return Type of this item.
     */
    @Override
    public int Type() {
        return 0;
    }

    /**
     * Increase Connect attempts.
     * 
     * @return current number of attempts (after incrementing).
     */
    public int IncreaseConnAttempts() {
        // -1 means no attempt recorded yet, so the first call yields 1 rather than 0; for example
        // -1 becomes 1, then 2 on the next call.
        if (connAttempts == -1) {
            connAttempts = 1;
        }
        else {
            connAttempts++;
        }
        // The byte field is widened to int on return.
        return connAttempts;
    }
}
