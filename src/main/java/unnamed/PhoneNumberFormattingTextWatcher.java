package unnamed;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneNumberFormattingTextWatcher implements TextWatcher {
    private final Function1<Object, Unit> listener;
    private boolean isFormatting;
    private boolean skipFormatting;
    private String countryCode;
    private AsYouTypeFormatter formatter;

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        AsYouTypeFormatter formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(countryCode);
        Intrinsics.checkExpressionValueIsNotNull(formatter, "PhoneNumberUtil.getInsta…ypeFormatter(countryCode)");
        this.formatter = formatter;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkParameterIsNotNull(s, "s");
        if (!this.isFormatting && !this.skipFormatting) {
            if (count > 0 && this.hasSeparator(s, start, count)) {
                this.resetFormatter();
            }

        }
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkParameterIsNotNull(s, "s");
        if (!this.isFormatting && !this.skipFormatting) {
            if (count > 0 && this.hasSeparator(s, start, count)) {
                this.resetFormatter();
            }

            this.listener.invoke(s);
        }
    }

    public synchronized void afterTextChanged(Editable s) {
        Intrinsics.checkParameterIsNotNull(s, "s");

        try {
            if (this.skipFormatting) {
                this.skipFormatting = s.length() > 0;
                return;
            }

            if (!this.isFormatting) {
                if (this.countryCode == null) {
                    Intrinsics.throwNpe();
                }

                // The country code is prepended so the formatter knows the region, then stripped again.
                String formatted = this.formatWithCursor(this.countryCode + s, this.countryCode.length() + Selection.getSelectionEnd((CharSequence)s));

                if (this.countryCode.length() > 4) {
                    if (formatted == null) {
                        Intrinsics.throwNpe();
                    }

                    formatted = StringsKt.replace(formatted, " ", "", false);
                }

                if (formatted != null) {
                    int rememberedPosition = this.formatter.getRememberedPosition();
                    this.isFormatting = true;
                    s.replace(0, s.length(), (CharSequence)StringsKt.replace(formatted, this.countryCode, "", false), 0, formatted.length() - this.countryCode.length());
                    if (StringsKt.replace(formatted, this.countryCode, "", false).equals(s.toString())) {
                        Selection.setSelection((Spannable)s, rememberedPosition - this.countryCode.length());
                    }
                    this.isFormatting = false;
                }
            }
        } catch (Exception e) {
            this.isFormatting = false;
            e.printStackTrace();
        }
    }

    private final String formatWithCursor(CharSequence s, int cursor) {
        cursor += -1;
        String formatted = (String)null;
        this.formatter.clear();
        char lastNonSeparator = '\u0000';
        int length = s.length();
        boolean hasCursor = false;

        for(int i = 0; i < length; ++i) {
            char c = s.charAt(i);
            if (PhoneNumberUtils.isNonSeparator(c)) {
                if (lastNonSeparator != 0) {
                    formatted = this.inputDigit(lastNonSeparator, hasCursor);
                    hasCursor = false;
                }

                lastNonSeparator = c;
            }

            if (i == cursor) {
                hasCursor = true;
            }
        }

        if (lastNonSeparator != 0) {
            formatted = this.inputDigit(lastNonSeparator, hasCursor);
        }

        return formatted;
    }

    private final String inputDigit(char digit, boolean rememberPosition) {
        String result;
        if (rememberPosition) {
            result = this.formatter.inputDigitAndRememberPosition(digit);
            Intrinsics.checkExpressionValueIsNotNull(result, "mFormatter.inputDigitAnd…osition(lastNonSeparator)");
        } else {
            result = this.formatter.inputDigit(digit);
            Intrinsics.checkExpressionValueIsNotNull(result, "mFormatter.inputDigit(lastNonSeparator)");
        }

        return result;
    }

    private final void resetFormatter() {
        this.skipFormatting = true;
        this.formatter.clear();
    }

    private final boolean hasSeparator(CharSequence s, int start, int count) {
        int end = count + start;

        while(start < end) {
            char c = s.charAt(start);
            if (!PhoneNumberUtils.isNonSeparator(c)) {
                return true;
            }

            ++start;
        }

        return false;
    }

    public PhoneNumberFormattingTextWatcher(Function1<Object, Unit> listener) {
        super();
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        Locale locale = Locale.getDefault();
        Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.getDefault()");
        AsYouTypeFormatter formatter = phoneNumberUtil.getAsYouTypeFormatter(locale.getCountry());
        Intrinsics.checkExpressionValueIsNotNull(formatter, "PhoneNumberUtil.getInsta…ale.getDefault().country)");
        this.formatter = formatter;
    }
}
