/*
 * Checks how AddNewFriends maps the server's JSON keys onto its getters, its derived values, its
 * equality, hashing and ordering, and a Parcel round trip.
 */
package common.app.im.model.entity;

import android.os.Parcel;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddNewFriendsTest {
    @Test
    public void serverKeysAndRules() {
        // The JSON uses server field names such as uid and showname, which Gson must map to the
        // account and nickname getters.
        AddNewFriends f = new Gson().fromJson("{\"uid\":\"u2\",\"showname\":\"Alice\",\"remark\":\"Al\","
                + "\"head_logo\":\"a.png\",\"spell_short\":\"alice\",\"username\":\"alice01\",\"relation\":1}", AddNewFriends.class);
        assertEquals("u2", f.getAccount());
        assertEquals("Alice", f.getNickName());
        assertEquals("Al", f.getRemarkName());
        assertEquals("a.png", f.getAvatar());
        assertEquals("alice01", f.getUserName());
        // No talk setting is present in the JSON, yet it reads back as 0 rather than null.
        assertEquals(Integer.valueOf(0), f.getTalkSetting());
        // With relation 1, isMyFriends is true.
        assertTrue(f.isMyFriends());
        // The bare JID is the account followed by the messaging domain.
        assertEquals("u2@im.example", f.getBareJid());
        // A value that already contains @ is returned unchanged, and null stays null.
        assertEquals("x@y", AddNewFriends.getChatBarejid("x@y"));
        assertNull(AddNewFriends.getChatBarejid(null));

        AddNewFriends other = new AddNewFriends();
        other.setAccount("u2");
        other.setPinyin("BOB");
        // Equality depends on the account only: other has no nickname and a different pinyin, yet
        // it equals f.
        assertTrue(f.equals(other));
        // Although the two are equal, compareTo is not 0, so the ordering does not use the account
        // alone.
        assertTrue(f.compareTo(other) < 0);
        other.setAccount("u3");
        assertFalse(f.equals(other));

        Parcel p = Parcel.obtain();
        f.writeToParcel(p, 0);
        // Writing leaves the position at the end of the data, so it is reset to 0 before the
        // creator reads.
        p.setDataPosition(0);
        AddNewFriends back = AddNewFriends.CREATOR.createFromParcel(p);
        assertEquals("Al", back.getRemarkName());
        assertEquals(1, back.getRelation());
    }

    @Test
    public void friendsWithTheSameAccountHashAlikeAndDedupe() {
        AddNewFriends a = new AddNewFriends();
        a.setAccount("u2");
        a.setNickName("Alice");
        AddNewFriends b = new AddNewFriends();
        b.setAccount("u2");
        assertEquals(a.hashCode(), b.hashCode());
        // The set keeps only one of the two, which requires hashCode to agree with the
        // account-only equals.
        assertEquals(1, new HashSet<>(Arrays.asList(a, b)).size());
    }
}
