package com.app.mvvm;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.R;

import com.app.TestBackend;
import com.app.model.DataRepository;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import common.app.AppApplication;
import common.app.mall.db.City;
import common.app.mall.db.CityImpl;

import java.io.OutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the agent sign-up tests: a fresh account, server calls, the stored area table. */
public final class AgentTests {
    private static final AtomicInteger users = new AtomicInteger();

    /** Registers a new account on the backend and logs in with it through the app. */
    public static void freshUser() {
        TestBackend.start();
        String name = "agent" + users.incrementAndGet() + "_" + System.nanoTime();
        post("user/register/RegisterApp", "username", name, "password", "123456");
        DataRepository.getInstance().login(name, "123456", r -> {
        });
        TestBackend.waitFor(() -> AppApplication.getInstance().getAccount() != null
                && name.equals(AppApplication.getInstance().getAccount().getUserName()));
    }

    /** One form POST to the backend as the current account; the envelope's data. */
    public static JsonObject post(String path, String... keyValues) {
        try {
            StringBuilder q = new StringBuilder();
            for (int i = 0; i < keyValues.length; i += 2) {
                q.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            String token = AppApplication.getInstance().getAccount() == null ? "" : AppApplication.getInstance().getAccount().getAccessToken();
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("app.server") + "api/" + path + "?token=" + token).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(q.toString().getBytes(StandardCharsets.UTF_8));
            }
            return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds a company info for the current account; its id. */
    public static String addCompany(int type, String name) {
        return post("own/company/Insert", "type", "" + type, "name", name, "tel", "13800000001", "idno", "430104199001011234",
                "bankcard", "6222000011112222", "bankname", "岳麓支行").getAsJsonObject("data").get("id").getAsString();
    }

    /** Submits an application in 湖南省 (长沙市 below level 30) for the current account; its id. */
    public static int apply(String companyId, String id, int level) {
        JsonObject r = post("own/agent/Approve", "id", id, "truename", "张三", "mobile", "13800000001", "level", "" + level,
                "province", "湖南省", "province_code", "430000", "city", level < 30 ? "长沙市" : "", "city_code", level < 30 ? "430100" : "",
                "company_id", companyId);
        return r.getAsJsonObject("data").get("id").getAsInt();
    }

    /** Lays the list out and answers the row view at this position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls the list up past its end, as a user does to load the next page. */
    public static void pullUp(RecyclerView list) {
        ((SmartRefreshLayout) list.getParent()).autoLoadMore();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The list of one tab of a pager screen. */
    public static RecyclerView tabList(FragmentActivity a, int viewPagerId, int tab) {
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPagerId + ":" + tab).getView().findViewById(R.id.rvList);
    }

    /** Stores a small area tree the way the main screen does: provinces, then cities, then counties. */
    public static void storeAreas() {
        List<City> provinces = new Gson().fromJson("[{code:'430000',name:'湖南省',child:[{code:'430100',name:'长沙市',child:["
                + "{code:'430104',name:'岳麓区',child:[]},{code:'430105',name:'开福区',child:[]}]}]},"
                + "{code:'330000',name:'浙江省',child:[{code:'330100',name:'杭州市',child:[{code:'330106',name:'西湖区',child:[]}]}]}]",
                new TypeToken<List<City>>() {
                }.getType());
        List<City> cities = new ArrayList<>();
        List<City> counties = new ArrayList<>();
        for (City p : provinces) {
            p.setType("province");
            cities.addAll(p.getChild());
        }
        for (City c : cities) {
            c.setType("city");
            counties.addAll(c.getChild());
        }
        CityImpl dao = new CityImpl();
        dao.delAll();
        dao.insertCityList(provinces);
        dao.insertCityList(cities);
        dao.insertCityList(counties);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void click(View v) {
        TestBackend.rearmClicks();
        v.performClick();
        TestBackend.waitFor(() -> true);
    }

    private AgentTests() {
    }
}
