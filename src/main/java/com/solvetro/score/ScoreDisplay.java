/*
 * Tracks a score record for a timed session and turns its values into display text. A ScoreTracker
 * from create holds the context, an optional listener and the current record. fetchRecord loads a
 * record by the current request key and hands it to the listener. advance compares each new result
 * with the record's best and average, moves a progress controller and, for status 0, folds the
 * result into a running average and writes it out. formatBest and formatTime divide stored values
 * by ten for display.
 */
package com.solvetro.score;

import android.content.Context;

import com.base.cont.RecordStore;
import com.base.data.ScoreRecords.ScoreRecord;
import com.comm.fire.ScoreSync;
import com.lib.with.util.Logger;
import com.lib.with.util.NumberFormatter;

import java.util.ArrayList;

public class ScoreDisplay
{
    public static final String TIME_LABEL = "Time  ";
    public static final String BEST_LABEL = "Best  ";

    private ScoreDisplay() { }

    public static ScoreTracker create(Context context)
    {
        return new ScoreTracker(context);
    }

    /**
     * Holds the session state; currentRecord stays null until fetchRecord's callback, startSession
     * or a status-0 advance sets it, and both formatBest and advance branch on that null.
     */
    public static class ScoreTracker
    {
        Context context;
        ScoreCallback listener;
        ScoreRecord currentRecord;

        private ScoreTracker(Context context)
        {
            this.context = context;
        }

        /**
         * Stores the record before calling out, so a listener that calls formatBest already sees
         * the new record; the record is kept even when no listener is set.
         */
        private void notifyListener(int status, ScoreRecord record)
        {
            currentRecord = record;

            if (listener != null)
            {
                listener.onRecord(status, record);
            }
        }

        public ScoreTracker setListener(ScoreCallback callback)
        {
            listener = callback;
            return this;
        }

        /**
         * Seeds a record with average 70 and best 50, then feeds results 30 to 129 through advance
         * with status 1, so each call moves the progress value but none changes the count or
         * average or saves anything.
         */
        public void startSession()
        {
            currentRecord = new ScoreRecord(true);
            currentRecord.setAverage(70);
            currentRecord.setBest(50);

            for (int i = 0; i < 100; i++)
            {
                currentRecord.setCount(i + 1);
                advance(i + 30, 1);
            }
        }

        public ScoreTracker fetchRecord()
        {
            ScoreRequest.Request requestArgs = ScoreRequest.with(context).current();

            // The callback ignores synced and code and always passes status 0 with the record it
            // receives, which replaces currentRecord even when it is null.
            ScoreSync.with(context).readRecord(requestArgs.getKey(), new ScoreSync.SyncRequest.SyncCallback()
            {
                @Override
                public void onResult(boolean synced, int code, ScoreRecord record)
                {
                    notifyListener(0, record);
                }
            });

            return this;
        }

        /**
         * Does no work and returns the same tracker so it can sit in a call chain.
         */
        public ScoreTracker init()
        {
            return this;
        }

        /**
         * A null record is skipped; otherwise key, count, best and average are written with no
         * completion callback.
         */
        public void saveRecord(ScoreRecord record)
        {
            if (record != null)
            {
                ScoreSync.with(context).writeRecord(record.getKey(), record.getCount(), record.getBest(), record.getAverage(), null);
            }
        }

        /**
         * Logs and syncs every stored score record in list order; an empty store does nothing.
         */
        public void syncAllRecords()
        {
            ArrayList<ScoreRecord> records = RecordStore.with(context).scores().getAll();

            for (int i = 0; i < records.size(); i++)
            {
                Logger.log(records.get(i));
                ScoreSync.with(context).syncRecord(records.get(i).getKey(), records.get(i).getCount(), records.get(i).getBest(), records.get(i).getAverage(), null);
            }
        }

        /**
         * Above 100 the value is shown as whole units with the fraction truncated, so 257 gives
         * "Best  25"; at 100 or below it is formatted with one fractional digit, so 87 is passed
         * as 8.7.
         */
        public String formatBest()
        {
            if (currentRecord == null)
            {
                return BEST_LABEL + "--";
            }

            if (currentRecord.getBest() > 100)
            {
                return BEST_LABEL + (int) (currentRecord.getBest() / 10.0);
            }
            else
            {
                return BEST_LABEL + NumberFormatter.of(currentRecord.getBest() / 10.0).format(1);
            }
        }

        /**
         * -1 means no result and shows 0.0; any other value is divided by ten, so 123 becomes
         * 12.3.
         */
        public String formatTime(int result)
        {
            if (result == -1)
            {
                return TIME_LABEL + "0.0";
            }
            else
            {
                return TIME_LABEL + NumberFormatter.of(result / 10.0).format(1);
            }
        }

        /**
         * With no current record the progress value is reset to 20 and the controller set active;
         * otherwise the progress value falls linearly from the best towards overAmount and never
         * goes below 20.
         */
        public void advance(int result, int status)
        {
            if (currentRecord == null)
            {
                ProgressController.with(context).setValue(20).setActive(true);
            }
            else
            {
                // currentRecord update
                ScoreRecord updatedRecord = new ScoreRecord(true);
                // The copy takes only the key and best. Count and average are set only when status
                // is 0, and then the copy becomes the baseline for the next call.
                updatedRecord.setKey(currentRecord.getKey());
                updatedRecord.setBest(currentRecord.getBest());

                // progress
                double ratio = 50.0 / (currentRecord.getAverage() - currentRecord.getBest());
                // overAmount is twice the average minus the best. Example: average 70 and best 50
                // give ratio 2.5 and overAmount 90, so result 60 maps to (90 - 60) * 2.5 = 75,
                // result 85 to 12 raised to 20, and result 95 straight to 20.
                int overAmount = currentRecord.getAverage() - currentRecord.getBest() + currentRecord.getAverage();
                int newValue;
                // Only a result strictly below best is a new best; a result equal to best takes
                // the else branch and still gets (overAmount - best) * ratio = 100.
                if (result < currentRecord.getBest())
                {
                    newValue = 100; // new best
                    updatedRecord.setBest(result);
                }
                else
                {
                    if (result > overAmount)
                    {
                        newValue = 20;
                    }
                    else
                    {
                        newValue = (int) ((overAmount - result) * ratio);
                        if (newValue < 20)
                        {
                            newValue = 20;
                        }
                    }
                }
                ProgressController.with(context).setValue(newValue);

                // running average
                if (status == 0)
                {
                    // The average is weighted by count and truncated: average 70 over 4 results
                    // plus result 52 gives (280 + 52) / 5 = 66.4, stored as 66.
                    int average = (int) (((double) (currentRecord.getAverage() * currentRecord.getCount() + result) / (currentRecord.getCount() + 1)));
                    updatedRecord.setCount(currentRecord.getCount() + 1);
                    updatedRecord.setAverage(average);
                    saveRecord(updatedRecord);
                    currentRecord = updatedRecord;
                }
            }
        }

        /**
         * Receives the status and record each time notifyListener runs; fetchRecord always passes
         * status 0.
         */
        public interface ScoreCallback
        {
            void onRecord(int status, ScoreRecord record);
        }
    }
}
