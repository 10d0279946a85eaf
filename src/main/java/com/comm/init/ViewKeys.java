/*
 * Maps screen element names to Android resource ids, with theme support. The constants are base
 * resource names. A ViewResolver looks each name up first with the current theme code appended
 * after an underscore and then without it, so a themed variant overrides the shared resource when
 * both exist. The theme code is read from AppSettings under "theme" on every lookup and defaults
 * to "y", since nothing here caches it. Drawable lookups fall back to R.drawable.empty, while
 * color lookups return 0 and pass any found id through the ResourceCache mapper.
 */
package com.comm.init;

import android.content.Context;

import androidx.annotation.NonNull;

import com.base.cont.ResourceCache;
import com.lib.with.util.ResourceLookup;
import com.lib.with.util.RandomUtil;
import com.lib.with.util.ValueFilter;
import com.mcu.game.cho.choice.free.R;

import java.util.ArrayList;

public class ViewKeys {
    /**
     * Each value is a base resource name for the resolver below, which may append a theme or
     * suffix part after an underscore.
     */
    public static final String STAGE_BACK = "stage_back";

    public static final String MAIN_BAR = "main_bar";
    public static final String MAIN_BAR_RANK = "main_bar_rank";
    public static final String MAIN_BAR_SCORE = "main_bar_score";

    public static final String MAIN_BAR_GOLD = "main_bar_gold";
    public static final String MAIN_BAR_MENU = "main_bar_menu";
    public static final String MAIN_START = "main_start";
    public static final String MAIN_STAGE = "main_stage";

    public static final String DIT_BACK_1600 = "dit_back_1600";
    public static final String DIT_BACK_1500 = "dit_back_1500";
    public static final String DIT_BACK_1300 = "dit_back_1300";
    public static final String DIT_BACK_1200 = "dit_back_1200";
    public static final String DIT_BACK_1000 = "dit_back_1000";
    public static final String DIT_BACK_800 = "dit_back_800";

    public static final String DIT_BTN_CLOSE = "dit_btn_close";
    public static final String DIT_BTN_CLOSE_ENDING = "dit_btn_close_ending";
    public static final String DIT_BTN_YES = "dit_btn_yes";
    public static final String DIT_BTN_NO = "dit_btn_no";
    public static final String DIT_BTN_YES260 = "dit_btn_yes260";

    public static final String DIT_TAG = "dit_tag";
    /**
     * The four theme codes, w, b, y and c, are what themedKey appends; y is the default when no
     * theme is saved.
     */
    public static final String THEME_W = "w";
    public static final String DIT_MUSIC_OFF = "dit_music_off";
    public static final String THEME_B = "b";
    public static final String DIT_MUSIC_ON = "dit_music_on";
    public static final String THEME_Y = "y";
    public static final String DIT_SOUND_ON = "dit_sound_on";
    public static final String THEME_C = "c";
    public static final String DIT_SOUND_OFF = "dit_sound_off";

