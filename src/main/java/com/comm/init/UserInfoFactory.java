/*
 * Exposes the player's profile values (name, rank, trophy count and user id), which are stored as
 * key/value preferences through a PreferenceStore subclass, plus points read from
 * PointsCalculator. create builds a new UserInfo each time, and building one stores a generated
 * user id if none is stored yet.
 */
package com.comm.init;

import android.content.Context;

import com.comm.neural.CodeProvider;
import com.lib.base.cont.PreferenceStore;
import com.lib.with.ctil.TextGenerator;
import com.lib.with.util.PointsCalculator;
import com.lib.with.util.StringHelper;
import com.lib.with.util.ValueFilter;

import java.util.ArrayList;

public class UserInfoFactory {
    /**
     * Applied only when the name is read; setName stores the full string.
     */
    public static final int MAX_NAME_LENGTH = 10;

    private UserInfoFactory(){

    }

    public static UserInfo create(Context context){
        return new UserInfo(context);
    }

    public static class UserInfo extends PreferenceStore {
        private ArrayList<String> entries;
        private OnValueChangedListener listener;

        public interface OnValueChangedListener{
            void onChanged(int newValue);
        }

        private UserInfo(Context context){
            super(context);
            this.entries = new ArrayList<>();

            // An id already stored is kept, so the id is generated once and then reused by every
            // later UserInfo.
            if(ValueFilter.hasValue(getUserId())) return;
            setUserId(getUniqueKey());
        }

        private void reset(){
        }

        public boolean hasName(){
            if (ValueFilter.hasValue(getName())) return true;
            return false;
        }

        public void setName(String name){
            putString("name", name);
        }

        public void setRank(int rank){
            putInt("rank", rank);
        }

        /**
         * Text that Integer.parseInt rejects, e.g. "12a" or null, leaves the stored rank unchanged
         * and only prints the exception; "12" stores 12.
         */
        public void setRankText(String rankStr){
            try{
                setRank(Integer.parseInt(rankStr));
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

        public void setTrophy(int trophy){
            putInt("trophy", trophy);
        }

        public void setUserId(String id){
            putString("userId", id);
        }

        public String getName(){
            String name = getString("name", "");
            // E.g. a stored name of 12 characters comes back as its first 10; shorter names and
            // the empty default are returned as they are.
            return name.length() > MAX_NAME_LENGTH ? name.substring(0, MAX_NAME_LENGTH) : name;
        }

        public int getRank(){
            return getInt("rank", 0);
        }

        public int getTrophy(){
            return getInt("trophy", 0);
        }

        public String getUserId(){
            return getString("userId", "");
        }

        public String getUniqueKey(){
            // The id is the helper's prefix followed by text generated from CodeProvider's code;
            // the constructor stores it through setUserId.
            return StringHelper.getInstance().getIdPrefix()
                    + TextGenerator.getInstance().generate(2, CodeProvider.getInstance(context).getCode());
        }

        public int getPoints(){
            return PointsCalculator.getInstance(context).getPoints();
        }
    }
}
