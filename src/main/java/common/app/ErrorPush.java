/*
 * Sends diagnostics and user feedback to a server through a shared ErrorApi, and every push method
 * returns at once unless PUSH_ERROR_ENABLE is true. pushError, pushPing and pushFeed each build a
 * parameter map, add device details from PhoneUtil, sign it with an MD5 over fixed text and the
 * JSON data, and subscribe to the resulting RxJava call. pushXml uploads a log file as multipart
 * and clears canInsertXML until the upload ends, then clean deletes the log.xml file. Results come
 * back through the static PushState listener set by setmPushState, through a per-call
 * UpFeedResult, or only to the log. getException, getLog and getLocalVersion are text helpers used
 * to build report content.
 */
package common.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.gson.Gson;

import common.app.base.fragment.mall.api.ErrorApi;
import common.app.base.fragment.mall.model.BaseEntity;
import common.app.utils.AllUtils;
import common.app.utils.FileUtils;
import common.app.utils.LogUtil;
import common.app.utils.PhoneUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ErrorPush {
    /**
     * One ErrorApi instance shared by all push methods for the life of the class.
     */
    private static ErrorApi mApi = new ErrorApi();
    private static String TAG = "ErrorPush";

    /**
     * Cleared by pushXml just before an upload starts and set back to true in both its success and
     * error callbacks, so callers can see whether an XML upload is in flight.
     */
    public static boolean canInsertXML = true;

    /**
     * Single static listener for pushError outcomes; setmPushState replaces it, and null means
     * results are dropped.
     */
    private static PushState mPushState;

    public interface PushState {
        void onComplete(boolean isSuc);
    }

    public interface UpFeedResult {
        void onSuccess();

        void onFaile(String msg);
    }


    /**
     * Defaults to false, so pushError, pushPing, pushXml and pushFeed do nothing until some caller
     * sets it to true.
     */
    public static boolean PUSH_ERROR_ENABLE = false;

    public static void pushError(Context context, String log) {
        if (!PUSH_ERROR_ENABLE) {
            return;
        }
        try {
            if (AppApplication.getInstance().getAccount() != null) {
                // Appends the account and the inner account to the log text; any exception while
                // reading the account is swallowed, so the report is still sent without them.
                log = log + "\n" + "手机号" + AppApplication.getInstance().getAccount().getAccount() +
                        AppApplication.getInstance().getApplicationContext().getString(R.string.common_string_15) + AppApplication.getInstance().getAccount().getInnerAccount();
            } else {
                log = log + "\n" + "未登录用户";
            }
        } catch (Exception e) {
        }
        // A TreeMap keeps its keys sorted, so Gson writes them in a fixed order (content,
        // create_time, identify_num, ip, machine_type, project_mark) and the same values always
        // give the same JSON and signature.
        Map<String, Object> map = new TreeMap<>();
        try {
            // Seconds, not milliseconds: 1234567 ms becomes 1234.
            map.put("create_time", System.currentTimeMillis() / 1000);
            map.put("ip", PhoneUtil.getIPAddress(context));
            map.put("identify_num", PhoneUtil.getIMEI(context));
            map.put("machine_type", PhoneUtil.getphoneModel() + "," + PhoneUtil.getphoneManufactor() + "," + PhoneUtil.getSystemVersion());
            map.put("project_mark", "APP3.0");
            map.put("content", context.getString(R.string.common_3_7_string_27) + getLocalVersion(context) + "\n错误信息" + log);
        } catch (Exception e) {
            LogUtil.d(TAG, "开始提交错误报错了！！！" + Log.getStackTraceString(e));
        }

        // Hex MD5 of the data JSON plus the secret suffix, lowercased; the same JSON string is
        // then sent as "data", so the server can recompute it.
        String sign = AllUtils.getMD5(new Gson().toJson(map) + "YOUR_SIGN_SECRET").toLowerCase();

        Map<String, Object> submitMap = new TreeMap<>();
        submitMap.put("sign", sign);
        submitMap.put("mark", "APP3.0");
        submitMap.put("data", new Gson().toJson(map));
        LogUtil.d("logN", log);
        mApi.pushError(submitMap)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseEntity) throws Exception {
                        // Reports true on any response and false on any error; no status field in
                        // the response is checked here.
                        if (mPushState != null) {
                            mPushState.onComplete(true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mPushState != null) {
                            mPushState.onComplete(false);
                        }
                    }
                });
    }

    /**
     * Adds client fields to the caller's own map, so the caller sees these keys afterwards.
     */
    public static void pushPing(Context context, Map<String, Object> submitMap) {
        if (!PUSH_ERROR_ENABLE) {
            return;
        }
        if (submitMap == null) {
            return;
        }
        try {
            submitMap.put("clientip", PhoneUtil.getIPAddress(context));
            submitMap.put("clienttype", "1");
            submitMap.put("address", PhoneUtil.getMac(context));
            submitMap.put("device", PhoneUtil.getphoneModel() + "," + PhoneUtil.getphoneManufactor() + "," + PhoneUtil.getSystemVersion());
        } catch (Exception e) {
            LogUtil.d("logN", "开始提交错误报错了！！！" + Log.getStackTraceString(e));
        }
        // Only the "data" value is hashed, so the client fields added above do not change the
        // signature; if "data" is absent, string concatenation hashes the text "null" plus the
        // suffix.
        submitMap.put("sign", AllUtils.getMD5(submitMap.get("data") + "YOUR_SIGN_SECRET"));
        submitMap.put("appid", "APP3.0");
        LogUtil.d(TAG, new Gson().toJson(submitMap));
        // The response is observed on the main thread and only written to the log; nothing is
        // reported back to the caller.
        mApi.pushPing(submitMap).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                LogUtil.d("logN", AppApplication.getInstance().getApplicationContext().getString(R.string.common_string_18) + o.toString());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("logN", AppApplication.getInstance().getApplicationContext().getString(R.string.common_string_19) + throwable.toString());
            }
        });
    }

    public static void pushXml(Context context, final File file) {
        if (!PUSH_ERROR_ENABLE) {
            return;
        }
        // The signature covers only the fixed model and method names plus the suffix, never the
        // file contents, so it is the same for every upload.
        String sign = AllUtils.getMD5("efServicesaveExceptionXml" + "YOUR_SIGN_SECRET");
        if (file.exists()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            builder.addFormDataPart("sign", sign);
            builder.addFormDataPart("mark", "APP3.0");
            builder.addFormDataPart("data", "");
            builder.addFormDataPart("model", "efService");
            builder.addFormDataPart("method", "saveExceptionXml");

            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("xmlFile", file.getName(), requestBody);
            // Cleared only when a request is actually made; if the file is missing, the flag is
            // left as it was.
            canInsertXML = false;
            mApi.upDateFile(builder.build().parts())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseEntity>() {
                        @Override
                        public void accept(BaseEntity baseEntity) throws Exception {
                            if (baseEntity.getStatus() != 1) {
                                LogUtil.d("log", baseEntity.getInfo());
                            }
                            // clean deletes the fixed log.xml path under FileUtils.SDPATH,
                            // whichever File was passed in, and it runs on both success and
                            // failure.
                            clean();
                            canInsertXML = true;
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (throwable != null) {
                                LogUtil.d("log", throwable.toString());
                            }
                            clean();
                            canInsertXML = true;
                        }
                    });
        } else {
            LogUtil.d("log", "xml file not exist");
        }
    }

    public static void pushFeed(Context context, String problem_desc, List<String> paths, final UpFeedResult result) {
        if (!PUSH_ERROR_ENABLE) {
            return;
        }

        // When there is no account, fallback strings from resources stand in for the name and
        // phone; an exception leaves both empty.
        String refer_name = "";
        String refer_phone = "";
        try {
            if (AppApplication.getInstance().getAccount() != null) {
                refer_name = AppApplication.getInstance().getAccount().getInnerAccount();
                refer_phone = AppApplication.getInstance().getAccount().getAccount();
            } else {
                refer_name = AppApplication.getInstance().getApplicationContext().getString(R.string.common_string_20);
                refer_phone = AppApplication.getInstance().getApplicationContext().getString(R.string.common_string_21);
            }
        } catch (Exception e) {
        }
        Map<String, Object> map = new TreeMap<>();
        try {
            map.put("problem_desc", problem_desc);
            map.put("refer_name", refer_name);
            map.put("refer_phone", refer_phone);
            map.put("occurr_time", AllUtils.getTime());
            map.put("machine_type", PhoneUtil.getphoneModel() + "," + PhoneUtil.getphoneManufactor() + "," + PhoneUtil.getSystemVersion());
            map.put("project_mark", "APP3.0");
        } catch (Exception e) {
            LogUtil.d("logN", "开始提交错误报错了！！！" + Log.getStackTraceString(e));
        }
        String mark = "APP3.0";
        String data = new Gson().toJson(map);
        String model = "feedBackService";
        String method = "saveFeedAndLog";
        // Signs the model name, the method name and the data JSON joined in that order, then the
        // suffix; the same three values go out as separate text parts.
        String sign = AllUtils.getMD5("feedBackServicesaveFeedAndLog" + data + "YOUR_SIGN_SECRET");

        Map<String, RequestBody> textParts = new HashMap<>();
        textParts.put("sign", RequestBody.create(MediaType.parse("text/plain"), sign));
        textParts.put("mark", RequestBody.create(MediaType.parse("text/plain"), mark));
        textParts.put("data", RequestBody.create(MediaType.parse("text/plain"), data));
        textParts.put("model", RequestBody.create(MediaType.parse("text/plain"), model));
        textParts.put("method", RequestBody.create(MediaType.parse("text/plain"), method));

        List<MultipartBody.Part> imageParts = new ArrayList<>();
        // paths must not be null. Paths that do not exist are skipped silently, and every image
        // goes under the same part name "imageFile".
        for (String p : paths) {
            File file = new File(p);
            if (file.exists()) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("imageFile", file.getName(), requestBody);
                imageParts.add(part);
            }

        }
        mApi.upFeed(textParts, imageParts)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        // Status 1 means success; any other status passes the server's info text
                        // to onFaile.
                        if (baseEntity.getStatus() == 1) {
                            LogUtil.d("log", "");
                            result.onSuccess();
                        } else {
                            LogUtil.d("log", baseEntity.getInfo());
                            result.onFaile(baseEntity.getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("log", throwable.toString());
                        // A transport error passes its message to onFaile, and that message may be
                        // null.
                        result.onFaile(throwable.getMessage());
                    }
                });
    }

    /**
     * Any exception from building the path or deleting the file is swallowed, and a missing file
     * is not an error.
     */
    public static void clean() {
        try {
            File f = new File(FileUtils.SDPATH + "/" + "xsy" + "/" + "log.xml");
            if (f.exists()) {
                f.delete();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Renders the stack trace through a PrintStream and decodes the bytes with the platform
     * default charset.
     */
    public static String getException(Exception e) {
        String result;
        ByteArrayOutputStream outstr = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(outstr);
        e.printStackTrace(ps);
        result = new String(outstr.toByteArray());
        ps.close();
        try {
            outstr.close();
        } catch (Exception e1) {

        }
        return result;
    }

    public static void setmPushState(PushState mPushState) {
        ErrorPush.mPushState = mPushState;
    }

    /**
     * Returns the versionName from PackageManager, or an empty string if the package lookup fails.
     */
    public static String getLocalVersion(Context ctx) {
        String localVersion = "";
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }


    /**
     * log转换成字符串，依次写出异常及其每个 cause 的堆栈
     */
    public static String getLog(Context context, Throwable ex) {
        // A null exception yields an empty string.
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // printStackTrace writes the causes too ("Caused by: ..."), so it runs once.
        if (ex != null) {
            ex.printStackTrace(printWriter);
        }
        String result = stringWriter.toString();
        printWriter.close();
        return result;
    }

    public static void pushAbnormal(Context context, int exceptionCase, final String dTag, final String dMsg, final String throwable, final String deviceID, final String pushType, final String txType, final String projectId) {
        // Reports the abnormal case through pushError, every given text on its own line.
        StringBuilder log = new StringBuilder("case " + exceptionCase);
        // Example: case 3 with dTag "A", dMsg null and the rest empty yields "case 3\nA".
        for (String part : new String[]{dTag, dMsg, throwable, deviceID, pushType, txType, projectId}) {
            if (part != null && !part.isEmpty()) {
                log.append("\n").append(part);
            }
        }
        pushError(context, log.toString());
    }
}
