/*
 * Robolectric tests for small helpers: DateTimeUtils time formatting, EmailValidator, the
 * four-digit VerificationCodeEditText and the SingleRowCalendar day strip. The two view tests
 * build a real Activity for the views' context and drive the views only through their listeners.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.mivitra.lib.ui.VerificationCodeEditText;
import com.mivitra.lib.ui.calendar.SingleRowCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The small helpers written for the intercity, sign-in and e-mail screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreenHelpersTest {

    @Test
    public void departureTimesAreNormalisedAndKeyed() {
        // In 24-hour mode single-digit hours and minutes are zero-padded. In 12-hour mode 19:05
        // becomes 7:05 PM, with the hour left unpadded.
        assertEquals("07:05", DateTimeUtils.INSTANCE.convertTime("7:5", true));
        assertEquals("7:05 PM", DateTimeUtils.INSTANCE.convertTime("19:05", false));
        assertEquals("Nzo1", DateTimeUtils.INSTANCE.asBase64("7:5", true));
        // toSuffix returns the AM/PM suffix of a 12-hour time and an empty string when there is
        // none.
        assertEquals("AM", DateTimeUtils.INSTANCE.toSuffix("7:05 AM"));
        assertEquals("", DateTimeUtils.INSTANCE.toSuffix("19:05"));
    }

    @Test
    public void emailAddressesAreChecked() {
        assertTrue(EmailValidator.instance.isValid("driver@example.com"));
        assertFalse(EmailValidator.INSTANCE.isValid("driver@"));
        // A null address gives false rather than an exception.
        assertFalse(EmailValidator.INSTANCE.isValid(null));
    }

    @Test
    public void aFourDigitCodeCompletesTheVerificationField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerificationCodeEditText field = new VerificationCodeEditText(activity);
        final List<String> completed = new ArrayList<>();
        field.setOnVerificationCodeChangedListener(new VerificationCodeEditText.OnVerificationCodeChangedListener() {
            @Override public void onVerCodeChanged(CharSequence s, int start, int before, int count) { }
            @Override public void onInputCompleted(CharSequence s) { completed.add(s.toString()); }
        });
        // Three digits must not fire onInputCompleted; the fourth fires it once with the whole
        // code.
        field.setText("123");
        assertTrue(completed.isEmpty());
        field.setText("1234");
        assertEquals(Arrays.asList("1234"), completed);
    }

    @Test
    public void pickingADayOfTheStripTellsTheObserver() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SingleRowCalendar strip = new SingleRowCalendar(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(strip);
        activity.setContentView(root);
        List<Date> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Three consecutive days from today, at positions 0 to 2.
        for (int i = 0; i < 3; i++) { days.add(calendar.getTime()); calendar.add(Calendar.DATE, 1); }
        final List<Date> changed = new ArrayList<>();
        strip.setCalendarViewManager(new DayStateProvider() {
            @Override public void bindDay(CalendarViewHolder view, Date date, int dayOffset, boolean futureDay) { }
            // Every day uses the same layout, whatever its offset or selection state.
            @Override public int getDayOffset(int dayOffset, Date date, boolean selected) { return R.layout.calendar_day_rectangle_non_price; }
        });
        strip.setCalendarChangesObserver(new DateSelectionListener() {
            @Override public void onDateChanged(boolean success, int result, Date date) { changed.add(date); }
        });
        // The selection manager refuses position 1, so selecting it leaves nothing selected and
        // tells the observer nothing. Position 2 is allowed, so only days[2] is selected and
        // reported, once.
        strip.setCalendarSelectionManager((position, date) -> position != 1);
        strip.setDates(days);
        strip.initialize();
        strip.selectPositions(Arrays.asList(1), true);
        assertTrue(strip.getSelectedDates().isEmpty());
        strip.selectPositions(Arrays.asList(2), true);
        assertEquals(Arrays.asList(days.get(2)), strip.getSelectedDates());
        assertEquals(Arrays.asList(days.get(2)), changed);
    }
}
