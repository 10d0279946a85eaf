/*
 * The static bind methods look a view up under a root and wrap it in a new ViewKit.Node; bindRoot,
 * bindGroup and bindByName all go through bind and only add a fallback, a type filter or a
 * name-to-id step. Item does the work: it holds the view and context, and each setter resolves its
 * target when called (explicit textView/clickView first, then ids, then a depth-first search). The
 * tag, toggle flag, press levels, shape fields and restyle resource ids live on the handle, not on
 * the view, so each bind starts fresh and two handles on one view replace each other's listeners.
 * Installed listeners read these fields when they fire, so later setters take effect without
 * reinstalling.
 */
package com.lib.with.vtil;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.fram.animator.Animations;
import com.lib.view.drawnew.DrawPoint;
import com.lib.with.util.PointUtil;
import com.lib.with.util.ResourceLookup;
import com.mcu.game.cho.choice.free.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Finds a view by id and wraps it in the one view handle of the app (Views.Item). The other
 * handle names (CellViews.CellView, ViewKit.Item, ViewUtil.Wrapper / ViewItem, ViewBinder.Binding,
 * ViewFinder.Handle / Holder, ViewWrap.Handle, ViewKit.Node) are thin subclasses in one line, so
 * a handle found under one name can be passed where another is declared. Every lookup returns the
 * last one, ViewKit.Node, and returns null when the id is not in the root.
 *
 * A "gro…" id names a group; the handle sets the group's children by convention: txtMain (text),
 * txtSub (sub text, caption, badge), imgMain (image, with setFrame as its background) and imgIcon
 * (icon). A missing child falls back to the view itself when it is a TextView / ImageView, else to
 * the first one inside the group.
 */
public class Views {

    private Views() {
    }

    public static ViewKit.Node bind(Context context, View root, int id) {
        // A null root or an id of 0 gives null.
        if (root == null || id == 0) return null;
        // A root whose own id matches is wrapped itself.
        View view = root.getId() == id ? root : root.findViewById(id);
        return view == null ? null : new ViewKit.Node(context, view);
    }

    /**
     * The group with this id, or the root itself when the id is not inside it (a popup's whole
     * body can be the tap area).
     */
    public static ViewKit.Node bindRoot(Context context, View root, int id) {
        ViewKit.Node node = bind(context, root, id);
        // Only a non-null root is wrapped; with a null root the result stays null.
        if (node == null && root != null) return new ViewKit.Node(context, root);
        return node;
    }

    /**
     * A handle whose view is a container (getGroup); null when the id is absent or not a group.
     */
    public static ViewKit.Node bindGroup(Context context, View root, int id) {
        ViewKit.Node node = bind(context, root, id);
        // An existing view that is not a ViewGroup also gives null, unlike bind.
        return node != null && node.view instanceof ViewGroup ? node : null;
    }

    /** Looks the id up by its name, e.g. "groApp0". */
    public static ViewKit.Node bindByName(Context context, View root, String idName) {
        if (context == null || idName == null) return null;
        // The name is resolved among the id resources of the context's own package; an unknown
        // name gives 0, which bind turns into null.
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return bind(context, root, id);
    }

    /**
     * The one view handle. Every setter returns the handle so calls chain.
     */
    public static class Item {

        /** Root click interface; every other click listener name extends it. */
        public interface ClickListener {
            /**
             * The click setters and setOnLongClick(ClickListener) take this root type, so any of
             * its subinterfaces can be passed.
             */
            void onClick();
        }

        public interface OnClick extends ClickListener {
        }

        public interface Listener extends ClickListener {
        }

        public interface LongClickListener {
            /**
             * The result is handed back to Android: true consumes the long press.
             */
            boolean onLongClick();
        }

        public interface OnLongClick extends LongClickListener {
        }

        /** Called when an animation ends; returning true hides the view afterwards. */
        public interface AnimListener {
            boolean onEnd();
        }

        public interface AnimationListener extends AnimListener {
        }

        public interface OnEnd extends AnimListener {
        }

