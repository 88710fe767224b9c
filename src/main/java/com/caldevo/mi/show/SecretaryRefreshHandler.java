package com.caldevo.mi.show;

import com.b.a.a.h;
import com.caldevo.model.SecretrayRefreshResult;
import com.caldevo.mi.util.UserDataStore;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Replaces the screen's secretary with the one in the response and, when it is the member's own
 * secretary, keeps its fields in the user data store.
 */
final class SecretaryRefreshHandler extends h {

	final MiIntroUI ui;

	SecretaryRefreshHandler(MiIntroUI ui) {
		this.ui = ui;
	}

	@Override
	public void a(byte[] abyte0) {
		String result = new String(abyte0);
		Gson gson = new Gson();
		SecretrayRefreshResult secretrayRefreshResult = null;
		try {
			secretrayRefreshResult = gson.fromJson(result,
					SecretrayRefreshResult.class);
		} catch (JsonSyntaxException e) {
			return;
		}

		// A parse failure, a null result, a result code other than 1 or a missing secretary leaves
		// both the screen and the stored values unchanged.
		if (secretrayRefreshResult != null) {
			if (secretrayRefreshResult.getResult() == 1) {

				if (secretrayRefreshResult.getSecretary() != null) {
					ui.secretary = secretrayRefreshResult.getSecretary();
					ui.bindSecretaryInfo();

					// Each field goes under its own key as a string. The online and work-time
					// flags are converted with String.valueOf. The keys hold the member's own
					// secretary, so another secretary's profile leaves them as they are.
					if (String.valueOf(ui.secretary.getId()).equals(
							UserDataStore.getString2(ui, "secretary_id"))) {
					UserDataStore.putString2(ui, "secretary_avatar",
							secretrayRefreshResult.getSecretary().getAvatar());
					UserDataStore
							.putString2(
									ui,
									"secretary_nickname",
									secretrayRefreshResult.getSecretary()
											.getNickname());
					UserDataStore.putString2(
							ui,
							"secretary_isonline",
							String.valueOf(secretrayRefreshResult
									.getSecretary().getIs_online()));
					UserDataStore.putString2(ui, "secretary_tag",
							secretrayRefreshResult.getSecretary().getTag());
					UserDataStore.putString2(
							ui,
							"secretary_work_time",
							secretrayRefreshResult.getSecretary()
									.getWork_time());
					UserDataStore.putString2(
							ui,
							"secretary_is_work_time",
							String.valueOf(secretrayRefreshResult
									.getSecretary().getIs_work_time()));
					}
				}

			}
		}
	}

	@Override
	public void a(int statusCode, Throwable error) {
	}

}
