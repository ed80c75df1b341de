package common.app.mall.db;

import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.CityDao;

import java.util.List;

/**
 * The stored area table: replaced whole when the server's area tree changes, read level by level
 * by the area picker (provinces, then the entries under a code).
 */
public class CityImpl {
    private final CityDao mDao = DBHelper.getInstance().getCityDao();

    public void delAll() {
        mDao.deleteAll();
    }

    /**
     * Stores the entries; each one's children are marked with its code as their pcode, so a tree
     * stored level by level (provinces first) links every entry to the one above.
     */
    public void insertCityList(List<City> list) {
        for (City city : list) {
            if (city.getChild() != null) {
                for (City c : city.getChild()) {
                    c.setPcode(city.getCode());
                }
            }
        }
        mDao.insertInTx(list);
    }

    public List<City> getProvinces() {
        return mDao.queryBuilder().where(CityDao.Properties.Type.eq("province"))
                .orderAsc(CityDao.Properties.SortLetters, CityDao.Properties.Id).list();
    }

    public List<City> getChildren(String pcode) {
        return mDao.queryBuilder().where(CityDao.Properties.Pcode.eq(pcode))
                .orderAsc(CityDao.Properties.SortLetters, CityDao.Properties.Id).list();
    }
}