        /**
         * Both are fixed at construction; every child lookup searches under view, and colour
         * lookups use this context's resources and theme.
         */
        protected final Context context;
        protected final View view;
        /** Explicit children given by findText / findButton / findCloseBar; null = convention. */
        protected TextView textView;
        /**
         * When set, it receives the click, long-click and touch listeners and the
         * enabled/clickable flags in place of view; null means view.
         */
        protected View clickView;

        /**
         * Kept on the handle only, not through View.setTag, so a new handle on the same view
         * starts with no tag.
         */
        private String tag;
        /**
         * Read by the click listener each time it fires, so asToggle called after setOnClick still
         * takes effect.
         */
        private boolean toggle;
        /**
         * Scale and alpha applied on touch down; 1 means no change until a touch or press effect
         * is set.
         */
        private float pressScale = 1f;
        private float pressAlpha = 1f;
        /**
         * Corner, fill, stroke colour and width accumulate across setColor, setCorner and
         * setBorder, and applyShape draws from all four each time.
         */
        private int corner;
        private int fillColor;
        private int strokeColor;
        private float strokeWidth;
        /**
         * Null until setOnClick; the installed listener reads it on every click.
         */
        private ClickListener clickListener;
        /** Colour / drawable resources set on the handle, kept so a theme change can restyle. */
        private int textColorRes;
        /**
         * Both stay 0 until set. textColorRes is cleared again when an ARGB colour is set.
         * backgroundRes is set by setBackground and its aliases, but not by the colour or shape
         * setters.
         */
        private int backgroundRes;

        protected Item(Context context, View view) {
            this.context = context;
            this.view = view;
        }

        private ViewKit.Node self() {
            // The cast holds because every lookup in Views creates a ViewKit.Node; every chainable
            // setter returns through here.
            return (ViewKit.Node) this;
        }

        // ================================ children

        public View getView() {
            return view;
        }

        public ViewGroup getGroup() {
            // Null for a plain view, such as a handle bound directly to a TextView.
            return view instanceof ViewGroup ? (ViewGroup) view : null;
        }

        private TextView mainText() {
            // Resolution order: the child given by findText, the view itself if it is a TextView,
            // the txtMain child, then the first TextView found depth-first whose id is not txtSub,
            // so the fallback skips the sub text.
            if (textView != null) return textView;
            if (view instanceof TextView) return (TextView) view;
            View child = view.findViewById(R.id.txtMain);
            if (child instanceof TextView) return (TextView) child;
            return firstOf(view, TextView.class, R.id.txtSub);
        }

        private TextView subText() {
            // No fallback here: without a txtSub child every sub-text setter does nothing.
            View child = view.findViewById(R.id.txtSub);
            return child instanceof TextView ? (TextView) child : null;
        }

        private ImageView mainImage() {
            // Images have no explicit override. The order is the view itself, imgMain, then the
            // first ImageView found depth-first other than imgIcon.
            if (view instanceof ImageView) return (ImageView) view;
            View child = view.findViewById(R.id.imgMain);
            if (child instanceof ImageView) return (ImageView) child;
            return firstOf(view, ImageView.class, R.id.imgIcon);
        }

        private ImageView iconImage() {
            View child = view.findViewById(R.id.imgIcon);
            // Without an imgIcon child the icon setters fall back to the main image, so setIcon on
            // such a group replaces its main picture.
            return child instanceof ImageView ? (ImageView) child : mainImage();
        }

        private static <T extends View> T firstOf(View v, Class<T> type, int skipId) {
            // Pre-order search: a node is tested before its children, and the first match in child
            // order wins. A node carrying skipId is passed over, but its children are still
            // searched if it is a group.
            if (type.isInstance(v) && v.getId() != skipId) return type.cast(v);
            if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                for (int i = 0; i < group.getChildCount(); i++) {
                    T found = firstOf(group.getChildAt(i), type, skipId);
                    if (found != null) return found;
                }
            }
            return null;
        }

        private View clickTarget() {
            return clickView != null ? clickView : view;
        }

        /**
         * A colour resource id (as getIdForKey gives) becomes its colour; any other value is taken
         * as an ARGB colour.
         */
        private int toColor(int value) {
            // Resolving through the context's theme makes a themed colour resource give the
            // current theme's value.
            return isResource(value) ? context.getResources().getColor(value, context.getTheme()) : value;
        }

