// Stand-in for com.thebluealliance:spectrum's SpectrumDialog (the served 0.7.1 is built on the old
// support library, which an androidx activity cannot host): a dialog of round colour swatches; a
// tap picks a colour, OK or a tap with dismissOnColorSelected reports it.
package com.thebluealliance.spectrum;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class SpectrumDialog extends DialogFragment {

    public interface OnColorSelectedListener {
        void onColorSelected(boolean positiveResult, int color);
    }

    /**
     * The settings live in fields rather than in fragment arguments, so a dialog the system
     * recreates comes back with no colours and no listener, whereas the library keeps them in its
     * arguments.
     */
    private int titleId;
    private int positiveId;
    private int negativeId;
    private int[] colors = new int[0];
    private int selectedColor;
    private boolean dismissOnColorSelected;
    private OnColorSelectedListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        GridLayout grid = new GridLayout(requireContext());
        grid.setColumnCount(5);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (int color : colors) {
            View swatch = new View(requireContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(color);
            if (color == selectedColor) shape.setStroke(size / 10, Color.GRAY);
            swatch.setBackground(shape);
            // A tap only stores the colour, and the ring stays on the swatch selected at creation,
            // whereas the library moves its mark to the tapped swatch.
            swatch.setOnClickListener(v -> {
                selectedColor = color;
                if (dismissOnColorSelected) {
                    report(true);
                    dismiss();
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(size / 5, size / 5, size / 5, size / 5);
            grid.addView(swatch, params);
        }
        return new AlertDialog.Builder(requireContext()).setTitle(titleId).setView(grid)
                .setPositiveButton(positiveId, (d, w) -> report(true))
                .setNegativeButton(negativeId, (d, w) -> report(false)).create();
    }

    private void report(boolean positive) {
        if (listener != null) listener.onColorSelected(positive, selectedColor);
    }

    public static class Builder {
        private final SpectrumDialog dialog = new SpectrumDialog();

        public Builder(android.content.Context context) {
        }

        public Builder setTitle(int id) {
            dialog.titleId = id;
            return this;
        }

        public Builder setPositiveButtonText(int id) {
            dialog.positiveId = id;
            return this;
        }

        public Builder setNegativeButtonText(int id) {
            dialog.negativeId = id;
            return this;
        }

        public Builder setColors(int[] colors) {
            dialog.colors = colors;
            return this;
        }

        public Builder setSelectedColor(int color) {
            dialog.selectedColor = color;
            return this;
        }

        public Builder setDismissOnColorSelected(boolean dismiss) {
            dialog.dismissOnColorSelected = dismiss;
            return this;
        }

        public Builder setOnColorSelectedListener(OnColorSelectedListener listener) {
            dialog.listener = listener;
            return this;
        }

        public SpectrumDialog build() {
            return dialog;
        }
    }
}
