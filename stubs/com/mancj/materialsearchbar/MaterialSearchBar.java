// Stand-in for com.github.mancj:MaterialSearchBar (not served by the registry): a back arrow, a
// text field, a search button and a clear button; the keyboard's search action confirms the query.
package com.mancj.materialsearchbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class MaterialSearchBar extends LinearLayout {
    public static final int BUTTON_BACK = 3;

    public interface OnSearchActionListener {
        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        void onButtonClicked(int buttonCode);
    }

    private final ImageView arrow;
    private final EditText field;
    private final ImageView search;
    private final ImageView clear;
    private OnSearchActionListener listener;

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        arrow = new ImageView(context);
        arrow.setImageResource(android.R.drawable.ic_menu_revert);
        field = new EditText(context);
        field.setSingleLine(true);
        field.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search = new ImageView(context);
        search.setImageResource(android.R.drawable.ic_menu_search);
        clear = new ImageView(context);
        clear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        addView(arrow);
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(search);
        addView(clear);
        arrow.setOnClickListener(v -> {
            field.clearFocus();
            if (listener != null) {
                listener.onButtonClicked(BUTTON_BACK);
            }
        });
        search.setOnClickListener(v -> confirm());
        clear.setOnClickListener(v -> field.setText(""));
        field.setOnFocusChangeListener((v, hasFocus) -> {
            if (listener != null) {
                listener.onSearchStateChanged(hasFocus);
            }
        });
        field.setOnEditorActionListener((v, actionId, event) -> {
            confirm();
            return true;
        });
    }

    private void confirm() {
        if (listener != null) {
            listener.onSearchConfirmed(field.getText());
        }
    }

    public void addTextChangeListener(TextWatcher watcher) {
        field.addTextChangedListener(watcher);
    }

    public void setOnSearchActionListener(OnSearchActionListener listener) {
        this.listener = listener;
    }

    /**
     * Here this switches the keyboard's own suggestions through the input type, whereas in the
     * library it governs the bar's suggestion list, which this stub lacks.
     */
    public void setSuggestionsEnabled(boolean enabled) {
        field.setInputType(enabled ? EditorInfo.TYPE_CLASS_TEXT
                : EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    public void setPlaceHolder(CharSequence text) {
        field.setHint(text);
    }

    public void setTextColor(int color) {
        field.setTextColor(color);
    }

    public void setTextHintColor(int color) {
        field.setHintTextColor(color);
    }

    public void setPlaceHolderColor(int color) {
        field.setHintTextColor(color);
    }

    public void setArrowIconTint(int color) {
        arrow.setImageTintList(ColorStateList.valueOf(color));
    }

    public void setClearIconTint(int color) {
        clear.setImageTintList(ColorStateList.valueOf(color));
    }

    public void setSearchIconTint(int color) {
        search.setImageTintList(ColorStateList.valueOf(color));
    }
}