        private boolean isResource(int value) {
            try {
                // getResourceTypeName throws NotFoundException for a value that is no resource id,
                // and the catch turns that into false. A resource of another type, such as a
                // drawable, also gives false and is then used as a raw colour.
                return "color".equals(context.getResources().getResourceTypeName(value));
            } catch (Resources.NotFoundException e) {
                return false; // an ARGB value
            }
        }

        /**
         * Sets again the text colour and background that were given as resources, each mapped
         * through the given lookups (a theme change maps key_y to key_b, for instance).
         */
        public ViewKit.Node restyle(java.util.function.IntUnaryOperator colorMap, java.util.function.IntUnaryOperator drawableMap) {
            // Only values recorded as resources are mapped; a mapping result of 0 leaves that
            // property as it is.
            if (textColorRes != 0) {
                int mapped = colorMap.applyAsInt(textColorRes);
                // setTextColor records the mapped id again when it is a colour resource, so a
                // second restyle maps from the new value.
                if (mapped != 0) setTextColor(mapped);
            }
            if (backgroundRes != 0) {
                int mapped = drawableMap.applyAsInt(backgroundRes);
                // setBackground records the mapped id as the new backgroundRes.
                if (mapped != 0) setBackground(mapped);
            }
            return self();
        }

        // ================================ visibility and state

        public ViewKit.Node show() {
            view.setVisibility(View.VISIBLE);
            return self();
        }

        public ViewKit.Node hide() {
            // GONE, not INVISIBLE, so the view also gives up its layout space; invisible() keeps
            // the space.
            view.setVisibility(View.GONE);
            return self();
        }

        public ViewKit.Node gone() {
            return hide();
        }

        public ViewKit.Node visible() {
            return show();
        }

        public ViewKit.Node invisible() {
            view.setVisibility(View.INVISIBLE);
            return self();
        }

        /** Shown, enabled and clickable. */
        public ViewKit.Node prepare() {
            view.setVisibility(View.VISIBLE);
            // enableTouch also reaches the click child, so a handle from findButton is fully
            // re-enabled.
            return enableTouch();
        }

        /** Shown and laid out, so its size and position can be used. */
        public boolean isReady() {
            // Width and height stay 0 until the first layout pass, so this is false right after
            // inflation, even for a visible view.
            return view.getVisibility() == View.VISIBLE && view.getWidth() > 0 && view.getHeight() > 0;
        }

        public boolean isSelected() {
            return view.isSelected();
        }

        /** Also checks the row's switch (swToggle) when it has one. */
        public ViewKit.Node setSelected(boolean selected) {
            view.setSelected(selected);
            // findViewById also matches view itself; a view with that id that is not a
            // CompoundButton is left alone.
            View toggleView = view.findViewById(R.id.swToggle);
            if (toggleView instanceof CompoundButton) ((CompoundButton) toggleView).setChecked(selected);
            return self();
        }

        public ViewKit.Node enableTouch() {
            view.setEnabled(true);
            // Both the view and the click target are changed; when no click child is set they are
            // the same view.
            clickTarget().setEnabled(true);
            clickTarget().setClickable(true);
            return self();
        }

        public ViewKit.Node disable() {
            view.setEnabled(false);
            clickTarget().setEnabled(false);
            clickTarget().setClickable(false);
            return self();
        }

        /** Each click flips the selected state before the click listener runs. */
        public ViewKit.Node asToggle() {
            toggle = true;
            // This reinstalls the shared listener on the click target; the flip happens even when
            // no click listener is set.
            installClick();
            return self();
        }

        public ViewKit.Node asTitle() {
            TextView text = mainText();
            // Keeps the current typeface family and only adds bold; with no text view this does
            // nothing.
            if (text != null) text.setTypeface(text.getTypeface(), Typeface.BOLD);
            return self();
        }

        public ViewKit.Node setHighlighted(boolean highlighted) {
            // Uses the activated state, which is separate from selected, and shows or hides the
            // imgIcon child along with it.
            view.setActivated(highlighted);
            View icon = view.findViewById(R.id.imgIcon);
            if (icon != null) icon.setVisibility(highlighted ? View.VISIBLE : View.GONE);
            return self();
        }

