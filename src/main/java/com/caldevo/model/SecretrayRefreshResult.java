/*
 * Pairs an int result code with one Secretray record; secretary stays null unless setSecretary is
 * called.
 */
package com.caldevo.model;

public class SecretrayRefreshResult {

	int result;
	Secretray secretary;

	public int getResult() {
		return result;
	}

	public Secretray getSecretary() {
		return secretary;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setSecretary(Secretray secretary) {
		this.secretary = secretary;
	}
}
