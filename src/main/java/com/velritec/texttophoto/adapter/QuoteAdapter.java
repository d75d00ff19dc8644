/*
 * Lists quotes in a RecyclerView, one row per list entry, showing each quote's text with copy and
 * delete controls. The rows do not act on clicks themselves: the copy area reports selectQuote and
 * the delete area reports deleteQuote to the OnResult listener. The isAddQuote flag decides
 * whether bound rows reveal the delete control.
 */
package com.velritec.texttophoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velritec.texttophoto.models.Quotes;
import com.spacifi.photocaption.R;

import java.util.List;

public class QuoteAdapter extends RecyclerView.Adapter<QuoteAdapter.ViewHolder>{
    private Context mContext;
    private List<Quotes> lstQuote;
    private boolean isAddQuote;
    private OnResult mOnResult;

    /**
     * The listener is read only when a row is tapped, so it must be set before the user taps. With
     * none set, a tap throws NullPointerException.
     */
    public void setSelectItemListener(OnResult onResult) {
        this.mOnResult = onResult;
    }

    public QuoteAdapter(Context context, boolean isAddQuote, List<Quotes> lstQuote) {
        this.lstQuote = lstQuote;
        this.mContext = context;
        this.isAddQuote = isAddQuote;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_quote, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        holder.binData(lstQuote.get(i), i);
    }

    @Override
    public int getItemCount() {
        return lstQuote.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View loCopy;
        private TextView tvContent;
        private View loDelete;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            loCopy = itemView.findViewById(R.id.lo_copy);
            tvContent = itemView.findViewById(R.id.tv_content);
            loDelete = itemView.findViewById(R.id.lo_delete);
        }

        public void binData(final Quotes quotes, int i) {
            if (quotes != null){
                tvContent.setText(quotes.getContents());
            }

            // When isAddQuote is false, this leaves the delete control with whatever visibility
            // the inflated item_quote layout gave it.
            if (isAddQuote){
                loDelete.setVisibility(View.VISIBLE);
            }

            // Both listeners capture this row's quotes, which may be null, and are replaced on
            // every bind, so a recycled row reports the quote it currently shows.
            loCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnResult.selectQuote(quotes);
                }
            });

            loDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnResult.deleteQuote(quotes);
                }
            });
        }
    }

    /**
     * Callback for row actions, where each method receives the Quotes bound to the tapped row.
     */
    public interface OnResult{
        void selectQuote(Quotes quotes);
        void deleteQuote(Quotes quotes);
    }
}
