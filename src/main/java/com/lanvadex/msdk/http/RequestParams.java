package com.lanvadex.msdk.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form fields of a backend request, in the order they were put; toString stays readable for the
 * log.
 */
public class RequestParams extends LinkedHashMap<String, String> {

	/** The fields as an application/x-www-form-urlencoded body. */
	public String encode() {
		StringBuilder body = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : entrySet()) {
				if (body.length() > 0)
					body.append('&');
				body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return body.toString();
	}
}
