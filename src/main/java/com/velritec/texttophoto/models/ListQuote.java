/*
 * Holds a list of Quotes that starts empty.
 */
package com.velritec.texttophoto.models;

import java.util.ArrayList;
import java.util.List;

public class ListQuote {
	public List<Quotes> lstQuote;

	public ListQuote() {
		this.lstQuote = new ArrayList<Quotes>();
	}
}
