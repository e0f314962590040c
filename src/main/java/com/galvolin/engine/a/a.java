/*
 * Holds one row of the pingback table: id is the key a(a) deletes it by, and the rest is what ae
 * sends.
 */
package com.galvolin.engine.a;

/**
 * One stored pingback: a report to the game's server waiting to be sent.
 */
class a {

	final long id;
	final String method;
	final String path;
	final String body;

	a(long id, String method, String path, String body) {
		this.id = id;
		this.method = method;
		this.path = path;
		this.body = body;
	}
}