        public ViewKit.Node setTag(String tag) {
            this.tag = tag;
            return self();
        }

        public String getTag() {
            return tag;
        }

        // ================================ clicks

        public ViewKit.Node setOnClick(ClickListener listener) {
            clickListener = listener;
            // Replaces whatever click listener the target had, including one set through another
            // handle on the same view.
            installClick();
            return self();
        }

        public ViewKit.Node setOnTap(ClickListener listener) {
            return setOnClick(listener);
        }

        public ViewKit.Node setOnPress(ClickListener listener) {
            return setOnClick(listener);
        }

        public ViewKit.Node onClick(ClickListener listener) {
            return setOnClick(listener);
        }

        private void installClick() {
            clickTarget().setOnClickListener(v -> {
                // The flip runs first, so the listener already sees the new isSelected value;
                // setSelected also checks the swToggle switch.
                if (toggle) setSelected(!view.isSelected());
                if (clickListener != null) clickListener.onClick();
            });
        }

        public ViewKit.Node setOnLongClick(LongClickListener listener) {
            // Returns the listener's own result; a null listener returns false and leaves the long
            // press unconsumed.
            clickTarget().setOnLongClickListener(v -> listener != null && listener.onLongClick());
            return self();
        }

        /** A long press runs the click listener and is consumed. */
        public ViewKit.Node setOnLongClick(ClickListener listener) {
            clickTarget().setOnLongClickListener(v -> {
                if (listener != null) listener.onClick();
                return true;
            });
            return self();
        }

        // ================================ touch feedback

        /** Shrinks the view while it is touched; level 1..10 sets how much (3 % a level). */
        public ViewKit.Node setTouchEffect(int level) {
            // The level is clamped to 0..10 before scaling. Level 3 gives 1 - 0.09 = 0.91, level
            // 10 gives 0.70, and 0 or below keeps 1 (no shrink).
            pressScale = 1f - Math.max(0, Math.min(10, level)) * 0.03f;
            installFeedback();
            return self();
        }

        /** Dims the view while it is pressed; level 1..10 sets how much (8 % a level). */
        public ViewKit.Node setPressEffect(int level) {
            // Same clamp: level 3 gives an alpha of 1 - 0.24 = 0.76, and level 10 gives 0.2.
            pressAlpha = 1f - Math.max(0, Math.min(10, level)) * 0.08f;
            installFeedback();
            return self();
        }

        public ViewKit.Node clickEffect() {
            // Level 3, which is a scale of 0.91.
            return setTouchEffect(3);
        }

        public ViewKit.Node pressEffect() {
            return setPressEffect(3);
        }

