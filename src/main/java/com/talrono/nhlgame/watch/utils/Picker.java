/*
 * Shows a system date picker preset from a slash-separated date string and returns the chosen date
 * as formatted text through a callback. The default date is parsed into year, month and day, and
 * today is used when any part is unusable. An optional style resource is looked up by name through
 * getStyleID.
 */
package com.talrono.nhlgame.watch.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Picker {

    public interface PickerCallback {
        void done(String date);
    }

    public static final void showDatePickerDialog(Context context,String defDate, final String resultDateFormat, final PickerCallback pickerCallback, String style) {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar cal = Calendar.getInstance();
                cal.set(year, month, day);
                // The default pattern uses the slash order the parser below reads, so a returned
                // string can be passed back as defDate.
                String format = Picker.isNullOrEmpty(resultDateFormat) ? "yyyy/MM/dd" : resultDateFormat;
                pickerCallback.done(DateFormat.format(format, cal).toString());
            }
        };

        // -1 marks a part as missing or invalid.
        int year = -1;
        int month = -1;
        int day = -1;

        if (!Picker.isNullOrEmpty(defDate)) {
            String arr[] = defDate.split("\\/");
            if (arr.length >= 3) {

                if (arr[0].matches("^(\\d{4}|\\d{2})$")) {
                    year = Integer.parseInt(arr[0]);
                    // Two-digit years fall in the 2000s, so "24/3/5" gives year 2024.
                    if (year >= 0 && year < 100) year = 2000 + year;
                }

                Pattern p = Pattern.compile("^\\d{1,2}$");
                Matcher m = p.matcher(arr[1]);
                if (m.matches()) {
                    month = Integer.parseInt(arr[1]);
                    // Dialog months are zero-based, so 3 becomes 2. Out-of-range months stay -1.
                    if (1 <= month && month <= 12) month--;
                    else month = -1;
                }


                if (p.matcher(arr[2]).matches()) {
                    day = Integer.parseInt(arr[2]);
                    if (1 > day || day > 31) day = -1;
                }
            }

        }

        // One bad part discards all three: "2024/13/05" opens on today's date, not on 2024.
        if (year < 0 || month < 0 || day < 0) {
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        }

        int styleId = getStyleID(context,style);
        // getStyleID gives 0 for an empty name or an unknown style, which selects the default
        // theme.
        if (styleId != 0) {
            new DatePickerDialog(context, styleId, listener, year, month, day).show();
        } else {
            new DatePickerDialog(context, listener, year, month, day).show();
        }

    }

    public static final boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static final int getStyleID(Context context, String name) {
        return !isNullOrEmpty(name) ? context.getResources().getIdentifier(name, "style", context.getPackageName()) : 0;
    }

}
