/*
 * Carries a queue's name, its id, a range that starts at 10 and an optional TimeRules holding two
 * counters, all with plain getters and setters.
 */
package unnamed;

import java.io.Serializable;

public final class QueueSettings extends BaseResponse {
    private String name;
    private String queueId;
    /**
     * Boxed, so setRange(null) replaces the default 10 with null.
     */
    private Integer range = 10;
    /**
     * Starts null; the 0 and 5 defaults inside TimeRules only take effect once an instance is
     * created and assigned here.
     */
    private TimeRules timeRules;

    /**
     * A non-static inner class, so creating one needs an enclosing instance, as in settings.new
     * TimeRules(); canceled starts at 0 and unavailable at 5.
     */
    public final class TimeRules implements Serializable {
        private Integer canceled = 0;
        private Integer unavailable = 5;

        public final Integer getCanceled() {
            return this.canceled;
        }

        public final void setCanceled(Integer canceled) {
            this.canceled = canceled;
        }

        public final Integer getUnavailable() {
            return this.unavailable;
        }

        public final void setUnavailable(Integer unavailable) {
            this.unavailable = unavailable;
        }
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getQueueId() {
        return this.queueId;
    }

    public final void setQueueId(String queueId) {
        this.queueId = queueId;
    }

    public final Integer getRange() {
        return this.range;
    }

    public final void setRange(Integer range) {
        this.range = range;
    }

    public final TimeRules getTimeRules() {
        return this.timeRules;
    }

    public final void setTimeRules(TimeRules timeRules) {
        this.timeRules = timeRules;
    }
}