        private void installFeedback() {
            // One listener serves both effects and reads pressScale and pressAlpha on every touch,
            // so setting both keeps both. It replaces any earlier touch listener on the target.
            clickTarget().setOnTouchListener((v, event) -> {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    // Applied to view, not to the click target, so for a findButton handle the
                    // whole group shrinks while the button is touched.
                    view.setScaleX(pressScale);
                    view.setScaleY(pressScale);
                    view.setAlpha(pressAlpha);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    view.setScaleX(1f);
                    view.setScaleY(1f);
                    view.setAlpha(1f);
                }
                // Returning false lets the view's own touch handling run, so clicks and long
                // clicks still fire.
                return false;
            });
        }

        // ================================ text

        public ViewKit.Node setText(String text) {
            TextView main = mainText();
            // A handle with no TextView anywhere ignores the text.
            if (main != null) main.setText(text);
            return self();
        }

        public ViewKit.Node text(String text) {
            return setText(text);
        }

        public ViewKit.Node setMainText(String text) {
            return setText(text);
        }

        public String getText() {
            TextView main = mainText();
            // Returns an empty string, not null, when there is no text view.
            return main == null ? "" : main.getText().toString();
        }

        public ViewKit.Node setHint(String hint) {
            TextView main = mainText();
            if (main != null) main.setHint(hint);
            return self();
        }

        public ViewKit.Node setSubText(String text) {
            TextView sub = subText();
            if (sub != null) sub.setText(text);
            return self();
        }

        public ViewKit.Node setCaption(String text) {
            return setSubText(text);
        }

        public ViewKit.Node caption(String text) {
            return setSubText(text);
        }

        public ViewKit.Node captionBackground(int drawableRes) {
            TextView sub = subText();
            if (sub != null) sub.setBackgroundResource(drawableRes);
            return self();
        }

        /** A small mark on the cell (the sub text); an empty badge is hidden. */
        public ViewKit.Node setBadge(String badge) {
            TextView sub = subText();
            if (sub != null) {
                sub.setText(badge);
                // Any non-empty badge makes the sub text visible again, so one handle can switch
                // the badge on and off.
                sub.setVisibility(badge == null || badge.isEmpty() ? View.GONE : View.VISIBLE);
            }
            return self();
        }

        /** Typeface style bits of the main text (1 bold, 2 italic). */
        public ViewKit.Node setStyle(int style) {
            TextView main = mainText();
            // Masking with BOLD_ITALIC (3) keeps only the two style bits: 5 becomes 1 (bold), and
            // 0 returns to normal while keeping the family.
            if (main != null) main.setTypeface(main.getTypeface(), style & Typeface.BOLD_ITALIC);
            return self();
        }

        // ================================ colours (a colour resource id or an ARGB value)

        public ViewKit.Node setTextColor(int color) {
            TextView main = mainText();
            // A colour of 0 is skipped both for drawing and for the record, so the earlier colour
            // and its restyle entry stay.
            if (main != null && color != 0) main.setTextColor(toColor(color));
            // A colour resource is remembered for restyle; an ARGB value clears the record, so
            // restyle will not override it.
            if (color != 0) textColorRes = isResource(color) ? color : 0;
            return self();
        }

        public ViewKit.Node textColor(int color) {
            return setTextColor(color);
        }

        public ViewKit.Node setMainColor(int color) {
            return setTextColor(color);
        }

        public ViewKit.Node setTextColorRes(int colorRes) {
            return setTextColor(colorRes);
        }

        public ViewKit.Node setTheme(int colorRes) {
            return setTextColor(colorRes);
        }

        public ViewKit.Node applyTheme(int colorRes) {
            return setTextColor(colorRes);
        }

        public ViewKit.Node setSubTextColor(int color) {
            TextView sub = subText();
            // Like setTextColor it skips 0, but it records nothing for restyle.
            if (sub != null && color != 0) sub.setTextColor(toColor(color));
            return self();
        }

        public ViewKit.Node setSubColor(int color) {
            return setSubTextColor(color);
        }

        public ViewKit.Node setBackColor(int color) {
            // There is no 0 check here, unlike setTextColor. It replaces any background drawable,
            // including one from setBackground or applyShape, without touching backgroundRes.
            view.setBackgroundColor(toColor(color));
            return self();
        }

        public ViewKit.Node setBackgroundColor(int color) {
            return setBackColor(color);
        }

        public ViewKit.Node applyBackgroundTheme(int colorRes) {
            // Skips 0, which setBackColor itself does not.
            if (colorRes != 0) setBackColor(colorRes);
            return self();
        }

        /** Background colour of a bar (findCloseBar). */
        public ViewKit.Node setColor(int color) {
            // The colour is resolved once here; the shape is rebuilt from all four shape fields,
            // so an earlier corner or border is kept.
            fillColor = toColor(color);
            return applyShape();
        }

        public ViewKit.Node setCorner(int radius) {
            // The radius is in pixels and is passed to GradientDrawable as it is.
            corner = radius;
            return applyShape();
        }

        public ViewKit.Node setBorder(int fill, int stroke, float width) {
            fillColor = toColor(fill);
            strokeColor = toColor(stroke);
            strokeWidth = width;
            return applyShape();
        }

        private ViewKit.Node applyShape() {
            // Each call builds a new drawable that replaces the whole background; a later restyle
            // with a recorded backgroundRes sets that drawable over it.
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(corner);
            shape.setColor(fillColor);
            // The stroke width is rounded to whole pixels and drawn only when positive; for
            // example, 1.6 becomes 2.
            if (strokeWidth > 0) shape.setStroke(Math.round(strokeWidth), strokeColor);
            view.setBackground(shape);
            return self();
        }

        // ================================ images and backgrounds (drawable resources)

        public ViewKit.Node setImage(int drawableRes) {
            ImageView image = mainImage();
            if (image != null) image.setImageResource(drawableRes);
            return self();
        }

        public ViewKit.Node setImageRes(int drawableRes) {
            return setImage(drawableRes);
        }

        public ViewKit.Node setImageResource(int drawableRes) {
            return setImage(drawableRes);
        }

        /** The frame around the image: the image view's background. */
        public ViewKit.Node setFrame(int drawableRes) {
            ImageView image = mainImage();
            // Sets the image view's background, which is drawn behind the picture rather than
            // replacing it.
            if (image != null) image.setBackgroundResource(drawableRes);
            return self();
        }

        public ViewKit.Node setFrameRes(int drawableRes) {
            return setFrame(drawableRes);
        }

        public ViewKit.Node setFrameColor(int color) {
            ImageView image = mainImage();
            if (image != null) image.setBackgroundColor(toColor(color));
            return self();
        }

        public ViewKit.Node setIcon(int drawableRes) {
            ImageView icon = iconImage();
            if (icon != null) icon.setImageResource(drawableRes);
            return self();
        }

        public ViewKit.Node setSideIcon(int drawableRes) {
            return setIcon(drawableRes);
        }

        public ViewKit.Node setSideImageRes(int drawableRes) {
            return setIcon(drawableRes);
        }

        /**
         * Shows the image at the address: a local one (android.resource, file, content) at once, a
         * remote one (http, https) once downloaded; the current image stays if it fails.
         */
        public ViewKit.Node setImageUrl(String url) {
            ImageView image = mainImage();
            // Nothing happens without an image view, or with a null or empty address.
            if (image == null || url == null || url.isEmpty()) return self();
            // Any address without an http or https prefix goes to setImageURI, which loads it on
            // the calling thread.
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                image.setImageURI(Uri.parse(url));
                return self();
            }
            // The handler is created here so the decoded bitmap is handed back to the main thread,
            // where views may be changed.
            Handler main = new Handler(Looper.getMainLooper());
            // Network work runs on a new plain thread for each call, since it is not allowed on
            // the main thread.
            new Thread(() -> {
                Bitmap bitmap = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Connecting and reading each give up after 5 s, so a dead server ends the
                    // thread after about 10 s of waiting at most.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    try (InputStream in = connection.getInputStream()) {
                        // decodeStream returns null for data that is not an image, which also
                        // keeps the current picture.
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        // disconnect runs after try-with-resources has closed the stream, on
                        // success and on failure alike.
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    // no network or no image: keep what is shown
                }
                // Copied to an effectively final local so the posted lambda can capture it.
                Bitmap loaded = bitmap;
                // image was chosen when setImageUrl was called, so the bitmap goes to that view
                // even if the handle's children have changed since.
                if (loaded != null) main.post(() -> image.setImageBitmap(loaded));
            }).start();
            return self();
        }

        public ViewKit.Node setBackground(int drawableRes) {
            view.setBackgroundResource(drawableRes);
            // Recorded for restyle, which maps it and calls back here.
            backgroundRes = drawableRes;
            return self();
        }

        public ViewKit.Node background(int drawableRes) {
            return setBackground(drawableRes);
        }

        public ViewKit.Node setBackgroundRes(int drawableRes) {
            return setBackground(drawableRes);
        }

        public ViewKit.Node setBackdrop(int drawableRes) {
            return setBackground(drawableRes);
        }

        /** Background by drawable name; an unknown name leaves the background as it is. */
        public ViewKit.Node setBackgroundName(String name) {
            int id = ResourceLookup.getInstance(context).getDrawableId(name);
            return id == 0 ? self() : setBackground(id);
        }

        /** The drawable shown while pressed; the current background stays for the other states. */
        public ViewKit.Node setPressedBackground(int drawableRes) {
            StateListDrawable states = new StateListDrawable();
            // The pressed state is added first because a StateListDrawable uses the first state
            // that matches, and the empty set matches every state.
            states.addState(new int[]{android.R.attr.state_pressed}, context.getDrawable(drawableRes));
            Drawable normal = view.getBackground();
            // With no current background only the pressed drawable exists. Calling this twice
            // nests the earlier list as the normal drawable.
            if (normal != null) states.addState(new int[]{}, normal);
            view.setBackground(states);
            return self();
        }

        public ViewKit.Node setForeground(int drawableRes) {
            view.setForeground(context.getDrawable(drawableRes));
            return self();
        }

        public ViewKit.Node setForegroundRes(int drawableRes) {
            return setForeground(drawableRes);
        }

        public ViewKit.Node setOverlay(int drawableRes) {
            return setForeground(drawableRes);
        }

        // ================================ size and place

        public ViewKit.Node setWidth(int px) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Without layout params the size is left unchanged.
            if (params != null) {
                params.width = px;
                view.setLayoutParams(params);
            }
            return self();
        }

        public ViewKit.Node setHeight(int px) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.height = px;
                view.setLayoutParams(params);
            }
            return self();
        }

        public ViewKit.Node setGravity(int gravity) {
            // The first matching branch wins. A LinearLayout or TextView gets its own content
            // gravity, and a FrameLayout sets the gravity of each child. Any other view only moves
            // itself, and only when its parent is a FrameLayout.
            if (view instanceof LinearLayout) {
                ((LinearLayout) view).setGravity(gravity);
            } else if (view instanceof TextView) {
                ((TextView) view).setGravity(gravity);
            } else if (view instanceof FrameLayout) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    ViewGroup.LayoutParams params = group.getChildAt(i).getLayoutParams();
                    if (params instanceof FrameLayout.LayoutParams) {
                        ((FrameLayout.LayoutParams) params).gravity = gravity;
                        group.getChildAt(i).setLayoutParams(params);
                    }
                }
            } else if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity = gravity;
                // The params were changed in place, so a layout request is needed for the change
                // to show.
                view.requestLayout();
            }
            return self();
        }

        public ViewKit.Node setMargin(int px) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Other layout params types leave the margins untouched; all four sides get the same
            // px.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMargins(px, px, px, px);
                view.setLayoutParams(params);
            }
            return self();
        }

        public int getLeft() {
            return view.getLeft();
        }

        public int getTop() {
            return view.getTop();
        }

        public int getHeight() {
            return view.getHeight();
        }

        /** Centre of the view in its parent's coordinates. */
        public PointUtil.Point getCenter() {
            // Uses integer halves in the parent's coordinates: left 10, top 20, width 100 and
            // height 51 give (60, 45).
            return PointUtil.of(view.getLeft() + view.getWidth() / 2, view.getTop() + view.getHeight() / 2).toPoint();
        }

        /** True when the point's start lies inside the view (parent coordinates). */
        public boolean contains(DrawPoint point) {
            // An invisible or gone view never contains a point.
            if (point == null || view.getVisibility() != View.VISIBLE) return false;
            android.graphics.Rect hit = new android.graphics.Rect();
            // The hit rect is in the parent's coordinates, so the point must be too; x and y are
            // rounded to the nearest pixel.
            view.getHitRect(hit);
            return hit.contains(Math.round(point.getX()), Math.round(point.getY()));
        }

        // ================================ animation

        /**
         * Plays the animation on this view (shown first if hidden) and calls the listener when it
         * ends.
         */
        public ViewKit.Node animate(Animations.Animation animation, AnimListener listener) {
            // With a null animation the view is untouched and the listener is never called.
            if (animation == null) return self();
            // Made visible before the animator is built, so an animation that starts from a hidden
            // view is seen.
            view.setVisibility(View.VISIBLE);
            Animator animator = animation.build(view);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator a) {
                    // onAnimationEnd also runs after a cancel, so the listener and the hide happen
                    // then as well.
                    if (listener != null && listener.onEnd()) view.setVisibility(View.GONE);
                }
            });
            animator.start();
            return self();
        }

        public ViewKit.Node startAnim(Animations.Animation animation, AnimListener listener) {
            return animate(animation, listener);
        }

        public ViewKit.Node runAnimator(Animations.Animation animation, AnimListener listener) {
            return animate(animation, listener);
        }
    }
}
