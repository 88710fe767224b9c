package com.caldevo.mi.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.caldevo.model.MsgItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The local message cache keeps the 50 newest messages of one member with one secretary. */
@RunWith(RobolectricTestRunner.class)
public class MsgCacheDaoTest {

	private static MsgItem message(int id, int secretaryId) {
		MsgItem item = new MsgItem();
		item.setId(id);
		item.setSecretary_id(secretaryId);
		return item;
	}

	@Test
	public void trimKeepsTheFiftyNewestOfThatSecretaryOnly() {
		MsgCacheDao dao = MsgCacheDao.getInstance(RuntimeEnvironment.getApplication());
		for (int id = 1; id <= 60; id++) {
			dao.insertMessage(message(id, 3), "7");
		}
		dao.insertMessage(message(60, 3), "7");
		dao.insertMessage(message(500, 4), "7");
		assertTrue(dao.isFull("7", "3"));
		assertFalse(dao.isFull("7", "4"));

		dao.trimToLimit("7", "3");

		ArrayList<MsgItem> kept = dao.queryMessages("7", "3", -1, 100);
		assertEquals(50, kept.size());
		assertEquals(60, kept.get(0).getId());
		assertEquals(11, kept.get(49).getId());
		assertEquals(1, dao.queryMessages("7", "4", -1, 100).size());
		assertEquals(10, dao.queryMessages("7", "3", 21, 100).size());
	}
}
