package com.dallerel.xqgelib;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileFilter;

/**
 * Hardware facts the engine uses to pick its quality settings.
 */
public class DeviceInfo
{
	// Assumed when no cpu reports its maximum frequency.
	public static final int DEFAULT_CPU_MAX_FREQ_KHZ = 1500000;

	// The highest cpuinfo_max_freq over all cpus, in KHz.
	public static int getCPUMaxFreqKHz()
	{
		// -1 means no cpu has been read yet; a result not above 0 falls back to the default.
		int maxFreq = -1;
		File[] cpus = new File("/sys/devices/system/cpu/").listFiles(new FileFilter() {
			@Override
			public boolean accept(File f) {
				// Only cpu0, cpu1 and so on; entries like cpufreq or cpuidle are skipped.
				return f.getName().matches("cpu[0-9]+");
			}
		});
		if (cpus != null) {
			for (File cpu : cpus) {
				try {
					BufferedReader reader = new BufferedReader(new FileReader(new File(cpu, "cpufreq/cpuinfo_max_freq")));
					try {
						// A missing file, an empty first line or a non-number throws and is caught
						// below.
						int freq = Integer.parseInt(reader.readLine().trim());
						if (freq > maxFreq)
							maxFreq = freq;
					} finally {
						reader.close();
					}
				} catch (Exception e) {
					// This cpu has no readable frequency; the others may.
				}
			}
		}
		return maxFreq > 0 ? maxFreq : DEFAULT_CPU_MAX_FREQ_KHZ;
	}

	// Total memory in bytes, 0 when it can't be read.
	public static long getTotalMemory(Context context)
	{
		try {
			ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
			am.getMemoryInfo(info);
			return info.totalMem;
		} catch (Exception e) {
			return 0;
		}
	}
}
