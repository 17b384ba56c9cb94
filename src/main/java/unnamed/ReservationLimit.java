/*
 * Reply holding one boxed minStartReservation, which is read-only and null when absent.
 */
package unnamed;

public final class ReservationLimit extends BaseResponse {
    private Long minStartReservation;

    public final Long getMinStartReservation() {
        return this.minStartReservation;
    }
}
