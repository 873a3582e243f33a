/*
 * Read-only list adapter for outage records, binding each record to the item_outages_done layout.
 * Unlike OutagesAdapter it attaches no click listeners and has no action listener. Long fields
 * (apps affected, site, comments) use ReadMoreTextView, and those three use the regular font.
 */
package app.outages.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.outages.data.model.OutageRecord;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.quavaren.outageportal.AppUtils;
import com.quavaren.outageportal.R;

import java.util.List;

public class DoneOutagesAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Indexed directly by position in getItemId and onBindViewHolder, so positions must match this
     * list.
     */
    public List<OutageRecord> items;

    public DoneOutagesAdapter(Context context, List<OutageRecord> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DoneViewHolder(LayoutInflater.from(context).inflate(R.layout.item_outages_done, parent, false));
    }

    @Override
    public long getItemId(int position) {
        // Uses the record's own id as the row id, which RecyclerView uses when stable ids are
        // enabled.
        return items.get(position).id;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        DoneViewHolder viewHolder = (DoneViewHolder) holder;
        final OutageRecord item = items.get(position);

        // appsAffected, partner, site and comments are trimmed and so must not be null. The other
        // fields go to setText unchanged.
        viewHolder.appsAffected.setText(item.appsAffected.trim());
        viewHolder.outageDate.setText(item.outageDate);
        viewHolder.partner.setText(item.partner.trim());
        viewHolder.requester.setText(item.requester);
        viewHolder.severity.setText(item.severity);
        viewHolder.site.setText(item.site.trim());
        viewHolder.problem.setText(item.problem);
        viewHolder.comments.setText(item.comments.trim());

        // The font is fetched again on every bind.
        Typeface typefaceRegular = AppUtils.getFont(context, R.font.dm_sans);
        viewHolder.site.setTypeface(typefaceRegular);
        viewHolder.appsAffected.setTypeface(typefaceRegular);
        viewHolder.comments.setTypeface(typefaceRegular);
        // createdDate is set last, after the typefaces, with no other dependency on order.
        viewHolder.createdDate.setText(item.createdDate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the row's views. The three expandable fields are ReadMoreTextView and the others are
     * plain TextView.
     */
    public static class DoneViewHolder extends RecyclerView.ViewHolder {
        public ReadMoreTextView appsAffected;
        public TextView requester;
        public TextView partner;
        public TextView outageDate;
        public ReadMoreTextView site;
        public TextView severity;
        public TextView problem;
        public TextView createdDate;
        public ReadMoreTextView comments;

        public DoneViewHolder(@NonNull View itemView) {
            super(itemView);

            appsAffected = itemView.findViewById(R.id.txtAppsAffected);
            requester = itemView.findViewById(R.id.txtRequester);
            partner = itemView.findViewById(R.id.txtPartner);
            outageDate = itemView.findViewById(R.id.txtOutageDate);
            site = itemView.findViewById(R.id.txtSite);
            severity = itemView.findViewById(R.id.txtSeverity);
            problem = itemView.findViewById(R.id.txtProblem);
            createdDate = itemView.findViewById(R.id.txtCreatedDate);
            comments = itemView.findViewById(R.id.txtComments);
        }
    }
}
