/*
 * One day's schedule, made of dayOfWeek and a list of TimeSlot entries. TimeSlot equality looks
 * only at hour and minute and ignores isSelect. So a selected slot and an unselected slot at the
 * same time are equal and share a hash code.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ScheduleDay implements Serializable {
    private Integer dayOfWeek = 0;
    private List<TimeSlot> times;

    public final Integer getDayOfWeek() {
        return dayOfWeek;
    }

    public final void setDayOfWeek(Integer dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public final List<TimeSlot> getTimes() {
        return times;
    }

    public final void setTimes(List<TimeSlot> times) {
        this.times = times;
    }

    public final class TimeSlot implements Serializable {
        private Integer hour = 0;
        private Integer minute = 0;
        private boolean isSelect;

        public final boolean isSelect() {
            return isSelect;
        }

        public final void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public final Integer getHour() {
            return hour;
        }

        public final void setHour(Integer hour) {
            this.hour = hour;
        }

        public final Integer getMinute() {
            return minute;
        }

        public final void setMinute(Integer minute) {
            this.minute = minute;
        }

        @Override
        public final boolean equals(Object other) {
            if (other instanceof TimeSlot) {
                // areEqual is null-safe, so two slots with null hours are equal when their minutes
                // match.
                if (Intrinsics.areEqual(this.hour, ((TimeSlot) other).hour) && Intrinsics.areEqual(this.minute, ((TimeSlot) other).minute)) {
                    return true;
                }
                return false;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Computes hour*31 + minute, with a null part counting as 0. For example, 9:30 gives
            // 279 + 30 = 309, and a null hour with minute 5 gives 5. The hash depends only on the
            // fields that equals compares.
            Integer hour = this.hour;
            int minuteHash = 0;
            int hourHash = (hour != null ? 0 + hour * 31 : 0);
            Integer minute = this.minute;
            if (minute != null) {
                minuteHash = minute;
            }
            return hourHash + minuteHash;
        }
    }
}
