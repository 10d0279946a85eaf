// Stand-in for the maker's online app list (cross-promotion). The list is read from a small file
// shipped with the app, assets/maker_app_list.json: a JSON array of
// {"name", "description", "link" (store package name or URL), "icon" (image URI), "new" (1 = badge)};
// besides this app it holds sample entries ("Sample app N", com.example links) so paging shows.
package com.lib.google.git;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class AppListLoader {

    private static final String ASSET = "maker_app_list.json";

    private AppListLoader() {
    }

    public static Loader of(Context context) {
        return new Loader(context);
    }

    public static class Loader {
        private final Context context;
        private Callback callback;

        private Loader(Context context) {
            this.context = context;
        }

        public Loader setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Reads the list and hands it to the callback on the main thread; null when it cannot be
         * read.
         */
        public Loader load() {
            final ArrayList<AppInfo> apps = read();
            final Callback target = callback;
            if (target != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        target.onLoaded(apps);
                    }
                });
            }
            return this;
        }

        private ArrayList<AppInfo> read() {
            try (InputStream in = context.getAssets().open(ASSET)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                JSONArray array = new JSONArray(out.toString("UTF-8"));
                ArrayList<AppInfo> apps = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    apps.add(new AppInfo(item.optString("name"), item.optString("description"),
                            item.optString("link"), item.optString("icon"), item.optInt("new", 0)));
                }
                return apps;
            } catch (Exception ex) {
                return null;
            }
        }

        public interface Callback {
            void onLoaded(ArrayList<AppInfo> apps);
        }
    }

    public static class AppInfo {
        private final String name;
        private final String description;
        private final String link;
        private final String iconUrl;
        private final int newFlag;

        private AppInfo(String name, String description, String link, String iconUrl, int newFlag) {
            this.name = name;
            this.description = description;
            this.link = link;
            this.iconUrl = iconUrl;
            this.newFlag = newFlag;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getLink() {
            return link;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getNewFlag() {
            return newFlag;
        }
    }
}
