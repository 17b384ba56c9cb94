/*
 * Reads and writes a fleet's settings in an SQLCipher database, using one shared FleetInfo row
 * plus the PaymentMethod, Currencies and CurrenciesFleet tables. saveFleetInfo writes the whole
 * settings object in one pass, and the small save methods overwrite one column each. The getters
 * each run their own query and read only the first row, so the FleetInfo table acts as a single
 * settings record. Flags are stored as "true"/"false" text, except marketplace_fleet,
 * referralEnable and the payment method flags, which are 1/0 integers. Nested settings are stored
 * as Gson JSON and parsed again on every read, and each method takes the open database from the
 * caller.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Holds no fields, so every value comes from the database passed in, and any thread that shares
 * that database can use the one instance.
 */
public final class FleetInfoDao {

	/**
	 * The private constructor makes this the only instance.
	 */
	public static final FleetInfoDao instance = new FleetInfoDao();

	private FleetInfoDao() {
	}

	/**
	 * Returns null when FleetInfo has no row, whereas getUnitDistance, getName and
	 * getDefaultScreen return "" in that case.
	 */
	public final String getPhone(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db, "db");
		Cursor cursor = db.rawQuery("SELECT phone FROM FleetInfo", null);
		String result = null;
		if (cursor.moveToFirst()) {
			result = cursor.getString(0);
		}
		cursor.close();
		return result;
	}

	public final String getUnitDistance(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		// The "" default covers only a missing row; a row whose column is NULL returns null from
		// getString.
		String result = "";
		Cursor cursor = db.rawQuery("SELECT unitDistance FROM FleetInfo",null);
		if (cursor.moveToFirst()) {
			String r = cursor.getString(0);
			result = r;
		}
		cursor.close();
		return result;
	}

	/**
	 * Returns 0 when no FleetInfo row exists.
	 */
	public final int getDriverAppAlert(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		Cursor cursor = db.rawQuery("SELECT driverAppAlert FROM FleetInfo",null);
		int result = 0;
		if (cursor.moveToFirst()) {
			result = cursor.getInt(0);
		}
		cursor.close();
		return result;
	}

	/**
	 * Like the other text flags, this is true only when the stored text is exactly "true", as
	 * saveFleetInfo writes it; NULL, "TRUE" or "1" all read as false.
	 */
	public final boolean isSwitchMap(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		Cursor cursor = db.rawQuery("SELECT switchMap FROM FleetInfo",null);
		boolean result = false;
		if (cursor.moveToFirst()) {
			result = Intrinsics.areEqual("true", cursor.getString(0));
		}
		cursor.close();
		return result;
	}

	public final boolean isDocumentMenu(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		Cursor cursor = db.rawQuery("SELECT documentMenu FROM FleetInfo",null);
		boolean result = false;
		if (cursor.moveToFirst()) {
			result = Intrinsics.areEqual("true", cursor.getString(0));
		}
		cursor.close();
		return result;
	}

	public final boolean isEditAvatar(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		Cursor cursor = db.rawQuery("SELECT editAvatar FROM FleetInfo",null);
		boolean result = false;
		if (cursor.moveToFirst()) {
			result = Intrinsics.areEqual(cursor.getString(0), "true");
		}
		cursor.close();
		return result;
	}

	public final boolean isLicensePlate(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		Cursor cursor = db.rawQuery("SELECT licensePlate FROM FleetInfo",null);
		boolean result = false;
		if (cursor.moveToFirst()) {
			// Looks the column up by name, which gives index 0 here because only one column is
			// selected.
			result = Intrinsics.areEqual(cursor.getString(cursor.getColumnIndex("licensePlate")),"true");
		}
		cursor.close();
		return result;
	}

	public final boolean isStandInQueue(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		Cursor cursor = db.rawQuery("SELECT standInQueue FROM FleetInfo",null);
		boolean result = false;
		if (cursor.moveToFirst()) {
			result = Intrinsics.areEqual("true", cursor.getString(0));
		}
		cursor.close();
		return result;
	}

	/**
	 * Reads the integer that saveFleetInfo or saveFleetSettings stored, and returns 0 when there
	 * is no row.
	 */
	public final int getGoogleAddress(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		Cursor cursor = db.rawQuery("SELECT googleAddress FROM FleetInfo",null);
		int result = 0;
		if (cursor.moveToFirst()) {
			result = cursor.getInt(0);
		}
		cursor.close();
		return result;
	}

	public final boolean isDriverSettlement(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		Cursor cursor = db.rawQuery("SELECT driverSettlement FROM FleetInfo",null);
		boolean result = false;
		if (cursor.moveToFirst()) {
			result = Intrinsics.areEqual("true", cursor.getString(0));
		}
		cursor.close();
		return result;
	}

	public final boolean isEnableTransactionFee(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		Cursor cursor = db.rawQuery("SELECT enableTransactionFee FROM FleetInfo",null);
		boolean result = false;
		if (cursor.moveToFirst()) {
			result = Intrinsics.areEqual("true", cursor.getString(0));
		}
		cursor.close();
		return result;
	}


	/**
	 * The column is filled from FleetInfo.getDriverDeposit() in saveFleetInfo, so this flag
	 * reports that value.
	 */
	public final boolean isEnableDriverDeduc(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		Cursor cursor = db.rawQuery("SELECT enableDriverDeduc FROM FleetInfo",null);
		boolean result = false;
		if (cursor.moveToFirst()) {
			result = Intrinsics.areEqual(  "true",cursor.getString(0));
		}
		cursor.close();
		return result;
	}

	/**
	 * Overwrites a subset of flags in every FleetInfo row and never inserts, so it does nothing on
	 * an empty table; a null Boolean is stored as "false" (licensePlate=null gives "false"), while
	 * a null Integer is written as NULL.
	 */
	public final  void saveFleetSettings(SQLiteDatabase db, Boolean carHailing, Boolean licensePlate, Boolean standInQueue, Boolean hardwareMeter, Integer multipleOptions, Integer aValue, Boolean isLimited, Integer googleAddress, Boolean format24Hour, Boolean showEnterCard) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		ContentValues values = new ContentValues();
		values.put("carHailing", Intrinsics.areEqual(carHailing, true) ? "true" : "false");
		values.put("licensePlate", Intrinsics.areEqual(licensePlate, true) ? "true" : "false");
		values.put("standInQueue", Intrinsics.areEqual(standInQueue, true) ? "true" : "false");
		values.put("hardwareMeter", Intrinsics.areEqual(hardwareMeter, true) ? "true" : "false");
		values.put("format24Hour", Intrinsics.areEqual(format24Hour, true) ? "true" : "false");
		values.put("multipleOptions", multipleOptions);
		values.put("A_isLimited", Intrinsics.areEqual(isLimited, true) ? "true" : "false");
		values.put("A_value", aValue);
		values.put("googleAddress", googleAddress);
		values.put("showEnterCard", Intrinsics.areEqual(showEnterCard, true) ? "true" : "false");
		db.update("FleetInfo", values, null, null);
	}

	/**
	 * Returns null rather than an empty list when CurrenciesFleet has no rows; the rows come from
	 * the fleetCurrencies list in saveFleetInfo.
	 */
	public final List<CurrencyInfo> getFleetCurrencies(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		List<CurrencyInfo> currencies = null;
		Cursor cursor = db.rawQuery("SELECT C_iso_fleet,C_symbol_fleet FROM CurrenciesFleet",null);
		if (cursor.moveToFirst()) {
			currencies = new ArrayList<>();
            while (!cursor.isAfterLast()) {
                CurrencyInfo currency = new CurrencyInfo();
                currency.setIso(cursor.getString(cursor.getColumnIndex("C_iso_fleet")));
                currency.setSymbol(cursor.getString(cursor.getColumnIndex("C_symbol_fleet")));
                currencies.add(currency);
                cursor.moveToNext();
            }
		}
		cursor.close();
		return currencies;
	}

	/**
	 * The generalSetting JSON column is written by saveFleetInfo only when the object is present;
	 * an empty or missing value gives false.
	 */
	public final boolean isBannerAdsEnabled(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");

		Cursor cursor = db.rawQuery("SELECT generalSetting FROM FleetInfo",null);
		FleetInfo.GeneralSetting generalSetting = null;
		if (cursor.moveToFirst()) {
			String data = cursor.getString(0);
			if(!TextUtils.isEmpty(data))
				generalSetting = new Gson().fromJson(data,FleetInfo.GeneralSetting.class);
		}
		cursor.close();
		return generalSetting != null && generalSetting.getAddBannerAds();
	}

	public final boolean isShowTotalFareWithoutPromotion(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");

		Cursor cursor = db.rawQuery("SELECT generalSetting FROM FleetInfo",null);
		FleetInfo.GeneralSetting generalSetting = null;
		if (cursor.moveToFirst()) {
			String data = cursor.getString(0);
			if(!TextUtils.isEmpty(data))
				generalSetting = new Gson().fromJson(data,FleetInfo.GeneralSetting.class);
		}
		cursor.close();
		// The flag is a boxed Boolean that can be absent from the JSON, so null is treated as
		// false.
		if(generalSetting != null) {
			Boolean flag = generalSetting.getShowTotalFareWithoutPromotionOnDriverApp();
			return flag != null ? flag : false;
		}
		return false;
	}


	/**
	 * Both saveFleetInfo and saveFleetSettings write this column.
	 */
	public final boolean isFormat24Hour(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		Cursor cursor = db.rawQuery("SELECT format24Hour FROM FleetInfo",null);
		boolean result = false;
		if (cursor.moveToFirst()) {
			result = Intrinsics.areEqual("true", cursor.getString(0));
		}
		cursor.close();
		return result;
	}


	public final boolean isMultiGateway(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		Cursor cursor = db.rawQuery("SELECT multiGateway FROM FleetInfo",null);
		boolean result = false;
		if (cursor.moveToFirst()) {
			result = Intrinsics.areEqual("true", cursor.getString(0));
		}
		cursor.close();
		return result;
	}

	/**
	 * Update with no WHERE clause rewrites the column in every row; the insert runs only when no
	 * row exists, creating a row that holds just referralModel, with other columns at their
	 * defaults.
	 */
	public final void saveReferral(SQLiteDatabase db, ReferralResponse response) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		Intrinsics.checkParameterIsNotNull(response,"response");
		ContentValues values = new ContentValues();
		values.put("referralModel", new Gson().toJson(response));
		if(db.update("FleetInfo", values, null, null) == 0) {
			db.insert("FleetInfo", null, values);
		}
	}

	/**
	 * Returns null when there is no row or the stored JSON is empty.
	 */
	public final ReferralResponse getReferral(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");

		Cursor cursor = db.rawQuery("SELECT referralModel FROM FleetInfo",null);
		ReferralResponse referralResponse = null;
		if (cursor.moveToFirst()) {
			String data = cursor.getString(0);
			if(!TextUtils.isEmpty(data))
				referralResponse = new Gson().fromJson(data,ReferralResponse.class);
		}
		cursor.close();
		return referralResponse;
	}

	/**
	 * Uses the same update-then-insert step as saveReferral, so the first save on an empty table
	 * creates the FleetInfo row.
	 */
	public final void saveReferralInfo(SQLiteDatabase db, ReferralInfo response) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		Intrinsics.checkParameterIsNotNull(response,"response");
		ContentValues values = new ContentValues();
		values.put("referralInfoModel", new Gson().toJson(response));
		if(db.update("FleetInfo", values, null, null) == 0) {
			db.insert("FleetInfo", null, values);
		}
	}

	/**
	 * Unlike saveReferralInfo, this has no insert fallback, so it changes nothing while FleetInfo
	 * is empty.
	 */
	public final void updateReferralInfo(SQLiteDatabase db, ReferralInfo response) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		Intrinsics.checkParameterIsNotNull(response,"response");
		ContentValues values = new ContentValues();
		values.put("referralInfoModel", new Gson().toJson(response));
		db.update("FleetInfo", values, null, null);
	}

	public final ReferralInfo getReferralInfo(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");

		Cursor cursor = db.rawQuery("SELECT referralInfoModel FROM FleetInfo",null);
		ReferralInfo referralInfo = null;
		if (cursor.moveToFirst()) {
			String data = cursor.getString(0); ;
			if(!TextUtils.isEmpty(data))
				referralInfo = new Gson().fromJson(data,ReferralInfo.class);
		}
		cursor.close();
		return referralInfo;
	}


	/**
	 * Stores the banking setting as JSON in the shared row, inserting the row only when none
	 * exists; getBankingSetting parses it back.
	 */
	public final void saveBankingSetting(SQLiteDatabase db, BankingSetting model) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		Intrinsics.checkParameterIsNotNull(model,"model");
		ContentValues values = new ContentValues();
		values.put("banking_setting", new Gson().toJson(model));
		if(db.update("FleetInfo", values, null, null) == 0) {
			db.insert("FleetInfo", null, values);
		}
	}

	/**
	 * Same update-then-insert pattern as saveBankingSetting, for the cash_wallet_setting column.
	 */
	public final void saveCashWalletSetting(SQLiteDatabase db, WalletSetting model) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		Intrinsics.checkParameterIsNotNull(model,"model");
		ContentValues values = new ContentValues();
		values.put("cash_wallet_setting", new Gson().toJson(model));
		if(db.update("FleetInfo", values, null, null) == 0) {
			db.insert("FleetInfo", null, values);
		}
	}


	/**
	 * Returns null when there is no row or the column is empty.
	 */
	public final BankingSetting getBankingSetting(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");

		Cursor cursor = db.rawQuery("SELECT banking_setting FROM FleetInfo",null);
		BankingSetting bankingSetting = null;
		if (cursor.moveToFirst()) {
			String data = cursor.getString(0); ;
			if(!TextUtils.isEmpty(data))
				bankingSetting = new Gson().fromJson(data,BankingSetting.class);
		}
		cursor.close();
		return bankingSetting;
	}

	public final WalletSetting getCashWalletSetting(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");

		Cursor cursor = db.rawQuery("SELECT cash_wallet_setting FROM FleetInfo",null);
		WalletSetting walletSetting = null;
		if (cursor.moveToFirst()) {
			String data = cursor.getString(0); ;
			if(!TextUtils.isEmpty(data))
				walletSetting = new Gson().fromJson(data,WalletSetting.class);
		}
		cursor.close();
		return walletSetting;
	}

	/**
	 * Serialises the SMS marketing object into the SMSMarketing column, creating the row only if
	 * the table is empty.
	 */
	public final void saveSmsMarketing(SQLiteDatabase db, SmsMarketing response) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		Intrinsics.checkParameterIsNotNull(response,"response");
		ContentValues values = new ContentValues();
		values.put("SMSMarketing", new Gson().toJson(response));
		if(db.update("FleetInfo", values, null, null) == 0) {
			db.insert("FleetInfo", null, values);
		}
	}

	public final SmsMarketing getSmsMarketing(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");

		Cursor cursor = db.rawQuery("SELECT SMSMarketing FROM FleetInfo",null);
		SmsMarketing smsMarketing = null;
		if (cursor.moveToFirst()) {
			String data = cursor.getString(0);
			if(!TextUtils.isEmpty(data))
				smsMarketing = new Gson().fromJson(data,SmsMarketing.class);
		}
		cursor.close();
		return smsMarketing;
	}


	/**
	 * Writes the full fleet settings into FleetInfo with an update-then-insert step, then replaces
	 * the contents of PaymentMethod, Currencies and CurrenciesFleet. These are separate
	 * statements, and this method opens no transaction of its own.
	 */
	public final void saveFleetInfo(SQLiteDatabase db, FleetInfo fleetInfo) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		// A null argument returns before any write, so all four tables keep their current
		// contents.
		if(fleetInfo == null) return;
		ContentValues values = new ContentValues();
		values.put("fleetId", fleetInfo.getFleetId());
		values.put("unitDistance", fleetInfo.getUnitDistance());
		values.put("name", fleetInfo.getName());
		values.put("phone", fleetInfo.getPhone());
		values.put("driverAppAlert", fleetInfo.getDriverAppAlert());
		values.put("maskedPhoneNumber", fleetInfo.getMaskedPhoneNumber());
		values.put("staticKey", fleetInfo.getPublicKey());
		values.put("staticKeyQUp", fleetInfo.getPublicKeyQUp());
		values.put("googleAddress", fleetInfo.getGoogleAddress());
		values.put("multipleOptions", fleetInfo.getMultipleOptions());
		values.put("accept", fleetInfo.getAccept());
		// When arrive is null, A_value and later A_isLimited are left out of the values, so an
		// update keeps the previously stored values for those two columns.
		Arrive arrive = fleetInfo.getArrive();
		if (arrive != null) {
		    values.put("A_value", arrive.getValue());
        }
		values.put("forceOpenValue", fleetInfo.getForceOpenValue());
		values.put("googleKey", fleetInfo.getGoogleApiKey());
		values.put("referralActive", fleetInfo.getReferralActive() ? "true" : "false");
		values.put("carHailing", fleetInfo.getCarHailing() ? "true" : "false");
		values.put("standInQueue", fleetInfo.getStandInQueue() ? "true" : "false");
		values.put("hardwareMeter", fleetInfo.getHardwareMeter() ? "true" : "false");
		values.put("licensePlate", fleetInfo.getLicensePlate() ? "true" : "false");
		values.put("editAvatar", fleetInfo.getEditAvatar() ? "true" : "false");
        if (arrive != null) {
            values.put("A_isLimited", arrive.isLimited() ? "true" : "false");
        }
		values.put("format24Hour", fleetInfo.getFormat24Hour() ? "true" : "false");
		values.put("showEnterCard", fleetInfo.getShowEnterCard() ? "true" : "false");
		values.put("driverSettlement", fleetInfo.getDriverSettlement() ? "true" : "false");
		values.put("enableTransactionFee", fleetInfo.getEnableTransactionFee() ? "true" : "false");
		values.put("enableDriverDeduc", fleetInfo.getDriverDeposit() ? "true" : "false");
		values.put("switchMap", fleetInfo.getSwitchMap() ? "true" : "false");
		values.put("showPromo", fleetInfo.getShowPromo() ? "true" : "false");
		values.put("documentMenu", fleetInfo.getDocumentMenu() ? "true" : "false");
		values.put("multiGateway", fleetInfo.getMultiGateway() ? "true" : "false");
		values.put("forceOpen", fleetInfo.getForceOpen() ? "true" : "false");
		// The cancelWOD column takes getStopDispatchCancelByDrv(), and isCancelWod reads it back.
		values.put("cancelWOD", fleetInfo.getStopDispatchCancelByDrv() ? "true" : "false");
		values.put("maximumBookAhead", fleetInfo.getMaximumBookAhead());
		values.put("drvCallPaxBookConfirmReservation", fleetInfo.getDrvCallPaxBookConfirmReservation() ? "true" : "false");
		// drvRating is written only when the passenger section is present; otherwise the stored
		// rating is kept.
		FleetInfo.Passenger passenger = fleetInfo.getPassenger();
		if(passenger != null)
			values.put("drvRating", passenger.getDrvRating());


		// Each JSON column is put only when its object is non-null, so a missing section keeps the
		// earlier JSON on update, and on insert leaves the column at its default.
		if(fleetInfo.getAbout() != null)
			values.put("aboutSetting", new Gson().toJson(fleetInfo.getAbout()));
		if(fleetInfo.getSOS() != null)
			values.put("SOSDefault", new Gson().toJson(fleetInfo.getSOS()));
		if(fleetInfo.getHeatMap() != null)
			values.put("heatMap", new Gson().toJson(fleetInfo.getHeatMap()));
		if(fleetInfo.getNoShow() != null)
			values.put("noShow", new Gson().toJson(fleetInfo.getNoShow()));
		if(fleetInfo.getPaymentLimitation() != null)
			values.put("paymentLimit", new Gson().toJson(fleetInfo.getPaymentLimitation()));
		if(fleetInfo.getMinimumByCurrencies() != null)
			values.put("minimumByCurrencies", new Gson().toJson(fleetInfo.getMinimumByCurrencies()));
		if(fleetInfo.getGeneralSetting() != null)
			values.put("generalSetting", new Gson().toJson(fleetInfo.getGeneralSetting()));
		if(fleetInfo.getRounding() != null)
			values.put("rounding", new Gson().toJson(fleetInfo.getRounding()));
		if(fleetInfo.getLocalNotifications() != null)
			values.put("localNotify", new Gson().toJson(fleetInfo.getLocalNotifications()));
		// These two flags are stored as integers 1/0, not text, and isMarketplaceFleet compares
		// marketplace_fleet with 1 to match.
		if(fleetInfo.getReferral() != null)
			values.put("referralEnable",fleetInfo.getReferral().getEnable() ? 1 : 0);
		if(fleetInfo.getMarketplace() != null)
            values.put("marketplace_fleet",fleetInfo.getMarketplace().getEnable() ? 1 : 0);
        // A null default screen is stored as "", so getDefaultScreen returns "" rather than null
        // for a fleet that has a marketplace section.
        if(fleetInfo.getMarketplace() != null)
            values.put("default_screen", fleetInfo.getMarketplace().getDefaultScreen() == null ? "" : fleetInfo.getMarketplace().getDefaultScreen());
		// Update returns the number of rows changed; 0 means the table was empty, so the row is
		// inserted.
		if(db.update("FleetInfo", values, null, null) == 0) {
			db.insert("FleetInfo", null, values);
		}

	    // The WHERE clause "1" matches every row, so the old payment methods are all removed
	    // first; a null or empty list leaves the table empty.
	    db.delete("PaymentMethod", "1", null);
		List<PaymentMethod> paymentClearanceHouses = fleetInfo.getPaymentClearanceHouses();
		if(paymentClearanceHouses != null && !paymentClearanceHouses.isEmpty()) {
			for(PaymentMethod paymentMethod : paymentClearanceHouses) {
				 db.insert("PaymentMethod", null, paymentMethodToValues(paymentMethod));
		    }
		}

		// Currencies is cleared and refilled the same way, so a null currency list leaves it
		// empty.
		db.delete("Currencies", "1", null);
		List<CurrencyInfo> currencies = fleetInfo.getCurrencies();
		if(currencies != null) {
			for(CurrencyInfo cur : currencies) {
				ContentValues currencyValues = new ContentValues();
				currencyValues.put("C_symbol", cur.getSymbol());
				currencyValues.put("C_iso", cur.getIso());
				db.insert("Currencies", null, currencyValues);
            }
		}

		// Refills CurrenciesFleet, which getFleetCurrencies reads by the C_iso_fleet and
		// C_symbol_fleet names.
		db.delete("CurrenciesFleet", "1", null);
		List<CurrencyInfo> fleetCurrencies = fleetInfo.getFleetCurrencies();
		if(fleetCurrencies != null) {
			for(CurrencyInfo cur : fleetCurrencies) {
				ContentValues currencyValues = new ContentValues();
				currencyValues.put("C_symbol_fleet", cur.getSymbol());
				currencyValues.put("C_iso_fleet", cur.getIso());
				db.insert("CurrenciesFleet", null, currencyValues);
            }
		}
	}

    /**
     * Only the stored integer 1 counts as true; 0, NULL or a missing row read as false.
     */
    public final boolean isMarketplaceFleet(SQLiteDatabase db) {
        Intrinsics.checkParameterIsNotNull(db,"db");
        Cursor cursor = db.rawQuery("SELECT marketplace_fleet FROM FleetInfo", null);
        boolean result = false;
        if (cursor.moveToFirst()) {
            result = cursor.getInt(0) == 1;
        }
        cursor.close();
        return result;
    }

	/**
	 * Returns the stored long, or 0 when there is no row.
	 */
	public final long getMaximumBookAhead(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		Cursor cursor = db.rawQuery("SELECT maximumBookAhead FROM FleetInfo", null);
		long result = 0;
		if (cursor.moveToFirst()) {
			result = cursor.getLong(0);
		}
		cursor.close();
		return result;
	}

    /**
     * Returns "" when there is no row; saveFleetInfo stores "" when the marketplace section has no
     * default screen.
     */
    public final String getDefaultScreen(SQLiteDatabase db) {
        Intrinsics.checkParameterIsNotNull(db,"db");
        Cursor cursor = db.rawQuery("SELECT default_screen FROM FleetInfo", null);
        String result = "";
        if (cursor.moveToFirst()) {
            String r = cursor.getString(0);
            result = r;
        }
        cursor.close();
        return result;
    }

    /**
     * Returns "" when there is no row and null when the name column is NULL.
     */
    public final String getName(SQLiteDatabase db) {
        Intrinsics.checkParameterIsNotNull(db,"db");
        Cursor cursor = db.rawQuery("SELECT name FROM FleetInfo", null);
        String result = "";
        if (cursor.moveToFirst()) {
            String r = cursor.getString(0);
            result = r;
        }
        cursor.close();
        return result;
    }


	/**
	 * Returns the default SOS phone only when the parsed SOS section has driver SOS on; otherwise,
	 * and when the phone is null, the result is "".
	 */
	public final String getSosPhoneDefault(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		Cursor cursor = db.rawQuery("SELECT SOSDefault FROM FleetInfo", null);
		String phone = "";
		if (cursor.moveToFirst()) {
            String data = cursor.getString(0);
            if (!TextUtils.isEmpty(data)) {
			    FleetInfo.Sos sos = new Gson().fromJson(data, FleetInfo.Sos.class);
			    if(sos.getDriver()) {
                	phone = sos.getPhoneDefault();
                	if(phone == null) phone = "";
			    }
            }
		}
		cursor.close();
		return phone;
	}

	/**
	 * Parses the same SOSDefault JSON as getSosPhoneDefault and reports only its driver flag,
	 * false when the column is empty or absent.
	 */
	public final boolean isSosDriverEnabled(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		Cursor cursor = db.rawQuery("SELECT SOSDefault FROM FleetInfo", null);
		FleetInfo.Sos sos;
		boolean result = false;
		if (cursor.moveToFirst()) {
			String data = cursor.getString(0);
			if (!TextUtils.isEmpty(data)) {
				sos = new Gson().fromJson(data, FleetInfo.Sos.class);
				if(sos != null) {
					result = sos.getDriver();
				}
			}
		}
		cursor.close();
		return result;
	}


	/**
	 * True only when heatMap JSON exists and its drv flag is set.
	 */
	public final boolean isHeatMapDrv(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		Cursor cursor = db.rawQuery("SELECT heatMap FROM FleetInfo", null);
		boolean enable = false;
		if (cursor.moveToFirst()) {
			String data = cursor.getString(0);
			if(!TextUtils.isEmpty(data)) {
				FleetInfo.HeatMap heatMap = new Gson().fromJson(data, FleetInfo.HeatMap.class);
				if (heatMap != null) {
					enable = heatMap.getDrv();
				}
			}
		}
		cursor.close();
		return enable;
	}


	/**
	 * Starts at 60 and keeps it when there is no row, the JSON is empty or intervalHeatmap is
	 * absent; JSON holding intervalHeatmap 30 returns 30.
	 */
	public final int getHeatMapInterval(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		Cursor cursor = db.rawQuery("SELECT heatMap FROM FleetInfo", null);
		int interval = 60;
		if (cursor.moveToFirst()) {
			String data = cursor.getString(0);
			if(!TextUtils.isEmpty(data)) {
				FleetInfo.HeatMap heatMap = new Gson().fromJson(data, FleetInfo.HeatMap.class);
				if(heatMap != null && heatMap.getIntervalHeatmap() != null)
					interval = heatMap.getIntervalHeatmap();
			}
		}
		cursor.close();
		return interval;
	}


	/**
	 * Returns null when there is no row or the aboutSetting column is empty.
	 */
	public final FleetInfo.About getAboutSetting(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");

		Cursor cursor = db.rawQuery("SELECT aboutSetting FROM FleetInfo", null);
		FleetInfo.About about = null;
		if (cursor.moveToFirst()) {
			String data = cursor.getString(0);
			if(!TextUtils.isEmpty(data))
				about = new Gson().fromJson(data,FleetInfo.About.class);
		}
		cursor.close();
		return about;
	}

	/**
	 * A null argument is ignored, and there is no insert fallback, so nothing is written while
	 * FleetInfo is empty.
	 */
	public final void saveAboutSetting(SQLiteDatabase db, FleetInfo.About about) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		if (about != null) {
			ContentValues values = new ContentValues();
			values.put("aboutSetting", new Gson().toJson(about));
			db.update("FleetInfo", values, null, null);
		}
	}

	/**
	 * Parses the noShow JSON written by saveFleetInfo, or returns null when it is absent.
	 */
	public final NoShow getNoShow(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");

		Cursor cursor = db.rawQuery("SELECT noShow FROM FleetInfo", null);
		NoShow noShow = null;
		if (cursor.moveToFirst()) {
			String data = cursor.getString(0);
			if(!TextUtils.isEmpty(data))
				noShow = new Gson().fromJson(data,NoShow.class);
		}
		cursor.close();
		return noShow;
	}

	/**
	 * Reads the enable flag of the paymentLimit JSON; an empty column or no row gives false.
	 */
	public final boolean isPaymentLimitEnabled(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");

		Cursor cursor = db.rawQuery("SELECT paymentLimit FROM FleetInfo", null);
		FleetInfo.PaymentLimitation paymentLimitation;
		boolean result = false;
		if (cursor.moveToFirst()) {
			String data = cursor.getString(0);
			if(!TextUtils.isEmpty(data)) {
				paymentLimitation = new Gson().fromJson(data, FleetInfo.PaymentLimitation.class);
				result = paymentLimitation.getEnable();
			}
		}
		cursor.close();
		return result;
	}

	/**
	 * Looks up the limit for one currency inside the paymentLimit JSON and returns 0 when there is
	 * no row, no list or no matching entry.
	 */
	public final double getPaymentLimitByCurrency(SQLiteDatabase db, String currency) {
		Intrinsics.checkParameterIsNotNull(db,"db");

		Cursor cursor = db.rawQuery("SELECT paymentLimit FROM FleetInfo", null);
		FleetInfo.PaymentLimitation paymentLimitation;
		double result = 0;
		if (cursor.moveToFirst()) {
			String data = cursor.getString(0);
			paymentLimitation = new Gson().fromJson(data,FleetInfo.PaymentLimitation.class);
			// The null check covers a parse that yields no object, in which case no limit applies.
			List<MoneyAmount> limitationByCurrencies = paymentLimitation != null ? paymentLimitation.getLimitationByCurrencies() : null;
			if(limitationByCurrencies != null) {
				for(MoneyAmount amount : limitationByCurrencies) {
					// currency codes are compared ignoring case
					if(kotlin.text.StringsKt.equals(currency, amount.getCurrencyISO(), true)) {
						// There is no break, so the last matching entry wins: with [USD 100, usd
						// 150], asking for "USD" returns 150.
						result = amount.getValue();
					}
				}
			}
		}
		cursor.close();
		return result;
	}

	/**
	 * Replaces every PaymentMethod row with the given list, using the same column mapping as
	 * saveFleetInfo; a null list just clears the table.
	 */
	public final void savePaymentMethods(SQLiteDatabase db, List<PaymentMethod> list) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		db.delete("PaymentMethod", "1", null);
		if(list != null) {
			for(PaymentMethod paymentMethod : list) {
				db.insert("PaymentMethod", null, paymentMethodToValues(paymentMethod));
			}
		}
	}

	/**
	 * Returns only rows with P_isActive = 1, and null rather than an empty list when none match.
	 */
	public final List<PaymentMethod> getPaymentMethods(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		List<PaymentMethod> paymentMethods = null;
		Cursor cursor = db.rawQuery("SELECT * FROM PaymentMethod WHERE P_isActive = 1", null);
		if (cursor.moveToFirst()) {
			paymentMethods = new ArrayList<>();
			while (!cursor.isAfterLast()) {
				paymentMethods.add(cursorToPaymentMethod(cursor));
				cursor.moveToNext();
			}
		}
		cursor.close();
		return paymentMethods;
	}

	/**
	 * Returns the first row of the given type whether it is active or not, or null when none
	 * exists; "p_TYPE" is only the name reported if type is null.
	 */
	public final PaymentMethod getPaymentMethodByType(SQLiteDatabase db, String type) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		Intrinsics.checkParameterIsNotNull(type, "p_TYPE");

		Cursor cursor = db.rawQuery("SELECT * FROM PaymentMethod WHERE P_type = ?", new String[] { type });
		PaymentMethod paymentMethod;
		if (cursor.moveToFirst()) {
			paymentMethod = cursorToPaymentMethod(cursor);
			cursor.close();
			return paymentMethod;
		}
		cursor.close();
		return null;
	}


	/**
	 * The WHERE clause keeps the row only when forceOpen holds "true"; otherwise no row comes back
	 * and the result is -1, so a stored forceOpenValue of 5 with forceOpen "false" still returns
	 * -1.
	 */
	public final int getForceOpenValue(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		Cursor cursor = db.rawQuery("SELECT forceOpenValue FROM FleetInfo WHERE forceOpen=?",  new String[] { "true" });
		int forceOpenValue = -1;
		if (cursor.moveToFirst()) {
			forceOpenValue = cursor.getInt(0);
		}
		cursor.close();
		return forceOpenValue;
	}

	/**
	 * The SQL joins in one of two fixed column names chosen by useQUp; both are written by
	 * saveFleetInfo from the two public key getters.
	 */
	public final String getStaticKey(SQLiteDatabase db, boolean useQUp) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		String staticKey = null;
		Cursor cursor = db.rawQuery("SELECT "+(useQUp ? "staticKeyQUp" : "staticKey")+" FROM FleetInfo", null);
		if (cursor.moveToFirst()) {
			staticKey = cursor.getString(0);
		}
		cursor.close();
		return staticKey;
	}


	/**
	 * Builds a PaymentMethod from the current row without moving the cursor. Columns are looked up
	 * by name, so the column order of SELECT * does not matter, and integer flags count as true
	 * when greater than 0.
	 */
	private final PaymentMethod cursorToPaymentMethod(android.database.Cursor cursor) {
		PaymentMethod paymentMethod = new PaymentMethod();
		paymentMethod.setType(cursor.getString(cursor.getColumnIndex("P_type")));
		paymentMethod.setGateway(cursor.getString(cursor.getColumnIndex("P_gateway")));
		paymentMethod.setActive(cursor.getInt(cursor.getColumnIndex("P_isActive")) > 0);
		paymentMethod.setRequireEmail(cursor.getInt(cursor.getColumnIndex("p_require_email")) > 0);
		paymentMethod.setZipCode(cursor.getInt(cursor.getColumnIndex("p_zipCode")) > 0);
		paymentMethod.setRequireName(cursor.getInt(cursor.getColumnIndex("p_require_name")) > 0);
		paymentMethod.setChargeExtraType(cursor.getString(cursor.getColumnIndex("chargeExtraType")));
		paymentMethod.setChargeExtraAmount(cursor.getDouble(cursor.getColumnIndex("chargeExtraAmount")));
		return paymentMethod;
	}

	/**
	 * Maps a PaymentMethod to the column names cursorToPaymentMethod reads back, with booleans
	 * stored as 1/0.
	 */
	private final ContentValues paymentMethodToValues(PaymentMethod paymentMethod) {
		ContentValues values = new ContentValues();
		values.put("P_type", paymentMethod.getType());
		values.put("P_isActive", paymentMethod.isActive() ? 1 : 0);
		// isZipCodeShow() is stored in p_zipCode, which cursorToPaymentMethod reads into
		// setZipCode.
		values.put("p_zipCode", paymentMethod.isZipCodeShow() ? 1 : 0);
		values.put("p_require_email", paymentMethod.getRequireEmail() ? 1 : 0);
		values.put("p_require_name", paymentMethod.getRequireName() ? 1 : 0);
		values.put("P_gateway", paymentMethod.getGateway());
		values.put("chargeExtraType", paymentMethod.getChargeExtraType());
		values.put("chargeExtraAmount", paymentMethod.getChargeExtraAmount());
		return values;
	}

	/**
	 * Returns null when there is no row or the stored key is empty; only a non-empty key needs the
	 * current user id.
	 */
	public final String getGoogleApiKey(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		String googleKey = null;
		Cursor cursor = db.rawQuery("SELECT googleKey FROM FleetInfo", null);
		if (cursor.moveToFirst()) {
			String key = cursor.getString(0);
			if(!TextUtils.isEmpty(key)) {
				// The decryption key is built from this user id, so the result depends on which
				// user UserStore reports for this database.
				String driverId = UserStore.INSTANCE.getUserId(db);
				if (driverId == null) {
					// Throws a NullPointerException when no user id is stored, instead of passing
					// null into the key string.
					Intrinsics.throwNpe();
				}
				// the stored key is decrypted with the user id followed by a fixed suffix
				googleKey = DeviceUtils.decryptAes(key, new StringBuilder().append(driverId).append("KEY_SALT_PLACEHOLDER").toString());
			}
		}
		cursor.close();
		return googleKey;
	}


	/**
	 * The cursor starts before the first row, so the first moveToNext lands on row one. The query
	 * already keeps only active rows, so the first "cash" row found makes the result true and ends
	 * the loop.
	 */
	public final boolean isCashPaymentActive(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		Cursor cursor = db.rawQuery("SELECT * FROM PaymentMethod WHERE P_isActive = 1", null);
		boolean result = false;
		while (!result && cursor.moveToNext()) {
			PaymentMethod paymentMethod = cursorToPaymentMethod(cursor);
			if(Intrinsics.areEqual(paymentMethod.getType(), "cash")) {
				result = paymentMethod.isActive();
			}
		}
		cursor.close();
		return result;
	}


	/**
	 * Returns the raw accept text, or null when there is no row.
	 */
	public final String getAccept(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		String fleetId = null;
		Cursor cursor = db.rawQuery("SELECT accept FROM FleetInfo", null);
		if (cursor.moveToFirst()) {
			fleetId = cursor.getString(0);
		}
		cursor.close();
		return fleetId;
	}


	/**
	 * Reads the cancelWOD text flag written from getStopDispatchCancelByDrv in saveFleetInfo.
	 */
	public final boolean isCancelWod(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		Cursor cursor = db.rawQuery("SELECT cancelWOD FROM FleetInfo",null);
		boolean result = false;
		if (cursor.moveToFirst()) {
			result = Intrinsics.areEqual("true", cursor.getString(0));
		}
		cursor.close();
		return result;
	}

	/**
	 * True only when the stored text is exactly "true".
	 */
	public final boolean isDrvCallPaxBookConfirmReservation(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		Cursor cursor = db.rawQuery("SELECT drvCallPaxBookConfirmReservation FROM FleetInfo",null);
		boolean result = false;
		if (cursor.moveToFirst()) {
			result = Intrinsics.areEqual("true", cursor.getString(0));
		}
		cursor.close();
		return result;
	}

	/**
	 * Returns null when rounding is absent or disabled, or when no entry matches. The ISO compare
	 * here is exact and case-sensitive, unlike the case-insensitive match in
	 * getPaymentLimitByCurrency.
	 */
	public final FleetInfo.RoundingCurrency getRoundingByCurrency(SQLiteDatabase db, String iso) {
		Intrinsics.checkParameterIsNotNull(db,"db");

		Cursor cursor = db.rawQuery("SELECT rounding FROM FleetInfo", null);
		FleetInfo.RoundingCurrency result = null;
		if (cursor.moveToFirst()) {
			String data = cursor.getString(0);
			if(!TextUtils.isEmpty(data)) {
				FleetInfo.Rounding rounding = new Gson().fromJson(data, FleetInfo.Rounding.class);
				if(rounding.getEnable()) {
					ArrayList<FleetInfo.RoundingCurrency> roundingByCurrencies = rounding.getRoundingByCurrencies();
					if(roundingByCurrencies != null) {
						// first rounding entry for the requested currency
						for (FleetInfo.RoundingCurrency model : roundingByCurrencies) {
							if (Intrinsics.areEqual(model.getCurrencyISO(), iso)) {
								result = model;
								break;
							}
						}
					}
				}
			}
		}
		cursor.close();
		return result;
	}

	/**
	 * Hands the raw localNotify text to LocalNotification.Companion.parse, and returns null when
	 * there is no row or the text is empty.
	 */
	public final ArrayList<LocalNotification> getLocalNotifications(SQLiteDatabase db) {
		Intrinsics.checkParameterIsNotNull(db,"db");
		Cursor cursor = db.rawQuery("SELECT localNotify FROM FleetInfo",null);
		if (cursor.moveToFirst()) {
			String data = cursor.getString(0);
			if(!TextUtils.isEmpty(data)) {
				// The early return skips the close at the end of the method, so the cursor is
				// closed here before parsing.
				cursor.close();
				return LocalNotification.Companion.parse(data);
			}
		}
		cursor.close();
		return null;
	}
}
