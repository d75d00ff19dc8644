/*
 * Stores a quote's category, source and contents as strings, each starting empty rather than null.
 * It implements Serializable so it can be written with Java serialization.
 */
package com.velritec.texttophoto.models;

import java.io.Serializable;

public class Quotes implements Serializable {
	private String Categorys = "";
	private String Source = "";
	private String Contents = "";

	public String getCategorys() {
		return Categorys;
	}

	public void setCategorys(String categorys) {
		Categorys = categorys;
	}
	public String getSource() {
		return Source;
	}

	public void setSource(String source) {
		Source = source;
	}

	public String getContents() {
		return Contents;
	}

	public void setContents(String contents) {
		Contents = contents;
	}

}
