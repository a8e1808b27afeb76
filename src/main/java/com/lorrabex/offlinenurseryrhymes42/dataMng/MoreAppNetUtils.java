package com.lorrabex.offlinenurseryrhymes42.dataMng;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrabex.offlinenurseryrhymes42.model.AppModel;
import com.lorrabex.offlinenurseryrhymes42.model.ResultModel;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.YPYLog;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Fetches the more-apps list: a JSON array of apps with the keys id, name, img, pkg and img_anim.
 * Call it off the main thread.
 */
public class MoreAppNetUtils {

    private static final String TAG = MoreAppNetUtils.class.getSimpleName();
    /**
     * In milliseconds, applied to connecting and to each read separately, so a slow response can
     * take longer than 5 s in all.
     */
    private static final int TIMEOUT = 5000;

    /**
     * Any failure (bad URL, no connection, a status other than 200, a body that is not the list)
     * gives a result that is not ok.
     */
    public static ResultModel getListAppModels(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("GET");
            // This sends the request; having no connection throws here and ends as a result that
            // is not ok.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                YPYLog.e(TAG, "=====>more apps response code=" + code);
                return new ResultModel(false, null);
            }
            // The reader is closed before the finally block disconnects.
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                ArrayList<AppModel> list = new Gson().fromJson(reader, new TypeToken<ArrayList<AppModel>>() {
                }.getType());
                // An empty body parses to null and gives a result that is not ok; "[]" gives ok
                // with an empty list.
                return new ResultModel(list != null, list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                // Runs on every path, including the early return for a non-200 status.
                connection.disconnect();
            }
        }
        return new ResultModel(false, null);
    }
}
