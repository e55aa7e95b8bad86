/*
 * Sends a GET or a form-encoded POST through HttpURLConnection and reads the whole body into
 * memory. The two public methods differ only in whether they pass a body to the shared request
 * method.
 */
package com.dallerel.xqgelib;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP requests for the engine. Each returns the response body, or null when the request
 * fails or the server answers with a status outside 2xx.
 */
public class HttpContent
{
	public byte[] httpGET(String strURL, int nTimeoutMs)
	{
		return request(strURL, nTimeoutMs, null);
	}

	public byte[] httpPOST(String strURL, int nTimeoutMs, String strFormEncode)
	{
		// A null form string becomes an empty body, because in request a null body is what selects
		// GET.
		return request(strURL, nTimeoutMs, strFormEncode == null ? "" : strFormEncode);
	}

	private byte[] request(String strURL, int nTimeoutMs, String strPostBody)
	{
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection)new URL(strURL).openConnection();
			conn.setConnectTimeout(nTimeoutMs);
			conn.setReadTimeout(nTimeoutMs);
			conn.setUseCaches(false);
			if (strPostBody != null) {
				byte[] body = strPostBody.getBytes("UTF-8");
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				// Fixed-length streaming declares the Content-Length from the UTF-8 byte count, so
				// the body must be encoded before this call.
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream os = conn.getOutputStream();
				os.write(body);
				os.close();
			}
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300)
				return null;
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = is.read(buf)) > 0)
				out.write(buf, 0, n);
			is.close();
			return out.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Disconnect runs on success, on failure and on the non-2xx early return alike.
			if (conn != null)
				conn.disconnect();
		}
	}
}
