package ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps every row view that a list inflates in the list's view cache, so that rows scrolled back
 * into sight show again without being bound anew.
 */
public class ViewPreloader {
    private final RecyclerView recyclerView;
    private int count;

    public ViewPreloader(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void register(View view) {
        recyclerView.setItemViewCacheSize(++count);
    }
}
