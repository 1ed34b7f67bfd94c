package com.bratenor.infra.os.proc;

import android.content.Context;
import android.text.TextUtils;

import com.bratenor.infra.ForegroundAppItf;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ForegroundAppUnixImpl implements ForegroundAppItf
{
	private static final LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.INFRA);
	private Context mContext;

	public ForegroundAppUnixImpl(final Context context)
	{
		if(context == null)
		{
			throw new IllegalArgumentException("Context must not be null");
		}
		this.mContext = context.getApplicationContext();
	}
	@Override
	public String getForegroundApplication() {
		List<String> list = runProcM();
		// Returns an empty string, never null, when no candidate is found. Only the first
		// collected name counts.
		return list.isEmpty() ? "" : list.get(0);
	}
	
	private List<String> runProcM() {
		ArrayList<String> stringList = new ArrayList<String>();
		List<AndroidAppProcess> processes = ProcessManager.getRunningForegroundApps(this.mContext);
		AndroidAppProcess process;
		int sampleCount;
		int sample;
		Stat stat;
		int oomAdj;
		// Sorting first decides which candidate is returned, because only the first name added is
		// used.
		Collections.sort(processes, new ProcessManager.ProcessComparator());
		for (Iterator<AndroidAppProcess> it = processes.iterator(); it.hasNext();) {
			process = it.next();
			if (process.foreground) {
				sample = 0;
				String sPid = "";
				boolean isForeground = true;
				// Sample the kernel stats twice; unchanged stats mean the process is idle
				for (sampleCount = 2; sample < sampleCount; sampleCount = 2) {
					try {
						stat = process.stat();
						LOG.v("ForegroundAppUnixImpl", "stat = " + stat.getPid() + "; name=" + stat.getComm() + "; xxx= " + stat.minflt() + "_" + stat.utime() + "_" + stat.stime());
						if (sample == 0) {
							// If this first read fails, sPid stays empty and cannot match the
							// second sample, so the process is still counted as foreground.
							sPid = stat.minflt() + "_" + stat.utime() + "_" + stat.stime();
						}
						if (sample == 1) {
							String lastSampleStat = stat.minflt() + "_" + stat.utime() + "_" + stat.stime();
							if (sPid.equals(lastSampleStat)) {
								isForeground = false;
							}
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						// Two samples with a 100 ms pause each block the caller about 200 ms for
						// every process flagged foreground.
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					sample++;
				}
				if (!isForeground) {
					continue;
				}
			}
			// Processes without the foreground flag are added without sampling.
			stringList.add(process.name);
		}
		if (stringList.size() <= 0) {
			// Fall back to the process with the lowest OOM score
			int lowestScore = Integer.MAX_VALUE;
			String sName = "";
			for (Iterator<AndroidAppProcess> it = processes.iterator(); it.hasNext();) {
				process = it.next();
				// A process is a candidate only when its oom_score_adj reads as 0. If that read
				// fails, the process stays a candidate.
				if (!process.name.contains("com.android.systemui")) {
					try {
						oomAdj = process.oom_score_adj();
						if (oomAdj != 0) {
							continue;
						}
					} catch (IOException e) {
					}
					try {
						int currScore = process.oom_score();
						if (currScore < lowestScore) {
							// android.process.acore is never chosen, even with the lowest score.
							if (process.name.contains("android.process.acore")) {
								LOG.v("ForegroundAppUnixImpl", "found android.process.acore .... CONTINUE");
							} else {
								lowestScore = currScore;
								sName = process.name;
							}
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// If no process qualified, the list stays empty.
			if (!TextUtils.isEmpty(sName)) {
				stringList.add(sName);
			}
		}
		return stringList;
	}

}
