/*
 * Holds an HTTP response built around a required status line, with an entity that can be set
 * later. The protocol version is read from the status line, and toString joins the status line
 * with the headers inherited from AbstractMessage.
 */
package app.net.response;

import app.net.ProtocolVersion;
import app.net.ReasonCatalog;
import app.net.StatusLine;
import app.net.HttpEntity;
import app.net.HttpResponse;

import java.util.Locale;

public class BasicResponse extends AbstractMessage implements HttpResponse {
	private StatusLine statusLine;

	private ReasonCatalog catalog;

	private Locale locale;

	private HttpEntity entity;

	/**
	 * A null status line throws IllegalArgumentException. A null catalog is stored as given, and a
	 * null locale falls back to Locale.getDefault().
	 */
	public BasicResponse(StatusLine statusline, ReasonCatalog catalog, Locale locale) {
		super();
		if (statusline == null) {
			throw new IllegalArgumentException("Status line may not be null.");
		}
		this.statusLine = statusline;
		this.catalog = catalog;
		this.locale = locale != null ? locale : Locale.getDefault();
	}

	@Override
	public ProtocolVersion getProtocolVersion() {
		return this.statusLine.getProtocolVersion();
	}

	@Override
	public HttpEntity getEntity() {
		return this.entity;
	}

	@Override
	public void setEntity(HttpEntity entity) {
		this.entity = entity;
	}

	@Override
	public StatusLine getStatusLine() {
		return this.statusLine;
	}

	@Override
	public String toString() {
		return this.statusLine + " " + this.headers;
	}
}
