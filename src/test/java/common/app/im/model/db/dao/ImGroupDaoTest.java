/*
 * Round-trips an ImGroup through the group DAO, checking that set fields come back, that unset
 * nullable columns read as null, and that an update reaches the stored row.
 */
package common.app.im.model.db.dao;

import common.app.im.model.db.DBHelper;
import common.app.im.model.entity.ImGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ImGroupDaoTest {
    @Test
    public void groupsAreKeptWithTheirNullableColumns() {
        ImGroupDao dao = DBHelper.getInstance().getImGroupDao();
        ImGroup g = new ImGroup();
        g.setGroupId("g1");
        g.setGroupName("Name");
        g.setGType("group");
        g.setGroupOwner("u1");
        g.setRowOwner("test");
        g.setCreateTime(1234L);
        g.setAllowinvites(2);
        long id = dao.insert(g);
        // Clears the DAO's cache of loaded entities, so the next read builds a new object from the
        // stored row instead of returning g itself.
        dao.detachAll();
        g = dao.queryBuilder().where(ImGroupDao.Properties.GroupOwner.eq("u1")).unique();
        assertEquals("g1|1234|2", g.getGroupId() + "|" + g.getCreateTime() + "|" + g.getAllowinvites());
        // Columns never set come back as null rather than 0 or an empty string.
        assertNull(g.getAuth_see());
        assertNull(g.getGroupLogo());
        g.setAuth_see(1);
        dao.update(g);
        dao.detachAll();
        // load uses the row id returned by insert; detachAll before it ensures the value is read
        // from the updated row.
        assertEquals(Integer.valueOf(1), dao.load(id).getAuth_see());
    }
}
