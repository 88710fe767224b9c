/*
 * Reply to a grant: the balance and the granted amount as strings plus a result code; the amounts
 * are not parsed into numbers here.
 */
package com.caldevo.model;

public class GiveMoneyResult {
	String balance;
	String give_mimoeny;
	int result;

	public String getBalance() {
		return balance;
	}

	public String getGive_mimoeny() {
		return give_mimoeny;
	}

	public int getResult() {
		return result;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setGive_mimoeny(String give_mimoeny) {
		this.give_mimoeny = give_mimoeny;
	}

	public void setResult(int result) {
		this.result = result;
	}

}
