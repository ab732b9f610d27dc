/*
 * Holds the url, header and method of a service token, built either by Jackson through the
 * annotated constructor or from a JSON string through valueOf. The header is handed out as an
 * authorization parameter map. getTimeStamp pulls a seconds value out of the header and scales it
 * to milliseconds.
 */
package com.soltenor.android.base.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceToken {
	
	String url;
	String header;
	String method;
  /**
   * Lookbehind match that captures the text after ts=" up to the next double quote.
   */
  private static final Pattern TIME_STAMP_PATTERN = Pattern.compile("(?<=ts=\")[^\"]+");

	public static ServiceToken valueOf(String string) throws IOException {
        final ObjectMapper mapper = new ObjectMapper();
        final JsonNode prezis = mapper.readTree(string);
        JsonNode url_node = prezis.get("url");
        JsonNode header_node = prezis.get("header");
        JsonNode method_node = prezis.get("method");
        // All three keys must be present, but a present non-text node still passes, and textValue
        // then yields null for it.
        if ((url_node == null) || (header_node == null) || (method_node == null)) {
        	throw new IllegalArgumentException("The given ServiceToken json wasn't complete(url, header, method): " + string);
        }
        String url = url_node.textValue();
        String header = header_node.textValue();
        String method = method_node.textValue();
		return new ServiceToken(url, header, method);
	}
    
	@JsonIgnore
    public ServiceToken(){
	}
	   
    @JsonCreator
    public ServiceToken(
    		@JsonProperty("url")
    		String url,
    		@JsonProperty("header")
    		String header,
    		@JsonProperty("method")
    		String method){
    	
    	this.url = url;
    	this.header = header;
    	this.method = method;
    }

	public String getUrl() {
		return url;

	}

	public void setUrl(String url) {
		this.url = url;
	}

    public String getHeader() {
		return this.header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}
	
	public Map<String, String> getAuthorizationParameters() {
		Map<String, String> parameters = new HashMap<String, String>();
		// A single entry keyed authorization that carries the raw header value.
		parameters.put("authorization", header);
		return parameters;
	}

	/**
	 * 
	 * If the token is OK, getTimeStamp returns the <b>timestamp of the
	 * header in milliseconds</b>. Otherwise, returns -1
	 * 
	 * @return the token timestamp in milliseconds, or -1
	 */
	public long getTimeStamp() {
		long ts = -1;
		try {
			// For a header containing ts="1500" the match is 1500 and the result is 1500000; no
			// match, or a non-numeric match, leaves -1.
			Matcher m = TIME_STAMP_PATTERN.matcher(header);
			if (m.find()) {
				ts = Long.parseLong(m.group()) * 1000;
			} 
		} catch (NumberFormatException e) {
			ts = -1;
		}
		return ts;
	}

	@Override
	public String toString(){
		// Sets the initial capacity only; the builder grows if the text is longer.
		StringBuilder sb = new StringBuilder(300);
		sb
			.append(ServiceToken.class.getSimpleName())
			.append(" Url: ")
			.append(url)
			.append(" Header: ")
			.append(header)
			.append(" Method: ")
			.append(method);

		return sb.toString();
	}
}
