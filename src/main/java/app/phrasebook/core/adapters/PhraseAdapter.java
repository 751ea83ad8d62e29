/*
 * Shows any list as a grid of single TextView cells. Each cell is inflated from item_cell and
 * bound to the item's toString(), so the phrase and word models show Chinese, pinyin and English
 * on three lines.
 */
package app.phrasebook.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivovik.learnchinesefree.R;

import java.util.List;

/** The phrase grid: a cell shows an item's toString(). */
public class PhraseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held, not copied: later changes to this list show only after the adapter is notified.
     */
    private final List<?> items;
    private final Context context;

    public PhraseAdapter(List<?> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass. The inflated root must be a
        // TextView for the cast in onBindViewHolder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cell, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder cell, int position) {
        ((TextView) cell.itemView).setText(items.get(position).toString());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
