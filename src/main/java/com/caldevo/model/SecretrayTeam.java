/*
 * Describes one team entry with its own id, a name and avatar string, and secretary_id pointing at
 * the owning Secretray. Serializable, so a Secretray holding a list of these serializes whole.
 */
package com.caldevo.model;

import java.io.Serializable;

public class SecretrayTeam implements Serializable {

	private static final long serialVersionUID = 1L;
	int id;
	String leaguer_avatar;
	String leaguer_name;
	int secretary_id;

	public int getId() {
		return id;
	}

	public String getLeaguer_avatar() {
		return leaguer_avatar;
	}

	public String getLeaguer_name() {
		return leaguer_name;
	}

	public int getSecretary_id() {
		return secretary_id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLeaguer_avatar(String leaguer_avatar) {
		this.leaguer_avatar = leaguer_avatar;
	}

	public void setLeaguer_name(String leaguer_name) {
		this.leaguer_name = leaguer_name;
	}

	public void setSecretary_id(int secretary_id) {
		this.secretary_id = secretary_id;
	}
}
