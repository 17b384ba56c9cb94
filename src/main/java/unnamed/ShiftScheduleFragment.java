/*
 * Shows a weekly shift schedule with one text view per weekday. onViewCreated installs the header,
 * stores the view model's isScheduleEnabled result in isFullDay, and then passes the view model's
 * Shift to showSchedule. showSchedule formats each day's string through formatTimeRange. isFullDay
 * must be set before showSchedule runs, because it decides whether a day's times are shown as
 * stored or converted to 12-hour form. View lookups use a per-id viewCache that onDestroyView
 * clears.
 */
package unnamed;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.ralvalix.driver.Header;
import com.mivitra.lib.ui.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import kotlin.jvm.internal.Intrinsics;

public final class ShiftScheduleFragment extends AppFragment<ShiftViewModel> {
    /**
     * Set once in onViewCreated. True shows each day's start and end exactly as stored; false
     * converts each one through formatTime.
     */
    private boolean isFullDay;
    /**
     * Final and assigned only in the constructor; getLayoutId returns it.
     */
    private final int layoutId;
    private HashMap viewCache;
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.setHasOptionsMenu(true);
        Header header = (Header) this.findViewById(R.id.header);
        Intrinsics.checkExpressionValueIsNotNull(header, "header");
        this.setHeader(header);
        ShiftViewModel viewModel = this.getViewModel();
        // A missing view model yields null here, and throwNpe below then stops the screen from
        // being set up.
        Boolean scheduleEnabled = viewModel != null ? viewModel.isScheduleEnabled() : null;
        if (scheduleEnabled == null) {
            Intrinsics.throwNpe();
        }

        // Unboxing the Boolean; the null case was already handled above.
        this.isFullDay = scheduleEnabled;
        viewModel = this.getViewModel();
        // Unlike the flag above, a missing view model or schedule is allowed here: showSchedule
        // then changes no day views.
        Shift schedule = viewModel != null ? viewModel.getSchedule() : null;
        this.showSchedule(schedule);
    }

    private final void showSchedule(Shift schedule) {
        // With a null schedule the day views keep whatever text the layout gives them.
        if (schedule != null) {
            TextView tvMon = (TextView) this.findViewById(R.id.tvMon);
            Intrinsics.checkExpressionValueIsNotNull(tvMon, "tvMon");
            tvMon.setText(this.formatTimeRange(schedule.getMon(), this.isFullDay));
            TextView tvTue = (TextView) this.findViewById(R.id.tvTue);
            Intrinsics.checkExpressionValueIsNotNull(tvTue, "tvTue");
            tvTue.setText(this.formatTimeRange(schedule.getTue(), this.isFullDay));
            TextView tvWed = (TextView) this.findViewById(R.id.tvWed);
            Intrinsics.checkExpressionValueIsNotNull(tvWed, "tvWed");
            tvWed.setText(this.formatTimeRange(schedule.getWed(), this.isFullDay));
            TextView tvThu = (TextView) this.findViewById(R.id.tvThu);
            Intrinsics.checkExpressionValueIsNotNull(tvThu, "tvThu");
            tvThu.setText(this.formatTimeRange(schedule.getThu(), this.isFullDay));
            TextView tvFri = (TextView) this.findViewById(R.id.tvFri);
            Intrinsics.checkExpressionValueIsNotNull(tvFri, "tvFri");
            tvFri.setText(this.formatTimeRange(schedule.getFri(), this.isFullDay));
            TextView tvSat = (TextView) this.findViewById(R.id.tvSat);
            Intrinsics.checkExpressionValueIsNotNull(tvSat, "tvSat");
            tvSat.setText(this.formatTimeRange(schedule.getSat(), this.isFullDay));
            TextView tvSun = (TextView) this.findViewById(R.id.tvSun);
            Intrinsics.checkExpressionValueIsNotNull(tvSun, "tvSun");
            tvSun.setText(this.formatTimeRange(schedule.getSun(), this.isFullDay));
        }

    }

    private final String formatTimeRange(String time, boolean isFull) {
        // Splits on every comma with no limit; a null day string gives a null list and is returned
        // unchanged.
        List times = time != null ? StringsKt.split((CharSequence) time, new String[]{","}, false, 0) : null;
        // Only the first two parts are used, and a value without a comma such as "Off" is returned
        // as is. Example: "08:00,17:30" with isFull false gives "08:00 AM - 05:30 PM" under an
        // English default locale, and "08:00 - 17:30" with isFull true.
        if (times != null && times.size() > 1) {
            if (!isFull) {
                String start = this.formatTime((String) times.get(0));
                String end = this.formatTime((String) times.get(1));
                return start + " - " + end;
            } else {
                String start = (String) times.get(0);
                String end = (String) times.get(1);
                return start + " - " + end;
            }
        } else {
            return time;
        }
    }

    @SuppressLint({"SimpleDateFormat"})
    private final String formatTime(String time) {
        try {
            // "Full" and "Off" are returned without parsing, so those words can appear on either
            // side of a range.
            if (!Intrinsics.areEqual(time, "Full") && !Intrinsics.areEqual(time, "Off")) {
                // Input is read as 24-hour time with Locale.US. Output uses the default locale,
                // which decides the AM/PM marker.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
                SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
                // A string that does not match HH:mm makes parse throw ParseException, which is
                // rethrown below and is not caught anywhere in this class.
                Date date = sdf.parse(time);
                String formatted = displayFormat.format(date);
                Intrinsics.checkExpressionValueIsNotNull(formatted, "displayFormat.format(date)");
                return formatted;
            } else {
                return time;
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws the original throwable. Writing throw here tells the
            // compiler the method ends at this point, so no return value is needed.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so this unchecked cast never fails and the same object is thrown
        // unchanged.
        throw (T) thrown;
    }

    @Override
    public View findViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        view = (View) this.viewCache.get(id);
        // On a miss the root view is searched and the result stored; a null result is looked up
        // again on the next call.
        if (view == null) {
            View root = this.getView();
            // With no root view, null is returned and nothing is cached.
            if (root == null) {
                return null;
            }

            View found = root.findViewById(id);
            this.viewCache.put(id, found);
            view = found;
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views from the destroyed hierarchy so a later onViewCreated looks them up again.
        this.clearViewCache();
    }

    @Inject
    public ShiftScheduleFragment() {
        // layout resource id
        this.layoutId = 2131493056;
    }

    /**
     * Has no members; the static companion field holds the single instance created here, and the
     * marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
