/*
 * Maps RideBooking receipts to and from rows of the Receipt table in an SQLCipher database, keyed
 * by bookId. loadReceipt queries by bookId and copies the first matching row into a new
 * RideBooking through cursorToReceipt; saveReceipt goes through upsertReceipt, which tries an
 * update and inserts only if nothing matched. Both directions share the column names, store flags
 * as 0/1 integers and keep nested data as JSON text, using Gson for credit info and Destination
 * helpers for extra destinations. The class is a stateless singleton, and callers pass in an open
 * database on each call.
 */
package unnamed;

import android.content.ContentValues;

import com.google.gson.Gson;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public final class ReceiptDao {
    /**
     * Single shared instance; the class has no fields, so it keeps no state between calls and each
     * method works only on the database passed in.
     */
    public static final ReceiptDao instance = new ReceiptDao();

    private ReceiptDao() {
    }

    /**
     * Binds bookId as a query parameter and maps only the first matching row, returning null when
     * no row matches, so callers must handle a missing receipt. A null db or bookId is rejected by
     * the Kotlin null checks before any query runs.
     */
    public RideBooking loadReceipt(SQLiteDatabase db, String bookId) {
        Intrinsics.checkNotNullParameter(db, "db");
        Intrinsics.checkNotNullParameter(bookId, "bookId");
        RideBooking receipt = null;
        Cursor cursor = db.rawQuery("select * from Receipt where bookId=?", new String[]{bookId});
        if(cursor.moveToFirst()) {
            Intrinsics.checkNotNullExpressionValue(cursor, "cursor");
            receipt = cursorToReceipt(cursor);

        }
        // The cursor is closed once the row has been copied, and the returned RideBooking holds
        // the copied values rather than the cursor.
        cursor.close();

        return receipt;
    }

    /**
     * Write entry point: after the null checks it hands the receipt to upsertReceipt, which
     * matches rows on the receipt's own bookId.
     */
    public void saveReceipt(SQLiteDatabase db, RideBooking receipt) {
        Intrinsics.checkNotNullParameter(db, "db");
        Intrinsics.checkNotNullParameter(receipt, "receipt");
        upsertReceipt(db, receipt);
    }

    /**
     * Builds a fresh RideBooking from the cursor's current row, looking each field up by column
     * name, so the table's column order does not matter but each name must exist; getColumnIndex
     * gives -1 for an unknown name. Several columns fill a property with another name, such as
     * createdTime for pickupTime, partnerCommissionValue for commissionValue, tollFeeLimit for
     * tollFeeDriverCanInput and paxAvatar for passengerAvatar; upsertReceipt writes the same
     * pairs, so both must change together. The SQLCipher cursor from loadReceipt is accepted here
     * as an android.database.Cursor.
     */
    private RideBooking cursorToReceipt(android.database.Cursor cursor) {
        RideBooking receipt = new RideBooking();
        receipt.setTechFeeValue(cursor.getDouble(cursor.getColumnIndex("techFeeValue")));
        receipt.setCommissionValue(cursor.getDouble(cursor.getColumnIndex("partnerCommissionValue")));
        receipt.setTotal(cursor.getDouble(cursor.getColumnIndex("total")));
        receipt.setDistanceTour(cursor.getDouble(cursor.getColumnIndex("distanceTour")));
        receipt.setFare(cursor.getDouble(cursor.getColumnIndex("fare")));
        receipt.setTip(cursor.getDouble(cursor.getColumnIndex("tip")));
        receipt.setTaxValue(cursor.getDouble(cursor.getColumnIndex("taxValue")));
        receipt.setOtherFees(cursor.getDouble(cursor.getColumnIndex("otherFee")));
        receipt.setAirportSurcharge(cursor.getDouble(cursor.getColumnIndex("airportSurcharge")));
        receipt.setRushHour(cursor.getDouble(cursor.getColumnIndex("rushHour")));
        receipt.setHeavyTraffic(cursor.getDouble(cursor.getColumnIndex("heavyTraffic")));
        receipt.setPromoCode(cursor.getString(cursor.getColumnIndex("promoCode")));
        receipt.setCarTypeService(cursor.getString(cursor.getColumnIndex("carTypeService")));
        receipt.setPromoAmount(cursor.getDouble(cursor.getColumnIndex("promoAmount")));
        receipt.setCouponType(cursor.getString(cursor.getColumnIndex("couponType")));
        receipt.setCouponValue(cursor.getDouble(cursor.getColumnIndex("couponValue")));
        receipt.setMinimum(cursor.getDouble(cursor.getColumnIndex("minimum")));
        receipt.setMeetDriverFee(cursor.getDouble(cursor.getColumnIndex("meetDriverFee")));
        receipt.setTaxFee(cursor.getDouble(cursor.getColumnIndex("taxFee")));
        receipt.setTipFee(cursor.getDouble(cursor.getColumnIndex("tipFee")));
        receipt.setBookingFee(cursor.getDouble(cursor.getColumnIndex("bookingFee")));
        receipt.setTollFee(cursor.getDouble(cursor.getColumnIndex("tollFee")));
        receipt.setServiceFee(cursor.getDouble(cursor.getColumnIndex("serviceFee")));
        receipt.setSubTotal(cursor.getDouble(cursor.getColumnIndex("subTotal")));
        receipt.setTax(cursor.getDouble(cursor.getColumnIndex("tax")));
        receipt.setTechFee(cursor.getDouble(cursor.getColumnIndex("techFee")));
        receipt.setSurchargeFee(cursor.getDouble(cursor.getColumnIndex("surchargeFee")));
        receipt.setTollFeeDriverCanInput(cursor.getDouble(cursor.getColumnIndex("tollFeeLimit")));
        receipt.setOtherFeeDriverCanInput(cursor.getDouble(cursor.getColumnIndex("otherFeeLimit")));
        receipt.setTechFeeType(cursor.getString(cursor.getColumnIndex("techFeeType")));
        receipt.setCommissionType(cursor.getString(cursor.getColumnIndex("partnerCommissionType")));
        receipt.setBookId(cursor.getString(cursor.getColumnIndex("bookId")));
        receipt.setCompletedTime(cursor.getString(cursor.getColumnIndex("completedTime")));
        receipt.setPaidBy(cursor.getString(cursor.getColumnIndex("paidBy")));
        receipt.setBookFrom(cursor.getString(cursor.getColumnIndex("bookFrom")));
        receipt.setPickupTime(cursor.getString(cursor.getColumnIndex("createdTime")));
        receipt.setApprovalCode(cursor.getString(cursor.getColumnIndex("approvalCode")));
        receipt.setCustomerName(cursor.getString(cursor.getColumnIndex("customerName")));
        receipt.setReceiptComment(cursor.getString(cursor.getColumnIndex("receiptComment")));
        receipt.setPickup(cursor.getString(cursor.getColumnIndex("pickup")));
        receipt.setDestination(cursor.getString(cursor.getColumnIndex("destination")));
        // Extra destinations live in one JSON text column, turned back into a list by
        // Destination.Companion.fromJson2; upsertReceipt writes it with toJson2.
        receipt.setExtraDestination((List) Destination.Companion.fromJson2(cursor.getString(cursor.getColumnIndex("exDestination"))));
        receipt.setToken(cursor.getString(cursor.getColumnIndex("token")));
        receipt.setPsgEmail(cursor.getString(cursor.getColumnIndex("psgEmail")));
        receipt.setCurrencyISO(cursor.getString(cursor.getColumnIndex("currencyISO")));
        receipt.setCanceller(cursor.getString(cursor.getColumnIndex("canceller")));
        receipt.setQrImage(cursor.getString(cursor.getColumnIndex("qrImage")));
        receipt.setQrName(cursor.getString(cursor.getColumnIndex("qrName")));
        receipt.setSurchargeType(cursor.getString(cursor.getColumnIndex("surchargeType")));
        receipt.setPassengerAvatar(cursor.getString(cursor.getColumnIndex("paxAvatar")));
        receipt.setPaymentStatus(cursor.getString(cursor.getColumnIndex("paymentStatus")));
        receipt.setSurchargeParameter(cursor.getDouble(cursor.getColumnIndex("surchargeParam")));
        receipt.setDynamicSurcharge(cursor.getDouble(cursor.getColumnIndex("dynamicSurcharge")));
        receipt.setAuthAmount(cursor.getDouble(cursor.getColumnIndex("authAmount")));
        receipt.setTotalCharged(cursor.getDouble(cursor.getColumnIndex("totalCharged")));
        // Flags come back from integer columns: any value above zero reads as true, so 1 gives
        // true and 0 gives false.
        receipt.setAirportActive(cursor.getInt(cursor.getColumnIndex("airportActive")) > 0);
        receipt.setRushHourActive(cursor.getInt(cursor.getColumnIndex("rushHourActive")) > 0);
        receipt.setHeavyTrafficActive(cursor.getInt(cursor.getColumnIndex("heavyTrafficActive")) > 0);
        receipt.setHeavyTraffic(cursor.getInt(cursor.getColumnIndex("isHeavyTraffic")) > 0);
        receipt.setEditBasicFare(cursor.getInt(cursor.getColumnIndex("editBasicFare")) > 0);
        receipt.setEditOtherFees(cursor.getInt(cursor.getColumnIndex("editOtherFees")) > 0);
        receipt.setOtherFeeDetail(cursor.getString(cursor.getColumnIndex("otherFeeDetail")));
        receipt.setEditTip(cursor.getInt(cursor.getColumnIndex("editTip")) > 0);
        receipt.setTaxActive(cursor.getInt(cursor.getColumnIndex("taxActive")) > 0);
        receipt.setTipActive(cursor.getInt(cursor.getColumnIndex("tipActive")) > 0);
        receipt.setOtherFeeActive(cursor.getInt(cursor.getColumnIndex("otherFeeActive")) > 0);
        receipt.setAddNote(cursor.getInt(cursor.getColumnIndex("addNote")) > 0);
        // otherFeesDetails is a separate column from otherFeeDetail; because of the null check
        // below, a row whose otherFeesDetails is NULL makes this method throw instead of returning
        // a receipt.
        String str = cursor.getString(cursor.getColumnIndex("otherFeesDetails"));
        Intrinsics.checkNotNullExpressionValue(str, "cursor.getString(cursor.…ndex(OTHER_FEES_DETAILS))");
        receipt.setOtherFeesDetails(str);
        receipt.setTollFeeActive(cursor.getInt(cursor.getColumnIndex("tollFeeActive")) > 0);
        receipt.setActualFare(cursor.getInt(cursor.getColumnIndex("actualFare")) > 0);
        receipt.setTechFeeActive(cursor.getInt(cursor.getColumnIndex("techFeeActive")) > 0);
        receipt.setMeetDriverActive(cursor.getInt(cursor.getColumnIndex("meetDriverActive")) > 0);
        receipt.setEditTax(cursor.getInt(cursor.getColumnIndex("editTax")) > 0);
        receipt.setTrackingLog(cursor.getInt(cursor.getColumnIndex("trackingLog")) > 0);
        receipt.setTravellerSignature(cursor.getInt(cursor.getColumnIndex("travellerSignature")) > 0);
        receipt.setRating(cursor.getInt(cursor.getColumnIndex("rating")) > 0);
        receipt.setOtherFeeLimitDriverInputActive(cursor.getInt(cursor.getColumnIndex("otherFeeLimitActive")) > 0);
        receipt.setTollFeeLimitDriverInputActive(cursor.getInt(cursor.getColumnIndex("tollFeeLimitActive")) > 0);
        // paymentType, pricingType, bookingFeeActive and isMinimum are kept as plain integers, not
        // flags, matching the integer values upsertReceipt stores for them.
        receipt.setPaymentType(cursor.getInt(cursor.getColumnIndex("paymentType")));
        receipt.setPricingType(cursor.getInt(cursor.getColumnIndex("pricingType")));
        receipt.setBookingFeeActive(cursor.getInt(cursor.getColumnIndex("bookingFeeActive")));
        receipt.setMinimum(cursor.getInt(cursor.getColumnIndex("isMinimum")));
        receipt.setPending(cursor.getInt(cursor.getColumnIndex("isPending")) > 0);
        receipt.setShortTripChanged(cursor.getInt(cursor.getColumnIndex("shortTripChanged")) > 0);
        String jsonString = cursor.getString(cursor.getColumnIndex("creditInfo"));
        CharSequence charSequence = (CharSequence) jsonString;
        // A NULL or zero-length column skips Gson parsing and leaves creditInfo as a new
        // RideBooking has it; any other text is parsed as CreditCard JSON, and Gson throws if it
        // is malformed.
        if (!(charSequence == null || charSequence.length() == 0)) {
            receipt.setCreditInfo(new Gson().fromJson(jsonString, CreditCard.class));
        }
        receipt.setTransactionStatus(cursor.getString(cursor.getColumnIndex("transactionStatus")));
        return receipt;
    }

    // Updates the row for this booking, or inserts a new one when none exists yet.
    private void upsertReceipt(SQLiteDatabase database, RideBooking receipt) {
        // Each column cursorToReceipt reads is put here under the same name, with creditInfo and
        // exDestination only when set, so a new field needs the same column string in both
        // methods.
        ContentValues values = new ContentValues();
        values.put("techFeeType", receipt.getTechFeeType());
        values.put("techFeeValue", receipt.getTechFeeValue());
        values.put("bookId", receipt.getBookId());
        values.put("completedTime", receipt.getCompletedTime());
        values.put("total", receipt.getTotal());
        values.put("distanceTour", receipt.getDistanceTour());
        values.put("fare", receipt.getFare());
        values.put("tip", receipt.getTip());
        values.put("taxValue", receipt.getTaxValue());
        // isMinimum is an integer value boxed with Integer.valueOf, and cursorToReceipt reads it
        // back with getInt.
        values.put("isMinimum", Integer.valueOf(receipt.isMinimum()));

        // Booleans are written as 1 for true and 0 for false, which the read side turns back with
        // a greater-than-zero test.
        values.put("taxActive", receipt.getTaxActive() ? 1 : 0);
        values.put("tipActive", receipt.getTipActive() ? 1 : 0);
        values.put("airportActive", receipt.getAirportActive() ? 1 : 0);
        values.put("rushHourActive", receipt.getRushHourActive() ? 1 : 0);
        values.put("heavyTrafficActive", receipt.getHeavyTrafficActive() ? 1 : 0);
        values.put("isHeavyTraffic", receipt.isHeavyTraffic() ? 1 : 0);
        values.put("editBasicFare", receipt.getEditBasicFare() ? 1 : 0);
        values.put("editOtherFees", receipt.getEditOtherFees() ? 1 : 0);
        values.put("otherFeeDetail", receipt.getOtherFeeDetail());
        values.put("editTip", receipt.getEditTip() ? 1 : 0);
        values.put("otherFeeActive", receipt.getOtherFeeActive() ? 1 : 0);
        values.put("techFeeActive", receipt.getTechFeeActive() ? 1 : 0);
        values.put("meetDriverActive", receipt.getMeetDriverActive() ? 1 : 0);
        values.put("addNote", receipt.getAddNote() ? 1 : 0);
        values.put("otherFeesDetails", receipt.getOtherFeesDetails());
        values.put("tollFeeActive", receipt.getTollFeeActive() ? 1 : 0);
        values.put("editTax", receipt.getEditTax() ? 1 : 0);
        values.put("actualFare", receipt.getActualFare() ? 1 : 0);
        values.put("bookingFeeActive", receipt.getBookingFeeActive());
        values.put("trackingLog", receipt.getTrackingLog() ? 1 : 0);
        values.put("travellerSignature", receipt.getTravellerSignature() ? 1 : 0);
        values.put("rating", receipt.getRating() ? 1 : 0);
        values.put("isPending", receipt.isPending() ? 1 : 0);
        values.put("shortTripChanged", receipt.getShortTripChanged() ? 1 : 0);
        values.put("otherFeeLimitActive", receipt.getOtherFeeLimitDriverInputActive() ? 1 : 0);
        values.put("tollFeeLimitActive", receipt.getTollFeeLimitDriverInputActive() ? 1 : 0);
        // creditInfo is put only when present. An update leaves any column missing from the values
        // as it was, so saving a receipt with null creditInfo keeps an earlier card in the row
        // instead of clearing it; on an insert the column is left to the table's default.
        if(receipt.getCreditInfo() != null) {
            values.put("creditInfo", new Gson().toJson(receipt.getCreditInfo()));
        }
        values.put("transactionStatus", receipt.getTransactionStatus());

        values.put("otherFee", receipt.getOtherFees());
        values.put("airportSurcharge", receipt.getAirportSurcharge());
        values.put("rushHour", receipt.getRushHour());
        values.put("heavyTraffic", receipt.getHeavyTraffic());
        values.put("partnerCommissionType", receipt.getCommissionType());
        values.put("partnerCommissionValue", receipt.getCommissionValue());
        values.put("promoCode", receipt.getPromoCode());
        values.put("carTypeService", receipt.getCarTypeService());
        values.put("promoAmount", receipt.getPromoAmount());
        values.put("couponType", receipt.getCouponType());
        values.put("couponValue", receipt.getCouponValue());
        values.put("paidBy", receipt.getPaidBy());
        values.put("bookFrom", receipt.getBookFrom());
        values.put("createdTime", receipt.getPickupTime());
        values.put("approvalCode", receipt.getApprovalCode());
        values.put("customerName", receipt.getCustomerName());
        values.put("receiptComment", receipt.getReceiptComment());
        values.put("pickup", receipt.getPickup());
        values.put("destination", receipt.getDestination());
        // Same rule as creditInfo: a null extra-destination list leaves a stored exDestination
        // untouched on update.
        if(receipt.getExtraDestination() != null)
            values.put("exDestination", Destination.Companion.toJson2(receipt.getExtraDestination()));

        values.put("paymentType", receipt.getPaymentType());
        values.put("minimum", receipt.getMinimum());
        values.put("token", receipt.getToken());
        values.put("psgEmail", receipt.getPsgEmail());
        values.put("currencyISO", receipt.getCurrencyISO());
        values.put("meetDriverFee", receipt.getMeetDriverFee());
        values.put("bookingFee", receipt.getBookingFee());
        values.put("taxFee", receipt.getTaxFee());
        values.put("tipFee", receipt.getTipFee());
        values.put("pricingType", receipt.getPricingType());
        values.put("tollFee", receipt.getTollFee());
        values.put("qrImage", receipt.getQrImage());
        values.put("qrName", receipt.getQrName());
        values.put("surchargeFee", receipt.getSurchargeFee());
        values.put("surchargeType", receipt.getSurchargeType());
        values.put("paxAvatar", receipt.getPassengerAvatar());
        values.put("serviceFee", receipt.getServiceFee());
        values.put("subTotal", receipt.getSubTotal());
        values.put("tax", receipt.getTax());
        values.put("techFee", receipt.getTechFee());
        values.put("surchargeParam", receipt.getSurchargeParameter());
        values.put("dynamicSurcharge", receipt.getDynamicSurcharge());
        values.put("totalCharged", receipt.getTotalCharged());
        values.put("canceller", receipt.getCanceller());
        values.put("paymentStatus", receipt.getPaymentStatus());
        values.put("authAmount", receipt.getAuthAmount());
        values.put("otherFeeLimit", receipt.getOtherFeeDriverCanInput());
        values.put("tollFeeLimit", receipt.getTollFeeDriverCanInput());

        // update returns how many rows matched the bookId and rewrites each of them; only when the
        // count is 0 is a new row inserted, so saving the same receipt twice in a row still leaves
        // one row.
        int count = database.update("Receipt", values, "bookId=?", new String[]{receipt.getBookId()});
        if (count == 0) {
            database.insert("Receipt", null, values);
        }
    }

    /**
     * The where clause "1" is true for every row, so this empties the Receipt table while keeping
     * the table itself.
     */
    public void clearReceipts(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        db.delete("Receipt", "1", null);
    }

    /**
     * Removes each row whose bookId matches; when none matches, nothing changes and no error is
     * raised.
     */
    public void deleteReceipt(SQLiteDatabase db, String bookId) {
        Intrinsics.checkNotNullParameter(db, "db");
        Intrinsics.checkNotNullParameter(bookId, "bookId");
        db.delete("Receipt", "bookId=?", new String[]{bookId});
    }


}
