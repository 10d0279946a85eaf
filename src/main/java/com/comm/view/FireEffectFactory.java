/*
 * Builds a particle burst inside a target view group. FireEffect is an inner class, so get()
 * creates each one through a single reused factory instance. Callers set a target, then call
 * prepare, which fills the target's group with 250 hidden particle buttons after a delay. They
 * then call launch, which shows the target and animates every particle after its own delay. The
 * particle list and the area size are written only in prepare's delayed callback and read only in
 * launch's.
 */
package com.comm.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.comm.anim.AnimHelper;
import com.lib.with.util.RandomUtil;
import com.lib.with.util.TimerUtil;
import com.lib.with.vtil.DisplayUtil;
import com.lib.with.vtil.ViewFinder;
import com.mcu.game.cho.choice.free.R;

import java.util.ArrayList;

public class FireEffectFactory {

    private static FireEffectFactory instance;

    private FireEffectFactory() {
    }

    private FireEffect newEffect(Context c) {
        return new FireEffect(c);
    }

    public static FireEffect get(Context c) {
        if (instance == null) {
            instance = new FireEffectFactory();
        }
        return instance.newEffect(c);
    }

    public class FireEffect {

        private ViewFinder.Holder target;
        private ArrayList<View> particles;
        private int areaWidth, areaHeight;
        private Context c;

        private FireEffect(Context c) {
            this.c = c;
        }

        // Randomly flips the sign of the value.
        private int mirror(int i) {
            if (RandomUtil.get().chance(2)) {
                return -i;
            }
            return i;
        }

        public FireEffect setTarget(ViewFinder.Holder target) {
            this.target = target;
            return this;
        }

        public FireEffect prepare(double delay) {
            if (target != null) {
                // Clearing happens at once, before the delay, so old particles vanish even when
                // the new ones arrive later.
                target.hide().getGroup().removeAllViews();
            }
            TimerUtil.after(delay).run(new TimerUtil.DelayTask.Callback() {
                @Override
                public void onRun() {
                    areaWidth = 2000;
                    areaHeight = 2000;
                    particles = new ArrayList<>();
                    // All 250 buttons share this single 40 dp square LayoutParams object.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtil.get(c).dpToPx(40), DisplayUtil.get(c).dpToPx(40));
                    for (int i = 0; i < 250; i++) {
                        Button button = new Button(c);
                        button.setLayoutParams(params);
                        if (RandomUtil.get().chance(3)) {
                            button.setBackgroundResource(R.drawable.game_end_fire_light30);
                        } else if (RandomUtil.get().chance(2)) {
                            button.setBackgroundResource(R.drawable.game_end_fire_light20);
                        } else {
                            button.setBackgroundResource(R.drawable.game_end_fire_light10);
                        }
                        button.setVisibility(View.INVISIBLE);
                        // setTarget must be called before this callback runs, since the buttons go
                        // into the target's group.
                        target.getGroup().addView(button);
                        particles.add(button);
                    }
                }
            });
            return this;
        }

        public FireEffect launch(double delay) {
            TimerUtil.after(delay).run(new TimerUtil.DelayTask.Callback() {
                @Override
                public void onRun() {
                    target.show();
                    // If launch's delay ends before prepare's callback has run, particles is still
                    // null. Then only the target is shown and nothing animates, so launch needs
                    // the longer delay.
                    if (particles == null) {
                        return;
                    }
                    for (int i = 0; i < particles.size(); i++) {
                        int duration = RandomUtil.get().nextInt(30, 120);
                        double startScale = RandomUtil.get().nextDouble(0, 1);
                        double endScale = RandomUtil.get().nextDouble(1, 3);
                        int start_sx = RandomUtil.get().nextIntBy(0, areaWidth, 3);
                        int start_sy = RandomUtil.get().nextIntBy(0, areaHeight, 3);
                        // Each particle gets a duration from nextInt(30, 120), a start scale
                        // between 0 and 1, an end scale between 1 and 3, and start offsets within
                        // the 2000 by 2000 area. mirror flips the sign of each offset at random.
                        AnimHelper.get(c).animate(particles.get(i), startScale, endScale, 0.0, mirror(start_sx), mirror(start_sy), mirror(0), mirror(0), duration, null);
                    }
                }
            });
            return this;
        }

        public void stop() {
            target.hide();
        }

    }

}