    public static final String GAME_BAR = "game_bar";
    public static final String GAME_END_AD = "game_end_ad";
    public static final String GAME_BAR_SETTING = "game_bar_setting";
    public static final String THEME_TEXT = "theme_text";
    public static final String GAME_BAR_HINT = "game_bar_hint";
    public static final String THEME_TEXT_REVERSE = "theme_text_reverse";
    public static final String GAME_BAR_RESET = "game_bar_reset";
    public static final String THEME_TITLE = "theme_title";
    public static final String GAME_BAR_HOME = "game_bar_home";
    public static final String THEME_BODY_TITLE = "theme_bodyTitle";
    public static final String GAME_BAR_CHECK = "game_bar_check";
    public static final String THEME_BODY_CONTENT = "theme_bodyContent";
    public static final String GAME_BAR_START = "game_bar_start";
    public static final String THEME_BTN_TITLE = "theme_btnTitle";
    public static final String STAGE_BACK_GRID = "stage_back_grid";
    public static final String THEME_BTN_YES = "theme_btnYes";
    public static final String STAGE_TAB_NOW4 = "stage_tab_now4";
    public static final String THEME_BTN_NO = "theme_btnNo";
    public static final String STAGE_TAB_BACK4 = "stage_tab_back4";
    public static final String STAGE_TAB_NOW = "stage_tab_now";
    public static final String STAGE_TAB_NOW3 = "stage_tab_now3";
    public static final String STAGE_TAB_BACK = "stage_tab_back";
    public static final String STAGE_TAB_BACK3 = "stage_tab_back3";
    public static final String STAGE_OPEN = "stage_open";
    public static final String STAGE_GRIX_CLOSE = "stage_grix_close";
    public static final String STAGE_NOW = "stage_now";
    public static final String STAGE_GRIX_OPEN = "stage_grix_open";
    public static final String STAGE_CLOSE = "stage_close";
    public static final String STAGE_GRIX_NOW = "stage_grix_now";
    public static final String STAGE_GRIX_TOP = "stage_grix_top";
    public static final String STAGE_STAR3 = "stage_star3";
    public static final String STAGE_STAR2 = "stage_star2";
    public static final String STAGE_STAR1 = "stage_star1";
    public static final String STAGE_WAY_CENTER = "stage_way_center";
    public static final String STAGE_WAY_3 = "stage_way_3";
    public static final String STAGE_WAY_6 = "stage_way_6";
    public static final String STAGE_WAY_0 = "stage_way_0";
    public static final String STAGE_WAY_9 = "stage_way_9";
    public static final String STAGE_WAY_69 = "stage_way_69";
    public static final String STAGE_WAY_09 = "stage_way_09";
    public static final String STAGE_WAY_36 = "stage_way_36";
    public static final String STAGE_WAY_03 = "stage_way_03";

    /**
     * Created once and kept only as the enclosing instance that the inner ViewResolver needs.
     */
    private static ViewKeys instance;

    private ViewKeys() {

    }

    private ViewResolver newResolver(Context context) {
        return new ViewResolver(context);
    }

    /**
     * Returns a new resolver on each call; get and of are plain aliases for this.
     */
    public static ViewResolver getResolver(Context context) {
        if (instance == null) instance = new ViewKeys();
        return instance.newResolver(context);
    }

    public static ViewResolver get(Context context) {
        return getResolver(context);
    }

    public static ViewResolver of(Context context) {
        return getResolver(context);
    }

    public class ViewResolver {
        Context context;
        ArrayList<String> themes;
        /**
         * Taken once at construction and applied to every color id found by getIdForKey and
         * getIdWithSuffix.
         */
        ResourceCache.Mapper themeCache;

        private ViewResolver(Context context) {
            this.context = context;
            themes = new ArrayList<>();
            themes.add(THEME_W);
            themes.add(THEME_B);
            themes.add(THEME_Y);
            themes.add(THEME_C);

            themeCache = ResourceCache.getMapper(context);
        }

        // ======================================================================

        private int resolveDrawable(String key) {
            int resource = 0;

            // E.g. key game_bar with theme b tries game_bar_b, then game_bar, then
            // R.drawable.empty, so this method never returns 0.
            resource = ResourceLookup.getInstance(context).getDrawableId(themedKey(key));
            if (resource != 0) return resource;

            resource = ResourceLookup.getInstance(context).getDrawableId(key); // 테마가 없는 경우
            if (resource != 0) return resource;

            return R.drawable.empty;
        }

        private int resolveDrawableWithSuffix(String suffix, String key) {
            int resource = 0;

            // When suffix has a value, the suffixed lookup below replaces this themed result, so
            // the theme variant is tried only when suffix is empty.
            resource = ResourceLookup.getInstance(context).getDrawableId(themedKey(key));
            if (ValueFilter.hasValue(suffix)) {
                // E.g. key dit_btn_yes with suffix on tries dit_btn_yes_on; if that gives 0, the
                // plain dit_btn_yes is tried next.
                resource = ResourceLookup.getInstance(context).getDrawableId(key + "_" + suffix);
            }

            if (resource != 0) return resource;

            resource = ResourceLookup.getInstance(context).getDrawableId(key); // 테마가 없는 경우
            if (resource != 0) return resource;

            return R.drawable.empty;
        }

