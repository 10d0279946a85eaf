/*
 * Builds a Watcher bound to a listener. Each refresh reads the current stage from ScoreBook and
 * loads that group's records from RecordStore. From those records it derives the stage's best, the
 * number played, their sum and the place, and reports the result through the listener. Nothing is
 * cached, so each refresh sees the latest stored records.
 */
package com.solvetro.score;

import android.content.Context;

import com.base.cont.RecordStore;
import com.base.data.GameDatabase;
import com.base.data.RankDatabase;

import java.util.ArrayList;

/**
 * Ranks the current stage among the played stages of its group by best score. Each refresh
 * reports the place (1 = the group's highest best) and a rank row for the stage: its key, how
 * many stages of the group were played, its best and the group's average best.
 */
public class RankWatcher {
    private final Context context;

    private RankWatcher(Context context) {
        this.context = context;
    }

    public static RankWatcher with(Context context) {
        return new RankWatcher(context);
    }

    public Watcher listen(Watcher.RankListener listener) {
        return new Watcher(context, listener);
    }

    public static class Watcher {
        private final Context context;
        private final RankListener listener;

        Watcher(Context context, RankListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public void refresh() {
            ScoreBook.Entry stage = ScoreBook.get(context).current();
            ArrayList<GameDatabase.GameRecord> records = RecordStore.get(context).stages().byGroup(stage.getGroup());
            // best stays 0 when the current stage has no record, which places it below every
            // played stage.
            int best = 0;
            int played = 0;
            int sum = 0;
            if (records != null) {
                for (int i = 0; i < records.size(); i++) {
                    // There is no break, so if several records share the stage, the last one's
                    // best is used.
                    if (records.get(i).getStage() == stage.getStage()) best = records.get(i).getBest();
                }
                for (int i = 0; i < records.size(); i++) {
                    int other = records.get(i).getBest();
                    // Records with a best of 0 count as not played and are left out of both the
                    // count and the average.
                    if (other > 0) {
                        played++;
                        sum += other;
                    }
                }
            }
            // The place is one plus the number of records with a strictly higher best, so ties
            // share a place. Example: with bests 90, 70, 70 and 40 and a current best of 70, the
            // place is 2.
            int place = 1;
            if (records != null) {
                for (int i = 0; i < records.size(); i++) {
                    if (records.get(i).getBest() > best) place++;
                }
            }
            RankDatabase.RankRecord rank = new RankDatabase.RankRecord();
            // The key comes from ScoreRequest, e.g. "1-4"; it reads ScoreBook again to build it.
            rank.setStage(ScoreRequest.with(context).current().getKey());
            rank.setMany(played);
            rank.setBest(best);
            // Integer division truncates: bests of 90, 70 and 40 sum to 200 over 3 stages, giving
            // 66. With none played the average is 0, which avoids dividing by zero.
            rank.setAvg(played > 0 ? sum / played : 0);
            if (listener != null) listener.onRank(place, rank);
        }

        public interface RankListener {
            void onRank(int place, RankDatabase.RankRecord record);
        }
    }
}
