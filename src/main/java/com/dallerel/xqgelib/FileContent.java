package com.dallerel.xqgelib;

import java.io.File;

/**
 * File helpers for the engine.
 */
public class FileContent
{
	// True when the file is gone afterwards, whether or not it existed.
	public boolean deleteFile(String strFile)
	{
		File f = new File(strFile);
		// exists is checked after delete, so a file that was never there also counts as deleted.
		return f.delete() || !f.exists();
	}
}
