package com.bratenor.cache;

import static org.junit.Assert.*;

import com.bratenor.file.FileGlobals;
import com.bratenor.file.FileMgrItf;
import com.bratenor.types.Bssid;
import com.bratenor.types.hes.TCaptiveLoginType;
import com.bratenor.types.hes.TCaptivePayType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.CRC32;

/** Cache files: a bloom-filter file written as the server lays it out is read back and answers lookups; the creators write their container. */
@RunWith(RobolectricTestRunner.class) // WfLog writes through android.util.Log
public class CacheFilesTest
{
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	private static final int H = 12;
	private static final int[] INDICES = {0, 17, 40, 77};

	/** Writes header, 2^h bits with the k indices of each BSSID set, and the 8-byte time stamp. */
	private File writeBloom(String name, Bssid... present) throws Exception
	{
		byte[] bits = new byte[(1 << H) / 8];
		for (Bssid b : present)
		{
			byte[] md5 = MessageDigest.getInstance("MD5").digest(Arrays.copyOf(b.Value(), b.Length()));
			for (int start : INDICES)
			{
				int ix = 0;
				for (int i = 0; i < H; ++i)
					ix = (ix << 1) | ((md5[(start + i) / 8] >> (7 - (start + i) % 8)) & 1);
				bits[ix / 8] |= (byte)(1 << (7 - ix % 8));
			}
		}
		File f = new File(tmp.getRoot(), name);
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f)))
		{
			out.writeInt(1);
			out.writeLong(1700000000000L);
			out.writeInt(7);
			out.writeInt(present.length);
			out.writeInt(H);
			out.writeInt(INDICES.length);
			out.writeInt(4 + 8 + 4 * 5 + 4 * INDICES.length);
			for (int ix : INDICES)
				out.writeInt(ix);
			out.write(bits);
			out.writeLong(1700000000000L);
		}
		return f;
	}

	@Test
	public void bloomFileWrittenThenReadAnswersLookups() throws Exception
	{
		Bssid a = Bssid.FromString("00:11:22:33:44:55"), b = Bssid.FromString("a0:b1:c2:d3:e4:f5");
		File f = writeBloom("stat_7.bin", a, b);
		FileMgrItf fm = FileGlobals.GetFactory().CreateFileMgr();
		fm.Open();
		WeFiComCacheBloomMgr mgr = WeFiComCacheBloomMgr.Create(TPidFileType.PFT_STATISTICAL, 2);
		assertFalse(mgr.AddFile(fm, new File(tmp.getRoot(), "pub_7.bin").getPath()));
		assertTrue(mgr.AddFile(fm, f.getPath()));
		assertTrue(mgr.DoesExist(a));
		assertTrue(mgr.DoesExist(b));
		assertFalse(mgr.DoesExist(Bssid.FromString("de:ad:be:ef:00:01")));
		assertEquals(1700000000000L, mgr.GetFiles().get(0).GetServerTimeStamp());
	}

	@Test
	public void bloomFileOfWrongSizeIsRejected() throws Exception
	{
		File f = writeBloom("stat_8.bin");
		try (FileOutputStream out = new FileOutputStream(f, true)) { out.write(0); }
		FileMgrItf fm = FileGlobals.GetFactory().CreateFileMgr();
		fm.Open();
		assertNull(WeFiBloomFilter.CreateAndOpen(fm, f.getPath()));
	}

	@Test
	public void publicAndQualityCreatorsWriteTheirContainer() throws Exception
	{
		WfPublicCacheFileCreator pub = WfPublicCacheFileCreator.GetInstance(7);
		byte[] mac = {0, 0x11, 0x22, 0x33, 0x44, 0x55};
		pub.Add(WfPublicCacheBssidRecord.GetInstance(mac, 0, true, 0, true, TCaptiveLoginType.CLT_WISPR, TCaptivePayType.PYT_FREE));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		pub.Dump(out);
		checkContainer(out.toByteArray(), 4 + (16 + 48) + (16 + 16) + 8);

		ArrayList<WfTimeSlice> slices = new ArrayList<>(Arrays.asList(WfTimeSlice.Create(0, 0),
				WfTimeSlice.Create(6, 0), WfTimeSlice.Create(12, 0), WfTimeSlice.Create(18, 30)));
		WfQualityCacheFileCreator q = WfQualityCacheFileCreator.GetInstance(7, 200, 100, 20, 10, 5, 5, 5, slices);
		assertEquals(127f / 200, q.GetNormalizationFactor(), 1e-6);
		q.Add(WfQualityCacheRecord.GetInstance(mac, 0, 50, 30));
		out.reset();
		q.Dump(out);
		checkContainer(out.toByteArray(), -1);
	}

	/** Plain header-size prefix, IV + header, blocks, and a CRC32 of everything before it. */
	private static void checkContainer(byte[] file, int expectedSize)
	{
		if (expectedSize >= 0)
			assertEquals(expectedSize, file.length);
		int headerSize = ByteBuffer.wrap(file).getInt();
		assertEquals(0, headerSize % 16);
		assertTrue(4 + 16 + headerSize < file.length - 8);
		CRC32 crc = new CRC32();
		crc.update(file, 0, file.length - 8);
		assertEquals(crc.getValue(), ByteBuffer.wrap(file, file.length - 8, 8).getLong());
	}
}
