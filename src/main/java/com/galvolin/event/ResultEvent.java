/*
 * Base of the events that answer a game call; each subclass gives the codes their meaning.
 */
package com.galvolin.event;

/**
 * An answer to the game: a code and its data.
 */
public abstract class ResultEvent {

	private final int code;
	private final Object data;

	public ResultEvent(int code, Object data) {
		this.code = code;
		this.data = data;
	}

	public int getCode() {
		return code;
	}

	public Object getData() {
		return data;
	}
}