        // ======================================================================

        @NonNull
        private ArrayList<String> getEndingWords() {
            // A new list of seven drawable base names is built on each call for the random pick.
            ArrayList<String> strEndingWords = new ArrayList<>();

            strEndingWords.add("game_end_fantastic"); // 멋짐
            strEndingWords.add("game_end_great"); // 훌륭함
            strEndingWords.add("game_end_cool"); // 시원함
            strEndingWords.add("game_end_fabulous"); // 매우 아름다움.
            strEndingWords.add("game_end_terrific"); // 매우 좋음. 뛰어남.
            strEndingWords.add("game_end_brilliant"); // 총명한, 재기발랄한
            strEndingWords.add("game_end_awesome"); // 어마 무시

            return strEndingWords;
        }

        private String themedKey(String key) {
            // Calls getTheme, so each lookup reads the saved theme again.
            return key + "_" + getTheme();
        }

        // ======================================================================

        public int getIdForKey(String keyName) {
            int id = 0;

            id = ResourceLookup.getInstance(context).getColorId(themedKey(keyName));
            // Unlike the drawable lookups, a missing color gives 0 rather than a placeholder, so
            // callers must handle 0.
            if (id != 0) return  themeCache.resolve(id);

            id = ResourceLookup.getInstance(context).getColorId(keyName); // 테마가 없는 경우
            if(id != 0) return  themeCache.resolve(id);

            return 0;
        }

        public int getIdWithSuffix(String keyName, String suffix) {
            int id = 0;

            id = ResourceLookup.getInstance(context).getColorId(themedKey(keyName));
            // As with drawables, a non-empty suffix replaces the themed color lookup.
            if(ValueFilter.hasValue(suffix))
                id = ResourceLookup.getInstance(context).getColorId(keyName + "_" + suffix);
            if (id != 0) return  themeCache.resolve(id);

            id = ResourceLookup.getInstance(context).getColorId(keyName); // 테마가 없는 경우
            if(id != 0) return  themeCache.resolve(id);

            return 0;
        }


        // ======================================================================


        /******************** 게임 끝난 이후에 보이는 랜덤화 문구  *********************/
        public int randomEndingId(){
            ArrayList<String> strEndingWords = getEndingWords();
            // Picks one of the seven ending names and resolves it with the theme fallback, so the
            // result can differ between calls.
            return resolveDrawable(RandomUtil.getInstance().pickRandom(strEndingWords));
        }

        public int getEndingDrawable(String suffix) {
            ArrayList<String> strEndingWords = getEndingWords();
            // The suffix applies to the randomly picked name; e.g. game_end_cool with suffix x
            // tries game_end_cool_x first.
            return resolveDrawableWithSuffix(suffix, RandomUtil.getInstance().pickRandom(strEndingWords));
        }

        public int getDrawable(String key) {
            return resolveDrawable(key);
        }

        public int drawable(String key) {
            return getDrawable(key);
        }

        public int color(String keyName) {
            return getIdForKey(keyName);
        }

        public int getDrawableWithSuffix(String key, String suffix) {
            // This public method takes the key and then the suffix, while the private helper takes
            // the suffix and then the key, so the arguments are passed swapped here to match it.
            return resolveDrawableWithSuffix(suffix, key);
        }


        /******************** 테마타입에서 사용함.  *********************/
        public String getTheme() {
            // Returns the stored code, or y if none is saved; any string stored by setTheme is
            // used as it is, with no check against the four theme codes.
            return AppSettings.getInstance(context).getString("theme", THEME_Y);
        }

        public void setTheme(String value) {
            // The next lookup on any resolver reads this value, because themedKey fetches the
            // theme every time.
            AppSettings.getInstance(context).putString("theme", value);
        }
    }
}
