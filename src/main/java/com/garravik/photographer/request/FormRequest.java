/*
 * Builds a Volley POST request whose body is URL-encoded form fields, or a multipart body when
 * images are given, and delivers the response text to the listener. Volley asks getBodyContentType
 * and getBody separately when sending; both choose their format through isMultipart, so the header
 * always matches the body. parseNetworkResponse decodes the reply, and deliverResponse passes it
 * on.
 */
package com.garravik.photographer.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.garravik.photographer.bean.ImageBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * POST 请求：参数以表单提交；带图片时以 multipart/form-data 提交。值为 null 的参数不发送。
 */
public class FormRequest extends Request<String> {
	/**
	 * Opens each multipart part and, with a trailing "--", closes the body; it must not occur
	 * inside any field value or image data.
	 */
	private static final String BOUNDARY = "----PhotographerFormBoundary";
	private final Map<String, String> params;
	private final List<ImageBean> images;
	private final Response.Listener<String> listener;

	public FormRequest(Map<String, String> params, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		// A null image list makes this a plain form request.
		this(params, url, listener, errorListener, null);
	}

	public FormRequest(Map<String, String> params, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener, List<ImageBean> images) {
		super(Method.POST, url, errorListener);
		this.params = params;
		this.images = images;
		this.listener = listener;
	}

	private boolean isMultipart() {
		// An empty image list counts as no images, so the body falls back to URL-encoded fields.
		return images != null && !images.isEmpty();
	}

	@Override
	public String getBodyContentType() {
		return isMultipart() ? "multipart/form-data; boundary=" + BOUNDARY
				: "application/x-www-form-urlencoded; charset=UTF-8";
	}

	@Override
	public byte[] getBody() {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			if (isMultipart()) {
				// params is iterated without a null check, so callers must pass a map, even an
				// empty one.
				for (Map.Entry<String, String> entry : params.entrySet()) {
					if (entry.getValue() == null) {
						continue;
					}
					// Each text field becomes its own part: boundary line, a disposition header
					// naming the field, a blank line, then the raw value.
					out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
							+ "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
				}
				for (ImageBean image : images) {
					// Every image part is labelled image/png, and its bytes follow the blank line
					// unchanged.
					out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + image.getName()
							+ "\"; filename=\"" + image.getFileName() + "\"\r\nContent-Type: image/png\r\n\r\n")
							.getBytes("UTF-8"));
					out.write(image.getData());
					out.write("\r\n".getBytes("UTF-8"));
				}
				// The closing boundary ends with "--" to mark the last part.
				out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			} else {
				StringBuilder body = new StringBuilder();
				for (Map.Entry<String, String> entry : params.entrySet()) {
					if (entry.getValue() == null) {
						continue;
					}
					// Puts '&' only between pairs, in the map's iteration order; e.g. {a=1,
					// b=null, c=x y} encodes as a=1&c=x+y.
					if (body.length() > 0) {
						body.append('&');
					}
					body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
				}
				out.write(body.toString().getBytes("UTF-8"));
			}
			return out.toByteArray();
		} catch (IOException e) {
			// Encoding failures surface as unchecked exceptions because this override declares no
			// checked ones.
			throw new RuntimeException(e);
		}
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String body;
		try {
			// Decodes with the charset named in the response headers, UTF-8 if none is given; an
			// unsupported name falls back to the platform default below.
			body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			body = new String(response.data);
		}
		// Cache entry data comes from the response's cache headers.
		return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(String response) {
		listener.onResponse(response);
	}
}
