/*
 * Holds one condition term: its resource key, the text shown to users, and the SQL operator it
 * stands for. toString returns the text, so the token displays as that text.
 */
package com.qualavan.query;

import java.io.Serializable;
import java.util.ResourceBundle;

/**
 * A Token wraps an Object which is a Condition component.
 *
 */
public class Token implements Serializable {

	static final long serialVersionUID = 1L;

	private String key;
	private String text;
	private String operator;

	private boolean tryFlag;
	private boolean doFlag;
	private boolean intFlag;
	private boolean newFlag;

	/**
	 * Reads key + ".text" (lowercased) and key + ".operator", so key "between" reads
	 * "between.text" and "between.operator". A missing entry throws MissingResourceException.
	 */
	public Token(String key, ResourceBundle res) {
		this.key = key;
		text = res.getString(key + ".text").toLowerCase();
		operator = res.getString(key + ".operator");
	}

	public Token(String key, String text, String operator) {
		this.key = key;
		this.text = text;
		this.operator = operator;
	}

	public String toString() {
		return text;
	}

	public String getOperator() {
		return operator;
	}

  public String getKey() {
    return key;
  }

}
