/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry here
 * serves. Only the members the app calls are written.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * A dialog with one number wheel for each field the type asks for (year, month, day, hour,
 * minute, second), between a cancel and a submit button. Submit hands the chosen date, kept within
 * the range, to the listener.
 */
public class TimePickerView {
    /**
     * Each show() builds a fresh Dialog with a cancel and submit bar and one NumberPicker for each
     * field the builder's type marks, with months shown 1-based. Submit rebuilds the date from the
     * wheels, caps the day at the month's length, clamps it to the builder's range, keeps it as
     * the next start and passes it to the listener.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder b;
    private Calendar date;

    public TimePickerView(TimePickerBuilder builder) {
        b = builder;
        date = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
    }

    /** The date the wheels start at when the picker is next shown. */
    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
    }

    public void show() {
        final Dialog dialog = new Dialog(b.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(b.bgColor);

        LinearLayout bar = new LinearLayout(b.context);
        bar.setBackgroundColor(b.titleBgColor);
        TextView cancel = button(b.cancelText, b.cancelColor);
        TextView submit = button(b.submitText, b.submitColor);
        bar.addView(cancel);
        bar.addView(new View(b.context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(b.context);
        wheels.setGravity(Gravity.CENTER);
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= b.type.length || !b.type[i]) {
                continue;
            }
            pickers[i] = new NumberPicker(b.context);
            int offset = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            pickers[i].setMinValue(FIELDS[i] == Calendar.YEAR ? year(b.startDate, 1900) : date.getActualMinimum(FIELDS[i]) + offset);
            pickers[i].setMaxValue(FIELDS[i] == Calendar.YEAR ? year(b.endDate, 2100) : date.getMaximum(FIELDS[i]) + offset);
            pickers[i].setValue(date.get(FIELDS[i]) + offset);
            pickers[i].setWrapSelectorWheel(b.cyclic);
            wheels.addView(pickers[i]);
            TextView label = new TextView(b.context);
            label.setText(b.labels[i]);
            label.setTextSize(b.contentTextSize);
            wheels.addView(label);
        }
        root.addView(wheels);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar chosen = (Calendar) date.clone();
                chosen.set(Calendar.DAY_OF_MONTH, 1);
                for (int i = 0; i < FIELDS.length; i++) {
                    if (pickers[i] != null && FIELDS[i] != Calendar.DAY_OF_MONTH) {
                        chosen.set(FIELDS[i], pickers[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
                    }
                }
                int day = pickers[2] != null ? pickers[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
                chosen.set(Calendar.DAY_OF_MONTH, Math.min(day, chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
                if (b.startDate != null && chosen.before(b.startDate)) {
                    chosen = (Calendar) b.startDate.clone();
                }
                if (b.endDate != null && chosen.after(b.endDate)) {
                    chosen = (Calendar) b.endDate.clone();
                }
                date = chosen;
                dialog.dismiss();
                b.listener.onTimeSelect(chosen.getTime(), v);
            }
        });

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        // Outside dialog mode this stub still uses a Dialog, pinned to the bottom at full width,
        // whereas the library adds its picker view to the activity's decor view.
        if (!b.dialog) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(b.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(b.titleSize);
        view.setPadding(30, 20, 30, 20);
        return view;
    }

    private static int year(Calendar calendar, int otherwise) {
        return calendar != null ? calendar.get(Calendar.YEAR) : otherwise;
    }
}
