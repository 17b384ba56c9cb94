/*
 * Holds one page of referees together with counters for the total, the active referees, skip and
 * limit. The constructor sets all four counters to zero and leaves the list null, so a fresh page
 * has counts but no list.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public final class ReferralPage implements Serializable {
    private Integer activeReferees;
    private Integer limit;
    private List<Referee> list;
    /**
     * skip and limit are the paging offset and page size as boxed Integers; their setters accept
     * null, which replaces the zero default.
     */
    private Integer skip;
    private Integer total;

    public final List<Referee> getList() {
        return this.list;
    }

    public final void setList(List<Referee> list) {
        this.list = list;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }

    public final Integer getActiveReferees() {
        return this.activeReferees;
    }

    public final void setActiveReferees(Integer activeReferees) {
        this.activeReferees = activeReferees;
    }

    public final Integer getSkip() {
        return this.skip;
    }

    public final void setSkip(Integer skip) {
        this.skip = skip;
    }

    public final Integer getLimit() {
        return this.limit;
    }

    public final void setLimit(Integer limit) {
        this.limit = limit;
    }

    public ReferralPage() {
        // One boxed zero is shared by all four fields; Integer is immutable, so changing one
        // counter through its setter leaves the others at zero.
        Integer zero = Integer.valueOf(0);
        this.total = zero;
        this.activeReferees = zero;
        this.skip = zero;
        this.limit = zero;
    }
}
